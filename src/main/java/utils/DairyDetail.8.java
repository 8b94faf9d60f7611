package utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import model.DairyElement;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;

public class DairyDetail extends BaseActivity implements View.OnClickListener
{
    private String DAIRY_ID = "0";

    private DateFormat originalFormat = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
    private DateFormat targetFormat = new SimpleDateFormat("yyyy-mm-dd");

    private Context context;
    private SQLiteDatabase sql;
    private DBHelper db;
    private Utils utils;
    private String allInvestment="";
    private String allSeedInvestment="";
    private String allfertInvestment="";
    private String allherbInvestment="";
    private String allInseInvestment="";
    private String DAIRY_SERVER_REFERENCE_KEY="0";
    private String allPGRInvestment="";
    private String allOthersInvestment="";

    ArrayList<DairyElement> inse_dairy_element= new ArrayList<>();
    ArrayList<DairyElement> herb_dairy_element= new ArrayList<>();

    int seedCost=0,fertCost=0,herbCost=0,inseCost=0,PGRCost=0,OtherCost=0;

    int cur=0;
    private void setAllRecordInsecticides(TextView report_cultivated_insecticide, ArrayList<DairyElement> inse_dairy_element)
    {
        // Both the total and the markup are reset first, so calling this again for a refreshed
        // list does not add to the earlier figures.
        inseCost=0;
        allInseInvestment="";
        for (DairyElement e : inse_dairy_element) {
            // The entries are built as HTML for Html.fromHtml, with labels in black and values in
            // a highlight colour. The leading newline is removed by the trim when the text is set.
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
                // An empty rate is skipped. A non-numeric rate is logged and left out of the
                // total, but the entry is still listed above.
                if (e.DAIRY_ELEMENT_RATE.length() > 0) {
                    // Each rate is rounded before it is added, so the total can differ from
                    // rounding the sum. For example, rates 10.4 and 10.4 give 10 + 10 = 20, not
                    // 21. Math.round returns a long, and the compound assignment narrows it back
                    // to int.
                    inseCost += Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }catch (NumberFormatException ex)
            {
                ex.printStackTrace();
            }

        }
        // The view is updated only when the activity's own list has entries, not the list passed
        // in. If that field is empty, the previous text stays in the view.
        if (this.inse_dairy_element.size() > 0) {
            allInseInvestment = allInseInvestment
            ;
            report_cultivated_insecticide.setText(Html.fromHtml("" + allInseInvestment.trim()));
        }

    }

    private void setAllRecordHerbicides(TextView report_cultivated_herbicide, ArrayList<DairyElement>  herb_dairy_element) {
        // Both the total and the markup are reset first, so repeated calls start from zero.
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
        // This checks the field list, not the argument, the same way as the insecticide method.
        if (this.herb_dairy_element.size() > 0) {
            allherbInvestment = allherbInvestment
            ;
            report_cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }


    }

    ArrayList<DairyElement> fert_dairy_element= new ArrayList<>();
    private void setAllRecordFertilizer(TextView report_cultivated_fertilizer, ArrayList<DairyElement>  fert_dairy_element)

    {
        // Both the total and the markup are reset first, so repeated calls start from zero.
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
        // This checks the field list, not the argument, the same way as the insecticide method.
        if (this.fert_dairy_element.size() > 0) {
            allfertInvestment = allfertInvestment
            ;
            report_cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }

    }





    ArrayList<DairyElement> seed_dairy_element= new ArrayList<>();
    private void setAllRecordInvestment(TextView report_cultivated_investment,ArrayList<DairyElement>  seed_dairy_element)
    {
        // The seed markup is built separately and then copied into allInvestment as the whole seed
        // section.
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
        if(this.seed_dairy_element.size()>0) {
            allSeedInvestment = allSeedInvestment;
        }
        allInvestment = allSeedInvestment;
        // Unlike the other sections, this always sets the text. An empty list clears the view.
        report_cultivated_investment.setText(Html.fromHtml(""+allInvestment.trim()));
    }

    private void setAllRecordPGR(TextView report_cultivated_herbicide, ArrayList<DairyElement>  herb_dairy_element) {
        // Both the total and the markup are reset first, so repeated calls start from zero.
        PGRCost=0;
        allPGRInvestment="";
        for (DairyElement e : herb_dairy_element) {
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
        // Here the argument's size is checked, so an empty list passed in leaves the view
        // unchanged.
        if (herb_dairy_element.size() > 0) {
            allherbInvestment = allherbInvestment
            ;
            report_cultivated_herbicide.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }


    }

    private void setAllRecordOtherExpense(TextView report_cultivated_herbicide, ArrayList<DairyElement>  herb_dairy_element) {


        // Both the total and the markup are reset first, so repeated calls start from zero.
        OtherCost=0;
        allOthersInvestment="";
        for (DairyElement e : herb_dairy_element) {
            // In this section the input-name field is shown as the expense and the chemical-name
            // field as the expense per day.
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
        if (herb_dairy_element.size() > 0) {
            allherbInvestment = allherbInvestment
            ;
            report_cultivated_herbicide.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }


    }

    /**
     * This sends the closing figures for one dairy to the Update_Dairy SOAP service off the main
     * thread. It then marks the local row on success and always finishes the activity.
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
            // The dialog cannot be cancelled, so the user cannot leave until onPostExecute
            // dismisses it.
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
                    // If parsing fails, date stays null and formatting it throws. The outer catch
                    // then ends the call with null, which is reported as a failure.
                    try {
                        date = originalFormat.parse(DAIRY_CLOSED);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String FormatedDate = targetFormat.format(date);
                    request.addProperty("DAIRY_CLOSED", FormatedDate);
                }

                // The server's own key is sent under the name DAIRY_ID. The local DAIRY_ID is used
                // only for the SQLite update after a successful call.
                request.addProperty("DAIRY_ID", DAIRY_SERVER_REFERENCE_KEY);

                SoapSerializationEnvelope envelop = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelop.setOutputSoapObject(request);
                // The dotNet flag makes ksoap2 serialize the body in the form that .NET web
                // services expect.
                envelop.dotNet = true;

                // Both the endpoint URL and the SOAP action end in the method name, so all three
                // must change together if the service is renamed.
                HttpTransportSE transport = new HttpTransportSE(utils.URL + "Update_Dairy");
                transport.call(utils.SOAP_ACTION + "Update_Dairy", envelop);
                SoapObject response = (SoapObject) envelop.bodyIn;
                // The reply is returned as its string form and compared in onPostExecute.
                Object arrayAttendance = response.getProperty("Update_DairyResult");
                return arrayAttendance.toString();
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
            // Only a response that reads "true", in any letter case, counts as success. A null
            // result from a failed call, or any other reply, shows the error toast instead.
            if (s != null&&s.toString().equalsIgnoreCase("true")) {
                ContentValues cv = new ContentValues();

                // On success this column is set to the literal "true", not to the yield period
                // sent to the server.
                cv.put(db.DAIRY_CROP_YIELD_PERIOD, "true");

                // The row is matched on the local DAIRY_ID, not the server key sent in the
                // request. The id is joined straight into the where clause, so it must stay a
                // plain number.
                sql.update(db.DAIRY_TABLE_NAME, cv, db.DAIRY_ID + "=" + DAIRY_ID, null);

            }else{
                Toast.makeText(context, "Error in Communicate to Server", Toast.LENGTH_LONG).show();
            }
            // The activity closes whether or not the update succeeded, so a failed submit sends
            // the user back with only the toast.
            finish();
        }

    }




    int day,month,year;

    private ProgressDialog pd;
    @Override
    protected  Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            // Id 888 opens a date picker seeded from the day, month and year fields. The month is
            // zero-based, as DatePickerDialog expects. The cur field records which dialog is open.
            case 888:
                cur=888;
                return new DatePickerDialog(this, datePickerListener, year,month,day);
        }
        // Any other id has no dialog.
        return null;

    }


}
