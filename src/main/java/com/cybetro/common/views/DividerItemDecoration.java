/*
 * Draws a divider drawable after each RecyclerView child: a horizontal bar below each child in
 * vertical mode, or a vertical bar to its right in horizontal mode. getItemOffsets reserves a gap
 * the size of the drawable's intrinsic height or width after every item, and onDraw paints the
 * drawable into that gap, so both must use the same dimension. The drawable is read once from the
 * context's theme in the constructor.
 */
package com.cybetro.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    // theme attribute holding the divider drawable
    private static final int[] ATTRS = new int[]{
            2130772341
    };
    private Drawable mDivider;
    private int mOrientation;
    private float leftOffset;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is pooled, so it is recycled right after the single drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Paints a strip spanning the parent's padded height just past each visible child's right
     * margin; e.g. a child ending at x=200 with rightMargin 8 and a 2px-wide drawable gets bounds
     * 208 to 210.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Divider spans the parent's width between its paddings, with both edges shifted by
        // leftOffset.
        final int left = (int) (parent.getPaddingLeft() + leftOffset);
        final int right = (int) (parent.getWidth() - parent.getPaddingRight() + leftOffset);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // E.g. a child with bottom 300 and bottomMargin 4, with a 1px-high drawable, gets a
            // divider from 304 to 305.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved after every item, including the last one.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        leftOffset = 0;
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // mOrientation is assigned.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
}
