/*
 * Runs a swipeable intro: each fling on the activity moves a view flipper one page back or
 * forward. It then checks the radio button matching the shown page and reveals the go-to image
 * only on page index 3. Tapping that image ends the guide, opening the main screen for a logged-in
 * user or the login start screen otherwise.
 */
package com.torsaria.explore.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

@ActivityInfo(layout = R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements GestureDetector.OnGestureListener {


    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.goTo)
    ImageView tv_goto;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;

    /**
     * Set in init; onTouchEvent dereferences it, so it must be created before any touch arrives.
     */
    private GestureDetector gestureDetector = null;


    @Override
    protected void init() {
        gestureDetector = new GestureDetector(this);
    }

    @OnClick(R.id.goTo)
    void goToPage() {
        if (AppConfig.getInstance().isLogin()) {
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginStartActivity.class);
        }
        // Finishing after either start removes the guide from the back stack, so Back from the
        // next screen does not return here.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by child views reach here, and handing them to the detector is
        // what lets onFling page the flipper.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A drag more than 120 px to the right goes back; anything else, including short or vertical
     * flings, goes forward. Worked case on page 1: x from 300 to 500 (+200) shows page 0 and
     * checks rb1, while x from 500 to 300 (-200) shows page 2 and checks rb3. Every fling returns
     * true.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 手势left-->right
        if (e2.getX() - e1.getX() > 120) {
            // On the first page the fling is swallowed, because showPrevious would otherwise wrap
            // around to the last child.
            if (viewFlipper.getDisplayedChild() == 0) {
                return true;
            }
            Animation rInAnim = AnimationUtils.loadAnimation(this,
                    R.anim.vf_left_in);
            Animation rOutAnim = AnimationUtils.loadAnimation(this,
                    R.anim.vf_right_out);
            // Animations are set again on each fling because backward and forward moves slide in
            // opposite directions.
            viewFlipper.setInAnimation(rInAnim);
            viewFlipper.setOutAnimation(rOutAnim);

            viewFlipper.showPrevious();
            // Hidden first, then shown again only when the new index is 3, so the go-to image
            // appears on the last page alone.
            tv_goto.setVisibility(View.INVISIBLE);
            if (viewFlipper.getDisplayedChild() == 0) {
                rb1.setChecked(true);
            } else if (viewFlipper.getDisplayedChild() == 1) {
                rb2.setChecked(true);
            } else if (viewFlipper.getDisplayedChild() == 2) {
                rb3.setChecked(true);
            } else if (viewFlipper.getDisplayedChild() == 3) {
                tv_goto.setVisibility(View.VISIBLE);
                rb4.setChecked(true);
            }
            return true;

        }
        // 其他手势都翻到下一页
        if (viewFlipper.getDisplayedChild() == 3) {
            // Index 3 is treated as the last page; returning here keeps showNext from wrapping
            // back to index 0.
            return true;
        } else {
            Animation lInAnim = AnimationUtils.loadAnimation(this,
                    R.anim.vf_right_in);
            Animation lOutAnim = AnimationUtils.loadAnimation(this,
                    R.anim.vf_left_out);
            viewFlipper.setInAnimation(lInAnim);
            viewFlipper.setOutAnimation(lOutAnim);
            viewFlipper.showNext();
            tv_goto.setVisibility(View.INVISIBLE);
            if (viewFlipper.getDisplayedChild() == 0) {
                rb1.setChecked(true);
            } else if (viewFlipper.getDisplayedChild() == 1) {
                rb2.setChecked(true);
            } else if (viewFlipper.getDisplayedChild() == 2) {
                rb3.setChecked(true);
            } else if (viewFlipper.getDisplayedChild() == 3) {
                tv_goto.setVisibility(View.VISIBLE);
                rb4.setChecked(true);
            }
            return true;
        }
    }
}
