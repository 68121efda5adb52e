/*
 * The app's confirm dialog: an optional title, the message and two buttons side by side. Each
 * button closes the dialog and then runs its listener (a null listener only closes). The three
 * flags say whether back cancels it, whether a touch outside cancels it, and whether only the
 * first button is shown.
 */
package com.torsaria.explore.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torsaria.explore.R;

public class PopupDialog extends Dialog {

    private final View view;
    private final boolean cancelable;
    private final boolean cancelOutside;

    /**
     * The constructor is private, so a dialog is only built through create. The inflated view is
     * kept here and attached later in onCreate.
     */
    private PopupDialog(Context context, View view, boolean cancelable, boolean cancelOutside) {
        super(context, R.style.tipDialog);
        this.view = view;
        this.cancelable = cancelable;
        this.cancelOutside = cancelOutside;
    }

    public static PopupDialog create(Context context, String title, String content,
                                     String leftText, View.OnClickListener leftListener,
                                     String rightText, View.OnClickListener rightListener,
                                     boolean cancelable, boolean cancelOutside, boolean singleButton) {
        // The view is inflated without a parent, so the layout root's own size attributes are
        // dropped. The width is fixed in onCreate instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_popup, null);
        PopupDialog dialog = new PopupDialog(context, view, cancelable, cancelOutside);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats both null and "" as no title, and in either case the title row
        // is removed.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);

        TextView left = view.findViewById(R.id.tv_left);
        left.setText(leftText);
        // The dialog is dismissed before the listener runs. A listener that shows another dialog
        // or finishes the screen therefore acts after this one is gone.
        left.setOnClickListener(v -> {
            dialog.dismiss();
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        });
        TextView right = view.findViewById(R.id.tv_right);
        // In single-button mode the right button and the v_line divider are both hidden, and
        // rightText and rightListener are ignored.
        if (singleButton) {
            right.setVisibility(View.GONE);
            view.findViewById(R.id.v_line).setVisibility(View.GONE);
        } else {
            right.setText(rightText);
            right.setOnClickListener(v -> {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            });
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // The cancel flags are applied here, when the dialog is first created on show, not in the
        // constructor.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOutside);
        Window window = getWindow();
        // The width is 80% of the screen width, for example 1080 px gives (int)(1080 × 0.8) = 864
        // px. The height wraps the content.
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
