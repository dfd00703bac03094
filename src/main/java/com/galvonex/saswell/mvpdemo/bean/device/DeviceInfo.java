/*
 * Holds a tree of plain mutable value objects: DeviceInfo wraps a StateBean, which wraps a
 * ReportedBean whose fields are strings, numbers, nested beans and lists of beans. No method
 * computes, validates or converts anything; each one either returns a field as stored or
 * overwrites it with its argument, so no rule about values is enforced here. Values are reached by
 * chaining getters from the root, such as getState().getReported().getUser().getT_home(), and each
 * link stays null until set. Every class implements Serializable, so the whole tree can be written
 * out as one object graph.
 */
package com.galvonex.saswell.mvpdemo.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Like every class here it declares no constructor, so Java supplies a public
 * no-argument one and all fields start at their defaults: null for references, 0 or 0.0 for
 * numbers. It inherits equals, hashCode and toString from Object, so two instances holding the
 * same values are unequal unless they are the same object.
 */
public class DeviceInfo implements Serializable {

    /**
     * Null on a fresh instance, so getState() must be null-checked before chaining further down.
     * The field is not volatile and no method synchronizes, so an object filled on one thread and
     * read on another needs a happens-before link, such as a synchronized handoff, for the reader
     * to see the writes.
     */
    private StateBean state;

    /**
     * Stores the given reference as is, null included, and replaces the whole subtree at once. No
     * copy is taken, so later changes the caller makes to that StateBean show through this
     * DeviceInfo.
     */
    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * Returns the stored object itself, so setting fields on the result edits this DeviceInfo
     * directly.
     */
    public StateBean getState() {
        return state;
    }

    /**
     * Static nested class, so it can be created with new DeviceInfo.StateBean() without an outer
     * DeviceInfo. It adds one level between the root and ReportedBean and holds nothing else.
     */
    public static class StateBean implements Serializable {

        /**
         * Null until set. A null here is serialized and restored as null, so readers of a
         * deserialized tree need the same null checks as readers of a fresh one.
         */
        private ReportedBean reported;


        /**
         * Returns the live ReportedBean, not a copy. A caller that keeps this reference sees later
         * setter calls made through it, but not a later setReported call that swaps in a different
         * object.
         */
        public ReportedBean getReported() {
            return reported;
        }

        public void setReported(ReportedBean reported) {
            this.reported = reported;
        }

        /**
         * Main payload: a flat set of scalar values plus references to the nested groups
         * TVentilatorBean, TProgramBean, AlertsBean, UserBean and TSensorBean, and three lists.
         * Accessor names mirror the field names exactly, underscores included; for example,
         * t_temp_set pairs with getT_temp_set and setT_temp_set. Renaming either side breaks that
         * pairing for any code that matches properties by accessor name.
         */
        public static class ReportedBean implements Serializable {
            /**
             * Unlike its neighbours, this field and its accessors use camelCase with no t_ prefix,
             * giving the pair getDeviceUid and setDeviceUid.
             */
            private String deviceUid;
            /**
             * Kept as free text with no set of allowed values checked, so any string, the empty
             * string or null is accepted.
             */
            private String connect_status;
            /**
             * Both version fields are Strings, so ordering them with compareTo is lexicographic:
             * "10" sorts before "9" because '1' comes before '9'.
             */
            private String t_software_ver;
            private String t_hardware_ver;
            /**
             * May be null or empty, since the setter stores whatever it receives; display code
             * must handle both cases.
             */
            private String t_name;
            private String t_power;
            /**
             * t_mode and t_mode_isAuto are Strings, not an enum or a boolean, so nothing limits
             * them to a fixed set. A caller testing them must compare text, and any value it does
             * not match falls through.
             */
            private String t_mode;
            private String t_mode_isAuto;
            private String t_current_mode;
            /**
             * Like the other scalar Strings in this group, t_send_id, t_hvac_mode and t_fan_mode
             * are stored unchanged, with no trimming or case folding, so " x" and "X" stay
             * distinct from "x".
             */
            private String t_send_id;
            private String t_hvac_mode;
            private String t_fan_mode;
            /**
             * Stored as text with no numeric check, so a non-number is accepted here and fails
             * only where something parses it.
             */
            private String t_temp_dura;
            private String t_humidifier;
            private String t_dehumidifier;
            private TVentilatorBean t_ventilator;
            private String t_temp_unit;
            /**
             * Current and target temperatures are Strings, so arithmetic needs parsing.
             * Integer.parseInt("21") gives 21, while parseInt on null or on "21.5" throws
             * NumberFormatException.
             */
            private String t_temp;
            private String t_temp_set;
            /**
             * t_humidity is a double, the only floating-point field in the tree. When never set it
             * reads 0.0, which cannot be told apart from a real reading of zero.
             */
            private double t_humidity;
            /**
             * The separate cool and heat targets sit beside t_temp_set. Nothing here keeps the
             * three consistent, so a writer that changes one leaves the others as they were.
             */
            private String t_temp_set_cool;
            private String t_temp_set_heat;
            private String t_voice;
            /**
             * Primitive int, so a fresh object reports volume 0. No range is enforced, so negative
             * values, or values above any limit, are stored unchanged.
             */
            private int t_volume;
            /**
             * Null until set; TProgramBean holds the seven parallel list slots.
             */
            private TProgramBean t_program;
            /**
             * A String that is not derived from t_ale_reminders. The list can hold, say, 3 entries
             * while this field holds any other text, because no code here ties the two together.
             */
            private String t_ale_remindersnum;
            /**
             * t_alerts, a String, and alerts, an AlertsBean, are independent fields with different
             * accessors, getT_alerts and getAlerts. Setting one never touches the other.
             */
            private String t_alerts;
            private AlertsBean alerts;
            private UserBean user;
            private TSensorBean t_sensor;
            /**
             * Three lists of nested beans. Each is null until set, and a set list may be empty, so
             * callers need both a null check and a size check before calling get(0).
             */
            private List<THolidayBean> t_holiday;
            /**
             * TAleRemindersBean and TAleDetailsBean have the same four String fields but are
             * distinct types. A List<TAleRemindersBean> cannot be passed to setT_ale_details
             * without copying each element into a new TAleDetailsBean.
             */
            private List<TAleRemindersBean> t_ale_reminders;
            private List<TAleDetailsBean> t_ale_details;

            public String getDeviceUid() {
                return deviceUid;
            }

            public void setDeviceUid(String deviceUid) {
                this.deviceUid = deviceUid;
            }

            public String getConnect_status() {
                return connect_status;
            }

            public void setConnect_status(String connect_status) {
                this.connect_status = connect_status;
            }

            public String getT_software_ver() {
                return t_software_ver;
            }

            public void setT_software_ver(String t_software_ver) {
                this.t_software_ver = t_software_ver;
            }

            public String getT_hardware_ver() {
                return t_hardware_ver;
            }

            public void setT_hardware_ver(String t_hardware_ver) {
                this.t_hardware_ver = t_hardware_ver;
            }

            public String getT_name() {
                return t_name;
            }

            public void setT_name(String t_name) {
                this.t_name = t_name;
            }

            public String getT_power() {
                return t_power;
            }

            public void setT_power(String t_power) {
                this.t_power = t_power;
            }

            public String getT_mode() {
                return t_mode;
            }

            public void setT_mode(String t_mode) {
                this.t_mode = t_mode;
            }

            public String getT_mode_isAuto() {
                return t_mode_isAuto;
            }

            public void setT_mode_isAuto(String t_mode_isAuto) {
                this.t_mode_isAuto = t_mode_isAuto;
            }

            public String getT_current_mode() {
                return t_current_mode;
            }

            public void setT_current_mode(String t_current_mode) {
                this.t_current_mode = t_current_mode;
            }

            public String getT_send_id() {
                return t_send_id;
            }

            public void setT_send_id(String t_send_id) {
                this.t_send_id = t_send_id;
            }

            public String getT_hvac_mode() {
                return t_hvac_mode;
            }

            public void setT_hvac_mode(String t_hvac_mode) {
                this.t_hvac_mode = t_hvac_mode;
            }

            public String getT_fan_mode() {
                return t_fan_mode;
            }

            public void setT_fan_mode(String t_fan_mode) {
                this.t_fan_mode = t_fan_mode;
            }

            public String getT_temp_dura() {
                return t_temp_dura;
            }

            public void setT_temp_dura(String t_temp_dura) {
                this.t_temp_dura = t_temp_dura;
            }

            public String getT_humidifier() {
                return t_humidifier;
            }

            public void setT_humidifier(String t_humidifier) {
                this.t_humidifier = t_humidifier;
            }

            public String getT_dehumidifier() {
                return t_dehumidifier;
            }

            public void setT_dehumidifier(String t_dehumidifier) {
                this.t_dehumidifier = t_dehumidifier;
            }

            public TVentilatorBean getT_ventilator() {
                return t_ventilator;
            }

            public void setT_ventilator(TVentilatorBean t_ventilator) {
                this.t_ventilator = t_ventilator;
            }

            public String getT_temp_unit() {
                return t_temp_unit;
            }

            public void setT_temp_unit(String t_temp_unit) {
                this.t_temp_unit = t_temp_unit;
            }

            public String getT_temp() {
                return t_temp;
            }

            public void setT_temp(String t_temp) {
                this.t_temp = t_temp;
            }

            public String getT_temp_set() {
                return t_temp_set;
            }

            public void setT_temp_set(String t_temp_set) {
                this.t_temp_set = t_temp_set;
            }

            /**
             * Returns a primitive copy of the value, so, unlike the reference getters, nothing the
             * caller does with the result changes this bean.
             */
            public double getT_humidity() {
                return t_humidity;
            }

            public void setT_humidity(double t_humidity) {
                this.t_humidity = t_humidity;
            }

            public String getT_temp_set_cool() {
                return t_temp_set_cool;
            }

            public void setT_temp_set_cool(String t_temp_set_cool) {
                this.t_temp_set_cool = t_temp_set_cool;
            }

            public String getT_temp_set_heat() {
                return t_temp_set_heat;
            }

            public void setT_temp_set_heat(String t_temp_set_heat) {
                this.t_temp_set_heat = t_temp_set_heat;
            }

            public String getT_voice() {
                return t_voice;
            }

            public void setT_voice(String t_voice) {
                this.t_voice = t_voice;
            }

            public int getT_volume() {
                return t_volume;
            }

            public void setT_volume(int t_volume) {
                this.t_volume = t_volume;
            }

            public TProgramBean getT_program() {
                return t_program;
            }

            public void setT_program(TProgramBean t_program) {
                this.t_program = t_program;
            }

            public String getT_ale_remindersnum() {
                return t_ale_remindersnum;
            }

            public void setT_ale_remindersnum(String t_ale_remindersnum) {
                this.t_ale_remindersnum = t_ale_remindersnum;
            }

            public String getT_alerts() {
                return t_alerts;
            }

            public void setT_alerts(String t_alerts) {
                this.t_alerts = t_alerts;
            }

            /**
             * Returns null on a fresh ReportedBean. A chain such as getAlerts().getT_ale_enable()
             * throws NullPointerException until setAlerts has been called with a non-null bean.
             */
            public AlertsBean getAlerts() {
                return alerts;
            }

            public void setAlerts(AlertsBean alerts) {
                this.alerts = alerts;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public TSensorBean getT_sensor() {
                return t_sensor;
            }

            public void setT_sensor(TSensorBean t_sensor) {
                this.t_sensor = t_sensor;
            }

            /**
             * Returns the list object held by this bean, so add, remove or sort on the result
             * changes the stored state directly. If the stored list is unmodifiable, those calls
             * throw UnsupportedOperationException instead.
             */
            public List<THolidayBean> getT_holiday() {
                return t_holiday;
            }

            /**
             * Stores the caller's list reference, null allowed. For the tree to serialize, the
             * list implementation itself must be Serializable. ArrayList is, but a subList view of
             * it is not, and writing a non-serializable list makes ObjectOutputStream throw
             * NotSerializableException.
             */
            public void setT_holiday(List<THolidayBean> t_holiday) {
                this.t_holiday = t_holiday;
            }

            public List<TAleRemindersBean> getT_ale_reminders() {
                return t_ale_reminders;
            }

            public void setT_ale_reminders(List<TAleRemindersBean> t_ale_reminders) {
                this.t_ale_reminders = t_ale_reminders;
            }

            public List<TAleDetailsBean> getT_ale_details() {
                return t_ale_details;
            }

            public void setT_ale_details(List<TAleDetailsBean> t_ale_details) {
                this.t_ale_details = t_ale_details;
            }

            /**
             * Groups three String values under t_ventilator. The two ven_*_min_run strings are
             * stored as given with no numeric check, so text such as "abc" is accepted here and
             * fails only where something parses it.
             */
            public static class TVentilatorBean implements Serializable {

                private String ventilator;
                private String ven_o_min_run;
                private String ven_u_min_run;

                public String getVentilator() {
                    return ventilator;
                }

                public void setVentilator(String ventilator) {
                    this.ventilator = ventilator;
                }

                public String getVen_o_min_run() {
                    return ven_o_min_run;
                }

                public void setVen_o_min_run(String ven_o_min_run) {
                    this.ven_o_min_run = ven_o_min_run;
                }

                public String getVen_u_min_run() {
                    return ven_u_min_run;
                }

                public void setVen_u_min_run(String ven_u_min_run) {
                    this.ven_u_min_run = ven_u_min_run;
                }
            }

            /**
             * Holds seven list fields, program_1 to program_7, each typed with its own element
             * class. There is no indexed accessor, so code that visits all seven must call the
             * seven getters one by one, and each may return null.
             */
            public static class TProgramBean implements Serializable {
                /**
                 * Every slot's element type has the same five String fields (id, mode, heat, cool
                 * and time), but the types are distinct. A List<Program1Bean> cannot be stored in
                 * program_2, and a helper written for one element type does not accept the others.
                 */
                private List<Program1Bean> program_1;
                private List<Program2Bean> program_2;
                private List<Program3Bean> program_3;
                private List<Program4Bean> program_4;
                private List<Program5Bean> program_5;
                private List<Program6Bean> program_6;
                private List<Program7Bean> program_7;

                /**
                 * Returns the stored list itself. Entry order is whatever the writer supplied,
                 * because nothing here sorts by time or id.
                 */
                public List<Program1Bean> getProgram_1() {
                    return program_1;
                }

                public void setProgram_1(List<Program1Bean> program_1) {
                    this.program_1 = program_1;
                }

                public List<Program2Bean> getProgram_2() {
                    return program_2;
                }

                public void setProgram_2(List<Program2Bean> program_2) {
                    this.program_2 = program_2;
                }

                public List<Program3Bean> getProgram_3() {
                    return program_3;
                }

                public void setProgram_3(List<Program3Bean> program_3) {
                    this.program_3 = program_3;
                }

                public List<Program4Bean> getProgram_4() {
                    return program_4;
                }

                public void setProgram_4(List<Program4Bean> program_4) {
                    this.program_4 = program_4;
                }

                public List<Program5Bean> getProgram_5() {
                    return program_5;
                }

                public void setProgram_5(List<Program5Bean> program_5) {
                    this.program_5 = program_5;
                }

                public List<Program6Bean> getProgram_6() {
                    return program_6;
                }

                public void setProgram_6(List<Program6Bean> program_6) {
                    this.program_6 = program_6;
                }

                public List<Program7Bean> getProgram_7() {
                    return program_7;
                }

                public void setProgram_7(List<Program7Bean> program_7) {
                    this.program_7 = program_7;
                }

                /**
                 * One entry of program_1. All five fields are Strings with no checks, so duplicate
                 * ids within one list, an empty time, or any combination of heat and cool text are
                 * stored as given.
                 */
                public static class Program1Bean implements Serializable {

                    private String id;
                    private String mode;
                    private String heat;
                    private String cool;
                    /**
                     * time is kept as text. Ordering entries by comparing these strings works only
                     * if every writer uses one fixed-width form, because "9:00" sorts after
                     * "10:00" lexicographically.
                     */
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

                /**
                 * Same shape as Program1Bean but a separate type, used only by program_2. A change
                 * to one of these seven classes does not carry over to the others, so a new field
                 * must be added to each one.
                 */
                public static class Program2Bean implements Serializable {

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

                /**
                 * Element type of program_3. Its accessors are independent copies of those in
                 * Program1Bean, and it shares no type with them other than Object and
                 * Serializable, so a method meant to accept any program entry can only take one of
                 * those two.
                 */
                public static class Program3Bean implements Serializable {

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

                /**
                 * Element type of program_4. Because each entry is Serializable on its own, a
                 * single entry can also be written out without its list or parent.
                 */
                public static class Program4Bean implements Serializable {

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

                /**
                 * Element type of program_5. A fresh instance has all five fields null, so code
                 * that formats heat or cool for display must handle null rather than assume a
                 * default.
                 */
                public static class Program5Bean implements Serializable {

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

                /**
                 * Element type of program_6. Like the others it inherits Object's identity equals,
                 * so list.contains(entry) and list.indexOf(entry) find only the very same
                 * instance, not an equal-looking copy.
                 */
                public static class Program6Bean implements Serializable {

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

                /**
                 * Element type of program_7, the last slot. Setting program_7 leaves program_1 to
                 * program_6 untouched, since each slot is set separately.
                 */
                public static class Program7Bean implements Serializable {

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
            }

            /**
             * Flat group of alert values reached through getAlerts(). Most entries come in
             * families that share a middle name, such as t_ale_fur_sw, t_ale_fur_dura and
             * t_ale_fur_date. Members of a family are separate fields with no link between them,
             * so setting the _sw field alone leaves _dura and _date as they were.
             */
            public static class AlertsBean implements Serializable {

                private String t_ale_havc_sw;
                private String t_ale_havc_dura;
                private String t_ale_havc_date;
                private String t_ale_fur_sw;
                private String t_ale_fur_dura;
                private String t_ale_fur_date;
                private String t_ale_uv_sw;
                private String t_ale_uv_dura;
                private String t_ale_uv_date;
                private String t_ale_low_sw;
                /**
                 * The *_v values paired with low, high, auxout, auxheat and lowhum are primitive
                 * ints, so a fresh AlertsBean reports 0 for each. A threshold of 0 and one never
                 * set read back the same.
                 */
                private int t_ale_low_v;
                private String t_ale_high_sw;
                private int t_ale_high_v;
                private String t_ale_auxout_sw;
                private int t_ale_auxout_v;
                private String t_ale_auxheat_sw;
                private int t_ale_auxheat_v;
                private String t_ale_lowhum_sw;
                private int t_ale_lowhum_v;
                private String t_ale_higthum_sw;
                /**
                 * t_ale_higthum_v is a String, while the other five *_v fields are ints, so code
                 * that handles the values together has to parse this one. Integer.parseInt("60")
                 * yields 60, while null or blank text throws NumberFormatException.
                 */
                private String t_ale_higthum_v;
                /**
                 * t_ale_display and t_ale_enable stand alone, outside any family, and, like the
                 * _sw fields, are Strings, so any text is accepted.
                 */
                private String t_ale_display;
                private String t_ale_enable;
                private String t_ale_humidifier_sw;
                private String t_ale_humidifier_dura;
                private String t_ale_humidifier_date;
                private String t_ale_dehumidifier_sw;
                private String t_ale_dehumidifier_dura;
                private String t_ale_dehumidifier_date;
                private String t_ale_ventilator_sw;
                private String t_ale_ventilator_dura;
                private String t_ale_ventilator_date;

                public String getT_ale_havc_sw() {
                    return t_ale_havc_sw;
                }

                public void setT_ale_havc_sw(String t_ale_havc_sw) {
                    this.t_ale_havc_sw = t_ale_havc_sw;
                }

                public String getT_ale_havc_dura() {
                    return t_ale_havc_dura;
                }

                public void setT_ale_havc_dura(String t_ale_havc_dura) {
                    this.t_ale_havc_dura = t_ale_havc_dura;
                }

                public String getT_ale_havc_date() {
                    return t_ale_havc_date;
                }

                public void setT_ale_havc_date(String t_ale_havc_date) {
                    this.t_ale_havc_date = t_ale_havc_date;
                }

                public String getT_ale_fur_sw() {
                    return t_ale_fur_sw;
                }

                public void setT_ale_fur_sw(String t_ale_fur_sw) {
                    this.t_ale_fur_sw = t_ale_fur_sw;
                }

                public String getT_ale_fur_dura() {
                    return t_ale_fur_dura;
                }

                public void setT_ale_fur_dura(String t_ale_fur_dura) {
                    this.t_ale_fur_dura = t_ale_fur_dura;
                }

                public String getT_ale_fur_date() {
                    return t_ale_fur_date;
                }

                public void setT_ale_fur_date(String t_ale_fur_date) {
                    this.t_ale_fur_date = t_ale_fur_date;
                }

                public String getT_ale_uv_sw() {
                    return t_ale_uv_sw;
                }

                public void setT_ale_uv_sw(String t_ale_uv_sw) {
                    this.t_ale_uv_sw = t_ale_uv_sw;
                }

                public String getT_ale_uv_dura() {
                    return t_ale_uv_dura;
                }

                public void setT_ale_uv_dura(String t_ale_uv_dura) {
                    this.t_ale_uv_dura = t_ale_uv_dura;
                }

                public String getT_ale_uv_date() {
                    return t_ale_uv_date;
                }

                public void setT_ale_uv_date(String t_ale_uv_date) {
                    this.t_ale_uv_date = t_ale_uv_date;
                }

                public String getT_ale_low_sw() {
                    return t_ale_low_sw;
                }

                public void setT_ale_low_sw(String t_ale_low_sw) {
                    this.t_ale_low_sw = t_ale_low_sw;
                }

                public int getT_ale_low_v() {
                    return t_ale_low_v;
                }

                public void setT_ale_low_v(int t_ale_low_v) {
                    this.t_ale_low_v = t_ale_low_v;
                }

                public String getT_ale_high_sw() {
                    return t_ale_high_sw;
                }

                public void setT_ale_high_sw(String t_ale_high_sw) {
                    this.t_ale_high_sw = t_ale_high_sw;
                }

                public int getT_ale_high_v() {
                    return t_ale_high_v;
                }

                public void setT_ale_high_v(int t_ale_high_v) {
                    this.t_ale_high_v = t_ale_high_v;
                }

                public String getT_ale_auxout_sw() {
                    return t_ale_auxout_sw;
                }

                public void setT_ale_auxout_sw(String t_ale_auxout_sw) {
                    this.t_ale_auxout_sw = t_ale_auxout_sw;
                }

                public int getT_ale_auxout_v() {
                    return t_ale_auxout_v;
                }

                public void setT_ale_auxout_v(int t_ale_auxout_v) {
                    this.t_ale_auxout_v = t_ale_auxout_v;
                }

                public String getT_ale_auxheat_sw() {
                    return t_ale_auxheat_sw;
                }

                public void setT_ale_auxheat_sw(String t_ale_auxheat_sw) {
                    this.t_ale_auxheat_sw = t_ale_auxheat_sw;
                }

                public int getT_ale_auxheat_v() {
                    return t_ale_auxheat_v;
                }

                public void setT_ale_auxheat_v(int t_ale_auxheat_v) {
                    this.t_ale_auxheat_v = t_ale_auxheat_v;
                }

                public String getT_ale_lowhum_sw() {
                    return t_ale_lowhum_sw;
                }

                public void setT_ale_lowhum_sw(String t_ale_lowhum_sw) {
                    this.t_ale_lowhum_sw = t_ale_lowhum_sw;
                }

                public int getT_ale_lowhum_v() {
                    return t_ale_lowhum_v;
                }

                public void setT_ale_lowhum_v(int t_ale_lowhum_v) {
                    this.t_ale_lowhum_v = t_ale_lowhum_v;
                }

                public String getT_ale_higthum_sw() {
                    return t_ale_higthum_sw;
                }

                public void setT_ale_higthum_sw(String t_ale_higthum_sw) {
                    this.t_ale_higthum_sw = t_ale_higthum_sw;
                }

                public String getT_ale_higthum_v() {
                    return t_ale_higthum_v;
                }

                public void setT_ale_higthum_v(String t_ale_higthum_v) {
                    this.t_ale_higthum_v = t_ale_higthum_v;
                }

                public String getT_ale_display() {
                    return t_ale_display;
                }

                public void setT_ale_display(String t_ale_display) {
                    this.t_ale_display = t_ale_display;
                }

                public String getT_ale_enable() {
                    return t_ale_enable;
                }

                public void setT_ale_enable(String t_ale_enable) {
                    this.t_ale_enable = t_ale_enable;
                }

                public String getT_ale_humidifier_sw() {
                    return t_ale_humidifier_sw;
                }

                public void setT_ale_humidifier_sw(String t_ale_humidifier_sw) {
                    this.t_ale_humidifier_sw = t_ale_humidifier_sw;
                }

                public String getT_ale_humidifier_dura() {
                    return t_ale_humidifier_dura;
                }

                public void setT_ale_humidifier_dura(String t_ale_humidifier_dura) {
                    this.t_ale_humidifier_dura = t_ale_humidifier_dura;
                }

                public String getT_ale_humidifier_date() {
                    return t_ale_humidifier_date;
                }

                public void setT_ale_humidifier_date(String t_ale_humidifier_date) {
                    this.t_ale_humidifier_date = t_ale_humidifier_date;
                }

                public String getT_ale_dehumidifier_sw() {
                    return t_ale_dehumidifier_sw;
                }

                public void setT_ale_dehumidifier_sw(String t_ale_dehumidifier_sw) {
                    this.t_ale_dehumidifier_sw = t_ale_dehumidifier_sw;
                }

                public String getT_ale_dehumidifier_dura() {
                    return t_ale_dehumidifier_dura;
                }

                public void setT_ale_dehumidifier_dura(String t_ale_dehumidifier_dura) {
                    this.t_ale_dehumidifier_dura = t_ale_dehumidifier_dura;
                }

                public String getT_ale_dehumidifier_date() {
                    return t_ale_dehumidifier_date;
                }

                public void setT_ale_dehumidifier_date(String t_ale_dehumidifier_date) {
                    this.t_ale_dehumidifier_date = t_ale_dehumidifier_date;
                }

                /**
                 * This ventilator family is separate from ReportedBean.t_ventilator. Nothing links
                 * the two, so updating one does not update the other.
                 */
                public String getT_ale_ventilator_sw() {
                    return t_ale_ventilator_sw;
                }

                public void setT_ale_ventilator_sw(String t_ale_ventilator_sw) {
                    this.t_ale_ventilator_sw = t_ale_ventilator_sw;
                }

                public String getT_ale_ventilator_dura() {
                    return t_ale_ventilator_dura;
                }

                public void setT_ale_ventilator_dura(String t_ale_ventilator_dura) {
                    this.t_ale_ventilator_dura = t_ale_ventilator_dura;
                }

                public String getT_ale_ventilator_date() {
                    return t_ale_ventilator_date;
                }

                public void setT_ale_ventilator_date(String t_ale_ventilator_date) {
                    this.t_ale_ventilator_date = t_ale_ventilator_date;
                }
            }

            /**
             * Groups twelve values reached through getUser(): seven Strings, one int, two nested
             * beans of identical shape and two Integer lists.
             */
            public static class UserBean implements Serializable {

                private String t_time_format;
                /**
                 * t_time and t_time_format are separate Strings. Nothing here formats t_time or
                 * checks it against t_time_format.
                 */
                private String t_time;
                private String t_screen_bstandby;
                private String t_screen_bactive;
                /**
                 * t_home and t_save have different types, THomeBean and TSaveBean, although both
                 * hold int heat, int cool and String status. An object of one type cannot be
                 * assigned to the other field.
                 */
                private THomeBean t_home;
                private TSaveBean t_save;
                private String t_active_screen;
                /**
                 * Primitive int, 0 when unset. No unit or bounds are kept here, so the reader
                 * decides what 0 or a negative number means.
                 */
                private int t_screen_timer;
                private String t_hold_action;
                private String t_self_adaptive;
                /**
                 * Integer lists with no enforced length or order: an empty list, a single element
                 * or [30, 10] are all stored unchanged. Elements are boxed Integers and may be
                 * null, so int x = list.get(0) throws NullPointerException when that element is
                 * null.
                 */
                private List<Integer> t_heat_range;
                private List<Integer> t_cool_range;

                public String getT_time_format() {
                    return t_time_format;
                }

                public void setT_time_format(String t_time_format) {
                    this.t_time_format = t_time_format;
                }

                public String getT_time() {
                    return t_time;
                }

                public void setT_time(String t_time) {
                    this.t_time = t_time;
                }

                public String getT_screen_bstandby() {
                    return t_screen_bstandby;
                }

                public void setT_screen_bstandby(String t_screen_bstandby) {
                    this.t_screen_bstandby = t_screen_bstandby;
                }

                public String getT_screen_bactive() {
                    return t_screen_bactive;
                }

                public void setT_screen_bactive(String t_screen_bactive) {
                    this.t_screen_bactive = t_screen_bactive;
                }

                public THomeBean getT_home() {
                    return t_home;
                }

                public void setT_home(THomeBean t_home) {
                    this.t_home = t_home;
                }

                public TSaveBean getT_save() {
                    return t_save;
                }

                public void setT_save(TSaveBean t_save) {
                    this.t_save = t_save;
                }

                public String getT_active_screen() {
                    return t_active_screen;
                }

                public void setT_active_screen(String t_active_screen) {
                    this.t_active_screen = t_active_screen;
                }

                public int getT_screen_timer() {
                    return t_screen_timer;
                }

                public void setT_screen_timer(int t_screen_timer) {
                    this.t_screen_timer = t_screen_timer;
                }

                public String getT_hold_action() {
                    return t_hold_action;
                }

                public void setT_hold_action(String t_hold_action) {
                    this.t_hold_action = t_hold_action;
                }

                public String getT_self_adaptive() {
                    return t_self_adaptive;
                }

                public void setT_self_adaptive(String t_self_adaptive) {
                    this.t_self_adaptive = t_self_adaptive;
                }

                /**
                 * Returns the stored list itself, so modifying the result changes this bean. A
                 * copy such as new ArrayList<>(list) keeps the original intact while editing.
                 */
                public List<Integer> getT_heat_range() {
                    return t_heat_range;
                }

                public void setT_heat_range(List<Integer> t_heat_range) {
                    this.t_heat_range = t_heat_range;
                }

                public List<Integer> getT_cool_range() {
                    return t_cool_range;
                }

                public void setT_cool_range(List<Integer> t_cool_range) {
                    this.t_cool_range = t_cool_range;
                }

                /**
                 * heat and cool are primitive ints defaulting to 0, while status is a String
                 * defaulting to null. Nothing relates status to the two numbers.
                 */
                public static class THomeBean implements Serializable {

                    private int heat;
                    private int cool;
                    private String status;

                    public int getHeat() {
                        return heat;
                    }

                    public void setHeat(int heat) {
                        this.heat = heat;
                    }

                    public int getCool() {
                        return cool;
                    }

                    public void setCool(int cool) {
                        this.cool = cool;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }
                }

                /**
                 * Mirrors THomeBean field for field. The two types share no interface beyond
                 * Serializable, so caller code that must accept both has to be written twice.
                 */
                public static class TSaveBean implements Serializable {

                    private int heat;
                    private int cool;
                    private String status;

                    public int getHeat() {
                        return heat;
                    }

                    public void setHeat(int heat) {
                        this.heat = heat;
                    }

                    public int getCool() {
                        return cool;
                    }

                    public void setCool(int cool) {
                        this.cool = cool;
                    }

                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }
                }
            }

            /**
             * Holds a list of SensorBean records plus two summary Strings, averageAll and
             * smartAll, which are stored independently. Neither is recomputed from the list, so
             * they can disagree with the entries' own average and temp values.
             */
            public static class TSensorBean implements Serializable {

                private String averageAll;
                private List<SensorBean> sensor;

                /**
                 * Declared after the list, but Java's default serialized form orders fields by
                 * kind and then by name, not by declaration order. Moving this line therefore
                 * changes neither the accessors nor the written stream.
                 */
                private String smartAll;

                public String getSmartAll() {
                    return smartAll;
                }

                public void setSmartAll(String smartAll) {
                    this.smartAll = smartAll;
                }

                public String getAverageAll() {
                    return averageAll;
                }

                public void setAverageAll(String averageAll) {
                    this.averageAll = averageAll;
                }

                public List<SensorBean> getSensor() {
                    return sensor;
                }

                public void setSensor(List<SensorBean> sensor) {
                    this.sensor = sensor;
                }

                /**
                 * One element of TSensorBean.sensor. Its id is a plain String, so duplicates
                 * within one list are not prevented, and a lookup by id must scan the list.
                 */
                public static class SensorBean implements Serializable {

                    private String id;
                    private String name;
                    private String ssid;
                    /**
                     * temp and humidity are ints, unlike ReportedBean's String t_temp and double
                     * t_humidity, so a fractional value such as 45.5 cannot be held here. Whatever
                     * fills these fields has to round or truncate first.
                     */
                    private int temp;
                    private int humidity;
                    private String average;
                    /**
                     * average and enable are Strings, not booleans, so flags must be compared as
                     * text.
                     */
                    private String enable;
                    private String position;
                    /**
                     * List of Strings, null until set, and the only list of plain strings in the
                     * tree. Entries stay in the writer's order, duplicates included.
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
            }

            /**
             * One entry of t_holiday. All seven fields are Strings with no checks, so out and back
             * are neither parsed nor compared, and any pair of values is stored as given.
             */
            public static class THolidayBean implements Serializable {

                private String id;
                private String out;
                private String back;
                /**
                 * heatsw and coolsw are separate from heat and cool. Each of the four is set on
                 * its own, so one may be set while its partner stays null.
                 */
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
            }

            /**
             * Element type of t_ale_reminders: four Strings, including ale_isread, which is text
             * rather than a boolean. Marking an entry read means storing whatever string its
             * readers compare against.
             */
            public static class TAleRemindersBean implements Serializable {

                private String ale_id;
                private String ale_time;
                private String ale_type;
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

            /**
             * Element type of t_ale_details, with the same fields as TAleRemindersBean. Moving an
             * entry between the two lists means copying each of the four fields into a new object
             * of the other type.
             */
            public static class TAleDetailsBean implements Serializable {

                private String ale_id;
                private String ale_time;
                private String ale_type;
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
        }
    }
}
