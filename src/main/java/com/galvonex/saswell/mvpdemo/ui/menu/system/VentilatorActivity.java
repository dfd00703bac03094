/*
 * Shows a dialog-styled screen where the user picks one ventilator runtime and sends it to the
 * device. The ven extra chooses which runtime, "run" for occupied or "min" for unoccupied, and str
 * carries the device state as JSON. initView parses that state, then sets the prompt and the
 * picker from the stored value. A save click builds a t_ventilator command holding both runtimes
 * and the current mode. Device updates delivered to observerUpData replace the parsed state, and a
 * successful send closes the screen while a failure leaves it open for another try.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import org.json.JSONException;

@Route(path = "/app/VentilatorActivity")
public class VentilatorActivity extends BaseActivity {


    @BindView(R.id.title_dialog)
    TextView titleDialog;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.va_lin)
    LinearLayout vaLin;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.ven_number)
    NumberPickerView venNumber;
    @BindView(R.id.save_rename)
    Button saveRename;
    /**
     * Expected to be "run" or "min"; any other value leaves the prompt and picker unset and makes
     * save send only the mode.
     */
    @Autowired(name = "ven")
    String ven;
    /**
     * JSON text of a DeviceInfo, parsed in initView.
     */
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only has effect before the window's content is set, so the dialog
        // layout shows without a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_select;
    }

    @Override
    public void initView() {
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        initShow(deviceInfo);
    }

    private void setData(NumberPickerView numberPickerView, int min, int max, int value) {
        numberPickerView.setMinValue(min);
        numberPickerView.setMaxValue(max);
        numberPickerView.setValue(value);
    }

    private void initShow(DeviceInfo deviceInfo) {
        int i = 0;
        Log.e("ven",ven);
        if (ven.equals("run")) {
            String s = deviceInfo.getState().getReported().getT_ventilator().getVen_o_min_run().trim();
            // Stored minutes become a picker index by integer division by 5, e.g. "30" gives 6 and
            // "17" gives 3, and the picker spans indices 0 to 10. A non-numeric value throws
            // NumberFormatException.
            i = Integer.parseInt(s) / 5;
            contentDialog.setText("what is your preferred minimum ventilator\n" + " runtime when your home is occupied\n(min/hr)?");

            setData(venNumber, 0, 10, i);
        } else if (ven.equals("min")) {
            String s = deviceInfo.getState().getReported().getT_ventilator().getVen_u_min_run().trim();
            i = Integer.parseInt(s) / 5;
            contentDialog.setText("what is your preferred minimum ventilator\n" + " runtime when your home is unoccupied\n(min/hr)?");
            setData(venNumber, 0, 10, i);
        }
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // Save sends the other run time and the mode from here, so they stay current.
        this.deviceInfo = deviceInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    int i = 0;

    @OnClick({R.id.save_rename, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_rename:
                // Without a connection the click is ignored and no loading indicator is shown.
                if (!AppUtils.isConnect(this))
                    return;
                show89Loading(AppUtils.getString(R.string.please_waiting));
                MyJSONObject object = new MyJSONObject();
                try {
                    object.put("ventilator", deviceInfo.getState().getReported().getT_ventilator().getVentilator().trim());

                    if (ven.equals("run")) {
                        // Sends the picker's displayed content for the current index, not the
                        // index itself, while the other runtime is copied unchanged from the last
                        // known state.
                        object.put("ven_o_min_run", venNumber.getContentByCurrValue());
                        object.put("ven_u_min_run", deviceInfo.getState().getReported().getT_ventilator().getVen_u_min_run().trim());
                    } else if (ven.equals("min")) {
                        object.put("ven_o_min_run", deviceInfo.getState().getReported().getT_ventilator().getVen_o_min_run().trim());
                        object.put("ven_u_min_run", venNumber.getContentByCurrValue());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Wraps the fields under a t_ventilator key, the shape the device command takes.
                String s = "{\"t_ventilator\":" + object.toString() + "}";
                Log.e("新风发送数据", s);
                apiManage.fixFormatIssued(deviceInfo.getState().getReported().getDeviceUid(), s, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(VentilatorActivity.this, AppUtils.getString(R.string.successfully_command));
                        // Both callbacks hide the loading indicator, but only success finishes the
                        // activity.
                        hide89Loading();
                        VentilatorActivity.this.finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(VentilatorActivity.this, AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }
                });
                break;
            case R.id.close:
                finish();

                break;
        }
    }


}
