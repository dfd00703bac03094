/*
 * Process-wide access point that wraps the cloud account SDK, soft-AP Wi-Fi provisioning, MQTT
 * device registration and publishing, and HTTP device requests, turning each SDK callback into the
 * app's own listener interfaces. The account calls pass credentials straight through and report
 * success or the exception text. Provisioning and device registration are started on the
 * ThreadManager pool, while the other calls invoke their SDK directly. State shared with the rest
 * of the app lives in static ApiConstants fields: the MQTT status gates every publish, token
 * receives refreshed access tokens, uidMap holds per-device send counters, and deviceInfo is
 * re-broadcast through ObserverManager when a command cannot be delivered. setContext has to be
 * called before a publish is attempted while disconnected, because that branch shows a Toast with
 * the stored context.
 */
package com.galvonex.saswell.mvpdemo.apimanage;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.softlink.modle.ApScanItem;
import com.android.wiimu.softlink.presenter.SoftlinkPresenter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.devicelist.OnResultDeviceListListener;
import com.galvonex.saswell.mvpdemo.apimanage.devicewifi.OnResultDeviceWifiListener;
import com.galvonex.saswell.mvpdemo.apimanage.forgetpassword.OnForgetPwdResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.login.OnLoginResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnCodeResultListener;
import com.galvonex.saswell.mvpdemo.apimanage.register.OnRegisterResultListener;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.observer.ObserverManager;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ThreadManager;
import com.evrivia.cloud.IOTLocalPreference;
import com.evrivia.cloud.EvriViaManager;
import com.evrivia.cloud.UserAccountHelper;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;
import com.evrivia.cloud.callbackmodel.LoginCallback;
import com.evrivia.cloud.listener.EvriViaListener;
import com.evrivia.cloud.listener.UserLoginListener;
import com.evrivia.cloud.listener.UserRefreshTokenListener;
import com.evrivia.network.HttpRequestUtils;
import com.evrivia.network.IOkHttpRequestCallback;
import com.evrivia.network.OkHttpResponseItem;
import com.evrivia.request.ZentaliaRequestAction;
import com.orhanobut.logger.Logger;
import com.galsaza.wiimuiot.IotDeviceManager;
import com.galsaza.wiimuiot.MqttHelper;
import com.galsaza.wiimuiot.callback.DeviceListCallback;
import com.galsaza.wiimuiot.callback.PublishCallback;
import com.galsaza.wiimuiot.callback.RegisterDeviceListener;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One shared instance, reached through getApiManage; its only instance state is the Context.
 */
public class ApiManage {
    private static final String TAG = "ApiManage";
    /**
     * Filled lazily by getApiManage; being public and non-final it can also be replaced from
     * outside.
     */
    public static ApiManage apiManage;
    /**
     * Null until setContext runs; read only when IssuedDeviceStatus shows its not-connected Toast.
     */
    private Context context;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads racing on the first call from each creating an instance.
     */
    public static ApiManage getApiManage() {
        if (apiManage == null) {
            synchronized (ApiManage.class) {
                if (apiManage == null) {
                    apiManage = new ApiManage();
                }
            }
        }
        return apiManage;
    }

    /**
     * Each call replaces the previously stored context.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    //登录
    public void login(String username, String password, OnLoginResultListener onLoginResultListener) {
        Log.d(TAG, "login 用户名" + username);
        // Tokens are only handed to the listener, not stored here; refrestToken is the method in
        // this class that stores a token.
        UserAccountHelper.INSTANCE.iotSignIn(username, password, new UserLoginListener() {
            @Override
            public void onSuccess(LoginCallback.ResultBean resultBean) {
                String accessToken = resultBean.getAccessToken();
                String refreshToken = resultBean.getRefreshToken();
                // Saved before the listener runs, so code in onSuccess can already read the stored
                // user id.
                IOTLocalPreference.Companion.saveUserId(resultBean.getUsername());
                onLoginResultListener.onSuccess(accessToken, refreshToken);
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "onFail: login");
                Logger.w("登录失败" + e.toString());
                // The listener gets e.toString(), the exception class name plus its message, not a
                // localized string.
                onLoginResultListener.onFailed(e.toString());
            }
        });
    }

    /**
     * 注册确认接口
     */
    public void register(String email, String code, OnRegisterResultListener onRegisterResultListener) {
        // Confirms the sign-up with the emailed code; the result is forwarded without translation.
        UserAccountHelper.INSTANCE.iotSignUpConfirm(email, code, new EvriViaListener() {
            @Override
            public void onSuccess() {
                Logger.w("注册成功");
                onRegisterResultListener.onSuccess();
            }

            @Override
            public void onFail(@Nullable Exception e) {
                Logger.w("注册失败");
                onRegisterResultListener.onFailed(e.toString());
            }
        });
    }

    /**
     * 注册获取验证码，失败时重新发送验证码
     */
    public void code(String email, String password, OnCodeResultListener onCodeResultListener) {
        // The listener gets exactly one callback: success from either the sign-up request or the
        // resend below, the localized user_exist text, or the resend's error.
        UserAccountHelper.INSTANCE.iotSignUpForVerifyCode(email, password, new EvriViaListener() {
            @Override
            public void onSuccess() {
                Logger.w("获取验证码成功");
                onCodeResultListener.onSuccess();
            }

            @Override
            public void onFail(@Nullable Exception e) {
                Logger.w("获取验证码失败" + e.toString() + "--------  刷新获取code");
                // Matching is a substring test on the exception text: a message containing "User
                // exist" yields the localized user_exist string and no resend; anything else falls
                // through to the resend.
                if (e.toString().contains("User exist")) {
                    onCodeResultListener.onFailed(AppUtils.getString(R.string.user_exist));
                } else {
                    // Only the email is sent again; the first error is merely logged, and the
                    // listener sees the resend's outcome instead.
                    UserAccountHelper.INSTANCE.iotResendVerfifyCode(email, new EvriViaListener() {
                        @Override
                        public void onSuccess() {
                            Logger.w("获取验证码成功");
                            onCodeResultListener.onSuccess();

                        }

                        @Override
                        public void onFail(@Nullable Exception e) {
                            Logger.w("获取验证码失败" + e.toString());
                            onCodeResultListener.onFailed(e.toString());
                        }
                    });
                }

            }
        });
    }

    /**
     * 忘记密码获取验证码
     */
    public void refreshCode(String name,
            com.galvonex.saswell.mvpdemo.apimanage.forgetpassword.OnCodeResultListener onCodeResultListener) {
        // The listener type is the forgetpassword OnCodeResultListener, which shares its simple
        // name with the imported register listener, hence the fully qualified name.
        UserAccountHelper.INSTANCE.forgetPasswordForVerifyCode(name, new EvriViaListener() {
            @Override
            public void onSuccess() {
                Logger.w("获取验证码成功");
                onCodeResultListener.onSuccess();
            }

            @Override
            public void onFail(@Nullable Exception e) {
                Logger.w("获取验证码失败" + e.toString());
                onCodeResultListener.onFailed(e.toString());
            }
        });
    }

    /**
     * 找回密码
     */
    public void retrieve(String email, String password, String code, OnForgetPwdResultListener onForgetPwdResultListener) {
        Log.e(TAG, "retrieve: email:" + email + "---code:" + code);
        // Sends email, new password and code in one call; the outcome is forwarded as is, failures
        // as exception text.
        UserAccountHelper.INSTANCE.forgetPasswordVerify(email, password, code, new EvriViaListener() {
            @Override
            public void onSuccess() {
                Logger.w("找回密码成功");
                onForgetPwdResultListener.onSuccess();
            }

            @Override
            public void onFail(@Nullable Exception e) {
                Logger.w("找回密码失败" + e.toString());
                onForgetPwdResultListener.onFailed(e.toString());
            }
        });
    }

    /**
     * 刷新token 接口
     */
    public void refrestToken(String userName, String userToken) {
        // The new access token is kept for the cloud calls and as the token the screens hand on;
        // no caller is notified.
        UserAccountHelper.INSTANCE.iotRefreshToken(userName, userToken, new UserRefreshTokenListener() {
            @Override
            public void onSuccess(@NotNull LoginCallback.ResultBean resultBean) {
                // Stored both in the SDK helper and in ApiConstants.token so the two copies agree.
                UserAccountHelper.INSTANCE.saveAccessToken(resultBean.getAccessToken());
                ApiConstants.token = resultBean.getAccessToken();
                Log.w("刷新token成功", "111");
            }

            @Override
            public void onFail(@Nullable Exception e) {
                // On failure both stored tokens keep their old values and nothing is retried.
                Log.w("刷新token失败", "111");
            }
        });
    }

    /**
     * 连接到DeviceItem 热点
     * pwd: 密码
     * scanItem：  apScanItem 中获取的
     */
    public void connectAp(String pwd, ApScanItem scanItem, OnResultDeviceWifiListener onResultDeviceWifiListener) {
        Log.e("执行连接到 Wi-Fi 进行配网 操作", "111");
        // Provisioning is started on a pool thread; the listener callbacks are passed through
        // without switching back to the caller's thread.
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Each presenter outcome maps to one listener method: success carries the
                // DeviceItem, failure becomes connectError, timeout becomes connectTimeout.
                SoftlinkPresenter.connectAp(pwd, scanItem, new SoftlinkPresenter.IConnectListener() {
                    @Override
                    public void connectSuccess(DeviceItem deviceItem) {
                        Log.e("connectAp", "Connect Success!!!");
                        onResultDeviceWifiListener.connectSuccess(deviceItem);
                    }

                    @Override
                    public void connectFailure() {
                        Log.e("connectAp", "Connect Error!!!");
                        onResultDeviceWifiListener.connectError();
                    }

                    @Override
                    public void connectTimeout() {
                        Log.e("connectAp", "Connect Timeout!!!");
                        onResultDeviceWifiListener.connectTimeout();
                    }
                });
            }
        });
    }

    /**
     * 注册到MQTT iot
     *
     * @param deviceItem
     * @param deviceId
     */
    public void registerDevice(DeviceItem deviceItem, String deviceId, RegisteredResultIOTListener registeredResultIOTListener) {

        // Also run on the pool; the exception from a failed registration is dropped, so the
        // listener learns only success or failure.
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                MqttHelper.INSTANCE.registerDevice(deviceItem, deviceId, new RegisterDeviceListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("registerDevice", "onSuccess!!!");
                        registeredResultIOTListener.onRegisteredIOTSuccess();
                    }

                    @Override
                    public void onFail(@NotNull Exception e) {
                        Log.e("registerDevice", "onFail!!!");
                        registeredResultIOTListener.onRegisteredIOTFailed();
                    }
                });
            }
        });

    }

    /**
     * 获取设备列表
     */
    public void requestGetDevice(OnResultDeviceListListener onResultDeviceListListener) {
        // Both the list and the failure text are passed through unchanged and may be null, as the
        // annotations allow.
        IotDeviceManager.INSTANCE.getCloudDeviceList(new DeviceListCallback() {
            @Override
            public void onSuccess(@Nullable List<IotDeviceBean> list) {
                onResultDeviceListListener.onSuccess(list);
            }

            @Override
            public void onFail(@Nullable String s) {
                onResultDeviceListListener.onFailed(s);
            }
        });
    }


    /**
     * 退出语音
     */
    private void logoutAlexa(DeviceItem deviceItem) {
        // Both callbacks are empty, so the outcome of the request is discarded.
        ZentaliaRequestAction.Companion.getInstance().alexaLogOut(deviceItem,
                new IOkHttpRequestCallback() {
                    @Override
                    public void onFailure(Exception e) {
                    }

                    @Override
                    public void onSuccess(OkHttpResponseItem item) {
                    }
                });
    }

    /**
     * 查询Alexa是否登录
     */
    public void getisAlexaLogin(DeviceItem deviceItem) {
        // Returns nothing and both callbacks are empty, so the answer is not passed anywhere.
        ZentaliaRequestAction.Companion.getInstance().isAlexaLogin(deviceItem,
                new IOkHttpRequestCallback() {
                    @Override
                    public void onFailure(Exception e) {

                    }

                    @Override
                    public void onSuccess(OkHttpResponseItem item) {
                    }
                });
    }

    /**
     * 设置设备名称
     *
     * @param deviceItem
     * @param versionName 设备名字
     * @param uuID        设备uuid
     */
    public void setDeviceName(DeviceItem deviceItem, String versionName, String uuID, String code, UpdateDeviceListStatusListener updateDeviceListStatusListener) {
        // Two steps in order: rename on the device over HTTP, then, only if that worked, update
        // the cloud record with uuID, code and the new name. The listener succeeds only when both
        // succeed; if the second step fails the device keeps its new name while the cloud record
        // does not.
        ZentaliaRequestAction.Companion.getInstance().setDeviceName(deviceItem, versionName,
                new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                        Log.e("修改名称成功", okHttpResponseItem.toString());
                        //修改IOT后台名字
                        EvriViaManager.Companion.getInstance().iotUpdateDevice(uuID, code, versionName,
                                new HttpRequestUtils.ResultCallback() {
                                    @Override
                                    public void onSuccess(OkHttpResponseItem result) {
                                        // Logs the response of the first request, not the cloud
                                        // update's result.
                                        Log.e("修改名称成功111", okHttpResponseItem.toString());
                                        updateDeviceListStatusListener.onSuccess();
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        updateDeviceListStatusListener.onFailed();
                                    }
                                });


                    }

                    @Override
                    public void onFailure(Exception e) {
                        Log.e("修改名称失败", e.toString());
                        updateDeviceListStatusListener.onFailed();
                    }
                });
    }

    /**
     * 发送指令
     */
    public void fixFormatIssued(String deviceUID, String msg, UpdateDeviceListStatusListener updateDeviceListStatusListener) {
        // msg must be a JSON object text of at least two characters; shorter input makes substring
        // throw.
        Log.e("msg", msg);
        // Strips the outer braces so the fields can be spliced into the desired state, e.g.
        // {"power":1} becomes "power":1, which is wrapped as {"state": {"desired":
        // {"passThrough":true,"power":1}}}.
        String msg_instruction_two = msg.substring(1, msg.length() - 1);
        String msg_instruction_three = "{\"state\": {\"desired\": {\"passThrough\":true," + msg_instruction_two + "}}}";
        Log.e("发送指令 deviceUid", deviceUID + "-----" + msg_instruction_three);
        // The listener is told of success as soon as the first publish succeeds; the send-id
        // publish below follows and its result is only logged.
        IssuedDeviceStatus(deviceUID, msg_instruction_three, new IssuedDeviceStatusListener() {
            @Override
            public void onSuccess() {
                updateDeviceListStatusListener.onSuccess();
                String sendId;
                try {
                    // uidMap maps a device id to its send counter held as a decimal string; only
                    // the entry whose key equals deviceUID is acted on.
                    for (Map.Entry<String, String> stringStringEntry : ApiConstants.uidMap.entrySet()) {
                        Log.w("发送时uidMap数据", "uid: " + ((Map.Entry) stringStringEntry).getKey() + " sendId: " + ((Map.Entry) stringStringEntry).getValue());
                        if (((Map.Entry<?, ?>) stringStringEntry).getKey().equals(deviceUID)) {
                            //得到了sendId
                            sendId = ((Map.Entry<String, String>) stringStringEntry).getValue();
                            // An empty counter ends the callback without the second publish.
                            if (sendId.isEmpty()) {
                                return;
                            }

                            // The stored value must be a decimal integer; anything else throws
                            // NumberFormatException, which the catch below does not handle.
                            // Example: stored "7" becomes 8, "8" is written back and then sent as
                            // "t_send_id":"8".
                            int i = Integer.parseInt(sendId);
                            //+1
                            i = i + 1;
                            Log.e("添加到map中的sendId 数据", "key --" + deviceUID + " -- value -- " + String.valueOf(i));
                            ApiConstants.uidMap.put(deviceUID, String.valueOf(i));
                            // Holds the publish callback's thread for 850 ms between the command
                            // and the send-id message; an interrupt here skips the second publish
                            // and lands in the catch.
                            Thread.sleep(850);
                            //发送指令

                            String msg_live_t_send_id = "{\"state\": {\"desired\": { \"passThrough\": true,\"t_send_id\":" + "\"" + i + "\"" + "}}}";
                            Log.e("发送指令sendId", msg_live_t_send_id);
                            IssuedDeviceStatus(deviceUID, msg_live_t_send_id, new IssuedDeviceStatusListener() {
                                @Override
                                public void onSuccess() {
                                    Log.e("发送指令sendId", "onSuccess");
                                }

                                @Override
                                public void onFailed() {
                                    Log.e("发送指令sendId", "onFailed");
                                }
                            });
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                updateDeviceListStatusListener.onFailed();
            }
        });
    }


    /**
     * 发送指令
     */
    public void IssuedDeviceStatus(String deviceUid, String deviceDesired, IssuedDeviceStatusListener issuedDeviceStatusListener) {
        // Reading MQTTSTATUS here and in the check below needs it to be non-null.
        Log.w("通讯连接是否建立", ApiConstants.MQTTSTATUS.toString());
        // Only the Connected state publishes; in any other state the listener is never called,
        // neither onSuccess nor onFailed.
        if (!ApiConstants.MQTTSTATUS.equals(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected)) {
            ApiConstants.isTemp = true;
            //有不成功的提示没有连接上硬件
            Toast.makeText(context, AppUtils.getString(R.string.device_connecting), Toast.LENGTH_LONG).show();
            // Observers receive the cached deviceInfo again.
            ObserverManager.getInstance().notifyObserver(ApiConstants.deviceInfo);
        } else {
            Log.e("下发指令", "最后步骤");
            try {
                MqttHelper.INSTANCE.publishUpdate(deviceUid, deviceDesired, new PublishCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.e("下发指令成功");
                        issuedDeviceStatusListener.onSuccess();
                    }

                    @Override
                    public void onFail(@NotNull Exception e) {
                        Logger.e("下发指令失败");
                        issuedDeviceStatusListener.onFailed();
                        // The cached deviceInfo is re-broadcast only when its JSON text contains
                        // the value of ApiConstants.DEVICEUID; the listener has already been told
                        // of the failure.
                        if (JSON.toJSONString(ApiConstants.deviceInfo).contains(ApiConstants.DEVICEUID)) {
                            Log.e("发送失败 发送之前的状态", "11111111");
                            ObserverManager.getInstance().notifyObserver(ApiConstants.deviceInfo);

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("最终下发失败的错误", e.getMessage());
                if (JSON.toJSONString(ApiConstants.deviceInfo).contains(ApiConstants.DEVICEUID)) {
                    Log.e("发送失败 发送之前的状态", "11111111");
                    ObserverManager.getInstance().notifyObserver(ApiConstants.deviceInfo);
                }
            }
        }
    }
}
