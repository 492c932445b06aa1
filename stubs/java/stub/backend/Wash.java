package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Car wash: the service catalogue, the wash stores and wash orders. Seed key "wash": services
 * (WashServiceBean fields), stores (id, name, address, image file in stubs/images, highPraiseRate,
 * cityId, latitude, longitude) and orders (stored in the shape washOrderList returns, plus mobileNo
 * and carStoreId; washOrderType -1 unpaid, 0 paid / waiting for service).
 */
public class Wash {

    static void register(Backend b) {
        b.on("client/washServiceList", r -> Backend.reply("0", "成功",
                page(wash(b).getAsJsonArray("services"), r.get("pageno"), r.get("pagesize"))));
        b.on("client/washStoreList", r -> storeList(b, r, wash(b).getAsJsonArray("stores")));
        b.on("client/createWashCarOrder", r -> createOrder(b, r));
        Payments.onPaid("0", (b1, orderId) -> {
            for (JsonElement e : wash(b1).getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("id").getAsString().equals(orderId) && order.get("washOrderType").getAsString().equals("-1")) {
                    order.addProperty("washOrderType", "0");
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * A store list (WashStoreListBean) of the given stores in the sent cityId, each with its distance
     * from the sent latitude/longitude; condition "0" sorts by good rate, "1" by distance; paged.
     */
    public static JsonObject storeList(Backend b, Backend.Request r, JsonArray stores) {
        double lat = Double.parseDouble(r.get("latitude"));
        double lng = Double.parseDouble(r.get("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : stores) {
            JsonObject store = e.getAsJsonObject();
            if (store.get("cityId").getAsString().equals(r.get("cityId"))) {
                found.add(store);
            }
        }
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(s -> km(lat, lng, s));
        found.sort(r.get("condition").equals("0")
                ? Comparator.comparingDouble((JsonObject s) -> -rate(s)).thenComparing(byDistance) : byDistance);
        JsonArray rows = new JsonArray();
        for (JsonObject store : found) {
            JsonObject row = new JsonObject();
            row.addProperty("id", store.get("id").getAsString());
            row.addProperty("carStoreName", store.get("name").getAsString());
            row.addProperty("carStoreAddress", store.get("address").getAsString());
            row.addProperty("carStoreImage", b.imageUrl(store.get("image").getAsString()));
            row.addProperty("highPraiseRate", store.get("highPraiseRate").getAsString());
            row.addProperty("distance", String.format("%.1fkm", km(lat, lng, store)));
            rows.add(row);
        }
        return Backend.reply("0", "成功", page(rows, r.get("pageno"), r.get("pagesize")));
    }

    private static JsonObject createOrder(Backend b, Backend.Request r) {
        String mobile = r.get("mobileNo");
        JsonObject store = find(wash(b).getAsJsonArray("stores"), "id", r.get("carStoreId"));
        if (!b.db.getAsJsonObject("members").has(mobile)) {
            return Backend.reply("1", "请先登录");
        }
        if (store == null) {
            return Backend.reply("1", "请选择商家");
        }
        JsonArray items = new JsonArray();
        BigDecimal money = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : r.json.getAsJsonArray("washOrderContentBeans")) {
            JsonObject bean = e.getAsJsonObject();
            JsonObject service = find(wash(b).getAsJsonArray("services"), "washServiceNo",
                    bean.get("washOrderContentId").getAsString());
            if (service == null) {
                return Backend.reply("1", "服务不存在");
            }
            int num = bean.get("washOrderContentNum").getAsInt();
            BigDecimal price = new BigDecimal(service.get("washPresentMarketPrice").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("washOrderContentName", service.get("washServiceName").getAsString());
            item.addProperty("washOrderContentNum", String.valueOf(num));
            item.addProperty("price", price.toPlainString());
            items.add(item);
            money = money.add(price.multiply(BigDecimal.valueOf(num)));
            count += num;
        }
        if (count == 0) {
            return Backend.reply("1", "请选择服务");
        }
        int coins = r.json.get("goldNum").getAsInt();
        if (coins > 0 && !Coins.spend(b, mobile, coins, "洗车抵扣")) {
            return Backend.reply("1", "享车币不足");
        }
        JsonArray orders = wash(b).getAsJsonArray("orders");
        String id = String.format("W%05d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("mobileNo", mobile);
        order.addProperty("carStoreId", store.get("id").getAsString());
        order.addProperty("carStoreName", store.get("name").getAsString());
        order.addProperty("carStoreAddress", store.get("address").getAsString());
        order.addProperty("carStoreImage", b.imageUrl(store.get("image").getAsString()));
        order.addProperty("highPraiseRate", store.get("highPraiseRate").getAsString());
        order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        // nothing left to pay once the coins cover the price: the app then closes without paying
        order.addProperty("washOrderType", money.compareTo(BigDecimal.valueOf(coins)) > 0 ? "-1" : "0");
        order.addProperty("goldNum", String.valueOf(coins));
        order.addProperty("washOrderMoney", money.setScale(2).toPlainString());
        order.addProperty("washOrderContentNum", String.valueOf(count));
        order.add("washOrderContentList", items);
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("washCarOrderId", id);
        return Backend.reply("0", "下单成功", data);
    }

    /** The page (1-based pageno) of rows. */
    static JsonArray page(JsonArray rows, String pageno, String pagesize) {
        int size = Integer.parseInt(pagesize);
        int from = (Integer.parseInt(pageno) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double rate(JsonObject store) {
        return Double.parseDouble(store.get("highPraiseRate").getAsString().replace("%", ""));
    }

    /** Great-circle distance in km. */
    private static double km(double lat, double lng, JsonObject store) {
        double lat2 = Math.toRadians(store.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(store.get("longitude").getAsDouble() - lng);
        double c = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return 6371 * Math.acos(Math.min(1, Math.max(-1, c)));
    }

    private static JsonObject wash(Backend b) {
        return b.db.getAsJsonObject("wash");
    }
}
