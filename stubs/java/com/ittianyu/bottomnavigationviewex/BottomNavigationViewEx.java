/* Stand-in for BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx, not served here):
 * the served material BottomNavigationView plus the helpers the app calls, done through the
 * material view's own item views and labels. */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.lang.reflect.Method;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Off: the selected label keeps the size of the unselected one, so nothing grows or shifts. */
    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        for (int i = 0; i < getMenuView().getChildCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            largeLabel(item).setTextSize(TypedValue.COMPLEX_UNIT_PX, smallLabel(item).getTextSize());
            applyLabelSizes(item);
        }
    }

    /** Off: every item always shows its label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** Off: the items keep their places when one is selected. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Label size in sp, the same for selected and unselected items. */
    public void setTextSize(float sp) {
        for (int i = 0; i < getMenuView().getChildCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            smallLabel(item).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            largeLabel(item).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            applyLabelSizes(item);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getMenuView().getChildCount(); i++) {
            BottomNavigationItemView item = getBottomNavigationItemView(i);
            smallLabel(item).setTypeface(typeface);
            largeLabel(item).setTypeface(typeface);
        }
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) getMenuView().getChildAt(position);
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) child;
            }
        }
        throw new IllegalStateException("no menu view");
    }

    private static TextView smallLabel(BottomNavigationItemView item) {
        return item.findViewById(R.id.smallLabel);
    }

    private static TextView largeLabel(BottomNavigationItemView item) {
        return item.findViewById(R.id.largeLabel);
    }

    /**
     * The item view works out its label scale and icon shift from the two label sizes only when its
     * text appearance is set, so it is asked to do that again for the new sizes, and the current
     * check state is applied with them.
     */
    private static void applyLabelSizes(BottomNavigationItemView item) {
        try {
            Method calculate = BottomNavigationItemView.class
                    .getDeclaredMethod("calculateTextScaleFactors", float.class, float.class);
            calculate.setAccessible(true);
            calculate.invoke(item, smallLabel(item).getTextSize(), largeLabel(item).getTextSize());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        item.setChecked(item.getItemData().isChecked());
    }
}
