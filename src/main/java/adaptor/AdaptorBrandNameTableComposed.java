/*
 * Shows crop dosage rows. Each PrductDosage becomes a row with an underlined, upper-cased crop
 * name, an icon picked by matching the crop name against a fixed list, and three columns whose
 * meaning depends on the row's business category. Tapping the icon or the crop area calls
 * PullProducts, which asks MyDatabase for the products linked to that crop. PullProducts collects
 * their names and starts ProductFragment through an Intent carrying those names and a display
 * title. Row views are recycled through a ViewHolder stored in the view's tag, so every bind
 * resets the icon and columns before filling them.
 */
package adaptor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fragments.ProductFragment;

import java.util.ArrayList;

import model.PrductDosage;

import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class AdaptorBrandNameTableComposed extends ArrayAdapter<PrductDosage> {

	LayoutInflater inflator;
	ArrayList<PrductDosage> itemData;
	private Context mContext;
	private Utils utils;
	private String CATAGORY;
	/**
	 * Log tag used by PullProducts.
	 */
	private String TAG = "AdaptorBrandNameTableComposed";
	/**
	 * One database helper per adapter, created in the constructor and used only by the tap lookup
	 * in PullProducts.
	 */
	private MyDatabase md;	
	
	public AdaptorBrandNameTableComposed(Context context, int resource, ArrayList<PrductDosage> objects, String cATAGORY) {
		// The row layout passed to the superclass is the same one getView inflates.
		super(context, R.layout.table_listview_row, objects);
		this.inflator = LayoutInflater.from(context);
		this.itemData = objects;
		this.mContext=context;
		this.CATAGORY=cATAGORY;
		this.utils=new Utils(mContext);
		this.md=new MyDatabase(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// Lookups run only for a fresh view. The filled holder is then stored in the tag so later
		// binds of this view reuse it.
		if (convertView == null) {

			convertView = inflator.inflate(R.layout.table_listview_row,
					parent, false);

			holder.text1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.text2 = (TextView) convertView.findViewById(R.id.textView2);
			holder.text3 = (TextView) convertView.findViewById(R.id.textView3);
			holder.text4 = (TextView) convertView.findViewById(R.id.textView4);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.lin_crop = (LinearLayout) convertView.findViewById(R.id.lin_crop);
			try {
				// The blank icon is set when a row view is first inflated and again on every bind
				// below, so a recycled view drops the previous row's icon.
				holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.qs_blank, null));
			} catch (OutOfMemoryError e) {
				// Running out of memory while loading the blank icon is printed and ignored. The
				// view is still tagged and returned, and the bind below tries the icon again.
				e.printStackTrace();
			}

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position indexes itemData directly, the list handed to the superclass.
		final PrductDosage fileRow = itemData.get(position);
		// The crop name is upper-cased and wrapped in an underline tag and a blue font tag, with
		// one space before it inside the font tag. For example, wheat becomes a blue, underlined "
		// WHEAT". getCrop must not return null, since the value is upper-cased and trimmed without
		// a check.
		String values = "<u><font color=\"#4285f4\"> "
				+ fileRow.getCrop().toUpperCase() + "</font></u>";
		
		// Matching uses the trimmed name and ignores case. Every check runs independently, with no
		// else, so when several names share an icon a later match just sets the same drawable
		// again. A name that appears in no check keeps the blank icon.
		String cropName = fileRow.getCrop().trim();
		holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.qs_blank, null));
		// Only an exact match of the trimmed name counts. "Cotton " matches, but "cotton crop"
		// does not.
		if (cropName.equalsIgnoreCase("cotton")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cotton, null));

		}
		// Five spellings of rice map to the paddy icon here, and the next two checks add
		// "Transplanted Rice" and "paddy". The bracketed names must match their spacing and
		// punctuation exactly, so "Rice(nursery)" without the space keeps the blank icon.
		if (cropName.equalsIgnoreCase("Rice-(Transplanted & direct sown upland)") || cropName.equalsIgnoreCase("rice")
				|| cropName.equalsIgnoreCase("Rice (nursery)")
				|| cropName.equalsIgnoreCase("Rice (transplanted)")
				|| cropName
						.equalsIgnoreCase("Rice (direct seeded)")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.paddy, null));

		}
        if (cropName.equalsIgnoreCase("Transplanted Rice")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.paddy, null));

		}		
        if (cropName.equalsIgnoreCase("paddy")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.paddy, null));

		}
		if (cropName.equalsIgnoreCase("wheat")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.wheat, null));
		}

		if (cropName.equalsIgnoreCase("Cow Pea")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cow_pea, null));
		}

		if (cropName.equalsIgnoreCase("soybean")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.soyabean, null));
		}

		if (cropName.equalsIgnoreCase("grape")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.grape, null));
		}

		if (cropName.equalsIgnoreCase("groundnut")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.groundnut, null));
		}

		if (cropName.equalsIgnoreCase("Cauliflower")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cauliflower, null));
		}

		if (cropName.equalsIgnoreCase("Cabbage")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cabbage, null));
		}

		if (cropName.equalsIgnoreCase("Perennial")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.perennials, null));
		}

		if (cropName.equalsIgnoreCase("tea")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tea, null));
		}

		if (cropName.equalsIgnoreCase("pomegranate")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.pomegranate_icon, null));
		}

		if (cropName.equalsIgnoreCase("Annual flowering")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.annual, null));
		}

		// The period is part of the name, so "Hort fruit" without it keeps the blank icon.
		if (cropName.equalsIgnoreCase("Hort. fruit")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.raspberries, null));
		}

		if (cropName.equalsIgnoreCase("cardamom")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cardamom, null));
		}

		if (cropName.equalsIgnoreCase("Chilli")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.chilli, null));
		}

		if (cropName.equalsIgnoreCase("Brinjal")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.brinjal, null));
		}

		if (cropName.equalsIgnoreCase("Okra")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.okra, null));
		}

		if (cropName.equalsIgnoreCase("Tomato")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tomato, null));
		}

		if (cropName.equalsIgnoreCase("apple")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.apple, null));
		}
		if (cropName.equalsIgnoreCase("aquatic weeds")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.aquaticweeds, null));
		}

		if (cropName.equalsIgnoreCase("banana")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.banana, null));
		}
		if (cropName.equalsIgnoreCase("Bengal gram")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bengal_gram, null));
		}
		if (cropName.equalsIgnoreCase("Bottle gourd")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bottle_gourd, null));
		}
		if (cropName.equalsIgnoreCase("black gram")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.blackgram, null));
		}
		// Brinjal was already checked above, and okra is likewise checked twice. Both checks pass
		// for the same name and set the same drawable.
		if (cropName.equalsIgnoreCase("brinjal")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.brinjal, null));
		}		
		if (cropName.equalsIgnoreCase("citrus")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.citrus, null));
		}		
		if (cropName.equalsIgnoreCase("cucrbits")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cucrbits, null));
		}		
		if (cropName.equalsIgnoreCase("cucumber")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cucumber, null));
		}		
		if (cropName.equalsIgnoreCase("guava")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.guava, null));
		}			
		
		if (cropName.equalsIgnoreCase("jowar")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.jowar, null));
		}	
		
		if (cropName.equalsIgnoreCase("maize")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.maize, null));
		}
		if (cropName.equalsIgnoreCase("mango")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.mango, null));
		}		
		if (cropName.equalsIgnoreCase("okra")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.okra, null));
		}	
		if (cropName.equalsIgnoreCase("onion")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.onion, null));
		}	
		if (cropName.equalsIgnoreCase("papaya")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.papaya, null));
		}	
		// "pigeon pie" and, further down, "pigeon pea" both map to the pigeon_pie drawable.
		if (cropName.equalsIgnoreCase("pigeon pie")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.pigeon_pie, null));
		}

		if (cropName.equalsIgnoreCase("sugarcane")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.sugarcane, null));
		}	
		
		if (cropName.equalsIgnoreCase("pigeon pea")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.pigeon_pie, null));
		}
		if (cropName.equalsIgnoreCase("potato")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.potato, null));
		}
		if (cropName.equalsIgnoreCase("Non crop land")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.search_non_crop, null));
		}
		// This hyphenated spelling and "Non crop land" above share the search_non_crop drawable.
		if (cropName.equalsIgnoreCase("Non- cropped area")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.search_non_crop, null));
		}
		if (cropName.equalsIgnoreCase("Cumin")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.cumin, null));
		}

		// Group names must match exactly, including the singular "All Vegetable".
		if (cropName.equalsIgnoreCase("all crop")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.all_crop, null));
		}	
		if (cropName.equalsIgnoreCase("all fruits")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.all_fruits, null));
		}
		if (cropName.equalsIgnoreCase("All Vegetable")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.all_vegitable, null));
		}

		// This is the last check. A crop that matched none of them still shows the blank icon set
		// before the checks.
		if (cropName.equalsIgnoreCase("coffee")) {
			holder.imageView1.setImageDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.coffee, null));
		}
		
		
		// The SPANNABLE buffer keeps the underline and colour spans produced by Html.fromHtml.
		// trim acts on the whole markup string, so it leaves the space inside the font tag alone.
		holder.text1.setText(
				Html.fromHtml(values.trim()),
				TextView.BufferType.SPANNABLE);

		// The column layout follows the trimmed business category. Growth regulators, sea-weed
		// extracts and organic manure mixtures show spray, active ingredient and dosage per
		// hectare. Crop protection chemicals show active ingredient, dosage per hectare and the
		// waiting value. Any other category leaves the three columns empty.
		holder.text2.setText("");
		holder.text3.setText("");
		holder.text4.setText("");
		// The category and every column getter must return non-null values, because each is
		// trimmed without a check and nothing in getView catches the failure.
		if (fileRow.getBusiness_category().trim().equalsIgnoreCase("Plant Growth Regulator") ||
				fileRow.getBusiness_category().trim().equalsIgnoreCase("Sea-weed Extracts") ||
				fileRow.getBusiness_category().trim().equalsIgnoreCase("Organic Manure Mixtures")) {

			holder.text2.setText(fileRow.getSpray().trim());
			holder.text3.setText(fileRow.getAi().trim());
            holder.text4.setText(fileRow.getDosage_ha().trim());
		}

		// The two category groups never overlap, so at most one of these blocks fills the columns,
		// even though the second is a plain if and not an else-if.
		if (fileRow.getBusiness_category().trim().equalsIgnoreCase("Crop Protection Chemicals")) {

			holder.text2.setText(fileRow.getAi().trim());
			holder.text3.setText(fileRow.getDosage_ha().trim());
            // The waiting value goes in the fourth column only for this category.
            holder.text4.setText(fileRow.getWaiting().trim());
		}


		// Both listeners are replaced on every bind, so a recycled view's tap uses its current
		// position. The crop is read from itemData when the tap happens.
		holder.imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PullProducts(itemData.get(position).getCrop().trim());
			}
		});

		// Tapping the crop area runs the same lookup as tapping the icon.
		holder.lin_crop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PullProducts(itemData.get(position).getCrop().trim());
			}
		});




		return convertView;
	}

	class ViewHolder {
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
		TextView text5;
		ImageView imageView1;
		LinearLayout lin_crop;
	}

	/**
	 * Looks up the products for one crop name and opens ProductFragment with them. When the query
	 * yields no rows, nothing opens.
	 */
	private void PullProducts( String crop) {
		try {
		 	Log.e(TAG, crop);
				ArrayList<String> searchResultFor = new ArrayList<String>();
				ArrayList<String> productsFound = new ArrayList<String>();
				// The helper gets the product claim table, the Crops column, the crop, and
				// "Product" twice. The first column of each returned row is read as a product
				// name.
				Cursor cursor = md.SingleDistinctColumnEquals(md.Product_Claim_Table, "Crops", crop, "Product", "Product");
				// A null or empty cursor skips the loop, so both lists stay empty and the Intent
				// below is never built.
				if (cursor != null && cursor.moveToFirst()) {
					do {
						// ArrayList.add always returns true. Every row therefore adds its trimmed
						// name to productsFound and the utils.getString value of that name to
						// searchResultFor, keeping both lists the same length and in the same
						// order.
						if (productsFound.add(cursor.getString(0).trim())) {
							searchResultFor.add(utils.getString(cursor.getString(0).trim()));
						}
					} while (cursor.moveToNext());
				}
				// The cursor is closed whether or not it had rows, before any screen is started.
				if (cursor != null) {
					cursor.close();
				}

				if (productsFound.size() > 0) {
					Intent data = new Intent(mContext, ProductFragment.class);
					data.putStringArrayListExtra("STRING_ARRAY", productsFound);
					// The title capitalises only the first letter, so "cotton" becomes "Cotton".
					// An empty name would make charAt(0) throw.
					data.putExtra("PRODUCT_CATAGORY", Character.toUpperCase(crop.charAt(0)) + crop.substring(1));
					data.putStringArrayListExtra("SEARCH", searchResultFor);
					// The fixed label "Search" is sent as the business category for every lookup
					// from this adapter.
					data.putExtra("BUSINESS_CATAGORY", "Search");
					Log.e("CATAGORY", "Search " + productsFound.size() + " " + searchResultFor.size() + " " + Character.toUpperCase(crop.charAt(0)) + crop.substring(1));
					mContext.startActivity(data);
				}
		}catch (StackOverflowError e){
			e.printStackTrace();
		}
	}
}
