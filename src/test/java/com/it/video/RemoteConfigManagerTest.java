/*
 * Checks that a remote-config fetch only runs when the stored last_fetch_time is more than twelve
 * minutes old. When it runs, it copies the fetched ratios, the first-choice flag and the country
 * codes into AdConfig and stamps a new fetch time. Moving the stored time eleven and then thirteen
 * minutes back shows both sides of that limit.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.it.video.base.RemoteConfigManager;
import com.tordelia.config.AdConfig;

import org.junit.Test;

import java.util.Collections;
import java.util.Set;

public class RemoteConfigManagerTest extends AppTestCase {

    @Test
    public void fetchCopiesValuesAndCountryCodesAtMostEveryTwelveMinutes() {
        // Start-up also fills AdConfig once time passes, as StartAndSplashTest shows; draining
        // that work first keeps it from overwriting the zeros set below.
        passTime(0);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.instance);
        AdConfig config = AdConfig.instance;
        // Zeros and an empty set make any copied value visible.
        config.setFbIntRatio(0);
        config.setSplashFbIntRatio(0);
        config.setCountryFbIntPriority(Collections.emptySet());

        // Eleven minutes is inside the twelve-minute window, so the fetch is skipped and the ratio
        // stays 0.
        sp.edit().putLong("last_fetch_time", System.currentTimeMillis() - 11 * 60 * 1000).apply();
        RemoteConfigManager.getInstance().fetchConfig(App.instance);
        passTime(0);
        assertEquals(0, config.getFbIntRatio());

        // Thirteen minutes is past it, so the fetch runs and sets 50, 50, 1 and the three
        // countries.
        sp.edit().putLong("last_fetch_time", System.currentTimeMillis() - 13 * 60 * 1000).apply();
        RemoteConfigManager.getInstance().fetchConfig(App.instance);
        passTime(0);
        assertEquals(50, config.getFbIntRatio());
        assertEquals(50, config.getSplashFbIntRatio());
        assertEquals(1L, config.getIntFbFirst());
        assertEquals(Set.of("US", "IN", "GB"), config.getCountryFbIntPriority());
        // A fetch that runs resets last_fetch_time to now, within a second.
        assertTrue(System.currentTimeMillis() - sp.getLong("last_fetch_time", 0) < 1000);
    }
}
