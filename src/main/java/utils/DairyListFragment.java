/*
 * Lists every row of the dairy table, each with how many child element rows it has per input type
 * and its rounded investment and return totals, and narrows the list by a crop-name prefix typed
 * in the search box. onCreate opens the database, builds the parallel lists allproductdetails and
 * dairy_element and binds them to an AdaptorDairyName. onResume rebuilds the same lists and
 * reapplies the current filter through SearchFarm. getTypeElement adds into the shared totalInvest
 * and totalReturn fields, so they are zeroed before each parent's nine calls. Tapping a row opens
 * DairyDetail, and the add controls open the Dairy entry screen.
 */
package utils;

import adaptor.AdaptorDairyName;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import model.DairyElement;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

public class DairyListFragment extends BaseActivity implements
		AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener {
	private EditText search;
	private TextView batch_header_detail, count;
	private Context context;
	private ListView listView1;
	private Utils utils;
	Typeface typeface, typefacebold;
	private DBHelper db;
	private SQLiteDatabase sql;
	private FloatingActionButton fab;
	private String PRODUCT_CATAGORY, BUSINESS_CATAGORY;
	private int textlength, TYPE = 0;
	private LinearLayout add;
	private ArrayList<String> categoryList = new ArrayList<>();
	private ArrayList<String> copycategoryList = new ArrayList<>();
	@SuppressWarnings("unused")
	private String allBrandName = "";
	/**
	 * Running sums written by getTypeElement and read when each DairyElement is built; they hold
	 * one parent's totals only between the reset and the constructor call.
	 */
	private int totalInvest = 0, totalReturn = 0;
	/**
	 * Kept at the same index as allproductdetails: entry i summarises the dairy row at position i,
	 * which SearchFarm relies on when it copies both lists together.
	 */
	ArrayList<DairyElement> dairy_element = new ArrayList<>();
	/**
	 * acf wraps the full lists; copyacf wraps the filtered copies built by SearchFarm.
	 */
	private AdaptorDairyName acf = null, copyacf = null;
	private ArrayList<model.Dairy> allproductdetails = new ArrayList<>();
	private ArrayList<model.Dairy> copyallproductdetails = new ArrayList<>();
	@SuppressWarnings("unused")
	private ArrayList<String[]> allproduct = new ArrayList<>();
	@SuppressWarnings("unused")
	private ArrayList<String> STRING_ARRAY = new ArrayList<>();
	private ImageView imageView7;
	private Button button1,button2;
	/**
	 * Counts element rows of one input type under one parent and, as a side effect, adds their
	 * amounts to the running totals. Column 6 feeds totalInvest for every type except Marketed,
	 * and column 7 feeds totalReturn only for Marketed. Each value is rounded, so "12.6" adds 13
	 * and "12.4" adds 12. An empty string adds nothing, and a row whose value fails to parse adds
	 * no amount but is still counted.
	 */
	private int getTypeElement(String DAIRY_ELEMENT_PARENT_ID, String inputType) {
		int count = 0;
		Cursor dairy_element_c = sql.rawQuery(
				"SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
						+ db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND "
						+ db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
				new String[] { String.valueOf(inputType), String.valueOf(DAIRY_ELEMENT_PARENT_ID) });

		if (dairy_element_c.moveToFirst()) {
			do {
				try {
					if (dairy_element_c.getString(6).length()>0 && !inputType.equalsIgnoreCase(utils.Marketed)) {
						totalInvest += (int)Math.round(Double.parseDouble(dairy_element_c.getString(6)));
					}
					if (dairy_element_c.getString(7).length()>0 && inputType.equalsIgnoreCase(utils.Marketed)) {
						totalReturn += (int)Math.round(Double.parseDouble(dairy_element_c.getString(7)));
					}
				} catch (Exception e) {

				}

			} while (dairy_element_c.moveToNext());
		}
		// The count covers every matched row, including those whose amounts were skipped.
		count = dairy_element_c.getCount();
		dairy_element_c.close();
		return count;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on return from the detail or add screens, so new or edited entries and their
		// totals appear.
		Cursor dairy_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_TABLE_NAME, null);

		allproductdetails.clear();
		dairy_element.clear();
		copyallproductdetails.clear();
		if (dairy_c.moveToFirst()) {
			do {

				model.Dairy _Data = new model.Dairy(dairy_c.getString(0), dairy_c.getString(1), dairy_c.getString(2), dairy_c.getString(3), dairy_c.getString(4), dairy_c.getString(5), dairy_c.getString(6), dairy_c.getString(7), dairy_c.getString(8),
						dairy_c.getString(9), dairy_c.getString(10), dairy_c.getString(11), dairy_c.getString(12), dairy_c.getString(13));
				// The reset is needed because getTypeElement only adds; without it one parent's
				// totals would carry into the next parent's DairyElement.
				totalInvest = 0; totalReturn = 0;
				String parentId = dairy_c.getString(0);
				int seed_rec = getTypeElement(parentId, utils.SEED);
				int fert_rec = getTypeElement(parentId, utils.Fertilizer);
				int herb_rec = getTypeElement(parentId, utils.Herbicide);
				int  insect_rec = getTypeElement(parentId, utils.Insecticide);
				int  fung_rec = getTypeElement(parentId,utils.Fungicide);
				int  labo_rec = getTypeElement(parentId, utils.Labour);
				int  mark_rec = getTypeElement(parentId, utils.Marketed);
				int pgr_rec = getTypeElement(parentId, utils.Pgr);
				int others_rec = getTypeElement(parentId, utils.Others);
				DairyElement de = new DairyElement(parentId, String.valueOf(pgr_rec), String.valueOf(seed_rec), String.valueOf(fert_rec), String.valueOf(herb_rec), String.valueOf(insect_rec), String.valueOf(fung_rec), String.valueOf(labo_rec), String.valueOf(mark_rec), String.valueOf(others_rec),totalInvest+"",totalReturn+"");
				dairy_element.add(de);
				allproductdetails.add(_Data);
			} while (dairy_c.moveToNext());
		}
		dairy_c.close();
		// Reapplies whatever text is in the search box, so a filtered view stays filtered after a
		// resume.
		SearchFarm();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.listview);
		context = this;
		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold = utils.SetTypeFaceBold(context);

		db = new DBHelper(context);
		// The writable database is kept in sql for the life of the activity and used by every
		// query here, so it must be set before any loading.
		sql = db.getWritableDatabase();

		batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
		add = (LinearLayout) findViewById(R.id.add);
		count = (TextView) findViewById(R.id.count);
		fab = (FloatingActionButton) findViewById(R.id.fab);
		listView1 = (ListView) findViewById(R.id.listView1);
		// Same load as in onResume, done here so the adapter has data when it is first bound.
		Cursor dairy_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_TABLE_NAME, null);

		allproductdetails.clear();
		dairy_element.clear();
		copyallproductdetails.clear();
		if (dairy_c.moveToFirst()) {
			do {

				model.Dairy _Data = new model.Dairy(dairy_c.getString(0), dairy_c.getString(1), dairy_c.getString(2), dairy_c.getString(3), dairy_c.getString(4), dairy_c.getString(5), dairy_c.getString(6), dairy_c.getString(7), dairy_c.getString(8),
						dairy_c.getString(9), dairy_c.getString(10), dairy_c.getString(11), dairy_c.getString(12), dairy_c.getString(13));
				totalInvest = 0; totalReturn = 0;
				String parentId = dairy_c.getString(0);
				int seed_rec = getTypeElement(parentId, utils.SEED);
				int fert_rec = getTypeElement(parentId, utils.Fertilizer);
				int herb_rec = getTypeElement(parentId, utils.Herbicide);
				int  insect_rec = getTypeElement(parentId, utils.Insecticide);
				int  fung_rec = getTypeElement(parentId,utils.Fungicide);
				int  labo_rec = getTypeElement(parentId, utils.Labour);
				int  mark_rec = getTypeElement(parentId, utils.Marketed);
				int pgr_rec = getTypeElement(parentId, utils.Pgr);
				int others_rec = getTypeElement(parentId, utils.Others);
				DairyElement de = new DairyElement(parentId, String.valueOf(pgr_rec), String.valueOf(seed_rec), String.valueOf(fert_rec), String.valueOf(herb_rec), String.valueOf(insect_rec), String.valueOf(fung_rec), String.valueOf(labo_rec), String.valueOf(mark_rec), String.valueOf(others_rec),totalInvest+"",totalReturn+"");
				dairy_element.add(de);
					allproductdetails.add(_Data);
			} while (dairy_c.moveToNext());
		}
		dairy_c.close();
		acf = new AdaptorDairyName(context, R.layout.listview_row, allproductdetails, dairy_element, this);
		listView1.setAdapter(acf);
		batch_header_detail.setText("FARM INVESTMENT\nTRACKING");
		batch_header_detail.setOnClickListener(this);
		listView1.setOnItemClickListener(this);
		count.setText(" ADD ");
		imageView7 = (ImageView) findViewById(R.id.imageView7);
		imageView7.setImageResource(android.R.drawable.ic_input_add);
		imageView7.setOnClickListener(this);
                add.setOnClickListener(this);
		// The add row is hidden, which leaves fab and imageView7 as the visible ways into the add
		// screen.
		add.setVisibility(View.GONE);
		fab.setVisibility(View.VISIBLE);
		fab.setOnClickListener(this);

		search = (EditText) findViewById(R.id.search);
		search.addTextChangedListener(this);
		search.setHint("Search Investment");
		// search must be assigned before onResume runs SearchFarm, which reads it. Clearing the
		// text fires onTextChanged, which rebinds the full list.
		if (search.getText().toString().trim().length() > 0) {
			search.setText("");
		}

		batch_header_detail.setTypeface(typefacebold);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("INVESTMENT");

		setUpNavView();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// getItemAtPosition reads from whichever adapter is bound, so a tap in the filtered list
		// resolves to the filtered row, not to the same index in the full list.
		model.Dairy dairy = (model.Dairy) arg0.getItemAtPosition(arg2);
		Intent data = new Intent(context, DairyDetail.class);
		data.putExtra("DAIRY_ID", dairy.DAIRY_ID);
		data.putExtra("DAIRY_DATE_OF_SOWING", dairy.DAIRY_DATE_OF_SOWING);
		startActivity(data);
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Rebuilds the list on every keystroke; if an exception occurs it is printed and the
		// previous adapter stays in place.
		try {
			SearchFarm();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches the trimmed search text as a case-insensitive prefix of DAIRY_CROP and skips names
	 * shorter than the text. The HashSet keeps only the first row for each exact crop name and
	 * compares case-sensitively. Typing "wh" therefore keeps both "Wheat" and "WHEAT", but only
	 * the first of two "Wheat" rows. Each matching row is copied together with the DairyElement at
	 * the same index.
	 */
	private void SearchFarm() {
		HashSet<String> unique = new HashSet<>();
		ArrayList<DairyElement> copydairy_element = new ArrayList<>();
		copycategoryList.clear();
		copyallproductdetails.clear();
		textlength = search.getText().toString().trim().length();
		for (int i = 0; i < allproductdetails.size(); i++) {
			model.Dairy fileRow = allproductdetails.get(i);
			String farmName = fileRow.DAIRY_CROP;

			if (textlength <= farmName.length()) {

				if (search.getText().toString().trim().equalsIgnoreCase(farmName.substring(0, textlength))) {
					if(unique.add(farmName)){
						copyallproductdetails.add(fileRow);
						copydairy_element.add(dairy_element.get(i));
					}
				}
			}
		}

		// With empty text the full lists are bound instead of the copies, so repeated crop names
		// show again.
		if (textlength != 0) {
			copyacf = new AdaptorDairyName(context, R.layout.listview_row, copyallproductdetails, copydairy_element, this);
			listView1.setAdapter(copyacf);
		} else {
			acf = new AdaptorDairyName(context, R.layout.listview_row, allproductdetails, dairy_element, this);
			listView1.setAdapter(acf);
		}
	}

	@Override
	public void onClick(View v) {

		// All three ids lead to the same add screen.
		switch (v.getId()) {
		case R.id.add:
			callAddScreen();
			break;
		case R.id.fab:
			callAddScreen();
			break;
		case R.id.imageView7:
			callAddScreen();
			break;
		}
	}

	private void callAddScreen() {
		startActivity(new Intent(context, Dairy.class));

	}
}
