/*
 * Covers the settings screen. The privacy row opens a web page, and the email row opens a chooser
 * around a mailto send. The back button finishes the screen and starts the exit ad. A second test
 * reads the recorded analytics calls to check that page start and end pair up over repeated resume
 * and pause, while destroy adds none.
 */
package com.it.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.it.video.main.activity.SettingActivity;
import com.tordelia.AdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class SettingActivityTest extends AppTestCase {

    @Test
    public void settingsOpenPrivacyAndMailChooserAndShowTheExitAd() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        passTime(100);
        // The banner container holds one ad view once setup has settled.
        assertEquals(1, ((FrameLayout) setting.findViewById(R.id.adbanner_container)).getChildCount());

        setting.findViewById(R.id.rl_setting_link).performClick();
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://sites.example/privacy-policy", privacy.getDataString());
        // Time is let pass between clicks so each started intent is handled before the next click.
        passTime(0);
        setting.findViewById(R.id.rl_setting_email).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());

        passTime(0);
        setting.findViewById(R.id.title_back).performClick();
        passTime(0);
        // Back both finishes the screen and starts the ad activity.
        assertTrue(setting.isFinishing());
        assertEquals(AdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void analyticsReceivePageStartEndResumePauseAndActivityEnter() {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        // setup alone records the enter event with empty parameters, the page start and the
        // resume.
        assertTrue(analytics().containsAll(Arrays.asList(
                "event enter_SettingActivity_count {}", "pageStart SettingActivity", "resume SettingActivity")));
        setting.pause();
        assertTrue(analytics().containsAll(Arrays.asList("pageEnd SettingActivity", "pause SettingActivity")));
        // Back to the screen and away: each start has its end, destroy adds none.
        setting.resume().pause().stop().destroy();
        // Two resumes and two pauses give two starts and two ends.
        assertEquals(2, Collections.frequency(analytics(), "pageStart SettingActivity"));
        assertEquals(2, Collections.frequency(analytics(), "pageEnd SettingActivity"));
    }
}
