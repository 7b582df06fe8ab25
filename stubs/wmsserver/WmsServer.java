package wmsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the WMS server behind Config.BASE_URL, which cannot be had: a local HTTP server
 * (the JDK's com.sun.net.httpserver, JSON with gson) that answers every call of the app's
 * ApiCenter from in-memory state kept per company. Accounts and the scanner broadcast come from a
 * data file (stubs/wmsserver/accounts.json); the login reply names the MQTT broker given at start.
 * Every reply is {success, msg, result}; calls other than device config and login need the token
 * of a login ("Authorization: Bearer token"), else 401.
 * Start: java wmsserver.WmsServer [port, 0 = free] [mqttServer] [mqttPort] [accounts.json]
 */
public class WmsServer {

    private final JsonObject accounts;
    private final String mqttServer;
    private final int mqttPort;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, Company> companies = new HashMap<>();
    private HttpServer server;

    /** One company's data; each table is keyed by uuid, jobs and their lines by wmsNo. */
    private static class Company {
        final int id;
        final Map<String, JsonObject> products = new LinkedHashMap<>();
        final Map<String, JsonObject> stores = new LinkedHashMap<>();
        final Map<String, JsonObject> shelves = new LinkedHashMap<>();
        final Map<String, JsonObject> customers = new LinkedHashMap<>();
        final Map<String, JsonObject> suppliers = new LinkedHashMap<>();
        final Map<String, JsonObject> wmsTypes = new LinkedHashMap<>();
        final Map<String, JsonObject> jobs = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> lines = new HashMap<>();
        final Map<String, Long> submitted = new HashMap<>();

        Company(int id) {
            this.id = id;
        }

        JsonObject product(String barCode) {
            return find(products.values(), "barCode", barCode);
        }

        JsonObject wmsType(String wmsName) {
            return find(wmsTypes.values(), "wmsName", wmsName);
        }
    }

    public WmsServer(File accountsFile, String mqttServer, int mqttPort) throws IOException {
        this.accounts = JsonParser.parseString(new String(Files.readAllBytes(accountsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.mqttServer = mqttServer;
        this.mqttPort = mqttPort;
    }

    /** Starts on this machine's loopback; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** The base URL to give Config.BASE_URL. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WmsServer wmsServer = new WmsServer(new File(args.length > 3 ? args[3] : "stubs/wmsserver/accounts.json"),
                args.length > 1 ? args[1] : "localhost", args.length > 2 ? Integer.parseInt(args[2]) : 1883);
        wmsServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("WMS stand-in at " + wmsServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        String body = read(exchange.getRequestBody());
        int status = 200;
        JsonObject reply;
        try {
            if (path.equals("device/config")) {
                reply = ok("", scannerConfig());
            } else if (path.equals("device/login")) {
                reply = login(JsonParser.parseString(body).getAsJsonObject());
            } else {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                Integer companyID = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
                if (companyID == null) {
                    status = 401;
                    reply = fail("令牌无效，请重新登录");
                } else {
                    reply = call(path, companies.computeIfAbsent(companyID, Company::new), JsonParser.parseString(body).getAsJsonObject());
                    if (reply == null) {
                        status = 404;
                        reply = fail("接口不存在：" + path);
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = fail(e.toString());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject call(String path, Company c, JsonObject req) {
        switch (path) {
            case "product/lookup":
                return lookup(str(req, "barCode"));
            case "product/info": {
                JsonObject product = c.product(str(req, "barCode"));
                return product == null ? fail("商品不存在：" + str(req, "barCode")) : ok("", data(product));
            }
            case "product/create":
                return createProduct(c, req);
            case "product/list":
                return page(c.products.values(), req);
            case "product/delete":
                return delete(c.products, str(req, "uuid"));
            case "store/create":
                return upsert(c, c.stores, req);
            case "store/list":
                return page(c.stores.values(), req);
            case "store/delete":
                return inUse(c, "storeId", str(req, "uuid")) ? fail("仓库有出入库记录，不能删除") : delete(c.stores, str(req, "uuid"));
            case "shelve/create":
                return upsert(c, c.shelves, req);
            case "shelve/list":
                return page(c.shelves.values(), req);
            case "shelve/delete":
                return delete(c.shelves, str(req, "uuid"));
            case "shelve/check":
                return find(c.shelves.values(), "shelvesNo", str(req, "shelveNo")) == null
                        ? fail("货位码不存在：" + str(req, "shelveNo")) : ok("货位码：" + str(req, "shelveNo"), null);
            case "shelve/bind":
                return bindShelve(c, str(req, "barCode"), str(req, "shelveNo"));
            case "customer/create":
                return upsert(c, c.customers, req);
            case "customer/list":
                return page(c.customers.values(), req);
            case "customer/delete":
                return inUse(c, "customerId", str(req, "uuid")) ? fail("客户有出入库记录，不能删除") : delete(c.customers, str(req, "uuid"));
            case "supplier/create":
                return upsert(c, c.suppliers, req);
            case "supplier/list":
                return page(c.suppliers.values(), req);
            case "supplier/delete":
                return inUse(c, "supplierId", str(req, "uuid")) ? fail("供应商有出入库记录，不能删除") : delete(c.suppliers, str(req, "uuid"));
            case "wmstype/create":
                return createWmsType(c, req);
            case "wmstype/list":
                return page(c.wmsTypes.values(), req);
            case "wmsinfo/create":
                return scan(c, req);
            case "wmsinfo/update":
                return updateLine(c, req);
            case "wmsinfo/get":
                return openJob(c, str(req, "wmsState"));
            case "wmsinfo/submit":
                return submit(c, str(req, "wmsNo"));
            case "wmsinfo/list":
                return jobList(c, str(req, "wmsState"), req);
            case "wmsinfo/lines":
                return c.lines.containsKey(str(req, "wmsNo")) ? ok("", data(array(c.lines.get(str(req, "wmsNo")))))
                        : fail("作业单不存在：" + str(req, "wmsNo"));
            case "wmsinfo/total":
                return todayTotal(c);
            default:
                return null;
        }
    }

    private JsonObject scannerConfig() {
        JsonObject config = new JsonObject();
        config.add("scanBroadcastName", accounts.get("scanBroadcastName"));
        config.add("scanBroadcastKey", accounts.get("scanBroadcastKey"));
        return config;
    }

    private JsonObject login(JsonObject req) {
        for (JsonElement element : accounts.getAsJsonArray("companies")) {
            JsonObject company = element.getAsJsonObject();
            if (!company.get("companyCode").getAsString().equals(str(req, "companycode"))) {
                continue;
            }
            for (JsonElement u : company.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("uname").getAsString().equals(str(req, "uname"))
                        && md5(user.get("upass").getAsString()).equalsIgnoreCase(str(req, "upass"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, company.get("companyID").getAsInt());
                    JsonObject deviceconfig = scannerConfig();
                    deviceconfig.add("companyID", company.get("companyID"));
                    deviceconfig.addProperty("token", token);
                    JsonObject mqtt = new JsonObject();
                    mqtt.addProperty("server", mqttServer);
                    mqtt.addProperty("port", mqttPort);
                    mqtt.addProperty("clientId", "");
                    mqtt.addProperty("username", user.get("uname").getAsString());
                    mqtt.addProperty("password", "");
                    mqtt.addProperty("ssl", false);
                    JsonObject result = new JsonObject();
                    result.add("deviceconfig", deviceconfig);
                    result.add("mqttserver", mqtt);
                    return ok("登录成功", result);
                }
            }
        }
        return fail("公司编码、用户名或密码错误");
    }

    /** Looks a barcode up in the goods of every company. */
    private JsonObject lookup(String barCode) {
        for (Company c : companies.values()) {
            JsonObject product = c.product(barCode);
            if (product != null) {
                JsonObject goods = new JsonObject();
                goods.addProperty("goodsName", str(product, "proName"));
                goods.addProperty("barcode", barCode);
                goods.addProperty("price", num(product, "unitPrice"));
                return ok("", data(goods));
            }
        }
        return fail("商品库中没有该条码：" + barCode);
    }

    /** A barcode belongs to one product; the stock of a product is changed by jobs only. */
    private JsonObject createProduct(Company c, JsonObject product) {
        JsonObject same = c.product(str(product, "barCode"));
        if (same != null && !str(same, "uuid").equals(str(product, "uuid"))) {
            return fail("条码已存在：" + str(product, "barCode"));
        }
        JsonObject old = c.products.get(str(product, "uuid"));
        if (old != null) {
            product.add("proTotal", old.get("proTotal"));
        }
        return upsert(c, c.products, product);
    }

    /** A type sent without uuid (the seeded ones) is the company's type of that name, or a new one. */
    private JsonObject createWmsType(Company c, JsonObject type) {
        if (str(type, "uuid") == null) {
            JsonObject same = c.wmsType(str(type, "wmsName"));
            type.addProperty("uuid", same != null ? str(same, "uuid") : UUID.randomUUID().toString());
        }
        if (str(type, "icoPath") == null) {
            type.addProperty("icoPath", "");
        }
        for (Map.Entry<String, JsonElement> e : type.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) {
                e.setValue(new JsonPrimitive(e.getValue().getAsBoolean() ? 1 : 0));
            }
        }
        return upsert(c, c.wmsTypes, type);
    }

    private JsonObject upsert(Company c, Map<String, JsonObject> table, JsonObject item) {
        item.remove("id");
        item.addProperty("companyID", c.id);
        table.put(str(item, "uuid"), item);
        JsonObject result = new JsonObject();
        result.addProperty("uuid", str(item, "uuid"));
        return ok("保存成功", result);
    }

    private static JsonObject delete(Map<String, JsonObject> table, String uuid) {
        return table.remove(uuid) == null ? fail("记录不存在") : ok("删除成功", null);
    }

    private static boolean inUse(Company c, String key, String uuid) {
        return find(c.jobs.values(), key, uuid) != null;
    }

    private static JsonObject page(Collection<JsonObject> items, JsonObject req) {
        int pageIndex = req.get("pageIndex").getAsInt();
        int pageSize = req.get("pageSize").getAsInt();
        List<JsonObject> list = new ArrayList<>(items);
        JsonObject result = data(array(list.subList(Math.min(list.size(), (pageIndex - 1) * pageSize), Math.min(list.size(), pageIndex * pageSize))));
        result.addProperty("count", list.size());
        return ok("", result);
    }

    private static JsonObject bindShelve(Company c, String barCode, String shelveNo) {
        JsonObject product = c.product(barCode);
        if (product == null) {
            return fail("商品不存在：" + barCode);
        }
        product.addProperty("shelveNo", shelveNo);
        return ok("货位绑定成功：" + shelveNo, null);
    }

    /**
     * One scanned line of an open job (the job itself comes with the first line, as "order"), under
     * the rules of the job type named by its wmsState.
     */
    private static JsonObject scan(Company c, JsonObject line) {
        String barCode = str(line, "barCode");
        int wmsType = line.get("wmsType").getAsInt();
        JsonObject type = c.wmsType(str(line, "wmsState"));
        JsonObject product = c.product(barCode);
        if (flag(type, "checkProduct") || product != null) {
            if (product == null) {
                return fail("条码错误，商品不存在：" + barCode);
            }
            line.addProperty("proName", str(product, "proName") + "   " + (str(product, "proSpec") == null ? "" : str(product, "proSpec")));
            line.addProperty("proPrice", num(product, wmsType == 0 ? "unitPrice" : "pruPrice"));
        } else {
            line.addProperty("proName", "");
            line.addProperty("proPrice", 0d);
        }
        if (!flag(type, "alowWmsTypeRepeat")) {
            JsonObject last = null;
            for (Map.Entry<String, List<JsonObject>> job : c.lines.entrySet()) {
                for (JsonObject l : job.getValue()) {
                    if (c.submitted.containsKey(job.getKey()) && barCode.equals(str(l, "barCode"))
                            && (last == null || l.get("updateTime").getAsLong() > last.get("updateTime").getAsLong())) {
                        last = l;
                    }
                }
            }
            if (last != null && last.get("wmsType").getAsInt() == wmsType) {
                return fail(barCode + (wmsType == 0 ? " 已出库" : " 已入库"));
            }
        }
        String wmsNo = str(line, "wmsNo");
        if (!c.jobs.containsKey(wmsNo)) {
            JsonObject job = JsonParser.parseString(line.get("order").getAsString()).getAsJsonObject();
            job.remove("id");
            job.addProperty("companyID", c.id);
            c.jobs.put(wmsNo, job);
            c.lines.put(wmsNo, new ArrayList<JsonObject>());
        }
        line.remove("order");
        line.remove("id");
        line.addProperty("companyID", c.id);
        for (JsonObject l : c.lines.get(wmsNo)) {
            if (barCode.equals(str(l, "barCode"))) {
                if (!flag(type, "alowScanRepeat")) {
                    return fail("重复扫描：" + barCode);
                }
                l.addProperty("proTotal", l.get("proTotal").getAsInt() + line.get("proTotal").getAsInt());
                l.add("updateTime", line.get("updateTime"));
                return ok("扫描成功", data(l));
            }
        }
        c.lines.get(wmsNo).add(line);
        return ok("扫描成功", data(line));
    }

    /** A count of 0 removes the line; a price above 0 is also the product's new price. */
    private static JsonObject updateLine(Company c, JsonObject req) {
        List<JsonObject> lines = c.lines.get(str(req, "wmsNo"));
        JsonObject line = lines == null ? null : find(lines, "uuid", str(req, "uuid"));
        if (line == null) {
            return fail("明细不存在");
        }
        int total = req.get("proTotal").getAsInt();
        double price = num(req, "proPrice");
        if (total == 0) {
            lines.remove(line);
            return ok("删除成功", null);
        }
        line.addProperty("proTotal", total);
        if (price > 0) {
            line.addProperty("proPrice", price);
            JsonObject product = c.product(str(line, "barCode"));
            if (product != null) {
                product.addProperty(line.get("wmsType").getAsInt() == 0 ? "unitPrice" : "pruPrice", price);
            }
        }
        return ok("修改成功", data(line));
    }

    /** The newest job of this type that is not submitted yet, with its lines. */
    private static JsonObject openJob(Company c, String wmsState) {
        JsonObject open = null;
        for (Map.Entry<String, JsonObject> job : c.jobs.entrySet()) {
            if (!c.submitted.containsKey(job.getKey()) && job.getValue().get("wmsState").getAsString().equals(wmsState)) {
                open = job.getValue();
            }
        }
        if (open == null) {
            return fail("没有未提交的作业单");
        }
        JsonObject job = new JsonObject();
        job.add("wmsNo", open.get("wmsNo"));
        job.add("wmsType", open.get("wmsType"));
        job.addProperty("customeruuid", str(open, "customerId") == null ? "" : str(open, "customerId"));
        job.addProperty("storeId", str(open, "storeId") == null ? "" : str(open, "storeId"));
        job.add("wmsinfolist", array(c.lines.get(str(open, "wmsNo"))));
        return ok("", data(job));
    }

    /** Closes the job; where its type says changeStock, in-jobs (1) add its counts, out-jobs (0) take them. */
    private static JsonObject submit(Company c, String wmsNo) {
        JsonObject job = c.jobs.get(wmsNo);
        if (job == null || c.submitted.containsKey(wmsNo)) {
            return fail("作业单不存在或已提交");
        }
        c.submitted.put(wmsNo, System.currentTimeMillis());
        if (flag(c.wmsType(str(job, "wmsState")), "changeStock")) {
            int sign = job.get("wmsType").getAsInt() == 0 ? -1 : 1;
            for (JsonObject line : c.lines.get(wmsNo)) {
                JsonObject product = c.product(str(line, "barCode"));
                if (product != null) {
                    product.addProperty("proTotal", product.get("proTotal").getAsInt() + sign * line.get("proTotal").getAsInt());
                }
            }
        }
        return ok("提交成功", null);
    }

    /** Submitted jobs of a type, newest first. */
    private static JsonObject jobList(Company c, String wmsState, JsonObject req) {
        List<JsonObject> jobs = new ArrayList<>();
        for (Map.Entry<String, JsonObject> job : c.jobs.entrySet()) {
            if (c.submitted.containsKey(job.getKey()) && job.getValue().get("wmsState").getAsString().equals(wmsState)) {
                jobs.add(job.getValue());
            }
        }
        jobs.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return page(jobs, req);
    }

    /** Counts taken in (type 1) and out (type 0) by the jobs submitted today. */
    private static JsonObject todayTotal(Company c) {
        int in = 0;
        int out = 0;
        for (Map.Entry<String, Long> done : c.submitted.entrySet()) {
            if (!Instant.ofEpochMilli(done.getValue()).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now())) {
                continue;
            }
            boolean isOut = c.jobs.get(done.getKey()).get("wmsType").getAsInt() == 0;
            for (JsonObject line : c.lines.get(done.getKey())) {
                if (isOut) {
                    out += line.get("proTotal").getAsInt();
                } else {
                    in += line.get("proTotal").getAsInt();
                }
            }
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("inStockCount", in);
        totals.addProperty("outStockCount", out);
        return ok("", data(totals));
    }

    private static JsonObject find(Collection<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (value != null && value.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    private static boolean flag(JsonObject type, String key) {
        return type != null && type.has(key) && type.get(key).getAsInt() == 1;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0d;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result;
    }

    private static JsonObject ok(String msg, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("msg", msg);
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
