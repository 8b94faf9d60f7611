/*
 * Shows the full detail screen for one product, chosen by the PRODUCT_ID extra. onCreate first
 * reads the product's row from the product table into the brand cursor. It then sets PRODUCT_NAME,
 * and only after that calls toPrepareDosage, which reads the claim rows for that name.
 * toPrepareDosage fills two lists: categoryList, raw rows that onCreate turns into the usage list,
 * and prductDosage, rows merged by crop that feed the dosage table adapter. brand stays open, and
 * later click handlers read its columns again for dialog texts and extras. onClick sends each tap
 * to a text dialog, another activity, a web search or the enquiry dialog. The call-back choice in
 * that dialog runs CallBackServiceRequest, a SOAP call whose progress dialog is kept in pd so that
 * onStop can also dismiss it.
 */
package fragments;

import adaptor.AdaptorBrandNameTableComposed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

import model.PrductDosage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import uk.co.senab.photoview.PhotoViewAttacher;

import utils.Utils;

/**
 * Registers itself as the click listener for nearly every tappable view, so a single onClick
 * switch on the view id handles them all; touch listeners on some views only swap images or
 * colours and then let the click through.
 */
public class ProductDetails extends BaseActivity implements OnClickListener {

	/**
	 * Set to this activity in onCreate and used for the database, Utils, dialogs and intents,
	 * including those built inside anonymous listeners and the AsyncTask.
	 */
	private Context context;
	private TextView lable_basket, lable_pack, lable_brief, label_toa,
			lable_dose, label_benefit;
	private TextView category_name, product_name, product_brief,
			product_basket, product_dose, product_time_of_application;
	private SharedPreferences sp;
	private Dialog dialog;
	/**
	 * Created in onCreate; it supplies the product row by SR_No and the claim rows by product
	 * name.
	 */
	public MyDatabase md;
	/**
	 * Product row found by PRODUCT_ID. It is kept for the activity's life because onClick and
	 * callDosageTabel read it again: column 2 business category, 3 product category, 4 name, 5
	 * formulation, 6 chemical class, 7 description, 9 dosage, 10 time of application, 11 pack, 12
	 * mode of action, 13 benefits.
	 */
	private Cursor brand;
	private LinearLayout subroot, subroot1;
	private ScrollView scrollView;
	private ImageView imageView1;
	private String usedFor = "";
	/**
	 * Progress dialog of the callback request; created in onPreExecute, dismissed in
	 * onPostExecute, and dismissed again in onStop if it was ever created.
	 */
	private ProgressDialog pd;
	private ArrayList<String[]> allproduct = new ArrayList<String[]>();
	private String TAG = "ProductDetails";
	private String basket;
	private TextView order;
	private String str_pocket = "", pocket;
	/**
	 * Bullet prefix placed before every crop heading in the usage list.
	 */
	private String dot = "\u2022 ";
	private TextView usage_or_weed, share;
	private TextView formulation, chemical_class;
	/**
	 * One entry per claim row, added by toPrepareDosage as columns 0 to 11 joined by newlines;
	 * onCreate splits each entry again and picks fields by position.
	 */
	private ArrayList<String> categoryList = new ArrayList<String>();
	Typeface typeface, typefacebold;
	private Utils utils;
	private LinearLayout linear_dosage, linear_product, linear_promo,
			linear_video, linear_action, linear_option, lin_formulation,
			lin_chemical_class, linear_usage;
	private TextView txt_dosage, btn1, txtvideo, txtpromo, txtproduct,
			txtaction;
	private ImageView img_video, img_promo, img_product, img_action;
	private View arrowScroll;
	private ImageView arrowScrollImg;
	/**
	 * Direction of the floating arrow: false means the next tap scrolls to the bottom, true means
	 * it scrolls back to the top.
	 */
	private boolean down = false;
	private LinearLayout dosage, dosage_lin, benefits_lin, product_lin,
			time_lin;
	private TextView btn3;
	private PhotoViewAttacher mAttacher;
	private AdaptorBrandNameTableComposed acf_table_composed;
	private TextView label1, label2, label3, label4;
	/**
	 * Read from the intent and matched against SR_No in the product table; minus one it indexes
	 * utils.resources and utils.bg_resources, so ID 1 uses the first drawable of each.
	 */
	private int PRODUCT_ID;
	private ListView listView1;
	/**
	 * Rows for the dosage table adapter, one per crop after merging. Its size decides whether
	 * tapping the usage tab hides linear_dosage and shows subroot.
	 */
	private ArrayList<PrductDosage> prductDosage = new ArrayList<PrductDosage>();
	private String CATAGORY;
	private String PRODUCT_NAME;
	private String BRAND;
	private boolean resume = false;
	private Handler handler = new Handler();

	/**
	 * Trimmed crop names already seen by toPrepareDosage; an add that returns false marks a crop
	 * that is already in the table.
	 */
	private HashSet<String> unique = new HashSet<String>();
	@Override
	public void onResume() {
		super.onResume();
		resume = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the arrow overlay that onCreate added to the window.
		arrowScroll.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		context = this;
		md = new MyDatabase(context);
		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold = utils.SetTypeFaceBold(context);

		sp = PreferenceManager.getDefaultSharedPreferences(context);

		// The extras must be present, because PRODUCT_ID, BRAND and CATAGORY are read from the
		// bundle unconditionally.
		Bundle data = getIntent().getExtras();
		PRODUCT_ID = data.getInt("PRODUCT_ID");
		BRAND = data.getString("BRAND");
		CATAGORY = data.getString("CATAGORY");

		// Product rows whose SR_No column equals PRODUCT_ID.
		Cursor cursor = md.SingleColumnEquals(md.Product_Table, "SR_No",
				String.valueOf(PRODUCT_ID), "Brand_Name");
		// brand is assigned only when a row was found; the column reads below depend on that row.
		if (cursor != null && cursor.moveToFirst()) {
			brand = cursor;
		}
		// Column 8 fills both basket and usedFor, and column 11 fills both pocket and str_pocket,
		// so each pair starts with the same text.
		basket = brand.getString(8);
		usedFor = brand.getString(8);
		pocket = brand.getString(11);
		str_pocket = brand.getString(11);

		 lable_basket = (TextView) findViewById(R.id.lable_basket);
		 lable_pack = (TextView) findViewById(R.id.lable_pack);
		 lable_brief = (TextView) findViewById(R.id.lable_brief);
		 label_toa = (TextView) findViewById(R.id.label_toa);
		 label_benefit = (TextView) findViewById(R.id.label_benefit);
		 lable_dose = (TextView) findViewById(R.id.lable_dose);

		category_name = (TextView) findViewById(R.id.category_name);
		product_name = (TextView) findViewById(R.id.product_name);
		formulation = (TextView) findViewById(R.id.formulation);
		chemical_class = (TextView) findViewById(R.id.chemical_class);
		product_brief = (TextView) findViewById(R.id.product_brief);
		product_basket = (TextView) findViewById(R.id.product_basket);
		product_dose = (TextView) findViewById(R.id.product_dose);
		product_time_of_application = (TextView) findViewById(R.id.product_time_of_application);
		order = (TextView) findViewById(R.id.order);
		txtvideo = (TextView) findViewById(R.id.txtvideo);
		txtpromo = (TextView) findViewById(R.id.txtpromo);
		txtproduct = (TextView) findViewById(R.id.txtproduct);
		txtaction = (TextView) findViewById(R.id.txtaction);
		btn1 = (TextView) findViewById(R.id.btn1);
		usage_or_weed = (TextView) findViewById(R.id.usage_or_weed);
		txt_dosage = (TextView) findViewById(R.id.txt_dosage);
		listView1 = (ListView) findViewById(R.id.listView);

		subroot = (LinearLayout) findViewById(R.id.subroot);
		subroot1 = (LinearLayout) findViewById(R.id.subroot1);
		dosage = (LinearLayout) findViewById(R.id.dosage);

		lin_chemical_class = (LinearLayout) findViewById(R.id.lin_chemical_class);
		lin_formulation = (LinearLayout) findViewById(R.id.lin_formulation);
		linear_product = (LinearLayout) findViewById(R.id.linear_product);
		linear_promo = (LinearLayout) findViewById(R.id.linear_promo);
		linear_video = (LinearLayout) findViewById(R.id.linear_video);
		linear_action = (LinearLayout) findViewById(R.id.linear_action);
		linear_option = (LinearLayout) findViewById(R.id.linear_option);

		// Every view registered here reaches onClick, which tells them apart by id.
		lin_chemical_class.setOnClickListener(this);
		lin_formulation.setOnClickListener(this);
		formulation.setOnClickListener(this);
		linear_promo.setOnClickListener(this);
		linear_product.setOnClickListener(this);
		linear_video.setOnClickListener(this);
		linear_promo.setOnClickListener(this);
		txtvideo.setOnClickListener(this);
		txtpromo.setOnClickListener(this);
		txtproduct.setOnClickListener(this);
		txtaction.setOnClickListener(this);
		chemical_class.setOnClickListener(this);
		dosage.setOnClickListener(this);

		share = (TextView) findViewById(R.id.share);

		imageView1 = (ImageView) findViewById(R.id.imageView1);

		// An OutOfMemoryError while loading the drawable is caught and printed, so the rest of the
		// screen still builds without the header image.
		try {
			imageView1.setImageDrawable(ResourcesCompat.getDrawable(
					getResources(), utils.resources[PRODUCT_ID - 1], null));
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		imageView1.setOnClickListener(this);
		// Must be set before toPrepareDosage, which queries the claim table by this name.
		PRODUCT_NAME = brand.getString(4);

		// Fills categoryList and prductDosage; the usage loop and the dosage adapter below read
		// them.
		toPrepareDosage();

		product_name.setText(PRODUCT_NAME.toUpperCase().trim());
		// Formulation and chemical class appear as bold, underlined, orange text; getFormulation
		// and getChemicalClass later search for the plain text of these views.
		formulation.setText(Html.fromHtml("<b><u><font color=\"#FF3401\">"
				+ brand.getString(5).trim() + "</font>"));
		chemical_class.setText(Html.fromHtml("<b><u><font color=\"#FF3401\">"+ brand.getString(6).trim() + "</font>"));
		product_brief.setText(""+ brand.getString(7).trim());
		product_dose.setText("" + brand.getString(9));
		if (basket.length() > 1) {
			product_basket.setText(usedFor.trim());
		} else {
			product_basket.setText(basket.trim());
		}
		String str_product_time_of_application = ""
				+ brand.getString(10);

		product_time_of_application.setText(str_product_time_of_application
				.trim());
		share.setOnClickListener(this);

		order.setOnClickListener(this);

		// Positions inside a split categoryList entry, equal to the claim cursor columns: 3 is the
		// crop, 4 the spray, 8 the default detail field.
		int cropIndex = 3, keyIndex = 4, detailIndex = 8;
		String key = "",days="";
		// Crop protection products get a combined disease, insect and weed heading for the usage
		// section.
		if (brand.getString(2).trim()
				.equalsIgnoreCase("Crop Protection Chemicals")) {

			usage_or_weed.setText("DISEASE / INSECT / WEED");
		}

		// The backtick is a start marker, so the first row always gets the bulleted heading. After
		// each row, name holds that row's crop (field cropIndex). It is compared with the current
		// row's crop to decide whether the heading is left off.
		String name = "`";
		// Chooses the field positions and the HTML labels for the usage list. A category that
		// matches neither branch keeps the defaults with empty labels.
		String businessCategory = brand.getString(2).trim();
		if (businessCategory.equalsIgnoreCase("Plant Growth Regulator")
				|| businessCategory.equalsIgnoreCase("Bio- Stimulants")
				|| businessCategory.equalsIgnoreCase("Organic Manure Mixtures")) {
			cropIndex = 3;
			keyIndex = 4;
			detailIndex = 8;
			key = " Spray: ";
			days = " Time ";
		}
		// keyIndex 9 is the waiting field here. The rows built below for this category print only
		// the crop and detailIndex 10, so key and days are not shown.
		if (businessCategory.equalsIgnoreCase("Crop Protection Chemicals")) {
			cropIndex = 3;
			keyIndex = 9;
			detailIndex = 10;
			key = "Waiting Time ";
			days = " (Days) ";
		}

		// Adds one TextView per claim row to subroot1, in cursor order. Consecutive rows with the
		// same crop, ignoring case, share one heading.
		for (int i = 0; i < categoryList.size(); i++) {

			View idview1 = getLayoutInflater().inflate(
					R.layout.textview, subroot1, false);
			TextView text1 = (TextView) idview1
					.findViewById(R.id.textview);
			// Fields are recovered by position after splitting on \n or \r\n, so a stored value
			// that contains a line break moves every later index.
			String[] fileRow = categoryList.get(i).toString()
					.split("\\r?\\n");

			String values;
			// The first row always gets a bulleted crop heading. For the growth regulator group, a
			// second line follows with the spray field and field 8; other categories append
			// detailIndex right after the heading.
			if (name.equalsIgnoreCase("`")) {
				if (businessCategory.equalsIgnoreCase("Plant Growth Regulator")
						|| businessCategory.equalsIgnoreCase("Bio- Stimulants")
						|| businessCategory.equalsIgnoreCase("Organic Manure Mixtures"))
					values = " " + dot
							+ "<b><font color=\"#FF3401\">"
							+ fileRow[3].toUpperCase() + "</font></b> :-"
							+ "<br><font color=\"#000000\">" + key
							+ "</font><font color=\"#006ee5\">"
							+ fileRow[4] + "</font><font color=\"#000000\">"
							+ days + "</font>: " + fileRow[8];
				else
					values = " " + dot + "<b><font color=\"#FF3401\">"
							+ fileRow[cropIndex].toUpperCase()
							+ "</font></b> :-" + fileRow[detailIndex];
			} else if (name.equalsIgnoreCase(fileRow[cropIndex])) {
				// Same crop as the previous row: only the detail part is added, with no heading.
				// Example: crops Wheat, Wheat, Rice give a heading, a bare detail line and then a
				// new heading.
				if (businessCategory.equalsIgnoreCase("Plant Growth Regulator")
						|| businessCategory.equalsIgnoreCase("Bio- Stimulants")
						|| businessCategory.equalsIgnoreCase("Organic Manure Mixtures"))
					values = "<font color=\"#000000\">"
							+ key
							+ "</font><font color=\"#006ee5\">"
							+ fileRow[4]
							+ "</font><font color=\"#000000\">"
							+ days
							+ "</font>: " + fileRow[8];

				else
					values = fileRow[detailIndex];
			} else {
				// A different crop from the previous row starts a new bulleted heading, built the
				// same way as the first row's.
				if (businessCategory.equalsIgnoreCase("Plant Growth Regulator")
						|| businessCategory.equalsIgnoreCase("Bio- Stimulants")
						|| businessCategory.equalsIgnoreCase("Organic Manure Mixtures"))
					values = " " + dot
							+ "<b><font color=\"#FF3401\">"
							+ fileRow[cropIndex].toUpperCase()
							+ "</font></b> :-"
							+ "<br><font color=\"#000000\">" + key
							+ "</font><font color=\"#006ee5\">"
							+ fileRow[keyIndex]
							+ "</font><font color=\"#000000\">" + days+ "</font>: "
							+ fileRow[detailIndex];
				else
					values = " " + dot
							+ "<b><font color=\"#FF3401\">"
							+ fileRow[cropIndex].toUpperCase()
							+ "</font></b> :-" + fileRow[detailIndex];
			}
			// SPANNABLE keeps the HTML colours and bold text as spans on the TextView.
			text1.setText(Html.fromHtml(values), TextView.BufferType.SPANNABLE);
			subroot1.addView(text1);

			// Remembered so that the next row can decide whether it needs a heading.
			name = fileRow[cropIndex];
		}

		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		LayoutInflater inflater1 = getLayoutInflater();
		// The arrow is added over the whole window rather than inside the scrolling layout, so it
		// stays put while the content scrolls; onPause hides it.
		arrowScroll = inflater1.inflate(R.layout.scroll_arrow, null);
		getWindow().addContentView(arrowScroll,
				new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arrowScrollImg = (ImageView) arrowScroll.findViewById(R.id.scroll_dir);

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		// Bottom-right corner, 10 px from the right and one sixth of the screen height from the
		// bottom; for example, 300 px on an 1800 px tall display.
		params.setMargins(0, 0, 10, height / 6);
		arrowScroll.setLayoutParams(params);
		// Each tap flips down, scrolls smoothly to the end or the start, and swaps the arrow image
		// to show the direction of the next tap.
		arrowScrollImg.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				down = !down;

				if (down) {
					arrowScrollImg.setImageDrawable(ResourcesCompat.getDrawable(
									getResources(),
									R.drawable.swipe_up, null));
					scrollView
							.smoothScrollTo(0, scrollView.getBottom());
				} else {
					arrowScrollImg.setImageDrawable(ResourcesCompat.getDrawable(
									getResources(),
									R.drawable.swipe_down, null));
					scrollView.smoothScrollTo(0, scrollView.getTop());

				}

			}
		});

		new OnScrollChangedListener() {

			@Override
			public void onScrollChanged() {
				View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
				int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
						.getScrollY()));

				if (diff <= 10) {
				}
			}
		};

		img_video = (ImageView) findViewById(R.id.img_video);
		img_promo = (ImageView) findViewById(R.id.img_promo);
		img_action = (ImageView) findViewById(R.id.img_action);
		img_product = (ImageView) findViewById(R.id.img_product);

		dosage_lin = (LinearLayout) findViewById(R.id.dosage_lin);
		time_lin = (LinearLayout) findViewById(R.id.time_lin);
		linear_usage = (LinearLayout) findViewById(R.id.linear_usage);
		benefits_lin = (LinearLayout) findViewById(R.id.benefits_lin);
		product_lin = (LinearLayout) findViewById(R.id.product_lin);

		label1 = (TextView) findViewById(R.id.label1);
		label2 = (TextView) findViewById(R.id.label2);
		label3 = (TextView) findViewById(R.id.label3);
		label4 = (TextView) findViewById(R.id.label4);

		img_video.setOnClickListener(this);
		img_promo.setOnClickListener(this);
		img_action.setOnClickListener(this);
		img_product.setOnClickListener(this);

		dosage_lin.setOnClickListener(this);
		time_lin.setOnClickListener(this);
		benefits_lin.setOnClickListener(this);
		product_lin.setOnClickListener(this);
		linear_usage.setOnClickListener(this);
		usage_or_weed.setOnClickListener(this);
		txt_dosage.setOnClickListener(this);

		// On press and release the icon is swapped for its pressed image and back; returning false
		// lets the same tap still reach onClick. The three listeners that follow work the same
		// way.
		img_video.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					img_video.setImageResource(R.drawable.video_ontouch_min);
					break;
				case MotionEvent.ACTION_UP:
					img_video.setImageResource(R.drawable.video_min);
					break;
				}
				return false;
			}
		});

		img_promo.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					img_promo.setImageResource(R.drawable.promo_ontouch_min);
					break;
				case MotionEvent.ACTION_UP:
					img_promo.setImageResource(R.drawable.promo_min);
					break;
				}
				return false;
			}
		});

		img_action.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					img_action
							.setImageResource(R.drawable.action_ontouch_min);
					break;
				case MotionEvent.ACTION_UP:
					img_action.setImageResource(R.drawable.action_min);
					break;
				}
				return false;
			}
		});

		img_product.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					img_product
							.setImageResource(R.drawable.website_ontouch_min);
					break;
				case MotionEvent.ACTION_UP:
					img_product.setImageResource(R.drawable.website_min);
					break;
				}
				return false;
			}
		});

		// Same press feedback for the order button, applied to its top compound drawable.
		order.setOnTouchListener(new OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					order.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.cart_ontouch, 0, 0);
					break;
				case MotionEvent.ACTION_UP:
					order.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.cart, 0, 0);
					break;
				}
				return false;
			}
		});

		// Shows column 13, the same text that the benefits dialog displays.
		btn3 = (TextView) findViewById(R.id.btn3);
		btn3.setText("" + brand.getString(13).trim());

		// The product's own business category (column 2) decides; only Crop Protection Chemicals
		// gets these column headings.
		if (businessCategory.equalsIgnoreCase("Crop Protection Chemicals")) {
			label2.setText("a.i. (Gm.)".toUpperCase());
			label3.setText("Dosage/ Ha formulations (gm-ml)".toUpperCase());
			label4.setText("Waiting Period (Days)".toUpperCase());

		}

		linear_dosage = (LinearLayout) findViewById(R.id.linear_dosage);
		// The adapter receives CATAGORY from the intent, not the business category column of the
		// product row.
		acf_table_composed = new AdaptorBrandNameTableComposed(context,
				R.layout.table_listview_row, prductDosage, CATAGORY);
		listView1.setAdapter(acf_table_composed);
		utils.setListViewHeightBasedOnItems(listView1);

		if (pocket.length() > 1) {
			btn1.setText(str_pocket.trim());
		} else {
			btn1.setText(pocket.trim());
		}
		product_name.setTypeface(typefacebold);
		// The usage tab starts highlighted.
		setUsageFocus();

		// Text turns white on ACTION_DOWN and green on any other event; returning false passes the
		// tap on to onClick.
		txt_dosage.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					txt_dosage.setTextColor(Color.parseColor("#FFFFFF"));
				} else {
					txt_dosage.setTextColor(Color.parseColor("#53933f"));
				}
				return false;
			}

		});
		// Header text is the business category, a dash, and the product category.
		category_name.setText(brand.getString(2) + " - "
				+ brand.getString(3));
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("PRODUCT DETAIL");
		setUpNavView();
	}


	// Builds the dosage table rows; rows for a crop already seen are joined to the last row with line breaks.
	void toPrepareDosage() {
	 	ArrayList<String> allSpray = new ArrayList<String>();
		ArrayList<String> allAI = new ArrayList<String>();
		ArrayList<String> allDosageHa = new ArrayList<String>();
		ArrayList<String> allCrop = new ArrayList<String>();
		ArrayList<String> allWaiting = new ArrayList<String>();
		ArrayList<String> allBusinessCategory = new ArrayList<String>();

		String spray = "";
		String ai = "";
		String dosage_ha = "";
		String crop = "";
		String waiting = "";
		String business_category;
		ArrayList<PrductDosage> products = new ArrayList<PrductDosage>();

		// Claim rows whose Product column equals PRODUCT_NAME. With no rows, categoryList and
		// prductDosage both stay empty.
		Cursor cursor = md.SingleColumnEquals(md.Product_Claim_Table,
				"Product", PRODUCT_NAME, "Product");

		if (cursor != null && cursor.moveToFirst()) {
			do {
				// Claim columns used: 1 business category, 3 crop, 4 spray, 5 a.i., 6 dosage per
				// ha, 9 waiting.
				PrductDosage pd = new PrductDosage();
				pd.setAi(cursor.getString(5));
				pd.setBusiness_category(cursor.getString(1));
				pd.setCrop(cursor.getString(3));
				pd.setDosage_ha(cursor.getString(6));
				pd.setSpray(cursor.getString(4));
				pd.setWaiting(cursor.getString(9));

				// Columns 0 to 11 joined by newlines, so field i after splitting equals column i;
				// the indices in onCreate rely on this.
				String allBrandName = cursor.getString(0) + "\n"
						+ cursor.getString(1) + "\n" + cursor.getString(2)
						+ "\n" + cursor.getString(3) + "\n"
						+ cursor.getString(4) + "\n" + cursor.getString(5)
						+ "\n" + cursor.getString(6) + "\n"
						+ cursor.getString(7) + "\n" + cursor.getString(8)
						+ "\n" + cursor.getString(9) + "\n"
						+ cursor.getString(10) + "\n" + cursor.getString(11);
				
				categoryList.add(allBrandName);
				products.add(pd);
			} while (cursor.moveToNext());
		}

		// Walks the claim rows in cursor order, keeping running spray, a.i., dosage and waiting
		// strings for the current table row.
		for (int i = 0; i < products.size(); i++) {

			PrductDosage brand_table = products.get(i);

			// Set.add returns false for a crop already recorded, so this branch appends to the
			// running values. Because the key is trimmed, "Rice " and "Rice" count as one crop.
			if (!unique.add(brand_table.getCrop().trim())) {
				spray = spray + '\n' + brand_table.getSpray();
				ai = ai + '\n' + brand_table.getAi();
				dosage_ha = dosage_ha + '\n' + brand_table.getDosage_ha();
				waiting = waiting + '\n' + brand_table.getWaiting();
				// allBusinessCategory keeps one entry per table row, like allCrop; the final loop
				// reads both by the same index.
				business_category = brand_table.getBusiness_category();

				allBusinessCategory.set(allBusinessCategory.size() - 1, business_category);
				// The merged strings are written back to the last table row. Example: crops X, Y, Y
				// with sprays 1, 2, 3 give two table rows, and the second has spray "2\n3".
				if (i >= 1) {
					allCrop.set(allCrop.size() - 1, crop);
					allSpray.set(allSpray.size() - 1, spray);
					allAI.set(allAI.size() - 1, ai);
					allDosageHa.set(allDosageHa.size() - 1, dosage_ha);
					allWaiting.set(allWaiting.size() - 1, waiting);
				}
			} else {
				// A new crop resets the running values to this row's fields and starts a new table
				// row in every parallel list.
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

				unique.add(PRODUCT_NAME);

				allCrop.add(crop);
				allSpray.add(spray);
				allAI.add(ai);
				allDosageHa.add(dosage_ha);
				allWaiting.add(waiting);
				allBusinessCategory.add(business_category);
			}
		}

		// Turns the parallel lists into PrductDosage rows, index by index. Appending "" turns a
		// null entry into the text "null", and waiting also gets a trailing space.
		for (int i = 0; i < allCrop.size(); i++) {
			PrductDosage dosage = new PrductDosage();

			dosage.setCrop(allCrop.get(i) + "");
			dosage.setSpray(allSpray.get(i) + "");
			dosage.setAi(allAI.get(i) + "");
			dosage.setDosage_ha(allDosageHa.get(i) + "");
			dosage.setWaiting(allWaiting.get(i) + " ");
			dosage.setBusiness_category(allBusinessCategory.get(i) + "");

			prductDosage.add(dosage);

		}
	}
	
	/**
	 * Dispatches on the id of the tapped view. Several ids share one action; for example, the
	 * product tile, its image and its label all open the website.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		Runtime.getRuntime().gc();

		switch (v.getId()) {

		case R.id.linear_product:
			getProductWebsite();
			break;

		case R.id.img_product:
			getProductWebsite();
			break;

		case R.id.txtproduct:
			getProductWebsite();

			break;
		case R.id.linear_promo:
			getPromo();
			break;

		case R.id.img_promo:
			getPromo();
			break;

		case R.id.txtpromo:
			getPromo();
			break;

		case R.id.txt_dosage:
			callDosageTabel();
			break;

		case R.id.dosage_lin:
			// The dosage, time, benefits and description dialogs each show one column of brand,
			// with the product name and a fixed title.
			utils.showTextDialog("" + brand.getString(9),
					PRODUCT_NAME, "Dosage");
			break;

		case R.id.dosage:
			callDosageTabel();
			break;

		case R.id.time_lin:
			utils.showTextDialog(""
					+ brand.getString(10), PRODUCT_NAME,
					"Time Of Application");
			break;

		case R.id.benefits_lin:
			utils.showTextDialog(""
					+ brand.getString(13), PRODUCT_NAME,
					"Benefits");
			break;

		case R.id.product_lin:
			utils.showTextDialog(""
					+ brand.getString(7), PRODUCT_NAME,
					"Description");
			break;

		case R.id.imageView1:
			// The zoom dialog uses bg_resources at the same PRODUCT_ID - 1 index as the header
			// image, with column 3 as its extra text.
			utils.ImageZoomDialog(ResourcesCompat.getDrawable(
					getResources(), utils.bg_resources[PRODUCT_ID - 1],
					null), PRODUCT_NAME, brand.getString(3), true);

			break;

		case R.id.linear_action:
			utils.showTextDialog("" + brand.getString(12),
					PRODUCT_NAME,
					("Mode Of Action").trim());
			break;

		case R.id.img_action:
			utils.showTextDialog("" + brand.getString(12),
					PRODUCT_NAME, ("Mode Of Action").trim());
			break;

		case R.id.txtaction:
			utils.showTextDialog("" + brand.getString(12),
					PRODUCT_NAME, ("Mode Of Action").trim());
			break;

		case R.id.chemical_class:
			getChemicalClass();
			break;
		case R.id.lin_chemical_class:
			getChemicalClass();
			break;

		// formulation
		case R.id.lin_formulation:
			getFormulation();
			break;
		case R.id.formulation:
			getFormulation();
			break;

		case R.id.img_video:
			// Video is offered only for products named double or hitweed, ignoring case; every
			// other product gets a toast.
			if (PRODUCT_NAME.equalsIgnoreCase("double")
					|| PRODUCT_NAME.equalsIgnoreCase("hitweed")) {

				showVideoOption(PRODUCT_NAME);

			} else {
				utils.setToast(0.0,
						"We are Sorry,Video is available only for Double & Hitweed");
			}
			break;

		case R.id.txtvideo:
			if (PRODUCT_NAME.equalsIgnoreCase("double")
					|| PRODUCT_NAME.equalsIgnoreCase("hitweed")) {
				showVideoOption(PRODUCT_NAME);

			} else {
				utils.setToast(0.0,
						"We are Sorry,Video is available only for Double & Hitweed");
			}
			break;

		case R.id.linear_video:
			if (PRODUCT_NAME.equalsIgnoreCase("double")
					|| PRODUCT_NAME.equalsIgnoreCase("hitweed")) {

				showVideoOption(PRODUCT_NAME);

			} else {
				utils.setToast(0.0,
						"We are Sorry,VIDEO for only Double & Hitweed is available");
			}
			break;

		case R.id.linear_usage:
			// The usage list is shown only when dosage rows exist; with none, the visibility of
			// both layouts is left unchanged.
			setUsageFocus();

			if (prductDosage.size() > 0) {
				linear_dosage.setVisibility(View.GONE);
				subroot.setVisibility(View.VISIBLE);
			}

			break;

		case R.id.usage_or_weed:
			setUsageFocus();
			if (prductDosage.size() > 0) {
				linear_dosage.setVisibility(View.GONE);
				subroot.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.order:
			// Builds a new enquiry dialog on every tap from the two_option layout and hides its
			// third row. The dialog field is shared with showVideoOption, and each listener
			// dismisses it first.
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.two_option);
			dialog.setTitle(PRODUCT_NAME);
			dialog.setCancelable(true);

			LinearLayout lin_three = (LinearLayout) dialog
					.findViewById(R.id.lin_three);
			lin_three.setVisibility(View.GONE);
			ImageView img_opt_two = (ImageView) dialog
					.findViewById(R.id.img_opt_two);
			ImageView img_opt_one = (ImageView) dialog
					.findViewById(R.id.img_opt_one);
			ImageView img_opt_three = (ImageView) dialog
					.findViewById(R.id.img_opt_three);
			ImageView back = (ImageView) dialog.findViewById(R.id.back);
			TextView label = (TextView) dialog.findViewById(R.id.label);
			label.setText(PRODUCT_NAME + " Enquiry");

			Button opt_one = (Button) dialog.findViewById(R.id.opt_one);
			Button opt_two = (Button) dialog.findViewById(R.id.opt_two);
			Button opt_three = (Button) dialog.findViewById(R.id.opt_three);

			img_opt_two.setImageDrawable(ResourcesCompat.getDrawable(
					getResources(), R.drawable.cart_email_icon, null));
			img_opt_one.setImageDrawable(ResourcesCompat.getDrawable(
					getResources(), R.drawable.call_back_service, null));
			img_opt_three.setImageDrawable(ResourcesCompat.getDrawable(
					getResources(), R.drawable.cart_call_icon, null));

			opt_three.setText("CALL US");
			opt_two.setText("EMAIL");
			opt_one.setText("CALL BACK SERVICE");

			// The email enquiry needs a network. The body is filled from the stored profile values
			// Name, Address, City, District, State, Pincode and Phone, and missing keys read as
			// empty strings.
			opt_two.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (utils.isNetworkAvailable()) {

						try {

							Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.setType("vnd.android.cursor.dir/email");
							String to[] = { "enquiry@company.example" };
							emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
							emailIntent
									.putExtra(
											Intent.EXTRA_SUBJECT,
											"'"+ PRODUCT_NAME
													+ "' Product Enquiry");
							emailIntent
									.putExtra(
											Intent.EXTRA_TEXT,


											"Hello,\n\n I came across the product details on your App and I am interested in buying '"													+ PRODUCT_NAME
													+ "',\n\n"
													+ "Pack Size:\n"
													+ "Quantity:\n\n"
													+ " I would request if you could send me detailed information regarding this product."
													+ "\n\n" + "I hope you will consider my request and come back with a reply."
													+ "\n\n" + "My Name- "	+ sp.getString("Name", "")
													+ "\nAddress- "+ sp.getString("Address", "")
													+ "\nCity- "+ sp.getString("City", "")
													+ "\nDistrict- "+ sp.getString("District", "")
													+ "\nState- "+ sp.getString("State", "")
													+ "\nPin code- "+ sp.getString("Pincode","")
													+ "\nPhone number- "+ sp.getString("Phone","")
													+ "\n\nThanks & Regards" + "\nYours sincerely"
													+ "\n"
													+ sp.getString("Name", "")
															.substring(0, 1)
															.toUpperCase()
													+ sp.getString("Name", "")
															.substring(1));

							// The chooser lets the user pick a mail app. The toast asks for
							// quantity and pack size because the body leaves those lines blank.
							startActivity(Intent.createChooser(emailIntent,
									"Product Order Enquiry"));

							utils.setToast(0.0,
									"Please Mention Quantity & Pack Size of Product in Mail");
						} catch (Exception e) {

						}
					} else
						utils.setdialog(context, "No Internet Connection",
								"Please Connect to Internet");
				}
			});

			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// The call-back request runs only when a network is available; otherwise a
			// no-connection dialog is shown.
			opt_one.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (utils.isNetworkAvailable()) {

						new CallBackServiceRequest().execute();
					} else
						utils.setdialog(context,
								"No Internet Connection",
								"Please Connect to Internet");
				}
			});

			// ACTION_CALL places the call directly instead of opening the dialer, which requires
			// the CALL_PHONE permission.
			opt_three.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:000 00000000"));
					startActivity(callIntent);
				}
			});
			dialog.show();

			break;

		case R.id.share:

			// Utils builds the share intent from the product name, and it is wrapped in a new
			// Intent before starting.
			Intent intent = new Intent(utils.createShareIntent(PRODUCT_NAME));
			startActivity(intent);
			break;

		case R.id.btn1:
			utils.showTextDialog("" + brand.getString(11),
					PRODUCT_NAME, btn1.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	/**
	 * Opens DosageTable with BRAND, the product name, and the trimmed business and product
	 * category columns of brand.
	 */
	private void callDosageTabel() {
		Intent data = new Intent(context, DosageTable.class);
		data.putExtra("BRAND", BRAND);
		data.putExtra("PRODUCT_NAME", PRODUCT_NAME);
		data.putExtra("BUSINESS_CATAGORY", brand.getString(2).trim());
		data.putExtra("PRODUCT_CATAGORY", brand.getString(3).trim());
		startActivity(data);

	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			if (pd != null)
				pd.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	private void setDosageFocus() {
		usage_or_weed.setTextColor(Color.parseColor("#81C33F"));
		usage_or_weed.setBackgroundColor(Color.parseColor("#FFFFFF"));
	}

	/**
	 * Highlights the usage tab with white text on the green button background.
	 */
	private void setUsageFocus() {
		usage_or_weed.setTextColor(Color.parseColor("#FFFFFF"));
		usage_or_weed.setBackgroundResource(R.drawable.green_button);
	}

	/**
	 * Shows a video choice dialog using the shared dialog field. The parameter hides the field of
	 * the same name and is final so that the listeners can read it.
	 */
	private void showVideoOption(final String PRODUCT_NAME) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.two_option);
		dialog.setTitle(PRODUCT_NAME);
		dialog.setCancelable(true);

		ImageView img_opt_one = (ImageView) dialog
				.findViewById(R.id.img_opt_one);

		ImageView img_opt_two = (ImageView) dialog
				.findViewById(R.id.img_opt_two);

		img_opt_one.setImageDrawable(ResourcesCompat.getDrawable(
				getResources(), R.drawable.online_video, null));
		img_opt_two.setImageDrawable(ResourcesCompat.getDrawable(
				getResources(), R.drawable.offline_video, null));

		ImageView close = (ImageView) dialog.findViewById(R.id.back);
		TextView label = (TextView) dialog.findViewById(R.id.label);
		label.setText("Video");
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// opt_two is labelled Promo and opt_one You Tube.
		Button promo = (Button) dialog.findViewById(R.id.opt_two);
		Button youtube = (Button) dialog.findViewById(R.id.opt_one);
		promo.setText("Promo");
		youtube.setText("You Tube");
		youtube.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// YouTube needs a network and a product named double or hitweed; it receives only
				// PRODUCT_ID.
				if (utils.isNetworkAvailable()) {
					if (PRODUCT_NAME.equalsIgnoreCase("double")
							|| PRODUCT_NAME.equalsIgnoreCase("hitweed")) {
						Intent intent = new Intent(context, YouTube.class);
						intent.putExtra("PRODUCT_ID", PRODUCT_ID);
						startActivity(intent);
					} else {

						utils.setToast(
								0.0,
								"We are Sorry,YouTube Video for only Double & Hitweed is available");
					}

				} else
					utils.setdialog(context,
							"No Internet Connection",
							"Please Connect to Internet");
			}
		});

		promo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

				// The offline promo video exists only for double; every other name gets a toast
				// naming the product.
				if (PRODUCT_NAME.equalsIgnoreCase("double")) {
					Intent data = new Intent(context, PromoVideo.class);
					data.putExtra("PRODUCT_NAME", PRODUCT_NAME);
					startActivity(data);
				} else {
					utils.setToast(0.0, "We are Sorry Offline Video for "
							+ PRODUCT_NAME + " is not available");
				}
			}
		});
		dialog.show();
	}

	/**
	 * Opens the same agri-inputs page in a browser for every product.
	 */
	private void getProductWebsite() {
		String url = "http://www.company.example/agri-inputs.aspx";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * Promos receives the product id and name, with SLIDE_TYPE set to PROMO.
	 */
	private void getPromo() {
		Intent data = new Intent(context, Promos.class);
		data.putExtra("PRODUCT_ID", PRODUCT_ID);
		data.putExtra("SLIDE_TYPE", "PROMO");
		data.putExtra("PRODUCT_NAME", PRODUCT_NAME);
		startActivity(data);
	}

	/**
	 * When online, searches the chemical class through utils.QueryGoogle. The text comes from the
	 * TextView, so the HTML markup is already gone and only the plain value is searched.
	 */
	public void getChemicalClass() {
		if (utils.isNetworkAvailable()) {
			String str_chemical_class = chemical_class.getText().toString().trim();
			utils.QueryGoogle(str_chemical_class, context);
		} else {
			utils.setToast(
							0.0,
							"Please Connect to Internet to know about "
									+ chemical_class.getText().toString().trim());
		}

	}

	/**
	 * Same as getChemicalClass, but for the formulation text.
	 */
	public void getFormulation() {
		if (utils.isNetworkAvailable()) {
			String str_formulation = formulation.getText().toString().trim();
			utils.QueryGoogle(str_formulation, context);
		} else {
			utils.setToast(
							0.0,
							"Please Connect to Internet to know about "
									+ formulation.getText().toString().trim());
		}
	}

	/**
	 * Sends the call-back request as a SOAP call off the main thread. doInBackground returns the
	 * response's string form, or null if anything failed, and onPostExecute turns that into a
	 * toast or a dialog.
	 */
	private class CallBackServiceRequest extends
			AsyncTask<Void, String, String> {

		long currentTime;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Stored in the activity field pd so that onStop can also dismiss it; it cannot be
			// cancelled while the request runs.
			pd = new ProgressDialog(context);
			pd.setTitle("Please Wait..");
			pd.setMessage("Request of Call back service.");
			pd.setIndeterminateDrawable(getResources().getDrawable(
					R.drawable.progress_dialog_anim));
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			String response = null;

			try {

				currentTime = System.currentTimeMillis();
				// Calls InsertProduct_Callback with the product name and the stored Phone and
				// User_ID; a missing preference is sent as an empty string.
				SoapObject request = new SoapObject(utils.NAME_SPACE,
						"InsertProduct_Callback");
				request.addProperty("callback_product_name", PRODUCT_NAME);
				request.addProperty("callback_user_contact_no",
						sp.getString("Phone", ""));
				request.addProperty("callback_user_id",
						sp.getString("User_ID", ""));

				SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(
						org.ksoap2.SoapEnvelope.VER11);
				envelop.setOutputSoapObject(request);
				// dotNet set to true makes ksoap2 serialize the request in the form that .NET
				// services expect.
				envelop.dotNet = true;
				HttpTransportSE transport = new HttpTransportSE(utils.URL
						+ "InsertProduct_Callback");

				transport.call(utils.SOAP_ACTION + "InsertProduct_Callback",
						envelop);
				// Any exception, including a failed cast of bodyIn, is caught here and leaves
				// response null.
				SoapObject result = (SoapObject) envelop.bodyIn;
				response = result.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			pd.dismiss();
			// Null means doInBackground caught an exception; it gets the same failure toast as a
			// false answer.
			if (s != null) {
				// Takes the text after the first '=' and removes the semicolons. For a string such
				// as X{Result=false; } the checked part is "false }", which counts as failure.
				String check = s.split("=")[1].replace(";", "");

				if (check.contains("false")) {
					Toast.makeText(
							context,
							"due to some reason Initialization for Request of Call back service failed\nPlease try again",
							Toast.LENGTH_LONG).show();
				} else {

					JSONObject jsonObj = new JSONObject();
					JSONArray jarr = new JSONArray();

					try {
						jarr = new JSONArray(s);
						jsonObj = new JSONObject(s);

					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					s.split("=")[1].replace(";", "");
					// Any answer without "false" shows the thank-you dialog.
					utils.setdialog(context,
									"Thank you, for Your Call Back Request",
									"We will get back to you very Shortly");
				}
			} else
				Toast.makeText(
						context,
						"due to some reason Initialization for Request of Call back service failed\nPlease try again",
						Toast.LENGTH_LONG).show();
		}
	}
}
