/*
 * Shows a list of strings and highlights the one row whose position equals row_index. convert only
 * puts each string into tv_under; onBindViewHolder runs the base binding first, then applies the
 * unselected look and overrides it at the matching position. setPosition moves the highlight and
 * redraws every row.
 */
package com.galvonex.saswell.mvpdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;

import java.util.List;

public class AlexaLanguageAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    /**
     * Position of the highlighted row; a value that matches no position, such as -1, leaves every
     * row unselected.
     */
    int row_index;
    List<String> list;

    public AlexaLanguageAdapter(int layoutResId, List<String> data,int index) {
        super(layoutResId, data);
        list = data;
        row_index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_under,item);
    }

    public void setPosition(int index){
        row_index=index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);

        // Reset on every bind because a recycled view keeps its last look.
        helper.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_no);
        helper.setTextColor(R.id.tv_under,AppUtils.getColor(R.color.colorWarn));

        if(row_index==position){
            helper.getView(R.id.tv_under).setEnabled(true);
            helper.getView(R.id.tv_under).setBackgroundResource(R.drawable.item_select_under_yes);
            helper.setTextColor(R.id.tv_under,AppUtils.getColor(R.color.colorWhites));
        }else{
            helper.getView(R.id.tv_under).setEnabled(false);

        }
    }
}
