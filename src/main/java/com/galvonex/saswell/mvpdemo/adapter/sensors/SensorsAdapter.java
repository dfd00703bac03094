/*
 * Shows the device's sensors as rows with a name and a humidity status, and lets a sensor be
 * deleted from the device. visibilityMode, fixed at construction, picks which of two images each
 * row shows. "1" shows img_sensors_child and hides img_sensors, and "0" does the reverse. A click
 * on img_sensors_child wraps the sensor id in a t_sensorsDelete JSON command and sends it for
 * DeviceUid through ApiManage.fixFormatIssued, reporting the outcome with a toast.
 */
package com.galvonex.saswell.mvpdemo.adapter.sensors;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.ApiManage;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.bean.sensors.SensorsInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 传感器列表
 */
public class SensorsAdapter extends BaseQuickAdapter<SensorsInfo, BaseViewHolder> {

    private List<SensorsInfo> list;
    /**
     * A value other than "0" or "1" leaves both images as the layout or a recycled row had them.
     */
    String visibilityMode = "";
    ApiManage apiManage = ApiManage.getApiManage();
    Activity activity;
    String DeviceUid;


    public SensorsAdapter(int layoutResId, @Nullable List<SensorsInfo> data, String models, Activity activity, String deviceUid) {
        super(layoutResId, data);
        this.visibilityMode = models;
        this.activity = activity;
        this.DeviceUid = deviceUid;

    }

    @Override
    protected void convert(BaseViewHolder helper, SensorsInfo item) {

        if (visibilityMode.equals("1")) {//删除显示
            helper.getView(R.id.img_sensors).setVisibility(View.GONE);
            helper.getView(R.id.img_sensors_child).setVisibility(View.VISIBLE);
        } else if (visibilityMode.equals("0")) {//删除隐藏
            helper.getView(R.id.img_sensors).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_sensors_child).setVisibility(View.GONE);
        }


        // The humidity value gets "(occupied)" appended, e.g. a humidity of 45 shows as
        // "45(occupied)".
        helper.setText(R.id.name_sensors, item.getName())
                .setText(R.id.status_sensors, item.getHumidity() + "(occupied)")
        ;//设置传感器湿度
        // The listener is set again on every bind, so the click always uses the id of the item
        // this row now shows.
        helper.getView(R.id.img_sensors_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // put quotes and escapes the id as JSON; if it throws, the trace is printed and
                // the object stays empty, so the command carries {}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sensor_id", item.getId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsonobj = jsonObject.toString();


                // The sensor object is nested under t_sensorsDelete, giving { "t_sensorsDelete":
                // {"sensor_id":...}}.
                String json = "{ \"t_sensorsDelete\": " + jsonobj + "}";

                // Both outcomes only show a toast; the row is not removed from the adapter data
                // here.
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
        });
    }
}
