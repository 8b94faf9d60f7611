/*
 * Shows one farm diary, chosen by the DAIRY_ID extra, as four panels: farm, investment, marketed
 * output and report. onClick switches between them through the goto* methods and callBlankReport.
 * Rows for each input type are read from the element table with getEachElement, rendered as HTML
 * by the setAll* and setAllRecord* helpers, and summed with getTypeElement or
 * getTypeElementMarket. The entry dialogs insert an element row and refresh that type's list and
 * view; when the network is up and the diary's sync flag is set, they also push the row to a SOAP
 * service through ParentTableEntry. The done button saves the closing fields and may post them
 * through CompleteFeedBack before finishing.
 */
package utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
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
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adaptor.CstomAdapterGroup;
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
 * One click handler serves the whole screen. Every panel button, step image, step label, view/edit
 * link and the rows of the add-more dialog register this activity, and onClick tells them apart by
 * view id alone. A new clickable view therefore needs both a setOnClickListener(this) call and a
 * matching case in onClick, or its taps fall through to the default branch and do nothing.
 */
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
    /**
     * Closing fields on the farm panel. loss, remark and ideal_profit are loaded from the diary
     * row in onCreate, productivity and profit_earned are computed there from the stored totals,
     * and the done case trims and writes all of them back to the diary row.
     */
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
    /**
     * Loaded from column 12 of the diary row. Tapping it opens a date picker fragment bound to
     * this field, and the done case saves its text and, when uploading, sends it to the server in
     * re-formatted form.
     */
    private EditText closing_date;
    /**
     * Points at the date field of whichever entry dialog was built last. Both dialog builders
     * reassign it, so datePickerListener writes the chosen date into the dialog that is open.
     * Nothing else tracks which dialog owns it.
     */
    private EditText doa;
    private LinearLayout linear_farm, linear_market, linear_crop;
    private ImageView img_crop, img_marketed, img_report, img_invest;
    private TextView cultivated_fungicide, cultivated_herbicide, cultivated_fertilizer, cultivated_other_labour;
    private TextView cultivated_investment, txt_crop;
    private TextView txothersTimes, txfertilizerTimes, txinsecticideTimes, txpgrTimes;
    private TextView txtmarketTimes, txtherbicideTimes, txtseedTimes;
    /**
     * Opened once in onCreate and kept for the life of the screen. getCount, getEachElement,
     * getTypeElement and getTypeElementMarket all query through it, and the done case, setDialog,
     * CompleteFeedBack and ParentTableEntry update through it. The entry dialogs open their own
     * writable handle for inserts.
     */
    private SQLiteDatabase sql;
    private DBHelper db;
    /**
     * Spinner selections written by ChemicalName, ChemicalCompany and SubChemicalClass and read
     * when an element row is inserted or synced. They are activity fields, not dialog locals, so
     * each keeps its last value across dialogs until a listener overwrites it.
     */
    private String str_chemical_company = "", str_chemical_name = "", str_sub_chemical = "";
    /**
     * INPUT_TYPE is set by onClick just before an entry dialog opens. The dialogs read it, rather
     * than their category argument, for unit labels, captions, which derived columns to fill and
     * which list to refresh. DAIRY_ID comes from the launching intent and is the parent id for
     * every element query and insert.
     */
    private String str_name, str_acres, str_dos, crop,
            INPUT_TYPE, DAIRY_ID = "0", DAIRY_DATE_OF_SOWING;
    /**
     * HTML built by the setAll* and setAllRecord* helpers. Each helper clears its own string
     * first, so the last helper called for a type decides what the string holds.
     */
    private String allInvestment = "", allSeedInvestment = "", allfertInvestment = "",
            allherbInvestment = "", allInseInvestment = "", allfungInvestment = "", alllaboInvestment = "";
    private Dialog dialog;
    /**
     * dialog_str_name and dialog_str_acres are captured by the dialogs' Dailogvalidation and then
     * reused by the insert and sync steps of the same click. response holds the Insert_Dairy reply
     * in ParentTableEntry.
     */
    private String dialog_str_name, dialog_str_acres, allMarkedOutput = "", response;
    private Context context;
    private SharedPreferences sp;
    private LinearLayout report_market;
    private TextView batch_header_detail;
    private ImageButton add_more_io, add_more_op, add_more_herbicide, add_more_fertilizer, add_more_pgr, add_more_insecticide, add_more_fungicide, add_more_others, add_more_other_labour;

    /**
     * One list per input type, refilled from the database by onCreate, the entry dialogs and the
     * get* report methods. The render helpers and getMargin read them.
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
    /**
     * Spinner contents built once in onCreate by addToArray from fixed row ranges of
     * utils.groups_List. Index 0 of each list is the "-" placeholder.
     */
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_name = new ArrayList<>();
    private ArrayList<GROUP> insecticides_fungicides_herbicides_array_company = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_name = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_company = new ArrayList<>();
    private ArrayList<GROUP> seed_array_name = new ArrayList<>();
    private ArrayList<GROUP> fertilizer_array_sub_name = new ArrayList<>();
    private TextView report_cultivated_fertilizer, report_cultivated_herbicide, report_cultivated_insecticide;
    private TextView report_cultivated_fungicide;
    /**
     * Per-type cost sums that the render helpers reset to 0 and rebuild each time they run, by
     * adding the rounded RATE column of every element.
     */
    int seedCost = 0, fertCost = 0, herbCost = 0, inseCost = 0, fungCost = 0, laboCost = 0;
    /**
     * Row counts per type from getCount. They feed the "REC." labels and are refreshed after each
     * insert.
     */
    int int_seed = 0, int_fert = 0, int_herb = 0, int_inse = 0, int_fung = 0, int_labo = 0;
    int int_mar = 0, int_others = 0, int_pgr = 0;
    /**
     * The *_rec fields hold per-type totals set by the get* report methods from getTypeElement or
     * getTypeElementMarket. getMargin adds the eight cost totals into TOTOL and subtracts that
     * from mark_rec to get PROFIT.
     */
    int seed_rec = 0, fert_rec = 0, herb_rec = 0, insect_rec = 0, fung_rec = 0,
            labo_rec = 0, mark_rec = 0, TOTOL = 0, PROFIT = 0, pgr_rec = 0,
            other_rec = 0, PGRCost = 0, OtherCost = 0;
    /**
     * Identifies which picker produced a date. onCreateDialog sets it to 888, which makes
     * datePickerListener write into doa.
     */
    int cur = 0;
    private int MarkCost, TotalCost;
    /**
     * Row id of the most recent element insert. SQLiteDatabase.insert returns -1 on failure.
     * ParentTableEntry.inSertInChild later uses it to tag that local row with the keys the server
     * returned.
     */
    private long childInsert = 0;
    Typeface typeface, typefacebold;
    /**
     * Shared by CompleteFeedBack and ParentTableEntry. A date is parsed with originalFormat and
     * re-formatted with targetFormat before it goes into a SOAP request.
     */
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");
    private String allPGRInvestment = "", allOthersInvestment = "";
    /**
     * availReports is true only while the report panel is shown; it is set by callBlankReport and
     * cleared by the goto* methods. The entry dialogs use it to pick between redrawing a report
     * section and redrawing the main-panel view. txtsummaryflag tracks the summary toggle.
     * updateToServer comes from column 14 of the diary row.
     */
    private boolean availReports = false, txtsummaryflag = false, updateToServer = false;
    /**
     * Progress dialog shared by both async tasks. Each onPreExecute replaces it, each
     * onPostExecute dismisses it, and onStop dismisses it if one is still set.
     */
    private ProgressDialog pd;
    /**
     * A server key of "0" marks a diary that has no server record yet; ParentTableEntry replaces
     * it after a successful Insert_Dairy. formMessage collects the missing-field lines that the
     * validation methods build for the error dialog.
     */
    private String DAIRY_SERVER_REFERENCE_KEY = "0", formMessage = "";
    private String difference = "";
    /**
     * Today's date captured in onCreate and used as the starting date of the picker built by
     * onCreateDialog. month is zero-based, as DatePickerDialog expects.
     */
    int year;
    int month, day;

    private Bitmap theImage;
    private ImageView imageView4;

    /**
     * Receives the date picked in the dialog built by onCreateDialog. A day after today is refused
     * with a toast. Otherwise, when cur is 888, the date is written as day-month-year text into
     * the current doa field.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // The picker's month is zero-based, so 1 is added. For example, 5 March 2020 arrives
            // as (2020, 2, 5) and becomes "5-3-2020 ", with no zero padding and with a trailing
            // space.
            String get_date = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear + " ";

            // The day is parsed as midnight of the picked date only for the comparison below.
            // Picking today compares midnight with the current time and passes, so only later days
            // are refused.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date dDatte = null;
            try {
                dDatte = dateFormat.parse(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
            } catch (Exception e) {
            }
            if (new Date().getTime() <= dDatte.getTime()) {
                String Message;
                // onCreateDialog is the only place that sets cur, and it sets 888, so the
                // application-date message is the one shown.
                if (cur == 999) {
                    Message = "Date of Sowing Should be less than or before Today's date";
                } else {
                    Message = "Date of Application Should be less than or before Today's date";
                }
                // utils is read when a date is set, not when this listener is built, so it must
                // be assigned by then.
                utils.setToast(0.0, Message);
            } else {
                // Because doa is reassigned by each dialog builder, the date lands in the most
                // recently opened entry dialog.
                if (cur == 888) {
                    doa.setText(get_date);
                }
            }
        }
    };

    private Utils utils;

    /**
     * function to get the total count of seed,fert,herb etc
     */
    private int getCount(String inputType) {
        int getCount = 0;
        // Loads every row of one type for this diary only to read the cursor's row count. The type
        // must match the stored text exactly, and the cursor is closed before returning.
        Cursor c = sql.rawQuery("SELECT * FROM "
                + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ?"
                + " AND " + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ID)});
        getCount = c.getCount();
        c.close();
        return getCount;
    }

    /**
     * Renders every input list into its view on the main panels. onCreate calls it once, after the
     * lists are loaded. Each helper also resets and rebuilds its own cost field and HTML string,
     * so calling this again redraws everything from the current lists.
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

    /**
     * The parameters shadow the fields of the same names, so the method draws whichever list and
     * view the caller passes. onCreate and the market dialog both pass the main-panel yield view.
     */
    private void setAllMarketed(TextView txt_output_yield, ArrayList<DairyElement> mark_dairy_element) {
        int MarkCost = 0;
        allMarkedOutput = "";
        for (DairyElement e : mark_dairy_element) {
            // Column meaning follows the market dialog's insert. INPUT_NAME holds the yield with
            // its unit, RATE the per-unit sale rate computed in that dialog, EXPENSE the revenue
            // typed in, APPLIED_IN_AREA the acres, and DATE_OF_APPLICATION the sale date.
            allMarkedOutput = allMarkedOutput + "<br><font color=\"#000000\">Yield Qty:</font><b><font color=#BA115F>" +  e.DAIRY_ELEMENT_INPUT_NAME
                    + "</font></b> <font color=\"#000000\">RATE:</font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE
                    + "</font></b> <font color=\"#000000\">REVENUE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE
                    + "</font></b> <font color=\"#000000\">APPLIED In: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA+" (Acres)"
                    + "</font></b> <font color=\"#000000\">DATE OF SALE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                // Only the revenue column is summed here. A blank value is skipped and one that
                // does not parse as a number is logged and contributes nothing.
                if (e.DAIRY_ELEMENT_EXPENSE.length() > 0) {
                    MarkCost = MarkCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_EXPENSE)); // adding up the revenue of each sale
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            if (mark_dairy_element.size() > 0) {
                txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }
        }
    }

    /**
     * Draws labour entries. Their columns mean different things than for products, because the
     * labour insert puts the day count in DOSE_PER_ACRE, the typed total in RATE, cost per day in
     * CHEMICAL_NAME and cost per acre in CHEMICAL_COMPANY.
     */
    private void setAllLabourAndOther(TextView cultivated_other_labour, ArrayList<DairyElement> labo_dairy_element) {
        laboCost = 0;
        alllaboInvestment = "";
        for (DairyElement e : labo_dairy_element) {
            // Each entry adds a leading line break and ends with one, so consecutive entries are
            // separated by blank space. The "\n" is ignored by Html.fromHtml, which only breaks
            // lines at tags.
            alllaboInvestment = alllaboInvestment + "\n<br><font color=\"#000000\">ACTIVITY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME
                    + "</font></b><br> <font color=\"#000000\">TOTAL COST: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE
                    + "</font></b> <font color=\"#000000\">LABOUR (s):</font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY
                    + "</font></b> <font color=\"#000000\">DAY (s): </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE
                    + "</font></b><br> <font color=\"#000000\">COST/DAY: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME
                    + "</font></b><br> <font color=\"#000000\">COST/ACRE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY
                    + "</font></b><br> <font color=\"#000000\">COST/LABOUR: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE
                    + "</font></b><br> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA+" (Acres)"
                    + "</font></b> <font color=\"#000000\">DATE: </font><b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            // Each RATE value is rounded to the nearest whole number before it is added. For
            // example, 120.4 and 80.6 give 120 + 81 = 201 in laboCost.
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    laboCost = laboCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE)); // adding up the total cost of each labour entry
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        if (labo_dairy_element.size() > 0) {
            cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    /**
     * Draws fungicide entries with their chemical and company names, which come from the pesticide
     * spinners through str_chemical_name and str_chemical_company at insert time.
     */
    private void setAllFungicides(TextView cultivated_fungicide, ArrayList<DairyElement> fung_dairy_element) {
        fungCost = 0;
        allfungInvestment = "";
        for (DairyElement e : fung_dairy_element) {
            // Unlike the herbicide and fertilizer layouts, an entry here has no closing break, so
            // the next entry's leading "<br>" is the only separation between them.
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

            // The sum uses the RATE column, shown as PRICE, not the EXPENSE column shown as COST.
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    fungCost = fungCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE)); // adding up the price of each fungicide entry
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        if (fung_dairy_element.size() > 0) {
            cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }

    /**
     * Same pattern as the fungicide helper, except that no PRICE line is shown even though the
     * RATE column is still what gets summed into inseCost.
     */
    private void setAllInsecticides(TextView cultivated_insecticide, ArrayList<DairyElement> inse_dairy_element) {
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
                    inseCost = inseCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE)); // adding up the price of each insecticide entry
                }

            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }

        }
        // An empty list leaves the TextView unchanged.
        if (inse_dairy_element.size() > 0) {
            cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }

    }

    /**
     * Draws herbicide entries into the given view and rebuilds herbCost from their RATE values.
     */
    private void setAllHerbicides(TextView cultivated_herbicide, ArrayList<DairyElement> herb_dairy_element) {

        herbCost = 0;
        allherbInvestment = "";

        /*herbicide*/
        for (DairyElement e : herb_dairy_element) {
            // Entries begin with "<br>" rather than "\n<br>"; the rendered result is the same,
            // since Html.fromHtml ignores the newline.
            allherbInvestment += "<br>" +
                    "<font color=\"#000000\">NAME: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font>" + "</b>" +
                    " <font color=\"#000000\">PRICE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font>" + "</b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";



            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    herbCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }

        }

        if (herb_dairy_element.size() > 0) {
            cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }

    }


    /**
     * Draws fertilizer entries. For this type, CHEMICAL holds the stored "type - sub type" text
     * built at insert time.
     */
    private void setAllFertilizer(TextView cultivated_fertilizer, ArrayList<DairyElement> fert_dairy_element) {

        fertCost = 0;
        allfertInvestment = "";

        /*fertilizer*/
        for (DairyElement e : fert_dairy_element) {
            // The DOSE label shows the DOSE_PER_ACRE column, which the entry dialog fills from its
            // total_qty box. TOTAL QTY shows the TOTAL_QUANTITY column, which holds the dose box
            // plus its unit. See InsertDairyElement.
            allfertInvestment += "\n<br>" +
                    "<font color=\"#000000\">NAME: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font>" + "</b>" +
                    " <font color=\"#000000\">PRICE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font>" + "</b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";


            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    fertCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }
        }

        if (fert_dairy_element.size() > 0) {
            cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }
    }


    /**
     * Draws seed entries. It also resets allInvestment, which ends up holding only the seed HTML.
     */
    private void setAllInvestment(TextView cultivated_investment, ArrayList<DairyElement> seed_dairy_element) {


        seedCost = 0;
        allInvestment = "";
        allSeedInvestment = "";

        /*seed*/
        for (DairyElement e : seed_dairy_element) {
            // Seed rows have no chemical name, because the seed dialog hides that spinner, so only
            // the company line is shown.
            allSeedInvestment += "\n<br>" +
                    "<font color=\"#000000\">NAME: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE/ACRES: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font>" + "</b>" +
                    " <font color=\"#000000\">EXPENSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST/ACRES: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)" + "</font>" + "</b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";


            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    seedCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }

        }

        // With no seed rows, allInvestment stays empty and the view keeps its previous text.
        if (seed_dairy_element.size() > 0) {
            allInvestment  = allSeedInvestment;
            cultivated_investment.setText(Html.fromHtml("" + allInvestment.trim()));
        }
    }

    /**
     * Returns every element row of one type for the given diary, in the order the query yields
     * them. Columns 0 to 11 go positionally into the DairyElement constructor, so that
     * constructor's parameter order must match the table's column order.
     */
    private ArrayList<DairyElement> getEachElement(String DAIRY_ID, String inputType){
        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ID)});
        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();

        if (dairy_element_c.moveToFirst()) {

            do {
                // getString reads each column as text whatever its stored type, so numeric columns
                // arrive as strings and are parsed later by the render and sum helpers.
                DairyElement de = new DairyElement(dairy_element_c.getString(0), dairy_element_c.getString(1),
                        dairy_element_c.getString(2), dairy_element_c.getString(3), dairy_element_c.getString(4),
                        dairy_element_c.getString(5), dairy_element_c.getString(6), dairy_element_c.getString(7),
                        dairy_element_c.getString(8), dairy_element_c.getString(9), dairy_element_c.getString(10), dairy_element_c.getString(11));
                dairy_element.add(de);
            } while (dairy_element_c.moveToNext());
        }
        dairy_element_c.close();

        return dairy_element;
    }

    // Reads only the first matching row
    private ArrayList<DairyElement> getEachElement(String DAIRY_ID, String inputType, int cursor_count){
        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ID)});
        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();

        if (dairy_element_c.moveToFirst()) {
            DairyElement de = new DairyElement(dairy_element_c.getString(0), dairy_element_c.getString(1),
                    dairy_element_c.getString(2), dairy_element_c.getString(3), dairy_element_c.getString(4),
                    dairy_element_c.getString(5), dairy_element_c.getString(6), dairy_element_c.getString(7),
                    dairy_element_c.getString(8), dairy_element_c.getString(9), dairy_element_c.getString(10), dairy_element_c.getString(11));
            dairy_element.add(de);
        }

        dairy_element_c.close();

        return dairy_element;
    }

    /**
     * Draws PGR entries. The company line shows the free-text company typed in the PGR dialog,
     * stored in CHEMICAL_COMPANY.
     */
    private void setAllPGR(TextView cultivated_pgr, ArrayList<DairyElement> pgr_dairy_element) {

        PGRCost = 0;
        allPGRInvestment = "";

        for (DairyElement e : pgr_dairy_element) {
            // Fills whichever TextView is passed in.
            allPGRInvestment += "\n<br>" +
                    "<font color=\"#000000\">NAME: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE/ACRE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font>" + "</b>" +
                    " <font color=\"#000000\">EXPENSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)" + "</font>" + "</b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";

            // PGRCost is rebuilt from the rounded RATE values, shown in the entry as EXPENSE.
            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    PGRCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }
        }

        if (pgr_dairy_element.size() > 0) {
            cultivated_pgr.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }
    }


    /**
     * Draws other-expense entries. For this type, CHEMICAL_NAME holds the rate divided by the day
     * count, shown as EXPENSE/DAY, and DOSE_PER_ACRE holds the day count.
     */
    private void setAllOthers(TextView cultivated_other_expense, ArrayList<DairyElement> other_dairy_element) {

        OtherCost = 0;
        allOthersInvestment = "";

        for (DairyElement e : other_dairy_element) {
            allOthersInvestment += "\n<br>" +
                    "<font color=\"#000000\">EXPENSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">EXPENSE/DAY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">PRICE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)" + "</font>" + "</b>" + "<br>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";

            // OtherCost adds the rounded RATE values, shown as PRICE.
            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    OtherCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }

        }

        if (other_dairy_element.size() > 0) {
            cultivated_other_expense.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }
    }

    /**
     * Builds the screen for the diary named in the intent. It reads the diary row and the element
     * rows, draws the main-panel lists and counts, computes days since sowing, productivity and
     * profit, and wires every clickable view to onClick. The order matters: utils, then db and
     * sql, must exist before any query or count helper runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, which otherwise finds nothing.
        setContentView(R.layout.dairy_detail);
        context = this;
        // utils has to exist before anything else, because the typefaces, type names, crop lists
        // and screen size used later all come from it.
        utils = new Utils(context);
        utils.getGroupList(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);

        // Each call copies a fixed, inclusive row range of utils.groups_List, so these lines come
        // after the getGroupList call.
        addToArray(insecticides_fungicides_herbicides_array_name, 1, 272);//pesticides
        addToArray(insecticides_fungicides_herbicides_array_company, 275, 340);//pesticides
        addToArray(fertilizer_array_name, 364, 469);//manure
        addToArray(fertilizer_array_company, 472, 489);//manure
        addToArray(seed_array_name, 492, 529);//seed

        // Default preferences supply "User_ID" for element inserts and SOAP requests, and hold the
        // BACK_UP_DATA flag written by setDialog.
        sp = PreferenceManager.getDefaultSharedPreferences(context);

        // The launching intent must carry extras with both keys, since getExtras returns null when
        // there are none.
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

        // The helper and the handle are kept in fields, because every count, list and total below,
        // and the later dialogs and tasks, query through sql.
        db = new DBHelper(context);
        sql = db.getReadableDatabase();
        Cursor cursor;
        // The diary row is read by position. Column 2 is the farmer, 3 the crop, 4 the acres, 5
        // the sowing date, 7 the expected profit, 9 the loss, 11 the note, 12 the closing date, 13
        // the server key and 14 the sync flag. Reordering table columns changes what each field
        // receives.
        String sql_master = "SELECT * FROM " + db.DAIRY_TABLE_NAME + " WHERE" + " (" + db.DAIRY_ID + " = ?)";
        cursor = sql.rawQuery(sql_master, new String[]{String.valueOf(DAIRY_ID)});
        if (cursor.moveToFirst()) {
            // Any exception ends the block early and is swallowed. Fields not yet set keep their
            // defaults, for example updateToServer false and the server key "0".
            try {
                str_name = cursor.getString(2);
                name.setText("" + str_name);
                sowing_date.setText("" + cursor.getString(5));
                crop = cursor.getString(3);
                crop_name.setText("" + cursor.getString(3).toUpperCase());
                farming_land.setText("" + cursor.getString(4));
                str_acres = cursor.getString(4);
                ideal_profit.setText(cursor.getString(7));
                remark.setText(cursor.getString(11));
                closing_date.setText(cursor.getString(12));
                DAIRY_SERVER_REFERENCE_KEY = cursor.getString(13);
                loss.setText(cursor.getString(9));

                // Only the text "true", in any letter case, turns on uploading of entries added on
                // this screen. A null column throws here and is swallowed by the catch.
                if (cursor.getString(14).equalsIgnoreCase("true")) {
                    updateToServer = true;
                }

            } catch (Exception e) {
            }
        }

        // Counts per type, used for the "REC." labels below.
        int_seed = getCount(utils.SEED);
        int_fert = getCount(utils.Fertilizer);
        int_herb = getCount(utils.Herbicide);
        int_inse = getCount(utils.Insecticide);
        int_fung = getCount(utils.Fungicide);
        int_labo = getCount(utils.Labour);
        int_mar = getCount(utils.Marketed);
        int_pgr = getCount(utils.Pgr);
        int_others = getCount(utils.Others);

        seed_dairy_element = getEachElement(DAIRY_ID, utils.SEED, int_seed);
        fert_dairy_element = getEachElement(DAIRY_ID, utils.Fertilizer, int_fert);
        herb_dairy_element = getEachElement(DAIRY_ID, utils.Herbicide, int_herb);
        inse_dairy_element = getEachElement(DAIRY_ID, utils.Insecticide, int_inse);
        fung_dairy_element = getEachElement(DAIRY_ID, utils.Fungicide, int_fung);
        labo_dairy_element = getEachElement(DAIRY_ID, utils.Labour, int_labo);
        mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed, int_mar);
        pgr_dairy_element = getEachElement(DAIRY_ID, utils.Pgr, int_pgr);
        other_dairy_element = getEachElement(DAIRY_ID, utils.Others, int_others);

        // Draws every list now that they are loaded; each helper leaves its view untouched when
        // its list is empty.
        AllInvestment();

        // Each label is the type name, a line break, then the count; a count of 3 shows "3 REC."
        // on the second line.
        textoutput_yield.setText(utils.Marketed + "\n" + int_mar + " REC.");
        textother_labour.setText(utils.Labour + "\n" + int_labo + " REC.");
        textfungicide.setText(utils.Fungicide + "\n" + int_fung + " REC.");
        textinsecticide.setText(utils.Insecticide + "\n" + int_inse + " REC.");
        textherbicide.setText(utils.Herbicide + "\n" + int_herb + " REC.");
        textfertilizer.setText(utils.Fertilizer + "\n" + int_fert + " REC.");
        textseed.setText(utils.SEED + "\n" + int_seed + " REC.");
        textfertilizer.setText(utils.Fertilizer + "\n" + int_fert + " REC.");
        textseed.setText(utils.SEED + "\n" + int_seed + " REC.");
        textothers.setText(utils.Others + "\n" + int_others + " REC.");
        textpgr.setText(utils.Pgr + "\n" + int_pgr + " REC.");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(utils.width / 8, utils.height / 8);
        lp.gravity = Gravity.RIGHT;

        List<String> crop_list = Arrays.asList(utils.CONTENT);
        // index is -1 when the crop is not in utils.CONTENT or no row matched. It is only used
        // after the crop_list.indexOf(crop) check further down, with the same value.
        // utils.ICONS must stay in the same order as CONTENT.
        int index = crop_list.indexOf(crop);

        // Get The Date Of Sowing and Difference
        dos_diff = (TextView) findViewById(R.id.dos_diff);
        // The pattern must match the sowing-date extra. A ParseException is logged and leaves
        // dos_diff and difference unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");


        Date date_of_application;
        try {
            date_of_application = sdf.parse(DAIRY_DATE_OF_SOWING);

            long diff = new Date().getTime() - date_of_application.getTime();
            // Long division by the milliseconds in a day drops the part of
            // a day that is left over. For example, 36 hours (129600000 ms) gives 1. A sowing date
            // later than now gives a negative count.
            difference = diff / DateUtils.DAY_IN_MILLIS + "";
            dos_diff.setText("DATE OF SOWING: " + diff / DateUtils.DAY_IN_MILLIS + " day(s).");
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

        // The image, the label and the container of each step all lead to the same panel; see the
        // matching cases in onClick.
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
        int TotalCost = getTypeElement(DAIRY_ID, utils.SEED) + getTypeElement(DAIRY_ID, utils.Fertilizer) + getTypeElement(DAIRY_ID, utils.Herbicide) + getTypeElement(DAIRY_ID, utils.Insecticide) + getTypeElement(DAIRY_ID, utils.Fungicide) + getTypeElement(DAIRY_ID, utils.Labour) + getTypeElement(DAIRY_ID, utils.Pgr) + getTypeElement(DAIRY_ID, utils.Others);


        // Revenue is the summed column 7 of marketed rows, and TotalCost the summed column 6 over
        // the eight cost types; both are re-queried for each use. Productivity uses integer
        // division, so revenue 25000 over cost 10000 shows 2 and profit shows 15000. The local
        // TotalCost shadows the field of the same name.
        if ((getTypeElementMarket(DAIRY_ID, utils.Marketed) > 0) && (TotalCost > 0)) {
            productivity.setText("" + (getTypeElementMarket(DAIRY_ID, utils.Marketed) / TotalCost));
            profit_earned.setText("" + (getTypeElementMarket(DAIRY_ID, utils.Marketed) - TotalCost));
        } else {
            // When there is no revenue or no cost, profit shows 0 and productivity is not set
            // here.
            profit_earned.setText("0");
        }

        crop_name.setTypeface(null, Typeface.BOLD);
        // These values seed the DatePickerDialog built by onCreateDialog.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = (c.get(Calendar.MONTH));
        day = c.get(Calendar.DAY_OF_MONTH);

        if (crop_list.indexOf(crop) >= 0) {
            crop_name.setCompoundDrawablesWithIntrinsicBounds(utils.ICONS[index], 0, 0, 0);
    }else {
            crop_name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.qs_other_crop, 0, 0, 0);
        }

        //Sync:
        list = (FloatingActionButton) findViewById(R.id.list);
        master_sync = (FloatingActionButton) findViewById(R.id.master_sync);
        list.setOnClickListener(this);
        master_sync.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("DETAIL");
        setUpNavView();
    } //Oncreate

	/**
	 * Fills a spinner list from rows FROM to TO inclusive of utils.groups_List. Rows whose second
	 * cell is blank are skipped. Each kept row becomes a GROUP of its first and second cells, the
	 * list is sorted by name, and a "-" placeholder is put first.
	 */
	private void addToArray(ArrayList<GROUP> array_name, int FROM, int TO) {
		array_name.clear();
		// TO must be below the size of utils.groups_List, since get(i) throws past the end. Every
		// row in the range needs at least two cells.
		for (int i = FROM; i <= TO; i++) {
			String[] group_row = utils.groups_List
					.get(i);
			if (group_row[1].trim()
					.length() > 0) {
				array_name
						.add(new GROUP(
								group_row[0]
										.trim(),
								group_row[1]
										.trim()));
			}
		}
		// String.compareTo is case-sensitive, so every upper-case initial sorts before any
		// lower-case one; for example, "Zinc" comes before "ammonium".
		Collections.sort(array_name,
				new Comparator<GROUP>() {
					public int compare(GROUP arg0, GROUP arg1) {
						String one = arg0.name.toString();
						String two = arg1.name.toString();
						return one.compareTo(two);
					}
				});
		// The placeholder is added after sorting so it stays at index 0, where a spinner starts by
		// default.
		array_name.add(0, new GROUP("-", "-"));

	}

	/**
	 * Dispatches every click by view id. Panel steps go to gotoFarm, gotoInvest, gotoMarketed or
	 * callBlankReport. Add buttons set INPUT_TYPE and open an entry dialog. View and edit links
	 * open the element detail screen. done saves the closing fields and master_sync asks before
	 * flagging data for backup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The flags clear the task so the list screen becomes the only one on the stack, and
			// finish closes this screen as well.
			case R.id.list:
				Intent intent = new Intent(context,
						DairyListFragment.class);
				intent.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				break;

			// The skip buttons step backwards: invest_skip returns to the farm panel and
			// market_skip to the investment panel. The next buttons go forward through farm,
			// investment, marketed and report.
			case R.id.invest_skip:
				gotoFarm();
				break;

			case R.id.img_invest:
				gotoInvest();
				break;

			case R.id.linear_invest:
				gotoInvest();
				break;

			case R.id.img_crop:
				gotoFarm();
				break;

			case R.id.linear_crop:
				gotoFarm();
				break;

			case R.id.img_marketed:
				gotoMarketed();
				break;

			case R.id.linear_marketed:
				gotoMarketed();
				break;

			case R.id.img_report:
				callBlankReport();
				break;

			case R.id.report_invest:
				gotoInvest();
				break;

			case R.id.report_income:
				gotoMarketed();
				break;

			case R.id.linear_report:
				callBlankReport();
				break;

			case R.id.txt_crop:
				gotoFarm();
				break;

			// On YES with sync set to true, every diary and element row is flagged for sync; see
			// setDialog.
			case R.id.master_sync:
				setDialog("Sync Confirmation",
						"Are you sure you want to Back up all diary data to server",
						true);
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

			case R.id.market_skip:
				gotoInvest();
				break;

			case R.id.invest_next:
				gotoMarketed();
				break;

			case R.id.market_next:
				callBlankReport();
				break;

			case R.id.farm_next:
				gotoInvest();
				break;
			// These ids belong to the add_more_investment dialog built by callAddMoreIO, which is
			// the only place that assigns the dialog field. These cases therefore depend on that
			// dialog having been opened first; they close it before opening the entry dialog.
			case R.id.txtfertilizer:
				dialog.dismiss();
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;
			case R.id.txtseed:
				dialog.dismiss();
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.txtmarketed:
				dialog.dismiss();
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;
			case R.id.txtherbicide:
				dialog.dismiss();
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.txtinsecticide:
				dialog.dismiss();
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.txtfungicide:
				dialog.dismiss();
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.txtlabour:
				dialog.dismiss();
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.add_seed:
				dialog.dismiss();
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.add_fertilizer:
				dialog.dismiss();
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;
			case R.id.add_herbicide:
				dialog.dismiss();
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.add_insecticide:
				dialog.dismiss();
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.add_fungicide:
				dialog.dismiss();
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.add_labour:
				dialog.dismiss();
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.add_marketed:
				dialog.dismiss();
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;

			// Saves only when at least one of the five closing fields has text; otherwise the
			// screen just finishes. After saving, the screen finishes here unless an upload
			// starts, in which case CompleteFeedBack finishes it.
			case R.id.done:
				if (closing_date.getText().toString().trim().length() > 0
						|| ideal_profit.getText().toString()
								.trim().length() > 0
						|| profit_earned.getText().toString()
								.trim().length() > 0
						|| remark.getText().toString().trim()
								.length() > 0
						|| loss.getText().toString().trim()
								.length() > 0) {
					ContentValues cv = new ContentValues();
					cv.put(db.DAIRY_EXPECTED_PROFIT, ideal_profit
							.getText().toString().trim());
					cv.put(db.DAIRY_EARNED_PROFIT, profit_earned
							.getText().toString().trim());
					cv.put(db.DAIRY_EXPENSE_BEARED, loss
							.getText().toString().trim());
					// Reset to "false" on every save. CompleteFeedBack sets it back to "true" only
					// when the server replies true, so after a save the column reads "true" only
					// once an Update_Dairy call has succeeded.
					cv.put(db.DAIRY_CROP_YIELD_PERIOD, "false");
					cv.put(db.DAIRY_NOTE, remark.getText()
							.toString().trim());
					cv.put(db.DAIRY_CLOSED, closing_date
							.getText().toString().trim());
					sql.update(db.DAIRY_TABLE_NAME, cv,
							db.DAIRY_ID + "=" + DAIRY_ID, null);
					String str_complete_date = closing_date
							.getText().toString().trim();
					if (str_complete_date.length() <= 0)
						str_complete_date = "";
					// Upload runs only when the network is up and updateToServer is set, and the
					// "0" reference key means no server record exists, so nothing is sent and the
					// screen finishes here; after an upload, CompleteFeedBack finishes it.
					if (utils
							.isNetworkAvailable() && updateToServer) {
						if (!DAIRY_SERVER_REFERENCE_KEY
								.equalsIgnoreCase("0"))
							new CompleteFeedBack(ideal_profit
									.getText().toString().trim(),
									profit_earned.getText()
											.toString().trim(),
									loss.getText().toString()
											.trim(), "",
									remark.getText().toString()
											.trim(),
									str_complete_date)
											.execute();
						else
							finish();

					} else {
						finish();
					}
				} else
					finish();
				break;
			// Opens a date picker fragment bound to closing_date; the picked date is shown in that
			// field and saved by the done case.
			case R.id.closing_date:
				DatePickerFragment_Utils datepicker = new DatePickerFragment_Utils(
						0, closing_date, null, null, 0);
				datepicker.show(getSupportFragmentManager(),
						"DatePicker");
				break;

			// The report-panel add buttons open the same dialogs as the main-panel ones. No dialog
			// is open at this point, so nothing is dismissed first.
			case R.id.report_add_more_io:
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.report_add_more_op:
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;
			case R.id.report_add_more_pgr:
				// "PGR & FYM" and "OTHER EXPENSE" must match the literals that showTextDialog's
				// done handler tests when it chooses which list and view to refresh.
				INPUT_TYPE = "PGR & FYM";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
				break;
			case R.id.report_add_more_insecticide:
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.report_add_more_fungicide:
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.report_add_more_other_labour:
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.report_add_more_herbicide:
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.report_add_more_other_expense:
				INPUT_TYPE = "OTHER EXPENSE";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
				break;
			case R.id.report_add_more_fertilizer:
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;

			case R.id.add_more_io:
				INPUT_TYPE = "Seed";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_seed, null));
				break;
			case R.id.add_more_op:
				INPUT_TYPE = "Marketed";
				showTextDialogMarket(INPUT_TYPE,
						"", "",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_market, null));
				break;
			case R.id.add_more_pgr:
				INPUT_TYPE = "PGR & FYM";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_pgr, null));
				break;
			case R.id.add_more_insecticide:
				INPUT_TYPE = "Insecticide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_insecticide, null));
				break;
			case R.id.add_more_fungicide:
				INPUT_TYPE = "Fungicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fungicide, null));
				break;
			case R.id.add_more_other_labour:
				INPUT_TYPE = "Labour";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_labour, null));
				break;
			case R.id.add_more_herbicide:
				INPUT_TYPE = "Herbicide";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_herbicide, null));
				break;
			case R.id.add_more_others:
				INPUT_TYPE = "OTHER EXPENSE";
				showTextDialog(INPUT_TYPE, "",
						"", ResourcesCompat.getDrawable(context.getResources(), R.drawable.qs_other_expense, null));
				break;

			case R.id.add_more_fertilizer:
				INPUT_TYPE = "Fertilizer";
				showTextDialog(
						INPUT_TYPE,
						"",
						"",
						ResourcesCompat.getDrawable(
								context.getResources(),
								R.drawable.qs_fertilizer, null));
				break;

			// View links pass false and edit buttons pass true as the SHOW extra to the element
			// detail screen, together with the type key.
			case R.id.view_others:
				callElementDetails(utils.Others, false);
				break;
			case R.id.edit_more_others:
				callElementDetails(utils.Others, true);
				break;
			case R.id.view_other_labour:
				callElementDetails(utils.Labour, false);
				break;
			case R.id.edit_more_labour:
				callElementDetails(utils.Labour, true);
				break;
			case R.id.view_pgr:
				callElementDetails(utils.Pgr, false);
				break;
			case R.id.edit_more_pgr:
				callElementDetails(utils.Pgr, true);
				break;
			case R.id.view_output_yield:
				callElementDetails(utils.Marketed, false);
				break;
			case R.id.edit_more_op:
				callElementDetails(utils.Marketed, true);
				break;
			case R.id.view_seed:
				callElementDetails(utils.SEED, false);
				break;
			case R.id.edit_more_io:
				callElementDetails(utils.SEED, true);
				break;
			case R.id.view_insecticide:
				callElementDetails(
						utils.Insecticide, false);
				break;
			case R.id.edit_more_insecticide:
				callElementDetails(utils.Insecticide, true);
				break;
			case R.id.view_fungicide:
				callElementDetails(utils.Fungicide, false);
				break;
			case R.id.edit_more_fungicide:
				callElementDetails(utils.Fungicide, true);
				break;
			case R.id.view_herbicide:
				callElementDetails(utils.Herbicide, false);
				break;
			case R.id.edit_more_herbicide:
				callElementDetails(utils.Herbicide, true);
				break;
			case R.id.view_fertilizer:
				callElementDetails(
						utils.Fertilizer, false);
				break;
			case R.id.edit_more_fertilizer:
				callElementDetails(utils.Fertilizer, true);
				break;

			// Each tap flips the flag, shows or hides the summary block, and swaps the arrow icon
			// to match.
			case R.id.txtsummary:
				txtsummaryflag = txtsummaryflag ? false : true;
				if (txtsummaryflag) {
					txtsummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, utils.UP[0], 0);
					summary.setVisibility(View.VISIBLE);
				} else {
					txtsummary.setCompoundDrawablesWithIntrinsicBounds(0, 0, utils.DOWN[0], 0);
					summary.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}

	}

	/**
	 * Yes/no dialog whose buttons depend on sync. With sync true, YES flags data for backup and NO
	 * does nothing further. With sync false, the buttons store true or false under BACK_UP_DATA in
	 * preferences.
	 */
	private void setDialog(String title, String msg, final boolean sync) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.toast_msg);
		dialog.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCancelable(false);
		TextView textView_1 = (TextView) dialog.findViewById(R.id.textView1);
		TextView textView_label = (TextView) dialog.findViewById(R.id.labeltext);
		textView_label.setText(title);
		textView_1.setText(msg);
		Button btn_ok = (Button) dialog.findViewById(R.id.ok);
		Button btn_cancel = (Button) dialog.findViewById(R.id.cancel);
		btn_cancel.setVisibility(View.VISIBLE);
		btn_ok.setText("YES");
		btn_cancel.setText("NO");
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// With sync set, NO only closes the dialog; the preference is written only on the
				// non-sync path.
				if (!sync)
					sp.edit().putBoolean("BACK_UP_DATA", false)
							.commit();

			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.cancel();
				if (sync) {
					ContentValues cv = new ContentValues();
					cv.put(db.DAIRY_SERVER_SYNC, "true");
					// The null where clause updates every diary row and every element row, not
					// just this diary's.
					sql.update(db.DAIRY_TABLE_NAME, cv,
							null, null);
					ContentValues cv_child = new ContentValues();
					cv_child.put(
							db.DAIRY_ELEMENT_SERVER_SYNC,
							true);
					sql.update(
							db.DAIRY_ELEMENT_TABLE_NAME,
							cv_child, null, null);
					utils.setToast(0.0,"Continue Tracking, Diary Data will be backed up in Background");
				} else
					sp.edit().putBoolean("BACK_UP_DATA", true)
							.commit();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Opens the element detail screen for one input type of this diary. The edit buttons pass true
	 * and the view links pass false.
	 */
	void callElementDetails(String key, boolean b) {
		Intent frag = new Intent(context,
				DairyElementDetail.class);

		frag.putExtra("KEY", key);
		frag.putExtra("DAIRY_ID", DAIRY_ID);
		frag.putExtra("SHOW", b);
		startActivity(frag);

	}

	private void callAddMoreIO() {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.add_more_investment);
		// Full width, height fitted to the content.
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.setTitle("ADD MORE INVESTMENT");

		TextView txtseed = (TextView) dialog.findViewById(R.id.txtseed), txtfertilizer = (TextView) dialog
				.findViewById(R.id.txtfertilizer), txtherbicide = (TextView) dialog
				.findViewById(R.id.txtherbicide),
				txtinsecticide = (TextView) dialog
						.findViewById(R.id.txtinsecticide),
				txtfungicide = (TextView) dialog
						.findViewById(R.id.txtfungicide),
				txtlabour = (TextView) dialog.findViewById(R.id.txtlabour);
		LinearLayout add_seed = (LinearLayout) dialog.findViewById(R.id.add_seed),
				add_fertilizer = (LinearLayout) dialog.findViewById(R.id.add_fertilizer),
				add_herbicide = (LinearLayout) dialog.findViewById(R.id.add_herbicide),
				add_insecticide = (LinearLayout) dialog
						.findViewById(R.id.add_insecticide),
				add_fungicide = (LinearLayout) dialog.findViewById(R.id.add_fungicide),
				add_labour = (LinearLayout) dialog.findViewById(R.id.add_labour);
		// All twelve rows and labels route to onClick, whose add_* and txt* cases close this
		// dialog and open the entry dialog for the chosen type.
		add_seed.setOnClickListener(this);
		add_fertilizer.setOnClickListener(this);
		add_herbicide.setOnClickListener(this);
		add_insecticide.setOnClickListener(this);
		add_fungicide.setOnClickListener(this);
		add_labour.setOnClickListener(this);
		txtseed.setOnClickListener(this);
		txtfertilizer.setOnClickListener(this);
		txtherbicide.setOnClickListener(this);
		txtinsecticide.setOnClickListener(this);
		txtfungicide.setOnClickListener(this);
		txtlabour.setOnClickListener(this);
		dialog.show();

	}

	/**
	 * Spinner listener that copies the chosen GROUP's name into str_chemical_name, which
	 * InsertDairyElement and the sync call read when the dialog is saved.
	 */
	private class ChemicalName implements  AdapterView.OnItemSelectedListener {
		boolean isFertilizer=false;
		Spinner sub_chemical;
		public ChemicalName(String category, Spinner sub_chemical_name) {
			if (category.equalsIgnoreCase(utils.Fertilizer)){
				isFertilizer=true;
				sub_chemical=sub_chemical_name;
			}
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {		


			// The selected item must be a GROUP. The labour and other-expense dialogs install
			// their own listener together with a String adapter, so this cast only sees GROUP
			// adapters.
			GROUP grp = (GROUP) parent.getSelectedItem();
			str_chemical_name=grp.name;
			if (isFertilizer){
			}
		}
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
	/**
	 * Builds and shows the entry dialog for every non-market input type. category chooses the
	 * spinners and which sections are visible, while INPUT_TYPE chooses units and captions, so
	 * callers set INPUT_TYPE to the same type before calling. On done, the entry is validated,
	 * inserted, optionally synced, and the type's list and view are redrawn.
	 */
	public void showTextDialog(final String category, final String product, final String lable, final Drawable drawable)
	{
		// twice marks types that can be liquid. For them, a second radio group appears: the first
		// group picks liquid or solid and the second picks the unit.
		boolean twice=false;
		// A one-element array lets the anonymous listeners change the unit. The current value is
		// appended to the dose at insert time, for example "2 Lt.".
		final String[] str_unit=new String[1];
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dairy_element);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.lin_sub_chemical);
		LinearLayout lin_chemical_name = (LinearLayout) dialog.findViewById(R.id.lin_chemical_name);
		LinearLayout lin_competitor = (LinearLayout) dialog.findViewById(R.id.lin_competitor);
		Spinner chemical_name = (Spinner)dialog.findViewById(R.id.chemical_name);
		Spinner sub_chemical_name = (Spinner)dialog.findViewById(R.id.sub_chemical_name);
		Spinner chemical_company =  (Spinner)dialog.findViewById(R.id.chemical_company);

		TextView txtchemical =  (TextView) dialog.findViewById(R.id.txtchemical);
		final TextView id_two=(TextView)dialog.findViewById(R.id.id_two);
		final TextView id_one=(TextView)dialog.findViewById(R.id.id_one);
		final TextView id_three=(TextView)dialog.findViewById(R.id.id_three);
		final TextView id_four=(TextView)dialog.findViewById(R.id.id_four);
		final TextView company_name= (TextView) dialog.findViewById(R.id.company_name);
		
		// The three pesticide types share one name list and one company list.
		if (category.equalsIgnoreCase(utils.Fungicide) || category.equalsIgnoreCase(utils.Herbicide) || category.equalsIgnoreCase(utils.Insecticide)){			
			
			CstomAdapterGroup adpter=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,insecticides_fungicides_herbicides_array_name);			
			CstomAdapterGroup adpter1=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,insecticides_fungicides_herbicides_array_company);
			adpter.setDropDownViewResource(R.layout.row_spn_dropdown);
			adpter1.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(adpter);
			chemical_company.setAdapter(adpter1);

			chemical_name.setOnItemSelectedListener(new ChemicalName(category,chemical_company));
			chemical_company.setOnItemSelectedListener(new ChemicalCompany());			
		}

		// Seed has no chemical name row, so only the company spinner is filled, and it uses the
		// seed list.
		if (category.equalsIgnoreCase(utils.SEED)){

			txtchemical.setVisibility(View.GONE);
			lin_chemical_name.setVisibility(View.GONE);

			CstomAdapterGroup adpter1=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,seed_array_name);
			adpter1.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(adpter1);

			chemical_company.setOnItemSelectedListener(new ChemicalCompany());
		}

		// Fertilizer reuses the chemical-name spinner for the fertilizer type and has its own
		// company list.
		if (category.equalsIgnoreCase(utils.Fertilizer)){

			txtchemical.setText("FERTILIZER TYPE");

			CstomAdapterGroup adpter=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,fertilizer_array_name);			
			adpter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(adpter);

			CstomAdapterGroup adpter1=new CstomAdapterGroup(context,R.layout.suggestion_row,DairyDetail.this,fertilizer_array_company);
			adpter1.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(adpter1);

			chemical_name.setOnItemSelectedListener(new ChemicalName(category,sub_chemical_name));
			chemical_company.setOnItemSelectedListener(new ChemicalCompany());
		}

		// radioGroup is the form or unit choice. radioGroup1 is shown only when twice is set, and
		// holds the unit buttons whose captions change with the form.
		final RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.radiogroup);

		final RadioGroup radioGroup1=(RadioGroup)dialog.findViewById(R.id.radiogroup1);
		RadioButton option1 = (RadioButton)radioGroup.findViewById(R.id.option1);
		RadioButton option2= (RadioButton)radioGroup.findViewById(R.id.option2);
		final RadioButton option3= (RadioButton)radioGroup1.findViewById(R.id.option3);
		final RadioButton option4= (RadioButton)radioGroup1.findViewById(R.id.option4);
		LinearLayout radio_lin= (LinearLayout)dialog.findViewById(R.id.radio_lin);
		LinearLayout naming= (LinearLayout)dialog.findViewById(R.id.naming);
		LinearLayout calc_one= (LinearLayout)dialog.findViewById(R.id.calc_one);
		final LinearLayout pgr_company_lin= (LinearLayout)dialog.findViewById(R.id.pgr_company_lin);
		final EditText pgr_company= (EditText)dialog.findViewById(R.id.pgr_company);

		LinearLayout applied_in_lin= (LinearLayout)dialog.findViewById(R.id.applied_in_lin);
		LinearLayout radiogroup1_lin= (LinearLayout)dialog.findViewById(R.id.radiogroup1_lin);
		// Kg. is the starting unit; liquid-capable types switch to Lt. just below, and the radio
		// listeners change it later.
		str_unit[0]="Kg.";
		if(INPUT_TYPE.equalsIgnoreCase(utils.Pgr)||INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)){
			option1.setText("LIQUID");
			option2.setText("SOLID");
			id_one.setText("TOTAL QUANTITY APPLIED (Lt.) :");
			id_two.setText("DOSE (Lt./Acre) :");			
			id_four.setText("COST (Rs./Lt.) :");

			str_unit[0]="Lt.";
			twice=true;
			radiogroup1_lin.setVisibility(View.VISIBLE);
		}
		if(INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)){
			txtchemical.setText("CHEMICAL (a.i.)");
		}
		// Used when twice is false. The first radio child selects the larger unit and the second
		// the smaller one, relabelling the three amount captions and setting str_unit; for
		// fertilizer, the second button gives "gm.".
		final RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener= new RadioGroup.OnCheckedChangeListener() {   
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				// indexOfChild counts position among the group's children, so the radio buttons
				// must be its first two children for 0 and 1 to mean them.
				int checkedIndex = group.indexOfChild(checkedRadioButton);

				String bigValue="Kg.",SmallValue="gm.";
				if (checkedIndex==0){
					if(INPUT_TYPE.equalsIgnoreCase(utils.Pgr)||INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)){
						bigValue="Lt.";
					}
					id_one.setText("TOTAL QUANTITY APPLIED ("+bigValue+") :");
					id_two.setText("DOSE ("+bigValue+"/Acre) :");						
					id_four.setText("COST (Rs./"+bigValue+") :");
					str_unit[0]=bigValue;
				}
				if (checkedIndex==1){
					if(INPUT_TYPE.equalsIgnoreCase(utils.Pgr)||INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)||INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)||INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)){
						SmallValue="Kg.";
					}

					id_one.setText("TOTAL QUANTITY APPLIED ("+SmallValue+") :");
					id_two.setText("DOSE ("+SmallValue+"/Acre) :");						
					id_four.setText("COST (Rs./"+SmallValue+") :");
					str_unit[0]=SmallValue;
				}

			}
		};
		// Used for the form group when twice is set. Liquid sets the unit buttons to Lt. and ml.,
		// solid to Kg. and gm., and the unit is then read from whichever unit button is checked.
		final RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener1= new RadioGroup.OnCheckedChangeListener() {   
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				int checkedIndex = group.indexOfChild(checkedRadioButton);

				if (checkedIndex==0){
					option3.setText("Lt.");
					option4.setText("ml.");
				}
				if (checkedIndex==1){
					option3.setText("Kg.");
					option4.setText("gm.");					 				
				}
				int int_unit = radioGroup1.getCheckedRadioButtonId();
				RadioButton radioButton = (RadioButton)radioGroup1.findViewById(int_unit);
				// The unit comes from the button's new caption, so switching to solid while the
				// first unit button is checked yields "Kg.".
				str_unit[0]=radioButton.getText().toString();
				id_one.setText("TOTAL QUANTITY APPLIED ("+str_unit[0]+") :");
				id_two.setText("DOSE ("+str_unit[0]+"/Acre) :");						
				id_four.setText("COST (Rs./"+str_unit[0]+") :");
			}
		};

		// Used for the unit group when twice is set: the checked button's caption becomes the unit
		// and appears in all three captions.
		final RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener2= new RadioGroup.OnCheckedChangeListener() {   
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// find which radio button is selected
				RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
				id_one.setText("TOTAL QUANTITY APPLIED ("+ checkedRadioButton.getText()+") :");
				id_two.setText("DOSE ("+ checkedRadioButton.getText()+"/Acre) :");						
				id_four.setText("COST (Rs./"+ checkedRadioButton.getText()+") :");
				str_unit[0]=checkedRadioButton.getText().toString();

			}
		};

		// Exactly one set of listeners is attached: both groups when twice is set, otherwise only
		// the first group, with the second hidden.
		if (twice){
			radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener1);
			radioGroup1.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener2);
		}else{
			radioGroup1.setVisibility(View.GONE);
			radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
		}

		// The expense caption names the type, for example "TOTAL OTHER EXPENSE (Rs.) :" differs
		// only by the missing word EXPENSES.
		if (INPUT_TYPE.equalsIgnoreCase(utils.Others)){
			id_three.setText("TOTAL "+INPUT_TYPE.toUpperCase()+" (Rs.) :");
		}
		else{
			id_three.setText("TOTAL "+INPUT_TYPE.toUpperCase()+" EXPENSES (Rs.) :");
		}
		company_name.setText(INPUT_TYPE.toUpperCase()+" COMPANY");

		TextView batch_header_detail=(TextView)dialog.findViewById(R.id.batch_header_detail);		
		// The dialog's date field is kept in the activity field so datePickerListener can reach
		// it.
		doa=(EditText)dialog.findViewById(R.id.doa);
		final EditText area=(EditText)dialog.findViewById(R.id.area);
		final TextView name_label=(TextView)dialog.findViewById(R.id.name_label);
		final EditText total_qty=(EditText)dialog.findViewById(R.id.total_qty);
		final EditText dose_per_acre=(EditText)dialog.findViewById(R.id.dose_per_acre);
		final EditText rate=(EditText)dialog.findViewById(R.id.rate);
		final EditText name=(EditText)dialog.findViewById(R.id.name);		
		final EditText expense=(EditText)dialog.findViewById(R.id.expense);

		// Area starts at the farm's full acreage; validation rejects anything above it.
		area.setText(str_acres);

		// Typing a rate recomputes the expense. For other expenses it is rate divided by area; for
		// the rest it is rate divided by the dose; see updateexpense.
		rate.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (INPUT_TYPE.equalsIgnoreCase(utils.Others)){
					updateexpense(s.toString(),total_qty,expense,dose_per_acre,area.getText().toString().trim());
				}else{
					updateexpense(s.toString(),total_qty,expense,dose_per_acre,null);					
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		// A dose change recomputes the total quantity and then the expense through totalQuantity.
		dose_per_acre.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				totalQuantity(s.toString(),total_qty,rate,expense,area,dose_per_acre);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		// An area change reruns the same calculation as a dose change, using the current dose
		// text.
		area.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				totalQuantity(dose_per_acre.getText().toString().trim().toString(),total_qty,rate,expense,area,dose_per_acre);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});


		batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null, null);

		name_label.setText(category.toUpperCase()+ " BRAND NAME *");
		dialog.setTitle(category.toUpperCase());
		// The header names the action, the type and the diary's crop, for example "  ADD SEED -
		// WHEAT"; crop must be non-null here.
		batch_header_detail.setText("  ADD "+category.toUpperCase().trim()+" - "+crop.toUpperCase());

		// Labour swaps the product spinners for an activity list and a day count of 1 to 31, hides
		// the naming, radio and calculation rows, and uses no unit.
		if (category.equalsIgnoreCase(utils.Labour)){
			naming.setVisibility(View.GONE);
			radio_lin.setVisibility(View.GONE);
			calc_one.setVisibility(View.GONE);
			id_four.setText("COST (Rs./Labour) :");
			id_one.setText("No. of Labour (Person)");
			id_two.setText("Total No.Labour");
			dialog.setTitle(R.string.other_labour);
			batch_header_detail.setText("  ADD "+context.getString(R.string.other_labour)+" - "+crop.toUpperCase());
			ArrayList<String> arrayactivity = new ArrayList<String>();
			arrayactivity.add("Weeding");
			arrayactivity.add("Spraying");
			arrayactivity.add("Harvesting");	
			arrayactivity.add("Other");
			ArrayAdapter<String> activityadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayactivity);
			activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(activityadapter);
			chemical_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Choosing "Other" shows the free-text name field. Because it is then shown,
					// validation requires it and the insert stores "activity - typed name".
					if (parent.getSelectedItem().toString().equalsIgnoreCase("Other")){
						name_label.setText("OTHER ACTIVITY");						
						naming.setVisibility(View.VISIBLE);
						name.requestFocus();
					}
					else
					{
						naming.setVisibility(View.GONE);							
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
			// Days are offered as the strings "1" to "31"; the labour and other-expense inserts
			// parse the chosen one as a divisor.
			ArrayList<String> arrayday=new ArrayList<String>();
			for (int i=1; i<=31; i++){
				arrayday.add(""+i);
			}
			ArrayAdapter<String> daysadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayday);
			daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(daysadapter);
			txtchemical.setText("ACTIVITY");
			company_name.setText("NO.OF DAYS LABOUR USED");
			str_unit[0]="";
		}
		// Other expenses use an activity list and a day count like labour, and also hide the
		// applied-in row.
		if (category.equalsIgnoreCase(utils.Others)){
			naming.setVisibility(View.GONE);
			radio_lin.setVisibility(View.GONE);
			applied_in_lin.setVisibility(View.GONE);
			id_two.setText("APPLIED/Acres");
			id_four.setText("COST (Rs./Acres.) :");
			ArrayList<String> arrayactivity=new ArrayList<String>();
			arrayactivity.add("Irrigation");
			arrayactivity.add("Fuel");
			arrayactivity.add("Other");
			ArrayAdapter<String> activityadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayactivity);
			activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_name.setAdapter(activityadapter);
			chemical_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (parent.getSelectedItem().toString().equalsIgnoreCase("Other")){
						name_label.setText(utils.Others);
						naming.setVisibility(View.VISIBLE);
						name.requestFocus();
					}
					else
					{
						naming.setVisibility(View.GONE);							
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}

			});
			ArrayList<String> arrayday=new ArrayList<String>();
			for (int i=1; i<=31; i++){
				arrayday.add(""+i);
			}
			ArrayAdapter<String> daysadapter= new ArrayAdapter<String>(context, R.layout.row_spn, arrayday);
			daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
			chemical_company.setAdapter(daysadapter);
			txtchemical.setText(utils.Others);
			company_name.setText("NO.OF DAYS ACTIVITY DID");
			str_unit[0]="";
		}
		// PGR replaces the competitor spinners with a free-text company field, which the insert
		// stores as the company.
		if (category.equalsIgnoreCase(utils.Pgr)){			
			lin_competitor.setVisibility(View.GONE);			
			pgr_company_lin.setVisibility(View.VISIBLE);
		}

		// The date starts at today. Tapping it opens the managed picker with id 888, whose result
		// datePickerListener writes back into doa.
		doa.setText(utils.getCurrentDate());
		doa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(888);				
			}
		});
		// Cancel closes the dialog without saving anything.
		Button cancel=(Button)dialog.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button done=(Button)dialog.findViewById(R.id.done);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Nothing is saved unless validation passes. On success, the row is inserted,
				// uploaded if allowed, the counts and the type's view are refreshed, and the
				// dialog closes.
				if (Dailogvalidation()){					
					// A separate writable helper is opened for the insert; the activity's own sql
					// handle is left for queries.
					DBHelper db = new DBHelper(context);
					SQLiteDatabase sql = db.getWritableDatabase();
					// The sowing date is captured here because ParentTableEntry sends it if the
					// diary must first be created on the server.
					str_dos=sowing_date.getText().toString().trim();
					InsertDairyElement(db,sql);
					if(utils.isNetworkAvailable() && updateToServer){
						String CHEMICAL_NAME="";
						String str_name=name.getText().toString().trim();
						String str_dose_per_acre=dose_per_acre.getText().toString().trim()+" "+str_unit[0];
						String str_total_qty=total_qty.getText().toString().trim();
						// These rules mirror InsertDairyElement, so the uploaded values match the
						// ones stored locally.
						if (INPUT_TYPE.equalsIgnoreCase(utils.Labour) || INPUT_TYPE.equalsIgnoreCase(utils.Others)){
							if(name.isShown()	){						
								str_name= chemical_name.getSelectedItem().toString()+" - "+name.getText().toString().trim();
							}
							else{
								str_name= chemical_name.getSelectedItem().toString();
							}
							str_total_qty= chemical_company.getSelectedItem().toString();
							if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)){
								try {
									// Cost per day is the rate over the picked day count, and cost
									// per acre is the rate over the acres; for example, 600 over 3
									// days gives 200 and 600 over 2 acres gives 300. A parse
									// failure leaves both values as they were.
									CHEMICAL_NAME=	 utils.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(chemical_company.getSelectedItem().toString()))+"";
									str_chemical_company= utils.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(dialog_str_acres))+"";

								}
								catch(Exception ex){

								}
							}else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)){
								// Other expenses send a null company, because the local row leaves
								// that column out for this type.
								str_chemical_company=null;
								try {
									CHEMICAL_NAME=	 utils.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(chemical_company.getSelectedItem().toString()))+"";											

								}
								catch(Exception ex){

								}

							}
						}
						else if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)){
							// Fertilizer sends the type and sub type joined by " - ", the same
							// text the local row stores.
							CHEMICAL_NAME=str_chemical_name+" - "+str_sub_chemical;						
						}
						else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)){
							str_chemical_company=pgr_company.getText().toString().trim();					
						}
						else{
							CHEMICAL_NAME=str_chemical_name;
						}
						// The fifth argument receives the expense text and the sixth the rate
						// text, and inSertInChild swaps them back, so the server's RATE and
						// EXPENSE columns end up matching the local row.
						SyncToServer(str_name,INPUT_TYPE.toUpperCase(),str_dose_per_acre,
								str_total_qty,expense.getText().toString().trim(),rate.getText().toString().trim(),
								doa.getText().toString().trim(),dialog_str_acres.trim(),CHEMICAL_NAME,
								str_chemical_company,false);
					}
					// Counts are refreshed for every non-market type, whichever type was added.
					int_seed=getCount(utils.SEED);
					int_fert=getCount(utils.Fertilizer);
					int_herb=getCount(utils.Herbicide);
					int_inse=getCount(utils.Insecticide);
					int_fung=getCount(utils.Fungicide);					
					int_labo=getCount(utils.Labour);
					int_pgr=getCount(utils.Pgr);
					int_others=getCount(utils.Others);

					// When the report panel is showing, the full list is reloaded and its report
					// section redrawn, which also recomputes the margin; otherwise the main-panel
					// view for the type is redrawn.
					if(INPUT_TYPE.equalsIgnoreCase("Seed")){						
						seed_dairy_element= getEachElement(DAIRY_ID,utils.SEED,int_seed);						
						// The count shown is taken from a fresh full query of the type.
						textseed.setText(utils.SEED+"\n"+getEachElement(DAIRY_ID,utils.SEED).size()+" REC.");
						if (availReports){
							seed_dairy_element= getEachElement(DAIRY_ID,utils.SEED);	
							getSEEDS();
						}
						else{
							setAllInvestment(cultivated_investment,seed_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Fertilizer")){
						fert_dairy_element= getEachElement(DAIRY_ID,utils.Fertilizer,int_fert);	
						textfertilizer.setText(utils.Fertilizer+"\n"+getEachElement(DAIRY_ID,utils.Fertilizer).size()+" REC.");	
						if (availReports){
							fert_dairy_element= getEachElement(DAIRY_ID,utils.Fertilizer);	
							getFERTILIZER();
						}
						else{
							setAllFertilizer(cultivated_fertilizer,fert_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Herbicide")){
						herb_dairy_element= getEachElement(DAIRY_ID,utils.Herbicide,int_herb);	 
						textherbicide.setText(utils.Herbicide+"\n"+getEachElement(DAIRY_ID,utils.Herbicide).size()+" REC.");
						if (availReports){
							herb_dairy_element= getEachElement(DAIRY_ID,utils.Herbicide);	
							getHERBICIDES();
						}
						else{
							setAllHerbicides(cultivated_herbicide,herb_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Insecticide")){
						inse_dairy_element= getEachElement(DAIRY_ID,utils.Insecticide,int_inse);	 
						textinsecticide.setText(utils.Insecticide+"\n"+getEachElement(DAIRY_ID,utils.Insecticide).size()+" REC.");	
						if (availReports){
							inse_dairy_element= getEachElement(DAIRY_ID,utils.Insecticide);	
							getINSECTICIDES();
						}
						else{
							setAllInsecticides(cultivated_insecticide,inse_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Fungicide")){
						fung_dairy_element= getEachElement(DAIRY_ID,utils.Fungicide,int_fung);	 
						textfungicide.setText(utils.Fungicide+"\n"+getEachElement(DAIRY_ID,utils.Fungicide).size()+" REC.");
						if (availReports){
							fung_dairy_element= getEachElement(DAIRY_ID,utils.Fungicide);	
							getFUNGICIDES();
						}
						else{
							setAllFungicides(cultivated_fungicide,fung_dairy_element);
						}
					}	
					if(INPUT_TYPE.equalsIgnoreCase("Labour")){
						labo_dairy_element= getEachElement(DAIRY_ID,utils.Labour,int_labo);	 
						textother_labour.setText(utils.Labour+"\n"+getEachElement(DAIRY_ID,utils.Labour).size()+" REC.");	
						if (availReports){
							labo_dairy_element= getEachElement(DAIRY_ID,utils.Labour);	
							getLABOUR();
						}
						else{
							setAllLabourAndOther(cultivated_other_labour,labo_dairy_element);
						}
					}			
					// This literal matches the INPUT_TYPE that the PGR add buttons set in onClick.
					if(INPUT_TYPE.equalsIgnoreCase("PGR & FYM")){
						pgr_dairy_element= getEachElement(DAIRY_ID,utils.Pgr,int_pgr);	
						textpgr.setText(utils.Pgr+"\n"+getEachElement(DAIRY_ID,utils.Pgr).size()+" REC.");	
						if (availReports){
							pgr_dairy_element= getEachElement(DAIRY_ID,utils.Pgr);	
							getPGR();
						}
						else{
							setAllPGR(cultivated_pgr,pgr_dairy_element);
						}
					}		
					// This literal matches the INPUT_TYPE that the other-expense add buttons set
					// in onClick.
					if(INPUT_TYPE.equalsIgnoreCase("OTHER EXPENSE")){
						other_dairy_element= getEachElement(DAIRY_ID,utils.Others,int_others);	 
						textothers.setText(utils.Others+"\n"+getEachElement(DAIRY_ID,utils.Others).size()+" REC.");
						if (availReports){
							other_dairy_element= getEachElement(DAIRY_ID,utils.Others);	
							getOthers();
						}
						else{
							setAllOthers(cultivated_other_expense,other_dairy_element);
						}
					}
					// The dialog closes only after a successful save; on a failed validation it
					// stays open with its input.
					dialog.dismiss();
				}
				else
				{
					// formMessage lists one line per missing or invalid field, built by
					// Dailogvalidation just before.
					utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ",formMessage, " LET'S DO IT ");
				}
			}
			// Starts the upload task with the same values that were stored locally.
			private void SyncToServer(String name, String iNPUT_TYPE,
					String dose_per_acre, String total_qty, String rate,
					String expense, String doa, String dialog_str_acres,
					String CHEMICAL_NAME, String str_chemical_company1,
					boolean  serverSync) {

				new ParentTableEntry(name,iNPUT_TYPE,dose_per_acre,total_qty,rate,expense,doa,
						dialog_str_acres,CHEMICAL_NAME,str_chemical_company1,serverSync).execute();

			}
			// Checks the dialog's fields and collects one line per problem in formMessage. The
			// name is required only when its field is visible. Labour and other expenses also
			// require an expense. The acres must be present, non-zero and no more than the farm's
			// acres.
			private boolean Dailogvalidation() {
				boolean test=true;
				formMessage="";
				dialog_str_name=name.getText().toString().trim();
				dialog_str_acres=area.getText().toString().trim();


				// The message names the missing field by type: the other-activity name, the
				// other-expense name, or the brand.
				if (name.isShown() && dialog_str_name.length()==0){
					if (category.equalsIgnoreCase("Labour")){
						formMessage+= "\nOTHER "+category.toUpperCase()+" ACTIVITY *";
					}	
					else if (category.equalsIgnoreCase(utils.Others)){
						formMessage+= "\nOTHER EXPENSE *";
					}
					else
					{
						formMessage+= "\n"+category.toUpperCase()+" BRAND *";
					}
					test=false;
				}
				if (category.equalsIgnoreCase("Labour") ){
					if(expense.getText().toString().trim().length()==0){
						formMessage+= "\nLABOUR COST *";
						test=false;
					}
				}
				if (category.equalsIgnoreCase(utils.Others) ){
					if(expense.getText().toString().trim().length()==0){
						formMessage+= "\nOTHER EXPENSE COST *";
						test=false;
					}
				}

				// Acres are required whether or not the area row is visible.
				if (dialog_str_acres.length()==0 ){
					formMessage+= "\nAPPLIED IN LAND (Acres) *";
					test=false;
				}
				else if (dialog_str_acres.length()>0 ){
					try
					{
						// Integer.valueOf rejects decimals such as "1.5"; that exception is
						// caught, so such values skip both range checks.
						if(Integer.valueOf(dialog_str_acres)==0){
							formMessage+= "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
							test=false;
						}
						// For example, a farm of 5 acres and an entry of 7 adds "...CAN NOT BE
						// MORE THAN 5 (Acres) OF FARMING LAND *".
						if(Integer.valueOf(dialog_str_acres)>Integer.valueOf(str_acres)){
							formMessage+= "\nAPPLIED IN AREA CAN NOT BE MORE THAN "+str_acres+" (Acres) OF FARMING LAND *";
							test=false;
						}
					}
					catch (Exception ex){

					}
				}
				return test;
			}
			// Builds and inserts one element row from the dialog's fields, using per-type rules
			// for the name and the derived columns, then shows a confirmation toast.
			private void InsertDairyElement(DBHelper db,SQLiteDatabase sql) {

				ContentValues cv = new ContentValues();

				// The parent id ties the row to this diary; getCount, getEachElement and the sum
				// helpers all filter on it.
				cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);					
				String str_name=name.getText().toString().trim();
				// Labour and other-expense names come from the activity spinner, for example
				// "Other - Ploughing" when the free-text field is shown. Their DOSE_PER_ACRE
				// column holds the picked day count.
				if (INPUT_TYPE.equalsIgnoreCase(utils.Labour) || INPUT_TYPE.equalsIgnoreCase(utils.Others)){
					if(name.isShown()	){						
						str_name= chemical_name.getSelectedItem().toString()+" - "+name.getText().toString().trim();
					}
					else{
						str_name= chemical_name.getSelectedItem().toString();
					}
					cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, chemical_company.getSelectedItem().toString());
				}else{
					// For other types, DOSE_PER_ACRE receives the total_qty box, and the dose box
					// plus its unit goes into TOTAL_QUANTITY two lines below. The render helpers
					// show the columns with these meanings.
					cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, total_qty.getText().toString().trim());
				}
				cv.put(db.DAIRY_ELEMENT_INPUT_NAME, str_name);

				// Saved in upper case, which the count queries rely on.
				cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());
				// The unit suffix is empty for labour and other expenses, so those rows store the
				// bare number.
				cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, dose_per_acre.getText().toString().trim()+ " "+str_unit[0]);
				cv.put(db.DAIRY_ELEMENT_RATE, rate.getText().toString().trim());				
				cv.put(db.DAIRY_ELEMENT_EXPENSE, expense.getText().toString().trim());
				cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText().toString().trim());
				cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
				// Fertilizer stores the type and sub type joined by " - "; with no sub type chosen
				// this gives a name followed by " - ".
				if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)){
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name+" - "+str_sub_chemical);
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, str_chemical_company);
				}
				else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)){
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, "");	
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, pgr_company.getText().toString().trim());
				}
				else if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)){
					try {
						// For labour, the rate is divided by the number of days picked, e.g. a
						// rate of 300 over 3 days gives 100, formatted by utils.df. If either
						// parse fails, both derived columns are left out and the row is still
						// inserted.
						cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, utils.df.format(Double.parseDouble(rate.getText().toString().trim())/
								Double.parseDouble(chemical_company.getSelectedItem().toString())));
						// Cost per acre divides the rate by the applied acres; for example, 900
						// over 3 acres gives 300.
						cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, utils.df.format(Double.parseDouble(rate.getText().toString().trim())/Double.parseDouble(dialog_str_acres)));
					}
					catch(Exception ex){

					}
				}
				else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)){
					try {
						cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, utils.df.format(Double.parseDouble(rate.getText().toString().trim())/
								Double.parseDouble(chemical_company.getSelectedItem().toString())));
					}
					catch(Exception ex){

					}
				}
				else
				{
					// Pesticides and seed store the last spinner selections held in the activity
					// fields.
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name);
					cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, str_chemical_company);
				}
				// The user id comes from preferences and is empty when it is not set.
				cv.put(db.DAIRY_ELEMENT_USER_ID, sp.getString("User_ID", "")); 
				// The row carries the same sync flag as the diary, read from column 14 in
				// onCreate.
				cv.put(db.DAIRY_ELEMENT_SERVER_SYNC, updateToServer);
				// The new row id is kept so ParentTableEntry can tag this row with the server keys
				// after uploading.
				childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);
				Toast t;
				// The toast names the typed brand when there is one; otherwise it names only the
				// type.
				if (name.getText().toString().trim().length()>0){
					t=Toast.makeText(context, name.getText().toString().trim()+ " , "+INPUT_TYPE.toUpperCase()+" added to Dairy",	Toast.LENGTH_SHORT);
				}
				else{
					t=Toast.makeText(context, INPUT_TYPE.toUpperCase()+" added to Dairy",	Toast.LENGTH_SHORT);
				}
				t.show();
			}
		});
		dialog.show();
	}
	/**
	 * Spinner listener that copies the chosen GROUP's name into str_chemical_company, which the
	 * insert and sync steps read.
	 */
	private class ChemicalCompany implements  AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			GROUP grp = (GROUP) parent.getSelectedItem();


			// The selected item must be a GROUP, which holds because this listener is only set on
			// spinners with GROUP adapters.
			str_chemical_company=grp.name;

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

    /**
     * Recomputes the market dialog's rate box on every keystroke in the revenue box or the yield
     * box. The result lands in total_qty, which the market insert stores in the RATE column.
     */
    private void updateexpensemarket(String rate, EditText total_qty, EditText name) {
        double yield_obtain = 0;
        try {
            if (name.getText().toString().trim().length() > 0) {
                yield_obtain = Double.parseDouble(name.getText().toString().trim());
            }
            // The rate is divided by the yield, e.g. 5000 over a yield of 100 gives 50. An empty
            // rate or a zero or empty yield shows "0"; a partial number such as "." is logged and
            // leaves the field as it was.
            if (yield_obtain > 0 && rate.length() > 0) {
                double d_rate = Double.parseDouble(rate.toString());
                total_qty.setText("" + utils.df.format(d_rate / yield_obtain));
            } else {
                total_qty.setText("0");
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes the expense box from a rate. Without an area, expense is the rate over the dose,
     * counted only when total_qty is above zero; with an area, used for other expenses, it is the
     * rate over the area.
     */
    private void updateexpense(String rate, EditText total_qty, EditText expense, EditText dose_per_acre, String area) {

        double d_rate = 0, d_dose_per_acre = 0;
        // A partial number such as "." in any of the fields is logged and leaves expense as it was.
        try {
            // The rate counts only when total_qty is above zero. For example, an empty total
            // quantity with a dose of 3 and a rate of 900 shows "0", while a total of 6 with the
            // same values shows 300.
            if (total_qty.getText().toString().trim().length() > 0 && Double.parseDouble(total_qty.getText().toString().trim()) > 0 && rate.length() > 0) {
                d_rate = Double.parseDouble(rate.toString());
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
                // For other expenses, total_qty is not consulted; for example, 1200 over 4 acres
                // gives 300.
                if (rate.length() > 0) {
                    d_rate = Double.parseDouble(rate.toString());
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
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets total_qty from dose over area, then refreshes the expense with the current rate.
     */
    private void totalQuantity(String dose_str, EditText total_qty, EditText rate, EditText expense, EditText area, EditText dose_per_acre) {
        String dialog_str_area = "";
        double value = 0, d_acres = 0, d_dose_per_acre = 0;
        dialog_str_area = area.getText().toString();
        // If either the dose or the area is empty, both stay 0 and 0/0 yields NaN, which fails the
        // > 0 test and shows "0". For example, a dose of 20 over an area of 4 gives 5. A partial
        // number such as "." is logged and counts as empty.
        if (dose_str.length() > 0 && dialog_str_area.length() > 0) {
            try {
                d_acres = Double.parseDouble(dialog_str_area);
                d_dose_per_acre = Double.parseDouble(dose_str.toString());
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        value = (d_dose_per_acre / d_acres);
        if (value > 0) {
            total_qty.setText(utils.df.format(value));
        } else {
            total_qty.setText("0");
        }
        // The expense is refreshed only when the rate has text, so editing the dose or area with
        // an empty rate leaves the expense as it was.
        if (rate.getText().toString().trim().length() > 0) {
            if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, area.getText().toString().trim());
            } else {
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, null);
            }
        }
    }

    /**
     * Builds and shows the marketed-yield dialog. The yield is typed into the name box with a Kg.
     * or Mt. unit, the revenue into the dose_per_acre box, and the per-unit rate is computed into
     * total_qty. Saving inserts a row, uploads it if allowed, and redraws the yield view.
     */
    public void showTextDialogMarket(String header, String output, String output_detail, Drawable icon) {
        // The unit starts at Kg. and follows the radio buttons, then is appended to the yield at
        // insert time.
        final String[] str_unit = new String[1];
        final EditText name, area, dose_per_acre, total_qty;
        final TextView name_label, rate_per_unit;
        final TextView batch_header_detail;
        final Button done, cancel;
        RadioGroup radioGroup;
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dairy_element_output);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(header);
        batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
        doa = (EditText) dialog.findViewById(R.id.doa);
        area = (EditText) dialog.findViewById(R.id.area);
        name_label = (TextView) dialog.findViewById(R.id.name_label);
        dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre);
        name = (EditText) dialog.findViewById(R.id.name);
        total_qty = (EditText) dialog.findViewById(R.id.total_qty);
        rate_per_unit = (TextView) dialog.findViewById(R.id.rate_per_unit);
        str_unit[0] = "Kg.";
        radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup);
        // The first radio child means kilograms and the second metric tonnes; the yield and rate
        // captions change with the choice.
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);
                if (checkedIndex == 0) {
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
        // The area starts at the farm's full acreage.
        area.setText(str_acres);
        // Both watchers recompute the per-unit rate as revenue over yield, for example 5000 over
        // 100 gives 50.
        dose_per_acre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateexpensemarket(s.toString(), total_qty, name);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Changing the yield reruns the same calculation with the current revenue text.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateexpensemarket(dose_per_acre.getText().toString().trim(), total_qty, name);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // The header names the given header text and the crop; crop must be non-null here.
        batch_header_detail.setText("  ADD " + header.toUpperCase().trim() + " - " + crop.toUpperCase());
        doa.setText(utils.getCurrentDate());
        doa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(888);
            }
        });
        cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        done = (Button) dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the product dialog: validate, insert, upload if allowed, refresh,
                // then close.
                if (Dailogvalidation()) {
                    DBHelper db = new DBHelper(context);
                    SQLiteDatabase sql = db.getWritableDatabase();
                    str_dos = sowing_date.getText().toString().trim();
                    InsertDairyElement(db, sql);
                    // The market count is refreshed before the list is reloaded below.
                    int_mar = getCount(utils.Marketed);

                    if (utils.isNetworkAvailable() && updateToServer) {
                        // The revenue goes in as the rate argument and the per-unit rate as the
                        // expense argument; inSertInChild swaps them back, so the server columns
                        // match the local row.
                        SyncToServer(name.getText().toString().trim() + " " + str_unit[0], INPUT_TYPE.toUpperCase(), "",
                                "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), doa.getText().toString().trim(),
                                dialog_str_acres.trim(), "", "", false);
                    }
                    // Callers of this dialog set INPUT_TYPE to "Marketed", so this branch runs for
                    // every save.
                    if (INPUT_TYPE.equalsIgnoreCase("Marketed")) {
                        mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed, int_mar);
                        textoutput_yield.setText(utils.Marketed + "\n" + getEachElement(DAIRY_ID, utils.Marketed).size() + " REC.");
                        if (availReports) {
                            mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed);
                            getMARKET();
                        } else {
                            setAllMarketed(txt_output_yield, mark_dairy_element);
                        }
                    }
                    dialog.dismiss();
                } else {
                    utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
                }
            }

            // Requires a yield while its field is visible, plus applied acres that are a non-zero
            // integer no larger than the farm's acres; decimals skip the range checks, as in the
            // product dialog.
            private boolean Dailogvalidation() {
                boolean test = true;

                formMessage = "";
                dialog_str_name = name.getText().toString().trim();
                dialog_str_acres = area.getText().toString().trim();
                if (name.isShown() && dialog_str_name.length() == 0 && dialog_str_name.length() == 0) {
                    formMessage += "\nYIELD QUANTITY OBTAINED *";
                    test = false;
                }

                if (dialog_str_acres.length() == 0) {
                    formMessage += "\nAPPLIED IN LAND (Acres) *";
                    test = false;
                } else if (dialog_str_acres.length() > 0) {
                    try {
                        if (Integer.valueOf(dialog_str_acres).intValue() == 0) {
                            formMessage += "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                            test = false;
                        }
                        if (Integer.valueOf(dialog_str_acres).intValue() > Integer.valueOf(str_acres).intValue()) {
                            formMessage += "\nAPPLIED IN AREA CAN NOT BE MORE THAN " + str_acres + " (Acres) OF FARMING LAND *";
                            test = false;
                        }
                    } catch (Exception ex) {
                    }
                }
                return test;
            }

            private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa,
                    String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate, expense, doa,
                        dialog_str_acres, CHEMICAL_NAME, str_chemical_company, b).execute();
            }

            // Market rows leave the dose and total-quantity columns empty; RATE holds the per-unit
            // rate and EXPENSE the revenue.
            private void InsertDairyElement(DBHelper db, SQLiteDatabase sql) {
                ContentValues cv = new ContentValues();
                cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);
                // The yield is stored with its unit, for example "120 Kg.", and setAllMarketed
                // shows it as the yield quantity.
                cv.put(db.DAIRY_ELEMENT_INPUT_NAME, name.getText().toString().trim() + " " + str_unit[0]);
                cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());
                cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, "");
                cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, "");
                cv.put(db.DAIRY_ELEMENT_RATE, total_qty.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_EXPENSE, dose_per_acre.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
                cv.put(db.DAIRY_ELEMENT_USER_ID, sp.getString("User_ID", ""));
                cv.put(db.DAIRY_ELEMENT_SERVER_SYNC, updateToServer);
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
    }

    private void addToArraySub(ArrayList<GROUP> array_name, int lower_limit, int upper_limit) {
        array_name.clear();
        for (int i = lower_limit; i <= upper_limit; i++) {
            String[] group_row = utils.groups_List.get(i);
            if (group_row[2].trim().length() > 0) {
                array_name.add(new GROUP(group_row[0].trim(), group_row[2].trim()));
            }
        }
    }

    /**
     * Shows the report panel. It loads every type once to see which have rows, and shows and fills
     * only those sections through the get* methods. It then hides the other panels and highlights
     * the report icon.
     */
    private void callBlankReport() {
        if (validation()) {
            // Set before the sections are filled, so that entries added from the report panel
            // redraw report sections.
            availReports = true;
            // These locals shadow the field lists and only decide which sections appear; each get*
            // method reloads its field list itself.
            ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> herb_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> inse_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> fung_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> labo_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> mark_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> pgr_dairy_element = new ArrayList<DairyElement>();
            ArrayList<DairyElement> other_dairy_element = new ArrayList<DairyElement>();
            lin_reports.setVisibility(View.VISIBLE);
            seed_dairy_element = getEachElement(DAIRY_ID, utils.SEED);
            fert_dairy_element = getEachElement(DAIRY_ID, utils.Fertilizer);
            herb_dairy_element = getEachElement(DAIRY_ID, utils.Herbicide);
            inse_dairy_element = getEachElement(DAIRY_ID, utils.Insecticide);
            fung_dairy_element = getEachElement(DAIRY_ID, utils.Fungicide);
            labo_dairy_element = getEachElement(DAIRY_ID, utils.Labour);
            mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed);
            pgr_dairy_element = getEachElement(DAIRY_ID, utils.Pgr);
            other_dairy_element = getEachElement(DAIRY_ID, utils.Others);

            // Sections without rows are skipped, so their totals keep their earlier values, which
            // are 0 at start.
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
            // The market section is filled last, so its getMargin call sees every cost total set
            // above.
            if (mark_dairy_element.size() > 0) {
                report_market.setVisibility(View.VISIBLE);
                lin_market.setVisibility(View.VISIBLE);
                getMARKET();
            }
            // The three other panels are hidden; only the report list stays visible.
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
     * Reloads the marketed list, shows summed revenue and the number of sales, redraws the report
     * text, then recomputes the margin.
     */
    private void getMARKET() {
        mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed);
        mark_rec = getTypeElementMarket(DAIRY_ID, utils.Marketed);
        marketcost.setText("" + mark_rec);
        txtmarketTimes.setText("" + mark_dairy_element.size());
        setAllRecordMarketed(report_txt_output_yield, mark_dairy_element);
        getMargin();
    }

    /**
     * Shows the total cost, the number of cost entries and a profit verdict. TOTOL adds the eight
     * cost totals currently held in the *_rec fields.
     */
    private void getMargin() {
        total.setVisibility(View.VISIBLE);
        profit.setVisibility(View.VISIBLE);

        TOTOL = seed_rec + fert_rec + herb_rec + insect_rec + fung_rec + labo_rec + pgr_rec + other_rec;
        // The entry count is the combined size of the eight cost lists as they currently stand in
        // the fields.
        txttotalinvestment.setText("" + (seed_dairy_element.size() + fert_dairy_element.size() + herb_dairy_element.size() + inse_dairy_element.size() + fung_dairy_element.size() + labo_dairy_element.size() + pgr_dairy_element.size() + other_dairy_element.size()));
        txttotalinvestmentcost.setText("" + TOTOL);
        // With no revenue, the verdict is "NOT SOLD" and PROFIT keeps its previous value, which is
        // 0 at start.
        if (mark_rec == 0) {
            txttotalprofit.setTextColor(Color.parseColor("#FF0404"));
            txttotalprofit.setText("NOT SOLD");
        } else {
            // For example, revenue 12000 against costs of 9500 gives 2500 and the verdict
            // "PROFIT"; equal amounts give "NO PROFIT".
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
        }
        // The amount shown can be negative for a loss.
        txttotalprofitcost.setText("" + PROFIT);
    }

    /**
     * Reloads the PGR list, shows its summed cost and entry count, redraws the PGR report text,
     * then recomputes the margin with the new pgr_rec.
     */
    private void getPGR() {
        pgr_dairy_element = getEachElement(DAIRY_ID, utils.Pgr);
        pgr_rec=0;
        pgr_rec = getTypeElement(DAIRY_ID, utils.Pgr);
        pgrcost.setText("" + pgr_rec);
        txpgrTimes.setText("" + pgr_dairy_element.size());
        setAllRecordPGR(report_cultivated_pgr, pgr_dairy_element);
        getMargin();
    }
    /**
     * Same steps for other expenses: reload, total, count, redraw, margin.
     */
    private void getOthers() {
        other_dairy_element = getEachElement(DAIRY_ID, utils.Others);
        other_rec=0;
        other_rec = getTypeElement(DAIRY_ID, utils.Others);
        otherscost.setText("" + other_rec);
        txothersTimes.setText("" + other_dairy_element.size());
        setAllRecordOtherExpense(report_cultivated_other_expense, other_dairy_element);
        getMargin();
    }

    /**
     * Same steps for labour, whose total adds each entry's overall cost column.
     */
    private void getLABOUR() {
        labo_dairy_element = getEachElement(DAIRY_ID, utils.Labour);
        labo_rec = 0;
        labo_rec = getTypeElement(DAIRY_ID, utils.Labour);
        labourcost.setText("" + labo_rec);
        txtlabourTimes.setText("" + labo_dairy_element.size());
        setAllRecordLabourAndOther(report_cultivated_other_labour,labo_dairy_element);
        getMargin();
    }

    /**
     * Same steps for fungicides.
     */
    private void getFUNGICIDES() {
        fung_dairy_element = getEachElement(DAIRY_ID, utils.Fungicide);
        fung_rec = 0;
        fung_rec = getTypeElement(DAIRY_ID, utils.Fungicide);
        fungicidecost.setText("" + fung_rec);
        txtfungicideTimes.setText("" + fung_dairy_element.size());
        setAllRecordFungicides(report_cultivated_fungicide,fung_dairy_element);
        getMargin();
    }

    /**
     * Same steps for insecticides.
     */
    private void getINSECTICIDES() {
        inse_dairy_element = getEachElement(DAIRY_ID, utils.Insecticide);
        insect_rec = 0;
        insect_rec = getTypeElement(DAIRY_ID, utils.Insecticide);
        insecticidecost.setText("" + insect_rec);
        txinsecticideTimes.setText("" + inse_dairy_element.size());
        setAllRecordInsecticides(report_cultivated_insecticide,inse_dairy_element);
        getMargin();
    }

    /**
     * Same steps for herbicides.
     */
    private void getHERBICIDES() {
        herb_dairy_element = getEachElement(DAIRY_ID, utils.Herbicide);
        herb_rec = 0;
        herb_rec = getTypeElement(DAIRY_ID, utils.Herbicide);
        herbicidecost.setText("" + herb_rec);
        txtherbicideTimes.setText("" + herb_dairy_element.size());
        setAllRecordHerbicides(report_cultivated_herbicide,herb_dairy_element);
        getMargin();
    }

    /**
     * Same steps for fertilizer.
     */
    private void getFERTILIZER() {
        fert_dairy_element = getEachElement(DAIRY_ID, utils.Fertilizer);
        fert_rec = 0;
        fert_rec = getTypeElement(DAIRY_ID, utils.Fertilizer);
        fertilizercost.setText("" + fert_rec);
        txfertilizerTimes.setText("" + fert_dairy_element.size());
        setAllRecordFertilizer(report_cultivated_fertilizer,fert_dairy_element);
        getMargin();
    }

    /**
     * Same steps for seed; its report view is redrawn even when the list is empty.
     */
    private void getSEEDS() {
        seed_dairy_element = getEachElement(DAIRY_ID, utils.SEED);
        seed_rec=0;
        seed_rec = getTypeElement(DAIRY_ID, utils.SEED);
        seedcost.setText("" + seed_rec);
        txtseedTimes.setText("" + seed_dairy_element.size());
        setAllRecordInvestment(report_cultivated_investment,seed_dairy_element);
        getMargin();
    }

    // Sums column 6 of the matching element rows, rounded to whole numbers
    private int getTypeElement(String DAIRY_ELEMENT_PARENT_ID, String inputType) {

        int totalInvest = 0;

        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM "
                + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND " + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ELEMENT_PARENT_ID)});

        if (dairy_element_c.moveToFirst()) {
            do {
                // Blank values are skipped. Values that fail to parse, or a null column that
                // throws on length(), are swallowed and add nothing. For example, 250.4, blank and
                // 99.5 give 250 + 0 + 100 = 350.
                try {
                    if (dairy_element_c.getString(6).length() > 0)
                        totalInvest = totalInvest + (int) Math.round(Double.parseDouble(dairy_element_c.getString(6)));
                } catch (Exception e) {
                }
            } while (dairy_element_c.moveToNext());
        }
        dairy_element_c.close();

        return totalInvest;
    }

    // Sums column 7 of the matching element rows, rounded to whole numbers
    private int getTypeElementMarket(String DAIRY_ELEMENT_PARENT_ID, String inputType) {

        int totalInvest = 0;

        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM "
                + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND " + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ELEMENT_PARENT_ID)});

        if (dairy_element_c.moveToFirst()) {
            do {
                // Same rules as getTypeElement, applied to column 7, which holds revenue for
                // market rows.
                try {
                    if (dairy_element_c.getString(7).length() > 0)
                        totalInvest = totalInvest + (int) Math.round(Double.parseDouble(dairy_element_c.getString(7)));
                } catch (Exception e) {
                }
            } while (dairy_element_c.moveToNext());
        }
        dairy_element_c.close();
        return totalInvest;
    }

    private boolean validation() {
        return true;

    }

    /**
     * Shows the investment panel and highlights its icon. It clears availReports, so later entries
     * redraw the main-panel views instead of report sections.
     */
    private void gotoInvest() {
        if(validation()) {
            availReports = false;

            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest_ontouch, null));
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));

            linear_investment.setVisibility(View.VISIBLE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        }else{
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Shows the marketed panel and highlights its icon; availReports is cleared, as for the other
     * panels.
     */
    private void gotoMarketed() {
        if(validation()) {
            availReports = false;

            linear_market.setVisibility(View.VISIBLE);

            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market_ontouch, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));

            linear_farm.setVisibility(View.GONE);
            linear_investment.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        }else{
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Shows the farm panel and highlights its icon; availReports is cleared, as for the other
     * panels.
     */
    private void gotoFarm() {
        if(validation()) {
            availReports = false;
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop_ontouch, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));

            linear_farm.setVisibility(View.VISIBLE);
            linear_investment.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
            lin_reports.setVisibility(View.GONE);
        }else{
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    /**
     * Closes a progress dialog left open by either async task when the screen stops. Any exception
     * from dismissing it is logged.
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
     * Same layout as setAllMarketed but drawn into the report view.
     */
    private void setAllRecordMarketed(TextView report_txt_output_yield, ArrayList<DairyElement> mark_dairy_element) {
        int MarkCost = 0;
        allMarkedOutput = "";

        for (DairyElement e : mark_dairy_element) {
            allMarkedOutput = allMarkedOutput + "<br><font color=\"#000000\">Yield Qty:</font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b>" +
                    " <font color=\"#000000\">RATE:</font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>" +
                    " <font color=\"#000000\">REVENUE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>" +
                    " <font color=\"#000000\">APPLIED In: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font></b>" +
                    " <font color=\"#000000\">DATE OF SALE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0)
                    MarkCost = MarkCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
            if (mark_dairy_element.size() > 0) {
                report_txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }
        }
    }

    /**
     * Same layout as setAllLabourAndOther, drawn into the report view and rebuilding laboCost.
     */
    private void setAllRecordLabourAndOther(TextView report_cultivated_other_labour, ArrayList<DairyElement> labo_dairy_element) {
        laboCost = 0;
        alllaboInvestment = "";

        for (DairyElement e : labo_dairy_element) {
            alllaboInvestment = alllaboInvestment + "\n<br><font color=\"#000000\">ACTIVITY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br>" +
                    " <font color=\"#000000\">TOTAL COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>" +
                    " <font color=\"#000000\">LABOUR (s):</font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>" +
                    " <font color=\"#000000\">DAY (s): </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b><br>" +
                    " <font color=\"#000000\">COST/DAY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br>" +
                    " <font color=\"#000000\">COST/ACRE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>" +
                    " <font color=\"#000000\">COST/LABOUR: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b><br>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font></b>" +
                    " <font color=\"#000000\">DATE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0)
                    laboCost = laboCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
        }
        // With an empty list the view keeps whatever text it had.
        if (labo_dairy_element.size() > 0) {

            report_cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    /**
     * Same layout as setAllFungicides, drawn into the report view.
     */
    private void setAllRecordFungicides(TextView report_cultivated_fungicide, ArrayList<DairyElement> fung_dairy_element) {
        fungCost = 0;
        allfungInvestment = "";

        for (DairyElement e : fung_dairy_element) {
            allfungInvestment = allfungInvestment + "\n<br><font color=\"#000000\">NAME: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font></b><br>" +
                    "<font color=\"#000000\">CHEMICAL: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b><br>" +
                    "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>" +
                    " <font color=\"#000000\">DOSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>" +
                    " <font color=\"#000000\">PRICE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b><br>" +
                    " <font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + " (Acres)" + "</font></b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0)
                    fungCost = fungCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
        }
        // With an empty list the view keeps its previous text.
        if (fung_dairy_element.size() > 0) {

            report_cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }

    /**
     * Same layout as setAllInsecticides, drawn into the report view.
     */
    private void setAllRecordInsecticides(TextView report_cultivated_insecticide, ArrayList<DairyElement> inse_dairy_element)
    {
        inseCost=0;
        allInseInvestment="";
        for (DairyElement e : inse_dairy_element) {
            allInseInvestment += "\n<br>"+ "<font color=\"#000000\">NAME: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME+"</font></b>"
                    +"<br>"  + "<font color=\"#000000\">CHEMICAL: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b>"
                    +"<br>"  + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b>"
                    + "<br> "+"<font color=\"#000000\">DOSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    +" "+"<font color=\"#000000\">TOTAL QTY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>"
                    +"<br> "+"<font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    +" " +"<font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA +" (Acres)"+ "</font></b>"
                    +" "+"<font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>"
            ;

            try{
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    // Math.round on a double returns a long, and the compound += narrows it back
                    // to int implicitly.
                    inseCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }

        }
        // With an empty list the previous text stays in the view.
        if (inse_dairy_element.size() > 0) {
            report_cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }

    }

    /**
     * Same layout as setAllHerbicides, drawn into the report view.
     */
    private void setAllRecordHerbicides(TextView report_cultivated_herbicide, ArrayList<DairyElement>  herb_dairy_element) {
        herbCost=0;
        allherbInvestment="";
        for (DairyElement e : herb_dairy_element) {
            allherbInvestment += "<br>"  + "<font color=\"#000000\">NAME: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME+"</font></b>"
                    +"<br>"  + "<font color=\"#000000\">CHEMICAL: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b>"
                    +"<br>"  + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b>"
                    + "<br> "+"<font color=\"#000000\">DOSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    +" "+"<font color=\"#000000\">TOTAL QTY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>"
                    +" "+"<font color=\"#000000\">PRICE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>"
                    +"<br> "+"<font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    +" " +"<font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA +" (Acres)"+ "</font></b>"
                    +" "+"<font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>"
                    +"<br>"
            ;

            try{
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    herbCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }

        }
        if (herb_dairy_element.size() > 0) {
            report_cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }


    }

    /**
     * Same layout as setAllFertilizer, drawn into the report view.
     */
    private void setAllRecordFertilizer(TextView report_cultivated_fertilizer, ArrayList<DairyElement>  fert_dairy_element)

    {
        fertCost=0;
        allfertInvestment="";

        for (DairyElement e : fert_dairy_element) {
            allfertInvestment += "\n<br>"+ "<font color=\"#000000\">NAME: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME+"</font></b>"
                    +"<br>"  + "<font color=\"#000000\">CHEMICAL: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b>"
                    +"<br>"  + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b>"
                    + "<br> "+"<font color=\"#000000\">DOSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    +" "+"<font color=\"#000000\">TOTAL QTY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>"
                    +" "+"<font color=\"#000000\">PRICE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>"
                    +"<br> "+"<font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    +" " +"<font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA +" (Acres)"+ "</font></b>"
                    +" "+"<font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b>"
                    +"<br>"
            ;

            try{
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    fertCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }

        }
        if (fert_dairy_element.size() > 0) {
            report_cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }

    }

    /**
     * Same layout as setAllInvestment, drawn into the report view.
     */
    private void setAllRecordInvestment(TextView report_cultivated_investment,ArrayList<DairyElement>  seed_dairy_element)
    {
        seedCost=0;
        allInvestment="";
        allSeedInvestment="";
        for(DairyElement e : seed_dairy_element)
        {
            allSeedInvestment+="\n<br>"
                    + "<font color=\"#000000\">NAME: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_INPUT_NAME+"</font></b>"
                    +"<br>"+ "<font color=\"#000000\">CHEMICAL COMPANY: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_CHEMICAL_COMPANY+"</font></b>"
                    + "<br> "+ "<font color=\"#000000\">DOSE/ACRES: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_DOSE_PER_ACRE+"</font></b>"
                    +" "+"<font color=\"#000000\">TOTAL QTY: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_TOTAL_QUANTITY+"</font></b>"
                    +" "+"<font color=\"#000000\">EXPENSE: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_RATE+"</font></b>"
                            +"<br> "+ "<font color=\"#000000\">COST/ACRES: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_EXPENSE+"</font></b>"
                             +" "+ "<font color=\"#000000\">APPLIED IN: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_APPLIED_IN_AREA+"(Acres)"+"</font></b>"
                             +" "+ "<font color=\"#000000\">DOA: </font>"+"<b>"+"<font color=#BA115F>"+e.DAIRY_ELEMENT_DATE_OF_APPLICATION+"</font></b><br>"

            ;

            try{
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    seedCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }


        }
        // Unlike the other helpers, there is no size check here, so an empty seed list clears the
        // report view.
        allInvestment = allSeedInvestment;
        report_cultivated_investment.setText(Html.fromHtml(""+allInvestment.trim()));
    }

    /**
     * Same layout as setAllPGR, drawn into the report view.
     */
    private void setAllRecordPGR(TextView report_cultivated_pgr, ArrayList<DairyElement>  pgr_dairy_element) {
        PGRCost=0;
        allPGRInvestment="";
        for (DairyElement e : pgr_dairy_element) {
            allPGRInvestment += "\n<br>"+ "<font color=\"#000000\">NAME: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME+"</font></b>"

                    +"<br>"  + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b>"
                    + "<br> "+"<font color=\"#000000\">DOSE/ACRE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    +" "+"<font color=\"#000000\">TOTAL QTY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font></b>"
                    +" "+"<font color=\"#000000\">EXPENSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>"
                    +"<br> "+"<font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    +" " +"<font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA +"(Acres)"+ "</font></b>"
                    +" "+"<font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>"
            ;

            try{
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    PGRCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }

        }
        if (pgr_dairy_element.size() > 0) {
            report_cultivated_pgr.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }


    }

    /**
     * Same layout as setAllOthers, drawn into the report view; the date sits on its own line.
     */
    private void setAllRecordOtherExpense(TextView report_cultivated_other_expense, ArrayList<DairyElement>  other_dairy_element) {


        OtherCost=0;
        allOthersInvestment="";
        for (DairyElement e : other_dairy_element) {
            allOthersInvestment += "\n<br>"+ "<font color=\"#000000\">EXPENSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME+"</font></b>"

                    +"<br>"  + "<font color=\"#000000\">EXPENSE/DAY: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font></b>"
                    + "<br> "+"<font color=\"#000000\">DOSE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font></b>"
                    +" "+"<font color=\"#000000\">PRICE: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font></b>"
                    +"<br> "+"<font color=\"#000000\">COST: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font></b>"
                    +" " +"<font color=\"#000000\">APPLIED IN: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA +"(Acres)"+ "</font></b>"
                    +"<br> "+"<font color=\"#000000\">DOA: </font>" + "<b><font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>"
            ;

            try{
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    OtherCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }

        }
        if (other_dairy_element.size() > 0) {
            report_cultivated_other_expense.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }


    }

    /**
     * Posts the closing fields to the Update_Dairy SOAP operation behind a progress dialog. A
     * reply of "true" marks the local row's yield-period column "true". Any other reply, or any
     * failure, shows an error toast. The screen finishes in every case.
     */
    private  class CompleteFeedBack extends AsyncTask<Void, String, Object>

    {


        long currentTime;

        String DAIRY_EXPECTED_PROFIT;
        String DAIRY_EARNED_PROFIT;
        String DAIRY_EXPENSE_BEARED;
        String DAIRY_CROP_YIELD_PERIOD;
        String DAIRY_NOTE;
        String DAIRY_CLOSED;


        /**
         * The caller passes an empty yield-period value, so the request sends that property blank.
         */
        public CompleteFeedBack(String DAIRY_EXPECTED_PROFIT,String DAIRY_EARNED_PROFIT,String DAIRY_EXPENSE_BEARED,String DAIRY_CROP_YIELD_PERIOD,String DAIRY_NOTE,String DAIRY_CLOSED  )
        {



            this.DAIRY_EXPECTED_PROFIT=DAIRY_EXPECTED_PROFIT;
            this.DAIRY_EARNED_PROFIT=DAIRY_EARNED_PROFIT;
            this.DAIRY_EXPENSE_BEARED=DAIRY_EXPENSE_BEARED;
            this.DAIRY_CROP_YIELD_PERIOD=DAIRY_CROP_YIELD_PERIOD;
            this.DAIRY_NOTE=DAIRY_NOTE;
            this.DAIRY_CLOSED=DAIRY_CLOSED;



        }

        @Override
        protected  void onPreExecute()
        {
            super.onPreExecute();
            // Replaces the shared progress dialog; onStop and onPostExecute dismiss it.
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("Updating Dairy.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Object doInBackground(Void...params)
        {
            try
            {
                currentTime=System.currentTimeMillis();

                SoapObject request = new SoapObject(utils.NAME_SPACE, "Update_Dairy");
                request.addProperty("DAIRY_EXPECTED_PROFIT",DAIRY_EXPECTED_PROFIT);
                request.addProperty("DAIRY_EARNED_PROFIT",DAIRY_EARNED_PROFIT);
                request.addProperty("DAIRY_EXPENSE_BEARED",DAIRY_EXPENSE_BEARED);
                request.addProperty("DAIRY_CROP_YIELD_PERIOD",DAIRY_CROP_YIELD_PERIOD);
                request.addProperty("DAIRY_NOTE", DAIRY_NOTE);



                // The closing date is sent to the server re-formatted from day-first to year-first
                if(DAIRY_CLOSED.length()>0) {
                    Date date = null;
                    try {
                        date = originalFormat.parse(DAIRY_CLOSED);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If parsing failed, date is null and format throws, which the outer catch
                    // turns into a null result and the error toast.
                    String FormatedDate = targetFormat.format(date);
                    request.addProperty("DAIRY_CLOSED", FormatedDate);
                }

                // The server's key for the diary is sent, not the local DAIRY_ID.
                request.addProperty("DAIRY_ID", DAIRY_SERVER_REFERENCE_KEY);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                // Switches ksoap2's serializer to its .NET-compatible mode.
                envelop.dotNet = true;

                HttpTransportSE transport = new HttpTransportSE(utils.URL + "Update_Dairy");
                transport.call(utils.SOAP_ACTION + "Update_Dairy", envelop);
                // The reply body must hold Update_DairyResult; any cast or lookup failure lands in
                // the catch and returns null.
                SoapObject response = (SoapObject) envelop.bodyIn;
                Object result_property = response.getProperty("Update_DairyResult");
                return result_property.toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Object s)
        {
            super.onPostExecute(s);
            pd.dismiss();
            // The reply is compared with "true" ignoring letter case; null covers every exception
            // path.
            if (s != null&&s.toString().equalsIgnoreCase("true")) {
                ContentValues cv = new ContentValues();

                cv.put(db.DAIRY_CROP_YIELD_PERIOD, "true");

                sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);

            }else{
                Toast.makeText(context, "Error in Communicate to Server", Toast.LENGTH_LONG).show();
            }
            // finish runs whether or not the update succeeded; the done case relies on this task
            // to close the screen.
            finish();
        }

    }

    /**
     * Hook for the legacy showDialog call. Managed dialogs are built once per id and then reused.
     * Id 888 sets cur and builds a date picker starting at the date captured in onCreate; other
     * ids get null.
     */
    @Override
    protected  Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case 888:
                cur=888;
                return new DatePickerDialog(this, datePickerListener, year,month,day);
        }
        return null;

    }

    /**
     * Uploads one new element row. If the diary has no server key, it first creates the diary with
     * Insert_Dairy and uses the returned key as the parent. The element is sent with
     * Insert_DAIRY_ELEMENT, and the returned keys are stored locally.
     */
    private class ParentTableEntry extends AsyncTask<Void, Void, String> {
        /**
         * Values captured when the task is created, so later edits to the dialog do not change
         * what is sent.
         */
        String NAME,TYPE,DPA,QTY,RATE,EXPENSE,DOA,AREA,CHEMICAL_NAME,STR_CHEMICAL_COMPANY;
        boolean FLAG;
        long currentTime;

        public ParentTableEntry(String name,  String type,
                                String dpa, String qty,
                                String rate,String expense, String doa,
                                String area, String chemical_name, String str_chemical_company, boolean flag) {
            this.NAME=name;
            this.TYPE=type;
            this.DPA=dpa;
            this.QTY=qty;
            this.RATE=rate;
            this.EXPENSE=expense;
            this.DOA=doa;
            this.AREA=area;
            this.CHEMICAL_NAME=chemical_name;
            this.STR_CHEMICAL_COMPANY=str_chemical_company;
            this.FLAG=flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("Backup Dairy.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // DAIRY_SERVER_REFERENCE_KEY "0" means the diary is not on the server yet.
            if(!DAIRY_SERVER_REFERENCE_KEY.equalsIgnoreCase("0")) {
                inSertInChild(DAIRY_SERVER_REFERENCE_KEY);
            }
                else {
                // The creation timestamp doubles as the request's UniqueKey.
                currentTime = System.currentTimeMillis();
                SoapObject request = new SoapObject(utils.NAME_SPACE, "Insert_Dairy");
                request.addProperty("DAIRY_USER_ID", sp.getString("User_ID", ""));
                request.addProperty("DAIRY_FARMER", str_name);
                request.addProperty("DAIRY_CROP", crop);
                request.addProperty("DAIRY_LAND", str_acres);
                Date date1 = null;
                try {
                    // The sowing date is converted from the local input pattern to the server
                    // pattern before it is sent; text that does not parse is sent as stored.
                    date1 = originalFormat.parse(str_dos);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A date that parses is sent re-formatted; otherwise the stored text is sent as it
                // is.
                String formattedDate = date1 == null ? str_dos : targetFormat.format(date1);
                request.addProperty("DAIRY_DATE_OF_SOWING", formattedDate);
                request.addProperty("DAIRY_CREATED_DATE", utils.getCurrentDateServerFormat());
                request.addProperty("DAIRY_EXPECTED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_EXPENSE_BEARED", "");
                request.addProperty("DAIRY_CROP_YIELD_PERIOD", "");
                request.addProperty("DAIRY_NOTE", "");
                request.addProperty("DAIRY_CLOSED", "");
                request.addProperty("UniqueKey", "" + currentTime);
                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                envelop.dotNet = true;
                // Cleared first, so an exception from the call leaves it null and no element
                // upload follows.
                response = null;
                HttpTransportSE transport = new HttpTransportSE(utils.URL);
                try {
                    transport.call(utils.SOAP_ACTION + "Insert_Dairy", envelop);
                    SoapObject result = (SoapObject) envelop.bodyIn;
                    Object result_property = result.getProperty("Insert_DairyResult");
                    response = result_property.toString();
                    // A reply of "true" is treated as carrying no key; any other text is taken as
                    // the new server key for the diary.
                    if (response != null && !response.toString().equalsIgnoreCase("true")) {
                        inSertInChild(response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Sends the element under the given server diary key. If the reply parses as a JSON array,
         * it stores that key on the diary row and on this screen's field, and tags the element row
         * from childInsert with both keys and a sync mark. Network, parse and JSON errors are
         * logged and leave the local rows unchanged.
         */
        private void inSertInChild(String response) {
            try {
                SoapObject child_request = new SoapObject(utils.NAME_SPACE, "Insert_DAIRY_ELEMENT");
                child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", response);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", NAME);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", TYPE);
                // QTY and DPA, like RATE and EXPENSE below, are sent crosswise to how the
                // constructor received them; together with the swapped arguments from the dialogs,
                // this reproduces the local column contents.
                child_request.addProperty("DAIRY_ELEMENT_DOSE_PER_ACRE", QTY);
                child_request.addProperty("DAIRY_ELEMENT_TOTAL_QUANTITY", DPA);
                child_request.addProperty("DAIRY_ELEMENT_RATE", EXPENSE);
                child_request.addProperty("DAIRY_ELEMENT_EXPENSE", RATE);
                Date date1 = null;
                try {
                    date1 = originalFormat.parse(DOA);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = date1 == null ? DOA : targetFormat.format(date1);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                // The element's unique key is the current time in milliseconds.
                child_request.addProperty("Unique_Key", String.valueOf(System.currentTimeMillis()));
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);
                child_request_envelop.dotNet = true;
                HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                child_request_transport.call(utils.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_property = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_property.toString();

                // The first object's Unique_Key becomes the element's server key; a reply that is
                // not a JSON array throws JSONException and skips the local updates.
                if (childInserResponce.toString() != null) {
                    JSONArray ary = new JSONArray(childInserResponce.toString());
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");
                    // Store the server keys locally and mark the element as synced
                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);
                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);
                    // Once the field holds the key, later entries from this screen skip
                    // Insert_Dairy and go straight to the element call.
                    DAIRY_SERVER_REFERENCE_KEY = response;
                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY, child_pk);
                    // The row is chosen by childInsert, the id of the last insert made on this
                    // screen.
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID + "=" + childInsert, null);
                }
            }catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the progress dialog is closed; no result is shown and the views are not
            // refreshed.
            pd.dismiss();

        }
    }

    private class SubChemicalClass implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            GROUP grp= (GROUP)parent.getSelectedItem();
            str_sub_chemical=grp.name;
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }

}
