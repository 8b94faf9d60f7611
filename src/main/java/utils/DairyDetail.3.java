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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

/**
 * Screen for a single dairy record, showing its farm details, investment entries, marketed income
 * and report summary. This class is the click listener for every button, tab and label wired in
 * onCreate.
 */
public class DairyDetail extends BaseActivity implements View.OnClickListener {
    int month;
    int day;
    private String crop;
    private String str_acres, str_name;
    private String DAIRY_DATE_OF_SOWING;
    private TextView name, crop_name, sowing_date, dos_diff, batch_header_detail, farming_land;

    private EditText ideal_profit, loss, closing_date, productivity, profit_earned, remark;
    private ImageButton add_more_pgr, edit_more_pgr, report_add_more_pgr, add_more_io, add_more_op, add_more_herbicide, add_more_insecticide, add_more_fungicide, add_more_other_labour, add_more_fertilizer, add_more_others;
    private ImageButton report_add_more_io, report_add_more_op, report_add_more_herbicide, report_add_more_insecticide, report_add_more_fungicide, report_add_more_other_labour, report_add_more_fertilizer, report_add_more_other_expense;
    private ImageButton edit_more_io, edit_more_labour, edit_more_op, edit_more_herbicide, edit_more_insecticide, edit_more_fungicide, edit_more_others, edit_more_fertilizer;

    private TextView output_yield, txt_output_yield;

    //Summary
    private TextView textoutput_yield, textother_labour, textfungicide, textinsecticide,
            textherbicide, textfertilizer, textseed, textothers, textpgr;
    private LinearLayout total, profit, summary;
    //Cultivated Expenses
    private TextView cultivated_investment, cultivated_fertilizer, cultivated_herbicide,
            cultivated_insecticide, cultivated_fungicide, cultivated_other_labour, cultivated_other_expense, cultivated_pgr;

    private Button done;

    private DBHelper db;
    private SQLiteDatabase sql;

    private Context context;

    private LinearLayout linear_crop, linear_invest, linear_marketed, linear_report, linear_farm, linear_investment, linear_market, lin_market, lin_reports;
    private Button farm_next, invest_skip, invest_next, market_skip, market_next;
    private ImageView img_crop, img_invest, img_marketed, img_report;
    private TextView txt_crop, txt_invest, txt_marketed, txt_report;

    private SharedPreferences sp;

    //Report Details:
    private TextView txtmarketTimes, txtherbicideTimes, txtfungicideTimes, txtlabourTimes,
            txfertilizerTimes, txinsecticideTimes, txpgrTimes, txothersTimes;//Frequency of times used
    private LinearLayout report_seed, report_herb, report_insect, report_fung, report_fert, report_labour, report_market, report_pgr, report_others; //For shade and stroke

    //For Calculation
    private TextView seedcost, fertilizercost, insecticidecost, fungicidecost, labourcost, marketcost, herbicidecost, pgrcost, otherscost;//Cost of cultivation items
    private LinearLayout seed_lin, fertilizer_lin, herbicide_lin, insecticide_lin, fungicide_lin, other_lin, other_expense_lin, pgr_lin; //To show and hide items
    private TextView report_cultivated_investment, report_cultivated_fertilizer, report_cultivated_herbicide,
            report_cultivated_insecticide, report_cultivated_fungicide, report_cultivated_other_labour, report_txt_output_yield, report_cultivated_other_expense, report_cultivated_pgr; //For initialise final output
    private Button report_invest, report_income;
    private TextView txtpgr, txtother;

    //Sync
    FloatingActionButton list, master_sync;
    Typeface typeface;

    /**
     * Reads the record named by the intent extras, counts and loads its entries for each type,
     * then fills the detail, report and summary views. The intent must carry the DAIRY_ID and
     * DAIRY_DATE_OF_SOWING extras. Without any extras, getExtras() returns null and the reads
     * below throw.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dairy_detail);
        context = this;
        // utils_3 has to exist before anything else, because the typefaces, type names, crop lists
        // and screen size used later all come from it.
        utils_3 = new Utils(context);
        utils_3.getGroupList(context);
        typeface = utils_3.SetTypeFace(context);
        typefacebold = utils_3.SetTypeFaceBold(context);

        addToArray(insecticides_fungicides_herbicides_array_name, 1, 272);//pesticides
        addToArray(insecticides_fungicides_herbicides_array_company, 275, 340);//pesticides
        addToArray(fertilizer_array_name, 364, 469);//manure
        addToArray(fertilizer_array_company, 472, 489);//manure
        addToArray(seed_array_name, 492, 529);//seed

        sp = PreferenceManager.getDefaultSharedPreferences(context);

        Bundle data = getIntent().getExtras();
        DAIRY_ID = data.getString("DAIRY_ID");
        DAIRY_DATE_OF_SOWING = data.getString("DAIRY_DATE_OF_SOWING");

        ideal_profit = (EditText) findViewById(R.id.ideal_profit);
        closing_date = (EditText) findViewById(R.id.closing_date);
        profit_earned = (EditText) findViewById(R.id.profit_earned);
        remark = (EditText) findViewById(R.id.remark);
        productivity = (EditText) findViewById(R.id.productivity);
        loss = (EditText) findViewById(R.id.loss);
        output_yield = (TextView) findViewById(R.id.output_yield);
        txt_output_yield = (TextView) findViewById(R.id.txt_output_yield);
        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        name = (TextView) findViewById(R.id.name);
        crop_name = (TextView) findViewById(R.id.crop_name);
        sowing_date = (TextView) findViewById(R.id.sowing_date);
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
        /*Report Related Details*/
        textseed = (TextView) findViewById(R.id.textseed);
        textfertilizer = (TextView) findViewById(R.id.textfertilizer);
        textherbicide = (TextView) findViewById(R.id.textherbicide);
        textinsecticide = (TextView) findViewById(R.id.textinsecticide);
        textfungicide = (TextView) findViewById(R.id.textfungicide);
        textother_labour = (TextView) findViewById(R.id.textother_labour);
        textoutput_yield = (TextView) findViewById(R.id.textoutput_yield);
        textpgr = (TextView) findViewById(R.id.textpgr);
        textothers = (TextView) findViewById(R.id.textothers);
        //Main Layout
        add_more_io = (ImageButton) findViewById(R.id.add_more_io);//Output
        add_more_op = (ImageButton) findViewById(R.id.add_more_op);//Output
        add_more_herbicide = (ImageButton) findViewById(R.id.add_more_herbicide);
        add_more_insecticide = (ImageButton) findViewById(R.id.add_more_insecticide);
        add_more_fungicide = (ImageButton) findViewById(R.id.add_more_fungicide);
        add_more_other_labour = (ImageButton) findViewById(R.id.add_more_other_labour);
        add_more_fertilizer = (ImageButton) findViewById(R.id.add_more_fertilizer);
        //Report Layout
        report_add_more_io = (ImageButton) findViewById(R.id.report_add_more_io);//Output
        report_add_more_op = (ImageButton) findViewById(R.id.report_add_more_op);//Output
        report_add_more_herbicide = (ImageButton) findViewById(R.id.report_add_more_herbicide);
        report_add_more_insecticide = (ImageButton) findViewById(R.id.report_add_more_insecticide);
        report_add_more_fungicide = (ImageButton) findViewById(R.id.report_add_more_fungicide);
        report_add_more_other_labour = (ImageButton) findViewById(R.id.report_add_more_other_labour);
        report_add_more_fertilizer = (ImageButton) findViewById(R.id.report_add_more_fertilizer);
        //Edit Layout
        edit_more_io = (ImageButton) findViewById(R.id.edit_more_io);
        edit_more_fertilizer = (ImageButton) findViewById(R.id.edit_more_fertilizer);
        edit_more_herbicide = (ImageButton) findViewById(R.id.edit_more_herbicide);
        edit_more_insecticide = (ImageButton) findViewById(R.id.edit_more_insecticide);
        edit_more_pgr = (ImageButton) findViewById(R.id.edit_more_pgr);
        edit_more_fungicide = (ImageButton) findViewById(R.id.edit_more_fungicide);
        edit_more_others = (ImageButton) findViewById(R.id.edit_more_others);
        edit_more_labour = (ImageButton) findViewById(R.id.edit_more_labour);
        edit_more_op = (ImageButton) findViewById(R.id.edit_more_op);
        //Edit Layout
        edit_more_labour.setOnClickListener(this);
        edit_more_op.setOnClickListener(this);
        edit_more_others.setOnClickListener(this);
        edit_more_fungicide.setOnClickListener(this);
        edit_more_pgr.setOnClickListener(this);
        edit_more_insecticide.setOnClickListener(this);
        edit_more_herbicide.setOnClickListener(this);
        edit_more_fertilizer.setOnClickListener(this);
        edit_more_io.setOnClickListener(this);
        //Report Layout
        report_add_more_herbicide.setOnClickListener(this);
        report_add_more_insecticide.setOnClickListener(this);
        report_add_more_fungicide.setOnClickListener(this);
        report_add_more_other_labour.setOnClickListener(this);
        report_add_more_fertilizer.setOnClickListener(this);
        report_add_more_io.setOnClickListener(this);
        report_add_more_op.setOnClickListener(this);
        //Main Layout
        add_more_herbicide.setOnClickListener(this);
        add_more_insecticide.setOnClickListener(this);
        add_more_fungicide.setOnClickListener(this);
        add_more_other_labour.setOnClickListener(this);
        add_more_fertilizer.setOnClickListener(this);
        add_more_io.setOnClickListener(this);
        add_more_op.setOnClickListener(this);
        //    View
        view_output_yield.setOnClickListener(this);
        view_other_labour.setOnClickListener(this);
        view_fungicide.setOnClickListener(this);
        view_insecticide.setOnClickListener(this);
        view_herbicide.setOnClickListener(this);
        view_fertilizer.setOnClickListener(this);
        view_seed.setOnClickListener(this);
        //Next Page Button
        done.setOnClickListener(this);

        closing_date.setOnClickListener(this);

        batch_header_detail.setText(" " + "FARM INVESTMENT DETAIL");

        db = new DBHelper(context);
        sql = db.getReadableDatabase();
        Cursor cursor;
        // DAIRY_ID is bound through the ? placeholder rather than joined into the SQL text.
        String sql_master = "SELECT * FROM " + db.DAIRY_TABLE_NAME + " WHERE" + " (" + db.DAIRY_ID + " = ?)";
        cursor = sql.rawQuery(sql_master, new String[]{String.valueOf(DAIRY_ID)});
        // If no row matches, none of the fields below are set. The views keep their layout
        // defaults.
        if (cursor.moveToFirst()) {
            try {
                // Columns are read by position from SELECT *, so these indexes depend on the
                // table's column order. Column 2 is the name, 3 the crop, 4 the acres, 5 the
                // sowing date, 7 the ideal profit, 9 the loss, 11 the remark, 12 the closing date,
                // 13 the server reference key and 14 the update flag.
                str_name = cursor.getString(2);
                // Concatenating with "" turns a null column into the text "null" instead of
                // throwing.
                name.setText("" + str_name);
                sowing_date.setText("" + cursor.getString(5));
                crop = cursor.getString(3);
                // A null crop throws here. The catch below swallows it, so every field after this
                // point is left unset.
                crop_name.setText("" + cursor.getString(3).toUpperCase());
                farming_land.setText("" + cursor.getString(4));
                str_acres = cursor.getString(4);
                ideal_profit.setText(cursor.getString(7));
                remark.setText(cursor.getString(11));
                closing_date.setText(cursor.getString(12));
                DAIRY_SERVER_REFERENCE_KEY = cursor.getString(13);
                loss.setText(cursor.getString(9));

                // The flag is stored as text. Only "true", in any letter case, sets
                // updateToServer. Any other value leaves it as it was, without resetting it to
                // false.
                if (cursor.getString(14).equalsIgnoreCase("true")) {
                    updateToServer = true;
                }

            } catch (Exception e) {
            }
        }

        // The counts must be taken first, because each getEachElement call below receives its
        // type's count.
        int_seed = getCount(utils_3.SEED);
        int_fert = getCount(utils_3.Fertilizer);
        int_herb = getCount(utils_3.Herbicide);
        int_inse = getCount(utils_3.Insecticide);
        int_fung = getCount(utils_3.Fungicide);
        int_labo = getCount(utils_3.Labour);
        int_mar = getCount(utils_3.Marketed);
        int_pgr = getCount(utils_3.Pgr);
        int_others = getCount(utils_3.Others);

        seed_dairy_element = getEachElement(DAIRY_ID, utils_3.SEED, int_seed);
        fert_dairy_element = getEachElement(DAIRY_ID, utils_3.Fertilizer, int_fert);
        herb_dairy_element = getEachElement(DAIRY_ID, utils_3.Herbicide, int_herb);
        inse_dairy_element = getEachElement(DAIRY_ID, utils_3.Insecticide, int_inse);
        fung_dairy_element = getEachElement(DAIRY_ID, utils_3.Fungicide, int_fung);
        labo_dairy_element = getEachElement(DAIRY_ID, utils_3.Labour, int_labo);
        mark_dairy_element = getEachElement(DAIRY_ID, utils_3.Marketed, int_mar);
        pgr_dairy_element = getEachElement(DAIRY_ID, utils_3.Pgr, int_pgr);
        other_dairy_element = getEachElement(DAIRY_ID, utils_3.Others, int_others);

        AllInvestment();

        // Each label shows the type name, then a line break, then the record count. For example, 3
        // labour entries show the labour name, a new line and "3 REC.".
        textoutput_yield.setText(utils_3.Marketed + "\n" + int_mar + " REC.");
        textother_labour.setText(utils_3.Labour + "\n" + int_labo + " REC.");
        textfungicide.setText(utils_3.Fungicide + "\n" + int_fung + " REC.");
        textinsecticide.setText(utils_3.Insecticide + "\n" + int_inse + " REC.");
        textherbicide.setText(utils_3.Herbicide + "\n" + int_herb + " REC.");
        textfertilizer.setText(utils_3.Fertilizer + "\n" + int_fert + " REC.");
        textseed.setText(utils_3.SEED + "\n" + int_seed + " REC.");
        textfertilizer.setText(utils_3.Fertilizer + "\n" + int_fert + " REC.");
        textseed.setText(utils_3.SEED + "\n" + int_seed + " REC.");
        textothers.setText(utils_3.Others + "\n" + int_others + " REC.");
        textpgr.setText(utils_3.Pgr + "\n" + int_pgr + " REC.");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(utils_3.width / 8, utils_3.height / 8);
        lp.gravity = Gravity.RIGHT;

        List<String> crop_list = Arrays.asList(utils_3.CONTENT);
        // index is -1 when the crop is not in utils_3.CONTENT. It is only used after the
        // crop_list.indexOf(crop) check further down, and both values come from column 3.
        // utils_3.ICONS must stay in the same order as CONTENT.
        int index = crop_list.indexOf(cursor.getString(3));

        // Get The Date Of Sowing and Difference
        dos_diff = (TextView) findViewById(R.id.dos_diff);
        // The sowing date extra must be in day-month-year form with dashes, for example
        // "05-03-2020". If parsing fails, the stack trace is printed, and dos_diff and difference
        // keep their earlier values.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");


        Date date_of_application;
        try {
            date_of_application = sdf.parse(DAIRY_DATE_OF_SOWING);

            // This uses the device's current time, so the result moves with the clock and time
            // zone of the device.
            long diff = new Date().getTime() - date_of_application.getTime();
            // 86400000 is the number of milliseconds in a day, and long division drops the part of
            // a day that is left over. For example, 36 hours (129600000 ms) gives 1. A sowing date
            // later than now gives a negative count.
            difference = diff / 86400000 + "";
            // This repeats the same whole-day count stored in difference just above.
            dos_diff.setText("DATE OF SOWING: " + diff / 86400000 + " day(s).");
        } catch (ParseException e) {
            e.printStackTrace();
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

        //Report Detail Section:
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
        report_pgr = (LinearLayout) findViewById(R.id.report_pgr);
        report_others = (LinearLayout) findViewById(R.id.report_others);
        summary = (LinearLayout) findViewById(R.id.summary);


        //For Cultivation Layouts:
        seed_lin = (LinearLayout) findViewById(R.id.report_seed_lin);
        fertilizer_lin = (LinearLayout) findViewById(R.id.report_fertilizer_lin);
        herbicide_lin = (LinearLayout) findViewById(R.id.report_herbicide_lin);
        insecticide_lin = (LinearLayout) findViewById(R.id.report_insecticide_lin);
        fungicide_lin = (LinearLayout) findViewById(R.id.report_fungicide_lin);
        other_lin = (LinearLayout) findViewById(R.id.report_other_lin);
        lin_market = (LinearLayout) findViewById(R.id.report_lin_market);
        other_expense_lin = (LinearLayout) findViewById(R.id.report_other_expense_lin);//For other Expense
        pgr_lin = (LinearLayout) findViewById(R.id.report_pgr_lin);//For PGR

        report_cultivated_investment = (TextView) findViewById(R.id.report_cultivated_investment);
        report_cultivated_fertilizer = (TextView) findViewById(R.id.report_cultivated_fertilizer);
        report_cultivated_herbicide = (TextView) findViewById(R.id.report_cultivated_herbicide);
        report_cultivated_insecticide = (TextView) findViewById(R.id.report_cultivated_insecticide);
        report_cultivated_fungicide = (TextView) findViewById(R.id.report_cultivated_fungicide);
        report_cultivated_other_labour = (TextView) findViewById(R.id.report_cultivated_other_labour);
        report_txt_output_yield = (TextView) findViewById(R.id.report_txt_output_yield);
        txtsummary = (TextView) findViewById(R.id.txtsummary);

        seedcost = (TextView) findViewById(R.id.seedcost);
        fertilizercost = (TextView) findViewById(R.id.fertilizercost);
        insecticidecost = (TextView) findViewById(R.id.insecticidecost);
        fungicidecost = (TextView) findViewById(R.id.fungicidecost);
        labourcost = (TextView) findViewById(R.id.labourcost);
        marketcost = (TextView) findViewById(R.id.marketcost);
        herbicidecost = (TextView) findViewById(R.id.herbicidecost);

        view_pgr = (TextView) findViewById(R.id.view_pgr);
        view_others = (TextView) findViewById(R.id.view_others);

        report_invest = (Button) findViewById(R.id.report_invest);
        report_income = (Button) findViewById(R.id.report_income);
        report_invest.setOnClickListener(this);
        report_income.setOnClickListener(this);

        txtsummary.setOnClickListener(this);
        view_pgr.setOnClickListener(this);
        view_others.setOnClickListener(this);

        //Summary Layout:
        txttotalinvestment = (TextView) findViewById(R.id.txttotalinvestment);
        txttotalinvestmentcost = (TextView) findViewById(R.id.txttotalinvestmentcost);
        txttotalprofit = (TextView) findViewById(R.id.txttotalprofit);
        txttotalprofitcost = (TextView) findViewById(R.id.txttotalprofitcost);

        total = (LinearLayout) findViewById(R.id.total);
        profit = (LinearLayout) findViewById(R.id.profit);


        add_more_pgr = (ImageButton) findViewById(R.id.add_more_pgr);
        add_more_others = (ImageButton) findViewById(R.id.add_more_others);
        report_add_more_other_expense = (ImageButton) findViewById(R.id.report_add_more_other_expense);
        report_add_more_pgr = (ImageButton) findViewById(R.id.report_add_more_pgr);

        add_more_pgr.setOnClickListener(this);
        add_more_others.setOnClickListener(this);
        report_add_more_other_expense.setOnClickListener(this);
        report_add_more_pgr.setOnClickListener(this);

        //Pgr Other Details:
        txtpgr = (TextView) findViewById(R.id.txtpgr);
        txtother = (TextView) findViewById(R.id.txtother);
        txpgrTimes = (TextView) findViewById(R.id.txpgrTimes);
        txothersTimes = (TextView) findViewById(R.id.txothersTimes);
        pgrcost = (TextView) findViewById(R.id.pgrcost);
        otherscost = (TextView) findViewById(R.id.otherscost);
        report_cultivated_pgr = (TextView) findViewById(R.id.report_cultivated_pgr);
        report_cultivated_other_expense = (TextView) findViewById(R.id.report_cultivated_other_expense);

        batch_header_detail.setTypeface(typefacebold);
        output_yield.setTypeface(typefacebold);

//        Calculate Total Cost:
        int TotalCost = getTypeElement(DAIRY_ID, utils_3.SEED) + getTypeElement(DAIRY_ID, utils_3.Fertilizer) + getTypeElement(DAIRY_ID, utils_3.Herbicide) + getTypeElement(DAIRY_ID, utils_3.Insecticide) + getTypeElement(DAIRY_ID, utils_3.Fungicide) + getTypeElement(DAIRY_ID, utils_3.Labour) + getTypeElement(DAIRY_ID, utils_3.Pgr) + getTypeElement(DAIRY_ID, utils_3.Others);


        // Both the income and the cost must be positive. This also keeps TotalCost from being zero
        // in the division on the next line.
        if ((getTypeElementMarket(DAIRY_ID, utils_3.Marketed) > 0) && (TotalCost > 0)) {
            // productivity is income divided by cost, and profit_earned is income minus cost. For
            // example, income 5000 and cost 2000 give profit 3000.
            productivity.setText("" + (getTypeElementMarket(DAIRY_ID, utils_3.Marketed) / TotalCost));
            profit_earned.setText("" + (getTypeElementMarket(DAIRY_ID, utils_3.Marketed) - TotalCost));
        } else {
            // Only the profit is reset here. productivity keeps whatever text the layout gave it.
            profit_earned.setText("0");
        }

        crop_name.setTypeface(null, Typeface.BOLD);
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is 0 and December is 11.
        month = (c.get(Calendar.MONTH));
        day = c.get(Calendar.DAY_OF_MONTH);

        // This checks the same crop value that produced index, so ICONS is only indexed with a
        // non-negative position. Crops not in the list get the generic icon instead.
        if (crop_list.indexOf(crop) >= 0) {
            crop_name.setCompoundDrawablesWithIntrinsicBounds(utils_3.ICONS[index], 0, 0, 0);
    }else {
            crop_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qs_other_crop, 0, 0, 0);
        }

        //Sync:
        list = (FloatingActionButton) findViewById(R.id.list);
        master_sync = (FloatingActionButton) findViewById(R.id.master_sync);
        list.setOnClickListener(this);
        master_sync.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar() is called.
        // Otherwise that call returns null and setting the title throws.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("DETAIL");
        setUpNavView();
    } //Oncreate

}
