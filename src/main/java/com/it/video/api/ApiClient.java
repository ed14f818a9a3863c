/*
 * Lazily creates one shared Retrofit client and wraps the three VideoService endpoints. The base
 * URL comes from the video.api system property, or a built-in default when that property is unset.
 * Each post method builds a call from its Parameters and enqueues it, so the result arrives
 * asynchronously in the given callback.
 */
package com.it.video.api;

import okhttp3.ResponseBody;

import com.it.video.bean.Parameters;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private Retrofit retrofit;
    private VideoService service;
    /**
     * Holds only the most recently started call, because each post method overwrites it.
     */
    private Call<ResponseBody> call;

    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiClient() {
        // The Gson converter serializes each Parameters body as JSON.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("video.api", "http://www.video-api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(VideoService.class);
    }

    public void postMould(Parameters p, Callback<ResponseBody> callback) {
        call = service.postMould(p);
        call.enqueue(callback);
    }

    public void postRemission(Parameters p, Callback<ResponseBody> callback) {
        call = service.postRemission(p);
        call.enqueue(callback);
    }

    public void postPerception(Parameters p, Callback<ResponseBody> callback) {
        call = service.postPerception(p);
        call.enqueue(callback);
    }
}
