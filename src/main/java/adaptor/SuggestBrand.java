/*
 * Shows one row per Brand, with its upper-cased name, its icon and the number of products matching
 * that name, read from MyDatabase. Tapping a row queries again for that name and opens
 * ProductFragment through an Intent, passing the product list and a parallel list of converted
 * strings. callProduct clears and refills two shared field lists and returns one of them, and
 * callFragment sends those same fields. For this reason callFragment must run straight after
 * callProduct for the same name. Every getView call also runs callProduct, so the lists always
 * hold whatever row was bound last.
 */
package adaptor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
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

import model.Brand;

import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class SuggestBrand extends ArrayAdapter<Brand> {
    ArrayList<Brand> itemData;
    private String TAG = "SuggestBrand";
    LayoutInflater inflator;
    private Context mContext;
    private Utils utils;
    private FragmentActivity fragmentActivityInstance;
    private MyDatabase md;
    private String ProductKey, BUSINESS_CATAGORY;

    private ArrayList<String> searchResultFor = new ArrayList<String>();
    private ArrayList<String> productsFound = new ArrayList<String>();

    public SuggestBrand(Context context, int resource, ArrayList<Brand> objects, FragmentActivity fragmentActivity) {
        super(context, R.layout.suggestion_row, objects);
        inflator = LayoutInflater.from(context);
        itemData = objects;
        mContext = context;
        this.utils = new Utils(mContext);
        this.fragmentActivityInstance = fragmentActivity;
        md = new MyDatabase(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = new ViewHolder();

        if (view == null) {

            view = inflator.inflate(R.layout.suggestion_row, parent, false);

            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.text2 = (TextView) view.findViewById(R.id.count);
            holder.list_row = (LinearLayout) view.findViewById(R.id.list_row);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        // This runs before the try, so an index past the end of itemData is not caught here.
        final Brand fileRow = itemData.get(position);
        try {
            // A new listener is set on every bind, replacing the one from the row's previous use.
            // It captures this call's position and record.
            holder.list_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Runtime.getRuntime().gc();//call GC
                    // v is the list_row layout, so text1 is looked up inside the tapped row; the
                    // text is only logged.
                    TextView tv = (TextView) v.findViewById(R.id.text1);
                    Log.e(TAG, position + " " + tv.getText().toString());
                    // The query must run again before starting the screen, because later getView
                    // calls for other rows have overwritten the shared lists.
                    callProduct(fileRow.name);

                    callFragment(fileRow.name);
                }
            });

            holder.text1.setText(fileRow.name.toUpperCase() + " ");
            holder.text1.setCompoundDrawablesWithIntrinsicBounds(fileRow.res, 0, 0, 0);
            // The count is the size of the list callProduct returns; a null cursor or no rows
            // gives 0.
            holder.text2.setText(callProduct(fileRow.name).size() + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        }
        return view;

    }

    // Collects the distinct products listed for the given crop
    private ArrayList<String> callProduct(String crop) {
        // Both lists are emptied on every call, so earlier results, including a list returned
        // before, are lost.
        searchResultFor.clear();
        productsFound.clear();

        // Column 0 of each cursor row is read as the product text for this crop.
        Cursor cr = md.SingleDistinctColumnEquals(md.Product_Claim_Table, "Crops", crop, "Product", "Product");
        if (cr != null) {
            if (cr.moveToFirst()) {
                do {
                    // ArrayList.add always returns true, so each cursor row adds one entry to both
                    // lists, repeats included, and the two lists stay the same length and order.
                    if (productsFound.add(cr.getString(0).trim())) {
                        searchResultFor.add(utils.getString(cr.getString(0).trim()));
                    }
                } while (cr.moveToNext());
            }
            // The cursor is closed only after all rows are read; with a null cursor the lists
            // simply stay empty.
            cr.close();

        }
        // Returns the field itself, so the caller's list changes when callProduct runs again.
        return productsFound;
    }

    private void callFragment(String s) {

        // ProductFragment is started as an activity through mContext, with the lists filled by the
        // last callProduct call.
        Intent ii = new Intent(mContext, ProductFragment.class);
        ii.putStringArrayListExtra("STRING_ARRAY", productsFound);
        ii.putExtra("PRODUCT_CATAGORY", s);
        ii.putStringArrayListExtra("SEARCH", searchResultFor);
        // The category extra is always the literal "Search", while PRODUCT_CATAGORY carries the
        // tapped name.
        ii.putExtra("BUSINESS_CATAGORY", "Search");
        mContext.startActivity(ii);

    }


    class ViewHolder {
        ImageView image1;
        TextView text1, text2, text3, text4;
        LinearLayout list_row;

    }

}
