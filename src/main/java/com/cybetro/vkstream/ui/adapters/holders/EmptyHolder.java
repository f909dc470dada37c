/*
 * Placeholder holder typed on Void whose update hooks all do nothing, including updateView(),
 * which skips the base call.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.view.View;

public class EmptyHolder extends BaseHolder<Void> {
    public EmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onUpdateView(Void object) {

    }

    @Override
    protected void onUpdateEmptyObjectView() {

    }

    @Override
    public void updateView() {

    }
}
