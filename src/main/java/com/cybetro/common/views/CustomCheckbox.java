/*
 * An AppCompat checkbox whose XML-inflated constructors apply the customFont attribute's typeface
 * through CustomViewHandler. The constructor taking only a Context leaves the default typeface.
 */
package com.cybetro.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CustomCheckbox extends AppCompatCheckBox {

	public CustomCheckbox(Context ctx) {
		super(ctx);
	}

	public CustomCheckbox(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
        CustomViewHandler.initTypeFace(this, attrs);
	}

    public CustomCheckbox(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        CustomViewHandler.initTypeFace(this, attrs);
    }
}
