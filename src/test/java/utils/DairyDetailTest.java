/*
 * Tests the diary detail screen against rows written directly to the database by
 * DairyListFragmentTest.diary. open starts DairyDetail with the same extras the list puts on its
 * Intent. It then idles the main looper so work the screen posts has run before any assertion. add
 * clicks an "add more" button, fills the dialog that opens and presses done, which is also how the
 * screen itself adds entries.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Diary detail (utils.DairyDetail), started as the list starts it. */
@RunWith(RobolectricTestRunner.class)
public class DairyDetailTest {

    @Before
    public void signUp() {
        // Only the user id and name are stored; the diary rows below are written for user "7",
        // matching this id.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").commit();
    }

    static DairyDetail open(long id) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DairyDetail.class)
                .putExtra("DAIRY_ID", "" + id).putExtra("DAIRY_DATE_OF_SOWING", "01-06-2024");
        DairyDetail d = Robolectric.buildActivity(DairyDetail.class, in).setup().get();
        // Idled after setup so anything the screen posts during creation, such as loading its
        // entries, has finished before a caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private static String text(DairyDetail d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void add(DairyDetail d, int button, String name, String amount, String rate) {
        d.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText(amount);
        // A null rate leaves that field untouched; sale entries are added that way because their
        // dialog is filled through name and dose_per_acre only.
        if (rate != null) ((EditText) dialog.findViewById(R.id.rate)).setText(rate);
        dialog.findViewById(R.id.done).performClick();
        // Idled so the screen's reaction to done, such as refreshing its record counts, has run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void entriesAddMoreReportAndDone() {
        // Three stored entries: two SEED and one MARKETED. Each array is {type, RATE, EXPENSE}.
        long id = DairyListFragmentTest.diary("Wheat", new String[]{"SEED", "1000", "500"},
                new String[]{"SEED", "200", "50"}, new String[]{"MARKETED", "12.5", "5000"});
        DairyDetail d = open(id);
        // Each type label shows its record count, so the two SEED rows give "2 REC.".
        assertEquals("SEED\n2 REC.", text(d, R.id.textseed));
        assertEquals("MARKETED\n1 REC.", text(d, R.id.textoutput_yield));

        add(d, R.id.add_more_fertilizer, "urea", "4", "300");
        // The sale is entered with "100" in the name field and "1000" in dose_per_acre.
        add(d, R.id.add_more_op, "100", "1000", null);
        assertEquals("FERTILIZER\n1 REC.", text(d, R.id.textfertilizer));

        d.findViewById(R.id.txt_report).performClick();
        // Expected report: seed 1000 + 200 = 1200, fertilizer 300 from the added entry, sales 5000
        // + 1000 = 6000, investment 1200 + 300 = 1500, and profit 6000 - 1500 = 4500.
        assertEquals("1200", text(d, R.id.seedcost));
        assertEquals("300", text(d, R.id.fertilizercost));
        assertEquals("6000", text(d, R.id.marketcost));
        assertEquals("1500", text(d, R.id.txttotalinvestmentcost));
        assertEquals("PROFIT", text(d, R.id.txttotalprofit));
        assertEquals("4500", text(d, R.id.txttotalprofitcost));

        ((EditText) d.findViewById(R.id.closing_date)).setText("01-10-2024");
        ((EditText) d.findViewById(R.id.ideal_profit)).setText("5000");
        ((EditText) d.findViewById(R.id.profit_earned)).setText("4500");
        ((EditText) d.findViewById(R.id.remark)).setText("good");
        // Done must both save the closing fields and finish the activity.
        d.findViewById(R.id.done).performClick();
        assertTrue(d.isFinishing());
        Cursor row = new DBHelper(d).getReadableDatabase().rawQuery("SELECT * FROM DAIRY", null);
        assertTrue(row.moveToFirst());
        // Reads columns 7, 8, 11 and 12 of the one DAIRY row, expecting the ideal profit, profit
        // earned, remark and closing date typed above.
        assertEquals("5000|4500|good|01-10-2024",
                row.getString(7) + "|" + row.getString(8) + "|" + row.getString(11) + "|" + row.getString(12));
        // Five element rows: the three written by diary() plus the fertilizer and the sale added
        // through the dialogs.
        assertEquals(5, new DBHelper(d).getReadableDatabase().rawQuery("SELECT * FROM DAIRY_ELEMENT", null).getCount());
    }

    @Test
    public void aDiaryWithNoRowOpensWithoutCrashing() {
        // Id 99 has no DAIRY row, so the screen must open with empty counts instead of failing on
        // an empty cursor.
        assertEquals("SEED\n0 REC.", text(open(99), R.id.textseed));
    }

    @Test
    public void aLoneDecimalPointInAnEntryFieldIsNotACrash() {
        DairyDetail d = open(DairyListFragmentTest.diary("Wheat"));
        d.findViewById(R.id.add_more_op).performClick();
        Dialog sale = ShadowDialog.getLatestDialog();
        // Each field first gets a lone ".", so any calculation that runs on text change sees text
        // that is not a number before the real values arrive.
        for (int id : new int[]{R.id.name, R.id.dose_per_acre}) ((EditText) sale.findViewById(id)).setText(".");
        ((EditText) sale.findViewById(R.id.name)).setText("100");
        ((EditText) sale.findViewById(R.id.dose_per_acre)).setText("5000");
        // With "100" in name and "5000" in dose_per_acre, the sale dialog is expected to show 50
        // as the total quantity (5000 / 100).
        assertEquals("50", ((EditText) sale.findViewById(R.id.total_qty)).getText().toString());
        sale.dismiss();

        d.findViewById(R.id.add_more_fertilizer).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The same check for an input dialog, this time including total_qty itself, which is then
        // expected to be recomputed from dose and rate.
        for (int id : new int[]{R.id.dose_per_acre, R.id.rate, R.id.total_qty}) ((EditText) input.findViewById(id)).setText(".");
        ((EditText) input.findViewById(R.id.dose_per_acre)).setText("4");
        ((EditText) input.findViewById(R.id.rate)).setText("300");
        // The expected values come from dose 4 and rate 300 on this two-acre diary.
        assertEquals("2|75", ((EditText) input.findViewById(R.id.total_qty)).getText() + "|"
                + ((EditText) input.findViewById(R.id.expense)).getText());
    }
}
