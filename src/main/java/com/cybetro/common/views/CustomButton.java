/*
 * A Button that applies the customFont attribute's typeface when inflated from XML, while the
 * Context-only constructor keeps the default font.
 */
package com.cybetro.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

	public CustomButton(Context ctx) {
		super(ctx);
	}

	public CustomButton(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
        CustomViewHandler.initTypeFace(this, attrs);
	}
}
