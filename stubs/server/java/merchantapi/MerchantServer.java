/*
 * Stand-in for the platform's merchant API server and its attachment and download hosts, which
 * can't be had here: a MockWebServer dispatcher that keeps its state in memory, seeded from
 * merchant-seed.json, and computes every reply from that state and the request. The app reaches it
 * through the JVM's proxy settings, its URLs unchanged: https through a CONNECT tunnel to a second
 * port that speaks TLS with a self-signed key for the app's hosts (KEY_STORE, made once by the JDK's
 * keytool), plain http on the first. The API and the downloads answer over TLS only.
 */
package merchantapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class MerchantServer extends Dispatcher {
    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        String[] pairs = {"0", "待接单", "1", "已接单", "2", "已接单", "3", "配送中", "4", "已送达", "8", "已完成", "-1", "已取消"};
        for (int i = 0; i < pairs.length; i += 2) {
            LABELS.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The stand-in's key and certificate, which the JVM that runs the app is to trust. */
    public static final File KEY_STORE = new File("target/merchant-server.p12");
    public static final String KEY_STORE_PASSWORD = "merchant";

    private final MockWebServer server = new MockWebServer();
    private final MockWebServer tlsServer = new MockWebServer();
    private final JsonObject state;
    /** When set, the HTTP status that answers every request, as a failing gateway does. */
    private volatile int failWith;
    /** Uploaded files by name, served back under /attachs/. */
    private final Map<String, byte[]> attachments = new ConcurrentHashMap<>();

    public MerchantServer() {
        state = new JsonParser().parse(new InputStreamReader(
                MerchantServer.class.getResourceAsStream("/merchant-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.setDispatcher(this);
        tlsServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return MerchantServer.this.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
    }

    /** Starts on this machine and returns the plain port; httpsPort() is the tunnel's. */
    public int start() throws IOException, GeneralSecurityException, InterruptedException {
        tlsServer.useHttps(tls().getSocketFactory(), true);
        tlsServer.setProtocolNegotiationEnabled(false);
        tlsServer.start(InetAddress.getByName("127.0.0.1"), 0);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server.getPort();
    }

    public int httpsPort() {
        return tlsServer.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
        tlsServer.shutdown();
    }

    private static synchronized SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        if (!KEY_STORE.exists()) {
            KEY_STORE.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "merchant", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=shop.vendor.example",
                    "-ext", "SAN=dns:shop.vendor.example,dns:www.vendor.example,dns:shouji.360tpcdn.com",
                    "-keystore", KEY_STORE.getPath(), "-storetype", "PKCS12",
                    "-storepass", KEY_STORE_PASSWORD, "-keypass", KEY_STORE_PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** The live state: shop, bank, balance, orders, vouchers ... */
    public JsonObject state() {
        return state;
    }

    public void failWith(int status) {
        failWith = status;
    }

    public byte[] attachment(String name) {
        return attachments.get(name);
    }

    public JsonObject order(String orderId) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(orderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (failWith != 0) {
            return new MockResponse().setResponseCode(failWith).setBody("Bad Gateway");
        }
        String path = request.getPath().replaceFirst("^https?://[^/]+", "");
        if ("GET".equals(request.getMethod())) {
            return serveFile(path, request.getTlsVersion() != null);
        }
        if (!path.startsWith("/api.php")) {
            return new MockResponse().setResponseCode(404);
        }
        if (request.getTlsVersion() == null) {
            return reply(refuse("请使用https"));
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        readBody(request, fields, files);
        if (!"BIZ".equals(fields.get("CLIENT_API")) || !"ANDROID".equals(fields.get("CLIENT_OS"))
                || !fields.containsKey("CITY_ID") || !fields.containsKey("TOKEN")) {
            return reply(refuse("参数错误"));
        }
        JsonObject data;
        try {
            data = fields.containsKey("data") ? new JsonParser().parse(fields.get("data")).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return reply(refuse("data格式错误"));
        }
        return reply(handle(fields.get("API"), data, files));
    }

    private JsonObject handle(String api, JsonObject in, Map<String, byte[]> files) {
        JsonObject shop = state.getAsJsonObject("shop");
        JsonObject out = new JsonObject();
        switch (String.valueOf(api)) {
            case "biz/shop/shop/info":
                return ok(shop);
            case "biz/waimai/info":
                return ok(state.getAsJsonObject("waimai"));
            case "biz/account/cate":
                out.add("cate", state.get("cate"));
                return ok(out);
            case "biz/printer/items":
                out.add("items", state.get("printers"));
                return ok(out);
            case "biz/shop/shop/my_bank":
                out.add("my_bank", state.get("bank"));
                return ok(out);
            case "biz/shop/shop/updatecontact":
            case "biz/shop/shop/updatemobile": {
                String key = api.endsWith("contact") ? "contact" : "mobile";
                if (blank(in, key)) {
                    return refuse("请将信息补充完整");
                }
                shop.addProperty(key, in.get(key).getAsString());
                return ok(out);
            }
            case "biz/shop/shop/base": {
                for (String key : Arrays.asList("title", "contact", "mobile", "phone", "cate_id", "intro", "addr", "lat", "lng")) {
                    if (blank(in, key)) {
                        return refuse("请将信息补充完整");
                    }
                    shop.add(key, in.get(key));
                }
                shop.addProperty("cate_title", cateTitle(in.get("cate_id").getAsString()));
                for (String key : Arrays.asList("logo", "banner")) {
                    if (files.containsKey(key)) {
                        shop.addProperty(key, keep(key, files.get(key)));
                    }
                }
                return ok(out);
            }
            case "biz/shop/shop/dianzhu": {
                JsonObject verify = shop.getAsJsonObject("verify");
                if (!"-1".equals(verify.get("verify_dianzhu").getAsString())) {
                    return refuse("认证资料已提交");
                }
                if (blank(in, "id_name") || blank(in, "id_number") || !files.containsKey("id_photo") || !files.containsKey("shop_photo")) {
                    return refuse("请将信息补充完整");
                }
                verify.addProperty("verify_dianzhu", "0");
                verify.add("id_name", in.get("id_name"));
                verify.add("id_number", in.get("id_number"));
                verify.addProperty("id_photo", keep("id_photo", files.get("id_photo")));
                verify.addProperty("shop_photo", keep("shop_photo", files.get("shop_photo")));
                return ok(out);
            }
            case "biz/shop/money/reg_cash": {
                if (blank(in, "money") || blank(in, "passwd")) {
                    return refuse("请将信息补充完整");
                }
                if (!state.get("passwd").getAsString().equals(in.get("passwd").getAsString())) {
                    return refuse("提现密码错误");
                }
                BigDecimal money;
                try {
                    money = new BigDecimal(in.get("money").getAsString());
                } catch (NumberFormatException e) {
                    return refuse("提现金额有误");
                }
                BigDecimal balance = new BigDecimal(state.get("balance").getAsString());
                if (money.signum() <= 0 || money.compareTo(balance) > 0) {
                    return refuse("余额不足");
                }
                state.addProperty("balance", balance.subtract(money).toPlainString());
                return ok(out);
            }
            case "biz/waimai/order/order/items": {
                List<String> wanted = Arrays.asList(new String[][]{{"0"}, {"1", "2", "3", "4"}, {"8", "-1"}}[in.get("status").getAsInt()]);
                JsonArray items = new JsonArray();
                for (JsonElement e : state.getAsJsonArray("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (wanted.contains(order.get("order_status").getAsString())) {
                        JsonObject item = new JsonParser().parse(order.toString()).getAsJsonObject();
                        item.remove("code");
                        item.addProperty("order_status_label", LABELS.get(order.get("order_status").getAsString()));
                        items.add(item);
                    }
                }
                out.add("items", items);
                return ok(out);
            }
            case "biz/waimai/order/order/cancel":
                return move(in, "-1", null, "0");
            case "biz/waimai/order/order/jiedan":
                return move(in, "1", null, "0");
            case "biz/waimai/order/order/pei":
                return move(in, "3", "0", "1", "2");
            case "biz/waimai/order/order/qiang":
                return move(in, "3", "1", "1", "2");
            case "biz/waimai/order/order/delivered":
                return move(in, "4", null, "3");
            case "biz/quan/get":
            case "biz/quan/set":
                return quan(api.endsWith("set"), in);
            default:
                return refuse("未知接口");
        }
    }

    /** Moves an order to status `to` when it is in one of `from` (and of pei_type, when given). */
    private JsonObject move(JsonObject in, String to, String peiType, String... from) {
        JsonObject order = blank(in, "order_id") ? null : order(in.get("order_id").getAsString());
        if (order == null) {
            return refuse("订单不存在");
        }
        if (!Arrays.asList(from).contains(order.get("order_status").getAsString())
                || (peiType != null && !peiType.equals(order.get("pei_type").getAsString()))) {
            return refuse("订单当前状态不能进行此操作");
        }
        order.addProperty("order_status", to);
        return ok(new JsonObject());
    }

    /** Looks up (get) or redeems (set) a group voucher or a pickup order's code, each usable once. */
    private JsonObject quan(boolean redeem, JsonObject in) {
        String code = blank(in, "code") ? "" : in.get("code").getAsString();
        JsonObject out = new JsonObject();
        for (JsonElement e : state.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("number").getAsString().equals(code) && !v.has("used")) {
                if (redeem) {
                    v.addProperty("used", "1");
                    return ok(out);
                }
                JsonObject tuan = new JsonObject();
                JsonObject tuanOrder = new JsonObject();
                for (String key : Arrays.asList("number", "count", "ltime")) {
                    tuan.add(key, v.get(key));
                }
                tuanOrder.add("tuan_title", v.get("tuan_title"));
                tuanOrder.add("amount", v.get("amount"));
                out.add("tuan", tuan);
                out.add("tuan_order", tuanOrder);
                return ok(out);
            }
        }
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("code") && order.get("code").getAsString().equals(code)
                    && Arrays.asList("1", "2", "3").contains(order.get("order_status").getAsString())) {
                if (redeem) {
                    order.addProperty("order_status", "8");
                    return ok(out);
                }
                JsonObject waimai = new JsonObject();
                waimai.add("order_id", order.get("order_id"));
                waimai.add("amount", order.get("amount"));
                waimai.addProperty("number", code);
                out.add("waimai", waimai);
                return ok(out);
            }
        }
        return refuse("消费码无效或已使用");
    }

    private String cateTitle(String cateId) {
        for (JsonElement e : state.getAsJsonArray("cate")) {
            JsonObject cate = e.getAsJsonObject();
            if (cate.get("cate_id").getAsString().equals(cateId)) {
                return cate.get("title").getAsString();
            }
            for (JsonElement c : cate.getAsJsonArray("childrens")) {
                if (c.getAsJsonObject().get("cate_id").getAsString().equals(cateId)) {
                    return cate.get("title").getAsString() + "-" + c.getAsJsonObject().get("title").getAsString();
                }
            }
        }
        return "";
    }

    private String keep(String field, byte[] bytes) {
        String name = "photo/" + field + "_" + attachments.size() + ".png";
        attachments.put(name, bytes);
        return name;
    }

    /** Attachments over either scheme, downloads (installable packages) over TLS only. */
    private MockResponse serveFile(String path, boolean tls) {
        byte[] bytes = null;
        if (path.startsWith("/attachs/")) {
            bytes = attachments.get(path.substring("/attachs/".length()));
        }
        JsonObject downloads = state.getAsJsonObject("downloads");
        if (bytes == null && tls && downloads.has(path)) {
            bytes = new byte[downloads.get(path).getAsInt()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31 + path.length());
            }
        }
        if (bytes == null) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setBody(new Buffer().write(bytes));
    }

    private static boolean blank(JsonObject in, String key) {
        return !in.has(key) || in.get(key).isJsonNull() || in.get(key).getAsString().trim().isEmpty();
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("error", "0");
        out.addProperty("message", "success");
        out.add("data", data);
        return out;
    }

    private static JsonObject refuse(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("error", "1");
        out.addProperty("message", message);
        return out;
    }

    private static MockResponse reply(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(new Gson().toJson(body));
    }

    /** Reads a urlencoded or multipart form: text fields into fields, file parts into files. */
    private static void readBody(RecordedRequest request, Map<String, String> fields, Map<String, byte[]> files) {
        String type = String.valueOf(request.getHeader("Content-Type"));
        byte[] body = request.getBody().readByteArray();
        if (!type.startsWith("multipart/")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    try {
                        fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
