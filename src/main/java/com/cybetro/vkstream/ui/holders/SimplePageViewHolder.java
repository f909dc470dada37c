package com.cybetro.vkstream.ui.holders;

import android.widget.LinearLayout;

/**
 * Holder that needs no extra setup in onCreate().
 */
public abstract class SimplePageViewHolder extends PageViewHolder {
    public SimplePageViewHolder(LinearLayout footerLayout) {
        super(footerLayout);
    }

    @Override
    protected void onCreate() {

    }
}
