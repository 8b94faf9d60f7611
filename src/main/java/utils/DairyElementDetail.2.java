package utils;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;

import model.Brand;
import model.DairyElement;
import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.DBHelper;

/**
 * Shows a dairy record's seed and fertilizer inputs as HTML and totals their rates.
 */
public class DairyElementDetail extends BaseActivity implements View.OnClickListener {
    private TextView cultivated_fertilizer;
    private TextView cultivated_investment;
    private DBHelper db;
    private SQLiteDatabase sql;
    private String allInvestment = "";
    private String allSeedInvestment = "";    // Seed investment
    private String allfertInvestment = "";
    ArrayList<DairyElement> seed_dairy_element = new ArrayList<DairyElement>();
    ArrayList<DairyElement> fert_dairy_element = new ArrayList<DairyElement>();
    int seedCost = 0, fertCost = 0;
    private ArrayList<Brand> allRecordBrand = new ArrayList<Brand>();

    private void setAllRecordFertilizer() {
        fertCost = 0;
        // Both record builders clear this shared list, so it holds only the brands of whichever
        // list was built last.
        allRecordBrand.clear();
        allfertInvestment = "";
        for (DairyElement dairy_element : fert_dairy_element) {
            // Each element appends a block of HTML for Html.fromHtml; the leading newline is plain
            // whitespace, and the trim below removes it from the first block.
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
                    // The total adds the RATE field, rounded per element: rates "12.5" and "7.4"
                    // add 13 + 7 = 20. An empty rate adds nothing; a non-numeric one throws and
                    // skips this element's brand too.
                    fertCost += (int) Math.round(Double.parseDouble(dairy_element.DAIRY_ELEMENT_RATE));
                }
                // A non-numeric ID throws here after the cost was already added, so the element
                // counts toward fertCost but gets no Brand.
                Brand brand = new Brand(dairy_element.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairy_element.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        // With no fertilizer elements the view keeps whatever text it had before.
        if (fert_dairy_element.size() > 0) {
            allfertInvestment = allfertInvestment;
            cultivated_fertilizer.setText(Html.fromHtml("" + allfertInvestment.trim()));
        }
    }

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
                    // Same rule as the fertilizer total: rounded per element, empty rate skipped,
                    // and a parse failure skips the brand.
                    seedCost += (int) Math.round(Double.parseDouble(dairy_element.DAIRY_ELEMENT_RATE));
                }
                Brand brand = new Brand(dairy_element.DAIRY_ELEMENT_INPUT_NAME, Integer.valueOf(dairy_element.DAIRY_ELEMENT_ID));
                allRecordBrand.add(brand);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (seed_dairy_element.size() > 0) {
            allSeedInvestment = allSeedInvestment;
        }
        allInvestment = allSeedInvestment;
        // Unlike the fertilizer view, this always sets the text, so an empty seed list blanks the
        // view.
        cultivated_investment.setText(Html.fromHtml("" + allInvestment.trim()));

    }

    // Loads the dairy elements of one input type that belong to the given dairy record
    private ArrayList<DairyElement> getEachElement(String DAIRY_ID, String marketed) {
        // Both values are bound as arguments; the input type selects which kind of element, the
        // parent ID which dairy record.
        Cursor dairy_element_seed_c = sql.rawQuery("SELECT * FROM " + db.DAIRY_ELEMENT_TABLE_NAME + " WHERE" +
                " (" + db.DAIRY_ELEMENT_INPUT_TYPE + " = ? AND " +
                db.DAIRY_ELEMENT_PARENT_ID + " = ?)",
                new String[]{String.valueOf(marketed), String.valueOf(DAIRY_ID)});
        ArrayList<DairyElement> dairy_element = new ArrayList<DairyElement>();
        // No matching rows returns an empty list rather than null.
        if (dairy_element_seed_c.moveToFirst()) {
            do {
                // Columns are read by position 0 to 11 from SELECT *, so the table's column order
                // must match the DairyElement constructor's parameter order.
                DairyElement de = new DairyElement(dairy_element_seed_c.getString(0),
                        dairy_element_seed_c.getString(1), dairy_element_seed_c.getString(2),
                        dairy_element_seed_c.getString(3), dairy_element_seed_c.getString(4),
                        dairy_element_seed_c.getString(5), dairy_element_seed_c.getString(6),
                        dairy_element_seed_c.getString(7), dairy_element_seed_c.getString(8),
                        dairy_element_seed_c.getString(9), dairy_element_seed_c.getString(10),
                        dairy_element_seed_c.getString(11));
                dairy_element.add(de);
            } while (dairy_element_seed_c.moveToNext());
        }
        return dairy_element;
    }

}
