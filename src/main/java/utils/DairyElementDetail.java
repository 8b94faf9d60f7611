/*
 * Shows and edits the records of one category (inputs, labour, other expenses or sales) for one
 * dairy row, kept in local SQLite and optionally copied to a SOAP service. onCreate reads the
 * dairy row named by the DAIRY_ID extra, loads the element rows whose type matches the KEY extra
 * through getEachElement, and renders them as HTML through the matching setAllRecord method, which
 * also fills allRecordBrand for the edit picker. The entry dialogs save through their
 * InsertDairyElement, which sets childInsert, then may start ParentTableEntry or
 * UpdatetTableEntry, which use childInsert to mark that row synced. Fields such as INPUT_TYPE, doa
 * and the str_chemical values carry state between listeners, dialogs and tasks.
 */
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
import adaptor.CstomAdapterGroup;
import adaptor.EditRecord;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import model.Brand;
import model.DairyElement;
import model.GROUP;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.R;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity that gathers dairy element records and builds their summary text for display.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Category of the dialog being filled. onClick and SetEditDialog set it just before opening a
     * dialog, and the dialog labels, InsertDairyElement, the upload call and the list reload after
     * saving all read it. It therefore has to stay the same while a dialog is open.
     */
    private String INPUT_TYPE;
    /**
     * Sum of the seed, fertilizer, herbicide, insecticide, fungicide and labour totals. It is
     * recomputed only inside setAllRecordMarketed; the PGR and other expense totals are not part
     * of it.
     */
    private int TotalCost;
    private int MarkCost;
    /**
     * Category passed in the KEY extra. It picks the one section that onCreate shows and loads.
     * SetEditDialog uses it both as INPUT_TYPE and to choose which dialog opens for the picked
     * record. It also becomes the toolbar title.
     */
    private String KEY;
    /**
     * When true, onCreate opens the edit picker straight away, once the category's records are
     * loaded.
     */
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
    /**
     * Closing date of the dairy. onCreate fills it from column 12 of the dairy row, and the done
     * button writes it back together with the other closing fields.
     */
    private EditText closing_date;
    private Context context;
    private SharedPreferences sp;

    private TextView name;
    private TextView farming_land;
    private TextView sowing_date;
    /**
     * Date field of whichever entry dialog was opened last. Both dialog builders reassign it, and
     * the date picker listener writes into it, so a picked date always lands in the most recently
     * built dialog. The market save also reads it through DairyElementDetail.this.
     */
    private EditText doa;
    private Button done;
    /**
     * True only when column 14 of the dairy row reads "true", ignoring case. The save handlers
     * start an upload only when it is set, and InsertDairyElement also writes it into the element
     * row's server sync column.
     */
    private boolean updateToServer = false;
    private String TAG = "DairyElementDetail";

    /**
     * Selected chemical company, name and sub-chemical. The spinner listeners set them, the save
     * handlers may overwrite the company, and InsertDairyElement and the upload call read them.
     * They are shared by every dialog, so a value from an earlier dialog stays until a listener or
     * a save replaces it.
     */
    private String str_chemical_company = "";
    private String str_chemical_name = "";
    /**
     * Only SubChemicalClass sets this. A fertilizer name is saved as str_chemical_name, then " -
     * ", then this value, so with it empty a chemical "ABC" is saved as "ABC - ".
     */
    private String str_sub_chemical = "";
    /**
     * Local id of the dairy row, taken from the DAIRY_ID extra. It is the parent id of every
     * element row queried or written here, and the where value of the done button's update.
     */
    private String DAIRY_ID = "0";
    Typeface typeface, typefacebold;
    private TextView crop_name;
    /**
     * Crop name from column 3 of the dairy row. It is upper-cased into the dialog headers and sent
     * as DAIRY_CROP when ParentTableEntry creates the dairy on the server.
     */
    private String crop;

    private Utils utils;
    /**
     * Database handle opened in onCreate. The queries, the done and sync updates, and the
     * background tasks' sync marks go through it. The entry dialogs open their own writable handle
     * for the insert or update.
     */
    private SQLiteDatabase sql;
    /**
     * Reply of the Insert_Dairy call in ParentTableEntry. Any value other than "true" is taken as
     * the new server key of the dairy.
     */
    private String response;
    /**
     * Progress dialog shared by both upload tasks. Each task replaces it in onPreExecute and
     * dismisses it in onPostExecute, and onStop dismisses it if one was created.
     */
    private ProgressDialog pd;
    /**
     * HTML summaries built by the setAllRecord methods, one per category. Each method resets its
     * own string before appending one block per record, so a rebuild never doubles the text.
     */
    private String allInvestment = "";
    private String allSeedInvestment = "";
    private String allfertInvestment = "";
    private String allherbInvestment = "";
    private String allInseInvestment = "";
    private String allfungInvestment = "";
    private String alllaboInvestment = "";
    private String allMarkedOutput = "";
    /**
     * Problems found by a dialog validation, one per line. utils.showKYCTextDialog shows it when a
     * save is refused, so every missing field is reported at once.
     */
    private String formMessage = "";
    private String allPGRInvestment = "";
    private String allOthersInvestment = "";
    /**
     * Records of each category for this dairy. getEachElement replaces a list in onCreate and
     * again after each save, and the matching setAllRecord method reads it.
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
     * Today's date, captured in onCreate. onCreateDialog uses it as the start date of the
     * application date picker.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Which date the picker is setting. onCreateDialog sets 888, the value that lets the listener
     * write into doa; 999 would only change the toast wording. Several methods declare a local
     * Cursor named cur that hides this field.
     */
    private int cur = 0;
    private ImageButton add_more_io;
    private ImageButton edit_more_io;

    /**
     * Spinner choices that addToArray builds in onCreate, each with a "-" entry first.
     * showTextDialog binds them by category, and getIndex looks up stored values in them when an
     * entry is edited.
     */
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
    /**
     * Investment chooser built by callAddMoreIO. The add_ and txt cases in onClick dismiss it, so
     * they depend on callAddMoreIO having run first. The entry dialogs use their own local dialog
     * instead.
     */
    private Dialog dialog;
    private EditText profit_earned;
    private EditText remark;
    private EditText ideal_profit;
    private EditText productivity;
    private String dialog_str_name;
    /**
     * Applied area that the dialog validation captures from the area field before saving.
     * InsertDairyElement, the labour cost-per-acre figure and the upload calls read it, so
     * validation has to run first.
     */
    private String dialog_str_acres;
    /**
     * Sowing date read from the screen just before a save. ParentTableEntry sends it if it has to
     * create the dairy on the server.
     */
    private String str_dos;
    /**
     * Farmer name from column 2 of the dairy row, sent by ParentTableEntry as DAIRY_FARMER. The
     * save handlers declare their own local str_name that hides this field, so their values never
     * reach it.
     */
    private String str_name;
    /**
     * Farm acreage from column 4. It is the default applied area of a new entry and the upper
     * bound checked by both validations.
     */
    private String str_acres;
    /**
     * Server key of this dairy, from column 13. The value "0" makes ParentTableEntry create the
     * dairy on the server first. After ParentTableEntry adds an element, it holds the returned
     * key, so later saves on this screen add straight to that dairy.
     */
    private String DAIRY_SERVER_REFERENCE_KEY;
    /**
     * Per-category totals of the rounded RATE values, each reset and summed by its setAllRecord
     * method. For example, rates "120.4" and "80.6" add 120 and 81, giving 201.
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

    /**
     * Local id of the element row saved last. Either InsertDairyElement sets it before any upload
     * task starts, and the tasks read it in doInBackground to mark that row synced, so it must
     * still hold the same id by then. A failed insert gives -1.
     */
    private long childInsert = 0;
    /**
     * Date formats used by the upload tasks. A date from the dialogs or the sowing field is parsed
     * with originalFormat and re-formatted with targetFormat, and a date that does not parse is
     * sent as it is.
     */
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");

    /**
     * Name and id of each record of the category rendered last. Every setAllRecord method clears
     * it first, so it holds one category at a time. SetEditDialog lists it as the records that can
     * be edited.
     */
    private ArrayList<Brand> allRecordBrand = new ArrayList<>();

    /**
     * Receives the picked date for the entry dialogs. The picker's month is zero-based, so 1 is
     * added: day 7 with month index 2 gives text starting "7-3-". The picked day is then parsed at
     * midnight and compared with the current time, so today passes because its midnight is already
     * past, while tomorrow shows a toast instead.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String getDate = selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear + " ";

            SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
            Date dDatte = null;
            try {
                // The same year, month and day are parsed into a Date so the picked day can be
                // compared with the current time in milliseconds.
                dDatte = smf.parse(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
            } catch (Exception e) {

            }

            // Only dates before today are accepted
            if (new Date().getTime() <= dDatte.getTime()) {
                String Message = "";
                // The wording depends on the cur field. In this class only onCreateDialog assigns
                // it, to 888, so these dialogs show the application date message.
                if(cur == 999){
                    Message = "Date of Sowing Should be less than or before Today's date";
                }else{
                    Message = "Date of Application Should be less than or before Today's date";
                }
                utils.setToast(0.0, Message);
            } else if (cur == 888) {
                // Only the 888 case writes the date, and doa points at the dialog opened last, so
                // the text lands in that dialog's date field. The trailing space is removed by the
                // trim on save.
                doa.setText(getDate);
            }
        }
    };


    /**
     * Rebuilds the summary of every category in turn. setAllRecordMarketed runs last because it
     * adds up the cost totals that the calls before it set. Each call clears allRecordBrand, so
     * afterwards it holds only the sale records.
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
        setAllRecordMarketed();

    }
    /**
     * Sale rows store the yield with its unit as the name, the per-unit sale rate in RATE and the
     * revenue in EXPENSE, as the market dialog's InsertDairyElement writes them.
     */
    private void setAllRecordMarketed() {
        // This local sums the rounded sale rates of the records. It is separate from the field of
        // the same name, which keeps its value.
        int MarkCost = 0;
        allMarkedOutput = "";
        allRecordBrand.clear();
        for (DairyElement e : mark_dairy_element) {
            allMarkedOutput += "<br><font color=\"#000000\">Yield Qty:</font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_INPUT_NAME + "</font></b> <font color=\"#000000\">RATE:</font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_RATE + "</font></b> <font color=\"#000000\">REVENUE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_EXPENSE + "</font></b> <font color=\"#000000\">APPLIED In: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_APPLIED_IN_AREA +	" (Acres)</font></b> <font color=\"#000000\">DATE OF SALE: </font><b><font color=#BA115F>" +
                    e.DAIRY_ELEMENT_DATE_OF_APPLICATION +	"</font></b><br>";
            // If RATE or the id fails to parse, the catch skips the remaining steps for that
            // record. A bad RATE therefore drops both the cost and the edit entry, but the
            // record's HTML block has already been appended.
            try {
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    MarkCost = MarkCost + (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(e.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(e.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
            // The view is written only when there are records, so an empty list leaves the text
            // view as it was.
            if (mark_dairy_element.size() > 0) {
                this.txt_output_yield.setText(Html.fromHtml(allMarkedOutput.trim()));
            }

            // TotalCost is recomputed on each pass from the six category totals as they stand, and
            // productivity is its integer ratio to the summed sale rates: totals of 9000 against
            // rates of 200 give 45. While the rate sum is zero the productivity field keeps its
            // text.
            TotalCost = seedCost + fertCost + herbCost + inseCost + fungCost + laboCost;
            if (MarkCost > 0) {
                productivity.setText((TotalCost / MarkCost) + "");
            }
        }
    }


    /**
     * Labour rows reuse the element columns. RATE holds the total cost, DOSE_PER_ACRE the number
     * of days, TOTAL_QUANTITY the labour count typed into the dose field followed by a space,
     * CHEMICAL_NAME the cost per day, CHEMICAL_COMPANY the cost per acre, and EXPENSE the cost per
     * labourer that the rate watcher derives. InsertDairyElement writes them that way.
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
            // Parsing is guarded as in the other summaries. A bad RATE or id leaves the record out
            // of laboCost or the edit list, but it still appears in the summary text.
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

        // With no labour records the view keeps whatever it showed before.
        if (labo_dairy_element.size() > 0) {
            this.cultivated_other_labour.setText(Html.fromHtml("" + alllaboInvestment.trim()));
        }
    }

    /**
     * Chemical rows show the brand, active ingredient, company, the two stored quantity columns,
     * the rate and the expense under the labels below. fungCost sums the rounded RATE values and
     * feeds TotalCost through setAllRecordMarketed.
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

        if (fung_dairy_element.size() > 0) {
            this.cultivated_fungicide.setText(Html.fromHtml("" + allfungInvestment.trim()));
        }
    }

    /**
     * Unlike the fungicide and herbicide summaries, this one shows no PRICE entry, though inseCost
     * still sums RATE.
     */
    private void setAllRecordInsecticides() {
        inseCost = 0;
        allInseInvestment = "";
        allRecordBrand.clear();
        for (DairyElement e : inse_dairy_element) {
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

        if (inse_dairy_element.size() > 0) {
            this.cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }
    }

    /**
     * Same layout as the fungicide summary, except that the block has no leading newline. herbCost
     * is one of the six totals that make up TotalCost.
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

        if (herb_dairy_element.size() > 0) {
            this.cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }
    }



    /**
     * The CHEMICAL entry shows the saved "name - sub" text, for example "ABC - " when no
     * sub-chemical was picked. fertCost sums the rounded RATE values.
     */
    private void setAllRecordFertilizer() {
        fertCost = 0;
        allRecordBrand.clear();
        allfertInvestment = "";
        for (DairyElement dairy_element : fert_dairy_element) {
            allfertInvestment +=
                "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_INPUT_NAME +
                    "</font></b><br><font color=\"#000000\">CHEMICAL: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_CHEMICAL_NAME +
                    "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>" +
                    " <font color=\"#000000\">DOSE: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_DOSE_PER_ACRE +
                    "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_TOTAL_QUANTITY +
                    "</font></b> <font color=\"#000000\">PRICE: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_RATE +
                    "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_EXPENSE +
                    "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_APPLIED_IN_AREA
                    + " (Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (dairy_element.DAIRY_ELEMENT_RATE.length() > 0) {
                    fertCost += (int) Math.round(Double.parseDouble(dairy_element.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(dairy_element.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairy_element.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        if (fert_dairy_element.size() > 0) {
            cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }
    }

    /**
     * Seed summary. Unlike the other summaries, it writes cultivated_investment even with no
     * records, so an empty list shows empty text.
     */
    private void setAllRecordInvestment() {
        seedCost = 0;
        allRecordBrand.clear();
        allInvestment = "";
        allSeedInvestment = "";

        for (DairyElement dairy_element : seed_dairy_element) {
            allSeedInvestment +=
                "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_INPUT_NAME +
                    "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font></b><br>" +
                    " <font color=\"#000000\">DOSE/ACRES: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_DOSE_PER_ACRE +
                    "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_TOTAL_QUANTITY +
                    "</font></b> <font color=\"#000000\">EXPENSE: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_RATE +
                    "</font></b><br> <font color=\"#000000\">COST/ACRES: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_EXPENSE +
                    "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_APPLIED_IN_AREA
                    + "(Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + dairy_element
                    .DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (dairy_element.DAIRY_ELEMENT_RATE.length() > 0) {
                    seedCost += (int) Math.round(Double.parseDouble(dairy_element.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(dairy_element.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairy_element.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        allInvestment = allSeedInvestment;
        cultivated_investment.setText(Html.fromHtml("" + allInvestment.trim()));

    }

    // Loads the dairy elements of one input type that belong to the given dairy record
    private ArrayList<DairyElement> getEachElement(String DAIRY_ID, String inputType) {
        // The type is compared with =, which SQLite compares case-sensitively by default. The
        // constant passed in must therefore match exactly the upper-cased type that the dialogs
        // store.
        Cursor dairy_element_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE" +
                " (" + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND " +
                db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(inputType), String.valueOf(DAIRY_ID)});
        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();
        if (dairy_element_c.moveToFirst()) {
            do {
                // The first twelve columns go to DairyElement by position, so its constructor
                // order must follow the table's column order.
                DairyElement de = new DairyElement(dairy_element_c.getString(0),
                        dairy_element_c.getString(1), dairy_element_c.getString(2),
                        dairy_element_c.getString(3), dairy_element_c.getString(4),
                        dairy_element_c.getString(5), dairy_element_c.getString(6),
                        dairy_element_c.getString(7), dairy_element_c.getString(8),
                        dairy_element_c.getString(9), dairy_element_c.getString(10),
                        dairy_element_c.getString(11));
                dairy_element.add(de);
            } while (dairy_element_c.moveToNext());
        }
        // The cursor is closed before returning. A dairy with no rows of this type gives an empty
        // list, never null.
        dairy_element_c.close();
        return dairy_element;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dairy_detail);

        context = this;
        utils = new Utils(context);
        // Runs before the addToArray calls, which read utils.groups_List by position.
        utils.getGroupList(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);
        // Each pair of numbers is an inclusive index range into utils.groups_List. Within a range,
        // an entry is added only when its second field is not blank.
        addToArray(insecticides_fungicides_herbicides_array_name, 1, 272);
        addToArray(insecticides_fungicides_herbicides_array_company, 275, 340);
        addToArray(fertilizer_array_name, 364, 469);
        addToArray(fertilizer_array_company, 472, 489);
        addToArray(seed_array_name, 492, 529);

        sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Both extras are needed here: DAIRY_ID selects the dairy row and its element rows, and
        // KEY is compared with equalsIgnoreCase further down.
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

        view_others = (TextView) findViewById(R.id.view_others);
        view_pgr = (TextView) findViewById(R.id.view_pgr);
        add_more_op.setOnClickListener(this);
        done.setOnClickListener(this);
        closing_date.setOnClickListener(this);

        batch_header_detail.setText(" FARM INVESTMENT DETAIL");

        // Opened once and kept in sql for this screen's queries and updates.
        db = new DBHelper(context);
        sql = db.getReadableDatabase();

        Cursor cur = sql.rawQuery("SELECT * FROM " + db.DAIRY_TABLE_NAME + " WHERE (" + db.DAIRY_ID + " =?)", new String[]{String.valueOf(DAIRY_ID)});
        // Columns are read by position from SELECT *, so the indices 2 to 5, 7 to 9 and 11 to
        // 14 depend on the table's column order. Adding or reordering columns shifts every read
        // below. If no row matches, str_name, crop, str_acres and DAIRY_SERVER_REFERENCE_KEY stay
        // null and updateToServer stays false.
        if (cur.moveToFirst()) {
            str_name = cur.getString(2);
            name.setText("" + cur.getString(2));
            sowing_date.setText("" + cur.getString(5));
            crop = cur.getString(3);
            crop_name.setText("" + cur.getString(3));
            farming_land.setText("" + cur.getString(4));
            str_acres = cur.getString(4);
            ideal_profit.setText(cur.getString(7));
            profit_earned.setText(cur.getString(8));
            remark.setText(cur.getString(11));
            ((EditText) findViewById(R.id.loss)).setText(cur.getString(9));
            closing_date.setText(cur.getString(12));
            DAIRY_SERVER_REFERENCE_KEY = cur.getString(13);
            if (cur.getString(14).equalsIgnoreCase("true")){
                updateToServer = true;
            }
        }
        cur.close();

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

        // Tab icons, labels and rows all lead to the same pane switches in onClick, and the next
        // and skip buttons reuse them.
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

        // The screen starts on the investment pane with every category section and view link
        // hidden. The KEY checks below reveal the one section that matches.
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
        // utils. A KEY that matches none of them leaves every section hidden and every record
        // list empty.
        if (KEY.equalsIgnoreCase(utils.SEED)) {
            seed_lin.setVisibility(View.VISIBLE);
            seed_dairy_element = getEachElement(DAIRY_ID, utils.SEED);
            setAllRecordInvestment();
            textseed.setText(utils.SEED + "\n" + seed_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Fungicide)) {
            fungicide_lin.setVisibility(View.VISIBLE);
            fung_dairy_element = getEachElement(DAIRY_ID, utils.Fungicide);
            setAllRecordFungicides();
            textfungicide.setText(utils.Fungicide + "\n" + fung_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Insecticide)) {
            insecticide_lin.setVisibility(View.VISIBLE);
            inse_dairy_element = getEachElement(DAIRY_ID, utils.Insecticide);
            setAllRecordInsecticides();
            textinsecticide.setText(utils.Insecticide + "\n" + inse_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Herbicide)) {
            herbicide_lin.setVisibility(View.VISIBLE);
            herb_dairy_element = getEachElement(DAIRY_ID, utils.Herbicide);
            setAllRecordHerbicides();
            textherbicide.setText(utils.Herbicide + "\n" + herb_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Fertilizer)) {
            fertilizer_lin.setVisibility(View.VISIBLE);
            fert_dairy_element = getEachElement(DAIRY_ID, utils.Fertilizer);
            setAllRecordFertilizer();
            textfertilizer.setText(utils.Fertilizer + "\n" + fert_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Labour)) {
            other_lin.setVisibility(View.VISIBLE);
            labo_dairy_element = getEachElement(DAIRY_ID, utils.Labour);
            setAllRecordLabourAndOther();
            textother_labour.setText(utils.Labour + "\n" + labo_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Marketed)) {
            linear_market.setVisibility(View.VISIBLE);
            mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed);
            setAllRecordMarketed();
            textoutput_yield.setText(utils.Marketed + "\n" + mark_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Pgr)) {
            pgr_lin.setVisibility(View.VISIBLE);
            pgr_dairy_element = getEachElement(DAIRY_ID, utils.Pgr);
            setAllRecordPGR();
            textpgr.setText(utils.Pgr + "\n" + pgr_dairy_element.size() + " REC.");
        }
        if (KEY.equalsIgnoreCase(utils.Others)) {
            other_expense_lin.setVisibility(View.VISIBLE);
            other_dairy_element = getEachElement(DAIRY_ID, utils.Others);
            setAllRecordOtherExpense();
            textothers.setText(utils.Others + "\n" + other_dairy_element.size() + " REC.");
        }
        // Runs after the category was loaded, so allRecordBrand already holds its records. With no
        // records, SetEditDialog builds the picker but does not show it.
        if (SHOW) {
            SetEditDialog(KEY);
        }

        batch_header_detail.setTypeface(typefacebold);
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
        // The title is the raw KEY as passed in, not the utils constant it matched. For example,
        // "seed" stays "seed" even if the constant is spelled differently.
        getSupportActionBar().setTitle(KEY);

        setUpNavView();

    }
    
    /**
     * Refills the given list from a slice of utils.groups_List, sorted by name, with a "-" entry
     * first. For example, limits 3 and 5 read entries 3, 4 and 5.
     */
    private void addToArray(ArrayList<GROUP> array_name,int lower_limit,int upper_limit) {
    	array_name.clear();
		for (int i = lower_limit; i <= upper_limit; i++) {
			String[] group_row = utils.groups_List.get(i);
			// Rows with a blank second field are left out, so a range can yield fewer entries than
			// its length.
			if(group_row[1].trim().length()>0)
				array_name.add(new GROUP(group_row[0].trim(), group_row[1].trim()));
		}
		// Sorting uses String.compareTo, which is case-sensitive, so names starting with capitals
		// come before lower-case ones. The "-" placeholder is added after sorting, so it stays at
		// index 0, where getIndex falls back.
		Collections.sort(array_name, new Comparator<GROUP>() {
			@Override
			public int compare(GROUP arg0, GROUP arg1) {
	            return arg0.name.compareTo(arg1.name);
			}
		});
		array_name.add(0,new GROUP("-", "-"));
	}
    /**
     * Routes every click registered with this listener, including the views inside callAddMoreIO's
     * dialog. Tab links and the next and skip buttons switch panes. The add buttons set INPUT_TYPE
     * and open an empty dialog for their category. Every edit button opens the picker for KEY,
     * whichever section it sits in.
     */
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closing_date:
			// The closing date goes through a separate picker fragment bound to closing_date, not
			// through the managed dialog used for application dates.
			DatePickerFragment_Utils datepicker = new DatePickerFragment_Utils(0, closing_date, null, null, 0);
			datepicker.show(getSupportFragmentManager(), "DatePicker");
			break;
		case R.id.add_insecticide: 
			// These ids belong to the callAddMoreIO dialog, which is dismissed before the entry
			// dialog opens.
			dialog.dismiss();
			INPUT_TYPE = "Insecticide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_insecticide, null),null);
			break;
		case R.id.linear_invest:
		case R.id.txt_invest:
		case R.id.img_invest:
		gotoInvest();
			break;
		case R.id.linear_crop:
		case R.id.txt_crop:
		case R.id.img_crop:
		gotoFarm();
			break;
		case R.id.linear_marketed:
		case R.id.txt_marketed:
		case R.id.img_marketed:
		gotoMarketed();
			break;
		case R.id.linear_report:
		case R.id.txt_report:
		case R.id.img_report:
			callBlankReport(); 
			break;
			
		case R.id.txtinsecticide:
			dialog.dismiss();
			INPUT_TYPE = "Insecticide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_insecticide, null),null);
			break;
		case R.id.add_fungicide: 
			dialog.dismiss();
			INPUT_TYPE = "Fungicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fungicide, null),null);
			break;
		case R.id.txtfungicide:
			dialog.dismiss();
			INPUT_TYPE = "Fungicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fungicide, null),null);
			break;
		case R.id.add_herbicide: 
			dialog.dismiss();
			INPUT_TYPE = "Herbicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_herbicide, null),null);
			break;
		case R.id.txtherbicide:
			dialog.dismiss();
			INPUT_TYPE = "Herbicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_herbicide, null),null);
			break;
		case R.id.add_fertilizer: 
			dialog.dismiss();
			INPUT_TYPE = "Fertilizer";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fertilizer, null),null);
			break;
		case R.id.txtfertilizer:
			dialog.dismiss();
			INPUT_TYPE = "Fertilizer";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fertilizer, null),null);
			break;
		case R.id.add_seed: 
			dialog.dismiss();
			INPUT_TYPE = "Seed";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_seed, null),null);
			break;
		case R.id.txtseed:
			dialog.dismiss();
			INPUT_TYPE = "Seed";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_seed, null),null);
			break;
		case R.id.add_labour: 
			dialog.dismiss();
			INPUT_TYPE = "Labour";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_labour, null),null);
			break;
		case R.id.txtlabour:
			dialog.dismiss();
			INPUT_TYPE = "Labour";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_labour, null),null);
			break;
		case R.id.add_marketed: 
			dialog.dismiss();
			INPUT_TYPE = "Marketed";
			showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_market, null),null);
			break;
		case R.id.txtmarketed:
			dialog.dismiss();
			INPUT_TYPE = "Marketed";
			showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_market, null),null);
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
		case R.id.market_next:
			callBlankReport();
			break;
		// The add_more buttons sit on this screen, so there is no chooser dialog to dismiss.
		case R.id.add_more_io:
			INPUT_TYPE = "Seed";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_seed, null),null);
			break;
		case R.id.add_more_fertilizer:
			INPUT_TYPE = "Fertilizer";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fertilizer, null),null);
			break;
		case R.id.add_more_herbicide:
			INPUT_TYPE = "Herbicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_herbicide, null),null);
			break;
		case R.id.add_more_fungicide:
			INPUT_TYPE = "Fungicide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_fungicide, null),null);
			break;
		case R.id.add_more_insecticide:
			INPUT_TYPE = "Insecticide";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_insecticide, null),null);
			break;
		case R.id.add_more_pgr:
			// PGR and other expenses are set as literal strings here, and SetEditDialog and the
			// reload after saving compare against the same literals.
			INPUT_TYPE = "PGR & FYM";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_pgr, null),null);
			break;
		case R.id.add_more_others:
			INPUT_TYPE = "OTHER EXPENSE";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_other_expense, null),null);
			break;
		case R.id.add_more_op:
			INPUT_TYPE = "Marketed";
			showTextDialogMarket(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_market, null),null);
			break;
			
		// Each edit button lists the records of KEY, the category this screen was opened for.
		case R.id.edit_more_labour:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_op:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_io:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_herbicide:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_fertilizer:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_insecticide:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_fungicide:
			SetEditDialog(KEY);
			break;
			
		case R.id.edit_more_others:
			SetEditDialog(KEY);
			break;
		
		case R.id.edit_more_pgr:
			SetEditDialog(KEY);
			break;
			
		case R.id.add_more_other_labour:
			INPUT_TYPE = "Labour";
			showTextDialog(INPUT_TYPE, "", "", ResourcesCompat.getDrawable(context.getResources(),
					R.drawable.qs_labour, null),null);
			break;
			
		case R.id.list:
			// Opens the list screen on a fresh task and finishes this one, so back does not return
			// here.
			Intent intent = new Intent(context,DairyListFragment.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
			startActivity(intent);
			finish();
			break;
			
		case R.id.done:
			// Saves only if at least one of these four fields has text. The loss field is saved
			// along with them but does not by itself cause a save, and DAIRY_CROP_YIELD_PERIOD is
			// set to "false". The screen closes either way.
			if (closing_date.getText().toString().trim().length() > 0
					|| ideal_profit.getText().toString().trim().length() > 0
					|| profit_earned.getText().toString().trim().length() > 0
					|| remark.getText().toString().trim().length() > 0) {
				ContentValues cv = new ContentValues();
				cv.put(db.DAIRY_EXPECTED_PROFIT, ideal_profit.getText().toString().trim());
				cv.put(db.DAIRY_EARNED_PROFIT, profit_earned.getText().toString().trim());
				cv.put(db.DAIRY_EXPENSE_BEARED, ((EditText) findViewById(R.id.loss)).getText().toString().trim());
				cv.put(db.DAIRY_CROP_YIELD_PERIOD, "false");
				cv.put(db.DAIRY_NOTE, remark.getText().toString().trim());
				cv.put(db.DAIRY_CLOSED, closing_date.getText().toString().trim());
				sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);

			}
			finish();
			break;
			
		case R.id.master_sync:
			setDialog("Sync Confirmation", "Are you sure you want to Back up all diary data to server", true);
			break;
		}
	}
        
    /**
     * Yes/no confirmation. With sync true, YES marks every dairy row and every element row for
     * server sync, since the updates have no where clause, and NO just closes. With sync false the
     * answer goes to the BACK_UP_DATA preference instead: true for YES, false for NO. The only
     * call here passes true.
     */
    private void setDialog(String title, String message, final boolean sync){
		// This local hides the dialog field, so callAddMoreIO's dialog is not touched.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.toast_msg);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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
		cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (!sync) 
							sp.edit().putBoolean("BACK_UP_DATA", false).commit();
					}
				});

		save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.cancel();
						if (sync) {

							ContentValues cv = new ContentValues();
							cv.put(db.DAIRY_SERVER_SYNC, "true");
							sql.update(db.DAIRY_TABLE_NAME, cv, null, null);

							ContentValues cv_child = new ContentValues();
							cv_child.put(db.DAIRY_ELEMENT_SERVER_SYNC, true);
							sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, null, null);

							utils.setToast(0,
									"Continue Tracking, Diary Data will be backed up in Background");

						} else
							sp.edit().putBoolean("BACK_UP_DATA", true).commit();
					}
				});

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

    /**
     * Lists allRecordBrand and opens the entry dialog for the record picked. INPUT_TYPE is set to
     * KEY first, so the dialog that opens lays out and saves as that category. The list is
     * whatever the last setAllRecord call left in allRecordBrand.
     */
    private void SetEditDialog(final String KEY){
		INPUT_TYPE = KEY;
		Dialog edit_dialog = new Dialog(context);
		// From Lollipop on, the dialog is rebuilt with the Material alert theme; earlier versions
		// keep the first one.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			edit_dialog = new Dialog(context,android.R.style.Theme_Material_Dialog_Alert);
		}
		edit_dialog.setContentView(R.layout.dialoglayout);
		edit_dialog.setTitle("Select "+ utils.setOnlyFirstLetterCatpital(KEY) +" Record to Edit");
		edit_dialog.setCancelable(true);
		edit_dialog.setCanceledOnTouchOutside(true);
		edit_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});

		edit_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		
		
		// EditRecord receives this activity along with the list. Each Brand pairs a display name
		// with the row id used in the query below.
		final ListView dialog_ListView = (ListView) edit_dialog.findViewById(R.id.dialoglist);
		final EditRecord c = new EditRecord(context, R.layout.listview_row,allRecordBrand,this);
		dialog_ListView.setAdapter(c);
		final Dialog finalDialog = edit_dialog;
			
		dialog_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Brand nameHolder = (Brand) parent.getItemAtPosition(position);
				finalDialog.dismiss();
				// The row is found by the id kept in the picked Brand, taken from DAIRY_ELEMENT_ID
				// when the summary was built.
				Cursor cur = sql.rawQuery(
						"SELECT * FROM "+ db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
						+ db.DAIRY_ELEMENT_ID + " =" + nameHolder.res + ")",null);
				// When a row is found the cursor stays open, because the entry dialog reads it
				// again on save for the row id and column 15. It is closed here only when nothing
				// matched.
				if (cur.moveToFirst()) {
							
					// KEY is compared with literal category names. A KEY that matches none of them
					// opens nothing and leaves the cursor positioned on the row.
					if(KEY.equalsIgnoreCase("Marketed")) {
						showTextDialogMarket(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_market, null),cur);
					}
					if(KEY.equalsIgnoreCase("Seed")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_seed, null),cur);
					}
					if(KEY.equalsIgnoreCase("Fertilizer")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_fertilizer, null),cur);
					}
					if(KEY.equalsIgnoreCase("Herbicide")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_herbicide, null),cur);
					}
					if(KEY.equalsIgnoreCase("Insecticide")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_insecticide, null),cur);
					}
					if(KEY.equalsIgnoreCase("Fungicide")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_fungicide, null),cur);
					}
					if(KEY.equalsIgnoreCase("Labour")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_labour, null),cur);
					}
					if(KEY.equalsIgnoreCase("PGR & FYM")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_pgr, null),cur);
					}
					if(KEY.equalsIgnoreCase("OTHER EXPENSE")) {
						showTextDialog(KEY, "", "",ResourcesCompat.getDrawable(context.getResources(),
								R.drawable.qs_other_expense, null),cur);
					}
				} else {
					cur.close();
				}
					
				
			}
		});
		// With no records the dialog is built but not shown.
		if (allRecordBrand.size() > 0)
			edit_dialog.show();
	}
    
    /**
     * Builds the chooser of investment categories and stores it in the dialog field. Each row and
     * label goes to onClick, whose add_ and txt cases dismiss this dialog and open the entry
     * dialog for their category.
     */
    private void callAddMoreIO() {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.add_more_investment);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		dialog.setTitle("ADD MORE INVESTMENT");

		TextView txtseed = (TextView) dialog.findViewById(R.id.txtseed);
		TextView txtfertilizer = (TextView) dialog.findViewById(R.id.txtfertilizer);
		TextView txtherbicide = (TextView) dialog.findViewById(R.id.txtherbicide);
		TextView txtinsecticide = (TextView) dialog.findViewById(R.id.txtinsecticide);
		TextView txtfungicide = (TextView) dialog.findViewById(R.id.txtfungicide);
		TextView txtlabour = (TextView) dialog.findViewById(R.id.txtlabour);

		LinearLayout add_seed = (LinearLayout) dialog.findViewById(R.id.add_seed);
		LinearLayout add_fertilizer = (LinearLayout) dialog.findViewById(R.id.add_fertilizer);
		LinearLayout add_herbicide = (LinearLayout) dialog.findViewById(R.id.add_herbicide);
		LinearLayout add_insecticide = (LinearLayout) dialog.findViewById(R.id.add_insecticide);
		LinearLayout add_fungicide = (LinearLayout) dialog.findViewById(R.id.add_fungicide);
		LinearLayout add_labour = (LinearLayout) dialog.findViewById(R.id.add_labour);
		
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
     * Copies the picked company into str_chemical_company, which InsertDairyElement and the upload
     * call read on save. It also fires for selections made in code, such as the prefill, so the
     * field follows the value the spinner shows.
     */
    private class ChemicalCompany implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
        {
            GROUP group=((GROUP)parent.getSelectedItem());
            str_chemical_company=group.name;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }



    }

    /**
     * Copies the picked chemical into str_chemical_name, which InsertDairyElement reads on save.
     */
    private class ChemicalName implements AdapterView.OnItemSelectedListener
    {
        Spinner sub_chemical;
        boolean isFertilizer=false;
        /**
         * The second spinner is kept only for the fertilizer type; for any other type sub_chemical
         * stays null.
         */
        public ChemicalName(String string, Spinner sub_chemical) {
            if(string.equalsIgnoreCase(utils.Fertilizer)){
                this.isFertilizer=true;
                this.sub_chemical=sub_chemical;
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,int position, long id)
        {
            GROUP grp=((GROUP)parent.getSelectedItem());
            str_chemical_name=grp.name;
            if(isFertilizer){


            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }

    }

    /**
     * Builds the entry dialog for every category except sales, empty when cur is null or filled
     * from the element row that cur points at. Prefill comes first, then the category's spinners
     * and units, then the text watchers, so the prefilled numbers are not recalculated as the
     * dialog opens. The done button validates, saves through InsertDairyElement, may start an
     * upload task, and then reloads the category's summary.
     */
    public void showTextDialog(final String string, String product, String lable, final Drawable drawable, final Cursor cur) {
        boolean twice = false;
        // A one-element array, so the anonymous listeners below can change the unit that the save
        // reads; a plain local captured by them would have to be final.
        final String[] str_unit = new String[1];
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dairy_element);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.lin_sub_chemical),lin_chemical_name=(LinearLayout)dialog.findViewById(R.id.lin_chemical_name),
                lin_competitor = (LinearLayout) dialog.findViewById(R.id.lin_competitor);
        final Spinner chemical_name = (Spinner) dialog.findViewById(R.id.chemical_name),
                sub_chemical_name = (Spinner) dialog.findViewById(R.id.sub_chemical_name),
                chemical_company = (Spinner) dialog.findViewById(R.id.chemical_company);
        TextView txtchemical = (TextView) dialog.findViewById(R.id.txtchemical);
        TextView batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
        doa = (EditText) dialog.findViewById(R.id.doa);
        final EditText area = (EditText) dialog.findViewById(R.id.area);
        final TextView name_label = (TextView) dialog.findViewById(R.id.name_label);
        final EditText total_qty = (EditText) dialog.findViewById(R.id.total_qty),
                dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre),
                rate = (EditText) dialog.findViewById(R.id.rate), name = (EditText) dialog.findViewById(R.id.name),
                expense = (EditText) dialog.findViewById(R.id.expense);
        final TextView id_two = (TextView) dialog.findViewById(R.id.id_two),
                id_one = (TextView) dialog.findViewById(R.id.id_one),
                id_three = (TextView) dialog.findViewById(R.id.id_three),
                id_four = (TextView) dialog.findViewById(R.id.id_four);
        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radiogroup),
                radioGroup1 = (RadioGroup) dialog.findViewById(R.id.radiogroup1);

        final RadioButton option1 = (RadioButton) radioGroup.findViewById(R.id.option1),
                option2 = (RadioButton) radioGroup.findViewById(R.id.option2),
                option3 = (RadioButton) radioGroup1.findViewById(R.id.option3),
                option4 = (RadioButton) radioGroup1.findViewById(R.id.option4);
        LinearLayout radio_lin = (LinearLayout) dialog.findViewById(R.id.radio_lin), naming = (LinearLayout) dialog.findViewById(R.id.naming),
                calc_one = (LinearLayout) dialog.findViewById(R.id.calc_one);
        final TextView company_name = (TextView) dialog.findViewById(R.id.company_name);
        LinearLayout pgr_company_lin = (LinearLayout) dialog.findViewById(R.id.pgr_company_lin);
        final EditText pgr_company = (EditText) dialog.findViewById(R.id.pgr_company);
        LinearLayout applied_in_lin = (LinearLayout) dialog.findViewById(R.id.applied_in_lin);
        final LinearLayout radiogroup1_lin = (LinearLayout) dialog.findViewById(R.id.radiogroup1_lin);
        // Cursor columns are read by position: 2 name, 4 quantity, 5 dose and unit, 6 rate, 7
        // expense, 8 date and 9 area. A blank column leaves its field empty.
        if (cur != null) {
            if (cur.getString(2).trim().length() > 0) {
                name.setText("" + cur.getString(2));
            }
            if (cur.getString(8).trim().length() > 0) {
                doa.setText("" + cur.getString(8));
            }
            if (cur.getString(9).trim().length() > 0) {
                area.setText("" + cur.getString(9));
            }
            if (cur.getString(5).trim().length() > 0) {
                // Column 5 holds "<dose> <unit>". For "2 Lt." only 2 goes into the field, and the
                // radio buttons below handle the unit.
                dose_per_acre.setText("" + cur.getString(5).split(" ")[0]);
            }
            if (cur.getString(4).trim().length() > 0) {
                total_qty.setText("" + cur.getString(4));
            }
            if (cur.getString(6).trim().length() > 0) {
                rate.setText("" + cur.getString(6));
            }
            if (cur.getString(7).trim().length() > 0) {
               expense.setText("" + cur.getString(7));
            }
        }


        // Kg. is the unit until a category block or a radio button replaces it.
        str_unit[0] = "Kg.";
        // The layout of units and labels follows the INPUT_TYPE field. The lists and prefill below
        // follow the string parameter. Both are compared against the same utils constants.
        if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr) || INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)
                || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)
                || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {
            option1.setText("LIQUID");
            option2.setText("SOLID");
            id_one.setText("TOTAL QUANTITY APPLIED (Lt.) :");
            id_two.setText("DOSE (Lt./Acre) :");
            id_four.setText("COST (Rs./Lt.) :");
            str_unit[0] = "Lt.";
            twice = true;
            radiogroup1_lin.setVisibility(View.VISIBLE);
        }
        // The three chemical types share one name list and one company list, both built by
        // addToArray.
        if (string.equalsIgnoreCase(utils.Fungicide) || string.equalsIgnoreCase(utils.Herbicide)
                || string.equalsIgnoreCase(utils.Insecticide)) {
            CstomAdapterGroup chemical_name_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    insecticides_fungicides_herbicides_array_name);
            CstomAdapterGroup chemical_company_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    insecticides_fungicides_herbicides_array_company);
            chemical_name_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);

            chemical_name.setAdapter(chemical_name_adapter);
            chemical_company.setAdapter(chemical_company_adapter);
            chemical_name.setOnItemSelectedListener(new ChemicalName(string,
                    chemical_company));
            chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            if (cur != null) {
                // A stored "-" means the placeholder was chosen, which is already at index 0. Any
                // other value is looked up, and a value missing from the list also falls back to
                // index 0.
                if (!cur.getString(10).equalsIgnoreCase("-")) {
                    chemical_name.setSelection(getIndex(
                            insecticides_fungicides_herbicides_array_name,
                            cur.getString(10)));
                }
                if (!cur.getString(11).equalsIgnoreCase("-")) {
                    chemical_company.setSelection(getIndex(
                            insecticides_fungicides_herbicides_array_company,
                            cur.getString(11)));
                }
                if (cur.getString(5).trim().length() > 0) {

                    // A solid unit, gm. or Kg., checks SOLID, relabels the unit buttons Kg. and
                    // gm., and checks the one that matches. Any other unit counts as liquid: lt.
                    // checks the first unit button and anything else the second, so "2 ml." gives
                    // LIQUID with the second unit button.
                    if (cur.getString(5).split(" ")[1].equalsIgnoreCase("gm.")
                            || cur.getString(5).split(" ")[1]
                            .equalsIgnoreCase("Kg.")) {
                        option2.setChecked(true);
                        option3.setText("Kg.");
                        option4.setText("gm.");
                        if (cur.getString(5).split(" ")[1]
                                .equalsIgnoreCase("Kg.")) {
                            option3.setChecked(true);
                        } else {
                            option4.setChecked(true);
                        }

                    } else {
                        option1.setChecked(true);
                        if (cur.getString(5).split(" ")[1]
                                .equalsIgnoreCase("lt.")) {
                            option3.setChecked(true);
                        } else {
                            option4.setChecked(true);
                        }
                    }

                }
            }

        }
        // Seed has no chemical row, and its company spinner shows the seed list. When editing, a
        // stored Kg. checks the first radio button and any other unit the second.
        if (string.equalsIgnoreCase(utils.SEED)) {
            txtchemical.setVisibility(View.GONE);
            lin_chemical_name.setVisibility(View.GONE);
            CstomAdapterGroup chemical_company_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    seed_array_name);

            chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(chemical_company_adapter);
            chemical_company.setOnItemSelectedListener(new ChemicalCompany());
            if (cur != null) {
                if (!cur.getString(11).equalsIgnoreCase("-")) {
                    chemical_company.setSelection(getIndex(seed_array_name,
                            cur.getString(11)));
                }
                if (cur.getString(5).trim().length() > 0) {

                    if (cur.getString(5).split(" ")[1]
                            .equalsIgnoreCase("Kg.")) {
                        option1.setChecked(true);
                    } else {
                        option2.setChecked(true);
                    }

                }
            }
        }
        // Fertilizer uses its own name and company lists and hands the sub-chemical spinner to
        // ChemicalName. The stored unit picks the radio button the same way as for seed.
        if (string.equalsIgnoreCase(utils.Fertilizer)) {
            txtchemical.setText("FERTILIZER TYPE");

            CstomAdapterGroup chemical_name_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    fertilizer_array_name);
            chemical_name_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_name.setAdapter(chemical_name_adapter);
            CstomAdapterGroup chemical_company_adapter=new CstomAdapterGroup(context, R.layout.suggestion_row,this,
                    fertilizer_array_company);

            chemical_company_adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(chemical_company_adapter);
            chemical_name.setOnItemSelectedListener(new ChemicalName(string,
                    sub_chemical_name));
            chemical_company.setOnItemSelectedListener(new ChemicalCompany());

            if (cur != null) {
                // The saved name is "name - sub", so only the part before the first hyphen is
                // looked up: "ABC - " yields "ABC".
                if (!cur.getString(10).split("-")[0].equalsIgnoreCase("-")) {
                    chemical_name.setSelection(getIndex(fertilizer_array_name,
                            cur.getString(10).split("-")[0].trim()));
                }
                if (!cur.getString(11).equalsIgnoreCase("-")) {
                    chemical_company.setSelection(getIndex(
                            fertilizer_array_company, cur.getString(11)));
                }

                if (cur.getString(5).trim().length() > 0) {

                    if (cur.getString(5).split(" ")[1]
                            .equalsIgnoreCase("Kg.")) {
                        option1.setChecked(true);
                    } else {
                        option2.setChecked(true);
                    }

                }
            }
        }
        if (INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)
                || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)
                || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {

            txtchemical.setText("CHEMICAL (a.i.)");
        }

        // Unit switch for the single-group layout. The first button (index 0) gives the larger
        // unit and the second the smaller, for example Kg. and gm., and the three labels and
        // str_unit follow.
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group
                        .findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);
                String bigValue = "Kg.";
                String SmallValue = "gm.";
                if (checkedIndex == 0) {
                    if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)
                            || INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)
                            || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)
                            || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {
                        bigValue = "Lt.";
                    }
                    id_one.setText("TOTAL QUANTITY APPLIED (" + bigValue
                            + ") :");
                    id_two.setText("DOSE (" + bigValue + "/Acre) :");
                    id_four.setText("COST (Rs./" + bigValue + ") :");
                    str_unit[0] = bigValue;
                }
                if (checkedIndex == 1) {
                    if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)
                            || INPUT_TYPE.equalsIgnoreCase(utils.Herbicide)
                            || INPUT_TYPE.equalsIgnoreCase(utils.Insecticide)
                            || INPUT_TYPE.equalsIgnoreCase(utils.Fungicide)) {
                        SmallValue = "Kg.";
                    }
                    id_one.setText("TOTAL QUANTITY APPLIED (" + SmallValue
                            + ") :");
                    id_two.setText("DOSE (" + SmallValue + "/Acre) :");
                    id_four.setText("COST (Rs./" + SmallValue + ") :");
                    str_unit[0] = SmallValue;

                }
            }
        };
        // Form switch for the two-group layout. LIQUID relabels the unit buttons Lt. and ml.,
        // SOLID relabels them Kg. and gm. The unit is then read from whichever unit button is
        // checked, so its position is kept and only the label changes: a checked second button
        // goes from ml. to gm.
        RadioGroup.OnCheckedChangeListener formOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group
                        .findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);
                if (checkedIndex == 0) {
                    option3.setText("Lt.");
                    option4.setText("ml.");
                }
                if (checkedIndex == 1) {
                    option3.setText("Kg.");
                    option4.setText("gm.");
                }
                int int_unit = radioGroup1.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) radioGroup1
                        .findViewById(int_unit);
                str_unit[0] = radioButton.getText().toString();
                id_one.setText("TOTAL QUANTITY APPLIED (" + str_unit[0]
                        + ") :");
                id_two.setText("DOSE (" + str_unit[0] + "/Acre) :");
                id_four.setText("COST (Rs./" + str_unit[0] + ") :");

            }
        };
        // Unit switch for the two-group layout. The checked button's text becomes str_unit and
        // appears in all three labels.
        RadioGroup.OnCheckedChangeListener unitOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) group
                        .findViewById(checkedId);
                id_one.setText("TOTAL QUANTITY APPLIED ("
                        + checkedRadioButton.getText() + ") :");
                id_two.setText("DOSE (" + checkedRadioButton.getText()
                        + "/Acre) :");
                id_four.setText("COST (Rs./" + checkedRadioButton.getText()
                        + ") :");
                str_unit[0] = checkedRadioButton.getText().toString();

            }
        };

        // Chemical and PGR types get two groups, form (liquid or solid) and unit, each with its
        // own listener. Every other type uses one group where the first button is the larger unit
        // and the second the smaller. The prefill checked its buttons before these listeners were
        // set, so an edited entry takes its unit from the checked button here.
        if (twice) {
            radioGroup.setOnCheckedChangeListener(formOnCheckedChangeListener);
            radioGroup1.setOnCheckedChangeListener(unitOnCheckedChangeListener);
            if (cur != null) unitOnCheckedChangeListener.onCheckedChanged(radioGroup1, radioGroup1.getCheckedRadioButtonId());
        } else {
            radioGroup1.setVisibility(View.GONE);
            radioGroup
                    .setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
            if (cur != null) radioGroupOnCheckedChangeListener.onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());
        }
        // Other expenses get a total label without the word EXPENSES; every other type has it.
        if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
            id_three.setText("TOTAL " + INPUT_TYPE.toUpperCase() + " (Rs.) :");
        } else {
            id_three.setText("TOTAL " + INPUT_TYPE.toUpperCase() + " EXPENSES (Rs.) :");
        }
        company_name.setText(INPUT_TYPE.toUpperCase() + " COMPANY");

        // A new entry starts at str_acres; an edited entry keeps the area of the cursor prefill.
        if (cur == null) area.setText(str_acres);
        // Typing a rate recomputes the expense through updateexpense: rate over the area for other
        // expenses, otherwise rate over the dose field.
        rate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                    updateexpense(s.toString(), total_qty, expense,
                            dose_per_acre, area.getText().toString().trim());
                } else {
                    updateexpense(s.toString(), total_qty, expense,
                            dose_per_acre, null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A change to dose or area recomputes the quantity and then, if a rate is there, the
        // expense. No watcher sits on total_qty or expense, so these writes trigger no further
        // updates.
        dose_per_acre.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                totalQuantity(s.toString(), total_qty, rate, expense, area,
                        dose_per_acre);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        area.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                totalQuantity(dose_per_acre.getText().toString().trim()
                                .toString(), total_qty, rate, expense, area,
                        dose_per_acre);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Labour hides the brand, unit and first calculation rows. The activity list takes the
        // chemical name spinner's place and the day count the company spinner's place. The unit is
        // blank, so a labour count of 4 is stored as "4 ".
        if (string.equalsIgnoreCase(utils.Labour)) {
            naming.setVisibility(View.GONE);
            radio_lin.setVisibility(View.GONE);
            calc_one.setVisibility(View.GONE);

            id_four.setText("COST (Rs./Labour) :");
            id_one.setText("No. of Labour (Person)");
            id_two.setText("Total No.Labour");
            dialog.setTitle(R.string.other_labour);
            batch_header_detail.setText("  ADD "
                    + context.getString(R.string.other_labour) + " - "
                    + crop.toUpperCase());
            final ArrayList<String> arrayactivity = new ArrayList<>();
            arrayactivity.add("Weeding");
            arrayactivity.add("Spraying");
            arrayactivity.add("Harvesting");
            arrayactivity.add("Other");
            ArrayAdapter<String> activityadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayactivity);
            activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_name.setAdapter(activityadapter);
            chemical_name
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // Choosing "Other" reveals the free-text row. A save then stores
                            // "Other - <text>", which the prefill below splits again.
                            if (parent.getSelectedItem().toString()
                                    .equalsIgnoreCase("Other")) {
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
            final ArrayList<String> arrayday = new ArrayList<>();
            // Day counts run from 1 to 31, so a spinner index is the count minus one.
            for (int i = 1; i <= 31; i++) {
                arrayday.add("" + i);
            }
            ArrayAdapter<String> daysadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayday);
            daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(daysadapter);
            txtchemical.setText("ACTIVITY");
            company_name.setText("NO.OF DAYS LABOUR USED");
            str_unit[0] = "";
            if (cur != null) {
                // An edited "Other - Pruning" puts "Pruning" back into the text row and selects
                // Other at index 3; the named activities select their own index.
                if (cur.getString(2).trim().length() > 0
                        && cur.getString(2).contains("Other")) {
                    naming.setVisibility(View.VISIBLE);

                    name.setText("" + cur.getString(2).replaceFirst("Other - ", ""));
                    chemical_name.setSelection(3);

                } else {
                    if (cur.getString(2).equalsIgnoreCase("Weeding")) {
                        chemical_name.setSelection(0);
                    }
                    if (cur.getString(2).equalsIgnoreCase("Spraying")) {
                        chemical_name.setSelection(1);
                    }
                    if (cur.getString(2).equalsIgnoreCase("Harvesting")) {
                        chemical_name.setSelection(2);
                    }

                }
                // Column 4 holds the day count saved from this spinner, so "5" selects index 4.
                if (cur.getString(4).trim().length() > 0) {
                    chemical_company.setSelection(Integer.valueOf(
                            cur.getString(4).trim()).intValue() - 1);
                }
            }
        }
        // Other expenses use the same layout with Irrigation, Fuel and Other and a day spinner,
        // and hide the applied area row. The area field still holds its value and is still
        // validated.
        if (string.equalsIgnoreCase(utils.Others)) {
            naming.setVisibility(View.GONE);
            radio_lin.setVisibility(View.GONE);
            applied_in_lin.setVisibility(View.GONE);

            id_two.setText("APPLIED/Acres");
            id_four.setText("COST (Rs./Acres.) :");
            final ArrayList<String> arrayactivity = new ArrayList<>();
            arrayactivity.add("Irrigation");
            arrayactivity.add("Fuel");
            arrayactivity.add("Other");
            ArrayAdapter<String> activityadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayactivity);
            activityadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_name.setAdapter(activityadapter);
            chemical_name
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            if (parent.getSelectedItem().toString()
                                    .equalsIgnoreCase("Other")) {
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
            final ArrayList<String> arrayday = new ArrayList<>();
            for (int i = 1; i <= 31; i++) {
                arrayday.add("" + i);
            }
            ArrayAdapter<String> daysadapter = new ArrayAdapter<String>(
                    context, R.layout.row_spn, arrayday);
            daysadapter.setDropDownViewResource(R.layout.row_spn_dropdown);
            chemical_company.setAdapter(daysadapter);
            txtchemical.setText(utils.Others);
            company_name.setText("NO.OF DAYS ACTIVITY DID");
            str_unit[0] = "";
            if (cur != null) {
                if (cur.getString(2).trim().length() > 0
                        && cur.getString(2).contains("Other")) {
                    naming.setVisibility(View.VISIBLE);

                    name.setText("" + cur.getString(2).replaceFirst("Other - ", ""));
                    chemical_name.setSelection(2);

                } else {
                    // Any stored name that is neither Irrigation nor an "Other" entry selects
                    // Fuel.
                    if (cur.getString(2).equalsIgnoreCase("Irrigation")) {
                        chemical_name.setSelection(0);
                    }else{
                        chemical_name.setSelection(1);
                    }
                }
                if (cur.getString(4).trim().length() > 0) {
                    chemical_company.setSelection(Integer.valueOf(
                            cur.getString(4).trim()).intValue() - 1);
                }
            }
        }
        if (string.equalsIgnoreCase(utils.Pgr)) {
            lin_competitor.setVisibility(View.GONE);
            pgr_company_lin.setVisibility(View.VISIBLE);
            if (cur != null) {
                if (cur.getString(11).trim().length() > 0) {
                    pgr_company.setText("" + cur.getString(11));
                }
                if (cur.getString(5).trim().length() > 0) {
                    // The listeners are set by now, so checking the stored form and unit sets
                    // str_unit too.
                    String unit = cur.getString(5).split(" ")[1];
                    (unit.equalsIgnoreCase("Kg.") || unit.equalsIgnoreCase("gm.") ? option2 : option1).setChecked(true);
                    (unit.equalsIgnoreCase("Lt.") || unit.equalsIgnoreCase("Kg.") ? option3 : option4).setChecked(true);
                }
            }
        }
        batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, null, null);
        name_label.setText(string.toUpperCase() + " BRAND NAME *");
        dialog.setTitle(string.toUpperCase());
        batch_header_detail.setText("  ADD " + string.toUpperCase().trim()
                + " - " + crop.toUpperCase());
        // A new entry starts at today's date; an edited entry keeps the date of the cursor prefill.
        if (cur == null) doa.setText(utils.getCurrentDate());
        // Opens the managed picker with id 888. onCreateDialog sets the picker mode, and the
        // listener writes the picked date into this dialog's doa.
        doa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(888);
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        Button done = (Button) dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. Validation captures dialog_str_acres, InsertDairyElement
                // writes the row and sets childInsert, and only after that are the server values
                // built and any upload started, so the task marks the right row.
                if (Dailogvalidation()) {
                    DBHelper db = new DBHelper(context);
                    SQLiteDatabase sql = db.getWritableDatabase();
                    // Taken here so that ParentTableEntry can send the sowing date if it has to
                    // create the dairy.
                    str_dos=sowing_date.getText().toString().trim();
                    InsertDairyElement(db, sql, cur);
                    // These locals repeat what InsertDairyElement stored, so the server receives
                    // the same derived values. This str_name hides the field of the same name.
                    String CHEMICAL_NAME = "" ,str_name=name.getText().toString().trim(),str_dose_per_acre=dose_per_acre.getText().toString().trim()+" "+str_unit[0];
                    String str_total_qty = total_qty.getText().toString().trim();
                    // Labour and other expenses send the activity as the name and the day count as
                    // the quantity. The other types only choose which chemical name and company go
                    // out.
                    if (!(INPUT_TYPE.equalsIgnoreCase(utils.Labour) ||
                            INPUT_TYPE.equalsIgnoreCase(utils.Others))) {
                        if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)) {
                            CHEMICAL_NAME = str_chemical_name + " - " + str_sub_chemical;
                        } else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)) {
                            // For PGR the typed company replaces str_chemical_company and
                            // CHEMICAL_NAME stays empty, as in the local row.
                            str_chemical_company = pgr_company.getText().toString().trim();
                        } else {
                            CHEMICAL_NAME = str_chemical_name;
                        }
                    } else {
                        if(name.isShown()) {
                            str_name=chemical_name.getSelectedItem().toString() + " - " + name.getText().toString().trim() ;
                        }else{
                            str_name=chemical_name.getSelectedItem().toString();
                        }
                        str_total_qty=chemical_company.getSelectedItem().toString();
                        if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)) {
                            try {
                                    // Labour per-day cost and per-acre cost, both rounded through
                                    // utils.df. For example, 1500 over 5 days gives 300, and
                                    // 1500 over 3 acres gives 500. If either parse fails,
                                    // CHEMICAL_NAME stays empty and str_chemical_company keeps its
                                    // earlier value.
                                    CHEMICAL_NAME = "" + utils.df.format((Double
                                            .parseDouble(rate.getText().toString()
                                                    .trim()) / Double
                                            .parseDouble(chemical_company.getSelectedItem()
                                                    .toString())));
                                    str_chemical_company = "" + utils.df.format((Double
                                            .parseDouble(rate.getText().toString()
                                                    .trim()) / Double
                                            .parseDouble(dialog_str_acres)));

                            } catch (Exception e) {

                            }
                        } else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                            str_chemical_company = null;
                            try {
                                    // Other expenses get only the per-day figure and, like the
                                    // stored row, no company.
                                    CHEMICAL_NAME = "" + utils.df.format((Double
                                            .parseDouble(rate.getText().toString()
                                                    .trim()) / Double
                                            .parseDouble(chemical_company.getSelectedItem()
                                                    .toString())));
                                 } catch (Exception e) {
                            }
                        }

                    }
                    // A new row is uploaded as an insert. An edited row whose column 15 is "0" has
                    // no server copy yet, so it is inserted too. Other edited rows are sent as an
                    // update keyed by column 15. Nothing is sent without a network or while
                    // updateToServer is false.
                    if(utils.isNetworkAvailable() && cur==null && updateToServer) {
                        // The expense text goes in the rate slot and the rate text in the expense
                        // slot, and ParentTableEntry crosses them again when building the request.
                        // The server's RATE therefore gets the rate and its EXPENSE the expense,
                        // as stored locally.
                        SyncToServer(str_name,
                                INPUT_TYPE.toUpperCase(), str_dose_per_acre,
                                str_total_qty, expense
                                        .getText().toString().trim(), rate
                                        .getText().toString().trim(), doa.getText().toString()
                                        .trim(), dialog_str_acres.trim(), CHEMICAL_NAME
                                , str_chemical_company,
                                false);
                    }else if(cur!=null && cur.getString(15).equalsIgnoreCase("0")){
                        if(utils.isNetworkAvailable() && updateToServer) {
                            SyncToServer(str_name,
                                    INPUT_TYPE.toUpperCase(), str_dose_per_acre,
                                    str_total_qty, expense
                                            .getText().toString().trim(), rate
                                            .getText().toString().trim(), doa.getText().toString()
                                            .trim(), dialog_str_acres.trim(), CHEMICAL_NAME
                                    , str_chemical_company,
                                    false);
                        }

                    }else {
                        if(utils.isNetworkAvailable() && updateToServer) {
                            // The update path sends the same values as the new-entry path.
                            new UpdatetTableEntry(str_name,
                                    INPUT_TYPE.toUpperCase(),
                                    str_dose_per_acre, str_total_qty, expense.getText()
                                    .toString().trim(),
                                    rate.getText().toString().trim(), doa
                                            .getText().toString().trim(),
                                    dialog_str_acres, CHEMICAL_NAME,
                                    str_chemical_company,
                                    false,cur.getString(15)).execute();
                        }

                    }
                    // The reload compares INPUT_TYPE with literals and loads with the utils
                    // constants. The count in the label comes from a second query of the same
                    // rows.
                    if (INPUT_TYPE.equalsIgnoreCase("Seed")) {
                        seed_dairy_element = getEachElement(DAIRY_ID,
                                utils.SEED);
                        textseed.setText(utils.SEED + "\n"
                                + getEachElement(DAIRY_ID, utils.SEED).size()
                                + " REC.");
                        setAllRecordInvestment();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Fertilizer")) {
                        fert_dairy_element = getEachElement(DAIRY_ID,
                                utils.Fertilizer);
                        textfertilizer.setText(utils.Fertilizer
                                + "\n"
                                + getEachElement(DAIRY_ID, utils.Fertilizer)
                                .size() + " REC.");
                        setAllRecordFertilizer();

                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Herbicide")) {
                        herb_dairy_element = getEachElement(DAIRY_ID,
                                utils.Herbicide);
                        textherbicide.setText(utils.Herbicide + "\n"
                                + getEachElement(DAIRY_ID, utils.Herbicide).size() + " REC.");
                        setAllRecordHerbicides();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Insecticide")) {
                        inse_dairy_element = getEachElement(DAIRY_ID,
                                utils.Insecticide);
                        textinsecticide.setText(utils.Insecticide
                                + "\n"
                                + getEachElement(DAIRY_ID, utils.Insecticide)
                                .size() + " REC.");
                        setAllRecordInsecticides();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Fungicide")) {
                        fung_dairy_element = getEachElement(DAIRY_ID,
                                utils.Fungicide);
                        textfungicide.setText(utils.Fungicide
                                + "\n"
                                + getEachElement(DAIRY_ID, utils.Fungicide)
                                .size() + " REC.");
                        setAllRecordFungicides();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("Labour")) {
                        labo_dairy_element = getEachElement(DAIRY_ID,
                                utils.Labour);
                        textother_labour.setText(utils.Labour
                                + "\n"
                                + getEachElement(DAIRY_ID, utils.Labour)
                                .size() + " REC.");
                        setAllRecordLabourAndOther();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("PGR & FYM")) {
                        pgr_dairy_element = getEachElement(DAIRY_ID,
                                utils.Pgr);
                        textpgr.setText(utils.Pgr
                                + "\n"
                                + getEachElement(DAIRY_ID, utils.Pgr)
                                .size() + " REC.");
                        setAllRecordPGR();
                    }
                    if (INPUT_TYPE.equalsIgnoreCase("OTHER EXPENSE")) {
                        other_dairy_element = getEachElement(DAIRY_ID,
                                utils.Others);
                        textothers.setText(utils.Others
                                + "\n"
                                + getEachElement(DAIRY_ID, utils.Others)
                                .size() + " REC.");
                        setAllRecordOtherExpense();
                    }
                    dialog.dismiss();
                } else {
                    // On a failed validation the entry dialog stays open and the message dialog
                    // lists every missing field.
                    utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ",
                                            formMessage, " LET'S DO IT ");
                }

            }


            private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa, String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate,
                        expense, doa, dialog_str_acres, CHEMICAL_NAME,
                        str_chemical_company,
                        b).execute();
            }

            // Captures dialog_str_name and dialog_str_acres and adds every problem to formMessage,
            // so all messages show together. The name is required only while its row is visible,
            // and labour and other expenses also need the expense field. The area must be a whole
            // number above zero and not above str_acres: on a 10 acre farm both 12 and 0 fail.
            // "2.5" does not parse as an integer, so neither check applies and it passes.
            private boolean Dailogvalidation() {
                boolean test = true;
                formMessage = "";
                dialog_str_name=name.getText().toString().trim();
                dialog_str_acres = area.getText().toString().trim();
                if(name.isShown()&&dialog_str_name.length()==0){
                    if(string.equalsIgnoreCase("Labour")) {
                        formMessage = formMessage + "\n" + "OTHER " + string.toUpperCase() + " ACTIVITY *";
                    }else if(string.equalsIgnoreCase(utils.Others)){
                        formMessage = formMessage + "\n" + "OTHER EXPENSE *";
                    } else{
                        formMessage = formMessage + "\n" + string.toUpperCase() + " BRAND *";
                    }
                    test = false;
                }
                if(string.equalsIgnoreCase("Labour")&&expense.getText().toString().trim().length() == 0){
                    formMessage = formMessage + "\n"+ "LABOUR COST *";
                    test = false;
                }
                if(string.equalsIgnoreCase(utils.Others)&&expense.getText().toString().trim().length() == 0){
                    formMessage = formMessage + "\n"+ "OTHER EXPENSE COST *";
                    test = false;
                }
                if (dialog_str_acres.length() == 0) {
                    formMessage = formMessage
                            + "\n"+ "APPLIED IN LAND (Acres) *";

                    test = false;

                } else if (dialog_str_acres.length() > 0
                        ) {
                    try {
                        if (Integer.valueOf(dialog_str_acres).intValue() == 0) {
                            formMessage = formMessage
                                    + "\n"+ "APPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                            test = false;
                        }
                        if (Integer.valueOf(dialog_str_acres).intValue() > Integer
                                .valueOf(str_acres).intValue()) {
                            formMessage = formMessage
                                    + "\n"+ "APPLIED IN AREA CAN NOT BE MORE THAN "+ str_acres +" (Acres) OF FARMING LAND *";
                            test = false;
                        }
                    } catch (Exception e) {
                    }
                }
                return test;
            }
            // Writes one element row from the dialog fields: an insert when cur is null, otherwise
            // an update of the row with cur's id. The quantity field goes to DOSE_PER_ACRE and the
            // dose with its unit to TOTAL_QUANTITY, except that labour and other expenses put the
            // day count in DOSE_PER_ACRE. The chemical columns depend on the type: fertilizer
            // stores "name - sub", PGR the typed company, labour the cost per day and per acre,
            // and other expenses the cost per day only.
            private void InsertDairyElement(DBHelper db, SQLiteDatabase sql,Cursor cur) {

                ContentValues cv = new ContentValues();
                cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);

                String str_name = name.getText().toString().trim();
                if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)
                        || INPUT_TYPE.equalsIgnoreCase(utils.Others)) {

                    if(name.isShown()) {
                        str_name = chemical_name.getSelectedItem()
                                .toString() + " - "
                                + name.getText().toString().trim();
                    }else{
                        str_name = chemical_name.getSelectedItem().toString();
                    }

                    cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, chemical_company
                            .getSelectedItem().toString());
                } else {
                    cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, total_qty
                            .getText().toString().trim());
                }
                cv.put(db.DAIRY_ELEMENT_INPUT_NAME,
                        str_name);
                cv.put(db.DAIRY_ELEMENT_INPUT_TYPE, INPUT_TYPE.toUpperCase());

                cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY,
                        dose_per_acre.getText().toString().trim() + " "
                                + str_unit[0]);
                cv.put(db.DAIRY_ELEMENT_RATE, rate.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_EXPENSE, expense.getText().toString()
                        .trim());
                cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, doa.getText()
                        .toString().trim());
                cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres
                        .trim());
                if (INPUT_TYPE.equalsIgnoreCase(utils.Fertilizer)) {
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME,
                            str_chemical_name + " - " + str_sub_chemical);
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY,
                            str_chemical_company);
                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Pgr)) {
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, "");
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, pgr_company
                            .getText().toString().trim());
                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Labour)) {
                    try {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME,
                                utils.df.format(
                                        (Double.parseDouble(rate.getText()
                                                .toString().trim()) / Double
                                                .parseDouble(chemical_company
                                                        .getSelectedItem()
                                                        .toString()))));
                        // 1500 over 3 acres stores 500. If a figure does not parse, the catch
                        // skips the remaining puts, so the per-day value already put stays in the
                        // row.
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY,
                                utils.df.format(
                                        (Double.parseDouble(rate.getText()
                                                .toString().trim()) / Double
                                                .parseDouble(dialog_str_acres))));
                    } catch (Exception e) {
                    }
                } else if (INPUT_TYPE.equalsIgnoreCase(utils.Others)) {
                    try {
                        cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME,
                                utils.df.format(
                                        (Double.parseDouble(rate.getText()
                                                .toString().trim()) / Double
                                                .parseDouble(chemical_company
                                                        .getSelectedItem()
                                                        .toString()))));
                       } catch (Exception e) {
                    }
                } else {
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, str_chemical_name);
                    cv.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY,
                            str_chemical_company);
                }
                // The row records the current user id from preferences and whether server sync is
                // on for this dairy.
                cv.put(db.DAIRY_ELEMENT_USER_ID,sp.getString("User_ID", ""));
                cv.put(db.DAIRY_ELEMENT_SERVER_SYNC,updateToServer);
                if (cur==null) {
                    // childInsert holds the new row id after an insert, or the edited row's id
                    // after an update.
                    childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME,
                            null, cv);
                } else {
                    // When editing offline, the parent reference is reset to "0" and the sync key
                    // to "false", so the background upload picks the row up again. The element's
                    // own server key is kept, so the row is then sent as an update.
                    if(!utils.isNetworkAvailable()) {
                        cv.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, "0");
                        cv.put(db.DAIRY_ELEMENT_SYNC_KEY, "false");
                    }
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME,
                            cv,
                            db.DAIRY_ELEMENT_ID + "=" + cur.getString(0), null);
                    childInsert = cur.getLong(0);

                }

                Toast toast;
                if (name.getText().toString().trim().length() > 0) {
                    toast = Toast.makeText(
                            context,
                            name.getText().toString().trim()
                                    + " , " + INPUT_TYPE.toUpperCase()
                                    + " added to Dairy", Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(context,
                            INPUT_TYPE.toUpperCase() + " added to Dairy",
                            Toast.LENGTH_SHORT);
                }
                toast.show();
            }

        });

        dialog.show();
    }

    private boolean validation() {
        return true;
    }

    /**
     * Hides all three panes and highlights only the report icon.
     */
    private void callBlankReport() {
        if (validation()) {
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
     * The comparison trims the list entry but not curString and ignores case. A value that is not
     * found returns 0, the "-" entry that addToArray keeps first.
     */
    private int getIndex(ArrayList<GROUP> array_name, String curString) {
        for (int i = 0; i < array_name.size(); i++) {
            if (array_name.get(i).name.trim().equalsIgnoreCase(curString)) {
                return i;
            }
        }
        return 0;
    }
    /**
     * With area null, the result is rate divided by dose, e.g. 500 / 2 = 250. With an area given,
     * it is rate divided by area, e.g. 500 / 4 = 125. Any empty or zero divisor writes "0", and so
     * does a field holding only "." or "-".
     */
    private void updateexpense(String s, EditText total_qty, EditText expense, EditText dose_per_acre, String area) {
        double d_rate = 0, d_dose_per_acre = 0;
        try {
            // With no area, the rate counts only when the quantity field holds a number above
            // zero, so an empty quantity makes the expense zero, formatted by utils.df. In the
            // area branch the rate is read again whatever the quantity.
            if (total_qty.getText().toString().trim().length() > 0 && Double.parseDouble(total_qty.getText().toString().trim()) > 0 && s.length() > 0) {
                d_rate = Double.parseDouble(s);
            }
            if (area == null) {
                if (dose_per_acre.getText().toString().trim().length() > 0)
                    d_dose_per_acre = Double.parseDouble(dose_per_acre.getText().toString().trim());

                if (d_dose_per_acre > 0)
                    expense.setText("" + utils.df.format(d_rate / d_dose_per_acre));
                else
                    expense.setText("0");
            } else {
                if (s.length() > 0)
                    d_rate = Double.parseDouble(s);

                if (area.length() > 0) {
                    double d_area = Double.parseDouble(area);
                    if (d_area > 0)
                        expense.setText("" + utils.df.format(d_rate / d_area));
                    else
                        expense.setText("0");
                } else
                    expense.setText("0");
            }
        } catch (NumberFormatException e) {
            expense.setText("0");
        }
    }
    private void totalQuantity(String s, EditText total_qty, EditText rate, EditText expense, EditText area,EditText dose_per_acre) {
        String dialog_str_area = area.getText().toString();
        double d_acres = 0, d_dose_per_acre = 0;
        // If either field is empty or not yet a number (a lone "." or "-"), both stay 0, 0 / 0
        // gives NaN, and NaN > 0 is false, so "0" is written.
        if (s.length() > 0 && dialog_str_area.length() > 0) {
            try {
                d_dose_per_acre = Double.parseDouble(s);
                d_acres = Double.parseDouble(dialog_str_area);
            } catch (NumberFormatException e) {
                d_dose_per_acre = d_acres = 0;
            }
        }
        // The quantity is dose over area: dose 10 on 4 acres gives 2.5, formatted by utils.df.
        double value = d_dose_per_acre / d_acres;
        if (value > 0)
            total_qty.setText(utils.df.format(value));
        else
            total_qty.setText("0");
        // The expense is refreshed only if a rate was already typed, and it reads the quantity
        // just written.
        if (rate.getText().toString().trim().length() > 0) {
            if (INPUT_TYPE.equalsIgnoreCase(utils.Others))
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre,  area.getText().toString().trim());
            else
                updateexpense(rate.getText().toString().trim(), total_qty, expense, dose_per_acre, null);
        }
    }
    /**
     * Sale entry dialog, which reuses field names. name holds the yield, dose_per_acre the total
     * revenue, total_qty the sale rate that updateexpensemarket derives from them, and area the
     * acres sold from. The prefill, the unit listener and the watchers are set up in that order,
     * and the done button saves through its own InsertDairyElement before any upload.
     */
    public void showTextDialogMarket(final String string, final String product, String lable, Drawable drawable,final Cursor cur) {
        final String[] str_unit = new String[1];
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dairy_element_output);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(string);
        TextView batch_header_detail = (TextView) dialog.findViewById(R.id.batch_header_detail);
        doa = (EditText) dialog.findViewById(R.id.doa);
        final EditText area = (EditText) dialog.findViewById(R.id.area);
        final TextView name_label = (TextView) dialog.findViewById(R.id.name_label);
        final EditText dose_per_acre = (EditText) dialog.findViewById(R.id.dose_per_acre);
        final EditText name = (EditText) dialog.findViewById(R.id.name);
        final EditText total_qty = (EditText) dialog.findViewById(R.id.total_qty);
        str_unit[0]="Kg.";
        final TextView rate_per_unit = (TextView) dialog.findViewById(R.id.rate_per_unit);
        RadioGroup radioGroup=(RadioGroup)dialog.findViewById(R.id.radiogroup);
        RadioButton option1=(RadioButton)radioGroup.findViewById(R.id.option1);
        RadioButton option2=(RadioButton)radioGroup.findViewById(R.id.option2);
        if(cur!=null) {
            // The stored name is "<yield> <unit>", for example "50 Kg.". The first part fills the
            // field, and the second checks Kg., or Mt. for anything else.
            if(cur.getString(2).trim().length()>0)
            name.setText("" + cur.getString(2).split(" ")[0]);
            if(cur.getString(8).trim().length()>0)
            doa.setText("" + cur.getString(8));
            if(cur.getString(9).trim().length()>0)
            area.setText("" + cur.getString(9));
            // Column 7 holds the revenue and column 6 the sale rate, as this dialog's
            // InsertDairyElement writes them.
            if(cur.getString(7).trim().length()>0)
            dose_per_acre.setText("" + cur.getString(7).split(" ")[0]);
            if(cur.getString(6).trim().length()>0)
            total_qty.setText("" + cur.getString(6));
           if(cur.getString(2).trim().length()>0) {
               if(cur.getString(2).split(" ")[1].equalsIgnoreCase("Kg."))
               option1.setChecked(true);
               else
                   option2.setChecked(true);

           }
        }
        // The first button means Kg. and the second Mt. The labels and str_unit follow, and the
        // unit is appended to the yield on save.
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                int checkedIndex = group.indexOfChild(checkedRadioButton);

                        if(checkedIndex==0)
                        {
                            name_label.setText("YIELD OBTAINED (Kg.) *");
                            rate_per_unit.setText("SALE RATE (Rs./Kg.)");
                            str_unit[0] ="Kg.";
                        }
                        if(checkedIndex==1)
                        {
                            name_label.setText("YIELD OBTAINED (Mt.) *");
                            rate_per_unit.setText("SALE RATE (Rs./Mt.)");
                            str_unit[0] ="Mt.";
                        }

            }
        };
        radioGroup.setOnCheckedChangeListener(radioGroupOnCheckedChangeListener);
        // The fill checked the stored unit before the listener was set, so it is taken from there.
        if (cur != null) radioGroupOnCheckedChangeListener.onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());
        // A new sale starts at the farm's acreage; an edited one keeps the area of the cursor fill.
        if (cur == null) area.setText(str_acres);
        // Changes to revenue or yield both recompute the sale rate. The rate field has no watcher,
        // so the write does not loop.
        dose_per_acre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateexpensemarket( s.toString(),total_qty,name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateexpensemarket( dose_per_acre.getText().toString().trim(),total_qty,name);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        batch_header_detail.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        batch_header_detail.setText("  ADD " + string.toUpperCase().trim() + " - " + crop.toUpperCase());
        // A new sale starts at today's date; an edited one keeps the date of the cursor fill.
        if (cur == null) doa.setText(utils.getCurrentDate());
        doa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(888);
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button done = (Button) dialog.findViewById(R.id.done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same order as the other dialog: validate, save and set childInsert, then upload.
                if (Dailogvalidation()) {
                    DBHelper db = new DBHelper(context);
                    SQLiteDatabase sql = db.getWritableDatabase();
                    str_dos = sowing_date.getText().toString().trim();
                    InsertDairyElement(db, sql,cur);
                    // The upload choice is the same as in the other dialog, with the
                    // updateToServer check nested inside. The revenue goes in the rate slot and
                    // the sale rate in the expense slot, which ParentTableEntry crosses back, so
                    // the server gets the rate as RATE and the revenue as EXPENSE. Dose and
                    // quantity are sent empty.
                    if (utils.isNetworkAvailable() && cur==null) {// insert
                    if (updateToServer)
                            SyncToServer(name.getText().toString().trim() + " " + str_unit[0], INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), DairyElementDetail.this.doa.getText().toString().trim(), dialog_str_acres.trim(), "", "", false);
                    }
                    else if (cur!=null && cur.getString(15).equalsIgnoreCase("0")) {
                        if (utils.isNetworkAvailable()) {
                            if (updateToServer)
                                SyncToServer(name.getText().toString().trim() + " " + str_unit[0], INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), DairyElementDetail.this.doa.getText().toString().trim(), dialog_str_acres.trim(), "", "", false);
                        }
                    } else {//update
                        if (utils.isNetworkAvailable()) {//update
                            if (updateToServer)
                                new UpdatetTableEntry(name.getText().toString().trim() + " " + str_unit[0], INPUT_TYPE.toUpperCase(), "", "", dose_per_acre.getText().toString().trim(), total_qty.getText().toString().trim(), DairyElementDetail.this.doa.getText().toString().trim(), dialog_str_acres, "", "", false, cur.getString(15)).execute();
                        }
                    }
                    if(INPUT_TYPE.equalsIgnoreCase("Marketed")) {
                        mark_dairy_element = getEachElement(DAIRY_ID, utils.Marketed);
                        setAllRecordMarketed();
                        textoutput_yield.setText(utils.Marketed +"\n"+ getEachElement(DAIRY_ID, utils.Marketed).size() + " REC.");
                    }
                    dialog.dismiss();
                }
                else
                    utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
            }

            private void SyncToServer(String name, String INPUT_TYPE, String dose_per_acre, String total_qty, String rate, String expense, String doa, String dialog_str_acres, String CHEMICAL_NAME, String str_chemical_company, boolean b) {
                new ParentTableEntry(name, INPUT_TYPE, dose_per_acre, total_qty, rate, expense, doa, dialog_str_acres, CHEMICAL_NAME, str_chemical_company, b).execute();
            }
            // Requires the yield while its field is shown and applies the same whole-number area
            // rules as the other dialog.
            private boolean Dailogvalidation() {
                boolean test = true;
                formMessage = "";
                dialog_str_name = name.getText().toString().trim();
                dialog_str_acres = area.getText().toString().trim();
                if(name.isShown()) {
                    if (dialog_str_name.length() == 0) {
                        formMessage = formMessage + "\nYIELD QUANTITY OBTAINED *";
                        test = false;
                    }
                }
                if (dialog_str_acres.length() == 0) {
                    formMessage = formMessage + "\nAPPLIED IN LAND (Acres) *";
                    test = false;
                } else if (dialog_str_acres.length() > 0) {
                    try {
                        if (Integer.valueOf(dialog_str_acres) == 0) {
                            formMessage = formMessage + "\nAPPLIED IN LAND (Acres) CAN NOT BE ZERO *";
                            test = false;
                        }
                        if (Integer.valueOf(dialog_str_acres) > Integer.valueOf(str_acres)) {
                            formMessage = formMessage + "\nAPPLIED IN AREA CAN NOT BE MORE THAN " + str_acres + " (Acres) OF FARMING LAND *";
                            test = false;
                        }
                    } catch (Exception ex) {
                    }
                }
                return test;
            }
            // Stores the yield with its unit as the name, the sale rate as RATE, the revenue as
            // EXPENSE, and empty dose and quantity. The date comes from the doa field, which this
            // dialog assigned.
            private void InsertDairyElement(DBHelper db, SQLiteDatabase sql, Cursor cur) {
                ContentValues cv = new ContentValues();
                cv.put(db.DAIRY_ELEMENT_PARENT_ID, DAIRY_ID);
                cv.put(db.DAIRY_ELEMENT_INPUT_NAME,name.getText().toString().trim()+" "+str_unit[0]);
                cv.put(db.DAIRY_ELEMENT_INPUT_TYPE,INPUT_TYPE.toUpperCase());
                cv.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, "");
                cv.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, "");
                cv.put(db.DAIRY_ELEMENT_RATE, total_qty.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_EXPENSE, dose_per_acre.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, DairyElementDetail.this.doa.getText().toString().trim());
                cv.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, dialog_str_acres.trim());
                cv.put(db.DAIRY_ELEMENT_USER_ID, sp.getString("User_ID", ""));
                cv.put(db.DAIRY_ELEMENT_SERVER_SYNC,updateToServer);
                // childInsert holds the new row id, or -1 if the insert fails; on the update path
                // it holds the edited row's id.
                if (cur == null)
                    childInsert = sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, cv);
                else {
                    // When offline, the parent reference is reset to "0" and the sync flag to
                    // "false", so the background upload sends the row again; the element's own
                    // server key is kept, so it goes as an update.
                    if(!utils.isNetworkAvailable()) {
                        cv.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, "0");
                        cv.put(db.DAIRY_ELEMENT_SYNC_KEY, "false");
                    }
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv, db.DAIRY_ELEMENT_ID + "=" + cur.getString(0), null);
                    childInsert = cur.getLong(0);
                }
                Toast toast;
                if (name.getText().toString().trim().length() > 0)
                    toast = Toast.makeText(context, name.getText().toString().trim() + " , " + INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                else
                    toast = Toast.makeText(context, INPUT_TYPE.toUpperCase() + " added to Dairy", Toast.LENGTH_SHORT);
                toast.show();

            }

        });
        dialog.show();
    }
    /**
     * Writes revenue over yield into the rate field: a revenue of 10000 for a yield of 50 gives
     * 200, formatted by utils.df. A yield that is empty, zero or negative, or an empty revenue,
     * writes "0".
     */
    private void updateexpensemarket(String s, EditText dose_per_acre, EditText name) {
        double  yield_obtain = 0;
        try {
            if (name.getText().toString().trim().length() >  0)
                yield_obtain = Double.parseDouble(name.getText().toString().trim());
            if (yield_obtain > 0 && s.length() >  0) {
                double d_rate= Double.parseDouble(s);
                dose_per_acre.setText("" + utils.df.format(d_rate / yield_obtain));
            } else
                dose_per_acre.setText("0");
        } catch (NumberFormatException e) {
            // A lone "." or "-" is not a number yet and counts as zero.
            dose_per_acre.setText("0");
        }
    }
    /**
     * Like addToArray, but takes the third field of each row and skips rows where that field is
     * blank. It neither sorts nor adds a "-" entry.
     */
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
     * Shows the investment pane and highlights its icon, hiding the other panes and resetting
     * their icons. gotoMarketed and gotoFarm do the same for their own panes.
     */
    private void gotoInvest() {
        if (validation()) {
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest_ontouch, null));
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_investment.setVisibility(View.VISIBLE);
            linear_farm.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }
    private void gotoMarketed() {
        if (validation()) {
            linear_market.setVisibility(View.VISIBLE);
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market_ontouch, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_farm.setVisibility(View.GONE);
            linear_investment.setVisibility(View.GONE);
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }

    private void gotoFarm() {
        if (validation()) {
            img_crop.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_crop_ontouch, null));
            img_marketed.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_market, null));
            img_invest.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_invest, null));
            img_report.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.farm_report, null));
            linear_farm.setVisibility(View.VISIBLE);
            linear_investment.setVisibility(View.GONE);
            linear_market.setVisibility(View.GONE);
        } else {
            utils.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }
    /**
     * When the activity stops, dismisses the upload progress dialog if one was created; an
     * exception from the dismiss is only logged.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (pd != null)
                pd.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * PGR rows show the typed company, since a PGR save puts it in the company column and leaves
     * the chemical name empty. PGRCost is summed here but is not part of TotalCost.
     */
    private void setAllRecordPGR() {
        PGRCost = 0;
        allPGRInvestment = "";
        allRecordBrand.clear();
        for (DairyElement dairyElement : pgr_dairy_element) {
            allPGRInvestment = allPGRInvestment + "\n<br><font color=\"#000000\">NAME: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_INPUT_NAME +
                    "</font></b><br><font color=\"#000000\">CHEMICAL COMPANY: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_CHEMICAL_COMPANY +
                    "</font></b><br> <font color=\"#000000\">DOSE/ACRE: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_DOSE_PER_ACRE +
                    "</font></b> <font color=\"#000000\">TOTAL QTY: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_TOTAL_QUANTITY +
                    "</font></b> <font color=\"#000000\">EXPENSE: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_RATE +
                    "</font></b><br> <font color=\"#000000\">COST: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_EXPENSE +
                    "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_APPLIED_IN_AREA +
                    "(Acres)</font></b> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (dairyElement.DAIRY_ELEMENT_RATE.length() > 0) {
                    PGRCost = PGRCost + ((int) Math.round(Double.parseDouble(dairyElement.DAIRY_ELEMENT_RATE)));
                }
                Brand brand = new Brand(dairyElement.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairyElement.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (pgr_dairy_element.size() > 0) {
            cultivated_pgr.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }
    }
    /* MISCELLANEOUS EXPENSES SET RECORD   */
    private void setAllRecordOtherExpense() {
        // Other expense rows show the cost per day from CHEMICAL_NAME, the days from
        // DOSE_PER_ACRE, the total from RATE and the cost per acre from EXPENSE. OtherCost is not
        // part of TotalCost either.
        OtherCost = 0;
        allOthersInvestment = "";
        allRecordBrand.clear();
        for (DairyElement dairyElement : other_dairy_element) {
            allOthersInvestment = allOthersInvestment + "\n<br><font color=\"#000000\">EXPENSE: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_INPUT_NAME +
                    "</font></b><br><font color=\"#000000\">EXPENSE/DAY: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_CHEMICAL_NAME +
                    "</font></b><br> <font color=\"#000000\">DAYS: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_DOSE_PER_ACRE +
                    "</font></b> <font color=\"#000000\">TOTAL COST: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_RATE +
                    "</font></b><br> <font color=\"#000000\">COST/ACRES: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_EXPENSE +
                    "</font></b> <font color=\"#000000\">APPLIED IN: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_APPLIED_IN_AREA +
                    "(Acres)</font></b><br> <font color=\"#000000\">DOA: </font><b><font color=#BA115F>" + dairyElement.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font></b><br>";
            try {
                if (dairyElement.DAIRY_ELEMENT_RATE.length() > 0) {
                    OtherCost = OtherCost + ((int) Math.round(Double.parseDouble(dairyElement.DAIRY_ELEMENT_RATE)));
                }
                Brand brand = new Brand(dairyElement.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairyElement.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (other_dairy_element.size() > 0) {
            cultivated_other_expense.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }
    }


    /**
     * Factory for showDialog's managed dialogs. The Activity keeps the dialog returned for each
     * id, so for 888 this runs once: the picker starts at the date captured in onCreate, and later
     * opens reuse the same picker. Setting cur here is what lets the listener fill doa. Any other
     * id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // date of application picker
            case 888:
                cur=888;
                return new DatePickerDialog(this, datePickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Sends an edited element row to the Update_Dairy_Element SOAP call, identified by its server
     * key in str_uniqueKey. On a "true" reply it marks the local row childInsert as synced and
     * keeps that key; any other reply leaves the row unchanged. The progress dialog stays up for
     * the whole call.
     */
    private class UpdatetTableEntry extends AsyncTask<Void, Void, String> {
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
        String str_uniqueKey;
        long currentTime;
        public UpdatetTableEntry(String NAME, String TYPE, String DPA, String QTY, String RATE, String EXPENSE, String DOA, String AREA, String CHEMICAL_NAME, String STR_CHEMICAL_COMPANY, boolean FLAG, String str_uniqueKey) {
            this.NAME=NAME;
            this.TYPE=TYPE;
            this.DPA=DPA;
            this.QTY=QTY;
            this.RATE=RATE;
            this.EXPENSE=EXPENSE;
            this.DOA=DOA;
            this.AREA=AREA;
            this.CHEMICAL_NAME=CHEMICAL_NAME;
            this.STR_CHEMICAL_COMPANY=STR_CHEMICAL_COMPANY;
            this.FLAG=FLAG;
            this.str_uniqueKey=str_uniqueKey;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("Updating Dairy.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            pd.setCancelable(false);
            pd.show();
        }
        @Override
        protected String doInBackground(Void... arg0) {
            try {
                SoapObject child_request = new SoapObject(utils.NAME_SPACE, "Update_Dairy_Element");
                // The parent is identified by the server-side key, not by the local DAIRY_ID.
                child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", DAIRY_SERVER_REFERENCE_KEY);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", NAME);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", TYPE);
                // The quantity goes out as DOSE_PER_ACRE and the dose with its unit as
                // TOTAL_QUANTITY, and EXPENSE and RATE are crossed the same way. This undoes the
                // order the caller passed them in, so the server row matches the local columns.
                child_request.addProperty("DAIRY_ELEMENT_DOSE_PER_ACRE", QTY);
                child_request.addProperty("DAIRY_ELEMENT_TOTAL_QUANTITY", DPA);
                child_request.addProperty("DAIRY_ELEMENT_RATE", EXPENSE);
                child_request.addProperty("DAIRY_ELEMENT_EXPENSE", RATE);
                Date date = null;
                try {
                    date = originalFormat.parse(DOA);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A stored date that does not parse is sent as it is.
                String formattedDate = date == null ? DOA : targetFormat.format(date);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                child_request.addProperty("Unique_Key",str_uniqueKey);

                // Create soap envelope
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);

                // Output is dotNet based
                child_request_envelop.dotNet = true;

                // Create HTTP transport and make request
                HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                // The SOAP action is the shared prefix plus the method name, and the result
                // property is the method name followed by Result.
                child_request_transport.call(utils.SOAP_ACTION + "Update_Dairy_Element", child_request_envelop);
                // Retrieve data
                Object child_request_property = ((SoapObject) child_request_envelop.bodyIn).getProperty("Update_Dairy_ElementResult");
                String childInserResponce = child_request_property.toString();
                if(childInserResponce.equalsIgnoreCase("true")){
                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, DAIRY_SERVER_REFERENCE_KEY);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY,str_uniqueKey);
                    // childInsert is read here, in the background, so it must still be the id of
                    // the row this task was started for.
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID + "=" + childInsert, null);
                }
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Adds the element under the given server dairy key through Insert_DAIRY_ELEMENT with a
         * new time-based unique key. It then stores that dairy key on the local dairy row, and
         * stores the returned element key, taken from the first object of the JSON array reply, on
         * row childInsert.
         */
        private void inSertInChild(String response) {
            try {
                SoapObject child_request = new SoapObject(utils.NAME_SPACE, "Insert_DAIRY_ELEMENT");
                child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", response);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", NAME);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", TYPE);
                child_request.addProperty("DAIRY_ELEMENT_DOSE_PER_ACRE", QTY);
                child_request.addProperty("DAIRY_ELEMENT_TOTAL_QUANTITY", DPA);
                child_request.addProperty("DAIRY_ELEMENT_RATE", EXPENSE);
                child_request.addProperty("DAIRY_ELEMENT_EXPENSE", RATE);
                Date date = null;
                try {
                    date = originalFormat.parse(DOA);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A stored date that does not parse is sent as it is.
                String formattedDate = date == null ? DOA : targetFormat.format(date);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                child_request.addProperty("Unique_Key", String.valueOf(System.currentTimeMillis()));

                // Create soap envelope
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);

                // Output is dotNet based
                child_request_envelop.dotNet = true;

                // Create HTTP transport and make request
                HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                child_request_transport.call(utils.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                // Retrieve data
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_property = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_property.toString();
                if (childInserResponce != null) {
                    JSONArray ary = new JSONArray(childInserResponce);
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");

                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);

                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);

                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY,child_pk);
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID + "=" + childInsert, null);
                }

            } catch (final IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Runs on the UI thread after the call ends, whatever its outcome, and closes the shared
         * progress dialog.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
        }

    }

    /**
     * Copies the picked sub-chemical into str_sub_chemical, the part saved after " - " in a
     * fertilizer name.
     */
    private class SubChemicalClass implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            GROUP grp = (GROUP) adapterView.getSelectedItem();
            str_sub_chemical = grp.name;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


    /**
     * Uploads a newly saved element row. If the dairy already has a server key, the element is
     * added under it. If the key is "0", the dairy is first created with Insert_Dairy and the
     * element is added under the key that call returns; a "true" reply adds nothing.
     */
    private class ParentTableEntry extends AsyncTask<Void, Void, String> {
        long currentTime;
        String NAME;
        String TYPE;
        String DPA, QTY, RATE, EXPENSE;
        String DOA;
        String AREA;
        String CHEMICAL_NAME;
        String STR_CHEMICAL_COMPANY;
        boolean FLAG;

        public ParentTableEntry(String NAME,
                                String TYPE,
                                String DPA,
                                String QTY,
                                String RATE,
                                String EXPENSE,
                                String DOA,
                                String AREA,
                                String CHEMICAL_NAME,
                                String STR_CHEMICAL_COMPANY,
                                boolean FLAG) {
            this.NAME = NAME;
            this.TYPE = TYPE;
            this.DPA = DPA;
            this.QTY = QTY;
            this.RATE = RATE;
            this.EXPENSE = EXPENSE;
            this.DOA = DOA;
            this.AREA = AREA;
            this.CHEMICAL_NAME = CHEMICAL_NAME;
            this.STR_CHEMICAL_COMPANY = STR_CHEMICAL_COMPANY;
            this.FLAG = FLAG;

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
            if (!"0".equals(DAIRY_SERVER_REFERENCE_KEY)) {
                // add element to existing dairy
                this.inSertInChild(DAIRY_SERVER_REFERENCE_KEY);
            } else {
                //insert new dairy
                currentTime = System.currentTimeMillis();
                // The dairy is created from the farm fields read in onCreate and the str_dos taken
                // at save time. The profit and closing fields go out empty, and the time in
                // milliseconds serves as its unique key.
                SoapObject request = new SoapObject(utils.NAME_SPACE, "Insert_Dairy");
                request.addProperty("DAIRY_USER_ID", sp.getString("User_ID", ""));
                request.addProperty("DAIRY_FARMER", str_name);
                request.addProperty("DAIRY_CROP", crop);
                request.addProperty("DAIRY_LAND", str_acres);
                Date date = null;
                try {
                    date = originalFormat.parse(str_dos);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A stored sowing date that does not parse is sent as it is.
                String formattedDate = date == null ? str_dos : targetFormat.format(date);
                request.addProperty("DAIRY_DATE_OF_SOWING", formattedDate);
                request.addProperty("DAIRY_CREATED_DATE",
                        utils.getCurrentDateServerFormat());
                request.addProperty("DAIRY_EXPECTED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_EXPENSE_BEARED", "");
                request.addProperty("DAIRY_CROP_YIELD_PERIOD", "");
                request.addProperty("DAIRY_NOTE", "");
                request.addProperty("DAIRY_CLOSED", "");
                request.addProperty("UniqueKey", "" + currentTime);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                envelop.dotNet = true;
                response = null;
                HttpTransportSE transport = new HttpTransportSE(utils.URL);
                try {
                    transport.call(utils.SOAP_ACTION + "Insert_Dairy", envelop);
                    SoapObject result = (SoapObject) envelop.bodyIn;
                    Object result_property = result.getProperty("Insert_DairyResult");
                    response = result_property.toString();
                    // Any reply other than "true" is taken as the new server key of the dairy.
                    if (response != null) {
                        if (!response.equalsIgnoreCase("true")) {
                            this.inSertInChild(response);
                        }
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
         * Sends the element under the given dairy key. If the reply parses, it records the dairy
         * key on the local dairy row and in DAIRY_SERVER_REFERENCE_KEY, then marks row childInsert
         * synced with the element key from the first JSON object. Setting the field sends later
         * saves on this screen straight to the child insert. A JSON or transport error leaves
         * every local row unchanged.
         */
        private void inSertInChild(String response) {
            try {

                //insert in child table
                SoapObject child_request = new SoapObject(utils.NAME_SPACE, "Insert_DAIRY_ELEMENT");
                child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", response);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", NAME);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", TYPE);
                // QTY fills DOSE_PER_ACRE, DPA fills TOTAL_QUANTITY, EXPENSE fills RATE and RATE
                // fills EXPENSE. For a row stored with quantity 2.5, dose "10 Kg.", rate 800 and
                // expense 80, the server gets 2.5, "10 Kg.", 800 and 80 under those names.
                child_request.addProperty("DAIRY_ELEMENT_DOSE_PER_ACRE", QTY);
                child_request.addProperty("DAIRY_ELEMENT_TOTAL_QUANTITY", DPA);
                child_request.addProperty("DAIRY_ELEMENT_RATE", EXPENSE);
                child_request.addProperty("DAIRY_ELEMENT_EXPENSE", RATE);
                Date date = null;
                try {
                    date = originalFormat.parse(DOA);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A stored date that does not parse is sent as it is.
                String formattedDate = date == null ? DOA : targetFormat.format(date);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                // Each element insert gets its own time-based unique key, separate from the one
                // used for the dairy.
                child_request.addProperty("Unique_Key", "" + System.currentTimeMillis());
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);
                child_request_envelop.dotNet = true;

                HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                child_request_transport.call(utils.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_property = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_property.toString();
                if (childInserResponce != null) {
                    JSONArray ary = new JSONArray(childInserResponce);
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");

                    //updating Parent Table with server reference key
                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);
                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);
                    DAIRY_SERVER_REFERENCE_KEY = response;

                    //updating Child Table
                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY, child_pk);

                    sql.update(
                            db.DAIRY_ELEMENT_TABLE_NAME,
                            cv_child,
                            db.DAIRY_ELEMENT_ID + "=" + childInsert,
                            null);


                }
            } catch (IOException e) {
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
            pd.dismiss();
        }
    }
}
