/*
 * Stand-in for AWS IoT (the service is not rebuilt): an MQTT broker (Moquette) on 127.0.0.1 at
 * the port that the real AWS IoT SDK always dials, 8883, over TLS with a server certificate from the
 * cloud stand-in's CA for CloudServer.IOT_ENDPOINT, requiring a client certificate from that CA;
 * plus the device-shadow service on the standard topics: $aws/things/<thing>/shadow/get answers on
 * get/accepted (get/rejected while the thing has no shadow); .../update merges the document's
 * desired and reported state (a null removes a key, "desired": null all of desired), then publishes
 * update/accepted, update/documents (previous and current state with metadata and version) and,
 * while desired differs from reported, update/delta. A client whose id is a thing's name is that
 * thing: the cloud shows it online while it is connected, and when it goes its shadow reports
 * connect_status "offline" once (as a lifecycle rule would write it). The cloud writes a thing's
 * owner into its shadow through update().
 */
package standin.iot;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.netty.handler.ssl.ClientAuth;
import io.netty.handler.ssl.SslContextBuilder;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.cloud.CloudCa;
import standin.cloud.CloudServer;

public class IotBroker {
    /** The port AWSIotMqttManager.connect(KeyStore, ...) dials; fixed, so one broker per JVM. */
    public static final int PORT = 8883;
    private static final String PREFIX = "$aws/things/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static IotBroker running;

    private static class Shadow {
        JsonObject state = new JsonObject();
        JsonObject metadata = new JsonObject();
        int version;
    }

    private final Server server = new Server();
    private final Map<String, Shadow> shadows = new ConcurrentHashMap<>();
    private final List<CloudServer> clouds = new CopyOnWriteArrayList<>();
    /** The client ids connected now (a disconnect can be told twice: as a disconnect and as a lost connection). */
    private final Set<String> connected = ConcurrentHashMap.newKeySet();

    /**
     * The broker of this JVM, started on first call with a server certificate from the cloud's CA
     * (which is the run's CA, see CloudCa); each cloud given hears of its things' connections.
     */
    public static synchronized IotBroker start(CloudServer cloud) throws Exception {
        if (running == null) {
            running = new IotBroker(cloud.ca());
        }
        running.clouds.add(cloud);
        cloud.shadowUpdate = running::update;
        return running;
    }

    private IotBroker(CloudCa ca) throws Exception {
        KeyPair keys = ca.newKeyPair();
        X509Certificate certificate = ca.issue(CloudServer.IOT_ENDPOINT, keys.getPublic(), CloudServer.IOT_ENDPOINT, "localhost");
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", "disabled");
        properties.setProperty("ssl_port", String.valueOf(PORT));
        properties.setProperty("need_client_auth", "true");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("telemetry_enabled", "false");
        properties.setProperty("buffer_flush_millis", "0");
        properties.setProperty("netty.mqtt.message_size", String.valueOf(256 * 1024));
        server.startServer(new MemoryConfig(properties), List.of(new Handler()), () -> {
            try {
                return SslContextBuilder.forServer(keys.getPrivate(), certificate, ca.certificate())
                        .trustManager(ca.certificate()).clientAuth(ClientAuth.REQUIRE).build();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, null, null);
    }

    /** Drops the client's connection, as the service does when a connection breaks. */
    public boolean disconnect(String clientId) {
        return server.disconnectClient(clientId);
    }

    /** Client ids of the connected clients. */
    public List<String> clients() {
        return server.listConnectedClients().stream().map(client -> client.getClientID()).toList();
    }

    private class Handler extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "shadow";
        }

        @Override
        public void onConnect(InterceptConnectMessage message) {
            connected(message.getClientID(), true);
        }

        @Override
        public void onDisconnect(InterceptDisconnectMessage message) {
            connected(message.getClientID(), false);
        }

        @Override
        public void onConnectionLost(InterceptConnectionLostMessage message) {
            connected(message.getClientID(), false);
        }

        @Override
        public void onPublish(InterceptPublishMessage message) {
            String topic = message.getTopicName();
            if (!topic.startsWith(PREFIX)) {
                return;
            }
            String thing = topic.substring(PREFIX.length(), topic.indexOf('/', PREFIX.length()));
            String text = message.getPayload().toString(StandardCharsets.UTF_8);
            if (topic.equals(PREFIX + thing + "/shadow/get")) {
                get(thing);
            } else if (topic.equals(PREFIX + thing + "/shadow/update")) {
                update(thing, text);
            }
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            error.printStackTrace();
        }
    }

    private void connected(String clientId, boolean online) {
        if (online ? !connected.add(clientId) : !connected.remove(clientId)) {
            return;
        }
        for (CloudServer cloud : clouds) {
            cloud.setConnectStatus(clientId, online);
        }
        if (!online && shadows.containsKey(clientId)) {
            update(clientId, "{\"state\":{\"reported\":{\"connect_status\":\"offline\"}}}");
        }
    }

    private synchronized void get(String thing) {
        Shadow shadow = shadows.get(thing);
        if (shadow == null) {
            publish(thing, "get/rejected", error(404, "No shadow exists with name: '" + thing + "'"));
        } else {
            publish(thing, "get/accepted", document(shadow));
        }
    }

    private synchronized void update(String thing, String text) {
        JsonObject request;
        JsonElement state;
        try {
            request = new JsonParser().parse(text).getAsJsonObject();
            state = request.get("state");
            if (state == null || !state.isJsonObject()) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            publish(thing, "update/rejected", error(400, "Payload contains invalid json"));
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Shadow shadow = shadows.computeIfAbsent(thing, name -> new Shadow());
        JsonObject previous = version(shadow);
        JsonObject changedMetadata = new JsonObject();
        for (Map.Entry<String, JsonElement> section : state.getAsJsonObject().entrySet()) {
            String name = section.getKey();
            if (!name.equals("desired") && !name.equals("reported")) {
                continue;
            }
            if (section.getValue().isJsonNull()) {
                shadow.state.remove(name);
                shadow.metadata.remove(name);
                continue;
            }
            merge(object(shadow.state, name), object(shadow.metadata, name), section.getValue().getAsJsonObject(), now);
            changedMetadata.add(name, stamp(section.getValue(), now));
        }
        shadow.version++;
        JsonObject accepted = new JsonObject();
        accepted.add("state", state);
        accepted.add("metadata", changedMetadata);
        accepted.addProperty("version", shadow.version);
        accepted.addProperty("timestamp", now);
        copy(request, accepted, "clientToken");
        publish(thing, "update/accepted", accepted);

        JsonObject documents = new JsonObject();
        documents.add("previous", previous);
        documents.add("current", version(shadow));
        documents.addProperty("timestamp", now);
        copy(request, documents, "clientToken");
        publish(thing, "update/documents", documents);

        JsonObject delta = delta(shadow);
        if (state.getAsJsonObject().has("desired") && delta.size() > 0) {
            JsonObject message = new JsonObject();
            message.addProperty("version", shadow.version);
            message.addProperty("timestamp", now);
            message.add("state", delta);
            message.add("metadata", stamp(delta, now));
            publish(thing, "update/delta", message);
        }
    }

    /** Sets each key of the change into the section (a null removes it; objects merge). */
    private static void merge(JsonObject section, JsonObject metadata, JsonObject change, long now) {
        for (Map.Entry<String, JsonElement> entry : change.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                section.remove(key);
                metadata.remove(key);
            } else if (value.isJsonObject() && section.has(key) && section.get(key).isJsonObject()) {
                merge(section.getAsJsonObject(key), object(metadata, key), value.getAsJsonObject(), now);
            } else {
                section.add(key, value.deepCopy());
                metadata.add(key, stamp(value, now));
            }
        }
    }

    /** The desired keys whose value differs from the reported one. */
    private static JsonObject delta(Shadow shadow) {
        JsonObject delta = new JsonObject();
        JsonElement desired = shadow.state.get("desired");
        JsonElement reported = shadow.state.get("reported");
        if (desired == null) {
            return delta;
        }
        for (Map.Entry<String, JsonElement> entry : desired.getAsJsonObject().entrySet()) {
            if (reported == null || !entry.getValue().equals(reported.getAsJsonObject().get(entry.getKey()))) {
                delta.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return delta;
    }

    /** The metadata of a value: its shape, with {"timestamp": t} for each leaf. */
    private static JsonElement stamp(JsonElement value, long now) {
        if (value.isJsonObject()) {
            JsonObject metadata = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                metadata.add(entry.getKey(), entry.getValue().isJsonNull() ? JsonNull.INSTANCE : stamp(entry.getValue(), now));
            }
            return metadata;
        }
        JsonObject leaf = new JsonObject();
        leaf.addProperty("timestamp", now);
        return leaf;
    }

    /** {"state", "metadata", "version"}, in that order: the app reads the text up to "metadata". */
    private static JsonObject version(Shadow shadow) {
        JsonObject version = new JsonObject();
        version.add("state", shadow.state.deepCopy());
        version.add("metadata", shadow.metadata.deepCopy());
        version.addProperty("version", shadow.version);
        return version;
    }

    private static JsonObject document(Shadow shadow) {
        JsonObject document = version(shadow);
        JsonObject delta = delta(shadow);
        if (delta.size() > 0) {
            document.getAsJsonObject("state").add("delta", delta);
        }
        document.addProperty("timestamp", System.currentTimeMillis() / 1000);
        return document;
    }

    private static JsonObject object(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) {
            to.add(key, from.get(key));
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return error;
    }

    private void publish(String thing, String suffix, JsonObject message) {
        byte[] payload = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        server.internalPublish(MqttMessageBuilders.publish().topicName(PREFIX + thing + "/shadow/" + suffix)
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false).payload(Unpooled.wrappedBuffer(payload)).build(), "shadow");
    }
}
