/*
 * Stand-in for the app's servers: one HTTP server on 127.0.0.1 that answers every call of
 * QrcodeRequest, AppInterface, the file upload, BusLineRequest and the seniors-card refund service. Its state
 * lives in memory, seeded from the data files under stubdata/ (stubs/server/data). Requests are routed by the
 * last segment of their path, so every base URL's path prefix (/AppServer/, /app/, /GJCard/cardManage/, ...)
 * works. Run: java ... StandInServer [port]; tests use start(port), origin() and the hooks below.
 */
package com.prinolix.qrcode.hubei.qianjiang.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** Annual review fee in fen by card type; OLD, CARE and STUDENT are free. */
    private static final Map<String, Integer> REVIEW_FEES = new HashMap<>();
    static {
        REVIEW_FEES.put("OLD", 0);
        REVIEW_FEES.put("CARE", 0);
        REVIEW_FEES.put("STUDENT", 0);
        REVIEW_FEES.put("RETIRED_STAFF", 1000);
        REVIEW_FEES.put("STAFF", 2000);
    }
    /** QrcodeRequest calls that need a valid uid/token in the head. */
    private static final Set<String> LOGIN_CALLS = new HashSet<>(Arrays.asList("unifiedOrder", "queryOrder",
            "consumeDetail", "cardCareful", "queryCardCareful", "applyRefund", "getRefundRecord", "suggest"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final PublicKey publicKey;
    private final BusNetwork bus;
    private final JsonObject news, version, params, consume;
    private final Map<String, JsonObject> seniorsCards = new LinkedHashMap<>();
    private final Path uploadDir;
    private volatile Clock clock = Clock.system(BusNetwork.ZONE);
    private volatile String lastRouteId;

    private int paramVersion, seq;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>(), usersByUid = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>(), refunds = new ArrayList<>(), suggestions = new ArrayList<>();
    private final Set<String> uploadedUrls = new HashSet<>();

    private static class User {
        String uid, phone, token;
    }

    private StandInServer(int port) throws IOException {
        try {
            byte[] key = Base64.getDecoder().decode(text("public_key.txt").replaceAll("\\s", ""));
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        } catch (Exception e) {
            throw new IOException("bad public key", e);
        }
        bus = new BusNetwork(json("bus.json"));
        news = json("news.json");
        version = json("version.json");
        params = json("params.json");
        consume = json("consume.json");
        paramVersion = Integer.parseInt(params.getAsJsonObject("cityQrParamConfig").get("paramVersion").getAsString());
        for (JsonElement e : JsonParser.parseString(text("seniors.json")).getAsJsonArray()) {
            seniorsCards.put(e.getAsJsonObject().get("fxkh").getAsString(), e.getAsJsonObject());
        }
        uploadDir = Files.createTempDirectory("standin-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    // ---- the API for tests and main ----

    /** Starts a server on 127.0.0.1 (port 0: a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code sent to the phone (null if none is pending). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The pay app's report to the server that the order was paid. */
    public synchronized void markOrderPaid(String merchantOrderNo) {
        orders.get(merchantOrderNo).addProperty("orderStatus", "success");
        log("order " + merchantOrderNo + " paid");
    }

    /** The merchant order number of the phone's newest order (null if none). */
    public synchronized String lastOrderNo(String phone) {
        String no = null;
        for (JsonObject o : orders.values()) if (phone.equals(s(o, "phoneOwner"))) no = s(o, "merchantOrderNo");
        return no;
    }

    /** A copy of the order as the server keeps it (null if none). */
    public synchronized JsonObject order(String merchantOrderNo) {
        JsonObject o = orders.get(merchantOrderNo);
        return o == null ? null : o.deepCopy();
    }

    /** Answers the phone's newest suggestion (unread until the app updates it). */
    public synchronized void replyToSuggestion(String phone, String reply) {
        String uid = usersByPhone.get(phone).uid;
        for (int i = suggestions.size() - 1; i >= 0; i--) {
            JsonObject sg = suggestions.get(i);
            if (uid.equals(s(sg, "uid"))) {
                sg.addProperty("feedback", reply);
                sg.addProperty("feedback_flag", "0");
                return;
            }
        }
    }

    /** The back office's audit of the newest review of the card: status (02, 03, 04, 98, 99) and remark. */
    public synchronized void auditReview(String cardNo, String status, String remark) {
        for (int i = reviews.size() - 1; i >= 0; i--) {
            if (cardNo.equals(s(reviews.get(i), "cardNo"))) {
                reviews.get(i).addProperty("audit_status", status);
                reviews.get(i).addProperty("audit_remark", remark);
                return;
            }
        }
    }

    /** The back office's audit of the phone's newest refund: auditStatus (0 to 3) and auditRemark; returns a copy (null if none). */
    public synchronized JsonObject auditLastRefund(String phone, String status, String remark) {
        for (int i = refunds.size() - 1; i >= 0; i--) {
            if (phone.equals(s(refunds.get(i), "phoneNum"))) {
                refunds.get(i).addProperty("auditStatus", status);
                refunds.get(i).addProperty("auditRemark", remark);
                return refunds.get(i).deepCopy();
            }
        }
        return null;
    }

    /** Makes the phone's login token invalid: its next call gets code 13. */
    public synchronized void expireToken(String phone) {
        User u = usersByPhone.get(phone);
        if (u != null) u.token = null;
    }

    /** Publishes new city params: calls carrying the old version get code 14. Returns the new version. */
    public synchronized String bumpParamVersion() {
        return String.valueOf(++paramVersion);
    }

    /** Takes back bumpParamVersion: the seeded params are current again (tests share one server). */
    public synchronized void resetParamVersion() {
        paramVersion = Integer.parseInt(params.getAsJsonObject("cityQrParamConfig").get("paramVersion").getAsString());
    }

    /** Replaces the items of a news space (an empty array: the space has none); returns the old ones. */
    public synchronized JsonArray setNewsSpace(String space, JsonArray items) {
        JsonArray old = news.has(space) ? news.getAsJsonArray(space) : new JsonArray();
        news.add(space, items);
        return old;
    }

    /** Sets the version code versionCheck offers; returns the old one. */
    public synchronized int setVersionCode(int code) {
        int old = version.get("versionCode").getAsInt();
        version.addProperty("versionCode", code);
        return old;
    }

    /** The routeId the last getBusLine call (BusLineRequest) asked for. */
    public String lastRouteId() {
        return lastRouteId;
    }

    /** The clock that places the buses (default: the system clock in Asia/Shanghai). */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server: " + server.origin());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/download/")) {
                // Every /download/ request gets a one-line text naming the version, sent with the
                // Android package content type, though it is no installable package as a real
                // download would be.
                byte[] apk = ("stand-in package of version " + version.get("versionName").getAsString() + "\n")
                        .getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            JsonObject reply;
            switch (last) {
                case "nearStation":
                case "keyWordSearch":
                case "stationDetail":
                case "realTimeBusData":
                    reply = busCall(last, ex.getRequestHeaders().getFirst("signData"), raw);
                    break;
                case "getBusLine":
                    reply = busLine(form(ex.getRequestURI().getRawQuery()));
                    break;
                case "fileUpload":
                    reply = upload(ex.getRequestHeaders().getFirst("Content-Type"), raw, "http://" + ex.getRequestHeaders().getFirst("Host"));
                    break;
                case "idVerify":
                case "queryRefund":
                case "refund":
                    reply = seniors(last, form(new String(raw, StandardCharsets.UTF_8)));
                    break;
                default:
                    reply = appCall(last, raw, "http://" + ex.getRequestHeaders().getFirst("Host"));
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                log(ex.getRequestMethod() + " " + path + " -> 404");
                return;
            }
            log(ex.getRequestMethod() + " " + path + " -> " + reply);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log("error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No keep-alive: a request sent on a reused connection was at times never read by the JDK server.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- QrcodeRequest: {"head": {...}, "body": {...}} -> {"respCode", "respMsg", "data"} ----

    private synchronized JsonObject appCall(String call, byte[] raw, String origin) {
        JsonObject req = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject head = obj(req, "head"), body = obj(req, "body");
        User user = null;
        if (LOGIN_CALLS.contains(call)) {
            user = usersByUid.get(s(head, "uid"));
            if (user == null || user.token == null || !user.token.equals(s(head, "token"))) {
                return ack("13", "登录已失效，请重新登录", new JsonObject());
            }
        }
        String pv = s(head, "cityQrParamVersion");
        if (!pv.isEmpty() && !pv.equals(String.valueOf(paramVersion))) {
            return ack("14", "城市参数已更新", currentParams());
        }
        switch (call) {
            case "querySms": return querySms(head, body);
            case "login": return login(body);
            case "versionCheck": {
                JsonObject data = version.deepCopy();
                data.remove("path");
                data.addProperty("url", encode(origin + s(version, "path")));
                return ack("01", "查询成功", data);
            }
            case "queryNewsList": return newsList(body);
            case "queryNewsDetail": return newsDetail(body);
            case "unifiedOrder": return unifiedOrder(user, body);
            case "queryOrder": return queryOrder(user, body);
            case "consumeDetail": {
                JsonObject data = new JsonObject();
                JsonArray list = consume.has(user.phone) ? consume.getAsJsonArray(user.phone) : new JsonArray();
                JsonArray newest = new JsonArray();
                for (int i = list.size() - 1; i >= 0; i--) newest.add(list.get(i));
                data.add("recordList", newest);
                return ack("01", "查询成功", data);
            }
            case "cardCareful": return cardCareful(user, body);
            case "queryCardCareful": {
                JsonArray list = new JsonArray();
                for (int i = reviews.size() - 1; i >= 0; i--) if (user.uid.equals(s(reviews.get(i), "uid"))) list.add(reviews.get(i));
                JsonObject data = new JsonObject();
                data.add("reviewList", list);
                return ack("01", "查询成功", data);
            }
            case "applyRefund": return applyRefund(user, body);
            case "getRefundRecord": return refundRecords(user);
            case "suggest": return suggest(user, body);
            default: return null;
        }
    }

    private JsonObject querySms(JsonObject head, JsonObject body) {
        String phone = s(body, "phoneNum");
        if (!phone.matches("1\\d{10}")) return ack("02", "手机号格式错误", new JsonObject());
        String expected = md5(phone) + md5(s(head, "currentTime")).substring(0, 5);
        if (s(head, "currentTime").isEmpty() || !expected.equals(s(body, "checkvalue"))) {
            return ack("02", "校验值错误", new JsonObject());
        }
        // The code is only kept in memory and printed to the log, never sent as a text message;
        // tests read it back through lastSmsCode, and login removes it once it matches.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS code for " + phone + ": " + code);
        return ack("01", "验证码已发送", new JsonObject());
    }

    private JsonObject login(JsonObject body) {
        String phone = s(body, "phoneNum"), code = smsCodes.get(phone);
        if (code == null || !code.equals(s(body, "checkCode"))) return ack("02", "验证码错误", new JsonObject());
        smsCodes.remove(phone);
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = new User();
            u.phone = phone;
            u.uid = String.valueOf(100000 + usersByPhone.size() + 1);
            usersByPhone.put(phone, u);
            usersByUid.put(u.uid, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.addProperty("uid", u.uid);
        data.addProperty("token", u.token);
        data.addProperty("phoneNum", phone);
        return ack("01", "登录成功", data);
    }

    private JsonObject newsList(JsonObject body) {
        JsonArray list = new JsonArray();
        for (JsonElement e : news.has(s(body, "spaceId")) ? news.getAsJsonArray(s(body, "spaceId")) : new JsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("content");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("spaceId", s(body, "spaceId"));
        data.addProperty("pageChoose", s(body, "pageChoose"));
        data.add("contentList", list);
        return ack("01", "查询成功", data);
    }

    private JsonObject newsDetail(JsonObject body) {
        for (Map.Entry<String, JsonElement> space : news.entrySet()) {
            for (JsonElement e : space.getValue().getAsJsonArray()) {
                if (s(e.getAsJsonObject(), "contentId").equals(s(body, "contentId"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("contentId", s(body, "contentId"));
                    data.addProperty("contentType", "html");
                    data.addProperty("content", s(e.getAsJsonObject(), "content"));
                    return ack("01", "查询成功", data);
                }
            }
        }
        return ack("02", "内容不存在", new JsonObject());
    }

    private JsonObject unifiedOrder(User user, JsonObject body) {
        int amount = body.has("rechargeAmount") ? body.get("rechargeAmount").getAsInt() : 0;
        String payWay = s(body, "payWay");
        if (amount <= 0) return ack("02", "金额错误", new JsonObject());
        boolean known = false;
        for (JsonElement w : currentParams().getAsJsonObject("cityQrParamConfig").getAsJsonArray("payWay")) {
            known |= payWay.equals(s(w.getAsJsonObject(), "payWayCode"));
        }
        if (!known) return ack("02", "不支持的支付方式", new JsonObject());
        String no = "QJ" + now().format(STAMP) + String.format("%04d", ++seq);
        JsonObject order = new JsonObject();
        order.addProperty("merchantOrderNo", no);
        order.addProperty("phoneOwner", user.phone);
        order.addProperty("uid", user.uid);
        order.addProperty("orderStatus", "unpaid");
        order.addProperty("rechargeAmount", amount);
        for (String k : new String[]{"payPurpose", "cardNo", "payWay", "phoneNum", "goodsOrderNum"}) order.addProperty(k, s(body, k));
        order.addProperty("createTime", now().format(STAMP));
        orders.put(no, order);
        JsonObject pay = new JsonObject();
        // The pay parameters cannot start a real payment: the Alipay-style orderStr has no sign
        // field, which Alipay's app payment requires, and the WeChat-style fields lack partnerid
        // and sign, which WeChat Pay's app request requires. An order leaves "unpaid" only through
        // markOrderPaid.
        if (payWay.equals("21")) pay.addProperty("tn", String.format("%021d", Math.abs(no.hashCode()) * 1000L + seq));
        else if (payWay.equals("22")) pay.addProperty("orderStr", "app_id=standin&out_trade_no=" + no + "&total_amount=" + amount / 100.0);
        else {
            pay.addProperty("appid", "wxstandin");
            pay.addProperty("prepayid", "wx" + no);
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(now().toEpochSecond()));
        }
        JsonObject data = new JsonObject();
        data.addProperty("merchantOderNo", no);
        data.add("payParam", pay);
        return ack("01", "下单成功", data);
    }

    private JsonObject queryOrder(User user, JsonObject body) {
        String field = s(body, "selectPramType"), value = s(body, "selectPram");
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (user.uid.equals(s(o, "uid")) && !value.isEmpty() && value.equals(s(o, field))) {
                JsonObject item = o.deepCopy();
                item.remove("phoneOwner");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        return ack("01", "查询成功", data);
    }

    private JsonObject cardCareful(User user, JsonObject body) {
        String type = REVIEW_FEES.containsKey(s(body, "name")) ? s(body, "name") : s(body, "type");
        if (!REVIEW_FEES.containsKey(type)) return ack("02", "不支持的卡类型", new JsonObject());
        if (s(body, "cardNo").isEmpty()) return ack("02", "请输入卡号", new JsonObject());
        if (!idValid(s(body, "IDCard"))) return ack("02", "身份证号码有误", new JsonObject());
        if (type.equals("STUDENT")) {
            if (s(body, "name").isEmpty() || s(body, "learningSection").isEmpty()) return ack("02", "请填写学生信息", new JsonObject());
            if (!uploadedUrls.contains(s(body, "frontImageUrl")) || !uploadedUrls.contains(s(body, "credentialsImageUrl"))) {
                return ack("02", "请先上传照片", new JsonObject());
            }
        }
        int fee = REVIEW_FEES.get(type);
        JsonObject r = new JsonObject();
        r.addProperty("uid", user.uid);
        r.addProperty("type", type);
        r.addProperty("cardNo", s(body, "cardNo"));
        r.addProperty("submitDate", now().format(STAMP));
        r.addProperty("audit_status", "01");
        r.addProperty("audit_remark", "");
        reviews.add(r);
        JsonObject data = new JsonObject();
        data.addProperty("plateOrderId", "R" + ++seq);
        data.addProperty("reviewAmount", String.valueOf(fee));
        return ack("01", "提交成功", data);
    }

    private JsonObject applyRefund(User user, JsonObject body) {
        int price;
        try {
            price = Integer.parseInt(s(body, "price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) return ack("02", "退款金额错误", new JsonObject());
        JsonObject r = new JsonObject();
        r.addProperty("id", ++seq);
        r.addProperty("uid", user.uid);
        r.addProperty("phoneNum", user.phone);
        r.addProperty("refundAmount", price);
        r.addProperty("refundReason", s(body, "refundReason"));
        r.addProperty("createTime", now().toInstant().toEpochMilli());
        r.addProperty("auditStatus", "0");
        r.addProperty("auditRemark", "");
        refunds.add(r);
        JsonObject data = new JsonObject();
        data.addProperty("id", seq);
        return ack("01", "申请已提交", data);
    }

    /** The user's refunds, newest first (the app sends its phone number as refundId). */
    private JsonObject refundRecords(User user) {
        JsonArray list = new JsonArray();
        for (int i = refunds.size() - 1; i >= 0; i--) if (user.uid.equals(s(refunds.get(i), "uid"))) list.add(refunds.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        JsonObject data = new JsonObject();
        data.addProperty("data", gson.toJson(page));
        return ack("01", "查询成功", data);
    }

    private JsonObject suggest(User user, JsonObject body) {
        String cmd = s(body, "cmdType");
        if (cmd.equals("submitSuggest")) {
            if (s(body, "content").replace("$", "").trim().isEmpty()) return ack("02", "请输入建议内容", new JsonObject());
            JsonObject sg = new JsonObject();
            sg.addProperty("id", ++seq);
            sg.addProperty("uid", user.uid);
            sg.addProperty("content", s(body, "content"));
            sg.addProperty("create_time", now().format(STAMP));
            sg.addProperty("feedback", "");
            sg.addProperty("feedback_flag", "0");
            suggestions.add(sg);
            JsonObject data = new JsonObject();
            data.addProperty("id", seq);
            return ack("01", "提交成功", data);
        }
        if (cmd.equals("updateSuggest")) {
            for (JsonObject sg : suggestions) {
                if (user.uid.equals(s(sg, "uid")) && s(body, "id").equals(s(sg, "id"))) sg.addProperty("feedback_flag", "1");
            }
        } else if (!cmd.equals("selectSuggest")) {
            return ack("02", "未知操作", new JsonObject());
        }
        JsonArray list = new JsonArray();
        int unread = 0;
        for (int i = suggestions.size() - 1; i >= 0; i--) {
            JsonObject sg = suggestions.get(i);
            if (!user.uid.equals(s(sg, "uid"))) continue;
            JsonObject item = sg.deepCopy();
            item.remove("uid");
            list.add(item);
            if (!s(sg, "feedback").isEmpty() && !"1".equals(s(sg, "feedback_flag"))) unread++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", unread);
        data.add("suggestInfo", list);
        return ack("01", "查询成功", data);
    }

    private JsonObject currentParams() {
        JsonObject p = params.deepCopy();
        p.getAsJsonObject("cityQrParamConfig").addProperty("paramVersion", String.valueOf(paramVersion));
        return p;
    }

    private static JsonObject ack(String code, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", code);
        o.addProperty("respMsg", msg);
        o.add("data", data);
        return o;
    }

    // ---- AppInterface: signData header over the JSON body -> {"status", "code", "info"} ----

    private JsonObject busCall(String call, String sign, byte[] raw) {
        JsonObject r = new JsonObject();
        if (sign == null || !verify(raw, sign)) {
            r.addProperty("status", false);
            r.addProperty("code", "401");
            return r;
        }
        JsonObject b = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        ZonedDateTime now = now();
        JsonObject info = null;
        switch (call) {
            case "nearStation":
                info = bus.nearby(num(b, "lat"), num(b, "lng"), num(b, "maxDistance") > 0 ? num(b, "maxDistance") : 1000);
                break;
            case "keyWordSearch":
                info = bus.keySearch(s(b, "key").trim());
                break;
            case "stationDetail":
                if (bus.stations.containsKey(s(b, "sid"))) info = bus.stationDetail(s(b, "sid"), now);
                break;
            default:
                BusNetwork.Line l = bus.lines.get(s(b, "lineId"));
                if (l == null) break;
                int t = b.has("targetOrder") ? b.get("targetOrder").getAsInt() : -1;
                if (t < 1 || t > l.stations.size()) {
                    for (int i = 0; i < l.stations.size(); i++) if (l.stations.get(i).sn.equals(s(b, "stationName"))) t = i + 1;
                }
                if (t < 1 || t > l.stations.size()) t = bus.nearestOrder(l, num(b, "lat"), num(b, "lng"));
                info = bus.lineDetail(l, t, now);
        }
        r.addProperty("status", info != null);
        r.addProperty("code", info != null ? "200" : "404");
        if (info != null) r.add("info", info);
        return r;
    }

    /** BusLineRequest: GET getBusLine?routeId=N; a route is a lineId, or a line number (its first direction). */
    private JsonObject busLine(Map<String, String> q) {
        String id = lastRouteId = q.getOrDefault("routeId", "");
        BusNetwork.Line l = bus.lines.containsKey(id) ? bus.lines.get(id) : bus.lines.get(id + "1");
        JsonObject r = new JsonObject();
        r.addProperty("success", l != null);
        r.addProperty("message", l != null ? "查询成功" : "未找到该线路");
        if (l != null) {
            JsonObject data = new JsonObject();
            data.addProperty("RouteID", Integer.parseInt(l.lineId));
            r.add("data", data);
        }
        return r;
    }

    // ---- file upload: multipart uid, token, fileName, sign ("fileName=" + fileName), files ----

    private synchronized JsonObject upload(String contentType, byte[] raw, String origin) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String boundary = contentType == null ? "" : contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headers.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) files.put(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), bytes);
            else fields.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
        User user = usersByUid.get(fields.getOrDefault("uid", ""));
        if (user == null || user.token == null || !user.token.equals(fields.get("token"))) {
            return ack("13", "登录已失效，请重新登录", new JsonObject());
        }
        String fileName = fields.getOrDefault("fileName", "");
        if (!verify(("fileName=" + fileName).getBytes(StandardCharsets.UTF_8), fields.getOrDefault("sign", ""))) {
            return ack("02", "签名错误", new JsonObject());
        }
        if (files.isEmpty()) return ack("02", "没有文件", new JsonObject());
        JsonObject pathList = new JsonObject();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String stored = (++seq) + "_" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(uploadDir.resolve(stored), f.getValue());
            String url = origin + "/files/" + stored;
            uploadedUrls.add(url);
            pathList.addProperty(f.getKey(), url);
        }
        JsonObject data = new JsonObject();
        data.add("pathList", pathList);
        return ack("01", "上传成功", data);
    }

    // ---- seniors-card refund service (form fields) ----

    private synchronized JsonObject seniors(String call, Map<String, String> f) {
        JsonObject card = seniorsCards.get(f.getOrDefault("publishCardNo", ""));
        JsonObject r = new JsonObject();
        if (call.equals("queryRefund")) {
            if (card == null) return r;
            JsonObject ext = new JsonObject();
            for (String k : new String[]{"xm", "sfzh", "fxkh", "isBackMoney"}) ext.add(k, card.get(k));
            r.add("cardExt", ext);
            r.add("tyeje", card.get("tyeje"));
            r.add("rows", card.get("rows"));
            return r;
        }
        String failure = null;
        if (card == null) failure = "卡号不存在";
        else if (call.equals("idVerify") && !s(card, "sfzh").equalsIgnoreCase(f.getOrDefault("id", ""))) failure = "卡号与身份证号不符";
        else if (call.equals("refund") && card.get("isBackMoney").getAsInt() == 1) failure = "当前卡号已经退过余额,不允许重复退款";
        else if (call.equals("refund") && !f.getOrDefault("bankCardNo", "").matches("\\d{16,19}")) failure = "银行卡号有误";
        // A successful refund only sets isBackMoney to 1 and the balance tyeje to 0 on the
        // in-memory card, and logs the bank card number; no money is moved. A second refund of the
        // same card is then refused.
        if (failure == null && call.equals("refund")) {
            card.addProperty("isBackMoney", 1);
            card.addProperty("tyeje", 0.0);
            log("seniors card " + s(card, "fxkh") + " refunded to " + f.get("bankCardNo"));
        }
        r.addProperty("success", failure == null);
        r.addProperty("message", failure == null ? (call.equals("refund") ? "退款申请成功" : "验证通过") : failure);
        return r;
    }

    // ---- helpers ----

    private boolean verify(byte[] data, String sign) {
        try {
            Signature v = Signature.getInstance("SHA256withRSA");
            v.initVerify(publicKey);
            v.update(data);
            return v.verify(Base64.getMimeDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The check uses the mainland resident ID checksum: each of the first 17 digits is weighted,
     * the sum is taken mod 11, and the result indexes the check-character table, which is compared
     * with the 18th character, X or x alike.
     */
    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private ZonedDateTime now() {
        return ZonedDateTime.now(clock).withZoneSameInstant(BusNetwork.ZONE);
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static String encode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String text(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) throw new IOException("missing /stubdata/" + name);
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject json(String name) throws IOException {
        return JsonParser.parseString(text(name)).getAsJsonObject();
    }

    private static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
