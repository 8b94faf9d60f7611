/*
 * Binds each Dairy record, together with the DairyElement at the same index, into one list row.
 * The row shows crop and acreage, revenue, investment, sowing and closing dates, a crop icon and a
 * coloured profit status. The two lists are read with the same position, so dairy_element has to
 * hold at least as many entries as the data list and stay in the same order. Rows are recycled
 * through a ViewHolder kept in the view's tag. Styling that never changes is applied only when a
 * row is first inflated, and getView rebinds the per-record text and icon on every call.
 */
package adaptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import model.Dairy;
import model.DairyElement;

import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

import utils.Utils;

/**
 * List adapter showing each dairy record with its revenue, investment and profit state.
 */
public class AdaptorDairyName extends ArrayAdapter<Dairy> {

    /**
     * Inflater created once from the constructor's context and reused for every new row.
     */
    LayoutInflater inflator;
    /**
     * Same list handed to the ArrayAdapter superclass, so getCount follows its size while getView
     * also reads dairy_element by the same index.
     */
    ArrayList<Dairy> itemData;
    /**
     * Per-record figures, matched to itemData purely by list position.
     */
    ArrayList<DairyElement> dairy_element;
    private Context     mContext;
    private Utils utils;
    private String ProductKey,BUSINESS_CATAGORY;

    private FragmentActivity fragmentActivityInstance;
    private SQLiteDatabase sql;
    private DBHelper db;

    /**
     * The layout given to super is always listview_row, whatever value arrives in resource.
     */
    public AdaptorDairyName(Context context, int resource, ArrayList<Dairy> objects, ArrayList<DairyElement> dairy_element, FragmentActivity fragmentActivity) {
        super(context, R.layout.listview_row, objects);
        inflator = LayoutInflater.from(context);
        itemData = objects;

        mContext = context;
        this.dairy_element = dairy_element;
        this.utils = new Utils(mContext);
        this.fragmentActivityInstance = fragmentActivity;
        db = new DBHelper(context);
        // A writable database is opened as soon as the adapter is built, not on first use.
        sql = db.getWritableDatabase();

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A fresh holder is only kept for a newly inflated row; for a recycled row it is replaced
        // by the one stored in the tag.
        ViewHolder holder = new ViewHolder();


        if (view == null) {



            view = inflator.inflate(R.layout.listview_row, parent, false);

            holder.benefits = (TextView) view.findViewById(R.id.benefits);
            holder.pack = (TextView) view.findViewById(R.id.pack);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.text2 = (TextView) view.findViewById(R.id.text2);
            holder.text3 = (TextView) view.findViewById(R.id.text3);
            holder.text4 = (TextView) view.findViewById(R.id.text4);
            holder.business = (TextView) view.findViewById(R.id.business);
            holder.image1 = (ImageView) view.findViewById(R.id.image1);
            holder.zoom = (ImageView) view.findViewById(R.id.zoom);
            holder.list_row = (LinearLayout) view.findViewById(R.id.list_row);
            // Background, label text, colours and the land icon are set here only, so recycled
            // rows keep them without further work.
            holder.list_row.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.list_view_cart, null));
            holder.image1.setVisibility(View.VISIBLE);
            holder.business.setVisibility(View.VISIBLE);
            holder.zoom.setVisibility(View.GONE);
            holder.pack.setText("SOWING DATE:");
            holder.pack.setTextColor(Color.parseColor("#0657a3"));
            holder.text1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.land_icon, 0, 0, 0);
            holder.text3.setTypeface(null, Typeface.BOLD);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        // Everything that binds the row sits in this try. Any exception or OutOfMemoryError is
        // logged, and the view is returned holding whatever a recycled view showed before, except
        // the status, which is cleared first.
        try {
            holder.text3.setText("");
            final Dairy fileRow = itemData.get(position);
            // If dairy_element is shorter than itemData, this throws IndexOutOfBoundsException,
            // which the surrounding catch logs, leaving the row partly bound.
            DairyElement dairyElement = dairy_element.get(position);
            // Example: crop "wheat" and land "2" give "WHEAT - 2 (Acres)"; a null crop throws and
            // is caught below.
            holder.text1.setText(fileRow.DAIRY_CROP.toUpperCase()+ " - " + fileRow.DAIRY_LAND +" (Acres)");


            // Starts with one space, then appends a labelled line for each input whose text is not
            // "0" (ignoring case). Only the first entry has no leading newline, so a record whose
            // seed is "0" gets a string that begins with a space and a newline.
            String investment = " ";
            if (!dairyElement.DAIRY_ELEMENT_INPUT_NAME.equalsIgnoreCase("0")) {
                investment = investment +   utils.SEED +  ": " + dairyElement.DAIRY_ELEMENT_INPUT_NAME;
            }
            if (!dairyElement.DAIRY_ELEMENT_INPUT_TYPE.equalsIgnoreCase("0")) {
                investment = investment +   "\n" +  utils.Fertilizer +  ": " + dairyElement.DAIRY_ELEMENT_INPUT_TYPE;
            }
            if (!dairyElement.DAIRY_ELEMENT_DOSE_PER_ACRE.equalsIgnoreCase("0")) {
                investment = investment +   "\n" +  utils.Herbicide +  ": " + dairyElement.DAIRY_ELEMENT_DOSE_PER_ACRE;
            }
            if (!dairyElement.DAIRY_ELEMENT_TOTAL_QUANTITY.equalsIgnoreCase("0")) {
                investment = investment +   "\n" +  utils.Insecticide +  ": " + dairyElement.DAIRY_ELEMENT_TOTAL_QUANTITY;
            }
            if (!dairyElement.DAIRY_ELEMENT_RATE.equalsIgnoreCase("0")) {
                investment = investment +   "\n" +  utils.Fungicide +  ": " + dairyElement.DAIRY_ELEMENT_RATE;
            }
             if (!dairyElement.DAIRY_ELEMENT_EXPENSE.equalsIgnoreCase("0")) {
                investment = investment +   "\n" +  utils.Labour +  ": " + dairyElement.DAIRY_ELEMENT_EXPENSE;
            }
            if (!dairyElement.DAIRY_ELEMENT_DATE_OF_APPLICATION.equalsIgnoreCase("0")) {
                investment = investment +   "\n" +  utils.Marketed +  ": " + dairyElement.DAIRY_ELEMENT_DATE_OF_APPLICATION;
            }

            // A record with no closing value shows OPEN after the sowing date.
            String CD="OPEN";
            if(fileRow.DAIRY_CLOSED!=null) CD=fileRow.DAIRY_CLOSED;
            // Revenue comes from DAIRY_ELEMENT_CHEMICAL_COMPANY and investment from
            // DAIRY_ELEMENT_CHEMICAL_NAME. Both are placed unescaped inside HTML that
            // Html.fromHtml renders.
            holder.benefits.setText(Html.fromHtml( "<b><font color=\"#0657a3\"> REVENUE: </font><b><font color=#000000> Rs. " + dairyElement.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b>" ));
            holder.text2.setText(Html.fromHtml("<b><font color=\"#0657a3\">INVESTMENT: </font></b><b><font color=#000000> Rs. " + dairyElement.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b>"));
            holder.text4.setText(Html.fromHtml(fileRow.DAIRY_DATE_OF_SOWING+ "<b><font color=\"#0657a3\"> - CLOSED ON: </font></b>" +  CD ));

            // The crop name must match an entry of utils.CONTENT exactly, including case, and the
            // icon is then taken from utils.ICONS at the same index.
            int index = Arrays.asList(utils.CONTENT).indexOf(fileRow.DAIRY_CROP);
            if (index >= 0) {

                InputStream is = this.fragmentActivityInstance.getResources().openRawResource(utils.ICONS[index]);
                Bitmap mThumbnail = null;
                // The finally block closes the raw resource stream even when decoding or scaling
                // throws.
                try {
                    mThumbnail = utils.scaleBitmap(BitmapFactory.decodeStream(is));
                } finally {
                    is.close();
                }
                holder.image1.setImageBitmap(mThumbnail);
            } else {
                // Crops not found in the list fall back to a generic crop icon.
                holder.image1.setImageResource(R.drawable.qs_other_crop);
            }


            // Integer.valueOf throws on empty or decimal text such as "1500.50". In that case the
            // status text stays empty. A revenue of 0 shows NOT SOLD whatever the investment is.
            if (Integer.valueOf(dairyElement.DAIRY_ELEMENT_CHEMICAL_COMPANY) == 0) {
                holder.text3.setTextColor(Color.parseColor("#FF0404"));
                holder.text3.setText(" NOT SOLD");
            } else {
                // Example: revenue "1500" and investment "2000" give -500, so the row shows LOSS;
                // with "2000" and "1500" it shows PROFIT.
                int PROFIT = Integer.valueOf(dairyElement.DAIRY_ELEMENT_CHEMICAL_COMPANY)  - Integer.valueOf(dairyElement.DAIRY_ELEMENT_CHEMICAL_NAME);
                if(PROFIT < 0) {
                    holder.text3.setTextColor(Color.parseColor("#ba115f"));
                    holder.text3.setText(" LOSS");
                }
               // The three checks are separate ifs, but for a single int value exactly one of them
               // matches.
               if(PROFIT == 0) {
                    holder.text3.setTextColor(Color.parseColor("#FF0404"));
                    holder.text3.setText(" NO PROFIT");
                }
                if(PROFIT > 0) {
                    holder.text3.setTextColor(Color.parseColor("#FF3401"));
                holder.text3.setText(" PROFIT");
                }
            }
        } catch(Exception ex){ex.printStackTrace();}catch(OutOfMemoryError e)
        { e.printStackTrace();}
        return view;
    }


    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView benefits, pack, text1, text2, text3,text4,business;
        ImageView image1, zoom;
        LinearLayout list_row;

    }

}
