/*
 * Base RecyclerView holder that binds its annotated views when constructed and routes updates to
 * subclasses: updateView(T) always goes to onUpdateView, while updateView() goes to the optional
 * onUpdateEmptyObjectView hook. The host Activity is reached through the item view's context.
 */
package com.cybetro.vkstream.ui.adapters.holders;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cybetro.vkstream.ui.adapters.AdapterEventsCallback;
import com.cybetro.vkstream.ui.helpers.ActivityPagerCallback;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected AdapterEventsCallback adapterCallback;
    protected Context context;

    public BaseHolder(View itemView) {
        super(itemView);
        // Binding runs here, before any subclass constructor body, so bound fields are already
        // usable inside subclass constructors.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void clearAnimation() {
        itemView.clearAnimation();
    }

    protected abstract void onUpdateView(T object);

    protected void onUpdateEmptyObjectView() {
    }

    public void updateView() {
        onUpdateEmptyObjectView();
    }

    public final void updateView(T object) {
        onUpdateView(object);
    }

    public <T, VH extends BaseHolder<T>> void setAdapterCallbacks(AdapterEventsCallback adapterCallback) {
        this.adapterCallback = adapterCallback;
    }


    @Nullable
    protected ActivityPagerCallback getActivityPagerCallback(){
        // Yields null when the context does not implement ActivityPagerCallback.
        return context instanceof ActivityPagerCallback ? (ActivityPagerCallback) context : null;
    }


}
