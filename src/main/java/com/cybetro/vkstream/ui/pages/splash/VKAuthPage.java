/*
 * Login page of the greeting pager. On view creation it seeds default streams, and its button
 * starts a login through VkAuthPresenter, which reports back through onLoggedIn. Success is passed
 * on to the hosting activity when it implements ISplashView. Failure re-enables the button and
 * shows a toast. Activity results are offered to the presenter first.
 */
package com.cybetro.vkstream.ui.pages.splash;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Rule;
import com.cybetro.vkstream.data.models.db.Stream;
import com.cybetro.vkstream.ui.MVP.presenter.VkAuthPresenter;
import com.cybetro.vkstream.ui.MVP.view.ISplashView;
import com.cybetro.vkstream.ui.MVP.view.IVkAuthView;
import com.cybetro.vkstream.utils.Utils;

public class VKAuthPage extends AbsGreetingPage implements IVkAuthView {
  @BindView(R.id.authButton) Button authButton;
  private ProgressDialog progressDialog;

  private VkAuthPresenter presenter;

  // Seeds default streams when the database has none yet; the first word of each set is the stream name
  private void createStreams() {
    // Because of the count check, seeding happens only while no Stream exists, so creating the
    // view again adds no duplicates.
    if (RealmHelper.get().where(Stream.class).count() == 0) {
      for (String[] words: new String[][]{
          new String []{"Юмор", "мемы", "приколы", "развлечение", "смешно"},
          new String []{"Технологии", "iphone", "андроид", "android", "apple", "google", "VR"},
          new String []{"Спорт", "спорт", "фитнес", "качалка", "качок", "гейнер"},
          new String []{"Красота", "бьюти", "красиво"},
      }) {
        Stream stream = new Stream();
        stream.name = words[0];
        // The first word is also added as a rule, with the same text for both Rule arguments.
        for (String item : words) stream.rules.add(new Rule(item, item));
        stream.save();
      }
    }
  }

  @SuppressWarnings("SameReturnValue")
  @Override
  public boolean isSingleInstance() {
    return true;
  }

  @Override
  protected int getResourceId() {
    return R.layout.page_vk_auth;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter is created in onCreate so it exists before any click or activity result
    // reaches it.
    presenter = new VkAuthPresenter(this);
  }

  @Override
  protected void onCreateView(View root) {
    createStreams();
  }

  @OnClick(R.id.authButton) public void onAuthClick(){
    // Disabling the button blocks a second login while one is running. onLoggedIn enables it again
    // only on failure.
    authButton.setEnabled(false);
    progressDialog = Utils.getProgressDialog(getActivity());
    progressDialog.setMessage(getString(R.string.loading));
    progressDialog.show();

    presenter.login(this);
  }

  @Override public void onLoggedIn(boolean success) {
    progressDialog.dismiss();
    if (success && getActivity() instanceof ISplashView) ((ISplashView) getActivity()).onLogin();
    else {
      authButton.setEnabled(true);
      Toast.makeText(getActivity(), R.string.login_error, Toast.LENGTH_LONG).show();
    }
  }

  @Override protected void onUpdate() {

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A false return means the presenter did not handle the result, so it goes to the default
    // handling.
    if (!presenter.onActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
  }
}
