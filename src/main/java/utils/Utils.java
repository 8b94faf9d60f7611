/*
 * Bundles app-wide helpers around a Context given to the constructor: fixed tables of labels, CSV
 * column positions and drawable ids, loaders for CSV files bundled as assets, view-sizing helpers,
 * dialogs, and small string and date formatters. The constructor records the display size, opens
 * the database helper and makes sure a folder exists on external storage. Later, width sizes the
 * zoom dialog and the database helper backs the brand lookup in getString. Each asset loader fills
 * a list field that callers read afterwards, so the loader has to run first. The three image-zoom
 * dialogs share one dialog field, which their buttons dismiss.
 */
package utils;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVReader;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import fragments.ProductDetails;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.norderix.godrejagrovet.MyDatabase;
import org.norderix.godrejagrovet.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Most state is per instance and tied to the stored Context. Only city_fileList and three helpers
 * are static: the ListView sizing helper, the horizontal sizing helper and tintMyDrawable. Those
 * helpers can be used without building an instance, and so without the constructor's side effects.
 */
public class Utils {

	private final String TAG = "Utils";
	/**
	 * Static, so every instance sees the same list. It stays null until some instance calls
	 * getCityIdList, and each call replaces it with a fresh list.
	 */
	public static List<String[]> city_fileList;
	/**
	 * Filled by getStateDistrictCityList. It is cleared first, so reloading does not duplicate
	 * rows, and the asset's first row is kept.
	 */
	public List<String[]> allindia_fileList = new ArrayList<String[]>();
	/**
	 * getGroupList replaces this list with a new one on each call. Code that kept the old
	 * reference does not see the new rows.
	 */
	public List<String[]> groups_List = new ArrayList<String[]>();
	/**
	 * The first two names are resolved inside the external-storage directory below. The other
	 * three are opened from the app's assets.
	 */
	private String table_filePath = "app_label_claim_table.csv";
	private String filePath = "product_basket_for_app.csv";
	private String allindia_filePath = "allindia.csv";// in asset folder
	private String city_list = "city_list.csv";// in asset folder
	private String group_filelist = "groups.csv";// in asset folder

	/**
	 * Both values are computed when the instance is created. The constructor creates the folder if
	 * it is missing.
	 */
	public File sdCard = Environment.getExternalStorageDirectory();
	public File directory = new File(sdCard.getAbsolutePath() + "/Pesticides App");

	/**
	 * Business category labels, compared by exact text, including the space after the hyphen in
	 * the second one.
	 */
	public String BUSINESS_CATEGORY1 = "Plant Growth Regulator";
	public String BUSINESS_CATEGORY2 = "Bio- Stimulants";
	public String BUSINESS_CATEGORY3 = "Crop Protection Chemicals";
	public String BUSINESS_CATEGORY4 = "Organic Manure Mixtures";

	/**
	 * Zero-based positions in a product CSV row; each name's value is the column position its word
	 * names.
	 */
	public int fileZeroIndex = 0;
	public int fileFirstIndex = 1;
	public int fileSecondIndex = 2;
	public int fileThirdIndex = 3;
	public int fileFourthIndex = 4;
	public int fileFivethIndex = 5;
	public int fileSixthIndex = 6;
	public int fileSeventhIndex = 7;
	public int fileEighthIndex = 8;

	/**
	 * A second run of positions with the values 7 to 11, paired by name with the header strings
	 * further down.
	 */
	public int fileNinethIndex = 7;
	public int fileTenthIndex = 8;
	public int fileEleventhIndex = 9;
	public int fileTwelvethIndex = 10;
	public int filethirteenthIndex = 11;

	public int fileMaximumColumn = 14;

	/**
	 * Header text for each column position, matched by name to the index fields above.
	 */
	public String fileZeroColumn = "SR.No";
	public String fileFirstColumn = "BUSINESS";
	public String fileSecondColumn = "BUSINESS CATEGORY";
	public String fileThirdColumn = "PRODUCT CATEGORY";
	public String fileFourthColumn = "Brand NAME";
	public String fileFivethColumn = "Technical Formulation";
	public String fileSixthColumn = "Chemical Class";
	public String fileSeventhColumn = "PRODUCT BRIEF";
	public String fileEighthColumn = "Product Basket";

	public String fileNinethColumn = "PRODUCT BRIEF";
	public String fileTenthColumn = "Product Basket";
	public String fileEleventhColumn = "Packing";
	public String fileTwelvethColumn = "Mode of Action";
	public String filethirteenthColumn = "Benefits";
	public int TablefileMaximumColumn = 11;

	/**
	 * Formats with at most two decimals and no padding zeros. For example, 12.5 gives "12.5",
	 * 3.14159 gives "3.14" and 2.0 gives "2".
	 */
	public DecimalFormat df = new DecimalFormat("###.##");

	public String SOAP_ACTION = "http://tempuri.org/";
	public String NAME_SPACE = "http://tempuri.org/";
	/**
	 * Read from the JVM system property "service.url" when set; otherwise the built-in default
	 * string is used.
	 */
	public String URL = System.getProperty("service.url", "http://service.example/PesticidesService/WebService.asmx?op=");

	private Context context;

	/**
	 * Display size in pixels, read once in the constructor. A later rotation does not update these
	 * values.
	 */
	public int width, height;

	/**
	 * Shared by the three image-zoom dialog methods. Each call overwrites it with the dialog it
	 * creates.
	 */
	private Dialog dialog;

	/**
	 * Arrays of drawable resource ids used as image sets. Several arrays repeat the same ids, so
	 * changing one image may affect more than one set.
	 */
	public Integer[] promo_0_promo = new Integer[] {

	R.drawable.image_coming_soon };

	public Integer[] promo_1_promo = new Integer[] {

	R.drawable.vipul_group_part_one, R.drawable.vipul_group_part_two, R.drawable.vipul_booster_bag_part_one,
			R.drawable.vipul_booster_bag_part_two, R.drawable.vipul_promo_part_two, R.drawable.vipul_promo_part_one,
			R.drawable.vipul_booster_cotton_part_one, R.drawable.vipul_booster_cotton_part_two };

	public Integer[] promo_2_promo = new Integer[] {

	R.drawable.vipul_group_part_one, R.drawable.vipul_group_part_two, R.drawable.vipul_booster_bag_part_one,
			R.drawable.vipul_booster_bag_part_two, R.drawable.vipul_promo_part_two, R.drawable.vipul_promo_part_one };

	public Integer[] promo_3_basket = new Integer[] {

			R.drawable.double_cotton_part_one_min, R.drawable.double_gram_part_one_min,
			R.drawable.double_ground_nut_part_one_min, R.drawable.double_wheat_part_one_min

	};

	public Integer[] promo_3_promo = new Integer[] {

	R.drawable.double_promo_part_one_min, R.drawable.double_promo_part_two_min, R.drawable.double_promo_part_four_min,
			R.drawable.double_promo_part_three_min, R.drawable.double_promo_part_five_min };

	public Integer[] promo_4_promo = new Integer[] {

	R.drawable.combine };

	public Integer[] promo_8_promo = new Integer[] {

	R.drawable.donato_on_grapes_part_one, R.drawable.donato_on_grapes_part_two };

	public Integer[] promo_9_promo = new Integer[] {

	R.drawable.zyme_gold_paddy_part_one, R.drawable.zyme_gold_paddy_promo_part_one,
			R.drawable.zyme_gold_soya_part_two, R.drawable.zyme_gold_soya_promo_part_two,
			R.drawable.zyme_gold_promo_part_three, R.drawable.zyme_gold_promo_part_four };

	public Integer[] promo_11_promo = new Integer[] {

	R.drawable.bt_zyme_hindi_promo_part_one };

	public Integer[] promo_12_promo = new Integer[] {

	R.drawable.dripzyme_promo_part_one, R.drawable.dripzyme_all_crop_part_one,
			R.drawable.dripzyme_hindi_banner_promo_part_two, R.drawable.dripzyme_all_crop_hindi_part_two,
			R.drawable.dripzyme_marathi_banner_promo_part_three, R.drawable.dripzyme_all_crop_marathi_part_three };
	public Integer[] promo_13_promo = new Integer[] {

	R.drawable.zymegold_plus_apple_gr_promo_part_one, R.drawable.zymegold_plus_apple_gr_apple_part_one,
			R.drawable.zymegold_plus_apple_gr_apple_part_two };
	public Integer[] promo_15_promo = new Integer[] {

	R.drawable.potatozyme_leaflet_potato_part_two, R.drawable.potatozyme_leaflet_potato_marathi_part_one,
			R.drawable.potatozyme_leaflet_kannada_promo_part_two, R.drawable.potatozyme_leaflet_marathi_promo_part_one };

	public Integer[] promo_16_promo = new Integer[] {

	R.drawable.wheat_basket_part_one, R.drawable.wheat_basket_hindi_promo_part_one };

	public Integer[] promo_17_promo = new Integer[] {

	R.drawable.delete_cartapvip_hindi_part_one };

	public Integer[] promo_18_promo = new Integer[] {

	R.drawable.sugarcane_hindi_leaflet_promo_part_one, R.drawable.sugarcane_hindi_leaflet_part_one };

	public Integer[] promo_20_promo = new Integer[] {

	R.drawable.sugarcane_hindi_leaflet_promo_part_one, R.drawable.sugarcane_hindi_leaflet_part_one,
			R.drawable.wheat_basket_part_one, R.drawable.wheat_basket_hindi_promo_part_one };

	public Integer[] promo_21_promo = new Integer[] {

	R.drawable.hitweed_impool_hindi_banner_promo_part_one, R.drawable.hitweed_impool_cotton_hindi_banner_part_one,
			R.drawable.hitweed_impool_marathi_banner_promo_part_two, R.drawable.hitweed_impool_panjabi_poster_part_one,
			R.drawable.hitweed_impool_panjabi_poster_part_two, R.drawable.hitweed_impool_rain_panjabi_poster_part_one,
			R.drawable.hitweed_impool_rain_panjabi_poster_part_two };

	public Integer[] promo_25_promo = new Integer[] {

	R.drawable.impool_banner_part_two, R.drawable.impool_banner_part_one,

	R.drawable.impool_impero_poster_marathi_part_one, R.drawable.impool_impero_poster_marathi_part_two,

	R.drawable.hitweed_impool_hindi_banner_promo_part_one, R.drawable.hitweed_impool_cotton_hindi_banner_part_one,
			R.drawable.hitweed_impool_marathi_banner_promo_part_two, R.drawable.hitweed_impool_panjabi_poster_part_one,
			R.drawable.hitweed_impool_panjabi_poster_part_two, R.drawable.hitweed_impool_rain_panjabi_poster_part_one,
			R.drawable.hitweed_impool_rain_panjabi_poster_part_two,
			
			
			R.drawable.impool_minsk_onion_poster_part_one,
			R.drawable.impool_minsk_onion_poster_part_two
			};

	public Integer[] promo_29_promo = new Integer[] {

			R.drawable.impool_minsk_onion_poster_part_one,
			R.drawable.impool_minsk_onion_poster_part_two
	};
	
	public Integer[] promo_34_promo = new Integer[] {
			R.drawable.elpis_manco_banner_part_one,
			R.drawable.elpis_manco_banner_part_two,
			R.drawable.elpis_manco_banner_part_three
	};
	
	public Integer[] promo_41_promo = new Integer[] {

	R.drawable.suadhura_leaflet_marathi_grapes_part_two, R.drawable.suadhura_leaflet_marathi_grapes_part_one };

	public Integer[] promo_42_promo = new Integer[] {

	R.drawable.cotton_hindi_part_one };

	public Integer[] promo_44_promo = new Integer[] {

	R.drawable.cezaar_mokin_promo_part_one, R.drawable.cezaar_mokin_promo_part_two,
			R.drawable.cezaar_mokin_banner_part_one, R.drawable.cezaar_mokin_banner_part_two,
			R.drawable.mokin_promo_marathi_leaflet_part_one, R.drawable.mokin_cotton_marathi_leaflet_part_one };

	public Integer[] promo_48_promo = new Integer[] {

	R.drawable.cotton_hindi_part_one, R.drawable.wheat_basket_hindi_promo_part_one, R.drawable.wheat_basket_part_one };
	
	public Integer[] promo_49_promo = new Integer[] {

	R.drawable.harina_sugarcane_hindi_part_one, R.drawable.vikas_harina_combiine_sugarcane_hindi };

	public Integer[] promo_51_promo = new Integer[] {

	R.drawable.sugarcane_hindi_leaflet_promo_part_one, R.drawable.sugarcane_hindi_leaflet_part_one };

	public Integer[] promo_53_basket = new Integer[] {

	R.drawable.oryzon_leaflet_on_red_gram_part_one, R.drawable.oryzon_leaflet_on_red_gram_part_two };

	public Integer[] promo_59_promo = new Integer[] {

	R.drawable.mokin_promo_marathi_leaflet_part_one, R.drawable.mokin_cotton_marathi_leaflet_part_one,
			R.drawable.cezaar_mokin_promo_part_one, R.drawable.cezaar_mokin_promo_part_two,
			R.drawable.cezaar_mokin_banner_part_one, R.drawable.cezaar_mokin_banner_part_two

	};
	
	
	public Integer[] promo_60_promo = new Integer[] {
		R.drawable.sugarcane_hindi_leaflet_promo_part_one, R.drawable.sugarcane_hindi_leaflet_part_one,
		R.drawable.vikas_harina_combiine_sugarcane_hindi, R.drawable.vikas_organic_special_part_one,
		R.drawable.vikas_promo_one, R.drawable.vikas_promo_two,
		R.drawable.vikas_promo_three, R.drawable.vikas_promo_four, 
		R.drawable.vikas_banner_one, R.drawable.vikas_banner_two
		
		

};
	

	public Integer[] promo_60_basket = new Integer[] {

			R.drawable.sugarcane_hindi_leaflet_part_one

	};
	
	
	public Integer[] promo_63_basket = new Integer[] {

			R.drawable.oryzostar_poster_paddy_part_one

	};
	
	public Integer[] promo_64_basket = new Integer[] {

			R.drawable.asteroid_hindi

	};
	
	public Integer[] promo_65_basket = new Integer[] {

			R.drawable.impool_banner_part_one,R.drawable.impool_banner_part_two

	};
	
	public Integer[] promo_66_basket = new Integer[] {

			R.drawable.marius_chilli_leaflet_part_one,R.drawable.marius_chilli_leaflet_part_two

	};

	public Integer[] promo_minus_1_promo = new Integer[] {

	R.drawable.factory_one, R.drawable.factory_three, R.drawable.factory_eight };

	/**
	 * Kept in the same order as bg_resources, so position i here and position i there name the
	 * same item. A repeated entry appears at the same two positions in both arrays, which keeps
	 * later positions aligned; insert or remove in both arrays together.
	 */
	public Integer[] resources = new Integer[] {

	R.drawable.vipul_booster_triacontanol_0dot1_per_min,
			R.drawable.vipul_gr_triacontanol_0dot05_per_min,
			R.drawable.double_hbr_0dot04_per_min,
			R.drawable.supershakti_combine_hbr_0dot03_per_min,
			R.drawable.diamore_combinehbr_0dot04_per_min,
			R.drawable.bountee_hbr_1000_ppm_min,
			R.drawable.anarika_hbr_0dot04_per_min,
			R.drawable.donato_pack_min,
			R.drawable.zymegold_plus_liquid,
			R.drawable.zymegold_plus_granules,
			R.drawable.bt_cotton_zyme,
			R.drawable.drip_zyme,
			R.drawable.zymegold_apple_granules,
			R.drawable.zymegold_apple_liquid,
			R.drawable.potato_zyme,
			R.drawable.evade, 
			R.drawable.delete,
			R.drawable.metzin, 
			R.drawable.weednash, 
			R.drawable.weednash, 
			R.drawable.hitweed,
			R.drawable.brentis, 
			R.drawable.soliton,
			R.drawable.vide_out, 
			R.drawable.impool,
			R.drawable.cedaar,
			R.drawable.glv, 
			R.drawable.asatrus, 
			R.drawable.minsk,
			R.drawable.cronus, 
			R.drawable.gomeda, 
			R.drawable.milduvip, 
			R.drawable.elpis,
			R.drawable.mancozvip, 
			R.drawable.lark, 
			R.drawable.turnus, 
			R.drawable.kontrol, 
			R.drawable.bonas, 
			R.drawable.siltor, 
			R.drawable.sumadhura, 
			R.drawable.theron,
			R.drawable.czaar, 
			R.drawable.elpida, 
			R.drawable.tatkal, 
			R.drawable.imidiate, 
			R.drawable.torpid, 
			R.drawable.inspector,
			R.drawable.harina_sc, 
			R.drawable.harina_gr, 
			R.drawable.cartap_sp, 
			R.drawable.cartap_four_g,
			R.drawable.zoya, 
			R.drawable.oryzon,
			R.drawable.satisfy, 
			R.drawable.k_aradite, 
			R.drawable.mokin, 
			R.drawable.vikas_neem_royal, 
			R.drawable.vikas_organic_special,
			R.drawable.vikas_organic_meal,
			R.drawable.vikas_neem_supreme, 
			R.drawable.vikas_organic_fruit_special,
			R.drawable.vikas_organic_potato_special,
			R.drawable.oryzostar,
			R.drawable.asteroid,
			R.drawable.aspire,
			R.drawable.marius,
			R.drawable.casper,
			R.drawable.kemplar,
			R.drawable.tarnus_green,
			R.drawable.beniprop

	};

	/**
	 * Background counterpart of resources, index for index; see the ordering rule there.
	 */
	public Integer[] bg_resources = new Integer[] {

	R.drawable.bg_vipul_booster_triacontanol_0dot1_per_min,
			R.drawable.bg_vipul_gr_triacontanol_0dot05_per_min,
			R.drawable.bg_double_hbr_0dot04_per_min,
			R.drawable.bg_supershakti_combine_hbr_0dot03_per_min,
			R.drawable.bg_diamore_combinehbr_0dot04_per_min,
			R.drawable.bg_bountee_hbr_1000_ppm_min,
			R.drawable.bg_anarika_hbr_0dot04_per_min,
			R.drawable.bg_donato_pack_min,
			R.drawable.bg_zymegold_plus_liquid,
			R.drawable.bg_zymegold_plus_granules,
			R.drawable.bg_bt_cotton_zyme,
			R.drawable.bg_drip_zyme,
			R.drawable.bg_zymegold_apple_granules,
			R.drawable.bg_zymegold_apple_liquid,
			R.drawable.bg_potato_zyme,
			R.drawable.bg_evade, 
			R.drawable.bg_delete,
			R.drawable.bg_metzin, 
			R.drawable.bg_weednash, 
			R.drawable.bg_weednash, 
			R.drawable.bg_hitweed, 
			R.drawable.bg_brentis, 
			R.drawable.bg_soliton,
			R.drawable.bg_vide_out, 
			R.drawable.bg_impool, 
			R.drawable.bg_cedaar,
			R.drawable.bg_glv, 
			R.drawable.bg_asatrus, 
			R.drawable.bg_minsk,
			R.drawable.bg_cronus, 
			R.drawable.bg_gomeda, 
			R.drawable.bg_milduvip,
			R.drawable.bg_elpis, 
			R.drawable.bg_mancozvip, 
			R.drawable.bg_lark,
			R.drawable.bg_turnus, 
			R.drawable.bg_kontrol, 
			R.drawable.bg_bonas, 
			R.drawable.bg_siltor,
			R.drawable.bg_sumadhura, 
			R.drawable.bg_theron, 
			R.drawable.bg_czaar, 
			R.drawable.bg_elpida,
			R.drawable.bg_tatkal, 
			R.drawable.bg_imidiate, 
			R.drawable.bg_torpid, 
			R.drawable.bg_inspector,
			R.drawable.bg_harina_sc, 
			R.drawable.bg_harina_gr, 
			R.drawable.bg_cartap_sp,
			R.drawable.bg_cartap_four_g, 
			R.drawable.bg_zoya, 
			R.drawable.bg_oryzon, 
			R.drawable.bg_satisfy,
			R.drawable.bg_k_aradite, 
			R.drawable.bg_mokin, 
			R.drawable.bg_vikas_neem_royal,
			R.drawable.bg_vikas_organic_special, 
			R.drawable.bg_vikas_organic_meal,
			R.drawable.bg_vikas_neem_supreme,
			R.drawable.bg_vikas_organic_fruit_special,
			R.drawable.bg_vikas_organic_potato_special,
			R.drawable.bg_oryzostar,
			R.drawable.bg_asteroid,
			R.drawable.bg_aspire,
			R.drawable.bg_marius,
			R.drawable.bg_casper,
			R.drawable.bg_kemplar,
			R.drawable.bg_tarnus_green,
			R.drawable.bg_beniprop
	};

	/**
	 * Parallel to ICONS: both arrays hold 37 entries, and CONTENT[i] is the label for ICONS[i].
	 * For example, index 1 pairs "Rice" with the paddy icon.
	 */
	public final String[] CONTENT = new String[] { "Cotton", "Rice", "Wheat",
			"Soybean", "Grape", "Chilli", "Tea", "Bengal gram", "Mango",
			"Pigeon pea", "Sugarcane", "Potato", "Apple", "Pomegranate",
			"Groundnut", "Cabbage", "Cauliflower", "Brinjal", "Tomato",
			"Banana", "Onion", "Okra", "Maize", "Jowar", "Cucumber", "Cucrbits",
			"Bottle gourd", "Black gram", "Hort. fruit", "Papaya", "Citrus",
			"Non- cropped area", "Guava", "Cow Pea", "Cardamom", "Cumin",
			"Coffee" };

	/**
	 * One-element arrays, so callers read index 0.
	 */
	public final int[] DOWN = new int[] { R.drawable.dropdown_icon };
	public final int[] UP = new int[] { R.drawable.drop_up_icon };

	public final int[] divider = new int[] { R.drawable.divider_vertical };

	public final int[] ICONS = new int[] { R.drawable.cotton, R.drawable.paddy,
			R.drawable.wheat, R.drawable.soyabean, R.drawable.grape,
			R.drawable.chilli, R.drawable.tea, R.drawable.bengal_gram,
			R.drawable.mango, R.drawable.pigeon_pie, R.drawable.sugarcane,
			R.drawable.potato, R.drawable.apple, R.drawable.pomegranate_icon,
			R.drawable.groundnut, R.drawable.cabbage, R.drawable.cauliflower,
			R.drawable.brinjal, R.drawable.tomato, R.drawable.banana,
			R.drawable.onion, R.drawable.okra, R.drawable.maize,
			R.drawable.jowar, R.drawable.cucumber, R.drawable.cucrbits,
			R.drawable.bottle_gourd, R.drawable.blackgram,
			R.drawable.raspberries, R.drawable.papaya, R.drawable.citrus,
			R.drawable.search_non_crop, R.drawable.guava, R.drawable.cow_pea,
			R.drawable.cardamom, R.drawable.cumin, R.drawable.coffee };

	/**
	 * Expense category labels in upper case.
	 */
	public String SEED = "SEED";

	public String Fertilizer = "FERTILIZER";

	public String Herbicide = "HERBICIDE";

	public String Insecticide = "INSECTICIDE";

	public String Fungicide = "FUNGICIDE";

	public String Labour = "LABOUR";

	public String Marketed = "MARKETED";

	public String Pgr = "PGR & FYM";

	public String Others = "OTHER EXPENSE";

	/**
	 * Upper-case pest, disease and weed name labels. Some fields hold the same text, such as the
	 * two collar blast fields and the two charcoal rot fields.
	 */
	public String Leaf_Folder = "LEAF FOLDER";
	public String sheath_blight = "SHEATH BLIGHT";
	public String stem_borer = "STEM BORER";
	public String gall_midge = "GALL MIDGE";
	public String green_leaf_hopper = "GREEN LEAF HOPPER";
	public String brown_plant_hopper = "BROWN PLANT HOPPER";
	public String white_backed_plant_hopper = "WHITE BACKED PLANT HOPPER";
	public String bakane = "BAKANE";
	public String Echinochloa_Spp = "ECHINOCHLOA Spp.";
	public String Cyperus_Spp = "CYPERUS Spp.";
	public String Ludwigia_spp = "LUDWIGIA PURVIFLORA";
	public String Asphodelus = "ASPHODELUS";
	public String bacterial_leaf_blast = "BACTERIAL LEAF BLIGHT";
	public String brown_spot = "BROWN SPOT";
	public String rice_collar_blast = "COLLAR BLAST";
	public String nodal_blast = "NODAL BLAST";
	public String brown_leaf_hopper = "BROWN LEAF HOPPER";
	public String false_smut = "FALSE SMUT";
	
	public String Collar_blast = "COLLAR BLAST";
	public String blast = "BLAST";
	public String Digitaria = "DIGITARIA";	
	public String Dry_rot = "DRY ROT";	
	public String Charcoal_Rot = "CHARCOAL ROT";	
	public String Girdle_beetle = "GIRDLE BEETLE";
	public String Stem_fly = "STEM FLY";
	public String Semi_looper = "SEMI LOOPER";
	public String Alternaria_leaf_spot = "ALTERNARIA LEAF SPOT";
	public String Anthracnose_pod_blight = "ANTHRACNOSE POD BLIGHT";
	public String Collar_rot = "COLLAR ROT";
	public String charcoal_rot = "CHARCOAL ROT";
	public String Frog_Eye_Leaf_spot = "FROG EYE LEAF SPOT";
	
	public String Amaranthus_spinosus = "AMARANTHUS SPINOSUS";
	public String Trianthema_portulacastrum = "TRIANTHEMA PORTULACASTRUM";
	public String Commelina_spp = "COMMELINA BENGHALENSIS";
	public String Setaria_spp = "SETARIA SPP";
	public String Digera_arvensis = "DIGERA ARVENSIS";
	public String Gram_pod_borer = "GRAM POD BORER";
	public String Spodoptera_litura = "SPODOPTERA LITURA";
	public String White_fly = "WHITE FLY";
	public String corynespora = "CORYNESPORA CASSIICOLA (Target Leaf Spot)";
	
	public String Portulaca = "PORTULACA";
	public String Digera = "DIGERA";
	public String Parthenium = "PARTHENIUM";
	
	public String Jassids = "JASSIDS";
	public String Aphids = "APHIDS";
	public String Thrips = "THRIPS";
	public String Whitefly = "WHITEFLY";
	public String Pink_Bollworm = "PINK BOLLWORM";
	public String BOLLWORM = "BOLLWORM";
	public String Fusarium = "FUSARIUM WILT";
	public String Anthracnose_boll_rot = "ANTHRACNOSE BOLL ROT";
	public String mites = "MITES";
	
	public String Grey_mildew = "GREY MILDEW";
	public String Anthracnose_disease_complex = "ANTHRACNOSE DISEASE COMPLEX";
	public String euphorbia = "EUPHORBIA GENICULATE";
	public String Dactyloctenium = "DACTYLOCTENIUM";
	public String Spodoptera_exigua = "SPODOPTERA EXIGUA";
	public String Cercospora_leaf_blight = "CERCOSPORA LEAF BLIGHT";
	public String Eclipta_alba = "ECLIPTA ALBA";
	public String cercospora_leaf_spot = "CERCOSPORA LEAF SPOT";
	public String asphodelus_tenuifolius = "ASPHODELUS TENUIFOLIUS";
	public String euphorbia_hirta = "EUPHORBIA HIRTA";
	public String rust = "RUST";
	public String trianthema_monogyna = "TRIANTHEMA MONOGYNA";
	
	
	/**
	 * Created in the constructor and queried only by getString.
	 */
	private MyDatabase md;

	/**
	 * Paths inside the external directory, built in the constructor. Nothing in this class reads
	 * them.
	 */
	private File file_sd, tableFile_sd;

	/**
	 * A zero-duration AlphaAnimation with fillAfter keeps the view drawn at the given alpha. It
	 * leaves the view's own alpha property unchanged, so clearing the animation restores full
	 * opacity.
	 */
	public void setAlphaForView(View v, float alpha) {
		AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
		animation.setDuration(0);
		animation.setFillAfter(true);
		v.startAnimation(animation);
	}

	/**
	 * Must be given a Context that can supply the window and connectivity services, since the
	 * constructor and isNetworkAvailable cast the results of getSystemService directly.
	 */
	public Utils(Context cContext) {
		context = cContext;

		// Only asks the runtime to collect; the JVM may ignore the request.
		Runtime.getRuntime().gc();

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Stores the default display's pixel size for later dialog sizing.
		width = display.getWidth();
		height = display.getHeight();

		md = new MyDatabase(cContext);

		// mkdirs also creates any missing parent folders.
		if (!directory.isDirectory())
			directory.mkdirs();

		// Creating a File object only builds a path; nothing is opened or created on disk here.
		file_sd = new File(directory, filePath);
		tableFile_sd = new File(directory, table_filePath);

		if (file_sd.exists()) {
		}

		if (tableFile_sd.exists()) {
		}

	}

	/**
	 * Reads the bundled allindia.csv row by row into allindia_fileList. It keeps every row, header
	 * included.
	 */
	public void getStateDistrictCityList(Context context) {
		try {
			Runtime.getRuntime().gc();
			InputStreamReader allindiacsvStreamReader = new InputStreamReader(context.getAssets()
					.open(allindia_filePath));
			CSVReader allindiatable_reader = new CSVReader(allindiacsvStreamReader);

			// Clearing first makes repeated calls replace the list instead of appending to it.
			allindia_fileList.clear();

			// CSVReader.readNext returns null at end of input, and that null is the only way out
			// of this loop.
			while (true) {
				String[] allindiatable_nextLine = allindiatable_reader.readNext();

				if (allindiatable_nextLine == null)
					break;

				allindia_fileList.add(allindiatable_nextLine);
			}
		} catch (IOException e) {
			// An IOException is only printed. If it is thrown mid-read, the list keeps the rows
			// read before the failure.
			e.printStackTrace();
		}
	}

	/**
	 * Loads city_list.csv into the static city_fileList and then removes the first row as a
	 * header. The asset needs at least one row, because remove(0) on an empty list throws
	 * IndexOutOfBoundsException, and the handler here catches only IOException.
	 */
	public void getCityIdList(Context context) {
		try {
			Runtime.getRuntime().gc();
			InputStreamReader city_listcsvStreamReader = new InputStreamReader(context.getAssets().open(city_list));
			CSVReader city_listtable_reader = new CSVReader(city_listcsvStreamReader);

			city_fileList = new ArrayList<String[]>();
			city_fileList.clear();

			while (true) {
				String[] city_listtable_nextLine = city_listtable_reader.readNext();

				if (city_listtable_nextLine == null)
					break;
				city_fileList.add(city_listtable_nextLine);
			}
			// drop the header row
			city_fileList.remove(0);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Loads groups.csv into a new groups_List. Unlike the city loader, it keeps the first row.
	 */
	public void getGroupList(Context context) {
		try {
			Runtime.getRuntime().gc();
			InputStreamReader group_listcsvStreamReader = new InputStreamReader(context.getAssets().open(group_filelist));
			CSVReader list_reader = new CSVReader(group_listcsvStreamReader);

			groups_List = new ArrayList<String[]>();
			groups_List.clear();

			while (true) {
				String[] list_reader_nextLine = list_reader.readNext();

				if (list_reader_nextLine == null)
					break;
				groups_List.add(list_reader_nextLine);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows str_value as a long toast centred on screen, using the Context given to the
	 * constructor.
	 */
	public void setToast(double m_value, String str_value) {
		Toast toast = Toast.makeText(context, str_value, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Scales the bitmap so its longer side becomes 96 pixels while keeping the aspect ratio.
	 */
	public Bitmap scaleBitmap(Bitmap source) {
		int base = 96;

		int baseWidth = 0;

		if (source.getWidth() > source.getHeight()) {
			baseWidth = source.getWidth();
		} else {
			baseWidth = source.getHeight();
		}

		// Multiplying before dividing keeps integer precision. For example, a 400x200 source has a
		// longer side of 400, giving 96*400/400 = 96 wide and 96*200/400 = 48 high.
		int targetWidth = base * source.getWidth() / baseWidth;
		int targetHeight = base * source.getHeight() / baseWidth;

		Bitmap scaled = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);

		return scaled;
	}

	/**
	 * Returns one line of a multi-line string, or "-" when the line cannot be read.
	 */
	public String getStringAtIndex(String string, int index) {
		String indexString = "-";

		try {
			// Lines split on "\n" or "\r\n" after trimming. For example, "A\r\nB" gives "B" at
			// index 1. Index 5, or a null string, throws inside the try block, so the default "-"
			// is returned.
			indexString = string.toString().trim().split("\\r?\\n")[index];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return indexString;
	}

	/**
	 * Each call loads a new Typeface from the assets folder. A missing font file makes
	 * createFromAsset throw.
	 */
	public Typeface SetTypeFace(Context context) {
		String fontPath = "fonts/humnst_roman.ttf";
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
		return tf;
	}

	public Typeface SetTypeFaceBold(Context context) {
		String fontPath = "fonts/humns_roman_bold.ttf";
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
		return tf;
	}

	/**
	 * Turns "#"-separated text into bullet text by replacing each "# " with a bullet and a space.
	 * For example, "# Cotton # Wheat" becomes "• Cotton • Wheat". A "#" with no following space is
	 * left as it is.
	 */
	public String getStringAtIndexWithOutLineBreak(String string) {
		String dot = "\u2022" + " ";

		String BODY = "";
		String allProductBasket[] = string.toString().trim().split("#");
		for (int i = 0; i < allProductBasket.length; i++) {
			BODY += "\n" + allProductBasket[i];
		}

		Log.e("BODY ", BODY);

		// The replacement works on the original, untrimmed string; BODY above only feeds the log
		// line.
		String filterdString = string.toString().replace("# ", dot);

		return filterdString;
	}

	/**
	 * Sets the ListView's height to the sum of all item heights plus the dividers between them. It
	 * returns false, changing nothing, when no adapter is set.
	 */
	public boolean setListViewHeightBasedOnItems(ListView listView) {

		boolean done = false;
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();
			Log.e("COUNT ", "" + numberOfItems);

			// Get total height of all items.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				// Passing null as convertView makes the adapter build a new view for each item.
				// measure(0, 0) uses UNSPECIFIED in both directions, so each item reports its
				// natural height.
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(0, 0);
				totalItemsHeight += item.getMeasuredHeight();
			}

			// Get total height of all item dividers.
			int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			// requestLayout makes the new height take effect on the next layout pass.
			listView.requestLayout();

			done = true;
		}
		return done;
	}

	/**
	 * Static version of the summed-height sizing. It measures items against the list's current
	 * width, so results depend on the list already having been laid out.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// The list's width is wrapped in an UNSPECIFIED spec, so the width is offered as a hint
		// rather than a fixed limit.
		int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous view is passed back as convertView, so an adapter that recycles views
			// can reuse one view for every measurement.
			view = listAdapter.getView(i, view, listView);
			// Only the first view gets explicit layout params. A recycled view keeps them for the
			// later measurements.
			if (i == 0)
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LayoutParams.WRAP_CONTENT));

			view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The total item heights plus the divider height times one less than the item count.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Plays the animation library's DropOut effect on the view over 700 milliseconds.
	 */
	public void putAnimation(View image1) {
		YoYo.with(Techniques.DropOut).duration(700).playOn(image1);
	}

	public void DialogPutAnimation(View image1) {
		YoYo.with(Techniques.DropOut).duration(700).playOn(image1);
	}

	/**
	 * Starts a web search for the term. Any failure, such as no app handling ACTION_WEB_SEARCH, is
	 * swallowed silently.
	 */
	public void QueryGoogle(String term,Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra(SearchManager.QUERY, term);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself as connected; no active
	 * network gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * GridView version of the summed-height sizing. Every item's height is added as if each item
	 * took a row of its own, and the vertical spacing is counted between those rows. The check
	 * argument does not affect the result.
	 */
	public void setListViewHeightBasedOnChildren(GridView listView, int check) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int desiredWidth = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, view, listView);
			if (i == 0)
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, LayoutParams.WRAP_CONTENT));

			view.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getVerticalSpacing() * (listAdapter.getCount() - 1));
		Log.e("HEIGHT", totalHeight + 0 + " " + listView.getHeight());
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Sizes a GridView from the first item's height times the row count, assuming every item is
	 * that tall.
	 */
	public void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int items = listAdapter.getCount();
		int rows = 0;

		int totalHeight = 0;
		// The adapter must hold at least one item, since position 0 is always requested.
		View listItem = listAdapter.getView(0, null, gridView);
		listItem.measure(0, 0);
		totalHeight = listItem.getMeasuredHeight();

		float x = 1;

		// The division is done in integers before the float conversion. For example, 7 items in 3
		// columns gives x = 2 and rows = 3, for three item heights. With as many items as columns,
		// or fewer, the height stays at one item.
		if (items > columns) {
			x = items / columns;
			rows = (int) (x + 1);
			totalHeight *= rows;
		}

		// Only the layout params are replaced here; the new height applies on the grid's next
		// layout pass.
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight;
		gridView.setLayoutParams(params);

	}

	/**
	 * Wraps a plain-text ACTION_SEND intent in a chooser titled "Share", with the name placed into
	 * a fixed sentence.
	 */
	public Intent createShareIntent(String name) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Shared " + name + " from the FieldCare Android Application.");
		return Intent.createChooser(shareIntent, "Share");
	}

	/**
	 * Sets a HorizontalListView's height to that of its tallest item, using its adapter.
	 */
	public static boolean setListViewHeightBasedOnItemsHorizontal(HorizontalListView listView) {

		boolean done = false;
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {

			int numberOfItems = listAdapter.getCount();

			// Get the height of the tallest item, since the items sit side by side.
			int totalItemsHeight = 0;
			for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
				View item = listAdapter.getView(itemPos, null, listView);
				item.measure(0, 0);
				totalItemsHeight = Math.max(totalItemsHeight, item.getMeasuredHeight());
			}

			// Dividers sit between side-by-side items, so they add no height.
			int totalDividersHeight = 0;

			// With no items the loop leaves the height at zero.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalItemsHeight + totalDividersHeight;
			listView.setLayoutParams(params);
			listView.requestLayout();

			done = true;
		}

		return done;
	}

	/**
	 * Shows the drawable in a zoomable dialog sized to a square two-thirds the width of the
	 * display.
	 */
	public void ImageSizedZoomDialog(Drawable drawable, String PRODUCT_NAME, String CATAGORY, boolean enlarge) {
		dialog = new Dialog(context);

		// When enlarge is true, a full-screen, no-title dialog replaces the one just created.
		if (enlarge)
			dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);

		// The window feature has to be requested before setContentView, or the platform throws an
		// exception.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.zoom_product_small);

		dialog.setTitle(CATAGORY);
		dialog.setCancelable(true);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// Both sides use the display width, so the window is square. For example, a width of 1080
		// gives 1080 / 1.5 = 720 pixels each way.
		lp.width = (int) Math.round(width / 1.5);
		lp.height = (int) Math.round(width / 1.5);

		ImageView imageView2 = (ImageView) dialog.findViewById(R.id.imageView2);
		TextView textView = (TextView) dialog.findViewById(R.id.textView);
		textView.setText(PRODUCT_NAME.toUpperCase());
		LinearLayout texttilte = (LinearLayout) dialog.findViewById(R.id.texttilte);
		// The title strip from the layout is hidden; the product name shows on the done button
		// instead.
		texttilte.setVisibility(View.GONE);
		
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		fadeIn.setDuration(350);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(1000);

		// Passing false lets each added animation keep its own interpolator. Only fadeIn is added,
		// so fadeOut plays no part.
		AnimationSet animation = new AnimationSet(false);

		animation.addAnimation(fadeIn);
		imageView2.setAnimation(animation);
		// The DropOut effect plays on the image view together with the fade attached above.
		DialogPutAnimation(imageView2);
		
		imageView2.setImageDrawable(drawable);

		ImageView back = (ImageView) dialog.findViewById(R.id.back);

		// The handlers read the shared dialog field at click time. They therefore dismiss
		// whichever dialog this object created most recently.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Button done = (Button) dialog.findViewById(R.id.done);
		done.setText(PRODUCT_NAME);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// Attaching PhotoViewAttacher gives the image view pinch-zoom and pan.
		PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView2);
		dialog.show();

		// The size is applied after show(), so the shown window takes the square dimensions
		// computed above.
		dialog.getWindow().setAttributes(lp);

	}

	/**
	 * Same zoomable image dialog, but with the zoom_product layout and the window left at its
	 * default size. Any exception while building it is swallowed, so no dialog appears and nothing
	 * is logged.
	 */
	public void ImageZoomDialog(Drawable drawable, String PRODUCT_NAME, String CATAGORY, boolean enlarge) {
		try {
			Runtime.getRuntime().gc();
			dialog = new Dialog(context);

			if (enlarge)
				dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);

			dialog.setContentView(R.layout.zoom_product);

			dialog.setTitle(CATAGORY);
			dialog.setCancelable(true);
			
			ImageView imageView2 = (ImageView) dialog.findViewById(R.id.imageView2);
			TextView textView = (TextView) dialog.findViewById(R.id.textView);
			textView.setText(PRODUCT_NAME.toUpperCase());

			Animation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setInterpolator(new AccelerateInterpolator());
			fadeIn.setDuration(350);

			Animation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setInterpolator(new AccelerateInterpolator());
			fadeOut.setStartOffset(1000);
			fadeOut.setDuration(1000);

			AnimationSet animation = new AnimationSet(false);

			animation.addAnimation(fadeIn);
			imageView2.setAnimation(animation);
			putAnimation(imageView2);
			
			imageView2.setImageDrawable(drawable);

			ImageView back = (ImageView) dialog.findViewById(R.id.back);

			back.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			
			Button done = (Button) dialog.findViewById(R.id.done);
			done.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView2);

			dialog.show();
		} catch (Exception e) {

		}
	}

	/**
	 * Shows text in a dialog with a label. The text goes through the bullet conversion and is
	 * trimmed before display.
	 */
	public void showTextDialog(final String string, String product, String lable) {
		// This dialog is a local variable, so it does not disturb the shared dialog field used by
		// the zoom dialogs.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.text_dialog);

		dialog.setTitle(product);

		TextView dialogtext = (TextView) dialog.findViewById(R.id.dialogtext);

		TextView text_label = (TextView) dialog.findViewById(R.id.label);

		ImageView back = (ImageView) dialog.findViewById(R.id.back);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});

		text_label.setText(lable);
		Button done = (Button) dialog.findViewById(R.id.dialogbutton);

		String detail = getStringAtIndexWithOutLineBreak(string);
		dialogtext.setText(detail.trim());

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * The three date helpers format the current moment in the device's default time zone and
	 * locale. The first gives day-month-year, and the second gives year-month-day.
	 */
	public String getCurrentDate() {
		SimpleDateFormat smf = new SimpleDateFormat("dd-MM-yyyy");
		return smf.format(new Date());
	}

	public String getCurrentDateServerFormat() {
		SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd");
		return smf.format(new Date());
	}

	public String getCurrentDateTime() {
		// "hh" gives the hour on the 12-hour clock (01 to 12), and the pattern holds no AM/PM
		// field.
		SimpleDateFormat smf = new SimpleDateFormat("dd-MM-yyyy hh:mm");
		return smf.format(new Date());
	}


	/**
	 * s becomes the centred label, formMessage the trimmed body text, and detail the button text.
	 * Both the back icon and the button close the dialog.
	 */
	public void showKYCTextDialog(String s, String formMessage, String detail) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.kyc_text_dialog);
		TextView dialogtext = (TextView) dialog.findViewById(R.id.dialogtext);
		TextView text_label = (TextView) dialog.findViewById(R.id.label);
		
		TextView dialogvalidationtext = (TextView) dialog.findViewById(R.id.dialogvalidationtext);
		
		text_label.setGravity(Gravity.CENTER);
		
		ImageView back = (ImageView) dialog.findViewById(R.id.back);
		

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		Button done = (Button) dialog.findViewById(R.id.dialogbutton);
		done.setText(detail);
		text_label.setText(s);

		
		dialogvalidationtext.setText( formMessage.trim());

		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Upper-cases the first character, keeps the rest as it is, then trims. The trim comes last,
	 * so " apple" stays lowercase, because its first character is the space. An empty string makes
	 * substring throw StringIndexOutOfBoundsException.
	 */
	public String setFirstLetterCatpital(String str_pocket) {
		return (str_pocket.substring(0, 1).toUpperCase() + str_pocket.substring(1)).trim();

	}
	
	/**
	 * Like the method above, but the rest is lower-cased. For example, "cOTTON" becomes "Cotton".
	 */
	public String setOnlyFirstLetterCatpital(String str_pocket) {
		return (str_pocket.substring(0, 1).toUpperCase() + str_pocket.substring(1).toLowerCase()).trim();

	}
	
	
	/**
	 * Zoomable image dialog whose button opens ProductDetails for the product.
	 */
	public void ImageZoomDialogForProductDetail(Drawable drawable, FragmentActivity fragmentActivityInstance,
			String PRODUCT_NAME, boolean enlarge, final String brandName, final String bUSINESS_CATAGORY,
			final String SR_No) {
		dialog = new Dialog(context);

		if (enlarge)
			dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);

		dialog.setContentView(R.layout.zoom_product);

		dialog.setTitle(PRODUCT_NAME);
		dialog.setCancelable(true);
		TextView textView = (TextView) dialog.findViewById(R.id.textView);

		textView.setText(brandName.toUpperCase());

		ImageView imageView2 = (ImageView) dialog.findViewById(R.id.imageView2);

		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		fadeIn.setDuration(350);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setStartOffset(1000);
		fadeOut.setDuration(1000);

		AnimationSet animation = new AnimationSet(false);

		animation.addAnimation(fadeIn);
		imageView2.setAnimation(animation);
		putAnimation(imageView2);
		
		imageView2.setImageDrawable(drawable);

		Button done = (Button) dialog.findViewById(R.id.done);

		ImageView back = (ImageView) dialog.findViewById(R.id.back);

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		done.setText("Details");
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Only the first line of brandName is logged; the intent below carries the full
				// brandName.
				String branding = brandName.split("\\r?\\n")[0];
				Log.e("branding", "" + branding);
				int productID = 0;
				try {
					// A blank or non-numeric SR_No leaves productID at 0 rather than stopping the
					// launch.
					productID = Integer.parseInt(SR_No);
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}

				// The extra keys CATAGORY, PRODUCT_ID and BRAND are the ones ProductDetails is
				// given. The category is trimmed before sending.
				Intent data = new Intent(context, ProductDetails.class);
				data.putExtra("CATAGORY", bUSINESS_CATAGORY.trim());
				data.putExtra("PRODUCT_ID", productID);
				data.putExtra("BRAND", brandName);
				context.startActivity(data);

			}
		});

		PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView2);

		dialog.show();

	}
	
	
	/**
	 * Shows a message dialog with an upper-cased title and one OK button. Any exception while
	 * building it is swallowed.
	 */
	public void setdialog(Context context, String title, String msg) {
		try {
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.toast_msg);
			// The transparent window background lets the layout's own shape show without the
			// platform frame.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			// Back-button cancelling is turned off here, while the later call allows cancelling by
			// a touch outside the dialog.
			dialog.setCancelable(false);

			final TextView messagetext = (TextView) dialog.findViewById(R.id.textView1);

			final TextView labeltext = (TextView) dialog.findViewById(R.id.labeltext);

			labeltext.setText(title.toUpperCase());
			Button save = (Button) dialog.findViewById(R.id.ok);
			messagetext.setText(msg);

			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			dialog.setCanceledOnTouchOutside(true);
			dialog.show();

		} catch (Exception e) {

		}

	}

	/**
	 * Joins every column of every row that the database helper returns for this brand name, each
	 * value preceded by a newline. For example, one row with columns "A" and "B" gives "\nA\nB".
	 * No rows, or a null cursor, gives "".
	 */
	public String getString( String BrandName ) {
		String allBrandName = "";
		Cursor cursor = md.SingleColumnEquals(md.Product_Table, "Brand_Name", BrandName, "Brand_Name");
		if (cursor != null && cursor.moveToFirst()) {
			do {
				for (int j = 0; j < cursor.getColumnCount(); j++) {
					allBrandName += "\n" + cursor.getString(j);
				}

			} while (cursor.moveToNext());
		}
		// Closing the cursor after the loop releases it whether or not any rows were read.
		if (cursor != null) {
			cursor.close();
		}
		return allBrandName;
	}
	
	 /**
	  * Tints a drawable with one colour and returns the wrapped drawable. Callers must use the
	  * returned object, since the tint is set on the wrapper.
	  */
	 public static Drawable tintMyDrawable(Drawable drawable, int color) {
	        drawable = DrawableCompat.wrap(drawable);
	        DrawableCompat.setTint(drawable, color);
	        // SRC_IN keeps the drawable's alpha but replaces its colours with the tint, so the
	        // shape is drawn in one flat colour.
	        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
	        return drawable;
	    }

	 
}
