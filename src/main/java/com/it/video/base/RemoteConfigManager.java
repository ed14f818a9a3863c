/*
 * Holds one Firebase Remote Config handle and copies fetched ad settings into AdConfig. initConfig
 * must run first, because fetchConfig skips the fetch while the handle is unset. fetchConfig
 * throttles itself with a time stored in the default shared preferences. After a successful fetch
 * it activates the values, writes the ad ratios, the country switch and the country priority set,
 * and records the fetch time.
 */
package com.it.video.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.it.video.R;
import com.it.video.bean.CountryBean;
import com.tordelia.config.AdConfig;

import java.util.HashSet;
import java.util.List;

public class RemoteConfigManager {

    private FirebaseRemoteConfig firebaseConfig;

    private RemoteConfigManager() {
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily and only once.
     */
    private static class SingletonHolder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    }

    public static RemoteConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initConfig() {
        firebaseConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        firebaseConfig.setConfigSettings(firebaseRemoteConfigSettings);
        // The getters return these XML defaults until fetched values are activated.
        firebaseConfig.setDefaults(R.xml.strategy_config_defaults);
    }

    public void fetchConfig(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // This is 0 until a fetch has succeeded, and 0 always passes the check below.
        long lastFetchTime = sp.getLong("last_fetch_time", 0);
        // fetch at most once every 12 minutes
        if (System.currentTimeMillis() - lastFetchTime < 12 * 60 * 1000) {
            // For example, a successful fetch 5 minutes ago gives 300000 ms, which is below the
            // 720000 ms limit, so the method returns without fetching.
            return;
        }
        if (firebaseConfig != null) {
            // In seconds: one hour normally, and 0 when getInfo().getConfigSettings().isDeveloperModeEnabled() is true.
            long cacheExpirationInterval = 3600L;
            if (firebaseConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpirationInterval = 0;
            }
            firebaseConfig.fetch(cacheExpirationInterval)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Activating first makes the reads below see the fetched values
                                // instead of the earlier ones.
                                firebaseConfig.activateFetched();

                                long isFirst = firebaseConfig.getLong("int_fb_first");
                                AdConfig.instance.setIntFbFirst(isFirst);

                                long fbIntRatio = firebaseConfig.getLong("fb_int_ratio");
                                // The long is narrowed to int, so only values within int range
                                // pass through unchanged.
                                AdConfig.instance.setFbIntRatio((int) fbIntRatio);

                                long splashFbIntRatio = firebaseConfig.getLong("splash_fb_int_ratio");
                                AdConfig.instance.setSplashFbIntRatio((int) splashFbIntRatio);


                                boolean enableCountryControl = firebaseConfig.getBoolean("enable_country_control");
                                AdConfig.instance.setEnableCountryControl(enableCountryControl);

                                String countryFbIntPriority = firebaseConfig.getString("country_fb_int_priority");
                                // An empty string leaves the earlier country priority set
                                // untouched. Otherwise the JSON list of country objects becomes a
                                // set of their codes, with duplicates collapsed.
                                if (!TextUtils.isEmpty(countryFbIntPriority)) {
                                    Gson gson = new Gson();
                                    List<CountryBean> countryList = gson.fromJson(countryFbIntPriority,
                                            new TypeToken<List<CountryBean>>() {
                                            }.getType());
                                    if (countryList != null) {
                                        HashSet<String> countryCodes = new HashSet<>();
                                        for (CountryBean country : countryList) {
                                            countryCodes.add(country.getCode());
                                        }
                                        AdConfig.instance.setCountryFbIntPriority(countryCodes);
                                    }
                                }

                                Log.i("RemoteConfigManager", "isfirst: " + isFirst);
                                // The time is stored only after a successful fetch, so a failed
                                // fetch is retried on the next call.
                                sp.edit().putLong("last_fetch_time", System.currentTimeMillis()).apply();
                            }
                        }
                    });
        }
    }
}
