/*
 * Keeps an in-memory list of device states for bound screens, fed by cloud device-list and shadow
 * callbacks, and tracks the MQTT connection. onBind stores the account extras, registers an MQTT
 * status listener and posts message 1, whose handler registers one DeviceStatusListener from a
 * pool thread. That listener parses shadow JSON into DeviceInfo, keeps deviceList and uidList in
 * step, records each device's sendId in ApiConstants.uidMap and pushes the list to the
 * onDeviceStatusListener a client sets after reaching the service through MyBinder. Updates for
 * ApiConstants.DEVICEUID are buffered in updateDevice and passed to ObserverManager by a delayed
 * message 4 when their sendId is new enough, while messages 2 and 3 show connection toasts.
 */
package com.galvonex.saswell.mvpdemo.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.observer.ObserverManager;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceDeleteActivity;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ThreadManager;
import com.evrivia.cloud.IOTLocalPreference;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;
import com.galsaza.wiimuiot.IotDeviceManager;
import com.galsaza.wiimuiot.MqttHelper;
import com.galsaza.wiimuiot.callback.DeviceStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 刷新设备状态的服务
 */

public class RefreshDeviceStatusService extends Service implements DeviceDeleteActivity.onDeviceDeleteListener {
    /**
     * Set by a bound client. Until then every callback checks it for null and only logs, so
     * updates that arrive before setOnDeviceStatusListener still change deviceList but reach no
     * screen.
     */
    onDeviceStatusListener onDeviceStatusListener;
    /**
     * Latest device list from the cloud. onDeviceStatusChange replaces it on each non-empty call,
     * and both shadow callbacks read it to copy a device's name into t_name by matching UID.
     */
    private List<IotDeviceBean> IotlistBean = new ArrayList<>();
    //遍历DeviceInfo的拷贝
    ArrayList<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();
    //更新某一设备状态时的临时存放点
    List<DeviceInfo> updateDevice = new ArrayList<>();
    /**
     * Trimmed UIDs of the devices held in deviceList. The callbacks test membership here before
     * deciding whether to replace or append an entry, so the two lists must gain and lose UIDs
     * together.
     */
    List<String> uidList = new ArrayList<>();

    /**
     * Index of the deviceList entry that matched in onReportShadow; when several entries match,
     * the last one found wins.
     */
    int i = 0;
    /**
     * Set when onReportShadow finds a matching entry and reset right after the replace, so it is
     * true only between the search and the replace.
     */
    boolean isDevice = false;

    /**
     * Filled in onBind from Intent extras; they are null until a client binds.
     */
    String email;
    String RefreshToken;
    String token;

    /**
     * Largest device count seen from the cloud. zentaLiaC marks that no count has been recorded
     * yet.
     */
    int zentaLia = 0;
    boolean zentaLiaC = true;


    /**
     * Created directly with new rather than started as a screen. onBind passes this service to its
     * setListener so that delete results can come back to onDeviceDeleteSuccess.
     */
    DeviceDeleteActivity deleteActivity = new DeviceDeleteActivity();
    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * builds the service, and messages run there one at a time in posting order. what 1 registers
     * the device listener, 2 and 3 report MQTT state, and 4 delivers buffered updates for the
     * watched device.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 1) {
                    Log.w("RefreshDeviceStatus", "刷新device状态");

                    // The registration call runs on a ThreadManager pool thread, not on the
                    // handler's thread; the callbacks below then run on whatever thread
                    // IotDeviceManager calls them from.
                    ThreadManager.getThreadPool()
                            .execute(new Runnable() {
                                @Override
                                public void run() {
                                    // One listener handles all three cloud callbacks. They read
                                    // and write deviceList, uidList and IotlistBean without a
                                    // common lock; only the uidMap writes and updateDevice are
                                    // guarded, by the updateDevice monitor.
                                    IotDeviceManager.INSTANCE.addDeviceStatuListener(new DeviceStatusListener() {
                                        @Override
                                        public void onReportShadow(@NotNull String uuid, @NotNull String str) {
                                            /**
                                             * 返回的设备状态
                                             */
                                            Log.e("onReportShadow  uuid", uuid);
                                            // Cuts the shadow text before its "metadata" key and
                                            // closes the object again. For
                                            // {"state":{…},"metadata":{…}} the first piece is
                                            // {"state":{…}, and dropping its last character, the
                                            // comma, then appending } gives {"state":{…}}. Text
                                            // without "metadata" keeps the whole string minus its
                                            // last character plus }, which is the same string.
                                            String[] items4 = str.split("\"metadata\"");
                                            String str2 = items4[0].substring(0, items4[0].length() - 1) + "}";
                                            Log.w("onReportShadow str", str2);
                                            if (onDeviceStatusListener != null) {
                                                onDeviceStatusListener.hideLoading();
                                            } else {
                                                Log.e("StatusListener为空", "11111");

                                            }

                                            // The UID is taken from the callback argument, not
                                            // from the JSON, so all later matching uses uuid as
                                            // given.
                                            DeviceInfo deviceInfo = JSON.parseObject(str2, DeviceInfo.class);
                                            deviceInfo.getState().getReported().setDeviceUid(uuid);
                                            //设备别名
                                            for (int i = 0; i < IotlistBean.size(); i++) {
                                                IotDeviceBean iotDeviceBean = IotlistBean.get(i);
                                                if (iotDeviceBean.getDeviceUid().equals(deviceInfo.getState().getReported().getDeviceUid())) {
                                                    deviceInfo.getState().getReported().setT_name(iotDeviceBean.getDeviceName());
                                                }
                                            }

                                            // A UID seen for the first time is appended to both
                                            // lists. A known UID has its old entry removed and the
                                            // new one appended, so the updated device moves to the
                                            // end of deviceList.
                                            if (deviceList.size() == 0 || deviceList == null) {
                                                Log.e("deviceList为空", deviceInfo.getState().getReported().getDeviceUid());
                                                deviceList.add(deviceInfo);
                                                uidList.add(deviceInfo.getState().getReported().getDeviceUid().trim());
                                            } else if (uidList.contains(deviceInfo.getState().getReported().getDeviceUid().trim())) {
                                                // Scans the whole list without breaking, so with
                                                // duplicate UIDs the last matching index is the one
                                                // kept.
                                                for (int i = 0; i < deviceList.size(); i++) {
                                                    if (deviceList.get(i).getState().getReported().getDeviceUid().trim().equals(deviceInfo.getState().getReported().getDeviceUid().trim())) {
                                                        Log.w("两个的Uid相等", deviceInfo.getState().getReported().getDeviceUid().trim());
                                                        RefreshDeviceStatusService.this.i = i;
                                                        isDevice = true;

                                                    }
                                                }
                                                // If uidList held the UID but no deviceList entry
                                                // matched, nothing is replaced and this report does
                                                // not enter deviceList.
                                                if (isDevice) {
                                                    // remove(int) removes by position, here the index
                                                    // recorded during the scan above.
                                                    deviceList.remove(i);
                                                    deviceList.add(deviceInfo);
                                                    isDevice = false;
                                                }

                                            } else {
                                                Log.w("deviceList不包含这个Uid", deviceInfo.getState().getReported().getDeviceUid().trim());
                                                deviceList.add(deviceInfo);
                                                uidList.add(deviceInfo.getState().getReported().getDeviceUid().trim());
                                            }
                                            // uidMap is shared through ApiConstants and written
                                            // under the updateDevice monitor, the same lock
                                            // message 4 holds while comparing sendIds. A missing
                                            // sendId is stored as an empty string, which the
                                            // comparison in onNewMessage accepts as older than any
                                            // value. Shadow reports overwrite the stored sendId
                                            // without comparing.
                                            synchronized (updateDevice) {
                                                if (deviceInfo.getState().getReported().getT_send_id() == null) {

                                                    ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid()
                                                            .trim(), "");
                                                } else {
                                                    ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid()
                                                            .trim(), deviceInfo.getState().getReported().getT_send_id().trim());
                                                }
                                            }


                                            // Only the device named by ApiConstants.DEVICEUID goes
                                            // to observers, and here it goes straight to
                                            // ObserverManager without the sendId check that
                                            // message 4 applies.
                                            if (deviceInfo.getState().getReported().getDeviceUid().equals(ApiConstants.DEVICEUID)) {
                                                if (uuid.contains(ApiConstants.DEVICEUID)) {
                                                    ObserverManager.getInstance().notifyObserver(deviceInfo);
                                                    Log.e("onReportShadow观察者", str2);
                                                }

                                                // When the watched device reports offline during
                                                // adding, the app navigates to the device list. It
                                                // passes the email and refresh token received in
                                                // onBind and the current access token.
                                                if (deviceInfo.getState().getReported().getConnect_status().equals("offline")) {
                                                    if (ApiConstants.isAddDevice) {
                                                        ARouter.getInstance()
                                                                .build("/app/DeviceListActivity")
                                                                .withString("email", email)
                                                                .withString("token", ApiConstants.token)
                                                                .withString("RefreshToken", RefreshToken)
                                                                .navigation();
                                                    }
                                                }


                                            }


                                            Log.w("deviceList数量", deviceList.size() + "");
                                            // Passes the service's own deviceList object, not a
                                            // copy, after every shadow report.
                                            if (onDeviceStatusListener != null) {
                                                Log.w("刷新数据0", "000");
                                                onDeviceStatusListener.onDeviceRefreshStatusListener(deviceList);

                                            }
                                        }

                                        @Override
                                        public void onDeviceStatusChange(@Nullable List<IotDeviceBean> list) {
                                            /**
                                             * 返回的有多少设备
                                             */
                                            Log.e("云端给的数据", list.toString());
                                            Log.i("云端给的数据", Thread.currentThread().getName());

                                            // The first call records the device count. A later,
                                            // larger count raises firstDeviceStatusChange, which
                                            // forces one full deviceList refresh at 222 and is
                                            // then cleared. A smaller count only lowers nothing,
                                            // because zentaLia never decreases.
                                            if (zentaLiaC) {
                                                zentaLia = list.size();
                                                zentaLiaC = false;
                                            } else if (list.size() > zentaLia) {
                                                zentaLia = list.size();
                                                ApiConstants.firstDeviceStatusChange = true;
                                            }
                                            // An empty cloud list only hides loading. deviceList,
                                            // uidList and IotlistBean stay as they were, though
                                            // the count check above has already run.
                                            if (list.size() == 0 || list.isEmpty()) {
                                                if (onDeviceStatusListener != null) {
                                                    onDeviceStatusListener.hideLoading();
                                                }
                                                return;
                                            }
                                            // The first non-empty list is just stored; pruning
                                            // starts only once a previous list exists.
                                            if (IotlistBean.isEmpty()) {
                                                IotlistBean.addAll(list);
                                            } else {

                                                //app保存的UID数量不少于服务器给出的设备列表时，重建uidList并删除列表中已不存在的设备
                                                if (uidList.size() >= list.size()) {
                                                    // A UID counts as present if it occurs anywhere in
                                                    // list.toString(), a substring test over the beans'
                                                    // text. Example: uidList [A, B, C] against a cloud
                                                    // list of A and B gives 3 >= 2, C is not found, so
                                                    // C's entries leave deviceList and uidList is
                                                    // rebuilt as [A, B]. When uidList is smaller than
                                                    // the cloud list, nothing is pruned or rebuilt.
                                                    for (int j = 0; j < uidList.size(); j++) {
                                                        Log.e("基础数据list信息", list.toString());
                                                        Log.e("uidList信息", uidList.toString());
                                                        if (!list.toString().contains(uidList.get(j))) {
                                                            for (int k = 0; k < deviceList.size(); k++) {
                                                                if (deviceList.get(k).getState().getReported().getDeviceUid().equals(uidList.get(j))) {
                                                                    Log.i("删除", deviceList.get(k).getState().getReported().getDeviceUid());
                                                                    deviceList.remove(k);
                                                                    Log.i("deviceList数量1", deviceList.size() + "");
                                                                }
                                                            }

                                                        }
                                                    }
                                                    // After the rebuild uidList mirrors the trimmed UIDs
                                                    // of the cloud list, including any that have no
                                                    // deviceList entry yet.
                                                    uidList.clear();

                                                    for (IotDeviceBean iotDeviceBean : list) {
                                                        uidList.add(iotDeviceBean.getDeviceUid().trim());
                                                        Log.i("uidList数量", uidList.size() + "");
                                                    }
                                                }
                                                // IotlistBean is replaced on every non-empty list,
                                                // whether or not the pruning above ran.
                                                IotlistBean.clear();
                                                IotlistBean.addAll(list);

                                            }
                                            if (!list.isEmpty()) {
                                                if (onDeviceStatusListener != null) {
                                                    // The client receives the cloud list itself, after
                                                    // IotlistBean has been refreshed from it.
                                                    onDeviceStatusListener.onGetDeviceListSuccess(list);
                                                }
                                            }

                                            // Sends deviceList once after the device count grew,
                                            // then clears the shared flag, so later calls skip
                                            // this until the count grows again.
                                            if (onDeviceStatusListener != null && ApiConstants.firstDeviceStatusChange) {
                                                Log.w("刷新数据1", "111");
                                                onDeviceStatusListener.onDeviceRefreshStatusListener(deviceList);
                                                ApiConstants.firstDeviceStatusChange = false;

                                            }


                                        }

                                        @Override
                                        public void onNewMessage(@Nullable String str) {
                                            /**
                                             * 回调监听的设备的变化
                                             * */
                                            Log.e("onNewMessage", str);
                                            // Only messages that carry a "current" section are
                                            // parsed; all others are just logged.
                                            if (str.contains("current")) {

                                                // Takes the text after "current" and cuts it before
                                                // metadata. For
                                                // …"current":{"state":{…},"metadata":{…}}} the piece
                                                // is :{"state":{…},", and substring(1, length - 2)
                                                // drops the leading colon and the trailing comma and
                                                // quote, so appending } gives {"state":{…}}.
                                                String[] iterms1 = str.split("\"current\"");

                                                String[] items = iterms1[1].split("metadata");

                                                String str2 = items[0].substring(1, items[0].length() - 2) + "}";

                                                DeviceInfo deviceInfo = JSON.parseObject(str2, DeviceInfo.class);
                                                //设备别名
                                                for (int i = 0; i < IotlistBean.size(); i++) {
                                                    IotDeviceBean iotDeviceBean = IotlistBean.get(i);
                                                    if (iotDeviceBean.getDeviceUid().trim().equals(deviceInfo.getState().getReported().getDeviceUid().trim())) {
                                                        deviceInfo.getState().getReported().setT_name(iotDeviceBean.getDeviceName());
                                                    }
                                                }

                                                // The name lookup runs first, but a state containing
                                                // "desired" anywhere is then dropped, so only
                                                // reported-only updates touch the lists.
                                                if (str2.contains("desired")) {
                                                    return;
                                                }


                                                // Known UIDs replace their entry in deviceList;
                                                // unknown UIDs are appended to both lists.
                                                if (uidList.contains(deviceInfo.getState().getReported().getDeviceUid().trim())) {
                                                    for (int j = 0; j < deviceList.size(); j++) {
                                                        // Matches by searching the raw message text for each
                                                        // stored UID. The first match is removed and the new
                                                        // state is appended at the end.
                                                        if (str.contains(deviceList.get(j).getState().getReported().getDeviceUid().trim())) {
                                                            deviceList.remove(j);
                                                            deviceList.add(deviceInfo);
                                                            // Records the sendId: null becomes "", the watched
                                                            // device keeps the larger numeric value, and any
                                                            // other device takes the new value. Example: with
                                                            // "5" stored for DEVICEUID, a new "7" gives 7 >= 5
                                                            // and "7" is stored, while "3" leaves "5". If uidMap
                                                            // has no entry for the watched device, nothing is
                                                            // stored for it here.
                                                            synchronized (updateDevice) {
                                                            if (deviceInfo.getState().getReported().getT_send_id() == null) {
                                                                Log.w("NewMessage方法中sendId", "sendId 为空");
                                                                ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid()
                                                                        .trim(), "");
                                                            } else if (deviceInfo.getState().getReported().getDeviceUid().trim().equals(ApiConstants.DEVICEUID)) {
                                                                for (Map.Entry<String, String> entry : ApiConstants.uidMap.entrySet()) {
                                                                    if (entry.getKey().equals(deviceInfo.getState().getReported().getDeviceUid().trim())) {

                                                                        if (entry.getValue().isEmpty() || Integer.parseInt(deviceInfo.getState().getReported().getT_send_id().trim()) >= Integer.parseInt(entry.getValue())) {
                                                                            Log.w("NewMessage方法中sendId", "deviceUid和记录的UID一致 deviceUid为" + entry.getKey() + "--sendId为" + deviceInfo.getState().getReported().getT_send_id().trim());

                                                                            ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid()
                                                                                    .trim(), deviceInfo.getState().getReported().getT_send_id().trim());
                                                                        }

                                                                    }
                                                                }

                                                            } else {
                                                                Log.w("NewMessage方法中sendId", "deviceUid和记录的UID不一致 deviceUid为" + deviceInfo.getState().getReported().getDeviceUid().trim() + "--sendId为" + deviceInfo.getState().getReported().getT_send_id().trim());
                                                                ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid()
                                                                        .trim(), deviceInfo.getState().getReported().getT_send_id().trim());

                                                            }
                                                            // Updates for the watched device are buffered and a
                                                            // message 4 carrying it is posted 250 ms later;
                                                            // message 4 reads updateDevice and ignores msg.obj.
                                                            if (!ApiConstants.DEVICEUID.equals("") && str.contains(ApiConstants.DEVICEUID)) {
                                                                Log.w("更新数据观察者str", str2);
                                                                updateDevice.add(deviceInfo);
                                                                Log.e("updateDevice数量1", updateDevice.size() + "");
                                                                Message message = Message.obtain();
                                                                message.what = 4;
                                                                message.obj = deviceInfo;
                                                                handler.sendMessageDelayed(message, 250);

                                                                //离线状态刷新设备列表
                                                                if (deviceInfo.getState().getReported().getConnect_status().equals("offline")) {
                                                                    if (ApiConstants.isAddDevice) {
                                                                        ARouter.getInstance()
                                                                                .build("/app/DeviceListActivity")
                                                                                .withString("email", email)
                                                                                .withString("token", ApiConstants.token)
                                                                                .withString("RefreshToken", RefreshToken)
                                                                                .navigation();
                                                                    }
                                                                }


                                                            }


                                                            }
                                                            // Stops after the first match, so each message
                                                            // replaces at most one entry.
                                                            break;
                                                        }

                                                    }
                                                } else {
                                                    // A new device gets a uidMap entry only when its
                                                    // sendId is null; a non-null sendId is not recorded
                                                    // on this path.
                                                    uidList.add(deviceInfo.getState().getReported().getDeviceUid().trim());
                                                    deviceList.add(deviceInfo);
                                                    synchronized (updateDevice) {
                                                        if (deviceInfo.getState().getReported().getT_send_id() == null) {
                                                            ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid()
                                                                    .trim(), "");
                                                        }
                                                    }
                                                }


                                                // Sent for every parsed message without "desired",
                                                // whether its UID was new or already known.
                                                if (onDeviceStatusListener != null) {
                                                    Log.w("刷新数据2", "222");
                                                    onDeviceStatusListener.onDeviceRefreshStatusListener(deviceList);

                                                }
                                            }
                                        }
                                    });
                                }
                            });


                } else if (msg.what == 2) {
                    // Message 2 is posted for both ConnectionLost and Reconnecting, but the
                    // connecting toast shows only while ApiConstants.WIFIADD is set.
                    if (ApiConstants.WIFIADD) {
                        Toast.makeText(getApplicationContext(), AppUtils.getString(R.string.device_connecting), Toast.LENGTH_LONG).show();
                    }


                } else if (msg.what == 3) {
                    // Message 3 follows a Connected status. The toast always shows, and the
                    // client's reconnected callback runs when a listener is set.
                    Toast.makeText(getApplicationContext(), AppUtils.getString(R.string.device_connected), Toast.LENGTH_LONG).show();
                    if (onDeviceStatusListener != null) {
                        onDeviceStatusListener.reconnected();
                    }
                } else if (msg.what == 4) {

                    // Message 4 is sent 250 ms after its update, so any entries added meanwhile
                    // are included. Only the last entry of the list is ever delivered to observers.
                    synchronized (updateDevice) {
                    // Holding this lock stops onNewMessage from adding to updateDevice or writing
                    // uidMap while this branch reads and clears them.
                    Log.e("updateDevice数量2", updateDevice.size() + "");
                    if (updateDevice.isEmpty()) {
                        return;
                    }
                    // First pass: if any buffered entry is the watched device with a null or "0"
                    // sendId, its uidMap value is reset to "" or "0", and the newest buffered
                    // entry, whichever device it is, goes to observers without any sendId
                    // comparison.
                    for (DeviceInfo deviceInfo : updateDevice) {

                        if (deviceInfo.getState().getReported().getDeviceUid().equals(ApiConstants.DEVICEUID) && (deviceInfo.getState().getReported().getT_send_id() == null
                                || "0".equals(deviceInfo.getState().getReported().getT_send_id().trim()))) {
                            if (deviceInfo.getState().getReported().getT_send_id() == null) {
                                ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid().trim(), "");
                            } else {
                                ApiConstants.uidMap.put(deviceInfo.getState().getReported().getDeviceUid().trim(), "0");
                            }
                            ObserverManager.getInstance().notifyObserver(updateDevice.get(updateDevice.size() - 1));
                            updateDevice.clear();
                            break;

                        }
                    }
                    // Second pass compares only the newest entry's sendId with the value stored
                    // for its UID. Example: stored "5" and newest "7" give 7 >= 5, so "7" is
                    // stored, the entry goes to observers and the buffer is cleared. A newest "3"
                    // leaves the buffer for the next message 4.
                    if (updateDevice.isEmpty()) {
                        return;
                    }
                    for (Map.Entry<String, String> entry : ApiConstants.uidMap.entrySet()) {

                        if (updateDevice.get(updateDevice.size() - 1).getState().getReported().getDeviceUid().equals(entry.getKey())) {
                            // An empty stored value, as written for a missing sendId, or any
                            // non-numeric text makes parseInt throw; the catch below logs it,
                            // nothing is delivered and updateDevice keeps its entries.
                            if (Integer.parseInt(updateDevice.get(updateDevice.size() - 1).getState().getReported().getT_send_id().trim()) >= Integer.parseInt(entry.getValue())) {

                                if (updateDevice.get(updateDevice.size() - 1).getState().getReported().getT_send_id() == null) {
                                    ApiConstants.uidMap.put(updateDevice.get(updateDevice.size() - 1).getState().getReported().getDeviceUid()
                                            .trim(), "");
                                } else {
                                    ApiConstants.uidMap.put(updateDevice.get(updateDevice.size() - 1).getState().getReported().getDeviceUid()
                                            .trim(), updateDevice.get(updateDevice.size() - 1).getState().getReported().getT_send_id().trim());
                                }

                                ObserverManager.getInstance().notifyObserver(updateDevice.get(updateDevice.size() - 1));
                                updateDevice.clear();
                                break;

                            }
                        }
                    }
                    }


                }
            } catch (NumberFormatException e) {
                // Catches only NumberFormatException, and only from code that runs on the
                // handler's thread during this call; the pool-thread registration and the listener
                // callbacks run outside this try.
                e.printStackTrace();
            }
        }
    };

    /**
     * Returned from onBind. A bound client calls getService on it to reach this instance and set
     * its listener.
     */
    private MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public RefreshDeviceStatusService getService() {
            //返回当前Service
            return RefreshDeviceStatusService.this;
        }
    }

    /**
     * Whenever it runs, it re-reads the extras, replaces the MQTT status listener and posts
     * message 1 again, which calls addDeviceStatuListener again.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {


        // The email and refresh token are kept only to pass along when navigating to the device
        // list on an offline report (with ApiConstants.token, which a refresh renews).
        email = intent.getStringExtra("email");
        RefreshToken = intent.getStringExtra("RefreshToken");
        // The token field is only logged, masked, below.
        token = intent.getStringExtra("token");

        Log.e("设备状态服务email", email);
        // Token values are logged only as "null" or a mask, never as their text.
        Log.e("设备状态服务RefreshToken", RefreshToken == null ? "null" : "***");
        Log.e("设备状态服务token", token == null ? "null" : "***");
        // Hands this service to the deleteActivity field so delete results reach
        // onDeviceDeleteSuccess.
        deleteActivity.setListener(this);
        try {


            // Mirrors each MQTT state into ApiConstants.MQTTSTATUS and turns it into a handler
            // message. Statuses other than the four handled here leave MQTTSTATUS unchanged and
            // post nothing.
            MqttHelper.INSTANCE.setMqttStatusChangeListener(new MqttHelper.MqttStatusChangeListener() {
                @Override
                public void onStatusChange(@NotNull AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status) {
                    Log.w("phoneUUID", IOTLocalPreference.Companion.getPhoneUUID());
                    Log.w("AWSIotMqttClient连接状态", status.toString());
                    if (status.equals(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting)) {
                        Log.w("AWSIotMqttClient连接状态1", "Connecting");

                        ApiConstants.MQTTSTATUS = AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting;

                    } else if (status.equals(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected)) {

                        ApiConstants.MQTTSTATUS = AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected;

                        Log.w("AWSIotMqttClient连接状态2", "Connected");

                        handler.sendEmptyMessage(3);

                    } else if (status.equals(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost)) {
                        ApiConstants.MQTTSTATUS = AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost;

                        Log.w("AWSIotMqttClient连接状态3", "ConnectionLost");
                        //设备断开
                        MqttHelper.INSTANCE.reconnect();
                        // ConnectionLost asks MqttHelper to reconnect before posting message 2.
                        handler.sendEmptyMessage(2);

                    } else if (status.equals(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting)) {

                        ApiConstants.MQTTSTATUS = AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting;

                        Log.w("AWSIotMqttClient连接状态4", "Reconnecting");
                        //设备断开
                        handler.sendEmptyMessage(2);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after the MQTT listener is in place; the handler runs it later on its looper, not
        // inside this call.
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finished service hears no more device or MQTT status, so it writes no shared state.
        IotDeviceManager.INSTANCE.addDeviceStatuListener(null);
        MqttHelper.INSTANCE.setMqttStatusChangeListener(null);
    }

    @Override
    public void onDeviceDeleteSuccess(String UUID) {
        Log.e("service", UUID);
        // Compares the untrimmed UID exactly. uidMap keeps its entry for the
        // deleted device.
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getState().getReported().getDeviceUid().equals(UUID)) {
                deviceList.remove(i);
            }
        }
        // remove(Object) drops one occurrence of the trimmed UID, the same form in which uidList
        // stores its entries.
        uidList.remove(UUID.trim());
    }


    /**
     * A failed delete changes nothing in the service.
     */
    @Override
    public void onDeviceDeleteFail() {

    }

    /**
     * Replaces any earlier listener; passing null stops every client callback, because each call
     * site checks for null.
     */
    public void setOnDeviceStatusListener(onDeviceStatusListener onDeviceStatusListener) {
        this.onDeviceStatusListener = onDeviceStatusListener;

    }

    /**
     * Callbacks to the bound client. reconnected comes from the handler's thread, the others from
     * the thread the IoT listener runs on.
     */
    public interface onDeviceStatusListener {

        /**
         * Receives the service's own deviceList after each shadow report, after each parsed new
         * message, and once after the device count grows.
         */
        void onDeviceRefreshStatusListener(List<DeviceInfo> deviceList);


        /**
         * Called on every shadow report and when the cloud returns an empty device list.
         */
        void hideLoading();

        /**
         * Receives each non-empty device list from the cloud.
         */
        void onGetDeviceListSuccess(List<IotDeviceBean> iotDeviceBeans);

        void reconnected();

    }

}
