/*
 * Keeps at most one loading dialog in a static field. Each show call first dismisses any previous
 * dialog, then builds and shows a new one with the loading animation and a message. hide dismisses
 * the dialog and forgets it.
 */
package com.torsaria.explore.view.dialog;

import android.content.Context;

import com.torsaria.explore.R;

public class LoadingUtil {

    private static LoadingDialog loadingDialog;

    public static void showLoading(Context context) {
        // A null context shows nothing and leaves any current dialog in place.
        if (context == null) {
            return;
        }
        hide();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setImg(R.drawable.gif_loading_hua);
        loadingDialog.setMsg("请稍后");
        loadingDialog.show();
    }

    public static void showLoading(Context context, String msg) {
        if (context == null) {
            return;
        }
        hide();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setImg(R.drawable.gif_loading_hua);
        loadingDialog.setMsg(msg);
        loadingDialog.show();
    }


    public static void hide() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a later hide do nothing instead of dismissing the same
            // dialog again.
            loadingDialog = null;
        }
    }
}
