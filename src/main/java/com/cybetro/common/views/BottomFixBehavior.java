/*
 * Pushes a SwipeRefreshLayout sibling up by this behavior's child's height, by setting the
 * layout's bottom margin inside a CoordinatorLayout. onDependentViewChanged supplies the
 * dependency view and onMeasureChild supplies the height, and whichever arrives second lets
 * setRect write the margin.
 */
package com.cybetro.common.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class BottomFixBehavior<V extends View> extends CoordinatorLayout.Behavior {

    private View dependency;
    private int height=0;
    /**
     * Set once the margin is written, so later height or layout changes are ignored.
     */
    private boolean configured=false;

    public BottomFixBehavior() {
    }

    public BottomFixBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
     }

    // Applies the measured child height as the dependency's bottom margin, once
    private void setRect(){
        if (configured || dependency==null||height==0) return;
        configured=true;
        ((CoordinatorLayout.LayoutParams)dependency.getLayoutParams()).bottomMargin=height;

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof SwipeRefreshLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (this.dependency ==null) this.dependency = dependency;
        setRect();
        return true;
    }




    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // getHeight comes from an earlier layout pass, so it stays 0 until the child has been laid
        // out once. Returning false leaves the measuring to the parent.
        if (height==0) height=child.getHeight();
        setRect();
        return false;
    }
}
