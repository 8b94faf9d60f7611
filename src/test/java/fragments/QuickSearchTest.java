/*
 * Drives the quick search screen on the bundled database. open() stores a profile, because Home's
 * search item is gated on sign-up. It then clicks that item and starts QuickSearch from the intent
 * Home recorded. Typing into the search box updates each tile's "<count> - <NAME>" label. Tapping
 * a tile opens the matches for the typed prefix, or the whole category when nothing is typed. The
 * list screens carry their own search box and rows that open further screens.
 */
package fragments;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.LauncherActivity;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * SEARCH BY TEXT from the toolbar's search item, signed up, on the prebuilt database: the tiles
 * and the lists they open.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSearchTest {

    /** Signs up, taps the toolbar's search item on Home and starts the screen it asks for. */
    static QuickSearch open() {
        android.content.SharedPreferences.Editor prefs =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Every profile field is set to "1"; these tests never read the values, they only need the
        // fields present so the search item is not blocked.
        for (String key : new String[]{"User_ID", "Name", "Address", "City", "District", "State", "Pincode", "Phone"}) {
            prefs.putString(key, "1");
        }
        prefs.commit();
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // clickMenuItem hands the item to the activity's selection handler without opening the
        // menu.
        shadowOf(home).clickMenuItem(R.id.action_search);
        return next(home, QuickSearch.class);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.search)).setText(text);
    }

    /** Row at position as its adapter draws it. */
    static View row(Activity a, int position) {
        ListView list = a.findViewById(R.id.listView1);
        // Asking the adapter directly builds the row with no convertView, so no layout pass is
        // needed and any position can be read.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void productTileOpensTheProductsThatMatchTheTypedPrefix() {
        QuickSearch search = open();
        type(search, "vi");
        // The prefix "vi" matches nine products in total, six of which are fertilizers.
        assertEquals("9 - PRODUCT", text(search, R.id.txtProduct));
        assertEquals("6 - FERTILIZER", text(search, R.id.txtFertilizer));
        search.findViewById(R.id.txtProduct).performClick();
        assertEquals("9 Products", text(next(search, ProductFragment.class), R.id.count));
    }

    @Test
    public void productTilesOpenTheirMatchesOrTheirWholeCategory() {
        QuickSearch search = open();
        search.findViewById(R.id.txtHerbicides).performClick();
        // With nothing typed, the herbicides tile opens the whole category: the same 17 products
        // the catalogue counts.
        assertEquals("17 Products", text(next(search, ProductFragment.class), R.id.count));
        search.findViewById(R.id.txtSeaWeed).performClick();
        assertEquals("7 Products", text(next(search, ProductFragment.class), R.id.count));
        type(search, "im"); // the insecticide Imediate, as the catalogue spells it
        assertEquals("1 - INSECTICIDES", text(search, R.id.txtInsecticide));
        search.findViewById(R.id.txtInsecticide).performClick();
        // With "im" typed, the tile opens only the one matching insecticide.
        assertEquals("1 Products", text(next(search, ProductFragment.class), R.id.count));
    }

    @Test
    public void diseaseTileListsPestsWithTheirProductsNarrowedByTypingAndARowOpensTheProduct() {
        QuickSearch search = open();
        search.findViewById(R.id.txtDiseases).performClick();
        QuickProductList pests = next(search, QuickProductList.class);
        // Unfiltered, the disease list holds 35 pest rows.
        assertEquals(35, ((ListView) pests.findViewById(R.id.listView1)).getAdapter().getCount());
        type(pests, "bl"); // Blast: Cronus, Gomeda, Mancozvip, Lark, Kemplar; Blight: Cronus
        assertEquals(6, ((ListView) pests.findViewById(R.id.listView1)).getAdapter().getCount());
        // Index 5 is the last of the six rows, in the order the comment above lists them.
        assertEquals("Kemplar", ((TextView) row(pests, 5).findViewById(R.id.count)).getText().toString().trim());
        // The click listener sits on list_row inside the row view rather than on the ListView, so
        // the adapter-built row is clicked directly.
        row(pests, 5).findViewById(R.id.list_row).performClick();
        Intent details = shadowOf(pests).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Kemplar", details.getStringExtra("BRAND"));
        // The product id travels as an int extra; the default of 0 would show that it was missing.
        assertEquals(68, details.getIntExtra("PRODUCT_ID", 0));
    }

    @Test
    public void cropGroupTileListsItsCropsAndACropOpensItsProducts() {
        QuickSearch search = open();
        search.findViewById(R.id.txtTea).performClick();
        // The tea group lists a single crop.
        assertEquals(1, ((ListView) next(search, QuickSerachList.class).findViewById(R.id.listView1)).getAdapter().getCount());
        // The prefix typed on the search screen also filters the crop-group tiles, so grains with
        // "ri" lists RICE first.
        type(search, "ri");
        search.findViewById(R.id.txtGrains).performClick();
        QuickSerachList crops = next(search, QuickSerachList.class);
        // The crop label is drawn with a trailing space, and the count cell shows how many
        // products are claimed for that crop.
        assertEquals("RICE ", ((TextView) row(crops, 0).findViewById(R.id.text1)).getText().toString());
        assertEquals("30", ((TextView) row(crops, 0).findViewById(R.id.count)).getText().toString());
        row(crops, 0).findViewById(R.id.list_row).performClick();
        // Opening the crop lists the same 30 products its row counted.
        assertEquals("30 Products", text(next(crops, ProductFragment.class), R.id.count));
    }

    @Test
    public void pgrRowOpensTheThreePgrCategories() {
        QuickSearch search = open();
        search.findViewById(R.id.lin_pgr).performClick();
        CategoryOnly category = next(search, CategoryOnly.class);
        // lin_pgr opens the category screen with the three growth-regulator sub-categories and
        // their counts, as Home's PGR tile does.
        assertEquals("TRIACONTANOLS\n2 Products", text(category, R.id.label_one));
        assertEquals("HOMOBRASSINOLIDES (HBR)\n5 Products", text(category, R.id.label_two));
        assertEquals("FORCHLORFENURON (CPPU)\n1 Products", text(category, R.id.label_three));
    }

    @Test
    public void pgrTileOpensTheGrowthRegulatorsThatMatchTheTypedPrefix() {
        QuickSearch search = open();
        type(search, "do"); // Double among the homobrassinolides
        search.findViewById(R.id.txtHomobrassinolides).performClick();
        // "do" narrows the homobrassinolide tile to one product, so its list counts one.
        assertEquals("1 Products", text(next(search, ProductFragment.class), R.id.count));
    }
}
