/*
 * Shows the user-settings menu for one device, whose JSON arrives in str and is parsed into
 * deviceInfo when the view is set up. Clicks on the date/time and preferences rows pass the same
 * JSON on to other routed screens. The rename row first checks that this device appears, by uuid,
 * among ApiConstants.deviceItemsList. observerUpData replaces str with fresh JSON, so later
 * navigations carry the updated state, but deviceInfo itself is not parsed again.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.os.Bundle;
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
import com.android.wiimu.model.DeviceItem;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.menu.user.UserContract;
import com.galvonex.saswell.mvpdemo.presenter.menu.user.UserPresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/UserActivity")
public class UserActivity extends BaseMvpActivity<UserPresenter> implements UserContract.UserView {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.dateTime)
    LinearLayout dateTime;
    @BindView(R.id.preferences_user)
    LinearLayout preferencesUser;

    /**
     * The name must match the "str" extra that the injector reads. It holds the device JSON, which
     * is passed unchanged to each child screen.
     */
    @Autowired(name = "str")
    String str;
    /**
     * Holds the uuids collected from ApiConstants.deviceItemsList when the rename row is clicked.
     */
    List deviceUidList = new ArrayList();
    DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        mPresenter = new UserPresenter();
        // attachView hands this activity to the presenter as its UserView.
        mPresenter.attachView(this);
        Title.setText("User Settings");
        // The rename check later reads deviceInfo.getState().getReported(), so this parse must
        // produce a full object before that row is clicked.
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.title_left, R.id.dateTime, R.id.preferences_user, R.id.rename_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.dateTime:
                ARouter.getInstance().build("/app/UserTimeActivity").withString("str", str).navigation();
                break;
            case R.id.preferences_user:
                ARouter.getInstance().build("/app/UserPreActivity").withString("str", str).navigation();
                break;
            case R.id.rename_user:
                // When no device has been discovered, the click ends here with a toast, before any
                // uuid is compared.
                if (ApiConstants.deviceItemsList.isEmpty()) {
                    ToastUtils.show(this, AppUtils.getString(R.string.same_wifi));
                    return;
                }
                for (DeviceItem deviceItem : ApiConstants.deviceItemsList) {
                    // Gathers each discovered device's uuid so that contains, which uses equals,
                    // can match it against the reported deviceUid.
                    deviceUidList.add(deviceItem.getDevStatus().getUuid());
                }
                // Renaming is only allowed when the device is reachable on the local network
                if (deviceUidList.contains(deviceInfo.getState().getReported().getDeviceUid())) {
                    ARouter.getInstance().build("/app/UserRenameActivity").withString("str", str).navigation();

                } else {
                    // The device is not among the discovered ones, so no navigation happens.
                    ToastUtils.show(this, AppUtils.getString(R.string.no_device));
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        // Only the JSON string is refreshed, and the next row click forwards this new value.
        str = JSON.toJSONString(deviceInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
