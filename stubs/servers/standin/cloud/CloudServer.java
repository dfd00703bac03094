/*
 * Keeps accounts keyed by email, access-token sessions keyed by token with an hour's expiry, and
 * things keyed by deviceUid in the order first registered, all in memory and guarded by the
 * instance lock that route, ca and setConnectStatus take. Each request body is parsed in handle,
 * dispatched by path in route and wrapped by envelope. A Failure picks the HTTP status, and any
 * other exception answers 500; both give code "01" and a Result carrying the message. Logout and
 * every /things call first resolve the Bearer token to its account through user, which also drops
 * an expired session.
 */
package standin.cloud;

import com.evrivia.cloud.callbackmodel.AddDeviceCallBack;
import com.evrivia.cloud.callbackmodel.GetProjectInfo;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;
import com.evrivia.cloud.callbackmodel.LoginCallback;
import com.evrivia.cloud.callbackmodel.Result;
import com.evrivia.cloud.requestmodel.AddDeviceUploadModel;
import com.evrivia.cloud.requestmodel.GetDeviceListParam;
import com.evrivia.cloud.requestmodel.UpdateDeviceUpload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Stand-in for the account and device cloud that com.evrivia.cloud.EvriViaManager calls (a user
 * pool with mailed codes, plus IoT thing registration), in memory on 127.0.0.1. Each call is a POST
 * of JSON to one of EvriViaManager's paths; each answer is {"code": "0" (success) or "01",
 * "message", "requestId", "result"} with the result shaped as com.evrivia.cloud.callbackmodel has
 * it. Codes go to the log as a mail would carry them: "mail to <email>: your <purpose> code is
 * <6 digits>". The IoT broker stand-in reports things' connections with setConnectStatus, takes
 * its server certificate from ca() and sets shadowUpdate, through which a device's shadow reports its
 * owner (compareId: the username) each time a user registers it.
 */
public class CloudServer {

    /** The port to listen on; 0 (the default) takes a free one. */
    public static final String PORT_SETTING = "standin.cloud.port";
    /** Where the things are told to connect (MQTT over TLS, port 8883). */
    public static final String IOT_ENDPOINT = "broker.iot.us-east-1.localhost";
    private static final long TOKEN_LIFETIME_MS = 3600 * 1000L;

    private static class Account {
        String username;
        String email;
        String password;
        boolean confirmed;
        String signUpCode;
        String signInCode;
        String resetCode;
        final Set<String> refreshTokens = new HashSet<>();
    }

    private static class Session {
        String email;
        long expiresAt;
    }

    private static class Thing {
        String owner;
        AddDeviceUploadModel model;
        String registered;
        boolean online;
    }

    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final PrintStream log;
    private final HttpServer server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Thing> things = new LinkedHashMap<>();
    private final Map<String, String> projectClientIds = new HashMap<>();
    private CloudCa ca;
    /** Applies an update document to a thing's shadow (thing, document); set by the IoT broker. */
    public volatile BiConsumer<String, String> shadowUpdate;

    public CloudServer(int port, PrintStream log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port that the setting standin.cloud.port gives. */
    public static CloudServer start(PrintStream log) throws IOException {
        return new CloudServer(Integer.getInteger(PORT_SETTING, 0), log);
    }

    /** The API server's URL, for the app's setting thermostat.cloud.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized CloudCa ca() throws GeneralSecurityException {
        if (ca == null) {
            ca = new CloudCa();
        }
        return ca;
    }

    public synchronized void setConnectStatus(String deviceUid, boolean online) {
        Thing thing = things.get(deviceUid);
        if (thing != null) {
            thing.online = online;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            if (!body.isJsonObject()) {
                throw new Failure(400, "The body must be a JSON object.");
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            answer = envelope("0", "success", route(exchange.getRequestURI().getPath(), body.getAsJsonObject(), authorization));
        } catch (Failure e) {
            status = e.status;
            answer = envelope("01", e.getMessage(), new Result(System.currentTimeMillis(), e.getMessage()));
        } catch (Exception e) {
            status = 500;
            answer = envelope("01", String.valueOf(e), new Result(System.currentTimeMillis(), String.valueOf(e)));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject envelope(String code, String message, Object result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("requestId", UUID.randomUUID().toString());
        answer.add("result", gson.toJsonTree(result));
        return answer;
    }

    private synchronized Object route(String path, JsonObject body, String authorization) throws Exception {
        String email = text(body, "email");
        switch (path) {
            case "/project":
                return project(text(body, "projectName"));
            case "/account/lookup":
                return lookup(account(email));
            case "/account/signup":
                return signUp(text(body, "username"), email, text(body, "password"));
            case "/account/confirm":
                return confirm(account(email), text(body, "code"));
            case "/account/resend":
                return resend(account(email));
            case "/account/signin":
                return signIn(account(email), text(body, "password"));
            case "/account/signin-code":
                return signInCode(account(email));
            case "/account/signin-with-code":
                return signInWithCode(account(email), text(body, "code"));
            case "/account/refresh":
                return refresh(account(email), text(body, "refreshToken"));
            case "/account/forgot-password":
                return forgotPassword(account(email));
            case "/account/reset-password":
                return resetPassword(account(email), text(body, "password"), text(body, "code"));
            case "/account/logout":
                return logout(user(authorization));
            case "/things/register":
                return register(user(authorization), gson.fromJson(body, AddDeviceUploadModel.class));
            case "/things/auth-code":
                user(authorization);
                return new Result(System.currentTimeMillis(), token());
            case "/things/list":
                return list(user(authorization), gson.fromJson(body, GetDeviceListParam.class));
            case "/things/delete":
                things.remove(ownedThing(user(authorization), gson.fromJson(body, UpdateDeviceUpload.class)));
                return done();
            case "/things/update":
                UpdateDeviceUpload update = gson.fromJson(body, UpdateDeviceUpload.class);
                things.get(ownedThing(user(authorization), update)).model.setDeviceName(update.getDeviceName());
                return done();
            default:
                throw new Failure(404, "No such call: " + path);
        }
    }

    private GetProjectInfo.Result project(String projectName) {
        String clientId = projectClientIds.computeIfAbsent(projectName, name -> token());
        return new GetProjectInfo.Result(clientId, url(), projectName);
    }

    private JsonObject lookup(Account account) {
        JsonObject result = new JsonObject();
        result.addProperty("userStatus", account.confirmed ? "CONFIRMED" : "UNCONFIRMED");
        result.addProperty("username", account.username);
        result.addProperty("email", account.email);
        result.addProperty("isEmail_verified", account.confirmed);
        return result;
    }

    private Result signUp(String username, String email, String password) throws Failure {
        if (email.isEmpty() || password.isEmpty()) {
            throw new Failure(400, "An email and a password are required.");
        }
        if (accounts.containsKey(email)) {
            throw new Failure(400, "An account with the given email already exists.");
        }
        Account account = new Account();
        account.username = username.isEmpty() ? email : username;
        account.email = email;
        account.password = password;
        account.signUpCode = mail(email, "verification");
        accounts.put(email, account);
        return done();
    }

    private Result confirm(Account account, String code) throws Failure {
        if (account.confirmed) {
            throw new Failure(400, "User cannot be confirmed. Current status is CONFIRMED");
        }
        checkCode(account.signUpCode, code);
        account.confirmed = true;
        account.signUpCode = null;
        return done();
    }

    private Result resend(Account account) throws Failure {
        if (account.confirmed) {
            throw new Failure(400, "User is already confirmed.");
        }
        account.signUpCode = mail(account.email, "verification");
        return done();
    }

    private LoginCallback.ResultBean signIn(Account account, String password) throws Failure {
        if (!account.password.equals(password)) {
            throw new Failure(400, "Incorrect username or password.");
        }
        checkConfirmed(account);
        return tokens(account, newRefreshToken(account));
    }

    private Result signInCode(Account account) throws Failure {
        checkConfirmed(account);
        account.signInCode = mail(account.email, "sign-in");
        return done();
    }

    private LoginCallback.ResultBean signInWithCode(Account account, String code) throws Failure {
        checkCode(account.signInCode, code);
        account.signInCode = null;
        return tokens(account, newRefreshToken(account));
    }

    private LoginCallback.ResultBean refresh(Account account, String refreshToken) throws Failure {
        if (!account.refreshTokens.contains(refreshToken)) {
            throw new Failure(400, "Invalid Refresh Token");
        }
        return tokens(account, refreshToken);
    }

    private Result forgotPassword(Account account) {
        account.resetCode = mail(account.email, "password reset");
        return done();
    }

    private Result resetPassword(Account account, String password, String code) throws Failure {
        checkCode(account.resetCode, code);
        if (password.isEmpty()) {
            throw new Failure(400, "A password is required.");
        }
        account.password = password;
        account.resetCode = null;
        return done();
    }

    /** Signs the user out everywhere: all access and refresh tokens stop working. */
    private Result logout(Account account) {
        sessions.values().removeIf(session -> session.email.equals(account.email));
        account.refreshTokens.clear();
        return done();
    }

    /**
     * Registers (again) a phone or device as the user's thing, with a new key and certificate whose
     * common name is the thing's name (deviceUid).
     */
    private AddDeviceCallBack.ResultBean register(Account account, AddDeviceUploadModel model) throws Exception {
        String uid = model.getDeviceUid();
        if (uid == null || uid.isEmpty()) {
            throw new Failure(400, "A deviceUid is required.");
        }
        KeyPair keys = ca().newKeyPair();
        X509Certificate certificate = ca().issue(uid, keys.getPublic());
        Thing old = things.get(uid);
        Thing thing = new Thing();
        thing.owner = account.email;
        thing.model = model;
        thing.registered = Instant.now().toString();
        thing.online = old != null && old.online;
        things.put(uid, thing);
        if (shadowUpdate != null && "DEVICE".equals(model.getDeviceGroupName())) {
            shadowUpdate.accept(uid, gson.toJson(Map.of("state", Map.of("reported", Map.of("compareId", account.username)))));
        }

        AddDeviceCallBack.ResultBean result = new AddDeviceCallBack.ResultBean();
        result.setDeviceUid(uid);
        result.setCertificatePem(CloudCa.pem(certificate));
        result.setCertificateUid(String.format("%064x", new BigInteger(1,
                MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded()))));
        result.setPrivateKey(CloudCa.pem(keys.getPrivate()));
        result.setPublicKey(CloudCa.pem(keys.getPublic()));
        result.setClientRestEndpoint(IOT_ENDPOINT);
        return result;
    }

    private List<IotDeviceBean> list(Account account, GetDeviceListParam param) {
        List<IotDeviceBean> list = new ArrayList<>();
        for (Map.Entry<String, Thing> entry : things.entrySet()) {
            Thing thing = entry.getValue();
            String group = thing.model.getDeviceGroupName();
            if (!thing.owner.equals(account.email)
                    || (param.getDeviceGroupName() != null && !param.getDeviceGroupName().equals(group))) {
                continue;
            }
            IotDeviceBean bean = new IotDeviceBean();
            bean.setDeviceUid(entry.getKey());
            bean.setDeviceTypeId(String.valueOf(thing.model.getDeviceTypeId()));
            bean.setDeviceGroupName(String.valueOf(group));
            bean.setActivationCode(String.valueOf(thing.model.getActivationCode()));
            bean.setDeviceName(String.valueOf(thing.model.getDeviceName()));
            bean.setLastUpdateDate(thing.registered);
            if ("true".equals(param.getHasConnectStatus())) {
                bean.setConnect_status(thing.online ? IotDeviceBean.Companion.getONLINE() : IotDeviceBean.Companion.getOFFLINE());
            }
            list.add(bean);
        }
        return list;
    }

    /** The uid of the user's thing that the request names, if its activation code matches. */
    private String ownedThing(Account account, UpdateDeviceUpload request) throws Failure {
        Thing thing = things.get(request.getDeviceUid());
        if (thing == null || !thing.owner.equals(account.email)) {
            throw new Failure(404, "Device not found.");
        }
        if (!String.valueOf(thing.model.getActivationCode()).equals(request.getActivationCode())) {
            throw new Failure(400, "The activation code does not match.");
        }
        return request.getDeviceUid();
    }

    private Account account(String email) throws Failure {
        Account account = accounts.get(email);
        if (account == null) {
            throw new Failure(400, "User not found.");
        }
        return account;
    }

    private Account user(String authorization) throws Failure {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        Session session = sessions.get(token);
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            throw new Failure(401, "Access Token has expired or is invalid.");
        }
        return account(session.email);
    }

    private static void checkConfirmed(Account account) throws Failure {
        if (!account.confirmed) {
            throw new Failure(400, "User is not confirmed.");
        }
    }

    private static void checkCode(String expected, String given) throws Failure {
        if (expected == null || !expected.equals(given)) {
            throw new Failure(400, "Invalid verification code provided, please try again.");
        }
    }

    private String newRefreshToken(Account account) {
        String refreshToken = token();
        account.refreshTokens.add(refreshToken);
        return refreshToken;
    }

    /** A fresh access token (valid an hour) beside the given refresh token. */
    private LoginCallback.ResultBean tokens(Account account, String refreshToken) {
        Session session = new Session();
        session.email = account.email;
        session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        String accessToken = token();
        sessions.put(accessToken, session);
        LoginCallback.ResultBean result = new LoginCallback.ResultBean();
        result.setUsername(account.username);
        result.setEmail(account.email);
        result.setAccessToken(accessToken);
        result.setRefreshToken(refreshToken);
        return result;
    }

    private String mail(String email, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        log.println("[cloud] mail to " + email + ": your " + purpose + " code is " + code);
        return code;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Result done() {
        return new Result(System.currentTimeMillis(), "");
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
