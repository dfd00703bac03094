/*
 * Shows a list of strings as a single-choice strip in which at most one row, picked by index, is
 * highlighted. The constructor's index sets the first highlighted row. setPosition moves the
 * highlight and rebinds every row. onBindViewHolder repaints each row's background, text colour
 * and enabled flag from that index and from where the row sits in the list.
 */
package com.galvonex.saswell.mvpdemo.adapter.system;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

import java.util.List;

public class ModeSelectAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


    /**
     * Index of the highlighted row; a value outside 0..size-1 matches no position, so no row is
     * highlighted.
     */
    int row_index = 0;
    /**
     * The list passed to the constructor, read here only for its size to spot the last row.
     */
    List<String> list;

    public ModeSelectAdapter(int layoutResId, List<String> data,int row_index) {

        super(layoutResId, data);
        this.list = data;
        this.row_index = row_index;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_under,item);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the row that lost the highlight is repainted as
     * well as the new one.
     */
    public void setPosition(int index){
        this.row_index = index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Reset to the unselected look first, because recycled holders keep whatever the previous
        // row set.
        holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no);
        holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWarn));

        // The first and last rows get their own end-piece drawables. With a single row, the
        // position 0 check comes first, so the _00 variant wins.
        if (position == 0) {
            Log.e(TAG, "头部: "+position );
            holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no_00);
        } else if (list.size() - 1 == position) {
            Log.e(TAG, "底部: "+position );
            holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no_0);
        }

        // Example: with three rows and index 2, row 2 gets the yes_0 background and white text,
        // while rows 0 and 1 stay disabled with warn-coloured text.
        if (row_index == position) {
            holder.getView(R.id.tv_under).setEnabled(true);
            if (position == 0) {
                holder.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes_00);
                holder.setTextColor(R.id.tv_under, AppUtils.getColor(R.color.colorWhites));
            } else if (list.size() - 1 == position) {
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
