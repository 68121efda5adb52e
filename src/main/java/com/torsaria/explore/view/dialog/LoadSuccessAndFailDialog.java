/*
 * A short status note in the middle of the screen, a tick or a cross over the message, that
 * closes itself after 1.5 s: showSuccess after an action went through, showFail when it could
 * not be done.
 */
package com.torsaria.explore.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torsaria.explore.R;

public class LoadSuccessAndFailDialog {

    private static final long SHOW_TIME = 1500;

    public static void showSuccess(Context context, String msg) {
        show(context, "✓", msg);
    }

    public static void showFail(Context context, String msg) {
        show(context, "✕", msg);
    }

    private static void show(Context context, String mark, String msg) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load_success_fail, null);
        ((TextView) view.findViewById(R.id.tv_mark)).setText(mark);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.tipDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        view.postDelayed(() -> {
            if (dialog.isShowing() && view.isAttachedToWindow()) {
                dialog.dismiss();
            }
        }, SHOW_TIME);
    }
}
