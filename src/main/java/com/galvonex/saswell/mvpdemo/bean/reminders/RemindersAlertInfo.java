/*
 * Holds one alert record as four string fields (id, time, type and read flag), each exposed
 * through a plain getter and setter. Being Serializable lets an instance be written out as a
 * whole.
 */
package com.galvonex.saswell.mvpdemo.bean.reminders;

import java.io.Serializable;

public class RemindersAlertInfo implements Serializable {
    private String ale_id;
    private String ale_time;
    private String ale_type;
    /**
     * The read flag is text, not a boolean, so callers must agree on which strings mean read and
     * unread.
     */
    private String ale_isread;

    public String getAle_id() {
        return ale_id;
    }

    public void setAle_id(String ale_id) {
        this.ale_id = ale_id;
    }

    public String getAle_time() {
        return ale_time;
    }

    public void setAle_time(String ale_time) {
        this.ale_time = ale_time;
    }

    public String getAle_type() {
        return ale_type;
    }

    public void setAle_type(String ale_type) {
        this.ale_type = ale_type;
    }

    public String getAle_isread() {
        return ale_isread;
    }

    public void setAle_isread(String ale_isread) {
        this.ale_isread = ale_isread;
    }

}
