/*
 * Reports whether ApiManage.registerDevice succeeded; failure carries no details.
 */
package com.galvonex.saswell.mvpdemo.apimanage;

/**
 * 结果回调
 */
public interface RegisteredResultIOTListener {
    void onRegisteredIOTSuccess();

    void onRegisteredIOTFailed();
}
