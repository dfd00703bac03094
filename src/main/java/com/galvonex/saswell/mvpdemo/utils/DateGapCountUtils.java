package com.galvonex.saswell.mvpdemo.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Whole-day arithmetic on calendar dates.
 */
public class DateGapCountUtils {

    /**
     * Midnight at the start of the given day; month counts from 1 (January).
     */
    public static Date getCalendarToData(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * Days from startDate to endDate, negative when endDate comes first. Rounding absorbs the hour
     * a daylight-saving change adds or takes away.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        return (int) Math.round((endDate.getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000.0));
    }
}
