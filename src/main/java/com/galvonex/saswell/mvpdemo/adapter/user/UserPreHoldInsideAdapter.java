/*
 * Displays string options with one highlighted row. There is no constructor index: row_index
 * starts at Java's default 0, so the first row is highlighted until setPosition picks another and
 * rebinds every row. Each bind resets the row's look, then applies the unselected or selected
 * style.
 */
package com.galvonex.saswell.mvpdemo.adapter.user;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

import java.util.List;

public class UserPreHoldInsideAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    int row_index;
    List<String> list;

    /**
     * An index past the end leaves no row highlighted after the rebind.
     */
    public void setPosition(int index){
        this.row_index = index;
        notifyDataSetChanged();
    }

    public UserPreHoldInsideAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_under,item);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Log.e(TAG, "onBindViewHolder: " + position);
        // Reset first, since a recycled holder may still carry the selected style of another
        // position.
        holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no);
        holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWarn));

        if (list.size() - 1 == position) {
            Log.e(TAG, "底部: " + position);
            holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no_0);
        }

        if (row_index == position) {
            holder.getView(R.id.tv_under).setEnabled(true);
            // Only the last row has an end-piece variant. For example, with four rows and
            // row_index 3, row 3 gets yes_0, while row_index 0 gives item_select_under_yes.
            if (list.size() - 1 == position) {
                holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes_0);
                holder.setTextColor(R.id.tv_under,AppUtils.getColor(R.color.colorWhites));
            }else{
                holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes);
                holder.setTextColor(R.id.tv_under,AppUtils.getColor(R.color.colorWhites));
            }
        } else {
            holder.getView(R.id.tv_under).setEnabled(false);
        }
    }
}
