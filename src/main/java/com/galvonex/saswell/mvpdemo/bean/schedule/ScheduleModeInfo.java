package com.galvonex.saswell.mvpdemo.bean.schedule;

/**
 * A row of the schedule-mode list, filled by Gson from the screen's fixed list (isCheck, mode).
 */
public class ScheduleModeInfo {
    private boolean isCheck;
    private String mode;

    public String getMode() {
        return mode;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
