/*
 * Shows one section of fixed reference text about pesticides, chosen by the "INFO" extra of the
 * starting Intent as Help sends it. The switch makes one of six LinearLayout containers visible,
 * then every text view is filled with its constant text whichever section is shown. A value
 * matching no case makes no container visible. The toolbar title is set after setContentView,
 * since the views must exist before they are found.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

public class Information extends BaseActivity {
    private TextView batch_header_detail;
    Typeface typeface, typefacebold;
    private Utils utils;
    private Context context;
    private String INFO;
    private TextView about_pesticides, what_are_pesticides_made_of, personal_safety, operator_protection, tank_mix_procedure, notate;
    private LinearLayout info_safety, info_pesticides, info_operator, info_tank, info_notate, info_made;


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        context = this;
        // The extra must be present: getExtras returns null for an Intent with no extras, and
        // switching on a null string throws NullPointerException.
        INFO = getIntent().getExtras().getString("INFO");
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);

        about_pesticides = (TextView) findViewById(R.id.about_pesticides);
        what_are_pesticides_made_of = (TextView) findViewById(R.id.what_are_pesticides_made_of);
        personal_safety = (TextView) findViewById(R.id.personal_safety);
        operator_protection = (TextView) findViewById(R.id.operator_protection);
        tank_mix_procedure = (TextView) findViewById(R.id.tank_mix_procedure);
        notate = (TextView) findViewById(R.id.notate);

        info_pesticides = (LinearLayout) findViewById(R.id.info_pesticides);
        info_safety = (LinearLayout) findViewById(R.id.info_safety);
        info_operator = (LinearLayout) findViewById(R.id.info_operator);
        info_tank = (LinearLayout) findViewById(R.id.info_tank);
        info_notate = (LinearLayout) findViewById(R.id.info_notate);
        info_made = (LinearLayout) findViewById(R.id.info_made);
        // Matching is exact and case sensitive, so "tank" selects nothing while "TANK" shows
        // info_tank.
        switch (INFO) {
            case "INFO":
                info_pesticides.setVisibility(View.VISIBLE);
                break;
            case "MADE":
                info_made.setVisibility(View.VISIBLE);
                break;
            case "NOTATE":
                info_notate.setVisibility(View.VISIBLE);
                break;
            case "OPERATOR":
                info_operator.setVisibility(View.VISIBLE);
                break;
            case "SAFETY":
                info_safety.setVisibility(View.VISIBLE);
                break;
            case "TANK":
                info_tank.setVisibility(View.VISIBLE);
                break;
        }
        // Set on every launch, even when its section stays hidden, because the text is assigned
        // outside the switch.
        about_pesticides.setText("Pesticides are substances or organisms used to eliminate, incapacitate, modify, inhibit growth of or repel pests. They can be natural or synthetic chemicals, mixtures of these, or living organisms that act as biological control agents. A pest is a living organism that degrades the health, value, utility, condition or amenity of another organism, a structure or a place. Pest organisms can be plants, fungi, algae, vertebrate or invertebrate animals, or micro-organisms such as bacteria, moulds, slimes and fungi.");

        // Each entry begins with a bullet and a tab and ends with "\n"; the literals are joined at
        // compile time into one constant string, so adding an entry means adding one more "+"
        // segment.
        what_are_pesticides_made_of.setText("•\tAlgaecides (e.g. copper sulphate and swimming pool disinfectants)—prevent, eliminate or suppress algal growth.\n" +
                "•\tAnimal dips and sprays—control external parasites on animals. These include flea powders and liquids used externally. (Products such as injections and tablets that are applied internally are classified as veterinary products, not pesticides.)\n" +
                "•\tAntifouling paints—discourage living organisms from attaching to or growing on boats and structures submerged in water.\n" +
                "•\tBactericides—destroy, suppress or prevent the spread of bacteria. Examples include swimming pool disinfection products and chemicals used to control black spot (bacterial blight) on plants. (Disinfectants for household and industrial use are not pesticides.)\n" +
                "•\tBaits—attract and control pests including vertebrate animals such as foxes and rabbits, or invertebrate animals such as cockroaches, ants and snails.\n" +
                "•\tBiological agricultural products—are pesticides with an active constituent that is a living organism or is derived from a living organism. The APVMA defines four main types of biological agricultural products:\n" +
                "•\tBiological chemicals such as pheromones, hormones, growth regulators, enzymes and vitamins\n" +
                "•\tExtracts including plant extracts and oils\n" +
                "•\tMicrobes including bacteria, fungi, viruses and protozoa\n" +
                "•\tLiving organisms including microscopic insects, plants and animals and some genetically modified organisms.\n" +
                "•\tDefoliants—cause the leaves or foliage to drop from a plant.\n" +
                "•\tDesiccants—artificially accelerate the drying of plant tissue.\n" +
                "•\tFungicides—prevent, destroy or suppress fungi. They are often used to control mould onfruit trees and grape vines.\n" +
                "•\tHerbicides—destroy, suppress or prevent the spread of a weed or other unwanted vegetation.\n" +
                "•\tInsecticides—destroy, repel, suppress or generally prevent infestations or attacks by insects. Fly sprays and surface sprays are insecticides. \n" +
                "•\tTermiticides are a group of insecticides that are used on termites. \n" +
                "•\tWhile mites and spiders are arachnids, not insects, the products used to control them, especially in domestic situations, are described as insecticides. Miticides are products specifically used to control mites.\n" +
                "•\tMolluscicides—prevent, destroy, repel or suppress molluscs, such as garden snails.\n" +
                "•\tNematocides—prevent, destroy, repel or suppress nematodes (also known asroundworms).\n" +
                "•\tPlant growth regulators—accelerate or retard the rate of growth or rate of maturation or alter the behaviour of ornamental or crop plants (not including fertilisers).\n" +
                "•\tPost-harvest fruit dips and sprays—are applied after harvest to prevent rotting and mould on fruit and vegetables during storage. They may contain bactericides and fungicides.\n" +
                "•\tPreservatives (e.g. copper chrome arsenate (CCA) and creosote)—prevent attack by pests, and are often used to protect timber.\n" +
                "•\tRepellents—repel rather than destroy pests. Personal insect repellents used to discourage biting insects like mosquitoes fall into this category.\n" +
                "•\tRodenticides—control rodents such as rats and mice.\n");
        // One introductory sentence is followed by bullet lines that use a space rather than a tab
        // after the bullet, unlike the list above.
        personal_safety.setText("Due to the variable nature of home garden products it is essential that you always read the label carefully and follow the instructions. Pay particular attention to the safety instructions.\n" +
                "• Avoid getting pesticides on your skin unless the product is designed for that purpose, such as with some personal insect repellents.\n" +
                "• Take care not to swallow pesticides, get them in your eyes, or inhale dust, spray or vapour from them.\n" +
                "• Always wear appropriate personal protective equipment if stated on the label.\n" +
                "• Remove protective clothing and then wash your hands with soap before eating, drinking, smoking or going to the toilet, and at the end of the job.\n" +
                "• Some pesticides are sold in, or need to be diluted in, flammable solvents. Handle these pesticides in a well-ventilated area and make sure there are no sources of ignition nearby when using them.\n" +
                "• Tell someone responsible if you feel ill during or after pesticide use, especially if you have been exposed to a pesticide, including by inhalation, skin contact or ingestion. Seek prompt medical attention \n");
        // A flat list of bullet lines, each ending with "\n"; the tab after each bullet keeps the
        // lines aligned.
        operator_protection.setText("•\tWear suitable protective gloves when handling the product\n" +
                "•\tWash all protective clothing thoroughly after use, especially the insides of gloves. \n" +
                "•\tUse pesticides only outdoors or in a well-ventilated area.\n" +
                "•\tDo not breathe dust/gas/mist/vapours. \n" +
                "•\tCall a doctor/physician in case of emergency\n" +
                "•\tStore in a well-ventilated place. \n" +
                "•\tKeep container tightly closed. \n" +
                "•\tDispose off container \n" +
                "•\tWash any contamination from skin or eyes immediately. \n" +
                "•\tAvoid all contact by mouth. \n" +
                "•\tAvoid all contact with skin. \n" +
                "•\tWash hands and exposed\n");
        // A starred note is followed by numbered steps, and step 3 lists formulation codes in
        // their mixing order, so their order in the string matters.
        tank_mix_procedure.setText("*(Always consult the label of each product for product-specific mixing instructions)\n" +
                "1.\tFill the tank ¼ to ½ with carrier and begin agitation\n" +
                "2.\tAdd compatibility or defoaming agents if needed\n" +
                "3.\tPesticides, in the order of WP, DF, WDG, F, FL, ME, EC, S, SP\n" +
                "4.\tCrop oils or surfactants\n");
        // Each abbreviation and its meaning are separated by "\n\n", giving a blank line between
        // entries; the last entry has no trailing newline, and the extra spaces roughly line up
        // the colons.
        notate.setText("DAS  :  Days after Sowing.\n\n" +
                "DOS  :  Date of Sowing.\n\n" +
                "DOA  :  Date of Application.\n\n" +
                "ppm  :  Parts Per Million.\n\n" +
                "%ww :   Weight/Weight\n\n" +
                "GA   :  Gibberalic Acid.\n\n" +
                "A.I     :  Active Ingredient.\n\n" +
                "CPC  :  CROP PROTECTION CHEMICALS.\n\n" +
                "OMM  :  ORGANIC MANURE MIXTURES.\n\n" +
                "PGR  :  PLANT GROWTH REGULATORS.\n\n" +
                "SWE  :  SEA WEED EXTRACTS.\n\n" +
                "FYM  :  FARM YIELD MANURE.\n\n" +
                "DAT (in general):              Days after Treatment.\n\n" +
                "DAT (in case of Rice):     Days after Transplanting.\n\n" +
                "Spp.  :  Species");
        // The header view is found by R.id.about but kept in the field named batch_header_detail,
        // which then receives the bold typeface.
        batch_header_detail = (TextView) findViewById(R.id.about);
        batch_header_detail.setTypeface(typefacebold);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("INFORMATION");
        setUpNavView();
    }

}
