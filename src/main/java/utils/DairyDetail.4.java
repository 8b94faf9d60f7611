package utils;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

// This file shows one section of the DairyDetail class, which is split across several files.
// This section handles the click routing for the dairy screen, the summary toggle, the sync
// confirmation dialog, the element-details launcher and the add-more investment dialog.
// Members used here but declared in other sections:
//   public void showTextDialog(String string, String product, String lable, Drawable drawable)
//   public void showTextDialogMarket(String string, String product, String lable, Drawable drawable)
//   private void callBlankReport()
//   private void gotoInvest()
//   private void gotoMarketed()
//   private void gotoFarm()
//   private class CompleteFeedBack extends AsyncTask<Void, String, Object>
public class DairyDetail extends BaseActivity implements View.OnClickListener {
	/**
	 * Upload on Done only happens when this is true; it starts false.
	 */
	private boolean updateToServer = false;
	private Context context;
	private EditText closing_date;
	private EditText ideal_profit, profit_earned, loss, remark;
	private Dialog dialog;
	private Utils utils_3;
	private SQLiteDatabase sql;
	private DBHelper db;
	private LinearLayout summary;
	private TextView txtsummary;
	private SharedPreferences sp;
	/**
	 * "0" means no diary row or server record yet; onClick skips the upload while the reference
	 * key is still "0".
	 */
	private String DAIRY_ID = "0", DAIRY_SERVER_REFERENCE_KEY = "0";
	private boolean txtsummaryflag = false;
	private String INPUT_TYPE;

	/**
	 * Rebuilds array_name from groups_List entries FROM to TO inclusive; FROM=2, TO=4 reads three
	 * entries. Entries whose second value is blank after trimming are skipped.
	 */
	private void addToArray(ArrayList<GROUP> array_name, int FROM, int TO) {
		array_name.clear();
		for (int i = FROM; i <= TO; i++) {
			String[] insecticides_fungicides_herbicides_name = utils_3.groups_List
					.get(i);
			if (insecticides_fungicides_herbicides_name[1].trim()
					.length() > 0) {
				array_name
						.add(new GROUP(
								insecticides_fungicides_herbicides_name[0]
										.toString().trim(),
								insecticides_fungicides_herbicides_name[1]
										.toString().trim()));
			}
		}
		// Sorting uses String.compareTo, so it is case-sensitive: "Zinc" comes before "urea".
		Collections.sort(array_name,
				new Comparator<GROUP>() {
					public int compare(GROUP arg0, GROUP arg1) {
						String one = arg0.name.toString();
						String two = arg1.name.toString();
						return one.compareTo(two);
					}
				});
		// The "-" placeholder is inserted after sorting so it always stays at index 0.
		array_name.add(0, new GROUP("-", "-"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.list:
				Intent intent = new Intent(context,
						DairyListFragment.class);
				// Clearing the task makes the list the only screen left, so Back cannot return
				// here; finish() also ends this instance.
				intent.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				break;

			case R.id.invest_skip:
				gotoFarm();
				break;

			case R.id.img_invest:
				gotoInvest();
				break;

			case R.id.linear_invest:
				gotoInvest();
				break;

			case R.id.img_crop:
				gotoFarm();
				break;

			case R.id.linear_crop:
				gotoFarm();
				break;

			case R.id.img_marketed:
				gotoMarketed();
				break;

			case R.id.linear_marketed:
				gotoMarketed();
				break;

			case R.id.img_report:
				callBlankReport();
				break;

			case R.id.report_invest:
				gotoInvest();
				break;

			case R.id.report_income:
				gotoMarketed();
				break;

			case R.id.linear_report:
				callBlankReport();
				break;

			case R.id.txt_crop:
				gotoFarm();
				break;

			case R.id.master_sync:
				setDialog("Sync Confirmation",
						"Are you sure you want to Back up all diary data to server",
						true);
				break;

			case R.id.txt_invest:
				gotoInvest();
				break;

			case R.id.txt_marketed:
				gotoMarketed();
				break;

			case R.id.txt_report:
				callBlankReport();
				break;

			case R.id.market_skip:
				gotoInvest();
				break;

			case R.id.invest_next:
				gotoMarketed();
				break;

			case R.id.market_next:
				callBlankReport();
				break;

			case R.id.farm_next:
				gotoInvest();
				break;
			case R.id.txtfertilizer:
				// The txt* and add_* ids belong to the dialog built in callAddMoreIO, which must
				// have run first, or the dialog field is null. It is dismissed before the next
				// dialog opens so the two never stack.
				dialog.dismiss();
				// INPUT_TYPE keeps the last chosen type after the dialog opens. Marketed goes to
				// showTextDialogMarket, every other type to showTextDialog.
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;
			case R.id.txtseed:
				dialog.dismiss();
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.txtmarketed:
				dialog.dismiss();
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;
			case R.id.txtherbicide:
				dialog.dismiss();
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.txtinsecticide:
				dialog.dismiss();
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.txtfungicide:
				dialog.dismiss();
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.txtlabour:
				dialog.dismiss();
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.add_seed:
				dialog.dismiss();
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.add_fertilizer:
				dialog.dismiss();
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;
			case R.id.add_herbicide:
				dialog.dismiss();
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.add_insecticide:
				dialog.dismiss();
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.add_fungicide:
				dialog.dismiss();
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.add_labour:
				dialog.dismiss();
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.add_marketed:
				dialog.dismiss();
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;

			case R.id.done:
				// Nothing is saved when all five fields are blank; the screen just finishes.
				if (closing_date.getText().toString().trim().length() > 0
						|| ideal_profit.getText().toString()
								.trim().length() > 0
						|| profit_earned.getText().toString()
								.trim().length() > 0
						|| remark.getText().toString().trim()
								.length() > 0
						|| loss.getText().toString().trim()
								.length() > 0) {
					ContentValues cv = new ContentValues();
					cv.put(db.DAIRY_EXPECTED_PROFIT, ideal_profit
							.getText().toString().trim());
					cv.put(db.DAIRY_EARNED_PROFIT, profit_earned
							.getText().toString().trim());
					cv.put(db.DAIRY_EXPENSE_BEARED, loss
							.getText().toString().trim());
					// The crop yield period flag is reset to "false" on every save, whatever the
					// user entered.
					cv.put(db.DAIRY_CROP_YIELD_PERIOD, "false");
					cv.put(db.DAIRY_NOTE, remark.getText()
							.toString().trim());
					cv.put(db.DAIRY_CLOSED, closing_date
							.getText().toString().trim());
					// DAIRY_ID is joined straight into the where clause, so it must hold a numeric
					// row id. The default "0" matches no row.
					sql.update(db.DAIRY_TABLE_NAME, cv,
							db.DAIRY_ID + "=" + DAIRY_ID, null);
					String str_complete_date = closing_date
							.getText().toString().trim();
					if (str_complete_date.length() <= 0)
						str_complete_date = "";
					// Upload runs only when the network is up and updateToServer is set, and the
					// "0" reference key means no server record exists, so nothing is sent. Only
					// the other branch calls finish(); on the upload branch this method leaves the
					// screen open.
					if (utils_3
							.isNetworkAvailable() && updateToServer) {
						if (!DAIRY_SERVER_REFERENCE_KEY
								.equalsIgnoreCase("0"))
							new CompleteFeedBack(ideal_profit
									.getText().toString().trim(),
									profit_earned.getText()
											.toString().trim(),
									loss.getText().toString()
											.trim(), "",
									remark.getText().toString()
											.trim(),
									str_complete_date)
											.execute();

					} else {
						finish();
					}
				} else
					finish();
				break;
			case R.id.closing_date:
				DatePickerFragment_Utils datepicker = new DatePickerFragment_Utils(
						0, closing_date, null, null, 0);
				datepicker.show(getSupportFragmentManager(),
						"DatePicker");
				break;

			// The report_add_more_* and add_more_* buttons sit on the screen itself, so no dialog
			// is dismissed. They also offer "PGR & FYM" and "OTHER EXPENSE", which the add-more
			// dialog does not.
			case R.id.report_add_more_io:
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.report_add_more_op:
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;
			case R.id.report_add_more_pgr:
				INPUT_TYPE = "PGR & FYM";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
				break;
			case R.id.report_add_more_insecticide:
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.report_add_more_fungicide:
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.report_add_more_other_labour:
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.report_add_more_herbicide:
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.report_add_more_other_expense:
				INPUT_TYPE = "OTHER EXPENSE";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
				break;
			case R.id.report_add_more_fertilizer:
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;

			case R.id.add_more_io:
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.add_more_op:
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;
			case R.id.add_more_pgr:
				INPUT_TYPE = "PGR & FYM";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
				break;
			case R.id.add_more_insecticide:
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.add_more_fungicide:
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.add_more_other_labour:
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.add_more_herbicide:
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.add_more_others:
				INPUT_TYPE = "OTHER EXPENSE";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
				break;

			case R.id.add_more_fertilizer:
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;

			// view_* cases open the element list with SHOW false and edit_* cases with SHOW true,
			// for the same category key.
			case R.id.view_others:
				callElementDetails(utils_3.Others, false);
				break;
			case R.id.edit_more_others:
				callElementDetails(utils_3.Others, true);
				break;
			case R.id.view_other_labour:
				callElementDetails(utils_3.Labour, false);
				break;
			case R.id.edit_more_labour:
				callElementDetails(utils_3.Labour, true);
				break;
			case R.id.view_pgr:
				callElementDetails(utils_3.Pgr, false);
				break;
			case R.id.edit_more_pgr:
				callElementDetails(utils_3.Pgr, true);
				break;
			case R.id.view_output_yield:
				callElementDetails(utils_3.Marketed, false);
				break;
			case R.id.edit_more_op:
				callElementDetails(utils_3.Marketed, true);
				break;
			case R.id.view_seed:
				callElementDetails(utils_3.SEED, false);
				break;
			case R.id.edit_more_io:
				callElementDetails(utils_3.SEED, true);
				break;
			case R.id.view_insecticide:
				callElementDetails(
						utils_3.Insecticide, false);
				break;
			case R.id.edit_more_insecticide:
				callElementDetails(utils_3.Insecticide, true);
				break;
			case R.id.view_fungicide:
				callElementDetails(utils_3.Fungicide, false);
				break;
			case R.id.edit_more_fungicide:
				callElementDetails(utils_3.Fungicide, true);
				break;
			case R.id.view_herbicide:
				callElementDetails(utils_3.Herbicide, false);
				break;
			case R.id.edit_more_herbicide:
				callElementDetails(utils_3.Herbicide, true);
				break;
			case R.id.view_fertilizer:
				callElementDetails(
						utils_3.Fertilizer, false);
				break;
			case R.id.edit_more_fertilizer:
				callElementDetails(utils_3.Fertilizer, true);
				break;

			case R.id.txtsummary:
				// Each tap flips the flag. The arrow uses UP[0] when the summary is shown and
				// DOWN[0] when hidden, and GONE removes the summary from the layout entirely.
				txtsummaryflag = txtsummaryflag ? false : true;
				if (txtsummaryflag) {
					txtsummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, utils_3.UP[0], 0);
					summary.setVisibility(View.VISIBLE);
				} else {
					txtsummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, utils_3.DOWN[0], 0);
					summary.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}

	}

	private void setDialog(String title, String msg, final boolean sync) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.toast_msg);
		dialog.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCancelable(false);
		TextView textView_1 = (TextView) dialog.findViewById(R.id.textView1);
		TextView textView_label = (TextView) dialog.findViewById(R.id.labeltext);
		textView_label.setText(title);
		textView_1.setText(msg);
		Button btn_ok = (Button) dialog.findViewById(R.id.ok);
		Button btn_cancel = (Button) dialog.findViewById(R.id.cancel);
		btn_cancel.setVisibility(View.VISIBLE);
		btn_ok.setText("YES");
		btn_cancel.setText("NO");
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if (!sync)
					sp.edit().putBoolean("BACK_UP_DATA", false)
							.commit();

			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// setDialog uses its own local dialog, which hides the field, so the add-more
				// dialog the txt* and add_* cases dismiss is never replaced here.
				dialog.cancel();
				if (sync) {
					// With no where clause these updates flag every diary row and every element
					// row, not just the current diary. The parent column gets the string "true"
					// while the element column gets a Boolean, so code reading the two must not
					// compare them the same way.
					ContentValues cv = new ContentValues();
					cv.put(db.DAIRY_SERVER_SYNC, "true");
					sql.update(db.DAIRY_TABLE_NAME, cv,
							null, null);
					ContentValues cv_child = new ContentValues();
					cv_child.put(
							db.DAIRY_ELEMENT_SERVER_SYNC,
							true);
					sql.update(
							db.DAIRY_ELEMENT_TABLE_NAME,
							cv_child, null, null);
					utils_3.setToast(0.0,"Continue Tracking, Diary Data will be backed up in Background");
				} else
					sp.edit().putBoolean("BACK_UP_DATA", true)
							.commit();
			}
		});
		// setCanceledOnTouchOutside(true) also makes the dialog cancelable again, overriding
		// setCancelable(false) above, so Back or an outside touch closes it without running either
		// button's handler or writing BACK_UP_DATA.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Starts DairyElementDetail for the current diary. key picks the category and b is passed on
	 * as SHOW.
	 */
	void callElementDetails(String key, boolean b) {
		Intent frag = new Intent(context,
				DairyElementDetail.class);

		frag.putExtra("KEY", key);
		frag.putExtra("DAIRY_ID", DAIRY_ID);
		frag.putExtra("SHOW", b);
		startActivity(frag);

	}

	/**
	 * Stores the dialog in the field so onClick can dismiss it when a type is picked. Each type
	 * has a label and a row, and both route to the same onClick case.
	 */
	private void callAddMoreIO() {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.add_more_investment);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the content.
		dialog.getWindow().setLayout(-1, -2);
		dialog.setTitle("ADD MORE INVESTMENT");

		TextView txtseed = (TextView) dialog.findViewById(R.id.txtseed), txtfertilizer = (TextView) dialog
				.findViewById(R.id.txtfertilizer), txtherbicide = (TextView) dialog
				.findViewById(R.id.txtherbicide),
				txtinsecticide = (TextView) dialog
						.findViewById(R.id.txtinsecticide),
				txtfungicide = (TextView) dialog
						.findViewById(R.id.txtfungicide),
				txtlabour = (TextView) dialog.findViewById(R.id.txtlabour);
		LinearLayout add_seed = (LinearLayout) dialog.findViewById(R.id.add_seed),
				add_fertilizer = (LinearLayout) dialog.findViewById(R.id.add_fertilizer),
				add_herbicide = (LinearLayout) dialog.findViewById(R.id.add_herbicide),
				add_insecticide = (LinearLayout) dialog
						.findViewById(R.id.add_insecticide),
				add_fungicide = (LinearLayout) dialog.findViewById(R.id.add_fungicide),
				add_labour = (LinearLayout) dialog.findViewById(R.id.add_labour);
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
