/*
 * Splash page that shows one fact picked at random from a string array resource.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cybetro.vkstream.R;

import java.util.Random;

public class SplashPage extends AbsGreetingPage {
  @BindView(R.id.facts) TextView factsView;
  @BindView(R.id.progressContainer) View progressContainer;

  @SuppressWarnings("SameReturnValue")
  @Override
  public boolean isSingleInstance() {
    return false;
  }

  @Override
  protected int getResourceId() {
    return R.layout.page_splash;
  }

  @Override
  protected void onCreateView(View root) {
    String[] facts = getResources().getStringArray(R.array.facts);
    // With a single fact the index is 0 and Random is skipped. With five facts, nextInt(5) picks
    // an index from 0 to 4.
    String fact = facts[facts.length > 1 ? new Random().nextInt(facts.length) : 0];
    factsView.setText(fact);
  }

  @Override
  protected void onUpdate() {

  }
}
