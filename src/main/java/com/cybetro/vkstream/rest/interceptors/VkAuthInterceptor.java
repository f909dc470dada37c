/*
 * Rewrites each request's URL before it is sent. The token of the account held in Config is added
 * only when an account exists. The version parameter is added on every request.
 */
package com.cybetro.vkstream.rest.interceptors;

import com.cybetro.vkstream.data.models.db.Config;
import com.vk.sdk.VKSdk;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in account's access token and the API version to every API request.
 */
public class VkAuthInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Config config = Config.instance();

		HttpUrl.Builder urlBuilder = request.url().newBuilder();
		// Without an account, no token parameter is added at all.
		if (config.hasAccount())
			urlBuilder.addQueryParameter("access_token", config.account.realmGet$accessToken());
		urlBuilder.addQueryParameter("v", VKSdk.getApiVersion());

		return chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
	}
}
