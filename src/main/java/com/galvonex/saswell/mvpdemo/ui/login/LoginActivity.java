/*
 * Login screen in the MVP setup. initView creates a LoginPresenter and attaches this activity to
 * it. It then asks for storage, location and overlay permissions and refills the name and password
 * fields from PreferencesUtil, using the keys userName and userPassword. The presenter can read
 * the credentials back through getUserName, getUserPwd and isRemember, which trim the field text
 * and report the checkbox. Pressing login clears ApiConstants.uidMap and calls mPresenter.login(),
 * while the two text links route through ARouter to the forgot-password and register screens.
 * onResume blanks ApiConstants.DEVICEUID each time the screen comes to the front.
 */
package com.galvonex.saswell.mvpdemo.ui.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.login.LoginContract;
import com.galvonex.saswell.mvpdemo.presenter.login.LoginPresenter;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.PreferencesUtil;

/**
 * Registered with ARouter under this path, which StartActivity navigates to once its delay ends.
 */
@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView {
    /**
     * These fields are assigned by LoginActivity_ViewBinding from the layout ids and set back to
     * null by its unbind.
     */
    @BindView(R.id.name_login)
    EditText nameLogin; //用户名
    @BindView(R.id.pwd_login)
    EditText pwdLogin; //密码
    @BindView(R.id.isBox_login)
    CheckBox isBoxLogin; //记住密码
    @BindView(R.id.login)
    Button login; //开始登陆
    @BindView(R.id.forgetPwd_login)
    TextView isPwdLogin; //忘记密码
    @BindView(R.id.isReg_login)
    TextView isRegLogin; //是否注册

    private static final String TAG = "LoginActivity";

    /**
     * 权限请求
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.SYSTEM_ALERT_WINDOW};
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the one
     * request covers every entry of PERMISSIONS, not only external storage.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        mPresenter = new LoginPresenter();
        // attachView hands the presenter this activity as its LoginContract.LoginView.
        mPresenter.attachView(this);
        //权限开启
        initPermission();
        //读取本地登录信息
        nameLogin.setText((CharSequence) PreferencesUtil.getInstance().getParam("userName", ""));
        // The cast to CharSequence expects a String stored under each key; the "" default applies
        // when nothing was saved.
        pwdLogin.setText((CharSequence) PreferencesUtil.getInstance().getParam("userPassword", ""));
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but if it is missing the whole PERMISSIONS array is
     * requested; shouldShowRequestPermissionRationale is true after an earlier denial, so the
     * toast appears before the dialog is shown again.
     */
    public void initPermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast(AppUtils.getString(R.string.not_permissions));
            }
            //未授权，申请授权
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            //已经授权
            Log.e(TAG, "checkPermission: 已经授权！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is read, which lines up with WRITE_EXTERNAL_STORAGE as the first
        // entry of PERMISSIONS; an empty array, as from a cancelled request, counts as denied.
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "onRequestPermissionsResult granted");
                } else {
                    Log.i(TAG, "onRequestPermissionsResult denied");
                    showToast(AppUtils.getString(R.string.not_permissions));
                }
                break;
        }
    }


    /**
     * Left empty, so device updates have no effect on this screen.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
    }


    @OnClick({R.id.login, R.id.forgetPwd_login, R.id.isReg_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login: //登录
                // Emptying uidMap first means each login attempt, including a repeated press,
                // starts with no entries held there.
                ApiConstants.uidMap.clear();
                mPresenter.login();
                break;
            case R.id.forgetPwd_login: //忘记密码
                ARouter.getInstance()
                        .build("/app/ForgetPwdActivity").navigation();
                break;
            case R.id.isReg_login: //注册
                ARouter.getInstance()
                        .build("/app/RegisterActivity").navigation();
                break;
        }
    }

    @Override
    public String getUserName() {
        // Trimmed, so leading or trailing spaces never reach the presenter; an empty field gives
        // an empty string.
        return nameLogin.getText().toString().trim();
    }

    @Override
    public String getUserPwd() {
        return pwdLogin.getText().toString().trim();
    }

    @Override
    public boolean isRemember() {
        return isBoxLogin.isChecked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return here, so DEVICEUID is blank whenever the login
        // page is in front.
        ApiConstants.DEVICEUID = "";
    }
}
