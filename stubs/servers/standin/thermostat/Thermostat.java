/*
 * Stand-in for a thermostat's local side (the device itself is not rebuilt): its HTTP API
 * (`/httpapi.asp?command=...`) on 127.0.0.1, in memory. It answers getStatusEx (the keys
 * DeviceItemStatus documents), getPDA / setPDA (the IoT settings it is given stay in pda()),
 * setDeviceName, the SoftAP setup commands SoftlinkPresenter sends (the networks it sees; joining one
 * with a password, a wrong password fails), the firmware update (start, then status through download,
 * write and reboot: while it reboots it answers nothing and leaves the LAN search, then comes back
 * with the new version), the Alexa commands (skills too: it keeps the enabled ones) and multiroom
 * join/leave. ThermostatDiscovery answers the LAN search for it while it is on the home network; while
 * it waits on its access point, it hears EasyLink's settings through ThermostatEasyLink.
 */
package standin.thermostat;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Thermostat {
    /** A Wi-Fi network the thermostat sees; an empty password is an open network. */
    public static class Network {
        public final String ssid;
        public final String password;
        public final int rssi;

        Network(String ssid, String password, int rssi) {
            this.ssid = ssid;
            this.password = password;
            this.rssi = rssi;
        }
    }

    /** What setPDA gave it: the IoT thing's key and certificate, the IoT endpoint and the cloud's. */
    public static class Pda {
        public String privateKey;
        public String hostId;
        public String certificateCrt;
        public String zentaliaHostId;
        public String zentaliaClientId;
        public String zentaliaAuthorCode;
    }

    private static final Gson GSON = new Gson();
    private static final int FIRMWARE_SIZE = 4 * 1024 * 1024;
    /** The phone's port for EasyLink's device-online report (where EasylinkMatchHandler listens). */
    private static final int EASYLINK_REPORT_PORT = 18983;

    public final String uuid = UUID.randomUUID().toString();
    /** Its IoT side: connected while it runs with the settings setPDA gave it. */
    public final ThermostatIot iot = new ThermostatIot(this);
    public final String mac;
    public volatile String name;
    public volatile String project = "saswell";
    public volatile String firmware = "1.0.0";
    public volatile String mcuVer = "1.0";
    /** Versions on offer ("" none); an update installs them. */
    public volatile String newVer = "";
    public volatile String mcuVerNew = "";
    /** How long joining a network, and each step of an update, take. */
    public volatile long joinMillis = 500;
    public volatile long downloadMillis = 3000;
    public volatile long writeMillis = 3000;
    public volatile long rebootMillis = 3000;

    private final List<Network> networks = new CopyOnWriteArrayList<>();
    private volatile String homeNetwork;
    private volatile String connectState = "FAIL";
    private volatile Pda pda;
    private volatile int group;
    private volatile String masterUuid = "";
    /** Its Alexa state: signed in, the language, the prompt sound ("1" on). */
    public volatile boolean alexaLoggedIn;
    public volatile String alexaLanguage = "en-US";
    public volatile String prompt = "1";
    /** The Alexa skills enabled on it. */
    private final Set<String> skills = ConcurrentHashMap.newKeySet();
    private volatile long updateStartedAt;
    /** Back from an update's reboot with the new version (OTA v2 then reads status 8). */
    private volatile boolean updated;
    private HttpServer server;
    private int port;

    public Thermostat(String name) {
        this.name = name;
        byte[] bytes = new byte[6];
        new Random().nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        mac = text.toString();
    }

    /** Adds a network it sees. */
    public Thermostat network(String ssid, String password, int rssi) {
        networks.add(new Network(ssid, password, rssi));
        return this;
    }

    /** Puts it on that home network already, as a thermostat that was set up before. */
    public Thermostat joined(String ssid) {
        homeNetwork = ssid;
        return this;
    }

    /** Starts its HTTP API on 127.0.0.1 at the port (0: any free one). */
    public synchronized Thermostat start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/httpapi.asp", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        ThermostatDiscovery.add(this);
        if (pda != null) {
            iot.connect(pda);
        }
        return this;
    }

    public synchronized void stop() {
        ThermostatDiscovery.remove(this);
        iot.disconnect();
        if (server != null) {
            server.stop(1);
            server = null;
        }
    }

    /** host:port of its HTTP API, as its "ip" reads. */
    public String address() {
        return "127.0.0.1:" + port;
    }

    public String homeNetwork() {
        return homeNetwork;
    }

    public Pda pda() {
        return pda;
    }

    boolean onHomeNetwork() {
        synchronized (this) {
            return server != null && homeNetwork != null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String command = query != null && query.startsWith("command=") ? query.substring("command=".length()) : "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer = answer(command, body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    String answer(String command, String body) {
        int colon = command.indexOf(':');
        String name = colon < 0 ? command : command.substring(0, colon);
        String arg = colon < 0 ? "" : command.substring(colon + 1);
        switch (name) {
            case "getStatusEx":
                return status();
            case "getPDA":
                return pdaInfo();
            case "setPDA":
                Pda given = GSON.fromJson(body, Pda.class);
                if (given == null || empty(given.privateKey) || empty(given.certificateCrt) || empty(given.hostId)) {
                    return "Failed";
                }
                pda = given;
                iot.connect(given);
                return "OK";
            case "setDeviceName":
                if (arg.isEmpty()) {
                    return "Failed";
                }
                this.name = arg;
                return "OK";
            case "wlanGetApListEx":
                return apList();
            case "wlanConnectApEx":
                return joinNetwork(arg);
            case "getConnectState":
                return connectState;
            case "getMvRemoteUpdateStart":
                if (newVer.isEmpty() && mcuVerNew.isEmpty()) {
                    return "Failed";
                }
                updateStartedAt = System.currentTimeMillis();
                updated = false;
                return "OK";
            case "getMvRomDownloadStatus":
                return updateStatus();
            case "getMvRomDownloadV2Status":
                return updated ? "{\"status\":8,\"progress\":100}" : updateStatus();
            case "isAlexaLogin":
                return alexaLoggedIn ? "1" : "0";
            case "setAmazonOAuthCode":
                return alexaSignIn(arg);
            case "alexaLogOut":
                alexaLoggedIn = false;
                return "OK";
            case "alexaGetLanguage":
                return alexaLanguage;
            case "alexaSetLanguage":
                if (arg.isEmpty()) {
                    return "Failed";
                }
                alexaLanguage = arg;
                return "OK";
            case "getAsrStatus":
                return "{\"have_prompt\": \"" + prompt + "\"}";
            case "talksetPrompt":
                if (!arg.equals("0") && !arg.equals("1")) {
                    return "Failed";
                }
                prompt = arg;
                return "OK";
            case "enableAlexaSkill":
                return enableSkill(arg);
            case "getPcoSkillStatus":
                return skills.contains(arg.replaceFirst("^skill_id=", "")) ? "OK" : "Failed";
            case "disablePcoSkill":
                return skills.remove(arg.replaceFirst("^skill_id=", "")) ? "OK" : "Failed";
            case "multiroom":
                return multiroom(arg);
            default:
                return "unknown command";
        }
    }

    private String status() {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("uuid", uuid);
        status.put("ip", address());
        status.put("security", "http");
        status.put("mac", mac);
        status.put("deviceName", name);
        status.put("project", project);
        status.put("group", group);
        status.put("group_prefer", "0");
        status.put("master_uuid", masterUuid);
        status.put("firmware", firmware);
        status.put("mcu_ver", mcuVer);
        status.put("newVer", newVer);
        status.put("mcu_ver_new", mcuVerNew);
        return GSON.toJson(status);
    }

    /** Its description for the cloud registration: one endpoint, as Alexa smart-home discovery has it. */
    private String pdaInfo() {
        Map<String, Object> cookie = new LinkedHashMap<>();
        cookie.put("macAddress", mac);
        cookie.put("countryCode", "US");
        List<Object> capabilities = new ArrayList<>();
        capabilities.add(capability("Alexa.ThermostatController", "targetSetpoint", "thermostatMode"));
        capabilities.add(capability("Alexa.TemperatureSensor", "temperature"));
        Map<String, Object> endpoint = new LinkedHashMap<>();
        endpoint.put("friendlyName", name);
        endpoint.put("description", "Wi-Fi thermostat");
        endpoint.put("manufacturerName", project);
        endpoint.put("cookie", cookie);
        endpoint.put("endpointId", uuid);
        endpoint.put("displayCategories", List.of("THERMOSTAT"));
        endpoint.put("capabilities", capabilities);
        return GSON.toJson(Map.of("endpoints", List.of(endpoint)));
    }

    private static Map<String, Object> capability(String interfaceName, String... properties) {
        List<Object> supported = new ArrayList<>();
        for (String property : properties) {
            supported.add(Map.of("name", property));
        }
        Map<String, Object> capability = new LinkedHashMap<>();
        capability.put("type", "AlexaInterface");
        capability.put("interface", interfaceName);
        capability.put("version", "3");
        capability.put("properties", Map.of("proactivelyReported", true, "retrievable", true, "supported", supported));
        return capability;
    }

    private String apList() {
        List<Object> list = new ArrayList<>();
        for (Network network : networks) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("SSID", hex(network.ssid));
            item.put("RSSI", network.rssi);
            item.put("Encry", network.password.isEmpty() ? "NONE" : "AES");
            list.add(item);
        }
        return GSON.toJson(Map.of("aplist", list));
    }

    /** "ssid=<hex>:pwd=<hex>": it starts joining and answers at once; getConnectState tells how it went. */
    private String joinNetwork(String arg) {
        int pwdAt = arg.indexOf(":pwd=");
        if (!arg.startsWith("ssid=") || pwdAt < 0) {
            return "Failed";
        }
        String ssid;
        String password;
        try {
            ssid = unhex(arg.substring("ssid=".length(), pwdAt));
            password = unhex(arg.substring(pwdAt + ":pwd=".length()));
        } catch (NumberFormatException e) {
            return "Failed";
        }
        for (Network network : networks) {
            if (network.ssid.equals(ssid)) {
                connectState = "PROCESS";
                later(joinMillis, () -> {
                    if (network.password.equals(password)) {
                        join(ssid);
                    } else {
                        connectState = "PAIRFAIL";
                    }
                });
                return "OK";
            }
        }
        return "Failed";
    }

    /** Joins the home network, where the LAN search finds it and bonjour advertises it. */
    private void join(String ssid) {
        homeNetwork = ssid;
        connectState = "OK";
        ThermostatDiscovery.advertise(this);
    }

    /** Download, then write, by the time since the start; once it reports the end it reboots. */
    private String updateStatus() {
        long started = updateStartedAt;
        long elapsed = System.currentTimeMillis() - started;
        int status;
        long progress;
        if (started == 0) {
            status = 0;
            progress = 0;
        } else if (elapsed < downloadMillis) {
            status = 1;
            progress = elapsed * 100 / downloadMillis;
        } else if (elapsed < downloadMillis + writeMillis) {
            status = 3;
            progress = (elapsed - downloadMillis) * 100 / writeMillis;
        } else {
            status = 6;
            progress = 100;
            updateStartedAt = 0;
            later(0, this::reboot);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("progress", progress);
        answer.put("tsize", FIRMWARE_SIZE);
        answer.put("dsize", status == 1 ? FIRMWARE_SIZE * progress / 100 : status > 1 ? FIRMWARE_SIZE : 0);
        answer.put("wsize", status == 3 ? FIRMWARE_SIZE * progress / 100 : status > 3 ? FIRMWARE_SIZE : 0);
        return GSON.toJson(answer);
    }

    private void reboot() {
        stop();
        sleep(rebootMillis);
        if (!newVer.isEmpty()) {
            firmware = newVer;
            newVer = "";
        }
        if (!mcuVerNew.isEmpty()) {
            mcuVer = mcuVerNew;
            mcuVerNew = "";
        }
        updated = true;
        try {
            start(port);
        } catch (IOException e) {
            throw new IllegalStateException("thermostat " + name + " did not come back on port " + port, e);
        }
    }

    /** "code=..:redirect_uri=..:client_id=..:code_verifier=..", the redirect URI holding colons itself. */
    private String alexaSignIn(String arg) {
        int redirect = arg.indexOf(":redirect_uri=");
        int client = arg.indexOf(":client_id=", redirect + 1);
        int verifier = arg.indexOf(":code_verifier=", client + 1);
        if (!arg.startsWith("code=") || redirect < 0 || client < 0 || verifier < 0
                || empty(arg.substring("code=".length(), redirect))
                || empty(arg.substring(client + ":client_id=".length(), verifier))
                || empty(arg.substring(verifier + ":code_verifier=".length()))) {
            return "Failed";
        }
        alexaLoggedIn = true;
        return "OK";
    }

    /** "code=..:skill_id=..:redirectUri=..", the redirect URI holding colons itself: enables the skill. */
    private String enableSkill(String arg) {
        int skill = arg.indexOf(":skill_id=");
        int redirect = arg.indexOf(":redirectUri=", skill + 1);
        if (!arg.startsWith("code=") || skill < 0 || redirect < 0 || empty(arg.substring("code=".length(), skill))
                || empty(arg.substring(skill + ":skill_id=".length(), redirect))
                || empty(arg.substring(redirect + ":redirectUri=".length()))) {
            return "Failed";
        }
        skills.add(arg.substring(skill + ":skill_id=".length(), redirect));
        return "OK";
    }

    /**
     * EasyLink's settings, heard while it waits on its access point: a network it sees, with its
     * password, it joins, then it reports itself online to the phone that sent them (the lines that
     * MessageResponse reads). Another network or password: nothing.
     */
    synchronized void easyLink(String ssid, String password, InetAddress phone) {
        for (Network network : networks) {
            if (server != null && homeNetwork == null && network.ssid.equals(ssid) && network.password.equals(password)) {
                join(ssid);
                later(joinMillis, () -> {
                    byte[] report = ("EASYLINK: 1\r\nLOCATION: http://" + address() + "/description.xml\r\nMES: " + name
                            + "\r\nUSN: uuid:" + uuid + "::upnp:rootdevice\r\nSERVER: Linux UPnP/1.0 Thermostat/" + firmware
                            + "\r\n").getBytes(StandardCharsets.UTF_8);
                    try (DatagramSocket socket = new DatagramSocket()) {
                        socket.send(new DatagramPacket(report, report.length, phone, EASYLINK_REPORT_PORT));
                    } catch (IOException e) {
                        System.err.println("[thermostat " + name + "] EasyLink report: " + e);
                    }
                });
            }
        }
    }

    /** "JoinGroup:IP=<master ip>:uuid=<master uuid>" or "LeaveGroup". */
    private String multiroom(String arg) {
        if (arg.equals("LeaveGroup")) {
            group = 0;
            masterUuid = "";
            return "OK";
        }
        int uuidAt = arg.indexOf(":uuid=");
        if (!arg.startsWith("JoinGroup:IP=") || uuidAt < 0) {
            return "Failed";
        }
        masterUuid = arg.substring(uuidAt + ":uuid=".length());
        group = 1;
        return "OK";
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static void later(long millis, Runnable work) {
        Thread thread = new Thread(() -> {
            sleep(millis);
            work.run();
        }, "thermostat");
        thread.setDaemon(true);
        thread.start();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
