/*
 * Binds a list of ProductDetailsModel items to product rows. For each position, getView fills four
 * text fields and a thumbnail, and it recycles row views through a ViewHolder kept in the view's
 * tag. The thumbnail is a raw resource picked by the item's SR_No from utils.resources and scaled
 * by utils.scaleBitmap. Tapping the thumbnail opens utils.ImageZoomDialogForProductDetail with the
 * matching entry of utils.bg_resources, the stored fragment activity and the business category
 * given to the constructor. The filter flag set at construction decides whether the second line
 * also names the business.
 */
package adaptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import model.ProductDetailsModel;

import org.norderix.godrejagrovet.R;

import utils.Utils;

public class AdaptorBrandName extends ArrayAdapter<ProductDetailsModel> {

    LayoutInflater inflator;
    ArrayList<ProductDetailsModel> itemData;
    private Context mContext;
    private Utils utils;
    private String BUSINESS_CATAGORY;
    private FragmentActivity fragmentActivityInstance;
    private boolean filterAdapter;
    private String ProductKey;

    public AdaptorBrandName(Context context, int resource, ArrayList<ProductDetailsModel> objects, String kEY, String bUSINESS_CATAGORY, FragmentActivity fragmentActivity, boolean filter) {
        super(context, R.layout.listview_row, objects);
        this.inflator = LayoutInflater.from(context);
        // getView indexes this list directly by position, so it must be the same list the adapter
        // counts rows from.
        this.itemData = objects;
        this.ProductKey = kEY;
        this.mContext = context;
        this.utils = new Utils(mContext);
        this.BUSINESS_CATAGORY = bUSINESS_CATAGORY;
        this.fragmentActivityInstance=fragmentActivity;
        this.filterAdapter=filter;

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Views are inflated and looked up only when no recycled view is offered. The background
        // and the image visibility are set once here, and every later reuse of the view keeps
        // them.
        if (convertView == null) {
            // On API level 10 and below, a garbage collection is requested here and again before
            // binding, ahead of bitmap decoding. Newer levels skip both calls.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                Runtime.getRuntime().gc();
            }
            convertView = inflator.inflate(R.layout.product_listview_row, parent, false);
            holder.text1 = (TextView) convertView.findViewById(R.id.text1);
            holder.text2 = (TextView) convertView.findViewById(R.id.text2);
            holder.text3 = (TextView) convertView.findViewById(R.id.text3);
            holder.text4 = (TextView) convertView.findViewById(R.id.text4);
            holder.image1 =(ImageView)convertView.findViewById(R.id.image1);
            holder.list_row = (LinearLayout) convertView.findViewById(R.id.list_row);
            holder.list_row.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.list_view_cart, null));
            holder.image1.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            // A recycled view hands back its holder from the tag, and the holder allocated above
            // is discarded.
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                Runtime.getRuntime().gc();
            }
            final  ProductDetailsModel fileRow = itemData.get(position);
            // The brand name is upper-cased and followed by one space, so "abc" shows as "ABC ".
            holder.text1.setText(fileRow.Brand_NAME.toUpperCase()+" ");
            // With the filter flag set, the line reads formulation, then " - ", then business,
            // e.g. "X - Y". Otherwise it shows only the formulation. String concatenation shows a
            // null field as the text null instead of throwing.
            if (filterAdapter) {
                holder.text2.setText(fileRow.Technical_Formulation + " - " + fileRow.BUSINESS);
            }else {
                holder.text2.setText(""+fileRow.Technical_Formulation);
            }
            holder.text3.setText(" "+(fileRow.Product_Basket));
            holder.text4.setText(""+(fileRow.Packing));
            // SR_No is one-based: SR_No "3" reads entry 2 of utils.resources. A non-numeric or
            // out-of-range value throws and is caught below, so the row keeps its texts and shows
            // no image and no zoom.
            holder.image1.setImageDrawable(null);
            holder.image1.setOnClickListener(null);
            InputStream is = mContext.getResources().openRawResource(utils.resources[Integer.valueOf(fileRow.SR_No) - 1]);
            Bitmap mThumbnail;
            try {
                mThumbnail = utils.scaleBitmap(BitmapFactory.decodeStream(is));
            } finally {
                is.close();
            }
            holder.image1.setImageBitmap(mThumbnail);
            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures fileRow and position at bind time. It reads the
                    // full-size drawable from utils.bg_resources at the same one-based SR_No index
                    // that the thumbnail uses.
                    utils.ImageZoomDialogForProductDetail(ResourcesCompat.getDrawable(mContext.getResources(), utils.bg_resources[Integer.valueOf(fileRow.SR_No)-1], null),fragmentActivityInstance,fileRow.PRODUCT_CATEGORY ,false,itemData.get(position).Brand_NAME,BUSINESS_CATAGORY,fileRow.SR_No);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }

        return convertView;
    }


    class ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        ImageView image1;
        LinearLayout list_row;

    }

}
