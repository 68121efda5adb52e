/*
 * Centred Dialog with the tipDialog style that shows a View built by the caller, stretched to full
 * width and wrapped to its content height. The two-argument constructor makes it cancellable. The
 * three-argument one lets callers block both back-button and outside-touch cancelling with one
 * flag.
 */
package com.torsaria.explore.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.torsaria.explore.R;

class TipDialog extends Dialog {
    private Context context;
    private View view;
    /**
     * Read once in onCreate and applied to both back-button and outside-touch cancelling.
     */
    private boolean canCancel;
    public TipDialog(Context context, View view) {
        super(context, R.style.tipDialog);
        this.context = context;
        this.view = view;
        canCancel = true;
    }

    public TipDialog(Context context, View view, boolean canCancel) {
        super(context, R.style.tipDialog);
        this.context = context;
        this.view = view;
        this.canCancel = canCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
        Window dialogWindow = this.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
