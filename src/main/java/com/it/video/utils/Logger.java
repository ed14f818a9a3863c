/*
 * Debug logging that prefixes each message with the calling file and method; log writes nothing
 * while enabled is false, which is its starting value.
 */
package com.it.video.utils;

import android.util.Log;

public class Logger {

    public static boolean enabled = false;

    public static void log(String logMsg) {
        if (enabled)
            Log.d("Logger", buildMessage(logMsg));
    }

    protected static String buildMessage(String msg) {
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();

        // Index 2 skips buildMessage (0) and log (1) to reach the code that called log; calling
        // buildMessage directly would name one frame too far up.
        StackTraceElement caller = throwable.getStackTrace()[2];
        String clazz = caller.getFileName();
        String method = caller.getMethodName();

        StringBuilder builder = new StringBuilder();
        builder.append(clazz)
                .append(".")
                .append(method)
                .append("(): ")
                .append(msg);

        return builder.toString();
    }
}
