/*
 * Renders string options as a single-choice list in which the row at row_index is highlighted. The
 * constructor sets that index first, and setPosition changes it later and rebinds all rows. Unlike
 * ModeSelectAdapter, only the last row gets a distinct end-piece background, and the first row
 * uses the same drawables as middle rows.
 */
package com.galvonex.saswell.mvpdemo.adapter.system;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

import java.util.List;

public class VentilatorSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Highlighted row index; any value that matches no position leaves every row unhighlighted.
     */
    int row_index = 0;
    List<String> list;

    public VentilatorSelectAdapter(int layoutResId, List<String> data, int row_index) {

        super(layoutResId, data);
        this.list = data;
        this.row_index = row_index;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_under, item);
    }

    /**
     * Rebinding all rows is what clears the previous highlight.
     */
    public void setPosition(int index) {
        this.row_index = index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Log.e(TAG, "onBindViewHolder: " + position);
        // Every bind starts from the unselected look, because holders are reused across positions.
        holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no);
        holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWarn));
        // In a one-item list, position 0 is also the last, so it takes the no_0 background when
        // unselected.
        if (list.size() - 1 == position) {
            Log.e(TAG, "底部: " + position);
            holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no_0);
        }

        // For a selected row 0, the first branch runs before the last-row check, so a lone
        // selected item shows item_select_under_yes rather than yes_0.
        if (row_index == position) {
            holder.getView(R.id.tv_under).setEnabled(true);
            if (position == 0) {
                holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes);
                holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWhites));
            } else if (list.size() - 1 == position) {
                holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes_0);
                holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWhites));
            } else {
                holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes);
                holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWhites));
            }
        } else {
            holder.getView(R.id.tv_under).setEnabled(false);
        }
    }
}
