/*
 * Shows one row per VacationInfo, titled "Holiday" plus the id, with the out and back days and the
 * day count between them. convert cuts the date part from each timestamp and hands year, month and
 * day to DateGapCountUtils, which builds Date values and counts the gap.
 */
package com.galvonex.saswell.mvpdemo.adapter.vacation;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.vacation.VacationInfo;
import com.galvonex.saswell.mvpdemo.utils.DateGapCountUtils;

import java.util.Date;
import java.util.List;

public class VacationAdapter extends BaseQuickAdapter<VacationInfo, BaseViewHolder> {

    int num;
    private List<VacationInfo> list;
    public VacationAdapter(int layoutResId, @Nullable List<VacationInfo> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, VacationInfo data) {
        String outTime = data.getOut();
        String backTime = data.getBack();

        // Keeps the text before the first 'T', or the whole string if there is none. It is
        // expected as year-month-day.
        String[] timeCut = outTime.split("T");

        String time1 = timeCut[0];

        String[] timeCutBack = backTime.split("T");
        String time2 = timeCutBack[0];

        // A non-numeric part makes Integer.parseInt throw NumberFormatException, and fewer than
        // three dash-separated parts throws ArrayIndexOutOfBoundsException.
        Date date1 = DateGapCountUtils.getCalendarToData(Integer.parseInt(time1.split("-")[0]), Integer.parseInt(time1.split("-")[1]), Integer.parseInt(time1.split("-")[2]));

        Date date2 = DateGapCountUtils.getCalendarToData(Integer.parseInt(time2.split("-")[0]), Integer.parseInt(time2.split("-")[1]), Integer.parseInt(time2.split("-")[2]));
        Log.e("相隔天数", ""+ DateGapCountUtils.getGapCount(date1, date2));
        int time = DateGapCountUtils.getGapCount(date1, date2);
        helper.setText(R.id.name_vacation, "Holiday " + data.getId());
        // The count shown is whatever getGapCount returns for the two days, placed unchanged in
        // the "(N Days)" suffix.
        helper.setText(R.id.time_vacation, time1 + " --- " + time2 + "(" + time + "Days)");
    }

}
