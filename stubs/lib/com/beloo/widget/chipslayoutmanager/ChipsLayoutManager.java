// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which no registry here serves: a small working replacement, not the library's code.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out left to right in rows, starting a new row when the next item does not fit the
 * width. Within a row each item is placed vertically by its gravity (the resolver's answer when
 * one is set, else the child gravity). Scrolls vertically when scrolling is enabled.
 * Every layout pass lays out all items, which is fine for the short lists it is used with.
 * The row strategy is ignored: rows are always packed from the left.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private final int childGravity;
    private final boolean scrollingEnabled;
    private final IChildGravityResolver gravityResolver;

    /** How far the content is scrolled down, in pixels (0 = top). */
    private int scrollOffset;
    /** Height of all rows together, without padding. */
    private int contentHeight;

    private ChipsLayoutManager(Builder builder) {
        childGravity = builder.childGravity;
        scrollingEnabled = builder.scrollingEnabled;
        gravityResolver = builder.gravityResolver;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int childGravity = Gravity.CENTER_VERTICAL;
        private boolean scrollingEnabled = true;
        private IChildGravityResolver gravityResolver;

        private Builder() {
        }

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(this);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }

        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();

        List<View> row = new ArrayList<>();
        List<Integer> rowX = new ArrayList<>();
        List<Integer> rowPositions = new ArrayList<>();
        int x = left;
        int y = top;
        int rowHeight = 0;

        for (int position = 0; position < count; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = widthWithMargins(child);
            int h = heightWithMargins(child);

            if (!row.isEmpty() && x + w > right) {
                layoutRow(row, rowX, rowPositions, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
                row.clear();
                rowX.clear();
                rowPositions.clear();
            }
            row.add(child);
            rowX.add(x);
            rowPositions.add(position);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(row, rowX, rowPositions, y, rowHeight);
        y += rowHeight;
        contentHeight = y - top;

        // Keep the previous scroll position where it is still valid, then shift the rows by it.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset()));
        if (scrollOffset != 0) {
            offsetChildrenVertical(-scrollOffset);
        }
    }

    private void layoutRow(List<View> row, List<Integer> rowX, List<Integer> rowPositions,
                           int rowTop, int rowHeight) {
        for (int i = 0; i < row.size(); i++) {
            View child = row.get(i);
            int w = widthWithMargins(child);
            int h = heightWithMargins(child);
            int gravity = gravityResolver != null
                    ? gravityResolver.getItemGravity(rowPositions.get(i))
                    : childGravity;
            int childTop;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    childTop = rowTop;
                    break;
                case Gravity.BOTTOM:
                    childTop = rowTop + rowHeight - h;
                    break;
                default: // CENTER_VERTICAL, FILL_VERTICAL or unset
                    childTop = rowTop + (rowHeight - h) / 2;
                    break;
            }
            int childLeft = rowX.get(i);
            layoutDecoratedWithMargins(child, childLeft, childTop, childLeft + w, childTop + h);
        }
    }

    private int widthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int heightWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    private int maxScrollOffset() {
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, contentHeight - visible);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!scrollingEnabled || getChildCount() == 0 || dy == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dy, maxScrollOffset()));
        int consumed = target - scrollOffset;
        if (consumed != 0) {
            offsetChildrenVertical(-consumed);
            scrollOffset = target;
        }
        return consumed;
    }
}
