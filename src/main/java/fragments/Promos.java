/*
 * Shows a full-screen slideshow of promotional images for one product, chosen from the intent's
 * PRODUCT_ID and SLIDE_TYPE extras. onCreate picks an array of drawable resource ids from Utils in
 * a large switch or one of the shared helper methods, and stores it in gallery_grid_Images. It
 * then adds one ImageView per id to a ViewFlipper and starts auto-flipping. If nothing was picked,
 * it falls back to promo_0_promo. Play, stop, previous and next controls and horizontal swipes,
 * read through a GestureDetector, all drive that same flipper. The Utils instance and SLIDE_TYPE
 * must be set before the switch runs, and the flipper must be found before any image is added.
 */
package fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.norderix.godrejagrovet.BaseActivity;
import org.norderix.godrejagrovet.R;

import utils.Utils;

public class Promos extends BaseActivity implements View.OnClickListener {
    /**
     * Minimum horizontal travel, in pixels, between the down and up events of a fling. For
     * example, a press at x=400 lifted at x=250 travels 150, which passes.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * Minimum horizontal fling speed in pixels per second, compared against the absolute value, so
     * it applies to either direction.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private Context context;
    private Animation.AnimationListener mAnimationListener;
    private ViewFlipper mViewFlipper;
    /**
     * Built once per activity; every touch on the flipper is fed to it, and it reports flings to
     * SwipeGestureDetector.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    private ImageView previous_view, next_view;
    private TextView batch_header_detail;
    private Button play, stop, store;
    private Utils utils;
    private String SLIDE_TYPE, KEY;


    /**
     * Slide resource ids in display order. It stays null until the switch or a helper assigns it.
     */
    Integer[] gallery_grid_Images;
    private int PRODUCT_ID;
    private String PRODUCT_NAME;
    Typeface typeface, typefacebold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo);
        context = this;
        utils = new Utils(context);
        typeface = utils.SetTypeFace(context);
        typefacebold = utils.SetTypeFaceBold(context);
        // The launching intent must carry PRODUCT_NAME and SLIDE_TYPE, because trim() and
        // equalsIgnoreCase() below throw NullPointerException on a missing value.
        Bundle extras = getIntent().getExtras();
        KEY = extras.getString("KEY");
        PRODUCT_NAME = extras.getString("PRODUCT_NAME").trim();
        SLIDE_TYPE = extras.getString("SLIDE_TYPE");
        PRODUCT_ID = extras.getInt("PRODUCT_ID");
        play = (Button) findViewById(R.id.play);
        stop = (Button) findViewById(R.id.stop);
        // Each case picks a Utils array. Most cases check SLIDE_TYPE case-insensitively and assign
        // only for "PROMO", and a few also handle "BASKET". The rest assign regardless of slide
        // type. For example, PRODUCT_ID 3 with SLIDE_TYPE "basket" gets promo_3_basket, while 3
        // with "video" leaves the array null, so the fallback applies.
        switch (PRODUCT_ID) {
            // Although written first, default runs only when no case label matches, for example
            // PRODUCT_ID 7.
            default:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    // Only this branch hides the play and stop buttons. Other products that end up
                    // on the fallback array keep them visible.
                    stop.setVisibility(View.GONE);
                    play.setVisibility(View.GONE);
                    // clone() copies the shared Utils array, so this activity holds its own array
                    // object.
                    gallery_grid_Images = utils.promo_0_promo.clone();

                }
                break;
            case 1:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_1_promo.clone();
                }
                break;
            case 2:
                gallery_grid_Images = utils.promo_2_promo.clone();
                break;
            case 3:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_3_promo.clone();
                }
                if (SLIDE_TYPE.equalsIgnoreCase("BASKET")) {
                    gallery_grid_Images = utils.promo_3_basket.clone();
                }
                break;
            case 4:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_4_promo.clone();
                }
                break;
            case 5:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_4_promo.clone();
                }
                break;
            case 8:
                gallery_grid_Images = utils.promo_8_promo.clone();
                break;
            case 9:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_9_promo.clone();
                }
                break;
            case 10:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_9_promo.clone();
                }
                break;
            case 11:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_11_promo.clone();
                }
                if (SLIDE_TYPE.equalsIgnoreCase("BASKET")) {
                    gallery_grid_Images = utils.promo_42_promo.clone();
                }
                break;
            case 12:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_12_promo.clone();
                }
                break;
            case 13:
                CommonApple();
                break;
            case 14:
                CommonApple();
                break;
            case 15:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_15_promo.clone();
                }
                break;
            case 16:
                CommanWheat();
                break;
            case 17:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_17_promo.clone();
                }
                break;
            case 18:
                gallery_grid_Images = utils.promo_18_promo.clone();
                break;
            case 19:
                gallery_grid_Images = utils.promo_18_promo.clone();
                break;
            case 20:
                gallery_grid_Images = utils.promo_20_promo.clone();
                break;
            case 21:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_21_promo.clone();
                }
                break;
            case 22:
                CommanWheat();
                break;
            case 23:
                CommanWheat();
                break;
            case 24:
                CommanWheat();
                break;
            case 25:
                CommanPigeonPea();
                break;
            case 29:
                gallery_grid_Images = utils.promo_29_promo.clone();
                break;
            case 33:
                CommanPotato();
                break;
            case 34:
                CommanPotato();
                break;
            case 37:
                CommanWheat();
                break;
            case 38:
                CommanWheat();
                break;
            case 40:
                gallery_grid_Images = utils.promo_41_promo.clone();
                break;
            case 41:
                CommonCotton();
                break;
            case 42:
                gallery_grid_Images = utils.promo_44_promo.clone();
                break;
            case 43:
                CommonCotton();
                break;
            case 44:
                CommonCotton();
                break;
            case 45:
                CommonCotton();
                break;
            case 46:
                gallery_grid_Images = utils.promo_48_promo.clone();
                break;
            case 47:
                CommonCotton();
                break;
            case 48:
                gallery_grid_Images = utils.promo_48_promo.clone();
                break;
            case 49:
                gallery_grid_Images = utils.promo_49_promo.clone();
                break;
            case 51:
                gallery_grid_Images = utils.promo_51_promo.clone();
                break;
            case 53:
                gallery_grid_Images = utils.promo_53_basket.clone();
                break;
            case 54:
                CommonCotton();
                break;
            case 56:
                if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
                    gallery_grid_Images = utils.promo_59_promo.clone();
                }
                break;
            case 57:
                CommonSugerCane();
                break;
            case 58:
                CommonSugerCane();
                break;
            case 59:
                CommonSugerCane();
                break;
            case 60:
                CommonSugerCane();
                break;
            case 61:
                CommonSugerCane();
                break;
            case 62:
                CommonSugerCane();
                break;

            case 63:
                gallery_grid_Images = utils.promo_63_basket.clone();
                break;
            case 64:
                gallery_grid_Images = utils.promo_64_basket.clone();
                break;
            case 65:
                gallery_grid_Images = utils.promo_65_basket.clone();
                break;
            case 66:
                gallery_grid_Images = utils.promo_66_basket.clone();
                break;
            case R.id.play:
                mViewFlipper.setAutoStart(true);
                mViewFlipper.setFlipInterval(context.getResources().getInteger(R.integer.maximum));
                mViewFlipper.startFlipping();
                break;
            case R.id.stop:
                mViewFlipper.stopFlipping();
                break;
        }

        // Asks the runtime for a collection before many image views are created. It is only a
        // hint, and the JVM may ignore it.
        Runtime.getRuntime().gc();
        // Must be assigned before the loop below, because setFlipperImage adds every view to this
        // flipper.
        mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        // A product with no slides for this SLIDE_TYPE shows the coming-soon slide.
        if (gallery_grid_Images == null) gallery_grid_Images = utils.promo_0_promo.clone();

        // Add all the images to the ViewFlipper
        for (int i = 0; i < gallery_grid_Images.length; i++) {
            // One ImageView is added per resource id, in array order, so slide order follows the
            // array.
            this.setFlipperImage(gallery_grid_Images[i]);
        }

        // Every event goes to the detector, and returning true consumes it. This keeps the down
        // event and the following moves arriving, which onFling needs to see a complete gesture.
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
        store = (Button) findViewById(R.id.store);
        previous_view = (ImageView) findViewById(R.id.previous_view);
        next_view = (ImageView) findViewById(R.id.next_view);
        play.setOnClickListener(this);
        stop.setOnClickListener(this);
        previous_view.setOnClickListener(this);
        next_view.setOnClickListener(this);
        // Starts auto-advance on open. It uses the same interval, in milliseconds from
        // R.integer.maximum, that the play button uses.
        mViewFlipper.setAutoStart(true);
        mViewFlipper.setFlipInterval(context.getResources().getInteger(R.integer.maximum));
        mViewFlipper.startFlipping();

        // Attached to each in-animation set by a swipe. All three callbacks are empty, so
        // animations run with no extra side effects.
        mAnimationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        };
        // The header is filled with the upper-cased product name and then hidden at once, as is
        // the store button.
        batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
        batch_header_detail.setText("" + PRODUCT_NAME.toUpperCase());
        batch_header_detail.setTypeface(typefacebold);
        batch_header_detail.setVisibility(View.GONE);
        store.setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Fixed title text. The product name is not shown in the toolbar.
        getSupportActionBar().setTitle("Godrej  Agri-Input Business");
        setUpNavView();
    }
    
    /**
     * Shared by products 13 and 14. It assigns only for PROMO and leaves the array unchanged for
     * any other slide type.
     */
    public void CommonApple() {

        if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
            gallery_grid_Images = utils.promo_13_promo.clone();
        }
    }

    /**
     * Shared by products 41, 43, 44, 45, 47 and 54. PROMO and BASKET both receive promo_42_promo,
     * and other slide types leave the array unchanged.
     */
    public void CommonCotton() {

        if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
            gallery_grid_Images = utils.promo_42_promo.clone();
        }

        if (SLIDE_TYPE.equalsIgnoreCase("BASKET")) {
            gallery_grid_Images = utils.promo_42_promo.clone();
        }
    }

    /**
     * Shared by products 57 through 62. PROMO maps to promo_60_promo and BASKET to
     * promo_60_basket.
     */
    public void CommonSugerCane() {

        if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
            gallery_grid_Images = utils.promo_60_promo.clone();
        }

        if (SLIDE_TYPE.equalsIgnoreCase("BASKET")) {
            gallery_grid_Images = utils.promo_60_basket.clone();
        }
    }

    /**
     * Shared by products 16, 22, 23, 24, 37 and 38. It assigns only for PROMO.
     */
    public void CommanWheat() {
        if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
            gallery_grid_Images = utils.promo_16_promo.clone();
        }
    }

    /**
     * Shared by products 33 and 34. It assigns only for PROMO.
     */
    public void CommanPotato() {
        if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
            gallery_grid_Images = utils.promo_34_promo.clone();
        }
    }

    /**
     * Used by product 25. PROMO and BASKET both map to promo_25_promo.
     */
    public void CommanPigeonPea() {
        if (SLIDE_TYPE.equalsIgnoreCase("PROMO")) {
            gallery_grid_Images = utils.promo_25_promo.clone();
        }
        if (SLIDE_TYPE.equalsIgnoreCase("BASKET")) {
            gallery_grid_Images = utils.promo_25_promo.clone();
        }
    }

    /**
     * Makes one slide. The resource is set as the view's background, so it is stretched to the
     * view's bounds. If decoding runs out of memory, the error is printed and that slide is
     * skipped, and later slides are still attempted.
     */
    private void setFlipperImage(int res) {
        try {
            Runtime.getRuntime().gc();
            ImageView imageview = new ImageView(context);
            imageview.setBackgroundResource(res);
            mViewFlipper.addView(imageview);
        } catch (OutOfMemoryError E) {
            E.printStackTrace();
        }
    }

    /**
     * Previous and next step one slide and wrap around at either end. They use whatever in and out
     * animations a swipe last set, or none before the first swipe. Play restarts auto-advance, and
     * stop halts it without changing the current slide.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                mViewFlipper.setAutoStart(true);
                mViewFlipper.setFlipInterval(context.getResources().getInteger(R.integer.maximum));
                mViewFlipper.startFlipping();
                break;
            case R.id.stop:
                mViewFlipper.stopFlipping();
                break;
            case R.id.previous_view:
                mViewFlipper.showPrevious();
                break;
            case R.id.next_view:
                mViewFlipper.showNext();
                break;
            default:
                break;
        }
    }
    // Gesture detection
    class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Animations are loaded fresh on each fling and stay set on the flipper. Later
                    // auto-flips and button presses therefore reuse the direction of the last
                    // swipe.
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    // controlling animation
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                    mViewFlipper.showNext();
                    return true;
                }
                // left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // The mirror of the branch above: a swipe from left to right slides in from
                    // the right side and goes back one slide.
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    // controlling animation
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);
                    mViewFlipper.showPrevious();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
