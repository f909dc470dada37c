/*
 * Feeds a pager with one greeting page per SplashItem in the list. Each request for a position
 * builds a new page from that item through AbsGreetingPage.instance.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashAdapter extends FragmentPagerAdapter {
  private ArrayList<SplashItem> items = new ArrayList<>();

  public SplashAdapter(FragmentManager fm, ArrayList<SplashItem> items) {
    super(fm);
    // The given list replaces the empty default, so the count and positions follow it directly.
    this.items = items;
  }

  @Override public Fragment getItem(int position) {
    return AbsGreetingPage.instance(getGreetingItem(position));
  }

  public SplashItem getGreetingItem(int position){
    return items.get(position);
  }

  @Override public int getCount() {
    return items.size();
  }

  public static class SplashItem implements Serializable {
    /**
     * IntroPage uses title, description and drawable as resource ids. Only type is set by the
     * constructor, and only color has a chaining setter.
     */
    public int type, drawable, color, textColor, title, description;
    public SplashItem(int type){
      this.type = type;
    }

    public SplashItem setColor(int color) {
      this.color = color;
      return this;
    }
  }
}
