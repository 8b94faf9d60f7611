/*
 * Shows a landscape slideshow of the drawables in utils.promo_minus_1_promo inside a ViewFlipper,
 * which starts flipping on its own at the interval in R.integer.maximum. The play and stop buttons
 * restart or halt the automatic flipping. Horizontal flings on the flipper go through a
 * GestureDetector and step forward or back with slide animations. The third button is given a
 * label and then hidden.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class Factory extends BaseActivity implements View.OnClickListener {
	private Context context;
	Typeface typeface, typefacebold;
	private TextView batch_header_detail;
	Integer[] gallery_grid_Images;
	private Button play, stop, store;
	private String SLIDE_TYPE, PRODUCT_NAME, KEY;
	private int PRODUCT_ID;
	private ViewFlipper mViewFlipper;
	private android.view.animation.Animation.AnimationListener mAnimationListener;
	/**
	 * Minimum horizontal travel, in pixels, for a fling to change the image.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Minimum horizontal speed, in pixels per second, for a fling to count.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Fed every touch on the flipper by the listener set in onCreate.
	 */
	private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
	private Utils utils;
	private SharedPreferences sp;
	int i = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		utils = new Utils(context);
		typeface = utils.SetTypeFace(context);
		typefacebold = utils.SetTypeFaceBold(context);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		sp = PreferenceManager.getDefaultSharedPreferences(context);
		setContentView(R.layout.promo);
		Runtime.getRuntime().gc();
		mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
		// Adds one ImageView per drawable in array order, which is the order that flips and swipes
		// follow.
		for (int i = 0; i < utils.promo_minus_1_promo.length; i++) {
			setFlipperImage(utils.promo_minus_1_promo[i]);
		}

		mViewFlipper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the detector alone decides what a
				// gesture does.
				detector.onTouchEvent(event);
				return true;
			}
		});
		play = (Button) findViewById(R.id.play);
		stop = (Button) findViewById(R.id.stop);
		store = (Button) findViewById(R.id.store);
		play.setOnClickListener(this);
		stop.setOnClickListener(this);
		store.setOnClickListener(this);
		store.setText("UNIT");
		store.setVisibility(View.GONE);
		mViewFlipper.setAutoStart(true);
		// Same interval and start call as the play button uses.
		mViewFlipper.setFlipInterval(context.getResources().getInteger(
				R.integer.maximum));
		mViewFlipper.startFlipping();
		// Empty callbacks, attached to the in-animation on each swipe.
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

		batch_header_detail = (TextView) findViewById(R.id.batch_header_detail);
		batch_header_detail.setTypeface(typefacebold);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Factory at Lote");

		setUpNavView();
	}

	/**
	 * Asks for garbage collection before each image and catches OutOfMemoryError, so an image that
	 * cannot be loaded is skipped and the rest are still added.
	 */
	private void setFlipperImage(int res) {
		try {
			Runtime.getRuntime().gc();
			ImageView image = new ImageView(context);
			image.setBackgroundResource(res);
			mViewFlipper.addView(image);
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.play:
			// start the Flipping of Views
			mViewFlipper.setAutoStart(true);
			// Restarting with the same interval resumes cycling from the image currently shown.
			mViewFlipper.setFlipInterval(context.getResources().getInteger(
					R.integer.maximum));
			mViewFlipper.startFlipping();
			break;
		case R.id.stop:
			// Stop the Flipping of Views
			mViewFlipper.stopFlipping();
			break;

		}

	}

	class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Vertical velocity is ignored. For example, a finger moving from x 400 to x 250 at
			// 600 px/s travels 150, which is over 120, so the next image is shown with the left_in
			// and left_out animations.
			try {
				// Right to left Swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(
							context, R.anim.left_in));
					mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
							context, R.anim.left_out));
					mViewFlipper.getInAnimation().setAnimationListener(
							mAnimationListener);
					mViewFlipper.showNext();
					return true;
				}
				// Left to right Swipe
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// Mirror case: travel from left to right beyond 120 px at the same speed shows
					// the previous image with the right animations.
					mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(
							context, R.anim.right_in));
					mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
							context, R.anim.right_out));
					mViewFlipper.getInAnimation().setAnimationListener(
							mAnimationListener);
					mViewFlipper.showPrevious();
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A fling shorter than 120 px or slower than 200 px/s in either direction reaches here
			// and leaves the image unchanged.
			return false;
		}
	}
}
