/*
 * Builds the app's pickers: date pickers for a day, a month or a year that offer dates up to the
 * given date (the ten years before it), starting on that date, and a one-level list picker for a
 * type or style name. The chosen date or index goes to the caller's listener.
 */
package com.torsaria.explore.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerViewProvider {

    private static final int YEARS_BEFORE = 10;

    public static TimePickerView getDayTimePickerBefor(Context context, OnTimeSelectListener listener, Date date) {
        return timePicker(context, listener, date, new boolean[]{true, true, true, false, false, false}, "选择日期");
    }

    public static TimePickerView getDayMonthPickerBefor(Context context, OnTimeSelectListener listener, Date date) {
        return timePicker(context, listener, date, new boolean[]{true, true, false, false, false, false}, "选择月份");
    }

    public static TimePickerView getDayYearPickerBefor(Context context, OnTimeSelectListener listener, Date date) {
        return timePicker(context, listener, date, new boolean[]{true, false, false, false, false, false}, "选择年份");
    }

    private static TimePickerView timePicker(Context context, OnTimeSelectListener listener, Date date, boolean[] type, String title) {
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(end.get(Calendar.YEAR) - YEARS_BEFORE, Calendar.JANUARY, 1);
        return new TimePickerBuilder(context, listener)
                .setType(type)
                .setDate(end)
                .setRangDate(start, end)
                .setTitleText(title)
                .build();
    }

    public static OptionsPickerView<String> getNeedsTypeName(Context context, List<String> items, OnOptionsSelectListener listener) {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, listener)
                .setTitleText("请选择")
                .build();
        pickerView.setPicker(items);
        return pickerView;
    }
}
