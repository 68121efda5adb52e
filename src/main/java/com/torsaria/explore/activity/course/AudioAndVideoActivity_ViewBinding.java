/*
 * Wires AudioAndVideoActivity's fields to views in its layout and attaches click and check
 * listeners that forward to the activity's methods. The constructor looks up each required view
 * and stores it on the activity. It also keeps every view that got a listener in one of the
 * view... fields, so unbind can later detach that listener. unbind nulls the activity's view
 * fields and then removes the listeners, and it may run only once per binding.
 */
package com.torsaria.explore.activity.course;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class AudioAndVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; unbind sets it to null, which also marks the bindings as
   * already cleared.
   */
  private AudioAndVideoActivity target;

  /**
   * Views like this one are kept only so unbind can remove the listener attached to them; the
   * activity's own field for the same view is nulled separately.
   */
  private View view7f0a039b;

  private View view7f0a03a2;

  private View view7f0a0267;

  private View view7f0a0232;

  private View view7f0a0234;

  private View view7f0a0233;

  private View view7f0a050e;

  private View view7f0a050d;

  private View view7f0a0261;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's content.
   */
  public AudioAndVideoActivity_ViewBinding(AudioAndVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioAndVideoActivity_ViewBinding(final AudioAndVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description when the id
    // is absent, so a layout missing any of these views fails at bind time instead of later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.rb_audio, "field 'rbAudio' and method 'onCheckec'");
    target.rbAudio = Utils.castView(view, R.id.rb_audio, "field 'rbAudio'", RadioButton.class);
    view7f0a039b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Forwards both checking and unchecking, so onCheckec is called with false as well as true
      // and must tell them apart by the second argument.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckec(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_video, "field 'rbVideo' and method 'onCheckec'");
    target.rbVideo = Utils.castView(view, R.id.rb_video, "field 'rbVideo'", RadioButton.class);
    view7f0a03a2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Same handler as the audio button; onCheckec tells the two apart by the CompoundButton
        // passed in.
        target.onCheckec(p0, p1);
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.top = Utils.findRequiredView(source, R.id.ll_top, "field 'top'");
    target.rl_video = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_pay, "field 'ivToPay' and method 'toPay'");
    // Stored as a plain View with no cast, so ivToPay may be any view type in the layout.
    target.ivToPay = view;
    view7f0a0267 = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the main thread has
    // finished the previous one, so rapid taps call toPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
    target.audio_cover = Utils.findRequiredViewAsType(source, R.id.audio_cover, "field 'audio_cover'", ImageView.class);
    target.audio_label = Utils.findRequiredViewAsType(source, R.id.audio_label, "field 'audio_label'", TextView.class);
    target.audio_title = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'audio_title'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.audio_seekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audio_seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_before, "field 'iv_audio_before' and method 'audioControl'");
    target.iv_audio_before = Utils.castView(view, R.id.iv_audio_before, "field 'iv_audio_before'", ImageView.class);
    view7f0a0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The previous, play and next buttons all call audioControl with the clicked view, and
        // that method has to branch on the view to know which action was asked for.
        target.audioControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'iv_audio_play' and method 'audioControl'");
    target.iv_audio_play = Utils.castView(view, R.id.iv_audio_play, "field 'iv_audio_play'", ImageView.class);
    view7f0a0234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_next, "field 'iv_audio_next' and method 'audioControl'");
    target.iv_audio_next = Utils.castView(view, R.id.iv_audio_next, "field 'iv_audio_next'", ImageView.class);
    view7f0a0233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioControl(p0);
      }
    });
    target.audio_try_tip = Utils.findRequiredViewAsType(source, R.id.audio_try_tip, "field 'audio_try_tip'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    target.toPlay = Utils.findRequiredViewAsType(source, R.id.toPlay, "field 'toPlay'", ImageView.class);
    target.video_label = Utils.findRequiredViewAsType(source, R.id.video_label, "field 'video_label'", TextView.class);
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.video_teacher = Utils.findRequiredViewAsType(source, R.id.video_teacher, "field 'video_teacher'", TextView.class);
    target.video_try_tip = Utils.findRequiredViewAsType(source, R.id.video_try_tip, "field 'video_try_tip'", TextView.class);
    // Only a listener is bound here; the activity has no field for this view, so it is held only
    // in view7f0a050e for unbind. It also routes to audioControl.
    view = Utils.findRequiredView(source, R.id.tv_video_before, "method 'audioControl'");
    view7f0a050e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_after, "method 'audioControl'");
    view7f0a050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioControl(p0);
      }
    });
    // The share button is likewise bound to a listener only.
    view = Utils.findRequiredView(source, R.id.icon_share, "method 'share'");
    view7f0a0261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    AudioAndVideoActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners capture target through the final constructor parameter, so nulling these
    // fields alone does not free it; removing the listeners below is what drops the views'
    // reference to the activity.
    target.rbAudio = null;
    target.rbVideo = null;
    target.viewFlipper = null;
    target.top = null;
    target.rl_video = null;
    target.scroll = null;
    target.courseRecycler = null;
    target.ivToPay = null;
    target.audio_cover = null;
    target.audio_label = null;
    target.audio_title = null;
    target.start_time = null;
    target.end_time = null;
    target.audio_seekBar = null;
    target.iv_audio_before = null;
    target.iv_audio_play = null;
    target.iv_audio_next = null;
    target.audio_try_tip = null;
    target.coverImg = null;
    target.rl_cover = null;
    target.toPlay = null;
    target.video_label = null;
    target.video_title = null;
    target.video_teacher = null;
    target.video_try_tip = null;

    ((CompoundButton) view7f0a039b).setOnCheckedChangeListener(null);
    // The view is stored as View, so it is cast back to CompoundButton to clear the check
    // listener.
    view7f0a039b = null;
    ((CompoundButton) view7f0a03a2).setOnCheckedChangeListener(null);
    view7f0a03a2 = null;
    view7f0a0267.setOnClickListener(null);
    view7f0a0267 = null;
    view7f0a0232.setOnClickListener(null);
    view7f0a0232 = null;
    view7f0a0234.setOnClickListener(null);
    view7f0a0234 = null;
    view7f0a0233.setOnClickListener(null);
    view7f0a0233 = null;
    view7f0a050e.setOnClickListener(null);
    view7f0a050e = null;
    view7f0a050d.setOnClickListener(null);
    view7f0a050d = null;
    view7f0a0261.setOnClickListener(null);
    view7f0a0261 = null;
  }
}
