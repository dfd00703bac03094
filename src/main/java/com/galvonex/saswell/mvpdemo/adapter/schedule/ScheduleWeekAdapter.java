/*
 * Lists week days with checkboxes for picking several, keeping the chosen ScheduleWeekInfo items
 * in list, which getCheckList returns. The constructor seeds list with items already flagged
 * isIsCheck. A click adds an unchosen day or removes a chosen one, but a chosen day whose label
 * contains the week string is forced back to checked. mSelectedPos holds the index of the last
 * item checked at construction and is what getPosition returns.
 */
package com.galvonex.saswell.mvpdemo.adapter.schedule;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.schedule.ScheduleWeekInfo;

import java.util.ArrayList;
import java.util.List;

public class ScheduleWeekAdapter extends BaseQuickAdapter<ScheduleWeekInfo, BaseViewHolder> {
    /**
     * Holds only chosen items, the same objects as in the adapter data, so a flag change shows in
     * both.
     */
    private List<ScheduleWeekInfo> list;
    private int mSelectedPos = 0;
    String week;

    public List<ScheduleWeekInfo> getCheckList() {
        return list;
    }

    public ScheduleWeekAdapter(int layoutResId, @Nullable List<ScheduleWeekInfo> data, String week) {
        super(layoutResId, data);
        list = new ArrayList<>();

        this.week = week;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIsCheck()) {
                mSelectedPos = i;
                list.add(data.get(i));
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleWeekInfo item) {

        helper.setText(R.id.tv_options, item.getWeek());
        helper.setChecked(R.id.check_options, item.isIsCheck());
        helper.getView(R.id.check_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.contains(item)) {
                    // The day being edited cannot be dropped: its box is set back to checked and
                    // list is left unchanged.
                    if (item.getWeek().contains(week)) {
                        helper.setChecked(R.id.check_options, true);
                    } else {
                        item.setIsCheck(false);
                        for (int i = 0; i < list.size(); i++) {
                            // Removal matches on the week label, not on the object itself.
                            if (list.get(i).getWeek().equals(item.getWeek())) {
                                list.remove(i);
                            }
                        }
                    }
                } else {
                    // Only the flag and list change; no notify call is made, so the row's view is
                    // not rebound here.
                    item.setIsCheck(true);
                    list.add(item);
                }


            }
        });

    }

    public int getPosition() {
        return mSelectedPos;
    }

}
