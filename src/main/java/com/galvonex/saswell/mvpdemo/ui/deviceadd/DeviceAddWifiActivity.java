/*
 * Lets the user pick a Wi-Fi network from a device-side access-point scan, enter its password, and
 * pass both to the connection screen. getWifiList starts the scan through SoftlinkPresenter. The
 * isWifi flag stops a second scan from starting until the first one reports success or failure,
 * and both initView and every onResume call getWifiList. The success callback preselects an entry,
 * fills in the saved password when the stored WIFINAME matches that network, and installs an
 * adapter whose click listener updates wifiSSID and the password field. SSIDs arrive as hex text,
 * and hexStringToString turns them into readable names before they are compared or logged.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.SelectWifiAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.contract.deviceadd.DeviceAddWifiContract;
import com.galvonex.saswell.mvpdemo.presenter.deviceadd.DeviceAddWifiPresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;

import java.util.List;

/**
 * 选择wifi
 */

@Route(path = "/app/DeviceAddWifiActivity")
public class DeviceAddWifiActivity extends BaseMvpActivity<DeviceAddWifiPresenter> implements DeviceAddWifiContract.DeviceAddWifiView {


    /**
     * Left empty, so device-info updates have no effect on this screen.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.recycler_wifi)
    RecyclerView recyclerWifi;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.password_img)
    ImageView passwordImg;
    @BindView(R.id.setting_wifi)
    Button settingWifi;

    private SelectWifiAdapter wifiAdapter;
    /**
     * Index of the entry preselected when a scan arrives. This class only reads it, so at its
     * initial 0 the first scanned network is chosen.
     */
    int i = 0;
    /**
     * The chosen network, forwarded as-is when the user continues. It stays null until a non-empty
     * scan result arrives.
     */
    ApScanItem wifiSSID;

    /**
     * True when no scan is pending. It is cleared just before a request and set again in both scan
     * callbacks.
     */
    boolean isWifi = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_wifi;
    }


    @Override
    public void initView() {
        // The presenter is created and attached here, so from this point its view is this
        // activity.
        mPresenter = new DeviceAddWifiPresenter();
        mPresenter.attachView(this);

        Title.setText("Select WIFI");
        getWifiList();
        // Either scan callback hides this indicator again.
        show89Loading(AppUtils.getString(R.string.get_wifi_list));

        //列表效果
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWifi.setLayoutManager(manager);
        recyclerWifi.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉滑到到底的蓝色提示

    }

    private void getWifiList() {
        // While a scan is pending, the request is skipped, so a resume during a scan does not
        // start a second one.
        if (isWifi) {
            isWifi = false;
            SoftlinkPresenter.getApList(new SoftlinkPresenter.IAplistListener() {
                @Override
                public void onSuccess(final List<ApScanItem> list) {

                    hide89Loading();

                    try {

                        // The flag is reset first, so a later exception in this block still lets
                        // the next onResume rescan.
                        isWifi = true;
                        Log.e("WifiList数量", String.valueOf(list.size()));

                        for (int m = 0; m < list.size(); m++) {
                            Log.i("wifi信息 ", "名称：" + hexStringToString(list.get(m).SSID));
                        }

                        // On an empty list nothing is preselected and wifiSSID keeps its earlier
                        // value, but an adapter is still installed with the empty list.
                        if (list.size() > 0) {
                            wifiSSID = list.get(i);
                            Log.e("默认选择第一个", String.valueOf(hexStringToString(list.get(i).SSID)));

                            String name = (String) PreferencesUtil.getInstance().getParam("WIFINAME", "");
                            Log.e("保留的wifi名称", name);
                            // The saved name is compared with the decoded SSID. If decoding
                            // returns null, the comparison is false and the field keeps its text.
                            if (name.equals(hexStringToString(list.get(i).SSID))) {
                                passwordEdt.setText((CharSequence) PreferencesUtil.getInstance().getParam("WIFIPWD", ""));
                            }

                        }

                        // The adapter gets the same index as wifiSSID, so the highlighted row
                        // matches the selection.
                        wifiAdapter = new SelectWifiAdapter(R.layout.item_select_wifi, list, i);
                        recyclerWifi.setAdapter(wifiAdapter);
                        wifiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The highlight moves first, then the selection. The password is
                                // replaced by the saved one when the names match and cleared
                                // otherwise, so text typed for one network is not carried over to
                                // another.
                                wifiAdapter.setPosition(position);
                                wifiSSID = list.get(position);
                                Log.e("选择第" + position + "个", String.valueOf(hexStringToString(list.get(position).SSID)));

                                String name2 = (String) PreferencesUtil.getInstance().getParam("WIFINAME", "");
                                if (name2.equals(hexStringToString(list.get(position).SSID))) {
                                    passwordEdt.setText((CharSequence) PreferencesUtil.getInstance().getParam("WIFIPWD", ""));
                                } else {
                                    passwordEdt.setText("");
                                }

                            }
                        });

                    } catch (Exception e) {
                        // Any exception here, including one from a null list, is only printed. By
                        // then the loading indicator is hidden and the flag is reset.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Exception exception) {
                    hide89Loading();
                    // Resetting the flag lets the next onResume retry the scan.
                    isWifi = true;
                    showToast(AppUtils.getString(R.string.no_list_wifi));

                }
            });
        }
    }

    /**
     * Turns hex text into a UTF-8 string, two digits per byte, after removing spaces. For example,
     * "41 42" becomes "4142", which gives bytes 0x41 and 0x42 and the text "AB". A trailing odd
     * digit is ignored because the byte count is length / 2, and a pair that fails to parse leaves
     * a zero byte. Null or empty input returns null, which callers treat as no name.
     */
    private String hexStringToString(String s) {
        if (s == null || s.equals("")) {
            return null;
        }

        s = s.replace(" ", "");
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left, R.id.password_img, R.id.setting_wifi})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.password_img:
                // The visible text-password input type is the value the else branch sets. This
                // checks whether the password is currently shown.
                if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == passwordEdt.getInputType()) {
                    //密码不可见
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //密码可见
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }

                // Moves the cursor back to the end of the text after the input type changes.
                passwordEdt.setSelection(passwordEdt.getText().toString().length());
                break;
            case R.id.setting_wifi:
                // The password is checked before the selection, so when both are missing the
                // password message is shown. Because getWifiPwd trims, a password of only spaces
                // counts as empty.
                if (getWifiPwd().isEmpty()) {
                    showToast(AppUtils.getString(R.string.wifi_isempty));
                } else if (wifiSSID == null || hexStringToString(wifiSSID.SSID) == null) {
                    showToast(AppUtils.getString(R.string.no_list_wifi));
                } else {
                    Log.e("wifi账号", hexStringToString(wifiSSID.SSID));
                    // Sends the trimmed password and the undecoded ApScanItem onward, then
                    // finishes, so back does not return to this screen.
                    ARouter.getInstance()
                            .build("/app/DeviceSelectConActivity")
                            .withString("pwd", getWifiPwd())
                            .withSerializable("wifiSSID", wifiSSID)
                            .navigation();

                    finish();
                }

                break;
        }
    }


    @Override
    public String getWifiPwd() {
        // Leading and trailing spaces are dropped from the password both when validating and when
        // forwarding it.
        return passwordEdt.getText().toString().trim();
    }

    @Override
    public void showPrompt(final String message) {
        // Posted to the UI thread, so the presenter can call this from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(message);
            }
        });

    }


    //刷新以后执行这个方法
    @Override
    protected void onResume() {
        super.onResume();
        // The password is cleared on every resume. It comes back only when a scan succeeds and the
        // saved name matches the preselected network.
        passwordEdt.setText("");

        if (isWifi) {
            getWifiList();
        }

    }
}
