/*
 * Lists scanned Wi-Fi access points with one row highlighted. convert decodes the hex-encoded SSID
 * into the name, shows the lock icon unless the encryption is "NONE", and picks one of four signal
 * icons from the RSSI. onBindViewHolder then resets the row and, at position row_index, gives it
 * the blue background and the check mark; setPosition moves that index and redraws every row.
 */
package com.galvonex.saswell.mvpdemo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.android.wiimu.softlink.modle.ApScanItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;

import java.util.List;

public class SelectWifiAdapter extends BaseQuickAdapter<ApScanItem,BaseViewHolder>{

    private int row_index;
    private List<ApScanItem> apList;

    public SelectWifiAdapter(int layoutResId, @Nullable List<ApScanItem> data,int index) {
        super(layoutResId, data);
        this.row_index=index;
        this.apList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApScanItem item) {
        helper.setText(R.id.item_select_name,hexStringToString(item.SSID));
        if(item.Encry.equals("NONE")){
            helper.getView(R.id.item_select_lock).setVisibility(View.INVISIBLE);;
        }else{
            helper.getView(R.id.item_select_lock).setVisibility(View.VISIBLE);;
        }
        // RSSI bands are under 25, 25 to 59, 60 to 89, and 90 or more, so 59 shows the _3 icon and
        // 60 shows the _7 icon.
        if(item.RSSI<25){//1
            helper.getView(R.id.item_select_wifi).setBackgroundResource(R.mipmap.item_select_wifi_1);
        }else if(25<=item.RSSI&&item.RSSI<60){//3
            helper.getView(R.id.item_select_wifi).setBackgroundResource(R.mipmap.item_select_wifi_3);
        }else if(60<=item.RSSI&&item.RSSI<90){//7
            helper.getView(R.id.item_select_wifi).setBackgroundResource(R.mipmap.item_select_wifi_7);
        }else if(item.RSSI>=90){
            helper.getView(R.id.item_select_wifi).setBackgroundResource(R.mipmap.item_select_wifi_10);
        }

    }

    public void setPosition(int index){
        row_index=index;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        // Reset first, because a recycled view may still carry the selected look.
        helper.getView(R.id.item_select_check).setVisibility(View.INVISIBLE);
        helper.getView(R.id.wifi_Linear).setBackgroundResource(R.drawable.select_wifi_white);//更换背景色

        if(row_index==position){
            helper.getView(R.id.wifi_Linear).setBackgroundResource(R.drawable.select_wifi_blue);//更换背景色
            helper.getView(R.id.item_select_check).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.wifi_Linear).setBackgroundResource(R.drawable.select_wifi_white);//更换背景色

        }

    }

    /**
     * Strips spaces, reads each pair of hex digits as one byte and decodes the bytes as UTF-8; for
     * example "48 69" gives bytes 0x48 0x69 and the text "Hi". An odd trailing digit is dropped, a
     * pair that fails to parse leaves a zero byte, and null or empty input returns null.
     */
    private String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }
        s = s.replace(" ", "");
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        s.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            s = new String(baKeyword, "UTF-8");
            new String();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }



}
