/*
 * Robolectric tests of the ad layer against the stub server. The first test waits on a load for
 * main through a plain callback, shows the kept item in a container, clicks it, and checks the
 * logged load, display and click events. The second checks that a load in flight is not repeated
 * and that a 1002 error holds the next load back.
 */
package com.it.video;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tordelia.AdManager;
import com.tordelia.ad.FbNativeAdItem;
import com.tordelia.ad.FbNativeRequest;
import com.tordelia.cache.AdRequestCache;
import com.tordelia.constant.AdPosition;
import com.tordelia.queue.RequestQueueBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdLayerTest extends AppTestCase {

    @Test
    public void loadedAdGoesToWhoeverWaitsIsShownAndReportsLoadDisplayAndClick() {
        // Runs any main-looper work already queued before the test starts.
        passTime(0);
        int main = AdPosition.Codes.main();
        List<FbNativeAdItem> loaded = new ArrayList<>();
        // A Java method reference serves as the one-method Callback.
        AdManager.get().getCallbacks().put(main, loaded::add);
        AdManager.get().load(main);
        // The entry stays pending until the server answers.
        assertEquals(1, AdRequestCache.get().getPending().size());
        passTime(0);
        // Removed so this waiter doesn't take part in the show below.
        AdManager.get().getCallbacks().remove(main);
        assertEquals(1, loaded.size());
        assertTrue(AdRequestCache.get().getPending().isEmpty());

        FrameLayout container = new FrameLayout(App.instance);
        AdManager.get().show(main, container);
        // The expected headline names main's own placement, so the ad shown is the one loaded for
        // this position.
        assertEquals(asList("Sponsored fb_native_" + main, "Learn More"), texts(container));
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // The click went to the row's second child, the button nativeView adds.
        assertTrue(analytics().containsAll(asList(
                "event fb_total_load_count {Position=main}", "event main_fb_native_load",
                "event fb_total_display_count {Position=main}", "event main_fb_native_display",
                "event fb_total_click_count {Position=main}", "event main_fb_native_click")));
    }

    @Test
    public void aLoadInFlightIsNotRepeatedAndA1002ErrorHoldsLoadsBack() {
        passTime(0);
        int position = AdPosition.Codes.settingInt();
        AdManager.get().load(position);
        // The bean the first load put in flight.
        RequestQueueBean bean = AdRequestCache.get().getPending().iterator().next();
        try {
            // Skipped, because the entry is still pending.
            AdManager.get().load(position);
            // Calling the request directly bypasses AdManager's guard; the test expects this
            // second request to end in a 1002 error.
            new FbNativeRequest(position, bean).load();
            passTime(0);
            assertNotNull(AdRequestCache.get().getLastErrorTimes().get(bean.hashCode()));
            assertEquals(1, Collections.frequency(analytics(), "event setting_int_fb_native_error {ErrorCode=1002}"));

            // Inside the ten-minute wait after that error, load doesn't start, so pending stays
            // empty.
            AdManager.get().load(position);
            assertTrue(AdRequestCache.get().getPending().isEmpty());
        } finally {
            // Removes the error time so later tests at this position aren't held back.
            AdRequestCache.get().getLastErrorTimes().remove(bean.hashCode());
        }
    }
}
