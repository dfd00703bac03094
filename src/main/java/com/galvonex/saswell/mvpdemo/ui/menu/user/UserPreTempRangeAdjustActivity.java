/*
 * Edits one bound of a device's heating or cooling range with a number picker and sends the new
 * range to the device. initShow parses the device JSON and wires the save and close buttons. Then,
 * by tempUnit and maxOrmin, it calls initDate with a fixed window, such as 20 to 35 for a Celsius
 * maximum. initDate fills the picker with whole degrees for Fahrenheit or half degrees for Celsius
 * and selects the entry matching temp. Saving keeps the other bound from the stored range, sends
 * the pair through apiManage.fixFormatIssued and closes without waiting for the reply.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/UserPreTempRangeAdjustActivity")
public class UserPreTempRangeAdjustActivity extends BaseActivity implements View.OnClickListener {

    /***
     *   温度选择滚轮
     */
    private NumberPickerView pickerTemp;

    /***
     * 保存按钮
     */
    private Button saveTemp;

    /***
     * 关闭按钮
     */
    private ImageView closeTemp;

    /***
     * 设备信息实体
     */
    DeviceInfo deviceInfo;

    /***
     * 接受主页传过来的实体json字符串
     */
    @Autowired(name = "str")
    String str;

    /***
     * 制热制冷 dialog  mode
     */
    @Autowired(name = "mode")
    String heat;

    /***
     * 摄氏度 或 华氏度
     */
    @Autowired(name = "tempUnit")
    String tempUnit;

    /***
     * 最大最小温度
     */
    @Autowired(name = "maxOrmin")
    String maxOrmin;

    /***
     * 初始值
     */
    @Autowired(name = "temp")
    String temp;

    /***
     * 滚动温度数字
     */
    String[] temps;
    String DeviceUid;

    /***
     * 可选温度列表
     */
    List<String> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_user_temp_range;
    }

    @Override
    public void initView() {
        initShow();
    }

    /***
     * 初始化温度数据，摄氏度按0.5步进
     */
    private void initDate(int min, int max) {
        // Fahrenheit steps by 1, so min 68 and max 95 give 28 labels, "68" to "95".
        if ("F".equals(tempUnit)) {
            for (int i = 0; i <= max - min; i++) {
                list.add(String.valueOf(min + i));
            }
            temps = list.toArray(new String[list.size()]);
            pickerTemp.refreshByNewDisplayedValues(temps);
            // Picker values run from min to max, so value v shows label v - min; a temp of "75"
            // plus the sign selects label "75".
            setData(pickerTemp, min, max, Integer.valueOf(temp.replace("℉", "")));
        } else {
            // Celsius steps by 0.5, so 20 to 35 gives 31 labels, "20.0", "20.5" up to "35.0".
            for (int i = 0; i <= (max - min) * 2; i++) {
                list.add(String.valueOf(min + i * 0.5));
            }
            temps = list.toArray(new String[list.size()]);
            pickerTemp.refreshByNewDisplayedValues(temps);
            // Values are doubled so each integer step is half a degree: 20 and 35 become 40 and
            // 70, and a temp of "22" selects value 44, label "22.0".
            setData(pickerTemp, min * 2, max * 2, Integer.valueOf(temp.replace("℃", "")) * 2);
        }
    }

    /***
     * 设置华氏摄氏显示
     */
    private void initShow() {
        // The range kept by a save comes from this launch-time JSON, since device updates are
        // ignored here.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        pickerTemp = findViewById(R.id.picker_temp);
        saveTemp = findViewById(R.id.save_temp);
        closeTemp = findViewById(R.id.close_temp);
        /***
         * 保存和关闭dialog
         */
        saveTemp.setOnClickListener(this);
        closeTemp.setOnClickListener(this);
        /***
         * 华氏温度和摄氏温度关联
         */
        if ("F".equals(tempUnit)) {
            pickerTemp.setHintText("℉");
            if ("max".equals(maxOrmin)) {
                // The Fahrenheit windows 41 to 68 and 68 to 95 match the Celsius windows 5 to 20
                // and 20 to 35, meeting at the same point.
                initDate(68, 95);
            } else if ("min".equals(maxOrmin)) {
                initDate(41, 68);
            }
        } else if ("C".equals(tempUnit)) {
            pickerTemp.setHintText("℃");
            if ("max".equals(maxOrmin)) {
                initDate(20, 35);
            } else if ("min".equals(maxOrmin)) {
                initDate(5, 20);
            }
        }
    }

    /***
     * @param numberPickerView
     * @param min
     * @param max
     * @param value
     */
    private void setData(NumberPickerView numberPickerView, int min, int max, int value) {
        // The span max - min + 1 matches the label count built in initDate, e.g. 40 to 70 gives 31
        // values for 31 labels.
        numberPickerView.setMinValue(min);
        numberPickerView.setMaxValue(max);
        numberPickerView.setValue(value);
    }

    /***
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_temp:
                // Closes without sending anything.
                finish();
                break;
            case R.id.save_temp:
                // The label of the selected entry, e.g. "22.5" or "75", is sent as it stands.
                String contentByCurrValue = pickerTemp.getContentByCurrValue();
                // A mode other than "heat" or "cool" sends nothing and leaves the screen open.
                if ("heat".equals(heat)) {
                    String t_heat_range = String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range());
                    sendRangeBound(heat, t_heat_range, contentByCurrValue);
                    // The screen closes at once; the result arrives later only as a toast.
                    finish();
                } else if ("cool".equals(heat)) {
                    String t_heat_range = String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range());
                    sendRangeBound(heat, t_heat_range, contentByCurrValue);
                    finish();
                }
                break;
        }
    }

    /***
     * @param mode
     * @param x_heat_range
     * @param contentByCurrValue
     */
    private void sendRangeBound(String mode, String x_heat_range, String contentByCurrValue) {
        String s = null;
        if ("max".equals(maxOrmin)) {
            // A maximum edit keeps the stored lower bound: a range form of "[5, 20]" with "25.0"
            // picked gives { "t_heat_range": [5,25.0]}.
            String[] split = x_heat_range.substring(1, x_heat_range.length() - 1).split(",");
            if ("heat".equals(mode)) {
                s = "{ \"t_heat_range\": [" + split[0] + "," + contentByCurrValue + "]}";
            } else if ("cool".equals(mode)) {
                s = "{ \"t_cool_range\": [" + split[0] + "," + contentByCurrValue + "]}";
            }
        } else if ("min".equals(maxOrmin)) {
            String[] split = x_heat_range.substring(1, x_heat_range.length() - 1).split(",");
            if ("heat".equals(mode)) {
                // A minimum edit keeps the stored upper bound, trimmed of the space after the
                // comma: "[5, 20]" with "8.5" picked gives [8.5,20].
                s = "{ \"t_heat_range\": [" + contentByCurrValue + "," + split[1].trim() + "]}";
            } else if ("cool".equals(mode)) {
                s = "{ \"t_cool_range\": [" + contentByCurrValue + "," + split[1].trim() + "]}";
            }
        }
        // Only the edited range key is sent, and no loading view is shown, unlike
        // UserPreTempActivity.
        apiManage.fixFormatIssued(DeviceUid, s, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UserPreTempRangeAdjustActivity.this, AppUtils.getString(R.string.successfully_command));
            }

            @Override
            public void onFailed() {
                ToastUtils.show(UserPreTempRangeAdjustActivity.this, AppUtils.getString(R.string.failed_command));
            }
        });
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }
}
