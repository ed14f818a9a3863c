// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served by Maven
// Central: the state of the client, here only its settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    private FirebaseRemoteConfigSettings mConfigSettings =
            new FirebaseRemoteConfigSettings.Builder().build();

    void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mConfigSettings = settings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return mConfigSettings;
    }
}
