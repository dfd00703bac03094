package com.galvonex.saswell.mvpdemo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Date picker of three wheels side by side: year, month and day (Gregorian calendar). init sets the
 * date without telling the listener; each turn of a wheel by the user reports the whole date.
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateChangedListener onDateChangedListener;

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }

    /**
     * The picked date, at midnight.
     */
    public static class CalendarData {
        private final Calendar calendar;

        CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context, 1900, 2100);
        monthPicker = addPicker(context, 1, 12);
        dayPicker = addPicker(context, 1, 31);
        init(Calendar.getInstance());
    }

    private NumberPicker addPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void init(Calendar calendar) {
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        fitDays();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        fitDays();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(new CalendarData(getCalendar()));
        }
    }

    /**
     * The day wheel ends at the last day of the picked month; a day past it moves back to it.
     */
    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return calendar;
    }
}
