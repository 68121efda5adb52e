/*
 * Timer task that, while the activity's isChanging flag is clear, posts the player's current
 * position in milliseconds on the event bus under "progress_position". It runs on the timer's
 * thread, not the main thread.
 */
package com.torsaria.explore.activity.course;

import android.media.MediaPlayer;

import com.tkk.api.RxEventProcessor;

import java.util.TimerTask;

class ProgressPositionTask extends TimerTask {
    final AudioAndVideoActivity activity;

    final MediaPlayer mediaPlayer;

    ProgressPositionTask(AudioAndVideoActivity activity, MediaPlayer mediaPlayer) {
        this.activity = activity;
        this.mediaPlayer = mediaPlayer;
    }
//            当前进度

    @Override
    public void run() {
        if (activity.isChanging) {
            return;
        }
        RxEventProcessor.get().post("progress_position", mediaPlayer.getCurrentPosition());
    }
}
