/*
 * Runs login through the VK SDK and reports the outcome to the view as a single boolean. A
 * successful token goes to AuthInteractor with this presenter as the listener. An SDK error is
 * logged and reported as a failure.
 */
package com.cybetro.vkstream.ui.MVP.presenter;

import android.app.Fragment;
import android.content.Intent;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.ui.MVP.interactor.AuthInteractor;
import com.cybetro.vkstream.ui.MVP.view.AuthListener;
import com.cybetro.vkstream.ui.MVP.view.IVkAuthView;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

public class VkAuthPresenter implements AuthListener {
    private final IVkAuthView view;
    private final AuthInteractor interactor;

    public VkAuthPresenter(IVkAuthView view) {
        this.view = view;
        interactor = new AuthInteractor();
    }

    /**
     * Requests the groups, messages, wall and photos scopes.
     */
    public void login(Fragment fragment)        { VKSdk.login(fragment, "groups,messages,wall,photos"); }
    /**
     * Returns the SDK's answer to whether it handled this result, so the caller can handle it
     * itself when the answer is false.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override public void onResult(VKAccessToken res) {
                interactor.saveUser(res, VkAuthPresenter.this);
            }
            @Override public void onError(VKError err) {
                Diagnostics.e("onError w/error = " + err.errorMessage);
                onLoggedIn(false);
            }
        });
    }

    @Override
    public void onLoggedIn(boolean result) {
        view.onLoggedIn(result);
    }
}
