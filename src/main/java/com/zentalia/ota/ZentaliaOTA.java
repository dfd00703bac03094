/*
 * Drives a firmware update of one networked device. startUpdate sends a start request, then
 * getUpdateStatus polls the status URL through a main-looper Handler every REQUEST_TIME_INTERVAL
 * milliseconds. updateUI turns each parsed reply into download, update and reboot percentages for
 * the listener. On a completion status, updateUI removes the device from the device manager and
 * starts a background thread whose run method waits for the device to be listed again. Setting
 * isNotNeedRetry, when the update ends or stopUpdate is called, halts the polling chain, and
 * failAtomic counts consecutive request failures.
 */
package com.zentalia.ota;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.network.ApiClient;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.request.DeviceRequest;
import com.zentalia.request.UpdateRequestUrls;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicInteger;

public class ZentaliaOTA implements Runnable {
    private static final String TAG = "ZentaliaOTA";
    private DeviceItem OTADevice;
    private ZentaliaOTAListener OTAListener;
    private OTAStatus lastOTAStatus;
    private Handler mHandler;
    /**
     * Counts consecutive failed status requests; any reply that reaches onSuccess resets it to
     * zero.
     */
    private AtomicInteger failAtomic = new AtomicInteger(0);
    private final int MAX_FAILURE = 5;
    /**
     * Once true, scheduled polls stop rescheduling themselves; nothing in this class sets it back
     * to false.
     */
    private boolean isNotNeedRetry = false;
    /**
     * Both values are in milliseconds: this is the poll delay passed to postDelayed, and the next
     * is the time run allows for the device to reappear.
     */
    private long REQUEST_TIME_INTERVAL = 2000;
    private long REBOOT_TIMEOUT = 120000;

    /**
     * Callbacks made from run arrive on that background thread, not on the main thread.
     */
    public interface ZentaliaOTAListener {
        void otaFailed(Exception exc);

        void otaStatusUpdated(OTAStatus otaStatus);

        void otaSuccess(DeviceItem deviceItem);
    }

    /**
     * Carries the result of one HTTP request: the decoded body on success, or the exception on
     * failure.
     */
    public interface OTARequestListener {
        void onFailure(Exception exc);

        void onSuccess(String str);
    }

    /**
     * The Handler is bound to the main looper, so each delayed poll runs on the main thread.
     */
    public ZentaliaOTA() {
        this.lastOTAStatus = null;
        this.mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns silently when startUpdate has set no device. Each poll schedules the next one itself
     * on both success and failure. Polling therefore continues as a chain of delayed runnables
     * until isNotNeedRetry is set or failures pass the limit.
     */
    private void getUpdateStatus() {
        DeviceItem deviceItem = this.OTADevice;
        if (deviceItem == null) {
            return;
        }
        updateStatus(deviceItem, new OTARequestListener() {
            @Override
            public void onFailure(Exception e) {
                // The sixth consecutive failure ends polling with otaFailed; up to five failures
                // re-report the last parsed status and retry after the interval.
                if (ZentaliaOTA.this.failAtomic.addAndGet(1) > 5) {
                    if (ZentaliaOTA.this.OTAListener != null) {
                        ZentaliaOTA.this.OTAListener.otaFailed(new Exception("updateStatus onFailure"));
                    }
                    return;
                }
                ZentaliaOTA zentaliaOTA = ZentaliaOTA.this;
                // Re-sends the previous status so the listener keeps a steady display during a
                // retry; updateUI ignores null when nothing has been parsed yet.
                zentaliaOTA.updateUI(zentaliaOTA.lastOTAStatus);
                ZentaliaOTA.this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked when the runnable runs, not when it is posted, so a
                        // stop or finish during the delay cancels this poll.
                        if (!ZentaliaOTA.this.isNotNeedRetry) {
                            ZentaliaOTA.this.getUpdateStatus();
                        }
                    }
                }, ZentaliaOTA.this.REQUEST_TIME_INTERVAL);
            }

            @Override
            public void onSuccess(String str) {
                // The counter is cleared before the body is checked, so an empty or unparseable
                // reply counts as one failure after the reset.
                ZentaliaOTA.this.failAtomic.set(0);
                if (TextUtils.isEmpty(str)) {
                    onFailure(new Exception("updateStatus result is empty."));
                    return;
                }
                OTAStatus convert = OTAStatus.convert(str);
                if (convert == null) {
                    onFailure(new Exception("OTAStatus.convert error"));
                    return;
                }
                // updateUI may set isNotNeedRetry, in which case the runnable posted next does
                // nothing.
                ZentaliaOTA.this.updateUI(convert);
                ZentaliaOTA.this.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ZentaliaOTA.this.isNotNeedRetry) {
                            ZentaliaOTA.this.getUpdateStatus();
                        }
                    }
                }, ZentaliaOTA.this.REQUEST_TIME_INTERVAL);
            }
        });
    }

    /**
     * Runs this object's run method on a new thread, so the waiting loop and its sleeps stay off
     * the main thread.
     */
    private void rebootDevice() {
        new Thread(this).start();
    }

    /**
     * Stops polling and drops the device by uuid from the browse listener and the device manager.
     * run can then treat a later lookup by the same uuid as the device having come back.
     */
    private void updateFinished() {
        this.isNotNeedRetry = true;
        if (this.OTADevice != null) {
            ZentaliaLog.i(TAG, "delete device:" + this.OTADevice.getUpnp_uuid());
            ZentaliaManager.getInstance().getWiimuUpnpBrowseListener().deviceRemove(this.OTADevice.getUpnp_uuid());
            WiimuUpnpDeviceManager.me().removeDeviceItemByuuid(this.OTADevice.getUpnp_uuid());
        }
    }

    /**
     * Derives the percentages from status and progress. Status 1 with progress 40 gives 40/0/0,
     * status 3 with progress 40 gives 100/40/0, and status 6 gives 100/100/0 and hands off to the
     * reboot wait. Failure statuses 2 and 5 stop polling but are still stored and reported. Other
     * codes, such as 0 or 4, are reported with whatever percentages the object already holds.
     */
    private void updateUI(OTAStatus otaStatus) {
        if (otaStatus == null) {
            return;
        }
        if (OTAStatus.MV_UP_STATUS_DOWNLOAD_FAILED != otaStatus.getStatus() && OTAStatus.MV_UP_STATUS_WRITE_FAILED != otaStatus.getStatus()) {
            if (OTAStatus.MV_UP_STATUS_DOWNLOAD_START == otaStatus.getStatus()) {
                otaStatus.setDownloadPercent(otaStatus.progress);
                otaStatus.setUpdatePercent(0);
                otaStatus.setRebootPercent(0);
            } else if (OTAStatus.MV_UP_STATUS_WRITE_START == otaStatus.getStatus()) {
                // A write progress above 100 is dropped entirely: it is neither stored as
                // lastOTAStatus nor reported.
                if (otaStatus.progress > 100) {
                    return;
                }
                otaStatus.setDownloadPercent(100);
                otaStatus.setUpdatePercent(otaStatus.progress);
                otaStatus.setRebootPercent(0);
            } else if (OTAStatus.MV_UP_STATUS_COMPLETE == otaStatus.getStatus()) {
                otaStatus.setDownloadPercent(100);
                otaStatus.setUpdatePercent(100);
                otaStatus.setRebootPercent(0);
                // updateFinished runs first, so polling stops and the device is removed before the
                // reboot thread starts looking for it.
                updateFinished();
                rebootDevice();
            }
        } else {
            updateFinished();
        }
        // Stored for the retry path and for run, which changes this same object to add the reboot
        // percentage.
        this.lastOTAStatus = otaStatus;
        ZentaliaLog.i(TAG, "updateUI otaStatus: " + otaStatus);
        ZentaliaOTAListener zentaliaOTAListener = this.OTAListener;
        if (zentaliaOTAListener != null) {
            zentaliaOTAListener.otaStatusUpdated(otaStatus);
        }
    }

    // Waits for the device to reappear after reboot, reporting reboot progress until the timeout.
    @Override
    public void run() {
        OTAStatus otaStatus;
        if (this.OTADevice == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        ZentaliaLog.i(TAG, "find device: " + this.OTADevice.getUpnp_uuid());
        while (true) {
            try {
                // Sleeps before every lookup, so the first check comes about two seconds after the
                // thread starts; an interrupt is only logged and the loop goes on.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            DeviceItem deviceItemByuuid = WiimuUpnpDeviceManager.me().getDeviceItemByuuid(this.OTADevice.getUpnp_uuid());
            otaStatus = this.lastOTAStatus;
            ZentaliaOTAListener listener = this.OTAListener;
            // stopUpdate clears the listener, which ends this loop on its next pass.
            if (listener == null) {
                return;
            }
            if (deviceItemByuuid != null) {
                ZentaliaLog.i(TAG, "find device success: " + deviceItemByuuid.getUpnp_uuid());
                // If no status was ever parsed, the thread ends here without calling otaSuccess.
                if (otaStatus != null) {
                    otaStatus.setStatus(OTAStatus.MV_UP_STATUS_COMPLETE);
                    otaStatus.setDownloadPercent(100);
                    otaStatus.setUpdatePercent(100);
                    otaStatus.setRebootPercent(100);
                    listener.otaStatusUpdated(otaStatus);
                    listener.otaSuccess(deviceItemByuuid);
                    return;
                }
                return;
            }
            ZentaliaLog.i(TAG, "find device null");
            if (otaStatus != null) {
                otaStatus.setStatus(OTAStatus.MV_UP_STATUS_COMPLETE);
                otaStatus.setDownloadPercent(100);
                otaStatus.setUpdatePercent(100);
                // Reports elapsed time as a share of the timeout; for example, 30000 ms of a
                // 120000 ms timeout gives 25. On the pass that then times out, the value is 100 or
                // more.
                otaStatus.setRebootPercent((int) ((((float) elapsed) * 100.0f) / ((float) this.REBOOT_TIMEOUT)));
                listener.otaStatusUpdated(otaStatus);
            }
            // The timeout is checked only after the progress report and only between two-second
            // sleeps, so failure comes on the first pass at or past the limit.
            if (elapsed >= this.REBOOT_TIMEOUT) {
                ZentaliaOTAListener zentaliaOTAListener = this.OTAListener;
                if (zentaliaOTAListener != null) {
                    zentaliaOTAListener.otaFailed(new Exception("OTA timeout"));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Sets the delay in milliseconds; the change takes effect from the next scheduled poll.
     */
    public void setInterval(long j) {
        this.REQUEST_TIME_INTERVAL = j;
    }

    /**
     * Takes milliseconds; run reads this value on every loop pass and also divides by it for the
     * reboot percentage.
     */
    public void setRebootTimeout(long j) {
        this.REBOOT_TIMEOUT = j;
    }

    /**
     * The listener and device are stored before the request so that the polling chain and run can
     * read them. A start failure goes to the listener passed here, captured directly, so it is
     * still delivered even after stopUpdate has cleared the field.
     */
    public void startUpdate(DeviceItem deviceItem, ZentaliaOTAListener zentaliaOTAListener) {
        if (deviceItem == null) {
            throw new IllegalArgumentException("deviceItem is null");
        }
        this.OTAListener = zentaliaOTAListener;
        this.OTADevice = deviceItem;
        updateStart(deviceItem, new OTARequestListener() {
            @Override
            public void onFailure(Exception exc) {
                ZentaliaOTAListener listener = zentaliaOTAListener;
                if (listener != null) {
                    listener.otaFailed(exc);
                }
            }

            @Override
            public void onSuccess(String str) {
                // Polling begins only after the start request succeeds, whatever its body
                // contains.
                ZentaliaOTA.this.getUpdateStatus();
            }
        });
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending poll on the Handler. A request already
     * in flight still reaches updateUI, but it reports to no listener and the runnable it posts
     * will not poll.
     */
    public void stopUpdate() {
        this.isNotNeedRetry = true;
        this.mHandler.removeCallbacksAndMessages(null);
        this.OTAListener = null;
    }

    /**
     * Builds the request from the device's IP and security settings and sends an asynchronous GET
     * to the update start URL. A null response is routed to onFailure, and otherwise the body is
     * decoded as UTF-8 before onSuccess.
     */
    public void updateStart(DeviceItem deviceItem, final OTARequestListener requestListener) {
        if (deviceItem == null) {
            throw new IllegalArgumentException("deviceItem is null");
        }
        DeviceRequest build = new DeviceRequest.DeviceRequestBuilder().setIp(deviceItem.getDevStatus().getIP()).setSecurity(deviceItem.getDevStatus().getSecurity()).build();
        ApiClient.getClient(build).getAsync(UpdateRequestUrls.getUpdateStartUrl(build), new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception exc) {
                super.onFailure(exc);
                ZentaliaLog.i(ZentaliaOTA.TAG, "getMvRemoteUpdateStart onFailure: " + exc.getLocalizedMessage());
                OTARequestListener listener = requestListener;
                if (listener != null) {
                    listener.onFailure(exc);
                }
            }

            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                if (okHttpResponseItem == null) {
                    onFailure(new Exception("getMvRemoteUpdateStart response null"));
                    return;
                }
                // If decoding throws, the listener receives an empty string instead of an error.
                String str = "";
                try {
                    str = new String(okHttpResponseItem.bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ZentaliaLog.i(ZentaliaOTA.TAG, "getMvRemoteUpdateStart onSuccess: " + str);
                OTARequestListener listener = requestListener;
                if (listener != null) {
                    listener.onSuccess(str);
                }
            }
        });
    }

    /**
     * Sends the same request shape as updateStart, but to the status URL; getUpdateStatus is its
     * only caller in this document.
     */
    public void updateStatus(DeviceItem deviceItem, final OTARequestListener requestListener) {
        if (deviceItem == null) {
            throw new IllegalArgumentException("deviceItem is null");
        }
        DeviceRequest build = new DeviceRequest.DeviceRequestBuilder().setIp(deviceItem.getDevStatus().getIP()).setSecurity(deviceItem.getDevStatus().getSecurity()).build();
        ApiClient.getClient(build).getAsync(UpdateRequestUrls.getUpdateStatusUrl(build), new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception exc) {
                super.onFailure(exc);
                ZentaliaLog.i(ZentaliaOTA.TAG, "getMvRomDownloadStatus onFailure: " + exc.getLocalizedMessage());
                OTARequestListener listener = requestListener;
                if (listener != null) {
                    listener.onFailure(exc);
                }
            }

            @Override
            public void onSuccess(OkHttpResponseItem okHttpResponseItem) {
                if (okHttpResponseItem == null) {
                    onFailure(new Exception("getMvRomDownloadStatus response null"));
                    return;
                }
                // The empty string survives a decoding exception, and getUpdateStatus then counts
                // it as a failure.
                String str = "";
                try {
                    str = new String(okHttpResponseItem.bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ZentaliaLog.i(ZentaliaOTA.TAG, "getMvRomDownloadStatus onSuccess: " + str);
                OTARequestListener listener = requestListener;
                if (listener != null) {
                    listener.onSuccess(str);
                }
            }
        });
    }
}
