/*
 * A TextInputEditText that applies the customFont typeface when built from XML attributes, and
 * keeps the default font when built from code alone.
 */
package com.cybetro.common.views;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class CustomEditText extends TextInputEditText {

	public CustomEditText(Context ctx) {
		super(ctx);
	}

	public CustomEditText(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
        CustomViewHandler.initTypeFace(this, attrs);
	}

}
