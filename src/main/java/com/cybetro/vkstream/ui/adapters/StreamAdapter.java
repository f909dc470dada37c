/*
 * Shows Stream items in StreamHolder rows, reloading them from Realm on every update and showing
 * an empty-state layout when none match.
 */
package com.cybetro.vkstream.ui.adapters;

import android.content.Context;
import android.view.View;

import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.view.IStreamActionsView;
import com.cybetro.vkstream.ui.adapters.holders.StreamHolder;

public class StreamAdapter extends StateAdapter<Stream, StreamHolder> {
    private final IStreamActionsView listener;

    public StreamAdapter(Context context, IStreamActionsView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected boolean hasEmptyView() {
        return true;
    }

    @Override
    protected int getEmptyViewResourceId() {
        return 2130968636;
    }

    @Override
    protected int getViewResourceId(int viewType) {
        return StreamHolder.getResourceId();
    }

    @Override
    protected boolean isAnimate() {
        return false;
    }

    @Override
    protected void onUpdate() {
        // Queries streams whose isReady is true, sorted by name, and copyFromRealm turns them into
        // unmanaged copies, so the list no longer follows the database. Because the list is
        // replaced here, items passed to update(List) are dropped.
        list = RealmHelper.get().copyFromRealm(RealmHelper.get().where(Stream.class).equalTo("isReady", true).findAllSorted("name"));
        onCompleteLoadingData();
    }

    @Override
    protected StreamHolder onCreateViewHolder(View v, int viewType) {
        // Every holder shares the listener passed to the constructor.
        return new StreamHolder(v, listener);
    }
}
