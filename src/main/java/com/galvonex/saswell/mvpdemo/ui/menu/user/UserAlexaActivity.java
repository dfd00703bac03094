/*
 * Shows the Alexa status screen for one device, whose DeviceItem JSON arrives in deviceitem.
 * Setting up the view styles the settings icon and parses the device. It also chooses hint text
 * depending on whether the Amazon Alexa app is installed, and colours the app name in that text.
 * Clicks open or download that app, pass the device JSON to the Alexa settings screen, or send a
 * logout request through ZentaliaRequestAction; a successful logout also closes this screen. The
 * hint text and the open action both use checkPackInfo, so they decide installation the same way.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.wiimu.model.DeviceItem;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;

@Route(path = "/app/UserAlexaActivity")
public class UserAlexaActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.open_alexa)
    TextView openAlexa;
    @BindView(R.id.alexa_user_ok)
    Button alexaUserOk;
    @Autowired(name = "deviceitem")
    String deviceitem;
    @Autowired(name = "str")
    String str;
    /**
     * Parsed from deviceitem in initView and passed to the logout request; it stays null until
     * initView runs.
     */
    DeviceItem deviceItem = null;
    SpannableStringBuilder spannableBuilder;


    @Override
    public int getLayoutId() {
        return R.layout.alexa_communication_sample;
    }

    @Override
    public void initView() {
        Title.setText("Alexa is ready");
        titleRight.setVisibility(View.VISIBLE);
        // Sizes the right-hand icon to 50x50 pixels, with margins of 5 left, 50 top, 80 right and
        // 5 bottom. These LayoutParams values are pixels, not dp.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(50, 50);
        mParams.setMargins(5, 50, 80, 5);
        titleRight.setLayoutParams(mParams);
        titleRight.setBackgroundResource(R.mipmap.alexa_set);
        deviceItem = JSON.parseObject(deviceitem, DeviceItem.class);

        // Highlight "Amazon Alexa App." at the end of the hint text
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#169fed"));
        // The span start is a character count of the fixed prefix. "To learn more and access
        // additional features, " is 46 characters and "open the " adds 9, giving 55, so the span
        // covers "Amazon Alexa App.".
        if (checkPackInfo("com.amazon.dee.app")) {
            openAlexa.setText("To learn more and access additional features, open the Amazon Alexa App.");
            Log.e("包含alexa软件", "1111");
            spannableBuilder = new SpannableStringBuilder(openAlexa.getText().toString());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking
            // the colour.
            spannableBuilder.setSpan(span, 55, openAlexa.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Log.e("不包含alexa软件", "1111");
            openAlexa.setText("To learn more and access additional features, download the Amazon Alexa App.");
            spannableBuilder = new SpannableStringBuilder(openAlexa.getText().toString());
            // "download the " is 13 characters, so 46 + 13 = 59 is where "Amazon" starts. Changing
            // either sentence means counting this offset again.
            spannableBuilder.setSpan(span, 59, openAlexa.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces the plain text with the builder so that the coloured span is displayed.
        openAlexa.setText(spannableBuilder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers of this activity to its views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left, R.id.open_alexa, R.id.title_right, R.id.alexa_user_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.open_alexa:
                openAlexaApp();
                break;
            case R.id.title_right:
                // Passes the raw JSON string rather than the parsed deviceItem; the settings
                // screen parses it itself.
                ARouter.getInstance().build("/app/UserAlexaSetActivity").withString("deviceitem", deviceitem).navigation();

                break;
            case R.id.alexa_user_ok:
                logoutAlexa(deviceItem);
                break;
        }
    }

    /**
     * Sends the logout for the given device. On success it shows a toast and finishes; on failure
     * it shows a toast and leaves the screen open.
     */
    private void logoutAlexa(DeviceItem deviceItem) {
        ZentaliaRequestAction.Companion.getInstance().alexaLogOut(deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                // The response bytes are decoded with the platform's default charset, only for the
                // log.
                Log.e("退出alexa onSuccess", new String(okHttpResponseItem.bytes));
                ToastUtils.show(UserAlexaActivity.this, AppUtils.getString(R.string.logout_alexa_ok));
                UserAlexaActivity.this.finish();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show(UserAlexaActivity.this, AppUtils.getString(R.string.logout_alexa_no));
                Log.e("退出alexa onFailure ", e.toString());

            }
        });
    }

    private void openAlexaApp() {
        PackageManager packageManager = getPackageManager();
        // Starts the installed app through its launch intent; otherwise it opens the store page.
        if (checkPackInfo("com.amazon.dee.app"))
            startActivity(packageManager.getLaunchIntentForPackage("com.amazon.dee.app"));
        else downloadAlexaApp();

    }

    private void downloadAlexaApp() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app");
        intent.setData(content_url);
        // FLAG_ACTIVITY_NEW_TASK starts the store or browser in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed. The catch
     * leaves packageInfo null, so the method returns false.
     */
    private boolean checkPackInfo(String packName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Empty, so this screen ignores device-state updates.
     */
    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }
}
