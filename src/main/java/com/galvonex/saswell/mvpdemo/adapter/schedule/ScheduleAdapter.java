/*
 * Binds each Program of one weekday's schedule to a list row, showing a mode icon and label, the
 * time, and the heat and cool setpoints. The time is shown as stored or in 12-hour form, depending
 * on timeFormat. Each row's delete button either refuses with a toast when the adapter's list
 * holds fewer than two programs, or turns the current week string into a day number. It then
 * builds a t_programDelete JSON command and sends it for DeviceUid through
 * ApiManage.fixFormatIssued, reporting the result with a toast.
 */
package com.galvonex.saswell.mvpdemo.adapter.schedule;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.bean.schedule.Program;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.TimeMutualtransfer;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<Program, BaseViewHolder> {
    TimeMutualtransfer mutualtransfer = new TimeMutualtransfer();
    /**
     * Points at the list given to the constructor; the delete handler reads its size when clicked,
     * not when bound.
     */
    List<Program> list = new ArrayList<>();
    ApiManage apiManage = ApiManage.getApiManage();
    String week;
    String DeviceUid;
    Activity activity;
    /**
     * "0" shows the stored time trimmed, "1" converts it with TimeTo12format; any other value
     * leaves tv_time as the layout or a recycled row had it.
     */
    String timeFormat;

    public ScheduleAdapter(int layoutResId, @Nullable List<Program> data, String week, String DeviceUid, Activity activity, String timeFormat) {
        super(layoutResId, data);
        this.week = week;
        this.DeviceUid = DeviceUid;
        this.activity = activity;
        this.list = data;
        this.timeFormat = timeFormat;
    }

    @Override
    protected void convert(BaseViewHolder helper, Program item) {
        try {

            // A mode other than these four leaves the image background untouched.
            if ("WAKE".equals(item.getMode())) {
                helper.getView(R.id.image_mode).setBackgroundResource(R.mipmap.wake);
            } else if ("AWAY".equals(item.getMode())) {
                helper.getView(R.id.image_mode).setBackgroundResource(R.mipmap.away);
            } else if ("HOME".equals(item.getMode())) {
                helper.getView(R.id.image_mode).setBackgroundResource(R.mipmap.home);
            } else if ("SLEEP".equals(item.getMode())) {
                helper.getView(R.id.image_mode).setBackgroundResource(R.mipmap.sleep);
            }


            helper.setText(R.id.tv_mode, item.getMode());

            if (timeFormat.equals("0")) {
                helper.setText(R.id.tv_time, item.getTime().trim());
            } else if (timeFormat.equals("1")) {
                helper.setText(R.id.tv_time, mutualtransfer.TimeTo12format(item.getTime().trim()));
            }
            helper.setText(R.id.tv_heat, String.valueOf(item.getHeat()));
            helper.setText(R.id.tv_cool, String.valueOf(item.getCool()));
            // The listener is set again on every bind, so a click always acts on the item this row
            // now shows; week is read at click time, so a later setWeek changes the day sent.
            helper.getView(R.id.delete_lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("点击删除星期", week);
                    Log.e("点击删除", "模式" + item.getMode() + "--时间：" + item.getTime());
                    // A command is sent only while the list holds at least two programs; with one
                    // or none only the toast appears.
                    if (list.size() < 2) {
                        ToastUtils.show(activity, AppUtils.getString(R.string.program_least_two));
                    } else {
                        deleteProgarm(week, item);
                    }

                }
            });
        } catch (Exception e) {
            // An exception while binding is printed and the row stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Affects only later delete clicks; rows are not rebound here.
     */
    public void setWeek(String week) {
        this.week = week;
    }

    private void deleteProgarm(String week, Program item) {
        // Mon to Sun map to "1" to "7"; an unmatched week string leaves weeknum empty, and the
        // command is still built and sent.
        String weeknum = "";
        if ("Mon".equals(week)) {
            weeknum = "1";
        } else if ("Tue".equals(week)) {
            weeknum = "2";
        } else if ("Wed".equals(week)) {
            weeknum = "3";
        } else if ("Thu".equals(week)) {
            weeknum = "4";
        } else if ("Fri".equals(week)) {
            weeknum = "5";
        } else if ("Sat".equals(week)) {
            weeknum = "6";
        } else if ("Sun".equals(week)) {
            weeknum = "7";
        }


        // The day and id are spliced into the text without escaping, e.g. week "Tue" and id 12
        // give { "t_programDelete": { "week": "2","weekNum": { "id": ["12"]}}}.
        String json = "{ \"t_programDelete\": { \"week\": \"" + weeknum + "\",\"weekNum\": { \"id\": [\"" + item.getId() + "\"]}}}";

        Log.e("删除编程", json);
        // Both outcomes only show a toast; this method does not remove the program from the list.
        apiManage.fixFormatIssued(DeviceUid, json, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(activity, AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailed() {
                ToastUtils.show(activity, AppUtils.getString(R.string.failed_command));
            }
        });
    }
}
