/*
 * Turns the STRING_ARRAY extra into crop rows, gives each row an icon, and shows them through a
 * SuggestBrand adapter under the STRING extra as header. allCrop is filled once in onCreate and is
 * never narrowed afterwards. Each keystroke builds a new subset from allCrop and swaps in a new
 * adapter. The match is a case-insensitive prefix test on the trimmed search text.
 */
package fragments;

import adaptor.SuggestBrand;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Brand;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

import utils.Utils;

/**
 * Lists the crops of one crop group found by the quick search; a crop opens the products claimed
 * for it. The search box narrows the list by prefix.
 */
public class QuickSerachList extends BaseActivity implements TextWatcher {
    private Context context;
    private Utils utils;
    private ListView listView1;
    private EditText search;
    /**
     * Full list for the screen's life; onTextChanged reads it to build each filtered subset and
     * never changes it.
     */
    private ArrayList<Brand> allCrop = new ArrayList<Brand>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        context = this;
        utils = new Utils(context);

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry both extras; a missing bundle or a missing STRING_ARRAY
        // list makes the code below throw.
        ArrayList<String> STRING_ARRAY = extras.getStringArrayList("STRING_ARRAY");
        String STRING = extras.getString("STRING");

        // Each crop takes its icon from utils.ICONS at its index in utils.CONTENT.
        List<String> crop_list = Arrays.asList(utils.CONTENT);
        for (String crop : STRING_ARRAY) {
            int index = crop_list.indexOf(crop);
            // indexOf gives -1 for a crop that is not in CONTENT, so such a crop takes the
            // qs_other_crop icon. This also keeps a -1 from being used as an index into ICONS.
            allCrop.add(new Brand(crop, index >= 0 ? utils.ICONS[index] : R.drawable.qs_other_crop));
        }

        TextView batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        batch_header_detail.setText(STRING);
        batch_header_detail.setTypeface(utils.SetTypeFaceBold(context));
        ((TextView) findViewById(R.id.count)).setText("Crops");
        listView1 = (ListView) findViewById(R.id.listView1);
        listView1.setDivider(context.getResources().getDrawable(R.drawable.divider));
        listView1.setDividerHeight(1);
        listView1.setAdapter(new SuggestBrand(context, R.layout.suggestion_row, allCrop, this));

        search = (EditText) findViewById(R.id.search);
        search.setHint("Search List");
        search.addTextChangedListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("CROPS");
        setUpNavView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the box itself instead of s. Empty text matches every crop because startsWith("")
        // is true, so clearing the box restores the full list. For example, "ri" keeps "Rice" but
        // drops "Brinjal".
        String text = search.getText().toString().trim().toLowerCase();
        ArrayList<Brand> found = new ArrayList<Brand>();
        for (Brand crop : allCrop) {
            if (crop.name.toLowerCase().startsWith(text)) {
                found.add(crop);
            }
        }
        // A fresh adapter over the subset replaces the old one, so allCrop stays whole for the
        // next keystroke.
        listView1.setAdapter(new SuggestBrand(context, R.layout.suggestion_row, found, this));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
