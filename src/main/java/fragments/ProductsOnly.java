/*
 * Hosts a single tab whose label is derived from the business category passed in. When the tab
 * host reports a tab change, it forwards the product category, the business category and any
 * search lists to ProductFragment. The extras are read once in onCreate and reused by
 * onTabChanged, which reads the bundle field again for its SEARCH check.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

public class ProductsOnly extends BaseActivity implements TabHost.OnTabChangeListener {
	/**
	 * Static, so the tab host is reachable through the class rather than an instance.
	 */
	public static TabHost mTabHost;
	private String PRODUCT_CATAGORY, BUSINESS_CATAGORY;
	private Context context;
	private Bundle bundle;
	private ArrayList<String> STRING_ARRAY = new ArrayList<>();
	private ArrayList<String> SEARCH = new ArrayList<>();

	/**
	 * Adds a tab whose indicator is the inflated tabs_bg view and whose content is always the
	 * given view.
	 */
	private void setupTab(final View view, final String tag) {
		View tabview = createTabView(mTabHost.getContext(), tag);
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabview)
				.setContent(new TabHost.TabContentFactory() {
					@Override
					public View createTabContent(String tag) {
						return view;
					}
				});
		mTabHost.addTab(tabSpec);
	}

	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cpc_category_products);
		context = this;
		bundle = getIntent().getExtras();
		if (bundle != null) {
			PRODUCT_CATAGORY = bundle.getString("PRODUCT_CATAGORY");
			BUSINESS_CATAGORY = bundle.getString("BUSINESS_CATAGORY");
			// Both lists are copied only when SEARCH is present, matching the check in
			// onTabChanged.
			if (bundle.getStringArrayList("SEARCH") != null) {
				STRING_ARRAY = bundle.getStringArrayList("STRING_ARRAY");
				SEARCH = bundle.getStringArrayList("SEARCH");
			}
		}
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
		// The listener is registered before the tab is added.
		mTabHost.setOnTabChangedListener(this);
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec("product");

		// Two long category names get shortened labels; any other category is shown as is.
		if (BUSINESS_CATAGORY.equals("Bio- Stimulants")) {
			tabSpec.setIndicator("PRODUCT" + " - " + "Bio Stimulants", getResources().getDrawable(R.drawable.about));
		} else if (BUSINESS_CATAGORY.equals("Organic Manure Mixtures (OMM)")) {
			tabSpec.setIndicator("PRODUCT" + " - " + "OMM", getResources().getDrawable(R.drawable.about));
		} else {
			tabSpec.setIndicator(BUSINESS_CATAGORY, getResources().getDrawable(R.drawable.about));
		}
		tabSpec.setContent(new DummyTabContent(context));
		mTabHost.addTab(tabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		FragmentManager fm = getSupportFragmentManager();
		CategoryFragment fragment = (CategoryFragment) fm.findFragmentByTag("category");
		fm.beginTransaction();
		Intent data = new Intent(context, ProductFragment.class);
		data.putExtra("PRODUCT_CATAGORY", PRODUCT_CATAGORY);
		data.putExtra("BUSINESS_CATAGORY", BUSINESS_CATAGORY);
		// The search lists go to ProductFragment only when SEARCH was supplied, and forwarding
		// SEARCH is also what sends that screen down its search path.
		if (bundle.getStringArrayList("SEARCH") != null) {
			data.putStringArrayListExtra("STRING_ARRAY", STRING_ARRAY);
			data.putStringArrayListExtra("SEARCH", SEARCH);
		}
		startActivity(data);
	}
}
