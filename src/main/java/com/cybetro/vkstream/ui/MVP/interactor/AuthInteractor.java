/*
 * Turns a VK access token into a stored account. The public saveUser asks the VK SDK for the
 * current user with the photo_100 field, parses the first user from the reply and overwrites first
 * and last name from the raw JSON. It then passes token and user to the private saveUser, which
 * maps them through saveAccount into a saved Account, switches Config to it and tells the listener
 * it is logged in. The listener is called only from this completed path, and only with true.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import com.google.gson.Gson;
import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.data.models.db.Account;
import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.data.models.db.User;
import com.cybetro.vkstream.rest.responses.vk.UserResponse;
import com.cybetro.vkstream.ui.MVP.view.AuthListener;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get vk user id+name
 */
public class AuthInteractor {

	/**
	 * Copies the token's user id (parsed with Integer.valueOf, which throws on a non-numeric id),
	 * the access token, and the user's name and photoMedium into a new Account, and persists it
	 * before returning it.
	 */
	Function<AuthResult, Account> saveAccount = new Function<AuthResult, Account>() {
		@Override
		public Account apply(AuthResult authResult) {
			VKAccessToken token = authResult.vkAccessToken;

			Account account = new Account();
			account.realmSet$userId(Integer.valueOf(token.userId));
			account.realmSet$accessToken(token.accessToken);
			account.realmSet$screenName(authResult.user.getName());
			account.realmSet$avatarSmall(authResult.user.realmGet$photoMedium());
			account.save();
			return account;
		}
	};

	public void saveUser(final VKAccessToken vkAccessToken, final AuthListener listener) {

		VKParameters params = new VKParameters();
		params.put("fields", "photo_100");

		VKRequest request = VKApi.users().get(params);
		request.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				UserResponse userResponse = new Gson().fromJson(response.responseString, UserResponse.class);
				// An empty list throws IndexOutOfBoundsException here and a missing "response"
				// leaves list null; in both cases no later step runs.
				User user = userResponse.list.get(0);


				try {
					Diagnostics.i(response.responseString);
					// The names are read again with org.json from the same first element; a
					// JSONException keeps whatever values Gson set and the flow still continues.
					JSONObject jsonObject = new JSONObject(response.responseString).getJSONArray("response").getJSONObject(0);
					user.realmSet$firstName(jsonObject.getString("first_name"));
					user.realmSet$lastName(jsonObject.getString("last_name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				AuthResult result = new AuthResult(vkAccessToken, user);
				saveUser(result, listener);
			}
		});
	}

	private void saveUser(AuthResult authResult, final AuthListener listener) {
		// The observeOn before map means saveAccount runs on the main thread, and doOnNext runs
		// there too; nothing is emitted until subscribe is called.
		Observable.just(authResult)
			.observeOn(AndroidSchedulers.mainThread())
			.map(saveAccount)
			.observeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext(new Consumer<Account>() {
				@Override
				public void accept(Account account) {
					Config.instance().switchAccount(account);
					listener.onLoggedIn(true);
				}
			})
			.subscribe();
	}


	class AuthResult {
		private VKAccessToken vkAccessToken;
		private User user;


		public AuthResult(VKAccessToken vkAccessToken, User user) {
			this.vkAccessToken = vkAccessToken;
			this.user = user;
		}
	}
}
