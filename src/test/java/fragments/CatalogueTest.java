/*
 * Drives the product catalogue through Robolectric the way a user moves through it. Each test
 * builds Home, clicks a tile, and starts whatever activity Home asked for. From there it follows
 * each click to the next screen by reading the intent the previous activity recorded. The screens
 * therefore receive exactly the intents and extras the app built. Every expected name and count
 * comes from the database shipped with the app, so these assertions change whenever its rows
 * change.
 */
package fragments;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.LauncherActivity;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The catalogue from Home: tiles -> CATEGORY -> PRODUCT list -> PRODUCT DETAIL, on the prebuilt
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /** Taps a Home tile and starts the screen it asks for. */
    static <T extends Activity> T fromHome(int tile, Class<T> screen) {
        // setup() runs the lifecycle through resume, so the views exist and their click listeners
        // are wired before the tile is clicked.
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.findViewById(tile).performClick();
        // getNextStartedActivity consumes the intent Home recorded, and building the screen from
        // it passes on the extras Home set; unlike next, the target class is not checked here.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Returns null if nothing was started, in which case getComponent throws; a wrong screen
        // fails instead on the class-name comparison below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a, int id) {
        // The cast means the id must name a TextView or a subclass of it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cpcTileShowsItsSubCategoriesWithProductCounts() {
        CategoryOnly category = fromHome(R.id.home_cpc, CategoryOnly.class);
        // Each label joins the sub-category name and its product count with a newline: 17, 15 and
        // 17 products here.
        assertEquals("HERBICIDES\n17 Products", text(category, R.id.label_one));
        assertEquals("FUNGICIDES\n15 Products", text(category, R.id.label_two));
        assertEquals("INSECTICIDES\n17 Products", text(category, R.id.label_three));
    }

    @Test
    public void subCategoryListsItsProductsAndTheSearchBoxNarrowsThem() {
        CategoryOnly category = fromHome(R.id.home_cpc, CategoryOnly.class);
        // lin1 is the first sub-category row (HERBICIDES), so the list it opens should count the
        // same 17 products.
        category.findViewById(R.id.lin1).performClick();
        ProductFragment list = next(category, ProductFragment.class);
        assertEquals("17 Products", text(list, R.id.count));
        ((EditText) list.findViewById(R.id.search)).setText("hit");
        // setText fires the search box's listener synchronously, so the count is already narrowed
        // when read; "hit" leaves one product, Hitweed.
        assertEquals("1 Products", text(list, R.id.count));
        assertEquals("Hitweed", ((model.ProductDetailsModel) ((ListView) list.findViewById(R.id.listView1))
                .getAdapter().getItem(0)).Brand_NAME);
    }

    @Test
    public void productOpensItsDetails() {
        CategoryOnly category = fromHome(R.id.home_pgr, CategoryOnly.class);
        assertEquals("HOMOBRASSINOLIDES (HBR)\n5 Products", text(category, R.id.label_two));
        category.findViewById(R.id.lin2).performClick();
        ProductFragment list = next(category, ProductFragment.class);
        ListView products = list.findViewById(R.id.listView1);
        // Clicks position 3 in list order; the view argument is null because only the item
        // listener is exercised.
        products.performItemClick(null, 3, 0); // Anarika, Bountee, Diamore Combine, Double, ...
        ProductDetails details = next(list, ProductDetails.class);
        assertEquals("DOUBLE", text(details, R.id.product_name));
        assertNotNull(((ImageView) details.findViewById(R.id.imageView1)).getDrawable());
        assertEquals("Wheat, Cotton, Rice, Soybean, Bengal gram, Groundnut", text(details, R.id.product_basket));
        assertEquals("200 ml per acre", text(details, R.id.product_dose));
        assertEquals("100 ml# 250 ml# 500 ml# 1 L", text(details, R.id.btn1));
        // Double's inline claim table has six crop rows; the dosage table test expects the same
        // six.
        assertEquals(6, ((ListView) details.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void bioStimulantAndOmmTilesListTheirProducts() {
        // Each pair holds a tile id and the number of products that tile's list is expected to
        // count.
        int[][] tiles = {{R.id.home_bio, 7}, {R.id.home_omm, 6}};
        for (int[] tile : tiles) {
            ProductsOnly products = fromHome(tile[0], ProductsOnly.class);
            // On a device the first addTab selects the tab and fires onTabChanged; Robolectric's
            // TabHost shadow does not, so the selection is made here.
            ProductsOnly.mTabHost.setCurrentTab(0);
            // The selected tab starts the product list, and its count label reads "<n> Products",
            // for example "7 Products" for the bio-stimulant tile.
            assertEquals(tile[1] + " Products", text(next(products, ProductFragment.class), R.id.count));
        }
    }
}
