/*
 * Lets the user pick one value for a thermostat setting and sends that value to the device.
 * initView parses the device JSON in str and builds the option list for function ("mode", "fan" or
 * "cool"). It then finds the row matching the current value in mode and hands both to
 * ModeSelectAdapter. When the phone is online, a row click builds a JSON command and sends it
 * through apiManage for DeviceUid while a loading dialog shows; the screen closes on success.
 * observerUpData swaps in fresh device data, so later clicks use the current ventilator times.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.system;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.system.ModeSelectAdapter;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.observer.ObserverListener;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.DividerItemDecoration;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

@Route(path = "/app/ModeSelectActivity")
public class ModeSelectActivity extends BaseActivity implements ObserverListener {

    @Autowired(name = "str")
    String str;

    @Autowired(name = "havc")
    String mode;
    /**
     * Index of the selected row. It stays -1 when mode matches no option, and the adapter then
     * receives that -1.
     */
    int pos = -1;
    /**
     * The mode branch fills this ArrayList in place, while the fan and cool branches replace it
     * with a fixed-size two-item list.
     */
    List<String> datas = new ArrayList<>();
    @Autowired(name = "function")
    String function;

    private RecyclerView recyclerView;
    private ImageView img;
    public ModeSelectAdapter modeApadter;
    DeviceInfo deviceInfo;
    String DeviceUid;

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so it is called
        // here, where the layout is supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.item_select;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.recycler);
        img = findViewById(R.id.close);
        // str must hold the device JSON. DeviceUid is read once here and is the target of every
        // command this screen sends.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeviceUid = deviceInfo.getState().getReported().getDeviceUid();
        Log.e("function", function);
        if (function.equals("mode")) {
            // Substring checks on t_mode_isAuto decide which modes are offered. They are added in
            // the order Heat, Cool, Auto, Aux, Off whatever the string's own order, so
            // "OFF,HEAT,COOL" gives Heat, Cool, Off.
            String t_mode_isAuto = deviceInfo.getState().getReported().getT_mode_isAuto();
            datas.clear();
            if (t_mode_isAuto.contains("HEAT"))
                datas.add("Heat");
            if (t_mode_isAuto.contains("COOL"))
                datas.add("Cool");

            if (t_mode_isAuto.contains("AUTO"))
                datas.add("Auto");
            if (t_mode_isAuto.contains("AUX"))
                datas.add("Aux");
            if (t_mode_isAuto.contains("OFF"))
                datas.add("Off");
            // Matching against the labels is exact and case-sensitive; with the list above and
            // mode "Cool", pos becomes 1.
            for (int i = 0; i < datas.size(); i++) {
                if (mode.equals(datas.get(i))) {
                    pos = i;
                }
            }
        } else if (function.equals("fan")) {
            datas = Arrays.asList("Auto", "On");

            for (int i = 0; i < datas.size(); i++) {
                if (mode.equals(datas.get(i))) {
                    pos = i;
                }
            }
        } else if (function.equals("cool")) {
            // For the ventilator the choices are the same two labels as for fan, Auto and On.
            datas = Arrays.asList("Auto", "On");
            for (int i = 0; i < datas.size(); i++) {
                if (mode.equals(datas.get(i))) {
                    pos = i;
                }
            }
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        modeApadter = new ModeSelectAdapter(R.layout.item_select_under, datas, pos);
        recyclerView.setAdapter(modeApadter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));


        modeApadter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offline taps are dropped silently, before pos or the highlight change.
                if (!AppUtils.isConnect(ModeSelectActivity.this)) {
                    return;
                }
                pos = position;
                Log.e("onItemClick", String.valueOf(pos));
                // The highlight moves at once, before the device answers, and it stays on the new
                // row if the command fails.
                modeApadter.setPosition(pos);
                Log.e("mode", datas.get(pos));
                //********** 这是下发指令的地方

                MyJSONObject mode_jsonObject = new MyJSONObject();
                try {
                    // The label is upper-cased for the device, so picking Heat puts "HEAT" under
                    // t_hvac_mode.
                    if ("mode".equals(function)) {
                        mode_jsonObject.put("t_hvac_mode", datas.get(pos).toUpperCase());
                    } else if ("fan".equals(function)) {
                        mode_jsonObject.put("t_fan_mode", datas.get(pos).toUpperCase());
                    } else if ("cool".equals(function)) {
                        // The ventilator command also carries both run times from the latest
                        // deviceInfo, trimmed, so the object sent holds the current times
                        // alongside the new mode.
                        mode_jsonObject.put("ventilator", datas.get(pos).toUpperCase());
                        mode_jsonObject.put("ven_o_min_run", deviceInfo.getState().getReported().getT_ventilator().getVen_o_min_run().trim());
                        mode_jsonObject.put("ven_u_min_run", deviceInfo.getState().getReported().getT_ventilator().getVen_u_min_run().trim());
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and the command is then built from whatever
                    // keys were already added.
                    e.printStackTrace();
                }

                // command stays empty if function is none of the three values.
                String command = "";
                if ("mode".equals(function)) {
                    command = mode_jsonObject.toString();
                } else if ("fan".equals(function)) {
                    command = mode_jsonObject.toString();
                } else if ("cool".equals(function)) {
                    // Ventilator keys are nested under t_ventilator, giving
                    // {"t_ventilator":{"ventilator":"ON","ven_o_min_run":...,"ven_u_min_run":...}}.
                    command = "{\"t_ventilator\":" + mode_jsonObject.toString() + "}";
                }

                // The loading dialog shown here is hidden in both callbacks.
                show89Loading(AppUtils.getString(R.string.please_waiting));
                Log.e("下发指令设置模式", command);
                apiManage.fixFormatIssued(DeviceUid, command, new UpdateDeviceListStatusListener() {

                    @Override
                    public void onSuccess() {
                        Log.e("ModeSelectActivity", "下发指令成功");
                        ToastUtils.show(ModeSelectActivity.this, AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                        // Only success closes the screen; on failure the user stays here and can
                        // tap again.
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        Log.e("ModeSelectActivity", "下发指令失败");
                        ToastUtils.show(ModeSelectActivity.this, AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }
                });

            }
        });

        // The close icon leaves without sending anything.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // Both str and the deviceInfo read by the click handler are refreshed here.
        str = JSON.toJSONString(deviceInfo);
        this.deviceInfo = deviceInfo;
    }
}
