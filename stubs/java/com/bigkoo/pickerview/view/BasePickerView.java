/* Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView, not served
 * here): a dialog at the bottom of the screen with a bar (cancel, title, confirm) over a row of
 * wheels (NumberPickers). The views carry tags "cancel", "submit" and one per wheel, so a test can
 * find them in the dialog, set a wheel's value and click "submit". */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;

    BasePickerView(Context context, String title, String submitText, String cancelText) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(cancelText, "cancel");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = barText(title, "title");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        TextView submit = barText(submitText, "submit");
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView barText(String text, String tag) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTag(tag);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(0xFF057DFF);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics()));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds a wheel (as wide as the others) tagged for tests. */
    NumberPicker addWheel(String tag) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setTag(tag);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Sets a wheel's range and value (a value outside the range moves to its nearest end). */
    static void setRange(NumberPicker wheel, int min, int max, int value) {
        value = Math.max(min, Math.min(max, value));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
    }

    /** Hands the selection on when confirm is clicked. */
    abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
