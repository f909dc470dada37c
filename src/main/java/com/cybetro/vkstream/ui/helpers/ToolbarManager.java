/*
 * Process-wide hub for toolbar state. Pages pass Data records to update(), which keeps the latest
 * record for each tag and forwards it to every registered IToolbarCallback that is still alive.
 * Callbacks are held weakly in a static list, and two Data records count as equal when their tags
 * match.
 */
package com.cybetro.vkstream.ui.helpers;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ToolbarManager {

    private static ToolbarManager self;

    /**
     * Weak references, so registering does not keep a callback alive. Callers unregister through
     * remove(); a callback collected without it is skipped.
     */
    public static List<WeakReference<IToolbarCallback>> callbacks = new ArrayList<>();

    private List<Data> list = new ArrayList<>();

    private ToolbarManager() {

    }

    /**
     * Created on the first call and reused after that.
     */
    public static ToolbarManager instance() {
        if (self == null) self = new ToolbarManager();
        return self;
    }

    private void send(Data data) {
        // Callbacks whose referent has been collected are skipped but stay in the list.
        for (WeakReference<IToolbarCallback> reference : callbacks) {
            IToolbarCallback callback = reference.get();
            if (callback != null) callback.onUpdateToolbar(data);
        }
    }

    /**
     * Duplicates are detected by identity, so adding the same callback twice keeps one entry.
     */
    public void add(IToolbarCallback callback) {
        WeakReference<IToolbarCallback> ref = new WeakReference<>(callback);

        for (WeakReference<IToolbarCallback> reference : callbacks)
            if (reference.get() == callback) return;

        callbacks.add(ref);
    }

    public void remove(IToolbarCallback callback) {
        Utils.removeReference(callbacks, callback);
    }

    public void update(Data data) {
        // Removing and then appending replaces an older record with the same tag and moves the new
        // one to the end. For example, updates for tags a, b, a leave the list as b, a, holding
        // the second a.
        if (list.contains(data)) {
            list.remove(data);
        }

        list.add(data);
        send(data);
    }

    public static class Data {
        public String tag, title = null, subTitle = null, headerImageUrl;
        public int subtitleRightDrawable = 0;
        public boolean skip = false, showHome = false;

        public Data(String tag) {
            this.tag = tag;
        }

        public Data setTitle(int titleRes) {
            this.title = App.getApplication().getString(titleRes);
            return this;
        }

        /**
         * Unlike the other setters, this returns nothing, so it cannot be chained.
         */
        public void setSkip(boolean skip) {
            this.skip = skip;
        }

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        public Data setShowHome(boolean showHome) {
            this.showHome = showHome;
            return this;
        }

        public Data setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        /**
         * Only the tag counts. Two records with different titles but the same tag are equal, which
         * is what lets update replace an earlier record; two null tags are also equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Data data = (Data) o;

            return tag != null ? tag.equals(data.tag) : data.tag == null;
        }

        @Override
        public int hashCode() {
            // Hashes the tag alone so that it stays consistent with equals.
            return tag != null ? tag.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", subtitleRightDrawable=" + subtitleRightDrawable +
                    ", skip=" + skip +
                    ", showHome=" + showHome +
                    ", headerImageUrl='" + headerImageUrl + '\'' +
                    '}';
        }
    }
}
