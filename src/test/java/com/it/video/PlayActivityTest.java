/*
 * Exercises the player screen. Before each test the shadow media player is set to report a
 * one-second clip and to record every data source it is asked about. The activity is then built
 * with a URL, a title and a view count. The tests compare the last recorded source with an
 * expected URL to see what actually played. They follow share, strip taps, the back button and the
 * storage-permission check in front of a download.
 */
package com.it.video;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.it.video.main.activity.PlayActivityijk;
import com.tordelia.AdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PlayActivityTest extends AppTestCase {
    private static final String URL = BASE + "media/clip1.mp4";
    /**
     * Sources in the order the media player was asked for them, so the last entry is the clip
     * playing now.
     */
    private final List<DataSource> played = new ArrayList<>();
    private ActivityController<PlayActivityijk> controller;
    private PlayActivityijk play;

    @Before
    public void openPlayer() {
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityijk.class)
                .putExtra("vidoeUrl", URL).putExtra("desc", "Summer Love Song").putExtra("nummber", "15200");
        controller = Robolectric.buildActivity(PlayActivityijk.class, intent).setup();
        play = controller.get();
        passTime(100);
    }

    private boolean playedLast(String url) {
        // A source built from the same context and URL, with no headers, must equal the recorded
        // one.
        return played.get(played.size() - 1).equals(DataSource.toDataSource(play, Uri.parse(url), null));
    }

    @Test
    public void playerPlaysShowsTheVideoAndItsStripSharesAndStops() {
        NiceVideoPlayer player = play.findViewById(R.id.video_view);
        assertTrue(player.isPlaying());
        assertTrue(playedLast(URL));
        assertEquals("Summer Love Song", texts(play.findViewById(R.id.tv_paly_desc)).get(0));
        // The count extra "15200" is shown as "15200Views".
        assertEquals("15200Views", texts(play.findViewById(R.id.tv_paly_nummber)).get(0));
        assertEquals(1, ((FrameLayout) play.findViewById(R.id.adbanner_container)).getChildCount());

        // Sharing opens the video URL itself with ACTION_VIEW.
        play.findViewById(R.id.fl_title_right).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals(URL, share.getDataString());

        RecyclerView strip = play.findViewById(R.id.review_horizontal);
        await(() -> strip.getAdapter().getItemCount() == 10);
        // Tapping strip row 1 switches playback to clip2.
        tapRow(strip, 1);
        passTime(0);
        assertTrue(playedLast(BASE + "media/clip2.mp4"));
        // The size is taken after the tap on row 0, so only the effect of the row 2 tap is
        // measured.
        tapRow(strip, 0);
        int plays = played.size();
        tapRow(strip, 2);
        passTime(0);
        // The row 2 tap starts the ad activity and plays nothing new, so the number of recorded
        // sources stays the same.
        assertEquals(AdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(plays, played.size());

        // Pausing and stopping the activity must stop playback.
        controller.pause().stop();
        assertFalse(player.isPlaying());
    }

    @Test
    public void backShowsAnAd() {
        // Back starts the ad and finishes the player.
        play.onBackPressed();
        passTime(0);
        assertEquals(AdActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void grantedDownloadSavesTheFileUnderAAAAndADenialToasts() throws Exception {
        // Without the grant, the click toasts both storage permissions in that order, followed by
        // "权限拒绝".
        play.findViewById(R.id.img_down).performClick();
        assertEquals("[" + WRITE_EXTERNAL_STORAGE + ", " + READ_EXTERNAL_STORAGE + "]权限拒绝", ShadowToast.getTextOfLatestToast());

        // After the grant the same click downloads to AAA under the URL's last path segment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        passTime(100);
        play.findViewById(R.id.img_down).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "AAA/clip1.mp4");
        // The expected bytes are those of the file on disk that the server serves.
        byte[] served = Files.readAllBytes(Paths.get("stubs/java/videoapi/media/clip1.mp4"));
        // The download is written asynchronously, so the test waits for the full length before
        // comparing bytes.
        await(() -> saved.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }
}
