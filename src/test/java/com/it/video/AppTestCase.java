/*
 * Base class for Robolectric tests. Its static initializer starts the stub video API once for each
 * JVM on a free port and publishes its url in video.api before the app's client is built. It also
 * sets the VM name so Retrofit posts answers to the main looper. The helpers advance that looper
 * in steps while real time passes for the server threads, simulate gestures and taps, and read
 * analytics calls back from ShadowLog. drain runs after every test.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordelia.AdActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

/**
 * The app as Robolectric hosts it, against the stub video API server started in-process once a run
 * (ApiClient is built after the video.api property points at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so the server is running before any test creates the app.
     */
    static final HttpServer SERVER = serve();
    static final String BASE = "http://127.0.0.1:" + SERVER.getAddress().getPort() + "/";

    private static HttpServer serve() {
        try {
            // Android's VM name: Retrofit then answers on the main thread, as it does there.
            System.setProperty("java.vm.name", "Dalvik");
            // Port 0 lets the system pick a free port.
            HttpServer server = VideoApiServer.start(0);
            System.setProperty("video.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            return server;
        } catch (IOException e) {
            // Wrapped because a static initializer can't throw a checked exception.
            throw new UncheckedIOException(e);
        }
    }

    /** Lets ad loads still in flight answer, so no position stays pending into the next test. */
    @After
    public void drain() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main looper runs while the clock passes millis; the server's answers arrive meanwhile. */
    static void passTime(long millis) {
        // Steps of 100 ms: millis 250 idles for 100, 100 and 50; millis 0 makes one step that runs
        // only the tasks already due.
        for (long t = 0; t <= millis; t += 100) {
            try {
                // A short real sleep gives the server and network threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
        }
    }

    /** Passes time until the check holds, failing after 5 s. */
    static void await(BooleanSupplier check) {
        // Up to 50 steps of 100 ms, about 5 s of looper time.
        for (int i = 0; i < 50 && !check.getAsBoolean(); i++) {
            passTime(100);
        }
        assertTrue(check.getAsBoolean());
    }

    /** A finger pulling the view by dy px (down when positive), then lifted. */
    static void pull(View view, int dy) {
        long now = SystemClock.uptimeMillis();
        // The touches fall at x 10, halfway down the view.
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Moves first a quarter of the way and then the full distance, so the drag arrives in
        // steps.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** Taps row position of the list, scrolled into view. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Lets layout run, so the row's holder exists before it is looked up.
        passTime(0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Two refreshes then three load-mores of the list inside layout: the 2nd and the 3rd show an ad. */
    static void assertAdsOnEverySecondRefreshAndThirdLoadMore(View layout, RecyclerView list) {
        for (int i = 1; i <= 5; i++) {
            // 2100 ms outlasts the 2 s close delay of the previous refresh or load-more.
            passTime(2100);
            // A refresh is pulled with the list at the top, and a load-more with it at the bottom.
            list.scrollToPosition(i <= 2 ? 0 : list.getAdapter().getItemCount() - 1);
            passTime(0);
            // Positive pulls down for a refresh; negative pulls up for a load-more.
            pull(layout, i <= 2 ? 300 : -300);
            passTime(0);
            Intent ad = nextStarted();
            // i = 1 is refresh 1 and shows nothing; i = 2 is refresh 2 and shows an ad; i = 3 and
            // 4 are load-mores 1 and 2 and show nothing; i = 5 is load-more 3 and shows an ad.
            // This holds only if both counters start at zero.
            assertEquals(i == 2 || i == 5 ? AdActivity.class.getName() : null, ad == null ? null : ad.getComponent().getClassName());
        }
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started activity not yet read, or null when there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What reached MobclickAgent. */
    static List<String> analytics() {
        List<String> calls = new ArrayList<>();
        // The calls logged under the MobclickAgent tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The shown texts under view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Walks depth first, skipping children that aren't visible along with everything
                // under them.
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
