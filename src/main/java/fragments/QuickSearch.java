/*
 * Builds a search screen over catalogue names and sends each tap to the matching list or product
 * screen. On creation it fills one source collection per tile. These come from product names in
 * the product table, crop names from a shared array, fixed lists written inline, and disease, weed
 * and insect names split out of claim rows, each stored beside the product it came from. Every
 * edit of the search box rebuilds, for each source collection, the subset of names that start with
 * the typed text, ignoring case, then animates the matching tiles and rewrites their labels and
 * row colours. A tap then uses the subset left by the last edit when it is non-empty, and
 * otherwise the full collection or a fixed product category.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import utils.Utils;

/**
 * Acts as the text watcher for the search box and the click listener for every tile and view-all
 * icon, so both callbacks read and write the same collections declared below.
 */
public class QuickSearch extends BaseActivity implements TextWatcher, View.OnClickListener {
    Typeface typeface, typefacebold;
    private String TAG = "QuickSearch";
    /**
     * Source collections, filled once in onCreate and not changed afterwards; being HashSets, they
     * drop repeated names, so a tile's collection holds distinct names only.
     */
    private HashSet<String> uniqueCrop = new HashSet<>();
    private HashSet<String> uniqueCategory = new HashSet<>();
    private HashSet<String> uniqueProduct = new HashSet<>();
    private HashSet<String> uniqueFruits = new HashSet<>();
    private HashSet<String> uniqueVegetable = new HashSet<>();
    private HashSet<String> uniqueGrain = new HashSet<>();
    private HashSet<String> uniquePulse = new HashSet<>();
    private HashSet<String> uniqueFlower = new HashSet<>();
    private HashSet<String> uniqueTea = new HashSet<>();
    private HashSet<String> uniqueHerbicides = new HashSet<>();
    private HashSet<String> uniqueInsecticide = new HashSet<>();
    private HashSet<String> uniqueFungicides = new HashSet<>();
    private HashSet<String> uniqueFertilizer = new HashSet<>();
    private HashSet<String> uniqueSeaWeed = new HashSet<>();
    private HashSet<String> uniqueOilSeed = new HashSet<>();
    private HashSet<String> uniqueCashCrop = new HashSet<>();
    private HashSet<String> uniqueOther = new HashSet<>();
    private HashSet<String> uniqueForchlorfenuron = new HashSet<>();
    private HashSet<String> uniqueHomobrassinolides = new HashSet<>();
    private HashSet<String> uniqueTriacontanols = new HashSet<>();
    /**
     * Match sets, cleared and refilled from the matching source set on every text change; an empty
     * set means nothing matched and makes a tile tap fall back to its full list or category.
     */
    private HashSet<String> searchCrop = new HashSet<>();
    private HashSet<String> searchCategory = new HashSet<>();
    private HashSet<String> searchProduct = new HashSet<>();
    private HashSet<String> searchOilSeed = new HashSet<>();
    private HashSet<String> searchCashCrop = new HashSet<>();
    private HashSet<String> searchOther = new HashSet<>();
    private HashSet<String> searchFruits = new HashSet<>();
    private HashSet<String> searchVegetable = new HashSet<>();
    private HashSet<String> searchGrain = new HashSet<>();
    private HashSet<String> searchPulse = new HashSet<>();
    private HashSet<String> searchFlower = new HashSet<>();
    private HashSet<String> searchTea = new HashSet<>();
    private HashSet<String> searchHerbicides = new HashSet<>();
    private HashSet<String> searchInsecticide = new HashSet<>();
    private HashSet<String> searchFungicides = new HashSet<>();
    private HashSet<String> searchFertilizer = new HashSet<>();
    private HashSet<String> searchForchlorfenuron = new HashSet<>();
    private HashSet<String> searchHomobrassinolides = new HashSet<>();
    private HashSet<String> searchTriacontanols = new HashSet<>();
    private HashSet<String> searchSeaWeed = new HashSet<>();
    private ArrayList<String> searchResultFor = new ArrayList<>();
    private ArrayList<String> productsFound = new ArrayList<>();
    private ArrayList<String> searchProducts = new ArrayList<>();
    /**
     * Product values from the claim rows, each at the same index as the weed, disease or insect
     * name read with it, so WeedsProducts.get(i) belongs to uniqueWeeds.get(i).
     */
    private ArrayList<String> WeedsProducts = new ArrayList<>();
    private ArrayList<String> DiseasesProducts = new ArrayList<>();
    private ArrayList<String> InsectsProducts = new ArrayList<>();
    /**
     * Products paired with the current disease, weed and insect matches, filled in step with
     * searchDisease, searchWeeds and searchInsects so the pairing by index survives the filter.
     */
    private ArrayList<String> searchWeedsProducts = new ArrayList<>();
    private ArrayList<String> searchDiseasesProducts = new ArrayList<>();
    private ArrayList<String> searchInsectsProducts = new ArrayList<>();
    /**
     * Row containers whose background colour shows whether their tile currently has matches.
     */
    LinearLayout product_lin, veg_lin, fert_lin, fruit_lin, crop_lin, cash_lin,
            oil_lin, other_lin, insect_lin, weed_lin, disease_lin, herb_lin,
            insecticide_lin, fung_lin, grain_lin, pulse_lin, lin_pgr, lin_sea;
    private EditText search;
    private TextView txtCategory,txtCrop, txtProduct, txtGrains, txtFertilizer, txtDiseases,quick_search,
            txtFlower, txtFruits,txtWeeds,txtInsects,
            txtFungicides, txtHerbicides, txtVegetable, txtInsecticide, txtCashCrop, txtOilSeed, txtOther, txtPulses, txtTea,
            txtForchlorfenuron,
            txtHomobrassinolides,
            txtSeaWeed,
            txtTriacontanols;
    /**
     * Length of the trimmed search text, set at the start of onTextChanged and read by every
     * prefix comparison in that same call.
     */
    private int textlength = 0;
    private Context context;
    private MyDatabase md;
    private Utils utils;
    /**
     * Icons that open the full list or category of their tile, whatever the current matches are.
     */
    private ImageView view_all_product, view_all_disease, view_all_insect, view_all_weeds, view_all_herbicide, view_all_insecticide, view_all_fungicide, view_all_fertilizer, view_all_pgr, view_all_sea,
            view_all_fruit, view_all_vegetable, view_all_grain, view_all_pulse, view_all_other, view_all_oil, view_all_cash_crop, view_all_flower, view_all_tea, view_all_crop;
    /**
     * Kept as ArrayLists rather than sets so positions line up with DiseasesProducts,
     * WeedsProducts and InsectsProducts; a name read from several claim rows appears once per row.
     */
    ArrayList<String>uniqueDiseases = new ArrayList<String>();
    ArrayList<String>uniqueWeeds = new ArrayList<String>();
    ArrayList<String>uniqueInsects = new ArrayList<String>();
    ArrayList<String>searchDisease = new ArrayList<String>();
    ArrayList<String>searchWeeds = new ArrayList<String>();
    ArrayList<String>searchInsects = new ArrayList<String>();

    /**
     * Loads every source collection before wiring the views and the text watcher, so the data is
     * complete before the first edit can reach onTextChanged.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.quick_search);
        context = this;
        // The database helper is used here for the product query and the three claim queries.
        md = new MyDatabase(context);
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);
        // Reads every row of the product table; column 4 of each row is the value collected as a
        // product name.
        Cursor cursor = md.SelectStarCursor(md.Product_Table);
        if (cursor != null) {
            // moveToFirst returns false for an empty result, which skips the do-while so no row is
            // read when none exists.
            if (cursor.moveToFirst()) {
                do {
                    // Repeats across rows collapse in the set, so the product tile deals in
                    // distinct names.
                    uniqueProduct.add(cursor.getString(4));
                } while (cursor.moveToNext());

            }
            // Closed as soon as it is read, because the same variable is reassigned to each claim
            // query below.
            cursor.close();
        }
        // utils.CONTENT supplies the crop names; any repeats in it are dropped by the set.
        for (String s : utils.CONTENT) {
            uniqueCrop.add(s);
        }
        // Fixed lists written in code; their entries are all the search can match for these tiles,
        // so adding or removing a name here changes both matching and tile counts.
        uniqueFruits.add("Apple");
        uniqueFruits.add("Banana");
        uniqueFruits.add("Grape");
        uniqueFruits.add("Guava");
        uniqueFruits.add("Hort. fruit");
        uniqueFruits.add("Mango");
        uniqueFruits.add("Papaya");
        uniqueFruits.add("Pomegranate");
        uniqueFruits.add("Citrus");

        uniqueVegetable.add("Bottle gourd");
        uniqueVegetable.add("Brinjal");
        uniqueVegetable.add("Cow Pea");
        uniqueVegetable.add("Cabbage");
        uniqueVegetable.add("Cauliflower");
        uniqueVegetable.add("Chilli");
        uniqueVegetable.add("Cucrbits");
        uniqueVegetable.add("Cucumber");
        uniqueVegetable.add("Okra");
        uniqueVegetable.add("Onion");
        uniqueVegetable.add("Potato");
        uniqueVegetable.add("Tomato");

        uniqueGrain.add("Jowar");
        uniqueGrain.add("Maize");
        uniqueGrain.add("Rice");
        uniqueGrain.add("Wheat");

        uniquePulse.add("Bengal gram");
        uniquePulse.add("Black gram");
        uniquePulse.add("Pigeon pea");

        uniqueOilSeed.add("Groundnut");
        uniqueOilSeed.add("Soybean");
        uniqueCashCrop.add("Cotton");
        uniqueCashCrop.add("Sugarcane");

        uniqueOther.add("Cumin");
        uniqueOther.add("Cardamom");
        // Tea is in both the other-crops list and the tea list, so typing te matches both tiles at
        // once.
        uniqueOther.add("Non- cropped area");
        uniqueOther.add("Tea");
        uniqueTea.add("Tea");

        uniqueForchlorfenuron.add("Donato");

        uniqueHomobrassinolides.add("Double");
        uniqueHomobrassinolides.add("Supershakti Combine");
        uniqueHomobrassinolides.add("Diamore Combine");
        uniqueHomobrassinolides.add("Bountee");
        uniqueHomobrassinolides.add("Anarika");
        uniqueTriacontanols.add("Vipul Booster");
        uniqueTriacontanols.add("Vipul Granules");
        uniqueInsecticide.add("Theron");
        uniqueInsecticide.add("Czaar");
        uniqueInsecticide.add("Elpida");
        uniqueInsecticide.add("Tatkal");
        uniqueInsecticide.add("Imediate");
        uniqueInsecticide.add("Torpid");
        uniqueInsecticide.add("Inspector");
        uniqueInsecticide.add("Harina SC");
        uniqueInsecticide.add("Harina Gr");
        uniqueInsecticide.add("Cartap SP");
        uniqueInsecticide.add("Cartap 4G");
        uniqueInsecticide.add("Senor");
        uniqueInsecticide.add("Oryzon");
        uniqueInsecticide.add("Satisfy");
        uniqueInsecticide.add("K-Aradite");
        uniqueInsecticide.add("Mokin");
        uniqueInsecticide.add("Marius");

        uniqueFertilizer.add("Vikas Neem Royal");
        uniqueFertilizer.add("Vikas Organic Special");
        uniqueFertilizer.add("Vikas Organic Meal");
        uniqueFertilizer.add("Vikas Neem Supreme");
        uniqueFertilizer.add("Vikas Organic Fruit Special");
        uniqueFertilizer.add("Vikas Organic Potato Special");

        uniqueFungicides.add("Cronus");
        uniqueFungicides.add("Gomeda");
        uniqueFungicides.add("Milduvip");
        uniqueFungicides.add("Vexin");
        uniqueFungicides.add("Elpis");
        uniqueFungicides.add("Mancozvip");
        uniqueFungicides.add("Lark");
        uniqueFungicides.add("Turnus");
        uniqueFungicides.add("Kontrol");
        uniqueFungicides.add("Bonas");
        uniqueFungicides.add("Siltor");
        uniqueFungicides.add("Sumadhura");
        uniqueFungicides.add("Casper");
        uniqueFungicides.add("Kemplar");
        uniqueFungicides.add("Turnus Green");

        uniqueHerbicides.add("Evade");
        uniqueHerbicides.add("Delete");
        uniqueHerbicides.add("Metzin");
        uniqueHerbicides.add("Weednash 80% WP");
        uniqueHerbicides.add("Weednash 58% SL");
        uniqueHerbicides.add("Hitweed");
        uniqueHerbicides.add("Brentis");
        uniqueHerbicides.add("Soliton");
        uniqueHerbicides.add("Vide Out");
        uniqueHerbicides.add("Impool");
        uniqueHerbicides.add("Cedaar");
        uniqueHerbicides.add("GLV-71");
        uniqueHerbicides.add("Asatrus");
        uniqueHerbicides.add("Oryzostar");
        uniqueHerbicides.add("Asteroid");
        uniqueHerbicides.add("Aspire");
        uniqueSeaWeed.add("Bt Cotton Zyme");
        uniqueSeaWeed.add("Drip Zyme");
        uniqueSeaWeed.add("Potato Zyme");
        uniqueSeaWeed.add("ZymeGold Apple Granules");
        uniqueSeaWeed.add("ZymeGold Apple Liquid");
        uniqueSeaWeed.add("Zymegold Plus Granules");
        uniqueSeaWeed.add("Zymegold Plus Liquid");

        // Column 10 of a claim holds a comma-separated list of names; each one is paired with the claim's product
        cursor = md.SingleColumnEquals(md.Product_Claim_Table, "SubDivision", "weed", "SubDivision");
        // Claims whose SubDivision is weed; a null result skips the whole block and leaves both
        // weed lists empty.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // trim removes spaces only around the whole list, so after split each piece
                    // after a comma keeps any space that followed it; for example Aphids, thrips
                    // splits into Aphids and a piece starting with a space.
                    String claimNames=cursor.getString(10).trim();
                    String[] names = claimNames.split(",");
                    for(int k =0;k<names.length;k++){
                        String name =utils.setFirstLetterCatpital(names[k]);

                        // ArrayList.add always returns true, so this branch runs for every piece:
                        // each name is appended with this row's product, repeats included, which
                        // keeps the two lists the same length. A row listing two names adds two
                        // names and its product twice.
                        if(uniqueWeeds.add(name)){
                            // Column 2 of the claim row is the value stored beside each name split
                            // out of column 10.
                            WeedsProducts.add(cursor.getString(2).trim());
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Same split-and-pair pass for claims whose SubDivision is insect, filling uniqueInsects
        // and InsectsProducts in step.
        cursor = md.SingleColumnEquals(md.Product_Claim_Table, "SubDivision", "insect", "SubDivision");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String claimNames=cursor.getString(10).trim();
                    String[] names = claimNames.split(",");
                    for(int k =0;k<names.length;k++){
                        String name =utils.setFirstLetterCatpital(names[k]);
                        if(uniqueInsects.add(name)){
                            InsectsProducts.add(cursor.getString(2).trim());
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Same split-and-pair pass for the disease lists, querying with the value diesease as
        // written here.
        cursor = md.SingleColumnEquals(md.Product_Claim_Table, "SubDivision", "diesease", "SubDivision");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String claimNames=cursor.getString(10).trim();
                    String[] names = claimNames.split(",");
                    for(int k =0;k<names.length;k++){
                        String name =utils.setFirstLetterCatpital(names[k]);
                        if(uniqueDiseases.add(name)){
                            DiseasesProducts.add(cursor.getString(2).trim());
                        }
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        ArrayList<String> arrayProduct = new ArrayList<>(uniqueProduct);
        ArrayList<String> arrayCrop = new ArrayList<>(uniqueCrop);
        Collections.sort(arrayProduct);
        Collections.sort(arrayCrop);
        // Each tile's row container; the update methods recolour these after every edit of the
        // search box.
        product_lin = (LinearLayout) findViewById(R.id.product_lin);
        insect_lin = (LinearLayout) findViewById(R.id.insect_lin);
        disease_lin = (LinearLayout) findViewById(R.id.disease_lin);

        weed_lin = (LinearLayout) findViewById(R.id.weed_lin);
        herb_lin = (LinearLayout) findViewById(R.id.herb_lin);
        insecticide_lin = (LinearLayout) findViewById(R.id.insecticide_lin);
        fung_lin = (LinearLayout) findViewById(R.id.fung_lin);

        fert_lin = (LinearLayout) findViewById(R.id.fert_lin);
        fruit_lin = (LinearLayout) findViewById(R.id.fruit_lin);
        veg_lin = (LinearLayout) findViewById(R.id.veg_lin);
        grain_lin = (LinearLayout) findViewById(R.id.grain_lin);
        pulse_lin = (LinearLayout) findViewById(R.id.pulse_lin);
        crop_lin = (LinearLayout) findViewById(R.id.crop_lin);
        cash_lin = (LinearLayout) findViewById(R.id.cash_lin);
        oil_lin = (LinearLayout) findViewById(R.id.oil_lin);
        other_lin = (LinearLayout) findViewById(R.id.other_lin);
        lin_pgr = (LinearLayout) findViewById(R.id.lin_pgr);
        lin_sea = (LinearLayout) findViewById(R.id.lin_sea);


        txtSeaWeed = (TextView) findViewById(R.id.txtSeaWeed);

        txtProduct = (TextView) findViewById(R.id.txtProduct);
        txtCrop = (TextView) findViewById(R.id.txtCrop);
        txtCategory = (TextView) findViewById(R.id.txtCategory);
        txtDiseases = (TextView) findViewById(R.id.txtDiseases);
        txtWeeds = (TextView) findViewById(R.id.txtWeeds);
        txtInsects = (TextView) findViewById(R.id.txtInsects);
        txtFruits = (TextView) findViewById(R.id.txtFruits);
        txtVegetable = (TextView) findViewById(R.id.txtVegetable);
        txtGrains = (TextView) findViewById(R.id.txtGrains);
        txtFlower = (TextView) findViewById(R.id.txtFlower);
        txtTea = (TextView) findViewById(R.id.txtTea);
        txtPulses = (TextView) findViewById(R.id.txtPulses);
        txtHerbicides = (TextView) findViewById(R.id.txtHerbicides);
        txtInsecticide = (TextView) findViewById(R.id.txtInsecticide);
        txtFungicides = (TextView) findViewById(R.id.txtFungicides);
        txtFertilizer = (TextView) findViewById(R.id.txtFertilizer);
        txtCashCrop = (TextView) findViewById(R.id.txtCashCrop);
        txtOther = (TextView) findViewById(R.id.txtOther);
        txtOilSeed = (TextView) findViewById(R.id.txtOilSeed);
        txtTriacontanols = (TextView) findViewById(R.id.txtTriacontanols);
        txtHomobrassinolides = (TextView) findViewById(R.id.txtHomobrassinolides);
        txtForchlorfenuron = (TextView) findViewById(R.id.txtForchlorfenuron);
        quick_search = (TextView) findViewById(R.id.quick_search);
        search = (EditText) findViewById(R.id.search);

        // The box is made visible and this activity registered as its watcher, so onTextChanged
        // runs on every edit.
        search.setVisibility(View.VISIBLE);
        search.addTextChangedListener(this);

        // All tile labels share this activity as listener; onClick tells them apart by view id.
        txtProduct.setOnClickListener(this);
        txtCrop.setOnClickListener(this);
        txtCategory.setOnClickListener(this);
        txtDiseases.setOnClickListener(this);
        txtWeeds.setOnClickListener(this);
        txtInsects.setOnClickListener(this);
        txtFruits.setOnClickListener(this);
        txtVegetable.setOnClickListener(this);
        txtGrains.setOnClickListener(this);
        txtFlower.setOnClickListener(this);
        txtTea.setOnClickListener(this);
        txtPulses.setOnClickListener(this);
        txtHerbicides.setOnClickListener(this);
        txtInsecticide.setOnClickListener(this);
        txtFungicides.setOnClickListener(this);
        txtFertilizer.setOnClickListener(this);
        txtCashCrop.setOnClickListener(this);
        txtOther.setOnClickListener(this);
        txtOilSeed.setOnClickListener(this);
        txtTriacontanols.setOnClickListener(this);
        txtHomobrassinolides.setOnClickListener(this);
        txtForchlorfenuron.setOnClickListener(this);
        // The whole PGR row is clickable too, and onClick gives it its own case that opens the PGR
        // categories.
        lin_pgr.setOnClickListener(this);
        txtSeaWeed.setOnClickListener(this);
        // Each icon opens the full list or category for its tile, ignoring the search text.
        view_all_product = (ImageView) findViewById(R.id.view_all_product);
        view_all_insect = (ImageView) findViewById(R.id.view_all_insect);
        view_all_weeds = (ImageView) findViewById(R.id.view_all_weeds);
        view_all_herbicide = (ImageView) findViewById(R.id.view_all_herbicide);
        view_all_insecticide = (ImageView) findViewById(R.id.view_all_insecticide);
        view_all_fungicide = (ImageView) findViewById(R.id.view_all_fungicide);
        view_all_fertilizer = (ImageView) findViewById(R.id.view_all_fertilizer);
        view_all_pgr = (ImageView) findViewById(R.id.view_all_pgr);
        view_all_fruit = (ImageView) findViewById(R.id.view_all_fruit);
        view_all_vegetable = (ImageView) findViewById(R.id.view_all_vegetable);
        view_all_grain = (ImageView) findViewById(R.id.view_all_grain);
        view_all_pulse = (ImageView) findViewById(R.id.view_all_pulse);
        view_all_crop = (ImageView) findViewById(R.id.view_all_crop);
        view_all_oil = (ImageView) findViewById(R.id.view_all_oil);
        view_all_cash_crop = (ImageView) findViewById(R.id.view_all_cash_crop);
        view_all_flower = (ImageView) findViewById(R.id.view_all_flower);
        view_all_tea = (ImageView) findViewById(R.id.view_all_tea);
        view_all_other = (ImageView) findViewById(R.id.view_all_other);
        view_all_disease = (ImageView) findViewById(R.id.view_all_disease);
        view_all_sea = (ImageView) findViewById(R.id.view_all_sea);
        view_all_product.setOnClickListener(this);
        view_all_weeds.setOnClickListener(this);
        view_all_herbicide.setOnClickListener(this);
        view_all_insect.setOnClickListener(this);
        view_all_insecticide.setOnClickListener(this);
        view_all_fungicide.setOnClickListener(this);
        view_all_fertilizer.setOnClickListener(this);
        view_all_pgr.setOnClickListener(this);
        view_all_fruit.setOnClickListener(this);
        view_all_vegetable.setOnClickListener(this);
        view_all_grain.setOnClickListener(this);
        view_all_pulse.setOnClickListener(this);
        view_all_other.setOnClickListener(this);
        view_all_oil.setOnClickListener(this);
        view_all_cash_crop.setOnClickListener(this);
        view_all_flower.setOnClickListener(this);
        view_all_tea.setOnClickListener(this);
        view_all_disease.setOnClickListener(this);
        view_all_crop.setOnClickListener(this);
        view_all_sea.setOnClickListener(this);

        // Only the heading gets the bold face loaded at the start of onCreate.
        quick_search.setTypeface(typefacebold);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar first so that getSupportActionBar returns it
        // when the title is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("SEARCH BY TEXT");
        setUpNavView();

    }
    /**
     * Writes each tile as a heading, a line break and the size of its source collection with a
     * suffix; for the nine fruit names above the fruit tile reads FRUITS, then 9 - Product.
     */
    private void setDeafult(){
        // Disease, weed and insect counts are list sizes, so a name read from two claim rows
        // counts twice.
        txtDiseases.setText("DISEASES\n"+uniqueDiseases.size()+" - Diseases");
        txtWeeds.setText("WEEDS\n"+uniqueWeeds.size()+" - Weeds");
        txtInsects.setText("INSECTS\n"+uniqueInsects.size()+" - Insects");
        txtFruits.setText("FRUITS\n"+uniqueFruits.size()+" - Product");
        txtVegetable.setText("VEGETABLES\n"+uniqueVegetable.size()+" - Product");
        txtGrains.setText("CEREAL\n"+uniqueGrain.size()+" - Product");
        txtFlower.setText("FLOWERS\n"+uniqueFlower.size()+" - Product");
        txtTea.setText("TEA\n"+uniqueTea.size()+" - Product");
        txtPulses.setText("PULSES\n"+uniquePulse.size()+" - Product");
        txtHerbicides.setText("HERBICIDES\n"+uniqueHerbicides.size()+" - Product");
        txtInsecticide.setText("INSECTICIDES\n"+uniqueInsecticide.size()+" - Product");
        txtFungicides.setText("FUNGICIDES\n"+uniqueFungicides.size()+" - Product");
        txtFertilizer.setText("FERTILIZERS\n"+uniqueFertilizer.size()+" - Product");
        txtProduct.setText("PRODUCTS\n"+uniqueProduct.size()+" - Product");
        txtCrop.setText("CROPS\n"+uniqueCrop.size()+" - Product");
        txtCategory.setText("CATEGORYS\n"+uniqueCategory.size()+" - Product");
        txtTriacontanols.setText("TRIACONTANOLS\n"+uniqueTriacontanols.size()+" - Product");
        txtHomobrassinolides.setText("HOMOBRASSINOLIDES\n"+uniqueHomobrassinolides.size()+" - Product");
        txtForchlorfenuron.setText("FORCHLORFENURONS\n"+uniqueForchlorfenuron.size()+" - Product");
        txtOther.setText("OTHER CROPS\n"+uniqueOther.size()+" - Product");
        txtCashCrop.setText("CASH \n"+uniqueCashCrop.size()+" - Product");
        txtOilSeed.setText("OIL SEEDS\n"+uniqueOilSeed.size()+" - Product");
    }

    /**
     * Required by TextWatcher; all the work is done in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Rebuilds every match set from scratch and then refreshes the tiles; it reads the box itself
     * rather than s, and all comparisons use the trimmed text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means leading or trailing spaces neither add to the prefix length nor stop a
        // match: typing ban with spaces around it compares ban, three characters.
        textlength = search.getText().toString().trim().length();
        // Every match set is cleared first so that deleting or replacing letters leaves no matches
        // from the earlier text.
        searchCategory.clear();
        searchCrop.clear();
        searchProduct.clear();

        searchDisease.clear();
        searchWeeds.clear();
        searchInsects.clear();
        searchDiseasesProducts.clear();
        searchWeedsProducts.clear();
        searchInsectsProducts.clear();

        searchFruits.clear();
        searchVegetable.clear();
        searchGrain.clear();
        searchFlower.clear();
        searchTea.clear();
        searchPulse.clear();
        searchHerbicides.clear();
        searchInsecticide.clear();
        searchFungicides.clear();
        searchFertilizer.clear();
        searchOilSeed.clear();
        searchCashCrop.clear();
        searchOther.clear();
        searchForchlorfenuron.clear();
        searchHomobrassinolides.clear();
        searchTriacontanols.clear();
        searchSeaWeed.clear();
        // Case-insensitive prefix match of the typed text against every list
        for (String product : uniqueProduct) {
            // Names shorter than the typed text are skipped; this also keeps substring(0,
            // textlength) inside the name, which would throw otherwise. Typing ban against Banana
            // compares Ban and matches ignoring case; against Rice it would compare Ric and fail.
            if (textlength <= product.length()) {
                // textlength > 0 stops an empty box from matching every name, since each name
                // starts with the empty string; with no text every match set stays empty and tiles
                // return to their plain labels.
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(product.substring(0, textlength))){
                    searchProduct.add(product);
                }
            }
        }
        for (String crop : uniqueCrop) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchCrop.add(crop);
                }
            }
        }
        // An index loop rather than for-each, so the product at the same position can be copied
        // next to each matching disease name.
        for (int i=0;i<uniqueDiseases.size();i++) {
            String str_disease = uniqueDiseases.get(i);
            if (textlength <= str_disease.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(str_disease.substring(0, textlength))){
                    searchDisease.add(str_disease);
                    // This lookup relies on DiseasesProducts having been filled in step with
                    // uniqueDiseases in onCreate; if one list grew without the other, every later
                    // pairing would shift. With names Blast and Blight, typing bli matches index 1
                    // and copies the product at index 1.
                    searchDiseasesProducts.add(DiseasesProducts.get(i));
                }
            }
        }
        // Same paired copy for weeds: the product at index i goes with the weed at index i.
        for (int i=0;i<uniqueWeeds.size();i++) {
            String str_weeds = uniqueWeeds.get(i);
            if (textlength <= str_weeds.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(str_weeds.substring(0, textlength))){
                    searchWeeds.add(str_weeds);
                    searchWeedsProducts.add(WeedsProducts.get(i));
                }
            }
        }
        // Same paired copy for insects, keeping searchInsects and searchInsectsProducts aligned.
        for (int i=0;i<uniqueInsects.size();i++) {
            String str_insects = uniqueInsects.get(i);
            if (textlength <= str_insects.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(str_insects.substring(0, textlength))){
                    searchInsects.add(str_insects);
                    searchInsectsProducts.add(InsectsProducts.get(i));
                }
            }
        }
        for (String category : uniqueCategory) {
            if (textlength <= category.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(category.substring(0, textlength))){
                    searchCategory.add(category);
                }
            }
        }
        // The remaining sets use the same prefix test; HashSet iteration order is unspecified, so
        // matches are not kept in the order the names were added in onCreate.
        for (String crop : uniqueFruits) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchFruits.add(crop);
                }
            }
        }
        for (String crop : uniqueVegetable) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchVegetable.add(crop);
                }
            }
        }
        for (String crop : uniqueGrain) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchGrain.add(crop);
                }
            }
        }
        for (String crop : uniqueFlower) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchFlower.add(crop);
                }
            }
        }
        for (String crop : uniqueTea) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchTea.add(crop);
                }
            }
        }
        for (String crop : uniquePulse) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchPulse.add(crop);
                }
            }
        }
        for (String crop : uniqueCashCrop) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchCashCrop.add(crop);
                }
            }
        }
        for (String crop : uniqueOther) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchOther.add(crop);
                }
            }
        }
        for (String crop : uniqueOilSeed) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchOilSeed.add(crop);
                }
            }
        }
        for (String crop : uniqueHerbicides) {

            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchHerbicides.add(crop);
                }
            }
        }
        for (String crop : uniqueInsecticide) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchInsecticide.add(crop);
                }
            }
        }
        for (String crop : uniqueFungicides) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchFungicides.add(crop);
                }
            }
        }
        for (String crop : uniqueFertilizer) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchFertilizer.add(crop);
                }
            }
        }
        for (String crop : uniqueSeaWeed) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchSeaWeed.add(crop);
                }
            }
        }
        for (String crop : uniqueTriacontanols) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchTriacontanols.add(crop);
                }
            }
        }
        for (String crop : uniqueHomobrassinolides) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchHomobrassinolides.add(crop);
                }
            }
        }
        for (String crop : uniqueForchlorfenuron) {
            if (textlength <= crop.length()) {
                if(textlength>0&&search.getText().toString().trim().equalsIgnoreCase(crop.substring(0, textlength))){
                    searchForchlorfenuron.add(crop);
                }
            }
        }
        // A tile with at least one match plays a 700 ms DropOut animation; a tile with none has
        // any running animation cleared.
        updateColor(txtProduct, searchProduct);
        updateColor(txtCrop, searchCrop);
        updateColor(txtCategory, searchCategory);

        // The disease, weed and insect tiles use the ArrayList overloads because their matches are
        // kept in lists.
        updateColorArrayList(txtDiseases, searchDisease);
        updateColorArrayList(txtWeeds, searchWeeds);
        updateColorArrayList(txtInsects, searchInsects);

        updateColor(txtFruits, searchFruits);
        updateColor(txtVegetable, searchVegetable);
        updateColor(txtGrains, searchGrain);
        updateColor(txtFlower, searchFlower);
        updateColor(txtTea, searchTea);
        updateColor(txtPulses, searchPulse);
        updateColor(txtHerbicides, searchHerbicides);
        updateColor(txtInsecticide, searchInsecticide);
        updateColor(txtFungicides, searchFungicides);
        updateColor(txtFertilizer, searchFertilizer);
        // The triacontanol, homobrassinolide and forchlorfenuron tiles, like the category tile,
        // are only animated; no label or colour update is made for them below.
        updateColor(txtTriacontanols, searchTriacontanols);
        updateColor(txtHomobrassinolides, searchHomobrassinolides);
        updateColor(txtForchlorfenuron, searchForchlorfenuron);

        updateColor(txtOther, searchOther);
        updateColor(txtCashCrop, searchCashCrop);
        updateColor(txtOilSeed, searchOilSeed);
        updateColor(txtSeaWeed, searchSeaWeed);

        // Each call writes n - LABEL and the highlight colour for a tile with n matches, or the
        // plain label on white; typing wh matches Wheat and gives 1 - CEREAL on a highlighted
        // grain row.
        updateTextViewArrayList(searchDisease, uniqueDiseases, "DISEASE", txtDiseases,disease_lin);
        updateTextViewArrayList(searchWeeds, uniqueWeeds, "WEEDS", txtWeeds,weed_lin);
        updateTextViewArrayList(searchInsects, uniqueInsects, "INSECTS", txtInsects,insect_lin);

        updateTextView(searchFruits, uniqueFruits, "FRUITS", txtFruits,fruit_lin);
        updateTextView(searchVegetable, uniqueVegetable, "VEGETABLE", txtVegetable,veg_lin);
        updateTextView(searchGrain, uniqueGrain, "CEREAL", txtGrains,grain_lin);
        // Flower and tea share product_lin with the product tile; the product call further down
        // writes that row last, so its colour follows product matches alone.
        updateTextView(searchFlower, uniqueFlower, "FLOWER", txtFlower,product_lin);
        updateTextView(searchTea, uniqueTea, "TEA", txtTea,product_lin);
        updateTextView(searchPulse, uniquePulse, "PULSE", txtPulses,pulse_lin);
        updateTextView(searchHerbicides, uniqueHerbicides, "HERBICIDES", txtHerbicides,herb_lin);
        updateTextView(searchInsecticide, uniqueInsecticide, "INSECTICIDES", txtInsecticide,insecticide_lin);
        updateTextView(searchFungicides, uniqueFungicides, "FUNGICIDES", txtFungicides,fung_lin);
        updateTextView(searchFertilizer, uniqueFertilizer, "FERTILIZER", txtFertilizer,fert_lin);
        // Runs after the flower and tea calls; moving it above them would let their results set
        // the product row colour.
        updateTextView(searchProduct, uniqueProduct, "PRODUCT", txtProduct,product_lin);
        updateTextView(searchOther, uniqueOther, "OTHER CROP", txtOther,other_lin);
        updateTextView(searchCrop, uniqueCrop, "CROP", txtCrop,crop_lin);
        updateTextView(searchCashCrop, uniqueCashCrop, "CASH CROP ", txtCashCrop,cash_lin);
        updateTextView(searchOilSeed, uniqueOilSeed, "OIL SEED", txtOilSeed,oil_lin);

        // Sea weed has its own row, lin_sea, unlike flower and tea.
        updateTextView(searchSeaWeed, uniqueSeaWeed, "SEA WEED", txtSeaWeed,lin_sea);
    }

    /**
     * Labels a tile with the match count, or ALL plus the label when nothing matches; unlike
     * updateTextView it leaves the row colour as it is.
     */
    void updateAllTextView(HashSet<String> search, HashSet<String> unique, String lable, TextView txt) {
        if (search.size() > 0) {
            txt.setText(search.size() + " - " + lable);
        } else {
            txt.setText("ALL " + lable);
        }
    }

    /**
     * Highlights or resets one tile from its match count: typing b matches Bengal gram and Black
     * gram, so the pulse tile becomes 2 - PULSE on #C5CAE9; with no match it shows PULSE on white.
     */
    void updateTextView(HashSet<String> search, HashSet<String> unique, String lable, TextView txt,LinearLayout lin) {
        if (search.size() > 0) {
            txt.setText(search.size() + " - " + lable);
            lin.setBackgroundColor(Color.parseColor("#C5CAE9"));
        } else {
            lin.setBackgroundColor(Color.parseColor("#FFFFFF"));
            txt.setText(lable);
        }
    }

    /**
     * Same rule as updateTextView for the list-backed tiles; the count includes repeated names, so
     * a disease read from two claims counts as two.
     */
    void updateTextViewArrayList(ArrayList<String> search, ArrayList<String> unique, String lable, TextView txt,LinearLayout lin) {
        if (search.size() > 0) {
            lin.setBackgroundColor(Color.parseColor("#C5CAE9"));
            txt.setText(search.size() + " - " + lable);
        } else {
            lin.setBackgroundColor(Color.parseColor("#FFFFFF"));
            txt.setText(lable);
        }
    }

    /**
     * Plays the DropOut effect from the YoYo animation library on a tile with matches; since this
     * runs on every edit, each further character typed while a tile still matches replays the
     * drop.
     */
    private void updateColor(TextView txt, HashSet<String> search) {
        if (search.size() > 0) {

            YoYo.with(Techniques.DropOut).duration(700).playOn(txt);


        } else {
            txt.clearAnimation();

        }
    }

    /**
     * Same animation rule as updateColor for the disease, weed and insect tiles, whose matches are
     * lists.
     */
    private void updateColorArrayList(TextView txt, ArrayList<String> search) {
        if (search.size() > 0) {

            YoYo.with(Techniques.DropOut)
                    .duration(700)
                    .playOn(txt);


        } else {
            txt.clearAnimation();

        }
    }

    /**
     * Required by TextWatcher; nothing is needed after the change.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Picks the destination by view id. For a tile, a non-empty match set from the last edit wins,
     * otherwise the full collection or a fixed category opens; view-all icons and the PGR row
     * always open the full set.
     */
    @Override
    public void onClick(View v) {
        // Each helper builds and starts its own Intent for the launch.
        Intent data = new Intent();
        switch (v.getId()) {
            // Product matches go to the product screen as a list of names; with none, every
            // product name is sent instead.
            case R.id.txtProduct:

                if (searchProduct.size() > 0)
                {
                    searchResultForMatchs(data, searchProduct);
                }
                else
                {
                    searchResultForMatchs(data, uniqueProduct);
                }
                break;
            // Crop-type tiles send names and a type label to the crop list screen; the label is
            // the same whichever set is sent.
            case R.id.txtCrop:
                if (searchCrop.size() > 0) {
                    CallList(data, searchCrop, "CROP");
                } else {
                    CallList(data, uniqueCrop, "CROP");
                }
                break;
            case R.id.txtFruits:
                if (searchFruits.size() > 0) {
                    CallList(data, searchFruits, "FRUITS");
                } else {
                    CallList(data, uniqueFruits, "FRUITS");
                }
                break;
            case R.id.txtVegetable:
                if (searchVegetable.size() > 0) {
                    CallList(data, searchVegetable, "VEGETABLE");
                } else {
                    CallList(data, uniqueVegetable, "VEGETABLE");
                }
                break;
            case R.id.txtGrains:
                if (searchGrain.size() > 0) {
                    CallList(data, searchGrain, "CEREAL");
                } else {
                    CallList(data, uniqueGrain, "CEREAL");
                }
                break;
            case R.id.txtFlower:
                if (searchFlower.size() > 0) {
                    CallList(data, searchFlower, "FLOWER");
                } else {
                    CallList(data, uniqueFlower, "FLOWER");
                }
                break;
            case R.id.txtTea:
                if (searchTea.size() > 0) {
                    CallList(data, searchTea, "TEA");
                } else {
                    CallList(data, uniqueTea, "TEA");
                }
                break;
            case R.id.txtPulses:
                if (searchPulse.size() > 0) {
                    CallList(data, searchPulse, "PULSES");
                } else {
                    CallList(data, uniquePulse, "PULSES");
                }
                break;
            // Chemical tiles with matches send the matched product names; without matches they
            // open their product category under the Crop Protection Chemicals business category
            // instead of a name list.
            case R.id.txtHerbicides:
                if (searchHerbicides.size() > 0) {
                    searchResultForMatchs(data, searchHerbicides);
                } else {
                    setProductBusinessCategory("Herbicides","Crop Protection Chemicals (CPC)");
                }
                break;
            case R.id.txtInsecticide:
                if (searchInsecticide.size() > 0) {
                    searchResultForMatchs(data, searchInsecticide);
                } else {
                    setProductBusinessCategory("Insecticides","Crop Protection Chemicals (CPC)");
                }
                break;
            case R.id.txtFungicides:
                if (searchFungicides.size() > 0) {
                    searchResultForMatchs(data, searchFungicides);
                } else {
                    setProductBusinessCategory("Fungicides","Crop Protection Chemicals (CPC)");
                }
                break;
            // Fertilizer falls back through callProducts, which sends the same two extras as
            // setProductBusinessCategory.
            case R.id.txtFertilizer:
                if (searchFertilizer.size() > 0) {
                    searchResultForMatchs(data, searchFertilizer);
                } else {
                    callProducts("Organic Manure Mixtures","Fertilizer");
                }
                break;
            case R.id.txtCashCrop:
                if (searchCashCrop.size() > 0) {
                    CallList(data, searchCashCrop, "CASH CROP");
                } else {
                    CallList(data, uniqueCashCrop, "CASH CROP");
                }
                break;
            case R.id.txtOilSeed:
                if (searchOilSeed.size() > 0) {
                    CallList(data, searchOilSeed, "OIL SEED");
                } else {
                    CallList(data, uniqueOilSeed, "OIL SEED");
                }
                break;
            case R.id.txtOther:
                if (searchOther.size() > 0) {
                    CallList(data, searchOther, "OTHER CROP");
                } else {
                    CallList(data, uniqueOther, "OTHER CROP");
                }
                break;
            // Plant growth regulator tiles fall back to their own product category under the PGR
            // business category.
            case R.id.txtTriacontanols:
                if (searchTriacontanols.size() > 0) {
                    searchResultForMatchs(data, searchTriacontanols);
                } else {
                    setProductBusinessCategory("Triacontanols","Plant Growth Regulator (PGR)");
                }
                break;
            case R.id.txtHomobrassinolides:
                if (searchHomobrassinolides.size() > 0) {
                    searchResultForMatchs(data, searchHomobrassinolides);
                } else {
                    setProductBusinessCategory("Homobrassinolides (HBR)","Plant Growth Regulator (PGR)");
                }
                break;
            case R.id.txtForchlorfenuron:
                if (searchForchlorfenuron.size() > 0) {
                    searchResultForMatchs(data, searchForchlorfenuron);
                } else {
                    setProductBusinessCategory("Forchlorfenuron (CPPU)","Plant Growth Regulator (PGR)");
                }
                break;
            case R.id.txtSeaWeed:
                if (searchSeaWeed.size() > 0) {
                    searchResultForMatchs(data, searchSeaWeed);
                } else {
                     callProducts("Sea-Weed Extracts","Bio- Stimulants");
                }
                break;
            // Disease, weed and insect tiles send names together with paired products; the
            // filtered pair comes from onTextChanged and the full pair from onCreate, and both are
            // kept index-aligned.
            case R.id.txtDiseases:
                if (searchDisease.size() > 0) {
                    CallQuickProductList(searchDisease,searchDiseasesProducts,"DISEASE");
                } else {
                    CallQuickProductList(uniqueDiseases,DiseasesProducts,"DISEASE");
                }
                break;
            case R.id.txtWeeds:
                if (searchWeeds.size() > 0) {
                    CallQuickProductList(searchWeeds,searchWeedsProducts,"WEED");
                } else {
                    CallQuickProductList(uniqueWeeds,WeedsProducts,"WEED");
                }
                break;
            case R.id.txtInsects:
                if (searchInsects.size() > 0) {
                    CallQuickProductList(searchInsects,searchInsectsProducts,"INSECT");
                } else {
                    CallQuickProductList(uniqueInsects,InsectsProducts,"INSECT");
                }
                break;
            // View-all icons skip the match check and send the full collections or categories.
            case R.id.view_all_product:
                searchResultForMatchs(data, uniqueProduct);
                break;
            case R.id.view_all_insect:
                CallQuickProductList(uniqueInsects,InsectsProducts,"INSECT");
                break;
            case R.id.view_all_weeds:
                CallQuickProductList(uniqueWeeds,WeedsProducts,"WEED");
                break;
            case R.id.view_all_herbicide:
                setProductBusinessCategory("Herbicides","Crop Protection Chemicals (CPC)");
                break;
            case R.id.view_all_disease:
                CallQuickProductList(uniqueDiseases,DiseasesProducts,"DISEASE");
                break;
            case R.id.view_all_insecticide:
                setProductBusinessCategory("Insecticides","Crop Protection Chemicals (CPC)");
                break;
            case R.id.view_all_fungicide:
                setProductBusinessCategory("Fungicides","Crop Protection Chemicals (CPC)");
                break;
            case R.id.view_all_fertilizer:
                callProducts("Organic Manure Mixtures","Fertilizer");
                break;
            // The icon and the whole PGR row (lin_pgr) both open the PGR categories, with no search
            // result attached.
            case R.id.view_all_pgr:
                startActivity(new Intent(context, CategoryOnly.class).putExtra("BUSINESS_CATAGORY", "Plant Growth Regulator (PGR)"));
                break;
            case R.id.lin_pgr:
                startActivity(new Intent(context, CategoryOnly.class).putExtra("BUSINESS_CATAGORY", "Plant Growth Regulator (PGR)"));
                break;
            case R.id.view_all_tea:
                CallList(data, uniqueTea, "TEA");
                break;
            case R.id.view_all_flower:
                CallList(data, uniqueFlower, "FLOWER");
                break;
            case R.id.view_all_oil:
                CallList(data, uniqueOilSeed, "OIL SEED");
                break;
            case R.id.view_all_crop:
                CallList(data, uniqueCrop, "CROP");
                break;
            case R.id.view_all_cash_crop:
                CallList(data, uniqueCashCrop, "CASH CROP");
                break;
            case R.id.view_all_grain:
                CallList(data, uniqueGrain, "CEREAL");
                break;
            case R.id.view_all_fruit:
                CallList(data, uniqueFruits, "FRUITS");
                break;
            case R.id.view_all_vegetable:
                CallList(data, uniqueVegetable, "VEGETABLE");
                break;
            case R.id.view_all_pulse:
                CallList(data, uniquePulse, "PULSES");
                break;
            case R.id.view_all_other:
                CallList(data, uniqueOther, "OTHER CROP");
                break;
            case R.id.view_all_sea:
                callProducts("Sea-Weed Extracts","Bio- Stimulants");
                break;
        }
    }

    /**
     * Opens the product screen with the given names copied into two lists, one under STRING_ARRAY
     * and one under SEARCH, plus fixed category values. The list order is the set's iteration
     * order, not sorted.
     */
    private void searchResultForMatchs(Intent data, HashSet<String> names) {
        Intent products = new Intent(context, ProductFragment.class);
        products.putStringArrayListExtra("STRING_ARRAY", new ArrayList<String>(names));
        // Upper-casing the first letter of Search and adding the rest gives Search unchanged, so
        // this extra is always Search.
        products.putExtra("PRODUCT_CATAGORY", Character.toUpperCase("Search".charAt(0)) + "Search".substring(1));
        products.putStringArrayListExtra("SEARCH", new ArrayList<String>(names));
        products.putExtra("BUSINESS_CATAGORY", "Search");
        startActivity(products);
    }

    /**
     * Opens the crop list screen with the names copied into a list and the tile label under
     * STRING, such as the two cash-crop names with CASH CROP.
     */
    private void CallList(Intent data, HashSet<String> names, String type) {
        Intent products = new Intent(context, QuickSerachList.class);
        products.putStringArrayListExtra("STRING_ARRAY", new ArrayList<String>(names));
        products.putExtra("STRING", type);
        startActivity(products);
    }
    /**
     * Sends names and products as two parallel lists, passing the list objects rather than copies,
     * so names.get(i) and products.get(i) must come from the same claim row; type is a singular
     * label such as WEED.
     */
    private void CallQuickProductList(ArrayList<String> names,ArrayList<String> products, String type) {
        Intent data = new Intent(this, QuickProductList.class);

        data.putStringArrayListExtra("STRING_ARRAY", names);
        data.putStringArrayListExtra("STRING_ARRAY_PRODUCT", products);
        data.putExtra("STRING", type);
        startActivity(data);
    }

    /**
     * Opens the product screen with searchProducts and searchResultFor as they currently stand,
     * and with PRODUCT_CATAGORY set to upper-case SEARCH rather than the mixed-case value
     * searchResultForMatchs sends.
     */
    private void callFragment() {
        Intent products = new Intent(context, ProductFragment.class);
        products.putStringArrayListExtra("STRING_ARRAY", searchProducts);
        products.putExtra("PRODUCT_CATAGORY", "SEARCH");
        products.putStringArrayListExtra("SEARCH", searchResultFor);
        products.putExtra("BUSINESS_CATAGORY", "Search");

        startActivity(products);

    }
    /**
     * Opens the product screen for one product category within one business category, with no name
     * list attached; for example, Sea-Weed Extracts under Bio- Stimulants.
     */
    private void callProducts(String PRODUCT_CATAGORY,String BUSINESS_CATAGORY) {
        Intent products = new Intent(this, ProductFragment.class);
        products.putExtra("PRODUCT_CATAGORY", PRODUCT_CATAGORY);
        products.putExtra("BUSINESS_CATAGORY", BUSINESS_CATAGORY);

        startActivity(products);

    }
    /**
     * Same target and the same two extras as callProducts; used for the chemical and plant growth
     * regulator fallbacks.
     */
    private void setProductBusinessCategory(String PRODUCT_CATAGORY,String BUSINESS_CATAGORY) {
        Intent data = new Intent(QuickSearch.this, ProductFragment.class);
        data.putExtra("PRODUCT_CATAGORY", PRODUCT_CATAGORY);
        data.putExtra("BUSINESS_CATAGORY", BUSINESS_CATAGORY);
        startActivity(data);
    }
}
