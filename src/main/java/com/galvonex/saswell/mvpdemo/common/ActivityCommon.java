/*
 * Collects route strings for the app's screens, plus a short tag string and one boolean switch, as
 * public static final constants grouped by feature area. Every route has the form "/app/" followed
 * by a screen class name, and no two constants share a route, so each constant identifies exactly
 * one target. Every member is a compile-time constant, so other classes embed the values when they
 * are compiled. Changing a value here needs those classes rebuilt too, or they keep the old text.
 */
package com.galvonex.saswell.mvpdemo.common;

/**
 * Has no instance state or methods; members are read through the class name.
 */
public class ActivityCommon {
    /**
     * The value "app" is the same text as the first segment of every route below.
     */
    public static final String TAG="app";

    /**
     * Fixed at true with no setter, so any branch keyed on it in the same build always takes the
     * true side.
     */
    public static final boolean UserInterceptor=true;

    /**
     * App
     */
    public static final String ACTIVITY_URL_ATART="/app/StartActivity";
    /**
     * Each route ends in the simple name of a screen class; for example, ACTIVITY_URL_ABOUT gives
     * "/app/AboutActivity". The route string, not the constant name, is what selects the screen,
     * as ACTIVITY_URL_ATART shows.
     */
    public static final String ACTIVITY_URL_ABOUT="/app/AboutActivity";
    public static final String ACTIVITY_URL_DEVICEDELETE="/app/DeviceDeleteActivity";
    public static final String ACTIVITY_URL_FORPASSWORD="/app/ForgetPwdActivity";
    public static final String ACTIVITY_URL_LOGIN="/app/LoginActivity";
    public static final String ACTIVITY_URL_REGISTER="/app/RegisterActivity";

    /**
     * Device
     */
    public static final String ACTIVITY_URL_DEVICECHILD="/app/DeviceChildActivity";
    /**
     * The DEVICEADD* constants each name a separate screen: plain add, wifi, succeed, error, bind
     * error and is-wifi.
     */
    public static final String ACTIVITY_URL_DEVICELIST="/app/DeviceListActivity";
    public static final String ACTIVITY_URL_DEVICEDETAILS="/app/DeviceDetailsActivity";
    public static final String ACTIVITY_URL_DEVICEADD="/app/DeviceAddActivity";
    public static final String ACTIVITY_URL_DEVICEADDWIFI="/app/DeviceAddWifiActivity";
    public static final String ACTIVITY_URL_DEVICEADDSUC="/app/DeviceAddSucceedActivity";
    public static final String ACTIVITY_URL_DEVICEADDERROR="/app/DeviceAddErrorActivity";
    public static final String ACTIVITY_URL_DEVICEADDBINDERROR="/app/DeviceAddBindErrorActivity";
    public static final String ACTIVITY_URL_DEVICEADDISWIFI="/app/DeviceAddIsWifiActivity";
    public static final String ACTIVITY_URL_DEVICEALEXALANGUAGE="/app/DeviceAlexaLanguageActivity";
    public static final String ACTIVITY_URL_DEVICEALEXASOUND="/app/DeviceAlexaSoundActivity";
    /**
     * The constant name says ADDLINK, but the route is DeviceLinkAlexaActivity. The result route
     * on the next line shares the same DeviceLinkAlexa prefix.
     */
    public static final String ACTIVITY_URL_DEVICEADDLINK="/app/DeviceLinkAlexaActivity";
    public static final String ACTIVITY_URL_DEVICEADDLINKRESULT="/app/DeviceLinkAlexaResultActivity";
    public static final String ACTIVITY_URL_DEVICESELECTCON="/app/DeviceSelectConActivity";


    /**
     * User
     */
    public static final String ACTIVITY_URL_USER="/app/UserActivity";
    /**
     * Several constants drop PRE from their name while the route keeps it. For example,
     * ACTIVITY_URL_USERSCREEN gives "/app/UserPreScreenActivity" and ACTIVITY_URL_USERTEMP gives
     * "/app/UserPreTempActivity".
     */
    public static final String ACTIVITY_URL_USERPRE="/app/UserPreActivity";
    public static final String ACTIVITY_URL_USERPREADAP="/app/UserPreAdaptiveActivity";
    public static final String ACTIVITY_URL_USERPREHOLD="/app/UserPreHoldActivity";
    public static final String ACTIVITY_URL_USERPREHOLDIN="/app/UserPreHoldInsideActivity";
    public static final String ACTIVITY_URL_USERPRESAVEHOME="/app/UserPreSaveorHomeActivity";
    public static final String ACTIVITY_URL_USERSCREEN="/app/UserPreScreenActivity";
    public static final String ACTIVITY_URL_USERSCREENTIMER="/app/UserPreScreenTimerActivity";
    public static final String ACTIVITY_URL_USERTEMP="/app/UserPreTempActivity";
    public static final String ACTIVITY_URL_USERTEMPRANGE="/app/UserPreTempRangeActivity";
    public static final String ACTIVITY_URL_USERTEMPRANGEADJUST="/app/UserPreTempRangeAdjustActivity";
    public static final String ACTIVITY_URL_USERTIME="/app/UserTimeActivity";
    public static final String ACTIVITY_URL_USERTIMESET="/app/UserTimeSetActivity";

    /**
     * User-level Alexa screens; these routes are separate from the device-level Alexa language and
     * sound routes in the Device group.
     */
    public static final String ACTIVITY_URL_USERALEXA="/app/UserAlexaActivity";
    public static final String ACTIVITY_URL_USERALEXASET="/app/UserAlexaSetActivity";
    public static final String ACTIVITY_URL_USERALEXASETLANGUAGE="/app/UserAlexaSetLanguageActivity";

    /**
     * Stands apart from the preference group, and its route has no Pre segment.
     */
    public static final String ACTIVITY_URL_USERRENAME="/app/UserRenameActivity";

    /**
     * Schedule
     */
    public static final String ACTIVITY_URL_SCHEDULE="/app/ScheduleActivity";
    public static final String ACTIVITY_URL_SCHEDULECOPY="/app/ScheduleCopyActivity";
    public static final String ACTIVITY_URL_SCHEDULEMODE="/app/ScheduleModeActivity";
    public static final String ACTIVITY_URL_SCHEDULETIME="/app/ScheduleTimeActivity";

    /**
     * modeSelect
     */
    public static final String ACTIVITY_URL_MODESELECT="/app/ModeSelectActivity";
    /**
     * The vacation routes sit under the modeSelect heading, so a search by group should look here
     * as well.
     */
    public static final String ACTIVITY_URL_VACATION="/app/VacationActivity";
    public static final String ACTIVITY_URL_VACATIONDATE="/app/VacationDateActivity";
    public static final String ACTIVITY_URL_VACATIONTIME="/app/VacationTimeActivity";
    public static final String ACTIVITY_URL_VACATIONDETAILS="/app/VacationDetailsActivity";
    public static final String ACTIVITY_URL_VACATIONDETAILSSETTEMP="/app/VacationDetailsSetTempActivity";
    public static final String ACTIVITY_URL_VACATIONDELETE="/app/VacationDeleteActivity";
    public static final String ACTIVITY_URL_VACATIONDR="/app/VacationDRActivity";
    /**
     * Sensors
     */
    public static final String ACTIVITY_URL_SENSORS="/app/SensorsActivity";
    public static final String ACTIVITY_URL_SENSORSASK="/app/SensorsAskActivity";
    public static final String ACTIVITY_URL_SENSORSBED="/app/SensorsBedActivity";
    /**
     * The name ends in BEDDEL, but the route is "/app/SensorsDeleteActivity", without Bed.
     */
    public static final String ACTIVITY_URL_SENSORSBEDDEL="/app/SensorsDeleteActivity";
    public static final String ACTIVITY_URL_SENSORSBEDRENAME="/app/SensorsBedRenameActivity";
    public static final String ACTIVITY_URL_SENSORSBEDSCH="/app/SensorsBedSchActivity";

    /**
     * System
     */
    public static final String ACTIVITY_URL_SYSTEM="/app/SystemActivity";
    public static final String ACTIVITY_URL_SYSTEMVEN="/app/SystemVenActivity";
    public static final String ACTIVITY_URL_VENTILATOR="/app/VentilatorActivity";

    /**
     * Reminders
     */
    public static final String ACTIVITY_URL_REMINDERS="/app/RemindersActivity";
    /**
     * The REMINDERSPRE* constants branch into last-two, temp and HFV screens, and the HFV branch
     * adds time and units screens.
     */
    public static final String ACTIVITY_URL_REMINDERSALERT="/app/RemindersAlertActivity";
    public static final String ACTIVITY_URL_REMINDERSALERTPROBLEM="/app/RemindersAlertProblemActivity";
    public static final String ACTIVITY_URL_REMINDERSPRE="/app/RemindersPreActivity";
    public static final String ACTIVITY_URL_REMINDERSPRELAST="/app/RemindersPreLastTwoActivity";
    public static final String ACTIVITY_URL_REMINDERSPRETEMP="/app/RemindersPreTempActivity";
    public static final String ACTIVITY_URL_REMINDERSPRETEMPADJUST="/app/RemindersPreTempAdjustActivity";
    public static final String ACTIVITY_URL_REMINDERSPREHFV="/app/RemindersPreHFVActivity";
    public static final String ACTIVITY_URL_REMINDERSPREHFVTIME="/app/RemindersPreHFVTimeActivity";
    public static final String ACTIVITY_URL_REMINDERSPREHFVUNITS="/app/RemindersPreHFVUnitsActivity";

    /**
     * OTA
     */
    public static final String ACTIVITY_URL_OTA="/app/OTAActivity";

    /**
     * Listed after the OTA heading but has no group of its own.
     */
    public static final String ACTIVITY_URL_VOLUME="/app/VolumeActivity";



}
