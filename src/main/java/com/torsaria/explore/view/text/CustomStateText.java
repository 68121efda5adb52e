/*
 * A TextView drawn on a rounded, filled background (the app's buttons and status dots). The
 * fill is the solid colour (attribute cst_solidColor, default the theme colour, or
 * setSolidColor; a layout background without cst_solidColor is kept instead); pressed or
 * selected it is drawn darker, and disabled it is drawn grey, so the button's look follows its
 * enabled and selected state. cst_radius sets the corner radius (default: fully round ends).
 */
package com.torsaria.explore.view.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torsaria.explore.R;

public class CustomStateText extends AppCompatTextView {

    private static final int[][] STATES = {
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed},
            {android.R.attr.state_selected},
            {}
    };

    private final GradientDrawable background = new GradientDrawable();
    private float radius;

    public CustomStateText(Context context) {
        this(context, null);
    }

    public CustomStateText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomStateText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomStateText);
        boolean hasSolid = a.hasValue(R.styleable.CustomStateText_cst_solidColor);
        int solidColor = a.getColor(R.styleable.CustomStateText_cst_solidColor,
                context.getResources().getColor(R.color.app_them_color));
        radius = a.getDimension(R.styleable.CustomStateText_cst_radius, -1);
        a.recycle();
        background.setShape(GradientDrawable.RECTANGLE);
        // A background given in the layout is kept unless a solid colour is given too.
        if (hasSolid || getBackground() == null) {
            setSolidColor(solidColor);
        }
    }

    public void setSolidColor(int color) {
        background.setColor(new ColorStateList(STATES, new int[]{
                getResources().getColor(R.color.colorccc), darker(color), darker(color), color}));
        setBackground(background);
    }

    private static int darker(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.85f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(radius >= 0 ? radius : h / 2f);
    }
}
