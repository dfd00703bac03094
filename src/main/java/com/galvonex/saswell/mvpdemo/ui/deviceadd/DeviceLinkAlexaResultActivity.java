/*
 * Shows the outcome of linking a device to Alexa and leads the user onward. The route extra result
 * picks the panel in initView: OK reveals the success panel plus a tappable line that opens the
 * installed Alexa app or else its store page, and NO reveals the failure panel. checkPackInfo runs
 * both when the line's text is built and again when it is tapped, so the wording and the action
 * each follow their own install check. Back is swallowed, so leaving goes through the start
 * button, which opens the device list.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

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
import android.view.KeyEvent;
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
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;

/**
 * 設備連接成功/失敗,提示界面跳轉Alexa界面
 */
@Route(path = "/app/DeviceLinkAlexaResultActivity")
public class DeviceLinkAlexaResultActivity extends BaseActivity {
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.alexa_ok)
    LinearLayout alexaOk;
    @BindView(R.id.alexa_no)
    LinearLayout alexaNo;
    @BindView(R.id.start_using)
    Button startUsing;
    @BindView(R.id.open_alexa_add)
    TextView openAlexaAdd;

    /**
     * Holds the styled text built in goToAlexa; it is only set on the OK path.
     */
    SpannableStringBuilder spannableBuilder;

    /**
     * Link outcome from the route extras; initView compares it to exactly OK or NO, and any other
     * value leaves both panels as the layout declares them.
     */
    @Autowired(name = "result")
    String result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_alexa_result;
    }

    @Override
    public void initView() {
        Title.setText("Alexa is ready");
        // With the back arrow invisible and dispatchKeyEvent swallowing Back, the start button is
        // the visible way to leave this screen.
        titleLeft.setVisibility(View.INVISIBLE);
        Log.e("result", result);
        if (result.equals("OK")) {
            alexaOk.setVisibility(View.VISIBLE);
            openAlexaAdd.setVisibility(View.VISIBLE);
            goToAlexa();
        } else if (result.equals("NO")) {
            alexaNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the sentence by install state and colors the app name at its end. Offset 55 is where
     * that name begins in the open sentence (46 characters of shared prefix plus 9 for "open the
     * "), and 59 in the download sentence (46 plus 13 for "download the "), so editing either
     * sentence means moving its offset.
     */
    private void goToAlexa() {
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#169fed"));
        if (checkPackInfo("com.amazon.dee.app")) {
            openAlexaAdd.setText("To learn more and access additional features, open the Amazon Alexa App.");
            Log.e("包含alexa软件", "1111");
            spannableBuilder = new SpannableStringBuilder(openAlexaAdd.getText().toString());
            spannableBuilder.setSpan(color, 55, openAlexaAdd.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Log.e("不包含alexa软件", "1111");
            openAlexaAdd.setText("To learn more and access additional features, download the Amazon Alexa App.");
            spannableBuilder = new SpannableStringBuilder(openAlexaAdd.getText().toString());
            spannableBuilder.setSpan(color, 59, openAlexaAdd.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replacing the plain text with the builder is what makes the color show; the plain
        // setText calls above only supply the string to style.
        openAlexaAdd.setText(spannableBuilder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注解
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the three clickable views, dispatched by view id.
     */
    @OnClick({R.id.title_left, R.id.start_using, R.id.open_alexa_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.start_using:
                // Passes the signed-in user's email, token and refresh token from ApiConstants to
                // the device list, then finishes so this screen is removed from the back stack.
                ARouter.getInstance().build("/app/DeviceListActivity")
                        .withString("email", ApiConstants.userName)
                        .withString("token", ApiConstants.token)
                        .withString("RefreshToken", ApiConstants.RefreshToken)
                        .navigation();
                finish();
                break;
            case R.id.open_alexa_add:
                openAlexaApp();
                break;
        }
    }

    /**
     * Launches the Alexa app when its package is installed, otherwise falls back to the store
     * page.
     */
    private void openAlexaApp() {
        PackageManager packageManager = getPackageManager();
        if (checkPackInfo("com.amazon.dee.app")) {
            Intent intent = packageManager.getLaunchIntentForPackage("com.amazon.dee.app");
            startActivity(intent);
        } else {
            downloadAlexaApp();
        }

    }

    /**
     * 跳转到Google play 下载amazon alexa
     */
    private void downloadAlexaApp() {
        // A generic VIEW intent on the store details URL for the Alexa package; whichever app
        // handles the URL shows it, started in a new task.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app");
        intent.setData(content_url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True when the package manager returns info for packName; a NameNotFoundException is printed
     * and reported as false.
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
     * Every Back key event, press and release alike, is reported as handled, so Back never reaches
     * the default handling that would finish the activity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void observerUpData(DeviceInfo info) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
