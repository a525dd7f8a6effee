// Stand-in for the app's web service (APP/WSAgency.asmx, WSProduct.asmx, WSOrder.asmx and
// WSSystem.asmx), which can't be had here. It answers on this machine in the protocol of
// http.WebServiceUtils: a POST of a JSON body to /<asmxPath>/<method>, replied with the envelope
// {"Success": bool, "Result": ...}. Its data is seeded from stubs/service/seed.json and kept in
// memory. Payments go through only when test code sets paymentsAccepted.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubService {
    /** The billing switch: false answers every payment unpaid. Only test code sets it true. */
    public static volatile boolean paymentsAccepted;

    private static final Map<String, String> ASMX = new HashMap<>();
    private static final Set<String> NO_TOKEN = new HashSet<>(Arrays.asList(
            "Login", "GetAgencyByMobile", "SendValidCode", "UpdateAgencyPwdByForget", "UpdateFiles"));

    static {
        String[][] owners = {
                {"APP/WSAgency.asmx", "Login", "TokenForAgencyInfo", "TokenForMember", "TokenForAgencyIndex", "TokenForAddrList",
                        "GetAgencyByMobile", "SendValidCode", "UpdateAgencyPwd", "UpdateAgencyPwdByForget", "UploadAgencyImg", "UpdateFiles"},
                {"APP/WSSystem.asmx", "GetSysConfig"},
                {"APP/WSProduct.asmx", "GetProductStyle", "GetProductList", "GetProductDetail", "GetFavorProducts", "GetSCampaignPros"},
                {"APP/WSOrder.asmx", "GetShopCar", "AddShopCar", "UpdateShopCar", "DeleteShopCar", "AddOrderSpeed", "GetAgencyCash",
                        "OrderPayByBills", "GetOrderList", "GetOrderDetail", "CloseOrder", "ConfirmOrderRec", "OrderRefund", "GetOrderRefund"}};
        for (String[] o : owners)
            for (int i = 1; i < o.length; i++) ASMX.put(o[i], o[0]);
    }

    private static final String[] INFO = {"PId=Id", "PNum", "PName", "Img", "Stock", "Wholesale", "ZKWholesale", "Price", "ZKPrice", "MaxPay"};
    private static final String[] FAVOR = {"PId=Id", "PName", "Img", "Stock", "Wholesale", "ZKWholesale", "Price", "ZKPrice"};
    private static final String[] HOME = {"Id", "Name=PName", "Stock", "Price", "PriceA=ZKPrice", "Img"};
    private static final String[] DETAIL = {"Id", "PNum", "PName", "Spec", "Stock", "Wholesale", "ZKWholesale", "Price", "ZKPrice", "MaxPay",
            "BuyMethod", "BatchCount", "MDetail", "Propertys"};
    private static final String[] CART = {"Img", "PName", "PSpec=Spec", "Price", "ZKPrice", "Wholesale", "ZKWholesale", "PNum", "MaxPay", "Stock"};
    private static final String[] LINE = {"Img", "PName", "PNum", "PSpec=Spec"};

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> seededImages = new HashSet<>();
    private final Random random = new Random();
    private int nextId = 100000;

    /** Binds 127.0.0.1:port, loads the seed and starts answering. */
    public static StubService start(int port) {
        try {
            return new StubService(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubService(int port) throws IOException {
        data = loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last check code texted to this mobile, or null. */
    public synchronized String lastValidCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public static void main(String[] args) {
        int port = 18080;
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("name=\"service_url\">[^<]*:(\\d+)").matcher(xml);
            if (m.find()) port = Integer.parseInt(m.group(1));
        } catch (IOException e) {
            System.out.println("[stub] no strings.xml here, using port " + port);
        }
        StubService s = start(port);
        System.out.println("[stub] web service stand-in on http://127.0.0.1:" + port + "/ (billing answers unpaid)");
        System.out.println("[stub] " + s.data.get("_readme").getAsString());
    }

    // ---------------------------------------------------------------- seed

    private JsonObject loadSeed() throws IOException {
        Path file = Paths.get("stubs/service/seed.json");
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : StubService.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json not found (run from the project root)");
        JsonObject d;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            d = JsonParser.parseReader(r).getAsJsonObject();
        }
        prepare(d, System.currentTimeMillis());
        for (JsonElement e : d.getAsJsonArray("Products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("Img", p.getAsJsonArray("HeadImgs").get(0).getAsString());
        }
        for (JsonElement e : d.getAsJsonArray("Orders")) {
            JsonObject o = e.getAsJsonObject();
            fillOrder(d, o, byId(d.getAsJsonArray("Agencies"), "Id", o.get("AgencyId").getAsInt()));
            if (o.has("Refund")) applyRefund(o, o.getAsJsonObject("Refund"));
        }
        return d;
    }

    /** Turns hour offsets in date fields into dates and notes the image paths to serve. */
    private void prepare(JsonElement e, long now) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) prepare(c, now);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("[\\w/.-]+\\.(png|jpg)"))
            seededImages.add(e.getAsString());
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            String k = en.getKey();
            JsonElement v = en.getValue();
            if ((k.endsWith("Date") || k.endsWith("DateEnd") || k.equals("Time")) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber())
                en.setValue(new JsonPrimitive(date(now + (long) (v.getAsDouble() * 3600_000L), !k.equals("Time"))));
            else prepare(v, now);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.replaceFirst("^/+", ""));
                return;
            }
            int slash = path.lastIndexOf('/');
            String method = path.substring(slash + 1), asmx = path.substring(0, Math.max(slash, 0)).replaceFirst("^/+", "");
            String owner = ASMX.get(method);
            if (!"POST".equals(ex.getRequestMethod()) || owner == null || !asmx.equals(owner)) {
                System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain", ("no such method: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject reply;
            synchronized (this) {
                reply = call(method, body);
            }
            System.out.println("[stub] " + owner + "/" + method + " -> "
                    + (reply.get("Success").getAsBoolean() ? "ok" : "refused: " + reply.get("Result").getAsString()));
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] b;
        synchronized (this) {
            b = files.get(rel);
        }
        if (b == null && seededImages.contains(rel)) b = placeholder(rel);
        System.out.println("[stub] GET /" + rel + (b == null ? " -> 404" : ""));
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, rel.endsWith(".png") ? "image/png" : rel.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", b);
    }

    /** A small plain square, its colour from the path, for a seeded image path. */
    private static byte[] placeholder(String rel) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = (rel.hashCode() & 0x7f7f7f) | 0x606060;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, rel.endsWith(".jpg") ? "jpg" : "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- methods

    /** A refusal: answered as Success false with the message as Result. */
    private static final class Fail extends RuntimeException {
        Fail(String reason) {
            super(reason, null, false, false);
        }
    }

    private JsonObject call(String method, String body) {
        JsonObject reply = new JsonObject();
        try {
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            if (!parsed.isJsonObject()) throw new Fail("请求格式错误");
            JsonObject q = parsed.getAsJsonObject();
            JsonObject agency = null;
            if (!NO_TOKEN.contains(method) || q.has("Token")) {
                agency = tokens.get(str(q, "Token"));
                if (agency == null) throw new Fail("登录已失效，请重新登录");
            }
            JsonElement result = dispatch(method, q, agency);
            reply.addProperty("Success", true);
            if (result.isJsonArray()) reply.addProperty("ResultCount", result.getAsJsonArray().size());
            reply.add("Result", result);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) System.out.println("[stub] bad request to " + method + ": " + e);
            reply.addProperty("Success", false);
            reply.addProperty("Result", e instanceof Fail ? e.getMessage() : "请求格式错误");
        }
        return reply;
    }

    private JsonElement dispatch(String method, JsonObject q, JsonObject agency) {
        JsonArray products = data.getAsJsonArray("Products");
        switch (method) {
            case "Login":
                for (JsonElement e : data.getAsJsonArray("Agencies")) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "UName").equals(str(q, "UName")) && str(a, "Pwd").equalsIgnoreCase(String.valueOf(str(q, "Pwd")))) {
                        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
                        tokens.put(token, a);
                        return new JsonPrimitive(token);
                    }
                }
                throw new Fail("用户名或密码错误");
            case "TokenForAgencyInfo": {
                JsonObject r = pick(data.getAsJsonObject("Enterprise"), "EId", "EName", "EMobile");
                merge(r, pick(agency, "RName", "PayType", "HeadUrl", "Moblie", "Provinces", "Cities", "Area", "Address"));
                r.addProperty("Token", str(q, "Token"));
                return r;
            }
            case "TokenForMember": {
                JsonObject r = pick(agency, "RName", "HeadUrl");
                r.addProperty("ACount", myOrders(agency, o -> "1003".equals(str(o, "OrderStatus"))).size());
                r.addProperty("BCount", myOrders(agency, o -> "1004".equals(str(o, "OrderStatus"))).size());
                r.addProperty("CCount", myOrders(agency, o -> "1001".equals(str(o, "OrderStatus"))).size());
                r.addProperty("DCount", myOrders(agency, o -> "2".equals(str(o, "RefundStatus"))).size());
                return r;
            }
            case "TokenForAgencyIndex": {
                JsonObject r = new JsonObject();
                r.add("Adverts", data.get("Adverts").deepCopy());
                r.add("Classify", styles());
                r.add("Activitys", data.get("Activitys").deepCopy());
                r.add("Products1", project(filter(products, StubService::discounted), HOME));
                r.add("Products2", project(filter(products, p -> p.get("IsNew").getAsBoolean()), HOME));
                r.add("Products3", project(filter(products, p -> p.get("IsHot").getAsBoolean()), HOME));
                return r;
            }
            case "TokenForAddrList":
                return agency.get("Addresses").deepCopy();
            case "GetAgencyByMobile": {
                JsonObject a = agencyByMobile(str(q, "Mobile"));
                return new JsonPrimitive(a == null ? -1 : a.get("Id").getAsInt());
            }
            case "SendValidCode": {
                String mobile = str(q, "Mobile");
                if (agencyByMobile(mobile) == null) throw new Fail("该手机号未注册");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                lastCodes.put(mobile, code);
                System.out.println("[stub] SMS to " + mobile + ": 验证码 " + code);
                return new JsonPrimitive(true);
            }
            case "UpdateAgencyPwd":
                if (!str(agency, "Moblie").equals(str(q, "Mobile"))) throw new Fail("手机号与当前账号不符");
                return newPassword(agency, q);
            case "UpdateAgencyPwdByForget": {
                JsonObject a = agencyByMobile(str(q, "Mobile"));
                if (a == null) throw new Fail("该手机号未注册");
                return newPassword(a, q);
            }
            case "UploadAgencyImg":
            case "UpdateFiles": {
                byte[] bytes = Base64.getMimeDecoder().decode(String.valueOf(str(q, "ByteBase64Str")));
                if (bytes.length == 0 || bytes.length != q.get("Length").getAsLong()) throw new Fail("文件长度不符，请重新上传");
                String dir = String.valueOf(str(q, "ToDir")), style = String.valueOf(str(q, "Style"));
                if (!dir.matches("\\w+") || !style.matches("\\.\\w{1,5}")) throw new Fail("文件目录或类型有误");
                String url = "upload/" + dir + "/" + nextId++ + style;
                files.put(url, bytes);
                if (method.equals("UploadAgencyImg")) agency.addProperty("HeadUrl", url);
                return new JsonPrimitive(url);
            }
            case "GetSysConfig": {
                JsonObject r = data.getAsJsonObject("SysConfig").deepCopy();
                merge(r, data.getAsJsonObject("Enterprise"));
                return r;
            }
            case "GetProductStyle":
                return styles();
            case "GetProductList":
                return project(productList(q), INFO);
            case "GetProductDetail": {
                int id = integer(q, "ProductId");
                String pnum = str(q, "PNum");
                JsonObject p = id > 0 ? byId(products, "Id", id)
                        : first(filter(products, x -> pnum != null && str(x, "PNum").equalsIgnoreCase(pnum)));
                if (p == null) throw new Fail("商品不存在");
                JsonObject r = pick(p, DETAIL);
                JsonArray heads = new JsonArray();
                for (JsonElement img : p.getAsJsonArray("HeadImgs")) {
                    JsonObject advert = new JsonObject();
                    advert.add("ImageUrl", img);
                    heads.add(advert);
                }
                r.add("HeadImgs", heads);
                return r;
            }
            case "GetFavorProducts": {
                List<JsonObject> all = filter(products, p -> true);
                all.sort(Comparator.comparingInt((JsonObject p) -> p.get("Sales").getAsInt()).reversed());
                return project(all.subList(0, Math.min(6, all.size())), FAVOR);
            }
            case "GetSCampaignPros":
                return project(filter(products, StubService::discounted), INFO);
            case "GetShopCar": {
                JsonArray r = new JsonArray();
                for (JsonElement e : agency.getAsJsonArray("Cart")) {
                    JsonObject car = pick(e.getAsJsonObject(), "CarId", "ProductId", "Count");
                    merge(car, pick(product(integer(car, "ProductId")), CART));
                    r.add(car);
                }
                return r;
            }
            case "AddShopCar": {
                Map<Integer, Integer> totals = new LinkedHashMap<>();
                for (JsonElement e : array(q, "listShopCarAdd")) {
                    JsonObject add = e.getAsJsonObject();
                    int pid = integer(add, "ProductId");
                    JsonObject car = carOf(agency, pid);
                    int total = totals.getOrDefault(pid, car == null ? 0 : integer(car, "Count")) + positive(add);
                    checkCount(product(pid), total);
                    totals.put(pid, total);
                }
                if (totals.isEmpty()) throw new Fail("请选择商品");
                for (Map.Entry<Integer, Integer> t : totals.entrySet()) {
                    JsonObject car = carOf(agency, t.getKey());
                    if (car == null) {
                        car = new JsonObject();
                        car.addProperty("CarId", nextId++);
                        car.addProperty("ProductId", t.getKey());
                        agency.getAsJsonArray("Cart").add(car);
                    }
                    car.addProperty("Count", t.getValue());
                }
                return new JsonPrimitive(true);
            }
            case "UpdateShopCar": {
                JsonObject car = byId(agency.getAsJsonArray("Cart"), "CarId", integer(q, "CarId"));
                if (car == null) throw new Fail("进货单中没有该商品");
                int count = positive(q);
                checkCount(product(integer(car, "ProductId")), count);
                car.addProperty("Count", count);
                return new JsonPrimitive(true);
            }
            case "DeleteShopCar": {
                JsonArray cart = agency.getAsJsonArray("Cart"), ids = array(q, "CarIds");
                List<JsonElement> gone = new ArrayList<>();
                for (JsonElement id : ids) {
                    JsonObject car = byId(cart, "CarId", id.getAsInt());
                    if (car == null) throw new Fail("进货单中没有该商品");
                    gone.add(car);
                }
                if (gone.isEmpty()) throw new Fail("请选择要删除的商品");
                for (JsonElement car : gone) cart.remove(car);
                return new JsonPrimitive(true);
            }
            case "AddOrderSpeed":
                return new JsonPrimitive(addOrder(agency, q));
            case "GetAgencyCash":
                if (!agency.has("Cash")) throw new Fail("暂无现金券");
                return agency.get("Cash").deepCopy();
            case "OrderPayByBills":
                return new JsonPrimitive(pay(agency, q));
            case "GetOrderList": {
                int status = integer(q, "OrderStatus"), refund = integer(q, "RefundStatus");
                List<JsonObject> list = myOrders(agency, o -> (status == 0 || String.valueOf(status).equals(str(o, "OrderStatus")))
                        && (refund == 0 || String.valueOf(refund).equals(str(o, "RefundStatus"))));
                list.sort(Comparator.comparing((JsonObject o) -> str(o, "OrderDate")).thenComparingInt(o -> integer(o, "OrderId")).reversed());
                JsonArray r = new JsonArray();
                for (JsonObject o : page(list, q)) r.add(orderOut(o));
                return r;
            }
            case "GetOrderDetail":
                return orderOut(ownOrder(agency, q));
            case "CloseOrder": {
                JsonObject o = ownOrder(agency, q);
                if (!"1001".equals(str(o, "OrderStatus"))) throw new Fail("只有待付款的订单可以关闭");
                o.addProperty("OrderStatus", "1006");
                o.addProperty("CloseRemark", str(q, "Remark") == null ? "" : str(q, "Remark"));
                return new JsonPrimitive(true);
            }
            case "ConfirmOrderRec": {
                JsonObject o = ownOrder(agency, q);
                if (!"1004".equals(str(o, "OrderStatus"))) throw new Fail("订单不是待收货状态");
                o.addProperty("OrderStatus", "1005");
                return new JsonPrimitive(true);
            }
            case "OrderRefund":
                return new JsonPrimitive(refund(agency, q));
            case "GetOrderRefund": {
                JsonObject o = ownOrder(agency, q);
                if (!o.has("Refund")) throw new Fail("该订单没有退款");
                JsonObject r = o.getAsJsonObject("Refund").deepCopy();
                r.addProperty("cOrderStatus", str(o, "OrderStatus"));
                return r;
            }
            default:
                throw new Fail("未知的方法");
        }
    }

    private JsonPrimitive newPassword(JsonObject agency, JsonObject q) {
        String mobile = str(q, "Mobile"), code = str(q, "ValidCode"), pwd = str(q, "Pwd");
        if (code == null || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
        if (pwd == null || !pwd.matches("[0-9A-Fa-f]{32}")) throw new Fail("密码格式错误");
        codes.remove(mobile);
        agency.addProperty("Pwd", pwd.toUpperCase(Locale.ROOT));
        return new JsonPrimitive(true);
    }

    /** Products by the ProductListParameter rules, paged. */
    private List<JsonObject> productList(JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ids = q.has("ArrProIds") && q.get("ArrProIds").isJsonArray() ? q.getAsJsonArray("ArrProIds") : null;
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject p = product(id.getAsInt(), false);
                if (p != null) list.add(p);
            }
        } else list = filter(data.getAsJsonArray("Products"), p -> true);
        String name = lower(str(q, "ProductName")), pnum = lower(str(q, "PNum")), code = str(q, "StyleCode"), tag = str(q, "Tag");
        list.removeIf(p -> (name != null && !lower(str(p, "PName")).contains(name))
                || (pnum != null && !lower(str(p, "PNum")).contains(pnum))
                || !inStyle(p, code)
                || ("new".equals(tag) && !p.get("IsNew").getAsBoolean())
                || ("hot".equals(tag) && !p.get("IsHot").getAsBoolean()));
        String orderBy = String.valueOf(str(q, "OrderBy"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> num(p, "Price"));
        if (orderBy.equals("1")) list.sort(Comparator.comparingInt((JsonObject p) -> integer(p, "Sales")).reversed());
        if (orderBy.equals("21")) list.sort(byPrice.reversed());
        if (orderBy.equals("20")) list.sort(byPrice);
        return page(list, q);
    }

    private boolean inStyle(JsonObject p, String code) {
        if (code == null || code.isEmpty() || code.equals("0")) return true;
        JsonObject s = first(filter(data.getAsJsonArray("Styles"), x -> str(x, "StyleCode").equals(str(p, "StyleCode"))));
        for (; s != null; s = byId(data.getAsJsonArray("Styles"), "Id", integer(s, "ParentId")))
            if (code.equals(str(s, "StyleCode"))) return true;
        return code.equals(str(p, "StyleCode"));
    }

    private JsonArray styles() {
        JsonArray r = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Styles")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("ProductCount", filter(data.getAsJsonArray("Products"), p -> inStyle(p, str(s, "StyleCode"))).size());
            r.add(s);
        }
        return r;
    }

    private static boolean discounted(JsonObject p) {
        return integer(p, "ZKWholesale") > 0 && num(p, "ZKPrice") < num(p, "Price");
    }

    /** The discount rule: ZKPrice once the count reaches ZKWholesale (when that is not 0), else Price. */
    private static double unitPrice(JsonObject p, int count) {
        int zkWholesale = integer(p, "ZKWholesale");
        return zkWholesale != 0 && count >= zkWholesale ? num(p, "ZKPrice") : num(p, "Price");
    }

    private static void checkCount(JsonObject p, int count) {
        if (count > integer(p, "Stock")) throw new Fail(str(p, "PName") + " 库存不足");
        if (integer(p, "MaxPay") > 0 && count > integer(p, "MaxPay")) throw new Fail(str(p, "PName") + " 超过限购数量" + integer(p, "MaxPay"));
    }

    private static int positive(JsonObject q) {
        int count = integer(q, "Count");
        if (count <= 0) throw new Fail("数量必须大于0");
        return count;
    }

    private int addOrder(JsonObject agency, JsonObject q) {
        JsonArray wanted = array(q, "Products");
        if (wanted.size() == 0) throw new Fail("请选择商品");
        int addressId = integer(q, "AddressId");
        JsonObject address = first(filter(agency.getAsJsonArray("Addresses"),
                a -> addressId == 0 ? a.get("IsDefault").getAsBoolean() : integer(a, "AddressId") == addressId));
        if (address == null) throw new Fail("请选择收货地址");
        JsonObject o = new JsonObject();
        o.addProperty("OrderId", nextId++);
        o.addProperty("AgencyId", integer(agency, "Id"));
        o.addProperty("OrderStatus", "1001");
        o.addProperty("AddressId", integer(address, "AddressId"));
        long now = System.currentTimeMillis();
        o.addProperty("OrderDate", date(now, true));
        o.addProperty("ODateEnd", date(now + 24 * 3600_000L, true));
        o.addProperty("Remark", str(q, "Remark") == null ? "" : str(q, "Remark"));
        JsonArray lines = new JsonArray();
        Set<Integer> ordered = new HashSet<>();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            int count = positive(w);
            checkCount(product(integer(w, "ProductId")), count);
            JsonObject line = pick(w, "ProductId", "Count");
            line.addProperty("ODId", nextId++);
            lines.add(line);
            ordered.add(integer(w, "ProductId"));
        }
        o.add("Products", lines);
        fillOrder(data, o, agency);
        data.getAsJsonArray("Orders").add(o);
        JsonArray cart = agency.getAsJsonArray("Cart");
        for (int i = cart.size() - 1; i >= 0; i--)
            if (ordered.contains(integer(cart.get(i).getAsJsonObject(), "ProductId"))) cart.remove(i);
        String allMoney = str(q, "AllMoney");
        if (allMoney != null && !allMoney.equals(money(num(o, "MoneyX"))))
            System.out.println("[stub] note: AllMoney " + allMoney + " sent, the products come to " + money(num(o, "MoneyX")));
        return integer(o, "OrderId");
    }

    /** Fills an order's lines from the products and its totals, number and address. */
    private static void fillOrder(JsonObject d, JsonObject o, JsonObject agency) {
        double sum = 0;
        for (JsonElement e : o.getAsJsonArray("Products")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = byId(d.getAsJsonArray("Products"), "Id", integer(l, "ProductId"));
            int count = integer(l, "Count");
            merge(l, pick(p, LINE));
            l.addProperty("Price", num(p, "Price"));
            l.addProperty("PriceX", unitPrice(p, count));
            l.addProperty("OrderCount", count);
            l.addProperty("RefundCount", 0);
            l.addProperty("RefundMoney", 0.0);
            l.addProperty("RefundStatus", 0);
            sum += unitPrice(p, count) * count;
        }
        double cash = o.has("CashUsedMoney") ? num(o, "CashUsedMoney") : 0;
        o.addProperty("MoneyX", round(sum));
        o.addProperty("CashUsedMoney", cash);
        o.addProperty("Money", round(sum - cash));
        o.addProperty("ProductCount", o.getAsJsonArray("Products").size());
        if (!o.has("OrderNum")) o.addProperty("OrderNum", String.format(Locale.ROOT, "DD%08d", integer(o, "OrderId")));
        if (!o.has("RefundStatus")) o.addProperty("RefundStatus", "0");
        if (!o.has("RefundMoney")) o.addProperty("RefundMoney", 0.0);
        JsonObject a = byId(agency.getAsJsonArray("Addresses"), "AddressId", integer(o, "AddressId"));
        o.addProperty("Contact", str(a, "UName"));
        o.addProperty("Mobile", str(a, "Moblie"));
        o.addProperty("Address", str(a, "Provinces") + str(a, "Cities") + str(a, "Area") + str(a, "Address"));
    }

    private boolean pay(JsonObject agency, JsonObject q) {
        JsonObject o = ownOrder(agency, q);
        if (!"1001".equals(str(o, "OrderStatus"))) throw new Fail("订单不是待付款状态");
        int cashId = integer(q, "AgencyCashId");
        JsonObject cash = cashId == 0 ? null : agency.getAsJsonObject("Cash");
        if (cashId != 0 && (cash == null || integer(cash, "Id") != cashId)) throw new Fail("现金券不存在");
        if (!paymentsAccepted) throw new Fail("账单支付未开通，订单未支付，请在电脑端完成支付");
        double due = num(o, "MoneyX"), used = cash == null ? 0 : round(Math.min(num(cash, "Money"), due));
        if (used > 0) {
            cash.addProperty("Money", round(num(cash, "Money") - used));
            JsonObject use = new JsonObject();
            use.addProperty("State", "使用");
            use.addProperty("Time", date(System.currentTimeMillis(), false));
            use.addProperty("OrderNumOrsurplus1", "订单号：" + str(o, "OrderNum"));
            use.addProperty("OrderNumOrsurplus2", "余额：" + money(num(cash, "Money")));
            use.addProperty("Money", "-" + money(used));
            JsonArray uses = new JsonArray();
            uses.add(use);
            if (cash.has("ConsumeInfos")) uses.addAll(cash.getAsJsonArray("ConsumeInfos"));
            cash.add("ConsumeInfos", uses);
        }
        o.addProperty("CashUsedMoney", used);
        o.addProperty("Money", round(due - used));
        o.addProperty("OrderStatus", "1002");
        return true;
    }

    private boolean refund(JsonObject agency, JsonObject q) {
        JsonObject o = ownOrder(agency, q);
        String status = str(o, "OrderStatus");
        if (!"1002".equals(status) && !"1003".equals(status)) throw new Fail("只有已付款或备货中的订单可以退款");
        if (o.has("Refund") || !"0".equals(str(o, "RefundStatus"))) throw new Fail("该订单已申请过退款");
        JsonArray reasons = data.getAsJsonArray("RefundReasons");
        int reason = integer(q, "ReasonType") - 1000, type = integer(q, "RefundType");
        if (reason < 1 || reason >= reasons.size()) throw new Fail("请选择退款原因");
        if (type != 1 && type != 2) throw new Fail("请选择退款类型");
        double total;
        try {
            total = Double.parseDouble(String.valueOf(str(q, "RefundMoney")));
        } catch (NumberFormatException e) {
            throw new Fail("退款金额有误");
        }
        if (total < 0 || round(total) > num(o, "Money")) throw new Fail("退款金额不能超过实付金额");
        JsonArray items = array(q, "ListOrderRefundItem"), details = new JsonArray();
        if (items.size() == 0) throw new Fail("请选择商品");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line = byId(o.getAsJsonArray("Products"), "ODId", integer(item, "ODId"));
            if (line == null) throw new Fail("订单中没有该商品");
            int count = integer(item, "Count");
            double m;
            try {
                m = Double.parseDouble(String.valueOf(str(item, "RefundMoney")));
            } catch (NumberFormatException ex) {
                throw new Fail("退款金额有误");
            }
            if (count <= 0 || count > integer(line, "OrderCount")) throw new Fail("退货数量不能超过购买数量");
            if (m < 0 || round(m) > round(integer(line, "OrderCount") * num(line, "PriceX"))) throw new Fail("退款金额不能超过购买金额");
            JsonObject d = new JsonObject();
            d.addProperty("cODId", integer(line, "ODId"));
            d.addProperty("cNum", count);
            d.addProperty("cRefundMoney", round(m));
            d.addProperty("cRemark", str(item, "Remark") == null ? "" : str(item, "Remark"));
            details.add(d);
        }
        String now = date(System.currentTimeMillis(), true);
        JsonObject r = new JsonObject();
        int id = nextId++;
        r.addProperty("Id", id);
        r.addProperty("cRefundNum", String.format(Locale.ROOT, "TK%08d", id));
        r.addProperty("cRefundMoney", round(total));
        r.addProperty("cRefundReason", reasons.get(reason).getAsString());
        r.addProperty("cRemark", str(q, "Remark") == null ? "" : str(q, "Remark"));
        r.addProperty("cRefundType", type);
        r.addProperty("cRefundStatus", 2);
        r.addProperty("cCreateDate", now);
        r.add("listRefundDetail", details);
        JsonObject log = new JsonObject();
        log.addProperty("Id", nextId++);
        log.addProperty("cEId", integer(agency, "Id"));
        log.addProperty("cEName", str(agency, "RName"));
        log.addProperty("cLogContent", "发起退款申请，退款金额¥" + money(total) + "，原因：" + reasons.get(reason).getAsString());
        log.addProperty("cCreateDate", now);
        JsonArray logs = new JsonArray();
        logs.add(log);
        r.add("listRefundLog", logs);
        JsonArray pics = new JsonArray();
        for (JsonElement e : array(q, "ListRefundPic")) pics.add(e.getAsJsonObject().get("ImgUrl"));
        r.add("ListRefundPic", pics);
        applyRefund(o, r);
        return true;
    }

    /** Fills a refund's lines from the order and marks the order and its lines refunded or refunding. */
    private void applyRefund(JsonObject o, JsonObject r) {
        double sum = 0;
        int status = integer(r, "cRefundStatus");
        for (JsonElement e : r.getAsJsonArray("listRefundDetail")) {
            JsonObject rd = e.getAsJsonObject();
            JsonObject line = byId(o.getAsJsonArray("Products"), "ODId", integer(rd, "cODId"));
            if (!rd.has("Id")) rd.addProperty("Id", nextId++);
            rd.addProperty("cPId", integer(line, "ProductId"));
            merge(rd, pick(line, "Img", "cPName=PName", "cPNum=PNum", "cPrice=PriceX"));
            if (!rd.has("cRefundMoney")) rd.addProperty("cRefundMoney", round(integer(rd, "cNum") * num(line, "PriceX")));
            if (!rd.has("cCreateDate")) rd.add("cCreateDate", r.get("cCreateDate"));
            line.addProperty("RefundCount", integer(rd, "cNum"));
            line.addProperty("RefundMoney", num(rd, "cRefundMoney"));
            line.addProperty("RefundStatus", status);
            sum += num(rd, "cRefundMoney");
        }
        if (!r.has("cRefundMoney")) r.addProperty("cRefundMoney", round(sum));
        o.addProperty("RefundStatus", String.valueOf(status));
        o.addProperty("RefundMoney", num(r, "cRefundMoney"));
        o.add("Refund", r);
    }

    private JsonObject ownOrder(JsonObject agency, JsonObject q) {
        int id = integer(q, "OrderId");
        JsonObject o = first(myOrders(agency, x -> integer(x, "OrderId") == id));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private List<JsonObject> myOrders(JsonObject agency, Predicate<JsonObject> test) {
        return filter(data.getAsJsonArray("Orders"), o -> integer(o, "AgencyId") == integer(agency, "Id") && test.test(o));
    }

    private static JsonObject orderOut(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("Refund");
        r.remove("AgencyId");
        return r;
    }

    private JsonObject carOf(JsonObject agency, int productId) {
        return first(filter(agency.getAsJsonArray("Cart"), c -> integer(c, "ProductId") == productId));
    }

    private JsonObject agencyByMobile(String mobile) {
        return first(filter(data.getAsJsonArray("Agencies"), a -> str(a, "Moblie").equals(mobile)));
    }

    private JsonObject product(int id) {
        return product(id, true);
    }

    private JsonObject product(int id, boolean required) {
        JsonObject p = byId(data.getAsJsonArray("Products"), "Id", id);
        if (p == null && required) throw new Fail("商品不存在");
        return p;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Copies the named fields; "New=Old" copies field Old under the name New. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            String[] names = k.split("=");
            JsonElement v = src.get(names[names.length - 1]);
            if (v != null) r.add(names[0], v.deepCopy());
        }
        return r;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
    }

    private static JsonArray project(List<JsonObject> list, String[] keys) {
        JsonArray r = new JsonArray();
        for (JsonObject o : list) r.add(pick(o, keys));
        return r;
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> test) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (test.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonObject byId(JsonArray a, String key, int id) {
        return first(filter(a, o -> integer(o, key) == id));
    }

    /** PageIndex from 1 with PageSize; a PageSize of 0 or less gives everything. */
    private static <T> List<T> page(List<T> list, JsonObject q) {
        int size = integer(q, "PageSize"), index = Math.max(1, integer(q, "PageIndex"));
        if (size <= 0) return list;
        int from = Math.min(list.size(), (index - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The screens parse "yyyy-MM-ddTHH:mm:ss" (orders, refunds) and voucher records show "yyyy-MM-dd HH:mm:ss". */
    private static String date(long millis, boolean withT) {
        return new SimpleDateFormat(withT ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }
}
