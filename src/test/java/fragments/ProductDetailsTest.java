/*
 * Exercises the product detail screen and everything it opens: the zoom dialog, promo slides,
 * dosage table, usage text, outside intents, video choice, order mail and the call-back request.
 * Most tests open the growth regulator Double through dbl(), using the same three extras the
 * product list sends. They then click a control and inspect either the dialog ShadowDialog
 * recorded last or the next started intent. Some tests write shared preferences or insert a
 * database row first. The call-back test points the app at a local SOAP service through the
 * service.url system property and removes the property afterwards.
 */
package fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.SoapServiceStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PRODUCT DETAIL and what it opens, started as the product list starts it (ProductFragment:
 * CATAGORY = the list's business category, PRODUCT_ID = SR_No, BRAND).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    static ProductDetails open(String category, int id, String brand) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetails.class)
                .putExtra("CATAGORY", category).putExtra("PRODUCT_ID", Integer.valueOf(id)).putExtra("BRAND", brand);
        // setup() drives create through resume, so the detail views are already filled from the
        // database when a test reads them.
        return Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
    }

    static ProductDetails dbl() {
        return open("Plant Growth Regulator (PGR)", 3, "Double");
    }

    static Intent next(Activity from) {
        // Each call consumes one recorded intent, and returns null when nothing has been started
        // since the previous call.
        return shadowOf(from).getNextStartedActivity();
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        // Checks the target class before building it, so a click that leads to the wrong screen
        // fails here rather than in a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void pictureZooms() {
        dbl().findViewById(R.id.imageView1).performClick();
        // getLatestDialog returns the dialog created most recently, so the image click must build
        // and show the zoom dialog synchronously.
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertEquals("DOUBLE", ((TextView) zoom.findViewById(R.id.textView)).getText().toString());
        ImageView picture = zoom.findViewById(R.id.imageView2);
        assertNotNull(picture.getDrawable());
        assertEquals(ImageView.ScaleType.MATRIX, picture.getScaleType()); // PhotoView's zoom matrix
    }

    @Test
    public void promosSlideshowMovesBySwipeArrowsAndPlayStop() {
        ProductDetails details = dbl();
        details.findViewById(R.id.linear_promo).performClick();
        Promos promos = start(next(details), Promos.class);
        ViewFlipper flipper = promos.findViewById(R.id.view_flipper);
        // Double has five promo slides, one ViewFlipper child each.
        assertEquals(5, flipper.getChildCount());
        promos.findViewById(R.id.next_view).performClick();
        // next_view moves forward one slide, from child 0 to child 1.
        assertEquals(1, flipper.getDisplayedChild());
        promos.findViewById(R.id.previous_view).performClick();
        promos.findViewById(R.id.previous_view).performClick();
        // Starting at 1, two backward steps go to 0 and then wrap to 4, the last of the five
        // children.
        assertEquals(4, flipper.getDisplayedChild());
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x=600 through 400 to 200 over 40 ms; from child 4 it wraps to child
        // 0, so a right-to-left swipe advances like next_view.
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 300, 0));
        assertEquals(0, flipper.getDisplayedChild());
        promos.findViewById(R.id.stop).performClick();
        // stop and play switch automatic flipping off and on, and isFlipping reports that state.
        assertFalse(flipper.isFlipping());
        promos.findViewById(R.id.play).performClick();
        assertTrue(flipper.isFlipping());
    }

    @Test
    public void dosageTableCropOpensTheProductsClaimedForIt() {
        ProductDetails details = dbl();
        details.findViewById(R.id.dosage).performClick();
        DosageTable table = start(next(details), DosageTable.class);
        ListView rows = table.findViewById(R.id.listView);
        // Robolectric runs no layout pass by itself; without this explicit size the list attaches
        // no row views and getChildAt returns null.
        rows.layout(0, 0, 1080, 2000);
        assertEquals(6, rows.getAdapter().getCount());
        // Child 1 is the second row, COTTON; its claim column joins the two application numbers as
        // "1\n2".
        LinearLayout cotton = rows.getChildAt(1).findViewById(R.id.lin_crop);
        assertEquals("COTTON", ((TextView) cotton.findViewById(R.id.textView1)).getText().toString().trim());
        assertEquals("1\n2", ((TextView) rows.getChildAt(1).findViewById(R.id.textView2)).getText().toString());
        cotton.performClick();
        // The cotton cell opens the product list for every product claimed for cotton, which
        // counts 20.
        ProductFragment list = start(next(table), ProductFragment.class);
        assertEquals("20 Products", ((TextView) list.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void cpcProductGetsCropProtectionTableHeadings() {
        ProductDetails details = open("Crop Protection Chemicals (CPC)", 21, "Hitweed");
        // For a CPC product, the table headings switch to the crop-protection columns: active
        // ingredient in grams and waiting period in days.
        assertEquals("A.I. (GM.)", ((TextView) details.findViewById(R.id.label2)).getText().toString());
        assertEquals("WAITING PERIOD (DAYS)", ((TextView) details.findViewById(R.id.label4)).getText().toString());
    }

    @Test
    public void usageListHeadsEachCropOnce() {
        ProductDetails details = dbl();
        details.findViewById(R.id.linear_usage).performClick();
        // Clicking the usage row fills subroot1 with TextViews. Child 1 carries the bullet and
        // crop heading, while child 2 is the same crop's next spray, with no heading repeated.
        LinearLayout usage = details.findViewById(R.id.subroot1);
        assertEquals("\u2022 COTTON :-\nSpray: 1 Time : 30 DAS", ((TextView) usage.getChildAt(1)).getText().toString().trim());
        assertEquals("Spray: 2 Time : 45 DAS", ((TextView) usage.getChildAt(2)).getText().toString().trim());
    }

    @Test
    public void webSearchWebsiteAndShareStartTheirIntents() {
        ProductDetails details = dbl();
        details.findViewById(R.id.formulation).performClick();
        // Each click starts exactly one intent, and they are read back in click order: formulation
        // starts a web search, linear_product a view, and share a chooser.
        assertEquals(Intent.ACTION_WEB_SEARCH, next(details).getAction());
        details.findViewById(R.id.linear_product).performClick();
        assertEquals(Intent.ACTION_VIEW, next(details).getAction());
        details.findViewById(R.id.share).performClick();
        // The share chooser wraps the actual send intent in EXTRA_INTENT, so the text is read from
        // the inner intent.
        Intent share = next(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Double"));
    }

    @Test
    public void videoOffersThePromoVideoAndYouTube() {
        ProductDetails details = dbl();
        details.findViewById(R.id.linear_video).performClick();
        // Clicking video shows an option dialog; opt_two plays the bundled promo video inside the
        // app.
        click(ShadowDialog.getLatestDialog(), R.id.opt_two); // "Promo"
        PromoVideo video = start(next(details), PromoVideo.class);
        String uri = shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString();
        // The video URI ends in a raw resource id; resolving that id's name checks that the right
        // raw file is playing without hard-coding the numeric id.
        assertEquals("org.norderix.godrejagrovet:raw/promo_video",
                video.getResources().getResourceName(Integer.parseInt(uri.substring(uri.lastIndexOf('/') + 1))));
        // Hitweed uses the other option, which opens the YouTube screen; that screen in turn
        // starts a VIEW intent on the site whose URL carries the brand.
        ProductDetails hitweed = open("Crop Protection Chemicals (CPC)", 21, "Hitweed");
        hitweed.findViewById(R.id.linear_video).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.opt_one); // "You Tube"
        YouTube youTube = start(next(hitweed), YouTube.class);
        Intent view = next(youTube);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("www.youtube.com", view.getData().getHost());
        assertTrue(view.getData().toString().contains("Hitweed"));
    }

    @Test
    public void orderStartsTheEnquiryMailWithTheProfile() {
        // The profile is stored before the screen opens so the mail body can read it; commit()
        // writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Name", "ramesh").putString("City", "Pune").putString("Phone", "9876543210").commit();
        ProductDetails details = dbl();
        details.findViewById(R.id.order).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.opt_two); // "EMAIL"
        Intent mail = next(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message. It must hold each profile line and end with a
        // line carrying the name, first letter capitalized.
        assertTrue(body, body.contains("My Name- ramesh\n") && body.contains("City- Pune\n")
                && body.contains("Phone number- 9876543210") && body.endsWith("\nRamesh"));
    }

    @Test
    public void callBackRequestReachesTheServiceAndThanks() throws Exception {
        SoapServiceStandIn service = new SoapServiceStandIn();
        // Port 0 lets the service choose a free port; the app reads the resulting URL from the
        // service.url system property.
        service.start(0);
        System.setProperty("service.url", service.getUrl());
        try {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("User_ID", "U7").putString("Phone", "9876543210").commit();
            ProductDetails details = dbl();
            details.findViewById(R.id.order).performClick();
            click(ShadowDialog.getLatestDialog(), R.id.opt_one); // "CALL BACK SERVICE"
            TextView label = null;
            // The request runs off the main thread, so this polls up to 200 times at 20 ms
            // intervals (about 4 s), idling the main looper each time so posted result work can
            // show the thanks dialog. If the dialog never appears, label stays null and the
            // assertion below throws.
            for (int i = 0; i < 200 && label == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                label = ShadowDialog.getLatestDialog().findViewById(R.id.labeltext);
            }
            assertEquals("{callback_product_name=Double, callback_user_contact_no=9876543210, callback_user_id=U7}",
                    service.getCalls(SoapServiceStandIn.INSERT_PRODUCT_CALLBACK).get(0).fields.toString());
            assertEquals("THANK YOU, FOR YOUR CALL BACK REQUEST", label.getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests do not inherit a URL pointing at a
            // stopped server.
            System.clearProperty("service.url");
            service.stop();
        }
    }

    @Test
    public void cropWhoseFirstTwoClaimRowsMatchShowsBothInOneTableRow() {
        org.norderix.godrejagrovet.MyDatabase md = new org.norderix.godrejagrovet.MyDatabase(RuntimeEnvironment.getApplication());
        // Adds a second Hitweed claim row for Cotton, giving all twelve columns positionally, so
        // the existing Cotton row and this one share a crop.
        md.getWritableDatabase().execSQL("INSERT INTO app_label_claim_table VALUES (152, 'Crop Protection Chemicals', "
                + "'Hitweed', 'Cotton', '2', '100', '1000 ml', '500 L water', 'Post-emergence', '60', 'Digera arvensis', 'weed')");
        md.close();
        ProductDetails details = open("Crop Protection Chemicals (CPC)", 21, "Hitweed");
        ListView inline = details.findViewById(R.id.listView);
        // The two Cotton rows merge into one table row, with the existing 75 and the inserted 100
        // joined by a newline.
        assertEquals(1, inline.getAdapter().getCount());
        assertEquals("75\n100", ((TextView) inline.getAdapter().getView(0, null, inline).findViewById(R.id.textView2)).getText().toString());
        details.findViewById(R.id.dosage).performClick();
        ListView rows = start(next(details), DosageTable.class).findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());
        // The full dosage table merges the same way and shows both dose strings in one cell.
        assertEquals("750 ml\n1000 ml", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void promosWithNoSlidesOfTheAskedTypeShowTheComingSoonSlide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Promos.class).putExtra("PRODUCT_ID", 1)
                .putExtra("SLIDE_TYPE", "BASKET").putExtra("PRODUCT_NAME", "Vipul Booster");
        Promos promos = Robolectric.buildActivity(Promos.class, intent).setup().get();
        // Product 1 has no slides of type BASKET, so the flipper holds a single placeholder slide.
        assertEquals(1, ((ViewFlipper) promos.findViewById(R.id.view_flipper)).getChildCount());
    }
}
