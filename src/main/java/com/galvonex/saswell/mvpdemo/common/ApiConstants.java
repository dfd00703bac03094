/*
 * Holds process-wide values as public static fields: session text such as tokens and user name,
 * the current device and MQTT state, HVAC mode names, listener lists, flags, and reminder and
 * alert texts. Every field except Alexa is non-final, so any class can reassign it and every
 * reader sees the latest assignment. No locking guards these fields, and the ArrayList and HashMap
 * instances are not synchronized, so writers on different threads must coordinate themselves.
 * Values start from the initializers shown and last as long as the class stays loaded.
 */
package com.galvonex.saswell.mvpdemo.common;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.android.wiimu.model.DeviceItem;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceDeleteActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationDateActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationTimeActivity;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiConstants {

    /**
     * Final with a literal value, so unlike the fields below, its value is copied into callers at
     * compile time.
     */
    public static final String Alexa="AlphaT";
    /**
     * Starts as an empty string, not null, so isEmpty checks work before any assignment; BASE_MSG
     * and IotDeviceBeanList, by contrast, start null.
     */
    public static String RefreshToken="";
    public static String BASE_MSG;
    public static List<IotDeviceBean> IotDeviceBeanList;
    public static String token="";
    public static String userName="";
    /**
     * Defaults to the three-letter day "Mon".
     */
    public static String week="Mon";
    /**
     * Listeners added to these three static lists stay referenced until they are removed, so
     * whatever they point to cannot be garbage collected before then.
     */
    public static List<DeviceDeleteActivity.onDeviceDeleteListener> deleteList = new ArrayList<>();
    public static List<VacationTimeActivity.OnReturnTimeListener> activityList = new ArrayList<>();
    public static List<VacationDateActivity.OnReturnDateListener> activityDateList = new ArrayList<>();
    public static  String DEVICEUID="";
    /*******************工作模式**************************/

    public static String HAVC_COOL="COOL";
    public static String HAVC_HEAT="HEAT";
    public static String HAVC_AUTO="AUTO";
    public static String HAVC_AUX="AUX";
    public static String HAVC_OFF="OFF";

    /**
     * A boxed Boolean: if it is ever set to null, unboxing it in a condition throws
     * NullPointerException.
     */
    public static Boolean GETDEVICE=false;

    /**
     * Null until some code stores a device, so readers must check it first.
     */
    public static DeviceInfo deviceInfo=null;

    /**************设备连接状态****************/
    public static AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus MQTTSTATUS=AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost;

    public static boolean isTemp=false;

    /**************是否添加设备****************/
    public static boolean isAddDevice=true;
    public static boolean WIFIADD=true;

    /**
     * Reminders_11 to Reminders_66 pair by digit with the keys Reminders_1 to Reminders_6 below;
     * for example, Reminders_22 is the furnace filter text for Reminders_2.
     */
    public static String Reminders_11="Please Have Your Heating/AC System Serviced it was last inspect on";
    public static String Reminders_22="Please Change your Furnace Filter it was last changed on";
    public static String Reminders_33="Please Change your UV Lamp it was last changed on";
    public static String Reminders_44="Please Change your Ventilator Filter it was last changed on";
    public static String Reminders_55="Please Change your Dehumidifier Filter it was last changed on";
    public static String Reminders_66="Please Change your humidifier Filter it was last changed on";

    /**
     * Alert_11 to Alert_88 are the long texts beside the short titles Alert_1 to Alert_8.
     * Alert_66, Alert_77 and Alert_88 hold the same text as Alert_6, Alert_7 and Alert_8.
     */
    public static String Alert_11="The temperature which is below your threshold, please ensure that your equipment is functioning properly";
    public static String Alert_22="The temperature which is above your threshold, please ensure that your equipment is functioning properly";
    public static String Alert_33="The Aux Outdoor Temperature which is above your threshold, please ensure that your equipment is functioning properly";
    public static String Alert_44="The indoor humidity is uncurrently";
    public static String Alert_55="The indoor humidity is currently";
    public static String Alert_66="High Humidity Alert";
    public static String Alert_77="Display Alerts on Thermostat";
    public static String Alert_88="Enable Heating/Cooling Alerts";

    public static String Reminders_1="Reminders_HVAC";
    public static String Reminders_2="Reminders_FurnaceFilter";
    public static String Reminders_3="Reminders_UV";
    public static String Reminders_4="Reminders_Ventilator";
    public static String Reminders_5="Reminders_Dehumidifier";
    public static String Reminders_6="Reminders_Humidifier";

    public static String Alert_1="Low Temp Alert";
    public static String Alert_2="High Temp Alert";
    public static String Alert_3="Aux Outdoor Temp Alert";
    public static String Alert_4="Aux Heat Running Alert";
    public static String Alert_5="Low Humidity Alert";
    public static String Alert_6="High Humidity Alert";
    public static String Alert_7="Display Alerts on Thermostat";
    public static String Alert_8="Enable Heating/Cooling Alerts";

    //记录WiimuSDK的uid-role
    public static HashMap<String,String> uidMap=new HashMap<>();


    //WiimuSDK
    public static boolean firstDeviceStatusChange=true;

    public static List<DeviceItem> deviceItemsList=new ArrayList<>();
    public static List<String> deviceNameList=new ArrayList<>();

}
