/*
 * Stand-in for the SlidingMenu library, which is not served by a package registry. It keeps the
 * screen's content and the menu behind it in one view tree; toggle() shows or hides the menu over
 * the content, leaving the behind offset of the content uncovered. No shadow or fade is drawn, and
 * the menu opens by toggle() alone, whatever the mode and touch mode.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout above;
	private final FrameLayout behind;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		behind.setClickable(true);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setShadowWidthRes(int resId) {
	}

	/** The width of content that stays uncovered beside the open menu. */
	public void setBehindOffsetRes(int resId) {
		LayoutParams params = (LayoutParams) behind.getLayoutParams();
		// Only the right margin is set, which suits LEFT mode alone; the library offsets whichever
		// side the mode puts the menu on.
		params.rightMargin = getResources().getDimensionPixelSize(resId);
		behind.setLayoutParams(params);
	}

	public void setFadeDegree(float fadeDegree) {
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == View.VISIBLE;
	}

	public void toggle() {
		// Switches at once; the library slides the menu with an animation.
		behind.setVisibility(isMenuShowing() ? View.GONE : View.VISIBLE);
	}
}
