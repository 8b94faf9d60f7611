/*
 * Lists names from the STRING_ARRAY extra beside the product strings at the same index in
 * STRING_ARRAY_PRODUCT, through a SuggestProductBrand adapter. The header shows the STRING extra,
 * with an icon for DISEASE, WEED or INSECT. Every edit to the search box runs SearchFarm, which
 * swaps in a new adapter holding the prefix matches, or the full lists when the query is empty. A
 * writable database is opened in onCreate and closed in onDestroy.
 */
package fragments;

import adaptor.SuggestProductBrand;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import model.Brand;
import model.DairyElement;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class QuickProductList extends BaseActivity implements TextWatcher, View.OnClickListener {
    Typeface typeface, typefacebold;
    private Context context;
    private Button button1;
    private Button button2;
    private Utils utils;
    private int index, TYPE = 0, textlength;
    private ArrayList<String> categoryList = new ArrayList<String>();
    private ArrayList<String> copycategoryList = new ArrayList<String>();
    private String allBrandName = "", TAG = "QuickSerachList", PRODUCT_CATAGORY, BUSINESS_CATAGORY;
    ArrayList<Brand> allBrand = new ArrayList<Brand>();
    ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();
    private SuggestProductBrand acf = null, copyacf = null;
    private ListView listView1;
    private LinearLayout add;
    private ArrayList<String> allproductdetails = new ArrayList<String>();
    private ArrayList<String> copyallproductdetails = new ArrayList<String>();
    private ArrayList<String[]> allproduct = new ArrayList<String[]>();
    private EditText search;
    private DBHelper db;
    private SQLiteDatabase sql;
    private ImageView  imageView7;
    private ArrayList<String> STRING_ARRAY = new ArrayList<String>(), STRING_ARRAY_PRODUCT = new ArrayList<String>();

    private TextView batch_header_detail, count;
    private String STRING;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        context = this;
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);
        db = new DBHelper(context);
        // The helper and its database stay open for the activity's lifetime and are closed in
        // onDestroy.
        sql = db.getWritableDatabase();

        Bundle extras = getIntent().getExtras();
        ArrayList<String> productList = new ArrayList<String>();
        ArrayList<String> productBrandList = new ArrayList<String>();

        // STRING_ARRAY and STRING_ARRAY_PRODUCT are parallel lists. SearchFarm reads
        // STRING_ARRAY_PRODUCT.get(i) for every index of STRING_ARRAY, so the product list must be
        // at least as long.
        STRING_ARRAY = extras.getStringArrayList("STRING_ARRAY");

        STRING = extras.getString("STRING");

        STRING_ARRAY_PRODUCT = extras.getStringArrayList("STRING_ARRAY_PRODUCT");

        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        add = (LinearLayout) findViewById(R.id.add);
        count = (TextView) findViewById(R.id.count);
        listView1 = (ListView) findViewById(R.id.listView1);
        listView1.setDivider(context.getResources().getDrawable(R.drawable.divider));
        listView1.setDividerHeight(1);

        // The initial adapter shows the full, unfiltered lists.
        acf = new SuggestProductBrand(context, R.layout.listview_row, STRING_ARRAY, STRING_ARRAY_PRODUCT, QuickProductList.this);
        listView1.setAdapter(acf);

        batch_header_detail.setText(STRING);
        batch_header_detail.setOnClickListener(this);
        count.setText("Products");
        imageView7 = (ImageView) findViewById(R.id.imageView7);


        add.setOnClickListener(this);
        search = (EditText) findViewById(R.id.search);
        // The watcher is registered before the clearing below. Any setText("") therefore runs
        // SearchFarm, which with an empty query rebuilds the full list.
        search.addTextChangedListener(this);
        search.setHint("Search List");
        if (search.getText().toString().trim().length() > 0) {
            search.setText("");
        }

        // Compared case-insensitively, and the icon is drawn above the header text. Any other
        // STRING value shows no icon.
        if (STRING.equalsIgnoreCase("DISEASE")) {
            batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.qs_dieases, 0, 0);
        }

        if (STRING.equalsIgnoreCase("WEED")) {
            batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.qs_weeds, 0, 0);
        }

        if (STRING.equalsIgnoreCase("INSECT")) {
            batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.qs_insects, 0, 0);
        }

        batch_header_detail.setTypeface(typefacebold);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PRODUCT MATCH");
        setUpNavView();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {

            SearchFarm();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Trims the query and keeps each name at least as long as the query whose first characters
     * match it, ignoring case. For example, " wh" becomes "wh" with length 2, so "Wheat rust"
     * matches and "W" is skipped as too short. Pairs are deduplicated on name plus "," plus
     * product.
     */
    private void SearchFarm() {
        HashSet<String> hashSet = new HashSet<String>();

        copycategoryList.clear();
        copyallproductdetails.clear();
        textlength = search.getText().toString().trim().length();
        for (int i = 0; i < STRING_ARRAY.size(); i++) {

            String name = STRING_ARRAY.get(i);

            if (textlength <= name.length()) {
                if (search.getText().toString().trim().equalsIgnoreCase(
                        name.substring(0, textlength))) {
                    // A name that repeats is listed once for each product that claims it.
                    if (hashSet.add(name + "," + STRING_ARRAY_PRODUCT.get(i))) {
                        copyallproductdetails.add(name);
                        copycategoryList.add(STRING_ARRAY_PRODUCT.get(i));
                    }
                }
            }
        }

        // An empty query skips the filtered lists and shows the full originals, so repeated name
        // and product pairs reappear there.
        if (textlength != 0) {
            copyacf = new SuggestProductBrand(context, R.layout.listview_row, copyallproductdetails, copycategoryList, QuickProductList.this);
            listView1.setAdapter(copyacf);
        } else {

            acf = new SuggestProductBrand(context, R.layout.listview_row, STRING_ARRAY, STRING_ARRAY_PRODUCT, QuickProductList.this);
            listView1.setAdapter(acf);

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate, after the base class has been torn down.
        super.onDestroy();
        db.close();
    }



}
