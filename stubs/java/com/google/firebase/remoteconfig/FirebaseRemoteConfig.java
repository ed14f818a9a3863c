// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served by Maven
// Central and with no server here: a fetch answers with the defaults from the defaults XML.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    /** The strings Firebase reads as true. */
    private static final Pattern TRUE_REGEX =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig sInstance;

    private final FirebaseRemoteConfigInfo mInfo = new FirebaseRemoteConfigInfo();
    private final Map<String, String> mDefaults = new HashMap<>();
    private Map<String, String> mActive = new HashMap<>();
    private Map<String, String> mFetched;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mInfo.setConfigSettings(settings);
    }

    /** Reads a {@code <defaultsMap><entry><key/><value/></entry>…</defaultsMap>} resource. */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        mDefaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("bad defaults XML " + resourceId, e);
        } finally {
            parser.close();
        }
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return mInfo;
    }

    /** No server: the defaults become the fetched values, and the task has succeeded. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        mFetched = new HashMap<>(mDefaults);
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active; false when nothing was fetched since the last call. */
    public boolean activateFetched() {
        if (mFetched == null) {
            return false;
        }
        mActive = mFetched;
        mFetched = null;
        return true;
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // Firebase answers 0 for a value that is not a long.
            }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : "";
    }

    /** The active value, else the default, else null. */
    private String getValue(String key) {
        String value = mActive.get(key);
        return value != null ? value : mDefaults.get(key);
    }
}
