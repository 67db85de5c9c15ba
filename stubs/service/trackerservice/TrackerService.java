/*
 * A plain stand-in for the tracker service the app talks to; it is not the real server. It is a
 * small HTTP server on 127.0.0.1 that keeps everything in memory and answers each call of NetApi
 * and GankService (paths under /api/) from what the app and the reports sent before: no answer is
 * canned. Pictures and voice sent as Base64 are served back under /file/<id>.
 *
 * What only a watch, a phone network or the service's back office produces comes in through one
 * call, POST /stub/report (or report(json)), a JSON object {"kind": ..., "serial": ..., ...}:
 *   watch     fields of the device list entry the watch reports about itself (Status 1 or 2 is
 *             online, Battery, TypeValue, DeviceType, Functions, HomeFx, WechatType, IsNetCall,
 *             VideoMode, ThirdVideoList, HealthConfig, FenceConfig, NeedPhone, WifiItem [{SSID,
 *             Signal}], ...) and ModelingProgress (0 to 1); merged into what it reported before
 *   commands  items [{Code, Name, SMSType, SMSContent, CmdValue}]: the commands the watch offers
 *   position  time (UTC), Latitude, Longitude, PositionType, Address
 *   health    time and any of HeartRate, Shrink, Diastolic, BloodOxygen, Temperature,
 *             RespiratoryRate, Step, Distance, Calorie, TargetStep, TargetDistance, TargetCalorie,
 *             Pressure, Tired, Depressed, Energy (the last four are 0-100 scores)
 *   sleep     Start, End, DeepSleep and LightSleep (minutes), Quality
 *   sport     time, SportType, Distance (km), Calorie, Duration (s)
 *   chat      time, Content, or Voice (Base64) with Long (s)
 *   photo     time, Data (Base64)
 *   sms       time, Phone, Content
 *   fence     Name, Latitude, Longitude, Radius, InUse (set up outside the app)
 * and, with no serial, from the back office: professions {items [{No, Text}]}, scales {topics
 * [{qid, title, option [{no, text}]}]} and release {VersionNo, DownloadUrl}.
 * Times are "yyyy-MM-dd HH:mm:ss" and default to now. A serial exists once something was reported
 * for it. The code an SMS or e-mail would carry is read with outbox(phoneOrEmail).
 *
 * States: 0 success (200 for the Ppg calls), 1 refused with a Message, 100 no device bound,
 * 401 unknown token, 1107 serial whose master is another user, 1500 watch already bound to this
 * user, 1803 setting saved while the watch is offline (sent when it comes online).
 */
package trackerservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public final class TrackerService {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Health TypeId of getHealthByType and Type of DayReport, each to its key in the reports. */
    private static final Map<Integer, String> BY_TYPE = Map.of(1, "HeartRate", 3, "Temperature", 6, "BloodOxygen",
            7, "RespiratoryRate", 10, "Depressed", 11, "Pressure", 12, "Tired", 15, "Energy");
    private static final Map<Integer, String> DAY_TYPE = Map.of(1, "HeartRate", 3, "BloodOxygen", 4, "Temperature",
            7, "RespiratoryRate", 10, "Depressed", 11, "Pressure", 12, "Tired", 15, "Energy");
    /** The field of a health item that carries a report key; the scores go to Score. */
    private static final Map<String, String> ITEM_KEY = Map.of("HeartRate", "Heartbeat", "BloodOxygen", "BloodSugar",
            "Temperature", "Temperature", "RespiratoryRate", "RespiratoryRate");
    /** Report key, HealthInfo field, HealthInfo time field. */
    private static final String[][] INFO = {{"HeartRate", "HeartRate", "HealthHeartTime"},
            {"Shrink", "BloodMin", "HealthBloodTime"}, {"Diastolic", "BloodMax", "HealthBloodTime"},
            {"BloodOxygen", "BloodOxygen", "BloodOxygenTime"}, {"Temperature", "Temperature", "HealthTempTime"},
            {"RespiratoryRate", "RespiratoryRate", "RespiratoryRateTime"}, {"Step", "Step", "HealthStepTime"},
            {"Distance", "Distance", "HealthStepTime"}, {"Calorie", "Energy", "HealthStepTime"},
            {"TargetStep", "TargetStep", "HealthStepTime"}, {"TargetDistance", "TargetDistance", "HealthStepTime"},
            {"TargetCalorie", "TargetCalorie", "HealthStepTime"}};
    /** The calls that send the token in the "Token" header. */
    private static final Set<String> NEED_TOKEN = Set.of("User/GetUserInfo", "User/ChangePassword", "User/Unregister",
            "Device/PersonDeviceList", "Device/CheckDevice", "Device/AddDevice", "Device/UnBindDevice",
            "Device/ShareList", "Device/GetPersonProfile", "Device/SavePersonProfile", "Command/SendCommand",
            "Health/GetHealthByType", "Ppg/GetPpgUserToken");
    private static final String[][] PPG = {{"Pressure", "stress"}, {"Depressed", "depression"},
            {"Energy", "emotion-energy"}, {"Tired", "tiredness"}};

    private static String root;
    private static int seq;
    private static final Map<Integer, User> users = new HashMap<>();
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final Map<String, String> outbox = new HashMap<>();
    private static final Map<String, Watch> watches = new LinkedHashMap<>();
    private static final Map<Integer, byte[]> files = new HashMap<>();
    private static JsonArray professions = new JsonArray();
    private static JsonObject scale;
    private static JsonObject release;

    static final class User {
        int id;
        String login, password, name, email = "", phone = "", avatar = "", thirdId = "", ppgToken;
    }

    static final class Binding {
        int userId;
        String relation;
        boolean master;
    }

    static final class Watch {
        int id;
        String serial;
        JsonObject props = new JsonObject();
        JsonObject profile = new JsonObject();
        List<Binding> bindings = new ArrayList<>();
        Map<String, JsonObject> commands = new LinkedHashMap<>();
        Map<String, String> values = new HashMap<>();
        Map<String, List<JsonObject>> records = new HashMap<>();
        boolean scaleAnswered;
    }

    private TrackerService() {
    }

    /**
     * Starts the server once and points the app at it through the system property
     * miwitracker.api.url; returns that base URL.
     */
    public static synchronized String start() {
        if (root == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", TrackerService::exchange);
                // Started from a daemon thread, so its dispatcher thread is one too and never
                // keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("miwitracker.api.url", root + "api/");
        return root + "api/";
    }

    /** Takes a report as POST /stub/report does and returns the answer. */
    public static synchronized String report(String json) {
        return GSON.toJson(report(parse(json)));
    }

    /** The last code sent to a phone number or e-mail address, or null. */
    public static synchronized String outbox(String phoneOrEmail) {
        return outbox.get(phoneOrEmail);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (TrackerService.class) {
            JsonObject body = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.startsWith("/file/")) {
                out = files.get(Integer.parseInt(path.substring(6)));
                type = "application/octet-stream";
            } else if (path.equals("/ppg/show")) {
                Watch w = byId(Integer.parseInt(ex.getRequestURI().getQuery().replaceAll("duid=(\\d+).*", "$1")));
                out = ("<html><body>" + (w == null ? "" : str(w.profile, "Nickname") + " "
                        + str(healthInfo(w), "HeartRate")) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.equals("/stub/report")) {
                out = GSON.toJson(report(body)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/api/")) {
                out = GSON.toJson(api(path.substring(5), body, ex.getRequestHeaders().getFirst("Token"),
                        ex.getRequestHeaders().getFirst("Imei"))).getBytes(StandardCharsets.UTF_8);
            } else {
                out = null;
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static JsonObject api(String path, JsonObject b, String token, String imei) {
        User me = token == null ? null : users.get(tokens.get(token));
        if (me == null && NEED_TOKEN.contains(path)) return r(401, "Token invalid");
        switch (path) {
            case "User/SendMsg": return sendCode(str(b, "Phone"), 0);
            case "User/SendCodeForEmail": return sendCode(str(b, "LoginName"), num(b, "codeType"));
            case "User/Register": case "User/RegisterEmail": return register(b, path.endsWith("Email"));
            case "User/ForgotPassword": case "User/ForgotPasswordEmail": return forgotPassword(b);
            case "User/Login": return login(b);
            case "User/Logout": return logout(b);
            case "User/EditUserInfo": return editUser(users.get(num(b, "UserId")), b);
            case "User/UnBindThirdParty": return unbindThird(b);
            case "App/CheckVersion": return checkVersion(b);
            case "Location/Address": return address(b);
            case "User/GetUserInfo": return put(r(0, ""), "UserInfo", userJson(me));
            case "User/ChangePassword": return changePassword(me, b);
            case "User/Unregister": return unregister(me, b);
            case "Device/PersonDeviceList": return deviceList(me);
            case "Device/CheckDevice": return checkDevice(me, b);
            case "Device/AddDevice": return addDevice(me, b);
            case "Device/UnBindDevice": return unbindDevice(me, b);
            case "Device/ShareList": return shareList(me, b);
            case "Device/ChangeMasterUser": return changeMaster(b);
            case "Device/TransferShare": return transfer(b);
            case "Device/QrCode": return qrCode(b);
            case "Device/GetPersonProfile": return profile(me, b);
            case "Device/SavePersonProfile": return saveProfile(me, b);
            case "Command/CommandList": return commandList(b);
            case "Command/SendCommand": return sendCommand(me, b);
            case "Location/History": return history(b);
            case "Location/GeofenceList": return fences(b);
            case "Location/FenceStatusChange": return fenceStatus(b);
            case "Health/HealthInfo": return healthInfo(byId(num(b, "DeviceId")));
            case "Health/GetHealthByType": return healthByType(b);
            case "Health/DayReport": case "Health/DayReportBP": return dayReport(b, path.endsWith("BP"));
            case "Health/HealthSleep": return sleeps(b);
            case "Health/HealthStep": return steps(b);
            case "Health/SportList": return sports(b);
            case "Ppg/GetPpgUserToken": return ppgToken(me);
            case "Ppg/GetModelingProgress": return modeling(b);
            case "Ppg/GetProfession": return put(r(200, ""), "Item", professions);
            case "Ppg/GetScales": return scales(b);
            case "Ppg/GetPsychScales": return scale == null ? r(1, "No questionnaire") : put(r(200, ""), "Item", scale);
            case "Ppg/PsychScales": return answerScale(b);
            case "Chat/ChatList": return chatList(b);
            case "Chat/SendText": case "Chat/VoiceUpload": return sendChat(b, path.endsWith("Upload"));
            case "Chat/DelChatLog": return delChat(b);
            case "Photo/PhotoList": return photos(b);
            case "Photo/DeleteFileByIds": return deletePhotos(b);
            case "Sms/MessageList": return smsList(imei, b);
            case "Sms/DeleteSms": return deleteSms(imei, b);
            default: return r(1, "Unknown call " + path);
        }
    }

    // ---- accounts

    private static JsonObject sendCode(String to, int codeType) {
        if (to.isEmpty()) return r(1, "No phone number or e-mail");
        User u = byLogin(to);
        if (codeType == 1 && u != null) return r(1, "Account already exists");
        if (codeType == 3 && u == null) return r(1, "Account does not exist");
        outbox.put(to, String.format("%06d", RANDOM.nextInt(1000000)));
        return r(0, "Code sent");
    }

    /** Uses up the code sent to login; null when it matches. */
    private static JsonObject code(String login, String code) {
        if (code.isEmpty() || !code.equals(outbox.get(login))) return r(1, "Wrong verification code");
        outbox.remove(login);
        return null;
    }

    private static JsonObject register(JsonObject b, boolean email) {
        String login = str(b, "LoginName");
        if (login.isEmpty() || str(b, "Password").isEmpty()) return r(1, "Login name and password are needed");
        if (byLogin(login) != null) return r(1, "Account already exists");
        JsonObject bad = code(login, str(b, "SMSCode"));
        if (bad != null) return bad;
        User u = new User();
        u.id = ++seq;
        u.login = login;
        u.password = str(b, "Password");
        u.name = str(b, "Username").isEmpty() ? login : str(b, "Username");
        u.thirdId = str(b, "ThirdID");
        if (email) {
            u.email = login;
        } else {
            u.phone = login;
        }
        users.put(u.id, u);
        return r(0, "Registered");
    }

    private static JsonObject forgotPassword(JsonObject b) {
        User u = byLogin(str(b, "LoginName"));
        if (u == null) return r(1, "Account does not exist");
        if (str(b, "NewPass").isEmpty()) return r(1, "No new password");
        JsonObject bad = code(u.login, str(b, "SMSCode"));
        if (bad != null) return bad;
        u.password = str(b, "NewPass");
        tokens.values().removeIf(id -> id == u.id);
        return r(0, "Password reset");
    }

    private static JsonObject login(JsonObject b) {
        User u = byLogin(str(b, "LoginName").isEmpty() ? str(b, "Name") : str(b, "LoginName"));
        String pass = str(b, "Pass").isEmpty() ? str(b, "Password") : str(b, "Pass");
        if (u == null) return r(1, "Account does not exist");
        if (!u.password.equals(pass)) return r(1, "Wrong password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        JsonObject o = put(r(0, "Logged in"), "Item", userJson(u));
        o.addProperty("AccessToken", token);
        return o;
    }

    private static JsonObject logout(JsonObject b) {
        int id = num(b, "UserId");
        if (!users.containsKey(id)) return r(1, "Account does not exist");
        tokens.values().removeIf(t -> t == id);
        return r(0, "Logged out");
    }

    private static JsonObject editUser(User u, JsonObject b) {
        if (u == null) return r(1, "Account does not exist");
        u.name = b.has("Username") ? str(b, "Username") : u.name;
        u.email = b.has("Email") ? str(b, "Email") : u.email;
        u.phone = b.has("CellPhone") ? str(b, "CellPhone") : u.phone;
        u.avatar = b.has("Avatar") ? file(str(b, "Avatar"), u.avatar) : u.avatar;
        JsonObject o = r(0, "Saved");
        o.addProperty("AvatarUrl", u.avatar);
        return o;
    }

    private static JsonObject unbindThird(JsonObject b) {
        User u = users.get(num(b, "UserId"));
        if (u == null || u.thirdId.isEmpty() || !u.thirdId.equals(str(b, "ThirdID"))) {
            return r(1, "No such WeChat binding");
        }
        u.thirdId = "";
        return r(0, "Unbound");
    }

    private static JsonObject changePassword(User me, JsonObject b) {
        if (num(b, "Id") != me.id || !me.password.equals(str(b, "OldPass"))) return r(1, "Wrong old password");
        if (str(b, "NewPass").isEmpty()) return r(1, "No new password");
        me.password = str(b, "NewPass");
        return r(0, "Password changed");
    }

    private static JsonObject unregister(User me, JsonObject b) {
        if (num(b, "UserId") != me.id) return r(1, "Not this account");
        for (Watch w : watches.values()) {
            unbind(w, me.id);
        }
        users.remove(me.id);
        tokens.values().removeIf(id -> id == me.id);
        return r(0, "Account deleted");
    }

    private static JsonObject checkVersion(JsonObject b) {
        JsonObject o = r(0, "");
        boolean newer = release != null && compare(str(release, "VersionNo"), str(b, "VersionNo")) > 0;
        o.addProperty("HasNewVersion", newer);
        o.addProperty("DownloadUrl", newer ? str(release, "DownloadUrl") : "");
        return o;
    }

    // ---- watches and bindings

    private static JsonObject deviceList(User me) {
        JsonArray items = new JsonArray();
        for (Watch w : watches.values()) {
            Binding bd = binding(w, me.id);
            if (bd != null) {
                items.add(deviceItem(w, bd));
            }
        }
        return put(items.size() == 0 ? r(100, "No device bound") : r(0, ""), "Items", items);
    }

    private static JsonObject deviceItem(Watch w, Binding bd) {
        JsonObject o = w.props.deepCopy();
        JsonObject pos = last(w, "position");
        o.addProperty("DeviceUtcTime", "");
        for (String k : new String[]{"FenceConfig", "HealthConfig"}) {
            if (!o.has(k)) {
                o.add(k, new JsonObject());
            }
        }
        if (!o.has("ThirdVideoList")) {
            o.add("ThirdVideoList", new JsonArray());
        }
        o.addProperty("HomeFx", str(w.props, "HomeFx"));
        o.addProperty("Functions", str(w.props, "Functions"));
        o.addProperty("Id", w.id);
        o.addProperty("SerialNumber", w.serial);
        o.addProperty("Name", bd.relation);
        o.addProperty("NickName", str(w.profile, "Nickname"));
        o.addProperty("Avatar", str(w.profile, "Avatar"));
        if (!str(w.profile, "Sim").isEmpty()) {
            o.addProperty("Sim", str(w.profile, "Sim"));
        }
        if (pos != null) {
            for (String k : new String[]{"Latitude", "Longitude", "PositionType"}) {
                o.add(k, pos.get(k));
            }
            o.add("OLat", pos.get("Latitude"));
            o.add("OLng", pos.get("Longitude"));
            o.addProperty("DeviceUtcTime", str(pos, "time"));
        }
        o.addProperty("IsShared", !bd.master);
        o.addProperty("UserGroupId", w.id);
        o.addProperty("WatchUserCount", w.bindings.size());
        o.addProperty("PpgDeviceBind", asksProfile(w) ? 0 : 1);
        o.addProperty("PpgShowUrl", root + "ppg/show?duid=" + w.id + "&token=");
        return o;
    }

    private static JsonObject checkDevice(User me, JsonObject b) {
        Watch w = watches.get(str(b, "SerialNumber"));
        if (w == null) return r(1, "Device does not exist");
        Binding master = master(w);
        boolean other = master != null && master.userId != me.id;
        JsonObject o = other ? r(1107, "Device was added by another user") : r(0, "");
        o.addProperty("SN", w.serial);
        o.addProperty("DeviceId", w.id);
        o.addProperty("DeviceType", num(w.props, "DeviceType"));
        o.addProperty("NeedPhone", w.props.has("NeedPhone") && w.props.get("NeedPhone").getAsBoolean());
        return o;
    }

    private static JsonObject addDevice(User me, JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null) return r(1, "Device does not exist");
        if (binding(w, me.id) != null) return r(1500, "You have already added this device");
        Binding bd = new Binding();
        bd.userId = me.id;
        bd.relation = str(b, "RelationName");
        bd.master = master(w) == null;
        w.bindings.add(bd);
        if (!str(b, "Info").isEmpty()) {
            w.profile.addProperty("Sim", str(b, "Info"));
        }
        return r(0, "Added");
    }

    /** A master who leaves takes the watch from every user. */
    private static void unbind(Watch w, int userId) {
        Binding bd = binding(w, userId);
        if (bd != null && bd.master) {
            w.bindings.clear();
        }
        w.bindings.remove(bd);
    }

    private static JsonObject unbindDevice(User me, JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        int target = num(b, "UserId");
        Binding mine = w == null ? null : binding(w, me.id);
        if (mine == null || binding(w, target) == null || target != me.id && !mine.master) return r(1, "Not bound");
        unbind(w, target);
        return r(0, "Unbound");
    }

    private static JsonObject shareList(User me, JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null || binding(w, me.id) == null) return r(1, "Not bound");
        JsonArray items = new JsonArray();
        for (Binding bd : w.bindings) {
            JsonObject o = new JsonObject();
            o.addProperty("UserId", bd.userId);
            o.addProperty("Username", users.get(bd.userId).name);
            o.addProperty("RelationName", bd.relation);
            o.addProperty("IsShared", !bd.master);
            items.add(o);
        }
        return put(r(0, ""), "Items", items);
    }

    private static JsonObject changeMaster(JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        Binding old = w == null ? null : binding(w, num(b, "UserId"));
        Binding now = w == null ? null : binding(w, num(b, "NewUserId"));
        if (old == null || !old.master || now == null || now == old) return r(1, "Cannot change the master user");
        old.master = false;
        now.master = true;
        return r(0, "Master user changed");
    }

    private static JsonObject transfer(JsonObject b) {
        Watch old = byId(num(b, "OldDeviceId"));
        Watch w = watches.get(str(b, "Imei"));
        Binding bd = old == null ? null : binding(old, num(b, "UserId"));
        if (bd == null || !bd.master) return r(1, "Only the master user can replace the device");
        if (w == null || w == old) return r(1, "Device does not exist");
        if (!w.bindings.isEmpty()) return r(1107, "Device was already added");
        w.bindings.addAll(old.bindings);
        old.bindings.clear();
        w.profile = old.profile.deepCopy();
        w.scaleAnswered = old.scaleAnswered;
        return r(0, "Replaced");
    }

    private static JsonObject qrCode(JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null) return r(1, "Device does not exist");
        JsonObject o = r(0, "");
        o.addProperty("QrCodeStr", w.serial);
        return o;
    }

    private static JsonObject profile(User me, JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null || binding(w, me.id) == null) return r(1, "Not bound");
        JsonObject item = w.profile.deepCopy();
        item.addProperty("UserId", me.id);
        item.addProperty("DeviceID", w.id);
        return put(r(0, ""), "Item", item);
    }

    private static JsonObject saveProfile(User me, JsonObject b) {
        JsonObject item = b.has("Item") ? b.getAsJsonObject("Item") : new JsonObject();
        Watch w = byId(num(item, "DeviceID"));
        if (w == null || binding(w, me.id) == null) return r(1, "Not bound");
        String avatar = file(str(item, "Avatar"), str(w.profile, "Avatar"));
        w.profile = item.deepCopy();
        w.profile.addProperty("Avatar", avatar);
        JsonObject o = r(0, "Saved");
        o.addProperty("AvatarUrl", avatar);
        return o;
    }

    // ---- commands

    private static JsonObject commandList(JsonObject b) {
        Integer id = tokens.get(str(b, "Token"));
        Watch w = byId(num(b, "DeviceId"));
        if (id == null) return r(401, "Token invalid");
        if (w == null || binding(w, id) == null) return r(1, "Not bound");
        JsonArray items = new JsonArray();
        for (JsonObject c : w.commands.values()) {
            JsonObject o = c.deepCopy();
            o.addProperty("CmdValue", w.values.getOrDefault(str(c, "Code"), ""));
            items.add(o);
        }
        return put(r(0, ""), "Items", items);
    }

    /**
     * A command the watch lists is a setting: its Params are stored as the value. Any other
     * command is an action that only an online watch can take.
     */
    private static JsonObject sendCommand(User me, JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        String code = str(b, "CmdCode");
        if (w == null || binding(w, me.id) == null) return r(1, "Not bound");
        boolean online = num(w.props, "Status") == 1 || num(w.props, "Status") == 2;
        JsonObject o;
        if (w.commands.containsKey(code)) {
            w.values.put(code, str(b, "Params"));
            o = online ? r(0, "Sent") : r(1803, "Saved, sent when the watch is online");
        } else {
            o = online ? r(0, "Sent") : r(1, "Device offline");
        }
        if (o.get("State").getAsInt() == 0 && code.equals("4018")) {
            o.add("WifiItem", w.props.has("WifiItem") ? w.props.get("WifiItem") : new JsonArray());
        }
        return o;
    }

    // ---- positions

    private static JsonObject address(JsonObject b) {
        String found = "";
        for (Watch w : watches.values()) {
            for (JsonObject p : list(w, "position")) {
                if (Math.abs(dbl(p, "Latitude") - dbl(b, "Lat")) < 1e-5
                        && Math.abs(dbl(p, "Longitude") - dbl(b, "Lng")) < 1e-5 && !str(p, "Address").isEmpty()) {
                    found = str(p, "Address");
                }
            }
        }
        JsonObject o = found.isEmpty() ? r(1, "No address known here") : r(0, "");
        o.addProperty("Address", found);
        return o;
    }

    private static JsonObject history(JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null) return r(1, "Device does not exist");
        JsonArray items = new JsonArray();
        for (JsonObject p : select(w, "position", between(str(b, "StartTime"), str(b, "EndTime")))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"Latitude", "Longitude", "PositionType"}) {
                o.add(k, p.get(k));
            }
            o.addProperty("DeviceUtcTime", str(p, "time"));
            items.add(o);
        }
        return put(r(0, ""), "Items", items);
    }

    private static JsonObject fences(JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        return w == null ? r(1, "Device does not exist") : put(r(0, ""), "Items", array(list(w, "fence")));
    }

    private static JsonObject fenceStatus(JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        for (JsonObject f : w == null ? List.<JsonObject>of() : list(w, "fence")) {
            if (num(f, "FenceId") == num(b, "FenceId")) {
                f.addProperty("InUse", b.has("InUse") && b.get("InUse").getAsBoolean());
                return r(0, "Saved");
            }
        }
        return r(1, "No such fence");
    }

    // ---- health

    private static JsonObject healthInfo(Watch w) {
        if (w == null) return r(1, "Device does not exist");
        JsonObject o = r(0, "");
        o.addProperty("DeviceId", w.id);
        o.addProperty("SerialNumber", w.serial);
        JsonArray ppg = new JsonArray();
        for (JsonObject h : list(w, "health")) {
            for (String[] k : INFO) {
                if (h.has(k[0])) {
                    o.add(k[1], h.get(k[0]));
                    o.addProperty(k[2], str(h, "time"));
                }
            }
        }
        for (String[] k : PPG) {
            JsonObject h = lastWith(w, k[0]);
            if (h != null) {
                JsonObject p = new JsonObject();
                p.addProperty("DataType", k[1]);
                p.addProperty("Score", num(h, k[0]));
                p.addProperty("LastTime", str(h, "time"));
                ppg.add(p);
            }
        }
        o.add("Ppg", ppg);
        JsonObject s = last(w, "sleep");
        if (s != null) {
            o.addProperty("SleepAll", (num(s, "DeepSleep") + num(s, "LightSleep")) / 60f);
            o.addProperty("DeepSleep", num(s, "DeepSleep") / 60f);
            o.addProperty("LightSleep", num(s, "LightSleep") / 60f);
            o.addProperty("Quality", str(s, "Quality"));
            o.addProperty("HealthSleepTime", str(s, "End"));
        }
        JsonObject sp = last(w, "sport");
        if (sp != null) {
            o.add("SportType", sp.get("SportType"));
            o.addProperty("SportTypeTime", str(sp, "time"));
            o.add("SportTypeCalorie", sp.get("Calorie"));
            o.add("SportTypeDistance", sp.get("Distance"));
            o.add("SportTypeDuration", sp.get("Duration"));
        }
        return o;
    }

    /** One item per reading of the asked type from Start to End (days), newest first. */
    private static JsonObject healthByType(JsonObject b) {
        Watch w = watches.get(str(b, "Imei"));
        if (w == null) return r(1, "Device does not exist");
        int type = num(b, "TypeId");
        Predicate<JsonObject> days = between(str(b, "Start"), str(b, "End") + " 99");
        JsonObject o = r(0, "");
        JsonArray items = new JsonArray();
        if (type == 5) {
            for (JsonObject s : select(w, "sleep", x -> days.test(at(x, "End")))) {
                o.add("SleepItems", sleepItem(s, str(s, "End")));
                items.add(sleepItem(s, str(s, "End")));
            }
        } else {
            String[] keys = type == 2 ? new String[]{"Shrink", "Diastolic"}
                    : new String[]{BY_TYPE.getOrDefault(type, "")};
            for (JsonObject h : select(w, "health", days.and(x -> x.has(keys[0])))) {
                JsonObject item = new JsonObject();
                item.addProperty("Datetime", str(h, "time"));
                item.addProperty("LastUpdate", str(h, "time"));
                for (String k : keys) {
                    item.add(ITEM_KEY.getOrDefault(k, type == 2 ? k : "Score"), h.get(k));
                }
                items.add(item);
            }
        }
        return put(o, "Items", reverse(items));
    }

    private static JsonObject sleepItem(JsonObject s, String day) {
        JsonObject o = new JsonObject();
        o.addProperty("Datetime", day);
        o.addProperty("LastUpdate", day);
        o.addProperty("Start", str(s, "Start"));
        o.addProperty("End", str(s, "End"));
        o.addProperty("TotalSleep", num(s, "DeepSleep") + num(s, "LightSleep"));
        o.addProperty("DeepSleep", num(s, "DeepSleep"));
        o.addProperty("LightSleep", num(s, "LightSleep"));
        o.addProperty("Quality", num(s, "Quality"));
        return o;
    }

    /** One item per day from Begin to End, newest first, zero on days without readings. */
    private static JsonObject dayReport(JsonObject b, boolean bp) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null) return r(1, "Device does not exist");
        int type = num(b, "Type");
        JsonArray items = new JsonArray();
        LocalDate end = LocalDate.parse(str(b, "End"));
        for (LocalDate d = LocalDate.parse(str(b, "Begin")); !d.isAfter(end); d = d.plusDays(1)) {
            String day = d.toString();
            JsonObject o;
            if (type == 5) {
                List<JsonObject> s = select(w, "sleep", x -> str(x, "End").startsWith(day));
                o = s.isEmpty() ? sleepItem(new JsonObject(), day) : sleepItem(s.get(s.size() - 1), day);
            } else if (bp) {
                List<JsonObject> h = select(w, "health", x -> str(x, "time").startsWith(day) && x.has("Shrink"));
                o = new JsonObject();
                o.add("Min", range(h, "Diastolic", "DiastolicMin", "DiastolicMax"));
                o.add("Max", range(h, "Shrink", "ShrinkMin", "ShrinkMax"));
            } else {
                String key = DAY_TYPE.getOrDefault(type, "");
                List<JsonObject> h = select(w, "health", x -> str(x, "time").startsWith(day) && x.has(key));
                o = range(h, key, "Min", "Max");
                o.addProperty("Avg", h.stream().mapToDouble(x -> dbl(x, key)).average().orElse(0));
            }
            o.addProperty("Datetime", day);
            items.add(o);
        }
        return put(r(0, ""), "Item", reverse(items));
    }

    private static JsonObject range(List<JsonObject> h, String key, String min, String max) {
        JsonObject o = new JsonObject();
        o.addProperty(min, h.stream().mapToDouble(x -> dbl(x, key)).min().orElse(0));
        o.addProperty(max, h.stream().mapToDouble(x -> dbl(x, key)).max().orElse(0));
        return o;
    }

    private static JsonObject sleeps(JsonObject b) {
        Watch w = byId(num(b, "DeviceId"));
        if (w == null) return r(1, "Device does not exist");
        JsonObject o = r(0, "");
        JsonArray items = new JsonArray();
        Predicate<JsonObject> span = between(str(b, "StartTime"), str(b, "EndTime"));
        for (JsonObject s : select(w, "sleep", x -> span.test(at(x, "End")))) {
            o.add("SleepItems", sleepItem(s, str(s, "End")));
            items.add(sleepItem(s, str(s, "End")));
        }
        return put(o, "Items", reverse(items));
    }

    private static JsonObject steps(JsonObject b) {
        Watch w = watches.get(str(b, "Imei"));
        if (w == null) return r(1, "Device does not exist");
        String from = str(b, "StartDate").isEmpty() ? str(b, "Date") : str(b, "StartDate");
        String to = str(b, "EndDate").isEmpty() ? str(b, "Date") + " 99" : str(b, "EndDate");
        JsonArray items = new JsonArray();
        for (JsonObject h : select(w, "health", between(from, to).and(x -> x.has("Step")))) {
            JsonObject o = new JsonObject();
            o.addProperty("Datetime", str(h, "time"));
            o.addProperty("LastUpdate", str(h, "time"));
            o.add("Steps", h.get("Step"));
            items.add(o);
        }
        return put(r(0, ""), "Items", reverse(items));
    }

    private static JsonObject sports(JsonObject b) {
        Watch w = watches.get(str(b, "imei"));
        if (w == null) return r(1, "Device does not exist");
        JsonArray items = new JsonArray();
        for (JsonObject s : select(w, "sport", x -> str(x, "time").startsWith(str(b, "day")))) {
            JsonObject o = new JsonObject();
            o.add("SportType", s.get("SportType"));
            o.addProperty("SportTypeTime", str(s, "time"));
            o.add("SportTypeCalorie", s.get("Calorie"));
            o.add("SportTypeDistance", s.get("Distance"));
            o.add("SportTypeDuration", s.get("Duration"));
            items.add(o);
        }
        return put(r(0, ""), "Items", page(reverse(items), num(b, "pageIndex"), num(b, "pageSize")));
    }

    // ---- modelling and questionnaire

    private static JsonObject ppgToken(User me) {
        if (me.ppgToken == null) {
            me.ppgToken = UUID.randomUUID().toString();
        }
        JsonObject o = r(200, "");
        o.addProperty("Item", me.ppgToken);
        return o;
    }

    /** The profile is complete when it has what DeviceInfoActivity's save button asks for. */
    private static boolean complete(Watch w) {
        JsonObject p = w.profile;
        int reg = num(p, "Regularity"), dis = num(p, "ChronicDisease"), job = num(p, "Profession");
        return !str(p, "Nickname").isEmpty() && dbl(p, "Height") > 0 && dbl(p, "Weight") > 0
                && !str(p, "Birthday").isEmpty() && !str(p, "CellPhone").isEmpty() && job != 0 && job != -1
                && (reg == 0 || reg == 1) && (dis == 0 || dis == 1);
    }

    /** Only a DeviceType 6 watch, whose profile form has the modelling rows, is asked to complete it. */
    private static boolean asksProfile(Watch w) {
        return num(w.props, "DeviceType") == 6 && !complete(w);
    }

    private static JsonObject modeling(JsonObject b) {
        Watch w = byId(num(b, "did"));
        if (w == null) return r(1, "Device does not exist");
        double progress = Math.min(1, dbl(w.props, "ModelingProgress"));
        int state = asksProfile(w) ? -1 : progress < 1 ? 0 : w.scaleAnswered ? 2 : 1;
        JsonObject item = new JsonObject();
        item.addProperty("state", state);
        item.addProperty("progress", progress);
        item.addProperty("isFirstModeling", state == 2 ? 0 : 1);
        item.addProperty("initScaleState", w.scaleAnswered ? 1 : 0);
        return put(r(200, ""), "Item", item);
    }

    private static JsonObject scales(JsonObject b) {
        Watch w = byId(num(b, "did"));
        if (w == null) return r(1, "Device does not exist");
        JsonObject o = r(200, "");
        o.addProperty("Item", w.scaleAnswered ? 1 : 0);
        return o;
    }

    /** Every topic needs one answer naming one of its options. */
    private static JsonObject answerScale(JsonObject b) {
        Watch w = byId(num(b, "did"));
        if (w == null || scale == null || !str(scale, "keyCode").equals(str(b, "keyCode"))) {
            return r(1, "Unknown questionnaire or device");
        }
        Map<String, String> answers = new HashMap<>();
        for (JsonElement a : b.has("answer") ? b.getAsJsonArray("answer") : new JsonArray()) {
            answers.put(str(a.getAsJsonObject(), "qid"), str(a.getAsJsonObject(), "value"));
        }
        for (JsonElement t : scale.getAsJsonArray("topics")) {
            JsonObject topic = t.getAsJsonObject();
            boolean ok = false;
            for (JsonElement opt : topic.getAsJsonArray("option")) {
                ok |= str(opt.getAsJsonObject(), "no").equals(answers.get(str(topic, "qid")));
            }
            if (!ok) return r(1, "Question " + str(topic, "qid") + " is not answered");
        }
        w.scaleAnswered = true;
        return r(200, "Submitted");
    }

    // ---- chat, photos, messages

    private static JsonObject chatList(JsonObject b) {
        Watch w = watches.get(str(b, "Imei"));
        if (w == null) return r(1, "Device does not exist");
        int type = num(b, "ChatType");
        List<JsonObject> chat = select(w, "chat", x -> type <= 0 || num(x, "ChatType") == type);
        return put(r(0, ""), "Items", page(reverse(array(chat)), num(b, "pageNo"), num(b, "pageCount")));
    }

    private static JsonObject sendChat(JsonObject b, boolean voice) {
        Integer id = tokens.get(str(b, "Token"));
        Watch w = watches.get(str(b, "SerialNumber"));
        if (id == null) return r(401, "Token invalid");
        if (w == null || binding(w, id) == null) return r(1, "Not bound");
        if (str(b, voice ? "Command" : "Content").isEmpty()) return r(1, "Empty message");
        JsonObject m = new JsonObject();
        m.addProperty("UserId", id);
        if (voice) {
            m.addProperty("Voice", str(b, "Command"));
            m.add("Long", b.get("Long"));
        } else {
            m.addProperty("Content", str(b, "Content"));
        }
        record(w, "chat", m);
        return r(0, "Sent");
    }

    private static JsonObject delChat(JsonObject b) {
        Integer id = tokens.get(str(b, "Token"));
        Watch w = watches.get(str(b, "Imei"));
        if (id == null || w == null || binding(w, id) == null) return r(1, "Not bound");
        int type = num(b, "ChatType");
        list(w, "chat").removeIf(x -> (type <= 0 || num(x, "ChatType") == type)
                && (str(b, "DelTime").isEmpty() || str(x, "SendTime").compareTo(str(b, "DelTime")) <= 0));
        return r(0, "Deleted");
    }

    private static JsonObject photos(JsonObject b) {
        Watch w = watches.get(str(b, "Imei"));
        if (w == null) return r(1, "Device does not exist");
        return put(r(0, ""), "Items", page(reverse(array(list(w, "photo"))), num(b, "PageNo"), num(b, "PageSize")));
    }

    private static JsonObject deletePhotos(JsonObject b) {
        Integer id = tokens.get(str(b, "Token"));
        List<String> ids = Arrays.asList(str(b, "FileIds").split(","));
        boolean any = false;
        for (Watch w : watches.values()) {
            if (id != null && binding(w, id) != null) {
                any |= list(w, "photo").removeIf(x -> ids.contains(str(x, "Id")));
            }
        }
        return any ? r(0, "Deleted") : r(1, "No such photo");
    }

    private static JsonObject smsList(String imei, JsonObject b) {
        Watch w = imei == null ? null : watches.get(imei);
        if (w == null) return r(1, "Device does not exist");
        String phone = str(b, "FromPhoneNum");
        JsonArray items = reverse(array(select(w, "sms", x -> phone.isEmpty() || str(x, "PhoneNum").equals(phone))));
        return put(r(0, ""), "Items", page(items, num(b, "Page"), num(b, "PageSize")));
    }

    private static JsonObject deleteSms(String imei, JsonObject b) {
        Watch w = imei == null ? null : watches.get(imei);
        if (w == null) return r(1, "Device does not exist");
        List<String> ids = Arrays.asList(str(b, "Ids").split(","));
        boolean any = list(w, "sms").removeIf(x -> ids.contains(str(x, "Id"))
                || !str(b, "PhoneNum").isEmpty() && str(x, "PhoneNum").equals(str(b, "PhoneNum")));
        return any ? r(0, "Deleted") : r(1, "No such message");
    }

    // ---- reports

    private static JsonObject report(JsonObject b) {
        String kind = str(b, "kind");
        switch (kind) {
            case "professions": professions = b.getAsJsonArray("items"); return r(0, "");
            case "release": release = b; return r(0, "");
            case "scales":
                scale = new JsonObject();
                scale.addProperty("keyCode", "K" + ++seq);
                scale.add("topics", b.get("topics"));
                return r(0, "");
            default: break;
        }
        String serial = str(b, "serial");
        if (serial.isEmpty()) return r(1, "No serial");
        Watch w = watches.computeIfAbsent(serial, k -> new Watch());
        if (w.serial == null) {
            w.id = ++seq;
            w.serial = serial;
        }
        b.remove("kind");
        b.remove("serial");
        switch (kind) {
            case "watch":
                b.entrySet().forEach(e -> w.props.add(e.getKey(), e.getValue()));
                break;
            case "commands":
                w.commands.clear();
                for (JsonElement e : b.getAsJsonArray("items")) {
                    JsonObject c = e.getAsJsonObject();
                    w.commands.put(str(c, "Code"), c);
                    if (c.has("CmdValue")) {
                        w.values.put(str(c, "Code"), str(c, "CmdValue"));
                    }
                }
                break;
            case "chat": case "photo": case "sms": case "fence": case "position": case "health": case "sleep":
            case "sport":
                if (kind.equals("chat")) {
                    b.addProperty("FromWatch", true);
                }
                record(w, kind, b);
                break;
            default:
                return r(1, "Unknown kind " + kind);
        }
        JsonObject o = r(0, "");
        o.addProperty("DeviceId", w.id);
        return o;
    }

    /**
     * Adds Id and time (now when missing: UTC for a position, whose time is DeviceUtcTime) and
     * what the app reads: a chat entry's type (1 text, 9 voice), Url and SendTime, a photo's Url
     * and CreateTime, a message's PhoneNum and SendTime, a fence's FenceId.
     */
    private static void record(Watch w, String kind, JsonObject m) {
        m.addProperty("Id", ++seq);
        if (str(m, "time").isEmpty()) {
            ZoneId zone = kind.equals("position") ? ZoneOffset.UTC : ZoneId.systemDefault();
            m.addProperty("time", LocalDateTime.now(zone).format(TIME));
        }
        switch (kind) {
            case "chat" -> {
                m.addProperty("ChatType", m.has("Voice") ? 9 : 1);
                m.addProperty("Url", file(str(m, "Voice"), ""));
                m.addProperty("SendTime", str(m, "time"));
                m.remove("Voice");
            }
            case "photo" -> {
                m.addProperty("Url", file(str(m, "Data"), ""));
                m.addProperty("CreateTime", str(m, "time"));
                m.remove("Data");
            }
            case "sms" -> {
                m.addProperty("PhoneNum", str(m, "Phone"));
                m.addProperty("SendTime", str(m, "time"));
            }
            case "fence" -> m.addProperty("FenceId", seq);
            default -> { }
        }
        list(w, kind).add(m);
    }

    // ---- helpers

    private static JsonObject r(int state, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("State", state);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject put(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.id);
        o.addProperty("LoginName", u.login);
        o.addProperty("Username", u.name);
        o.addProperty("Avatar", u.avatar);
        o.addProperty("Email", u.email);
        o.addProperty("CellPhone", u.phone);
        o.addProperty("ThirdID", u.thirdId);
        o.addProperty("DeviceCount", watches.values().stream().filter(w -> binding(w, u.id) != null).count());
        return o;
    }

    /** Keeps Base64 data as a file served under /file/ and returns its URL; else returns old. */
    private static String file(String base64, String old) {
        if (base64.isEmpty() || base64.startsWith("http")) return base64.isEmpty() ? old : base64;
        files.put(++seq, Base64.getMimeDecoder().decode(base64));
        return root + "file/" + seq;
    }

    private static User byLogin(String login) {
        return users.values().stream().filter(u -> u.login.equals(login)).findFirst().orElse(null);
    }

    private static Watch byId(int id) {
        return watches.values().stream().filter(w -> w.id == id).findFirst().orElse(null);
    }

    private static Binding binding(Watch w, int userId) {
        return w.bindings.stream().filter(bd -> bd.userId == userId).findFirst().orElse(null);
    }

    private static Binding master(Watch w) {
        return w.bindings.stream().filter(bd -> bd.master).findFirst().orElse(null);
    }

    private static List<JsonObject> list(Watch w, String kind) {
        return w.records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private static List<JsonObject> select(Watch w, String kind, Predicate<JsonObject> p) {
        return list(w, kind).stream().filter(p).collect(java.util.stream.Collectors.toList());
    }

    private static JsonObject last(Watch w, String kind) {
        List<JsonObject> l = list(w, kind);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static JsonObject lastWith(Watch w, String key) {
        List<JsonObject> l = select(w, "health", x -> x.has(key));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Records whose time lies from from to to, compared as text. */
    private static Predicate<JsonObject> between(String from, String to) {
        return x -> str(x, "time").compareTo(from) >= 0 && str(x, "time").compareTo(to) <= 0;
    }

    /** A record with key taken as its time. */
    private static JsonObject at(JsonObject x, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("time", str(x, key));
        return o;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonArray reverse(JsonArray a) {
        JsonArray o = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            o.add(a.get(i));
        }
        return o;
    }

    /** Page no (from 1) of size entries; a size of 0 gives everything. */
    private static JsonArray page(JsonArray a, int no, int size) {
        JsonArray o = new JsonArray();
        for (int i = Math.max(0, no - 1) * size; i < a.size() && (size <= 0 || i < Math.max(1, no) * size); i++) {
            o.add(a.get(i));
        }
        return o;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? parseInt(x[i]) : 0, i < y.length ? parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int parseInt(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    private static JsonObject parse(String json) {
        JsonElement e = json.isBlank() ? null : JsonParser.parseString(json);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    private static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
