/*
 * Tests the diary list: how each row shows its totals, search, opening and closing a diary, adding
 * a new one, and cursor cleanup. diary() writes DAIRY and DAIRY_ELEMENT rows straight through
 * DBHelper, and the other diary tests in this package reuse it. rows() renders every adapter row
 * into one string so a whole list can be compared at once.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import adaptor.AdaptorTest;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Diary list (utils.DairyListFragment), opened through InvestmentSplash when diaries exist. */
@RunWith(RobolectricTestRunner.class)
public class DairyListFragmentTest {

    /** A diary row as Dairy writes it, with elements {type, RATE, EXPENSE}; returns its id. */
    static long diary(String crop, String[]... elements) {
        // A fresh DBHelper per call; the rows go into the app's database, which every screen built
        // afterwards reads.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase sql = db.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(db.DAIRY_USER_ID, "7");
        cv.put(db.DAIRY_FARMER, "Ravi");
        cv.put(db.DAIRY_CROP, crop);
        cv.put(db.DAIRY_LAND, "2");
        cv.put(db.DAIRY_DATE_OF_SOWING, "01-06-2024");
        cv.put(db.DAIRY_SERVER_SYNC, "false");
        // The insert's returned row id is the diary id that screens receive as the DAIRY_ID extra.
        long id = sql.insert(db.DAIRY_TABLE_NAME, null, cv);
        for (String[] e : elements) {
            ContentValues ce = new ContentValues();
            ce.put(db.DAIRY_ELEMENT_PARENT_ID, id);
            ce.put(db.DAIRY_ELEMENT_INPUT_NAME, "x");
            ce.put(db.DAIRY_ELEMENT_INPUT_TYPE, e[0]);
            ce.put(db.DAIRY_ELEMENT_RATE, e[1]);
            ce.put(db.DAIRY_ELEMENT_EXPENSE, e[2]);
            ce.put(db.DAIRY_ELEMENT_DATE_OF_APPLICATION, "02-06-2024");
            // Every element gets the same name, date and area; only its type, RATE and EXPENSE
            // vary between calls.
            ce.put(db.DAIRY_ELEMENT_APPLIED_IN_AREA, "2");
            sql.insert(db.DAIRY_ELEMENT_TABLE_NAME, null, ce);
        }
        return id;
    }

    @Before
    public void signUp() {
        // User "7" matches DAIRY_USER_ID in diary(), so the list includes these rows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").commit();
    }

    /** Each row as "crop - land / revenue / investment / status / sowing - closed". */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row view for each position, so
            // rows don't reuse each other's views.
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.text1, R.id.benefits, R.id.text2, R.id.text3, R.id.text4}) {
                // Fields are trimmed and separated by " / ", and text4 ends each row with a
                // newline.
                sb.append(((TextView) row.findViewById(id)).getText().toString().trim()).append(id == R.id.text4 ? "\n" : " / ");
            }
        }
        return sb.toString();
    }

    @Test
    public void listSearchOpenCloseAndAdd() {
        diary("Rice", new String[]{"SEED", "3000", "1500"});
        long wheat = diary("Wheat", new String[]{"SEED", "1000", "500"}, new String[]{"MARKETED", "12.5", "5000"});
        InvestmentSplash splash = Robolectric.buildActivity(InvestmentSplash.class).setup().get();
        // Advances the main looper clock by one second so work the splash posts with a delay runs
        // and its next activity is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<DairyListFragment> ctl =
                Robolectric.buildActivity(DairyListFragment.class, shadowOf(splash).getNextStartedActivity()).setup();
        DairyListFragment list = ctl.get();
        ListView view = list.findViewById(R.id.listView1);
        // Expected figures: Rice has investment 3000 and no sale, so "NOT SOLD"; Wheat has revenue
        // 5000 against investment 1000, so "PROFIT". Both are still "OPEN".
        assertEquals("RICE - 2 (Acres) / REVENUE: Rs. 0 / INVESTMENT: Rs. 3000 / NOT SOLD / 01-06-2024 - CLOSED ON: OPEN\n"
                + "WHEAT - 2 (Acres) / REVENUE: Rs. 5000 / INVESTMENT: Rs. 1000 / PROFIT / 01-06-2024 - CLOSED ON: OPEN\n", rows(view));

        ((EditText) list.findViewById(R.id.search)).setText("wh");
        String wheatRow = "WHEAT - 2 (Acres) / REVENUE: Rs. 5000 / INVESTMENT: Rs. 1000 / PROFIT / 01-06-2024 - CLOSED ON: ";
        // The search "wh" is lowercase while the row shows "WHEAT", so matching must ignore case.
        assertEquals(wheatRow + "OPEN\n", rows(view));

        // After filtering, position 0 is Wheat, and the started Intent must carry its id and
        // sowing date as String extras.
        view.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("" + wheat, detail.getStringExtra("DAIRY_ID"));
        assertEquals("01-06-2024", detail.getStringExtra("DAIRY_DATE_OF_SOWING"));
        DairyDetail d = Robolectric.buildActivity(DairyDetail.class, detail).setup().get();
        ((EditText) d.findViewById(R.id.closing_date)).setText("01-10-2024");
        d.findViewById(R.id.done).performClick();
        assertTrue(d.isFinishing());
        // Going through stop and restart, not just pause and resume, makes the list reload after
        // DairyDetail closes the diary.
        ctl.pause().stop().restart().start().resume();
        // The closing date set in DairyDetail now replaces "OPEN".
        assertEquals(wheatRow + "01-10-2024\n", rows(view));

        list.findViewById(R.id.fab).performClick();
        // The floating button starts a new diary.
        assertEquals(Dairy.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = AdaptorTest.OpenCursors.class)
    public void listLeavesNoCursorOpen() {
        diary("Rice", new String[]{"SEED", "3000", "1500"}, new String[]{"MARKETED", "12.5", "5000"});
        // Builds the list and takes it through pause and resume inside leftOpen; the queries it
        // returns are compared below.
        List<String> open = AdaptorTest.OpenCursors.leftOpen(
                () -> Robolectric.buildActivity(DairyListFragment.class).setup().pause().resume());
        open.removeIf(query -> !query.contains("DAIRY")); // the drawer's own USER_DETAILS read is not this screen's
        // Only DAIRY queries remain after the filter above, and none is expected.
        assertEquals(Arrays.asList(), open);
    }
}
