/*
 * Shows one video, whose path arrives in the send_obj extra. init builds a PlayerView with its
 * controls hidden and touch disabled, and starts playback at once. The activity forwards resume,
 * pause, destroy, back and configuration changes to the player so playback follows the screen's
 * lifecycle.
 */
package com.torsaria.explore.activity.community;

import android.content.res.Configuration;

import com.dou361.ijkplayer.widget.PlayerView;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.util.bar.StatusBarUtil;

@ActivityInfo(layout = R.layout.activity_community_video_play)
public class VideoPlayActivity extends BaseActivity {

    private PlayerView player;
    private String videoPath;

    @Override
    protected void init() {
        // Called with false before the player is built, so the status bar styling is set up front.
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        videoPath = getIntent().getStringExtra("send_obj");
        player = new PlayerView(this) {
            @Override
            public PlayerView toggleProcessDurationOrientation() {
                return setProcessDurationOrientation(2);
            }
        }
                .setScaleType(2)
                .hideAllUI()
                .hideCenterPlayer(false)
                .forbidTouch(true)
                .setPlaySource(videoPath)
                .startPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each forward is guarded because player is assigned only in init.
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The player may consume the back press itself; only when it does not does the activity
        // handle it.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to the player after the activity has handled it.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }
}
