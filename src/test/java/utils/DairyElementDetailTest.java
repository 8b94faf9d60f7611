/*
 * Tests the per-type entry screen, DairyElementDetail, reached the way a user reaches it.
 * editEntry stores a diary with one entry and marks the diary closed. It then opens DairyDetail
 * and presses one type's edit button, builds the started activity from that Intent and picks the
 * only entry in the record dialog. That leaves the entry's edit dialog as the latest dialog. row
 * reads the first row of a table, so assertions made after extra rows are added still look at the
 * original row.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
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

/** One type's entries (utils.DairyElementDetail), opened from DETAIL's per-type edit button. */
@RunWith(RobolectricTestRunner.class)
public class DairyElementDetailTest {

    @Before
    public void signUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").commit();
    }

    /** A diary with one stored entry, DETAIL's edit button, and the entry picked: its edit dialog is the latest. */
    private static DairyElementDetail editEntry(String type, String name, int editButton) {
        // Defaults the stored total quantity to "4 Kg."; the unit test passes its own.
        return editEntry(type, name, "4 Kg.", editButton);
    }

    private static DairyElementDetail editEntry(String type, String name, String dose, int editButton) {
        long id = DairyListFragmentTest.diary("Wheat");
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        ContentValues ce = new ContentValues();
        ce.put(db.DAIRY_ELEMENT_PARENT_ID, id);
        ce.put(db.DAIRY_ELEMENT_INPUT_NAME, name);
        ce.put(db.DAIRY_ELEMENT_INPUT_TYPE, type);
        ce.put(db.DAIRY_ELEMENT_DOSE_PER_ACRE, "4");
        ce.put(db.DAIRY_ELEMENT_TOTAL_QUANTITY, dose);
        ce.put(db.DAIRY_ELEMENT_RATE, "1000");
        ce.put(db.DAIRY_ELEMENT_EXPENSE, "250");
        ce.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, "02-06-2024");
        ce.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, "1");
        ce.put(db.DAIRY_ELEMENT_CHEMICAL_NAME, "");
        ce.put(db.DAIRY_ELEMENT_CHEMICAL_COMPANY, "Kisan Seeds");
        // The entry is inserted directly, bypassing the app's dialogs, so every stored field,
        // including the empty chemical name and the company, is under the test's control.
        db.getWritableDatabase().insert(db.DAIRY_ELEMENT_TABLE_NAME, null, ce);
        ContentValues closed = new ContentValues();
        closed.put(db.DAIRY_EXPENSE_BEARED, "100");
        closed.put(db.DAIRY_CLOSED, "01-10-2024");
        // A null where clause updates every DAIRY row; in editingKeepsTheStoredUnit, which makes
        // three diaries, the earlier ones are updated again.
        db.getWritableDatabase().update(db.DAIRY_TABLE_NAME, closed, null, null);

        DairyDetail detail = DairyDetailTest.open(id);
        detail.findViewById(editButton).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        DairyElementDetail a = Robolectric.buildActivity(DairyElementDetail.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The record list is in a dialog that opens once the looper has idled; exactly one entry
        // of the chosen type is expected there.
        ListView records = ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
        assertEquals(1, records.getAdapter().getCount());
        // Picking position 0 opens that entry's edit dialog, and the idle lets it appear before
        // the caller reads getLatestDialog().
        records.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Column values are joined with a trailing '|' after each one, so an expected string ends in
     * '|', and a null column appears as "null".
     */
    private static String row(String table, int... columns) {
        Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM " + table, null);
        assertTrue(c.moveToFirst());
        StringBuilder sb = new StringBuilder();
        for (int column : columns) sb.append(c.getString(column)).append('|');
        return sb.toString();
    }

    @Test
    public void editAddAndCloseKeepTheDiaryRow() {
        DairyElementDetail a = editEntry("SEED", "hybrid", R.id.edit_more_io);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.rate)).setText("1200");
        edit.findViewById(R.id.done).performClick();
        // Only the rate was changed, so name, date, area and company must come back as they were
        // stored.
        assertEquals("hybrid|1200|02-06-2024|1|Kisan Seeds|", row("DAIRY_ELEMENT", 2, 6, 8, 9, 11));

        a.findViewById(R.id.add_more_io).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.name)).setText("second");
        ((EditText) add.findViewById(R.id.dose_per_acre)).setText("2");
        ((EditText) add.findViewById(R.id.rate)).setText("500");
        add.findViewById(R.id.done).performClick();
        // Two records: the one edited above plus the one just added.
        assertEquals("SEED\n2 REC.", ((TextView) a.findViewById(R.id.textseed)).getText().toString());

        a.findViewById(R.id.txt_report).performClick();
        // The report's closing date is expected to be filled from the DAIRY_CLOSED value editEntry
        // stored.
        assertEquals("01-10-2024", ((EditText) a.findViewById(R.id.closing_date)).getText().toString());
        ((EditText) a.findViewById(R.id.remark)).setText("late rain");
        a.findViewById(R.id.done).performClick();
        assertTrue(a.isFinishing());
        // Expects the stored expense borne "100" to survive, the sync flag to read "false", and
        // the typed remark and the stored closing date to be saved.
        assertEquals("100|false|late rain|01-10-2024|", row("DAIRY", 9, 10, 11, 12));
    }

    @Test
    public void editingAnOtherLabourKeepsItsName() {
        // A labour entry whose name starts with "Other - " must be written back under the same
        // name when done is pressed without edits.
        editEntry("LABOUR", "Other - fencing", R.id.edit_more_labour);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals("Other - fencing|", row("DAIRY_ELEMENT", 2));
    }

    @Test
    public void editingKeepsTheStoredUnit() {
        // Pairs of {type, stored total quantity}, each with a different unit or type, checked
        // against the edit button in the same position of buttons.
        String[][] entries = {{"SEED", "4 gm."}, {"HERBICIDE", "4 Kg."}, {"PGR & FYM", "4 gm."}};
        int[] buttons = {R.id.edit_more_io, R.id.edit_more_herbicide, R.id.edit_more_pgr};
        for (int i = 0; i < buttons.length; i++) {
            editEntry(entries[i][0], "brand" + i, entries[i][1], buttons[i]);
            ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
            Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                    "SELECT * FROM DAIRY_ELEMENT WHERE DAIRY_ELEMENT_INPUT_NAME = ?", new String[]{"brand" + i});
            assertTrue(c.moveToFirst());
            // Column 5 is expected to hold the stored total quantity unchanged after done; the
            // type is the failure message.
            assertEquals(entries[i][0], entries[i][1], c.getString(5));
        }
    }

    @Test
    public void editingASaleKeepsItsUnitDateAndArea() {
        // For a sale, the value "400 Mt." is stored in the name field.
        editEntry("MARKETED", "400 Mt.", R.id.edit_more_op);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // Saving an unchanged sale must keep its name text, its date of application and its area.
        assertEquals("400 Mt.|02-06-2024|1|", row("DAIRY_ELEMENT", 2, 8, 9));
    }

    @Test
    public void typingOnlyAPointOrMinusComputesZero() {
        // Started directly with KEY and SHOW extras instead of through editEntry, so no entry is
        // picked and no dialog opens on start.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DairyElementDetail.class)
                .putExtra("DAIRY_ID", "" + DairyListFragmentTest.diary("Wheat")).putExtra("KEY", "MARKETED").putExtra("SHOW", false);
        DairyElementDetail a = Robolectric.buildActivity(DairyElementDetail.class, in).setup().get();
        a.findViewById(R.id.add_more_op).performClick();
        Dialog sale = ShadowDialog.getLatestDialog();
        ((EditText) sale.findViewById(R.id.name)).setText(".");
        ((EditText) sale.findViewById(R.id.dose_per_acre)).setText("-");
        // A name of "." and a dose of "-" are not numbers; the total is expected to be 0 rather
        // than a crash.
        assertEquals("0", ((EditText) sale.findViewById(R.id.total_qty)).getText().toString());
        a.findViewById(R.id.add_more_io).performClick();
        Dialog seed = ShadowDialog.getLatestDialog();
        ((EditText) seed.findViewById(R.id.dose_per_acre)).setText(".");
        ((EditText) seed.findViewById(R.id.rate)).setText("-");
        // The same holds for an input dialog: with "." as dose and "-" as rate, quantity and
        // expense are both expected to be 0.
        assertEquals("0|0", ((EditText) seed.findViewById(R.id.total_qty)).getText() + "|"
                + ((EditText) seed.findViewById(R.id.expense)).getText());
    }
}
