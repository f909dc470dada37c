/*
 * Builds the greeting page for a SplashItem, choosing the subclass from the item's type. The item
 * is passed through the fragment arguments, and each page reads it back into greeting when it is
 * created.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.os.Bundle;

import com.cybetro.vkstream.ui.pages.MainPage;

public abstract class AbsGreetingPage extends MainPage {
  protected SplashAdapter.SplashItem greeting;

  public static AbsGreetingPage instance(SplashAdapter.SplashItem greetingItem){
    Bundle arg = new Bundle();
    arg.putSerializable("ARG_ITEM", greetingItem);

    AbsGreetingPage page = null;
    switch (greetingItem.type){
      case 0:
        page = new IntroPage();
        break;
      case 2:
        page = new VKAuthPage();
        break;
      case 1:
        page = new SplashPage();
        break;
    }
    page.setArguments(arg);
    return page;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the item back under the same key used by instance.
    greeting = (SplashAdapter.SplashItem) getArguments().getSerializable("ARG_ITEM");

  }
}
