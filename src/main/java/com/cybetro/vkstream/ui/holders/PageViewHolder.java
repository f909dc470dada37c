/*
 * Base for page holders that inflate a layout into a footer and bind it with ButterKnife in the
 * constructor. create then runs the subclass's onCreate hook.
 */
package com.cybetro.vkstream.ui.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cybetro.vkstream.ui.helpers.ActivityPagerCallback;

public abstract class PageViewHolder {

    protected Context context;
    protected ActivityPagerCallback activityPagerCallback;

    public PageViewHolder(LinearLayout footerLayout) {
        context = footerLayout.getContext();
        // Left null when the context is not an ActivityPagerCallback.
        if (context instanceof ActivityPagerCallback)
            activityPagerCallback = (ActivityPagerCallback) context;

        footerLayout.removeAllViews();
        // getResourceId is called from this constructor, before subclass fields are initialized,
        // so it must not depend on them.
        ButterKnife.bind(this, LayoutInflater.from(footerLayout.getContext()).inflate(getResourceId(), footerLayout, true));
    }

    protected abstract int getResourceId();

    protected abstract void onCreate();

    public final void create(){
        onCreate();
    }
}
