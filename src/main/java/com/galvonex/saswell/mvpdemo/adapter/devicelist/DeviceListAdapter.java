/*
 * Renders one row per thermostat: its name, mode icon, hvac mode, current temperature and a target
 * temperature, colored by connection and mode. convert reads the reported state, stores the unit
 * symbol in temperatureUnit, picks an icon, a color and a mode label, then calls show, which fills
 * the texts and uses the label only to choose the cool or heat setpoint. Any exception, such as a
 * null field in the state, is caught and printed, leaving the row partly bound.
 */
package com.galvonex.saswell.mvpdemo.adapter.devicelist;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {

    /**
     * Shared with show: convert sets it before each call to show, which appends it to the
     * temperatures.
     */
    String temperatureUnit="";

    public DeviceListAdapter(int layoutResId, @Nullable List<DeviceInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
    try {

        // "C" gives ℃; any other unit, not only "F", gives ℉.
        temperatureUnit =  item.getState().getReported().getT_temp_unit().equals("C") ? "℃" : "℉";
        // show hides the target views for OFF or another mode, so they are made visible again on
        // every bind of a recycled view.
        setStatusVisible(helper, true);
        // Only the exact status "online" counts as connected; any other value takes the offline
        // branch with a grayed name.
        if(item.getState().getReported().getConnect_status().equals("online")) {
            helper.setText(R.id.roomName_Device,item.getState().getReported().getT_name()).setTextColor(R.id.roomName_Device,Color.parseColor("#4B4B4B"));

            // An hvac mode of OFF wins over the current mode. If the current mode is neither COOL
            // nor HEAT, the row shows no mode icon and no target.
            if(item.getState().getReported().getT_hvac_mode().equals(ApiConstants.HAVC_OFF)){
                // Passing "OFF" as the label makes show hide the target.
                helper.setImageResource(R.id.device_mode_img, R.mipmap.off);
                show(helper, item, "#bfbfbf", "OFF");
            }else if(item.getState().getReported().getT_current_mode().equals(ApiConstants.HAVC_COOL)){
                helper.setImageResource(R.id.device_mode_img, R.mipmap.device_cool);
                show(helper, item, "#169fed", "COOL");
            }else if(item.getState().getReported().getT_current_mode().equals(ApiConstants.HAVC_HEAT)){
                helper.setImageResource(R.id.device_mode_img, R.mipmap.device_heat);
                show(helper, item, "#e35456", "HEAT");
            }else{
                helper.setVisible(R.id.device_mode_img,false);
                show(helper, item, "#bfbfbf", "");
            }
        }else{
            helper.setText(R.id.roomName_Device,item.getState().getReported().getT_name()).setTextColor(R.id.roomName_Device,Color.parseColor("#a9aaaa"));

            // Stays empty when the mode is none of the three, and show then hides the target.
            String AUTO_MODE = "";
            // Offline rows go by the current mode alone, not the hvac mode, use the offline icons
            // for HEAT and COOL, and are always gray.
            if(item.getState().getReported().getT_current_mode().equals("HEAT")){
                AUTO_MODE = "HEAT";
                helper.setImageResource(R.id.device_mode_img,R.mipmap.device_heat_offline);
            }else if(item.getState().getReported().getT_current_mode().equals("COOL")){
                AUTO_MODE = "COOL";
                helper.setImageResource(R.id.device_mode_img,R.mipmap.device_cool_offline);
            }else if(item.getState().getReported().getT_current_mode().equals("OFF")){
                AUTO_MODE = "OFF";
                helper.setImageResource(R.id.device_mode_img,R.mipmap.off);
            }else{
                helper.setVisible(R.id.device_mode_img,false);
            }
            show(helper, item, "#bfbfbf", AUTO_MODE);
        }
    }catch (Exception e){
        e.printStackTrace();
    }

    }

    /**
     * Toggles all six status views together; convert only calls it with true.
     */
    private void setStatusVisible(BaseViewHolder helper, boolean visible) {
        helper.setVisible(R.id.device_mode_img,visible);
        helper.setVisible(R.id.mode_Device,visible);
        helper.setVisible(R.id.cur_Device,visible);
        helper.setVisible(R.id.cur_Device_Num,visible);
        helper.setVisible(R.id.tar_Device,visible);
        helper.setVisible(R.id.tar_Device_Num,visible);
    }


    /**
     * The mode text is always the raw hvac mode, whatever label is passed; the label only selects
     * the setpoint. Example: label "COOL" with a cool setpoint of 24 and unit ℃ shows "24℃" as the
     * target.
     */
    private void show(BaseViewHolder helper, DeviceInfo item, String color, String AUTO_MODE) {
        try {
            helper.setText(R.id.mode_Device,item.getState().getReported().getT_hvac_mode()).setTextColor(R.id.mode_Device, Color.parseColor(color));
            helper.setTextColor(R.id.cur_Device, Color.parseColor(color));

            helper.setText(R.id.cur_Device_Num,item.getState().getReported().getT_temp()+temperatureUnit).setTextColor(R.id.cur_Device_Num,Color.parseColor(color));
            helper.setTextColor(R.id.tar_Device,Color.parseColor(color));
            if ("COOL".equals(AUTO_MODE))//cool
            {
                helper.setText(R.id.tar_Device_Num,item.getState().getReported().getT_temp_set_cool()+temperatureUnit).setTextColor(R.id.tar_Device_Num,Color.parseColor(color));
            } else if ("HEAT".equals(AUTO_MODE)) {//heat:
                helper.setText(R.id.tar_Device_Num,item.getState().getReported().getT_temp_set_heat()+temperatureUnit).setTextColor(R.id.tar_Device_Num,Color.parseColor(color));
            } else {
                // Any other label, including "OFF" and the empty one, hides both the target
                // caption and its value.
                helper.setVisible(R.id.tar_Device,false);
                helper.setVisible(R.id.tar_Device_Num,false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
