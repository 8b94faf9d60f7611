/*
 * Robolectric tests that build screens or adapters with fixed data, then check row contents,
 * leaked resources and computed sizes. The OpenCursors shadow records every SQLiteCursor
 * constructed, so leftOpen can report those still open after a step. openStreams reads the asset
 * manager's reference count before and after binding a row. Other cases check that recycled rows
 * clear fields left by an earlier row, and that the sizing helpers in Utils give the expected
 * heights for a grid and a horizontal list.
 */
package adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fragments.DosageTable;
import fragments.ProductDetails;
import fragments.ProductFragment;
import fragments.QuickSerachList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.DairyElement;
import model.PrductDosage;
import model.ProductDetailsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.norderix.godrejagrovet.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import utils.HorizontalListView;
import utils.Utils;

/** The list adaptors, driven through the screens that build them where those can reach a case. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdaptorTest.OpenCursors.class)
public class AdaptorTest {

    /** Records every database cursor, so a test can see which ones were left open. */
    @Implements(SQLiteCursor.class)
    public static class OpenCursors {
        /**
         * Static and shared by every cursor the shadow sees. leftOpen clears it first, so only
         * cursors made during its step are counted.
         */
        static final List<SQLiteCursor> cursors = new ArrayList<>();
        @RealObject
        private SQLiteCursor cursor;

        @Implementation
        protected void __constructor__(SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
            // Still runs the real constructor, so the cursor works normally; the shadow only adds
            // the recording.
            Shadow.invokeConstructor(SQLiteCursor.class, cursor, from(SQLiteCursorDriver.class, driver),
                    from(String.class, editTable), from(SQLiteQuery.class, query));
            cursors.add(cursor);
        }

        /** The queries of the cursors that the step opened and left open. */
        public static List<String> leftOpen(Runnable step) {
            cursors.clear();
            step.run();
            List<String> open = new ArrayList<>();
            for (SQLiteCursor c : cursors) {
                if (!c.isClosed()) {
                    // The cast makes String.valueOf take the Object overload for the generic field
                    // value. The query text then appears in a failing assertion.
                    open.add(String.valueOf((Object) ReflectionHelpers.getField(c, "mQuery")));
                }
            }
            return open;
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Streams open on the app's assets (raw resources included) besides the manager's own. */
    private static int openStreams() {
        // Compared before and after a step: a higher count means a stream was opened on the assets
        // and not closed.
        return (Integer) ReflectionHelpers.getField(app().getAssets(), "mNumRefs");
    }

    /**
     * Consumes the next queued started activity, checks that it targets screen, and returns its
     * intent so the test can launch that screen.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void productRowsCloseTheirImageStreamsAndARowWithoutAnImageShowsNone() {
        ArrayList<ProductDetailsModel> products = new ArrayList<>();
        // The first product has id "1" and the second an empty id; the row for the second is
        // expected to show no image.
        for (String[] p : new String[][]{{"1", "Alpha"}, {"", "Beta"}}) {
            products.add(new ProductDetailsModel(p[0], "Agri Inputs", "Crop Protection Chemicals", "Fungicides",
                    p[1], "25% EC", "", "", "Rice", "", "", "1 L", "", ""));
        }
        Intent intent = new Intent(app(), ProductFragment.class).putExtra("SERIALIZABLE_ARRAY", products)
                .putExtra("PRODUCT_CATAGORY", "Fungicides").putExtra("BUSINESS_CATAGORY", "Crop Protection Chemicals");
        ListView list = Robolectric.buildActivity(ProductFragment.class, intent).setup().get().findViewById(R.id.listView1);
        // Taken after setup, so only streams opened by getView change the count.
        int streams = openStreams();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(streams, openStreams());
        ImageView image = row.findViewById(R.id.image1);
        assertNotNull(image.getDrawable());
        // Passing row back as convertView checks that a recycled row drops the first product's
        // image and click listener.
        list.getAdapter().getView(1, row, list);
        assertNull(image.getDrawable());
        assertFalse(image.hasOnClickListeners());
    }

    @Test
    public void dosageTableCropTapAndCropListRowsCloseTheirCursors() {
        Intent intent = new Intent(app(), ProductDetails.class).putExtra("CATAGORY", "Plant Growth Regulator (PGR)")
                .putExtra("PRODUCT_ID", 3).putExtra("BRAND", "Double");
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class, intent).setup().get();
        // Tapping dosage queues DosageTable, and next hands over that intent to build it.
        details.findViewById(R.id.dosage).performClick();
        final DosageTable table = Robolectric.buildActivity(DosageTable.class, next(details, DosageTable.class)).setup().get();
        final ListView rows = table.findViewById(R.id.listView);
        final View cotton = rows.getAdapter().getView(1, null, rows);
        // The tap on the second row's crop must close every cursor it opens and then start
        // ProductFragment.
        assertEquals(Arrays.asList(), OpenCursors.leftOpen(() -> cotton.findViewById(R.id.lin_crop).performClick()));
        next(table, ProductFragment.class);

        intent = new Intent(app(), QuickSerachList.class).putExtra("STRING", "Grains")
                .putStringArrayListExtra("STRING_ARRAY", new ArrayList<>(Arrays.asList("Rice", "Wheat")));
        final QuickSerachList crops = Robolectric.buildActivity(QuickSerachList.class, intent).setup().get();
        final ListView list = crops.findViewById(R.id.listView1);
        // Building the Rice row, which must show a count of "30", and tapping it must leave no
        // cursor open.
        assertEquals(Arrays.asList(), OpenCursors.leftOpen(() -> {
            View rice = list.getAdapter().getView(0, null, list);
            assertEquals("30", text(rice, R.id.count));
            rice.findViewById(R.id.list_row).performClick();
        }));
        next(crops, ProductFragment.class);
    }

    @Test
    public void recycledRowsShowNoStatusOrDosageOfAnEarlierRow() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListView parent = new ListView(screen);

        ArrayList<model.Dairy> farms = new ArrayList<>();
        ArrayList<DairyElement> totals = new ArrayList<>();
        for (String[] f : new String[][]{{"1", "Rice", "5000"}, {"2", "Wheat", "12.5"}}) {
            // Two farms that differ only in id and crop; their totals differ only in the last
            // value.
            farms.add(new model.Dairy(f[0], "7", "Ravi", f[1], "2", "01-06-2024", "", "", "", "", "", "", null, ""));
            totals.add(new DairyElement(f[0], "0", "1", "0", "0", "0", "0", "0", "1", "0", "1000", f[2]));
        }
        AdaptorDairyName farmAdapter = new AdaptorDairyName(screen, 0, farms, totals, screen);
        View farm = farmAdapter.getView(0, null, parent);
        assertEquals(" PROFIT", text(farm, R.id.text3));
        // Reusing the first farm's view for the second must blank the " PROFIT" status instead of
        // carrying it over.
        farmAdapter.getView(1, farm, parent);
        assertEquals("", text(farm, R.id.text3));

        ArrayList<PrductDosage> dosages = new ArrayList<>();
        // Two dosages that differ only in business category. The first shows AI, dosage and
        // waiting period; the second, drawn into the same view, must leave all three empty.
        for (String category : new String[]{"Crop Protection Chemicals", "Bio- Stimulants"}) {
            PrductDosage d = new PrductDosage();
            d.setCrop("Rice");
            d.setBusiness_category(category);
            d.setSpray("1");
            d.setAi("0.1");
            d.setDosage_ha("500 ml");
            d.setWaiting("21");
            dosages.add(d);
        }
        AdaptorBrandNameTableComposed dosageAdapter = new AdaptorBrandNameTableComposed(screen, 0, dosages, "");
        View dosage = dosageAdapter.getView(0, null, parent);
        assertEquals("0.1 500 ml 21", text(dosage, R.id.textView2) + " " + text(dosage, R.id.textView3) + " " + text(dosage, R.id.textView4));
        dosageAdapter.getView(1, dosage, parent);
        // Three empty texts joined by two spaces give "  ".
        assertEquals("  ", text(dosage, R.id.textView2) + " " + text(dosage, R.id.textView3) + " " + text(dosage, R.id.textView4));
    }

    @Test
    public void gridAndHorizontalListAreSizedFromTheirItems() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The three item heights that the sizing checks add up or compare.
        final int[] heights = {30, 50, 40};
        ArrayAdapter<Integer> items = new ArrayAdapter<Integer>(screen, 0, new Integer[]{0, 1, 2}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = new View(getContext());
                item.setMinimumHeight(heights[position]);
                return item;
            }
        };

        GridView grid = new GridView(screen);
        grid.setLayoutParams(new ViewGroup.LayoutParams(300, 500));
        grid.setVerticalSpacing(4);
        grid.layout(0, 0, 300, 500);
        grid.setAdapter(items);
        new Utils(screen).setListViewHeightBasedOnChildren(grid, 0);
        // Three rows stacked with two gaps of 4 between them: 30 + 50 + 40 + 8 = 128.
        assertEquals(30 + 50 + 40 + 2 * 4, grid.getLayoutParams().height);

        HorizontalListView row = new HorizontalListView(screen, null);
        row.setLayoutParams(new LinearLayout.LayoutParams(300, 10));
        row.setAdapter(items);
        Utils.setListViewHeightBasedOnItemsHorizontal(row);
        // A horizontal list takes the height of its tallest item, 50, not the sum of the heights.
        assertEquals(50, row.getLayoutParams().height);
    }
}
