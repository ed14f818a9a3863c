/*
 * Walks one user session through the whole app as a single test. The launcher activity comes from
 * the package manager. Each started intent is read from the shadows and built by hand, because
 * Robolectric records starts but does not launch them. The walk goes splash, main and its three
 * tabs, a category, the player with a download, and then settings. Each screen is printed and, on
 * x86, drawn to a PNG. The static server of AppTestCase serves all data and is stopped in finally.
 */
package com.it.video;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.it.video.AppTestCase.passTime;
import static com.it.video.AppTestCase.tapRow;
import static com.it.video.AppTestCase.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.video.main.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README: mvn test -Dtest=StartApp). Android's part is Robolectric's: this does
 * the host's part only (launch, lifecycle, passing time, the user's grant of the storage
 * permissions) against the stub video API server, prints what each screen shows and saves a PNG of
 * it under target/screens where Robolectric's native graphics load.
 */
@RunWith(StartApp.Host.class)
public class StartApp {
    /**
     * Evaluated once when the class loads; both the runner's property and screen() read it.
     */
    private static final boolean NATIVE_GRAPHICS = System.getProperty("os.arch").matches("amd64|x86_64");

    /**
     * The static block runs when the runner class loads, so the property is set before Robolectric
     * sets up its environment.
     */
    public static class Host extends RobolectricTestRunner {
        static {
            // Robolectric's native graphics libraries ship for x86 only; elsewhere screens are only printed.
            if (NATIVE_GRAPHICS) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        // The stub server and the video.api setting come with the tests' own host code.
        HttpServer server = AppTestCase.SERVER;
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Granted before the walk so the download click saves instead of toasting a denial.
            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);

            // The device plays whatever the player is given, for a minute.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));

            // The launcher intent comes from the manifest, so the first activity is not named in
            // code.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            // A short wait lets the splash banner load before the screen is taken.
            passTime(500);
            screen("splash", splash.get(), splash.get().getWindow().getDecorView());

            passTime(3000);
            // The intent the splash itself started is used to build main, keeping its extras.
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            splash.pause().stop();
            // Destroy follows only if the splash finished, as Android would do.
            if (splash.get().isFinishing()) splash.destroy();
            // An ad started on pause is read from the application's shadow; when present it is
            // shown, then left with back.
            Intent ad = shadowOf(app).getNextStartedActivity();
            if (ad != null) {
                follow(ad, "splash-pause-ad").onBackPressed();
            }

            ViewPager pager = main.findViewById(R.id.vp_content);
            ViewGroup tabs = main.findViewById(R.id.bar);
            String[] names = {"main-latest", "main-categories", "main-popular"};
            View[] pages = new View[names.length];
            for (int i = 0; i < names.length; i++) {
                tabs.getChildAt(i).performClick();
                passTime(1500);
                // The page view is that of the fragment the adapter returns for the tab just
                // clicked.
                pages[i] = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
                screen(names[i], main, pages[i]);
            }

            // Tile 2 of the categories grid opens its category.
            tapRow(pages[1].findViewById(R.id.review_categori), 2);
            Activity category = follow(shadowOf(app).getNextStartedActivity(), "category");
            tapRow(category.findViewById(R.id.review_latest), 0);
            Activity player = follow(shadowOf(app).getNextStartedActivity(), "player");
            System.out.println("   playing: " + ((NiceVideoPlayer) player.findViewById(R.id.video_view)).isPlaying());
            player.findViewById(R.id.img_down).performClick();
            // The player logs onFinish under OkDownload once the file is written.
            for (int i = 0; i < 200 && ShadowLog.getLogsForTag("OkDownload").stream()
                    .noneMatch(log -> log.msg.equals("onFinish")); i++) passTime(100);
            for (File saved : new File(Environment.getExternalStorageDirectory(), "AAA").listFiles()) {
                System.out.println("   downloaded: " + saved + " (" + saved.length() + " bytes)");
            }

            main.findViewById(R.id.title_setting).performClick();
            follow(shadowOf(app).getNextStartedActivity(), "settings");
        } finally {
            // Stops with no delay even when a step above threw.
            server.stop(0);
        }
    }

    /** The activity the intent names, brought up as Android would, and shown. */
    private static Activity follow(Intent intent, String name) throws Exception {
        // The class named by the intent is built and set up with that intent, so its extras reach
        // the activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // 1.5 s lets lists and banners load before the screen is taken.
        passTime(1500);
        screen(name, activity, activity.getWindow().getDecorView());
        return activity;
    }

    private static void screen(String name, Activity activity, View content) throws Exception {
        TextView title = activity.findViewById(R.id.tv_title_center);
        View tabs = activity.findViewById(R.id.bar);
        // The title is printed only when shown, and the tabs only on screens that have the bar.
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")"
                + (title != null && title.isShown() ? " title: " + title.getText() : "")
                + (tabs != null ? " tabs: " + texts(tabs) : ""));
        // Empty text views are left out of the listing.
        for (String text : texts(content)) if (!text.isEmpty()) System.out.println("   " + text);
        if (!NATIVE_GRAPHICS) return;
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; the whole window is drawn, not just
        // content.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

}
