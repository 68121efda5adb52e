/*
 * The six-digit SMS code input: six boxes showing the digits, filled from one transparent
 * EditText laid over them that takes the keyboard input. Every change calls onInput; when the
 * sixth digit is typed onSucess gets the whole code. showSoftInput focuses the field and opens
 * the number keyboard.
 */
package com.torsaria.explore.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaria.explore.R;

public class PhoneCode extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText editText;
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Each box is 44 dp tall, and the boxes share the row width equally (width 0, weight 1).
        int size = (int) (44 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(R.color.color333));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(4 * density);
            // The border is at least 1 px thick even on low-density screens.
            border.setStroke((int) Math.max(1, density), getResources().getColor(R.color.colorccc));
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            if (i > 0) {
                // There is a 10 dp gap before every box except the first.
                lp.leftMargin = (int) (10 * density);
            }
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row and the field are the same height. The field, added second, lies on top and
        // takes the taps.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        editText = new EditText(context);
        editText.setBackground(null);
        editText.setCursorVisible(false);
        // Transparent text and no cursor mean the digits are seen only in the boxes.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input after six characters, so the text never passes
        // CODE_LENGTH. TYPE_CLASS_NUMBER brings up the number keyboard.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Long press is turned off, so the text cannot be selected or pasted through the
        // long-press menu.
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change rebuilds all six boxes from the full text, so deleting a digit
                // clears the box it was shown in.
                showCode(s.toString());
                if (onInputListener != null) {
                    // A sixth character calls onSucess instead of onInput. Deleting back to five
                    // calls onInput again.
                    if (s.length() == CODE_LENGTH) {
                        onInputListener.onSucess(s.toString());
                    } else {
                        onInputListener.onInput();
                    }
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the text's length are cleared, so an empty text clears every box.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showSoftInput() {
        editText.requestFocus();
        // The keyboard is requested 200 ms after focus rather than at once. The service lookup is
        // checked for null before use.
        editText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
