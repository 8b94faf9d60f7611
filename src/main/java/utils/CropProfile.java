/*
 * Builds one equal-width tile per CROP entry, each with its icon. Tapping a tile runs showStages,
 * which replaces the stages list with one row per stage read from that crop's string arrays.
 * Tapping a stage row starts CropProfileViewStageWithoutProducts. CROP, ICON, STAGE_NAMES and
 * STAGE_THEORY are parallel arrays read with the same crop index, so all four must have the same
 * length.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

/**
 * Lists the crops that CropProfileViewStageWithoutProducts knows. A crop tap lists its stages
 * (res/values/crop_profile.xml); a stage tap opens that screen with STAGE, CROP, STAGE_NAME and
 * THEORY.
 */
public class CropProfile extends BaseActivity {
    /**
     * Loaded once in onCreate and reused for every crop tile and stage row.
     */
    Typeface typeface, typefacebold;
    private Utils utils;
    private Context context;
    private TextView batch_header_detail;
    private LinearLayout crops, stages;

    // CROP values as CropProfileViewStageWithoutProducts compares them; the other arrays follow
    // this order. Stage n is item n-1 of the stage arrays.
    private final String[] CROP = {"Rice", "Soybean", "Cotton"};
    private final int[] ICON = {R.drawable.paddy, R.drawable.soyabean, R.drawable.cotton};
    private final int[] STAGE_NAMES = {R.array.rice_stage_names, R.array.soybean_stage_names, R.array.cotton_stage_names};
    private final int[] STAGE_THEORY = {R.array.rice_stage_theory, R.array.soybean_stage_theory, R.array.cotton_stage_theory};

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_profile);
        context = this;
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);

        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        crops = (LinearLayout) findViewById(R.id.crops);
        stages = (LinearLayout) findViewById(R.id.stages);
        batch_header_detail.setTypeface(typefacebold);

        for (int i = 0; i < CROP.length; i++) {
            // The listener captures this final copy, since it cannot capture the changing loop
            // variable i.
            final int crop = i;
            TextView text = new TextView(context);
            // A width of 0 with weight 1 makes the crop tiles share the row's width equally.
            text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            text.setGravity(Gravity.CENTER);
            text.setTypeface(typeface);
            text.setText(CROP[i]);
            text.setCompoundDrawablesWithIntrinsicBounds(0, ICON[i], 0, 0);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStages(crop);
                }
            });
            crops.addView(text);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("CROP PROFILE");
        setUpNavView();
    }

    private void showStages(final int crop) {
        // The names and theory arrays are read side by side by the same index. The theory array
        // must have at least as many items as names, or theory[i] throws.
        final String[] names = getResources().getStringArray(STAGE_NAMES[crop]);
        final String[] theory = getResources().getStringArray(STAGE_THEORY[crop]);
        batch_header_detail.setText(CROP[crop] + " - select a stage");
        // Clears the list first, so tapping another crop replaces the stages instead of appending
        // to them.
        stages.removeAllViews();
        for (int i = 0; i < names.length; i++) {
            // Stage numbers are 1-based: i = 0 becomes STAGE 1 and shows names[0] with theory[0].
            final int stage = i + 1;
            TextView text = new TextView(context);
            text.setPadding(0, 24, 0, 24);
            text.setTypeface(typeface);
            text.setText("STAGE " + stage + ": " + names[i] + "\n" + theory[i]);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent(context, CropProfileViewStageWithoutProducts.class);
                    data.putExtra("STAGE", stage);
                    data.putExtra("CROP", CROP[crop]);
                    // stage - 1 turns the 1-based number back into the array index, so STAGE 2
                    // sends names[1] and theory[1].
                    data.putExtra("STAGE_NAME", names[stage - 1]);
                    data.putExtra("THEORY", theory[stage - 1]);
                    startActivity(data);
                }
            });
            stages.addView(text);
        }
    }
}
