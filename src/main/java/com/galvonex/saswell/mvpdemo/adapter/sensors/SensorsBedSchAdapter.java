/*
 * Shows bed sensor options as checkbox rows for multiple selection and tracks the chosen
 * SensorsBedInfo items in checkList, which getCheckList returns. The constructor seeds checkList
 * with items already flagged isIsCheck. Each checkbox click flips the item's flag and adds it to
 * or removes it from checkList. checkList holds the same objects as the adapter data, so the flags
 * and the list change together.
 */
package com.galvonex.saswell.mvpdemo.adapter.sensors;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsBedInfo;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SensorsBedSchAdapter extends BaseQuickAdapter<SensorsBedInfo, BaseViewHolder> {

    public List<SensorsBedInfo> getCheckList() {
        return checkList;
    }

    /**
     * Field initialisers run right after super(), so this list exists before the constructor loop
     * fills it.
     */
    List<SensorsBedInfo> checkList = new ArrayList<>();

    public SensorsBedSchAdapter(int layoutResId, @Nullable List<SensorsBedInfo> data) {
        super(layoutResId, data);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIsCheck()) {
                checkList.add(data.get(i));
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, SensorsBedInfo item) {

        // Setting the box in both branches keeps a recycled row from showing the previous item's
        // state.
        if (item.isIsCheck()) {
            helper.setChecked(R.id.check_options, true);
        } else {
            helper.setChecked(R.id.check_options, false);
        }
        helper.setText(R.id.tv_options, item.getMode());
        helper.getView(R.id.check_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.w(String.valueOf(item.isIsCheck()));
                // Membership in checkList, not the item's current flag, decides whether the click
                // selects or deselects.
                if (checkList.contains(item)) {
                    item.setIsCheck(false);
                    for (int i = 0; i < checkList.size(); i++) {
                        // Removal matches on the mode label, so an entry with the same label is
                        // removed as well.
                        if (checkList.get(i).getMode().equals(item.getMode())) {
                            checkList.remove(i);
                        }
                    }
                } else {
                    item.setIsCheck(true);
                    checkList.add(item);
                }
            }
        });

    }

}
