/*
 * Feeds a drop-down or list with GROUP entries, showing only each entry's name in a
 * suggestion_row. The count text and the image view are hidden once, when a row is inflated. Both
 * getView and getDropDownView return the same row build, so the closed view and the open list look
 * the same. A recycled row keeps the hidden state and only gets its text replaced.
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

import model.GROUP;

import org.norderix.godrejagrovet.R;

import utils.Utils;

public class CstomAdapterGroup extends ArrayAdapter<GROUP> {

    LayoutInflater inflator;
    ArrayList<GROUP> itemData;
    ArrayList<GROUP> arrayfarmtype;
    private int displaytype;
    private FragmentActivity activity;
    private Context context;
    private Utils utils;


    /**
     * The layout is always suggestion_row, whatever textViewResourceId is passed; itemData and
     * arrayfarmtype refer to the same list.
     */
    public CstomAdapterGroup(Context context, int textViewResourceId, FragmentActivity activity, ArrayList<GROUP> arr) {
        super(context, R.layout.suggestion_row, arr);
        inflator = LayoutInflater.from(context);
        itemData = arr;
        this.context = context;
        this.activity = activity;
        this.arrayfarmtype = arr;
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
        // The count and image views are hidden only on inflation; a recycled row keeps that state
        // because nothing here shows them again.
        if (view == null) {
            view = inflator.inflate(R.layout.suggestion_row, parent, false);

            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.count = (TextView) view.findViewById(R.id.count);
            holder.count.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(utils.width / 8, utils.width / 8);
            lp.setMargins(0, 0, 0, 0);
            holder.imageView11 = (ImageView) view.findViewById(R.id.imageView11);
            holder.imageView11.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }





        // The name is shown as stored, without the upper-casing the brand adapters apply.
        holder.text1.setText(arrayfarmtype.get(position).name);
        return view;
    }


    // Custom Holder Class to manage graphics component in each cell
    class ViewHolder {
        ImageView imageView11;
        TextView count, text1;

    }

}
