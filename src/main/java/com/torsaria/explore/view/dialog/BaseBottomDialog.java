/*
 * Base class of the dialogs that slide up from the bottom of the screen, full width: the same dialog as
 * BaseTopDialog (getLayoutRes, bindView, getHeight, dim, touch outside, show), placed at the bottom.
 */
package com.torsaria.explore.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torsaria.explore.R;

public abstract class BaseBottomDialog extends BaseTopDialog {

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
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.AnimBottom);
    }

    @Override
    public String getFragmentTag() {
        return "base_bottom_dialog";
    }
}
