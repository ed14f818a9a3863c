/*
 * Joins the app's package name and its installed version name with an underscore.
 */
package com.it.video.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * The app's package name and version name, e.g. "com.it.video_1.0".
     */
    public static String getAppInfo(Context context) {
        try {
            String packageName = context.getPackageName();
            // A null versionName turns into the text null after the underscore through string
            // concatenation.
            return packageName + "_" + context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
