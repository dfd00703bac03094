/*
 * Extends BaseActivity with the BaseView operations for MVP screens: toasts, error display,
 * keyboard hiding and a loading dialog. On destroy it detaches the presenter before running the
 * parent teardown.
 */
package com.galvonex.saswell.mvpdemo.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    /**
     * This field hides BaseActivity's dialog, and the overriding show/hide methods below use only
     * this one.
     */
    ZLoadingDialog dialog;
    /**
     * Set by subclasses; onDestroy detaches it only when it is non-null.
     */
    protected P mPresenter;


    /**
     * 初始化data
     */
    private void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already called initView.
        initData();
    }

    public void showToast(final String info) {
        // Posting to the UI thread lets presenters call this from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void show89Loading(String info) {
        if (dialog == null)
            dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.STAR_LOADING)//设置类型
                .setLoadingColor(Color.parseColor("#ffffff"))//颜色
                .setHintText(info)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.WHITE)  // 设置字体颜色
                .setDurationTime(0.5)
                .setDialogBackgroundColor(Color.parseColor("#00ff00ff")) // 设置背景色
                .show();
    }

    public void hide89Loading() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void onError(Throwable e) {
        // Wrapping adds a prefix: an IOException("timeout") is shown as "java.lang.Exception:
        // java.io.IOException: timeout".
        showToast(new Exception(e).toString());
    }


    public void hideKeybord() {
        // With no focused view there is no window token, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Detaches before super.onDestroy tears down the bindings and registrations.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

}
