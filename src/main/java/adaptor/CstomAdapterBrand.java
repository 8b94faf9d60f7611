/*
 * Feeds a spinner with Brand entries, building the closed view and each drop-down row with the
 * same method so both look alike. A displaytype of 0 shows each brand's image resource next to its
 * upper-cased name. Any other value hides the image and colours the name blue. The value is fixed
 * in the constructor, so a recycled row always gets the same styling again.
 */
package adaptor;

import android.content.Context;
import android.graphics.Color;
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

public class CstomAdapterBrand extends ArrayAdapter<Brand> {

    LayoutInflater inflator;
    ArrayList<Brand> itemData;
    ArrayList<Brand> arrayfarmtype;
    private int displaytype;
    private FragmentActivity activity;
    private Context context;
    private Utils utils;


    /**
     * The layout is always spinner_row, whatever textViewResourceId is passed; itemData and
     * arrayfarmtype refer to the same list.
     */
    public CstomAdapterBrand(Context context, int textViewResourceId, FragmentActivity activity, ArrayList<Brand> arr, int displaytype) {
        super(context, R.layout.spinner_row, arr);
        inflator = LayoutInflater.from(context);
        itemData = arr;
        this.context = context;
        this.activity = activity;
        this.arrayfarmtype = arr;
        this.displaytype = displaytype;
        utils = new Utils(context);
    };

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDown(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDown(position, convertView, parent);
    }

    // used to manage drop down view with custom view
    private View getCustomDropDown(int position, View convertView, ViewGroup parent) {


        View view = convertView;
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            // The image size is worked out only when a row is inflated, never for a recycled one.
            view = inflator.inflate(R.layout.spinner_row, parent, false);

            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.image1 = (ImageView) view.findViewById(R.id.image1);
            holder.image2 = (TextView) view.findViewById(R.id.image2);
            // A square image one eighth of utils.width per side, using integer division; a width
            // of 1080 gives 135 by 135.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(utils.width / 8, utils.width / 8);
            lp.setMargins(0, 0, 0, 0);

            holder.image1.setLayoutParams(lp);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        if (displaytype == 0) {
            // res must be a drawable resource id, because it is passed straight to
            // setImageResource.
            holder.image1.setImageResource(arrayfarmtype.get(position).res);
        } else {
            holder.text1.setTextColor(Color.parseColor("#0657a3"));
            holder.image1.setVisibility(View.GONE);

        }

        // A null name throws NullPointerException here, and this method does not catch it.
        holder.text1.setText(arrayfarmtype.get(position).name.toUpperCase());
        return view;
    }


    // Custom Holder Class to manage graphics component in each cell
    class ViewHolder {
        ImageView image1;
        TextView image2, text1;

    }

}
