package com.it.video;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.it.video.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import videoapi.VideoApiServer;

/**
 * The start command (README: mvn test -Dtest=StartApp). Android's part is Robolectric's: this does
 * the host's part only (launch, lifecycle, passing time, the user's grant of the storage
 * permissions) against the stub video API server, prints what each screen shows and saves a PNG of
 * it under target/screens where Robolectric's native graphics load.
 */
@RunWith(StartApp.Host.class)
public class StartApp {
    private static final boolean NATIVE_GRAPHICS = System.getProperty("os.arch").matches("amd64|x86_64");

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
        // Android's VM name: Retrofit then answers on the main thread, as it does there.
        System.setProperty("java.vm.name", "Dalvik");
        HttpServer server = VideoApiServer.start(0);
        try {
            System.setProperty("video.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            passTime(500);
            screen("splash", splash.get(), splash.get().getWindow().getDecorView());

            passTime(3000);
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            splash.pause().stop();
            if (splash.get().isFinishing()) splash.destroy();
            Intent ad = shadowOf(app).getNextStartedActivity();
            if (ad != null) {
                Activity adScreen = Robolectric.buildActivity(Activity.class.getClassLoader()
                        .loadClass(ad.getComponent().getClassName()).asSubclass(Activity.class), ad).setup().get();
                screen("splash-pause-ad", adScreen, adScreen.getWindow().getDecorView());
                adScreen.onBackPressed();
            }

            ViewPager pager = main.findViewById(R.id.vp_content);
            ViewGroup tabs = main.findViewById(R.id.bar);
            String[] names = {"main-latest", "main-categories", "main-popular"};
            for (int i = 0; i < names.length; i++) {
                tabs.getChildAt(i).performClick();
                passTime(1500);
                View page = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
                screen(names[i], main, page);
            }
        } finally {
            server.stop(0);
        }
    }

    /** Lets the clock run: due tasks run, answers from the server arrive. */
    private static void passTime(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void screen(String name, Activity activity, View content) throws Exception {
        TextView title = activity.findViewById(R.id.tv_title_center);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")"
                + (title != null && title.isShown() ? " title: " + title.getText() : ""));
        List<String> texts = new ArrayList<>();
        collect(content, texts);
        for (String text : texts) System.out.println("   " + text);
        if (!NATIVE_GRAPHICS) return;
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
