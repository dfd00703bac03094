/*
 * Shows the device's hold action as one of two sentences and, when its row is tapped, opens the
 * selection screen with the current str and DeviceUid. The field bindings and click routing to
 * onViewClicked come from UserPreHoldActivity_ViewBinding. initView parses str once, and
 * observerUpData later refreshes str and the shown text. The two sentences match the list entries
 * on the selection screen.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;

@Route(path = "/app/UserPreHoldActivity")
public class UserPreHoldActivity  extends BaseActivity {
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;

    @BindView(R.id.hold_pre)
    TextView holdPre;
    @BindView(R.id.hold_lin_user)
    LinearLayout holdLinUser;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_pre_hold;
    }

    @Override
    public void initView() {
        Title.setText("Hold Active");
        // initShow dereferences the parsed result down to state.reported.user, so str must hold a
        // full device document.
        deviceInfo = JSON.parseObject(str,DeviceInfo.class);

        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        // The exact value "ON" shows "Until you change it", and every other value shows the
        // scheduled-activity sentence. A null value throws.
        if(deviceInfo.getState().getReported().getUser().getT_hold_action().equals("ON")){
            holdPre.setText("Until you change it");
        }else{
            holdPre.setText("Until the next scheduled activity");
        }
    }
    @OnClick({R.id.title_left, R.id.hold_lin_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.hold_lin_user:
                // Forwards the current str, which observerUpData keeps fresh, so the selection
                // screen starts from the latest known state.
                ARouter.getInstance().build("/app/UserPreHoldInsideActivity")
                        .withString("str",str)
                        .withString("DeviceUid",DeviceUid)
                        .navigation();
                break;
        }
    }

    @Override
    public void observerUpData (final DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        // Re-serialises the pushed state so a later tap on the hold row forwards it instead of the
        // launch-time JSON.
        str = JSON.toJSONString(deviceInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }
}
