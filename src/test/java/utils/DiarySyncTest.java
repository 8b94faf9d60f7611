package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.BackGroundAlertService;
import org.norderix.godrejagrovet.BackGroundServiceStarter;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.InvestmentSplash;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.SoapServiceStandIn;

/** Diary sync to the web-service stand-in: on save, from master sync through the background service, and on close. */
@RunWith(RobolectricTestRunner.class)
public class DiarySyncTest {

    private final SoapServiceStandIn service = new SoapServiceStandIn();

    @Before
    public void setUp() throws Exception {
        service.start(0);
        System.setProperty("service.url", service.getUrl());
        // commit writes synchronously, so the user id and name are stored before the first screen
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").commit();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Waits for the queued AsyncTasks and runs their onPostExecute. */
    private static void runTasks() throws Exception {
        // Each round queues a latch countdown behind whatever is already on the serial executor.
        // When it fires, every earlier doInBackground has finished, and idling the main looper
        // then runs their onPostExecute. Three rounds drain chains in which a post-execute queues
        // a further task, up to three deep.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            // The 20-second bound turns a hung call into a test failure instead of a stalled run.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A new diary from Home's diary tile, the backup prompt answered YES or NO, on 2 acres. */
    private static Dairy newDiary(boolean backUp) {
        InvestmentSplash splash = Robolectric.buildActivity(InvestmentSplash.class).setup().get();
        // Advancing the clock by a second lets the splash's delayed start fire, so its next
        // started intent is the one used to build the diary screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dairy d = Robolectric.buildActivity(Dairy.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog is the backup prompt; ok answers YES (send on save) and cancel answers
        // NO (keep local).
        ShadowDialog.getLatestDialog().findViewById(backUp ? R.id.ok : R.id.cancel).performClick();
        ((EditText) d.findViewById(R.id.acres)).setText("2");
        ((Spinner) d.findViewById(R.id.spinner)).setSelection(3);
        // Idling lets the spinner's selection listener run before the diary is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    /**
     * Clicks the tile, fills the latest dialog's name and dose, and sets rate only when it is
     * non-null (sales pass null). It then saves and drains the tasks the save queued.
     */
    private static void add(Dairy d, int tile, String name, String amount, String rate) throws Exception {
        d.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText(amount);
        if (rate != null) ((EditText) dialog.findViewById(R.id.rate)).setText(rate);
        dialog.findViewById(R.id.done).performClick();
        runTasks();
    }

    /** DETAIL of diary 1 closed with the given remark through Done; returns whether it finished. */
    private static boolean close(String remark) throws Exception {
        // The closing date is typed as dd-MM-yyyy; the update test expects it to be sent as
        // 2024-10-01.
        DairyDetail detail = DairyDetailTest.open(1);
        ((EditText) detail.findViewById(R.id.closing_date)).setText("01-10-2024");
        ((EditText) detail.findViewById(R.id.ideal_profit)).setText("5000");
        ((EditText) detail.findViewById(R.id.remark)).setText(remark);
        detail.findViewById(R.id.done).performClick();
        runTasks();
        // isFinishing is true only if DETAIL accepted the input and closed itself.
        return detail.isFinishing();
    }

    /** The broadcast Home sends, then the service started as the alarm it sets would start it. */
    private static void alarm() throws Exception {
        // The receiver gets an empty intent; the alarm it schedules is read back, and its saved
        // intent is checked to target the background service. The service is then built from that
        // intent and given one start command, so it runs as the alarm would start it without
        // waiting for the alarm time.
        new BackGroundServiceStarter().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        Intent start = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(BackGroundAlertService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(BackGroundAlertService.class, start).create().startCommand(0, 1);
        runTasks();
    }

    private static Cursor row(String sql, String arg) {
        Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, new String[]{arg});
        // Asserting moveToFirst makes a missing row fail here rather than later in getString.
        assertTrue(c.moveToFirst());
        return c;
    }

    /** Every field the stand-in got equals the entry row it names, and that row is marked synced under the diary's key. */
    private void assertEntries(String op, int count) throws Exception {
        // Column 13 of DAIRY holds the diary's server key; the first test checks it equals the
        // Insert_Dairy result.
        String key = row("SELECT * FROM DAIRY WHERE DAIRY_ID = ?", "1").getString(13);
        assertEquals(count, service.getCalls(op).size());
        // The names are in DAIRY_ELEMENT column order starting at column 2, so field i is compared
        // with column i + 2.
        String[] fields = {"INPUT_NAME", "INPUT_TYPE", "DOSE_PER_ACRE", "TOTAL_QUANTITY", "RATE", "EXPENSE",
                "DATE_OF_APPLICATION", "APPLIED_IN_AREA", "CHEMICAL_NAME", "CHEMICAL_COMPANY", "USER_ID"};
        for (SoapServiceStandIn.Call call : service.getCalls(op)) {
            String entryKey = op.startsWith("Insert")
                    ? new JSONArray(call.result).getJSONObject(0).getString("Unique_Key") : call.fields.get("Unique_Key");
            Cursor r = row("SELECT * FROM DAIRY_ELEMENT WHERE DAIRY_ELEMENT_SERVER_REFERENCE_KEY = ?", entryKey);
            // One string checks three facts together: the sent parent id, the row's parent key
            // (column 13) and its sync flag (column 14). With key K the expected value is
            // "K|K|true".
            assertEquals(key + "|" + key + "|true", call.fields.get("DAIRY_ELEMENT_PARENT_ID") + "|" + r.getString(13) + "|" + r.getString(14));
            StringBuilder sent = new StringBuilder(), stored = new StringBuilder();
            for (int i = 0; i < fields.length; i++) {
                String v = r.getString(i + 2);
                // Index 6 is DATE_OF_APPLICATION, and the stored dd-MM-yyyy is rearranged into the
                // sent yyyy-MM-dd. For example, "01-10-2024" becomes "2024" + "-10-" + "01", which
                // is "2024-10-01".
                if (i == 6) v = v.substring(6) + v.substring(2, 6) + v.substring(0, 2);
                // Nulls become empty text, so a null column and an absent request field compare
                // equal.
                stored.append(v == null ? "" : v).append('|');
                v = call.fields.get("DAIRY_ELEMENT_" + fields[i]);
                sent.append(v == null ? "" : v).append('|');
            }
            // Joining every field with '|' makes one failure message show all of them at once.
            assertEquals(stored.toString(), sent.toString());
        }
    }

    @Test
    public void savingEntriesSendsTheDiaryThenEachEntryUnderItsKey() throws Exception {
        // With backup YES each save is sent at once. The four entries produce exactly one
        // Insert_Dairy and four element inserts.
        Dairy d = newDiary(true);
        add(d, R.id.add_herbicide, "brand", "4", "1000");
        add(d, R.id.add_labour, "", "3", "600");
        add(d, R.id.add_others, "", "2", "800");
        add(d, R.id.add_marketed, "400", "5000", null);
        assertEquals(1, service.getCalls("Insert_Dairy").size());
        SoapServiceStandIn.Call diary = service.getCalls("Insert_Dairy").get(0);
        Cursor r = row("SELECT * FROM DAIRY WHERE DAIRY_ID = ?", "1");
        // The diary insert's reply is what gets stored as the diary's key.
        assertEquals(diary.result, r.getString(13));
        // DAIRY columns 1 to 4 must match the sent user, farmer, crop and land.
        assertEquals(r.getString(1) + "|" + r.getString(2) + "|" + r.getString(3) + "|" + r.getString(4),
                diary.fields.get("DAIRY_USER_ID") + "|" + diary.fields.get("DAIRY_FARMER") + "|"
                        + diary.fields.get("DAIRY_CROP") + "|" + diary.fields.get("DAIRY_LAND"));
        assertEntries("Insert_DAIRY_ELEMENT", 4);
    }

    @Test
    public void masterSyncLetsTheBackgroundServiceSendWhatWasKeptLocal() throws Exception {
        Dairy d = newDiary(false);
        add(d, R.id.add_herbicide, "brand", "4", "1000");
        add(d, R.id.add_marketed, "400", "5000", null);
        d.findViewById(R.id.master_sync).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(close("good"));
        assertEquals(0, service.getCalls().size());

        alarm();
        assertEquals(1, service.getCalls("Insert_Dairy").size());
        // The first alarm sends the diary with the profit and remark typed at close.
        assertEquals("5000|good", service.getCalls("Insert_Dairy").get(0).fields.get("DAIRY_EXPECTED_PROFIT")
                + "|" + service.getCalls("Insert_Dairy").get(0).fields.get("DAIRY_NOTE"));
        assertEntries("Insert_DAIRY_ELEMENT", 2);
        alarm();
        // After the second alarm there are still 3 calls (1 diary plus 2 entries), so nothing
        // already sent is resent.
        assertEquals(3, service.getCalls().size());
    }

    @Test
    public void entriesAddedInDetailToADiaryNotYetSentCreateItOnce() throws Exception {
        // The herbicide is kept local. The first entry saved in DETAIL then creates the server
        // diary, and the second reuses it, so there is one Insert_Dairy and two element inserts.
        Dairy d = newDiary(false);
        add(d, R.id.add_herbicide, "brand", "4", "1000");
        d.findViewById(R.id.master_sync).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        DairyDetail detail = DairyDetailTest.open(1);
        for (String name : new String[]{"urea", "dap"}) {
            detail.findViewById(R.id.add_more_fertilizer).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.name)).setText(name);
            ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText("4");
            ((EditText) dialog.findViewById(R.id.rate)).setText("300");
            dialog.findViewById(R.id.done).performClick();
            runTasks();
        }
        assertEquals(1, service.getCalls("Insert_Dairy").size());
        assertTrue(service.getCalls("Insert_Dairy").get(0).fields.containsKey("DAIRY_EXPENSE_BEARED"));
        assertEntries("Insert_DAIRY_ELEMENT", 2);
        alarm();
        // The alarm sends the herbicide that was kept local before the master sync, bringing
        // element inserts to 3.
        assertEntries("Insert_DAIRY_ELEMENT", 3);
        alarm();
        // The total of 4 (1 diary plus 3 entries) shows the second alarm resends nothing.
        assertEquals(4, service.getCalls().size());
    }

    @Test
    public void editsAndCloseSendUpdatesAndAnOfflineCloseIsSentOnceLater() throws Exception {
        Dairy d = newDiary(true);
        add(d, R.id.add_seed, "hybrid", "2", "500");
        add(d, R.id.add_herbicide, "brand", "4", "1000");
        DairyDetail detail = DairyDetailTest.open(1);
        detail.findViewById(R.id.edit_more_herbicide).performClick();
        // The edit button's intent is built into the entry screen, whose list dialog offers the
        // herbicides to pick from.
        Robolectric.buildActivity(DairyElementDetail.class, shadowOf(detail).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.rate)).setText("1500");
        edit.findViewById(R.id.done).performClick();
        runTasks();
        assertEntries("Update_Dairy_Element", 1);
        // Only the changed rate is checked by value; assertEntries already matched every other
        // field to the row.
        assertEquals("1500", service.getCalls("Update_Dairy_Element").get(0).fields.get("DAIRY_ELEMENT_RATE"));

        assertTrue(close("good"));
        SoapServiceStandIn.Call update = service.getCalls("Update_Dairy").get(0);
        Cursor r = row("SELECT * FROM DAIRY WHERE DAIRY_ID = ?", "1");
        // DAIRY_ID is sent as the server key (column 13), profit from column 7 and note from
        // column 11. The closing date is sent as yyyy-MM-dd, and column 10 must read "true" after
        // the close.
        assertEquals(r.getString(13) + "|" + r.getString(7) + "|" + r.getString(11) + "|2024-10-01|true",
                update.fields.get("DAIRY_ID") + "|" + update.fields.get("DAIRY_EXPECTED_PROFIT") + "|"
                        + update.fields.get("DAIRY_NOTE") + "|" + update.fields.get("DAIRY_CLOSED") + "|" + r.getString(10));
        alarm();
        // The total of 5 is 1 diary insert, 2 entry inserts, 1 entry update and 1 diary update, so
        // the alarm found nothing pending.
        assertEquals(5, service.getCalls().size());

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The live NetworkInfo is kept so connectivity can be restored after the offline close.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the close still finishes; the update waits for the service.
        assertTrue(close("late rain"));
        shadowOf(cm).setActiveNetworkInfo(online);
        alarm();
        alarm();
        // Two alarms give exactly one more Update_Dairy, carrying the offline remark.
        assertEquals(2, service.getCalls("Update_Dairy").size());
        assertEquals("late rain", service.getCalls("Update_Dairy").get(1).fields.get("DAIRY_NOTE"));
    }

    /** A diary kept local on the diary screen, then master-synced, so the background service sends it. */
    private static void localDiaryForService() throws Exception {
        Dairy d = newDiary(false);
        add(d, R.id.add_herbicide, "brand", "4", "1000");
        d.findViewById(R.id.master_sync).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    @Test
    public void aSecondStartBeforeTheFirstInsertEndsSendsTheDiaryOnce() throws Exception {
        localDiaryForService();
        // Blocking the serial executor lets both start commands queue their work before either
        // runs.
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try { hold.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { }
        });
        Robolectric.buildService(BackGroundAlertService.class).create().startCommand(0, 1).startCommand(0, 2);
        hold.countDown();
        runTasks();
        assertEquals(1, service.getCalls("Insert_Dairy").size());
        // After release, the two starts together produce one diary insert and one entry insert.
        assertEntries("Insert_DAIRY_ELEMENT", 1);
    }

    @Test
    public void datesThatDoNotParseAreSentAsStored() throws Exception {
        localDiaryForService();
        android.database.sqlite.SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Blank dates replace the stored ones to see how the service sends values that cannot be
        // parsed.
        db.execSQL("UPDATE DAIRY SET DAIRY_DATE_OF_SOWING = ''");
        db.execSQL("UPDATE DAIRY_ELEMENT SET DAIRY_ELEMENT_DATE_OF_APPLICATION = ''");
        alarm();
        SoapServiceStandIn.Call diary = service.getCalls("Insert_Dairy").get(0);
        assertEquals("", diary.fields.get("DAIRY_DATE_OF_SOWING"));
        // The created date is still sent, in yyyy-MM-dd form.
        assertTrue(diary.fields.get("DAIRY_CREATED_DATE").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("", service.getCalls("Insert_DAIRY_ELEMENT").get(0).fields.get("DAIRY_ELEMENT_DATE_OF_APPLICATION"));

        // The closed date is stored in a form unlike dd-MM-yyyy. Two alarms must yield exactly one
        // Update_Dairy carrying that text unchanged.
        db.execSQL("UPDATE DAIRY SET DAIRY_CROP_YIELD_PERIOD = 'false', DAIRY_CLOSED = '1/10/2024'");
        alarm();
        alarm();
        assertEquals(1, service.getCalls("Update_Dairy").size());
        assertEquals("1/10/2024", service.getCalls("Update_Dairy").get(0).fields.get("DAIRY_CLOSED"));
    }

    /** Adds a herbicide (chemical at the given spinner position) and a sale through the screen's add-more buttons; both are sent with the stored values. */
    private void addHerbicideAndSaleAreSentAsStored(android.app.Activity screen, int chemical, String name, String dose, String rate) throws Exception {
        screen.findViewById(R.id.add_more_herbicide).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.chemical_name)).setSelection(chemical);
        // Idling lets the chemical selection be handled before the text fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText(dose);
        ((EditText) dialog.findViewById(R.id.rate)).setText(rate);
        dialog.findViewById(R.id.done).performClick();
        runTasks();
        screen.findViewById(R.id.add_more_op).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("400");
        ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText("5000");
        dialog.findViewById(R.id.done).performClick();
        runTasks();
        // The total of 3 counts the one entry each caller adds first plus the herbicide and sale
        // added here.
        assertEntries("Insert_DAIRY_ELEMENT", 3);
    }

    @Test
    public void entriesAddedInDetailAreSentAsStored() throws Exception {
        // Backup YES makes DETAIL's add-more saves send immediately.
        add(newDiary(true), R.id.add_seed, "hybrid", "2", "500");
        addHerbicideAndSaleAreSentAsStored(DairyDetailTest.open(1), 2, "brand", "4", "1000");
    }

    /** utils.DairyElementDetail opened on diary 1 for one type, as DETAIL's view (SHOW false) or edit (SHOW true) button opens it. */
    private static DairyElementDetail elements(String key, boolean show) {
        // Diary 1 is fixed here, so callers must have made diary 1 first.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DairyElementDetail.class)
                .putExtra("DAIRY_ID", "1").putExtra("KEY", key).putExtra("SHOW", show);
        DairyElementDetail a = Robolectric.buildActivity(DairyElementDetail.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Picks the first entry of the open edit list and saves its edit dialog unchanged. */
    private static void saveFirstEntry() throws Exception {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        runTasks();
    }

    @Test
    public void entriesAddedInTheirOwnScreenAreSentAsStored() throws Exception {
        Dairy d = newDiary(true);
        add(d, R.id.add_herbicide, "brand", "4", "1000");
        addHerbicideAndSaleAreSentAsStored(elements("HERBICIDE", false), 1, "second", "2", "700");
    }

    @Test
    public void aDiaryWithAnUnreadableSowingDateIsStillSent() throws Exception {
        long id = DairyListFragmentTest.diary("Wheat");
        // The diary is marked for sending with a blank sowing date; the next entry saved in DETAIL
        // must still create it.
        new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "UPDATE DAIRY SET DAIRY_DATE_OF_SOWING = '', DAIRY_SERVER_SYNC = 'true' WHERE DAIRY_ID = " + id);
        DairyDetail detail = DairyDetailTest.open(id);
        detail.findViewById(R.id.add_more_fertilizer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("urea");
        ((EditText) dialog.findViewById(R.id.dose_per_acre)).setText("4");
        ((EditText) dialog.findViewById(R.id.rate)).setText("300");
        dialog.findViewById(R.id.done).performClick();
        runTasks();
        assertEquals(1, service.getCalls("Insert_Dairy").size());
        assertEquals("", service.getCalls("Insert_Dairy").get(0).fields.get("DAIRY_DATE_OF_SOWING"));
        assertEntries("Insert_DAIRY_ELEMENT", 1);
    }

    @Test
    public void blankStoredDatesAreSentAsStored() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        long id = DairyListFragmentTest.diary("Wheat", new String[]{"SEED", "500", "250"});
        db.getWritableDatabase().execSQL("UPDATE DAIRY SET DAIRY_SERVER_SYNC = 'true', DAIRY_DATE_OF_SOWING = ''");
        db.getWritableDatabase().execSQL("UPDATE DAIRY_ELEMENT SET DAIRY_ELEMENT_INPUT_DOSE_PER_ACRE = '4', "
                + "DAIRY_ELEMENT_TOTAL_QUANTITY = '2 Kg.', DAIRY_ELEMENT_DATE_OF_APPLICATION = '', "
                + "DAIRY_ELEMENT_CHEMICAL_NAME = '', DAIRY_ELEMENT_CHEMICAL_COMPANY = '-'");
        // The id must be 1 because elements opens diary 1.
        assertEquals(1, id);
        DairyElementDetail a = elements("SEED", true);
        // Saving through the view screen sends the diary and the seed entry with both dates blank.
        saveFirstEntry();
        assertEquals("|", service.getCalls("Insert_Dairy").get(0).fields.get("DAIRY_DATE_OF_SOWING") + "|"
                + service.getCalls("Insert_DAIRY_ELEMENT").get(0).fields.get("DAIRY_ELEMENT_DATE_OF_APPLICATION"));
        a.findViewById(R.id.edit_more_io).performClick();
        // Editing through edit_more_io sends an update whose application date stays blank.
        saveFirstEntry();
        assertEquals("", service.getCalls("Update_Dairy_Element").get(0).fields.get("DAIRY_ELEMENT_DATE_OF_APPLICATION"));
    }
}
