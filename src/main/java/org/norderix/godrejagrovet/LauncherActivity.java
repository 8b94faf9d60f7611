/*
 * Home wires six tiles to one click handler. The four category tiles open CategoryOnly or
 * ProductsOnly with business and product category extras, and the other two open Alerts and
 * InvestmentSplash. onResume and onPause keep the static isInFront flag current. Every onCreate
 * sends an explicit broadcast to BackGroundServiceStarter.
 */
package org.norderix.godrejagrovet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fragments.Alerts;
import fragments.CategoryOnly;
import fragments.ProductsOnly;

/**
 * Home screen: tiles for the four business categories, the tips and the investment diary. On
 * start it asks BackGroundServiceStarter to schedule the diary sync.
 */
public class LauncherActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True while Home is the screen shown.
     */
    public static boolean isInFront;
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        context = this;
        // These ids must match the case labels in onClick; a tile left out of this array gets no
        // listener and does nothing when tapped.
        int[] tiles = {R.id.home_cpc, R.id.home_pgr, R.id.home_bio, R.id.home_omm, R.id.home_tips, R.id.home_diary};
        for (int tile : tiles) {
            findViewById(tile).setOnClickListener(this);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("HOME");
        setUpNavView();
        // The explicit intent reaches only the BackGroundServiceStarter receiver. It is sent on
        // each creation of the activity, so a recreated Home sends it again.
        sendBroadcast(new Intent(context, BackGroundServiceStarter.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static, so the flag is visible process-wide; only these two lifecycle methods set it.
        isInFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInFront = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_cpc:
                // CategoryOnly is given only the business category; PRODUCT_CATAGORY is passed as
                // null.
                category(CategoryOnly.class, "Crop Protection Chemicals (CPC)", null);
                break;
            case R.id.home_pgr:
                category(CategoryOnly.class, "Plant Growth Regulator (PGR)", null);
                break;
            case R.id.home_bio:
                // ProductsOnly is given both the business category and a fixed product category.
                category(ProductsOnly.class, "Bio- Stimulants", "Sea-Weed Extracts");
                break;
            case R.id.home_omm:
                category(ProductsOnly.class, "Organic Manure Mixtures (OMM)", "Organic Manure Mixtures");
                break;
            case R.id.home_tips:
                startActivity(new Intent(context, Alerts.class));
                break;
            case R.id.home_diary:
                startActivity(new Intent(context, InvestmentSplash.class));
                break;
        }
    }

    /**
     * Both extras are always put, even when null, so the receiver finds the key with a null value.
     */
    private void category(Class<?> screen, String BUSINESS_CATAGORY, String PRODUCT_CATAGORY) {
        Intent data = new Intent(context, screen);
        data.putExtra("BUSINESS_CATAGORY", BUSINESS_CATAGORY);
        data.putExtra("PRODUCT_CATAGORY", PRODUCT_CATAGORY);
        startActivity(data);
    }
}
