/*
 * Shows the three product categories of the business category passed in the launching intent, with
 * a swipeable, auto-flipping banner above them. onCreate reads the extras and fills
 * productdetailsone, productdetailstwo and productdetailsthree from the database through getCount,
 * and those list sizes become the label counts. A tap on a category's row, label or image goes
 * through onClick to setTypeOne, setTypeTwo or setTypeThree. That method stops the banner, sets
 * PRODUCT_CATAGORY and calls setproducts, which sorts the list filled earlier and opens
 * ProductFragment with it. onRestart resumes the banner when the user comes back.
 */
package fragments;

import adaptor.AdaptorBrandName;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.ProductDetailsModel;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class CategoryOnly extends BaseActivity implements
		TabHost.OnTabChangeListener, View.OnClickListener {
	/**
	 * A fling counts as a swipe only if it travels more than 120 pixels horizontally and its
	 * horizontal speed is above 200 pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Static, so it holds the tab host of whichever instance ran onCreate last.
	 */
	public static TabHost mTabHost;
	private EditText search;
	/**
	 * These lists are replaced from the extras only when the intent carries SEARCH, and
	 * setproducts forwards them under the same condition.
	 */
	private ArrayList<String> STRING_ARRAY = new ArrayList<String>();
	private ArrayList<String> SEARCH = new ArrayList<String>();
	private ViewFlipper mViewFlipper;
	/**
	 * Receives every touch from the flipper's touch listener and turns horizontal flings into
	 * onFling calls.
	 */
	private final GestureDetector detector = new GestureDetector(
			new SwipeGestureDetector());
	private Button play;
	private Button stop;
	private ImageView label_image_one, label_image_two, label_image_three;
	private String BUSINESS_CATAGORY, PRODUCT_CATAGORY;
	private Bundle bundle;
	/**
	 * Set from the sizes of the three lists in onCreate, shown in the labels, and sent on as
	 * COUNT.
	 */
	int countOne, countTwo, countThree;
	private int type = 0;
	private Utils utils;
	Typeface typeface, typefacebold;
	private String BUSINESS;
	public String TAG = "CategoryOnly";
	public String allBrandName = "";
	private ArrayList<ProductDetailsModel> allproductdetails = new ArrayList<ProductDetailsModel>();
	private ArrayList<ProductDetailsModel> copyallproductdetails = new ArrayList<ProductDetailsModel>();
	private ArrayList<String[]> allproduct = new ArrayList<String[]>();
	private ArrayList<String> categoryList = new ArrayList<String>();
	private ArrayList<String> copycategoryList = new ArrayList<String>();
	private AdaptorBrandName acf = null;
	private AdaptorBrandName copyacf = null;
	/**
	 * Filled by getCount in onCreate and reused unchanged at click time; one, two and three match
	 * label_one, label_two and label_three.
	 */
	private ArrayList<ProductDetailsModel> productdetailsone = new ArrayList<ProductDetailsModel>();
	private ArrayList<ProductDetailsModel> productdetailstwo = new ArrayList<ProductDetailsModel>();
	private ArrayList<ProductDetailsModel> productdetailsthree = new ArrayList<ProductDetailsModel>();
	private int TYPE = 0;

	public MyDatabase md;
	private Button button1,button2;
	private LinearLayout lin1,lin2,lin3;
	private TextView label_one,label_two,label_three;
	private View.OnClickListener clicklin1,clicklin2,clicklin3;
	
	private int textlength;
	private Context context;
	
	public CategoryOnly() {
		super();
	}

	/**
	 * Wraps res in a new ImageView as its background and appends it to the flipper, so the call
	 * order sets the slide order. If an image fails to load with OutOfMemoryError, that slide is
	 * skipped and later calls still add theirs.
	 */
	private void setFlipperImage(int res) {

		try {
			
			Runtime.getRuntime().gc();
			ImageView image = new ImageView(context);
			image.setBackgroundResource(res);
			mViewFlipper.addView(image);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds a tab whose indicator comes from createTabView and whose factory always returns the
	 * same given view.
	 */
	private void setupTab(final View view, final String tag) {
		View tabview = createTabView(mTabHost.getContext(), tag);
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabview)
				.setContent(new TabHost.TabContentFactory() {
					public View createTabContent(String tag) {
						return view;
					}
				});
		mTabHost.addTab(tabSpec);

	}

	/**
	 * Inflates tabs_bg with no parent and writes text into its tabsText view.
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);
		context = this;
		md = new MyDatabase(context);
		bundle = getIntent().getExtras();
		utils=new Utils(context);
		typeface=utils.SetTypeFace(context);
		typefacebold=utils.SetTypeFaceBold(context);
   		// The extras are optional here, but BUSINESS_CATAGORY is read unconditionally below.
   		if (bundle != null) {
			PRODUCT_CATAGORY = bundle.getString("PRODUCT_CATAGORY");
			BUSINESS_CATAGORY = bundle.getString("BUSINESS_CATAGORY");
			if (bundle.getStringArrayList("SEARCH") != null) {
				STRING_ARRAY = bundle.getStringArrayList("STRING_ARRAY");
				SEARCH = bundle.getStringArrayList("SEARCH");
			}
		}
		// Exact, case-sensitive match; any other value selects the second category set. The
		// setType methods compare ignoring case.
		if (BUSINESS_CATAGORY.equals("Crop Protection Chemicals (CPC)")) {
			countOne = getCount("Herbicides", productdetailsone).size();
			countTwo = getCount("Fungicides", productdetailstwo).size();
			countThree = getCount("Insecticides", productdetailsthree).size();
		} else {
			countOne = getCount("Triacontanols", productdetailsone).size();
			countTwo = getCount("Homobrassinolides (HBR)",
					productdetailstwo).size();
			countThree = getCount("Forchlorfenuron (CPPU)",
					productdetailsthree).size();
		}

 		// setup() must run before any addTab call on a TabHost found by id.
 		mTabHost = (TabHost)findViewById(android.R.id.tabhost);
		mTabHost.setup();

		TabHost.TabSpec tabSpec = mTabHost.newTabSpec("category");
 		lin1 = (LinearLayout) findViewById(R.id.lin1); 
		lin2 = (LinearLayout) findViewById(R.id.lin2); 
		lin3 = (LinearLayout) findViewById(R.id.lin3); 
 		label_one = (TextView) findViewById(R.id.label_one);
		label_two = (TextView) findViewById(R.id.label_two);
 		label_three = (TextView) findViewById(R.id.label_three);
 		mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
		label_image_one = (ImageView) this.findViewById(R.id.label_image_one);
		label_image_two = (ImageView) this.findViewById(R.id.label_image_two);
		label_image_three = (ImageView) this
				.findViewById(R.id.label_image_three);

		if (BUSINESS_CATAGORY.equals("Crop Protection Chemicals (CPC)")) {
			label_one.setText("HERBICIDES\n" + countOne + " Products");
			label_two.setText("FUNGICIDES\n" + countTwo + " Products");
			label_three.setText("INSECTICIDES\n" + countThree + " Products");

			label_image_one.setImageDrawable(ResourcesCompat.getDrawable(
					context.getResources(), R.drawable.qs_weeds_large, null));
			label_image_two.setImageDrawable(ResourcesCompat.getDrawable(
					context.getResources(), R.drawable.qs_dieases_large, null));
			label_image_three.setImageDrawable(ResourcesCompat.getDrawable(
					context.getResources(), R.drawable.qs_insects_large, null));
			// Adds four banners in the order one, three, two, four.
			for (int i = 0; i < 4; i++) {
				if (i == 0)
					setFlipperImage(R.drawable.cpc_banner_one);
				if (i == 1)
					setFlipperImage(R.drawable.cpc_banner_three);
				if (i == 2)
					setFlipperImage(R.drawable.cpc_banner_two);
				if (i == 3)
					setFlipperImage(R.drawable.cpc_banner_four);
			}
			BUSINESS = "CPC";

		} else {
			label_one.setText("TRIACONTANOLS\n" + countOne + " Products");
			label_two.setText("HOMOBRASSINOLIDES (HBR)\n" + countTwo
					+ " Products");
			label_three.setText("FORCHLORFENURON (CPPU)\n" + countThree
					+ " Products");
			// Adds three banners in order.
			for (int i = 0; i < 3; i++) {
				if (i == 0)
					setFlipperImage(R.drawable.pgr_banner_one);
				if (i == 1)
					setFlipperImage(R.drawable.pgr_banner_two);
				if (i == 2)
					setFlipperImage(R.drawable.pgr_banner_three);
			}
			BUSINESS = "PGR";
		}

 
		tabSpec.setIndicator("CATEGORY - " + BUSINESS,
				getResources().getDrawable(R.drawable.product_ontouch));

		tabSpec.setContent(new DummyTabContent(context));
		mTabHost.addTab(tabSpec);
		 
		label_one.setOnClickListener(this);
		label_two.setOnClickListener(this);
		label_three.setOnClickListener(this);
		
		label_image_one.setOnClickListener(this);
		label_image_two.setOnClickListener(this);
		label_image_three.setOnClickListener(this); 
		lin1.setOnClickListener(this); 
		lin2.setOnClickListener(this); 
		lin3.setOnClickListener(this); 
		
 		// Returning true consumes every touch, so the detector sees the whole gesture from down to
 		// up, which it needs to report a fling.
 		mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				detector.onTouchEvent(event);

				return true;
			}
		});
		play = (Button) this.findViewById(R.id.play);
		stop = (Button) this.findViewById(R.id.stop);

		play.setOnClickListener(this);
		stop.setOnClickListener(this);
 
		// Starts with a 1000 ms interval; the play button uses the R.integer.maximum resource
		// instead.
		mViewFlipper.setAutoStart(true);
		mViewFlipper.setFlipInterval(1000);
		mViewFlipper.startFlipping();
		mAnimationListener = new animationListener();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("CATEGORY");
		setUpNavView();
		
	}

	

	
	/**
	 * Clears productdetails and refills it with one model per row whose PRODUCT_CATEGORY equals
	 * MATCHNAME, then returns the same list so callers can take size(). Columns 0 to 13 are read
	 * by position, so the query's column order must match the constructor's parameters. A null or
	 * empty cursor leaves the list empty, which gives a count of 0.
	 */
	ArrayList<ProductDetailsModel> getCount(String MATCHNAME,ArrayList<ProductDetailsModel> productdetails) {
		productdetails.clear();
		Cursor cursor = md.SingleColumnEquals(md.Product_Table, "PRODUCT_CATEGORY", MATCHNAME,
				"Brand_Name");
		if (cursor != null && cursor.moveToFirst()) {
			do {
				ProductDetailsModel pd = new ProductDetailsModel(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11),cursor.getString(12),cursor.getString(13));
				productdetails.add(pd);
			} while (cursor.moveToNext()); 
			}
		if (cursor != null) cursor.close();
		return productdetails;
	}
	
	

	public void onTabChanged(String tabId) {

	}
 
	/**
	 * Sorts the list in place by Brand_NAME using case-sensitive String.compareTo, so "Zeta" sorts
	 * before "alpha". It then hands the list to ProductFragment. The caller must set
	 * PRODUCT_CATAGORY first. The count parameter is sent as COUNT.
	 */
	private void setproducts(int count, final ArrayList<ProductDetailsModel> productdetailsarray) {
		Collections.sort(productdetailsarray, new Comparator<ProductDetailsModel>() {  
		  	   @Override
		  	   public int compare(ProductDetailsModel first, ProductDetailsModel second) {
		   		    String s1 = first.Brand_NAME.toString();
		  	    	String s2 = second.Brand_NAME.toString();
		  	    	
		  	    	return s1.compareTo(s2);
		  	   }

		  	});
		// Requests a collection before the sorted list is put into the intent.
		Runtime.getRuntime().gc();
   		Intent data = new Intent(context, ProductFragment.class);
		data.putExtra("SERIALIZABLE_ARRAY", productdetailsarray);
		data.putExtra("PRODUCT_CATAGORY", PRODUCT_CATAGORY);
		data.putExtra("BUSINESS_CATAGORY", BUSINESS_CATAGORY);
		data.putExtra("COUNT", count);
		
		// Reads the launching extras again, so search lists pass through only when they arrived
		// with the intent.
		if (bundle.getStringArrayList("SEARCH") != null) {
			data.putStringArrayListExtra("STRING_ARRAY", STRING_ARRAY);
			data.putStringArrayListExtra("SEARCH", SEARCH);
		
		}
		startActivity(data);
 	}

	/**
	 * Every callback is empty; an instance is attached to the flipper's in-animation on each
	 * swipe.
	 */
	private class animationListener implements Animation.AnimationListener {
		public animationListener() {
		}

		public void onAnimationEnd(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {

		}
	}

	/**
	 * Routes by view id. A category's row, label and image all open the same category, and
	 * txt_product_segment and linear_product_segment also open category one.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play:

			mViewFlipper.setAutoStart(true);
			mViewFlipper.setFlipInterval(context.getResources().getInteger(
					R.integer.maximum));
			mViewFlipper.startFlipping();

			break;
		case R.id.stop:
			mViewFlipper.stopFlipping();
			break;
		 
		case R.id.lin1:
			setTypeOne(countOne); 
			break;
			
		case R.id.txt_product_segment:
			setTypeOne(countOne); 
			break;
		 
		case R.id.lin2:
			setTypeTwo(countTwo); 
			break;
			
		case R.id.lin3:
			setTypeThree(countThree);
			break;
 		case R.id.label_one:
			setTypeOne(countOne); 
			break;
		case R.id.label_two:
			setTypeTwo(countTwo); 
			break;
		case R.id.label_three:
			setTypeThree(countThree);
			break;
		
		case R.id.label_image_one:
			setTypeOne(countOne); 
			break;
		case R.id.label_image_two:
			setTypeTwo(countTwo); 
			break;
		case R.id.label_image_three:
			setTypeThree(countThree);
			break;
		case R.id.linear_product_segment:
			setTypeOne(countOne); 
			break;
		 
		}
	}
 
	/**
	 * Stops the banner, records TYPE 3, chooses the third category name for the business (compared
	 * ignoring case), then opens the third list with its count.
	 */
	private void setTypeThree(int countThree) {
		mViewFlipper.stopFlipping();
		TYPE = 3;
 		if (BUSINESS_CATAGORY
				.equalsIgnoreCase("Crop Protection Chemicals (CPC)")) {
			PRODUCT_CATAGORY = "Insecticides";
		} else {
			PRODUCT_CATAGORY = "Forchlorfenuron (CPPU)";
		}
		setproducts(countThree, productdetailsthree);
	}
 

	/**
	 * Same steps as setTypeThree for the second category and list.
	 */
	private void setTypeTwo(int countTwo) {
		mViewFlipper.stopFlipping();
		TYPE = 2;
 		if (BUSINESS_CATAGORY
				.equalsIgnoreCase("Crop Protection Chemicals (CPC)")) {
			PRODUCT_CATAGORY = "Fungicides";
		} else {
			PRODUCT_CATAGORY = "Homobrassinolides (HBR)";
		}
		setproducts(countTwo, productdetailstwo);
	}
 

	/**
	 * Same steps for the first category. The parameter shadows the field but carries the same
	 * value from onClick.
	 */
	private void setTypeOne(int countOne) {
		mViewFlipper.stopFlipping();
		TYPE = 1;
 		if (BUSINESS_CATAGORY
				.equalsIgnoreCase("Crop Protection Chemicals (CPC)")) {
			PRODUCT_CATAGORY = "Herbicides";
		} else {
			PRODUCT_CATAGORY = "Triacontanols";
		}
		setproducts(countOne, productdetailsone);
	}

	/**
	 * setType methods stop the flipper before leaving, so it restarts here when the user returns
	 * from the product screen.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (!mViewFlipper.isFlipping()) {
			mViewFlipper.startFlipping();
		}

	}
 
	class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// For example, a fling from x=500 to x=300 at velocityX -800 travels 200 > 120 with
			// speed 800 > 200, so showNext runs. Vertical movement and velocityY are ignored, and
			// any exception leaves the fling unhandled (false).
			try {
				// right to left swipe . . .
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
						mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
						mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
						mViewFlipper.showNext(); 
					return true;
				}
				// left to right swipe . . .
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
						mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
						mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);					
						mViewFlipper.showPrevious(); 
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Assigned in onCreate, before the user can fling.
	 */
	private animationListener mAnimationListener;
}
