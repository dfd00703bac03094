/*
 * Lets the user switch a device's temperature display between Celsius and Fahrenheit. initView
 * parses the device JSON handed over in str into a DeviceInfo, and initShow caches the device id
 * and checks the radio button that matches the reported t_temp_unit. Tapping a radio button sends
 * a one-key command through apiManage.fixFormatIssued behind a loading view, which either callback
 * hides. observerUpData swaps in each newly reported DeviceInfo and its JSON, then redraws on the
 * UI thread, so the checked button follows the device's own report.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.observer.ObserverListener;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

/********
 *
 * 描述 : 用户偏好—>切换摄氏/华氏温度
 *
 **********/
@Route(path = "/app/UserPreTempActivity")
public class UserPreTempActivity extends BaseActivity implements ObserverListener {


    /***
     * title区域布局
     */
    @BindView(R.id.title_left)
    ImageView titleLeft;

    @BindView(R.id.Title)
    TextView Title;

    /***
     * 华氏温度
     */
    @BindView(R.id.Fahrenheit)
    RadioButton Fahrenheit;

    /***
     * 摄氏温度
     */
    @BindView(R.id.Celsius)
    RadioButton Celsius;

    /***
     * 设备信息实体
     */
    DeviceInfo deviceInfo;

    /***
     * 设备ID
     */
    String DeviceUid;

    /***
     * 接受主页传过来的实体json字符串
     */
    @Autowired(name = "str")
    String str;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_temp_unit;
    }

    @Override
    public void initView() {
        // str must already be injected by ARouter; the parsed entity is also where initShow reads
        // the DeviceUid that toSetTempUnit sends to.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    /***
     * 初始化显示设备信息
     */
    private void initShow(DeviceInfo deviceInfo) {
        // Cached so toSetTempUnit can address the device; it is read again on every observer
        // update.
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        /***
         * 标题的显示
         */
        Title.setText("Temperature Display");
        // Any reported unit other than "C" is shown as Fahrenheit, so "F" checks the Fahrenheit
        // button.
        if (deviceInfo.getState().getReported().getT_temp_unit().equals("C")) {
            Celsius.setChecked(true);
        } else {
            Fahrenheit.setChecked(true);
        }
    }

    @OnClick({R.id.Fahrenheit, R.id.Celsius, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /***
             * title
             */
            case R.id.title_left:
                // The back arrow closes the screen without sending anything.
                finish();
                break;
            /***
             * 华氏温度
             */
            case R.id.Fahrenheit:
                toSetTempUnit("F");
                break;
            /***
             *摄氏温度
             */
            case R.id.Celsius:
                toSetTempUnit("C");

                break;

        }
    }

    /***
     * 摄氏温度和华氏温度
     * @param type
     */
    private void toSetTempUnit(String type) {
        // The loading view stays up until onSuccess or onFailed hides it.
        show89Loading(AppUtils.getString(R.string.please_waiting));
        MyJSONObject myJSONObject = new MyJSONObject();
        try {
            // The payload carries only t_temp_unit, set to "F" or "C" by the tapped button.
            myJSONObject.put("t_temp_unit", type);
        } catch (Exception e) {
            // A failed put is only printed, and the command is still sent.
            e.printStackTrace();
        }
        // On failure only a toast is shown; the button stays as tapped until observerUpData
        // redraws it from a newer report.
        apiManage.fixFormatIssued(DeviceUid, myJSONObject.toString(), new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UserPreTempActivity.this, AppUtils.getString(R.string.successfully_command));
                hide89Loading();
            }

            @Override
            public void onFailed() {
                ToastUtils.show(UserPreTempActivity.this, AppUtils.getString(R.string.failed_command));
                hide89Loading();
            }
        });
    }

    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        // Fields are set on the calling thread; initShow touches widgets, so it is posted through
        // runOnUiThread.
        UserPreTempActivity.this.deviceInfo = deviceInfo;
        // Re-serialising keeps str in step with the new deviceInfo.
        str = JSON.toJSONString(deviceInfo);
        UserPreTempActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
