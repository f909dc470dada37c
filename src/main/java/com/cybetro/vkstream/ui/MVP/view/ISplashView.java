/*
 * Splash screen view contract with two steps: a login is needed, or startup has completed.
 */
package com.cybetro.vkstream.ui.MVP.view;

public interface ISplashView {
    void onLogin();
    void onComplete();
}
