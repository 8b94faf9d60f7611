package utils;

import adaptor.EditRecord;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Brand;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

/**
 * Screen for one diary record. It routes clicks between the record's sections, opens the add and
 * edit dialogs for its expense and marketed entries, saves the closing details, and asks before
 * flagging data for backup.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener{
	
    private DBHelper db;
    private Context context;
    private SharedPreferences sp;
    private SQLiteDatabase sql;
    private String DAIRY_ID = "0";
    private EditText closing_date,ideal_profit,profit_earned,remark;
    private Utils utils_3;
    private Dialog dialog;
    private String KEY,INPUT_TYPE;
    private int draw,cur = 0;
    private ArrayList<Brand> allRecordBrand = new ArrayList<Brand>();
    
    /**
     * Refills the given list from a slice of utils_3.groups_List, sorted by name, with a "-" entry
     * first. For example, limits 3 and 5 read entries 3, 4 and 5.
     */
    private void addToArray(ArrayList<GROUP> array_name,int lower_limit,int upper_limit) {
    	array_name.clear();
		// Both limits are inclusive, and an upper limit past the end of groups_List throws
		// IndexOutOfBoundsException.
		for (int i = lower_limit; i <= upper_limit; i++) {
			String[] insecticides_fungicides_herbicides_name = utils_3.groups_List.get(i);
			// Entries with a blank second field are left out of the list.
			if(insecticides_fungicides_herbicides_name[1].trim().length()>0)
				array_name.add(new GROUP(insecticides_fungicides_herbicides_name[0].toString().trim(), insecticides_fungicides_herbicides_name[1].toString().trim()));
		}
		Collections.sort(array_name, new Comparator<GROUP>() {
			@Override
			public int compare(GROUP arg0, GROUP arg1) {
				String zero = arg0.name.toString();
	            String one = arg1.name.toString();
	            return zero.compareTo(one);
			}
		});
		// The placeholder is inserted after sorting, so it stays at position 0 and is never
		// ordered among the real names.
		array_name.add(0,new GROUP("-", "-"));
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closing_date:
			DatePickerFragment_Utils datepicker = new DatePickerFragment_Utils(0, closing_date, null, null, 0);
			datepicker.show(getSupportFragmentManager(), "DatePicker");
			break;
		case R.id.add_insecticide: 
			// These ids belong to the dialog built by callAddMoreIO, which is closed here before
			// the input dialog opens. That dialog must already exist when these clicks arrive.
			dialog.dismiss();
			INPUT_TYPE = "Insecticide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_insecticide, null),null);
			break;
		case R.id.linear_invest:
		case R.id.txt_invest:
		case R.id.img_invest:
		gotoInvest();
			break;
		case R.id.linear_crop:
		case R.id.txt_crop:
		case R.id.img_crop:
		gotoFarm();
			break;
		case R.id.linear_marketed:
		case R.id.txt_marketed:
		case R.id.img_marketed:
		gotoMarketed();
			break;
		case R.id.linear_report:
		case R.id.txt_report:
		case R.id.img_report:
			callBlankReport(); 
			break;
			
		case R.id.txtinsecticide:
			dialog.dismiss();
			INPUT_TYPE = "Insecticide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_insecticide, null),null);
			break;
		case R.id.add_fungicide: 
			dialog.dismiss();
			INPUT_TYPE = "Fungicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fungicide, null),null);
			break;
		case R.id.txtfungicide:
			dialog.dismiss();
			INPUT_TYPE = "Fungicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fungicide, null),null);
			break;
		case R.id.add_herbicide: 
			dialog.dismiss();
			INPUT_TYPE = "Herbicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_herbicide, null),null);
			break;
		case R.id.txtherbicide:
			dialog.dismiss();
			INPUT_TYPE = "Herbicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_herbicide, null),null);
			break;
		case R.id.add_fertilizer: 
			dialog.dismiss();
			INPUT_TYPE = "Fertilizer";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fertilizer, null),null);
			break;
		case R.id.txtfertilizer:
			dialog.dismiss();
			INPUT_TYPE = "Fertilizer";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fertilizer, null),null);
			break;
		case R.id.add_seed: 
			dialog.dismiss();
			INPUT_TYPE = "Seed";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_seed, null),null);
			break;
		case R.id.txtseed:
			dialog.dismiss();
			INPUT_TYPE = "Seed";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_seed, null),null);
			break;
		case R.id.add_labour: 
			dialog.dismiss();
			INPUT_TYPE = "Labour";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_labour, null),null);
			break;
		case R.id.txtlabour:
			dialog.dismiss();
			INPUT_TYPE = "Labour";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_labour, null),null);
			break;
		case R.id.add_marketed: 
			dialog.dismiss();
			INPUT_TYPE = "Marketed";
			showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_market, null),null);
			break;
		case R.id.txtmarketed:
			dialog.dismiss();
			INPUT_TYPE = "Marketed";
			showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_market, null),null);
			break;
		case R.id.farm_next:
			gotoInvest();
			break;
		case R.id.invest_skip:
			gotoFarm();
			break;
		case R.id.invest_next:
			gotoMarketed();
			break;
		case R.id.market_skip:
			gotoInvest();
			break;
		case R.id.market_next:
			callBlankReport();
			break;
		// The add_more buttons are not in that dialog, so nothing is dismissed first.
		case R.id.add_more_io:
			INPUT_TYPE = "Seed";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_seed, null),null);
			break;
		case R.id.add_more_fertilizer:
			INPUT_TYPE = "Fertilizer";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fertilizer, null),null);
			break;
		case R.id.add_more_herbicide:
			INPUT_TYPE = "Herbicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_herbicide, null),null);
			break;
		case R.id.add_more_fungicide:
			INPUT_TYPE = "Fungicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fungicide, null),null);
			break;
		case R.id.add_more_insecticide:
			INPUT_TYPE = "Insecticide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_insecticide, null),null);
			break;
		case R.id.add_more_pgr:
			INPUT_TYPE = "PGR & FYM";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_pgr, null),null);
			break;
		case R.id.add_more_others:
			INPUT_TYPE = "OTHER EXPENSE";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_other_expense, null),null);
			break;
		case R.id.add_more_op:
			INPUT_TYPE = "Marketed";
			showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_market, null),null);
			break;
			
		// Every edit button passes the KEY field. The list that opens therefore depends on KEY,
		// not on which button was pressed.
		case R.id.edit_more_labour:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_op:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_io:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_herbicide:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_fertilizer:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_insecticide:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_fungicide:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_others:
			SetEditDialog(KEY);
			break;
		
		case R.id.edit_more_pgr:
			SetEditDialog(KEY);
			break;
			
		case R.id.add_more_other_labour:
			INPUT_TYPE = "Labour";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_labour, null),null);
			break;
			
		case R.id.list:
			Intent intent = new Intent(context,DairyListFragment.class);
			// Clearing the task leaves the list screen as the only activity, and finish() ends
			// this one as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			startActivity(intent);
			finish();
			break;
			
		case R.id.done:
			// Saves only if at least one of the four fields has text. When one does, the blank
			// fields are written as empty strings. Either way the screen closes.
			if (closing_date.getText().toString().trim().length() > 0
					|| ideal_profit.getText().toString().trim().length() > 0
					|| profit_earned.getText().toString().trim().length() > 0
					|| remark.getText().toString().trim().length() > 0) {
				ContentValues cv = new ContentValues();
				cv.put(db.DAIRY_EXPECTED_PROFIT, ideal_profit.getText().toString().trim());
				cv.put(db.DAIRY_EARNED_PROFIT, profit_earned.getText().toString().trim());
				cv.put(db.DAIRY_EXPENSE_BEARED, "str_brand_name");
				cv.put(db.DAIRY_CROP_YIELD_PERIOD, "str_acres");
				cv.put(db.DAIRY_NOTE, remark.getText().toString().trim());
				cv.put(db.DAIRY_CLOSED, closing_date.getText().toString().trim());
				// DAIRY_ID is concatenated into the where clause. With its starting value "0",
				// only a row whose id is 0 is updated.
				sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);

			}
			finish();
			break;
			
		case R.id.master_sync:
			setDialog("Sync Confirmation", "Are you sure you want to Back up all diary data to server", true);
			break;
		}
	}
        
    /**
     * Asks a yes/no question. With sync true, YES flags all records and NO only closes the dialog.
     * With sync false, the answer is stored as the BACK_UP_DATA preference.
     */
    private void setDialog(String title, String message, final boolean sync){
		// This local dialog hides the field of the same name, so the dialog that onClick dismisses
		// is left alone.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.toast_msg);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
		TextView shed_capacity = (TextView) dialog.findViewById(R.id.textView1);
		TextView labeltext = (TextView) dialog.findViewById(R.id.labeltext);
        labeltext.setText(title);
		shed_capacity.setText(message);
		Button save = (Button) dialog.findViewById(R.id.ok);
		Button cancel = (Button) dialog.findViewById(R.id.cancel);
		cancel.setVisibility(View.VISIBLE);
		save.setText("YES");
		cancel.setText("NO");
		cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (!sync) 
							sp.edit().putBoolean("BACK_UP_DATA", false).commit();
					}
				});

		save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.cancel();
						if (sync) {

							ContentValues cv = new ContentValues();
							cv.put(db.DAIRY_SERVER_SYNC, "true");
							// There is no where clause, so every diary row is flagged, not just
							// the one shown here. This column receives the text "true".
							sql.update(db.DAIRY_TABLE_NAME, cv, null, null);

							ContentValues cv_child = new ContentValues();
							// This column receives a Boolean, which SQLite stores as 1, unlike the
							// text "true" written above. Code that reads these flags must match
							// each form.
							cv_child.put(db.DAIRY_ELEMENT_SERVER_SYNC, true);
							sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, null, null);

							utils_3.setToast(0,
									"Continue Tracking, Diary Data will be backed up in Background");

						} else
							sp.edit().putBoolean("BACK_UP_DATA", true).commit();
					}
				});

		// Allowing cancel on outside touch also makes the dialog cancelable again, which overrides
		// setCancelable(false) above. A tap outside or the back key then closes it without running
		// either button's branch.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

    /**
     * Lists the records in allRecordBrand so one can be picked for editing. KEY becomes INPUT_TYPE
     * and decides which input dialog opens.
     */
    private void SetEditDialog(final String KEY){
		INPUT_TYPE = KEY;
		Dialog edit_dialog = new Dialog(context);
		// On Lollipop and later, the plain dialog is replaced by one using the Material alert
		// theme.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			edit_dialog = new Dialog(context,android.R.style.Theme_Material_Dialog_Alert);
		}
		edit_dialog.setContentView(R.layout.dialoglayout);
		edit_dialog.setTitle("Select "+ utils_3.setOnlyFirstLetterCatpital(KEY) +" Record to Edit");
		edit_dialog.setCancelable(true);
		edit_dialog.setCanceledOnTouchOutside(true);
		edit_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});

		edit_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		
		
		final String type = KEY;
		final ListView dialog_ListView = (ListView) edit_dialog.findViewById(R.id.dialoglist);
		final EditRecord c = new EditRecord(context, R.layout.listview_row,allRecordBrand,this);
		dialog_ListView.setAdapter(c);
		final Dialog finalDialog = edit_dialog;
		final int draw = this.draw;
			
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Brand nameHolder = (Brand) parent.getItemAtPosition(position);
				finalDialog.dismiss();
				// nameHolder.res is used as the element id. If no row matches, the click only
				// closes the list.
				Cursor cur = sql.rawQuery(
						"SELECT * FROM "+ db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
						+ db.DAIRY_ELEMENT_ID + " =" + nameHolder.res + ")",null);
				if (cur.moveToFirst()) {
							
					// Type matching ignores case. "Marketed" opens the market dialog and the other
					// types open the general one, each given the cursor as the record to edit. A
					// type that matches none of these opens nothing.
					if(type.equalsIgnoreCase("Marketed")) {
						showTextDialogMarket(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_market, null),cur);
					}
					if(type.equalsIgnoreCase("Seed")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_seed, null),cur);
					}
					if(type.equalsIgnoreCase("Fertilizer")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_fertilizer, null),cur);
					}
					if(type.equalsIgnoreCase("Herbicide")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_herbicide, null),cur);
					}
					if(type.equalsIgnoreCase("Insecticide")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_insecticide, null),cur);
					}
					if(type.equalsIgnoreCase("Fungicide")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_fungicide, null),cur);
					}
					if(type.equalsIgnoreCase("Labour")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_labour, null),cur);
					}
					if(type.equalsIgnoreCase("PGR & FYM")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_pgr, null),cur);
					}
					if(type.equalsIgnoreCase("OTHER EXPENSE")) {
						showTextDialog(type, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_other_expense, null),cur);
					}
				}
					
				
			}
		});
		// With no records the dialog is built but never shown, so pressing an edit button has no
		// visible effect.
		if (allRecordBrand.size() > 0)
			edit_dialog.show();
	}
    
    /**
     * Builds the add-investment chooser and stores it in the dialog field, where onClick dismisses
     * it. Each row and its label lead to the same onClick case.
     */
    private void callAddMoreIO() {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.add_more_investment);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		dialog.setTitle("ADD MORE INVESTMENT");

		TextView txtseed = (TextView) dialog.findViewById(R.id.txtseed);
		TextView txtfertilizer = (TextView) dialog.findViewById(R.id.txtfertilizer);
		TextView txtherbicide = (TextView) dialog.findViewById(R.id.txtherbicide);
		TextView txtinsecticide = (TextView) dialog.findViewById(R.id.txtinsecticide);
		TextView txtfungicide = (TextView) dialog.findViewById(R.id.txtfungicide);
		TextView txtlabour = (TextView) dialog.findViewById(R.id.txtlabour);

		LinearLayout add_seed = (LinearLayout) dialog.findViewById(R.id.add_seed);
		LinearLayout add_fertilizer = (LinearLayout) dialog.findViewById(R.id.add_fertilizer);
		LinearLayout add_herbicide = (LinearLayout) dialog.findViewById(R.id.add_herbicide);
		LinearLayout add_insecticide = (LinearLayout) dialog.findViewById(R.id.add_insecticide);
		LinearLayout add_fungicide = (LinearLayout) dialog.findViewById(R.id.add_fungicide);
		LinearLayout add_labour = (LinearLayout) dialog.findViewById(R.id.add_labour);
		
		add_seed.setOnClickListener(this);
		add_fertilizer.setOnClickListener(this);
		add_herbicide.setOnClickListener(this);
		add_insecticide.setOnClickListener(this);
		add_fungicide.setOnClickListener(this);
		add_labour.setOnClickListener(this);

		txtseed.setOnClickListener(this);
		txtfertilizer.setOnClickListener(this);
		txtherbicide.setOnClickListener(this);
		txtinsecticide.setOnClickListener(this);
		txtfungicide.setOnClickListener(this);
		txtlabour.setOnClickListener(this);
		
		dialog.show();
	}
}
