package com.galvonex.saswell.mvpdemo.bean.sensors;

/**
 * A row of a sensor's schedule-mode list: the mode's name (Wake, Away, Home, Sleep) and whether the
 * sensor takes part in it.
 */
public class SensorsBedInfo {
    private String mode;
    private boolean isCheck;

    public SensorsBedInfo(String mode, boolean isCheck) {
        this.mode = mode;
        this.isCheck = isCheck;
    }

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
