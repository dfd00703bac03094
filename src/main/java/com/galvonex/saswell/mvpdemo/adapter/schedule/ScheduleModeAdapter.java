/*
 * Shows schedule modes as rows of a label and a checkbox, with one selected position tracked in
 * mSelectedPos. The constructor takes the last item flagged isIsCheck as the selection, or 0 if
 * none is. A checkbox click moves the flag from the old position to the clicked row and redraws
 * all rows, and getPosition returns the current index to the caller.
 */
package com.galvonex.saswell.mvpdemo.adapter.schedule;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.schedule.ScheduleModeInfo;

import java.util.List;

public class ScheduleModeAdapter extends BaseQuickAdapter<ScheduleModeInfo, BaseViewHolder> {
    private List<ScheduleModeInfo> list;
    private int mSelectedPos = 0;

    public ScheduleModeAdapter(int layoutResId, @Nullable List<ScheduleModeInfo> data) {
        super(layoutResId, data);
        list = data;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIsCheck()) {
                mSelectedPos = i;
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleModeInfo item) {
        try {

            // Captured at bind time; notifyDataSetChanged rebinds every row, so the captured value
            // is refreshed after each selection change.
            final int position = helper.getAdapterPosition();
            helper.setText(R.id.tv_options, item.getMode())
                    .setChecked(R.id.check_options, item.isIsCheck());
            helper.getView(R.id.check_options).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the old flag before setting the new one means clicking the
                    // already-selected row leaves it checked.
                    list.get(mSelectedPos).setIsCheck(false);
                    mSelectedPos = position;
                    Log.e("mSelectedPos ", String.valueOf(mSelectedPos));
                    list.get(mSelectedPos).setIsCheck(true);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getPosition() {
        return mSelectedPos;
    }

}
