/*
 * Shows a product feedback form and sends it to a SOAP web service. onCreate reads product names
 * from the local product table, pairs each with an entry of utils.resources, sorts them by trimmed
 * name and loads them into a spinner whose selection sets str_brand_name. Pressing done checks
 * that a comment was typed, copies both ratings into fields and, when a network is available,
 * starts CompleteFeedBack, which reads those fields on a background thread. Only a reply of "true"
 * stores the same feedback in the local rating table and shows a thank-you dialog; any other
 * outcome shows a retry toast.
 */
package utils;

import adaptor.CstomAdapterBrand;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Brand;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

public class Feedback extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private String TAG = Feedback.class.getSimpleName();
    private MyDatabase md;
    private Spinner spinner;
    private Button done;
    /**
     * Copied from the rating bars in onClick just before the task starts, so the background
     * request and the later local insert use the same values.
     */
    private float ratingeffectivityratingBar, ratingqualityratingBar;
    private RatingBar qualityratingBar, effectivityratingBar;
    private EditText recommendation;
    private Utils utils;
    private Context context;
    private TextView batch_header_detail;
    Typeface typefacebold, typeface;
    /**
     * formMessage is rebuilt by validate for the Incomplete dialog, str_brand_name is set by
     * onItemSelected, and str_recommendation is the trimmed comment taken by validate that is
     * later sent and stored.
     */
    private String formMessage, str_brand_name, str_recommendation;
    private SharedPreferences sp;
    /**
     * Kept as a field, not a local, because onPreExecute creates it while onPostExecute and onStop
     * both dismiss it.
     */
    private ProgressDialog pd;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        context = this;
        md = new MyDatabase(context);
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        ArrayList<Brand> uniqueCrop = new ArrayList<Brand>();
        Cursor cursor = md.SelectStarCursor(md.Product_Table);
        ArrayList<String> products = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Column index 4 of each product row is taken as the name; the query's row
                    // order decides which utils.resources entry each name is paired with below.
                    products.add(cursor.getString(4));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Each product is paired by position with an entry of utils.resources, so resources must
        // have at least as many entries as there are products.
        for (int i = 0; i < products.size(); i++) {
            Brand brand = new Brand(products.get(i).toString(), utils.resources[i]);
            uniqueCrop.add(brand);
        }

        // Sorting runs after pairing, so each name keeps its resource; trim makes " Beta" sort as
        // "Beta", and compareTo is case sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(uniqueCrop, new Comparator<Brand>() {
            @Override
            public int compare(Brand first, Brand second) {
                return first.name.trim().compareTo(second.name.trim());
            }
        });

        spinner = (Spinner) findViewById(R.id.spinner);
        qualityratingBar = (RatingBar) findViewById(R.id.qualityratingBar);
        effectivityratingBar = (RatingBar) findViewById(R.id.effectivityratingBar);
        recommendation = (EditText) findViewById(R.id.recommendation);
        done = (Button) findViewById(R.id.done);
        CstomAdapterBrand brandadaptor = new CstomAdapterBrand(context, R.layout.spinner_row, this, uniqueCrop, 0);
        spinner.setAdapter(brandadaptor);
        done.setOnClickListener(this);
        // If the product table is empty the spinner has no item, onItemSelected never runs and
        // str_brand_name stays null when the form is sent.
        spinner.setOnItemSelectedListener(this);

        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        batch_header_detail.setTypeface(typefacebold);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("PRODUCT FEEDBACK");
        setUpNavView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                // Only an empty comment (after trimming) blocks sending; ratings of zero are
                // accepted.
                if (validate()) {
                    // Ratings are read here on the UI thread because the background task must not
                    // touch views.
                    ratingeffectivityratingBar = effectivityratingBar.getRating();
                    ratingqualityratingBar = qualityratingBar.getRating();

                    if (utils.isNetworkAvailable()) {
                        // A new task object is made on each press because an AsyncTask instance
                        // can be executed only once.
                        new CompleteFeedBack().execute();
                    } else {
                        utils.setdialog(context, "No Internet Connection", "Please Connect to Internet");
                    }

                } else {
                    utils.setdialog(context, "Incomplete", formMessage);
                }
                break;
        }

    }

    private boolean validate() {
        boolean test = true;
        // Reset on every call so lines from an earlier attempt do not pile up; a blank comment
        // yields the header followed by "\nPlease Comment".
        formMessage = "Below Field are Required :";

        str_recommendation = recommendation.getText().toString().trim();
        if (str_recommendation.length() == 0) {
            formMessage = formMessage + "\nPlease Comment";
            test = false;
        }
        return test;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds Brand objects, as built in onCreate.
        Brand brand = (Brand) parent.getSelectedItem();
        str_brand_name = brand.name;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Runs the upload off the UI thread and returns the service reply as a string, or null if any
     * step throws.
     */
    private class CompleteFeedBack extends AsyncTask<Void, String, Object> {
        long currentTime;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setTitle("Please Wait..");
            pd.setMessage("User Feedback.");
            pd.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_dialog_anim));
            // Not cancelable, so the form cannot be sent again while a request is still running.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {

                currentTime = System.currentTimeMillis();
                SoapObject request = new SoapObject(utils.NAME_SPACE, "InsertFeedbackRating");
                request.addProperty("Rating_product_name", str_brand_name);
                request.addProperty("Rating_product_quality", String.valueOf(ratingqualityratingBar));
                request.addProperty("Rating_product_effectiveness", String.valueOf(ratingeffectivityratingBar));
                request.addProperty("Rating_product_recommendation", str_recommendation);
                // Sends an empty user ID when the User_ID preference has never been stored.
                request.addProperty("user_id", sp.getString("User_ID", ""));

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                // dotNet makes ksoap2 encode the request in the form an ASP.NET service expects.
                envelop.dotNet = true;
                // The endpoint and the SOAP action are both built by appending the operation name
                // to prefixes taken from Utils.
                final HttpTransportSE transport = new HttpTransportSE(utils.URL + "InsertFeedbackRating");
                transport.call(utils.SOAP_ACTION + "InsertFeedbackRating", envelop);
                // A fault reply makes this cast or lookup throw, so the catch below turns it into
                // a null result.
                Object result_property = ((SoapObject) envelop.bodyIn).getProperty("InsertFeedbackRatingResult");
                String s = result_property.toString();
                return s;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Object s) {
            super.onPostExecute(s);
            // Dismissed before branching, so the progress dialog closes on success and on failure
            // alike.
            pd.dismiss();

            // A null result covers every exception in doInBackground; any other reply such as
            // "false" is treated as a failure too.
            if (s != null && s.toString().equalsIgnoreCase("true")) {
                DBHelper db = new DBHelper(context);
                SQLiteDatabase sql = db.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put(db.RATING_PRODUCT, str_brand_name);
                cv.put(db.RATING_EFFECTIVITY, String.valueOf(ratingeffectivityratingBar));
                cv.put(db.RATING_QUALITY, String.valueOf(ratingqualityratingBar));
                cv.put(db.RATING_RECOMMENDATION, str_recommendation);
                // The local copy is written only after the server accepted it; ratings are stored
                // as strings such as "4.5".
                sql.insert(db.RATING_TABLE_NAME, null, cv);


                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.toast_msg);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                dialog.setCancelable(false);
                TextView messagetext = (TextView) dialog.findViewById(R.id.textView1);
                TextView labeltext = (TextView) dialog.findViewById(R.id.labeltext);
                labeltext.setText(str_brand_name);
                Button save = (Button) dialog.findViewById(R.id.ok);
                messagetext.setText("Thank you for valuable feedback.");
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button closes the activity as well as the dialog, returning the user
                        // to the previous screen.
                        finish();
                        dialog.dismiss();
                    }
                });
                // Called after setCancelable(false); on Android this makes the dialog cancelable
                // again, so tapping outside closes only the dialog and leaves the form open.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                Toast.makeText(context, "Error in Sending feedback, Please try again", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // pd is null until the first submit; dismissing on stop keeps a hidden screen from holding
        // an open dialog, and the catch absorbs errors from dismissing.
        try {
            if (pd != null)
                pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
