package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.ContactUs;
import org.norderix.godrejagrovet.DBHelper;
import org.norderix.godrejagrovet.LauncherActivity;
import org.norderix.godrejagrovet.News;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import fragments.Alerts;
import fragments.DetailAlerts;
import standin.SoapServiceStandIn;

/** Feedback, contact, news, help/information, factory and tips, run as a signed-up user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private SoapServiceStandIn service;

    @Before
    public void setUp() throws Exception {
        service = new SoapServiceStandIn();
        service.start(0);
        System.setProperty("service.url", service.getUrl());
        // Running AsyncTasks on the calling thread means no waiting on an executor is needed after
        // a click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").putString("Address", "Main Road")
                .putString("City", "Pune").putString("District", "Pune").putString("State", "MH")
                .putString("Pincode", "411001").putString("Phone", "9800000000").commit();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Idling first runs anything the click posted. Each call consumes one started intent, so calls
     * must follow clicks one for one.
     */
    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idling after the spinner selection lets its listener run before the ratings and comment are
     * set and Done is clicked.
     */
    private static Feedback feedbackOn(String comment) {
        Feedback feedback = open(Feedback.class);
        ((Spinner) feedback.findViewById(R.id.spinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((RatingBar) feedback.findViewById(R.id.qualityratingBar)).setRating(4);
        ((RatingBar) feedback.findViewById(R.id.effectivityratingBar)).setRating(3.5f);
        ((EditText) feedback.findViewById(R.id.recommendation)).setText(comment);
        feedback.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return feedback;
    }

    @Test
    public void feedbackReachesServiceAndRatingTable() {
        Feedback feedback = feedbackOn("works well");
        List<SoapServiceStandIn.Call> calls = service.getCalls(SoapServiceStandIn.INSERT_FEEDBACK_RATING);
        assertEquals(1, calls.size());
        assertEquals("Asteroid", calls.get(0).fields.get("Rating_product_name"));
        // A rating of 4 is sent as "4.0", the float's text form.
        assertEquals("4.0", calls.get(0).fields.get("Rating_product_quality"));
        assertEquals("7", calls.get(0).fields.get("user_id"));
        Cursor rating = new DBHelper(feedback).getReadableDatabase().rawQuery(
                "SELECT RATING_PRODUCT, RATING_EFFECTIVITY, RATING_QUALITY, RATING_RECOMMENDATION FROM RATING", null);
        assertTrue(rating.moveToFirst());
        // The row stores product, effectivity 3.5, quality 4.0 and the comment in that column
        // order.
        assertEquals("Asteroid 3.5 4.0 works well", rating.getString(0) + " " + rating.getString(1) + " "
                + rating.getString(2) + " " + rating.getString(3));
        // The screen finishes only after the confirmation dialog's ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWithoutCommentIsRefused() {
        feedbackOn("  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("INCOMPLETE", ((TextView) dialog.findViewById(R.id.labeltext)).getText().toString());
        assertTrue(service.getCalls().isEmpty());
    }

    @Test
    public void contactCallsAndMails() {
        ContactUs contact = open(ContactUs.class);
        contact.findViewById(R.id.call_us).performClick();
        Intent call = next(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials exactly the number shown on the call button.
        assertEquals("tel:" + ((TextView) contact.findViewById(R.id.call_us)).getText(), call.getDataString());
        contact.findViewById(R.id.mail_us).performClick();
        // The mail is sent through a chooser, so the mail intent itself is read from EXTRA_INTENT.
        Intent mail = (Intent) next(contact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Pin code- 411001\nPhone number- 9800000000"));
    }

    @Test
    public void newsShows() {
        News news = open(News.class);
        assertEquals("NEWS", news.getSupportActionBar().getTitle().toString());
        assertTrue(news.findViewById(R.id.batch_header_detail).isShown());
    }

    @Test
    public void helpTopicOpensInformationWithItsText() {
        Help help = open(Help.class);
        int[] topics = {R.id.information, R.id.made, R.id.safety, R.id.operator, R.id.tank, R.id.notation};
        int[] sections = {R.id.info_pesticides, R.id.info_made, R.id.info_safety, R.id.info_operator, R.id.info_tank, R.id.info_notate};
        int[] texts = {R.id.about_pesticides, R.id.what_are_pesticides_made_of, R.id.personal_safety,
                R.id.operator_protection, R.id.tank_mix_procedure, R.id.notate};
        // For topic t, only section t of the Information screen may be visible; the message "t/s"
        // names the failing pair.
        for (int t = 0; t < topics.length; t++) {
            help.findViewById(topics[t]).performClick();
            Information information = open(Information.class, next(help));
            for (int s = 0; s < sections.length; s++) {
                assertEquals(t + "/" + s, s == t, information.findViewById(sections[s]).isShown());
            }
            assertTrue(((TextView) information.findViewById(texts[t])).getText().length() > 0);
        }
    }

    @Test
    public void factorySlideshowMovesOnSwipe() {
        Factory factory = open(Factory.class);
        ViewFlipper flipper = (ViewFlipper) factory.findViewById(R.id.view_flipper);
        assertEquals(3, flipper.getChildCount());
        long t = SystemClock.uptimeMillis();
        // x falls from 400 to 150 over events 15 ms apart (t to t + 45), a leftward swipe that
        // should advance the flipper from child 0 to 1.
        float[] xs = {400, 300, 200, 150};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 15 * i, actions[i], xs[i], 100, 0));
        }
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void tipsOpenTheirLinksAndOtherTips() {
        LauncherActivity home = open(LauncherActivity.class);
        home.findViewById(R.id.home_tips).performClick();
        Alerts tips = open(Alerts.class, next(home));
        // Each of these eight links must open a plain http URL in a viewer.
        for (int link : new int[] {R.id.cotton_cul, R.id.rice_cul, R.id.soybean_cul, R.id.agri, R.id.hort, R.id.insect, R.id.dise, R.id.chart}) {
            tips.findViewById(link).performClick();
            Intent view = next(tips);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("http://"));
        }
        int[] others = {R.id.fungicide, R.id.herbicide, R.id.insecticide};
        String[] hosts = {"www.frac.info", "www.hracglobal.com", "www.irac-online.org"};
        for (int o = 0; o < others.length; o++) {
            tips.findViewById(others[o]).performClick();
            // Each of the other three tips opens a detail screen whose title link must open the
            // host at the same index.
            DetailAlerts detail = open(DetailAlerts.class, next(tips));
            detail.findViewById(R.id.title1).performClick();
            assertEquals(hosts[o], next(detail).getData().getHost());
        }
    }

    @Test
    public void contactMailsBeforeANameIsSaved() {
        // With no saved name, the mail text must still end with the closing line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("Name").commit();
        ContactUs contact = open(ContactUs.class);
        contact.findViewById(R.id.mail_us).performClick();
        Intent mail = (Intent) next(contact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Yours sincerely\n"));
    }
}
