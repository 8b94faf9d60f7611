/*
 * Tests creating a new diary through utils.Dairy, reached as a user reaches it through
 * InvestmentSplash. newDiary leaves a Dairy with its farm form filled, and other tests in this
 * package reuse it. open clicks a tile and first presses done on the empty dialog to check that
 * nothing is saved. The tests then fill each dialog, then check the report totals and the date
 * pickers.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.InvestmentSplash;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** New diary (utils.Dairy), opened as Home's diary tile opens it: through InvestmentSplash. */
@RunWith(RobolectricTestRunner.class)
public class DairyTest {

    @Before
    public void signUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").commit();
    }

    /** Splash with no diary, backup answered NO, farm form filled with the crop "other". */
    static Dairy newDiary() {
        InvestmentSplash splash = Robolectric.buildActivity(InvestmentSplash.class).setup().get();
        // Advances the main looper clock by one second so work the splash posts with a delay runs
        // and the Dairy Intent is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Dairy d = Robolectric.buildActivity(Dairy.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shown on start is dismissed through its cancel button before the form is
        // touched.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ((EditText) d.findViewById(R.id.acres)).setText("2");
        Spinner crop = d.findViewById(R.id.spinner);
        crop.setSelection(crop.getCount() - 1);
        // Spinner delivers selection callbacks through the main looper, so idling lets the screen
        // react to the last crop before other_crop_name is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) d.findViewById(R.id.other_crop_name)).setText("Guava");
        return d;
    }

    private static int rows(Dairy d) {
        // A count of all DAIRY_ELEMENT rows; DairyTest creates only this one diary, so all the
        // rows belong to it.
        return new DBHelper(d).getReadableDatabase().rawQuery("SELECT * FROM DAIRY_ELEMENT", null).getCount();
    }

    private static Dialog open(Dairy d, int tile) {
        d.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The row count is taken before done, so an empty form that is rejected leaves it
        // unchanged and keeps the dialog open.
        int before = rows(d);
        dialog.findViewById(R.id.done).performClick();
        assertEquals(before, rows(d));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void entriesOfEachTypeAndASaleGiveTheReport() {
        Dairy d = newDiary();
        int[] tiles = {R.id.add_seed, R.id.add_fertilizer, R.id.add_herbicide, R.id.add_insecticide,
                R.id.add_fungicide, R.id.add_labour, R.id.add_pgr, R.id.add_others};
        // Tile i gets rate (i + 1) * 100, so seed is 100 and the eighth type is 800, and each save
        // must add exactly one row.
        for (int i = 0; i < tiles.length; i++) {
            Dialog dialog = open(d, tiles[i]);
            ((EditText) dialog.findViewById(R.id.name)).setText("brand");
            ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText("4");
            ((EditText) dialog.findViewById(R.id.rate)).setText("" + (i + 1) * 100);
            dialog.findViewById(R.id.done).performClick();
            assertEquals(i + 1, rows(d));
        }
        // The sale is entered with "400" in the name field and "5000" in dose_per_acre.
        Dialog sale = open(d, R.id.add_marketed);
        ((EditText) sale.findViewById(R.id.name)).setText("400");
        ((EditText) sale.findViewById(R.id.dose_per_acre)).setText("5000");
        sale.findViewById(R.id.done).performClick();

        d.findViewById(R.id.txt_report).performClick();
        int[] costs = {R.id.seedcost, R.id.fertilizercost, R.id.herbicidecost, R.id.insecticidecost,
                R.id.fungicidecost, R.id.labourcost, R.id.pgrcost, R.id.otherscost};
        for (int i = 0; i < costs.length; i++) {
            assertEquals("" + (i + 1) * 100, ((TextView) d.findViewById(costs[i])).getText().toString());
        }
        // Investment is 100 + 200 + ... + 800 = 3600, so sales of 5000 leave a profit of 5000 -
        // 3600 = 1400.
        assertEquals("3600", ((TextView) d.findViewById(R.id.txttotalinvestmentcost)).getText().toString());
        assertEquals("5000", ((TextView) d.findViewById(R.id.marketcost)).getText().toString());
        assertEquals("PROFIT", ((TextView) d.findViewById(R.id.txttotalprofit)).getText().toString());
        assertEquals("1400", ((TextView) d.findViewById(R.id.txttotalprofitcost)).getText().toString());
        Cursor diary = new DBHelper(d).getReadableDatabase().rawQuery("SELECT * FROM DAIRY", null);
        assertTrue(diary.moveToFirst());
        // Expected columns 2, 3 and 4: the farmer's name, the other-crop name typed in place of a
        // listed crop, and the acres. A single DAIRY row must exist after all the entries.
        assertEquals("Ravi|Guava|2", diary.getString(2) + "|" + diary.getString(3) + "|" + diary.getString(4));
        assertEquals(1, diary.getCount());
        // The report's own add buttons open the same entry dialogs, titled by type.
        d.findViewById(R.id.report_add_more_pgr).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.batch_header_detail))
                .getText().toString().startsWith("  ADD PGR & FYM"));
    }

    @Test
    public void datePickersFillTheFieldWhosePickerWasOpened() {
        Dairy d = newDiary();
        d.findViewById(R.id.add_seed).performClick();
        EditText doa = ShadowDialog.getLatestDialog().findViewById(R.id.doa);
        EditText dos = d.findViewById(R.id.dos);
        // The two fields' pickers are opened in turn. The months are zero-based, so 5 is June, and
        // the fields are expected to show day-month-year with months from 1.
        pick(dos, 2024, 5, 1);
        pick(doa, 2024, 6, 2);
        pick(dos, 2024, 5, 3);
        // Picking doa between the two dos picks must not change dos, and the later dos pick must
        // not change doa.
        assertEquals("3-6-2024", dos.getText().toString().trim());
        assertEquals("2-7-2024", doa.getText().toString().trim());
    }

    private static void pick(View field, int year, int month, int day) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate sets the picker as a user would; the field is written only when the positive
        // button is clicked.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
