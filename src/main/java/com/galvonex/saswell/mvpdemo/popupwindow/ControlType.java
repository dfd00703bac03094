/*
 * Integer codes for control parameters. POWER through FAN use 1 to 5, the MODE_ codes 0 to 4 and
 * the FAN_ codes 0 and 1, so equal numbers mean different things across groups.
 */
package com.galvonex.saswell.mvpdemo.popupwindow;

// control运行参数
public class ControlType {

    public static final int POWER = 1;
    public static final int TARGET_TEMP = 2;
    public static final int FAN = 5;
    public static final int SYSTEM_MODE = 4;
    public static final int MODE_HEAT = 0;
    public static final int MODE_COOL = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_AUX = 3;
    public static final int MODE_OFF = 4;
    public static final int AWAY = 3;

    public static final int FAN_AUTO = 0;
    public static final int FAN_ON = 1;


}
