package com.galvonex.saswell.mvpdemo.bean.vacation;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * One vacation, the same fields as DeviceInfo's THolidayBean: out and back are
 * "yyyy-MM-ddTHH:mm:ssZ", heatsw and coolsw "ON" or "OFF", heat and cool the setpoints.
 */
public class VacationInfo implements Serializable {

    private String id;
    private String out;
    private String back;
    private String heatsw;
    private String coolsw;
    private String heat;
    private String cool;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getHeatsw() {
        return heatsw;
    }

    public void setHeatsw(String heatsw) {
        this.heatsw = heatsw;
    }

    public String getCoolsw() {
        return coolsw;
    }

    public void setCoolsw(String coolsw) {
        this.coolsw = coolsw;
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

    /**
     * The vacation as one JSON object under the names the thermostat reports it with, e.g.
     * {"back":"...","cool":"28","coolsw":"ON","heat":"16","heatsw":"ON","id":"0","out":"..."};
     * the screens splice its body into the thermostatHolidayAdd command.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
