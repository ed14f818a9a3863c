/*
 * Checks app start-up and the splash screen. On start the application is set up as the app and ad
 * context, the country is "US", and native ads for the splash and play-interstitial placements are
 * queued. Once time passes the remote values arrive and the queue empties. The splash shows a
 * banner, starts MainActivity only after about three seconds and starts an ad when it pauses.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.it.video.main.MainActivity;
import com.it.video.main.activity.SplashActivity;
import com.tordelia.AdActivity;
import com.tordelia.AppContext;
import com.tordelia.cache.AdRequestCache;
import com.tordelia.config.AdConfig;
import com.tordelia.constant.AdPosition;
import com.tordelia.queue.RequestQueueBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

public class StartAndSplashTest extends AppTestCase {

    @Test
    public void startSetsContextConfigAdsAndAnalytics() {
        // App.instance and the ad library's context are both the Robolectric application.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertSame(RuntimeEnvironment.getApplication(), AppContext.getContext());
        assertEquals("US", AdConfig.instance.getCountry());
        Set<String> loading = new HashSet<>();
        // Placement ids of the ad requests queued at start, gathered into a set because order is
        // not checked.
        for (RequestQueueBean bean : AdRequestCache.get().getPending()) loading.add(bean.getPlacementId());
        assertEquals(Set.of("fb_native_" + AdPosition.Codes.splash(), "fb_native_" + AdPosition.Codes.playInt()), loading);
        assertTrue(analytics().contains("start YOUR_APP_KEY GooglePlay"));

        // Zeroing the ratio first shows the 50 arrives through the work run at passTime(0).
        AdConfig.instance.setFbIntRatio(0);
        passTime(0);
        assertEquals(50, AdConfig.instance.getFbIntRatio());
        assertTrue(AdRequestCache.get().getPending().isEmpty());
    }

    @Test
    public void splashShowsBannerOpensMainAfterDelayAndShowsAdOnPause() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        passTime(100);
        assertEquals(1, ((FrameLayout) splash.get().findViewById(R.id.adbanner_container)).getChildCount());

        // At 2.6 s after setup nothing has started yet.
        passTime(2500);
        assertEquals(null, nextStarted());
        // By 3.1 s MainActivity has started and the splash is finishing.
        passTime(500);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Pausing the finishing splash still starts the ad.
        splash.pause();
        assertEquals(AdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
