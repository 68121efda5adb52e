/*
 * Shows one lesson of a study group, playing its video through an ijkplayer PlayerView and
 * offering an audio panel driven by an Android MediaPlayer, with a list for moving between lessons
 * of the same group. init reads the CourseModel passed as the "send_obj" extra, loads the group's
 * lessons and fills the video header. It then decides access: a price type of "0" sets canPlay at
 * once, and any other type asks the pay service, which on type 0 unlocks the lesson and on type 1
 * keeps a PayInfo and caps playback at timeMax seconds. Paying runs setToPay to get an order
 * number, then paySuccess or shbPaySuccess to lift the cap. Every lesson switch goes through
 * gotoCourse, which relaunches this activity with the new extra and finishes the current one, so
 * all state is rebuilt rather than reset in place.
 */
package com.torsaria.explore.activity.course;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dou361.ijkplayer.widget.PlayerView;
import com.torsaria.explore.R;
import com.torsaria.explore.adapter.course.CourseVideoAdapter;
import com.torsaria.explore.alipay.PayState;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.course.CourseModel;
import com.torsaria.explore.model.pay.PayInfo;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;
import com.torsaria.explore.view.dialog.PayTypeDialog;
import com.torsaria.explore.view.dialog.ShareDialog;
import com.torsaria.explore.view.dialog.VideoListDialog;
import com.torsaria.explore.view.divider.DividerItemDecoration;
import com.tkk.api.RxEventProcessor;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lesson screen whose layout comes from ActivityInfo; the bound views below are filled by
 * ButterKnife before init runs, and init relies on the "send_obj" extra being present.
 */
@ActivityInfo(layout = R.layout.activity_course_audio_and_video)
public class AudioAndVideoActivity extends BaseActivity {

    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.toPlay)
    ImageView toPlay;
    @BindView(R.id.video_title)
    TextView video_title;
    @BindView(R.id.video_teacher)
    TextView video_teacher;
    @BindView(R.id.video_label)
    TextView video_label;
    @BindView(R.id.video_try_tip)
    TextView video_try_tip;
    @BindView(R.id.ll_top)
    View top;
    @BindView(R.id.rl_video)
    View rl_video;
    @BindView(R.id.iv_to_pay)
    View ivToPay;

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.audio_cover)
    ImageView audio_cover;
    @BindView(R.id.audio_title)
    TextView audio_title;
    @BindView(R.id.audio_label)
    TextView audio_label;
    @BindView(R.id.audio_try_tip)
    TextView audio_try_tip;
    @BindView(R.id.iv_audio_play)
    ImageView iv_audio_play;
    @BindView(R.id.iv_audio_before)
    ImageView iv_audio_before;
    @BindView(R.id.iv_audio_next)
    ImageView iv_audio_next;
    @BindView(R.id.audio_seekBar)
    SeekBar audio_seekBar;
    @BindView(R.id.rb_video)
    RadioButton rbVideo;
    @BindView(R.id.rb_audio)
    RadioButton rbAudio;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.course_recycler)
    RecyclerView courseRecycler;

    /**
     * Built in initVideo before the pay check answers, so the isPay callback can apply the trial
     * cap to it; the lifecycle forwards below still null-check it.
     */
    private PlayerView player;
    /**
     * Created on the first showList call and reused after that.
     */
    private VideoListDialog listDialog;
    private CourseModel courseModel;
    /**
     * Stays null until getCourseList succeeds; toBefore and toNext return early while it is null.
     */
    private List<CourseModel> group;
    private CourseVideoAdapter videoAdapter;
    /**
     * Null until setAudioUrl runs and set back to null in onDestroy, which is why the timer task
     * checks it before each poll.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Polls the audio position every 10 ms once the audio is prepared; it is cancelled in
     * gotoCourse and onDestroy.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Becomes true only in the prepared listener; audioPlay refuses to start or pause before that.
     */
    private boolean audioPre;
    private final String progressPosition = "progress_position";
    /**
     * Set only when isPay answers type 1; while it is null, the play and pay buttons cannot open
     * the payment flow.
     */
    private PayInfo payInfo;
    /**
     * Written by setToPay and read by paySuccess to query the order's state.
     */
    private String orderNo;
    /**
     * Trial length in seconds; positions arrive in milliseconds and are divided by 1000 before the
     * comparison, so the trial ends at 300000 ms.
     */
    private int timeMax = 300;  //试看时长，单位为秒
    /**
     * Full access flag; while it is false, courseModel.isIstry() decides whether trial playback is
     * allowed.
     */
    private boolean canPlay;

    @Override
    protected void init() {
        // The matching unBind is in onDestroy.
        RxEventProcessor.get().bind(this);
        courseModel = (CourseModel) getIntent().getSerializableExtra("send_obj");
        userMark(14,courseModel.getCode());
        courseRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The lesson list loads asynchronously, and the adapter is only built once it arrives, so
        // the list stays empty until then.
        HttpHeper.get().courseService().getCourseList(courseModel.getStudyGroup().getCode())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<CourseModel>>() {
                    @Override
                    public void onCallBackSuccess(List<CourseModel> courseModels) {
                        group = courseModels;
                        initCourseList();
                    }
                });
        // Trial tips and the pay button start hidden and are shown only for a type 1 pay answer;
        // the audio radio button is hidden, so only the video panel can be chosen.
        video_try_tip.setVisibility(View.GONE);
        audio_try_tip.setVisibility(View.GONE);
        ivToPay.setVisibility(View.GONE);
        rbAudio.setVisibility(View.GONE);

        // Must run before the pay check, because the type 1 callback applies setChargeTie to the
        // player created here.
        initVideo();

        if (TextUtils.equals("0", courseModel.getStudyGroup().getPricetype())) {  //直接观看
            canPlay = true;
        } else { //该组为付费组时
            // Queries whether this study group is paid for, passing the group code and 3; the
            // result arrives on the callback below.
            HttpHeper.get().payService().isPay(courseModel.getStudyGroup().getCode(), 3)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<PayInfo>(true, this) {
                        @Override
                        public void onCallBackSuccess(PayInfo info) {
                            switch (info.getType()) {
                                // Purchased: gives both labels the same text and style as price
                                // type "3" in initVideo and initAudio.
                                case 0:  //可以观看，记录可以观看的标志
                                    canPlay = true;
                                    audio_label.setText("已购");
                                    audio_label.setTextColor(getResources().getColor(R.color.color999));
                                    audio_label.setBackgroundResource(R.drawable.shape_f7_corners_1dp);
                                    video_label.setText("已购");
                                    video_label.setTextColor(getResources().getColor(R.color.color999));
                                    video_label.setBackgroundResource(R.drawable.shape_f7_corners_1dp);
                                    break;
                                // Keeps the info so the play and pay buttons can start a purchase,
                                // and limits the player to timeMax seconds.
                                case 1 :   //不能观看，展示购买功能
                                    payInfo = info;
                                    video_try_tip.setVisibility(View.VISIBLE);
                                    audio_try_tip.setVisibility(View.VISIBLE);
                                    ivToPay.setVisibility(View.VISIBLE);
                                    if (player != null) {
                                        player.setChargeTie(true,timeMax);
                                        // When the trial time runs out, the player's surface and
                                        // waiting view are hidden, so the video stops being
                                        // visible at the cap.
                                        player.setOnTimeEndListener(() -> {
                                            player.getPlayerView().setVisibility(View.GONE);
                                            player.hideWaitView();
                                        });
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
        // Sends the course and group codes to setLookHis; the response is not handled, and the
        // subscription is tied to the lifecycle.
        HttpHeper.get().courseService().setLookHis(courseModel.getCode(),courseModel.getStudyGroup().getCode())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe();
    }

    private void initAudio(){
        // Dragging stays disabled until the prepared listener in setAudioUrl knows the duration
        // and enables it.
        audio_seekBar.setEnabled(false);

        GlideApp.with(this)
                .load(courseModel.getStudyGroup().getIndeximgurl())
                .transform(GlideCircleTransform.corners(DisplayUtil.dip2px(this, 4)))
                .into(audio_cover);
        audio_title.setText(courseModel.getTitle());
        if (courseModel.getStudyGroup().getPricetype() != null) {
            switch (courseModel.getStudyGroup().getPricetype()) {
                case "0":
                    audio_label.setText("免费");
                    audio_label.setTextColor(getResources().getColor(R.color.colorWhite));
                    audio_label.setBackgroundResource(R.drawable.gradient_red_1dp);
                    break;
                case "1":
                    audio_label.setText("试看");
                    audio_label.setTextColor(getResources().getColor(R.color.color333));
                    audio_label.setBackgroundResource(R.drawable.gradient_yellow_1dp);
                    break;
                case "3":
                    audio_label.setText("已购");
                    audio_label.setTextColor(getResources().getColor(R.color.color999));
                    audio_label.setBackgroundResource(R.drawable.shape_f7_corners_1dp);
                    break;
                default:
                    break;
            }
        }
        audio_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer task from moving the thumb while the user drags it.
                isChanging = true;
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //判断已选择的进度是否超过定义的试看时长,如果超过则控制播放的进度，让它保持在试看时长的位置
                if (!canPlay &&
                        courseModel.isIstry() && //开启了试看功能
                        audio_seekBar.getProgress()/1000 >= timeMax) {
                    // Clamps the media, thumb and elapsed label to the trial end and pauses, so a
                    // drag cannot skip past the trial.
                    mediaPlayer.seekTo(timeMax*1000);
                    audio_seekBar.setProgress(timeMax*1000);
                    start_time.setText(generateTime(timeMax*1000));
                    mediaPlayer.pause();
                    iv_audio_play.setImageResource(R.mipmap.ic_audio_start);
                    isChanging = false;
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(audio_seekBar.getProgress());
                    }
                    isChanging = false;
                }
            }
        });
    }

    /**
     * Fills the video header from the lesson and its group, then builds the player with layout
     * overrides for rotation.
     */
    private void initVideo() {
        GlideApp.with(this)
                .load(courseModel.getStudyGroup().getIndeximgurl())
                .into(coverImg);
        video_title.setText(courseModel.getTitle());
        video_teacher.setText(courseModel.getStudyGroup().getTeachername());
        if (courseModel.getStudyGroup().getPricetype() != null) {
            switch (courseModel.getStudyGroup().getPricetype()) {
                case "0":
                    video_label.setText("免费");
                    video_label.setTextColor(getResources().getColor(R.color.colorWhite));
                    video_label.setBackgroundResource(R.drawable.gradient_red_1dp);
                    break;
                case "1":
                    video_label.setText("试看");
                    video_label.setTextColor(getResources().getColor(R.color.color333));
                    video_label.setBackgroundResource(R.drawable.gradient_yellow_1dp);
                    break;
                case "3":
                    video_label.setText("已购");
                    video_label.setTextColor(getResources().getColor(R.color.color999));
                    video_label.setBackgroundResource(R.drawable.shape_f7_corners_1dp);
                    break;
                default:
                    break;
            }
        }
        // The width is read once here and later used as the video height in landscape.
        final int windowWidth = DisplayUtil.windowWidthAndHeight(this)[0];
        player = new PlayerView(this) {
            @Override
            public PlayerView onConfigurationChanged(Configuration newConfig) {
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    top.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = rl_video.getLayoutParams();
                    layoutParams.height = DisplayUtil.dip2px(AudioAndVideoActivity.this, 211);
                    rl_video.setLayoutParams(layoutParams);
                    // Returning false lets the page scroll normally in portrait.
                    scroll.setOnTouchListener((v, event) -> false);
                } else {
                    top.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = rl_video.getLayoutParams();
                    layoutParams.height = windowWidth;
                    rl_video.setLayoutParams(layoutParams);
                    // Returning true consumes every touch, so the page does not scroll under the
                    // landscape video.
                    scroll.setOnTouchListener((v, event) -> true);
                }
                return super.onConfigurationChanged(newConfig);
            }

            @Override
            public PlayerView toggleProcessDurationOrientation() {
                // Always applies orientation 1, so toggling never changes the duration layout.
                return setProcessDurationOrientation(1);
            }

            @Override
            public void hidePlayControl() {
                // Replaces the immediate call with operatorPanl posted two seconds later on a
                // Handler for the current thread.
                new Handler().postDelayed(() -> {
                    operatorPanl();
                }, 2000);
            }
        }.setScaleType(1)
                .hideHideTopBar(true)
                .hideCenterPlayer(true)
                .hideSteam(true)
                .hideMenu(true)
                .hideRotation(true)
                .forbidTouch(false)
                .setPlaySource(courseModel.getVideourl())//可以是本地的音视频文件，也可以是网络链接
                .setProcessDurationOrientation(1);
        toPlay.setOnClickListener(v -> {
            // Plays when access is full or trial is enabled; otherwise opens payment, but only
            // after isPay has stored payInfo, so earlier taps on a paid non-trial lesson do
            // nothing.
            if (canPlay || courseModel.isIstry()) {  //用户可以或者能观看时
                rl_cover.setVisibility(View.GONE);
                player.startPlay();
            } else   //不能观看时
                if (payInfo != null) {
                setToPay(payInfo);
            }
        });

    }

    private void initCourseList() {
        // The adapter receives the current lesson code together with the list; choosing an item
        // leads to gotoCourse and a relaunch.
        videoAdapter = new CourseVideoAdapter(group,courseModel.getCode());
        courseRecycler.setAdapter(videoAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this);
        decoration.setmDividerHeight(1);
        courseRecycler.addItemDecoration(decoration);
        videoAdapter.setSelectItem(model -> {
            gotoCourse(model);
        });

    }

    void proPosition(int currentPosition){
        // Called by the timer task with the position in ms; past the trial it seeks back to 300000
        // ms and pauses, otherwise it moves the seek bar and elapsed label.
        if (!canPlay &&
                courseModel.isIstry() && //开启了试看功能
                currentPosition/1000 >= timeMax) {
            mediaPlayer.seekTo(timeMax*1000);
            mediaPlayer.pause();
            iv_audio_play.setImageResource(R.mipmap.ic_audio_start);
        } else {
            audio_seekBar.setProgress(currentPosition);
            start_time.setText(generateTime(currentPosition));
        }
    }

    //设置音频播放源
    private void setAudioUrl(String source) {
        // Skips both an empty source and the literal text "null", leaving mediaPlayer null and
        // audioPre false.
        if (!TextUtils.isEmpty(source) && !TextUtils.equals("null", source)) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(source);
                // Returns at once; the seek bar, labels and timer are set up only in the prepared
                // listener.
                mediaPlayer.prepareAsync();   //异步准备音频
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {  //通过异步的方式装载媒体资源
                    audioPre = true;
                    start_time.setText("00:00");
                    int duration = mediaPlayer.getDuration();
                    end_time.setText(generateTime(duration));
                    audio_seekBar.setEnabled(true);
                    // The seek bar max is the duration in ms, so its progress and seekTo share one
                    // unit.
                    audio_seekBar.setMax(mediaPlayer.getDuration());
                    mTimer = new Timer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (mediaPlayer == null)
                                return;
                            //判断媒体资源进度是否在播放
                            if (mediaPlayer.isPlaying() && !isChanging) {
                                proPosition(mediaPlayer.getCurrentPosition());
                            }
                        }
                    };
                    // No start delay, then every 10 ms.
                    mTimer.schedule(mTimerTask, 0, 10);
                });
                mediaPlayer.setOnCompletionListener(mp -> iv_audio_play.setImageResource(R.mipmap.ic_audio_start));
                // Returning false means MediaPlayer also calls the completion listener, which
                // resets the play icon after the toast.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Toast.makeText(this,"音频出错，无法继续播放",Toast.LENGTH_SHORT).show();
                    return false;
                });  //音乐播放期间可能发生的错误
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @OnCheckedChanged({R.id.rb_audio,R.id.rb_video})
    void onCheckec(CompoundButton button,boolean isChecked){
        // Each toggle fires for both the button being unchecked and the one being checked;
        // reacting only to the checked one moves the flipper once.
        if (!isChecked) {
            return;
        } else {
            if (button.getId() == R.id.rb_audio) {
                // Entering audio moves the flipper forward and pauses the video; entering video
                // moves it back and pauses any playing audio.
                viewFlipper.showNext();
                if (player != null) {  //暂停播放其他视频
                    player.pausePlay();
                }
            } else {
                viewFlipper.showPrevious();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    iv_audio_play.setImageResource(R.mipmap.ic_audio_start);
                }
            }
        }
    }

    @OnClick({R.id.iv_audio_play,R.id.iv_audio_before,R.id.iv_audio_next,R.id.tv_video_before,R.id.tv_video_after})
    void audioControl(View view){
        // The previous and next controls of both panels share the same handlers.
        switch (view.getId()) {
            case R.id.iv_audio_before:
            case R.id.tv_video_before:
                toBefore();
                break;
            case R.id.iv_audio_next:
            case R.id.tv_video_after:
                toNext();
                break;
            case R.id.iv_audio_play:
                audioPlay();
                break;
        }
    }

    //支付
    @OnClick(R.id.iv_to_pay)
    void toPay() {
        // Tapping does nothing until isPay has answered type 1.
        if (payInfo != null) {
            setToPay(payInfo);
        }
    }

    //显示分享对话框
    @OnClick(R.id.icon_share)
    void share(){
        // The share link is the study-info base from LocallData followed by the lesson code, shown
        // with the group title, lesson title and lesson image.
        ShareDialog.create(this, LocallData.getInstance().getShareUrl().getStudyinfo()+courseModel.getCode(),
                courseModel.getStudyGroup().getTitle(), courseModel.getTitle(),
                courseModel.getIndeximgurl())
                .show(getSupportFragmentManager());
    }

    //展示选集的对话框
    void showList(){
        // The dialog captures group and the codes at first creation, so later calls show that same
        // data.
        if (listDialog == null) {
            listDialog = new VideoListDialog();
            listDialog.setDatas(group);
            listDialog.setCode(courseModel.getStudyGroup().getCode());
            listDialog.setCourse_code(courseModel.getCode());
            listDialog.setListener(model -> {
                if (model != null) gotoCourse(model);
            });
        }
        listDialog.show(getSupportFragmentManager());
    }

    /**
     * Set true when a drag starts and false when it ends, on both the clamped and the normal path.
     */
    boolean isChanging = false;//互斥变量，防止定时器与SeekBar拖动时进度冲突

    private void setToPay(PayInfo payInfo){
        // Asks the server for an order for the group; the returned string is kept as orderNo for
        // paySuccess and passed with the PayInfo to the pay-type dialog.
        HttpHeper.get().payService().payCourse(courseModel.getStudyGroup().getCode())
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<String>(true, this) {
                    @Override
                    public void onCallBackSuccess(String s) {
                        orderNo = s;
                        PayTypeDialog.create(AudioAndVideoActivity.this, payInfo,s)
                                .show(getSupportFragmentManager());
                    }
                });
    }

    void payError(){

    }

    /*
     * 充值成功，需要查询订单状态来记录用户是否可以播放
     * */
    void paySuccess() {
        // Checks the stored order's state rather than trusting the client-side result.
        HttpHeper.get().payService().queryOrderState(orderNo)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PayState>(true, this) {
                    @Override
                    public void onCallBackSuccess(PayState payState) {
                        // A null state shows nothing and changes nothing.
                        if (payState == null) return;
                        switch (payState.getStatus()) {
                            case 0 :
                                showToast("订单未支付");
                                break;
                            // Paid: hides the video trial tip and pay button, grants full access
                            // and lifts the player's trial cap with setChargeTie(false, 0).
                            case 1 :
                                showSuccessToast("支付成功");
                                video_try_tip.setVisibility(View.GONE);
                                ivToPay.setVisibility(View.GONE);
                                canPlay = true;
                                if (player != null) player.setChargeTie(false,0);
                                break;
                            case 2 :
                                showToast("支付失败");
                                break;
                            default:break;
                        }
                    }
                });
    }

    void shbPaySuccess(String orderNo){
        // Grants the same access as status 1 in paySuccess, without querying the order state.
        video_try_tip.setVisibility(View.GONE);
        ivToPay.setVisibility(View.GONE);
        canPlay = true;
        if (player != null) player.setChargeTie(false,0);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back, the activity stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // Passes rotation on to the player so its override can resize the video and lock or
            // unlock scrolling.
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // Audio is paused and its icon reset, so after returning the user has to press play again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            iv_audio_play.setImageResource(R.mipmap.ic_audio_start);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxEventProcessor.get().unBind(this);
        if (player != null) {
            player.onDestroy();
        }
        if (mTimer != null) {
            // Stopping the timer before release keeps the task from polling a released player.
            mTimer.cancel();
        }
        if (mediaPlayer != null) {  //释放播放器资源
            mediaPlayer.stop(); //停止音频播放
            mediaPlayer.release(); //释放与媒体播放器关联的资源
            // Clearing the field makes any later timer run return early.
            mediaPlayer = null;
        }
    }

    private void toBefore(){   //切换到上一课
        if (group == null) return;
        // The search keeps the last match; if the code is absent, position stays 0 and the top
        // toast is shown.
        int position = 0;
        for (int i = 0; i < group.size(); i++) {
            if (TextUtils.equals(courseModel.getCode(),group.get(i).getCode())) {
                position = i;
            }
        }
        if (position > 0) {
            gotoCourse(group.get(position-1));
        } else {
            Toast.makeText(this,"已经在最顶部了",Toast.LENGTH_SHORT).show();
        }
    }

    private void toNext(){   //切换到下一课
        if (group == null) return;
        // Example: with five lessons and the current one at index 4, 4 < 4 fails and the bottom
        // toast is shown; at index 2 it opens index 3.
        int position = 0;
        for (int i = 0; i < group.size(); i++) {
            if (TextUtils.equals(courseModel.getCode(),group.get(i).getCode())) {
                position = i;
            }
        }
        if (position < group.size()-1) {
            gotoCourse(group.get(position+1));
        } else {
            Toast.makeText(this,"已经在最底部了",Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoCourse(CourseModel model){  //切换到该课
        // The timer is stopped first so polling ends before this activity finishes.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Relaunches this activity with the chosen lesson, with no transition animation, and
        // finishes the current one.
        Intent intent = new Intent(this,AudioAndVideoActivity.class);
        intent.putExtra("send_obj",model);
        startActivity(intent);
        overridePendingTransition(0,0);
        finish();
    }

    private void audioPlay() { //音乐播放或暂停
        // Uses the same gate as the video play button; without access it goes to payment only once
        // payInfo is known.
        if (canPlay || courseModel.isIstry()) {
            if (audioPre) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    iv_audio_play.setImageResource(R.mipmap.ic_audio_start);
                } else {
                    mediaPlayer.start();
                    iv_audio_play.setImageResource(R.mipmap.ic_audio_pause);
                }
            } else {
                showToast("无法获取音频文件");
            }
        } else
            if (payInfo != null) {
                setToPay(payInfo);
            }
    }

    private String generateTime(long time) {
        // Example: 3725000 ms gives 3725 s, 5 seconds, 62 % 60 = 2 minutes and 1 hour, so
        // "01:02:05"; 65000 ms gives "01:05" because the hour part is dropped when it is zero.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ?
                String.format("%02d:%02d:%02d", hours, minutes, seconds) :
                String.format("%02d:%02d", minutes, seconds);
    }

}
