package com.galvonex.saswell.mvpdemo.bean.schedule;

/**
 * A row of the copy-to-days list, filled by Gson from the screen's fixed list (id 1 is Monday).
 */
public class ScheduleWeekInfo {
    private String id;
    private boolean isCheck;
    private String week;

    public String getId() {
        return id;
    }

    public String getWeek() {
        return week;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
