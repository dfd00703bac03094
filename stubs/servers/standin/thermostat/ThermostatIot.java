/*
 * Stand-in for a thermostat's IoT side (the device is not rebuilt): with the certificate, key and
 * endpoint that setPDA gave it, it connects to the IoT broker (ssl://<endpoint>:8883, the JVM's
 * trust) as its thing (client id = its uuid), reports its whole state in the names the app reads
 * (bean/device/DeviceInfo's ReportedBean) with connect_status "online", and applies each desired
 * change that arrives on update/delta through COMMANDS (desired and reported names differ), then
 * reports again with desired cleared, echoing t_send_id. It keeps temperatures in ℉ and reports
 * them, and takes them, in t_temp_unit. When it stops, the broker reports it offline. registerTo()
 * registers it with the cloud for a user first, as if set up before.
 */
package standin.thermostat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.DoubleUnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class ThermostatIot {
    /**
     * What each desired key does to the reported state (keys without an entry are ignored). Add a
     * line for each command a job sends.
     */
    public static final Map<String, BiConsumer<JsonElement, JsonObject>> COMMANDS = new LinkedHashMap<>();

    /** How far each thermostat's clock (by its reported state) is set from this machine's. */
    private static final Map<JsonObject, Duration> CLOCKS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * The temperatures it keeps (in ℉) and reports and is sent (in t_temp_unit), by name, wherever
     * they stand.
     */
    private static final List<String> TEMPERATURES = Arrays.asList("t_temp", "t_temp_set_cool", "t_temp_set_heat", "heat",
            "cool", "temp", "t_heat_range", "t_cool_range", "t_ale_low_v", "t_ale_high_v", "t_ale_auxout_v",
            "t_cooltemp_set", "t_heattemp_set");

    static {
        COMMANDS.put("t_send_id", (value, reported) -> reported.add("t_send_id", value));
        COMMANDS.put("t_temp_set", ThermostatIot::setTemperature);
        COMMANDS.put("t_hvac_mode", (value, reported) -> {
            reported.add("t_hvac_mode", value);
            currentMode(reported);
        });
        COMMANDS.put("t_fan_mode", (value, reported) -> reported.add("t_fan_mode", value));
        COMMANDS.put("t_save", (value, reported) -> hold(reported, "t_save", "t_home", "SAVING", value));
        COMMANDS.put("t_home", (value, reported) -> hold(reported, "t_home", "t_save", "HOME", value));
        COMMANDS.put("cancel_vacation", (value, reported) -> {
            if (text(reported, "t_mode").equals("HOLIDAY")) {
                reported.addProperty("t_mode", "PROGRAM");
            }
        });

        // Reminders and alerts: {ale_id, ale_isread} marks one read ("0"); the counts are the unread ones.
        COMMANDS.put("t_ale_reminders", (value, reported) -> read(reported, "t_ale_reminders", "t_ale_remindersnum", value));
        COMMANDS.put("t_ale_details", (value, reported) -> read(reported, "t_ale_details", "t_alerts", value));
        // Maintenance reminders (switch, interval in months, last date "y:m:dT..") and alert
        // switches and thresholds, kept in alerts.
        for (String name : new String[]{"havc", "fur", "uv", "humidifier", "dehumidifier", "ventilator"}) {
            String date = "t_ale_" + name + "_date";
            COMMANDS.put(date, (value, reported) -> date(reported.getAsJsonObject("alerts"), date, value.getAsString()));
        }
        for (String key : new String[]{"havc_sw", "havc_dura", "fur_sw", "fur_dura", "uv_sw", "uv_dura",
                "humidifier_sw", "humidifier_dura", "dehumidifier_sw", "dehumidifier_dura", "ventilator_sw",
                "ventilator_dura", "low_sw", "low_v", "high_sw", "high_v", "auxout_sw", "auxout_v", "auxheat_sw",
                "auxheat_v", "lowhum_sw", "lowhum_v", "higthum_sw", "higthum_v", "display", "enable"}) {
            COMMANDS.put("t_ale_" + key, (value, reported) -> reported.getAsJsonObject("alerts").add("t_ale_" + key, value));
        }
        // System: accessories and the ventilator {ventilator, ven_o_min_run, ven_u_min_run}.
        for (String key : new String[]{"t_humidifier", "t_dehumidifier", "t_ventilator", "t_voice", "t_volume"}) {
            COMMANDS.put(key, (value, reported) -> reported.add(key, value));
        }
        // User settings, kept in user.
        for (String key : new String[]{"t_heat_range", "t_cool_range", "t_hold_action", "t_self_adaptive", "t_active_screen",
                "t_screen_timer"}) {
            COMMANDS.put(key, (value, reported) -> reported.getAsJsonObject("user").add(key, value));
        }
        COMMANDS.put("t_time_format", (value, reported) ->
                reported.getAsJsonObject("user").addProperty("t_time_format", value.getAsString()));
        // The unit it reports and is sent temperatures in (it keeps them in ℉, so a round trip keeps them).
        COMMANDS.put("t_temp_unit", (value, reported) -> reported.add("t_temp_unit", value));
        // Its clock: t_time "y:m:dTh:m:sZ" sets it, t_get_time has it report the time now.
        COMMANDS.put("t_time", (value, reported) -> {
            int[] at = Arrays.stream(value.getAsString().split("[:TZ]")).mapToInt(Integer::parseInt).toArray();
            LocalDateTime time = LocalDateTime.of(at[0], at[1], at[2], at[3], at[4], at[5]);
            CLOCKS.put(reported, Duration.between(LocalDateTime.now(), time));
            reported.getAsJsonObject("user").addProperty("t_time", time.format(TIME));
        });
        COMMANDS.put("t_get_time", (value, reported) -> reported.getAsJsonObject("user").addProperty("t_time",
                LocalDateTime.now().plus(CLOCKS.getOrDefault(reported, Duration.ZERO)).format(TIME)));
    }

    // The weekly schedule (ScheduleTimeActivity, ScheduleAdapter, ScheduleCopyActivity), vacations
    // (VacationDetailsActivity, VacationDeleteActivity) and remote sensors (SensorsActivity and the
    // screens it opens, DeviceChildActivity).
    static {
        COMMANDS.put("thermostatProgramAdd", ThermostatIot::setProgram);
        COMMANDS.put("t_programDelete", (value, reported) -> {
            JsonArray day = day(reported, text(value.getAsJsonObject(), "week"));
            for (JsonElement id : value.getAsJsonObject().getAsJsonObject("weekNum").getAsJsonArray("id")) {
                remove(day, "id", id.getAsString());
            }
        });
        COMMANDS.put("t_programCopy", (value, reported) -> {
            JsonObject copy = value.getAsJsonObject();
            for (String day : text(copy, "bout").split(":")) {
                reported.getAsJsonObject("t_program").add("program_" + day, day(reported, text(copy, "master")).deepCopy());
            }
        });
        COMMANDS.put("thermostatHolidayAdd", ThermostatIot::setHoliday);
        COMMANDS.put("t_holidayDelete", (value, reported) ->
                remove(reported.getAsJsonArray("t_holiday"), "id", text(value.getAsJsonObject(), "holiday_id")));
        COMMANDS.put("smartAll", (value, reported) -> reported.getAsJsonObject("t_sensor").add("smartAll", value));
        COMMANDS.put("averageAll", (value, reported) -> reported.getAsJsonObject("t_sensor").add("averageAll", value));
        COMMANDS.put("t_sensorsRename", (value, reported) -> sensor(reported, value).add("name", value.getAsJsonObject().get("name")));
        COMMANDS.put("t_sensorsMode", (value, reported) -> sensor(reported, value).add("mode", value.getAsJsonObject().get("mode")));
        COMMANDS.put("t_sensorsDelete", (value, reported) ->
                remove(reported.getAsJsonObject("t_sensor").getAsJsonArray("sensor"), "id", text(value.getAsJsonObject(), "sensor_id")));
    }

    /** A day's programs at first (t_program.program_1..7, Monday to Sunday). */
    private static final String DAY = "[{\"id\":\"1\",\"mode\":\"WAKE\",\"heat\":\"68\",\"cool\":\"74\",\"time\":\"06:00\"},"
            + "{\"id\":\"2\",\"mode\":\"AWAY\",\"heat\":\"60\",\"cool\":\"82\",\"time\":\"08:00\"},"
            + "{\"id\":\"3\",\"mode\":\"HOME\",\"heat\":\"68\",\"cool\":\"74\",\"time\":\"18:00\"},"
            + "{\"id\":\"4\",\"mode\":\"SLEEP\",\"heat\":\"60\",\"cool\":\"82\",\"time\":\"22:00\"}]";
    /** Its remote sensors at first. */
    private static final String SENSORS = "[{\"id\":\"1\",\"name\":\"Bedroom\",\"ssid\":\"sensor-1\",\"temp\":71,\"humidity\":42,"
            + "\"average\":\"ON\",\"enable\":\"ON\",\"position\":\"1\",\"mode\":[\"WAKE\",\"HOME\",\"SLEEP\"]},"
            + "{\"id\":\"2\",\"name\":\"Kitchen\",\"ssid\":\"sensor-2\",\"temp\":69,\"humidity\":48,"
            + "\"average\":\"ON\",\"enable\":\"ON\",\"position\":\"2\",\"mode\":[\"WAKE\",\"AWAY\",\"HOME\",\"SLEEP\"]}]";

    /** Its state at first (t_send_id not "0": the app takes a "0" as a restart and resets its count). */
    private static final String STATE = "{\"t_software_ver\":\"1.0.0\",\"t_hardware_ver\":\"1.0\",\"t_power\":\"ON\","
            + "\"t_mode\":\"PROGRAM\",\"t_mode_isAuto\":\"HEAT,COOL,AUTO,AUX,OFF\",\"t_send_id\":\"1\","
            + "\"t_hvac_mode\":\"HEAT\",\"t_current_mode\":\"HEAT\",\"t_fan_mode\":\"AUTO\",\"t_humidifier\":\"OFF\","
            + "\"t_dehumidifier\":\"OFF\",\"t_ventilator\":{\"ventilator\":\"AUTO\",\"ven_o_min_run\":\"10\",\"ven_u_min_run\":\"10\"},"
            + "\"t_temp_unit\":\"F\",\"t_temp\":\"70\",\"t_temp_set\":\"2\",\"t_humidity\":45,\"t_temp_set_cool\":\"76\","
            + "\"t_temp_set_heat\":\"68\",\"t_voice\":\"ON\",\"t_volume\":5,\"t_ale_remindersnum\":\"0\",\"t_alerts\":\"0\","
            + "\"alerts\":{\"t_ale_havc_sw\":\"ON\",\"t_ale_havc_dura\":\"6\",\"t_ale_havc_date\":\"2024-01-15T00:00:00Z\","
            + "\"t_ale_fur_sw\":\"ON\",\"t_ale_fur_dura\":\"3\",\"t_ale_fur_date\":\"2024-03-01T00:00:00Z\",\"t_ale_uv_sw\":\"OFF\","
            + "\"t_ale_uv_dura\":\"12\",\"t_ale_uv_date\":\"2024-01-01T00:00:00Z\",\"t_ale_humidifier_sw\":\"ON\","
            + "\"t_ale_humidifier_dura\":\"6\",\"t_ale_humidifier_date\":\"2024-02-01T00:00:00Z\",\"t_ale_dehumidifier_sw\":\"OFF\","
            + "\"t_ale_dehumidifier_dura\":\"6\",\"t_ale_dehumidifier_date\":\"2024-02-01T00:00:00Z\",\"t_ale_ventilator_sw\":\"OFF\","
            + "\"t_ale_ventilator_dura\":\"6\",\"t_ale_ventilator_date\":\"2024-02-01T00:00:00Z\",\"t_ale_low_sw\":\"ON\",\"t_ale_low_v\":50,"
            + "\"t_ale_high_sw\":\"OFF\",\"t_ale_high_v\":90,\"t_ale_auxout_sw\":\"OFF\",\"t_ale_auxout_v\":50,\"t_ale_auxheat_sw\":\"OFF\","
            + "\"t_ale_auxheat_v\":2,\"t_ale_lowhum_sw\":\"OFF\",\"t_ale_lowhum_v\":20,\"t_ale_higthum_sw\":\"OFF\",\"t_ale_higthum_v\":\"70\","
            + "\"t_ale_display\":\"ON\",\"t_ale_enable\":\"ON\"},"
            + "\"user\":{\"t_time_format\":\"1\",\"t_home\":{\"heat\":70,\"cool\":74,\"status\":\"OFF\"},"
            + "\"t_save\":{\"heat\":62,\"cool\":82,\"status\":\"OFF\"},\"t_heat_range\":[41,90],\"t_cool_range\":[50,95],"
            + "\"t_hold_action\":\"OFF\",\"t_self_adaptive\":\"OFF\",\"t_active_screen\":\"ON\",\"t_screen_timer\":30},"
            + "\"t_sensor\":{\"averageAll\":\"OFF\",\"smartAll\":\"OFF\",\"sensor\":" + SENSORS + "},\"t_holiday\":[],"
            + "\"t_program\":{\"program_1\":" + DAY + ",\"program_2\":" + DAY + ",\"program_3\":" + DAY + ",\"program_4\":" + DAY
            + ",\"program_5\":" + DAY + ",\"program_6\":" + DAY + ",\"program_7\":" + DAY + "},"
            + "\"t_ale_reminders\":[],\"t_ale_details\":[]}";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Thermostat thermostat;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "thermostat-iot");
        thread.setDaemon(true);
        return thread;
    });
    private final JsonObject reported = new JsonParser().parse(STATE).getAsJsonObject();
    private MqttClient client;

    ThermostatIot(Thermostat thermostat) {
        this.thermostat = thermostat;
        COMMANDS.get("t_get_time").accept(null, reported);
    }

    /**
     * Registers the thermostat with the cloud (at its URL) as the user's, as adding it in the app
     * does, and hands it the thing's certificate and key as setPDA would: it connects at once.
     */
    public Thermostat registerTo(String cloudUrl, String email, String password) throws IOException {
        JsonObject signIn = new JsonObject();
        signIn.addProperty("email", email);
        signIn.addProperty("password", password);
        String token = post(cloudUrl + "/account/signin", signIn, null).get("AccessToken").getAsString();
        JsonObject model = new JsonObject();
        model.addProperty("deviceUid", thermostat.uuid);
        model.addProperty("deviceName", thermostat.name);
        model.addProperty("deviceTypeId", "THERMOSTAT");
        model.addProperty("deviceGroupName", "DEVICE");
        model.addProperty("macAddress", thermostat.mac);
        model.addProperty("activationCode", thermostat.mac);
        model.addProperty("projectName", thermostat.project);
        JsonObject thing = post(cloudUrl + "/things/register", model, token);
        JsonObject pda = new JsonObject();
        pda.addProperty("privateKey", thing.get("privateKey").getAsString());
        pda.addProperty("hostId", thing.get("clientRestEndpoint").getAsString());
        pda.addProperty("certificateCrt", thing.get("certificatePem").getAsString());
        if (!thermostat.answer("setPDA", pda.toString()).equals("OK")) {
            throw new IOException("setPDA failed");
        }
        return thermostat;
    }

    private static JsonObject post(String url, JsonObject body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonParser().parse(new String(connection.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (!answer.get("code").getAsString().equals("0")) {
            throw new IOException(url + ": " + answer);
        }
        return answer.getAsJsonObject("result");
    }

    /** Changes its own reported state (e.g. {"t_temp":"72"}, as the room warms; in t_temp_unit) and reports it. */
    public void report(String change) {
        worker.execute(() -> {
            for (Map.Entry<String, JsonElement> entry : fahrenheit(new JsonParser().parse(change).getAsJsonObject()).entrySet()) {
                reported.add(entry.getKey(), entry.getValue());
            }
            publishState();
        });
    }

    /** Its reported state as it last applied and reported it. */
    public String reported() {
        try {
            return worker.submit(() -> shown().toString()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Connects with what setPDA gave it (in the background; again after each drop). */
    void connect(Thermostat.Pda pda) {
        worker.execute(() -> {
            try {
                disconnected();
                client = new MqttClient("ssl://" + pda.hostId + ":8883", thermostat.uuid, new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setSocketFactory(socketFactory(pda));
                options.setAutomaticReconnect(true);
                options.setCleanSession(true);
                client.setCallback(new Callback());
                client.connect(options);
            } catch (Exception e) {
                System.err.println("[thermostat " + thermostat.name + "] cannot connect to " + pda.hostId + ": " + e);
            }
        });
    }

    /** Leaves the broker (it then reports the thermostat offline). */
    void disconnect() {
        worker.execute(this::disconnected);
    }

    private void disconnected() {
        if (client != null) {
            try {
                client.disconnectForcibly(0, 1000);
                client.close();
            } catch (MqttException e) {
                // already gone
            }
            client = null;
        }
    }

    private class Callback implements MqttCallbackExtended {
        @Override
        public void connectComplete(boolean reconnect, String serverUri) {
            worker.execute(() -> {
                try {
                    client.subscribe(topic("update/delta"), 1);
                    reported.addProperty("connect_status", "online");
                    publishState();
                } catch (MqttException e) {
                    System.err.println("[thermostat " + thermostat.name + "] " + e);
                }
            });
        }

        @Override
        public void connectionLost(Throwable cause) {
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String text = new String(message.getPayload(), StandardCharsets.UTF_8);
            worker.execute(() -> {
                JsonObject delta = fahrenheit(new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("state"));
                for (Map.Entry<String, JsonElement> entry : delta.entrySet()) {
                    BiConsumer<JsonElement, JsonObject> command = COMMANDS.get(entry.getKey());
                    if (command != null) {
                        command.accept(entry.getValue(), reported);
                    }
                }
                publishState();
            });
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }

    /** Reports the whole state and clears desired (the app reads only documents without it). */
    private void publishState() {
        reported.addProperty("deviceUid", thermostat.uuid);
        reported.addProperty("t_name", thermostat.name);
        if (client == null || !client.isConnected()) {
            return;
        }
        JsonObject state = new JsonObject();
        state.add("reported", shown());
        state.add("desired", null);
        JsonObject document = new JsonObject();
        document.add("state", state);
        try {
            client.publish(topic("update"), new MqttMessage(GSON.toJson(document).getBytes(StandardCharsets.UTF_8)));
        } catch (MqttException e) {
            System.err.println("[thermostat " + thermostat.name + "] " + e);
        }
    }

    private String topic(String suffix) {
        return "$aws/things/" + thermostat.uuid + "/shadow/" + suffix;
    }

    /** Its client certificate and key; the server is checked against the JVM's trust. */
    private static SocketFactory socketFactory(Thermostat.Pda pda) throws Exception {
        Object key = new PEMParser(new StringReader(pda.privateKey)).readObject();
        Certificate certificate = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pda.certificateCrt.getBytes(StandardCharsets.US_ASCII)));
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("thing", new JcaPEMKeyConverter().getKeyPair((PEMKeyPair) key).getPrivate(), new char[0],
                new Certificate[]{certificate});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, new char[0]);
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(keys.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    /** t_temp_set {t_cooltemp_set, t_heattemp_set, t_temp_unit, t_havc_mode: "<MODE>1"}: the set points. */
    private static void setTemperature(JsonElement value, JsonObject reported) {
        JsonObject set = value.getAsJsonObject();
        String mode = text(set, "t_havc_mode").replaceAll("1$", "");
        if (!mode.equals("HEAT") && !mode.equals("AUX")) {
            reported.addProperty("t_temp_set_cool", number(set.get("t_cooltemp_set").getAsDouble()));
        }
        if (!mode.equals("COOL")) {
            reported.addProperty("t_temp_set_heat", number(set.get("t_heattemp_set").getAsDouble()));
        }
        currentMode(reported);
    }

    /** t_save / t_home {heat, cool, status}: ON holds those set points (and ends the other hold). */
    private static void hold(JsonObject reported, String name, String other, String mode, JsonElement value) {
        JsonObject user = reported.getAsJsonObject("user");
        user.add(name, value);
        if (text(value.getAsJsonObject(), "status").equals("ON")) {
            user.getAsJsonObject(other).addProperty("status", "OFF");
            reported.addProperty("t_mode", mode);
            reported.addProperty("t_temp_set_heat", number(value.getAsJsonObject().get("heat").getAsDouble()));
            reported.addProperty("t_temp_set_cool", number(value.getAsJsonObject().get("cool").getAsDouble()));
        } else if (text(reported, "t_mode").equals(mode)) {
            reported.addProperty("t_mode", "PROGRAM");
        }
        currentMode(reported);
    }

    /** What it is doing now: heating or cooling (in AUTO, whichever set point the room is nearer), or off. */
    private static void currentMode(JsonObject reported) {
        String mode = text(reported, "t_hvac_mode");
        if (mode.equals("AUTO")) {
            double temperature = Double.parseDouble(text(reported, "t_temp"));
            double middle = (Double.parseDouble(text(reported, "t_temp_set_cool"))
                    + Double.parseDouble(text(reported, "t_temp_set_heat"))) / 2;
            mode = temperature > middle ? "COOL" : "HEAT";
        }
        reported.addProperty("t_current_mode", mode.equals("AUX") ? "HEAT" : mode);
    }

    /** {ale_id, ale_isread}: that entry of the list gets the flag; count becomes the number still unread ("1"). */
    private static void read(JsonObject reported, String list, String count, JsonElement value) {
        int unread = 0;
        for (JsonElement element : reported.getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            if (text(entry, "ale_id").equals(text(value.getAsJsonObject(), "ale_id"))) {
                entry.add("ale_isread", value.getAsJsonObject().get("ale_isread"));
            }
            unread += text(entry, "ale_isread").equals("1") ? 1 : 0;
        }
        reported.addProperty(count, String.valueOf(unread));
    }

    /** A date sent as "y:m:dT<time>" is kept as "yyyy-MM-ddT<time>"; one without a date is not taken. */
    private static void date(JsonObject alerts, String key, String value) {
        String[] day = value.split("T")[0].split(":");
        if (day.length == 3) {
            alerts.addProperty(key, LocalDate.of(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]))
                    + "T" + value.split("T")[1]);
        }
    }

    /** Its state as it reports it: the temperatures (kept in ℉) in t_temp_unit. */
    private JsonObject shown() {
        boolean celsius = text(reported, "t_temp_unit").equals("C");
        return convert(null, reported.deepCopy(), celsius ? f -> (f - 32) * 5 / 9 : f -> f, celsius ? 0.5 : 1).getAsJsonObject();
    }

    /** A change given in t_temp_unit, its temperatures in ℉ (as it keeps them). */
    private JsonObject fahrenheit(JsonObject change) {
        return text(reported, "t_temp_unit").equals("C") ? convert(null, change, c -> c * 9 / 5 + 32, 0).getAsJsonObject() : change;
    }

    /**
     * The temperatures under element (by their names) converted; with a step, rounded: numbers to
     * whole degrees, text to the step (℃ by halves, as the set points step).
     */
    private static JsonElement convert(String key, JsonElement element, DoubleUnaryOperator conversion, double step) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(convert(entry.getKey(), entry.getValue(), conversion, step));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, convert(key, array.get(i), conversion, step));
            }
        } else if (TEMPERATURES.contains(key) && element.isJsonPrimitive()) {
            double value = conversion.applyAsDouble(element.getAsDouble());
            if (element.getAsJsonPrimitive().isNumber()) {
                return step > 0 ? new JsonPrimitive(Math.round(value)) : new JsonPrimitive(value);
            }
            return new JsonPrimitive(number(step > 0 ? Math.round(value / step) * step : value));
        }
        return element;
    }

    /**
     * thermostatProgramAdd {thermostatID: 0 adds (a new id), 1 replaces the entry of its id; week 1-7;
     * weekens [{id, mode, heat, cool, time "H:M"}]}: the day's programs, in time order, times as "HH:mm".
     */
    private static void setProgram(JsonElement value, JsonObject reported) {
        JsonObject add = value.getAsJsonObject();
        List<JsonElement> day = new ArrayList<>();
        day(reported, text(add, "week")).forEach(day::add);
        for (JsonElement element : add.getAsJsonArray("weekens")) {
            JsonObject entry = element.getAsJsonObject();
            String[] time = text(entry, "time").split(":");
            entry.addProperty("time", String.format("%02d:%02d", Integer.parseInt(time[0].trim()), Integer.parseInt(time[1].trim())));
            entry.addProperty("heat", number(entry.get("heat").getAsDouble()));
            entry.addProperty("cool", number(entry.get("cool").getAsDouble()));
            if (text(add, "thermostatID").equals("0")) {
                entry.addProperty("id", nextId(day));
            }
            day.removeIf(program -> text(program.getAsJsonObject(), "id").equals(text(entry, "id")));
            day.add(entry);
        }
        day.sort(Comparator.comparing(program -> text(program.getAsJsonObject(), "time")));
        JsonArray sorted = new JsonArray();
        day.forEach(sorted::add);
        reported.getAsJsonObject("t_program").add("program_" + text(add, "week"), sorted);
    }

    /**
     * thermostatHolidayAdd {deloradd: "0" adds (a new id), "1" replaces the one of its id; id, out and
     * back ("yyyy:MM:ddTH:M..."), heatsw, coolsw, heat, cool}: kept with out and back as
     * "yyyy-MM-ddTHH:mm:00Z".
     */
    private static void setHoliday(JsonElement value, JsonObject reported) {
        JsonObject holiday = value.getAsJsonObject().deepCopy();
        JsonArray holidays = reported.getAsJsonArray("t_holiday");
        for (String end : new String[]{"out", "back"}) {
            Matcher date = Pattern.compile("(\\d+)\\D(\\d+)\\D(\\d+)T(\\d+):(\\d+)").matcher(text(holiday, end));
            if (date.find()) {
                holiday.addProperty(end, String.format("%s-%02d-%02dT%02d:%02d:00Z", date.group(1), Integer.parseInt(date.group(2)),
                        Integer.parseInt(date.group(3)), Integer.parseInt(date.group(4)), Integer.parseInt(date.group(5))));
            }
        }
        if (text(holiday, "deloradd").equals("0")) {
            holiday.addProperty("id", nextId(holidays));
        }
        holiday.remove("deloradd");
        remove(holidays, "id", text(holiday, "id"));
        holidays.add(holiday);
    }

    /** Program n's list of entries (n 1-7, Monday to Sunday). */
    private static JsonArray day(JsonObject reported, String n) {
        return reported.getAsJsonObject("t_program").getAsJsonArray("program_" + n);
    }

    /** The remote sensor that a command's sensor_id names. */
    private static JsonObject sensor(JsonObject reported, JsonElement command) {
        for (JsonElement sensor : reported.getAsJsonObject("t_sensor").getAsJsonArray("sensor")) {
            if (text(sensor.getAsJsonObject(), "id").equals(text(command.getAsJsonObject(), "sensor_id"))) {
                return sensor.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** Drops the objects whose key has that value. */
    private static void remove(JsonArray array, String key, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (text(array.get(i).getAsJsonObject(), key).equals(value)) {
                array.remove(i);
            }
        }
    }

    /** One more than the highest id in use. */
    private static String nextId(Iterable<JsonElement> objects) {
        int id = 0;
        for (JsonElement object : objects) {
            id = Math.max(id, Integer.parseInt(text(object.getAsJsonObject(), "id")));
        }
        return String.valueOf(id + 1);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
