/*
 * Stand-in for a thermostat's IoT side (the device is not rebuilt): with the certificate, key and
 * endpoint that setPDA gave it, it connects to the IoT broker (ssl://<endpoint>:8883, the JVM's
 * trust) as its thing (client id = its uuid), reports its whole state in the names the app reads
 * (bean/device/DeviceInfo's ReportedBean) with connect_status "online", and applies each desired
 * change that arrives on update/delta through COMMANDS (desired and reported names differ), then
 * reports again with desired cleared, echoing t_send_id. When it stops, the broker reports it
 * offline. registerTo() registers it with the cloud for a user first, as if set up before.
 */
package standin.thermostat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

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
    }

    /** Its state at first (t_send_id not "0": the app takes a "0" as a restart and resets its count). */
    private static final String STATE = "{\"t_software_ver\":\"1.0.0\",\"t_hardware_ver\":\"1.0\",\"t_power\":\"ON\","
            + "\"t_mode\":\"PROGRAM\",\"t_mode_isAuto\":\"HEAT,COOL,AUTO,AUX,OFF\",\"t_send_id\":\"1\","
            + "\"t_hvac_mode\":\"HEAT\",\"t_current_mode\":\"HEAT\",\"t_fan_mode\":\"AUTO\",\"t_humidifier\":\"OFF\","
            + "\"t_dehumidifier\":\"OFF\",\"t_ventilator\":{\"ventilator\":\"AUTO\",\"ven_o_min_run\":\"10\",\"ven_u_min_run\":\"10\"},"
            + "\"t_temp_unit\":\"F\",\"t_temp\":\"70\",\"t_temp_set\":\"2\",\"t_humidity\":45,\"t_temp_set_cool\":\"76\","
            + "\"t_temp_set_heat\":\"68\",\"t_voice\":\"ON\",\"t_volume\":5,\"t_ale_remindersnum\":\"0\",\"t_alerts\":\"0\","
            + "\"user\":{\"t_time_format\":\"12\",\"t_home\":{\"heat\":70,\"cool\":74,\"status\":\"OFF\"},"
            + "\"t_save\":{\"heat\":62,\"cool\":82,\"status\":\"OFF\"},\"t_heat_range\":[40,90],\"t_cool_range\":[50,99]},"
            + "\"t_sensor\":{\"averageAll\":\"OFF\",\"smartAll\":\"OFF\",\"sensor\":[]},\"t_holiday\":[],"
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

    /** Changes its own reported state (e.g. {"t_temp":"72"}, as the room warms) and reports it. */
    public void report(String change) {
        worker.execute(() -> {
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(change).getAsJsonObject().entrySet()) {
                reported.add(entry.getKey(), entry.getValue());
            }
            publishState();
        });
    }

    /** Its reported state as it last applied it. */
    public String reported() {
        try {
            return worker.submit(reported::toString).get();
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
                JsonObject delta = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("state");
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
        state.add("reported", reported);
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

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
