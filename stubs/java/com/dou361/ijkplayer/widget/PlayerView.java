/* Stand-in for ijkplayer's PlayerView (com.dou361.ijkplayer, not served here): the video renderer
 * is not rebuilt. It keeps the source and the play state; while "playing" it counts seconds on the
 * main thread, and with a trial limit (setChargeTie) it pauses at the limit and calls the time end
 * listener. Its control bar does not exist, so the calls that show or hide parts of it only chain. The
 * player box is the root's view with id "app_video_box" when the layout has one; a view with id
 * "app_video_fullscreen" there is the full screen button (toggleFullScreen). */
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PlayerView {

    public interface OnTimeEndListener {
        void onTimeEnd();
    }

    public interface OnShowThumbnailListener {
        void onShowThumbnail(ImageView ivThumbnail);
    }

    protected final Activity mActivity;
    private final View mPlayerBox;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPlaySource;
    private boolean mPlaying;
    private boolean mPausedInBackground;
    private int mPlayedSeconds;
    private boolean mChargeTie;
    private int mMaxPlaySeconds;
    private int mProcessDurationOrientation;
    private OnTimeEndListener mOnTimeEndListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPlayedSeconds++;
            if (mChargeTie && mPlayedSeconds >= mMaxPlaySeconds) {
                pausePlay();
                if (mOnTimeEndListener != null) {
                    mOnTimeEndListener.onTimeEnd();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public PlayerView(Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PlayerView(Activity activity, View rootView) {
        mActivity = activity;
        int boxId = activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName());
        View box = boxId == 0 ? null : rootView.findViewById(boxId);
        mPlayerBox = box != null ? box : new View(activity);
        int fullId = activity.getResources().getIdentifier("app_video_fullscreen", "id", activity.getPackageName());
        View full = fullId == 0 ? null : rootView.findViewById(fullId);
        if (full != null) {
            full.setOnClickListener(v -> toggleFullScreen());
        }
    }

    public PlayerView setPlaySource(String url) {
        mPlaySource = url;
        mPlayedSeconds = 0;
        return this;
    }

    public String getPlaySource() {
        return mPlaySource;
    }

    /** Starts (or resumes) when there is a source and the trial time is not used up. */
    public PlayerView startPlay() {
        boolean trialUsedUp = mChargeTie && mPlayedSeconds >= mMaxPlaySeconds;
        if (!mPlaying && !TextUtils.isEmpty(mPlaySource) && !trialUsedUp) {
            mPlaying = true;
            mHandler.postDelayed(mTick, 1000);
        }
        return this;
    }

    public PlayerView pausePlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
        return this;
    }

    public PlayerView stopPlay() {
        pausePlay();
        mPlayedSeconds = 0;
        return this;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** A trial: at most maxPlaytime seconds can be played while isCharge is set. */
    public PlayerView setChargeTie(boolean isCharge, int maxPlaytime) {
        mChargeTie = isCharge;
        mMaxPlaySeconds = maxPlaytime;
        return this;
    }

    public PlayerView setOnTimeEndListener(OnTimeEndListener listener) {
        mOnTimeEndListener = listener;
        return this;
    }

    public View getPlayerView() {
        return mPlayerBox;
    }

    /** Hands a thumbnail ImageView (placed in the player box when there is one) to the listener. */
    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        ImageView thumbnail = new ImageView(mActivity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (mPlayerBox instanceof ViewGroup) {
            ((ViewGroup) mPlayerBox).addView(thumbnail, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listener.onShowThumbnail(thumbnail);
        return this;
    }

    public PlayerView setProcessDurationOrientation(int portrait) {
        mProcessDurationOrientation = portrait;
        return this;
    }

    public PlayerView toggleProcessDurationOrientation() {
        return this;
    }

    public PlayerView toggleFullScreen() {
        return this;
    }

    public void hidePlayControl() {
    }

    public PlayerView operatorPanl() {
        return this;
    }

    public PlayerView setScaleType(int showType) {
        return this;
    }

    public PlayerView hideHideTopBar(boolean isHide) {
        return this;
    }

    public PlayerView hideCenterPlayer(boolean isHide) {
        return this;
    }

    public PlayerView hideSteam(boolean isHide) {
        return this;
    }

    public PlayerView hideMenu(boolean isHide) {
        return this;
    }

    public PlayerView hideRotation(boolean isHide) {
        return this;
    }

    public PlayerView forbidTouch(boolean forbidTouch) {
        return this;
    }

    public PlayerView hideTimeContent() {
        return this;
    }

    public PlayerView hideAllUI() {
        return this;
    }

    public PlayerView hideWaitView() {
        return this;
    }

    public PlayerView setCanControlVolum(boolean canControl) {
        return this;
    }

    /** Pauses while the screen is in the background and resumes when it comes back. */
    public PlayerView onPause() {
        mPausedInBackground = mPlaying;
        pausePlay();
        return this;
    }

    public PlayerView onResume() {
        if (mPausedInBackground) {
            mPausedInBackground = false;
            startPlay();
        }
        return this;
    }

    public PlayerView onDestroy() {
        stopPlay();
        return this;
    }

    /** There is no full screen to leave, so back is never used up here. */
    public boolean onBackPressed() {
        return false;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        return this;
    }
}
