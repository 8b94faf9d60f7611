/*
 * Lists Brand records in suggestion_row views. Each row shows the upper-cased name followed by a
 * space, and the count view becomes a "Change " label with the platform edit icon on its right.
 * The image is hidden when a row is inflated. Recycled rows reuse their holder from the view tag
 * and only get the name, label and icon set again. Binding sits inside a try, so a bad record
 * leaves the row with whatever it showed before.
 */
package adaptor;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import model.Brand;

import org.norderix.godrejagrovet.R;

import utils.Utils;

/**
 * Custom adapter to display a list of records, each with a change option
 */
public class EditRecord extends ArrayAdapter<Brand> {

    LayoutInflater inflator;
    ArrayList<Brand> itemData;
    private Context     mContext;
    private Utils utils;
    private String ProductKey,BUSINESS_CATAGORY,TAG="SuggestBrand";

    private FragmentActivity fragmentActivityInstance;


    private ArrayList<String>searchResultFor=new ArrayList<String>();
    private ArrayList<String>productsFound=new ArrayList<String>();
    private ArrayList<String>searchProducts=new ArrayList<String>();

    /**
     * The layout is always suggestion_row, whatever resource is given.
     */
    public EditRecord(Context context, int resource, ArrayList<Brand> objects,FragmentActivity fragmentActivity) {
        super(context, R.layout.suggestion_row, objects);
        inflator = LayoutInflater.from(context);
        itemData = objects;
        mContext = context;
        this.utils = new Utils(mContext);
        this.fragmentActivityInstance = fragmentActivity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = new ViewHolder();

        if (view == null) {


            view = inflator.inflate(R.layout.suggestion_row, parent, false);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            // The count view is reused as the "Change" label, so the holder field text2 points at
            // R.id.count.
            holder.text2 = (TextView) view.findViewById(R.id.count);
                        holder.imageView11 = (ImageView) view.findViewById(R.id.imageView11);
            holder.imageView11.setVisibility(View.GONE);
            holder.list_row = (LinearLayout) view.findViewById(R.id.list_row);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        try {
            final Brand fileRow = itemData.get(position);

            // A null name throws here; the catch below logs it and the row keeps its earlier text.
            holder.text1.setText(fileRow.name.toUpperCase() +" ");
            // Left, top and bottom are 0 (no drawable), so the edit icon appears only at the end
            // of the label.
            holder.text2.setCompoundDrawablesWithIntrinsicBounds(0,0, android.R.drawable.ic_menu_edit,0);

            holder.text2.setText("Change ");
        } catch(Exception ex){ex.printStackTrace();}catch(OutOfMemoryError e)
        { e.printStackTrace();}
        return view;

    }









    class ViewHolder {
        ImageView  imageView11;
        TextView text1, text2, text3,text4;
        LinearLayout list_row;

    }

}
