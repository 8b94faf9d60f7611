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
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;
import org.xmlpull.v1.XmlPullParserException;

public class DairyDetail extends BaseActivity implements View.OnClickListener {

    private String crop;
    private EditText  doa;

    private DBHelper db;
    private SQLiteDatabase sql;
    private SharedPreferences sp;
    private Context context;
    private String str_name, str_acres,
            str_dos,str_chemical_company="",str_chemical_name="";
    private ProgressDialog pd;
    private Utils utils;
    private TextView name;
    private String str_sub_chemical="";
    private String DAIRY_ID="0";
    private String DAIRY_SERVER_REFERENCE_KEY="0";
    private long childInsert=0;

    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");
    private String response;


    /**
     * Background task that backs up one dairy element. With a server reference key it posts only
     * the element under that key; otherwise it first creates the parent dairy on the server and
     * then posts the element under the returned id.
     */
    private class ParentTableEntry extends AsyncTask<Void, Void, String> {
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
            // The dialog is not cancelable, so the user is held on this screen until onPostExecute
            // dismisses it. The checked exceptions are caught in doInBackground, so those failures
            // still reach the dismiss.
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("Backup Dairy.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // DAIRY_SERVER_REFERENCE_KEY starts as "0", and that value also takes this branch.
            if(DAIRY_SERVER_REFERENCE_KEY != null) {
                inSertInChild(DAIRY_SERVER_REFERENCE_KEY);
            }
                else {
                currentTime = System.currentTimeMillis();
                SoapObject request = new SoapObject(utils.NAME_SPACE, "Insert_Dairy");
                request.addProperty("DAIRY_USER_ID", sp.getString("User_ID", ""));
                request.addProperty("DAIRY_FARMER", str_name);
                request.addProperty("DAIRY_CROP", crop);
                request.addProperty("DAIRY_LAND", str_acres);
                Date date1 = null;
                try {
                    // The sowing date is converted from the local input pattern to the server
                    // pattern before it is sent.
                    date1 = originalFormat.parse(str_dos);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = targetFormat.format(date1);
                request.addProperty("DAIRY_DATE_OF_SOWING", formattedDate);
                request.addProperty("DAIRY_CREATED_DATE", utils.getCurrentDateServerFormat());
                request.addProperty("DAIRY_EXPECTED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_EARNED_PROFIT", "");
                request.addProperty("DAIRY_CROP_YIELD_PERIOD", "");
                request.addProperty("DAIRY_NOTE", "");
                request.addProperty("DAIRY_CLOSED", "");
                // The creation time in milliseconds is sent as this request's unique key.
                request.addProperty("UniqueKey", "" + currentTime);
                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                // ksoap2 encodes the request in the form that .NET SOAP services expect.
                envelop.dotNet = true;
                response = null;
                HttpTransportSE transport = new HttpTransportSE(utils.URL);
                try {
                    transport.call(utils.SOAP_ACTION + "Insert_Dairy", envelop);
                    SoapObject result = (SoapObject) envelop.bodyIn;
                    Object arrayAttendance = result.getProperty("Insert_DairyResult");
                    response = arrayAttendance.toString();
                    // Only a reply other than "true" is taken as the new parent id. A "true" reply
                    // leaves the element unsent and the local rows unchanged.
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
         * Posts one element under the given parent id. The parameter hides the outer response
         * field, so the local parent row gets the id passed in. On any caught failure both local
         * rows stay as they were.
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
                Date date1 = null;
                try {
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
                // The key is the send time, not the time the task was created.
                child_request.addProperty("Unique_Key", String.valueOf(System.currentTimeMillis()));
                SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                child_request_envelop.setOutputSoapObject(child_request);
                child_request_envelop.dotNet = true;
                HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                child_request_transport.call(utils.SOAP_ACTION + "Insert_DAIRY_ELEMENT", child_request_envelop);
                SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                Object child_request_arrayAttendance = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                String childInserResponce = child_request_arrayAttendance.toString();

                if (childInserResponce.toString() != null) {
                    // The reply must be a JSON array whose first object carries Unique_Key. An
                    // empty or non-array reply throws JSONException, and nothing is written
                    // locally.
                    JSONArray ary = new JSONArray(childInserResponce.toString());
                    String child_pk = ary.getJSONObject(0).getString("Unique_Key");
                    // Store the server keys locally and mark the element as synced
                    ContentValues cv = new ContentValues();
                    // The parent row keeps the server id, so later runs take the first branch and
                    // skip re-creating the parent.
                    cv.put(db.DAIRY_SERVER_REFERENCE_KEY, response);
                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);
                    ContentValues cv_child = new ContentValues();
                    cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                    cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                    cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY, child_pk);
                    // The element row matched by childInsert is marked synced and gets its own
                    // server key.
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
            // pd is the shared field set in onPreExecute, so a second task started before this one
            // ends would replace the dialog that this line dismisses.
            pd.dismiss();

        }
    }

    /**
     * Keeps the selected company name in str_chemical_company, where the task reads it later. The
     * item is cast to GROUP, so the adapter must hold GROUP items.
     */
    private class ChemicalCompany implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            GROUP grp= (GROUP)parent.getSelectedItem();
            str_chemical_company=grp.name;

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }


    /**
     * Keeps the selected sub-chemical name in str_sub_chemical.
     */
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

    private class ChemicalName implements AdapterView.OnItemSelectedListener
    {
        Spinner sub_chemical;
        boolean isFertilizer=false;

        /**
         * sub_chemical is set only when the type matches utils.Fertilizer, compared ignoring case.
         * For other types it stays null.
         */
        public ChemicalName(String chemicalType, Spinner chemical_company) {
            if(chemicalType.equalsIgnoreCase(utils.Fertilizer))
            {
                isFertilizer=true;
                sub_chemical=chemical_company;
            }
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            GROUP grp= (GROUP)parent.getSelectedItem();
            // Overwrites the shared chemical name on every selection, so the last selection wins.
            str_chemical_name=grp.name;
            if(isFertilizer)
            {

            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }


}
