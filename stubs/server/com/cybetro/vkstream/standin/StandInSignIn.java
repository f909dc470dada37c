/*
 * Stand-in for VK's sign-in page (oauth.vk.com), for Robolectric tests of this app. It is NOT VK's code:
 * it plays, inside the test, the part a user and VK's sign-in page play on a device, and hands the VK SDK
 * (com.vk:androidsdk 1.6.9, unchanged) a token issued by StandInServer.
 *
 * The hand-back (read from the SDK's bytecode): VKSdk.login starts VKServiceActivity for result (request
 * code 10485). Without VK's own app installed, which no test can fake, that activity shows VKOpenAuthDialog,
 * whose WebView loads https://oauth.vk.com/authorize?... . signIn/denySignIn run that activity, feed the
 * dialog's WebViewClient the redirect https://oauth.vk.com/blank.html#access_token=T&expires_in=0&user_id=U
 * (or #error=access_denied...), and deliver the activity's result to the host. There the fragment's
 * onActivityResult → VKSdk.onActivityResult → onResult(token) (or onError) runs; the SDK has stored the
 * token and sent stats.trackVisitor. The app's follow-up (users.get etc.) is asynchronous: use idleUntil.
 * The SDK keeps the token in a static that outlives a test: call VKSdk.logout() in @After.
 */
package com.cybetro.vkstream.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vk.sdk.VKServiceActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public final class StandInSignIn {

  private static final String AUTHORIZE_URL = "https://oauth.vk.com/authorize";
  private static final String REDIRECT_URL = "https://oauth.vk.com/blank.html";

  private StandInSignIn() {}

  /**
   * Completes the sign-in the host started with VKSdk.login (e.g. the auth button was clicked) with a new
   * token for userId on the current StandInServer. Must run on the main (test) thread. Returns the token.
   */
  public static String signIn(Activity host, int userId) {
    StandInServer server = StandInServer.current();
    if (server == null) throw new IllegalStateException("StandInServer.start() first");
    String token = server.issueToken(userId);
    handBack(host, REDIRECT_URL + "#access_token=" + token + "&expires_in=0&user_id=" + userId);
    return token;
  }

  /** Like signIn, but the user denies access: the host gets RESULT_CANCELED and VKSdk calls onError. */
  public static void denySignIn(Activity host) {
    handBack(host, REDIRECT_URL + "#error=access_denied&error_reason=user_denied"
        + "&error_description=User%20denied%20your%20request");
  }

  private static void handBack(Activity host, String redirect) {
    ShadowActivity shadowHost = shadowOf(host);
    ShadowActivity.IntentForResult started = shadowHost.getNextStartedActivityForResult();
    if (started == null || started.intent.getComponent() == null
        || !VKServiceActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
      throw new IllegalStateException("the host started no VKServiceActivity for result (VKSdk.login not called?): "
          + (started == null ? "nothing" : started.intent));
    }
    idleMain();

    ActivityController<VKServiceActivity> controller =
        Robolectric.buildActivity(VKServiceActivity.class, started.intent).setup();
    VKServiceActivity svc = controller.get();
    idleMain();

    WebView web = signInWebView();
    if (web == null) throw new IllegalStateException("VKServiceActivity showed no sign-in dialog with a WebView");
    String loaded = shadowOf(web).getLastLoadedUrl();
    if (loaded == null || !loaded.startsWith(AUTHORIZE_URL + "?")) {
      throw new IllegalStateException("the sign-in WebView did not load " + AUTHORIZE_URL + ": " + loaded);
    }
    if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect)) {
      throw new IllegalStateException("the SDK's WebViewClient did not take the redirect " + redirect);
    }
    idleMain();

    if (!svc.isFinishing()) throw new IllegalStateException("VKServiceActivity did not finish after the sign-in");
    ShadowActivity shadowSvc = shadowOf(svc);
    int resultCode = shadowSvc.getResultCode();
    Intent resultData = shadowSvc.getResultIntent();
    controller.pause().stop().destroy();
    shadowHost.receiveResult(started.intent, resultCode, resultData);
    idleMain();
  }

  /** The WebView of the last shown dialog that has one (the SDK's VKOpenAuthDialog). */
  private static WebView signInWebView() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) {
      Dialog d = shown.get(i);
      if (d.getWindow() == null) continue;
      WebView w = findWebView(d.getWindow().getDecorView());
      if (w != null) return w;
    }
    return null;
  }

  private static WebView findWebView(View v) {
    if (v instanceof WebView) return (WebView) v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        WebView w = findWebView(g.getChildAt(i));
        if (w != null) return w;
      }
    }
    return null;
  }

  /** Runs what is due on the main looper (Robolectric's PAUSED looper mode). */
  private static void idleMain() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Idles the main looper until condition holds or timeoutMs passes (the SDK and OkHttp answer on their
   * own threads and post results to the main looper). Call on the main (test) thread.
   */
  public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
    long until = System.currentTimeMillis() + timeoutMs;
    while (true) {
      idleMain();
      if (condition.getAsBoolean()) return true;
      if (System.currentTimeMillis() > until) return false;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
  }
}
