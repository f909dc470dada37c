/*
 * OkHttp interceptor that adds the stored stream key from the Config singleton as a "key" query
 * parameter to every request it handles. It keeps the method and body, logs the method with the
 * original URL, then passes the rewritten request down the chain.
 */
package com.cybetro.vkstream.rest.interceptors;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.data.models.db.Config;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class StreamServerKeysInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request request = chain.request();
		Request.Builder requestBuilder = request.newBuilder();

		Config config = Config.instance();
		String key = config.realmGet$streamKey();

		HttpUrl.Builder urlBuilder = request.url().newBuilder();
		// addQueryParameter appends rather than replaces, so a URL that already carries "key" ends
		// up with two.
		urlBuilder.addQueryParameter("key", key);

		HttpUrl url = urlBuilder.build();
		// log the url without the stream key
		Diagnostics.i(request.method() + ", " + request.url().toString());

		Request requestWithKey = requestBuilder
			.url(url)
			.method(request.method(), request.body())
			.build();

		return chain.proceed(requestWithKey);
	}
}
