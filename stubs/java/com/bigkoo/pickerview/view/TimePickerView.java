/* Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served
 * here): wheels for year, month and day (tags "year", "month", "day"; each only when the builder's
 * type asks for it), kept inside the builder's date range; confirm hands the chosen date to the
 * listener. Fields without a wheel keep the value of the starting date. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker yearWheel, monthWheel, dayWheel;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.textContentTitle, builder.textContentConfirm,
                builder.textContentCancel);
        listener = builder.timeSelectListener;
        startDate = builder.startDate != null ? builder.startDate : dayOf(1900, Calendar.JANUARY, 1);
        endDate = builder.endDate != null ? builder.endDate : dayOf(2100, Calendar.DECEMBER, 31);
        date = clamp(builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance());
        // Only the first three entries of builder.type are read, so the hour, minute and second
        // wheels that the library's type array can switch on never appear here.
        yearWheel = wheel("year", "年", builder.type[0]);
        monthWheel = wheel("month", "月", builder.type[1]);
        dayWheel = wheel("day", "日", builder.type[2]);
        yearWheel.setValue(date.get(Calendar.YEAR));
        monthWheel.setValue(date.get(Calendar.MONTH) + 1);
        dayWheel.setValue(date.get(Calendar.DAY_OF_MONTH));
        updateRanges();
    }

    private NumberPicker wheel(String tag, String unit, boolean shown) {
        NumberPicker wheel = addWheel(tag);
        wheel.setFormatter(value -> value + unit);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        wheel.setMaxValue(Integer.MAX_VALUE);
        return wheel;
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private Calendar clamp(Calendar calendar) {
        if (calendar.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (calendar.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return calendar;
    }

    /** Limits months to the range within the chosen year and days to the chosen month. */
    private void updateRanges() {
        setRange(yearWheel, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), yearWheel.getValue());
        int year = yearWheel.getValue();
        setRange(monthWheel,
                year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1,
                year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12,
                monthWheel.getValue());
        int month = monthWheel.getValue() - 1;
        boolean startMonth = year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH);
        boolean endMonth = year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH);
        int monthDays = dayOf(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayWheel,
                startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? endDate.get(Calendar.DAY_OF_MONTH) : monthDays,
                dayWheel.getValue());
    }

    @Override
    void returnData(View v) {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        chosen.set(Calendar.YEAR, yearWheel.getValue());
        chosen.set(Calendar.MONTH, monthWheel.getValue() - 1);
        chosen.set(Calendar.DAY_OF_MONTH,
                Math.min(dayWheel.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // With no listener set this throws a NullPointerException, while the library skips the
        // call when its listener is null.
        listener.onTimeSelect(clamp(chosen).getTime(), v);
    }
}
