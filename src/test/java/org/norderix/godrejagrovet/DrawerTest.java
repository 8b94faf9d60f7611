/*
 * Checks Home's navigation drawer, options menu and tiles, clicking them as a user would. setUp
 * starts a local SOAP service on a free port and publishes its URL through the service.url
 * property. It also makes paused AsyncTasks run inline, so network work started by a click
 * finishes before the next line. Tests either leave preferences empty to see the gated paths, or
 * call signUp() first. They then click a drawer row, menu item or tile and read the intent Home
 * starts through next().
 */
package org.norderix.godrejagrovet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import fragments.Alerts;
import fragments.CategoryOnly;
import fragments.ProductsOnly;
import fragments.QuickSearch;
import fragments.Settings;
import standin.SoapServiceStandIn;
import utils.CropProfile;
import utils.Dairy;
import utils.Factory;
import utils.Feedback;
import utils.Help;
import utils.Profile;

/** Home's drawer, options menu and tiles, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private SoapServiceStandIn service;

    @Before
    public void setUp() throws Exception {
        // A fresh service for each test, created here and stopped in tearDown.
        service = new SoapServiceStandIn();
        service.start(0);
        System.setProperty("service.url", service.getUrl());
        // With Runnable::run as the executor, an AsyncTask's background work runs on the thread
        // that calls execute, so its result is ready before the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    private static Activity home() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** The drawer row the app's CustomAdapter builds for this position. */
    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lsitview);
        // Building the row from the adapter avoids a layout pass; position 0 is the header that
        // shows the user and photo.
        return list.getAdapter().getView(position, null, list);
    }

    private static void signUp() {
        // commit() writes synchronously, so an activity built afterwards sees the whole profile.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ravi").putString("Address", "Main Road")
                .putString("City", "Pune").putString("District", "Pune").putString("State", "MH")
                .putString("Pincode", "411001").putString("Phone", "9800000000").commit();
    }

    private static Intent next(Activity activity) {
        // Idling first runs posted main-thread tasks, so an intent started from posted work is
        // recorded; each call consumes one intent and returns null when there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String mailText(Intent chooser) {
        // The chooser wraps the real send intent in EXTRA_INTENT, and the mail text is read from
        // that inner intent.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void notSignedUpGatedRowsAndSearchOpenNothing() {
        Activity home = home();
        // Rows 1 to 9 are the entries below the header.
        for (int position = 1; position <= 9; position++) {
            row(home, position).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("row " + position, "NO USER REGISTERED",
                    ((TextView) dialog.findViewById(R.id.labeltext)).getText().toString());
            // Each gated row only shows the dialog; after dismissing it, no intent should have
            // been started.
            dialog.dismiss();
            assertNull("row " + position, next(home));
        }
        shadowOf(home).clickMenuItem(R.id.action_search);
        // The search item reports the missing sign-up with a toast instead of a dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No User Registered"));
        assertNull(next(home));
    }

    @Test
    public void signedUpRowsOpenTheirScreens() {
        signUp();
        Activity home = home();
        // Indexed by row position. Entries 0, 4 and 8 are null because position 0 is never clicked
        // and rows 4 and 8 are checked differently below.
        Class<?>[] screens = {null, LauncherActivity.class, CropProfile.class, Dairy.class, null,
                Feedback.class, ContactUs.class, News.class, null, Factory.class};
        for (int position = 1; position <= 9; position++) {
            row(home, position).performClick();
            Intent started = next(home);
            if (position == 4) {
                // Row 4 starts a mail chooser whose text puts the profile's address and city on
                // consecutive lines.
                assertTrue(mailText(started).contains("Address- Main Road\nCity- Pune"));
            } else if (position == 8) {
                // Row 8 starts a view intent on a web page rather than an app screen.
                assertEquals("http://www.company.example/agri-inputs.aspx", started.getDataString());
            } else {
                assertEquals("row " + position, screens[position].getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void profileSignUpShowsUserAndPhotoInDrawerHeader() {
        Activity home = home();
        // menu_compass opens Profile even with no user signed up.
        shadowOf(home).clickMenuItem(R.id.menu_compass);
        Activity profile = Robolectric.buildActivity(Profile.class, next(home)).setup().get();
        int[] fields = {R.id.name, R.id.address, R.id.city, R.id.district, R.id.state, R.id.pincode, R.id.phone};
        for (int field : fields) {
            ((EditText) profile.findViewById(field)).setText(field == R.id.name ? "ravi" : "x1");
        }
        profile.findViewById(R.id.photo).performClick();
        Intent pick = next(profile);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 200×100 PNG is registered under a content URI, so the content resolver returns these
        // bytes when the profile decodes the picked photo.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // receiveResult delivers onActivityResult for the pick intent, as if the gallery had
        // returned this URI.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        profile.findViewById(R.id.save).performClick();
        // Idling runs the work that saving posts, including the registration call's follow-up.
        shadowOf(Looper.getMainLooper()).idle();

        // The id the service returned for the registration becomes the Reg.No shown in the header.
        String id = service.getCalls(SoapServiceStandIn.REGISTRATION).get(0).result;
        Intent back = next(profile);
        assertEquals(LauncherActivity.class.getName(), back.getComponent().getClassName());
        Activity again = Robolectric.buildActivity(LauncherActivity.class, back).setup().get();
        View header = row(again, 0);
        assertEquals("ravi\nReg.No: " + id, ((TextView) header.findViewById(R.id.textView1)).getText().toString());
        ImageView image = (ImageView) header.findViewById(R.id.imageView1);
        // A width of 96 shows that the 200 px picture was scaled down before the header displays
        // it.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void optionsMenuOpensItsScreensAndMails() {
        signUp();
        Activity home = home();
        // items and screens are parallel arrays: the item at index i should start screens[i].
        int[] items = {R.id.action_search, R.id.menu_settings, R.id.menu_help, R.id.tour};
        Class<?>[] screens = {QuickSearch.class, Settings.class, Help.class, PagerActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.store);
        // The store mail introduces the user by the name and User ID that signUp stored.
        assertTrue(mailText(next(home)).contains("My self ravi , having User ID:7."));
        shadowOf(home).clickMenuItem(R.id.menu_share);
        // The share text carries the app's package id in a store-listing query.
        assertTrue(mailText(next(home)).contains("details?id=org.norderix.godrejagrovet"));
    }

    @Test
    public void storeOfflineShowsItsDialogOnTheScreen() {
        // A null active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = home();
        shadowOf(home).clickMenuItem(R.id.store);
        // A dialog needs the screen's window; on the application context it cannot show.
        assertSame(home, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        // Offline, the store item shows the dialog and starts nothing.
        assertNull(next(home));
    }

    @Test
    public void settingsSwitchKeepsItsState() {
        Activity home = home();
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        Intent intent = next(home);
        Activity settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        settings.findViewById(R.id.back_up_data).performClick();
        // Rebuilding from the same intent makes a new activity instance, so a checked switch shows
        // the state was stored and read back, not kept in the first instance.
        Activity again = Robolectric.buildActivity(Settings.class, intent).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.back_up_data)).isChecked());
    }

    @Test
    public void tourPagesThroughTheSections() {
        Activity home = home();
        shadowOf(home).clickMenuItem(R.id.tour);
        PagerActivity tour = Robolectric.buildActivity(PagerActivity.class, next(home)).setup().get();
        ViewPager pager = (ViewPager) tour.findViewById(R.id.pager);
        // The pager has one page per section name.
        assertEquals(tour.prgmNameList.length, pager.getAdapter().getCount());
        for (int i = 0; i < tour.prgmNameList.length; i++) {
            // Moving without smooth scrolling and then idling lets the pager create the page; it
            // also keeps neighbouring pages as children, so any child may match.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            boolean shown = false;
            for (int c = 0; c < pager.getChildCount(); c++) {
                // A page's text is the trimmed section name, a newline and "<i+1> / 10", for
                // example "1 / 10" on the first page.
                shown |= ((TextView) pager.getChildAt(c)).getText().toString()
                        .equals(tour.prgmNameList[i].trim() + "\n" + (i + 1) + " / 10");
            }
            assertTrue(tour.prgmNameList[i], shown);
        }
    }

    @Test
    public void homeTilesOpenTheirScreensWithExtras() {
        Activity home = home();
        int[] tiles = {R.id.home_cpc, R.id.home_pgr, R.id.home_bio, R.id.home_omm, R.id.home_tips, R.id.home_diary};
        Class<?>[] screens = {CategoryOnly.class, CategoryOnly.class, ProductsOnly.class, ProductsOnly.class,
                Alerts.class, InvestmentSplash.class};
        // Expected BUSINESS_CATAGORY and PRODUCT_CATAGORY for each tile, where null means the
        // extra is absent. The CPC and PGR tiles send only the business category, and the tips and
        // diary tiles send neither.
        String[][] extras = {{"Crop Protection Chemicals (CPC)", null}, {"Plant Growth Regulator (PGR)", null},
                {"Bio- Stimulants", "Sea-Weed Extracts"}, {"Organic Manure Mixtures (OMM)", "Organic Manure Mixtures"},
                {null, null}, {null, null}};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent started = next(home);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(extras[i][0], started.getStringExtra("BUSINESS_CATAGORY"));
            assertEquals(extras[i][1], started.getStringExtra("PRODUCT_CATAGORY"));
        }
    }
}
