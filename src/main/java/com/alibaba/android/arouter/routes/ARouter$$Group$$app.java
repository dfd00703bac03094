/*
 * Fills a route table with 70 screen routes for the group named "app". Each entry maps a
 * mixed-case key to a RouteMeta, which holds an activity class, a lower-cased copy of the path,
 * the group name, and an optional map from parameter names to integer codes. The single method
 * only adds to the map it is given; it never reads, clears or returns anything. Lookup happens
 * elsewhere against these keys, so a key has to match, character for character, the string a
 * caller navigates with. Eight routes pass null instead of a parameter map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddBindErrorActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddErrorActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddIsWifiActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddSucceedActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAddWifiActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAlexaLanguageActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceAlexaSoundActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceLinkAlexaActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceLinkAlexaResultActivity;
import com.galvonex.saswell.mvpdemo.ui.deviceadd.DeviceSelectConActivity;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceChildActivity;
import com.galvonex.saswell.mvpdemo.ui.devicedetails.DeviceDetailsActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceDeleteActivity;
import com.galvonex.saswell.mvpdemo.ui.devicelist.DeviceListActivity;
import com.galvonex.saswell.mvpdemo.ui.forgetpassword.ForgetPwdActivity;
import com.galvonex.saswell.mvpdemo.ui.login.LoginActivity;
import com.galvonex.saswell.mvpdemo.ui.login.StartActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.about.AboutActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.about.OTAActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersAlertActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersAlertProblemActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreHFVActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreHFVTimeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreHFVUnitsActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreLastTwoActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreTempActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.reminders.RemindersPreTempAdjustActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.schedule.ScheduleActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.schedule.ScheduleCopyActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.schedule.ScheduleModeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.schedule.ScheduleTimeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.sensors.SensorsActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.sensors.SensorsAskActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.sensors.SensorsBedActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.sensors.SensorsBedRenameActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.sensors.SensorsBedSchActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.sensors.SensorsDeleteActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.system.ModeSelectActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.system.SystemActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.system.SystemVenActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.system.VentilatorActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserAlexaActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserAlexaSetActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserAlexaSetLanguageActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreAdaptiveActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreHoldActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreHoldInsideActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreSaveorHomeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreScreenActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreScreenTimerActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreTempActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreTempRangeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserPreTempRangeAdjustActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserRenameActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserTimeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.user.UserTimeSetActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationDRActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationDateActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationDeleteActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationDetailsActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationDetailsSetTempActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.vacation.VacationTimeActivity;
import com.galvonex.saswell.mvpdemo.ui.menu.volume.VolumeActivity;
import com.galvonex.saswell.mvpdemo.ui.register.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the router library's group-loading interface for the group "app". Every entry below
 * uses that group name and a key that starts with "/app/", so one loadInto call adds the whole
 * group. The class declares no fields, so repeated calls produce new but equal entries and share
 * no state between them.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds each route with Map.put, so a key already in atlas is replaced and the last put wins. The
   * 70 keys are distinct, so an empty map ends with exactly 70 entries. A null atlas throws
   * NullPointerException at the first put, before anything is added. Each call builds new
   * RouteMeta objects and new parameter maps, and no map is shared between entries.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry follows this pattern. The key keeps the class's capitalisation,
    // "/app/AboutActivity", while the path inside the RouteMeta is the same text lower-cased,
    // "/app/aboutactivity". Comparing against one form will not match the other. The trailing -1
    // and -2147483648 (Integer.MIN_VALUE) are identical in all 70 entries. The inline map uses
    // double-brace initialisation: an anonymous HashMap subclass whose instance initialiser calls
    // put.
    atlas.put("/app/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/aboutactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // A null parameter map declares no parameters for this route. Seven other entries do the same,
    // so any code reading the declared parameters has to accept null here.
    atlas.put("/app/DeviceAddActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddActivity.class, "/app/deviceaddactivity", "app", null, -1, -2147483648));
    // Parameter names are case-sensitive strings. "deviceitem" is all lower case, whereas other
    // entries use "DeviceUid" and "RefreshToken", so a different capitalisation is a different
    // name. "deviceitem" is declared by five routes, all with code 8.
    atlas.put("/app/DeviceAddBindErrorActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddBindErrorActivity.class, "/app/deviceaddbinderroractivity", "app", new HashMap<String, Integer>() {{put("deviceitem", 8); }}, -1, -2147483648));
    // The parameter here is named "path". It is only a key inside the parameter map and is
    // unrelated to the RouteMeta path argument "/app/deviceadderroractivity".
    atlas.put("/app/DeviceAddErrorActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddErrorActivity.class, "/app/deviceadderroractivity", "app", new HashMap<String, Integer>() {{put("path", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceAddIsWifiActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddIsWifiActivity.class, "/app/deviceaddiswifiactivity", "app", null, -1, -2147483648));
    // Declares "item" rather than "deviceitem". These are distinct keys, so a value stored under
    // one name is not found under the other. "item" recurs in the link and OTA entries.
    atlas.put("/app/DeviceAddSucceedActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddSucceedActivity.class, "/app/deviceaddsucceedactivity", "app", new HashMap<String, Integer>() {{put("item", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceAddWifiActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAddWifiActivity.class, "/app/deviceaddwifiactivity", "app", null, -1, -2147483648));
    // Declares two names in one map. Each name is put once; repeating a name inside the braces
    // would keep only the code from the last put. "result" is shared with the sound and
    // link-result entries.
    atlas.put("/app/DeviceAlexaLanguageActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAlexaLanguageActivity.class, "/app/devicealexalanguageactivity", "app", new HashMap<String, Integer>() {{put("deviceitem", 8); put("result", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceAlexaSoundActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAlexaSoundActivity.class, "/app/devicealexasoundactivity", "app", new HashMap<String, Integer>() {{put("result", 8); }}, -1, -2147483648));
    // "str" is the most common parameter name in this table. Every occurrence pairs it with code
    // 8, so a new entry reusing "str" with another code would break that uniformity.
    atlas.put("/app/DeviceChildActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceChildActivity.class, "/app/devicechildactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceDeleteActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceDeleteActivity.class, "/app/devicedeleteactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailsActivity.class, "/app/devicedetailsactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceLinkAlexaActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceLinkAlexaActivity.class, "/app/devicelinkalexaactivity", "app", new HashMap<String, Integer>() {{put("item", 8); }}, -1, -2147483648));
    atlas.put("/app/DeviceLinkAlexaResultActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceLinkAlexaResultActivity.class, "/app/devicelinkalexaresultactivity", "app", new HashMap<String, Integer>() {{put("result", 8); }}, -1, -2147483648));
    // Declares three parameters. HashMap keeps no insertion order, so the order in which the names
    // are put carries no meaning. Only the name-to-code pairs matter.
    atlas.put("/app/DeviceListActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceListActivity.class, "/app/devicelistactivity", "app", new HashMap<String, Integer>() {{put("RefreshToken", 8); put("email", 8); put("token", 8); }}, -1, -2147483648));
    // "pwd" is declared by this route and by no other entry.
    atlas.put("/app/DeviceSelectConActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceSelectConActivity.class, "/app/deviceselectconactivity", "app", new HashMap<String, Integer>() {{put("pwd", 8); }}, -1, -2147483648));
    // Like the other null-map entries, these two declare no parameters; their keys and lower-cased
    // paths still follow the same pattern.
    atlas.put("/app/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/app/forgetpwdactivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, -2147483648));
    // "havc" and "function" appear in this entry only, and each is coded 8 like "str".
    atlas.put("/app/ModeSelectActivity", RouteMeta.build(RouteType.ACTIVITY, ModeSelectActivity.class, "/app/modeselectactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("havc", 8); put("function", 8); }}, -1, -2147483648));
    atlas.put("/app/OTAActivity", RouteMeta.build(RouteType.ACTIVITY, OTAActivity.class, "/app/otaactivity", "app", new HashMap<String, Integer>() {{put("item", 8); }}, -1, -2147483648));
    atlas.put("/app/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/registeractivity", "app", null, -1, -2147483648));
    // Entries are ordered alphabetically by key. Order has no effect on map lookup, but it makes a
    // duplicate key easy to spot before it silently replaces an earlier entry.
    atlas.put("/app/RemindersActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersActivity.class, "/app/remindersactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/RemindersAlertActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersAlertActivity.class, "/app/remindersalertactivity", "app", new HashMap<String, Integer>() {{put("reminders", 8); put("str", 8); }}, -1, -2147483648));
    // Combines the lower-case "reminders", also used one line above, with "DeviceUid". Both are
    // matched exactly as written.
    atlas.put("/app/RemindersAlertProblemActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersAlertProblemActivity.class, "/app/remindersalertproblemactivity", "app", new HashMap<String, Integer>() {{put("reminders", 8); put("DeviceUid", 8); }}, -1, -2147483648));
    atlas.put("/app/RemindersPreActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreActivity.class, "/app/reminderspreactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/RemindersPreHFVActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreHFVActivity.class, "/app/remindersprehfvactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("hfv", 8); }}, -1, -2147483648));
    // Declares four parameters. "strMonths" and "hfv" recur with the same codes in the HFV units
    // entry below, which differs only by lacking "time".
    atlas.put("/app/RemindersPreHFVTimeActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreHFVTimeActivity.class, "/app/remindersprehfvtimeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("strMonths", 8); put("hfv", 8); put("time", 8); }}, -1, -2147483648));
    atlas.put("/app/RemindersPreHFVUnitsActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreHFVUnitsActivity.class, "/app/remindersprehfvunitsactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("strMonths", 8); put("hfv", 8); }}, -1, -2147483648));
    // "lastTwo" is declared here and nowhere else.
    atlas.put("/app/RemindersPreLastTwoActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreLastTwoActivity.class, "/app/remindersprelasttwoactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("lastTwo", 8); }}, -1, -2147483648));
    // "lhaalh" appears in exactly two entries, this one and the adjust route on the next line.
    // Both use code 8.
    atlas.put("/app/RemindersPreTempActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreTempActivity.class, "/app/reminderspretempactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("lhaalh", 8); }}, -1, -2147483648));
    // Declares six parameters, the largest map in the table. Its "value" uses code 3 rather than
    // 8; the only other entry that does this is the screen-timer route. "t", "bool" and "title"
    // appear nowhere else.
    atlas.put("/app/RemindersPreTempAdjustActivity", RouteMeta.build(RouteType.ACTIVITY, RemindersPreTempAdjustActivity.class, "/app/reminderspretempadjustactivity", "app", new HashMap<String, Integer>() {{put("t", 8); put("bool", 8); put("DeviceUid", 8); put("lhaalh", 8); put("title", 8); put("value", 3); }}, -1, -2147483648));
    atlas.put("/app/ScheduleActivity", RouteMeta.build(RouteType.ACTIVITY, ScheduleActivity.class, "/app/scheduleactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // Declares "week" and "DeviceUid". "week" also appears, with the same code, in the
    // schedule-mode entry directly below.
    atlas.put("/app/ScheduleCopyActivity", RouteMeta.build(RouteType.ACTIVITY, ScheduleCopyActivity.class, "/app/schedulecopyactivity", "app", new HashMap<String, Integer>() {{put("week", 8); put("DeviceUid", 8); }}, -1, -2147483648));
    // "scheduleInfo" is coded 10. Apart from this name and "vacationInfo", no other parameter in
    // the table uses 10, so the same name with a different code would describe a different kind of
    // value.
    atlas.put("/app/ScheduleModeActivity", RouteMeta.build(RouteType.ACTIVITY, ScheduleModeActivity.class, "/app/schedulemodeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("week", 8); put("scheduleInfo", 10); put("style", 8); }}, -1, -2147483648));
    // Shares "str", "scheduleInfo" and "style" with the mode entry above and adds "weekTime" and
    // "modeTime", giving five names. "scheduleInfo" keeps code 10 here as well.
    atlas.put("/app/ScheduleTimeActivity", RouteMeta.build(RouteType.ACTIVITY, ScheduleTimeActivity.class, "/app/scheduletimeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("scheduleInfo", 10); put("weekTime", 8); put("style", 8); put("modeTime", 8); }}, -1, -2147483648));
    atlas.put("/app/SensorsActivity", RouteMeta.build(RouteType.ACTIVITY, SensorsActivity.class, "/app/sensorsactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // This is the only sensors route with a null map. The other five sensor entries each declare
    // one parameter.
    atlas.put("/app/SensorsAskActivity", RouteMeta.build(RouteType.ACTIVITY, SensorsAskActivity.class, "/app/sensorsaskactivity", "app", null, -1, -2147483648));
    atlas.put("/app/SensorsBedActivity", RouteMeta.build(RouteType.ACTIVITY, SensorsBedActivity.class, "/app/sensorsbedactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // Declares only "DeviceUid", as do the sensor schedule and delete entries on the next two
    // lines.
    atlas.put("/app/SensorsBedRenameActivity", RouteMeta.build(RouteType.ACTIVITY, SensorsBedRenameActivity.class, "/app/sensorsbedrenameactivity", "app", new HashMap<String, Integer>() {{put("DeviceUid", 8); }}, -1, -2147483648));
    atlas.put("/app/SensorsBedSchActivity", RouteMeta.build(RouteType.ACTIVITY, SensorsBedSchActivity.class, "/app/sensorsbedschactivity", "app", new HashMap<String, Integer>() {{put("DeviceUid", 8); }}, -1, -2147483648));
    atlas.put("/app/SensorsDeleteActivity", RouteMeta.build(RouteType.ACTIVITY, SensorsDeleteActivity.class, "/app/sensorsdeleteactivity", "app", new HashMap<String, Integer>() {{put("DeviceUid", 8); }}, -1, -2147483648));
    // The start route declares no parameters, like the login, register and forgot-password routes.
    atlas.put("/app/StartActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/app/startactivity", "app", null, -1, -2147483648));
    atlas.put("/app/SystemActivity", RouteMeta.build(RouteType.ACTIVITY, SystemActivity.class, "/app/systemactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/SystemVenActivity", RouteMeta.build(RouteType.ACTIVITY, SystemVenActivity.class, "/app/systemvenactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/UserActivity", RouteMeta.build(RouteType.ACTIVITY, UserActivity.class, "/app/useractivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // Pairs "deviceitem" with "str". The two set-up entries that follow keep "deviceitem", and the
    // language entry also declares "language", which appears nowhere else.
    atlas.put("/app/UserAlexaActivity", RouteMeta.build(RouteType.ACTIVITY, UserAlexaActivity.class, "/app/useralexaactivity", "app", new HashMap<String, Integer>() {{put("deviceitem", 8); put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/UserAlexaSetActivity", RouteMeta.build(RouteType.ACTIVITY, UserAlexaSetActivity.class, "/app/useralexasetactivity", "app", new HashMap<String, Integer>() {{put("deviceitem", 8); }}, -1, -2147483648));
    atlas.put("/app/UserAlexaSetLanguageActivity", RouteMeta.build(RouteType.ACTIVITY, UserAlexaSetLanguageActivity.class, "/app/useralexasetlanguageactivity", "app", new HashMap<String, Integer>() {{put("deviceitem", 8); put("language", 8); }}, -1, -2147483648));
    atlas.put("/app/UserPreActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreActivity.class, "/app/userpreactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // Declares "str" and "DeviceUid", the same pair as the hold and hold-inside entries on the
    // next two lines.
    atlas.put("/app/UserPreAdaptiveActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreAdaptiveActivity.class, "/app/userpreadaptiveactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("DeviceUid", 8); }}, -1, -2147483648));
    atlas.put("/app/UserPreHoldActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreHoldActivity.class, "/app/userpreholdactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("DeviceUid", 8); }}, -1, -2147483648));
    atlas.put("/app/UserPreHoldInsideActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreHoldInsideActivity.class, "/app/userpreholdinsideactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("DeviceUid", 8); }}, -1, -2147483648));
    // "save" is declared by this route only, alongside the usual "str".
    atlas.put("/app/UserPreSaveorHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreSaveorHomeActivity.class, "/app/userpresaveorhomeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("save", 8); }}, -1, -2147483648));
    atlas.put("/app/UserPreScreenActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreScreenActivity.class, "/app/userprescreenactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // This is the second entry that codes "value" as 3, and one of the few parameter maps without
    // "str". Its other name is "DeviceUid".
    atlas.put("/app/UserPreScreenTimerActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreScreenTimerActivity.class, "/app/userprescreentimeractivity", "app", new HashMap<String, Integer>() {{put("DeviceUid", 8); put("value", 3); }}, -1, -2147483648));
    atlas.put("/app/UserPreTempActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreTempActivity.class, "/app/userpretempactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // "heat" also appears, with code 8, in the vacation set-temperature entry. Renaming it in one
    // place does not change the other.
    atlas.put("/app/UserPreTempRangeActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreTempRangeActivity.class, "/app/userpretemprangeactivity", "app", new HashMap<String, Integer>() {{put("heat", 8); put("str", 8); }}, -1, -2147483648));
    // Declares five names. "mode", "temp", "tempUnit" and "maxOrmin" are used by this entry only,
    // and their mixed capitalisation is part of each name.
    atlas.put("/app/UserPreTempRangeAdjustActivity", RouteMeta.build(RouteType.ACTIVITY, UserPreTempRangeAdjustActivity.class, "/app/userpretemprangeadjustactivity", "app", new HashMap<String, Integer>() {{put("mode", 8); put("str", 8); put("temp", 8); put("tempUnit", 8); put("maxOrmin", 8); }}, -1, -2147483648));
    atlas.put("/app/UserRenameActivity", RouteMeta.build(RouteType.ACTIVITY, UserRenameActivity.class, "/app/userrenameactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/UserTimeActivity", RouteMeta.build(RouteType.ACTIVITY, UserTimeActivity.class, "/app/usertimeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/UserTimeSetActivity", RouteMeta.build(RouteType.ACTIVITY, UserTimeSetActivity.class, "/app/usertimesetactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    atlas.put("/app/VacationActivity", RouteMeta.build(RouteType.ACTIVITY, VacationActivity.class, "/app/vacationactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
    // The DR, date and time vacation entries declare the same five names: str, style, time,
    // vacationInfo and depart. In each, "vacationInfo" is the only one coded 10 and the rest are
    // coded 8.
    atlas.put("/app/VacationDRActivity", RouteMeta.build(RouteType.ACTIVITY, VacationDRActivity.class, "/app/vacationdractivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("style", 8); put("time", 8); put("vacationInfo", 10); put("depart", 8); }}, -1, -2147483648));
    atlas.put("/app/VacationDateActivity", RouteMeta.build(RouteType.ACTIVITY, VacationDateActivity.class, "/app/vacationdateactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("style", 8); put("time", 8); put("vacationInfo", 10); put("depart", 8); }}, -1, -2147483648));
    // The underscore name "holiday_id" appears only here, next to "DeviceUid". This is the only
    // vacation entry without "str".
    atlas.put("/app/VacationDeleteActivity", RouteMeta.build(RouteType.ACTIVITY, VacationDeleteActivity.class, "/app/vacationdeleteactivity", "app", new HashMap<String, Integer>() {{put("holiday_id", 8); put("DeviceUid", 8); }}, -1, -2147483648));
    // Declares three of the five vacation names and omits "time" and "depart"; "vacationInfo"
    // keeps code 10.
    atlas.put("/app/VacationDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, VacationDetailsActivity.class, "/app/vacationdetailsactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("style", 8); put("vacationInfo", 10); }}, -1, -2147483648));
    // Declares "heat", "cool" and "str", all coded 8. "cool" appears in no other entry.
    atlas.put("/app/VacationDetailsSetTempActivity", RouteMeta.build(RouteType.ACTIVITY, VacationDetailsSetTempActivity.class, "/app/vacationdetailssettempactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("heat", 8); put("cool", 8); }}, -1, -2147483648));
    atlas.put("/app/VacationTimeActivity", RouteMeta.build(RouteType.ACTIVITY, VacationTimeActivity.class, "/app/vacationtimeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("style", 8); put("time", 8); put("vacationInfo", 10); put("depart", 8); }}, -1, -2147483648));
    // "ven" is declared only by this route.
    atlas.put("/app/VentilatorActivity", RouteMeta.build(RouteType.ACTIVITY, VentilatorActivity.class, "/app/ventilatoractivity", "app", new HashMap<String, Integer>() {{put("str", 8); put("ven", 8); }}, -1, -2147483648));
    // This is the last of the 70 puts. A further route needs its own put with a distinct key, a
    // lower-cased path and the "app" group name, plus an import for its class at the top of the
    // file.
    atlas.put("/app/VolumeActivity", RouteMeta.build(RouteType.ACTIVITY, VolumeActivity.class, "/app/volumeactivity", "app", new HashMap<String, Integer>() {{put("str", 8); }}, -1, -2147483648));
  }
}
