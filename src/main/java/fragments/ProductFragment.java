/*
 * Lists products and lets the user narrow them by brand-name prefix. onCreate fills
 * allproductdetails from one of three sources: product rows matching each brand name in the
 * STRING_ARRAY extra when a SEARCH extra is present, a serialized list passed in the intent, or
 * otherwise product rows of the passed product category. The first two sources are sorted by brand
 * name. Each change to the search box rebuilds a filtered copy and swaps in a new
 * AdaptorBrandName, and tapping a row opens ProductDetails for that product. The filter flag, set
 * only on the search-name path, is passed to every adapter.
 */
package fragments;

import adaptor.AdaptorBrandName;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import model.ProductDetailsModel;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class ProductFragment extends BaseActivity implements AdapterView.OnItemClickListener, TextWatcher, View.OnClickListener {
	private ListView listView1;
	private Button button1, button2;
	private Context context;
	public MyDatabase md;
	Typeface typeface, typefacebold;
	/**
	 * TYPE and COUNT are read from the extras.
	 */
	private int TYPE = 0;
	private int COUNT = 0;
	private ArrayList<String> copycategoryList = new ArrayList<>();
	private EditText search;
	private int textlength;
	private String TAG = "ProductFragment";
	private AdaptorBrandName acf = null;
	private AdaptorBrandName copyacf = null;
	private TextView count;
	private Utils utils;
	private String BUSINESS_CATAGORY, PRODUCT_CATAGORY;
	private TextView batch_header_detail;
	/**
	 * Full product list shown when the search box is empty; the filtered copy below is rebuilt
	 * from it on every text change.
	 */
	private ArrayList<ProductDetailsModel> allproductdetails = new ArrayList<>();
	private ArrayList<ProductDetailsModel> copyallproductdetails = new ArrayList<>();
	private ArrayList<String> STRING_ARRAY = new ArrayList<>();
	private ArrayList<String> STRING_ARRAY_TWO = new ArrayList<>();
	private boolean filter = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_with_divider);
		context = this;
		md = new MyDatabase(context);
		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold = utils.SetTypeFaceBold(context);
		Bundle bundle = getIntent().getExtras();
		TYPE = bundle.getInt("TYPE");
		BUSINESS_CATAGORY = bundle.getString("BUSINESS_CATAGORY");
		PRODUCT_CATAGORY = bundle.getString("PRODUCT_CATAGORY");
		COUNT = bundle.getInt("COUNT");
		allproductdetails.clear();
		// The SEARCH extra acts only as a switch; the names searched for come from STRING_ARRAY.
		if (bundle.getStringArrayList("SEARCH") != null) {
			STRING_ARRAY = bundle.getStringArrayList("STRING_ARRAY");
			STRING_ARRAY_TWO = bundle.getStringArrayList("STRING_ARRAY_TWO");
			getSearchList();
			// Comparison is case-sensitive on Brand_NAME.
			Collections.sort(allproductdetails, new Comparator<ProductDetailsModel>() {
				@Override
				public int compare(ProductDetailsModel arg0, ProductDetailsModel arg1) {
					return arg0.Brand_NAME.compareTo(arg1.Brand_NAME);
				}
			});
		} else{
			if (getIntent().getSerializableExtra("SERIALIZABLE_ARRAY") != null) {
				// Replaces the list object, so the list cleared above is discarded on this path.
				allproductdetails = (ArrayList<ProductDetailsModel>) getIntent().getSerializableExtra("SERIALIZABLE_ARRAY");
				Collections.sort(allproductdetails, new Comparator<ProductDetailsModel>() {
					@Override
					public int compare(ProductDetailsModel arg0, ProductDetailsModel arg1) {
						return arg0.Brand_NAME.compareTo(arg1.Brand_NAME);
					}
				});
			} else {
				// No sort is applied on this path; order is whatever the query returns.
				getProductLsit();
			}
		}

		batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
		count = (TextView) findViewById(R.id.count);
		listView1 = (ListView) findViewById(R.id.listView1);
		batch_header_detail.setText((BUSINESS_CATAGORY  + "\n" +PRODUCT_CATAGORY).toUpperCase());
		batch_header_detail.setOnClickListener(this);
		listView1.setOnItemClickListener(this);
		count.setText(allproductdetails.size() + " Products");
		search = (EditText) findViewById(R.id.search);
		search.setVisibility(View.VISIBLE);
		search.addTextChangedListener(this);
		// Clearing leftover text fires onTextChanged, which runs SearchFarm before the adapter
		// below is set.
		if (search.getText().toString().trim().length() > 0) {
			search.setText("");
		}
		batch_header_detail.setTypeface(typefacebold);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("PRODUCT");
		setUpNavView();

		acf = new AdaptorBrandName(context, R.layout.product_listview_row, allproductdetails, PRODUCT_CATAGORY,
				BUSINESS_CATAGORY, this, filter);
		listView1.setAdapter(acf);
	}

	private void getSearchList() {
		// One query per name, each result appended in turn, so a name matching several rows adds
		// every one of them.
		for (int i = 0; i < STRING_ARRAY.size(); i++) {
			Cursor cursor = md.SingleColumnEquals(md.Product_Table, "Brand_NAME", STRING_ARRAY.get(i).trim(),
					"Brand_NAME");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProductDetailsModel pd = new ProductDetailsModel(cursor.getString(0), cursor.getString(1),
							cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
							cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
							cursor.getString(10), cursor.getString(11),cursor.getString(12),cursor.getString(13));
					allproductdetails.add(pd);
				} while (cursor.moveToNext());
			}
			// Closed on each iteration so no cursor stays open across queries.
			if (cursor != null) cursor.close();
			// Set inside the loop, so it stays false when STRING_ARRAY is empty.
			filter = true;
		}
	}

	private void getProductLsit() {
		Cursor cursor = md.SingleColumnEquals(md.Product_Table, "PRODUCT_CATEGORY", PRODUCT_CATAGORY.trim(),
				"Brand_NAME");
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// Columns 0 to 13 map by position onto the fourteen constructor arguments.
				ProductDetailsModel pd = new ProductDetailsModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5),
						cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
						cursor.getString(10), cursor.getString(11),cursor.getString(12),cursor.getString(13));
				allproductdetails.add(pd);
			} while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			ProductDetailsModel product = (ProductDetailsModel) parent.getItemAtPosition(position);
			Intent data = new Intent(context, ProductDetails.class);
			data.putExtra("CATAGORY", BUSINESS_CATAGORY.trim());
			// SR_No must parse as an integer; otherwise the exception is caught and no screen
			// opens.
			data.putExtra("PRODUCT_ID", Integer.valueOf(product.SR_No));
			data.putExtra("BRAND", product.Brand_NAME);
			startActivity(data);
		} catch (Exception e) {
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Exceptions from filtering are printed and the list is left as it was.
			SearchFarm();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void SearchFarm() {
		// Keeps only the first product for each brand name, so duplicate brand rows appear once in
		// filtered results.
		HashSet<String> unique = new HashSet<String>();
		copycategoryList.clear();
		copyallproductdetails.clear();
		// Matching uses trimmed text: typing "ab" gives length 2, so brand "Abc" matches because
		// "Ab" equals "ab" ignoring case, while brand "A" is skipped as shorter than the query.
		textlength = search.getText().toString().trim().length();
		for (int i = 0; i < allproductdetails.size(); i++) {
			ProductDetailsModel fileRow = allproductdetails.get(i);
			String brandName = fileRow.Brand_NAME;
			if (textlength <= brandName.length()) {
				if (search.getText().toString().trim().equalsIgnoreCase(brandName.substring(0, textlength))) {
					if (unique.add(brandName)) {
						copyallproductdetails.add(fileRow);
					}
				}
			}
		}

		// An empty query restores the full list, including rows the de-duplication above would
		// drop.
		if (textlength != 0) {
			copyacf = new AdaptorBrandName(context, R.layout.product_listview_row, copyallproductdetails,
					PRODUCT_CATAGORY, BUSINESS_CATAGORY, this, filter);
			listView1.setAdapter(copyacf);
			count.setText(copyallproductdetails.size() + " Products");
		} else {
			acf = new AdaptorBrandName(context, R.layout.product_listview_row, allproductdetails, PRODUCT_CATAGORY,
					BUSINESS_CATAGORY, this, filter);
			listView1.setAdapter(acf);
			count.setText(allproductdetails.size() + " Products");
		}
	}

	@Override
	public void onClick(View v) {
		// Every id reaches the default branch, so clicks on the header do nothing.
		switch (v.getId()) {
			default:
				return;
		}
	}

	/**
	 * Stores the given bundle; its background step returns null without other work.
	 */
	private class LoadingAsynTask extends AsyncTask<Void, Void, Void> {
		Bundle bundale;

		public LoadingAsynTask(Bundle bundle) {
			bundale = bundle;

		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}

}
