/*
 * Parses a JSON status reply into a mutable holder. convert copies each integer key that is
 * present into the matching field, and absent keys stay at zero. The status and the three
 * percentages have getters and setters so that the owner can rewrite them after parsing. A
 * malformed reply yields null instead of an exception, so callers must check the result.
 */
package com.zentalia.ota;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One parsed status reply. The download, update and reboot percentages are not in the JSON;
 * ZentaliaOTA fills them from status and progress.
 */
public class OTAStatus {
    /**
     * These are the codes compared against the parsed status field; 2 and 5 are treated as failure
     * states and 6 as completion.
     */
    public static final int MV_UP_STATUS_COMPLETE = 6;
    public static final int MV_UP_STATUS_DOWNLOAD_FAILED = 2;
    public static final int MV_UP_STATUS_DOWNLOAD_START = 1;
    public static final int MV_UP_STATUS_UNKNOWN = 0;
    public static final int MV_UP_STATUS_WRITE_FAILED = 5;
    public static final int MV_UP_STATUS_WRITE_FINISH = 4;
    public static final int MV_UP_STATUS_WRITE_START = 3;
    /**
     * Every field starts at zero, which is also what a reply without the matching key leaves in
     * place.
     */
    private int status = 0;
    private int downloadPercent = 0;
    private int updatePercent = 0;
    private int rebootPercent = 0;
    /**
     * These raw counters and sizes are copied unchanged from reply keys of the same names; of
     * these, only progress is read elsewhere in this document.
     */
    public int count = 0;
    public int dcount = 0;
    public int wcount = 0;
    public int tsize = 0;
    public int dsize = 0;
    public int wsize = 0;
    public int csize = 0;
    public int cdsize = 0;
    public int cwsize = 0;
    public int progress = 0;

    /**
     * The constructor is private, so instances come only from convert.
     */
    private OTAStatus() {
    }

    /**
     * Any JSONException discards the partly filled object and returns null; it can come from
     * unparseable text or from a present key that getInt cannot turn into an int. For example,
     * {"status":3,"progress":40} gives status 3, progress 40 and zero in every other field.
     */
    public static OTAStatus convert(String str) {
        OTAStatus otaStatus = new OTAStatus();
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has("status")) {
                otaStatus.setStatus(jsonObject.getInt("status"));
            }
            if (jsonObject.has("count")) {
                otaStatus.count = jsonObject.getInt("count");
            }
            if (jsonObject.has("dcount")) {
                otaStatus.dcount = jsonObject.getInt("dcount");
            }
            if (jsonObject.has("wcount")) {
                otaStatus.wcount = jsonObject.getInt("wcount");
            }
            if (jsonObject.has("tsize")) {
                otaStatus.tsize = jsonObject.getInt("tsize");
            }
            if (jsonObject.has("dsize")) {
                otaStatus.dsize = jsonObject.getInt("dsize");
            }
            if (jsonObject.has("wsize")) {
                otaStatus.wsize = jsonObject.getInt("wsize");
            }
            if (jsonObject.has("csize")) {
                otaStatus.csize = jsonObject.getInt("csize");
            }
            if (jsonObject.has("cdsize")) {
                otaStatus.cdsize = jsonObject.getInt("cdsize");
            }
            if (jsonObject.has("cwsize")) {
                otaStatus.cwsize = jsonObject.getInt("cwsize");
            }
            if (jsonObject.has("progress")) {
                otaStatus.progress = jsonObject.getInt("progress");
                return otaStatus;
            }
            return otaStatus;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getDownloadPercent() {
        return this.downloadPercent;
    }

    public int getRebootPercent() {
        return this.rebootPercent;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUpdatePercent() {
        return this.updatePercent;
    }

    public void setDownloadPercent(int i) {
        this.downloadPercent = i;
    }

    public void setRebootPercent(int i) {
        this.rebootPercent = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setUpdatePercent(int i) {
        this.updatePercent = i;
    }

    @Override
    public String toString() {
        // It prints only the status and the derived percentages, not the raw counters.
        return "OTAStatus{status=" + this.status + ", downloadPercent=" + this.downloadPercent + ", updatePercent=" + this.updatePercent + ", rebootPercent=" + this.rebootPercent + '}';
    }
}
