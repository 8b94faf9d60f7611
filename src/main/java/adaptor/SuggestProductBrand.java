/*
 * Adapts two parallel string lists into suggestion rows: each row shows an item from the first
 * list and, as an underlined link, the product string at the same index of the second. Tapping
 * anywhere in a row passes that product string to Click, which looks it up as a brand name in the
 * product table through MyDatabase. A found row yields a product id and category, which are sent
 * as extras to the ProductDetails activity; no match shows a toast instead. The two lists must be
 * index-aligned, because each row reads both with the same position.
 */
package adaptor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fragments.ProductDetails;

import java.util.ArrayList;

import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class SuggestProductBrand extends ArrayAdapter<String> {
	LayoutInflater inflator;
	ArrayList<String> itemData, productsitem;
	private String BUSINESS_CATAGORY;
	private String ProductKey;
	private MyDatabase md;
	private Context mContext;
	private String TAG = "SuggestProductBrand";
	private Utils utils;
	private ArrayList<String> searchResultFor = new ArrayList<String>();
	private ArrayList<String> productsFound = new ArrayList<String>();
	private ArrayList<String> searchProducts = new ArrayList<String>();
	private FragmentActivity fragmentActivityInstance;

	public SuggestProductBrand(Context context, int layoutResourceId,
			ArrayList<String> items, ArrayList<String> products,
			FragmentActivity fragmentActivity) {
		super(context, R.layout.suggestion_row, items);
		inflator = LayoutInflater.from(context);
		itemData = items;
		mContext = context;
		md = new MyDatabase(context);
		utils = new Utils(mContext);
		productsitem = products;
		this.fragmentActivityInstance = fragmentActivity;

	}

	/**
	 * Reuses a recycled row when one is given, reading its cached views from the tag instead of
	 * searching the layout again. Click listeners are set on every call, not only at inflation,
	 * because a recycled row may have shown a different position before.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {

			convertView = inflator.inflate(R.layout.suggestion_row, parent,
					false);
			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.count);
			holder.text1.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dot_bullet, 0, 0, 0);
			holder.list_row = (LinearLayout) convertView
					.findViewById(R.id.list_row);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String Product;
		// If the second list is shorter than the first, get throws here; the catch keeps the row,
		// with text2 still holding whatever the recycled view showed before.
		try {
			holder.text1.setText("   " + itemData.get(position));
			Product = productsitem.get(position) + "   ";

			holder.text2.setText(
					Html.fromHtml("<b><u><font color=\"#3F51B5" + "\">"
							+ Product + "</font>"));

		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		holder.text1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Click(productsitem.get(position));
			}
		});
		holder.text2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Click(productsitem.get(position));
			}
		});
		holder.list_row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Click(productsitem.get(position));
			}
		});
		return convertView;
	}

	/**
	 * Runs on each tap. The brand lookup sets BUSINESS_CATAGORY as a side effect, so callProduct
	 * must run before callFragment reads that field.
	 */
	private void Click(String brand) {
		Bundle data = new Bundle();
		FragmentManager fragmentManager = fragmentActivityInstance
				.getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setCustomAnimations(R.anim.pull_in_from_right,
				R.anim.pull_out_to_left, R.anim.pull_in_from_left,
				R.anim.pull_out_to_right);
		ft.addToBackStack(null);
		Runtime.getRuntime().gc();


		Log.e(TAG, brand + " " + TAG);
		int index = callProduct(brand);
		callFragment(data,ft,brand,index);
	}
	// Looks up the product id for the given brand name; 0 if none is found
	private int callProduct(String brand) {
		int index =0;

		Cursor cursor = md.SingleColumnEquals(md.Product_Table, "Brand_Name",brand, "Brand_Name");
		if(cursor != null && (cursor.moveToFirst()))
		{
			// Column 0 of the first matching row is parsed as the product id and column 2 is taken
			// as the category; a non-numeric id makes Integer.valueOf throw.
			index= Integer.valueOf(cursor.getString(0));
			BUSINESS_CATAGORY = cursor.getString(2);
		}
		if (cursor != null) {
			cursor.close();
		}

		return index;

	}
	private void callFragment(Bundle data, FragmentTransaction ft,String trim_name,int index) {
		Runtime.getRuntime().gc();
		Intent i = new Intent(mContext,ProductDetails.class);
		i.putExtra("CATAGORY",BUSINESS_CATAGORY);
		i.putExtra("PRODUCT_ID",index);
		i.putExtra("BRAND",trim_name);
		// An id above zero means a row was found. For example, a brand whose row holds id 12 opens
		// ProductDetails with PRODUCT_ID 12, while an unmatched brand keeps the initial 0 and only
		// gets the toast.
		if(index>0){
			mContext.startActivity(i);
		}
		else{
			utils.setToast(0,trim_name+" Shortly Coming new Product");
		}
	}


	/**
	 * Holds the row's views, found once at inflation, so recycled rows can skip findViewById.
	 */
	class ViewHolder {
		LinearLayout list_row;
		TextView text1;
		ImageView image1;
		TextView text2;
		TextView text3;
		TextView text4;
	}

	
}
