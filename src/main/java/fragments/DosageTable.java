/*
 * Shows the dosage table for one product. Rows from the product claim table whose Product column
 * equals the passed product name are read into PrductDosage objects. They are then collapsed so
 * that each crop becomes one table row, with its spray, active ingredient, dosage and waiting
 * period values stacked using line breaks. The collapsed list goes to
 * AdaptorBrandNameTableComposed for the list view, and the header shows the product name with its
 * business and product categories. The unique set and the running strings carry state across loop
 * iterations, so the grouping depends on the order in which the cursor returns rows.
 */
package fragments;

import adaptor.AdaptorBrandNameTableComposed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import model.PrductDosage;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class DosageTable extends BaseActivity {
	private ListView listView1_dialog;
	private TextView label1;
	Typeface typeface, typefacebold;
	private Context context;
	private MyDatabase md;
	private ArrayList<String[]> allproduct = new ArrayList<>();
	private String CATAGORY, PRODUCT_NAME, PRODUCT_CATAGORY, BUSINESS_CATAGORY;
	/**
	 * Holds each crop name already grouped; add returning false is how a repeated crop is
	 * detected.
	 */
	private HashSet<String> unique = new HashSet<String>();
	/**
	 * Final one-entry-per-crop list handed to the adapter.
	 */
	private ArrayList<PrductDosage> prductDosage = new ArrayList<>();
	private TextView label2, label3, label4, TextViewLable, category_dose;
	private String BRANDNAME, BRAND;
	private String[] fileRow;
	private int index;
	private Utils utils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_dialog);
		context = this;
		md = new MyDatabase(context);
		Bundle data = getIntent().getExtras();
		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold = utils.SetTypeFaceBold(context);
		BRAND = data.getString("BRAND");
		CATAGORY = data.getString("CATAGORY");
		// These three extras must be present, since trim is called on each of them.
		PRODUCT_NAME = data.getString("PRODUCT_NAME").trim();
		BUSINESS_CATAGORY = data.getString("BUSINESS_CATAGORY").trim();
		PRODUCT_CATAGORY = data.getString("PRODUCT_CATAGORY").trim();
		ArrayList<String> allSpray = new ArrayList<>();
		ArrayList<String> allAI = new ArrayList<>();
		ArrayList<String> allDosageHa = new ArrayList<>();
		ArrayList<String> allCrop = new ArrayList<>();
		ArrayList<String> allWaiting = new ArrayList<>();
		ArrayList<String> allBusinessCategory = new ArrayList<>();
		String spray = "", ai = "", dosage_ha = "", crop = "", waiting = "";
		ArrayList<PrductDosage> products = new ArrayList<>();

		// Column positions used below: 1 business category, 3 crop, 4 spray, 5 active ingredient,
		// 6 dosage per hectare, 9 waiting period.
		Cursor cursor = md.SingleColumnEquals(md.Product_Claim_Table, "Product", PRODUCT_NAME, "Product");
		if (cursor != null && cursor.moveToFirst()) {
			do {
				PrductDosage pd = new PrductDosage();
				pd.setAi(cursor.getString(5));
				pd.setBusiness_category(cursor.getString(1));
				pd.setCrop(cursor.getString(3));
				pd.setDosage_ha(cursor.getString(6));
				pd.setSpray(cursor.getString(4));
				pd.setWaiting(cursor.getString(9));
				products.add(pd);
			} while (cursor.moveToNext());
		}

		for (int i = 0; i < products.size(); i++) {
			index = i;
			PrductDosage brand_table = products.get(i);
			String business_category;
			// A repeated crop is merged into the most recently added group, whatever crop that
			// group holds: for rows (Rice, s1), (Rice, s2), (Wheat, s3) the lists end as crops
			// [Rice, Wheat] and sprays ["s1\ns2", "s3"].
			if (!unique.add(brand_table.getCrop().trim())) {
				spray = spray + "\n" + brand_table.getSpray();
				ai = ai + "\n" + brand_table.getAi();
				dosage_ha = dosage_ha + "\n" + brand_table.getDosage_ha();
				waiting = waiting + "\n" + brand_table.getWaiting();
				business_category = brand_table.getBusiness_category();
				// The merged group keeps the business category of its latest row.
				allBusinessCategory.set(allBusinessCategory.size() - 1, business_category);
				if (i >= 1) {
					allCrop.set(allCrop.size() - 1, crop);
					allSpray.set(allSpray.size() - 1, spray);
					allAI.set(allAI.size() - 1, ai);
					allDosageHa.set(allDosageHa.size() - 1, dosage_ha);
					allWaiting.set(allWaiting.size() - 1, waiting);
				}
			} else {
				// A new crop restarts every running string, so later repeats of it append only to
				// this group's values.
				spray = "";
				crop = "";
				ai = "";
				dosage_ha = "";
				waiting = "";
				crop = crop + brand_table.getCrop();
				spray = spray + brand_table.getSpray();
				ai = ai + brand_table.getAi();
				dosage_ha = dosage_ha + brand_table.getDosage_ha();
				waiting = waiting + brand_table.getWaiting();
				business_category = brand_table.getBusiness_category();

				// The product name also enters the set, so a crop text equal to it is treated as
				// already seen.
				unique.add(PRODUCT_NAME);
				allCrop.add(crop);
				allSpray.add(spray);
				allAI.add(ai);
				allDosageHa.add(dosage_ha);
				allWaiting.add(waiting);
				allBusinessCategory.add(business_category);
			}

		}
		for (int i = 0; i < allCrop.size(); i++) {
			PrductDosage dosage = new PrductDosage();
			// Concatenating with an empty string turns a null entry into the text null rather than
			// leaving it null.
			dosage.setCrop(allCrop.get(i) + "");
			dosage.setSpray(allSpray.get(i) + "");
			dosage.setAi(allAI.get(i) + "");
			dosage.setDosage_ha(allDosageHa.get(i) + "");
			dosage.setWaiting(allWaiting.get(i) + "");
			dosage.setBusiness_category(allBusinessCategory.get(i) + "");
			prductDosage.add(dosage);
		}

		listView1_dialog = (ListView) findViewById(R.id.listView);
		label1 = (TextView) findViewById(R.id.label1);
		label2 = (TextView) findViewById(R.id.label2);
		label3 = (TextView) findViewById(R.id.label3);
		label4 = (TextView) findViewById(R.id.label4);
		TextViewLable = (TextView) findViewById(R.id.TextViewLable);
		category_dose = (TextView) findViewById(R.id.category_dose);
		// Splits the brand text on LF or CRLF line endings.
		fileRow = BRAND.split("\\r?\\n");

		// Only this business category gets these column headings; any other keeps the headings
		// defined in the layout.
		if (BUSINESS_CATAGORY.trim().equalsIgnoreCase("Crop Protection Chemicals")) {
			label2.setText("A.I.\n(gms.)");
			label3.setText("Dosage/ Ha formulations\n(gm-ml)");
			label4.setText("Waiting Period\n(Days)");
		}

		AdaptorBrandNameTableComposed acf_table_composed = new AdaptorBrandNameTableComposed(context,
				R.layout.table_listview_row, prductDosage, PRODUCT_CATAGORY);
		listView1_dialog.setAdapter(acf_table_composed);
		TextViewLable.setText(PRODUCT_NAME.toUpperCase());
		TextViewLable.setTypeface(typefacebold);
		category_dose.setText(BUSINESS_CATAGORY + " - " +PRODUCT_CATAGORY);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("DOSAGE");
		setUpNavView();

	}

}
