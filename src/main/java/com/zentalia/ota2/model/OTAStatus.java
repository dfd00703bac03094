package com.zentalia.ota2.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One OTA v2 status: the device's status (0 unknown, 1 downloading, 2 download failed, 3 writing,
 * 5 write failed, 6 rebooting, 8 finished) and progress, with the download, update and reboot
 * percentages and the remaining time (ms) that ZentaliaOTA works out from them.
 */
public class OTAStatus {
    private final int status;
    private int progress;
    private int downloadPercent;
    private int updatePercent;
    private int rebootPercent;
    private long remainTime;

    public OTAStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    /** Reads the device's status reply; null when it is not a JSON object. */
    public static OTAStatus convert(String str) {
        try {
            JSONObject json = new JSONObject(str);
            return new OTAStatus(json.optInt("status"), json.optInt("progress"));
        } catch (JSONException e) {
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public int getUpdatePercent() {
        return updatePercent;
    }

    public void setUpdatePercent(int updatePercent) {
        this.updatePercent = updatePercent;
    }

    public int getRebootPercent() {
        return rebootPercent;
    }

    public void setRebootPercent(int rebootPercent) {
        this.rebootPercent = rebootPercent;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }
}
