/*
 * Edits the heat and cool set points of one device's energy-saving or home preset, which of the
 * two depending on the "save" extra. initView parses the device JSON in str, then initShow reads
 * the allowed ranges and the preset's current values into two seek bars. When either bar is
 * released, toSendMessage builds a JSON command from both bars and sends it through apiManage.
 * Each bar's progress is an offset from the low end of its range, so every read adds that bound
 * back. observerUpData reruns initShow with fresh device data.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

@Route(path = "/app/UserPreSaveorHomeActivity")
public class UserPreSaveorHomeActivity extends BaseActivity {


    /**
     * Only the exact text "save" selects the energy-saving preset; any other value, null included,
     * selects the home preset.
     */
    @Autowired(name = "save")
    String save;
    DeviceInfo deviceInfo;
    /**
     * Taken from the parsed device in initView; every command is sent to this uid.
     */
    String DeivceUid;
    /**
     * Range text in "low, high" form, set by initShow; the low part is the offset base for the
     * heat bar.
     */
    String heat;
    String cool;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    @BindView(R.id.heat_pre_user)
    TextView heatPreUser;
    @BindView(R.id.seek_heat)
    SeekBar seekHeat;
    @BindView(R.id.cool_pre_user)
    TextView coolPreUser;
    @BindView(R.id.seek_cool)
    SeekBar seekCool;
    @Autowired(name = "str")
    String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }



    @Override
    public void initView() {
        // str must hold device JSON, since the uid and both ranges are read from the parsed object
        // straight away.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        DeivceUid = deviceInfo.getState().getReported().getDeviceUid();
        initShow(deviceInfo);

        seekHeat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("热onProgressChanged", String.valueOf(progress));
                // Shows the absolute value: with heat "16, 30" and progress 4, the label reads 20.
                heatPreUser.setText(String.valueOf(progress + Integer.parseInt(heat.split(",")[0].trim())));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When either bar is released the whole preset is sent, so moving one bar also
                // resends the other bar's current value.
                Log.e("放开SeekBar热", String.valueOf(seekHeat.getProgress() + Integer.parseInt(heat.split(",")[0].trim())));
                Log.e("放开SeekBar冷", String.valueOf(seekCool.getProgress() + Integer.parseInt(cool.split(",")[0].trim())));
                toSendMessage();
            }
        });

        seekCool.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("冷onProgressChanged", String.valueOf(progress));
                coolPreUser.setText(String.valueOf(progress + Integer.parseInt(cool.split(",")[0].trim())));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("放开SeekBar热", String.valueOf(seekHeat.getProgress() + Integer.parseInt(heat.split(",")[0].trim())));
                Log.e("放开SeekBar冷", String.valueOf(seekCool.getProgress() + Integer.parseInt(cool.split(",")[0].trim())));
                toSendMessage();
            }
        });

    }

    /**
     * Turns each range into "low, high" text by cutting off its first and last characters: if the
     * range prints as "[16, 30]", heat becomes "16, 30", and split plus trim then give 16 and 30.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void initShow(DeviceInfo deviceInfo) {
        String str2 = String.valueOf(deviceInfo.getState().getReported().getUser().getT_cool_range());
        cool = str2.substring(1, str2.length() - 1);
        Log.e("制冷范围", cool);
        String heatRange = String.valueOf(deviceInfo.getState().getReported().getUser().getT_heat_range());
        heat = heatRange.substring(1, heatRange.length() - 1);
        Log.e("制热范围", heat);

        // SeekBar progress is stored relative to the lower bound of each range
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            seekHeat.setMin(Integer.parseInt(heat.split(",")[0].trim()) - Integer.parseInt(heat.split(",")[0].trim()));
        // The maximum is the span of the range: for "16, 30" the bar runs from 0 to 14.
        seekHeat.setMax(Integer.parseInt(heat.split(",")[1].trim()) - Integer.parseInt(heat.split(",")[0].trim()));

        Log.e("seekHeat", "Min: " + heat.split(",")[0].trim() + "-----Max: " + heat.split(",")[1].trim());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            seekCool.setMin(Integer.parseInt(cool.split(",")[0].trim()) - Integer.parseInt(cool.split(",")[0].trim()));
        seekCool.setMax(Integer.parseInt(cool.split(",")[1].trim()) - Integer.parseInt(cool.split(",")[0].trim()));

        Log.e("seekCool", "Min: " + cool.split(",")[0].trim() + "-----Max: " + cool.split(",")[1].trim());

        if ("save".equals(save)) {
            Title.setText("Energy-saving Mode Setting");
            // These locals hide the range fields of the same names, which is why the lines below
            // write this.heat and this.cool.
            int cool = deviceInfo.getState().getReported().getUser().getT_save().getCool();
            int heat = deviceInfo.getState().getReported().getUser().getT_save().getHeat();
            // Progress is the preset value minus the low bound, so a heat of 20 in "16, 30" sets
            // progress 4.
            seekHeat.setProgress(heat - Integer.parseInt(this.heat.split(",")[0].trim()));
            seekCool.setProgress(cool - Integer.parseInt(this.cool.split(",")[0].trim()));
            // Labels are set directly because, on the first call from initView, the bar listeners
            // are not yet attached.
            heatPreUser.setText(String.valueOf(heat));
            coolPreUser.setText(String.valueOf(cool));

        } else {
            Title.setText("Home Mode Setting");

            int cool = deviceInfo.getState().getReported().getUser().getT_home().getCool();
            int heat = deviceInfo.getState().getReported().getUser().getT_home().getHeat();
            seekHeat.setProgress(heat - Integer.parseInt(this.heat.split(",")[0].trim()));
            seekCool.setProgress(cool - Integer.parseInt(this.cool.split(",")[0].trim()));
            heatPreUser.setText(String.valueOf(heat));
            coolPreUser.setText(String.valueOf(cool));
        }
    }

    /**
     * Builds the command by string concatenation from both bars' absolute values, copying the
     * preset's current status from deviceInfo, for example {"t_save": { "heat":20,
     * "cool":24,"status": "<status>"}}.
     */
    private void toSendMessage() {
        String string;
        if ("save".equals(save))
            string = "{\"t_save\": { \"heat\":" + (seekHeat.getProgress() + Integer.parseInt(heat.split(",")[0].trim())) + ", \"cool\":" + (seekCool.getProgress() + Integer.parseInt(cool.split(",")[0].trim())) + ",\"status\": \"" + deviceInfo.getState().getReported().getUser().getT_save().getStatus() + "\"}}";
        else
            string = "{\"t_home\": { \"heat\":" + (seekHeat.getProgress() + Integer.parseInt(heat.split(",")[0].trim())) + ", \"cool\":" + (seekCool.getProgress() + Integer.parseInt(cool.split(",")[0].trim())) + ",\"status\": \"" + deviceInfo.getState().getReported().getUser().getT_home().getStatus() + "\"}}";

        Log.e("节能或在家", string);
        // The loader stays up until one of the two callbacks hides it.
        show89Loading(AppUtils.getString(R.string.please_waiting));

        // Both callbacks only show a toast and hide the loader; the bars keep their new positions
        // even when the command fails.
        apiManage.fixFormatIssued(DeivceUid, string, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(UserPreSaveorHomeActivity.this, AppUtils.getString(R.string.successfully_command));
                hide89Loading();
            }

            @Override
            public void onFailed() {
                ToastUtils.show(UserPreSaveorHomeActivity.this, AppUtils.getString(R.string.failed_command));
                hide89Loading();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_pre_saveorhome;
    }

    @Override
    public void observerUpData(final DeviceInfo deviceInfo) {
        // str, the deviceInfo field and the views are refreshed, so toSendMessage reads the
        // latest status.
        str = JSON.toJSONString(deviceInfo);
        // initShow changes views, so it runs through runOnUiThread, and the deviceInfo field is
        // replaced inside the same post, just before it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserPreSaveorHomeActivity.this.deviceInfo = deviceInfo;
                initShow(deviceInfo);
            }
        });

    }
}
