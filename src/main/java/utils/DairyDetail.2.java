package utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;

import model.DairyElement;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;

/**
 * Activity that renders dairy input rows by category as HTML in TextViews and keeps a whole-number
 * total of their rates per category.
 */
public class DairyDetail extends BaseActivity implements View.OnClickListener {

    private DBHelper db;
    private SQLiteDatabase sql;

    private String allInvestment = "";
    private String allSeedInvestment = "";
    private String allfertInvestment = "";
    private String allherbInvestment = "";
    private String allPGRInvestment = "";
    private String allOthersInvestment = "";


    /**
     * Per-category rows. The size checks in setAllHerbicides, setAllFertilizer and
     * setAllInvestment read these fields, not the lists passed in as arguments.
     */
    ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> herb_dairy_element = new ArrayList<DairyElement>();

    /**
     * Totals are rebuilt from zero on each set call. Each row is rounded before it is added, so
     * "12.5" and "7.4" give 13 + 7 = 20, not 19.9 rounded to 20.
     */
    int seedCost = 0;
    int fertCost = 0;
    int herbCost = 0;
    int PGRCost = 0;
    int OtherCost = 0;

    private void setAllHerbicides(TextView report_cultivated_herbicide, ArrayList<DairyElement> herb_dairy_element) {

        // Resetting first keeps a repeated call from adding the same rows twice to the total and
        // the text.
        herbCost = 0;
        allherbInvestment = "";

        /*herbicide*/
        for (DairyElement e : herb_dairy_element) {
            // Field values go into the markup unescaped, so Html.fromHtml reads any '<' or '&' in
            // them as markup.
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



            // The total sums DAIRY_ELEMENT_RATE, not DAIRY_ELEMENT_EXPENSE. An empty rate is
            // skipped. A non-numeric rate is logged and adds nothing, but its row is still shown.
            // A null rate throws from length(), and that is not caught here.
            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    herbCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }

        }

        if (this.herb_dairy_element.size() > 0) {
            allherbInvestment  = allherbInvestment;
            // trim drops only surrounding whitespace, so the leading "<br>" still renders as a
            // blank first line.
            report_cultivated_herbicide.setText(Html.fromHtml("" + allherbInvestment.trim()));
        }

    }


    private void setAllFertilizer(TextView report_cultivated_fertilizer, ArrayList<DairyElement> fert_dairy_element) {

        fertCost = 0;
        allfertInvestment = "";

        /*fertilizer*/
        for (DairyElement e : fert_dairy_element) {
            // The leading "\n" is whitespace to Html.fromHtml and is trimmed before display
            // anyway.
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

        if (this.fert_dairy_element.size() > 0) {
            allfertInvestment  = allfertInvestment;
            report_cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }
    }


    private void setAllInvestment(TextView report_cultivated_investment, ArrayList<DairyElement> seed_dairy_element) {


        seedCost = 0;
        allInvestment = "";
        allSeedInvestment = "";

        /*seed*/
        for (DairyElement e : seed_dairy_element) {
            // Here the EXPENSE label shows DAIRY_ELEMENT_RATE and COST/ACRES shows
            // DAIRY_ELEMENT_EXPENSE. seedCost sums the value shown as EXPENSE.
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

        if (this.seed_dairy_element.size() > 0) {
            // allInvestment takes the seed text only when there are rows; otherwise it stays ""
            // from the reset above.
            allInvestment  = allSeedInvestment;
            report_cultivated_investment.setText(Html.fromHtml("" + allInvestment.trim()));
        }
    }

    /**
     * Returns every row of the given input type under one parent, in cursor order. When nothing
     * matches it returns an empty list, never null. String.valueOf turns a null argument into the
     * text "null".
     */
    private ArrayList<DairyElement> getEachElement(String DAIRY_ID, String marketed){
        // Values are bound through '?' arguments. Only the table and column names from DBHelper
        // are concatenated into the SQL.
        Cursor dairy_element_seed_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(marketed), String.valueOf(DAIRY_ID)});
        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();

        if (dairy_element_seed_c.moveToFirst()) {

            do {
                // Columns are read by position 0 to 11, so the SELECT * column order must match
                // the DairyElement constructor's parameter order. A table with fewer than 12
                // columns makes getString throw.
                DairyElement de = new DairyElement(dairy_element_seed_c.getString(0), dairy_element_seed_c.getString(1),
                        dairy_element_seed_c.getString(2), dairy_element_seed_c.getString(3), dairy_element_seed_c.getString(4),
                        dairy_element_seed_c.getString(5), dairy_element_seed_c.getString(6), dairy_element_seed_c.getString(7),
                        dairy_element_seed_c.getString(8), dairy_element_seed_c.getString(9), dairy_element_seed_c.getString(10), dairy_element_seed_c.getString(11));
                dairy_element.add(de);
            } while (dairy_element_seed_c.moveToNext());
        }

        return dairy_element;
    }

    // Reads only the first matching row
    private ArrayList<DairyElement> getEachElement(String DAIRY_ID, String marketed, int cursor_count){
        Cursor dairy_element_seed_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE ("
                + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND "
                + db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(marketed), String.valueOf(DAIRY_ID)});
        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();

        if (dairy_element_seed_c.moveToFirst()) {
            // Any further matching rows are ignored, so the list holds at most one element.
            DairyElement de = new DairyElement(dairy_element_seed_c.getString(0), dairy_element_seed_c.getString(1),
                    dairy_element_seed_c.getString(2), dairy_element_seed_c.getString(3), dairy_element_seed_c.getString(4),
                    dairy_element_seed_c.getString(5), dairy_element_seed_c.getString(6), dairy_element_seed_c.getString(7),
                    dairy_element_seed_c.getString(8), dairy_element_seed_c.getString(9), dairy_element_seed_c.getString(10), dairy_element_seed_c.getString(11));
            dairy_element.add(de);
        }

        dairy_element_seed_c.getCount();

        return dairy_element;
    }

    private void setAllPGR(TextView report_cultivated_fertilizer, ArrayList<DairyElement> fert_dairy_element) {

        PGRCost = 0;
        allPGRInvestment = "";

        for (DairyElement e : fert_dairy_element) {
            // Fills whichever TextView is passed in; the parameter names are reused from
            // setAllFertilizer.
            allPGRInvestment += "\n<br>" +
                    "<font color=\"#000000\">NAME: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">CHEMICAL COMPANY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_COMPANY + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE/ACRE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">TOTAL QTY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_TOTAL_QUANTITY + "</font>" + "</b>" +
                    " <font color=\"#000000\">EXPENSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)" + "</font>" + "</b>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";

            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    PGRCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }
        }

        // With an empty list the view keeps whatever text it already had.
        if (fert_dairy_element.size() > 0) {
            report_cultivated_fertilizer.setText(Html.fromHtml("" + allPGRInvestment.trim()));
        }
    }


    private void setAllOthers(TextView report_cultivated_fertilizer, ArrayList<DairyElement> fert_dairy_element) {

        OtherCost = 0;
        allOthersInvestment = "";

        for (DairyElement e : fert_dairy_element) {
            // Here DAIRY_ELEMENT_INPUT_NAME is labelled EXPENSE and DAIRY_ELEMENT_CHEMICAL_NAME is
            // labelled EXPENSE/DAY. No chemical company line is shown.
            allOthersInvestment += "\n<br>" +
                    "<font color=\"#000000\">EXPENSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_INPUT_NAME + "</font>" + "</b>" +
                    "<br>" + "<font color=\"#000000\">EXPENSE/DAY: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_CHEMICAL_NAME + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">DOSE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DOSE_PER_ACRE + "</font>" + "</b>" +
                    " <font color=\"#000000\">PRICE: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_RATE + "</font>" + "</b>" +
                    "<br>" + " <font color=\"#000000\">COST: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_EXPENSE + "</font>" + "</b>" +
                    " <font color=\"#000000\">APPLIED IN: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_APPLIED_IN_AREA + "(Acres)" + "</font>" + "</b>" + "<br>" +
                    " <font color=\"#000000\">DOA: </font>" + "<b>" + "<font color=#BA115F>" + e.DAIRY_ELEMENT_DATE_OF_APPLICATION + "</font>" + "</b>" + "<br>";

            // As in the other categories, OtherCost sums the rate shown as PRICE, rounded per row.
            // Bad numbers are skipped after logging.
            try{
                if(e.DAIRY_ELEMENT_RATE.length() > 0){
                    OtherCost += (int) Math.round(Double.parseDouble(e.DAIRY_ELEMENT_RATE));
                }
            }

            catch (NumberFormatException ex){
                ex.printStackTrace();
            }

        }

        if (fert_dairy_element.size() > 0) {
            report_cultivated_fertilizer.setText(Html.fromHtml("" + allOthersInvestment.trim()));
        }
    }

}
