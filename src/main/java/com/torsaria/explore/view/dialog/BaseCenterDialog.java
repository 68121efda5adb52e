/*
 * Base class of the dialogs shown in the middle of the screen (85% of its width): the same dialog as
 * BaseTopDialog (getLayoutRes, bindView, getHeight, dim, touch outside, show), placed in the centre.
 */
package com.torsaria.explore.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torsaria.explore.R;

public abstract class BaseCenterDialog extends BaseTopDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.tipDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public String getFragmentTag() {
        return "base_center_dialog";
    }
}
