/*
 * Runs one device-provisioning session by combining a match handler, a per-session stop handler
 * and an EasyLinkController, and reports the outcome to whichever callback fits the product type.
 * The constructor starts the match handler and configures the controller. startConnection then
 * subscribes to the DeviceOnlineHandler singleton, starts a new stop handler, starts matching and
 * begins sending. update reacts to that singleton's notifications: STOP_EASY_LINK only stops the
 * sender, while the first DEVICE_ON_LINE ends the session and delivers the device data.
 * stopConnection tears everything down, EZLink included.
 */
package com.zentalia.easylink;

import android.content.Context;

import com.zentalia.easylink.matcheasylink.bc18983.EasylinkMatchHandler;
import com.zentalia.easylink.matcheasylink.bc18983.MessageResponse;
import com.zentalia.easylink.matcheasylink.bc18983.ProductType;
import com.zentalia.easylink.stopeasylink.bc5789.DeviceOnlineHandler;
import com.zentalia.easylink.stopeasylink.bc5789.EasylinkStopHandler;
import com.wiimu.util.EZLink;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

public class EasylinkConnector implements Observer{
    /**
     * Static, so every instance shares one value and each constructor resets it to ALIBABA; call
     * setProductType after construction and before setProvisionCallback, which depends on it.
     */
    public static ProductType PRODUCT_TYPE;
    Context context;
    EasylinkMatchHandler matchHandler;
    EasylinkStopHandler stopHandler;
    EasyLinkController mSender;
    IProvisionCallback provisionCallback = null;
    IMuzoEzlinkCallback mMuzoEzlinkCallback = null;

    /**
     * Cleared by each startConnection and set on the first DEVICE_ON_LINE notification, so repeat
     * notifications return early in update.
     */
    AtomicBoolean mOnline = new AtomicBoolean(false);
    public EasylinkConnector(Context context) {
        PRODUCT_TYPE = ProductType.ALIBABA;
        this.context = context;
        this.matchHandler = new EasylinkMatchHandler(context);
        this.matchHandler.init(null);
        this.matchHandler.start();
        initEasylinkController();
    }

    private void initEasylinkController() {
        mSender = new EasyLinkController();
        // 200 is above the minimum of 8, so setMaxCycleCount keeps it unchanged.
        mSender.setMaxCycleCount(200);
        mSender.setOnLinkingListener(new OnLinkingListener() {

            @Override
            public void onStop() {
                EzlinkLog.fine("easylink onStop");
            }

            @Override
            public void onStart() {
                EzlinkLog.fine("easylink onStart");
            }

            @Override
            public void onSending(int duration, int maxDuration) {
                EzlinkLog.fine(duration+"----"+maxDuration+" ,每次的时间："+mSender.getSendingMillis());
            }

            // A timeout also stops the stop handler and reports failure to both callbacks when
            // set; since setMuzoEzlinkCallback stores its argument regardless of product type,
            // both can fire.
            @Override
            public void onTimeout() {
                EzlinkLog.fine("easylink onTimeout");
                if(null!=stopHandler){
                    stopHandler.stopSearch();
                }
                if (null != provisionCallback) {
                    provisionCallback.fail("easylink onTimeout");
                }
                if (null != mMuzoEzlinkCallback) {
                    mMuzoEzlinkCallback.failed(new Exception("easylink onTimeout"));
                }
            }

            @Override
            public void onLinkCompleted(String apIpAddress, String ssid) {
                EzlinkLog.fine("easylink onLinkCompleted" + apIpAddress + " , " + ssid);
            }

            @Override
            public void onSendFailure(Exception e) {
                EzlinkLog.fine("easylink onSendFailure" + e.getMessage());
            }
        });
    }

    /**
     * 设置产品的类型
     */
    public void setProductType(ProductType type) {
        PRODUCT_TYPE = type;
    }

    /**
     * 是否支持ProvisionCallback构造不同返参的 callback对象
     */
    public boolean isSupportProvisionCallback() {
        return PRODUCT_TYPE != ProductType.MAINMUZO;
    }
    public void setProvisionCallback(IProvisionCallback provisionCallback) {
        // For MAINMUZO the argument is dropped and any previously stored callback stays.
        if(isSupportProvisionCallback()) {
            this.provisionCallback = provisionCallback;
        }
    }
    public void setMuzoEzlinkCallback(IMuzoEzlinkCallback ezlinkCallback) {
        mMuzoEzlinkCallback = ezlinkCallback;
    }

    /**
     * 开始连接easylink
     */
    public void startConnection(String pass) {
        // Subscribing before the handlers start means notifications they raise during startup
        // reach update.
        DeviceOnlineHandler.me().addObserver(this);
        // Each call builds a new stop handler and replaces the stored reference.
        this.stopHandler = new EasylinkStopHandler(context);
        this.stopHandler.init(null);
        this.stopHandler.start();
        mOnline.set(false);
        this.matchHandler.startMatch();
        // Throws IllegalArgumentException if Wi-Fi is not enabled, after the handlers above have
        // already started.
        mSender.beginSearch(context, pass);
    }

    public void removeStopHandler() {
        if (null != stopHandler) {
            stopHandler.stopSearch();
        }
    }

    public void removeSender() {
        if (null != mSender) {
            mSender.stopSearch();
        }
    }

    public void removeMatcher() {
        if (null != matchHandler) {
            matchHandler.stopMatch();
        }
    }
    public void stopConnection() {
        // Unsubscribing first keeps update from acting on notifications while the parts below are
        // being stopped.
        DeviceOnlineHandler.me().deleteObserver(this);
        removeStopHandler();
        removeSender();
        removeMatcher();
        EZLink.stopLink();
    }
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof DeviceOnlineHandler.NotifyItem) {
            DeviceOnlineHandler.NotifyItem notifyItem = (DeviceOnlineHandler.NotifyItem) data;
            DeviceOnlineHandler.NotifyType type = notifyItem.getType();
            if (type == DeviceOnlineHandler.NotifyType.STOP_EASY_LINK) {
                if (null != mSender) {
                    mSender.stopSearch();
                }
            } else if (type == DeviceOnlineHandler.NotifyType.DEVICE_ON_LINE) {
                // The message must be a Map; anything else throws ClassCastException here.
                Map map = (Map) notifyItem.getMessage();
                if (mOnline.get()) {
                    return;
                }
                mOnline.set(true);
                // Unsubscribes and stops the sender and stop handler, but leaves the match handler
                // running.
                DeviceOnlineHandler.me().deleteObserver(this);
                if (null != mSender) {
                    mSender.stopSearch();
                }
                if (null != stopHandler) {
                    stopHandler.stopSearch();
                }
                // Non-MAINMUZO products get the map as a JSON string on provisionCallback;
                // MAINMUZO gets the raw map on mMuzoEzlinkCallback.
                if (isSupportProvisionCallback()) {
                    String jsonStr = MessageResponse.convert2Json(map);
                    EzlinkLog.fine("received-- notify device online--" + jsonStr);
                    if (null != provisionCallback) {
                        provisionCallback.success(jsonStr);
                    }
                } else {
                    if (null != mMuzoEzlinkCallback) {
                        mMuzoEzlinkCallback.success(map);
                    }
                }
            }
        }
    }
}
