/*
 * Declares three POST endpoints relative to the base URL set in ApiClient, each sending a
 * Parameters body and returning the raw response body.
 */
package com.it.video.api;

import okhttp3.ResponseBody;

import com.it.video.bean.Parameters;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VideoService {

    @POST("mould/it/video")
    Call<ResponseBody> postMould(@Body Parameters parameters);

    @POST("remission/it/video")
    Call<ResponseBody> postRemission(@Body Parameters parameters);

    @POST("it/video/perception")
    Call<ResponseBody> postPerception(@Body Parameters parameters);
}
