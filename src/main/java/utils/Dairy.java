/*
 * Runs a crop diary screen. The user enters a farmer name, crop, farm acreage and sowing date,
 * then adds entries through pop-up forms for seed, fertilizer, herbicide, insecticide, fungicide,
 * labour, PGR & FYM, other expenses and marketed yield. The first saved entry inserts one parent
 * row into the local SQLite diary table and keeps its id in insertedID. Every entry, that first
 * one included, becomes a child row pointing at that parent, typed by the upper-cased INPUT_TYPE
 * that onClick set before opening the form. When the BACK_UP_DATA preference is on and the network
 * is up, each saved entry is also handed to ParentTableEntry. That task creates the server-side
 * parent on the first entry and attaches later entries to the key it returned. The report panel
 * reads the child rows back per type, renders them as HTML, and sums their costs into an
 * investment total and a profit or loss against marketed revenue.
 */
package utils;

import adaptor.CstomAdapterBrand;
import adaptor.CstomAdapterGroup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import model.Brand;
import model.DairyElement;
import model.GROUP;

import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity is its own click listener and crop-spinner listener. Every clickable view
 * registered in onCreate ends up in onClick, and the crop spinner ends up in onItemSelected.
 */
public class Dairy extends BaseActivity implements OnItemSelectedListener, OnClickListener {

    /**
     * Today's year, month and day, captured at the end of onCreate. onCreateDialog seeds both date
     * pickers with them. The month stays zero-based, as Calendar returns it.
     */
    int year;
    int month;
    int day;
    private LinearLayout lin_market;
    private Utils utils;
    private LinearLayout summary;
    private LinearLayout profit;
    private LinearLayout total;
    private TextView txttotalprofitcost;
    private TextView txttotalprofit;
    private TextView txttotalinvestmentcost;
    private TextView txttotalinvestment;
    private Button report_income;
    private Button report_invest;
    private TextView txtsummary;
    private TextView pgrcost;
    private TextView otherscost;
    private TextView txpgrTimes;
    private TextView txothersTimes;
    private TextView txtpgr;
    private TextView txtother;
    /**
     * Report sections, one per type. callBlankReport makes a report_* row and its *_lin container
     * visible only for types whose list of child rows is not empty.
     */
    private LinearLayout report_pgr;
    private LinearLayout report_others;
    private LinearLayout report_fung;
    private LinearLayout report_herb;
    private LinearLayout report_insect;
    private LinearLayout other_lin;
    private LinearLayout other_expense_lin;
    private LinearLayout report_seed;
    private LinearLayout report_fert;
    private LinearLayout report_labour;
    private LinearLayout report_market;

    /**
     * Tiles that open an entry form. onClick sets INPUT_TYPE for each tile before the form opens.
     */
    private LinearLayout add_insecticide;
    private LinearLayout add_herbicide;
    private LinearLayout add_fertilizer;
    private LinearLayout add_fungicide;
    private LinearLayout add_labour;
    private LinearLayout add_marketed;
    private LinearLayout add_pgr;
    /**
     * Per-type entry counts in the report. The get methods write them from the size of the
     * matching list, not from the sums.
     */
    private TextView txtlabourTimes;
    private TextView txfertilizerTimes;
    private TextView txinsecticideTimes;
    private TextView txtfungicideTimes;
    private TextView txtherbicideTimes;
    private TextView txtseedTimes;
    private TextView txtmarketTimes;
    private LinearLayout lin_reports;
    private LinearLayout seed_lin;
    private LinearLayout fertilizer_lin;
    private LinearLayout herbicide_lin;
    private LinearLayout insecticide_lin;
    private LinearLayout fungicide_lin;
    private LinearLayout pgr_lin;
    private LinearLayout other_crop_lin;

    /**
     * Shows the diary number computed in onCreate from the count of stored parent rows.
     */
    private TextView textView7;
    private TextView txtseed;
    private TextView txtfertilizer;
    private TextView txtherbicide;
    private TextView txtinsecticide;
    private TextView txtfungicide;
    private TextView txtlabour;
    private TextView txtmarketed;
    private LinearLayout add_others;
    /**
     * list opens the saved-diary list, but only when the parent table has rows. master_sync asks
     * whether to flag all stored diary rows for backup.
     */
    FloatingActionButton list, master_sync;
    Typeface typeface;
    Typeface typefacebold;
    /**
     * Progress dialog shared by every ParentTableEntry. Each task's onPreExecute replaces it with
     * a new dialog. onPostExecute and onStop dismiss whichever dialog the field holds at that
     * moment.
     */
    private ProgressDialog pd;
    /**
     * Collects one line per failed rule, in validation or in a form's Dailogvalidation. Each of
     * those methods resets it first. Callers pass it to utils.showKYCTextDialog when a check
     * fails.
     */
    private String formMessage;
    /**
     * Step tabs at the top. Tapping a tab's layout, icon or label calls the same goto method. The
     * active step's icon switches to its _ontouch drawable.
     */
    private LinearLayout linear_marketed;
    private LinearLayout linear_invest;
    private LinearLayout linear_crop;
    private LinearLayout linear_report;
    private ImageView img_marketed;
    private ImageView img_invest;
    private ImageView img_crop;
    private ImageView img_report;
    private TextView txt_marketed;
    private TextView txt_invest;
    private TextView txt_crop;
    private TextView txt_report;

    private TextView txt_output_yield;
    private TextView cultivated_other_expense;
    private TextView cultivated_pgr;
    private TextView cultivated_other_labour;
    private TextView cultivated_insecticide;
    private TextView cultivated_herbicide;
    private TextView cultivated_fungicide;
    private TextView cultivated_fertilizer;
    private TextView investment;
    private TextView output_yield;
    private TextView batch_header_detail;
    private TextView cultivated_investment;
    /**
     * Add-more buttons inside the report. They reopen the entry forms while the report stays
     * visible, so a save refreshes that section at once.
     */
    private ImageButton report_add_more_io;
    private ImageButton report_add_more_op;
    private ImageButton report_add_more_other_labour;

    private ImageButton report_add_more_herbicide;
    private ImageButton report_add_more_insecticide;
    private ImageButton report_add_more_fungicide;
    private ImageButton report_add_more_fertilizer;
    private ImageButton report_add_more_pgr;
    private ImageButton report_add_more_other_expense;

    /**
     * Panels for the farm, investment and market steps. After a goto method passes validation,
     * exactly one of them is visible; after callBlankReport, none is.
     */
    private LinearLayout linear_market;
    private LinearLayout linear_investment;
    private LinearLayout linear_farm;
    /**
     * Report cost totals per type, written from the matching *_rec field by the get methods.
     */
    private TextView seedcost;
    private TextView fertilizercost;
    private TextView insecticidecost;
    private TextView fungicidecost;
    private TextView herbicidecost;
    private TextView labourcost;
    private TextView marketcost;

    private EditText recommendation;
    private String TAG = "Dairy";
    private EditText dairy_for_name;
    /**
     * Date-of-sowing field. It is prefilled by utils.getCurrentDate and changed only through the
     * date picker with id 999. Its text goes into the parent row as typed, and ParentTableEntry
     * parses it again with originalFormat before sending.
     */
    private EditText dos;
    private EditText acres;
    /**
     * Date field of whichever entry form was opened last. Each form reassigns this field, so the
     * shared date listener writes into the newest form's field.
     */
    private EditText doa;
    private EditText other_crop_name;

    /**
     * Snapshots of the farm form. validation refreshes str_name, str_acres and
     * str_other_crop_name, and updateTotalQty also refreshes str_acres. str_brand_name follows the
     * crop spinner. str_dos is assigned when either form creates the parent row, but
     * str_dairy_for_name only when showTextDialog does. ParentTableEntry reads these values on its
     * background thread.
     */
    private String str_name;
    private String str_acres;
    private String str_other_crop_name;
    private String str_brand_name;
    private String str_dos;
    private String str_dairy_for_name;


    private LinearLayout add_seed;
    private Spinner spinner;
    /**
     * Last selections from the company, chemical and sub-chemical spinner listeners. They are
     * activity fields, not per-form values, so a value survives into later forms until a listener
     * fires again. The labour and other-expense sync paths also overwrite str_chemical_company.
     */
    private String str_chemical_company = "";
    private String str_chemical_name = "";
    private String str_sub_chemical = "";
    /**
     * Step buttons. A next button moves forward one step and a skip button moves back one.
     * market_next opens the report.
     */
    private Button farm_next;
    private Button invest_skip;
    private Button invest_next;
    private Button market_skip;
    private Button market_next;


    /**
     * Database helper and writable database used by the report queries and by the market form. The
     * Done handler in showTextDialog opens its own helper and database instead.
     */
    private DBHelper db;
    private SQLiteDatabase sql;

    private Context context;

    /**
     * Default shared preferences, read for Name, User_ID and BACK_UP_DATA. BACK_UP_DATA is written
     * only by setDialog.
     */
    private SharedPreferences sp;

    /**
     * Server key of the diary parent, set by the last Insert_Dairy call that got a reply. Tasks
     * started with FLAG false reuse it. While it is null or the text true, those tasks post
     * nothing.
     */
    private String response = null;
    /**
     * HTML built by the setAll methods for each report section. Each method clears its string
     * before rebuilding it, so a refresh never duplicates rows.
     */
    private String allInvestment = "";
    private String allSeedInvestment = "";
    private String allfertInvestment = "";
    private String allherbInvestment = "";
    private String allInseInvestment = "";
    private String allfungInvestment = "";
    private String alllaboInvestment = "";
    private String allMarkedOutput = "";
    private String allPGRInvestment = "";
    private String allOthersInvestment = "";

    /**
     * Child rows of the current parent, one list per type. getEachElement replaces each list on
     * every report refresh. Their sizes feed the per-type counts and the total entry count in
     * getMargin.
     */
    ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> herb_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> inse_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fung_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> labo_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> mark_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> pgr_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> other_dairy_element = new ArrayList<DairyElement>();

    /**
     * Local row id of the diary parent; 0 means none has been created yet. It takes the return
     * value of SQLiteDatabase.insert, which is -1 on failure. It is never reset, so all later
     * entries in this activity attach to the same parent.
     */
    private long insertedID = 0;
    /**
     * Trimmed name and applied-area text captured by the open form's Dailogvalidation. They are
     * reused when the entry is saved and synced.
     */
    private String dialog_str_name;
    private String dialog_str_acres;
    /**
     * Entry type chosen in onClick before a form opens, such as Seed or PGR & FYM. The forms
     * compare it case-insensitively with utils constants. It is stored upper-cased as the child
     * row's type, and that stored text is what the count and report queries match.
     */
    private String INPUT_TYPE;
    /**
     * Spinner choices loaded once in onCreate by addToArray. The three pesticide types share the
     * first two lists.
     */
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_name = new ArrayList<GROUP>();
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_company = new ArrayList<GROUP>();
    private ArrayList<GROUP> fertilizer_array_name = new ArrayList<GROUP>();
    private ArrayList<GROUP> fertilizer_array_company = new ArrayList<GROUP>();
    private ArrayList<GROUP> seed_array_name = new ArrayList<GROUP>();
    private ArrayList<GROUP> fertilizer_array_sub_name = new ArrayList<GROUP>();
    private long longId;
    /**
     * Row id of the most recent child insert. inSertInChild reads it when the server reply
     * arrives, so it marks whichever child was inserted last at that moment.
     */
    private long childInsert = 0;


    /**
     * Pair used by ParentTableEntry to turn the on-screen sowing and application dates into the
     * text sent to the server.
     */
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");

    /**
     * Per-type sums of DAIRY_ELEMENT_RATE. The matching setAll method resets and recomputes each
     * one every time it runs.
     */
    int seedCost = 0;
    int fertCost = 0;
    int herbCost = 0;
    int inseCost = 0;
    int fungCost = 0;
    int laboCost = 0;

    int int_seed = 0;
    int int_fert = 0;
    int int_herb = 0;
    int int_inse = 0;
    int int_fung = 0;
    int int_labo = 0;
    int int_mar = 0;

    int MarkCost = 0;
    /**
     * Per-type cost totals from getTypeElement, and the market total from getTypeElementMarket.
     * getMargin adds the eight cost totals into TOTOL and subtracts TOTOL from mark_rec to get
     * PROFIT. A type that has not been loaded yet keeps its last value, which starts at 0.
     */
    int seed_rec = 0;
    int fert_rec = 0;
    int herb_rec = 0;
    int insect_rec = 0;
    int fung_rec = 0;
    int labo_rec = 0;
    int mark_rec = 0;
    int TOTOL = 0;
    int PROFIT = 0;
    int pgr_rec = 0;
    int other_rec = 0;
    int PGRCost = 0;
    int OtherCost = 0;


    /**
     * Set before each showDialog: 999 means date of sowing, 888 means date of application.
     */
    int cur = 0;
    /**
     * True only after callBlankReport has shown the report for an existing parent, and every goto
     * method clears it. While it is true, saving an entry rebuilds that type's report section
     * immediately.
     */
    private boolean availReports = false;
    /**
     * Tracks whether the summary block is expanded. Each tap on txtsummary flips it.
     */
    private boolean txtsummaryflag = false;
    /**
     * Set in onResume. Android runs onCreate before onResume, so the check in onCreate always sees
     * false, and the backup prompt appears each time onCreate runs.
     */
    private boolean resume = false;


    @Override
    public void onResume() {
        super.onResume();
        resume = true;
    }

    /**
     * Re-reads the farm acreage into str_acres before a form recalculates, so later area checks
     * compare against the current farm size.
     */
    private void updateTotalQty() {
        str_acres = acres.getText().toString().trim();
    }

    /**
     * Loads the group list and spinner arrays, then binds every view and click handler. It then
     * shows the next diary number, prompts for backup, stores today's date for the pickers and
     * installs the toolbar.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dairy);

        context = this;
        // getGroupList runs before the addToArray calls below, because those calls read
        // utils.groups_List by index.
        utils = new Utils(context);
        utils.getGroupList(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);


        db = new DBHelper(context);
        sql = db.getWritableDatabase();

        // Each call copies a fixed inclusive index range of utils.groups_List. The bounds must
        // change together with the row order of that list. Rows inside a range whose second column
        // is blank are skipped.
        addToArray(insecticides_fungicides_herbicides_array_name, 1, 272);
        addToArray(insecticides_fungicides_herbicides_array_company, 275, 340);
        addToArray(fertilizer_array_name, 364, 469);
        addToArray(fertilizer_array_company, 472, 489);
        addToArray(seed_array_name, 492, 529);

        sp = PreferenceManager.getDefaultSharedPreferences(context);


        recommendation = (EditText) findViewById(R.id.recommendation);
        dairy_for_name = (EditText) findViewById(R.id.name);
        dos = (EditText) findViewById(R.id.dos);
        acres = (EditText) findViewById(R.id.acres);
        other_crop_name = (EditText) findViewById(R.id.other_crop_name);
        textView7 = (TextView) findViewById(R.id.textView7);

        txtseed = (TextView) findViewById(R.id.txtseed);
        txtfertilizer = (TextView) findViewById(R.id.txtfertilizer);
        txtherbicide = (TextView) findViewById(R.id.txtherbicide);
        txtinsecticide = (TextView) findViewById(R.id.txtinsecticide);
        txtfungicide = (TextView) findViewById(R.id.txtfungicide);
        txtlabour = (TextView) findViewById(R.id.txtlabour);
        txtmarketed = (TextView) findViewById(R.id.txtmarketed);
        txt_crop = (TextView) findViewById(R.id.txt_crop);
        txt_invest = (TextView) findViewById(R.id.txt_invest);
        txt_marketed = (TextView) findViewById(R.id.txt_marketed);
        txt_report = (TextView) findViewById(R.id.txt_report);
        img_crop = (ImageView) findViewById(R.id.img_crop);
        img_invest = (ImageView) findViewById(R.id.img_invest);
        img_marketed = (ImageView) findViewById(R.id.img_marketed);
        img_report = (ImageView) findViewById(R.id.img_report);


        add_seed = (LinearLayout) findViewById(R.id.add_seed);
        add_fertilizer = (LinearLayout) findViewById(R.id.add_fertilizer);
        add_herbicide = (LinearLayout) findViewById(R.id.add_herbicide);
        add_insecticide = (LinearLayout) findViewById(R.id.add_insecticide);
        add_fungicide = (LinearLayout) findViewById(R.id.add_fungicide);
        add_labour = (LinearLayout) findViewById(R.id.add_labour);
        add_marketed = (LinearLayout) findViewById(R.id.add_marketed);
        other_crop_lin = (LinearLayout) findViewById(R.id.other_crop_lin);

        linear_farm = (LinearLayout) findViewById(R.id.linear_farm);
        linear_investment = (LinearLayout) findViewById(R.id.linear_investment);
        linear_market = (LinearLayout) findViewById(R.id.linear_market);

        linear_crop = (LinearLayout) findViewById(R.id.linear_crop);
        linear_invest = (LinearLayout) findViewById(R.id.linear_invest);
        linear_marketed = (LinearLayout) findViewById(R.id.linear_marketed);
        linear_report = (LinearLayout) findViewById(R.id.linear_report);


        farm_next = (Button) findViewById(R.id.farm_next);
        invest_skip = (Button) findViewById(R.id.invest_skip);
        invest_next = (Button) findViewById(R.id.invest_next);
        market_skip = (Button) findViewById(R.id.market_skip);
        market_next = (Button) findViewById(R.id.market_next);

        // Crop choices pair utils.CONTENT with utils.ICONS by index, so ICONS needs at least as
        // many entries as CONTENT.
        ArrayList<Brand> uniqueCrop = new ArrayList<Brand>();

        for (int i = 0; i < utils.CONTENT.length; i++) {
            Brand crop = new Brand(utils.CONTENT[i], utils.ICONS[i]);
            uniqueCrop.add(crop);
        }

        // Sorts by trimmed name using String.compareTo, which is case-sensitive: upper-case
        // initials sort before lower-case ones, so Wheat comes before cotton.
        Collections.sort(uniqueCrop, new Comparator<Brand>() {

            @Override
            public int compare(Brand arg0, Brand arg1) {
                return arg0.name.trim().compareTo(arg1.name.trim());
            }
        });


        // OTHER is appended after sorting so it stays last. onItemSelected and validation match it
        // case-insensitively to show and then require the free-text crop name.
        uniqueCrop.add(new Brand("OTHER", R.drawable.qs_other_crop));

        spinner = (Spinner) findViewById(R.id.spinner);
        CstomAdapterBrand brandadaptor = new CstomAdapterBrand(context, R.layout.spinner_row, this, uniqueCrop, 0);
        spinner.setAdapter(brandadaptor);
        // An Android Spinner also reports its initial selection to this listener, and that is how
        // str_brand_name gets its first value.
        spinner.setOnItemSelectedListener(this);

        dos.setText(utils.getCurrentDate());

        add_seed.setOnClickListener(this);
        add_fertilizer.setOnClickListener(this);
        add_herbicide.setOnClickListener(this);
        add_insecticide.setOnClickListener(this);
        add_fungicide.setOnClickListener(this);
        add_labour.setOnClickListener(this);
        add_marketed.setOnClickListener(this);
        dos.setOnClickListener(this);

        txtseed.setOnClickListener(this);
        txtfertilizer.setOnClickListener(this);
        txtherbicide.setOnClickListener(this);
        txtinsecticide.setOnClickListener(this);
        txtfungicide.setOnClickListener(this);
        txtlabour.setOnClickListener(this);
        txtmarketed.setOnClickListener(this);

        // Prefills the farmer name from the Name preference, with its first letter capitalized by
        // utils.
        dairy_for_name.setText(utils.setFirstLetterCatpital(sp.getString("Name", "")));

        longId = System.currentTimeMillis();


        // This local helper shadows the field db, and the field sql is reassigned to this helper's
        // database. The parent-row count plus one goes into textView7, so 3 stored parent rows
        // display 4.
        DBHelper db = new DBHelper(context);
        sql = db.getWritableDatabase();
        int track = 0;
        track = sql.rawQuery("SELECT * FROM " + db.DAIRY_TABLE_NAME, null).getCount();
        track = track + 1;
        textView7.setText("" + track);

        list = (FloatingActionButton) findViewById(R.id.list);
        master_sync = (FloatingActionButton) findViewById(R.id.master_sync);


        farm_next.setOnClickListener(this);
        invest_skip.setOnClickListener(this);
        invest_next.setOnClickListener(this);
        market_skip.setOnClickListener(this);
        market_next.setOnClickListener(this);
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
        txtlabourTimes = (TextView) findViewById(R.id.txtlabourTimes);
        txfertilizerTimes = (TextView) findViewById(R.id.txfertilizerTimes);
        txinsecticideTimes = (TextView) findViewById(R.id.txinsecticideTimes);
        txtfungicideTimes = (TextView) findViewById(R.id.txtfungicideTimes);
        txtherbicideTimes = (TextView) findViewById(R.id.txtherbicideTimes);
        txtseedTimes = (TextView) findViewById(R.id.txtseedTimes);
        txtmarketTimes = (TextView) findViewById(R.id.txtmarketTimes);


        lin_reports = (LinearLayout) findViewById(R.id.lin_reports);
        report_seed = (LinearLayout) findViewById(R.id.report_seed);
        report_herb = (LinearLayout) findViewById(R.id.report_herb);
        report_fung = (LinearLayout) findViewById(R.id.report_fung);
        report_fert = (LinearLayout) findViewById(R.id.report_fert);
        report_insect = (LinearLayout) findViewById(R.id.report_insect);
        report_labour = (LinearLayout) findViewById(R.id.report_labour);
        report_market = (LinearLayout) findViewById(R.id.report_market);
        summary = (LinearLayout) findViewById(R.id.summary);


        seed_lin = (LinearLayout) findViewById(R.id.report_seed_lin);
        fertilizer_lin = (LinearLayout) findViewById(R.id.report_fertilizer_lin);
        herbicide_lin = (LinearLayout) findViewById(R.id.report_herbicide_lin);
        insecticide_lin = (LinearLayout) findViewById(R.id.report_insecticide_lin);
        fungicide_lin = (LinearLayout) findViewById(R.id.report_fungicide_lin);
        other_lin = (LinearLayout) findViewById(R.id.report_other_lin);
        lin_market = (LinearLayout) findViewById(R.id.report_lin_market);
        cultivated_investment = (TextView) findViewById(R.id.report_cultivated_investment);
        cultivated_fertilizer = (TextView) findViewById(R.id.report_cultivated_fertilizer);
        cultivated_herbicide = (TextView) findViewById(R.id.report_cultivated_herbicide);
        cultivated_insecticide = (TextView) findViewById(R.id.report_cultivated_insecticide);
        cultivated_fungicide = (TextView) findViewById(R.id.report_cultivated_fungicide);
        cultivated_other_labour = (TextView) findViewById(R.id.report_cultivated_other_labour);
        txt_output_yield = (TextView) findViewById(R.id.report_txt_output_yield);
        seedcost = (TextView) findViewById(R.id.seedcost);
        fertilizercost = (TextView) findViewById(R.id.fertilizercost);
        insecticidecost = (TextView) findViewById(R.id.insecticidecost);
        fungicidecost = (TextView) findViewById(R.id.fungicidecost);
        labourcost = (TextView) findViewById(R.id.labourcost);
        marketcost = (TextView) findViewById(R.id.marketcost);
        herbicidecost = (TextView) findViewById(R.id.herbicidecost);


        // txtsummary toggles the summary block. report_invest and report_income jump from the
        // report back to the entry steps.
        txtsummary = (TextView) findViewById(R.id.txtsummary);

        report_invest = (Button) findViewById(R.id.report_invest);
        report_income = (Button) findViewById(R.id.report_income);
        report_invest.setOnClickListener(this);
        report_income.setOnClickListener(this);
        txtsummary.setOnClickListener(this);

        report_add_more_io = (ImageButton) findViewById(R.id.report_add_more_io);
        report_add_more_op = (ImageButton) findViewById(R.id.report_add_more_op);
        report_add_more_herbicide = (ImageButton) findViewById(R.id.report_add_more_herbicide);
        report_add_more_insecticide = (ImageButton) findViewById(R.id.report_add_more_insecticide);
        report_add_more_fungicide = (ImageButton) findViewById(R.id.report_add_more_fungicide);
        report_add_more_other_labour = (ImageButton) findViewById(R.id.report_add_more_other_labour);
        report_add_more_fertilizer = (ImageButton) findViewById(R.id.report_add_more_fertilizer);


        report_add_more_herbicide.setOnClickListener(this);
        report_add_more_insecticide.setOnClickListener(this);
        report_add_more_fungicide.setOnClickListener(this);
        report_add_more_other_labour.setOnClickListener(this);
        report_add_more_fertilizer.setOnClickListener(this);
        report_add_more_io.setOnClickListener(this);
        report_add_more_op.setOnClickListener(this);

        // getMargin makes the total and profit rows visible and fills them.
        txttotalinvestment = (TextView) findViewById(R.id.txttotalinvestment);
        txttotalinvestmentcost = (TextView) findViewById(R.id.txttotalinvestmentcost);
        txttotalprofit = (TextView) findViewById(R.id.txttotalprofit);
        txttotalprofitcost = (TextView) findViewById(R.id.txttotalprofitcost);

        total = (LinearLayout) findViewById(R.id.total);
        profit = (LinearLayout) findViewById(R.id.profit);


        report_pgr = (LinearLayout) findViewById(R.id.report_pgr);
        report_others = (LinearLayout) findViewById(R.id.report_others);

        pgr_lin = (LinearLayout) findViewById(R.id.report_pgr_lin);
        other_expense_lin = (LinearLayout) findViewById(R.id.report_other_expense_lin);

        add_pgr = (LinearLayout) findViewById(R.id.add_pgr);
        add_others = (LinearLayout) findViewById(R.id.add_others);

        txtpgr = (TextView) findViewById(R.id.txtpgr);
        txtother = (TextView) findViewById(R.id.txtother);
        txpgrTimes = (TextView) findViewById(R.id.txpgrTimes);
        txothersTimes = (TextView) findViewById(R.id.txothersTimes);
        pgrcost = (TextView) findViewById(R.id.pgrcost);
        otherscost = (TextView) findViewById(R.id.otherscost);


        add_pgr.setOnClickListener(this);
        add_others.setOnClickListener(this);
        txtpgr.setOnClickListener(this);
        txtother.setOnClickListener(this);


        report_add_more_other_expense = (ImageButton) findViewById(R.id.report_add_more_other_expense);
        report_add_more_pgr = (ImageButton) findViewById(R.id.report_add_more_pgr);
        report_add_more_other_expense.setOnClickListener(this);
        report_add_more_pgr.setOnClickListener(this);

        cultivated_other_expense = (TextView) findViewById(R.id.report_cultivated_other_expense);
        cultivated_pgr = (TextView) findViewById(R.id.report_cultivated_pgr);
        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        investment = (TextView) findViewById(R.id.investment);
        output_yield = (TextView) findViewById(R.id.output_yield);

        output_yield.setTypeface(typefacebold);
        investment.setTypeface(typefacebold);

        batch_header_detail.setTypeface(typefacebold);

        // Each edit that leaves the acreage non-empty shows a centered toast. Clearing the field
        // shows nothing.
        acres.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    Toast toast = Toast.makeText(context, "START YOUR INVEST & INCOME TRACKING", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Passes sync false, so YES or NO only stores the BACK_UP_DATA preference and touches no
        // rows.
        if (!resume) {
            setDialog("BACK UP DATA", "Press yes to back up the diary data to company servers, please note Company can use such data for research and quality purpose", false);

        }
        // Today's date, used as the starting date of both date pickers.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);


        list.setOnClickListener(this);
        master_sync.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("DIARY");
        setUpNavView();
    }

    /**
     * Shows a yes/no dialog that back and outside touches cannot close. With sync false, YES
     * stores BACK_UP_DATA as true and NO stores false. With sync true, YES flags every parent and
     * child row for backup and turns the preference on, while NO only closes the dialog and leaves
     * the preference as it was.
     */
    private void setDialog(String title, String message, boolean sync) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.toast_msg);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView messagetext = (TextView) dialog.findViewById(R.id.textView1);
        TextView labeltext = (TextView) dialog.findViewById(R.id.labeltext);
        labeltext.setText(title);
        messagetext.setText(message);
        Button save = (Button) dialog.findViewById(R.id.ok);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.VISIBLE);
        save.setText("YES");
        cancel.setText("NO");
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!sync) {
                    sp.edit().putBoolean("BACK_UP_DATA", false).commit();
                }
            }
        });
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (sync) {
                    ContentValues cv = new ContentValues();
                    // An update with a null where clause changes all rows. The parent column gets
                    // the text true and the child column gets a Boolean, matching how each column
                    // is written at insert time.
                    cv.put(db.DAIRY_SERVER_SYNC, "true");
                    sql.update(db.DAIRY_TABLE_NAME, cv, null, null);
                    ContentValues cv_child = new ContentValues();

                    cv_child.put(db.DAIRY_ELEMENT_SERVER_SYNC, true);
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, null, null);
                    sp.edit().putBoolean("BACK_UP_DATA", true).commit();
                    utils.setToast(0.0, "Continue Tracking, Diary Data will be backed up in Background");
                } else {
                    sp.edit().putBoolean("BACK_UP_DATA", true).commit();
                }
            }
        });

        dialog.show();
    }

    /**
     * Copies the inclusive index range from utils.groups_List into a sorted list. Both bounds
     * must lie within that list, or get throws. Each row must have at least two columns.
     */
    private void addToArray(ArrayList<GROUP> array_name, int lower_limit, int upper_limit) {
        array_name.clear();

        String[] group_row;
        // Both bounds are inclusive, so bounds 1 and 272 visit 272 rows.
        for (int i = lower_limit; i <= upper_limit; i++) {
            group_row = utils.groups_List.get(i);
            // Rows with a blank second column are skipped. The first two trimmed columns go into
            // the GROUP.
            if (group_row[1].trim().length() > 0)
                array_name.add(new GROUP(group_row[0].trim(), group_row[1].trim()));
        }

        // Sort Array, if want to sort Descending reverse first and second.
        Collections.sort(array_name, new Comparator<GROUP>() {

            @Override
            public int compare(GROUP arg0, GROUP arg1) {

                String zero = arg0.name.toString();
                String one = arg1.name.toString();
                return zero.compareTo(one);
            }
        });

        // The dash placeholder is inserted after sorting so it stays at index 0. It is the
        // spinner's initial selection, so an untouched spinner reports the dash to its listener.
        array_name.add(0, new GROUP("-", "-"));
    }

    /**
     * Works like addToArray, but pairs the first column with the third and keeps rows whose third
     * column is non-blank. It neither sorts nor adds a placeholder, and the same rule about fixed
     * index bounds applies.
     */
    private void addToArraySub(ArrayList<GROUP> array_name, int lower_limit, int upper_limit) {
        array_name.clear();
        String[] group_row;
        for (int i = lower_limit; i <= upper_limit; i++) {
            group_row = utils.groups_List.get(i);
            if (group_row[2].trim().length() > 0)
                array_name.add(new GROUP(group_row[0].trim(), group_row[2].trim()));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Brand brand = (Brand) parent.getSelectedItem();
        str_brand_name = brand.name;
        if (str_brand_name.equalsIgnoreCase("other")) {
            other_crop_lin.setVisibility(View.VISIBLE);
        } else {
            other_crop_lin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Checks the farm form and appends every failed rule to formMessage instead of stopping at the
     * first. Example: an empty name with acreage 0 returns false with the NAME and FARMING LAND
     * CAN NOT BE ZERO lines. Double.valueOf raises NumberFormatException for acreage text it
     * cannot read, and this method does not catch it.
     */
    private boolean validation() {
        boolean test = true;
        formMessage = "";

        str_name = dairy_for_name.getText().toString().trim();
        str_acres = acres.getText().toString().trim();
        str_other_crop_name = other_crop_name.getText().toString().trim();

        if (str_name.length() == 0 || str_acres.length() == 0) {
            if (str_name.length() == 0) {
                formMessage += "\nNAME *";
                test = false;
            }

            if (str_acres.length() == 0) {
                formMessage += "\nFARMING LAND *";
                test = false;
            }

        }

        // The acreage is compared as a double, so 0.0 is rejected as zero while 0.5 passes.
        if (str_acres.length() > 0 && Double.valueOf(str_acres) == 0) {
            formMessage += "\nFARMING LAND CAN NOT BE ZERO *";
            test = false;
        }

        if (str_brand_name.equalsIgnoreCase("other") && str_other_crop_name.length() == 0) {
            formMessage += "\nSPECIFY OTHER CROP NAME *";
            test = false;
        }


        return test;
    }


    /**
     * Opens the entry form for every type except Marketed, but only after validation of the farm
     * form passes. INPUT_TYPE must already hold the type, because the form and its Done handler
     * read that field as well as the string parameter.
     */
    public void showTextDialog(final String string, String product, String lable, final Drawable drawable) {
        // custom dialog
        final String[] str_unit = new String[1];

        if (validation()) {

            str_unit[0] = "";
            // A new Dialog and new views are built on every call. Only doa is kept in a field, so
            // the listeners below capture the other views as final locals.
            final Dialog dialog = new Dialog(context);

            dialog.setContentView(R.layout.dairy_element);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


            LinearLayout layout = (LinearLayout) dialog
                    .findViewById(R.id.lin_sub_chemical);
            LinearLayout lin_chemical_name = (LinearLayout) dialog
                    .findViewById(R.id.lin_chemical_name);
            LinearLayout lin_competitor = (LinearLayout) dialog
                    .findViewById(R.id.lin_competitor);
            final Spinner chemical_name = (Spinner) dialog.findViewById(R.id.chemical_name);
            final Spinner chemical_company = (Spinner) dialog.findViewById(R.id.chemical_company);
            final Spinner sub_chemical_name = (Spinner) dialog.findViewById(R.id.sub_chemical_name);
            final TextView txtchemical = (TextView) dialog.findViewById(R.id.txtchemical);
            final TextView txtsub_chemical = (TextView) dialog.findViewById(R.id.txtsub_chemical);

            // set the custom dialog components - text, image and button
            doa = (EditText) dialog.findViewById(R.id.doa);
            final EditText area = (EditText) dialog.findViewById(R.id.area);
            final EditText rate = (EditText) dialog.findViewById(R.id.rate);
            final EditText name = (EditText) dialog.findViewById(R.id.name);
            final EditText expense = (EditText) dialog.findViewById(R.id.expense);
            final TextView id_two = (TextView) dialog.findViewById(R.id.id_two);

            final TextView id_one = (TextView) dialog.findViewById(R.id.id_one);
            final TextView id_three = (TextView) dialog.findViewById(R.id.id_three);
            final TextView id_four = (TextView) dialog.findViewById(R.id.id_four);

            final TextView company_name = (TextView) dialog.findViewById(R.id.company_name);
            final EditText total_qty = (EditText) dialog.findViewById(R.id.total_qty);
            final EditText dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre);

            final TextView name_label = (TextView) dialog.findViewById(R.id.name_label);

            final TextView batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
            // radioGroup holds either the liquid/solid choice or the large/small unit choice.
            // radioGroup1 holds the unit pair used by the two-group types.
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
            final RadioGroup radioGroup1 = (RadioGroup) dialog.findViewById(R.id.radiogroup1);

            final RadioButton option1 = (RadioButton) radioGroup.findViewById(R.id.option1);
            final RadioButton option2 = (RadioButton) radioGroup.findViewById(R.id.option2);

            final RadioButton option3 = (RadioButton) radioGroup1.findViewById(R.id.option3);
            final RadioButton option4 = (RadioButton) radioGroup1.findViewById(R.id.option4);

            LinearLayout radio_lin = (LinearLayout) dialog.findViewById(R.id.radio_lin);

            LinearLayout naming = (LinearLayout) dialog.findViewById(R.id.naming);
            LinearLayout calc_one = (LinearLayout) dialog.findViewById(R.id.calc_one);

            LinearLayout pgr_company_lin = (LinearLayout) dialog.findViewById(R.id.pgr_company_lin);
            final EditText pgr_company = (EditText) dialog.findViewById(R.id.pgr_company);
            LinearLayout applied_in_lin = (LinearLayout) dialog.findViewById(R.id.applied_in_lin);
            LinearLayout radiogroup1_lin = (LinearLayout) dialog.findViewById(R.id.radiogroup1_lin);
            boolean twice = false;
            // The unit lives in a one-element array because the anonymous listeners below can only
            // capture final locals. They overwrite it, and the save code appends it to the dose
            // text. Kg. is the default until a type or radio choice changes it.
            str_unit[0] = "Kg.";

            // PGR and the three pesticide types start in litres. option1 and option2 are
            // relabelled LIQUID and SOLID, and the second radio group is shown. twice records this
            // so the two-group listeners are attached below.
            if ((INPUT_TYPE.equalsIgnoreCase(utils.Pgr) || INPUT_TYPE.equalsIgnoreCase(utils.Herbicide) || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide) || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide))) {
                option1.setText("LIQUID");
                option2.setText("SOLID");


                id_one.setText("TOTAL QUANTITY APPLIED (Lt.) :");
                id_two.setText("DOSE (Lt./Acre) :");
                id_four.setText("COST (Rs./Lt.) :");
                str_unit[0] = "Lt.";
                twice = true;
                radiogroup1_lin.setVisibility(View.VISIBLE);
            }

            // The pesticide types label the chemical row as active ingredient. PGR keeps the label
            // from the layout.
            if (INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)
                    || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)
                    || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {
                txtchemical.setText("CHEMICAL (a.i.)");
            }

            // Used when only one radio group is shown. Position 0 picks the large unit and
            // position 1 the small one, and all three labels plus str_unit follow. Example for
            // Seed: choosing the second button relabels the cost as COST (Rs./gm.).
            RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    int checkedIndex = group.indexOfChild(checkedRadioButton);
                    String bigValue = "Kg.";
                    String SmallValue = "gm.";
                    if (checkedIndex == 0) {
                        // first radio button 0
                        if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr) || INPUT_TYPE.equalsIgnoreCase(utils.Herbicide) || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide) || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {
                            bigValue = "Lt.";
                        }

                        id_one.setText("TOTAL QUANTITY APPLIED (" + bigValue + ") :");
                        id_two.setText("DOSE (" + bigValue + "/Acre) :");
                        id_four.setText("COST (Rs./" + bigValue + ") :");

                        str_unit[0] = bigValue;
                    }

                    if (checkedIndex == 1) {
                        if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr) || INPUT_TYPE.equalsIgnoreCase(utils.Herbicide) || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide) || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {
                            SmallValue = "Kg.";
                        }

                        id_one.setText("TOTAL QUANTITY APPLIED (" + SmallValue + ") :");
                        id_two.setText("DOSE (" + SmallValue + "/Acre) :");
                        id_four.setText("COST (Rs./" + SmallValue + ") :");

                        str_unit[0] = SmallValue;
                    }
                }
            };

            // Liquid/solid group for the two-group types. Position 0 relabels the unit buttons Lt.
            // and ml., and position 1 relabels them Kg. and gm. The checked unit button keeps its
            // position, so its new text becomes the unit. One button of radioGroup1 must be
            // checked, since getCheckedRadioButtonId returns -1 when none is.
            RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener1 = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    int checkedIndex = group.indexOfChild(checkedRadioButton);
                    if (checkedIndex == 0) {
                        // first radio button 0
                        option3.setText("Lt.");
                        option4.setText("ml.");
                    }

                    if (checkedIndex == 1) {
                        option3.setText("Kg.");
                        option4.setText("gm.");
                    }

                    int int_unit = radioGroup1.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) radioGroup1.findViewById(int_unit);
                    str_unit[0] = radioButton.getText().toString();
                    id_one.setText("TOTAL QUANTITY APPLIED (" + str_unit[0] + ") :");
                    id_two.setText("DOSE (" + str_unit[0] + "/Acre) :");
                    id_four.setText("COST (Rs./" + str_unit[0] + ") :");

                }
            };

            // Unit group: the checked button's own text becomes the unit. For example, ml.
            // produces DOSE (ml./Acre).
            RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener2 = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    id_one.setText("TOTAL QUANTITY APPLIED (" + checkedRadioButton.getText() + ") :");
                    id_two.setText("DOSE (" + checkedRadioButton.getText() + "/Acre) :");
                    id_four.setText("COST (Rs./" + checkedRadioButton.getText() + ") :");

                    str_unit[0] = checkedRadioButton.getText().toString();

                }
            };

            // Only one of the two setups applies. The single-group types also hide the unit group.
            if (twice) {
                radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener1);
                radioGroup1.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener2);
            } else {
                radioGroup1.setVisibility(View.GONE);
                radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
            }

            // For OTHER EXPENSE the label reads TOTAL OTHER EXPENSE (Rs.). Other types add
            // EXPENSES after the upper-cased type name.
            if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                id_three.setText("TOTAL " + INPUT_TYPE.toUpperCase() + " (Rs.) :");
            } else {
                id_three.setText("TOTAL " + INPUT_TYPE.toUpperCase() + " EXPENSES (Rs.) :");
            }

            // The company label names the type. The labour and other-expense branches below
            // replace it with a day-count label.
            company_name.setText(INPUT_TYPE.toUpperCase() + " COMPANY");

            // The three pesticide types share one chemical list and one company list. Both
            // spinners write their choice into the shared str_ fields through ChemicalName and
            // ChemicalCompany.
            if (string.equalsIgnoreCase(utils.Fungicide) || string.equalsIgnoreCase(utils.Herbicide) || string.equalsIgnoreCase(utils.Insecticide)) {
                CstomAdapterGroup chemical_name_adapter = new CstomAdapterGroup(context, R.layout.suggestion_row, this, insecticides_fungicides_herbicides_array_name);
                CstomAdapterGroup chemical_company_adapter = new CstomAdapterGroup(context, R.layout.suggestion_row, this, insecticides_fungicides_herbicides_array_company);
                chemical_name_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_name.setAdapter(chemical_name_adapter);
                chemical_company.setAdapter(chemical_company_adapter);

                chemical_name.setOnItemSelectedListener(new ChemicalName(string, sub_chemical_name));
                chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            }

            // Seed has no chemical row. Its company spinner lists seed_array_name, and the choice
            // still lands in str_chemical_company.
            if (string.equalsIgnoreCase(utils.SEED)) {
                txtchemical.setVisibility(View.GONE);
                lin_chemical_name.setVisibility(View.GONE);

                CstomAdapterGroup chemical_company_adapter = new CstomAdapterGroup(context, R.layout.suggestion_row, this, seed_array_name);
                chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);

                chemical_company.setAdapter(chemical_company_adapter);
                chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            }

            // Fertilizer reuses the chemical spinner for the fertilizer type and hands
            // ChemicalName the sub-chemical spinner.
            if (string.equalsIgnoreCase(utils.Fertilizer)) {
                txtchemical.setText("FERTILIZER TYPE");
                CstomAdapterGroup chemical_name_adapter = new CstomAdapterGroup(context, R.layout.suggestion_row, this, fertilizer_array_name);
                chemical_name_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_name.setAdapter(chemical_name_adapter);

                CstomAdapterGroup chemical_company_adapter = new CstomAdapterGroup(context, R.layout.suggestion_row, this, fertilizer_array_company);
                chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_company.setAdapter(chemical_company_adapter);

                chemical_name.setOnItemSelectedListener(new ChemicalName(string, sub_chemical_name));
                chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            }


            // Labour reuses the two spinners: chemical_name lists activities and chemical_company
            // lists day counts from 1 to 31. The save and sync code read the selected day count as
            // text from chemical_company. No company listener is attached in this branch.
            if (string.equalsIgnoreCase(utils.Labour)) {
                naming.setVisibility(View.GONE);
                radio_lin.setVisibility(View.GONE);
                calc_one.setVisibility(View.GONE);
                id_four.setText("COST (Rs./Labour) :");
                id_one.setText("No. of Labour (Person)");
                id_two.setText("Total No.Labour");
                dialog.setTitle(R.string.other_labour);
                batch_header_detail.setText("  ADD " + context.getString(R.string.other_labour) + " - " + str_brand_name.toUpperCase());
                ArrayList<String> arrayactivity = new ArrayList<String>();
                arrayactivity.add("Weeding");
                arrayactivity.add("Spraying");
                arrayactivity.add("Harvesting");
                arrayactivity.add("Other");
                ArrayAdapter<String> activityadapter = new ArrayAdapter<String>(context, R.layout.row_spn, arrayactivity);
                activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_name.setAdapter(activityadapter);

                // Choosing Other shows the free-text row and focuses it, and Dailogvalidation then
                // requires it. The stored name becomes the activity plus that text, such as Other
                // - Ploughing.
                chemical_name.setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                            name_label.setText("OTHER ACTIVITY");
                            naming.setVisibility(View.VISIBLE);
                            name.requestFocus();
                        } else {
                            naming.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Day counts are kept as strings so the save code can parse them back with
                // Double.parseDouble when it computes cost per day.
                ArrayList<String> arrayday = new ArrayList<String>();
                for (int i = 1; i <= 31; i++) {
                    arrayday.add("" + i);
                }
                ArrayAdapter<String> daysadapter = new ArrayAdapter<String>(context, R.layout.row_spn, arrayday);
                daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);

                chemical_company.setAdapter(daysadapter);

                txtchemical.setText("ACTIVITY");
                company_name.setText("NO.OF DAYS LABOUR USED");
                // Labour entries carry no unit, so the stored dose text ends with a lone space.
                str_unit[0] = "";
            }

            // Other expenses follow the labour layout with their own activity list, and also hide
            // the applied-in row. The area field still holds the farm acreage set below and is
            // still validated. The rate watcher passes that area for this type, so the expense is
            // computed per acre.
            if (string.equalsIgnoreCase(utils.Others)) {
                naming.setVisibility(View.GONE);
                radio_lin.setVisibility(View.GONE);
                applied_in_lin.setVisibility(View.GONE);
                id_two.setText("APPLIED/Acres");
                id_four.setText("COST (Rs./Acres.) :");
                ArrayList<String> arrayactivity = new ArrayList<String>();
                arrayactivity.add("Irrigation");
                arrayactivity.add("Fuel");
                arrayactivity.add("Other");
                ArrayAdapter<String> activityadapter = new ArrayAdapter<String>(context, R.layout.row_spn, arrayactivity);
                activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_name.setAdapter(activityadapter);
                chemical_name.setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (parent.getSelectedItem().toString().equalsIgnoreCase("Other")) {
                            name_label.setText(utils.Others);
                            naming.setVisibility(View.VISIBLE);
                            name.requestFocus();
                        } else {
                            naming.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                ArrayList<String> arrayday = new ArrayList<String>();
                for (int i = 1; i <= 31; i++) {
                    arrayday.add("" + i);
                }
                ArrayAdapter<String> daysadapter = new ArrayAdapter<String>(context, R.layout.row_spn, arrayday);
                daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
                chemical_company.setAdapter(daysadapter);
                txtchemical.setText(utils.Others);
                company_name.setText("NO.OF DAYS ACTIVITY DID");
                str_unit[0] = "";
            }


            // PGR replaces the competitor spinners with a free-text company field, which is stored
            // and sent as the chemical company.
            if (string.equalsIgnoreCase(utils.Pgr)) {
                lin_competitor.setVisibility(View.GONE);
                pgr_company_lin.setVisibility(View.VISIBLE);

            }

            batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            name_label.setText(string.toUpperCase() + " BRAND NAME *");

            dialog.setTitle(string.toUpperCase());

            batch_header_detail.setText("  ADD " + string.toUpperCase().trim() + " - " + str_brand_name.toUpperCase());

            // The applied area starts at the full farm acreage. Dailogvalidation rejects any
            // larger value.
            area.setText(str_acres);

            // Each rate edit recomputes the expense field. The other-expense type divides by the
            // area; all other types divide by the dose field.
            rate.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateTotalQty();
                    if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                        updateexpense(s.toString(), total_qty, expense, dose_per_acre, area.getText().toString().trim());
                    } else {
                        updateexpense(s.toString(), total_qty, expense, dose_per_acre, null);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Dose edits recompute total_qty through totalQuantity, which then recomputes the
            // expense when a rate is present.
            dose_per_acre.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateTotalQty();
                    totalQuantity(s.toString(), total_qty, rate, expense, area, dose_per_acre);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Area edits rerun the same chain with the current dose text.
            area.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    totalQuantity(dose_per_acre.getText().toString().trim().toString(), total_qty, rate, expense, area, dose_per_acre);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // cur is set here as well as in onCreateDialog, because Activity.showDialog builds a
            // managed dialog only the first time each id is shown and reuses it afterwards.
            doa.setText(utils.getCurrentDate());
            doa.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cur = 888;
                    showDialog(888);
                }
            });

            // Cancel closes the form without saving. Nothing is written until Done passes
            // Dailogvalidation.
            Button done = (Button) dialog.findViewById(R.id.done);
            Button cancel = (Button) dialog.findViewById(R.id.cancel);

            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Saves the entry only when Dailogvalidation passes. Otherwise the form stays open and
            // the failed rules are listed.
            done.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (Dailogvalidation()) {
                        // A fresh helper and database are opened for this save, separate from the
                        // fields the report queries use.
                        DBHelper db = new DBHelper(context);
                        SQLiteDatabase sql = db.getWritableDatabase();
                        // The first saved entry creates the parent row from the farm form. The
                        // crop comes from the free-text field when OTHER is chosen, and the sync
                        // flag is stored as the text true or false.
                        if (insertedID == 0) {
                            ContentValues cv = new ContentValues();
                            str_dairy_for_name = dairy_for_name.getText().toString().trim();
                            str_dos = dos.getText().toString().trim();

                            cv.put(db.DAIRY_USER_ID, sp.getString("User_ID", ""));
                            cv.put(db.DAIRY_FARMER, str_dairy_for_name);

                            if (str_brand_name.equalsIgnoreCase("other")) {
                                cv.put(db.DAIRY_CROP, str_other_crop_name);
                            } else {
                                cv.put(db.DAIRY_CROP, str_brand_name);
                            }

                            cv.put(db.DAIRY_LAND, str_acres);
                            cv.put(db.DAIRY_DATE_OF_SOWING, str_dos);
                            cv.put(db.DAIRY_CREATED_DATE, utils.getCurrentDateTime());
                            cv.put(db.DAIRY_SERVER_SYNC, "" + sp.getBoolean("BACK_UP_DATA", false));
                            // insertedID must be set before InsertDairyElement runs, because that
                            // method copies it into the child row.
                            insertedID = sql.insert(db.DAIRY_TABLE_NAME, null, cv);

                            InsertDairyElement(db, sql);
                            // The sync payload mirrors InsertDairyElement's choices per type. FLAG
                            // true at the end makes ParentTableEntry create the server parent
                            // first.
                            if (utils.isNetworkAvailable() && sp.getBoolean("BACK_UP_DATA", false)) {
                                String str_name = name.getText().toString().trim();
                                String CHEMICAL_NAME = "";
                                String str_dose_per_acre = dose_per_acre.getText().toString().trim() + " " + str_unit[0];
                                String str_total_qty = total_qty.getText().toString().trim();
                                // Labour and other expenses send the activity name as the entry
                                // name, with the free text added when its row is visible, and send
                                // the day count as total quantity.
                                if (INPUT_TYPE.equalsIgnoreCase(utils.Labour) || INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                                    if (name.isShown()) {
                                        str_name = chemical_name.getSelectedItem().toString() + " - " + name.getText().toString().trim();
                                    } else {
                                        str_name = chemical_name.getSelectedItem().toString();
                                    }
                                    str_total_qty = chemical_company.getSelectedItem().toString();
                                    if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)) {
                                        try {
                                            // Labour: cost per day is the rate divided by the
                                            // selected day count, and cost per acre is the rate
                                            // divided by the applied area. Example: 6000 over 3
                                            // days and 2 acres gives 2000 and 3000 before utils.df
                                            // formats them. A parse failure is swallowed and
                                            // leaves the earlier values.
                                            CHEMICAL_NAME = utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(chemical_company.getSelectedItem().toString())) + "";
                                            str_chemical_company = utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(dialog_str_acres)) + "";
                                        } catch (Exception ex) {
                                        }
                                    } else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                                        // Other expenses send no company, and the shared field
                                        // stays null until a company spinner fires again.
                                        str_chemical_company = null;
                                        try {
                                            CHEMICAL_NAME = utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(chemical_company.getSelectedItem().toString())) + "";
                                        } catch (Exception ex) {
                                        }
                                    }
                                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)) {
                                    // Fertilizer sends the chemical and sub-chemical joined by a
                                    // dash, the same text stored locally.
                                    CHEMICAL_NAME = str_chemical_name + " - " + str_sub_chemical;
                                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)) {
                                    // PGR sends its typed company, and CHEMICAL_NAME stays empty.
                                    str_chemical_company = pgr_company.getText().toString().trim();
                                } else {
                                    // Seed and the pesticide types send the last chemical spinner
                                    // choice along with the shared company field.
                                    CHEMICAL_NAME = str_chemical_name;
                                }
                                // The expense text goes in the rate slot and the rate text in the
                                // expense slot. Combined with the pairing inside inSertInChild,
                                // the server receives what the local row holds: rate as rate,
                                // expense as expense, total_qty as dose per acre, and dose plus
                                // unit as total quantity.
                                SyncToServer(str_name, INPUT_TYPE.toUpperCase(), str_dose_per_acre, str_total_qty, expense.getText().toString().trim(), rate.getText().toString().trim(), doa.getText().toString().trim(), dialog_str_acres.trim(), CHEMICAL_NAME, str_chemical_company, true);
                            }
                        } else {
                            // Later entries attach to the existing parent. FLAG false makes the
                            // task reuse the server key held in response.
                            InsertDairyElement(db, sql);
                            if (utils.isNetworkAvailable() && sp.getBoolean("BACK_UP_DATA", false)) {

                                String str_name = name.getText().toString().trim();
                                String CHEMICAL_NAME = "";
                                String str_dose_per_acre = dose_per_acre.getText().toString().trim() + " " + str_unit[0];
                                String str_total_qty = total_qty.getText().toString().trim();
                                if (INPUT_TYPE.equalsIgnoreCase(utils.Labour) || INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                                    if (name.isShown()) {
                                        str_name = chemical_name.getSelectedItem().toString() + " - " + name.getText().toString().trim();
                                    } else {
                                        str_name = chemical_name.getSelectedItem().toString();
                                    }
                                    str_total_qty = chemical_company.getSelectedItem().toString();
                                    if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)) {
                                        try {
                                            CHEMICAL_NAME = utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(chemical_company.getSelectedItem().toString())) + "";
                                            str_chemical_company = utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(dialog_str_acres)) + "";
                                        } catch (Exception ex) {
                                        }
                                    } else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                                        str_chemical_company = null;
                                        try {
                                            CHEMICAL_NAME = utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(chemical_company.getSelectedItem().toString())) + "";
                                        } catch (Exception ex) {
                                        }
                                    }
                                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)) {
                                    CHEMICAL_NAME = str_chemical_name + " - " + str_sub_chemical;
                                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)) {
                                    str_chemical_company = pgr_company.getText().toString().trim();
                                } else {
                                    CHEMICAL_NAME = str_chemical_name;
                                }

                                SyncToServer(str_name, INPUT_TYPE.toUpperCase(), str_dose_per_acre, str_total_qty, expense.getText().toString().trim(), rate.getText().toString().trim(), doa.getText().toString().trim(), dialog_str_acres.trim(), CHEMICAL_NAME, str_chemical_company, false);
                            }
                        }
                        // Counts this parent's children of the current type. The button text
                        // becomes the type with the count on the next line, for example SEED over
                        // 2 Rec.
                        int INPUT_TYPE_COUNT = 0;
                        INPUT_TYPE_COUNT = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE (" + db.DAIRY_ELEMENT_INPUT_TYPE + " ='" + INPUT_TYPE.toUpperCase() + "' AND " + db.DAIRY_ELEMENT_PARENT_ID + " = '" + insertedID + "')", null).getCount();

                        String STR_INPUT_TYPE_COUNT = INPUT_TYPE_COUNT + " Rec.";

                        // The button is matched on INPUT_TYPE's literal text, while the report
                        // refresh queries with the utils constant for that type. A section is
                        // rebuilt only while the report is on screen.
                        if (INPUT_TYPE.equalsIgnoreCase("Seed")) {
                            txtseed.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                seed_dairy_element = getEachElement(insertedID, utils.SEED);
                                getSEEDS();

                            }
                        }
                        if (INPUT_TYPE.equalsIgnoreCase("Fertilizer")) {
                            txtfertilizer.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                fert_dairy_element = getEachElement(insertedID, utils.Fertilizer);
                                getFERTILIZER();
                            }
                        }
                        if (INPUT_TYPE.equalsIgnoreCase("Herbicide")) {
                            txtherbicide.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                herb_dairy_element = getEachElement(insertedID, utils.Herbicide);
                                getHERBICIDES();

                            }
                        }
                        if (INPUT_TYPE.equalsIgnoreCase("Insecticide")) {
                            txtinsecticide.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                inse_dairy_element = getEachElement(insertedID, utils.Insecticide);
                                getINSECTICIDES();
                            }
                        }

                        if (INPUT_TYPE.equalsIgnoreCase("Fungicide")) {
                            txtfungicide.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                fung_dairy_element = getEachElement(insertedID, utils.Fungicide);
                                getFUNGICIDES();
                            }
                        }
                        if (INPUT_TYPE.equalsIgnoreCase("Labour")) {
                            txtlabour.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                labo_dairy_element = getEachElement(insertedID, utils.Labour);
                                getLABOUR();
                            }
                        }
                        if (INPUT_TYPE.equalsIgnoreCase("PGR & FYM")) {
                            txtpgr.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                pgr_dairy_element = getEachElement(insertedID, utils.Pgr);
                                getPGR();
                            }
                        }
                        if (INPUT_TYPE.equalsIgnoreCase("OTHER EXPENSE")) {
                            txtother.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                            if (availReports) {
                                other_dairy_element = getEachElement(insertedID, utils.Others);
                                getOthers();
                            }
                        }
                        dialog.dismiss();
                    } else {
                        // On failure the form stays open, so the entered values remain for
                        // correction.
                        utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
                    }
                }

                // Checks the form and fills formMessage. The brand or activity text is required
                // only while its row is visible, and labour and other expenses also need the total
                // field. The applied area must be non-empty, non-zero and no larger than the farm
                // acreage. An area or farm acreage such as 1.5 makes Integer.valueOf throw inside
                // the try, which skips the remaining area checks. Example: 3 acres applied on a
                // 2-acre farm adds the APPLIED IN AREA line.
                private boolean Dailogvalidation() {
                    boolean test = true;
                    formMessage = "";
                    dialog_str_name = name.getText().toString().trim();
                    dialog_str_acres = area.getText().toString().trim();
                    str_other_crop_name = other_crop_name.getText().toString().trim();

                    if (name.isShown() && dialog_str_name.length() == 0) {


                        if (string.equalsIgnoreCase("Labour")) {
                            formMessage += "\nOTHER " + string.toUpperCase() + " ACTIVITY *";
                        } else if (string.equalsIgnoreCase(utils.Others)) {
                            formMessage += "\nOTHER EXPENSE *";
                        } else {
                            formMessage += "\n" + string.toUpperCase() + " BRAND *";
                        }
                        test = false;
                    }

                    if (string.equalsIgnoreCase("Labour") && expense.getText().toString().trim().length() == 0) {
                        formMessage += "\nLABOUR COST *";
                        test = false;
                    }

                    if (string.equalsIgnoreCase(utils.Others) && expense.getText().toString().trim().length() == 0) {
                        formMessage += "\nOTHER EXPENSE COST *";
                        test = false;
                    }

                    if (dialog_str_acres.length() == 0) {
                        formMessage += "\nAPPLIED IN LAND (Acres) *";
                        test = false;
                    } else if (dialog_str_acres.length() > 0) {

                        try {
                            if (Integer.valueOf(dialog_str_acres) == 0) {
                                formMessage += "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                                test = false;
                            }
                            if (Integer.valueOf(dialog_str_acres) > Integer.valueOf(str_acres)) {
                                formMessage += "\nAPPLIED IN AREA CAN NOT BE MORE THAN " + str_acres + " (Acres) OF FARMING LAND *";
                                test = false;
                            }

                        } catch (Exception ex) {
                        }
                    }


                    return test;
                }

                // Starts one background sync. b true asks the task to create the server parent
                // before posting this entry.
                private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa, String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                    new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate, expense, doa, dialog_str_acres, CHEMICAL_NAME, str_chemical_company, b).execute();
                }

                // Writes one child row for the open form. Labour and other expenses store the
                // activity as the name, with the free text when shown, and the selected day count
                // as dose per acre. Other types store the name field and total_qty there. Every
                // row stores the dose text plus unit as total quantity.
                private void InsertDairyElement(DBHelper db, SQLiteDatabase sql) {
                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_ELEMENT_PARENT_ID, insertedID);
                    if (INPUT_TYPE.equalsIgnoreCase(utils.Labour) || INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                        if (name.isShown()) {
                            cv.put(db.DAIRY_ELEMENT_INPUT_NAME, chemical_name.getSelectedItem().toString() + " - " + name.getText().toString().trim());
                        } else {
                            cv.put(db.DAIRY_ELEMENT_INPUT_NAME, chemical_name.getSelectedItem().toString());
                        }
                        cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, chemical_company.getSelectedItem().toString());
                    } else {
                        cv.put(db.DAIRY_ELEMENT_INPUT_NAME, name.getText().toString().trim());
                        cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, total_qty.getText().toString().trim());
                    }

                    cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());
                    cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, dose_per_acre.getText().toString().trim() + " " + str_unit[0]);
                    cv.put(db.DAIRY_ELEMENT_RATE, rate.getText().toString().trim());
                    cv.put(db.DAIRY_ELEMENT_EXPENSE, expense.getText().toString().trim());
                    cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText().toString().trim());
                    cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());

                    // The chemical columns depend on the type. Fertilizer joins chemical and
                    // sub-chemical with a dash; PGR stores an empty chemical and the typed
                    // company. Labour stores cost per day and cost per acre; other expenses store
                    // only cost per day. The remaining types use the last spinner selections,
                    // which can still be the dash placeholder.
                    if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)) {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name + " - " + str_sub_chemical);
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, str_chemical_company);
                    } else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)) {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, "");
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, pgr_company.getText().toString().trim());
                    } else if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)) {
                        try {
                            cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(chemical_company.getSelectedItem().toString())) + "");
                            cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(dialog_str_acres)) + "");
                        } catch (Exception ex) {
                        }
                    } else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                        try {
                            cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, utils.df.format(Double.parseDouble(rate.getText().toString().trim()) / Double.parseDouble(chemical_company.getSelectedItem().toString())) + "");
                        } catch (Exception ex) {
                        }
                    } else {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name);
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, str_chemical_company);
                    }


                    cv.put(db.DAIRY_ELEMENT_USER_ID, sp.getString("User_ID", ""));
                    // The child's sync flag follows the preference at save time. A later setDialog
                    // call with sync true sets it on all rows.
                    cv.put(db.DAIRY_ELEMENT_SERVER_SYNC, sp.getBoolean("BACK_UP_DATA", false));
                    // childInsert keeps this row id for inSertInChild. A value of -1 means the
                    // insert failed.
                    childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);

                    Toast toast;
                    // The toast names the entry when the name field has text, and otherwise only
                    // the type.
                    if (name.getText().toString().trim().length() > 0) {
                        toast = Toast.makeText(context, name.getText().toString().trim() + " , " + INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(context, INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            });

            dialog.show();
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }

    }

    /**
     * Opens the marketed-yield form after the farm form passes validation. The name field takes
     * the yield quantity in Kg. or Mt. The dose field's value is stored as the row's expense,
     * which the report labels REVENUE. total_qty shows that value divided by the yield and is
     * stored as the rate.
     */
    public void showTextDialogMarket(String string, String product, String lable, Drawable drawable) {
        // custom dialog
        final String[] str_unit = new String[1];
        if (validation()) {

            // Same lifetime as the input form: a new dialog on every open, with doa kept in the
            // shared field.
            final Dialog dialog = new Dialog(context);


            dialog.setContentView(R.layout.dairy_element_output);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


            dialog.setTitle(string.toUpperCase());

            // set the custom dialog components - text, image and button
            final TextView batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
            doa = (EditText) dialog.findViewById(R.id.doa);
            final EditText area = (EditText) dialog.findViewById(R.id.area);

            final TextView name_label = (TextView) dialog.findViewById(R.id.name_label);

            final EditText dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre);
            final EditText name = (EditText) dialog.findViewById(R.id.name);
            final EditText total_qty = (EditText) dialog.findViewById(R.id.total_qty);
            str_unit[0] = "Kg.";

            final TextView rate_per_unit = (TextView) dialog.findViewById(R.id.rate_per_unit);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);

            // Position 0 selects Kg. and position 1 selects Mt. The unit is appended to the stored
            // yield text and relabels both fields.
            RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                    int checkedIndex = group.indexOfChild(checkedRadioButton);
                    if (checkedIndex == 0) {
                        // first radio button 0
                        name_label.setText("YIELD OBTAINED (Kg.) *");
                        rate_per_unit.setText("SALE RATE (Rs./Kg.)");
                        str_unit[0] = "Kg.";
                    }

                    if (checkedIndex == 1) {
                        name_label.setText("YIELD OBTAINED (Mt.) *");
                        rate_per_unit.setText("SALE RATE (Rs./Mt.)");
                        str_unit[0] = "Mt.";
                    }
                }
            };
            radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);

            // The applied area starts at the farm acreage, and the same upper limit is checked on
            // save.
            area.setText(str_acres);

            // Both the dose watcher and the yield watcher recompute total_qty.
            dose_per_acre.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateTotalQty();
                    updateexpensemarket(s.toString(), total_qty, name);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            name.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateexpensemarket(dose_per_acre.getText().toString().trim(), total_qty, name);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            batch_header_detail.setText("  ADD " + string.toUpperCase().trim() + " - " + str_brand_name.toUpperCase());

            doa.setText(utils.getCurrentDate());
            doa.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cur = 888;
                    showDialog(888);
                }
            });

            Button cancel = (Button) dialog.findViewById(R.id.cancel);
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button done = (Button) dialog.findViewById(R.id.done);
            done.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Same save flow as the input form, but it uses the activity's db and sql
                    // fields. When creating the parent it assigns str_dos and leaves
                    // str_dairy_for_name as it was.
                    if (Dailogvalidation()) {
                        if (insertedID == 0) {

                            str_dos = dos.getText().toString().trim();


                            ContentValues cv = new ContentValues();
                            cv.put(db.DAIRY_USER_ID, sp.getString("User_ID", ""));
                            cv.put(db.DAIRY_FARMER, dairy_for_name.getText().toString().trim());

                            if (str_brand_name.equalsIgnoreCase("other")) {
                                cv.put(db.DAIRY_CROP, str_other_crop_name);
                            } else {
                                cv.put(db.DAIRY_CROP, str_brand_name);
                            }

                            cv.put(db.DAIRY_LAND, str_acres);
                            cv.put(db.DAIRY_DATE_OF_SOWING, dos.getText().toString().trim());
                            cv.put(db.DAIRY_CREATED_DATE, utils.getCurrentDateTime());
                            cv.put(db.DAIRY_SERVER_SYNC, "" + sp.getBoolean("BACK_UP_DATA", false));
                            insertedID = sql.insert(db.DAIRY_TABLE_NAME, null, cv);

                            InsertDairyElement(db, sql);
                            if (utils.isNetworkAvailable() && sp.getBoolean("BACK_UP_DATA", false)) {
                                // The dose text goes in the rate slot and total_qty in the expense
                                // slot. After the pairing in inSertInChild, the server rate is
                                // total_qty and the server expense is the dose text, as in the
                                // local row. Dose per acre and total quantity are sent empty.
                                SyncToServer(name.getText().toString().trim() + " " + str_unit[0], INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), doa.getText().toString().trim(), dialog_str_acres.trim(), "", "", true);
                            }
                        } else {
                            InsertDairyElement(db, sql);

                            if (utils.isNetworkAvailable() && sp.getBoolean("BACK_UP_DATA", false)) {
                                SyncToServer(name.getText().toString().trim() + " " + str_unit[0], INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), doa.getText().toString().trim(), dialog_str_acres.trim(), "", "", false);
                            }
                        }
                        int INPUT_TYPE_COUNT = 0;
                        INPUT_TYPE_COUNT = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE (" + db.DAIRY_ELEMENT_INPUT_TYPE + " ='" + INPUT_TYPE.toUpperCase() + "' AND " + db.DAIRY_ELEMENT_PARENT_ID + " = '" + insertedID + "')", null).getCount();
                        String STR_INPUT_TYPE_COUNT = INPUT_TYPE_COUNT + " Rec.";
                        // Only the marketed button shows the count. The market section is rebuilt
                        // only while the report is on screen.
                        txtmarketed.setText(INPUT_TYPE.toUpperCase() + "\n" + STR_INPUT_TYPE_COUNT);
                        if (availReports) {
                            mark_dairy_element = getEachElement(insertedID, utils.Marketed);
                            getMARKET();
                        }
                        dialog.dismiss();
                    } else {
                        utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
                    }
                }

                // Requires the yield while its field is shown, and applies the same area rules as
                // the input form, logging parse failures instead of dropping them silently.
                private boolean Dailogvalidation() {
                    boolean test = true;
                    formMessage = "";
                    dialog_str_name = name.getText().toString().trim();
                    dialog_str_acres = area.getText().toString().trim();
                    str_other_crop_name = other_crop_name.getText().toString().trim();
                    if (name.isShown() && dialog_str_name.length() == 0 && dialog_str_name.length() == 0) {
                        formMessage += "\nYIELD QUANTITY OBTAINED *";
                        test = false;
                    }

                    if (dialog_str_acres.length() == 0) {
                        formMessage += "\nAPPLIED IN LAND (Acres) *";
                        test = false;
                    } else if (dialog_str_acres.length() > 0) {

                        try {
                            if (Integer.valueOf(dialog_str_acres) == 0) {
                                formMessage += "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                                test = false;
                            }
                            if (Integer.valueOf(dialog_str_acres) > Integer.valueOf(str_acres)) {
                                formMessage += "\nAPPLIED IN AREA CAN NOT BE MORE THAN " + str_acres + " (Acres) OF FARMING LAND *";
                                test = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                    return test;
                }

                private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa, String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                    new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate, expense, doa, dialog_str_acres, CHEMICAL_NAME, str_chemical_company, b).execute();
                }

                // Market rows store the yield with its unit as the name, total_qty as the rate and
                // the dose text as the expense. The dose and quantity columns are left empty, and
                // no chemical columns are written.
                private void InsertDairyElement(DBHelper db, SQLiteDatabase sql) {
                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_ELEMENT_PARENT_ID, insertedID);


                    cv.put(db.DAIRY_ELEMENT_INPUT_NAME, name.getText().toString().trim() + " " + str_unit[0]);


                    cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());
                    cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, "");
                    cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, "");
                    cv.put(db.DAIRY_ELEMENT_RATE, total_qty.getText().toString().trim());
                    cv.put(db.DAIRY_ELEMENT_EXPENSE, dose_per_acre.getText().toString().trim());
                    cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText().toString().trim());
                    cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
                    cv.put(db.DAIRY_ELEMENT_USER_ID, sp.getString("User_ID", ""));
                    cv.put(db.DAIRY_ELEMENT_SERVER_SYNC, sp.getBoolean("BACK_UP_DATA", false));
                    childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);

                    Toast toast;
                    if (name.getText().toString().trim().length() > 0) {
                        toast = Toast.makeText(context, name.getText().toString().trim() + " , " + INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(context, INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                    }
                    toast.show();
                }
            });

            dialog.show();
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Sets total_qty to the dose text divided by the area; for example, 10 over 2 acres gives 5.
     * It then recomputes the expense when a rate is present. If either text is empty, both numbers
     * stay 0, and 0/0 is NaN, which fails the > 0 test, so total_qty shows 0.
     */
    private void totalQuantity(String s, EditText total_qty, EditText rate, EditText expense, EditText area, EditText dose_per_acre) {
        String dialog_str_area = area.getText().toString();
        double d_acres = 0;
        double d_dose_per_acre = 0;


        if (s.length() > 0 && dialog_str_area.length() > 0) {
            d_acres = Double.parseDouble(dialog_str_area);
            d_dose_per_acre = Double.parseDouble(s.toString());
        }

        double value = (d_dose_per_acre) / d_acres;

        if (value > 0) {
            total_qty.setText(utils.df.format(value));
        } else {
            total_qty.setText("0");
        }

        if (rate.getText().toString().trim().length() > 0) {
            if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, area.getText().toString().trim());
            } else {
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, null);
            }
        }
    }

    /**
     * Writes the expense field. With area null it divides the rate by the dose field, so 1200 over
     * 10 gives 120, and the rate counts only when total_qty is above 0. With an area, used for
     * other expenses, it divides the rate by the area, so 3000 over 2 acres gives 1500, and
     * total_qty is ignored. An empty or non-positive divisor writes 0.
     */
    private void updateexpense(String s, EditText total_qty, EditText expense, EditText dose_per_acre, String area) {
        double d_rate = 0;
        double d_dose_per_acre = 0;

        // total_qty gates the rate only in the per-dose branch. The per-area branch below reads
        // the rate again on its own.
        if (total_qty.getText().toString().trim().length() > 0 && Double.parseDouble(total_qty.getText().toString().trim()) > 0) {
            if (s.length() > 0) {
                d_rate = Double.parseDouble(s.toString());
            }
        }

        if (area == null) {
            if (dose_per_acre.getText().toString().trim().length() > 0) {
                d_dose_per_acre = Double.parseDouble(dose_per_acre.getText().toString().trim().toString());
            }

            if (d_dose_per_acre > 0) {
                expense.setText("" + utils.df.format(d_rate / d_dose_per_acre));
            } else {
                expense.setText("0");
            }
        } else {
            if (s.length() > 0) {
                d_rate = Double.parseDouble(s.toString());
            }
            if (area.length() > 0) {
                double d_area = Double.parseDouble(area);
                if (d_area > 0) {
                    expense.setText("" + utils.df.format(d_rate / d_area));
                } else {
                    expense.setText("0");
                }
            } else {
                expense.setText("0");
            }
        }
    }

    /**
     * Sets total_qty to the entered amount divided by the yield; for example, 50000 over 1000
     * gives 50. An empty or zero yield, or an empty amount, writes 0.
     */
    private void updateexpensemarket(String s, EditText total_qty, EditText name) {
        double yield_obtain = 0;
        if (name.getText().toString().trim().length() > 0) {
            yield_obtain = Double.parseDouble(name.getText().toString().trim());
        }
        if (yield_obtain > 0 && s.length() > 0) {
            double d_rate = Double.parseDouble(s.toString());
            total_qty.setText("" + utils.df.format(d_rate / yield_obtain));
        } else {
            total_qty.setText("0");
        }
    }

    /**
     * Routes every click. Navigation views map to gotoFarm, gotoInvest, gotoMarketed or
     * callBlankReport, and each of those validates first. Each entry view sets INPUT_TYPE before
     * opening its form, and several views open the same form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The list screen starts with flags that clear the task, and this activity finishes.
            // With no parent rows, a toast is shown instead.
            case R.id.list:
                Intent intent = new Intent(context, DairyListFragment.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                int count = 0;
                count = sql.rawQuery("SELECT * FROM " + db.DAIRY_TABLE_NAME, null).getCount();

                if (count > 0) {
                    startActivity(intent);
                    finish();
                } else {
                    utils.setToast(0.0, "No Investment Track Record found , Please add a Record");
                }

                break;

            // Passes sync true, so YES marks every stored row for backup.
            case R.id.master_sync:
                setDialog("Sync Confirmation", "Are you sure you want to Back up all diary data to server", true);
                break;

            case R.id.dos:
                cur = 999;
                showDialog(999);

                break;

            case R.id.report_invest:
                gotoInvest();
                break;

            case R.id.report_income:
                gotoMarketed();
                break;

            case R.id.market_next:
                callBlankReport();
                break;
            case R.id.txt_crop:
                gotoFarm();
                break;
            case R.id.txt_invest:
                gotoInvest();
                break;
            case R.id.txt_marketed:
                gotoMarketed();
                break;

            case R.id.txt_report:
                callBlankReport();

                break;

            case R.id.linear_crop:
                gotoFarm();
                break;
            case R.id.linear_invest:
                gotoInvest();
                break;
            case R.id.linear_marketed:
                gotoMarketed();
                break;

            case R.id.linear_report:
                callBlankReport();
                break;

            case R.id.farm_next:
                gotoInvest();
                break;

            case R.id.invest_skip:
                gotoFarm();
                break;
            case R.id.invest_next:
                gotoMarketed();
                break;
            case R.id.market_skip:
                gotoInvest();
                break;

            case R.id.img_crop:
                gotoFarm();
                break;
            case R.id.img_invest:
                gotoInvest();
                break;
            case R.id.img_marketed:
                gotoMarketed();
                break;

            case R.id.img_report:
                callBlankReport();
                break;


            // INPUT_TYPE must be assigned before the form opens, because the form reads the field.
            // The value is stored upper-cased as the child type, so Seed becomes SEED.
            case R.id.add_seed:
                INPUT_TYPE = "Seed";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
                break;

            case R.id.txtseed:
                INPUT_TYPE = "Seed";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
                break;


            case R.id.add_fertilizer:
                INPUT_TYPE = "Fertilizer";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_fertilizer, null));
                break;

            case R.id.txtfertilizer:
                INPUT_TYPE = "Fertilizer";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_fertilizer, null));
                break;
            case R.id.add_herbicide:
                INPUT_TYPE = "Herbicide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_herbicide, null));
                break;

            case R.id.txtherbicide:
                INPUT_TYPE = "Herbicide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_herbicide, null));
                break;
            case R.id.add_insecticide:
                INPUT_TYPE = "Insecticide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_insecticide, null));
                break;

            case R.id.txtinsecticide:
                INPUT_TYPE = "Insecticide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_insecticide, null));
                break;
            case R.id.add_fungicide:
                INPUT_TYPE = "Fungicide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_fungicide, null));
                break;

            case R.id.txtfungicide:
                INPUT_TYPE = "Fungicide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_fungicide, null));
                break;
            case R.id.add_labour:
                INPUT_TYPE = "Labour";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
                break;

            case R.id.txtlabour:
                INPUT_TYPE = "Labour";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
                break;
            // Marketed opens its own form, which stores yield and revenue in a different column
            // layout.
            case R.id.add_marketed:
                INPUT_TYPE = "Marketed";
                showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_market, null));
                break;

            case R.id.txtmarketed:
                INPUT_TYPE = "Marketed";
                showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_market, null));
                break;
            case R.id.add_pgr:
                INPUT_TYPE = "PGR & FYM";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
                break;

            case R.id.txtpgr:
                INPUT_TYPE = "PGR & FYM";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
                break;
            case R.id.add_others:
                INPUT_TYPE = "OTHER EXPENSE";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
                break;

            case R.id.txtother:
                INPUT_TYPE = "OTHER EXPENSE";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
                break;


            // Toggles the summary block and swaps the arrow drawable between utils.UP and
            // utils.DOWN.
            case R.id.txtsummary:
                txtsummaryflag = !txtsummaryflag;
                if (txtsummaryflag) {
                    txtsummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, utils.UP[0], 0);
                    summary.setVisibility(View.VISIBLE);
                } else {
                    txtsummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, utils.DOWN[0], 0);
                    summary.setVisibility(View.GONE);
                }

                break;

            // The report's add-more buttons reopen the same forms. availReports stays true, so
            // each save refreshes its section.
            case R.id.report_add_more_fertilizer:
                INPUT_TYPE = "Fertilizer";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_fertilizer, null));
                break;


            case R.id.report_add_more_io:
                INPUT_TYPE = "Seed";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
                break;
            case R.id.report_add_more_op:
                INPUT_TYPE = "Marketed";
                showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_market, null));
                break;

            case R.id.report_add_more_other_expense:
                INPUT_TYPE = "OTHER EXPENSE";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
                break;


            case R.id.report_add_more_herbicide:
                INPUT_TYPE = "Herbicide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_herbicide, null));
                break;
            case R.id.report_add_more_insecticide:
                INPUT_TYPE = "Insecticide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_insecticide, null));
                break;

            case R.id.report_add_more_fungicide:
                INPUT_TYPE = "Fungicide";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_fungicide, null));
                break;

            case R.id.report_add_more_pgr:
                INPUT_TYPE = "PGR & FYM";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
                break;

            case R.id.report_add_more_other_labour:
                INPUT_TYPE = "Labour";
                showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
                break;

            default:
                break;
        }
    }

    /**
     * Shows the report panel after the farm form passes validation. When a parent exists, it loads
     * every type's rows and refreshes only the sections that have rows. Each refresh ends in
     * getMargin, which reads every type's latest total. Without a parent, the step panels are
     * still hidden and the report icon highlighted, but lin_reports stays as it was.
     */
    private void callBlankReport() {
        if (validation()) {
            if (insertedID > 0) {
                availReports = true;
                lin_reports.setVisibility(View.VISIBLE);
                // All nine lists are loaded before any section is drawn, so getMargin's entry
                // count already includes every type.
                seed_dairy_element = getEachElement(insertedID, utils.SEED);
                fert_dairy_element = getEachElement(insertedID, utils.Fertilizer);
                herb_dairy_element = getEachElement(insertedID, utils.Herbicide);
                inse_dairy_element = getEachElement(insertedID, utils.Insecticide);
                fung_dairy_element = getEachElement(insertedID, utils.Fungicide);
                labo_dairy_element = getEachElement(insertedID, utils.Labour);
                mark_dairy_element = getEachElement(insertedID, utils.Marketed);
                pgr_dairy_element = getEachElement(insertedID, utils.Pgr);
                other_dairy_element = getEachElement(insertedID, utils.Others);


                if (seed_dairy_element.size() > 0) {
                    report_seed.setVisibility(View.VISIBLE);
                    seed_lin.setVisibility(View.VISIBLE);
                    getSEEDS();
                }

                if (fert_dairy_element.size() > 0) {
                    report_fert.setVisibility(View.VISIBLE);
                    fertilizer_lin.setVisibility(View.VISIBLE);
                    getFERTILIZER();
                }

                if (herb_dairy_element.size() > 0) {
                    report_herb.setVisibility(View.VISIBLE);
                    herbicide_lin.setVisibility(View.VISIBLE);
                    getHERBICIDES();
                }

                if (inse_dairy_element.size() > 0) {
                    report_insect.setVisibility(View.VISIBLE);
                    insecticide_lin.setVisibility(View.VISIBLE);
                    getINSECTICIDES();
                }

                if (fung_dairy_element.size() > 0) {
                    report_fung.setVisibility(View.VISIBLE);
                    fungicide_lin.setVisibility(View.VISIBLE);
                    getFUNGICIDES();
                }

                if (labo_dairy_element.size() > 0) {
                    report_labour.setVisibility(View.VISIBLE);
                    other_lin.setVisibility(View.VISIBLE);
                    getLABOUR();
                }
                if (pgr_dairy_element.size() > 0) {
                    report_pgr.setVisibility(View.VISIBLE);
                    pgr_lin.setVisibility(View.VISIBLE);
                    getPGR();
                }
                if (other_dairy_element.size() > 0) {
                    report_others.setVisibility(View.VISIBLE);
                    other_expense_lin.setVisibility(View.VISIBLE);
                    getOthers();
                }

                if (mark_dairy_element.size() > 0) {
                    report_market.setVisibility(View.VISIBLE);
                    lin_market.setVisibility(View.VISIBLE);
                    getMARKET();
                }
            }

            // Hides every step panel and highlights only the report icon.
            linear_investment.setVisibility(View.GONE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report_ontouch, null));
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Refreshes the market section: the revenue total from getTypeElementMarket, the entry count
     * from the list, the HTML list, then the margin.
     */
    private void getMARKET() {
        mark_dairy_element = getEachElement(insertedID, utils.Marketed);
        int count;
        mark_rec = 0;
        count = getTypeElementMarket(insertedID + "", utils.Marketed);
        mark_rec = mark_rec + count;
        marketcost.setText("" + mark_rec + "");
        txtmarketTimes.setText("" + mark_dairy_element.size() + "");
        setAllMarketed();
        getMargin();
    }

    /**
     * Shows the investment total and the profit. TOTOL sums the eight cost totals, and the entry
     * count adds the eight list sizes. With no revenue it shows NOT SOLD and leaves the profit
     * amount untouched. Otherwise PROFIT is revenue minus TOTOL: 15000 - 12000 gives 3000 shown as
     * PROFIT, 0 shows as NO PROFIT, and a negative value shows as LOSS.
     */
    private void getMargin() {
        total.setVisibility(View.VISIBLE);
        profit.setVisibility(View.VISIBLE);
        TOTOL = seed_rec + fert_rec + herb_rec + insect_rec + fung_rec + labo_rec + pgr_rec + other_rec;
        txttotalinvestment.setText(((seed_dairy_element.size() + fert_dairy_element.size() + herb_dairy_element.size() + inse_dairy_element.size() + fung_dairy_element.size() + labo_dairy_element.size() + pgr_dairy_element.size() + other_dairy_element.size())) + "");
        txttotalinvestmentcost.setText(TOTOL + "");

        if (mark_rec == 0) {
            txttotalprofit.setTextColor(Color.parseColor("#FF0404"));
            txttotalprofit.setText("NOT SOLD");
        } else {
            PROFIT = mark_rec - TOTOL;
            if (PROFIT < 0) {
                txttotalprofit.setTextColor(Color.parseColor("#ba115f"));
                txttotalprofit.setText("LOSS");
            }
            if (PROFIT == 0) {
                txttotalprofit.setTextColor(Color.parseColor("#FF0404"));
                txttotalprofit.setText("NO PROFIT");
            }

            if (PROFIT > 0) {
                txttotalprofit.setTextColor(Color.parseColor("#FF3401"));
                txttotalprofit.setText("PROFIT");
            }

            txttotalprofitcost.setText(PROFIT + "");
        }
    }

    /**
     * Same refresh steps as the other get methods: reload the list, recompute the total with
     * getTypeElement, show the total and entry count, rebuild the HTML, and redo the margin. The
     * total is reset to 0 first, so a reload never adds onto the previous sum.
     */
    private void getPGR() {
        pgr_dairy_element = getEachElement(insertedID, utils.Pgr);
        int count;
        pgr_rec = 0;
        count = getTypeElement(insertedID, utils.Pgr);
        pgr_rec = pgr_rec + count;
        pgrcost.setText(pgr_rec + "");
        txpgrTimes.setText("" + pgr_dairy_element.size() + "");
        setAllPGR();
        getMargin();
    }

    /**
     * Refresh for other expenses, matched by utils.Others against the stored upper-case type.
     */
    private void getOthers() {
        other_dairy_element = getEachElement(insertedID, utils.Others);
        int count;
        other_rec = 0;
        count = getTypeElement(insertedID, utils.Others);
        other_rec = other_rec + count;
        otherscost.setText(other_rec + "");
        txothersTimes.setText("" + other_dairy_element.size() + "");
        setAllOTHERS();
        getMargin();
    }

    /**
     * Labour refresh. Its HTML comes from setAllLabourAndOther, which shows the per-day and
     * per-acre costs.
     */
    private void getLABOUR() {
        labo_dairy_element = getEachElement(insertedID, utils.Labour);
        int count;
        labo_rec = 0;
        count = getTypeElement(insertedID, utils.Labour);
        labo_rec = labo_rec + count;
        labourcost.setText("" + labo_rec + "");
        txtlabourTimes.setText("" + labo_dairy_element.size() + "");
        setAllLabourAndOther();
        getMargin();
    }

    private void getFUNGICIDES() {
        fung_dairy_element = getEachElement(insertedID, utils.Fungicide);
        int count;
        fung_rec = 0;
        count = getTypeElement(insertedID, utils.Fungicide);
        fung_rec = fung_rec + count;
        fungicidecost.setText(fung_rec + "");
        txtfungicideTimes.setText("" + fung_dairy_element.size() + "");
        setAllFungicides();
        getMargin();
    }

    private void getINSECTICIDES() {
        inse_dairy_element = getEachElement(insertedID, utils.Insecticide);
        int count;
        insect_rec = 0;
        count = getTypeElement(insertedID, utils.Insecticide);
        insect_rec = insect_rec + count;
        insecticidecost.setText(insect_rec + "");
        txinsecticideTimes.setText("" + inse_dairy_element.size() + "");
        setAllInsecticides();
        getMargin();
    }

    private void getHERBICIDES() {
        herb_dairy_element = getEachElement(insertedID, utils.Herbicide);
        int count;
        herb_rec = 0;
        count = getTypeElement(insertedID, utils.Herbicide);
        herb_rec = herb_rec + count;
        herbicidecost.setText(herb_rec + "");
        txtherbicideTimes.setText("" + herb_dairy_element.size() + "");
        setAllHerbicides();
        getMargin();
    }

    private void getFERTILIZER() {
        fert_dairy_element = getEachElement(insertedID, utils.Fertilizer);
        int count;
        fert_rec = 0;
        count = getTypeElement(insertedID, utils.Fertilizer);
        fert_rec = fert_rec + count;
        fertilizercost.setText(fert_rec + "");
        txfertilizerTimes.setText("" + fert_dairy_element.size() + "");
        setAllFertilizer();
        getMargin();
    }

    /**
     * Seed refresh. setAllInvestment renders only seed rows into the investment block.
     */
    private void getSEEDS() {
        seed_dairy_element = getEachElement(insertedID, utils.SEED);
        int count;
        seed_rec = 0;
        count = getTypeElement(insertedID, utils.SEED);
        seed_rec = seed_rec + count;
        seedcost.setText("" + seed_rec + "");
        txtseedTimes.setText("" + seed_dairy_element.size() + "");
        setAllInvestment();
        getMargin();
    }

    /**
     * Sums one category's cost for one parent row. The utils type constant passed in must equal
     * the upper-case text that InsertDairyElement stored, or the sum is 0.
     */
    private int getTypeElement(long DAIRY_ELEMENT_PARENT_ID, String inputType) {
        // Adds the seventh column of each matching row, parsed as a double and rounded to the
        // nearest whole number; 1200.6 and 300.4 give 1201 + 300 = 1501. Blank values are skipped.
        // A NULL value, for which getString returns null, or an unparsable value is caught and
        // skipped.
        int totalInvest = 0;
        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME
                + " WHERE (" + db.DAIRY_ELEMENT_INPUT_TYPE + " ='"
                + inputType + "' AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = '"
                + DAIRY_ELEMENT_PARENT_ID + "')", null);

        if (dairy_element_c.moveToFirst()) {
            do {
                try {
                    if (dairy_element_c.getString(6).length() > 0) {
                        totalInvest = totalInvest + ((int) Math.round(Double.parseDouble(dairy_element_c.getString(6))));
                    }
                } catch (Exception ex) {

                }
            } while (dairy_element_c.moveToNext());
        }

        return totalInvest;
    }

    /**
     * Market counterpart of getTypeElement. It uses the same query and rounding, but adds the
     * eighth column and takes the parent id as text.
     */
    private int getTypeElementMarket(String DAIRY_ELEMENT_PARENT_ID,
                                     String inputType) {
        int totalInvest = 0;
        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME
                + " WHERE (" + db.DAIRY_ELEMENT_INPUT_TYPE + " ='"
                + inputType + "' AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = '"
                + DAIRY_ELEMENT_PARENT_ID + "')", null);

        if (dairy_element_c.moveToFirst()) {
            do {
                try {
                    if (dairy_element_c.getString(7).length() > 0) {
                        totalInvest = totalInvest + ((int) Math.round(Double.parseDouble(dairy_element_c.getString(7))));
                    }
                } catch (Exception ex) {

                }
            } while (dairy_element_c.moveToNext());
        }
        return totalInvest;
    }

    /**
     * Loads one category's rows for a parent. Matching is exact and case-sensitive against the
     * stored upper-case type.
     */
    private ArrayList<DairyElement> getEachElement(long DAIRY_ID, String inputType) {
        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME
                + " WHERE (" + db.DAIRY_ELEMENT_INPUT_TYPE + " ='"
                + inputType + "' AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = '"
                + String.valueOf(DAIRY_ID) + "')", null);

        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();

        if (dairy_element_c.moveToFirst()) {
            do {

                // Columns 0 to 11 of SELECT * feed the DairyElement constructor in order, so the
                // table's column order decides which field gets which value. No match gives an
                // empty list, never null.
                DairyElement de = new DairyElement(dairy_element_c.getString(0), dairy_element_c.getString(1), dairy_element_c.getString(2), dairy_element_c.getString(3), dairy_element_c.getString(4), dairy_element_c.getString(5), dairy_element_c.getString(6), dairy_element_c.getString(7), dairy_element_c.getString(8), dairy_element_c.getString(9), dairy_element_c.getString(10), dairy_element_c.getString(11));

                dairy_element.add(de);

            } while (dairy_element_c.moveToNext());
        }
        return dairy_element;
    }

    /**
     * Shows the investment panel after validation and clears availReports, so saves stop
     * refreshing the hidden report.
     */
    private void gotoInvest() {
        if (validation()) {
            availReports = false;
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest_ontouch, null));
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_investment.setVisibility(View.VISIBLE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Shows the market panel after validation. Like the other goto methods, it hides the report.
     */
    private void gotoMarketed() {
        if (validation()) {
            availReports = false;
            linear_market.setVisibility(View.VISIBLE);
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market_ontouch, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_farm.setVisibility(View.GONE);
            linear_investment.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);

        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Shows the farm panel after validation and highlights the crop icon.
     */
    private void gotoFarm() {
        if (validation()) {
            availReports = false;
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop_ontouch, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_farm.setVisibility(View.VISIBLE);
            linear_investment.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Dismisses the last progress dialog, if there is one, when the activity stops. Errors are
     * only logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (pd != null) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background sync of one saved entry. onPreExecute shows a blocking progress dialog,
     * doInBackground posts to the SOAP service at utils.URL, and onPostExecute closes the dialog.
     * AsyncTask.execute runs tasks one at a time on its serial default executor. A parent-creating
     * task therefore finishes before a later entry's task reads response.
     */
    private class ParentTableEntry extends AsyncTask<Void, Void, String> {
        /**
         * Entry values as handed over by SyncToServer. In the input form, RATE holds the expense
         * field's text and EXPENSE holds the rate field's text.
         */
        String NAME;
        String TYPE;
        String DPA;
        String QTY;
        String RATE;
        String EXPENSE;
        String DOA;
        String AREA;
        String CHEMICAL_NAME;
        String STR_CHEMICAL_COMPANY;
        boolean FLAG;
        /**
         * Millisecond timestamp sent as the parent's UniqueKey.
         */
        long currentTime;

        /**
         * Copies the values into fields, so the background thread works from this entry's
         * snapshot. The farm data are read from the activity only when the task runs.
         */
        public ParentTableEntry(String name, String type, String dpa, String qty, String rate, String expense, String doa, String area, String chemical_name, String str_chemical_company, boolean b) {
            NAME = name;
            TYPE = type;
            DPA = dpa;
            QTY = qty;
            RATE = rate;
            EXPENSE = expense;
            DOA = doa;
            AREA = area;
            CHEMICAL_NAME = chemical_name;
            STR_CHEMICAL_COMPANY = str_chemical_company;
            FLAG = b;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the UI thread. setCancelable(false) keeps it up until onPostExecute or
            // onStop dismisses it.
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("Backup Dairy.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // FLAG true creates the server parent from the activity's farm fields, with a
            // millisecond timestamp as UniqueKey, and stores the reply in response.
            if (FLAG) {
                currentTime = System.currentTimeMillis();
                SoapObject request = new SoapObject(utils.NAME_SPACE, "Insert_Dairy");
                // Farm values are read from activity fields now, on the background thread, so they
                // reflect the form as it is when the task runs.
                request.addProperty("DAIRY_USER_ID", sp.getString("User_ID", ""));
                request.addProperty("DAIRY_FARMER", str_dairy_for_name);

                if (str_brand_name.equalsIgnoreCase("other")) {
                    request.addProperty("DAIRY_CROP", str_other_crop_name);
                } else {
                    request.addProperty("DAIRY_CROP", str_brand_name);
                }

                request.addProperty("DAIRY_LAND", str_acres);
                Date date1 = null;

                try {
                    // The sowing date is parsed with originalFormat and re-formatted with
                    // targetFormat. A ParseException is only logged.
                    date1 = originalFormat.parse(str_dos);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = targetFormat.format(date1);
                request.addProperty("DAIRY_DATE_OF_SOWING", formattedDate);
                request.addProperty("DAIRY_CREATED_DATE", utils.getCurrentDateServerFormat());
                // Profit, expense, period, note and closed flag are sent empty. Only the fields
                // above carry data.
                request.addProperty("DAIRY_EXPECTED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_EXPENSE_BEARED", "");
                request.addProperty("DAIRY_CROP_YIELD_PERIOD", "");
                request.addProperty("DAIRY_NOTE", "");
                request.addProperty("DAIRY_CLOSED", "");
                request.addProperty("UniqueKey", currentTime + "");
                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                // dotNet is ksoap2's switch for .NET-style services.
                envelop.dotNet = true;
                response = null;
                HttpTransportSE transport = new HttpTransportSE(utils.URL);
                try {
                    transport.call(utils.SOAP_ACTION + "Insert_Dairy", envelop);
                    // bodyIn is cast to SoapObject. A SOAP fault reply arrives as a different
                    // type, and the resulting ClassCastException is caught below.
                    Object result_property = ((SoapObject) envelop.bodyIn).getProperty("Insert_DairyResult");
                    response = result_property.toString();
                    // Any reply other than true is taken as the server parent key, and the entry
                    // is posted under it. A reply of true posts nothing.
                    if (response != null && !response.toString().equalsIgnoreCase("true")) {
                        inSertInChild(response.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            } else {
                // FLAG false reuses the key from an earlier task instead of calling Insert_Dairy
                // again.
                if (response != null && !response.toString().equalsIgnoreCase("true")) {
                    inSertInChild(response.toString());
                }
            }

            return null;
        }

        /**
         * Posts the entry under the server parent key, then reads the first object's Unique_Key
         * from the JSON array reply as the child's server key. The parent key is stored on the
         * local parent row. The parent key, the sync flag true and the child key are stored on the
         * row in childInsert. Network, XML, JSON and cast errors are only logged, and they occur
         * before either update.
         */
        private void inSertInChild(String response) {
            try {
                SoapObject child_request = new SoapObject(utils.NAME_SPACE, "Insert_DAIRY_ELEMENT");
                child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", response);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", NAME);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", TYPE);
                child_request.addProperty("DAIRY_ELEMENT_DOSE_PER_ACRE", QTY);
                child_request.addProperty("DAIRY_ELEMENT_TOTAL_QUANTITY", DPA);
                // The server's RATE is filled from EXPENSE and its EXPENSE from RATE. Every
                // SyncToServer call passes its values in positions that account for this.
                child_request.addProperty("DAIRY_ELEMENT_RATE", EXPENSE);
                child_request.addProperty("DAIRY_ELEMENT_EXPENSE", RATE);
                Date date1 = null;
                try {
                    // The application date goes through the same parse and re-format as the sowing
                    // date.
                    date1 = originalFormat.parse(DOA);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = targetFormat.format(date1);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                // Unique_Key is a fresh millisecond timestamp for each child.
                child_request.addProperty("Unique_Key", String.valueOf(System.currentTimeMillis()));

                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);
                child_request_envelop.dotNet = true;
                HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                child_request_transport.call(utils.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_property = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_property.toString();
                if (childInserResponce.toString() != null) {
                    // The reply is a JSON array, and only its first object's Unique_Key is used.
                    JSONArray ary = new JSONArray(childInserResponce.toString());
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");
                    ContentValues cv = new ContentValues();
                    // The parent row is updated after every successful child post, with the same
                    // key each time.
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);
                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + insertedID, null);

                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY, child_pk);
                    // Only the row in childInsert is updated, matched by DAIRY_ELEMENT_ID.
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID + "=" + childInsert, null);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

        /**
         * Closes the dialog held in pd. When tasks overlap, that is the newest task's dialog,
         * since each onPreExecute replaced it.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
        }
    }

    /**
     * Builds the market HTML with one block per sale: yield, rate, revenue, area and date. The sum
     * goes into a local MarkCost that shadows the field of the same name.
     */
    private void setAllMarketed() {
        int MarkCost = 0;
        allMarkedOutput = "";
        for (DairyElement e : mark_dairy_element) {
            allMarkedOutput += "<br><font color=\"#000000\">Yield Qty:</font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b> <font color=\"#000000\">RATE:</font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b> <font color=\"#000000\">REVENUE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED In: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)</font></b> <font color=\"#000000\">DATE OF SALE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";

            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    MarkCost = MarkCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }


            // setText runs once per row with the text built so far, so the last pass shows every
            // row.
            if (mark_dairy_element.size() > 0) {

                txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }
        }
    }

    /**
     * Labour HTML. The labels follow InsertDairyElement's labour layout: the rate as total cost,
     * the day count held in dose per acre, cost per day in the chemical name, and cost per acre in
     * the chemical company. Html.fromHtml ignores the newlines in the string; the br tags break
     * lines.
     */
    private void setAllLabourAndOther() {
        laboCost = 0;
        alllaboInvestment = "";

        for (DairyElement e : labo_dairy_element) {
            alllaboInvestment += "\n<br><font color=\"#000000\">ACTIVITY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br> <font color=\"#000000\">TOTAL COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b> <font color=\"#000000\">LABOUR (s): </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">DAY (s): </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b><br> <font color=\"#000000\">COST/DAY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br> <font color=\"#000000\">COST/ACRE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">COST/LABOUR: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b><br> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)</font></b> <font color=\"#000000\">DATE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";

            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    laboCost = laboCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }

        if (labo_dairy_element.size() > 0) {
            cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    /**
     * Fungicide HTML with one block per row. fungCost sums the rate column, skipping blanks and
     * logging unparsable text.
     */
    private void setAllFungicides() {
        fungCost = 0;
        allfungInvestment = "";
        for (DairyElement e : fung_dairy_element) {
            allfungInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";


            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    fungCost = fungCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }

        if (fung_dairy_element.size() > 0) {
            cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }

    /**
     * Insecticide HTML. Unlike the other pesticide sections it has no PRICE line, though inseCost
     * still sums the rate column.
     */
    private void setAllInsecticides() {
        inseCost = 0;
        allInseInvestment = "";
        for (DairyElement e : inse_dairy_element) {
            allInseInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";


            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    inseCost = inseCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }

        if (inse_dairy_element.size() > 0) {
            cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }
    }

    /**
     * Herbicide HTML. Its blocks start with a br tag and no newline, which renders the same under
     * Html.fromHtml.
     */
    private void setAllHerbicides() {
        herbCost = 0;
        allherbInvestment = "";
        for (DairyElement e : herb_dairy_element) {
            allherbInvestment += "<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";


            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    herbCost = herbCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }

        if (herb_dairy_element.size() > 0) {

            cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }
    }

    /**
     * Fertilizer HTML. The chemical line shows the type and sub-type joined by a dash, as
     * InsertDairyElement stored them.
     */
    private void setAllFertilizer() {
        fertCost = 0;
        allfertInvestment = "";
        for (DairyElement e : fert_dairy_element) {
            allfertInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";


            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    fertCost = fertCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }

        if (fert_dairy_element.size() > 0) {
            cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }
    }

    /**
     * Seed HTML. allInvestment is set from the seed string only, and only when seed rows exist.
     */
    private void setAllInvestment() {
        seedCost = 0;
        allInvestment = "";
        allSeedInvestment = "";

        for (DairyElement e : seed_dairy_element) {
            allSeedInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE/ACRES: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">EXPENSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST/ACRES: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";

            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    seedCost = seedCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        if (seed_dairy_element.size() > 0) {
            allInvestment = allSeedInvestment;
            cultivated_investment.setText(Html.fromHtml("" + allInvestment.trim()));
        }
    }

    /**
     * PGR HTML. The company line shows the free-text company typed in the PGR form.
     */
    private void setAllPGR() {
        PGRCost = 0;
        allPGRInvestment = "";


        for (DairyElement e : pgr_dairy_element) {
            allPGRInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE/ACRE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">EXPENSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    PGRCost = PGRCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        if (pgr_dairy_element.size() > 0) {
            cultivated_pgr.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }
    }

    /**
     * Other-expense HTML. EXPENSE/DAY shows the cost per day that InsertDairyElement computed from
     * the rate and the selected day count.
     */
    private void setAllOTHERS() {
        OtherCost = 0;
        allOthersInvestment = "";


        for (DairyElement e : other_dairy_element) {
            allOthersInvestment += "\n<br><font color=\"#000000\">EXPENSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">EXPENSE/DAY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)</font></b><br> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";
            try {
                if (e.DAIRY_ELEMENT_RATE
                        .length() > 0)
                    OtherCost = OtherCost
                            + ((int) Math.round(Double.parseDouble(
                            e.DAIRY_ELEMENT_RATE)));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        if (other_dairy_element.size() > 0) {
            cultivated_other_expense.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }
    }

    /**
     * Receives the picked date, formats it as day-month-year with a trailing space, and writes it
     * into dos or the newest doa depending on cur. DatePicker months are zero-based, hence the +1:
     * month index 2 with day 5 starts the text as 5-3-. A date is accepted when its midnight is
     * before now, so today and earlier pass, and any later day only shows a toast.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String getDate = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear + " ";

            Date dDatte = null;
            // Parses the picked day at midnight in the default time zone. Unpadded month and day
            // numbers parse the same as padded ones.
            SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                dDatte = smf.parse(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
            } catch (Exception ex) {
            }

            long l = new Date().getTime();
            if (l > dDatte.getTime()) {
                if (cur == 999) {
                    dos.setText(getDate);
                }
                if (cur == 888) {
                    doa.setText(getDate);
                }
            } else {
                String Message;
                // Any cur other than 999 gets the application-date message.
                if (cur == 999) {
                    Message = "Date of Sowing Should be less than or before Today's date";
                } else {
                    Message = "Date of Application Should be less than or before Today's date";
                }

                utils.setToast(0.0, Message);
            }
        }
    };

    /**
     * Both ids build the same picker, starting at the date captured in onCreate, and cur tells the
     * shared listener which field to fill. Android calls this method only the first time each id
     * is shown.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        DatePickerDialog dialog = null;
        switch (id) {
            case 888:
                cur = 888;
                dialog = new DatePickerDialog(Dairy.this, datePickerListener, year, month, day);
                break;

            case 999:
                cur = 999;
                // use current date in the date selection dialog
                dialog = new DatePickerDialog(Dairy.this, datePickerListener, year, month, day);
                break;
            default:
        }
        return dialog;
    }


    /**
     * Stores the picked GROUP's name into str_sub_chemical, the part after the dash in a
     * fertilizer's stored chemical text.
     */
    private class SubChemicalClass implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            GROUP grp = (GROUP) parent.getSelectedItem();
            str_sub_chemical = grp.name;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * Stores the picked GROUP's name into the shared str_chemical_company. A Spinner also reports
     * its initial selection, so opening a form sets the field to the dash placeholder until the
     * user picks something else.
     */
    private class ChemicalCompany implements OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            GROUP grp = (GROUP) parent.getSelectedItem();
            str_chemical_company = grp.name;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    /**
     * Stores the picked GROUP's name into str_chemical_name, which the save and sync code read.
     * Only the fertilizer form hands it the sub-chemical spinner.
     */
    private class ChemicalName implements OnItemSelectedListener {
        boolean isFertilizer = false;
        Spinner sub_chemical;

        public ChemicalName(String string, Spinner sub_chemical_name) {

            if (string.equalsIgnoreCase(utils.Fertilizer)) {
                isFertilizer = true;
                sub_chemical = sub_chemical_name;
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            GROUP grp = (GROUP) parent.getSelectedItem();
            str_chemical_name = grp.name;

            if (isFertilizer) {
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }
}
