/*
 * Carries one remote sensor between screens: it is Serializable, and the rename and schedule-mode
 * dialogs read it from the "sensorsInfo" intent extra. id goes out as the commands' sensor_id,
 * name is shown and pre-filled for editing, and mode decides which mode rows start checked.
 */
package com.galvonex.saswell.mvpdemo.bean.sensors;

import java.io.Serializable;
import java.util.List;

/**
 * One remote sensor, the same fields as DeviceInfo's TSensorBean.SensorBean; mode lists the
 * schedule modes (WAKE, AWAY, HOME, SLEEP) the sensor takes part in.
 */
public class SensorsInfo implements Serializable {

    /**
     * Sent unchanged as sensor_id in the rename and mode commands.
     */
    private String id;
    private String name;
    private String ssid;
    /**
     * temp and humidity are primitives, so they read 0 when never set, while the String fields
     * stay null.
     */
    private int temp;
    private int humidity;
    private String average;
    private String enable;
    private String position;
    /**
     * Holds upper-case mode names such as "AWAY". SensorsBedSchActivity checks a row when this
     * list contains the row's upper-cased name; a null list leaves every row unchecked.
     */
    private List<String> mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<String> getMode() {
        return mode;
    }

    public void setMode(List<String> mode) {
        this.mode = mode;
    }
}
