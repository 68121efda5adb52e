/*
 * A small modal "please wait" dialog with an animated image and a message.
 */
package com.torsaria.explore.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;

/**
 * setImg and setMsg work any time after construction, because the views are looked up in the
 * constructor.
 */
public class LoadingDialog extends Dialog {

    private final ImageView img;
    private final TextView msg;

    public LoadingDialog(Context context) {
        super(context, R.style.tipDialog);
        setContentView(R.layout.dialog_loading);
        // Back presses and outside touches cannot close it, so the caller must dismiss it.
        setCancelable(false);
        img = findViewById(R.id.img);
        msg = findViewById(R.id.msg);
    }

    public void setImg(int res) {
        // Glide loads the resource as a GIF, so it must be an animated GIF.
        GlideApp.with(getContext()).asGif().load(res).into(img);
    }

    public void setMsg(String text) {
        msg.setText(text);
    }
}
