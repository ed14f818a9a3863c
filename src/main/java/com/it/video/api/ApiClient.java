package com.it.video.api;

import b.ad;

import com.it.video.bean.Parameters;

import d.d_2;
import d.s;

/**
 * getInstance returns one lazily created instance, but the public constructor still allows others.
 */
public class ApiClient {
    private s retrofit;
    private VideoService service;
    /**
     * Holds only the most recently started request; each post method replaces it.
     */
    private d.b_2<ad> call;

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

    /**
     * Built once per instance; all three requests go through this one service.
     */
    public ApiClient() {
        retrofit = new s.a_2()
                .a("http://www.video-api.example/")
                .a(d.a.a.a_2.a())
                .a();
        service = retrofit.a(VideoService.class);
    }

    public void postMould(Parameters p, d_2<ad> callback) {
        call = service.postMould(p);
        call.a(callback);
    }

    public void postRemission(Parameters p, d_2<ad> callback) {
        call = service.postRemission(p);
        call.a(callback);
    }

    public void postPerception(Parameters p, d_2<ad> callback) {
        call = service.postPerception(p);
        call.a(callback);
    }
}
