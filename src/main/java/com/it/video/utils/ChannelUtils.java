/*
 * Reads the CHANNEL entry of the application's manifest meta-data.
 */
package com.it.video.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ChannelUtils {
    /**
     * The app's channel from the manifest's CHANNEL meta-data, or null when it can't be read.
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed because without it the returned ApplicationInfo has no
            // metaData filled in.
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
