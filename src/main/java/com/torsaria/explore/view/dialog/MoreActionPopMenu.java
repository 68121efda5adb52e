/*
 * Pops small menus below or beside an anchor view with PopupWindow. The two menu variants inflate
 * the same layout and each hides one of its two actions. While shown, they dim the host activity's
 * window to 0.6 alpha and restore it to 1 through the dismiss listener. Tapping the remaining
 * action runs the caller's listener and then closes the popup. The community tip uses its own
 * layout and leaves the background undimmed.
 */
package com.torsaria.explore.view.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsaria.explore.R;

public class MoreActionPopMenu {
    public static void showMoreView(Activity activity, View view, View.OnClickListener listener) {
        View pop = LayoutInflater.from(activity).inflate(R.layout.dialog_more_menu, null, false);
        PopupWindow popWindow = new PopupWindow(pop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with the outside-touchable and focusable flags, lets
        // a touch outside the popup close it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);

        View action1 = pop.findViewById(R.id.action_1);
        View action2 = pop.findViewById(R.id.action_2);

        //这里为action1写死了事件，有需求可自己修改
        action2.setVisibility(View.GONE);
        action1.setOnClickListener(v -> {
            listener.onClick(v);
            popWindow.dismiss();
        });

        // Restoring alpha in the dismiss listener covers every way the popup closes, including
        // touches outside it, not just the action tap.
        popWindow.setOnDismissListener(() -> backgroundAlpha(1F, activity));
        // Dropped 20 pixels below the anchor, and the window is dimmed only after the popup is
        // shown.
        popWindow.showAsDropDown(view, 0, 20, Gravity.BOTTOM);  // 向下弹出
        backgroundAlpha(0.6f, activity);
    }

    /**
     * 只显示删除
     */
    public static void showDeleteView(Activity activity, View view, View.OnClickListener listener) {
        View pop = LayoutInflater.from(activity).inflate(R.layout.dialog_more_menu, null, false);
        PopupWindow popWindow = new PopupWindow(pop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);

        View action1 = pop.findViewById(R.id.action_1);
        View action2 = pop.findViewById(R.id.action_2);

        // Mirror of showMoreView: action_1 is hidden and only action_2 responds.
        action1.setVisibility(View.GONE);
        action2.setOnClickListener(v -> {
            listener.onClick(v);
            popWindow.dismiss();
        });

        popWindow.setOnDismissListener(() -> backgroundAlpha(1F, activity));
        popWindow.showAsDropDown(view, 0, 20, Gravity.BOTTOM);  // 向下弹出
        backgroundAlpha(0.6f, activity);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades; a
        // value of 1 restores full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    //显示首页精选tip
    public static void showHomeCommunityTip(Activity activity, View view, View.OnClickListener listener) {
        View pop = LayoutInflater.from(activity).inflate(R.layout.dialog_pop_community_tip, null, false);
        PopupWindow popWindow = new PopupWindow(pop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);

        TextView tip = pop.findViewById(R.id.tip);
        tip.setOnClickListener(v -> {
            listener.onClick(v);
            popWindow.dismiss();
        });

        // Placed 100 pixels left of and 15 pixels above the default drop-down position. No dim and
        // no dismiss listener are set here, so the window alpha is never changed.
        popWindow.showAsDropDown(view, -100, -15, Gravity.LEFT);
    }
}
