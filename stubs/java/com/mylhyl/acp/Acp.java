// Stand-in for Acp (com.mylhyl.acp), not served by Maven Central: checks runtime permission grants
// and reports them; it shows no request dialog.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    private static Acp sInstance;

    private final Context mContext;

    private Acp(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    /** onGranted when every permission is granted, else onDenied with the denied ones. */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
