/*
 * Hosts the main screen: a bottom navigation bar drives a non-swiping pager of four fragments,
 * with the bar's middle slot acting as a publish button instead of a page. Setup configures push
 * targeting and event-bus binding, posts the pager setup, and fires network requests whose results
 * are cached in LocallData or AppConfig, including an IM sign-in and an update check. Deep links
 * from the launching intent or onNewIntent are routed by initUri. Back exits only on a second
 * press within 2.5 seconds, and an 'exit_main' bus event closes the screen through exitMain.
 */
package com.torsaria.explore.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mob.pushsdk.MobPush;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.activity.need.NeedActivity;
import com.torsaria.explore.activity.need.NeedDetailActivity;
import com.torsaria.explore.activity.need.SendNeedActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.BaseFragmentPageAdapter;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.fragment.course.StudyFragment;
import com.torsaria.explore.fragment.homepage.HomePageFragment;
import com.torsaria.explore.fragment.mine.MineNewFragment;
import com.torsaria.explore.fragment.product.ProductFragment;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.other.AppUpdate;
import com.torsaria.explore.model.other.BasicInfo;
import com.torsaria.explore.model.other.ShareUrl;
import com.torsaria.explore.model.other.Version;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.bar.StatusBarUtil;
import com.torsaria.explore.util.compress.GifTransform;
import com.torsaria.explore.view.dialog.HomeActionDialog;
import com.torsaria.explore.view.dialog.TipDialogUtil;
import com.torsaria.explore.view.viewpager.NoScrollViewPager;
import com.tkk.api.RxEventProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

@ActivityInfo(layout = R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;

    @BindView(R.id.bnve)
    BottomNavigationViewEx bottomNavigationViewEx;
    @BindView(R.id.fab)
    View fab;
    @BindView(R.id.iv_send)
    ImageView iv_send;


    Badge badge;

    /**
     * Filled in initFragment; both the pager adapter and the bar listener index into it, and the
     * listener casts index 2 to StudyFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private HomeActionDialog homeActionDialog;

    /**
     * Uptime in ms of the last Back press that showed the exit toast; starts at 0.
     */
    private long m_nLastExitTimeStamp;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later intents delivered to this running instance arrive here: the two named actions are
        // handled directly and any other intent is tried as a deep link.
        String action = intent.getAction();
        if ("exit_login".equals(action)) {  // 退出登录
            startActivity(LoginStartActivity.class);
            finish();
        } else if("to_needs_list".equals(action)) {
            startActivity(NeedActivity.class);
        }else {     // 跳转指定页面
            initUri(intent);
        }
    }

    @Override
    protected void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Deep links are routed before the rest of setup; an ordinary launch without data makes
        // initUri return at once.
        initUri(getIntent());

        UserEntity entity = AppConfig.getInstance().getUser();
        if (entity != null) {
            // The alias is the phone number and the user type replaces any earlier tags, so pushes
            // can target one user or a whole user type.
            MobPush.setAlias(entity.getPhonenumber());
            MobPush.replaceTags(new String[]{String.valueOf(entity.getType())});
        }
        if (MobPush.isPushStopped()) {
            MobPush.restartPush();
        }

        // Registers this activity with the event processor; onDestroy must call unBind to match.
        RxEventProcessor.get().bind(this);

        bottomNavigationViewEx.enableAnimation(false);
        bottomNavigationViewEx.enableShiftingMode(false);
        bottomNavigationViewEx.enableItemShiftingMode(false);
        bottomNavigationViewEx.setTextSize(10);
        Typeface typeface1 = ResourcesCompat.getFont(this, R.font.pf_black);
        bottomNavigationViewEx.setTypeface(typeface1);
        // Pager and bar-listener setup is posted to the bar view's queue, so it runs after init
        // returns rather than inside it.
        bottomNavigationViewEx.post(() -> initFragment());
        homeActionDialog = new HomeActionDialog();

        //获取字典
        if (LocallData.getInstance().getBasicInfo() == null) {
            // Requested only when nothing is cached yet, so later calls reuse the stored copy
            // while it is held.
            HttpHeper.get().userService().getBasicInfo()
                    .compose(getThread())
                    .subscribe(new CommonCallBack<BasicInfo>() {
                        @Override
                        public void onCallBackSuccess(BasicInfo data) {
                            LocallData.getInstance().setBasicInfo(data);
                        }
                    });

        }

        //企业关联后便获取
        if (entity != null && !TextUtils.isEmpty(entity.getShopcode())) {
            // Without a shop code no company model is requested or stored.
            HttpHeper.get().companyService().getMyCompany(entity.getShopcode())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<CompanyModel>() {
                        @Override
                        public void onCallBackSuccess(CompanyModel data) {
                            LocallData.getInstance().setCompanyModel(data);
                        }
                    });
        }

        HttpHeper.get().userService().getShareUrl()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<ShareUrl>() {
                    @Override
                    public void onCallBackSuccess(ShareUrl data) {
                        LocallData.getInstance().setShareUrl(data);
                    }
                });

        //先检查是否已经获取到了sig
        if (entity != null && TextUtils.isEmpty(AppConfig.getInstance().getUserSig())) {
            // With no cached signature one is fetched, stored and then used to sign in, so a later
            // init finding it cached takes the else branch and skips the request.
            HttpHeper.get().userService().getIMsig(AppConfig.getInstance().getUser().getCode())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<String>() {
                        @Override
                        public void onCallBackSuccess(String sig) {
                            AppConfig.getInstance().setUserSig(sig);
                            IMfuction.getInstance().login(AppConfig.getInstance().getUser().getCode(), sig);
                        }
                    });
        } else if (entity != null) {
            IMfuction.getInstance().login(AppConfig.getInstance().getUser().getCode(), AppConfig.getInstance().getUserSig());
        }


        //检测最新版本

        String version = "3.1.7";
        // The installed version is this fixed string, also sent with the device upload below.
        HttpHeper.get().userService().update(version)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<AppUpdate>() {
                    @Override
                    public void onCallBackSuccess(AppUpdate data) {
                        if (data == null) {
                            return;
                        }
                        AppUpdate.UpdateBean update = data.getAndroid();
                        Version oldVersion = new Version(version);
                        Version newVersion = new Version(update.getVersion());
                        //当前版本最新 无需提示更新
                        if (oldVersion.compareTo(newVersion) >= 0) {
                            return;
                        }
                        // The dialog appears only when the server version is newer and its
                        // isupdate flag is set; the force flag is passed through unchanged.
                        if (update.isIsupdate()) {
                            TipDialogUtil.showAppUpdate(MainActivity.this, update.getDesc(),
                                    update.getUrl(), update.getVersion(), update.isForceupdate());
                        }
                    }
                });

        iv_send.setImageResource(R.mipmap.img_home_send_btn);

        userMark(0, null);

        //上传设备信息
        HttpHeper.get().userService().userDevice(Build.BRAND, "android", version)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe();
    }

    /**
     * Fills the fragment list, attaches an adapter over it, shows page 0 with the first bar item
     * checked and its static icon, then installs the bar's selection listener and the publish
     * button's handler.
     */
    protected void initFragment() {

        fragments.add(new HomePageFragment());
        fragments.add(new ProductFragment());
        fragments.add(new StudyFragment());
        fragments.add(new MineNewFragment());
        // The limit equals the page count, so all four fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentPageAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(0, false);
        bottomNavigationViewEx.getMenu().findItem(R.id.menu_case).setChecked(true);
        ImageView gifView0 = bottomNavigationViewEx.getBottomNavigationItemView(0).findViewById(R.id.icon);
        GlideApp.with(this).load(R.mipmap.ic_case_t).into(gifView0);
        // Bar positions 0 to 4 map to pages 0, 1, none, 2, 3: tapping menu_mine gives position 4
        // and page 3, tapping menu_show gives position 1 and page 1; an unlisted id keeps position
        // 0.
        bottomNavigationViewEx.setOnNavigationItemSelectedListener(item -> {
            int position = 0;
            switch (item.getItemId()) {
                case R.id.menu_case:
                    position = 0;
                    break;

                case R.id.menu_show:
                    position = 1;
                    break;

                case R.id.menu_community:
                    position = 2;
                    break;

                case R.id.menu_message:
                    position = 3;
                    break;

                case R.id.menu_mine:
                    position = 4;
                    break;
            }
            // Only the first tab passes false to the status-bar theme call; every other position
            // passes true.
            if (position == 0) {
                StatusBarUtil.setStatusBarDarkTheme(this, false);
            } else {
                StatusBarUtil.setStatusBarDarkTheme(this, true);
            }
            //第三项点击并且目前在第三顶点进入顶部
            if (position == 3 && viewPager.getCurrentItem() == 2) {
                // Re-tapping menu_message while its page (index 2) is showing scrolls that page to
                // the top instead of replaying the icon animation.
                StudyFragment beautyFragment = (StudyFragment) fragments.get(2);
                beautyFragment.scrollToTop();
                return true;
            }
            // 第2项是中间的发布按钮，不对应页面
            if (position != 2) {
                if (position < 2) {
                    viewPager.setCurrentItem(position, false);
                } else {
                    viewPager.setCurrentItem(position - 1, false);
                }
                loadGif(position);
            }

            // Returning true lets the bar mark the tapped item as selected.
            return true;
        });
        // A null tint list keeps the icons' own colours, which the GIF and static frames rely on.
        bottomNavigationViewEx.setItemIconTintList(null);

        fab.setOnClickListener(v -> {
            //营销类型
            if (AppConfig.getInstance().getUser().getType() == 2) {
                String shopcode = AppConfig.getInstance().getUser().getShopcode();
                if (TextUtils.isEmpty(shopcode)) {
                    showToast("未关联企业信息");
                    return;
                }
            }
            startActivity(SendNeedActivity.class);
        });

    }

    /**
     * Clears the item icon, plays that tab's GIF once, then the callback puts in the matching
     * static image. Position 2 has no case, and the listener calls this only for the other four
     * positions.
     */
    private void loadGif(int position) {
        ImageView gifView = bottomNavigationViewEx.getBottomNavigationItemView(position).findViewById(R.id.icon);
        gifView.setImageResource(0);
        int gifResId = 0, lastResId = 0;
        switch (position) {
            case 0:
                gifResId = R.drawable.gif_home_case;
                lastResId = R.mipmap.ic_case_t;
                break;
            case 1:
                gifResId = R.drawable.gif_home_product;
                lastResId = R.mipmap.ic_mask_t;
                break;
            case 3:
                gifResId = R.drawable.gif_home_course;
                lastResId = R.mipmap.ic_course_t;
                break;
            case 4:
                gifResId = R.drawable.gif_home_mine;
                lastResId = R.mipmap.ic_mine_t;
                break;
        }
        // Copied into an effectively final local because the lambda cannot capture lastResId,
        // which the switch reassigns.
        int finalLastResId = lastResId;
        GifTransform.loadOneTimeGif(this, gifResId, gifView, () -> {
            gifView.setImageResource(finalLastResId);
        });
    }


    /**
     * Returns null when the bar view is not bound; otherwise attaches a numbered badge to the bar
     * item at that position and returns it.
     */
    private Badge addBadgeAt(int position, int number) {
        if (bottomNavigationViewEx == null) {
            return null;
        }
        return new QBadgeView(this)
                .setBadgeNumber(number)
                .setGravityOffset(12, 2, true)
                .bindTarget(bottomNavigationViewEx.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Worked case: a press at uptime 10000 ms records 10000 and shows the toast; a second
        // press at 11500 (1500 < 2500) exits; one at 13000 instead (3000 >= 2500) shows the toast
        // again. Since the field starts at 0, the first press toasts once uptime passes 2.5 s.
        if ((SystemClock.uptimeMillis() - this.m_nLastExitTimeStamp) >= 2500) {
            this.m_nLastExitTimeStamp = SystemClock.uptimeMillis();
            Toast.makeText(this, "再次返回，退出应用", Toast.LENGTH_SHORT).show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.finish();
                }
            });

            super.onBackPressed();
        }
    }

    /**
     * Package-visible so the event subscriber in this package can close the screen when it sees an
     * 'exit_main' event.
     */
    void exitMain() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super ends the bus subscription, so no event reaches exitMain after the
        // activity is gone.
        RxEventProcessor.get().unBind(this);
        super.onDestroy();
    }

    //处理跳转逻辑
    public void initUri(Intent intent) {
        // Each guard returns without action, so a link needs a data URI, non-empty extras, a
        // 'schemeData' string that parses as JSON and a non-empty 'code' in it; a missing key
        // makes getString throw into the catch. Example: path '/course' with schemeData
        // {"code":"c1"} opens CourseGroupActivity with extra send_obj set to "c1".
        Uri mData = intent.getData();
        if (null == mData) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        Set<String> set = bundle.keySet();
        if (set == null || set.isEmpty()) {
            return;
        }
        String result = bundle.getString("schemeData");
        if (result == null) {
            return;
        }
        String code;
        try {
            JSONObject jsonObject = new JSONObject(result);//json字符串转成jsonobject 使用 JsonObject解析
            // result是json字符串
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Only the URI path picks the target; scheme and host are never checked, and the code
        // always travels as the send_obj extra.
        String path = mData.getPath();
        if (TextUtils.equals("/product", path)) {     // 跳转到产品详情界面
            Intent intent_ = new Intent(this, NeedDetailActivity.class);
            intent_.putExtra("send_obj", code);
            startActivity(intent_);
        } else if (TextUtils.equals("/course", path)) {   // 跳转到课程界面
            Intent intent_ = new Intent(this, CourseGroupActivity.class);
            intent_.putExtra("send_obj", code);
            startActivity(intent_);
        } else if (TextUtils.equals("/live", path)) {   // 跳转到直播界面
        }
        return;
    }


}
