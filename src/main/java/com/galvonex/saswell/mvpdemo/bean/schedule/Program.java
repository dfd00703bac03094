package com.galvonex.saswell.mvpdemo.bean.schedule;

import java.io.Serializable;

/**
 * One entry of a day's schedule, the same fields as DeviceInfo's TProgramBean.Program1Bean: mode
 * is WAKE, AWAY, HOME or SLEEP, heat and cool are setpoints and time is "H:M".
 */
public class Program implements Serializable {

    private String id;
    private String mode;
    private String heat;
    private String cool;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getCool() {
        return cool;
    }

    public void setCool(String cool) {
        this.cool = cool;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
