/*
 * Holds the login state and a few app flags in memory and mirrors each one into the private
 * SharedPreferences file "appconfig". init must run before any setter, because every setter opens
 * the preferences through the appContext that only init stores. The user is kept as Gson JSON
 * under "UserBean" and is rebuilt from it on init. isLogin needs both a non-empty token and a
 * non-null user, and logout clears both, signs out of IM, stops push and restarts MainActivity.
 */
package com.torsaria.explore.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mob.pushsdk.MobPush;
import com.torsaria.explore.activity.MainActivity;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.tim.IMfuction;

public class AppConfig {

    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static AppConfig INSTANCE;

    public static AppConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppConfig();
        }
        return INSTANCE;
    }

    /**
     * Every key read in init and written by the setters lives in this one preferences file.
     */
    private static final String DEFAULT_PREFERENCES_NAME = "appconfig";

    private UserEntity user;
    private String mToken;
    private String mTokenKey;
    private String userSig;
    private String searchHis;
    private Context appContext;
    private boolean isFirstOpenWelcome;
    private boolean crashHappen; //是否出现异常
    private boolean haveVersionUpdate;

    /**
     * Loads every persisted value into the fields. When a key is absent, isFirstOpenWelcome
     * defaults to true and the other flags default to false, so a fresh install counts as a first
     * open with no crash and no update.
     */
    public void init(Context context) {
        this.appContext = context;
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        crashHappen = sp.getBoolean("crashHappen", false);
        isFirstOpenWelcome = sp.getBoolean("IsFirstOpenWelcome", true);
        haveVersionUpdate = sp.getBoolean("IsHaveVersionUpdate", false);
        mToken = sp.getString("Token", "");
        mTokenKey = sp.getString("TokenKey", "");
        userSig = sp.getString("UserSig", "");
        searchHis = sp.getString("SearchHis", "");
        String string = sp.getString("UserBean", "");
        // An empty string means no user was ever saved; any other text is parsed back into a
        // UserEntity.
        if (TextUtils.isEmpty(string)) {
            user = null;
        } else {
            user = new Gson().fromJson(string, UserEntity.class);
        }
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Writes with commit, which is synchronous, before the field changes. For a null user, Gson
     * writes the text "null"; on the next init that text is not empty, and fromJson("null") yields
     * null, so the user stays logged out.
     */
    public void setUser(UserEntity user) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UserBean", gson.toJson(user));
        editor.commit();
        this.user = user;
    }

    /**
     * Saves the current user object again without replacing it, so changes made to that object
     * elsewhere outlive a restart.
     */
    public void upDataUser() {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("UserBean", gson.toJson(user));
        editor.commit();
    }

    /**
     * Like the other apply-based setters below, it updates the field first, so the getter returns
     * the new value at once while the disk write finishes in the background.
     */
    public void setIsFirstOpenWelcome(boolean isFirstOpenWelcome) {
        this.isFirstOpenWelcome = isFirstOpenWelcome;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsFirstOpenWelcome", isFirstOpenWelcome);
        editor.apply();
    }

    public boolean getIsFirstOpenWelcome() {
        return this.isFirstOpenWelcome;
    }

    public void setCrashHappen(boolean isCrash) {
        this.crashHappen = isCrash;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("crashHappen", isCrash);
        editor.apply();
    }

    public boolean getCrashHappen() {
        return this.crashHappen;
    }

    public boolean isHaveVersionUpdate() {
        return haveVersionUpdate;
    }

    public void setIsHaveVersionUpdate(boolean isHaveVersionUpdate) {
        this.haveVersionUpdate = isHaveVersionUpdate;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsHaveVersionUpdate", haveVersionUpdate);
        editor.apply();
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Token", mToken);
        editor.apply();
    }

    public String getTokenKey() {
        return mTokenKey;
    }

    public void setTokenKey(String mTokenKey) {
        this.mTokenKey = mTokenKey;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TokenKey", mTokenKey);
        editor.apply();
    }

    public String getSearchHis() {
        return searchHis;
    }

    public void setSearchHis(String searchHis) {
        this.searchHis = searchHis;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("SearchHis", searchHis);
        editor.apply();
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
        SharedPreferences sp = appContext.getSharedPreferences(DEFAULT_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserSig", userSig);
        editor.apply();
    }

    /**
     * 清除登录信息，退出IM并停止推送，回到主页
     */
    public void logout() {
        // Clearing the token makes isLogin false from this point on, even before the user is
        // cleared on the next line.
        setToken("");
        setTokenKey("");
        setUser(null);
        setUserSig("");
        setSearchHis("");
        LocallData.getInstance().setCompanyModel(null);
        // 退出登录
        if (IMfuction.getInstance().isLogin()) {
            IMfuction.getInstance().loginOut();
        }
        if (!MobPush.isPushStopped()) {
            MobPush.stopPush();
        }
        Intent it = new Intent(appContext, MainActivity.class);
        it.setAction(AppCode.EXIT_LOGIN);
        // NEW_TASK is needed because appContext is the Application passed in by JxApplication, not
        // an Activity. CLEAR_TOP removes any screens stacked above an existing MainActivity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(it);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(mToken) && user != null;
    }

    /**
     * 个人详情页
     *
     * @param mContext
     * @param userId
     * @param personType 人员类型
     */
    public void toHomePage(Context mContext, String userId, int personType) {
        // A null or empty id returns without opening anything.
        if (TextUtils.isEmpty(userId))
            return;

            Intent intent = new Intent();
            intent.setClass(mContext, PersonActivity.class);
            // NEW_TASK lets callers pass any Context, including the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(AppCode.INTENT_OBJECT, userId);
            mContext.startActivity(intent);
    }

    /**
     * Kept in memory only, so it is true again on every process start until setFrist switches it
     * off.
     */
    private boolean frist = true;
    public boolean isFristToLogin(){
        return frist;
    }

    public void setFrist() {
        this.frist = false;
    }
}
