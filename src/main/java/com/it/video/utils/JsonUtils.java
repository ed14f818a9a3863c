/*
 * Two unrelated helpers: handing a url to any app that handles ACTION_VIEW, and turning a Retrofit
 * response body into an object with Gson.
 */
package com.it.video.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class JsonUtils {
    /**
     * Opens the link in whatever app views it.
     */
    public static void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The response body parsed by Gson into clazz. The body is closed afterwards.
     */
    public static <T> T parseResponse(Response<ResponseBody> response, Class<T> clazz) {
        // try-with-resources closes the body even when parsing throws.
        try (ResponseBody body = response.body()) {
            // A new Gson for each call, so no parser state is shared between responses.
            return new Gson().fromJson(body.charStream(), clazz);
        }
    }
}
