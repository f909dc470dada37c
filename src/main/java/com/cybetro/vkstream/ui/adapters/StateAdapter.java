/*
 * Base RecyclerView adapter that holds a list of items, an optional single-row empty state and a
 * slide-in animation for newly reached rows. Subclasses supply layouts, holders and onUpdate.
 * onUpdate loads data and calls onCompleteLoadingData, which sets the empty flag, notifies the
 * OnLoadListener and redraws. reset and update clear the empty flag and call onUpdate again, while
 * addItem and remove change the list in place.
 */
package com.cybetro.vkstream.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cybetro.vkstream.OnLoadListener;
import com.cybetro.vkstream.ui.adapters.holders.BaseHolder;
import com.cybetro.vkstream.ui.adapters.holders.EmptyHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class StateAdapter<T, VH extends BaseHolder<T>> extends RecyclerView.Adapter<VH> implements AdapterEventsCallback {
    protected List<T> list = new ArrayList<>();
    protected Context context;
    /**
     * True only when a load finished with no items and the subclass has an empty view; while it is
     * set, the adapter shows one placeholder row.
     */
    private boolean empty;

    /**
     * Highest position animated so far; -1 means none, so position 0 animates first.
     */
    private int lastPosition = -1;
    protected OnLoadListener onLoadListener;

    public StateAdapter(Context context) {
        this.context = context;
    }

    protected abstract boolean hasEmptyView();

    protected int getEmptyViewResourceId() {
        return 0;
    }

    protected View getView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(getViewResourceId(viewType), parent, false);
    }

    protected abstract int getViewResourceId(int viewType);

    protected abstract boolean isAnimate();

    /**
     * Only rows beyond the furthest animated one slide in. With lastPosition 4, binding position 3
     * while scrolling back does nothing, while position 5 animates and becomes the new mark.
     */
    private void animateItem(int position, View view) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    public boolean isEmpty(){
        return empty;
    }

    @Override
    public int getItemViewType(int position) {
        return empty && hasEmptyView() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // The empty state counts as one row, so the count is 1 even though the list is empty.
        return empty ? 1 : list.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the empty row; its EmptyHolder is cast unchecked to VH.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(getEmptyViewResourceId(), parent, false);
            return (VH) getEmptyHolder(view);
        } else {
            View view = getView(parent, viewType);
            VH holder = onCreateViewHolder(view, viewType);
            holder.setAdapterCallbacks(this);
            // The holder is given this adapter as its callbacks and stored as the view's tag.
            view.setTag(holder);
            return holder;
        }
    }

    protected BaseHolder getEmptyHolder(View v){
        return new EmptyHolder(v);
    }

    protected abstract VH onCreateViewHolder(View v, int viewType);

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running slide-in so a recycled view does not carry it on.
        holder.clearAnimation();
    }

    /**
     * The item must be in the list; otherwise indexOf returns -1 and remove then throws.
     */
    public void remove(T item) {
        int pos = list.indexOf(item);
        list.remove(pos);
        notifyItemRemoved(pos);

        onRemoveItem(item);
    }

    private void onRemoveItem(T item) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // In the empty state the list holds no items, so the holder is updated without one and
        // getItem is skipped.
        if (empty) {
            holder.updateView();
            return;
        }

        T object = getItem(position);
        holder.updateView(object);
        onUpdateView(holder, position);

        if (isAnimate()) animateItem(position, holder.itemView);
    }

    protected void onUpdateView(VH holder, int position) {
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public void addItem(int position, T item) {
        // Leaving the empty state drops the placeholder row before the first real item goes in.
        if (empty) {
            empty = false;
            list.clear();
        }

        list.add(position, item);
        // The first item needs a full refresh. Going from the one placeholder row to one item
        // keeps the count at 1, which notifyItemInserted would report as 2.
        if (list.size() == 1) notifyDataSetChanged();
        else notifyItemInserted(position);

        onAddItem(item);
    }

    // Override
    protected void onAddItem(T item) {
    }

    /**
     * Returns the live list, not a copy; changes made through it bypass the notify calls.
     */
    public List<T> getItems() {
        return list;
    }

    protected abstract void onUpdate();

    public StateAdapter<T, VH> setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
        return this;
    }

    protected void onCompleteLoadingData() {
        // A subclass with no empty view never enters the empty state, even with zero items.
        empty = hasEmptyView() && list.size() == 0;

        // The listener is told before the views are refreshed.
        if (onLoadListener != null) onLoadListener.onLoad();

        notifyDataSetChanged();
    }

    /**
     * Clears the items, the animation mark and the empty state, shows the cleared list, runs the
     * onReset hook, then reloads through onUpdate.
     */
    public final void reset() {
        empty = false;
        lastPosition = -1;

        list.clear();
        notifyDataSetChanged();

        onReset();

        onUpdate();
    }

    protected void onReset() {
    }

    /**
     * Copies items into the current list, then reloads via onUpdate; a subclass whose onUpdate
     * replaces the list discards them.
     */
    public final void update(List<T> items) {
        list.clear();
        list.addAll(items);

        update();
    }

    public final void update() {
        empty = false;
        onUpdate();
    }
}
