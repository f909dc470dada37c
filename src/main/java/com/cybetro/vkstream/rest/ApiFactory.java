/*
 * Builds a Retrofit implementation of a given service interface on a set endpoint, converting JSON
 * with the Gson from GsonFactory.realm. setEndpoint must be called before create, because create
 * hands the endpoint to baseUrl.
 */
package com.cybetro.vkstream.rest;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory<T> {
    private final Class cls;
    private String endpoint;

    public ApiFactory(Class cls) {
        this.cls = cls;
    }

    public T create(final OkHttpClient.Builder builder) {
        Gson gson = GsonFactory.realm();

        OkHttpClient client = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        return ((T) retrofit.create(cls));
    }

    public ApiFactory<T> setEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }
}
