package com.it.video.api;

import okhttp3.ResponseBody;

import com.it.video.bean.Parameters;

import retrofit2.http.POST;

/**
 * All three endpoints take the same Parameters type and return the same response type.
 */
public interface VideoService {

    @POST("mould/it/video")
    retrofit2.Call<ResponseBody> postMould(@retrofit2.http.Body Parameters parameters);

    @POST("remission/it/video")
    retrofit2.Call<ResponseBody> postRemission(@retrofit2.http.Body Parameters parameters);

    @POST("it/video/perception")
    retrofit2.Call<ResponseBody> postPerception(@retrofit2.http.Body Parameters parameters);
}
