/*
 * Builds an OkHttp response cache of 10 MB (10 × 1024 × 1024 = 10,485,760 bytes) in an
 * "http-cache" folder under the app cache directory, returning null if building it throws.
 */
package com.cybetro.vkstream.rest.interceptors;

import com.cybetro.vkstream.App;

import java.io.File;

import okhttp3.Cache;

public class Interceptors {

	public static Cache provideCache() {
		Cache cache = null;
		try {
			File cacheDir = App.getApplication().getCacheDir();
			cache = new Cache(new File(cacheDir, "http-cache"), 10 * 1024 * 1024); // 10 MB
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cache;
	}
}
