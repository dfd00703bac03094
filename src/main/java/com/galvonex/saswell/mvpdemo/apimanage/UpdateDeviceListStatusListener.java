/*
 * Outcome of ApiManage's rename and command-sending calls, without any details.
 */
package com.galvonex.saswell.mvpdemo.apimanage;

/**
 * 更新状态
 */
public interface UpdateDeviceListStatusListener {
    void onSuccess();

    void onFailed();
}
