/*
 * Runs an over-the-air update for one device and reports progress to a listener. The constructor
 * works out the target firmware and MCU versions and the write and reboot time budgets.
 * firmwareStartUpdate sends the start request and then starts polling. Each poll turns the device
 * status into an OTAStatus and passes it to updateFirmwareStatus, which checks timeouts and end
 * states first and then maps elapsed time onto three progress bars: download, write and reboot.
 * Polls repeat every 5 seconds on the main-looper Handler until isNotNeedRetry is set, and
 * startTime, maxTimeout and lastStatus carry state between polls.
 */
package com.zentalia.ota2.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.wiimu.model.DeviceItem;
import com.android.wiimu.model.DeviceItemStatus;
import com.android.wiimu.upnp.devmanager.WiimuUpnpDeviceManager;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.network.IOkHttpRequestCallback;
import com.zentalia.network.OkHttpResponseItem;
import com.zentalia.network.ApiClient;
import com.zentalia.ota2.model.LPOTAConfiguration;
import com.zentalia.ota2.model.OTAStatus;
import com.zentalia.request.ZentaliaRequestAction;
import com.zentalia.request.DeviceRequestUrls;
import com.zentalia.request.DeviceRequest;

import java.io.UnsupportedEncodingException;

public class ZentaliaOTA {

    private final static String TAG = "ZentaliaOTA";
    private DeviceItem deviceItem;
    private ZentaliaOTAListener otaListener;
    /**
     * Starts at status 0 with progress 0, so the first poll has a baseline to compare against. It
     * is replaced only when the reported status code changes, and updateUI moves its progress
     * forward.
     */
    private OTAStatus lastStatus = new OTAStatus(0, 0);
    /**
     * Until a phase sets it, the limit is effectively unbounded, so the timeout check cannot trip
     * while the device keeps reporting status 0.
     */
    private long maxTimeout = Integer.MAX_VALUE; // ms
    private long startTime = System.currentTimeMillis();
    private Handler mHandler;
    /**
     * Once true, scheduled polls stop and no more progress updates reach the listener. It is set
     * by the failure and finish paths and never cleared.
     */
    private boolean isNotNeedRetry = false;
    /**
     * An empty target means that part has no pending update, and every version check below skips
     * empty targets.
     */
    private String targetFWVersion = "";
    private String targetMCUVersion = "";
    private String targetDSP = "";
    private long startDownloadTime = System.currentTimeMillis();

    private final int REQUEST_TIME_INTERVAL = 5000; // 5秒查询一次设备升级状态
    private long MAX_DOWNLOAD_TIME = 2 * 60 * 1000; // downloadTimeout --> 2分钟
    /**
     * The write and reboot budgets stay 0 if the constructor returns early because the device
     * status is missing.
     */
    private long MAX_WRITE_TIME = 0; // writeTimeout
    private long MAX_REBOOT_TIME = 0; // rebootTimeout

    public ZentaliaOTA(DeviceItem deviceItem, LPOTAConfiguration firmware) {
        this.deviceItem = deviceItem;
        mHandler = new Handler(Looper.getMainLooper());
        if (deviceItem.getDevStatus() == null) {
            return;
        }

        String targetMachine = firmware.firmwareType;
        String targetDSP = firmware.mcuType;

        String newVer = deviceItem.getDevStatus().getNewVer();
        // A new version that is empty or "0" counts as no update, so the target stays empty.
        targetFWVersion = TextUtils.isEmpty(newVer) || "0".equals(newVer) ? "" : newVer;
        newVer = deviceItem.getDevStatus().getMcu_ver_new();
        targetMCUVersion = TextUtils.isEmpty(newVer) || "0".equals(newVer) ? "" : newVer;

        long writeTime = 0;
        long rebootTime = 0;
        // Budgets add up per part. For example, a firmware write time of 60000 ms plus an MCU
        // write time of 30000 ms gives MAX_WRITE_TIME 90000 ms, and reboot times add the same way.
        if (!TextUtils.isEmpty(targetFWVersion)) {
            // 如果有更新固件
            writeTime = writeTime + firmware.firmWareWriteTime;
            rebootTime = rebootTime + firmware.firmWareRebootTime;
        }

        if (!TextUtils.isEmpty(targetMCUVersion)) {
            // 如果有更新MCU
            writeTime = writeTime + firmware.mcuWriteTime;
            rebootTime = rebootTime + firmware.mcueRebootTime;
        }

        // Falls back to 2 minutes when no part adds time. This keeps the divisor used for progress
        // and the timeout limit above zero.
        if (writeTime > 0) {
            // 如果有更新
            MAX_WRITE_TIME = writeTime;
        } else {
            // 如果没有更新
            MAX_WRITE_TIME = 2 * 60 * 1000;
        }

        if (rebootTime > 0) {
            MAX_REBOOT_TIME = rebootTime;
        } else {
            MAX_REBOOT_TIME = 2 * 60 * 1000;
        }
    }

    private void firmwareUpdateFailed(OTAStatus result) {
        // Stops further polling before the failure is reported with the status that caused it.
        isNotNeedRetry = true;
        if (otaListener != null) {
            otaListener.otaFailed(result);
        }
    }

    private void firmwareUpdateFinish(final OTAStatus result) {
        // ota完成，就不用再查询了
        isNotNeedRetry = true;

        // With no MAC to look up, this returns without calling the listener at all.
        if (deviceItem == null || deviceItem.getDevStatus() == null || TextUtils.isEmpty(deviceItem.getDevStatus().getMac())) {
            return;
        }
        final DeviceItem device = WiimuUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.getDevStatus().getMac());
        if (device == null) {
            ZentaliaLog.i(TAG, "otaFailed 000");
            if (otaListener != null) {
                otaListener.otaFailed(result);
            }
            return;
        }
        // A timeout also lands here with whatever status was current. Only status 8 goes on to
        // version verification, and any other status is reported as a failure.
        if (result.getStatus() != 8) {
            ZentaliaLog.i(TAG, "otaFailed 1111");
            if (otaListener != null) {
                otaListener.otaFailed(result);
            }
            return;
        }

        // Success is confirmed by fetching the extended status from the device. It counts only if
        // each non-empty target version equals the firmware and MCU versions the device now
        // reports.
        ZentaliaRequestAction.getInstance().getStatusEx(device, new ZentaliaRequestAction.IDeviceItemStatusListener() {
            @Override
            public void onFailed(Throwable e) {
                ZentaliaLog.i(TAG, "getStatusEx onFailed:" + e.getLocalizedMessage());
                if (otaListener != null) {
                    otaListener.otaFailed(result);
                }
            }

            @Override
            public void onSuccess(DeviceItemStatus statusEx) {
                if (statusEx == null) {
                    ZentaliaLog.i(TAG, "otaFailed 2222");
                    if (otaListener != null) {
                        otaListener.otaFailed(result);
                    }
                    return;
                }

                // Stores the fresh status on the manager's item, so the device passed to
                // otaSuccess carries the new versions.
                device.setDevStatus(statusEx);
                ZentaliaLog.i(TAG, "firmwareUpdateFinish targetFWVersion: " + targetFWVersion + " fimrware: " + statusEx.getFirmware()
                        + "  targetMCUVersion: " + targetMCUVersion + "  mcu_ver: " + statusEx.getMcu_ver());

                if (!TextUtils.isEmpty(targetFWVersion) && !targetFWVersion.equals(statusEx.getFirmware())) {
                    // 版本号不一致
                    ZentaliaLog.i(TAG, "otaFailed 3333");
                    if (otaListener != null) {
                        otaListener.otaFailed(result);
                    }
                    return;
                }

                if (!TextUtils.isEmpty(targetMCUVersion) && !targetMCUVersion.equals(statusEx.getMcu_ver())) {
                    // 版本号不一致
                    ZentaliaLog.i(TAG, "otaFailed 4444");
                    if (otaListener != null) {
                        otaListener.otaFailed(result);
                    }
                    return;
                }

                // Forces all three bars to full and the remaining time to zero, then sends one
                // last status update before otaSuccess.
                result.setDownloadPercent(100);
                result.setUpdatePercent(100);
                result.setRebootPercent(100);
                result.setRemainTime(0);
                if (otaListener != null) {
                    otaListener.otaStatusUpdated(result);
                    otaListener.otaSuccess(device);
                }
            }
        });
    }

    /**
     * 设置进度条要分为三个部分，下载、写入和重启
     */
    private void firmwareUpdateTimeoutWithStatus(OTAStatus result) {
        // Sets maxTimeout for the reported phase, refreshes the remaining-time estimate, and sends
        // statuses 2 and 5 to the failure path and status 8 to the finish path.
        if (result == null) {
            return;
        }

        // Elapsed time is compared against the limit set by an earlier poll. Once that limit is
        // exceeded, the update ends through firmwareUpdateFinish.
        if (System.currentTimeMillis() - startTime > maxTimeout) {
            // 固件更新超时
            firmwareUpdateFinish(result);
            return;
        }

        if (result.getStatus() == 0) {
            // 状态0不需要计算超时时间
        } else if (result.getStatus() == 1) {
            maxTimeout = MAX_DOWNLOAD_TIME;
            // startTime restarts whenever the progress changes. This means the 2-minute download
            // limit measures a stall, not the whole download.
            if (result.getProgress() != lastStatus.getProgress()) {
                startTime = System.currentTimeMillis(); // 下载进度变化时刷新startTime
            }

            if (result.getProgress() > 0) {
                long past = System.currentTimeMillis() - startDownloadTime;
                // Projects the full download time from the progress so far. For example, 20% after
                // 30000 ms gives 150000 ms; with 90000 ms for writing and 60000 ms for rebooting
                // the total is 300000 ms, so 270000 ms remain.
                float time = (100 / (float) result.getProgress()) * past;
                long totalTime = (long) (MAX_WRITE_TIME + time + MAX_REBOOT_TIME);
                long remainTime = totalTime - past;
                ZentaliaLog.i(TAG, "past" + past + "  has downloaded" + result.getProgress() + "  download time" + time + "  total time" + totalTime + "   remain time" + remainTime);
                result.setRemainTime(remainTime);
            }
        } else if (result.getStatus() == 3) {
            // Writing and rebooting share one budget here. It is measured from startTime, which
            // the poll callback resets when the status code changes.
            maxTimeout = MAX_WRITE_TIME + MAX_REBOOT_TIME;

            long past = System.currentTimeMillis() - startTime;
            long totalTime = (long) (MAX_WRITE_TIME + MAX_REBOOT_TIME);
            long remainTime = totalTime - past;
            result.setRemainTime(remainTime);
            ZentaliaLog.i(TAG, "past" + past + "  total time" + totalTime + "   remain time" + remainTime);
        } else if (result.getStatus() == 6) {
            maxTimeout = MAX_REBOOT_TIME;
            // The poll callback replaces lastStatus only after this method runs. So the first poll
            // that reports 6 still sees 3 here, and the reboot clock starts at that poll.
            if (lastStatus.getStatus() == 3) {
                startTime = System.currentTimeMillis();
            }
            long past = System.currentTimeMillis() - startTime;
            long totalTime = (long) (MAX_REBOOT_TIME);
            long remainTime = totalTime - past;
            result.setRemainTime(remainTime);
            ZentaliaLog.i(TAG, "past" + past + "  total time" + totalTime + "   remain time" + remainTime);
        } else if (result.getStatus() == 2 || result.getStatus() == 5) {
            ZentaliaLog.i(TAG, "otaFailed MV_UP_STATUS_DOWNLOAD_FAILED | MV_UP_STATUS_WRITE_FAILED");
            firmwareUpdateFailed(result);
        } else if (result.getStatus() == 8) {
            // If the manager does not currently know the device by its MAC, nothing happens and
            // polling goes on. Finishing is then retried on a later poll or through the timeout.
            DeviceItem deviceItemByMac = WiimuUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.getDevStatus().getMac());
            if (deviceItemByMac == null) {
                ZentaliaLog.i(TAG, "getDeviceItemByMac device = null");
            } else {
                firmwareUpdateFinish(result);
            }
        }
    }

    private void getDeviceUpdateStatus() {
        DeviceItem deviceItemByMac = deviceItem;
        // Uses the manager's current item for this MAC when there is one, and otherwise falls back
        // to the item given at construction.
        DeviceItem item = WiimuUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.getDevStatus().getMac());
        if (item != null) {
            deviceItemByMac = item;
        }
        final DeviceRequest deviceRequest = new DeviceRequest.DeviceRequestBuilder().ip(deviceItemByMac.getDevStatus().getIP()).security(deviceItemByMac.getDevStatus().getSecurity()).build();
        final String url = DeviceRequestUrls.statusUrl(deviceRequest);
        ApiClient.getClient(deviceRequest).getAsync(url, new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
                ZentaliaLog.i(TAG, "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());
                // Reprocesses the last known status so that timeouts and time-based progress keep
                // advancing while requests fail, then schedules the next poll.
                updateFirmwareStatus(lastStatus);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isNotNeedRetry) {
                            getDeviceUpdateStatus();
                        }
                    }
                }, REQUEST_TIME_INTERVAL);
            }

            @Override
            public void onSuccess(OkHttpResponseItem result) {
                if (result == null) {
                    // A null response goes through the failure path, which also schedules the next
                    // poll.
                    onFailure(new Exception("getMvRomDownloadStatus response null"));
                    return;
                }

                String r = "";
                try {
                    r = new String(result.bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ZentaliaLog.i(TAG, "getMvRomDownloadV2Status onSuccess " + r);
                OTAStatus status = OTAStatus.convert(r);
                updateFirmwareStatus(status);
                // The retry flag is checked when the delayed task runs, not now. A finish or
                // failure that happens in between therefore still stops the next poll.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isNotNeedRetry) {
                            getDeviceUpdateStatus();
                        }
                    }
                }, REQUEST_TIME_INTERVAL);

                // Only a change of status code replaces lastStatus and restarts the phase clock.
                // Progress changes within the same status leave it in place.
                if (status.getStatus() != lastStatus.getStatus()) {
                    lastStatus = status;
                    startTime = System.currentTimeMillis();
                }
            }
        });

    }

    private void updateFirmwareStatus(OTAStatus status) {
        if (status == null) {
            return;
        }
        firmwareUpdateTimeoutWithStatus(status);
        if (isNotNeedRetry) {
            return;
        }
        updateUI(status);
    }

    /**
     * 设置进度条要分为三个部分，下载、写入和重启
     */
    private void updateUI(OTAStatus result) {
        if (result == null) return;
        // 计算出当前的进度
        int percent = (int) (((System.currentTimeMillis() - startTime + 0F) / maxTimeout) * 100);
        if (percent > 100) {
            percent = 100;
        }

        // Only statuses 1, 3 and 6 produce listener updates; any other status sends nothing from
        // here.
        if ((result.getStatus() == 1) || (result.getStatus() == 3) || (result.getStatus() == 6)) {
            if (result.getStatus() == 1) {
                result.setUpdatePercent(0);
                result.setRebootPercent(0);
                // Download progress only moves forward. A poll that reports less progress than
                // last shown is dropped without notifying the listener.
                if (lastStatus != null && result.getProgress() >= lastStatus.getProgress()) {
                    result.setDownloadPercent(result.getProgress());
                    lastStatus.setProgress(result.getProgress());
                } else {
                    // 下载进度小于上次下载进度，不需要刷新ui
                    return;
                }

            } else if (result.getStatus() == 3) {
                result.setDownloadPercent(100);
                result.setUpdatePercent(percent);
                result.setRebootPercent(0);
            } else if (result.getStatus() == 6) {
                result.setDownloadPercent(100);
                result.setUpdatePercent(100);
                result.setRebootPercent(percent);
            }
            if (otaListener != null) {
                otaListener.otaStatusUpdated(result);
            }
        }
    }

    /**
     * Registers the listener and asks the device to start updating. Polling starts whether the
     * start request succeeds or fails, with both timers reset to now.
     */
    public void firmwareStartUpdate(ZentaliaOTAListener listener) {
        if (deviceItem == null) {
            return;
        }
        this.otaListener = listener;

        ZentaliaLog.i(TAG, "firmwareStartUpdate targetFWVersion: " + targetFWVersion
                + "  targetMCUVersion: " + targetMCUVersion);

        DeviceItem deviceItem = this.deviceItem;
        final DeviceRequest deviceRequest = new DeviceRequest.DeviceRequestBuilder().ip(deviceItem.getDevStatus().getIP()).security(deviceItem.getDevStatus().getSecurity()).build();
        final String url = DeviceRequestUrls.startUpdateUrl(deviceRequest);
        ApiClient.getClient(deviceRequest).getAsync(url, new IOkHttpRequestCallback() {
            @Override
            public void onFailure(Exception e) {
                ZentaliaLog.i(TAG, "getMvRemoteUpdateStart onFailure " + e.getLocalizedMessage());
                // Both timers are reset before polling so that the first phase measures from this
                // moment rather than from construction.
                startTime = System.currentTimeMillis();
                startDownloadTime = System.currentTimeMillis();
                getDeviceUpdateStatus();
            }

            @Override
            public void onSuccess(OkHttpResponseItem response) {
                if (response == null) {
                    onFailure(new Exception("getMvRemoteUpdateStart response null"));
                    return;
                }

                String result = "";
                try {
                    result = new String(response.bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ZentaliaLog.i(TAG, "getMvRemoteUpdateStart onSuccess " + result);
                startTime = System.currentTimeMillis();
                startDownloadTime = System.currentTimeMillis();
                getDeviceUpdateStatus();
            }
        });

    }


}
