/*
 * Stand-in for VK's sign-in host (oauth.vk.com / the VK app), for Robolectric tests of this app. It is NOT
 * VK's code: it plays, inside the test, the part a user and VK's sign-in page play on a device, and hands
 * the VK SDK (com.vk:androidsdk 1.6.9, unchanged) a token issued by StandInServer.
 *
 * What the SDK does (read from its bytecode):
 *   VKSdk.login(fragment, scopes) starts com.vk.sdk.VKServiceActivity for result, request code 10485
 *   (VKServiceType.Authorization), extras arg1="Authorization", arg2=scopes (+ "offline"), arg4=custom-init.
 *   VKServiceActivity.onCreate would hand over to the VK app (action com.vkontakte.android.action.SDK_AUTH)
 *   only if package com.vkontakte.android is installed AND its signing certificate's SHA-1 is VK's
 *   (48761EEF50EE53AFC4CC9C5F10E6BDE7F8F5B82F), which no test can fake; so it always shows its own
 *   VKOpenAuthDialog: a Dialog with a WebView (R.layout.vk_open_auth_dialog, needs the SDK's resources in
 *   the app's resource table) that loads
 *     https://oauth.vk.com/authorize?client_id=<app id>&scope=<scopes>&redirect_uri=https://oauth.vk.com/blank.html
 *       &display=mobile&v=<api version>&response_type=token&revoke=1
 *   When the page redirects to https://oauth.vk.com/blank.html#access_token=..&expires_in=..&user_id=.., the
 *   dialog's WebViewClient (shouldOverrideUrlLoading / onPageStarted) builds Intent("com.vk.auth-token") with
 *   extra "extra-token-data" = the fragment (error/cancel in it: RESULT_CANCELED, else RESULT_OK), dismisses
 *   the dialog, and onDismiss calls VKServiceActivity.onActivityResultPublic(10485, code, intent) →
 *   VKSdk.processActivityResult: VKUtil.explodeQueryString → VKAccessToken.tokenFromParameters → the token
 *   is stored (VKAccessToken.replaceToken, shared preferences), stats.trackVisitor is sent (async, through
 *   the stand-in), then the service activity does setResult(RESULT_OK) (no data) and finish(). On an error
 *   it does setResult(RESULT_CANCELED, its intent + "vk_extra_error_id").
 *   The host then gets onActivityResult(10485, RESULT_OK, null); VKSdk.onActivityResult(10485, RESULT_OK, ..)
 *   calls callback.onResult(VKAccessToken.currentToken()) — the token stored above.
 *
 * The hand-back a Robolectric test follows (signIn does all of it after step 1):
 *   1. StandInServer.start(); launch the splash activity; click VKAuthPage's auth button (R.id.authButton):
 *      VkAuthPresenter.login → VKSdk.login(fragment, ..) → VKServiceActivity started for result.
 *   2. IntentForResult started = shadowOf(splash).getNextStartedActivityForResult()   (request code 10485)
 *   3. Robolectric.buildActivity(VKServiceActivity.class, started.intent).setup(); idle the main looper
 *   4. play the sign-in page: the WebView of the shown dialog (ShadowDialog) has loaded
 *      https://oauth.vk.com/authorize?...; call its WebViewClient's
 *      shouldOverrideUrlLoading(webView, "https://oauth.vk.com/blank.html#access_token=T&expires_in=0&user_id=U");
 *      idle the main looper (the dismiss listener runs from a posted message) → the service activity finishes
 *   5. shadowOf(splash).receiveResult(started.intent, shadowOf(svc).getResultCode(), shadowOf(svc).getResultIntent())
 *      → Activity.dispatchActivityResult routes it by the fragment's "who" to VKAuthPage.onActivityResult(10485,
 *      RESULT_OK, null) → VkAuthPresenter → VKSdk.onActivityResult → onResult(token) → AuthInteractor.saveUser
 *      → users.get through the SDK (async: idleUntil(..) until the account is saved / MainActivity is started).
 * (Were the VK app path ever taken, signIn answers the SDK_AUTH request with vkAppResultIntent instead.)
 * Shortcut with the same effect as step 4: svc.onActivityResultPublic(10485, RESULT_OK, resultIntent(T, U)).
 * The SDK keeps the token in a static (VKAccessToken.currentToken) that outlives a Robolectric test while
 * shared preferences are reset: call VKSdk.logout() in @After, or the next test starts signed in with a
 * token the next StandInServer does not know (error 5).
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
import android.webkit.WebViewClient;

import com.vk.sdk.VKServiceActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public final class StandInSignIn {

  /** VKServiceActivity.VKServiceType.Authorization.getOuterCode(): the request code of VKSdk.login. */
  public static final int AUTH_REQUEST_CODE = 10485;
  public static final String AUTHORIZE_URL = "https://oauth.vk.com/authorize";
  public static final String REDIRECT_URL = "https://oauth.vk.com/blank.html";
  /** Action of the request VKServiceActivity would send to the VK app (never taken in tests, see above). */
  public static final String VK_APP_AUTH_ACTION = "com.vkontakte.android.action.SDK_AUTH";

  private StandInSignIn() {}

  /** The token part of the redirect: "access_token=T&expires_in=0&user_id=U" (0 = never expires). */
  public static String tokenData(String token, int userId) {
    return "access_token=" + token + "&expires_in=0&user_id=" + userId;
  }

  /** Where the sign-in page redirects on success. */
  public static String redirectUrl(String token, int userId) {
    return REDIRECT_URL + "#" + tokenData(token, userId);
  }

  /** Where the sign-in page redirects when the user denies access. */
  public static String deniedRedirectUrl() {
    return REDIRECT_URL + "#error=access_denied&error_reason=user_denied"
        + "&error_description=User%20denied%20your%20request";
  }

  /**
   * The result Intent the SDK's sign-in dialog hands VKServiceActivity for that redirect
   * (onActivityResultPublic(AUTH_REQUEST_CODE, RESULT_OK, this)).
   */
  public static Intent resultIntent(String token, int userId) {
    return new Intent("com.vk.auth-token").putExtra("extra-token-data", tokenData(token, userId));
  }

  /**
   * The result Intent the VK app returns for its SDK_AUTH request: the token parameters as string extras
   * (VKSdk.processActivityResult turns all extras into the parameter map).
   */
  public static Intent vkAppResultIntent(String token, int userId) {
    return new Intent()
        .putExtra("access_token", token)
        .putExtra("user_id", String.valueOf(userId))
        .putExtra("expires_in", "0");
  }

  /**
   * Issues a token for userId on StandInServer.current() and signs in with it (see signIn(Activity,
   * String, int)). Returns the token.
   */
  public static String signIn(Activity host, int userId) {
    StandInServer server = StandInServer.current();
    if (server == null) throw new IllegalStateException("StandInServer.start() first");
    String token = server.issueToken(userId);
    signIn(host, token, userId);
    return token;
  }

  /**
   * Completes a sign-in the host already started with VKSdk.login (e.g. the auth button was clicked):
   * takes the started VKServiceActivity intent from the host, runs that activity, plays the sign-in page
   * with a successful redirect for token/userId, and delivers the service activity's result to the host
   * (so its fragment's onActivityResult → VKSdk.onActivityResult → onResult(token) runs). Must run on the
   * main (test) thread. The app's own follow-up (users.get etc.) is asynchronous: use idleUntil.
   */
  public static void signIn(Activity host, String token, int userId) {
    handBack(host, redirectUrl(token, userId), Activity.RESULT_OK, vkAppResultIntent(token, userId));
  }

  /** Like signIn, but the user denies access: the host gets RESULT_CANCELED and VKSdk calls onError. */
  public static void denySignIn(Activity host) {
    handBack(host, deniedRedirectUrl(), Activity.RESULT_CANCELED, null);
  }

  private static void handBack(Activity host, String redirect, int vkAppCode, Intent vkAppData) {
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

    ShadowActivity shadowSvc = shadowOf(svc);
    ShadowActivity.IntentForResult toVkApp = shadowSvc.getNextStartedActivityForResult();
    if (toVkApp != null && VK_APP_AUTH_ACTION.equals(toVkApp.intent.getAction())) {
      shadowSvc.receiveResult(toVkApp.intent, vkAppCode, vkAppData);
    } else {
      WebView web = signInWebView();
      if (web == null) throw new IllegalStateException("VKServiceActivity showed no sign-in dialog with a WebView");
      String loaded = shadowOf(web).getLastLoadedUrl();
      if (loaded == null || !loaded.startsWith(AUTHORIZE_URL + "?")) {
        throw new IllegalStateException("the sign-in WebView did not load " + AUTHORIZE_URL + ": " + loaded);
      }
      StandInServer server = StandInServer.current();
      if (server != null) server.recordSignInPage(loaded);
      WebViewClient client = shadowOf(web).getWebViewClient();
      if (!client.shouldOverrideUrlLoading(web, redirect)) {
        throw new IllegalStateException("the SDK's WebViewClient did not take the redirect " + redirect);
      }
    }
    idleMain();

    if (!svc.isFinishing()) throw new IllegalStateException("VKServiceActivity did not finish after the sign-in");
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
  public static void idleMain() {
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
