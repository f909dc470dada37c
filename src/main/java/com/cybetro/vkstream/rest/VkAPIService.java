/*
 * Declares the call that asks the VK API for the streaming server details and builds its client
 * with auth interception and an HTTP cache. getServerUrl turns the host and key stored in Config
 * into the WebSocket address the stream connects to.
 */
package com.cybetro.vkstream.rest;

import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.rest.interceptors.Interceptors;
import com.cybetro.vkstream.rest.interceptors.VkAuthInterceptor;
import com.cybetro.vkstream.rest.responses.vk.BaseResponse;
import com.cybetro.vkstream.rest.responses.vk.StreamServerConnectResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VkAPIService {
    @GET("streaming.getServerUrl")
    Call<BaseResponse<StreamServerConnectResponse>> getServerUrl();


    class Factory {
        public static VkAPIService create() {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new VkAuthInterceptor())
                    .cache(Interceptors.provideCache());

            // The base URL ends with a slash, which Retrofit requires, so relative paths such as
            // streaming.getServerUrl resolve under method/.
            return (VkAPIService) new ApiFactory<>(VkAPIService.class).setEndpoint("https://api.vk.com/method/").create(builder);
        }

        public static String getServerUrl() {
            Config config = Config.instance();
            return "wss://" + config.realmGet$streamingUrl() + "/stream?key=" + config.realmGet$streamKey();
        }
    }
}
