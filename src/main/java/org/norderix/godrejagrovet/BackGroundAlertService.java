/*
 * Sends diary rows and their element rows, stored in the local SQLite database, to a SOAP server
 * whenever the service is started and the network is reachable. onStartCommand runs three scans.
 * Rows with pending closing fields become CompleteFeedBack tasks that call Update_Dairy. Rows with
 * no server key become AsyncStartBackPush tasks that call Insert_Dairy. Unsent element rows are
 * grouped under their parent and become AsyncTaskSynced tasks. The insert and element tasks both
 * end in inSertInChild, which sends each pending child with its parent's server key and writes the
 * returned keys back. Every task shares the service's database handle, helper and date formats,
 * and each is started with execute(), so they run one after another.
 */
package org.norderix.godrejagrovet;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.Dairy;
import model.ReferencePrimary;

import org.json.JSONArray;
import org.json.JSONException;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import utils.Utils;

public class BackGroundAlertService extends Service
{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is returned.
        return null;
    }
    /**
     * Holds the reply of the latest Insert_Dairy call; it is shared by every AsyncStartBackPush
     * task.
     */
    private String response=null;
    private SQLiteDatabase sql;
    private Utils utils;
    private SharedPreferences sp;
    private DBHelper db;
    private static final String TAG = "BackGroundAlertService";
    /**
     * Stored dates are parsed with originalFormat and sent with targetFormat; both instances are
     * shared by all tasks.
     */
    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The helper, database and preferences are rebuilt on each start command, so the fields
        // always point at the objects from the latest start.
        Context context=getApplicationContext();
        this.db=new DBHelper(context);
        this.sql = this.db.getWritableDatabase();
        this.sp= PreferenceManager.getDefaultSharedPreferences(context);
        this.utils=new Utils(context);
            // Offline, nothing is queued; pending rows stay marked and are picked up by a later
            // start.
            if (this.utils.isNetworkAvailable())
            {
                // Selects rows that already have a server key but whose crop yield period flag is
                // still 'false', which here marks closing fields that have not been sent.
                String QueryUpdateString = "SELECT * FROM " + this.db.DAIRY_TABLE_NAME + " WHERE (" + this.db.DAIRY_CROP_YIELD_PERIOD + " = 'false' AND " + this.db.DAIRY_SERVER_SYNC + " = 'true' AND " + this.db.DAIRY_SERVER_REFERENCE_KEY + " <> '0')";
                Cursor cursorUpdate = this.sql.rawQuery(QueryUpdateString, null);
                if (cursorUpdate.moveToFirst())
                {
                    do
                    {
                        // Columns 7, 8, 9, 12 and 13 feed expected profit, earned profit, expense,
                        // note and closed; the crop yield period goes as "", and column 13 is
                        // passed as DAIRY_ID, which CompleteFeedBack then matches against the
                        // server key column.
                        new CompleteFeedBack(cursorUpdate.getString(7), cursorUpdate.getString(8), cursorUpdate.getString(9), "", cursorUpdate.getString(11), cursorUpdate.getString(12), cursorUpdate.getString(13)).execute();
                    }
                    while (cursorUpdate.moveToNext());
                }
                // Rows that were never inserted on the server, recognised by a server key of '0'.
                String QueryString = "SELECT * FROM " + this.db.DAIRY_TABLE_NAME + " WHERE (" + this.db.DAIRY_SERVER_REFERENCE_KEY + " = '0' AND " + this.db.DAIRY_SERVER_SYNC + " = 'true' )";
                Cursor cursor = this.sql.rawQuery(QueryString, null);
                ArrayList<Dairy> dairy = new ArrayList<Dairy>();
                if (cursor.moveToFirst())
                {
                    do
                    {
                        // The Dairy is built from columns 0 to 13 in table order; the first cursor
                        // is read to its end before any insert task starts.
                        Dairy dairyModel = new Dairy(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13));
                        dairy.add(dairyModel);
                    }
                    while (cursor.moveToNext());
                    for (Dairy each_dairy : dairy) {
                        // FLAG is always true here. The insert branch still runs only if the
                        // row has no server key when the task runs, since tasks run one after
                        // another and one queued by an earlier start may have stored it.
                        new AsyncStartBackPush(each_dairy, QueryString, true).execute();
                    }
                }
                // Element rows still waiting for their parent's key: parent key '0', not yet
                // synced, and server sync '1' (this table uses '1' where the diary table uses
                // 'true').
                ArrayList<ReferencePrimary> syncdairy = new ArrayList<ReferencePrimary>();
                String QuerySyncString = "SELECT * FROM " + this.db.DAIRY_ELEMENT_TABLE_NAME + " WHERE (" + this.db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY + " = '0' AND " + this.db.DAIRY_ELEMENT_SYNC_KEY + " = 'false' AND " + this.db.DAIRY_ELEMENT_SERVER_SYNC + " = '1' )";
                Cursor cursorSync = this.sql.rawQuery(QuerySyncString, null);
                if (cursorSync.moveToFirst())
                {
                    do
                    {
                        // Column 1 of the element row is its parent's local id; the parent row is
                        // looked up to read its server key from column 13.
                        String QueryParentString = "SELECT * FROM " + this.db.DAIRY_TABLE_NAME + " WHERE " + this.db.DAIRY_ID + " = '" + cursorSync.getString(1) + "'";
                        Cursor querysync = this.sql.rawQuery(QueryParentString, null);
                        // An element whose parent row is missing is skipped. A parent with several
                        // pending elements is added once per element, but each later task
                        // re-queries inSertInChild's selection and finds only children still
                        // unsent.
                        if ((querysync.moveToFirst()))
                            syncdairy.add(new ReferencePrimary(querysync.getString(13), cursorSync.getString(1)));
                    }
                    while (cursorSync.moveToNext());
                    for (ReferencePrimary referenceprimary : syncdairy)
                        new AsyncTaskSynced(referenceprimary).execute();
                }
            }
         // BackGroundServiceStarter's repeating alarm delivers a new start command every 30
         // seconds, so all three scans are re-run each time.
         return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Inserts one diary row on the server, stores the returned key and then sends the row's
     * children under that key.
     */
    private class AsyncStartBackPush extends AsyncTask<Void, Void, Void>
    {

        Dairy dairy;
        String QueryString;
        boolean FLAG;
        public AsyncStartBackPush(Dairy dairy,String QueryString,boolean FLAG)
        {
            this.dairy=dairy;
            this.QueryString=QueryString;
            this.FLAG=FLAG;
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
                // The count is re-checked at run time, so the branch is taken only while the local
                // row still has server key '0'.
                if(FLAG && DatabaseUtils.longForQuery(sql, "SELECT COUNT(*) FROM " + db.DAIRY_TABLE_NAME + " WHERE " + db.DAIRY_ID + " = ? AND " + db.DAIRY_SERVER_REFERENCE_KEY + " = '0'", new String[]{dairy.DAIRY_ID}) > 0)
                {
                    // The current time in milliseconds is sent as the UniqueKey of the insert.
                    long currentTime=System.currentTimeMillis();
                    SoapObject request = new SoapObject(utils.NAME_SPACE, "Insert_Dairy");
                    request.addProperty("DAIRY_USER_ID",""+dairy.DAIRY_USER_ID);
                    request.addProperty("DAIRY_FARMER",dairy.DAIRY_FARMER);
                    request.addProperty("DAIRY_CROP",  dairy.DAIRY_CROP);
                    request.addProperty("DAIRY_LAND",  dairy.DAIRY_LAND);
                    Date sowingDate = null;
                    Date createdDate = null;
                    try
                    {
                        // The created date is stored with a time part after a space; only the text
                        // before the first space is parsed.
                        createdDate = originalFormat.parse(dairy.DAIRY_CREATED_DATE.split(" ")[0]);
                        // Both parses share one try block, so if the created date fails, the
                        // sowing date is not parsed either and both are sent as stored.
                        sowingDate = originalFormat.parse(dairy.DAIRY_DATE_OF_SOWING);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A date that cannot be parsed is sent as stored.
                    String formattedDate = sowingDate == null ? dairy.DAIRY_DATE_OF_SOWING : targetFormat.format(sowingDate);
                    request.addProperty("DAIRY_DATE_OF_SOWING",  formattedDate );

                    request.addProperty("DAIRY_CREATED_DATE",  createdDate == null ? dairy.DAIRY_CREATED_DATE : targetFormat.format(createdDate));
                    // SetString turns null or blank values into "" so that no optional field is
                    // sent as null.
                    request.addProperty("DAIRY_EXPECTED_PROFIT",  SetString(dairy.DAIRY_EXPECTED_PROFIT));
                    request.addProperty("DAIRY_EARNED_PROFIT",  SetString(dairy.DAIRY_EARNED_PROFIT));
                    request.addProperty("DAIRY_EXPENSE_BEARED",  SetString(dairy.DAIRY_EXPENSE_BEARED));
                    request.addProperty("DAIRY_CROP_YIELD_PERIOD",  SetString(dairy.DAIRY_CROP_YIELD_PERIOD));
                    request.addProperty("DAIRY_NOTE",  SetString(dairy.DAIRY_NOTE));
                    request.addProperty("DAIRY_CLOSED",  SetString(dairy.DAIRY_CLOSED));
                    request.addProperty("UniqueKey", currentTime + "");
                    SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelop.setOutputSoapObject(request);
                    // dotNet makes ksoap2 encode the request in the style expected by .NET SOAP
                    // services.
                    envelop.dotNet = true;
                    // Cleared before the call, so a failed call leaves it null.
                    response = null;
                    HttpTransportSE transport = new HttpTransportSE(utils.URL);
                    try
                    {
                        transport.call(utils.SOAP_ACTION+"Insert_Dairy", envelop);
                        SoapObject result=(SoapObject)envelop.bodyIn;
                        Object result_property = result.getProperty("Insert_DairyResult");
                        response = result_property.toString();
                        if (response != null)
                        {
                            // A reply of "true" is not treated as a key. Any other reply is stored
                            // as DAIRY_SERVER_REFERENCE_KEY and becomes the parent id for the
                            // children. The insert carried the closing fields too, so no
                            // Update_Dairy is left pending.
                            if (!response.equalsIgnoreCase("true"))
                            {
                                ContentValues cv = new ContentValues();
                                cv.put(db.DAIRY_SERVER_REFERENCE_KEY,response);
                                // The crop yield period is set to 'true' together with the key, so
                                // the update scan does not pick this row up next time.
                                cv.put(db.DAIRY_CROP_YIELD_PERIOD, "true");
                                sql.update(db.DAIRY_TABLE_NAME,cv,db.DAIRY_ID + " = '" + dairy.DAIRY_ID + "'",null);
                                // Runs on this task's background thread right after the key is
                                // stored, so the children carry the new server key as their parent
                                // id.
                                inSertInChild(response, dairy.DAIRY_ID);
                            }
                        }
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    catch (XmlPullParserException e)
                    {
                        e.printStackTrace();
                    }
                }else
                {
                    // Reached when the row already has a server key; its children are sent with
                    // the key held in the Dairy object.
                    inSertInChild(dairy.DAIRY_SERVER_REFERENCE_KEY, dairy.DAIRY_ID);
                }

            return null;
        }
    }

    /**
     * Resends the pending children of one parent, using the server key and local id collected in
     * onStartCommand.
     */
    private class AsyncTaskSynced extends AsyncTask<Void, Void, Void>
    {
        ReferencePrimary rp;
        public AsyncTaskSynced(ReferencePrimary referenceprimary)
        {
            this.rp=referenceprimary;
        }
        @Override
        protected Void doInBackground(Void... Id) {
            inSertInChild(rp.reference,rp.Pk);
            return null;
        }
    }
    /**
     * Sends the closing fields of one diary row through Update_Dairy and, on a "true" reply, marks
     * the row as done.
     */
    private class CompleteFeedBack extends AsyncTask<Void, String, Object>
    {
        String DAIRY_EXPECTED_PROFIT;
        String DAIRY_EARNED_PROFIT;
        String DAIRY_EXPENSE_BEARED;
        String DAIRY_CROP_YIELD_PERIOD;
        String DAIRY_NOTE;
        String DAIRY_CLOSED;
        String DAIRY_ID;
        long currentTime;

        @Override
        protected Object doInBackground(Void... voids) {
            try {
                this.currentTime = System.currentTimeMillis();
                SoapObject request = new SoapObject(utils.NAME_SPACE, "Update_Dairy");
                request.addProperty("DAIRY_EXPECTED_PROFIT", DAIRY_EXPECTED_PROFIT);
                request.addProperty("DAIRY_EARNED_PROFIT", DAIRY_EARNED_PROFIT);
                request.addProperty("DAIRY_EXPENSE_BEARED", DAIRY_EXPENSE_BEARED);
                request.addProperty("DAIRY_CROP_YIELD_PERIOD", DAIRY_CROP_YIELD_PERIOD);
                request.addProperty("DAIRY_NOTE", DAIRY_NOTE);
                // DAIRY_CLOSED is left out of the request when it is empty; a null value throws
                // there and falls into the catch below.
                if (DAIRY_CLOSED.length() > 0)
                {
                    Date date = null;
                    try {
                        date = originalFormat.parse(DAIRY_CLOSED);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String formattedDate = date == null ? DAIRY_CLOSED : targetFormat.format(date);
                    request.addProperty("DAIRY_CLOSED", formattedDate);
                }
                request.addProperty("DAIRY_ID", DAIRY_ID);
                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                envelop.dotNet = true;
                // This endpoint is the base URL with the method name appended, while the insert
                // calls post to the base URL itself.
                HttpTransportSE transport = new HttpTransportSE(utils.URL+"Update_Dairy");
                transport.call(utils.SOAP_ACTION + "Update_Dairy", envelop);
                SoapObject result = (SoapObject) envelop.bodyIn;
                Object result_property = result.getProperty("Update_DairyResult");
                return result_property.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(o!=null)
            {
                if(o.toString().equalsIgnoreCase("true"))
                {
                    ContentValues cv = new ContentValues();
                    cv.put(db.DAIRY_CROP_YIELD_PERIOD, "true");
                    // The row is matched on DAIRY_SERVER_REFERENCE_KEY because the value held in
                    // DAIRY_ID came from column 13 of the update scan.
                    sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_SERVER_REFERENCE_KEY + " = ?", new String[]{DAIRY_ID});
                }
            }
        }

        public CompleteFeedBack(String DAIRY_EXPECTED_PROFIT, String DAIRY_EARNED_PROFIT, String DAIRY_EXPENSE_BEARED,
                                String DAIRY_CROP_YIELD_PERIOD, String DAIRY_NOTE, String DAIRY_CLOSED, String DAIRY_ID) {
            this.DAIRY_EXPECTED_PROFIT = DAIRY_EXPECTED_PROFIT;
            this.DAIRY_EARNED_PROFIT = DAIRY_EARNED_PROFIT;
            this.DAIRY_EXPENSE_BEARED = DAIRY_EXPENSE_BEARED;
            this.DAIRY_CROP_YIELD_PERIOD = DAIRY_CROP_YIELD_PERIOD;
            this.DAIRY_NOTE = DAIRY_NOTE;
            this.DAIRY_CLOSED = DAIRY_CLOSED;
            this.DAIRY_ID = DAIRY_ID;

        }
    }
    /**
     * Returns the value untouched when it has any non-space character, else "": "  " gives "",
     * while " 12" stays " 12".
     */
    private String SetString(String string)
    {
        if (string != null)
        {
            if (string.trim().length() > 0)
            {
                return string;
            }
        }
        return "";
    }
    /**
     * Sends every unsynced child of the local parent pk, passing response, the parent's server
     * key, as each child's parent id, and records the results.
     */
    private void inSertInChild(String response,String pk)
    {
        try
        {
            // A key of "0" means the parent is not on the server yet, so no child is sent.
            if (!response.equalsIgnoreCase("0"))
            {
                // Only children of this parent that still lack a parent key and are unsynced are
                // selected, so rows finished by an earlier call are not sent twice.
                String QueryStringChild = "SELECT * FROM " + this.db.DAIRY_ELEMENT_TABLE_NAME + " WHERE (" + this.db.DAIRY_ELEMENT_PARENT_ID + " ='" + pk + "' AND " + this.db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY + " = '0' AND " + this.db.DAIRY_ELEMENT_SYNC_KEY + " ='false')";
                Cursor cursorChild = this.sql.rawQuery(QueryStringChild, null);
                if (cursorChild.moveToFirst())
                {
                    do
                    {
                        SoapObject child_request;
                        // Column 15 holds the child's server key: "0" means an insert with a new
                        // millisecond key, while any other value is an update that reuses the
                        // stored key.
                        if(cursorChild.getString(15).equalsIgnoreCase("0"))
                        {
                            child_request = new SoapObject(utils.NAME_SPACE, "Insert_DAIRY_ELEMENT");
                            child_request.addProperty("Unique_Key", String.valueOf(System.currentTimeMillis()));
                        }
                        else
                        {
                            child_request = new SoapObject(utils.NAME_SPACE, "Update_Dairy_Element");
                            child_request.addProperty("Unique_Key", cursorChild.getString(15));
                        }
                        // The server key of the parent is sent, not the local parent id.
                        child_request.addProperty("DAIRY_ELEMENT_PARENT_ID", response);
                        child_request.addProperty("DAIRY_ELEMENT_INPUT_NAME", cursorChild.getString(2));
                        child_request.addProperty("DAIRY_ELEMENT_INPUT_TYPE", cursorChild.getString(3));
                        child_request.addProperty("DAIRY_ELEMENT_DOSE_PER_ACRE",cursorChild.getString(4));
                        child_request.addProperty("DAIRY_ELEMENT_TOTAL_QUANTITY",cursorChild.getString(5));
                        child_request.addProperty("DAIRY_ELEMENT_RATE",cursorChild.getString(6));
                        child_request.addProperty("DAIRY_ELEMENT_EXPENSE",cursorChild.getString(7));
                        Date date= null;
                        try {
                            // Column 8 holds the application date; it is sent as stored if it
                            // cannot be parsed.
                            date = originalFormat.parse(cursorChild.getString(8));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String formattedDate = date == null ? cursorChild.getString(8) : targetFormat.format(date);

                        child_request.addProperty("DAIRY_ELEMENT_DATE_OF_APPLICATION", formattedDate);
                        child_request.addProperty("DAIRY_ELEMENT_APPLIED_IN_AREA", cursorChild.getString(9));
                        child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_NAME", cursorChild.getString(10));
                        child_request.addProperty("DAIRY_ELEMENT_CHEMICAL_COMPANY", cursorChild.getString(11));
                        child_request.addProperty("DAIRY_ELEMENT_USER_ID",cursorChild.getString(12));
                        SoapSerializationEnvelope child_request_envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                        child_request_envelop.setOutputSoapObject(child_request);
                        child_request_envelop.dotNet = true;
                        HttpTransportSE child_request_transport = new HttpTransportSE(utils.URL);
                        // The same column-15 test picks the SOAP action here and the result
                        // property name below, so a row always gets the call and result of the
                        // same kind.
                        if(cursorChild.getString(15).equalsIgnoreCase("0"))
                        {
                            child_request_transport.call(utils.SOAP_ACTION+"Insert_DAIRY_ELEMENT", child_request_envelop);
                        }
                        else
                        {
                            child_request_transport.call(utils.SOAP_ACTION+"Update_Dairy_Element", child_request_envelop);
                        }

                        SoapObject child_request_result = (SoapObject) child_request_envelop.bodyIn;
                        Object child_request_property;
                        if(cursorChild.getString(15).equalsIgnoreCase("0"))
                        {
                            child_request_property = child_request_result.getProperty("Insert_DAIRY_ELEMENTResult");
                        }
                        else
                        {
                            child_request_property = child_request_result.getProperty("Update_Dairy_ElementResult");
                        }
                        String childInserResponce = child_request_property.toString();
                        if(cursorChild.getString(15).equalsIgnoreCase("0")) {
                            if (childInserResponce != null)
                            {
                                // The insert reply is a JSON array; the Unique_Key of its first
                                // object becomes the child's server key.
                                JSONArray ary = new JSONArray(childInserResponce);
                                String child_pk = ary.getJSONObject(0).getString("Unique_Key");
                                ContentValues cv_child = new ContentValues();
                                cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY, response);
                                cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                                cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY, child_pk);
                                // Setting the parent key and sync flag takes the child out of both
                                // this method's query and the third scan in onStartCommand.
                                sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID+ "=" + cursorChild.getString(0), null);
                            }
                        }
                        else
                        {
                            // An update counts as done only on a "true" reply; otherwise the child
                            // stays pending and is retried later.
                            if(childInserResponce.equalsIgnoreCase("true"))
                            {
                                ContentValues cv_child = new ContentValues();
                                cv_child.put(db.DAIRY_ELEMENT_PARENT_TABLE_SERVER_REFERENCE_KEY,response);
                                cv_child.put(db.DAIRY_ELEMENT_SYNC_KEY, "true");
                                cv_child.put(db.DAIRY_ELEMENT_SERVER_REFERENCE_KEY, cursorChild.getString(15));
                                sql.update(db.DAIRY_ELEMENT_TABLE_NAME, cv_child, db.DAIRY_ELEMENT_ID+ "=" + cursorChild.getString(0), null);
                            }
                        }
                    }
                    while (cursorChild.moveToNext());
                }
            }

        }
        catch (IOException e)
        {
            // An exception ends the loop, so the remaining children of this parent stay pending
            // for a later start.
            e.printStackTrace();
        }
        catch (XmlPullParserException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
