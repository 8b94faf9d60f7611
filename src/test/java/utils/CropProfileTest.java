/*
 * Tests the crop-profile screens by driving real clicks and replaying each started Intent into the
 * next activity. The small helpers chain together: profile builds the crop screen, stage clicks a
 * crop and a stage and opens the resulting stage view, and tile finds a pest tile on that view by
 * its first text line. Every test relies on the preferences written in signUp, which runs before
 * each test. The expected labels, counts and drawables are the content the app shows for Rice,
 * Soybean and Cotton.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.LauncherActivity;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fragments.ProductDetails;
import fragments.ProductFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Crop profile as a signed-up user runs it: drawer "Crop Profile" -> CropProfile -> crop -> stage
 * -> CropProfileViewStageWithoutProducts; a pest tile -> its products; a product -> ProductDetails;
 * "all products" / "all PGR" -> ProductFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class CropProfileTest {

    @Before
    public void signUp() {
        // commit() writes synchronously, so the profile is already stored when a test builds its
        // first activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("User_ID", "7").putString("Name", "ramesh").putString("Address", "Main road")
                .putString("City", "Pune").putString("District", "Pune").putString("State", "Maharashtra")
                .putString("Pincode", "411001").putString("Phone", "9876543210").commit();
    }

    /** CropProfile with the crop (0 Rice, 1 Soybean, 2 Cotton) and stage picked: the stage view. */
    private static CropProfileViewStageWithoutProducts stage(CropProfile profile, int crop, int stage) {
        ((LinearLayout) profile.findViewById(R.id.crops)).getChildAt(crop).performClick();
        ((LinearLayout) profile.findViewById(R.id.stages)).getChildAt(stage - 1).performClick();
        // The stage click starts an activity rather than changing this one, so the Intent is taken
        // from the shadow and built by hand. A stage index that does not start an activity leaves
        // this null, and the next line then fails.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(CropProfileViewStageWithoutProducts.class, intent).setup().get();
    }

    /**
     * Built without an Intent, so the crop screen must not depend on extras from the drawer.
     */
    private static CropProfile profile() {
        return Robolectric.buildActivity(CropProfile.class).setup().get();
    }

    /** The tile of a row whose first line is the pest name. */
    private static TextView tile(Activity view, int row, String pest) {
        // The row id selects one of the stage view's tile rows; every child of the row is assumed
        // to be a TextView, and any other view type fails the cast.
        LinearLayout tiles = (LinearLayout) view.findViewById(row);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView tile = (TextView) tiles.getChildAt(i);
            // Only the text before the first newline is compared, and it must match exactly, so
            // "LEAF FOLDER" does not match a tile whose first line is "LEAF FOLDER 2".
            if (tile.getText().toString().split("\n")[0].equals(pest)) return tile;
        }
        // The message includes the tile count, so a wrong row id (zero or few tiles) can be told
        // apart from a renamed pest.
        throw new AssertionError(pest + " not in " + tiles.getChildCount() + " tiles");
    }

    @Test
    public void drawerCropProfileLeadsEachCropToAStageView() {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ListView drawer = (ListView) home.findViewById(R.id.lsitview);
        // Takes the drawer's third row (index 2) straight from the adapter and clicks that row
        // view; the drawer never has to be opened or laid out.
        drawer.getAdapter().getView(2, null, drawer).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CropProfile.class.getName(), next.getComponent().getClassName());
        CropProfile profile = Robolectric.buildActivity(CropProfile.class, next).setup().get();

        // Each pick is {crop, stage number, stage name, pest}. The first gives the expected label
        // "Rice\nSTAGE 1:\nNursery", built by the assertion below.
        String[][] picks = {{"Rice", "1", "Nursery", "LEAF FOLDER"}, {"Soybean", "2", "Vegetative Growth", "DIGITARIA"},
                {"Cotton", "2", "Vegetative Phase", "JASSIDS"}};
        for (int crop = 0; crop < picks.length; crop++) {
            // The same CropProfile is reused for all three crops, so picking a new crop and stage
            // must work after an earlier pick.
            CropProfileViewStageWithoutProducts view = stage(profile, crop, Integer.parseInt(picks[crop][1]));
            assertEquals(picks[crop][0] + "\nSTAGE " + picks[crop][1] + ":\n" + picks[crop][2],
                    ((TextView) view.findViewById(R.id.stagelabel)).getText().toString());
            assertNotNull(view.findViewById(R.id.imageview).getBackground());
            assertTrue(((TextView) view.findViewById(R.id.theory)).getText().length() > 20);
            // DIGITARIA is expected in the third tile row (subroot3); the two other pests are
            // expected in the first (subroot1).
            TextView tile = tile(view, picks[crop][3].equals("DIGITARIA") ? R.id.subroot3 : R.id.subroot1, picks[crop][3]);
            assertTrue(tile.getText().toString(), tile.getText().toString().endsWith("PRODUCTS"));
        }
    }

    @Test
    public void tileListsItsProductsAndShowsItsPicture() {
        CropProfileViewStageWithoutProducts view = stage(profile(), 0, 1);
        TextView tile = tile(view, R.id.subroot1, "LEAF FOLDER");
        // The arrow under a tile with products keeps its own size; only larger pictures shrink.
        Drawable arrow = tile.getCompoundDrawables()[3];
        // getCompoundDrawables() is ordered left, top, right, bottom, so index 3 on the line above
        // is the drawable under the tile text.
        assertEquals(arrow.getIntrinsicWidth(), arrow.getBounds().width());

        // One click is expected to do three things: fill and show childsubroot1 with the pest's
        // products, set the header to the pest name, and open a dialog with the pest's picture.
        tile.performClick();
        LinearLayout products = (LinearLayout) view.findViewById(R.id.childsubroot1);
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals(8, products.getChildCount());
        assertEquals("1. Theron", ((TextView) products.getChildAt(0)).getText().toString());
        assertEquals("LEAF FOLDER", ((TextView) view.findViewById(R.id.products_for_one)).getText().toString());
        // getLatestDialog() is the dialog the tile click opened; the picture is checked by the
        // resource it was created from, not by its pixels.
        ImageView picture = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageView2);
        assertEquals(R.drawable.leaf_folder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void productOpensProductDetails() {
        CropProfileViewStageWithoutProducts view = stage(profile(), 2, 2);
        // Cotton (index 2), stage 2: the WHITEFLY tile in the first row.
        tile(view, R.id.subroot1, "WHITEFLY").performClick();
        TextView czaar = (TextView) ((LinearLayout) view.findViewById(R.id.childsubroot1)).getChildAt(0);
        assertEquals("1. Czaar", czaar.getText().toString());
        // Index 1 is the top compound drawable, so the product's picture sits above its "1. Czaar"
        // label.
        assertEquals(R.drawable.czaar, shadowOf(czaar.getCompoundDrawables()[1]).getCreatedFromResId());

        czaar.performClick();
        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), next.getComponent().getClassName());
        // The product is identified by the PRODUCT_ID and BRAND extras; BRAND is trimmed because
        // surrounding whitespace in the stored name is not part of the check.
        assertEquals(42, next.getIntExtra("PRODUCT_ID", 0));
        assertEquals("Czaar", next.getStringExtra("BRAND").trim());
    }

    @Test
    public void allProductsAndAllPgrOpenTheProductList() {
        CropProfileViewStageWithoutProducts view = stage(profile(), 1, 2);
        view.findViewById(R.id.allproducts).performClick();
        // Each button starts a ProductFragment; the Intent is replayed to check what that list
        // actually shows, not only which class was started.
        ProductFragment all = Robolectric.buildActivity(ProductFragment.class, shadowOf(view).getNextStartedActivity()).setup().get();
        assertEquals("8 Products", ((TextView) all.findViewById(R.id.count)).getText().toString());

        view.findViewById(R.id.allpgr).performClick();
        ProductFragment pgr = Robolectric.buildActivity(ProductFragment.class, shadowOf(view).getNextStartedActivity()).setup().get();
        // The PGR button is expected to narrow the same list to one product, whose adapter item is
        // a ProductDetailsModel.
        assertEquals("1 Products", ((TextView) pgr.findViewById(R.id.count)).getText().toString());
        ListView list = (ListView) pgr.findViewById(R.id.listView1);
        assertEquals("Zymegold Plus Liquid", ((model.ProductDetailsModel) list.getAdapter().getItem(0)).Brand_NAME);
    }
}
