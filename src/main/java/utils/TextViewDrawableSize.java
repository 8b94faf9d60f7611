/*
 * Keeps a target width and height for compound drawables. Both setters and every
 * setCompoundDrawablesWithIntrinsicBounds call run resize, which sets new bounds on each drawable
 * present. Until both targets are positive, resize leaves the drawables alone.
 */
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose compound drawables are shrunk to fit a set width and height, keeping their
 * proportions, also those set later. Smaller drawables keep their own size.
 */
public class TextViewDrawableSize extends TextView {
	private int mDrawableWidth, mDrawableHeight;

	public TextViewDrawableSize(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCompoundDrawableWidth(int width) {
		mDrawableWidth = width;
		resize();
	}

	public void setCompoundDrawableHeight(int height) {
		mDrawableHeight = height;
		resize();
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		resize();
	}

	private void resize() {
		// With either target still zero or negative, the drawables keep their intrinsic bounds.
		if (mDrawableWidth <= 0 || mDrawableHeight <= 0) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		for (Drawable drawable : drawables) {
			if (drawable != null) {
				// Uses the smaller of the two ratios so the drawable fits both targets. A 200x100
				// drawable with a 50x50 target gets min(0.25, 0.5) = 0.25 and becomes 50x25.
				float scale = Math.min(1f, Math.min((float) mDrawableWidth / drawable.getIntrinsicWidth(), (float) mDrawableHeight / drawable.getIntrinsicHeight()));
				drawable.setBounds(0, 0, Math.round(drawable.getIntrinsicWidth() * scale), Math.round(drawable.getIntrinsicHeight() * scale));
			}
		}
		// setCompoundDrawables keeps the bounds just set, and it does not go back through the
		// overridden intrinsic-bounds method.
		setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}
}
