package utils;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import model.GROUP;

import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Activity for one dairy record and its elements. ParentTableEntry pushes an element to the SOAP
 * service and then marks the matching local rows as synced.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {

    private SQLiteDatabase sql;
    private DBHelper db;
    private SharedPreferences sp;
    /**
     * Local id of the parent dairy row. It is concatenated into the WHERE clause that stores the
     * server key on that row.
     */
    private String DAIRY_ID = "0";
    /**
     * Local row id of the element being synced. Only the row with this id gets the server keys and
     * sync flag.
     */
    private long childInsert = 0L;

    private Context context;
    private TextView name;
    private ProgressDialog pd;
    private String str_name, crop, str_acres, str_dos, response;
    private EditText doa;
    private Utils utils_3;
    private String str_chemical_company = "", str_chemical_name = "",
            str_sub_chemical = "";
    /**
     * Server id of the parent dairy. While it is null, the parent is created on the server before
     * its first element is sent.
     */
    private String DAIRY_SERVER_REFERENCE_KEY ;

    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy",
            Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");


    /**
     * Keeps the picked company name for the next entry. The spinner's items must be GROUP objects,
     * or the cast fails.
     */
    private class ChemicalCompany implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int i, long l) {
            GROUP grp = (GROUP) adapterView.getSelectedItem();
            str_chemical_company = grp.name;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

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
     * utils_3 must already be set when this is constructed, because the constructor reads it.
     */
    private class ChemicalName implements AdapterView.OnItemSelectedListener {
        boolean isFertilizer = false;
        Spinner sub_chemical;

        public ChemicalName(String str_type, Spinner str_sub_chemical) {
            // sub_chemical is kept only for the Fertilizer type and stays null for every other
            // type.
            if (str_type.equalsIgnoreCase(utils_3.Fertilizer)) {
                isFertilizer = true;
                sub_chemical = str_sub_chemical;
            }

        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int i, long l) {
            GROUP grp = (GROUP) adapterView.getSelectedItem();
            str_chemical_name = grp.name;
            if (isFertilizer) {
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


    /**
     * Holds one element's values, captured at construction so later UI edits don't change what is
     * sent. The blocking dialog is shown before the work starts and dismissed after it.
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
            // context must be a live activity context, since the dialog is shown from it.
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("Backup Dairy.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            // Non-cancelable, so the user can't leave the screen while the sync runs.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A parent already known to the server only needs the element call. Otherwise the
            // parent is inserted first and its returned id is used for the element.
            if (DAIRY_SERVER_REFERENCE_KEY != null) {
                // add element to existing dairy
                this.inSertInChild(DAIRY_SERVER_REFERENCE_KEY);
            } else {
                //insert new dairy
                currentTime = System.currentTimeMillis();
                SoapObject request = new SoapObject(utils_3.NAME_SPACE, "Insert_Dairy");
                request.addProperty("DAIRY_USER_ID", sp.getString("User_ID", ""));
                request.addProperty("DAIRY_FARMER", str_name);
                request.addProperty("DAIRY_CROP", crop);
                request.addProperty("DAIRY_LAND", str_acres);
                Date date1 = null;
                try {
                    date1 = originalFormat.parse(str_dos);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate1 = targetFormat.format(date1);
                request.addProperty("DAIRY_DATE_OF_SOWING", formattedDate1);
                request.addProperty("DAIRY_CREATED_DATE",
                        utils_3.getCurrentDateServerFormat());
                request.addProperty("DAIRY_EXPECTED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_CROP_YIELD_PERIOD", "");
                request.addProperty("DAIRY_NOTE", "");
                request.addProperty("DAIRY_CLOSED", "");
                // The current millisecond time serves as this parent's unique key.
                request.addProperty("UniqueKey", "" + currentTime);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                // ksoap2 flag that shapes the envelope for .NET-style services.
                envelop.dotNet = true;
                response = null;
                HttpTransportSE transport = new HttpTransportSE(utils_3.URL);
                try {
                    // The SOAP action is the shared prefix followed by the method name.
                    transport.call(utils_3.SOAP_ACTION + "Insert_Dairy", envelop);
                    SoapObject result = (SoapObject) envelop.bodyIn;
                    Object arrayAttendance = result.getProperty("Insert_DairyResult");
                    response = arrayAttendance.toString();
                    // A reply of "true" is not taken as an id, so no element is sent. Any other
                    // text is used as the parent's server id.
                    if (response != null) {
                        if (!response.toString().equalsIgnoreCase("true")) {
                            this.inSertInChild(response);
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
            // The result is always null. onPostExecute only uses completion to close the dialog.
            return null;
        }


        /**
         * Sends one element under the given parent server id. Local rows change only after the
         * server replies with a JSON array. The first object's Unique_Key becomes the element's
         * server key.
         */
        private void inSertInChild(String response) {
            try {

                //insert in child table
                SoapObject child_request = new SoapObject(utils_3.NAME_SPACE, "Insert_DAIRY_ELEMENT");
                child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", response);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", NAME);
                child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", TYPE);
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
                String formattedDate1 = targetFormat.format(date1);
                child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate1);
                child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", AREA);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", CHEMICAL_NAME);
                child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", STR_CHEMICAL_COMPANY);
                child_request.addProperty("DAIRY_ELEMENT_USER_ID", sp.getString("User_ID", ""));
                // Each element call gets its own timestamp key.
                child_request.addProperty("Unique_Key", "" + System.currentTimeMillis());
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);
                child_request_envelop.dotNet = true;

                HttpTransportSE child_request_transport = new HttpTransportSE(utils_3.URL);
                child_request_transport.call(utils_3.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_arrayAttendance = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_arrayAttendance.toString();
                if (childInserResponce.toString() != null) {
                    // An empty or non-array reply throws JSONException, which is caught, so
                    // neither local table is updated.
                    JSONArray ary = new JSONArray(childInserResponce.toString());
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");

                    //updating Parent Table with server reference key
                    ContentValues cv = new ContentValues();
                    // The parent row is also stamped here, so a dairy created in this task gets
                    // its server id recorded.
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);
                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);

                    //updating Child Table
                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    // The sync flag is written as the string "true".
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
            // Runs whether or not the upload succeeded, because the background step catches its
            // checked exceptions.
            pd.dismiss();
        }
    }
}
