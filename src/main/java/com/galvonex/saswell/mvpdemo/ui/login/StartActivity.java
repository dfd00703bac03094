/*
 * Splash screen that waits SPLASH_DISPLAY_LENGHT milliseconds (3000), then routes to the login
 * page and finishes itself.
 */
package com.galvonex.saswell.mvpdemo.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/StartActivity")
public class StartActivity extends Activity {
    private final int SPLASH_DISPLAY_LENGHT = 3000;
    /**
     * Created while the activity is built on the main thread, so the delayed navigation runs on
     * the UI thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        /**延时跳转到登录页**/
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance()
                            .build("/app/LoginActivity").navigation();
                    // finish takes the splash off the back stack, so pressing back on the login
                    // page does not return here.
                    finish();
                }
            }, SPLASH_DISPLAY_LENGHT);

    }

    @Override
    protected void onDestroy() {
        // Dropping pending callbacks stops a splash that was closed within the delay from still
        // opening the login page.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
