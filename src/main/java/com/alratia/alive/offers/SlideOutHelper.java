/*
 * Builds a slide-out menu effect from a bitmap of another screen. captureScreen stores the
 * screenshot and the slide distance in static fields, and an activity then calls setupView
 * followed by open. setupView shows the screenshot in a cover ImageView over the slideout layout
 * and places the placeholder view. open and close slide the cover horizontally, and
 * SlideOutStartListener moves it for real once the opening slide ends. The static state is shared
 * by every helper, so captureScreen must run before setupView.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class SlideOutHelper {
	/**
	 * Shared between the capturing screen and the helper; each captureScreen replaces it and
	 * recycles the previous bitmap.
	 */
	private static Bitmap screenshot = null;

	/**
	 * -1 until captureScreen has run.
	 */
	private static int slideDistance = -1;

	private boolean reversed = false;
	
	private Animation openAnimation, closeAnimation;
	
	ImageView cover;
	Activity activity;
	
	public static void captureScreen(Activity act, int rootView, int slideDistance) {
		if (screenshot != null)
			screenshot.recycle();

        Rect rectangle = new Rect();
        Window window = act.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top of the visible display frame gives the status bar height, which is cropped off
        // below.
        int statusBarHeight = rectangle.top;
		ViewGroup v = (ViewGroup) act.findViewById(rootView).getRootView();
		// The cache is copied into b before it is disabled, since disabling it releases the cached
		// bitmap.
		v.setDrawingCacheEnabled(true);
		Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		
		// Crop the status bar off the captured screen
		if (statusBarHeight != 0) {
			// Example: a 1080x1920 capture with a 63-pixel status bar becomes 1080x1857, starting
			// at row 63.
			screenshot = Bitmap.createBitmap(b, 0, statusBarHeight, b.getWidth(), b.getHeight() - statusBarHeight);
			b.recycle();
		} else
			screenshot = b;
		SlideOutHelper.slideDistance = slideDistance;
	}
	
	public SlideOutHelper(Activity act) {
		this(act, false);
	}

	public SlideOutHelper(Activity act, boolean reversed) {
		activity = act;
		this.reversed = reversed;
	}
	
	public void setupView() {
		activity.setContentView(R.layout.slideout);

		cover = (ImageView) activity.findViewById(R.id.slidedout_cover);
		cover.setImageBitmap(screenshot);
		cover.setOnClickListener(new CoverClickListener(this));
		
		// The placeholder's x is 1.2 times the slide distance, e.g. 250 gives 300; it is used only
		// when reversed, and otherwise the placeholder sits at 0,0.
		int width = (int)(slideDistance * 1.2f);
		if (reversed) {
			AbsoluteLayout.LayoutParams placeHolderParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, width,  0);
			activity.findViewById(R.id.slideout_placeholder).setLayoutParams(placeHolderParams);
		} else {
			AbsoluteLayout.LayoutParams placeHolderParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 0,  0);
			activity.findViewById(R.id.slideout_placeholder).setLayoutParams(placeHolderParams);
		}
		
		buildAnimations();
	}
	
	public void open() {
		cover.startAnimation(openAnimation);
	}
	
	public void close() {
		cover.startAnimation(closeAnimation);
	}
	
	protected void buildAnimations() {
		WindowManager w = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay(); 
		@SuppressWarnings("deprecation")
		int width = d.getWidth();
		// Example: slideDistance 250 on a 1080-wide display gives offset -830, so opening moves
		// the cover 830 pixels right and leaves 250 pixels of it visible; reversed flips the sign
		// and the direction.
		int offset = (slideDistance - width) * (reversed?-1:1);
		openAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, - offset, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		closeAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, + offset, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		
		openAnimation.setDuration(400l);
		// Fill-after holds the cover at its end position until the start listener moves its layout
		// there.
		openAnimation.setFillAfter(true);
		openAnimation.setAnimationListener(new SlideOutStartListener(this, offset));
		
		closeAnimation.setDuration(400l);
		closeAnimation.setFillAfter(true);
		closeAnimation.setAnimationListener(new SlideOutEndListener(this));
		
	}
}
