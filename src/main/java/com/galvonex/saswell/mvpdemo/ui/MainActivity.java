/*
 * Main screen activity tied to MainPresenter. Every view callback is empty, and getLayoutId
 * returns 0.
 */
package com.galvonex.saswell.mvpdemo.ui;

import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.contract.MainContract;
import com.galvonex.saswell.mvpdemo.presenter.MainPresenter;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.MainView {

    private static final String TAG = "MainActivity";

    @Override
    public void initView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void show() {

    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
