/*
 * A player controller whose only behaviour is a tap toggle between pause and resume.
 */
package com.it.video.view;

import android.content.Context;

import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Covers the player; a tap pauses the playback, or resumes it when paused.
 */
public class VideoController extends NiceVideoPlayerController {
    public VideoController(Context context) {
        super(context);
        setOnClickListener(v -> {
            // In any state other than playing or paused, the tap does nothing.
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else if (mNiceVideoPlayer.isPaused()) {
                // restart is what resumes a paused player here.
                mNiceVideoPlayer.restart();
            }
        });
    }
}
