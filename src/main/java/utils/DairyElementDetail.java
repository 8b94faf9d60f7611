package utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.design.widget.FloatingActionButton;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.Brand;
import model.DairyElement;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;

/**
 * Activity that gathers dairy element records and builds their summary text for display.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {

    private String INPUT_TYPE;
    private int TotalCost;
    private int MarkCost;
    private String KEY;
    private boolean SHOW;
    private TextView txt_report;
    private TextView txt_invest;
    private TextView txt_marketed;
    private TextView txt_crop;
    private ImageView img_report;
    private ImageView img_invest;
    private ImageView img_marketed;
    private ImageView imageView4;
    private ImageView img_crop;
    private LinearLayout linear_farm;
    private LinearLayout linear_market;
    private LinearLayout linear_investment;
    private LinearLayout linear_marketed;
    private LinearLayout linear_report;
    private LinearLayout linear_option;
    private LinearLayout next;
    private EditText closing_date;
    private Context context;
    private SharedPreferences sp;

    private TextView name;
    private TextView farming_land;
    private TextView sowing_date;
    private EditText doa;
    private Button done;
    private boolean updateToServer = false;
    private String TAG = "DairyElementDetail";

    private String str_chemical_company = "";
    private String str_chemical_name = "";
    private String str_sub_chemical = "";
    private String DAIRY_ID = "0";
    Typeface typeface, typefacebold;
    private TextView crop_name;
    private String crop;

    private Utils utils_3;
    private SQLiteDatabase sql;
    private String response;
    private ProgressDialog pd;
    private String allInvestment = "";
    private String allSeedInvestment = "";
    private String allfertInvestment = "";
    private String allherbInvestment = "";
    private String allInseInvestment = "";
    private String allfungInvestment = "";
    private String alllaboInvestment = "";
    private String allMarkedOutput = "";
    private String formMessage = "";
    private String allPGRInvestment = "";
    private String allOthersInvestment = "";
    /**
     * Entries per category. The setters read these lists and never change them.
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
    private int year;
    private int month;
    private int day;
    /**
     * Tells the date listener which date is being picked. 999 gives the sowing message and 888
     * fills doa.
     */
    private int cur = 0;
    private ImageButton add_more_io;
    private ImageButton edit_more_io;

    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_name = new ArrayList<>();
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_company = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_name = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_company = new ArrayList<>();
    private ArrayList<GROUP> seed_array_name = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_sub_name = new ArrayList<>();

    private LinearLayout herbicide_lin;
    private LinearLayout other_expense_lin;
    private Button farm_next;
    private Button invest_next;
    private Button invest_skip;
    private Button market_next,market_skip;
    private LinearLayout skip_next;
    private ImageButton edit_more_others;
    private ImageButton add_more_others;
    private Dialog dialog;
    private EditText profit_earned;
    private EditText remark;
    private EditText ideal_profit;
    private EditText productivity;
    private String dialog_str_name;
    private String dialog_str_acres;
    private String str_dos;
    private String str_name;
    private String str_acres;
    private String DAIRY_SERVER_REFERENCE_KEY;
    /**
     * Per-category cost totals in whole units. Each setter rebuilds its own total from its list.
     */
    int seedCost = 0;
    int fertCost = 0;
    int herbCost = 0;
    int inseCost = 0;
    int fungCost = 0;
    int laboCost = 0;
    int PGRCost = 0;
    int OtherCost = 0;
    private LinearLayout seed_lin,fertilizer_lin,pgr_lin,insecticide_lin,fungicide_lin;
    private LinearLayout other_lin;

    private TextView view_seed;
    private TextView view_fertilizer;
    private TextView view_others;
    private TextView view_output_yield;
    private TextView view_pgr;
    private TextView view_fungicide;
    private TextView view_insecticide;
    private TextView view_other_labour;
    private TextView textseed;
    private TextView textfertilizer;
    private TextView textothers;
    private TextView textoutput_yield;	// output & yield
    private TextView textpgr;
    private TextView textfungicide;
    private TextView textinsecticide;
    private TextView textother_labour;
    private TextView txt_output_yield;
    private TextView batch_header_detail;

    private TextView view_herbicide;
    private TextView textherbicide;
    private LinearLayout linear_invest;
    private LinearLayout linear_crop;
    private Bitmap theImage;

    private TextView cultivated_fertilizer;
    private TextView cultivated_fungicide;
    private TextView cultivated_investment;
    private TextView cultivated_other_expense;
    private TextView cultivated_herbicide;
    private TextView cultivated_other_labour;

    private TextView cultivated_insecticide;
    private TextView cultivated_pgr;

    private int draw;
    private DBHelper db;
    private ImageButton edit_more_op;
    private ImageButton add_more_op;
    private ImageButton edit_more_insecticide;
    private ImageButton add_more_insecticide;
    private ImageButton edit_more_fertilizer;
    private ImageButton add_more_fertilizer;
    private ImageButton edit_more_fungicide;
    private ImageButton add_more_fungicide;
    private ImageButton edit_more_herbicide;
    private ImageButton add_more_herbicide;
    private ImageButton edit_more_labour;
    private ImageButton add_more_other_labour;
    private ImageButton edit_more_pgr;
    private ImageButton add_more_pgr;

    FloatingActionButton list;
    FloatingActionButton master_sync;

    private long childInsert = 0;
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");

    /**
     * Holds the Brand entries made by whichever setter ran last.
     */
    private ArrayList<Brand> allRecordBrand = new ArrayList<>();

    /**
     * Checks a picked date against today and either warns or writes it into doa, depending on cur.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based, hence the +1. The text has the form day-month-year
            // without zero padding and ends with a space.
            String getDate = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear + " ";

            SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
            Date dDatte = null;
            try {
                // The same zero-based month correction applies to the parsed date.
                dDatte = smf.parse(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
            } catch (Exception e) {

            }

            // Only dates before today are accepted
            if (new Date().getTime() <= dDatte.getTime()) {
                String Message = "";
                // A cur of 999 selects the sowing wording and any other value the application
                // wording. Only cur 888 stores an accepted date, into doa.
                if(cur == 999){
                    Message = "Date of Sowing Should be less than or before Today's date";
                }else{
                    Message = "Date of Application Should be less than or before Today's date";
                }
                // The picked date is not stored when this warning shows.
                utils_3.setToast(0.0, Message);
            } else if (cur == 888) {
                doa.setText(getDate);
            }
        }
    };


    /**
     * Rebuilds each category's summary text and cost total from the in-memory lists.
     */
    private void AllInvestment() {
        setAllRecordInvestment();
        setAllRecordFungicides();
        setAllRecordInsecticides();
        setAllRecordHerbicides();
        setAllRecordFertilizer();
        setAllRecordOtherExpense();
        setAllRecordPGR();
        setAllRecordLabourAndOther();
        // Marketed must stay last. It adds herbCost, inseCost, fungCost and laboCost into
        // TotalCost, so moving it before their setters would use their old or zero values.
        setAllRecordMarketed();

    }
    /**
     * Builds the marketed output summary (yield quantity, rate, revenue, area, date of sale),
     * records each entry as a Brand and sets productivity from the costs gathered so far.
     */
    private void setAllRecordMarketed() {
        // The sum goes into this local, which hides the MarkCost field, so the field is not
        // changed here.
        int MarkCost = 0;
        allMarkedOutput = "";
        // Every setter clears the shared allRecordBrand before filling it. After AllInvestment it
        // therefore holds only the marketed entries.
        allRecordBrand.clear();
        for (DairyElement e : mark_dairy_element) {
            allMarkedOutput += "<br><font color=\"#000000\">Yield Qty:</font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_INPUT_NAME + "</font></b> <font color=\"#000000\">RATE:</font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_RATE + "</font></b> <font color=\"#000000\">REVENUE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED In: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_APPLIED_IN_AREA +	" (Acres)</font></b> <font color=\"#000000\">DATE OF SALE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DATE_OF_APPLICATION +	"</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    // Costs add the rate field rounded half up to whole units: "12.5" adds 13 and
                    // "12.4" adds 12. An empty rate adds nothing.
                    MarkCost = MarkCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
                // A non-numeric rate or ID throws NumberFormatException, which is caught. The row
                // text stays in the summary but no Brand is added. A bad ID after a good rate
                // still leaves that rate counted.
                Brand brand = new Brand(e.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(e.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // This is always true inside the loop, so the output text updates on every element.
            if (mark_dairy_element.size() > 0) {
                allMarkedOutput += "";
                // The text is set on every pass with the rows built so far, so after the last
                // element it shows all of them.
                this.txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }

            // Only seed, fertilizer, herbicide, insecticide, fungicide and labour costs are
            // counted. PGRCost and OtherCost are not part of TotalCost.
            TotalCost = seedCost + fertCost + herbCost + inseCost + fungCost + laboCost;
            if (MarkCost > 0) {
                // This is integer division of total cost by the summed sale rate. For example,
                // TotalCost 1500 and MarkCost 400 give 3, not 3.75. The guard above prevents
                // division by zero, and when MarkCost is zero the field keeps its earlier text.
                productivity.setText(((TotalCost) / MarkCost) + "");
            }
        }
    }


    /**
     * Builds the labour summary and sums labour rates into laboCost. The total is reset first so
     * repeated calls do not double count.
     */
    private void setAllRecordLabourAndOther() {
        laboCost = 0;
        alllaboInvestment = "";
        allRecordBrand.clear();
        for (DairyElement e : labo_dairy_element) {
            alllaboInvestment += "\n<br><font color=\"#000000\">ACTIVITY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br> <font color=\"#000000\">TOTAL COST: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_RATE + "</font></b> <font color=\"#000000\">LABOUR (s): </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">DAY (s):</font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b><br> <font color=\"#000000\">COST/DAY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br> <font color=\"#000000\">COST/ACRE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">COST/LABOUR: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_EXPENSE + "</font></b><br> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_APPLIED_IN_AREA +	" (Acres)</font></b> <font color=\"#000000\">DATE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DATE_OF_APPLICATION +	"</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    laboCost = laboCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(e.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(e.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        // With an empty list the view keeps whatever text it already showed.
        if (labo_dairy_element.size() > 0) {
            alllaboInvestment += "";
            // trim drops the newline before the first row, and Html.fromHtml renders the font and
            // bold tags.
            this.cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    /**
     * Builds the fungicide summary and sums fungicide rates into fungCost, reset to zero on each
     * call.
     */
    private void setAllRecordFungicides() {
        fungCost = 0;
        allfungInvestment = "";
        allRecordBrand.clear();
        for (DairyElement e : fung_dairy_element) {
            allfungInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_APPLIED_IN_AREA +	" (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DATE_OF_APPLICATION +	"</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    fungCost = fungCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(e.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(e.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        // Fungicide text is only replaced when there is at least one entry.
        if (fung_dairy_element.size() > 0) {
            allfungInvestment += "";
            this.cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }

    /**
     * Builds the insecticide summary and sums insecticide rates into inseCost, reset to zero on
     * each call.
     */
    private void setAllRecordInsecticides() {
        inseCost = 0;
        allInseInvestment = "";
        allRecordBrand.clear();
        for (DairyElement e : inse_dairy_element) {
            // Insecticide rows show no PRICE, though the rate is still summed into inseCost.
            allInseInvestment += "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_APPLIED_IN_AREA +	" (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DATE_OF_APPLICATION +	"</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    inseCost = inseCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(e.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(e.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        // Insecticide text is only replaced when there is at least one entry.
        if (inse_dairy_element.size() > 0) {
            allInseInvestment += "";
            this.cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }
    }

    /**
     * Builds the herbicide summary and sums herbicide rates into herbCost, reset to zero on each
     * call.
     */
    private void setAllRecordHerbicides() {
        herbCost = 0;
        allherbInvestment = "";
        allRecordBrand.clear();
        for (DairyElement e : herb_dairy_element) {
            allherbInvestment += "<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br> <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_RATE + "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_APPLIED_IN_AREA +	" (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DATE_OF_APPLICATION +	"</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    herbCost = herbCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(e.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(e.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        // Herbicide text is only replaced when there is at least one entry.
        if (herb_dairy_element.size() > 0) {
            allherbInvestment += "";
            this.cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }
    }


}
