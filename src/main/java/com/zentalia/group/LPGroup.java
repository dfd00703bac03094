/*
 * Asks a source device to join a target device's multiroom group, or asks a device to leave its
 * group, by sending a command to the device's HTTP API through ApiClient. An accepted command is
 * not taken as proof. A background thread then polls the device's extended status about once per
 * second until the new membership shows up or GROUP_TIMEOUT passes. Each poll thread reports
 * through LPGroupListener at most once, guarded by its own AtomicBoolean. Between the HTTP request
 * and the poll, the only shared state is the checkThread field.
 */
package com.zentalia.group;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.model.DeviceItemStatus;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.zentalia.network.ApiClient;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.DeviceRequest;
import com.zentalia.request.ZentaliaRequestAction;

public class LPGroup {
    /**
     * Milliseconds, counted from the moment a poll thread is created. It is static and not final,
     * so one value is shared by every LPGroup instance.
     */
    private static long GROUP_TIMEOUT = 10000;
    /**
     * Holds only the poll thread started most recently; a later join or leave check overwrites it
     * while earlier threads keep running.
     */
    Thread checkThread;

    /**
     * The null checks here call listener.failed without checking the listener for null, so a null
     * listener throws on these early exits. The HTTP result arrives through ApiClient, which posts
     * it to the main looper, so onSuccess and onFailure below run on the main thread.
     */
    public void deviceJoinGroup(DeviceItem source, DeviceItem target, final LPGroupListener listener) {
        if (source == null || target == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // A target with no status, or with a group value above zero, is rejected before any
        // request is sent.
        if (target.getDevStatus() == null || target.getDevStatus().getGroup() > 0){
            listener.failed(new Exception("target can not be Master"));
            return;
        }
        // The request goes to the source device, so source.getDevStatus() must be non-null; it is
        // dereferenced without a check.
        final DeviceRequest deviceRequest = new DeviceRequest.DeviceRequestBuilder()
                .setIp(source.getDevStatus().getIP())
                .setSecurity(source.getDevStatus().getSecurity())
                .build();

        final ApiClient client = ApiClient.getClient(deviceRequest);

        String IP = target.getDevStatus().getIP();
        String Uuid = target.getDevStatus().getUuid();
        // IP and uuid are joined raw, with no encoding, and appended after the "command=" base
        // from buildBaseUrl.
        String command = "multiroom:JoinGroup:IP=" + IP + ":uuid=" + Uuid;
        client.getAsync(ApiClient.buildBaseUrl(deviceRequest) + command, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem response) {
                // A null response is routed into this callback's own onFailure. A non-null one
                // only means the device answered, so confirmation is left to polling.
                if (response == null){
                    onFailure(new Exception("err"));
                }else {
                    checkoutJoinResult(source,target,listener);
                }

            }

            @Override
            public void onFailure(Exception e) {
                if (listener!=null)
                listener.failed(e);
            }
        });
    }

    // Polls the source status every second until it reports the target as its master, or GROUP_TIMEOUT elapses.
    private void checkoutJoinResult(DeviceItem source, DeviceItem target, final LPGroupListener listener){
        if (source == null || target == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // Taken before the thread starts, so request latency counts against GROUP_TIMEOUT.
        final long startTime = System.currentTimeMillis();
        checkThread = new Thread(new Runnable() {
            // Shared by the loop and every status callback that loop creates. compareAndSet lets
            // the first of timeout or confirmation win, so success and failed are never both
            // reported by one thread.
            final AtomicBoolean result = new AtomicBoolean(false);

            @Override
            public void run() {
                while (!result.get()) {
                    // Checked at the top of each pass. With one-second sleeps, requests go out
                    // near 0, 1, … 10 s, and a pass that sees more than 10000 ms elapsed ends the
                    // thread.
                    if (System.currentTimeMillis() - startTime > GROUP_TIMEOUT) {
                        if (result.compareAndSet(false, true) && listener!=null){
                            listener.failed(new Exception("time out"));
                        }
                        return;
                    }

                    // A new status request is sent on every pass without waiting for the previous
                    // answer, so answers can overlap or arrive after the timeout.
                    ZentaliaRequestAction.getInstance().getStatusEx(source, new ZentaliaRequestAction.IDeviceItemStatusListener() {
                        @Override
                        public void onSuccess(DeviceItemStatus statusEx) {
                            Log.i("GroupActivity", "checkoutJoinResult:"+statusEx.getGroup()+"  "+statusEx.getGroup_prefer()+"  "+ statusEx.getMaster_uuid()+"  targetuuid:"+target.getDevStatus().getUuid());
                            // Joined means the source reports a group value above zero and its
                            // master uuid equals the target's uuid.
                            if (statusEx != null && statusEx.getGroup() > 0 && target.getDevStatus().getUuid().equals(statusEx.getMaster_uuid())) {
                                // The cached device in the UPnP manager is refreshed even when the
                                // flag was already set by a timeout; only the listener call
                                // depends on winning the compareAndSet.
                                DeviceItem dev = WiimuUpnpDeviceManager.me().getDeviceItemByuuid(source.getUpnp_uuid());
                                if (dev != null)
                                    dev.setDevStatus(statusEx);
                                if (result.compareAndSet(false, true) && (listener != null)) {
                                    listener.success();
                                }
                            }
                        }

                        // Errors are ignored; the next pass simply asks again until the timeout.
                        @Override
                        public void onFailed(Throwable error) {

                        }
                    });

                    // An interrupt is caught and printed, so it does not stop the loop; only
                    // confirmation or the timeout ends it.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        checkThread.start();
    }

    // Polls the source status every second until it reports no group, or GROUP_TIMEOUT elapses.
    private void checkoutLeaveResult(DeviceItem source, final LPGroupListener listener){
        if (source == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        final long startTime = System.currentTimeMillis();
        checkThread = new Thread(new Runnable() {
            final AtomicBoolean result = new AtomicBoolean(false);

            @Override
            public void run() {
                while (!result.get()) {
                    if (System.currentTimeMillis() - startTime > GROUP_TIMEOUT) {
                        if (result.compareAndSet(false, true) && listener!=null){
                            listener.failed(new Exception("time out"));
                        }
                        return;
                    }

                    ZentaliaRequestAction.getInstance().getStatusEx(source, new ZentaliaRequestAction.IDeviceItemStatusListener() {
                        @Override
                        public void onSuccess(DeviceItemStatus statusEx) {
                            // Left means the device reports a group value of exactly zero; no
                            // master uuid is compared.
                            if (statusEx != null && statusEx.getGroup() == 0) {
                                DeviceItem dev = WiimuUpnpDeviceManager.me().getDeviceItemByuuid(source.getUpnp_uuid());
                                if (dev != null)
                                    dev.setDevStatus(statusEx);
                                if (result.compareAndSet(false, true) && (listener != null)) {
                                    listener.success();
                                }
                            }
                        }

                        @Override
                        public void onFailed(Throwable error) {

                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        checkThread.start();
    }

    /**
     * A null dev calls listener.failed without a null check on the listener.
     */
    public void deviceLeaveGroup(DeviceItem dev, final LPGroupListener listener) {
        if (dev == null) {
            listener.failed(new Exception("source and target can not be null."));
            return;
        }
        // A device with no status, or already at group zero, counts as left; success is reported
        // at once and nothing is sent.
        if (dev.getDevStatus() == null || dev.getDevStatus().getGroup() == 0) {
            listener.success();
            return;
        }

        final DeviceRequest deviceRequest = new DeviceRequest.DeviceRequestBuilder()
                .setIp(dev.getDevStatus().getIP())
                .setSecurity(dev.getDevStatus().getSecurity())
                .build();

        final ApiClient client = ApiClient.getClient(deviceRequest);

        final String command = ApiClient.buildBaseUrl(deviceRequest) + "multiroom:LeaveGroup";
        client.getAsync(command, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                } else {
                    checkoutLeaveResult(dev, listener);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null)
                    listener.failed(e);
            }
        });
    }

    /**
     * Results can arrive on the main thread (HTTP failure, already ungrouped) or on a poll thread
     * (timeout, and possibly confirmation), so implementations that touch UI must switch threads
     * themselves.
     */
    public interface  LPGroupListener {
        void success();
        void   failed(Exception e);
    }
}
