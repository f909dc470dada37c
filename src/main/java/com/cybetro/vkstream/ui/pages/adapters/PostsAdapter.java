/*
 * Keeps one page per event in arrival order. Adding an event builds its page and tells the pager
 * that the count changed.
 */
package com.cybetro.vkstream.ui.pages.adapters;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.cybetro.vkstream.data.models.StreamEvent;
import com.cybetro.vkstream.ui.pages.EventPage;

import java.util.ArrayList;
import java.util.List;

/**
 * One EventPage per received event. getItem returns the page the pager shows, not a new one.
 */
public class PostsAdapter extends FragmentPagerAdapter {
    /**
     * The index is the pager position. Pages are only appended, so existing positions never shift.
     */
    private final List<EventPage> pages = new ArrayList<>();

    public PostsAdapter(FragmentManager fm) {
        super(fm);
    }

    public void add(StreamEvent event) {
        pages.add(EventPage.instance(event.event));
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the stored fragment. A position at or past the end throws.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
