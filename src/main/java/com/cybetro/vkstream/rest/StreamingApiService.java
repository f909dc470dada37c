/*
 * Declares the HTTP calls that read, add and remove stream rules, all on the rules path. It builds
 * a client for them against the streaming host stored in Config. The add and delete calls send a
 * JSON body built by the caller.
 */
package com.cybetro.vkstream.rest;

import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.rest.interceptors.StreamServerKeysInterceptor;
import com.cybetro.vkstream.rest.responses.vk.RulesResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface StreamingApiService {

    @GET("rules")
    Call<RulesResponse> getRules();

    @Headers({"Content-type: application/json"})
    @POST("rules")
    Call<ResponseBody> saveRule(@Body RequestBody body);

    @Headers({"Content-type: application/json"})
    @HTTP(method = "DELETE", path = "rules", hasBody = true)
    Call<ResponseBody> deleteRule(@Body RequestBody body);

    class Factory {
        public static StreamingApiService create() {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new StreamServerKeysInterceptor());

            // The host is read from Config when create runs; a client built earlier keeps its old
            // host, so create must be called again after the stored streaming URL changes.
            String endpoint = "https://" + Config.instance().realmGet$streamingUrl();

            return (StreamingApiService) new ApiFactory<>(StreamingApiService.class).setEndpoint(endpoint).create(builder);
        }
    }
}
