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

import model.DairyElement;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;

public class DairyDetail extends BaseActivity implements View.OnClickListener {

    private String TAG = DairyDetail.class.getSimpleName();
    private LinearLayout lin_reports, lin_market;
    private LinearLayout linear_report, seed_lin, fertilizer_lin, herbicide_lin, insecticide_lin, report_seed;
    private LinearLayout fungicide_lin, other_lin, report_fert, report_herb, report_insect, report_fung, report_labour;
    private ImageButton edit_more_io, edit_more_fertilizer, edit_more_herbicide, edit_more_insecticide, edit_more_fungicide, edit_more_op, edit_more_labour, edit_more_pgr, edit_more_others;
    private TextView view_other_labour, view_output_yield, view_fertilizer, view_herbicide, view_insecticide;
    private TextView view_seed, cultivated_insecticide, txtpgr, txtlabourTimes, textpgr, pgrcost, txtsummary;
    private TextView textseed, seedcost, insecticidecost, textinsecticide, fungicidecost, textfungicide, view_pgr;
    private TextView view_fungicide, txtfungicideTimes, textfertilizer, fertilizercost, cultivated_pgr;
    private TextView textother_labour, txtother, labourcost, otherscost, textothers, cultivated_other_expense, report_cultivated_other_expense;
    private TextView report_cultivated_other_labour, report_cultivated_pgr;
    private LinearLayout other_expense_lin, pgr_lin, report_others, report_pgr;
    private ImageButton report_add_more_io, report_add_more_fertilizer, report_add_more_herbicide, report_add_more_insecticide, report_add_more_fungicide, report_add_more_op;
    private ImageButton report_add_more_pgr, report_add_more_other_labour, report_add_more_other_expense;
    private LinearLayout summary, linear_marketed;
    private TextView dos_diff;
    private EditText loss, productivity, remark, profit_earned, ideal_profit;
    private TextView output_yield, crop_name, name, txttotalinvestmentcost;
    private TextView txttotalprofitcost, farming_land, textoutput_yield, report_txt_output_yield;
    private TextView textherbicide, herbicidecost, report_cultivated_investment, txt_output_yield, sowing_date;
    private LinearLayout linear_investment, linear_invest, profit, total;
    private Button invest_next, market_next, market_skip, invest_skip, report_income, report_invest, done;
    private TextView txttotalinvestment, txttotalprofit, marketcost, txt_marketed, txt_invest;
    private TextView txt_report, view_others;
    FloatingActionButton master_sync, list;

    private Button farm_next;
    private EditText closing_date;
    private EditText doa;
    private LinearLayout linear_farm, linear_market, linear_crop;
    private ImageView img_crop, img_marketed, img_report, img_invest;
    private TextView cultivated_fungicide, cultivated_herbicide, cultivated_fertilizer, cultivated_other_labour;
    private TextView cultivated_investment, txt_crop;
    private TextView txothersTimes, txfertilizerTimes, txinsecticideTimes, txpgrTimes;
    private TextView txtmarketTimes, txtherbicideTimes, txtseedTimes;
    private SQLiteDatabase sql;
    private DBHelper db;
    private String str_chemical_company = "", str_chemical_name = "", str_sub_chemical = "";
    private String str_name, str_acres, str_dos, crop,
            INPUT_TYPE, DAIRY_ID = "0", DAIRY_DATE_OF_SOWING;
    private String allInvestment = "", allSeedInvestment = "", allfertInvestment = "",
            allherbInvestment = "", allInseInvestment = "", allfungInvestment = "", alllaboInvestment = "";
    private Dialog dialog;
    private String dialog_str_name, dialog_str_acres, allMarkedOutput = "", response;
    private Context context;
    private SharedPreferences sp;
    private LinearLayout report_market;
    private TextView batch_header_detail;
    private ImageButton add_more_io, add_more_op, add_more_herbicide, add_more_fertilizer, add_more_pgr, add_more_insecticide, add_more_fungicide, add_more_others, add_more_other_labour;

    /**
     * One list per input type. The setters below read these lists to rebuild the totals and the
     * report text.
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
    private ArrayList<GROUP> fertilizer_array_sub_name = new ArrayList<>();
    private TextView report_cultivated_fertilizer, report_cultivated_herbicide, report_cultivated_insecticide;
    private TextView report_cultivated_fungicide;
    /**
     * The per-type totals are whole numbers, filled by the setters from rounded entry values.
     */
    int seedCost = 0, fertCost = 0, herbCost = 0, inseCost = 0, fungCost = 0, laboCost = 0;
    int int_seed = 0, int_fert = 0, int_herb = 0, int_inse = 0, int_fung = 0, int_labo = 0;
    int int_mar = 0, int_others = 0, int_pgr = 0;
    int seed_rec = 0, fert_rec = 0, herb_rec = 0, insect_rec = 0, fung_rec = 0,
            labo_rec = 0, mark_rec = 0, TOTOL = 0, PROFIT = 0, pgr_rec = 0,
            other_rec = 0, PGRCost = 0, OtherCost = 0;
    int cur = 0;
    private int MarkCost, TotalCost;
    private long childInsert = 0;
    Typeface typeface, typefacebold;
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");
    private String allPGRInvestment = "", allOthersInvestment = "";
    private boolean availReports = false, txtsummaryflag = false, updateToServer = false;
    private ProgressDialog pd;
    private String DAIRY_SERVER_REFERENCE_KEY = "0", formMessage = "";
    private String difference = "";
    int year;
    int month, day;

    private Bitmap theImage;
    private ImageView imageView4;

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months run from 0, hence the +1. Day and month are not zero-padded and a
            // trailing space is kept. For example, day 5 and selectedMonth 2 give "5-3-<year> ".
            String get_date = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear + " ";

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dDatte = null;
            try {
                // Any exception here is swallowed and leaves dDatte null. The comparison below
                // reads it directly.
                dDatte = dateFormat.parse(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
            } catch (Exception e) {
            }
            // The picked day parses to its own midnight, so choosing today is already in the past
            // and is accepted. Only later days reach the warning. For example, picking today at
            // 10:00 compares today's 00:00 with now and passes.
            if (new Date().getTime() <= dDatte.getTime()) {
                String Message;
                // cur only changes the wording of the warning: 999 gives the sowing text and every
                // other value gives the application text.
                if (cur == 999) {
                    Message = "Date of Sowing Should be less than or before Today's date";
                } else {
                    Message = "Date of Application Should be less than or before Today's date";
                }
                // utils_3 is read when a date is set, not when this listener is built, so it must
                // be assigned by then.
                utils_3.setToast(0.0, Message);
            } else {
                // Only cur 888 writes the chosen date, into doa. With 999 or any other value, a
                // valid pick changes no field here.
                if (cur == 888) {
                    doa.setText(get_date);
                }
            }
        }
    };

    private Utils utils_3;

    /**
     * function to get the total count of seed,fert,herb etc
     */
    private int getCount(String SEED) {
        // Counts the rows of one input type under the current DAIRY_ID. Both values are passed as
        // bound ? arguments, not spliced into the SQL. With DAIRY_ID still "0", rows whose parent
        // id is "0" are counted.
        int getCount = 0;
        getCount = sql.rawQuery("SELECT * FROM "
                + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ?"
                + " AND " + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(SEED), String.valueOf(DAIRY_ID)}).getCount();
        return getCount;
    }

    /**
     * Rebuilds every section's text and total from the in-memory lists. Each setter resets its own
     * total and string first, so repeated calls do not double count. A setter whose list is empty
     * leaves its TextView's earlier text in place.
     */
    private void AllInvestment() {
        setAllInvestment(cultivated_investment, seed_dairy_element);
        setAllFungicides(cultivated_fungicide, fung_dairy_element);
        setAllInsecticides(cultivated_insecticide, inse_dairy_element);
        setAllHerbicides(cultivated_herbicide, herb_dairy_element);
        setAllFertilizer(cultivated_fertilizer, fert_dairy_element);
        setAllLabourAndOther(cultivated_other_labour, labo_dairy_element);
        setAllPGR(cultivated_pgr, pgr_dairy_element);
        setAllOthers(cultivated_other_expense, other_dairy_element);
        setAllMarketed(txt_output_yield,mark_dairy_element);
    }

    private void setAllMarketed(TextView report_txt_output_yield, ArrayList<DairyElement> mark_dairy_element) {
        // This total is a local, so the MarkCost field keeps whatever value it already had.
        int MarkCost = 0;
        allMarkedOutput = "";
        for (DairyElement e : mark_dairy_element) {
            allMarkedOutput = allMarkedOutput + "<br><font color=\"#000000\">Yield Qty:</font><b><font color=#BA115F>" +  e.DAIRY_ELEMENT_INPUT_NAME
                    + "</font></b> <font color=\"#000000\">RATE:</font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE
                    + "</font></b> <font color=\"#000000\">REVENUE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE
                    + "</font></b> <font color=\"#000000\">APPLIED In: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA+" (Acres)"
                    + "</font></b> <font color=\"#000000\">DATE OF SALE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_EXPENSE.length() > 0) {
                    // Each revenue is rounded to the nearest whole unit before adding. For
                    // example, "100.4" and "99.6" give 100 + 100 = 200. Empty values are skipped,
                    // and unparsable ones are logged and left out of the sum.
                    MarkCost = MarkCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_EXPENSE)); // adding up the revenue of each sale
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // The text is set on every pass. The last pass shows all entries, because
            // allMarkedOutput has grown by then.
            if (mark_dairy_element.size() > 0) {
                allMarkedOutput += "";
                report_txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }
        }
    }

    private void setAllLabourAndOther(TextView report_cultivated_other_labour, ArrayList<DairyElement> labo_dairy_element) {
        laboCost = 0;
        alllaboInvestment = "";
        for (DairyElement e : labo_dairy_element) {
            alllaboInvestment = alllaboInvestment + "\n<br><font color=\"#000000\">ACTIVITY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME
                    + "</font></b><br> <font color=\"#000000\">TOTAL COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE
                    + "</font></b> <font color=\"#000000\">LABOUR (s):</font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY
                    + "</font></b> <font color=\"#000000\">DAY (s): </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE
                    + "</font></b><br> <font color=\"#000000\">COST/DAY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME
                    + "</font></b><br> <font color=\"#000000\">COST/ACRE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY
                    + "</font></b><br> <font color=\"#000000\">COST/LABOUR: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE
                    + "</font></b><br> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA+" (Acres)"
                    + "</font></b> <font color=\"#000000\">DATE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                // An empty rate is skipped. A rate that does not parse is logged and contributes
                // nothing, so the loop still builds text for every entry.
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    // Labour totals sum DAIRY_ELEMENT_RATE, which is shown as TOTAL COST, not the
                    // COST/LABOUR value. For example, rates "1500" and "749.5" add up to 1500 +
                    // 750 = 2250.
                    laboCost = laboCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE)); // adding up the total cost of each labour entry
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        if (labo_dairy_element.size() > 0) {
            alllaboInvestment += "";
            // trim removes only the leading newline and outer spaces. The opening <br> stays, so
            // the rendered list starts after a blank line.
            report_cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    private void setAllFungicides(TextView report_cultivated_fungicide, ArrayList<DairyElement> fung_dairy_element) {
        fungCost = 0;
        allfungInvestment = "";
        for (DairyElement e : fung_dairy_element) {
            allfungInvestment = allfungInvestment + "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br>"
                    + "<font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br>"
                    + "<font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>"
                    + " <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    + " <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>"
                    + " <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br>"
                    + " <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    + " <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA+" (Acres)"
                    + "</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION
                    + "</font></b>";

            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    // Fungicide totals sum DAIRY_ELEMENT_RATE, shown as PRICE, not the COST value.
                    // Each entry is rounded with Math.round, so "12.5" adds 13.
                    fungCost = fungCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE)); // adding up the price of each fungicide entry
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        // This tests the field list rather than the parameter. From AllInvestment both are the
        // same list, so the text is set only when it holds entries.
        if (this.fung_dairy_element.size() > 0) {
            allfungInvestment += "";
            report_cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }

    private void setAllInsecticides(TextView report_cultivated_insecticide, ArrayList<DairyElement> inse_dairy_element) {
        inseCost = 0;
        allInseInvestment = "";
        for (DairyElement e : inse_dairy_element) {
            allInseInvestment = allInseInvestment + "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br>"
                    + "<font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br>"
                    + "<font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>"
                    + " <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    + " <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b><br>"
                    + " <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    + " <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA+" (Acres)"
                    + "</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    // Insecticide totals also sum DAIRY_ELEMENT_RATE. Insecticide text shows no
                    // PRICE line, so the summed value does not appear in the report text.
                    inseCost = inseCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE)); // adding up the price of each insecticide entry
                }

            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }
        // Like the fungicide check, this reads the field list. An empty list leaves the TextView
        // unchanged.
        if (this.inse_dairy_element.size() > 0) {
            allInseInvestment += "";
            report_cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }

    }

}
