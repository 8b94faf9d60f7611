package utils;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import model.DairyElement;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

/**
 * Shows the investment records of one dairy entry for a single category, chosen by KEY. This
 * activity is the click listener for every button and link on the screen.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {

    private String DAIRY_SERVER_REFERENCE_KEY;
    private String KEY;
    private boolean SHOW;
    private ImageButton add_more_fertilizer;
    private ImageButton add_more_fungicide;
    private ImageButton add_more_herbicide;
    private ImageButton add_more_insecticide;
    private ImageButton add_more_io;
    private ImageButton add_more_op;
    private ImageButton add_more_other_labour;
    private ImageButton add_more_others;
    private ImageButton add_more_pgr;
    private TextView batch_header_detail;
    private EditText closing_date, profit_earned, remark, productivity, ideal_profit;
    private Context context;
    private String crop;
    private TextView crop_name;
    private TextView cultivated_fertilizer;
    private TextView cultivated_fungicide;
    private TextView cultivated_herbicide;
    private TextView cultivated_insecticide;
    private TextView cultivated_investment;
    private TextView cultivated_other_expense;
    private TextView cultivated_other_labour;
    private TextView cultivated_pgr;
    private int day;
    private DBHelper db;
    private Button done;
    private ImageButton edit_more_fertilizer;
    private ImageButton edit_more_fungicide;
    private ImageButton edit_more_herbicide;
    private ImageButton edit_more_insecticide;
    private ImageButton edit_more_io;
    private ImageButton edit_more_labour;
    private ImageButton edit_more_op;
    private ImageButton edit_more_others;
    private ImageButton edit_more_pgr;
    private Button farm_next;
    private TextView farming_land;
    private LinearLayout fertilizer_lin;
    private LinearLayout fungicide_lin;
    private LinearLayout herbicide_lin;
    private ImageView img_crop;
    private ImageView img_invest;
    private ImageView img_marketed;
    private ImageView img_report;
    private LinearLayout insecticide_lin;
    private Button invest_next;
    private Button invest_skip;
    private LinearLayout linear_crop;
    private LinearLayout linear_farm;
    private LinearLayout linear_invest;
    private LinearLayout linear_investment;
    private LinearLayout linear_market;
    private LinearLayout linear_marketed;
    private LinearLayout linear_option;
    private LinearLayout linear_report;
    FloatingActionButton list;
    private Button market_next;
    private Button market_skip;
    FloatingActionButton master_sync;
    private int month;
    private TextView name;
    private LinearLayout next;
    private LinearLayout other_expense_lin;
    private LinearLayout other_lin;
    private LinearLayout pgr_lin;
    private LinearLayout seed_lin;
    private LinearLayout skip_next;
    private TextView sowing_date;
    private SharedPreferences sp;
    private SQLiteDatabase sql;
    private String str_acres;
    private String str_name;
    private TextView textfertilizer;
    private TextView textfungicide;
    private TextView textherbicide;
    private TextView textinsecticide;
    private TextView textother_labour;
    private TextView textothers;
    private TextView textoutput_yield;
    private TextView textpgr;
    private TextView textseed;
    private TextView txt_crop;
    private TextView txt_invest;
    private TextView txt_marketed;
    private TextView txt_output_yield;
    private TextView txt_report;
    Typeface typeface;
    Typeface typefacebold;
    private Utils utils_3;
    private TextView view_fertilizer;
    private TextView view_fungicide;
    private TextView view_herbicide;
    private TextView view_insecticide;
    private TextView view_other_labour;
    private TextView view_others;
    private TextView view_output_yield;
    private TextView view_pgr;
    private TextView view_seed;
    private int year;
    /**
     * Becomes true only when column 14 of the dairy row reads "true".
     */
    private boolean updateToServer = false;
    /**
     * This default is always replaced in onCreate by the DAIRY_ID extra, which is null when the
     * extra is absent.
     */
    private String DAIRY_ID = "0";
    /**
     * One list per category. Only the list whose category matches KEY is filled. The others stay
     * empty for the life of the activity.
     */
    ArrayList<DairyElement> seed_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> fert_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> herb_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> inse_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> fung_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> labo_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> mark_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> pgr_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> other_dairy_element = new ArrayList<>();
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_name = new ArrayList<>();
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_company = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_name = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_company = new ArrayList<>();
    private ArrayList<GROUP> seed_array_name = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dairy_detail);

        context = this;
        utils_3 = new Utils(context);
        utils_3.getGroupList(context);
        typeface = utils_3.SetTypeFace(context);
        typefacebold = utils_3.SetTypeFaceBold(context);
        addToArray(insecticides_fungicides_herbicides_array_name, 1, 272);
        addToArray(insecticides_fungicides_herbicides_array_company, 275, 340);
        addToArray(fertilizer_array_name, 364, 469);
        addToArray(fertilizer_array_company, 472, 489);
        addToArray(seed_array_name, 492, 529);

        sp = PreferenceManager.getDefaultSharedPreferences(context);

        // The launching intent must carry DAIRY_ID, KEY and SHOW. KEY is dereferenced without a
        // check, so it must not be null.
        Bundle data = getIntent().getExtras();
        DAIRY_ID = data.getString("DAIRY_ID");

        KEY = data.getString("KEY");
        SHOW = data.getBoolean("SHOW");

        ideal_profit = (EditText) findViewById(R.id.ideal_profit);
        closing_date = (EditText) findViewById(R.id.closing_date);
        profit_earned = (EditText) findViewById(R.id.profit_earned);
        remark = (EditText) findViewById(R.id.remark);
        productivity = (EditText) findViewById(R.id.productivity);
        txt_output_yield = (TextView) findViewById(R.id.txt_output_yield);
        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        name = (TextView) findViewById(R.id.name);
        crop_name = (TextView) findViewById(R.id.crop_name);
        sowing_date = (TextView) findViewById(R.id.sowing_date);
        textpgr = (TextView) findViewById(R.id.textpgr);
        textothers = (TextView) findViewById(R.id.textothers);
        cultivated_investment = (TextView) findViewById(R.id.cultivated_investment);
        cultivated_fertilizer = (TextView) findViewById(R.id.cultivated_fertilizer);
        cultivated_herbicide = (TextView) findViewById(R.id.cultivated_herbicide);
        cultivated_insecticide = (TextView) findViewById(R.id.cultivated_insecticide);
        cultivated_fungicide = (TextView) findViewById(R.id.cultivated_fungicide);
        cultivated_other_labour = (TextView) findViewById(R.id.cultivated_other_labour);
        cultivated_other_expense = (TextView) findViewById(R.id.cultivated_others);
        cultivated_pgr = (TextView) findViewById(R.id.cultivated_pgr);
        farming_land = (TextView) findViewById(R.id.farming_land);
        done = (Button) findViewById(R.id.done);
        view_output_yield = (TextView) findViewById(R.id.view_output_yield);
        view_other_labour = (TextView) findViewById(R.id.view_other_labour);
        view_fungicide = (TextView) findViewById(R.id.view_fungicide);
        view_insecticide = (TextView) findViewById(R.id.view_insecticide);
        view_herbicide = (TextView) findViewById(R.id.view_herbicide);
        view_fertilizer = (TextView) findViewById(R.id.view_fertilizer);
        view_seed = (TextView) findViewById(R.id.view_seed);

        add_more_io = (ImageButton) findViewById(R.id.add_more_io);
        add_more_op = (ImageButton) findViewById(R.id.add_more_op);
        add_more_herbicide = (ImageButton) findViewById(R.id.add_more_herbicide);
        add_more_insecticide = (ImageButton) findViewById(R.id.add_more_insecticide);
        add_more_fungicide = (ImageButton) findViewById(R.id.add_more_fungicide);
        add_more_other_labour = (ImageButton) findViewById(R.id.add_more_other_labour);
        add_more_fertilizer = (ImageButton) findViewById(R.id.add_more_fertilizer);
        add_more_pgr = (ImageButton) findViewById(R.id.add_more_pgr);
        add_more_others = (ImageButton) findViewById(R.id.add_more_others);

        edit_more_io = (ImageButton) findViewById(R.id.edit_more_io);
        edit_more_fertilizer = (ImageButton) findViewById(R.id.edit_more_fertilizer);
        edit_more_herbicide = (ImageButton) findViewById(R.id.edit_more_herbicide);
        edit_more_insecticide = (ImageButton) findViewById(R.id.edit_more_insecticide);
        edit_more_pgr = (ImageButton) findViewById(R.id.edit_more_pgr);
        edit_more_fungicide = (ImageButton) findViewById(R.id.edit_more_fungicide);
        edit_more_others = (ImageButton) findViewById(R.id.edit_more_others);
        edit_more_labour = (ImageButton) findViewById(R.id.edit_more_labour);
        edit_more_op = (ImageButton) findViewById(R.id.edit_more_op);

        // Every view registered here routes to this activity's onClick, so that method must tell
        // the views apart by id.
        edit_more_labour.setOnClickListener(this);
        edit_more_op.setOnClickListener(this);
        edit_more_others.setOnClickListener(this);
        edit_more_fungicide.setOnClickListener(this);
        edit_more_pgr.setOnClickListener(this);
        edit_more_insecticide.setOnClickListener(this);
        edit_more_herbicide.setOnClickListener(this);
        edit_more_fertilizer.setOnClickListener(this);
        edit_more_io.setOnClickListener(this);
        add_more_pgr.setOnClickListener(this);
        add_more_others.setOnClickListener(this);
        add_more_herbicide.setOnClickListener(this);
        add_more_insecticide.setOnClickListener(this);
        add_more_fungicide.setOnClickListener(this);
        add_more_other_labour.setOnClickListener(this);
        add_more_fertilizer.setOnClickListener(this);
        add_more_io.setOnClickListener(this);
        view_output_yield.setOnClickListener(this);
        view_other_labour.setOnClickListener(this);
        view_fungicide.setOnClickListener(this);
        view_insecticide.setOnClickListener(this);
        view_herbicide.setOnClickListener(this);
        view_fertilizer.setOnClickListener(this);
        view_seed.setOnClickListener(this);

        // These two links are only shown or hidden below; they are not registered for clicks here.
        view_others = (TextView) findViewById(R.id.view_others);
        view_pgr = (TextView) findViewById(R.id.view_pgr);
        add_more_op.setOnClickListener(this);
        done.setOnClickListener(this);
        closing_date.setOnClickListener(this);

        // The leading space is part of the header text.
        batch_header_detail.setText(" FARM INVESTMENT DETAIL");

        db = new DBHelper(context);
        // The dairy row is read once, at creation. Edits made elsewhere while this screen is open
        // do not appear until it is recreated.
        sql = db.getReadableDatabase();

        // Runs one parameterized lookup for the dairy row. String.valueOf turns a null DAIRY_ID
        // into the text "null", so a missing id finds no row rather than matching everything.
        Cursor cur = sql.rawQuery("SELECT * FROM " + db.DAIRY_TABLE_NAME + " WHERE (" + db.DAIRY_ID + " =?)", new String[]{String.valueOf(DAIRY_ID)});
        // Columns are read by position from SELECT *, so the indices 2, 3, 4, 5, 7, 8, 11, 13 and
        // 14 depend on the table's column order. Adding or reordering columns shifts every read
        // below. If no row matches, str_name, crop, str_acres and DAIRY_SERVER_REFERENCE_KEY stay
        // null and updateToServer stays false.
        if (cur.moveToFirst()) {
            str_name = cur.getString(2);
            // The "" + prefix shows a null column as the literal text "null". The EditText fields
            // below receive the raw value, and a null there shows as empty.
            name.setText("" + cur.getString(2));
            sowing_date.setText("" + cur.getString(5));
            crop = cur.getString(3);
            crop_name.setText("" + cur.getString(3));
            farming_land.setText("" + cur.getString(4));
            str_acres = cur.getString(4);
            ideal_profit.setText(cur.getString(7));
            profit_earned.setText(cur.getString(8));
            remark.setText(cur.getString(11));
            // Held for later use and stays null when no row was found.
            DAIRY_SERVER_REFERENCE_KEY = cur.getString(13);
            // Only a value equal to "true", ignoring case, sets the flag. Any other text leaves
            // updateToServer false.
            if (cur.getString(14).equalsIgnoreCase("true")){
                updateToServer = true;
            }
        }

        linear_crop = (LinearLayout) findViewById(R.id.linear_crop);
        linear_invest = (LinearLayout) findViewById(R.id.linear_invest);
        linear_marketed = (LinearLayout) findViewById(R.id.linear_marketed);
        linear_report = (LinearLayout) findViewById(R.id.linear_report);
        txt_crop = (TextView) findViewById(R.id.txt_crop);
        txt_invest = (TextView) findViewById(R.id.txt_invest);
        txt_marketed = (TextView) findViewById(R.id.txt_marketed);
        txt_report = (TextView) findViewById(R.id.txt_report);
        img_crop = (ImageView) findViewById(R.id.img_crop);
        img_invest = (ImageView) findViewById(R.id.img_invest);
        img_marketed = (ImageView) findViewById(R.id.img_marketed);
        img_report = (ImageView) findViewById(R.id.img_report);

        linear_farm = (LinearLayout) findViewById(R.id.linear_farm);
        linear_investment = (LinearLayout) findViewById(R.id.linear_investment);
        linear_market = (LinearLayout) findViewById(R.id.linear_market);

        farm_next = (Button) findViewById(R.id.farm_next);
        invest_skip = (Button) findViewById(R.id.invest_skip);
        invest_next = (Button) findViewById(R.id.invest_next);
        market_skip = (Button) findViewById(R.id.market_skip);
        market_next = (Button) findViewById(R.id.market_next);

        img_crop.setOnClickListener(this);
        img_invest.setOnClickListener(this);
        img_marketed.setOnClickListener(this);
        img_report.setOnClickListener(this);
        txt_crop.setOnClickListener(this);
        txt_invest.setOnClickListener(this);
        txt_marketed.setOnClickListener(this);
        txt_report.setOnClickListener(this);
        linear_crop.setOnClickListener(this);
        linear_invest.setOnClickListener(this);
        linear_marketed.setOnClickListener(this);
        linear_report.setOnClickListener(this);
        farm_next.setOnClickListener(this);
        invest_skip.setOnClickListener(this);
        invest_next.setOnClickListener(this);
        market_skip.setOnClickListener(this);
        market_next.setOnClickListener(this);

        seed_lin = (LinearLayout) findViewById(R.id.seed_lin);
        herbicide_lin = (LinearLayout) findViewById(R.id.herbicide_lin);
        insecticide_lin = (LinearLayout) findViewById(R.id.insecticide_lin);
        fungicide_lin = (LinearLayout) findViewById(R.id.fungicide_lin);
        other_lin = (LinearLayout) findViewById(R.id.other_lin);
        fertilizer_lin = (LinearLayout) findViewById(R.id.fertilizer_lin);
        other_expense_lin = (LinearLayout) findViewById(R.id.others_lin);
        pgr_lin = (LinearLayout) findViewById(R.id.pgr_lin);

        linear_option = (LinearLayout) findViewById(R.id.linear_option);
        skip_next = (LinearLayout) findViewById(R.id.skip_next);
        next = (LinearLayout) findViewById(R.id.next);

        // Every section and view link is hidden before the KEY checks run, so only the section
        // that matches KEY becomes visible. Moving these calls after the checks would hide that
        // section again.
        skip_next.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        linear_investment.setVisibility(View.VISIBLE);
        linear_option.setVisibility(View.GONE);
        linear_farm.setVisibility(View.GONE);
        seed_lin.setVisibility(View.GONE);
        herbicide_lin.setVisibility(View.GONE);
        insecticide_lin.setVisibility(View.GONE);
        fungicide_lin.setVisibility(View.GONE);
        other_lin.setVisibility(View.GONE);
        fertilizer_lin.setVisibility(View.GONE);
        linear_market.setVisibility(View.GONE);
        other_expense_lin.setVisibility(View.GONE);
        pgr_lin.setVisibility(View.GONE);
        view_output_yield.setVisibility(View.GONE);
        view_other_labour.setVisibility(View.GONE);
        view_fungicide.setVisibility(View.GONE);
        view_insecticide.setVisibility(View.GONE);
        view_herbicide.setVisibility(View.GONE);
        view_fertilizer.setVisibility(View.GONE);
        view_seed.setVisibility(View.GONE);
        view_others.setVisibility(View.GONE);
        view_pgr.setVisibility(View.GONE);

        textseed = (TextView) findViewById(R.id.textseed);
        textfertilizer = (TextView) findViewById(R.id.textfertilizer);
        textherbicide = (TextView) findViewById(R.id.textherbicide);
        textinsecticide = (TextView) findViewById(R.id.textinsecticide);
        textfungicide = (TextView) findViewById(R.id.textfungicide);
        textother_labour = (TextView) findViewById(R.id.textother_labour);
        textoutput_yield = (TextView) findViewById(R.id.textoutput_yield);

        // The checks are independent ifs compared case-insensitively against the category names in
        // utils_3. A KEY that matches none of them leaves every section hidden and every record
        // list empty.
        if (KEY.equalsIgnoreCase(utils_3.SEED)) {
            seed_lin.setVisibility(View.VISIBLE);
            // The list is stored in its field before the setter runs. The setter takes no
            // arguments, so it can only work from fields.
            seed_dairy_element = getEachElement(DAIRY_ID, utils_3.SEED);
            setAllRecordInvestment();
            // The label is the category name, a line break, then the count. With 3 records it ends
            // in "3 REC.".
            textseed.setText(utils_3.SEED + "\n" + seed_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Fungicide)) {
            fungicide_lin.setVisibility(View.VISIBLE);
            fung_dairy_element = getEachElement(DAIRY_ID, utils_3.Fungicide);
            setAllRecordFungicides();
            textfungicide.setText(utils_3.Fungicide + "\n" + fung_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Insecticide)) {
            insecticide_lin.setVisibility(View.VISIBLE);
            inse_dairy_element = getEachElement(DAIRY_ID, utils_3.Insecticide);
            setAllRecordInsecticides();
            textinsecticide.setText(utils_3.Insecticide + "\n" + inse_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Herbicide)) {
            herbicide_lin.setVisibility(View.VISIBLE);
            herb_dairy_element = getEachElement(DAIRY_ID, utils_3.Herbicide);
            setAllRecordHerbicides();
            textherbicide.setText(utils_3.Herbicide + "\n" + herb_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Fertilizer)) {
            fertilizer_lin.setVisibility(View.VISIBLE);
            fert_dairy_element = getEachElement(DAIRY_ID, utils_3.Fertilizer);
            setAllRecordFertilizer();
            textfertilizer.setText(utils_3.Fertilizer + "\n" + fert_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Labour)) {
            other_lin.setVisibility(View.VISIBLE);
            labo_dairy_element = getEachElement(DAIRY_ID, utils_3.Labour);
            setAllRecordLabourAndOther();
            textother_labour.setText(utils_3.Labour + "\n" + labo_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Marketed)) {
            linear_market.setVisibility(View.VISIBLE);
            mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed);
            setAllRecordMarketed();
            textoutput_yield.setText(utils_3.Marketed + "\n" + mark_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Pgr)) {
            pgr_lin.setVisibility(View.VISIBLE);
            pgr_dairy_element = getEachElement(DAIRY_ID, utils_3.Pgr);
            setAllRecordPGR();
            textpgr.setText(utils_3.Pgr + "\n" + pgr_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils_3.Others)) {
            other_expense_lin.setVisibility(View.VISIBLE);
            other_dairy_element = getEachElement(DAIRY_ID, utils_3.Others);
            setAllRecordOtherExpense();
            textothers.setText(utils_3.Others + "\n" + other_dairy_element.size() + " REC.");
        }
        // Runs after the matching list has been loaded, so the dialog opens with this dairy's
        // records already in place. When SHOW was not supplied, Bundle.getBoolean returns false
        // and no dialog opens.
        if (SHOW) {
            SetEditDialog(KEY);
        }

        batch_header_detail.setTypeface(typefacebold);
        // Captures today's date once, when the screen is created. Calendar.MONTH is zero-based, so
        // January is 0 and December is 11.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        list = (FloatingActionButton) findViewById(R.id.list);
        master_sync = (FloatingActionButton) findViewById(R.id.master_sync);
        list.setOnClickListener(this);
        master_sync.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is the raw KEY as passed in, not the utils_3 constant it matched. For example,
        // "seed" stays "seed" even if the constant is spelled differently.
        getSupportActionBar().setTitle(KEY);

        // Called last, after the toolbar has been set as the action bar.
        setUpNavView();

    }
}
