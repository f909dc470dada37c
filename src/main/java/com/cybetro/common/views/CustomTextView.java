/*
 * A TextView that sets its typeface from the customFont attribute when inflated from XML, and the
 * Context-only constructor skips this.
 */
package com.cybetro.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

	public CustomTextView(Context ctx) {
		super(ctx);
	}

	public CustomTextView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
        CustomViewHandler.initTypeFace(this, attrs);
	}

}
