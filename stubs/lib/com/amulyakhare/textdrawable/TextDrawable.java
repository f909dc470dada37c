// Stand-in for TextDrawable (com.amulyakhare:textdrawable), which no registry here serves: a small working replacement, not the library's code.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A filled circle in a given colour with a short text (e.g. one letter) drawn centred in white.
 * Built with {@code TextDrawable.builder().beginConfig().toUpperCase().endConfig().buildRound(text, color)}.
 */
public class TextDrawable extends ShapeDrawable {
    private final String text;
    private final Paint textPaint;

    private TextDrawable(String text, int color) {
        super(new OvalShape());
        this.text = text == null ? "" : text;
        getPaint().setColor(color);
        getPaint().setAntiAlias(true);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No size of its own (ShapeDrawable's default of 0 would make an ImageView skip drawing it):
     * it takes the size of the view that shows it.
     */
    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int size = Math.min(r.width(), r.height());
        if (size <= 0 || text.length() == 0) {
            return;
        }
        textPaint.setTextSize(size / 2f);
        float x = r.exactCenterX();
        // Centre the text vertically around the baseline offset.
        float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }

    /** Builder and config in one: beginConfig()/endConfig() return the same object. */
    public static class Builder {
        private boolean toUpperCase;

        private Builder() {
        }

        public Builder beginConfig() {
            return this;
        }

        public Builder toUpperCase() {
            toUpperCase = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            String shown = text;
            if (toUpperCase && shown != null) {
                shown = shown.toUpperCase();
            }
            return new TextDrawable(shown, color);
        }
    }
}
