/*
 * Splash screen. On start it asks for storage permission and fetches basic info into LocallData.
 * Once permission is held or granted, it waits 300 ms and loads a banner list. It then either
 * shows the first banner's image for two seconds or moves on at once. nextPage routes to
 * GuideActivity when the stored "verson" value is below the current one, otherwise to MainActivity
 * or LoginStartActivity by login state, and then closes this screen.
 * StartPageActivityPermissionsDispatcher decides whether onAgreePermission or permissionFailed
 * runs.
 */
package com.torsaria.explore.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.login.LoginStartActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.company.BannerModel;
import com.torsaria.explore.model.other.BasicInfo;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_start_page)
public class StartPageActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.ll_img)
    LinearLayout llImg;

    @Override
    protected void init() {
        // If both storage permissions are already held, onAgreePermission runs right away;
        // otherwise the system request starts and its answer comes back through
        // onRequestPermissionsResult.
        StartPageActivityPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);

        // Runs alongside the permission step, and only its success is handled here. Its result is
        // just stored, so the routing in nextPage does not wait for it.
        HttpHeper.get().userService().getBasicInfo()
                .compose(getThread())
                .subscribe(new CommonCallBack<BasicInfo>() {

                    @Override
                    public void onCallBackSuccess(BasicInfo refreshToken) {
                        LocallData.getInstance().setBasicInfo(refreshToken);
                    }
                });
    }

    void onAgreePermission() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                HttpHeper.get().homepageService().getBannerList(8)
                        .compose(getThread())
                        .compose(bindToLifecycle())
                        .subscribe(new CommonCallBack<List<BannerModel>>() {

                            @Override
                            public void onCallBackSuccess(List<BannerModel> bannerList) {
                                // A null or empty list skips the banner display and routes
                                // immediately.
                                if (bannerList == null || bannerList.size() == 0) {
                                    nextPage();
                                } else {
                                    // Only the first banner is used: its image loads into img,
                                    // llImg is made visible, and nextPage follows 2000 ms later.
                                    String url = bannerList.get(0).getFileInfo().getUrl();
                                    GlideApp.with(StartPageActivity.this)
                                            .load(url)
                                            .into(img);
                                    llImg.setVisibility(View.VISIBLE);
                                    llImg.postDelayed(() -> nextPage(), 2000);
                                }
                            }

                            @Override
                            public void onCallBackError() {
                                super.onCallBackError();
                                // A failed banner request still routes onward, so a network error
                                // does not leave the user on this screen.
                                nextPage();
                            }
                        });

            }
        }, 300);
    }


    private void nextPage() {
        SharedPreferences preferences = getSharedPreferences("welcome_info",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // The stored value defaults to 0, so the first run saves 27 and shows GuideActivity. Later
        // runs read 27, which is not greater than 27, and skip the guide.
        int currentVversion = 27;
        int lastVersion = preferences.getInt("verson", 0);

        if (currentVversion > lastVersion) {
            //将当前版本更新本地存储起来
            editor.putInt("verson", currentVversion);
            editor.commit();
            startActivity(GuideActivity.class);
        } else {
            if (AppConfig.getInstance().isLogin()) {
                startActivity(MainActivity.class);
            } else {
                startActivity(LoginStartActivity.class);
            }
        }
        // Removes the splash so that going back from the next screen does not return here.
        finish();
    }

    /**
     * Runs when the storage request is denied: it shows a toast and closes through clearFinish
     * instead of routing onward.
     */
    void permissionFailed() {
        showToast("获取存储权限失败");
        clearFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which matches request code 9 and chooses the granted
        // or denied path.
        StartPageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
