// Stand-in for the app's market API (INetApiService at HttpUrl.BASE_API_URL): SMS login, tokens and the lists the tabs load, from stubs/market-data.json.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The market backend: codes and tokens in memory, everything else read from the data file. */
public class MarketStub extends StubServer {

    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final Set<String> MEMBER_PATHS = new HashSet<>(Arrays.asList("logout", "market/market/asset-collect",
            "market/market/recommend-asset", "market/market/myasset", "signed/api/yjy/getWorkingKey", "member/api/msg/unreadCount"));

    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();

    private MarketStub(JsonObject data) {
        this.data = data;
    }

    public static MarketStub start(int port) throws IOException {
        MarketStub stub = new MarketStub(readData());
        stub.listen(port);
        return stub;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Market stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return address();
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    @Override
    Object answer(String path, Map<String, String> query, Headers headers, String body) throws IOException {
        JsonObject in = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        String token = headers.getFirst("token");
        JsonObject account = token == null ? null : sessions.get(token);
        switch (path) {
            case "member/api/msg/sendCode":
                return sendCode(text(in, "mobile"));
            case "login":
                return login(in);
            case "checkToken":
                return ok(account != null);
        }
        if (token != null && account == null) {
            return reply("token_error00", "登录已失效，请重新登录");
        }
        switch (path) {
            case "checkVersion":
                return checkVersion(query);
            case "cms/api/banner":
                return ok(page(list("banners", item -> query.get("type") == null || query.get("type").equals(text(item, "type")), null)));
            case "cms/api/top_news":
                return ok(page(list("news", item -> "1".equals(text(item, "recommend")), newest())));
            case "cms/api/hot_news":
                return ok(page(list("news", item -> true, highest("hot"))));
            case "cms/api/new_news":
                return ok(page(list("news", item -> true, newest())));
            case "cms/api/report":
                return ok(page(list("reports", item -> query.get("type") == null || query.get("type").equals(text(item, "type")), newest())));
            case "cms/api/report/hot":
                return ok(page(list("reports", item -> true, highest("hot"))));
            case "search/api/market/recommend/distance":
                return ok(nearestDeal(in));
            case "rankboard/owner/list":
            case "rankboard/operator/list":
            case "rankboard/investor/list":
                return rankList(path.split("/")[1], query);
        }
        if (path.equals("download/" + text(data.getAsJsonObject("version"), "file"))) {
            return updateFile();
        }
        if (!MEMBER_PATHS.contains(path)) {
            return null;
        }
        if (account == null) {
            return reply("token_error01", "请先登录");
        }
        switch (path) {
            case "logout":
                sessions.remove(token);
                return ok(null);
            case "market/market/asset-collect":
                return ok(data.get("assetCollect"));
            case "market/market/recommend-asset":
                return ok(recommendAsset());
            case "market/market/myasset":
                return ok(myAsset(headers.getFirst("cricUserId"), in));
            case "signed/api/yjy/getWorkingKey":
            case "member/api/msg/unreadCount":
                JsonObject member = member("memberId", query.get("memberId"));
                if (member == null) {
                    return reply("002", "会员不存在");
                }
                return ok(member.get(path.startsWith("signed") ? "workingKey" : "unreadCount"));
        }
        return null;
    }

    private Object sendCode(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return reply("003", "请输入手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // No SMS is sent here: the random six-digit code is printed to standard output and kept in
        // codes, where lastCode can read it back for login, while the real SMS login texts the
        // code to the phone.
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(null);
    }

    private Object login(JsonObject in) {
        String mobile = text(in, "mobile");
        String code = text(in, "code");
        if (code == null || !code.equals(codes.get(mobile))) {
            return reply("001", "验证码错误");
        }
        JsonObject member = member("mobile", mobile);
        if (member == null) {
            return reply("002", "该手机号未注册");
        }
        codes.remove(mobile);
        String token = new BigInteger(130, random).toString(32);
        sessions.put(token, member);
        JsonObject loginAccount = new JsonObject();
        loginAccount.addProperty("loginType", in.get("loginType").getAsInt());
        loginAccount.addProperty("mobile", mobile);
        loginAccount.add("member", member.get("member"));
        JsonObject result = new JsonObject();
        result.addProperty("token", token);
        result.add("loginAccount", loginAccount);
        return ok(result);
    }

    private Object checkVersion(Map<String, String> query) {
        JsonObject latest = data.getAsJsonObject("version");
        String[] have = query.get("version").split("\\.");
        String[] last = text(latest, "version").split("\\.");
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(have.length, last.length); i++) {
            order = Integer.compare(i < last.length ? Integer.parseInt(last[i]) : 0, i < have.length ? Integer.parseInt(have[i]) : 0);
        }
        JsonObject result = new JsonObject();
        result.addProperty("client", query.get("client"));
        result.addProperty("version", text(latest, "version"));
        result.addProperty("downloadUrl", baseUrl() + "download/" + text(latest, "file"));
        result.addProperty("update", order > 0);
        result.addProperty("advise", order > 0);
        result.addProperty("adviseDesc", text(latest, "adviseDesc"));
        return ok(result);
    }

    private byte[] updateFile() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(text(data.getAsJsonObject("version"), "version").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private JsonObject nearestDeal(JsonObject in) {
        List<JsonObject> deals = list("deals", item -> true, Comparator.comparing((JsonObject item) -> text(item, "dealDate")).reversed());
        if (text(in, "lat") == null) {
            return deals.isEmpty() ? null : deals.get(0);
        }
        double lat = Math.toRadians(Double.parseDouble(text(in, "lat")));
        double lon = Math.toRadians(Double.parseDouble(text(in, "lon")));
        double best = Double.parseDouble(text(in, "distance"));
        JsonObject nearest = null;
        for (JsonObject deal : deals) {
            double dealLat = Math.toRadians(Double.parseDouble(text(deal, "latitude")));
            double dealLon = Math.toRadians(Double.parseDouble(text(deal, "longitude")));
            double h = Math.pow(Math.sin((dealLat - lat) / 2), 2) + Math.cos(lat) * Math.cos(dealLat) * Math.pow(Math.sin((dealLon - lon) / 2), 2);
            double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
            if (km <= best) {
                best = km;
                nearest = deal;
            }
        }
        return nearest;
    }

    private Map<String, Object> rankList(String board, Map<String, String> query) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, BigDecimal> sums = new HashMap<>();
        for (JsonObject entry : list("rankboard", item -> board.equals(text(item, "board")), null)) {
            boolean keep = true;
            for (Map.Entry<String, String> param : query.entrySet()) {
                if (param.getKey().equals("bTime")) {
                    keep &= day(text(entry, "date")) >= day(param.getValue());
                } else if (param.getKey().equals("eTime")) {
                    keep &= day(text(entry, "date")) <= day(param.getValue());
                } else {
                    keep &= param.getValue().equals(text(entry, param.getKey()));
                }
            }
            if (keep) {
                String id = text(entry, "id");
                rows.putIfAbsent(id, entry);
                sums.merge(id, new BigDecimal(text(entry, "value")), BigDecimal::add);
            }
        }
        List<String> ids = new ArrayList<>(rows.keySet());
        ids.sort(Comparator.comparing(sums::get).reversed());
        List<JsonObject> ranked = new ArrayList<>();
        for (String id : ids) {
            JsonObject row = new JsonObject();
            row.add("id", rows.get(id).get("id"));
            row.add("title", rows.get(id).get("title"));
            row.add("avatar", rows.get(id).get("avatar"));
            row.addProperty("value", sums.get(id).stripTrailingZeros().toPlainString());
            row.addProperty("sort", String.valueOf(ranked.size() + 1));
            ranked.add(row);
        }
        Map<String, Object> reply = reply("000", "成功");
        reply.put("msg", "成功");
        Map<String, Object> result = new HashMap<>();
        result.put("data", ranked);
        reply.put("result", result);
        return reply;
    }

    private Map<String, Object> recommendAsset() {
        Predicate<JsonObject> onSale = item -> "3".equals(text(item, "bizStatus")) && "1".equals(text(item, "saleState"));
        Map<String, Object> sections = new LinkedHashMap<>();
        sections.put("全部待交易项目", list("assets", onSale, highest("createTime")));
        sections.put("写字楼项目优选", list("assets", onSale.and(item -> "写字楼".equals(text(item, "typeName"))), highest("star")));
        sections.put("商场项目优选", list("assets", onSale.and(item -> "商场".equals(text(item, "typeName"))), highest("star")));
        sections.put("酒店项目优选", list("assets", onSale.and(item -> "酒店".equals(text(item, "typeName"))), highest("star")));
        sections.put("为你推荐", list("assets", onSale, highest("star")));
        return sections;
    }

    private Map<String, Object> myAsset(String ownerId, JsonObject filter) {
        List<JsonObject> content = new ArrayList<>();
        for (JsonObject asset : list("assets", item -> text(item, "ownerId").equals(ownerId), highest("createTime"))) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> param : filter.entrySet()) {
                keep &= param.getValue().getAsString().equals(text(asset, param.getKey()));
            }
            if (keep) {
                JsonObject item = asset.deepCopy();
                item.add("type", asset.get("assetType"));
                content.add(item);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", content);
        page.put("totalElements", content.size());
        page.put("numberOfElements", content.size());
        page.put("size", content.size());
        page.put("number", 0);
        page.put("totalPages", 1);
        page.put("first", true);
        page.put("last", true);
        return page;
    }

    private JsonObject member(String key, String value) {
        for (JsonObject entry : list("members", item -> true, null)) {
            if (value != null && value.equals(text(entry.getAsJsonObject("member"), key))) {
                return entry;
            }
        }
        return null;
    }

    private List<JsonObject> list(String name, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(name)) {
            items.add(item.getAsJsonObject());
        }
        items = items.stream().filter(keep).collect(Collectors.toList());
        if (order != null) {
            items.sort(order);
        }
        return items;
    }

    private static Comparator<JsonObject> newest() {
        return Comparator.comparing((JsonObject item) -> text(item, "created_at")).reversed();
    }

    private static Comparator<JsonObject> highest(String key) {
        return Comparator.comparingDouble((JsonObject item) -> Double.parseDouble(text(item, key))).reversed();
    }

    private static Map<String, Object> page(List<JsonObject> items) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("page", 1);
        page.put("perpage", items.size());
        page.put("total", items.size());
        page.put("data", items);
        return page;
    }

    /** A date written without a year ("3-31") falls in the current year. */
    private static int day(String date) {
        String[] parts = (date.split("-").length == 2 ? Calendar.getInstance().get(Calendar.YEAR) + "-" + date : date).split("-");
        return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = reply("000", "成功");
        reply.put("data", data);
        return reply;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
