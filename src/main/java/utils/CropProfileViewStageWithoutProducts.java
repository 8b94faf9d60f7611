/*
 * Builds a per-stage crop profile screen from the STAGE and CROP extras. It fills three tile lists
 * (insects, diseases, weeds) with Brand entries whose HTML labels may carry a product count, then
 * renders them as large picture tiles. The counts and the product rows shown after a tap come from
 * the same builder methods. Each builder refills one of three shared scratch lists and looks up
 * each brand's picture through getIndex. Tapping a product row opens the product details screen,
 * and the two bottom buttons open a product list for the crop's claimed products or the stage's
 * growth-regulator names.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import fragments.ProductDetails;
import fragments.ProductFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.Brand;
import model.ProductDetailsModel;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

/**
 * Serves as its own click listener for the two bottom text buttons only; tile and product-row taps
 * use anonymous listeners created in addChild and addChildProduct.
 */
public class CropProfileViewStageWithoutProducts extends BaseActivity implements View.OnClickListener {

    /**
     * Trimmed product names claimed for the current crop, read once in onCreate; getData hands
     * this same list to the product list screen under two extra keys.
     */
    ArrayList<String> productsFound = new ArrayList<>();

    private Context context;
    /**
     * Database helper created in onCreate; every brand lookup in getIndex and in the product-row
     * click goes through it, so it must exist before any builder method runs.
     */
    private MyDatabase md;
    /**
     * Supplies the label strings, the picture arrays resources, divider and DOWN, the screen width
     * used to size drawables, and the zoom dialog shown on each tile tap.
     */
    private Utils utils;
    /**
     * Loop counter for addChild, kept as a field; each addChild call resets it to 0 and leaves it
     * equal to the size of the list it just rendered.
     */
    int i = 0;

    /**
     * The three products_for headings sit above the three product panels and are rewritten on each
     * tile tap; allproducts, together with txtallpgr below, are the two buttons handled by
     * onClick.
     */
    private TextView theory, products_for_three, products_for_two, products_for_one, label_weed, stagelabel, label_disease, label_insect, allproducts;

    /**
     * subroot1 to subroot3 hold the tiles; childsubroot1 to childsubroot3 hold the product rows
     * for the tile last tapped in each category.
     */
    private LinearLayout subroot1, subroot2, subroot3;
    private LinearLayout childsubroot1, childsubroot2, childsubroot3;

    private ImageView imageview;
    String str_brand_name;
    private String TAG = "CropProfileViewStageWithoutProducts";

    Spinner spinner;
    /**
     * Copied from the launching Intent's extras in onCreate; CROP is always compared ignoring
     * case, so RICE and rice select the same branch.
     */
    private String CROP, STAGE_NAME, THEORY;
    /**
     * Only values 1 to 6 fill any tiles or set a picture; any other stage number leaves the three
     * tile panels empty and the default background in place.
     */
    int STAGE = 0;


    /**
     * Tile lists: uniqueCrop1 renders into subroot1 (insects), uniqueCrop2 into subroot2
     * (diseases), uniqueCrop3 into subroot3 (weeds). They are filled in onCreate and rendered once
     * by addChild, in insertion order.
     */
    ArrayList<Brand> uniqueCrop1;
    ArrayList<Brand> uniqueCrop2;
    ArrayList<Brand> uniqueCrop3;
    /**
     * Scratch product lists for insects, diseases and weeds. Builder methods clear and refill them
     * both to compute tile counts and to supply the rows shown after a tap, so their content at
     * any moment is whatever the last builder left there.
     */
    ArrayList<Brand> uniqueCrop4;
    ArrayList<Brand> uniqueCrop5;
    ArrayList<Brand> uniqueCrop6;

    ArrayList<ProductDetailsModel> allproductdetails = new ArrayList<>();
    ArrayList<ProductDetailsModel> allpgr = new ArrayList<>();
    private TextView txtallpgr;
    private ScrollView crop_profile_scrollview;

    /**
     * Growth-regulator names for the current stage, sent by getPgrData under both STRING_ARRAY and
     * SEARCH.
     */
    ArrayList<String> StageOnePGR = new ArrayList<>();
    /**
     * Sent by getPgrData as STRING_ARRAY_TWO; the shown branches put timing texts here, such as 15
     * DAS, rather than product names.
     */
    ArrayList<String> StageTwoPGR = new ArrayList<>();
    ArrayList<String> StageThreePGR = new ArrayList<>();
    ArrayList<String> StageFourPGR = new ArrayList<>();
    ArrayList<String> StageFivePGR = new ArrayList<>();

    /**
     * The layout must be set before the findViewById calls further down. The context, database
     * helper and Utils are created next because every builder method and getIndex call below
     * depends on them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_profile_view_stage_wise);
        context = this;
        md = new MyDatabase(context);
        utils = new Utils(context);
        // getExtras returns null when the Intent carries no extras, and the getInt call then
        // throws; a missing key gives STAGE 0 and null strings instead.
        Bundle data = getIntent().getExtras();
        STAGE = data.getInt("STAGE");
        CROP = data.getString("CROP");
        STAGE_NAME = data.getString("STAGE_NAME");
        THEORY = data.getString("THEORY");
        // Reads the products claimed for this crop, passing the crop name through
        // utils.setOnlyFirstLetterCatpital first; only column 0 of each row is used.
        Cursor cursor = md.SingleDistinctColumnEqualsLike(md.Product_Claim_Table, "Crops", utils.setOnlyFirstLetterCatpital(CROP), "Product", "Product");
        // moveToFirst guards the do-while, so an empty or null result adds nothing and
        // productsFound stays empty; each name is stored trimmed.
        if (cursor != null && cursor.moveToFirst())
            do {
                /*
                * Stored Products
                * */
                productsFound.add(cursor.getString(0).trim());
            } while (cursor.moveToNext());

        // Logs the number of claimed products at error level under TAG.
        Log.e(TAG, productsFound.size() + " ");

        // The six lists are created fresh here. The stage branches below only add to them or clear
        // them, so the order of the add calls is the order tiles appear on screen.
        uniqueCrop1 = new ArrayList<>();
        uniqueCrop2 = new ArrayList<>();
        uniqueCrop3 = new ArrayList<>();

        /*
         *   Unique Crop Insect
         * */
        uniqueCrop4 = new ArrayList<>();
        /*
         *   Unique Crop Disease
         * */
        uniqueCrop5 = new ArrayList<>();

        /*
         *   Unique Crop Weeds
         * */
        uniqueCrop6 = new ArrayList<>();


        /*
         * ***************************************************************************
         *
         *             STAGE WISE DATA
         *
         * ***************************************************************************
         * */

        if (STAGE == 1) {

            // Stage 1 soybean: one PGR name and two disease tiles, both with count 0, so they
            // render without a product line and a tap shows only a NO PRODUCT heading.
            if (CROP.equalsIgnoreCase("SOYBEAN")) {
                StageOnePGR.add("Vipul Booster");
                Brand Charcoal_Rot = new Brand(updatelabel(utils.Charcoal_Rot, 0), R.drawable.charcoal_rot);
                uniqueCrop2.add(Charcoal_Rot);
                Brand Collar_rot = new Brand(updatelabel(utils.Collar_rot, 0), R.drawable.collar_rot_or_sclerotial_blight);
                uniqueCrop2.add(Collar_rot);


            }
            // Stage 1 rice: the leaf folder insect tile, the sheath blight disease tile, and the
            // bakane and weed tiles shared with stage 2 rice.
            if (CROP.equalsIgnoreCase("RICE")) {
                StageOnePGR.add("Vipul Granules");
                // Clears uniqueCrop1 before adding the leaf folder tile, so it has to stay the
                // first insect call in this branch.
                IncludeInSetStage1(uniqueCrop1);
                // sheathBlight refills uniqueCrop5 with Lark, Kemplar, Casper, Kontrol and Turnus
                // Green and returns 5, so this tile's label ends in 5 - PRODUCTS.
                Brand sheath_blight = new Brand(updatelabel(utils.sheath_blight, sheathBlight(uniqueCrop5)), R.drawable.shath_blight);
                uniqueCrop2.add(sheath_blight);
                // Adds bakane to uniqueCrop2 and four weed tiles to uniqueCrop3, using uniqueCrop6
                // as scratch for their counts.
                CommonBakaneAndWeeds();
            }

            // Stage 1 cotton: two PGR entries, no insect or disease tiles, and only the common
            // cotton weed set.
            if (CROP.equalsIgnoreCase("COTTON")) {
                StageOnePGR.add("Vipul Booster");
                StageTwoPGR.add("15 DAS");
                uniqueCrop6.clear();
                // Adds eleven weed tiles whose counts range from 0 to 2; for example, Trianthema
                // portulacastrum shows 2 from Evade and Hitweed.
                CommonWeedsCottonStage3();
            }

        }

        if (STAGE == 2) {

            // Stage 2 soybean: ten weed tiles, seven insect tiles and six disease tiles, in that
            // order of building; only the weeds other than Setaria carry product counts.
            if (CROP.equalsIgnoreCase("SOYBEAN")) {

                StageOnePGR.add("Zymegold Plus Liquid");
                StageTwoPGR.add("15 DAS");

                // digitaria returns nothing, so the count is read from uniqueCrop6 afterwards. It
                // holds one row, Metzin, which gives 1 - PRODUCTS.
                digitaria(uniqueCrop6);
                Brand digitaria = new Brand(updatelabel(utils.Digitaria, uniqueCrop6.size()), R.drawable.digitari_in_soybean);
                uniqueCrop3.add(digitaria);

                // ONLY_EVADE clears and refills uniqueCrop6 on each call, so calling it here and
                // again inside the label still yields a count of 1, not 2.
                ONLY_EVADE(uniqueCrop6);
                Brand Amaranthus_spinosus = new Brand(updatelabel(utils.Amaranthus_spinosus, ONLY_EVADE(uniqueCrop6)), R.drawable.amaranthus_spinosus);
                uniqueCrop3.add(Amaranthus_spinosus);

                // EvadeAndIMPOOL refills uniqueCrop6 with Evade and Impool, giving a count of 2.
                Brand Echinochloa_Spp = new Brand(updatelabel(utils.Echinochloa_Spp, EvadeAndIMPOOL(uniqueCrop6)), R.drawable.echinochloa_colona_rect);
                uniqueCrop3.add(Echinochloa_Spp);


                // Each Aspire call refills uniqueCrop6 with the single Aspire row, so the four
                // tiles built from it each show 1 - PRODUCTS.
                Brand Trianthema_portulacastrum = new Brand(updatelabel(utils.Trianthema_portulacastrum, Aspire(uniqueCrop6)), R.drawable.trianthema_portulacastrum);
                uniqueCrop3.add(Trianthema_portulacastrum);
                Brand Commelina_spp = new Brand(updatelabel(utils.Commelina_spp, Aspire(uniqueCrop6)), R.drawable.commelina_benghalensis);
                uniqueCrop3.add(Commelina_spp);
                Brand Digera_arvensis = new Brand(updatelabel(utils.Digera_arvensis, Aspire(uniqueCrop6)), R.drawable.digera_arvensis_in_soybean);
                uniqueCrop3.add(Digera_arvensis);
                Brand Cyperus_Spp = new Brand(updatelabel(utils.Cyperus_Spp, Aspire(uniqueCrop6)), R.drawable.cyperus);
                uniqueCrop3.add(Cyperus_Spp);
                // euphorbia_soybean receives uniqueCrop6 itself. It clears the list, Aspire clears
                // it again and adds Aspire, and then Evade is appended, so the list ends as
                // Aspire, Evade and the label shows 2.
                Brand euphorbia = new Brand(updatelabel(utils.euphorbia, euphorbia_soybean(uniqueCrop6)), R.drawable.euphorbia);
                uniqueCrop3.add(euphorbia);
                Brand euphorbia_hirta = new Brand(updatelabel(utils.euphorbia_hirta, Aspire(uniqueCrop6)), R.drawable.euphorbia_hirta);
                uniqueCrop3.add(euphorbia_hirta);

                // A count of 0 makes updatelabel return only the bold name, so no line break is
                // rendered and addChild draws no lower drawable for this tile.
                Brand Setaria_spp = new Brand(updatelabel(utils.Setaria_spp, 0), R.drawable.setaria_in_soybean);
                uniqueCrop3.add(Setaria_spp);

                // Soybean insect tiles all have count 0; the tap handler answers each of these
                // labels with a NO PRODUCT heading when the crop is soybean.
                Brand Girdle_beetle = new Brand(updatelabel(utils.Girdle_beetle, 0), R.drawable.girdle_beetle);
                uniqueCrop1.add(Girdle_beetle);
                Brand Stem_fly = new Brand(updatelabel(utils.Stem_fly, 0), R.drawable.stem_fly_in_soybean);
                uniqueCrop1.add(Stem_fly);
                Brand Semi_looper = new Brand(updatelabel(utils.Semi_looper, 0), R.drawable.looper_in_soybean);
                uniqueCrop1.add(Semi_looper);
                Brand Aphids = new Brand(updatelabel(utils.Aphids, 0), R.drawable.aphids);
                uniqueCrop1.add(Aphids);
                Brand Jassids = new Brand(updatelabel(utils.Jassids, 0), R.drawable.jassids_in_soybean);
                uniqueCrop1.add(Jassids);


                Brand Thrips = new Brand(updatelabel(utils.Thrips, 0), R.drawable.thrips_in_soybean);
                uniqueCrop1.add(Thrips);


                Brand Whitefly = new Brand(updatelabel(utils.Whitefly, 0), R.drawable.whitefly_in_soybean);
                uniqueCrop1.add(Whitefly);


                // Soybean disease tiles, all without counts; their tap cases only set the disease
                // heading with NO PRODUCT and open the picture dialog.
                Brand Alternaria_leaf_spot = new Brand(updatelabel(utils.Alternaria_leaf_spot, 0), R.drawable.alternaria_leaf_spot_two);
                uniqueCrop2.add(Alternaria_leaf_spot);
                Brand Anthracnose_pod_blight = new Brand(updatelabel(utils.Anthracnose_pod_blight, 0), R.drawable.anthracnose_pod_blight_two);
                uniqueCrop2.add(Anthracnose_pod_blight);


                Brand Collar_rot = new Brand(updatelabel(utils.Collar_rot, 0), R.drawable.collar_rot_or_sclerotial_blight);
                uniqueCrop2.add(Collar_rot);
                Brand charcoal_rot = new Brand(updatelabel(utils.charcoal_rot, 0), R.drawable.charcoal_rot);
                uniqueCrop2.add(charcoal_rot);


                Brand Frog_Eye_Leaf_spot = new Brand(updatelabel(utils.Frog_Eye_Leaf_spot, 0), R.drawable.frog_eye_leaf_spot);
                uniqueCrop2.add(Frog_Eye_Leaf_spot);
                Brand cercospora_leaf_blight = new Brand(updatelabel(utils.Cercospora_leaf_blight, 0), R.drawable.cercospora_leaf_blight);
                uniqueCrop2.add(cercospora_leaf_blight);
            }

            // Stage 2 rice: three insect tiles whose counts come from uniqueCrop4, then the shared
            // bakane and weed tiles, and one extra weed with no products.
            if (CROP.equalsIgnoreCase("RICE")) {
                StageOnePGR.add("Vipul Booster");
                StageOnePGR.add("Vipul Granules");
                // Must run before the other insect tiles because it clears uniqueCrop1.
                IncludeInSetStage1(uniqueCrop1);
                // gall_midge fills uniqueCrop4 with Theron, Torpid and Harina SC, so the size read
                // on the next line is 3.
                gall_midge(uniqueCrop4);
                Brand gall_midge = new Brand(updatelabel(utils.gall_midge, uniqueCrop4.size()), R.drawable.gall_midge);
                uniqueCrop1.add(gall_midge);
                // stem_borer clears uniqueCrop4 and delegates to leafFolder, which gives 8 rows:
                // Theron, Czaar, Torpid, Cartap SP, Cartap 4G, Oryzon, Harina SC and Harina Gr.
                stem_borer(uniqueCrop4);
                Brand stem_borer = new Brand(updatelabel(utils.stem_borer, uniqueCrop4.size()), R.drawable.stem_borer);
                uniqueCrop1.add(stem_borer);
                CommonBakaneAndWeeds();

                Brand asphodelus_tenuifolius = new Brand(updatelabel(utils.asphodelus_tenuifolius, 0), R.drawable.asphodelus_tenuifolius);
                uniqueCrop3.add(asphodelus_tenuifolius);
            }

            // Stage 2 cotton: four insect tiles from setCommonStageTwoCotton, the common weed set,
            // and no disease tiles.
            if (CROP.equalsIgnoreCase("COTTON")) {
                StageOnePGR.add("Zymegold Plus Liquid");
                setCommonStageTwoCotton();

                uniqueCrop6.clear();
                CommonWeedsCottonStage3();

            }
        }

        if (STAGE == 3) {

            // Stage 3 soybean: the same seven zero-count insect tiles as stage 2, with no disease
            // or weed tiles.
            if (CROP.equalsIgnoreCase("SOYBEAN")) {
                StageOnePGR.add("Double");
                StageTwoPGR.add("floral bud initiation stage");
                Brand Girdle_beetle = new Brand(updatelabel(utils.Girdle_beetle, 0), R.drawable.girdle_beetle);
                uniqueCrop1.add(Girdle_beetle);
                Brand Stem_fly = new Brand(updatelabel(utils.Stem_fly, 0), R.drawable.stem_fly_in_soybean);
                uniqueCrop1.add(Stem_fly);
                Brand Semi_looper = new Brand(updatelabel(utils.Semi_looper, 0), R.drawable.looper_in_soybean);
                uniqueCrop1.add(Semi_looper);
                Brand Aphids = new Brand(updatelabel(utils.Aphids, 0), R.drawable.aphids);
                uniqueCrop1.add(Aphids);
                Brand Jassids = new Brand(updatelabel(utils.Jassids, 0), R.drawable.jassids_in_soybean);
                uniqueCrop1.add(Jassids);

                Brand Thrips = new Brand(updatelabel(utils.Thrips, 0), R.drawable.thrips_in_soybean);
                uniqueCrop1.add(Thrips);
                Brand Whitefly = new Brand(updatelabel(utils.Whitefly, 0), R.drawable.whitefly_in_soybean);
                uniqueCrop1.add(Whitefly);

            }
            // Stage 3 rice: five insect tiles, then five disease tiles. Each insect count reads
            // uniqueCrop4.size() right after its own builder refills the list, so each size call
            // must directly follow its builder.
            if (CROP.equalsIgnoreCase("RICE")) {
                StageOnePGR.add("Vipul Booster");
                stem_borer(uniqueCrop4);
                Brand stem_borer = new Brand(updatelabel(utils.stem_borer, uniqueCrop4.size()), R.drawable.stem_borer);
                uniqueCrop1.add(stem_borer);

                // green_leaf_hopper leaves six rows: Theron and Czaar, followed by Harina Gr,
                // Zoya, Imediate and Harina SC.
                green_leaf_hopper(uniqueCrop4, 0);
                Brand green_leaf_hopper = new Brand(updatelabel(utils.green_leaf_hopper, uniqueCrop4.size()), R.drawable.green_leaf_hopper);
                uniqueCrop1.add(green_leaf_hopper);

                // brown_plant_hopper clears uniqueCrop4 and adds Tatkal, Harina Gr, Harina SC,
                // Zoya and Imediate, so the size read next is 5.
                brown_plant_hopper(0, uniqueCrop4);
                Brand brown_plant_hopper = new Brand(updatelabel(utils.brown_plant_hopper, uniqueCrop4.size()), R.drawable.brown_plant_hopper);
                uniqueCrop1.add(brown_plant_hopper);


                // white_backe_plant_hopper leaves four rows: Tatkal, Harina SC, Zoya and Imediate.
                white_backe_plant_hopper(uniqueCrop4, 0);
                Brand white_backe_plant_hopper = new Brand(updatelabel(utils.white_backed_plant_hopper, uniqueCrop4.size()), R.drawable.white_backed_plant_hopper);
                uniqueCrop1.add(white_backe_plant_hopper);

                // Rebuilds uniqueCrop4 as the three gall midge rows, so this tile shows 3 -
                // PRODUCTS.
                gall_midge(uniqueCrop4);
                Brand gall_midge = new Brand(updatelabel(utils.gall_midge, uniqueCrop4.size()), R.drawable.gall_midge);
                uniqueCrop1.add(gall_midge);


                // Starts the disease tile list empty before the five rice disease tiles are added.
                uniqueCrop2.clear();
                Brand sheath_blight = new Brand(updatelabel(utils.sheath_blight, sheathBlight(uniqueCrop5)), R.drawable.shath_blight);
                uniqueCrop2.add(sheath_blight);

                // Kemplar refills uniqueCrop5 with Kemplar and Beniprop, giving a count of 2.
                Brand brown_spot = new Brand(updatelabel(utils.brown_spot, Kemplar(uniqueCrop5)), R.drawable.brown_spot);
                uniqueCrop2.add(brown_spot);

                // BLAST refills uniqueCrop5 with Cronus, Gomeda, Mancozvip, Lark and Kemplar,
                // giving a count of 5.
                Brand rice_collar_blast = new Brand(updatelabel(utils.blast, BLAST(uniqueCrop5)), R.drawable.blast);
                uniqueCrop2.add(rice_collar_blast);

                // Bakane and the tile after it have count 0, so both render without a product
                // line.
                Brand bakane = new Brand(updatelabel(utils.bakane, 0), R.drawable.bakanae_rect);
                uniqueCrop2.add(bakane);

                Brand bacterial_leaf_blast = new Brand(updatelabel(utils.bacterial_leaf_blast, 0), R.drawable.bacterial_leaf_blast);
                uniqueCrop2.add(bacterial_leaf_blast);
            }

            // Stage 3 cotton: the common weed set, five insect tiles, and two disease tiles
            // without counts.
            if (CROP.equalsIgnoreCase("COTTON")) {
                StageOnePGR.add("Double");

                uniqueCrop6.clear();
                CommonWeedsCottonStage3();
                // Adds Jassids, Thrips, Aphids and Whitefly through setCommonStageTwoCotton, then
                // a Bollworm tile with 6 products.
                setCommonStageThreeCotton();

                Brand Fusarium = new Brand(updatelabel(utils.Fusarium, 0), R.drawable.fusarium);
                uniqueCrop2.add(Fusarium);
                Brand Alternaria_leaf_spot = new Brand(updatelabel(utils.Alternaria_leaf_spot, 0), R.drawable.alternaria_leaf_spot_two);
                uniqueCrop2.add(Alternaria_leaf_spot);
            }

        }


        if (STAGE == 4) {

            // Stage 4 soybean: four insect tiles and six disease tiles, of which only rust carries
            // a count.
            if (CROP.equalsIgnoreCase("SOYBEAN")) {
                StageOnePGR.add("Zymegold Plus Liquid");
                Brand Gram_pod_borer = new Brand(updatelabel(utils.Gram_pod_borer, 0), R.drawable.gram_pod_borer_helicoverpa_armigera);
                uniqueCrop1.add(Gram_pod_borer);
                Brand Spodoptera_litura = new Brand(updatelabel(utils.Spodoptera_litura, 0), R.drawable.spodoptera_litura);
                uniqueCrop1.add(Spodoptera_litura);
                Brand spodoptera_exigua = new Brand(updatelabel(utils.Spodoptera_exigua, 0), R.drawable.spodoptera_exigua);
                uniqueCrop1.add(spodoptera_exigua);
                Brand White_fly = new Brand(updatelabel(utils.White_fly, 0), R.drawable.whitefly_in_soybean);
                uniqueCrop1.add(White_fly);

                // OnlyKontrol refills uniqueCrop4, the insect scratch list, with Kontrol alone and
                // returns 1; the RUST tap case later rebuilds it the same way into the disease
                // panel.
                Brand rust = new Brand(updatelabel(utils.rust, OnlyKontrol(uniqueCrop4)), R.drawable.rust);
                uniqueCrop2.add(rust);

                Brand corynespora = new Brand(updatelabel(utils.corynespora, 0), R.drawable.target_spot_corynespora_on_soybean);
                uniqueCrop2.add(corynespora);

                Brand Alternaria_leaf_spot = new Brand(updatelabel(utils.Alternaria_leaf_spot, 0), R.drawable.alternaria_leaf_spot_two);
                uniqueCrop2.add(Alternaria_leaf_spot);
                Brand Anthracnose_pod_blight = new Brand(updatelabel(utils.Anthracnose_pod_blight, 0), R.drawable.anthracnose_pod_blight_two);
                uniqueCrop2.add(Anthracnose_pod_blight);
                Brand Frog_Eye_Leaf_spot = new Brand(updatelabel(utils.Frog_Eye_Leaf_spot, 0), R.drawable.frog_eye_leaf_spot);
                uniqueCrop2.add(Frog_Eye_Leaf_spot);
                Brand cercospora_leaf_blight = new Brand(updatelabel(utils.Cercospora_leaf_blight, 0), R.drawable.cercospora_leaf_blight);
                uniqueCrop2.add(cercospora_leaf_blight);
            }

            // Stage 4 rice: disease tiles only, blast with 5 products and brown spot with 2.
            if (CROP.equalsIgnoreCase("RICE")) {
                StageOnePGR.add("Double");
                Brand Collar_blast = new Brand(updatelabel(utils.blast, BLAST(uniqueCrop5)), R.drawable.blast);
                uniqueCrop2.add(Collar_blast);
                Brand brown_spot = new Brand(updatelabel(utils.brown_spot, Kemplar(uniqueCrop5)), R.drawable.brown_spot);
                uniqueCrop2.add(brown_spot);
            }

            // Stage 4 cotton: the PGR and timing entries, the five shared insect tiles, then Pink
            // Bollworm with one row, mites with none, and three zero-count disease tiles.
            if (CROP.equalsIgnoreCase("COTTON")) {
                StageOnePGR.add("Double");
                StageTwoPGR.add("10 DAS");
                setCommonStageThreeCotton();
                // Pink_Bollworm clears uniqueCrop4 and adds Satisfy only, returning 1.
                Brand Pink_Bollworm = new Brand(updatelabel(utils.Pink_Bollworm, Pink_Bollworm(uniqueCrop4, 0)), R.drawable.pink_bollworm);
                uniqueCrop1.add(Pink_Bollworm);
                Brand mites = new Brand(updatelabel(utils.mites, 0), R.drawable.mites_in_cotton);
                uniqueCrop1.add(mites);

                Brand Ramularia_Grey_mildew = new Brand(updatelabel(utils.Grey_mildew, 0), R.drawable.ramularia_leaf_spot_on_cotton);
                uniqueCrop2.add(Ramularia_Grey_mildew);
                Brand Alternaria_leaf_spot = new Brand(updatelabel(utils.Alternaria_leaf_spot, 0), R.drawable.alternaria_leaf_spot_two);
                uniqueCrop2.add(Alternaria_leaf_spot);
                Brand cercospora_leaf_spot = new Brand(updatelabel(utils.cercospora_leaf_spot, 0), R.drawable.cercospora_leaf_spots_in_cotton);
                uniqueCrop2.add(cercospora_leaf_spot);
            }

        }


        if (STAGE == 5) {

            // Stage 5 soybean adds nothing here: no PGR names and no tiles, and no stage picture
            // is set for this pair further down.
            if (CROP.equalsIgnoreCase("SOYBEAN")) {

            }

            // Stage 5 rice: green leaf and white backed plant hopper tiles and sheath blight,
            // after which CommonStageFourAndFive adds a brown leaf hopper tile, blast and false
            // smut.
            if (CROP.equalsIgnoreCase("RICE")) {
                StageOnePGR.add("Zymegold Plus Liquid");
                green_leaf_hopper(uniqueCrop4, 0);
                Brand green_leaf_hopper = new Brand(updatelabel(utils.green_leaf_hopper, uniqueCrop4.size()), R.drawable.green_leaf_hopper);
                uniqueCrop1.add(green_leaf_hopper);
                white_backe_plant_hopper(uniqueCrop4, 0);
                Brand white_backe_plant_hopper = new Brand(updatelabel(utils.white_backed_plant_hopper, uniqueCrop4.size()), R.drawable.white_backed_plant_hopper);
                uniqueCrop1.add(white_backe_plant_hopper);

                // uniqueCrop2 holds nothing yet in this branch; the clear makes sheath blight the
                // first disease tile.
                uniqueCrop2.clear();
                Brand sheath_blight = new Brand(updatelabel(utils.sheath_blight, sheathBlight(uniqueCrop5)), R.drawable.shath_blight);
                uniqueCrop2.add(sheath_blight);

                // Must follow the sheath blight tile so that blast and false smut come after it;
                // it also appends a third insect tile after the two hopper tiles.
                CommonStageFourAndFive();


            }
            // Stage 5 cotton: two PGR names, the five shared insect tiles plus Pink Bollworm, and
            // three zero-count disease tiles.
            if (CROP.equalsIgnoreCase("COTTON")) {
                StageOnePGR.add("Vipul Booster");
                StageOnePGR.add("Vipul Granules");
                setCommonStageThreeCotton();
                Brand Pink_Bollworm = new Brand(updatelabel(utils.Pink_Bollworm, Pink_Bollworm(uniqueCrop4, 0)), R.drawable.pink_bollworm);
                uniqueCrop1.add(Pink_Bollworm);

                Brand Ramularia_Grey_mildew = new Brand(updatelabel(utils.Grey_mildew, 0), R.drawable.ramularia_leaf_spot_on_cotton);
                uniqueCrop2.add(Ramularia_Grey_mildew);
                Brand Anthracnose_boll_rot = new Brand(updatelabel(utils.Anthracnose_boll_rot, 0), R.drawable.anthracnose);
                uniqueCrop2.add(Anthracnose_boll_rot);


                Brand cercospora_leaf_spot = new Brand(updatelabel(utils.cercospora_leaf_spot, 0), R.drawable.cercospora_leaf_spots_in_cotton);
                uniqueCrop2.add(cercospora_leaf_spot);


            }

        }

        // Stage 6 is handled only for rice. It repeats the stage 5 rice tiles without adding any
        // PGR names, so the PGR button sends empty lists.
        if (STAGE == 6) {
            if (CROP.equalsIgnoreCase("RICE")) {
                green_leaf_hopper(uniqueCrop4, 0);
                Brand green_leaf_hopper = new Brand(updatelabel(utils.green_leaf_hopper, uniqueCrop4.size()), R.drawable.green_leaf_hopper);
                uniqueCrop1.add(green_leaf_hopper);
                white_backe_plant_hopper(uniqueCrop4, 0);
                Brand white_backe_plant_hopper = new Brand(updatelabel(utils.white_backed_plant_hopper, uniqueCrop4.size()), R.drawable.white_backed_plant_hopper);
                uniqueCrop1.add(white_backe_plant_hopper);

                uniqueCrop2.clear();
                Brand sheath_blight = new Brand(updatelabel(utils.sheath_blight, sheathBlight(uniqueCrop5)), R.drawable.shath_blight);
                uniqueCrop2.add(sheath_blight);

                CommonStageFourAndFive();

            }

        }


        // Views are looked up only after all lists are filled. addChild below needs the three
        // subroot containers, and the tap handlers need the headings and child containers.
        imageview = (ImageView) findViewById(R.id.imageview);
        theory = (TextView) findViewById(R.id.theory);

        products_for_three = (TextView) findViewById(R.id.products_for_three);
        products_for_two = (TextView) findViewById(R.id.products_for_two);
        products_for_one = (TextView) findViewById(R.id.products_for_one);
        label_weed = (TextView) findViewById(R.id.label_weed);
        label_disease = (TextView) findViewById(R.id.label_disease);
        label_insect = (TextView) findViewById(R.id.label_insect);

        txtallpgr = (TextView) findViewById(R.id.allpgr);
        stagelabel = (TextView) findViewById(R.id.stagelabel);
        allproducts = (TextView) findViewById(R.id.allproducts);


        subroot1 = (LinearLayout) findViewById(R.id.subroot1);
        subroot2 = (LinearLayout) findViewById(R.id.subroot2);
        subroot3 = (LinearLayout) findViewById(R.id.subroot3);

        childsubroot1 = (LinearLayout) findViewById(R.id.childsubroot1);
        childsubroot2 = (LinearLayout) findViewById(R.id.childsubroot2);
        childsubroot3 = (LinearLayout) findViewById(R.id.childsubroot3);

        // The product-row panels start hidden, and tile taps make the relevant one visible.
        // ResetChildAgain empties panels but does not hide them, so a panel opened earlier stays
        // visible and empty after a tap in another category, except where the SHEATH BLIGHT case
        // hides childsubroot1.
        childsubroot1.setVisibility(View.GONE);
        childsubroot2.setVisibility(View.GONE);
        childsubroot3.setVisibility(View.GONE);

        // Renders each tile list into its container in list order; each call reuses the field i as
        // its loop counter.
        addChild(uniqueCrop1, subroot1);
        addChild(uniqueCrop2, subroot2);
        addChild(uniqueCrop3, subroot3);

        // Picks the stage picture by stage and crop, comparing case-insensitively. A pair without
        // a branch, such as soybean at stage 5 or cotton at stage 6, keeps the layout's default
        // background.
        if (STAGE == 1) {
            if (CROP.equalsIgnoreCase("rice")) {
                imageview.setBackgroundResource(R.drawable.rice_one_bg);
            }
            if (CROP.equalsIgnoreCase("soybean")) {
                imageview.setBackgroundResource(R.drawable.soybean_one);
            }
            if (CROP.equalsIgnoreCase("cotton")) {
                imageview.setBackgroundResource(R.drawable.c_cotton_sowing);
            }
        }
        if (STAGE == 2) {
            if (CROP.equalsIgnoreCase("rice")) {
                imageview.setBackgroundResource(R.drawable.rice_two_bg);
            }
            if (CROP.equalsIgnoreCase("soybean")) {
                imageview.setBackgroundResource(R.drawable.soybean_three);
            }
            if (CROP.equalsIgnoreCase("cotton")) {
                imageview.setBackgroundResource(R.drawable.c_vegetative_phase);
            }
        }
        if (STAGE == 3) {
            if (CROP.equalsIgnoreCase("rice")) {
                imageview.setBackgroundResource(R.drawable.rice_three_bg);
            }
            if (CROP.equalsIgnoreCase("soybean")) {
                imageview.setBackgroundResource(R.drawable.soybean_flowering);
            }
            if (CROP.equalsIgnoreCase("cotton")) {
                imageview.setBackgroundResource(R.drawable.c_square_formation_in_cotton);
            }
        }
        if (STAGE == 4) {
            if (CROP.equalsIgnoreCase("rice")) {
                imageview.setBackgroundResource(R.drawable.heading);
            }
            if (CROP.equalsIgnoreCase("soybean")) {
                imageview.setBackgroundResource(R.drawable.soybean_four);
            }
            if (CROP.equalsIgnoreCase("cotton")) {
                imageview.setBackgroundResource(R.drawable.c_cotton_flowering);
            }
        }
        if (STAGE == 5) {
            if (CROP.equalsIgnoreCase("rice")) {
                imageview.setBackgroundResource(R.drawable.rice_four_bg);
            }
            if (CROP.equalsIgnoreCase("cotton")) {
                imageview.setBackgroundResource(R.drawable.c_cotton_boll);
            }
        }
        if (STAGE == 6) {
            if (CROP.equalsIgnoreCase("rice")) {
                imageview.setBackgroundResource(R.drawable.maturity_stage_in_rice);
            }
        }
        // Concatenating with an empty string shows the text null when the THEORY extra is missing,
        // instead of throwing.
        theory.setText("" + THEORY);
        // For CROP RICE, STAGE 2 and STAGE_NAME Vegetative this shows three lines: RICE, then
        // STAGE 2:, then Vegetative.
        stagelabel.setText(CROP + "\n" + "STAGE" + " " + STAGE + ":" + "\n" + STAGE_NAME);
        // Both buttons route to this activity's onClick, which sends either productsFound or the
        // PGR lists.
        allproducts.setOnClickListener(this);
        txtallpgr.setOnClickListener(this);
        // setSupportActionBar installs the toolbar so that the next call can title it, for example
        // STAGE : 3.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("STAGE : " + STAGE);
        setUpNavView();

        crop_profile_scrollview = (ScrollView) findViewById(R.id.crop_profile_scrollview);

    }

    /**
     * At both call sites the argument is uniqueCrop6, and the result is then Aspire and Evade with
     * a return value of 2: the list is cleared, Aspire(uniqueCrop6) clears it again and adds
     * Aspire, and Evade is appended. With any other list, that list would hold Evade alone and
     * uniqueCrop6 would hold Aspire.
     */
    private int euphorbia_soybean(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        Aspire(uniqueCrop6);
        int index = getIndex("Evade");
        Brand Evade = new Brand("Evade", utils.resources[index]);
        uniqueCrop.add(Evade);
        return uniqueCrop.size();
    }

    /**
     * Single-row builder used for several soybean weeds: it clears the given list, adds Aspire and
     * returns 1.
     */
    private int Aspire(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Aspire");
        Brand Aspire = new Brand("Aspire", utils.resources[index]);
        uniqueCrop.add(Aspire);
        return uniqueCrop.size();
    }


    /**
     * Builds the five blast rows in a fixed order. That order is also the numbering shown in the
     * product panel, from 1. Cronus to 5. Kemplar.
     */
    private int BLAST(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Cronus");
        Brand Cronus = new Brand("Cronus", utils.resources[index]);
        uniqueCrop.add(Cronus);
        index = getIndex("Gomeda");
        Brand Gomeda = new Brand("Gomeda", utils.resources[index]);
        uniqueCrop.add(Gomeda);
        index = getIndex("Mancozvip");
        Brand Mancozvip = new Brand("Mancozvip", utils.resources[index]);
        uniqueCrop.add(Mancozvip);
        index = getIndex("Lark");
        Brand Lark = new Brand("Lark", utils.resources[index]);
        uniqueCrop.add(Lark);
        index = getIndex("Kemplar");
        Brand Kemplar = new Brand("Kemplar", utils.resources[index]);
        uniqueCrop.add(Kemplar);
        return uniqueCrop.size();
    }

    /**
     * Adds eleven cotton weed tiles to uniqueCrop3 in a fixed order, using uniqueCrop6 as scratch.
     * Each builder it calls clears uniqueCrop6 itself, so no count includes rows left by an
     * earlier weed. The counts are Trianthema 2, Trianthema monogyna 2, Portulaca 1, Digera 1,
     * Euphorbia 1, Dactyloctenium 1, Amaranthus 2 and Echinochloa 1, with 0 for the last three.
     */
    private void CommonWeedsCottonStage3() {
        Trianthema(uniqueCrop6);
        Brand Trianthema = new Brand(updatelabel(utils.Trianthema_portulacastrum, Trianthema(uniqueCrop6)), R.drawable.trianthema_portulacastrum);
        uniqueCrop3.add(Trianthema);

        Brand trianthema_monogyna = new Brand(updatelabel(utils.trianthema_monogyna, Trianthema(uniqueCrop6)), R.drawable.trianthema_monogyna);
        uniqueCrop3.add(trianthema_monogyna);
        uniqueCrop6.clear();


        Portulaca(uniqueCrop6);
        Brand Portulaca = new Brand(updatelabel(utils.Portulaca, Portulaca(uniqueCrop6)), R.drawable.portulaca_cotton);
        uniqueCrop3.add(Portulaca);

        uniqueCrop6.clear();

        Digera(uniqueCrop6);
        Brand Digera = new Brand(updatelabel(utils.Digera, Digera(uniqueCrop6)), R.drawable.digera_arvensis_in_soybean);
        uniqueCrop3.add(Digera);

        Brand euphorbia = new Brand(updatelabel(utils.euphorbia, ONLY_EVADE(uniqueCrop6)), R.drawable.euphorbia);
        uniqueCrop3.add(euphorbia);

        Brand Dactyloctenium = new Brand(updatelabel(utils.Dactyloctenium, Dactyloctenium(uniqueCrop6)), R.drawable.cynodon_dactylon);
        uniqueCrop3.add(Dactyloctenium);

        Brand Amaranthus_spinosus = new Brand(updatelabel(utils.Amaranthus_spinosus, Trianthema(uniqueCrop6)), R.drawable.amaranthus_spinosus);
        uniqueCrop3.add(Amaranthus_spinosus);

        Brand Echinochloa_Spp = new Brand(updatelabel(utils.Echinochloa_Spp, ONLY_EVADE(uniqueCrop6)), R.drawable.echinochloa_colona_rect);
        uniqueCrop3.add(Echinochloa_Spp);

        Brand Parthenium = new Brand(updatelabel(utils.Parthenium, 0), R.drawable.parthenium_in_cotton);
        uniqueCrop3.add(Parthenium);

        Brand Commelina_spp = new Brand(updatelabel(utils.Commelina_spp, 0), R.drawable.commelina_benghalensis);
        uniqueCrop3.add(Commelina_spp);

        Brand Cyperus_Spp = new Brand(updatelabel(utils.Cyperus_Spp, 0), R.drawable.cyperus);
        uniqueCrop3.add(Cyperus_Spp);
    }

    /**
     * Clears the list and adds Impool alone, returning 1. It serves both the cotton tile count and
     * the DACTYLOCTENIUM tap.
     */
    private int Dactyloctenium(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Impool");
        Brand IMPOOL = new Brand("Impool", utils.resources[index]);
        uniqueCrop.add(IMPOOL);
        return uniqueCrop.size();
    }

    /**
     * Shared tail for rice stages 5 and 6. It appends one insect tile counted by
     * brown_plant_hopper (5 rows), then two disease tiles, blast with 5 and false smut with 0.
     * Because it appends after whatever the caller has already put in uniqueCrop1 and uniqueCrop2,
     * callers place it last.
     */
    private void CommonStageFourAndFive() {

        Brand brown_leaf_hopper = new Brand(updatelabel(utils.brown_leaf_hopper, brown_plant_hopper(0, uniqueCrop4)), R.drawable.brown_plant_hopper);
        uniqueCrop1.add(brown_leaf_hopper);
        Brand Collar_blast = new Brand(updatelabel(utils.blast, BLAST(uniqueCrop5)), R.drawable.blast);
        uniqueCrop2.add(Collar_blast);
        Brand false_smut = new Brand(updatelabel(utils.false_smut, 0), R.drawable.false_smut);
        uniqueCrop2.add(false_smut);
    }

    /**
     * Shared by rice stages 1 and 2. It adds the zero-count bakane disease tile and four weed
     * tiles whose counts are Echinochloa 3, Cyperus 4, Ludwigia 2 and Eclipta alba 4. The helpers
     * it calls work on the uniqueCrop6 field directly rather than on an argument.
     */
    private void CommonBakaneAndWeeds() {
        Brand bakane = new Brand(updatelabel(utils.bakane, 0), R.drawable.bakanae_rect);
        uniqueCrop2.add(bakane);
        Brand Echinochloa_Spp = new Brand(updatelabel(utils.Echinochloa_Spp, Oryzostar(1)), R.drawable.echinochloa_colona_rect);
        uniqueCrop3.add(Echinochloa_Spp);
        Brand Cyperus_Spp = new Brand(updatelabel(utils.Cyperus_Spp, CYPERUS_SPP()), R.drawable.cyperus);
        uniqueCrop3.add(Cyperus_Spp);
        Brand Ludwigia_spp = new Brand(updatelabel(utils.Ludwigia_spp, Oryzostar(0)), R.drawable.ludwigia_in_rice);
        uniqueCrop3.add(Ludwigia_spp);
        Brand Eclipta_alba = new Brand(updatelabel(utils.Eclipta_alba, Eclipta_alba()), R.drawable.eclipta_alba);
        uniqueCrop3.add(Eclipta_alba);
    }

    /**
     * Refills uniqueCrop6 with Evade, Delete, Minsk and Oryzostar and returns 4; the ECLIPTA ALBA
     * tap calls it and then renders uniqueCrop6.
     */
    private int Eclipta_alba() {
        uniqueCrop6.clear();
        int index = getIndex("Evade");
        Brand Evade = new Brand("Evade", utils.resources[index]);
        uniqueCrop6.add(Evade);

        index = getIndex("Delete");
        Brand Delete = new Brand("Delete", utils.resources[index]);
        uniqueCrop6.add(Delete);

        index = getIndex("Minsk");
        Brand Minsk = new Brand("Minsk", utils.resources[index]);
        uniqueCrop6.add(Minsk);

        index = getIndex("Oryzostar");
        Brand oryzostar = new Brand("Oryzostar", utils.resources[index]);
        uniqueCrop6.add(oryzostar);
        return uniqueCrop6.size();
    }

    /**
     * Refills uniqueCrop6 with Oryzostar and Delete, plus Minsk when type is 1. So Oryzostar(1)
     * returns 3 for rice Echinochloa and Oryzostar(0) returns 2 for Ludwigia; any type other than
     * 1 behaves like 0.
     */
    private int Oryzostar(int type) {
        uniqueCrop6.clear();
        int index = getIndex("Oryzostar");
        Brand Oryzostar = new Brand("Oryzostar", utils.resources[index]);
        uniqueCrop6.add(Oryzostar);

        index = getIndex("Delete");
        Brand Delete = new Brand("Delete", utils.resources[index]);
        uniqueCrop6.add(Delete);

        if (type == 1) {
            index = getIndex("Minsk");
            Brand Minsk = new Brand("Minsk", utils.resources[index]);
            uniqueCrop6.add(Minsk);
        }
        return uniqueCrop6.size();
    }

    /**
     * Refills uniqueCrop6 with Asteroid, Oryzostar, Delete and Minsk and returns 4. Only rice uses
     * it; soybean Cyperus goes through Aspire instead.
     */
    private int CYPERUS_SPP() {
        uniqueCrop6.clear();
        int index = getIndex("Asteroid");
        Brand Asteroid = new Brand("Asteroid", utils.resources[index]);
        uniqueCrop6.add(Asteroid);
        index = getIndex("Oryzostar");
        Brand Oryzostar = new Brand("Oryzostar", utils.resources[index]);
        uniqueCrop6.add(Oryzostar);
        index = getIndex("Delete");
        Brand Delete = new Brand("Delete", utils.resources[index]);
        uniqueCrop6.add(Delete);
        index = getIndex("Minsk");
        Brand Minsk = new Brand("Minsk", utils.resources[index]);
        uniqueCrop6.add(Minsk);
        return uniqueCrop6.size();
    }

    /**
     * Appends the four stage 2 cotton insect tiles, then a Bollworm tile whose count comes from
     * BOLLWORM refilling uniqueCrop4 with 6 rows. Cotton stages 3, 4 and 5 call it before adding
     * their own tiles.
     */
    private void setCommonStageThreeCotton() {
        setCommonStageTwoCotton();
        Brand BOLLWORM = new Brand(updatelabel(utils.BOLLWORM, BOLLWORM(uniqueCrop4)), R.drawable.bollworm);
        uniqueCrop1.add(BOLLWORM);
    }

    /**
     * Six rows in order: Theron, Czaar, Elpida, Harina SC, Oryzon and Satisfy; returns 6.
     */
    private int BOLLWORM(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Theron");
        Brand Theron = new Brand("Theron", utils.resources[index]);
        uniqueCrop.add(Theron);
        index = getIndex("Czaar");
        Brand Czaar = new Brand("Czaar", utils.resources[index]);
        uniqueCrop.add(Czaar);
        index = getIndex("Elpida");
        Brand Elpida = new Brand("Elpida", utils.resources[index]);
        uniqueCrop.add(Elpida);
        index = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index]);
        uniqueCrop.add(Harina_SC);
        index = getIndex("Oryzon");
        Brand Oryzon = new Brand("Oryzon", utils.resources[index]);
        uniqueCrop.add(Oryzon);
        index = getIndex("Satisfy");
        Brand Satisfy = new Brand("Satisfy", utils.resources[index]);
        uniqueCrop.add(Satisfy);
        return uniqueCrop.size();
    }

    /**
     * Refills the list with Czaar, Satisfy, Marius, Torpid and Harina SC and returns 5. The
     * WHITEFLY tap uses it for every crop except soybean.
     */
    private int Whitefly(ArrayList<Brand> uniqueCrop, int index) {
        uniqueCrop.clear();

        int index1 = getIndex("Czaar");
        Brand czaar = new Brand("Czaar", utils.resources[index1]);
        uniqueCrop.add(czaar);

        int index2 = getIndex("Satisfy");
        Brand Satisfy = new Brand("Satisfy", utils.resources[index2]);
        uniqueCrop.add(Satisfy);

        int index3 = getIndex("Marius");
        Brand Marius = new Brand("Marius", utils.resources[index3]);
        uniqueCrop.add(Marius);

        int index4 = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index4]);
        uniqueCrop.add(Torpid);

        int index5 = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index5]);
        uniqueCrop.add(Harina_SC);
        return uniqueCrop.size();
    }

    /**
     * Single-row builder: clears the list and adds Satisfy, returning 1.
     */
    private int Pink_Bollworm(ArrayList<Brand> uniqueCrop, int index) {
        uniqueCrop.clear();

        int index2 = getIndex("Satisfy");
        Brand Satisfy = new Brand("Satisfy", utils.resources[index2]);
        uniqueCrop.add(Satisfy);

        return uniqueCrop.size();
    }

    /**
     * Appends the Jassids, Thrips, Aphids and Whitefly insect tiles in that order. The first three
     * read uniqueCrop4.size() right after their builder, giving 9, 8 and 8; Whitefly uses its
     * builder's return value, 5.
     */
    private void setCommonStageTwoCotton() {
        CommonJassids(uniqueCrop4);
        Brand Jassids = new Brand(updatelabel(utils.Jassids, uniqueCrop4.size()), R.drawable.jassids_in_soybean);
        uniqueCrop1.add(Jassids);

        CommonThrips(uniqueCrop4);
        Brand CommonThrips = new Brand(updatelabel(utils.Thrips, uniqueCrop4.size()), R.drawable.thrips_in_soybean);
        uniqueCrop1.add(CommonThrips);

        CommonAphids(uniqueCrop4);
        Brand CommonAphids = new Brand(updatelabel(utils.Aphids, uniqueCrop4.size()), R.drawable.aphids);
        uniqueCrop1.add(CommonAphids);
        Brand Whitefly = new Brand(updatelabel(utils.Whitefly, Whitefly(uniqueCrop4, 0)), R.drawable.whitefly_in_soybean);
        uniqueCrop1.add(Whitefly);
    }

    /**
     * Nine rows: Theron, Tatkal, Imediate, Torpid, Inspector, Harina SC, Satisfy, Mokin and
     * Marius; returns 9.
     */
    private int CommonJassids(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Theron");
        Brand Theron = new Brand("Theron", utils.resources[index]);
        uniqueCrop.add(Theron);
        index = getIndex("Tatkal");
        Brand Tatkal = new Brand("Tatkal", utils.resources[index]);
        uniqueCrop.add(Tatkal);
        index = getIndex("Imediate");
        Brand Imediate = new Brand("Imediate", utils.resources[index]);
        uniqueCrop.add(Imediate);
        index = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index]);
        uniqueCrop.add(Torpid);
        index = getIndex("Inspector");
        Brand Inspector = new Brand("Inspector", utils.resources[index]);
        uniqueCrop.add(Inspector);
        index = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index]);
        uniqueCrop.add(Harina_SC);
        index = getIndex("Satisfy");
        Brand Satisfy = new Brand("Satisfy", utils.resources[index]);
        uniqueCrop.add(Satisfy);
        index = getIndex("Mokin");
        Brand Mokin = new Brand("Mokin", utils.resources[index]);
        uniqueCrop.add(Mokin);
        index = getIndex("Marius");
        Brand Marius = new Brand("Marius", utils.resources[index]);
        uniqueCrop.add(Marius);
        return uniqueCrop.size();
    }

    /**
     * The jassid rows without Inspector, giving 8 rows in the same relative order; returns 8.
     */
    private int CommonThrips(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Theron");
        Brand Theron = new Brand("Theron", utils.resources[index]);
        uniqueCrop.add(Theron);
        index = getIndex("Tatkal");
        Brand Tatkal = new Brand("Tatkal", utils.resources[index]);
        uniqueCrop.add(Tatkal);
        index = getIndex("Imediate");
        Brand Imediate = new Brand("Imediate", utils.resources[index]);
        uniqueCrop.add(Imediate);
        index = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index]);
        uniqueCrop.add(Torpid);
        index = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index]);
        uniqueCrop.add(Harina_SC);
        index = getIndex("Satisfy");
        Brand Satisfy = new Brand("Satisfy", utils.resources[index]);
        uniqueCrop.add(Satisfy);
        index = getIndex("Mokin");
        Brand Mokin = new Brand("Mokin", utils.resources[index]);
        uniqueCrop.add(Mokin);
        index = getIndex("Marius");
        Brand Marius = new Brand("Marius", utils.resources[index]);
        uniqueCrop.add(Marius);
        return uniqueCrop.size();
    }

    /**
     * The jassid rows without Theron, giving 8 rows that start with Tatkal; returns 8.
     */
    private int CommonAphids(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Tatkal");
        Brand Tatkal = new Brand("Tatkal", utils.resources[index]);
        uniqueCrop.add(Tatkal);
        index = getIndex("Imediate");
        Brand Imediate = new Brand("Imediate", utils.resources[index]);
        uniqueCrop.add(Imediate);
        index = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index]);
        uniqueCrop.add(Torpid);
        index = getIndex("Inspector");
        Brand Inspector = new Brand("Inspector", utils.resources[index]);
        uniqueCrop.add(Inspector);
        index = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index]);
        uniqueCrop.add(Harina_SC);
        index = getIndex("Satisfy");
        Brand Satisfy = new Brand("Satisfy", utils.resources[index]);
        uniqueCrop.add(Satisfy);
        index = getIndex("Mokin");
        Brand Mokin = new Brand("Mokin", utils.resources[index]);
        uniqueCrop.add(Mokin);
        index = getIndex("Marius");
        Brand Marius = new Brand("Marius", utils.resources[index]);
        uniqueCrop.add(Marius);
        return uniqueCrop.size();
    }

    /**
     * Single Evade row; returns 1.
     */
    private int Portulaca(ArrayList<Brand> uniqueCrop) {

        uniqueCrop.clear();
        int index = getIndex("Evade");
        Brand Evade = new Brand("Evade", utils.resources[index]);
        uniqueCrop.add(Evade);
        return uniqueCrop.size();
    }


    /**
     * Evade then Impool; returns 2. Used for both the soybean Echinochloa tile and its tap.
     */
    private int EvadeAndIMPOOL(ArrayList<Brand> uniqueCrop) {

        uniqueCrop.clear();
        int index = getIndex("Evade");
        Brand Evade = new Brand("Evade", utils.resources[index]);
        uniqueCrop.add(Evade);
        index = getIndex("Impool");
        Brand brand = new Brand("Impool", utils.resources[index]);
        uniqueCrop.add(brand);
        return uniqueCrop.size();
    }


    /**
     * Evade then Hitweed; returns 2. Cotton uses it for Trianthema portulacastrum, Trianthema
     * monogyna and Amaranthus spinosus.
     */
    private int Trianthema(ArrayList<Brand> uniqueCrop) {

        uniqueCrop.clear();
        int index = getIndex("Evade");
        Brand Evade = new Brand("Evade", utils.resources[index]);
        uniqueCrop.add(Evade);
        index = getIndex("Hitweed");
        Brand brand = new Brand("Hitweed", utils.resources[index]);
        uniqueCrop.add(brand);
        return uniqueCrop.size();
    }

    /**
     * Single Hitweed row; returns 1.
     */
    private int Digera(ArrayList<Brand> uniqueCrop) {

        uniqueCrop.clear();
        int index = getIndex("Hitweed");
        Brand brand = new Brand("Hitweed", utils.resources[index]);
        uniqueCrop.add(brand);
        return uniqueCrop.size();
    }

    /**
     * Single Evade row; returns 1. Used for several cotton weeds and for soybean Amaranthus
     * spinosus.
     */
    private int ONLY_EVADE(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Evade");
        Brand brand = new Brand("Evade", utils.resources[index]);
        uniqueCrop.add(brand);
        return uniqueCrop.size();
    }

    /**
     * Single Metzin row. It returns nothing, so callers read the list's size afterwards.
     */
    private void digitaria(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Metzin");
        Brand brand = new Brand("Metzin", utils.resources[index]);
        uniqueCrop.add(brand);
    }

    /**
     * Clears the uniqueCrop4 field rather than the argument and then appends to the argument.
     * Every call here passes uniqueCrop4, so the result is exactly Tatkal, Harina SC, Zoya and
     * Imediate. It returns nothing, so callers read uniqueCrop4.size(), which is 4.
     */
    private void white_backe_plant_hopper(ArrayList<Brand> uniqueCrop, int index) {
        uniqueCrop4.clear();

        int index1 = getIndex("Tatkal");
        Brand Tatkal = new Brand("Tatkal", utils.resources[index1]);
        uniqueCrop.add(Tatkal);


        int index2 = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index2]);
        uniqueCrop.add(Harina_SC);

        int index3 = getIndex("Zoya");
        Brand brand = new Brand("Zoya", utils.resources[index3]);
        uniqueCrop.add(brand);


        int index4 = getIndex("Imediate");
        Brand Imediate = new Brand("Imediate", utils.resources[index4]);
        uniqueCrop.add(Imediate);

    }

    /**
     * Works on the uniqueCrop4 field whatever arguments it gets. ThronandCezaar clears the list
     * and adds Theron and Czaar, then four more rows follow, for 6 in total.
     */
    private void green_leaf_hopper(ArrayList<Brand> uniqueCrop, int index) {
        uniqueCrop4.clear();

        ThronandCezaar(0, uniqueCrop4);

        int index1 = getIndex("Harina Gr");
        Brand Harina_Gr = new Brand("Harina Gr", utils.resources[index1]);
        uniqueCrop4.add(Harina_Gr);

        int index2 = getIndex("Zoya");
        Brand Zoya = new Brand("Zoya", utils.resources[index2]);
        uniqueCrop4.add(Zoya);

        int index3 = getIndex("Imediate");
        Brand Imediate = new Brand("Imediate", utils.resources[index3]);
        uniqueCrop4.add(Imediate);

        int index4 = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index4]);
        uniqueCrop4.add(Harina_SC);
    }


    /**
     * Three rows: Theron, Torpid and Harina SC. Callers read the list size afterwards, which is 3.
     */
    private void gall_midge(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Theron");
        Brand Theron = new Brand("Theron", utils.resources[index]);
        uniqueCrop.add(Theron);

        index = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index]);
        uniqueCrop.add(Torpid);


        index = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index]);
        uniqueCrop.add(Harina_SC);
    }

    /**
     * Yields the same rows as the leaf folder list. leafFolder clears the list again itself, so
     * the result is 8 rows whatever the list held before.
     */
    private void stem_borer(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        leafFolder(uniqueCrop);
    }

    /**
     * Clears the tile list it is given, then adds one leaf folder tile whose count is
     * leafFolder(uniqueCrop4), which is 8. Anything already in the given list is lost, so the rice
     * branches call it before their other insect tiles.
     */
    private void IncludeInSetStage1(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        Brand leaf_folder = new Brand(updatelabel(utils.Leaf_Folder, leafFolder(uniqueCrop4)), R.drawable.leaf_folder);
        uniqueCrop.add(leaf_folder);
    }

    // Bold label, followed by the product count when there is at least one product
    String updatelabel(String name, int count) {
        // For the name LEAF FOLDER and a count of 8 the result is <b>LEAF FOLDER</b><br><font
        // color=#FF3401>8 - PRODUCTS</font>. Html.fromHtml in addChild turns the br into a line
        // break, and the tile tap keys only on the text before it.
        return count == 0 ? "<b>" + name + "</b>" : "<b>" + name + "</b>" + "<br><font color=#FF3401>" + "" + count + " - PRODUCTS" + "</font>";
    }

    /**
     * Five rows in order: Lark, Kemplar, Casper, Kontrol and Turnus Green; returns 5. Used for
     * both the tile count and the SHEATH BLIGHT tap.
     */
    private int sheathBlight(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Lark");
        Brand Lark = new Brand("Lark", utils.resources[index]);
        uniqueCrop.add(Lark);


        index = getIndex("Kemplar");
        Brand Kemplar = new Brand("Kemplar", utils.resources[index]);
        uniqueCrop.add(Kemplar);


        index = getIndex("Casper");
        Brand Casper = new Brand("Casper", utils.resources[index]);
        uniqueCrop.add(Casper);

        index = getIndex("Kontrol");
        Brand Kontrol = new Brand("Kontrol", utils.resources[index]);
        uniqueCrop.add(Kontrol);

        index = getIndex("Turnus Green");
        Brand Turnus_Green = new Brand("Turnus Green", utils.resources[index]);
        uniqueCrop.add(Turnus_Green);

        return uniqueCrop.size();
    }

    /**
     * Kemplar and Beniprop, returning 2; used for brown spot.
     */
    private int Kemplar(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Kemplar");
        Brand Kemplar = new Brand("Kemplar", utils.resources[index]);
        uniqueCrop.add(Kemplar);
        index = getIndex("Beniprop");
        Brand Beniprop = new Brand("Beniprop", utils.resources[index]);
        uniqueCrop.add(Beniprop);
        return uniqueCrop.size();
    }

    /**
     * Single Kontrol row; returns 1. Used for the soybean rust tile and its tap.
     */
    private int OnlyKontrol(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Kontrol");
        Brand Kontrol = new Brand("Kontrol", utils.resources[index]);
        uniqueCrop.add(Kontrol);
        return uniqueCrop.size();
    }

    /**
     * Like white_backe_plant_hopper, it clears the uniqueCrop4 field and appends to the argument,
     * and every call here passes uniqueCrop4. The result is five rows, Tatkal, Harina Gr, Harina
     * SC, Zoya and Imediate, and the return value is 5.
     */
    private int brown_plant_hopper(int index, ArrayList<Brand> uniqueCrop) {
        uniqueCrop4.clear();

        int index1 = getIndex("Tatkal");
        Brand Tatkal = new Brand("Tatkal", utils.resources[index1]);
        uniqueCrop.add(Tatkal);

        int index2 = getIndex("Harina Gr");
        Brand Harina_Gr = new Brand("Harina Gr", utils.resources[index2]);
        uniqueCrop.add(Harina_Gr);

        int index3 = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index3]);
        uniqueCrop.add(Harina_SC);


        int index4 = getIndex("Zoya");
        Brand brand = new Brand("Zoya", utils.resources[index4]);
        uniqueCrop.add(brand);

        int index5 = getIndex("Imediate");
        Brand Imediate = new Brand("Imediate", utils.resources[index5]);
        uniqueCrop.add(Imediate);


        return uniqueCrop.size();
    }


    /**
     * Appends Harina SC and Harina Gr without clearing, so it extends whatever the caller has
     * built; leafFolder uses it to finish its list.
     */
    private void HarinaGroup(int index, ArrayList<Brand> uniqueCrop) {
        int index2 = getIndex("Harina SC");
        Brand Harina_SC = new Brand("Harina SC", utils.resources[index2]);
        uniqueCrop.add(Harina_SC);

        int index3 = getIndex("Harina Gr");
        Brand Harina_Gr = new Brand("Harina Gr", utils.resources[index3]);
        uniqueCrop.add(Harina_Gr);
    }

    /**
     * Appends Evade and Delete once, since the loop makes a single pass with i equal to 0; the
     * list is not cleared first. This loop's local i leaves the field i untouched.
     */
    private void EvadeAndDelete(ArrayList<Brand> uniqueCrop) {
        for (int i = 0; i < 1; i++) {
            int index = getIndex("Evade");
            Brand Evade = new Brand("Evade", utils.resources[index]);
            uniqueCrop.add(Evade);

            index = getIndex("Delete");
            Brand Delete = new Brand("Delete", utils.resources[index]);
            uniqueCrop.add(Delete);
        }
    }

    /**
     * Builds 8 rows. ThronandCezaar starts the list with Theron and Czaar after clearing it, then
     * Torpid, Cartap SP, Cartap 4G and Oryzon follow, and HarinaGroup appends Harina SC and Harina
     * Gr. The numbers shown in the product panel follow this order.
     */
    private int leafFolder(ArrayList<Brand> uniqueCrop) {

        uniqueCrop.clear();
        ThronandCezaar(0, uniqueCrop);

        int index = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index]);
        uniqueCrop.add(Torpid);

        index = getIndex("Cartap SP");
        Brand Cartap_SP = new Brand("Cartap SP", utils.resources[index]);
        uniqueCrop.add(Cartap_SP);

        index = getIndex("Cartap 4G");
        Brand brand = new Brand("Cartap 4G", utils.resources[index]);
        uniqueCrop.add(brand);

        index = getIndex("Oryzon");
        Brand Oryzon = new Brand("Oryzon", utils.resources[index]);
        uniqueCrop.add(Oryzon);

        HarinaGroup(0, uniqueCrop);
        return uniqueCrop.size();
    }


    /**
     * Clears the list and adds Theron, then Czaar. Callers append after it, so it has to come
     * first in their sequence.
     */
    private void ThronandCezaar(int index, ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index1 = getIndex("Theron");
        Brand Theron = new Brand("Theron", utils.resources[index1]);
        uniqueCrop.add(Theron);

        int index2 = getIndex("Czaar");
        Brand Czaar = new Brand("Czaar", utils.resources[index2]);
        uniqueCrop.add(Czaar);
    }

    /**
     * Clears the list and adds Theron and Torpid, returning 2; used for the rice THRIPS tap.
     */
    private int ThronandTorpid(ArrayList<Brand> uniqueCrop) {
        uniqueCrop.clear();
        int index = getIndex("Theron");
        Brand Theron = new Brand("Theron", utils.resources[index]);
        uniqueCrop.add(Theron);

        index = getIndex("Torpid");
        Brand Torpid = new Brand("Torpid", utils.resources[index]);
        uniqueCrop.add(Torpid);
        return uniqueCrop.size();
    }

    /**
     * Sorts the list in place by trimmed name with String.compareTo, which compares character
     * codes. Uppercase letters therefore sort before lowercase ones, so Zoya would come before
     * apple.
     */
    private void Sorting(ArrayList<Brand> uniqueCrop) {
        Collections.sort(uniqueCrop, new Comparator<Brand>() {
            @Override
            public int compare(Brand first, Brand second) {
                return first.name.trim().compareTo(second.name.trim());
            }
        });
    }


    /**
     * Inserts a new brand at position 0 and shifts the existing entries right by one, so it
     * renders first.
     */
    private void addTop(ArrayList<Brand> uniqueCrop, String s, int res) {
        Brand brand = new Brand(s, res);
        uniqueCrop.add(0, brand);
    }

    // Zero-based resource index of the brand, or 0 when it is not found
    int getIndex(String name) {
        // Queries Product_Table by Brand_Name and reads column 0 of the first row only; any
        // further rows are ignored. A stored id of 0 would give -1 here, and the callers'
        // utils.resources[-1] would then throw ArrayIndexOutOfBoundsException.
        Cursor cursor = md.SingleColumnEqualsNoOrderBy(md.Product_Table, "Brand_Name", name);
        if (cursor != null && cursor.moveToFirst()) {
            // Product ids are stored one above the resources index, so a stored id of 5 selects
            // utils.resources[4]. A non-numeric id makes Integer.valueOf throw
            // NumberFormatException.
            int index = (Integer.valueOf(cursor.getString(0))) - 1;
            cursor.close();
            return index;
        }
        // A cursor without rows is closed here too. Returning 0 makes an unknown brand show the
        // picture at utils.resources[0] instead of failing.
        if (cursor != null) cursor.close();
        return 0;
    }

    /**
     * Both buttons build an Intent for ProductFragment that differs only in its extras; a click
     * from any other view creates the Intent but starts nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ProductFragment.class);
        switch (v.getId()) {
            case R.id.allpgr:

                // PGR button: sends the stage's PGR names and timing texts.
                intent = getPgrData(intent);
                startActivity(intent);
                break;

            case R.id.allproducts:
                // All-products button: sends every product claimed for the crop, as read in
                // onCreate.
                intent = getData(intent);
                startActivity(intent);
                break;
        }
    }

    /**
     * Adds extras to the Intent it is given and returns that same Intent. productsFound goes under
     * both STRING_ARRAY and SEARCH, and BUSINESS_CATAGORY is the fixed text Search.
     */
    private Intent getData(Intent data) {
        data.putStringArrayListExtra("STRING_ARRAY", productsFound);
        data.putExtra("PRODUCT_CATAGORY", CROP);
        data.putStringArrayListExtra("SEARCH", productsFound);
        data.putExtra("BUSINESS_CATAGORY", "Search");
        return data;
    }

    /**
     * Uses the same layout as getData, but STRING_ARRAY and SEARCH carry StageOnePGR and
     * STRING_ARRAY_TWO carries StageTwoPGR. For soybean at stage 5 and rice at stage 6, both lists
     * are empty.
     */
    private Intent getPgrData(Intent data) {
        data.putStringArrayListExtra("STRING_ARRAY", StageOnePGR);
        data.putStringArrayListExtra("STRING_ARRAY_TWO", StageTwoPGR);
        data.putExtra("PRODUCT_CATAGORY", CROP);
        data.putStringArrayListExtra("SEARCH", StageOnePGR);
        data.putExtra("BUSINESS_CATAGORY", "Search");
        return data;
    }

    /**
     * Product rows are sized to a quarter of utils.width. Each row drops in with its own 500 ms
     * animation.
     */
    private void addChildProduct(ArrayList<Brand> uniqueCrop, LinearLayout subroot) {
        try {
            // This loop's local i is separate from the field i that addChild uses.
            for (int i = 0; i < uniqueCrop.size(); i++) {
                final TextViewDrawableSize text1 = (TextViewDrawableSize) getLayoutInflater().inflate(R.layout.textview_shirnk, subroot, false)
                        .findViewById(R.id.textview);
                // Integer division: for a width of 1080, each row picture is 270 by 270.
                text1.setCompoundDrawableHeight((utils.width / 4));
                text1.setCompoundDrawableWidth((utils.width / 4));

                // The last row gets no right-hand divider. With three rows, rows 1 and 2 show
                // utils.divider[0] on the right and row 3 does not.
                if (uniqueCrop.size() - 1 == i)
                    text1.setCompoundDrawablesWithIntrinsicBounds(0, uniqueCrop.get(i).res, 0, 0);
                else
                    text1.setCompoundDrawablesWithIntrinsicBounds(0, uniqueCrop.get(i).res, utils.divider[0], 0);
                // The number prefix, for example 2. Czaar, is what the row click later splits on
                // the first period to recover the brand name.
                text1.setText((i + 1) + ". " + uniqueCrop.get(i).name);


                text1.setTextColor(Color.parseColor("#000000"));
                // The listener reads the brand back from the row's own text, so it captures no
                // index or Brand reference.
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView txt = (TextView) v;
                        String str_rs_no = "0";
                        // For the text 2. Harina SC, splitting on periods gives 2 and Harina SC,
                        // and element 1 is the brand. A brand name containing a period would be
                        // cut at that period.
                        String label = txt.getText().toString().trim().split("\\.")[1];
                        // Looks the brand up again for its stored id in column 0; unlike getIndex,
                        // the id is passed on without subtracting 1.
                        Cursor cursor = md.SingleColumnEqualsNoOrderBy(md.Product_Table, "Brand_Name", label.trim());
                        // When no row matches, nothing is started, and the log line shows the
                        // default id 0.
                        if (cursor != null && cursor.moveToFirst()) {
                            str_rs_no = cursor.getString(0);
                            Runtime.getRuntime().gc();
                            Intent data = new Intent(context, ProductDetails.class);
                            data.putExtra("CATAGORY", "CROP_PROFILE");
                            data.putExtra("PRODUCT_ID", Integer.valueOf(str_rs_no));
                            data.putExtra("BRAND", label);
                            startActivity(data);
                        }

                        Log.e(TAG, label + " " + str_rs_no);

                    }
                });
                // The 500 ms DropOut animation starts as each row is created, before the row is
                // attached to the panel.
                YoYo.with(Techniques.DropOut).duration(500L).playOn(text1);

                subroot.addView(text1);
            }

        } catch (OutOfMemoryError e) {
            // If an OutOfMemoryError occurs, the loop stops; rows already added stay in the panel
            // and the rest are skipped.
            e.printStackTrace();
        }

    }

    /**
     * Turns each tile Brand into a bold TextView with its picture above its HTML label. It then
     * attaches a click handler that uses the label's first line and CROP to choose which builder
     * refills a scratch list and which child panel shows the rows.
     */
    private void addChild(ArrayList<Brand> uniqueCrop, LinearLayout subroot) {
        try {
            // Uses the field i as the counter; the listeners created here never read it, so its
            // value after the loop does not affect later taps.
            for (this.i = 0; this.i < uniqueCrop.size(); this.i++) {


                final TextViewDrawableSize text1 = (TextViewDrawableSize) getLayoutInflater().inflate(R.layout.textview_shirnk, subroot, false)
                        .findViewById(R.id.textview);
                int i = (int) Math.round((utils.width) * 0.8);

                // Tiles use the full utils.width for their picture, four times the size used on
                // product rows.
                text1.setCompoundDrawableHeight(utils.width);
                text1.setCompoundDrawableWidth(utils.width);


                text1.setTypeface(null, Typeface.BOLD);

                // Html.fromHtml renders the br added by updatelabel as a line break. Only tiles
                // with a non-zero count contain one, and only those get utils.DOWN[0] drawn below
                // the text.
                String newline = System.getProperty("line.separator");
                boolean hasNewline = Html.fromHtml(uniqueCrop.get(this.i).name).toString().trim().contains(newline);
                if (hasNewline)
                    text1.setCompoundDrawablesWithIntrinsicBounds(0, uniqueCrop.get(this.i).res, 0, utils.DOWN[0]);
                else
                    text1.setCompoundDrawablesWithIntrinsicBounds(0, uniqueCrop.get(this.i).res, 0, 0);

                // The label is set as rendered HTML, so its bold and colored count parts show as
                // styling rather than as tags.
                text1.setText(Html.fromHtml(uniqueCrop.get(this.i).name));


                // The listener works from the tapped view's text alone, so one anonymous class
                // serves every tile.
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView txt = (TextView) v;
                        // Keeps the first rendered line, the tile name without the product count
                        // line; a count tile's text reads NAME, then N - PRODUCTS on the next
                        // line.
                        final String label = txt.getText().toString().trim().split("\\r?\\n")[0];
                        // Cases must match the rendered utils label strings exactly, including
                        // case and punctuation. A tile whose first line matches no case does
                        // nothing when tapped.
                        switch (label) {
                            // Insect cases use uniqueCrop4, childsubroot1 and products_for_one.
                            // Disease cases use childsubroot2 and products_for_two with
                            // uniqueCrop5, or with uniqueCrop4 for RUST. Weed cases use
                            // uniqueCrop6, childsubroot3 and products_for_three.
                            case "LEAF FOLDER":
                                // ResetChildAgain runs first so that the builder's rows replace,
                                // rather than add to, whatever an earlier tap rendered.
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                leafFolder(uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.leaf_folder, null), label, label,false);
                                break;
                            case "SHEATH BLIGHT":
                                ResetChildAgain(v);
                                // The only case that hides a panel: the insect panel is set to
                                // GONE before the disease panel is shown.
                                childsubroot1.setVisibility(View.GONE);
                                childsubroot2.setVisibility(View.VISIBLE);
                                sheathBlight(uniqueCrop5);
                                addChildProduct(uniqueCrop5, childsubroot2);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.shath_blight, null), label, label,false);
                                break;
                            case "STEM BORER":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                stem_borer(uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.stem_borer, null), label,label, false);
                                break;
                            case "GALL MIDGE":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                gall_midge(uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.gall_midge, null), label, label,false);
                                break;
                            case "GREEN LEAF HOPPER":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                green_leaf_hopper(uniqueCrop4, 0);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.green_leaf_hopper, null), label,label, false);
                                break;

                            case "BROWN PLANT HOPPER":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                brown_plant_hopper(0, uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.brown_plant_hopper, null), label,label, false);
                                break;
                            case "WHITE BACKED PLANT HOPPER":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                white_backe_plant_hopper(uniqueCrop4, 0);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.white_backed_plant_hopper, null), label,label, false);
                                break;
                            // Renders the single Metzin row into the weed panel.
                            case "DIGITARIA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                digitaria(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.digitari_in_soybean, null), label, label,false);
                                break;
                            // Renders the single Evade row into the weed panel.
                            case "PORTULACA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                Portulaca(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.portulaca_cotton, null), label, label,false);
                                break;
                            case "TRIANTHEMA MONOGYNA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                Trianthema(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.trianthema_monogyna, null), label, label,false);
                                break;
                            case "DIGERA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                Digera(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.digera_arvensis_in_soybean, null), label,label, false);
                                break;
                            case "EUPHORBIA GENICULATE":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                // Cotton gets one Evade row; any other crop goes through
                                // euphorbia_soybean, which leaves two rows, Aspire and Evade.
                                if (CROP.equalsIgnoreCase("cotton"))
                                    ONLY_EVADE(uniqueCrop6);
                                else
                                    euphorbia_soybean(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.euphorbia, null), label,label, false);
                                break;
                            case "EUPHORBIA HIRTA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                // Cotton gets Evade and other crops get Aspire; either way one row
                                // is rendered.
                                if (CROP.equalsIgnoreCase("cotton"))
                                    ONLY_EVADE(uniqueCrop6);
                                else
                                    Aspire(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.euphorbia_hirta, null), label,label, false);
                                break;
                            case "DACTYLOCTENIUM":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                Dactyloctenium(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.cynodon_dactylon, null), label,label, false);
                                break;
                            case "JASSIDS":
                                // Rows exist only for cotton, 9 from CommonJassids, and soybean
                                // gets the NO PRODUCT heading; for any other crop neither branch
                                // runs and the tap changes nothing.
                                if (CROP.equalsIgnoreCase("cotton")) {
                                    ResetChildAgain(v);
                                    childsubroot1.setVisibility(View.VISIBLE);
                                    CommonJassids(uniqueCrop4);
                                    addChildProduct(uniqueCrop4, childsubroot1);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                    utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.jassids_in_soybean, null), label, label,false);
                                }

                                if (CROP.equalsIgnoreCase("soybean")) {
                                    ResetChildAgain(v);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                    utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.jassids_in_soybean, null), label, label,false);
                                }
                                break;
                            // Each crop selects its own builder: soybean gets Evade and Impool,
                            // rice gets three rows from Oryzostar(1), and cotton gets Evade alone.
                            // The picture dialog opens for any crop.
                            case "ECHINOCHLOA Spp.":
                                if (CROP.equalsIgnoreCase("soybean")) {
                                    ResetChildAgain(v);
                                    childsubroot3.setVisibility(View.VISIBLE);
                                    EvadeAndIMPOOL(uniqueCrop6);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                }
                                if (CROP.equalsIgnoreCase("rice")) {
                                    ResetChildAgain(v);
                                    childsubroot3.setVisibility(View.VISIBLE);
                                    // Oryzostar writes straight to the uniqueCrop6 field, which is
                                    // why the next line renders uniqueCrop6 even though no list is
                                    // passed.
                                    Oryzostar(1);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                }
                                if (CROP.equalsIgnoreCase("cotton")) {
                                    ResetChildAgain(v);
                                    childsubroot3.setVisibility(View.VISIBLE);
                                    ONLY_EVADE(uniqueCrop6);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                }
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.echinochloa_colona_rect, null), label,label, false);
                                break;
                            case "AMARANTHUS SPINOSUS":
                                // Soybean gets Evade alone and cotton gets Evade and Hitweed
                                // through Trianthema; the picture dialog opens either way.
                                if (CROP.equalsIgnoreCase("soybean")) {
                                    ResetChildAgain(v);
                                    childsubroot3.setVisibility(View.VISIBLE);
                                    ONLY_EVADE(uniqueCrop6);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                }
                                if (CROP.equalsIgnoreCase("cotton")) {
                                    ResetChildAgain(v);
                                    childsubroot3.setVisibility(View.VISIBLE);
                                    Trianthema(uniqueCrop6);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                }
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.amaranthus_spinosus, null), label, label,false);
                                break;
                            case "APHIDS":
                                // Only cotton has aphid rows (8); every other crop, including
                                // rice, gets the NO PRODUCT heading.
                                if (CROP.equalsIgnoreCase("cotton")) {
                                    ResetChildAgain(v);
                                    childsubroot1.setVisibility(View.VISIBLE);
                                    CommonAphids(uniqueCrop4);
                                    addChildProduct(uniqueCrop4, childsubroot1);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                } else {
                                    ResetChildAgain(v);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                }
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.aphids, null), label, label,false);
                                break;

                            // Cotton gets 8 rows from CommonThrips, rice gets Theron and Torpid
                            // from ThronandTorpid, and soybean gets the NO PRODUCT heading.
                            case "THRIPS":
                                if (CROP.equalsIgnoreCase("cotton")) {
                                    ResetChildAgain(v);
                                    childsubroot1.setVisibility(View.VISIBLE);
                                    CommonThrips(uniqueCrop4);
                                    addChildProduct(uniqueCrop4, childsubroot1);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                    utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.thrips_in_soybean, null), label, label,false);
                                }
                                if (CROP.equalsIgnoreCase("rice")) {
                                    ResetChildAgain(v);
                                    childsubroot1.setVisibility(View.VISIBLE);
                                    ThronandTorpid(uniqueCrop4);
                                    addChildProduct(uniqueCrop4, childsubroot1);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                    utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.thrips_in_soybean, null), label,label, false);

                                }
                                if (CROP.equalsIgnoreCase("soybean")) {
                                    ResetChildAgain(v);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                    utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.thrips_in_soybean, null), label, label,false);
                                }
                                break;

                            case "WHITEFLY":
                                // Every crop except soybean gets the five Whitefly rows, and
                                // soybean gets NO PRODUCT. The separately spelled WHITE FLY case
                                // further down always shows NO PRODUCT.
                                if (!CROP.equalsIgnoreCase("soybean")) {
                                    ResetChildAgain(v);
                                    childsubroot1.setVisibility(View.VISIBLE);
                                    Whitefly(uniqueCrop4, 0);
                                    addChildProduct(uniqueCrop4, childsubroot1);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                } else {
                                    ResetChildAgain(v);
                                    products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                }
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.whitefly_in_soybean, null), label, label,false);
                                break;

                            // Renders the single Satisfy row into the insect panel.
                            case "PINK BOLLWORM":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                Pink_Bollworm(uniqueCrop4, 0);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.pink_bollworm, null), label,label, false);
                                break;

                            // No builder runs here; the disease heading gets a NO PRODUCT suffix
                            // and only the picture dialog opens.
                            case "BAKANE":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.bakanae_rect, null), label, label,false);
                                break;

                            case "CYPERUS Spp.":
                                ResetChildAgain(v);
                                // The weed panel is made visible for every crop, but rows are
                                // added only for soybean (Aspire) and rice (four rows from
                                // CYPERUS_SPP).
                                childsubroot3.setVisibility(View.VISIBLE);
                                if (CROP.equalsIgnoreCase("soybean")) {
                                    Aspire(uniqueCrop6);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                }
                                if (CROP.equalsIgnoreCase("rice")) {
                                    CYPERUS_SPP();
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                }


                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.cyperus, null), label,label, false);
                                break;
                            case "LUDWIGIA PURVIFLORA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                // Oryzostar(0) leaves Oryzostar and Delete in uniqueCrop6, so two
                                // rows are rendered.
                                Oryzostar(0);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.ludwigia_in_rice, null), label, label,false);
                                break;
                            case "BACTERIAL LEAF BLIGHT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.bacterial_leaf_blast, null), label, label,false);
                                break;
                            // Renders Kemplar and Beniprop into the disease panel.
                            case "BROWN SPOT":
                                ResetChildAgain(v);
                                childsubroot2.setVisibility(View.VISIBLE);
                                Kemplar(uniqueCrop5);
                                addChildProduct(uniqueCrop5, childsubroot2);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.brown_spot, null), label, label,false);
                                break;

                            // Brown leaf hopper tiles reuse the brown plant hopper rows, five of
                            // them.
                            case "BROWN LEAF HOPPER":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                brown_plant_hopper(0, uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.brown_plant_hopper, null), label, label,false);
                                break;
                            case "FALSE SMUT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.false_smut, null), label, label,false);
                                break;
                            // Renders the five BLAST rows into the disease panel, matching the 5
                            // shown on the tile.
                            case "BLAST":
                                ResetChildAgain(v);
                                childsubroot2.setVisibility(View.VISIBLE);
                                BLAST(uniqueCrop5);
                                addChildProduct(uniqueCrop5, childsubroot2);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.blast, null), label,label, false);
                                break;

                            case "CHARCOAL ROT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.charcoal_rot, null), label, label,false);
                                break;
                            case "GIRDLE BEETLE":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.girdle_beetle, null), label, label,false);
                                break;
                            case "STEM FLY":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.stem_fly_in_soybean, null), label, label,false);
                                break;
                            case "SEMI LOOPER":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.looper_in_soybean, null), label, label,false);
                                break;
                            case "ALTERNARIA LEAF SPOT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.alternaria_leaf_spot_two, null), label, label,false);
                                break;
                            case "ANTHRACNOSE POD BLIGHT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.anthracnose_pod_blight_two, null), label, label,false);
                                break;

                            case "COLLAR ROT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.collar_rot_or_sclerotial_blight, null), label, label,false);
                                break;

                            case "FROG EYE LEAF SPOT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.frog_eye_leaf_spot, null), label, label,false);
                                break;

                            case "TRIANTHEMA PORTULACASTRUM":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                // Soybean uses Aspire and cotton uses Trianthema; for any other
                                // crop uniqueCrop6 stays empty after ResetChildAgain, so
                                // addChildProduct adds nothing.
                                if (CROP.equalsIgnoreCase("soybean")) {
                                    Aspire(uniqueCrop6);
                                }
                                if (CROP.equalsIgnoreCase("cotton")) {
                                    Trianthema(uniqueCrop6);
                                }
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.trianthema_portulacastrum, null), label,label, false);
                                break;

                            case "COMMELINA BENGHALENSIS":
                                ResetChildAgain(v);
                                // Rows are shown only for soybean; other crops get the NO PRODUCT
                                // heading, and the weed panel keeps its previous visibility.
                                if (CROP.equalsIgnoreCase("soybean")) {
                                    childsubroot3.setVisibility(View.VISIBLE);
                                    Aspire(uniqueCrop6);
                                    addChildProduct(uniqueCrop6, childsubroot3);
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                } else {
                                    products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                }
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.commelina_benghalensis, null), label,label, false);
                                break;

                            case "SETARIA SPP":
                                ResetChildAgain(v);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.setaria_in_soybean, null), label,label, false);
                                break;
                            case "DIGERA ARVENSIS":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                // Always uses Aspire, giving one row; the DIGERA case above uses
                                // Hitweed instead.
                                Aspire(uniqueCrop6);
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "." + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.digera_arvensis_in_soybean, null), label,label, false);
                                break;

                            case "GRAM POD BORER":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.gram_pod_borer_helicoverpa_armigera, null), label,label, false);
                                break;
                            case "SPODOPTERA LITURA":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.spodoptera_litura, null), label,label, false);
                                break;

                            case "SPODOPTERA EXIGUA":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.spodoptera_exigua, null), label,label, false);
                                break;

                            case "WHITE FLY":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.whitefly_in_soybean, null), label,label, false);
                                break;

                            case "CORYNESPORA CASSIICOLA (Target Leaf Spot)":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.target_spot_corynespora_on_soybean, null), label,label, false);
                                break;

                            case "PARTHENIUM":
                                ResetChildAgain(v);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.parthenium_in_cotton, null), label,label, false);
                                break;

                            case "FUSARIUM WILT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.fusarium, null), label,label, false);
                                break;
                            case "ANTHRACNOSE BOLL ROT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.anthracnose, null), label,label, false);
                                break;

                            case "MITES":
                                ResetChildAgain(v);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.mites_in_cotton, null), label,label, false);
                                break;

                            case "GREY MILDEW":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.ramularia_leaf_spot_on_cotton, null), label,label, false);
                                break;
                            // Renders the six BOLLWORM rows into the insect panel.
                            case "BOLLWORM":
                                ResetChildAgain(v);
                                childsubroot1.setVisibility(View.VISIBLE);
                                BOLLWORM(uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot1);
                                products_for_one.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.bollworm, null), label, label,false);
                                break;

                            case "CERCOSPORA LEAF BLIGHT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.cercospora_leaf_blight, null), label, label,false);
                                break;

                            case "CERCOSPORA LEAF SPOT":
                                ResetChildAgain(v);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.cercospora_leaf_spots_in_cotton, null), label, label,false);
                                break;

                            // Eclipta_alba refills uniqueCrop6 itself, and the next line renders
                            // its four rows.
                            case "ECLIPTA ALBA":
                                ResetChildAgain(v);
                                childsubroot3.setVisibility(View.VISIBLE);
                                Eclipta_alba();
                                addChildProduct(uniqueCrop6, childsubroot3);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.eclipta_alba, null), label, label,false);
                                break;

                            case "ASPHODELUS TENUIFOLIUS":
                                ResetChildAgain(v);
                                products_for_three.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + " - - NO PRODUCT" + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.asphodelus_tenuifolius, null), label,label, false);
                                break;
                            // Renders the single Kontrol row from uniqueCrop4 into the disease
                            // panel; this is the only disease case that uses the insect scratch
                            // list.
                            case "RUST":
                                ResetChildAgain(v);
                                childsubroot2.setVisibility(View.VISIBLE);
                                OnlyKontrol(uniqueCrop4);
                                addChildProduct(uniqueCrop4, childsubroot2);
                                products_for_two.setText(Html.fromHtml("<b><u><font color=\"#3F51B5\">" + label + "</font>"));
                                utils.ImageSizedZoomDialog(ResourcesCompat.getDrawable(getResources(), R.drawable.rust, null), label, label,false);

                                break;
                        }
                    }

                    // Clears all three headings and all three child panels, empties the scratch
                    // lists, and plays a 700 ms DropOut on the tapped tile. Panel visibility is
                    // left unchanged, so each case decides which panel to show afterwards.
                    private void ResetChildAgain(View v) {
                        products_for_one.setText("");
                        products_for_two.setText("");
                        products_for_three.setText("");
                        YoYo.with(Techniques.DropOut).duration(700L).playOn(v);
                        childsubroot1.removeAllViews();
                        childsubroot2.removeAllViews();
                        childsubroot3.removeAllViews();
                        // Emptying the scratch lists stops the next builder's rows, and any count
                        // it returns, from including rows of the previous tap.
                        uniqueCrop4.clear();
                        uniqueCrop5.clear();
                        uniqueCrop6.clear();
                    }
                });
                // The tile is attached after its listener is set, and tiles appear in list order.
                subroot.addView(text1);
            }
        } catch (OutOfMemoryError e) {
            // If an OutOfMemoryError occurs while inflating, the loop stops; tiles already added
            // remain and the rest are skipped.
            e.printStackTrace();
        }
    }

}
