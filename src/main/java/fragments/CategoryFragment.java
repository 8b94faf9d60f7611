/*
 * Shows three category choices and opens ProductFragment for whichever one is tapped. onCreate
 * runs first and reads PRODUCT_CATAGORY and BUSINESS_CATAGORY from the fragment arguments.
 * onCreateView then uses BUSINESS_CATAGORY to pick the labels and builds one listener per choice.
 * Each choice's label, image and row container share that listener, which passes the fixed type 1,
 * 2 or 3 together with the business category.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.norderix.godrejagrovet.R;

import utils.Utils;

public class CategoryFragment extends Fragment implements View.OnClickListener{
    private Context context;
    public String TAG = "CategoryFragment";
    private ImageView label_image_one;
	private ImageView label_image_two;
	private ImageView label_image_three;
	private TextView label_one;
	private TextView label_two;
	private TextView label_three;
	private LinearLayout lin1;
    private LinearLayout lin2;
    private LinearLayout lin3;
	private View view;
	private View.OnClickListener clicklin1,clicklin2,clicklin3;
	private Utils utils;
	private int type=0;
    public String PRODUCT_CATAGORY;
    public String BUSINESS_CATAGORY;

	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.category_fragment, container,
                false);
		lin1 = (LinearLayout) view.findViewById(R.id.lin1);
		lin2 = (LinearLayout) view.findViewById(R.id.lin2);
		lin3 = (LinearLayout) view.findViewById(R.id.lin3);
		label_one = (TextView) view.findViewById(R.id.label_one);
		label_two = (TextView) view.findViewById(R.id.label_two);
		label_three = (TextView) view.findViewById(R.id.label_three);
		// equals is called on the literal, so a null category just leaves the layout's default
		// labels; only an exact match renames the three choices.
		if ("Crop Protection Chemicals (CPC)".equals(BUSINESS_CATAGORY)){
			label_one.setText("Herbicides");
			label_two.setText("Fungicides");
			label_three.setText("Insecticides");
		}
		label_image_one = (ImageView) view.findViewById(R.id.label_image_one);
		label_image_two = (ImageView) view.findViewById(R.id.label_image_two);
		label_image_three = (ImageView) view.findViewById(R.id.label_image_three);
		// The numbers follow the on-screen order. For example, in the crop protection category,
		// tapping Fungicides in the second slot sends type 2.
		clicklin1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callProductFragment(1,BUSINESS_CATAGORY);
			}
		};
		clicklin2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callProductFragment(2,BUSINESS_CATAGORY);
			}
		};
		clicklin3 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callProductFragment(3,BUSINESS_CATAGORY);
			}
		};
		label_one.setOnClickListener(clicklin1);
		label_two.setOnClickListener(clicklin2);
		label_three.setOnClickListener(clicklin3);
		label_image_one.setOnClickListener(clicklin1);
		label_image_two.setOnClickListener(clicklin2);
		label_image_three.setOnClickListener(clicklin3);
		lin1.setOnClickListener(clicklin1);
		lin2.setOnClickListener(clicklin2);
		lin3.setOnClickListener(clicklin3);
		// Consume all touches so they don't reach views underneath
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		return view;
    }

	/**
	 * The parameter hides the field of the same name, but callers pass the field, so both hold the
	 * same value. context comes from onCreate, which the fragment lifecycle runs before any view
	 * exists to be tapped.
	 */
	private void callProductFragment(int type, String BUSINESS_CATAGORY) {
		Intent i = new Intent(context,ProductFragment.class);
		i.putExtra("TYPE",type);
		i.putExtra("BUSINESS_CATAGORY",BUSINESS_CATAGORY);
		startActivity(i);
	}


	@Override
	public void onStart() {
		super.onStart();
	}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// getActivity is captured here so callProductFragment can build intents later. The
		// arguments bundle may be absent, in which case both category fields stay null.
		context = getActivity();
		utils = new Utils(context);
        Bundle bun = this.getArguments();
        if (bun != null) {
            PRODUCT_CATAGORY = bun.getString("PRODUCT_CATAGORY");
			BUSINESS_CATAGORY = bun.getString("BUSINESS_CATAGORY");
            Log.e(TAG, PRODUCT_CATAGORY + " " +BUSINESS_CATAGORY);
        }
    }
    

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }
}
