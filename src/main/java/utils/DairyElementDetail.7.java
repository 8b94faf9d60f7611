package utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.Brand;
import model.DairyElement;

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
 * Detail screen for one dairy record. It builds HTML summaries of its PGR and other-expense
 * elements and pushes element edits to the SOAP service, marking local rows as synced when the
 * server accepts them.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener{
    private String DAIRY_ID = "0";
    private String allherbInvestment = "";
    private ProgressDialog pd;
    private String response;
    private String formMessage = "";
    private String allPGRInvestment = "";
    private String allOthersInvestment = "";
    private Context context;
    private SQLiteDatabase sql;
    private DBHelper db;
    private SharedPreferences sp;
    private String DAIRY_SERVER_REFERENCE_KEY;
    /*TEXT ELEMENT*/
    private TextView
            cultivated_pgr, cultivated_other_expense;
    private TextView name;
    private EditText doa;
    private ImageView img_crop, img_invest, img_marketed, img_report;
    private LinearLayout linear_farm, linear_investment, linear_market;
    private String str_chemical_company="";

    ArrayList<DairyElement> pgr_dairy_element = new ArrayList<>();
    ArrayList<DairyElement> other_dairy_element = new ArrayList<>();
    private int cur=0;
    /* DATE PICKER DATA*/
    private int year;
    private int month;
    private int day;
    /**
     * Switches to the farm tab only when validation() passes. Otherwise formMessage, which lists
     * the missing fields, is shown in a dialog and the current tab stays.
     */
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
            utils_3.showKYCTextDialog(" PLEASE ENTER BELOW FIELD ", formMessage, " LET'S DO IT ");
        }
    }
    /**
     * Dismisses any progress dialog left open by a running task so it does not outlive the visible
     * activity. Exceptions are only logged so that stopping always completes.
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
     * Running totals of rounded element rates. Each setAllRecord method resets its own total to
     * zero before summing.
     */
    int PGRCost = 0;
    int OtherCost = 0;

    /**
     * Rebuilds the PGR HTML summary, PGRCost and allRecordBrand from pgr_dairy_element.
     * allRecordBrand is shared with setAllRecordOtherExpense and each method clears it, so it
     * holds only the list processed last.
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
                // An empty rate adds nothing. A rate is rounded half up before summing, so "12.5"
                // adds 13 and "12.4" adds 12.
                if (dairyElement.DAIRY_ELEMENT_RATE.length() > 0) {
                    // A non-numeric rate throws here, which skips the Brand for that element too.
                    // A non-numeric ID fails only at the Brand step, after the cost has already
                    // been counted.
                    PGRCost = PGRCost + ((int) Math.round(Double.parseDouble(dairyElement.DAIRY_ELEMENT_RATE)));
                }
                Brand brand = new Brand(dairyElement.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairyElement.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // With an empty list the view is not touched and keeps whatever text it showed before.
        if (pgr_dairy_element.size() > 0) {
            allherbInvestment = allherbInvestment ;
            cultivated_pgr.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }
    }
    /* MISCELLANEOUS EXPENSES SET RECORD   */
    private void setAllRecordOtherExpense() {
        OtherCost = 0;
        allOthersInvestment = "";
        // Clearing here drops any Brands added by setAllRecordPGR.
        allRecordBrand.clear();
        for (DairyElement dairyElement : other_dairy_element) {
            // This list reuses element fields under other labels: CHEMICAL_NAME is shown as
            // expense per day, DOSE_PER_ACRE as days and RATE as total cost.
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
            allherbInvestment = allherbInvestment ;
            cultivated_other_expense.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }
    }
    /**
     * Local element row ID that both sync tasks use in their update WHERE clause.
     */
    private long childInsert=0;
    /**
     * DOA strings are parsed with this pattern and resent through targetFormat in year-first
     * order.
     */
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy",
            Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");
    private ArrayList<Brand> allRecordBrand = new ArrayList<>();
    private Utils utils_3;


    @Override
    protected Dialog onCreateDialog(int id) {
        // ID 888 opens the date-of-application picker, seeded from year, month and day. cur
        // records which picker was opened last. Any other ID gets no dialog.
        switch (id) {
            // date of application picker
            case 888:
                cur=888;
                return new DatePickerDialog(this, datePickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Sends one edited element to Update_Dairy_Element on a background thread. The constructor
     * copies all values so that later edits on screen do not change what is sent.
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
            // The dialog cannot be cancelled, which blocks input while the update runs. It is
            // closed in onPostExecute, or in onStop if the activity stops first.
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
                SoapObject child_request = new SoapObject(utils_3.NAME_SPACE, "Update_Dairy_Element");
                // The parent is identified by the server-side key held in response, not by the
                // local DAIRY_ID.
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
                String formattedDate = targetFormat.format(date);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                // Sends an empty user ID if none is stored.
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                // An update reuses the caller's key and stores that same key locally.
                // inSertInChild instead sends a key taken from the current time and stores the key
                // the server returns.
                child_request.addProperty("Unique_Key",str_uniqueKey);

                // Create soap envelope
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);

                // Output is dotNet based
                child_request_envelop.dotNet = true;

                // Create HTTP transport and make request
                HttpTransportSE child_request_transport = new HttpTransportSE(utils_3.URL);
                child_request_transport.call(utils_3.SOAP_ACTION + "Update_Dairy_Element", child_request_envelop);
                // Retrieve data
                Object child_request_arrayAttendance = ((SoapObject) child_request_envelop.bodyIn).getProperty("Update_Dairy_ElementResult");
                String childInserResponce = child_request_arrayAttendance.toString();
                // Only a case-insensitive "true" marks the row as synced. Any other reply leaves
                // the local row unchanged.
                if(childInserResponce.toString().equalsIgnoreCase("true")){
                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY,str_uniqueKey);
                    sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID + "=" + childInsert, null);
                }
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // The result is always null. onPostExecute only uses the call to close the dialog.
            return null;
        }

        /**
         * Inserts a new element under the given server parent. The reply must be a JSON array
         * whose first object has Unique_Key. An empty or non-JSON reply throws JSONException,
         * which is caught, and then neither local table is updated.
         */
        private void inSertInChild(String response) {
            try {
                SoapObject child_request = new SoapObject(utils_3.NAME_SPACE, "Insert_DAIRY_ELEMENT");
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
                String formattedDate = targetFormat.format(date);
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
                HttpTransportSE child_request_transport = new HttpTransportSE(utils_3.URL);
                child_request_transport.call(utils_3.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                // Retrieve data
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_arrayAttendance = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_arrayAttendance.toString();
                if (childInserResponce.toString() != null) {
                    // Both local updates run only after the reply parses, so a failed parse leaves
                    // parent and child unlinked.
                    JSONArray ary = new JSONArray(childInserResponce.toString());
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");

                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);

                    // Links the local parent row to its server key first, then marks the child
                    // synced with the server's key.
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

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after doInBackground, whether or not the server call
            // succeeded.
            pd.dismiss();
        }

    }
}
