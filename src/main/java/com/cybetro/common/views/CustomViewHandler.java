/*
 * Maps a view's customFont attribute to a font file in the app's assets and sets it as the
 * TextView's typeface. initTypeFace reads the styled attributes and recycles them, then passes the
 * integer to initTypeface, which picks the file name.
 */
package com.cybetro.common.views;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cybetro.vkstream.R;

public class CustomViewHandler {

    public static void initTypeFace(TextView textView, AttributeSet attrs){
        // When customFont is absent the value 0 selects Light.
        TypedArray a = textView.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomTextView, 0,0);

        try {
            initTypeface(textView, a.getInteger(R.styleable.CustomTextView_customFont, 0));
        } finally {
            a.recycle();
        }
    }

    private static void initTypeface(TextView textView, int type){
        String fontName = null;

        // Value 1 and any unlisted value fall to the default branch, so 1 gives
        // Roboto-Regular.ttf.
        switch (type){
            case 0:
                fontName = "Roboto-Light";
                break;
            case 2:
                fontName= "Roboto-Medium";
                break;
            case 3:
                fontName= "Roboto-Bold";
                break;
            case 4:
                fontName= "digital-7";
                break;
            default:
                fontName= "Roboto-Regular";
                break;
        }

        if (fontName!=null){
            // A new Typeface is loaded from assets on every call, which means once per inflated
            // view.
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(),fontName+".ttf");
            textView.setTypeface(typeface);
        }

    }
}
