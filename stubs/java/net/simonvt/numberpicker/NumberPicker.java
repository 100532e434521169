/*
 * Stand-in for the NumberPicker backport, which is not served by a package registry: the
 * platform's own NumberPicker does that work.
 */
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Needs API level 11, where the platform widget first appears; the backport also runs on older
 * levels.
 */
public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
