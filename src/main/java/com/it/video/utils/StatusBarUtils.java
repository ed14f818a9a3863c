/*
 * Looks up the platform's status_bar_height dimension by name at run time.
 */
package com.it.video.utils;

import android.content.Context;

public class StatusBarUtils {
    /**
     * The system's status bar height in px, or 0 when the system defines none.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which is why the test is > 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
