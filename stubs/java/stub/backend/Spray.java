package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Spray-paint (body repair): the price table of a car series, the spray stores and spray orders.
 * Seed key "spray": parts (part key as in SprayContentBean without _paint/_both -> [name, paint
 * price, repair+paint price]; paint-only parts have no third entry), levels (series_level_id ->
 * price factor and the coins (goldNum) usable on an order), seriesLevels (seriesId -> level; any
 * other series is level "1"), stores (as in "wash") and orders (stored in the shape sprayOrderList
 * returns, plus mobileNo, carStoreId and the booking's details; sprayOrderType -1 unpaid, 0 paid).
 */
public class Spray {

    static void register(Backend b) {
        b.on("client/sparyContent", r -> priceTable(b, r.get("seriesId")));
        b.on("client/sprayStoreList", r -> Wash.storeList(b, r, spray(b).getAsJsonArray("stores")));
        b.on("client/createSprayOrder", r -> createOrder(b, r));
        Payments.onPaid("1", (b1, orderId) -> {
            for (JsonElement e : spray(b1).getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("id").getAsString().equals(orderId) && order.get("sprayOrderType").getAsString().equals("-1")) {
                    order.addProperty("sprayOrderType", "0");
                    return true;
                }
            }
            return false;
        });
    }

    /** SprayContentBean: every part's prices at the series' level, the level and its coins. */
    private static JsonObject priceTable(Backend b, String seriesId) {
        if (seriesId.isEmpty()) {
            return Backend.reply("1", "请选择车系");
        }
        String level = level(b, seriesId);
        JsonObject data = new JsonObject();
        data.addProperty("id", seriesId);
        data.addProperty("series_level_id", level);
        data.addProperty("goldNum", spray(b).getAsJsonObject("levels").getAsJsonObject(level).get("goldNum").getAsString());
        for (String part : spray(b).getAsJsonObject("parts").keySet()) {
            JsonArray prices = spray(b).getAsJsonObject("parts").getAsJsonArray(part);
            data.addProperty(part + "_paint", price(b, level, part, "paint").toPlainString());
            if (prices.size() > 2) {
                data.addProperty(part + "_both", price(b, level, part, "both").toPlainString());
            }
        }
        return Backend.reply("0", "成功", data);
    }

    private static JsonObject createOrder(Backend b, Backend.Request r) {
        String mobile = r.get("mobileNo");
        JsonObject store = null;
        for (JsonElement e : spray(b).getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("carStoreId"))) {
                store = e.getAsJsonObject();
            }
        }
        if (!b.db.getAsJsonObject("members").has(mobile)) {
            return Backend.reply("1", "请先登录");
        }
        if (store == null) {
            return Backend.reply("1", "请选择商家");
        }
        String level = level(b, r.get("seriesId"));
        JsonArray items = new JsonArray();
        BigDecimal money = BigDecimal.ZERO;
        for (JsonElement e : r.json.getAsJsonArray("spiderContentList")) {
            JsonObject content = e.getAsJsonObject();
            String serviceName = content.get("serviceName").getAsString();
            int cut = serviceName.lastIndexOf('_');
            String part = cut < 0 ? "" : serviceName.substring(0, cut);
            String service = cut < 0 ? "" : serviceName.substring(cut + 1);
            JsonArray prices = spray(b).getAsJsonObject("parts").getAsJsonArray(part);
            if (prices == null || !(service.equals("paint") || service.equals("both") && prices.size() > 2)) {
                return Backend.reply("1", "服务不存在");
            }
            BigDecimal price = price(b, level, part, service);
            JsonObject item = new JsonObject();
            item.addProperty("sprayOrderContentName",
                    prices.get(0).getAsString() + " " + (service.equals("paint") ? "喷漆" : "修复+喷漆"));
            item.addProperty("sprayOrderContentNum", content.get("serviceNum").getAsString());
            item.addProperty("price", price.toPlainString());
            for (String key : new String[] {"image", "thumbImage"}) {
                if (content.has(key) && !content.get(key).isJsonNull()) {
                    item.addProperty(key, content.get(key).getAsString());
                }
            }
            items.add(item);
            money = money.add(price);
        }
        if (items.size() == 0) {
            return Backend.reply("1", "请选择服务");
        }
        int coins = r.json.get("goldNum").getAsInt();
        if (coins > 0 && !Coins.spend(b, mobile, coins, "钣喷抵扣")) {
            return Backend.reply("1", "享车币不足");
        }
        JsonArray orders = spray(b).getAsJsonArray("orders");
        String id = String.format("P%05d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("mobileNo", mobile);
        order.addProperty("carStoreId", store.get("id").getAsString());
        order.addProperty("carStoreName", store.get("name").getAsString());
        order.addProperty("carStoreAddress", store.get("address").getAsString());
        order.addProperty("carStoreImage", b.imageUrl(store.get("image").getAsString()));
        order.addProperty("highPraiseRate", store.get("highPraiseRate").getAsString());
        order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("serviceType", r.get("serviceType"));
        // nothing left to pay once the coins cover the price: the app then closes without paying
        order.addProperty("sprayOrderType", money.compareTo(BigDecimal.valueOf(coins)) > 0 ? "-1" : "0");
        order.addProperty("goldNum", String.valueOf(coins));
        order.addProperty("sprayOrderMoney", money.toPlainString());
        order.addProperty("sprayOrderContentNum", String.valueOf(items.size()));
        order.add("sprayOrderContentList", items);
        for (String key : new String[] {"seriesId", "name", "phoneNo", "doorState", "nightState"}) {
            order.addProperty(key, r.get(key));
        }
        orders.add(order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", id);
        return Backend.reply("0", "下单成功", data);
    }

    private static String level(Backend b, String seriesId) {
        JsonObject levels = spray(b).getAsJsonObject("seriesLevels");
        return levels.has(seriesId) ? levels.get(seriesId).getAsString() : "1";
    }

    /** A part's price ("paint" or "both") at a level: the base price times the level's factor. */
    private static BigDecimal price(Backend b, String level, String part, String service) {
        JsonArray prices = spray(b).getAsJsonObject("parts").getAsJsonArray(part);
        BigDecimal factor = new BigDecimal(spray(b).getAsJsonObject("levels").getAsJsonObject(level).get("factor").getAsString());
        return new BigDecimal(prices.get(service.equals("paint") ? 1 : 2).getAsString()).multiply(factor).setScale(2);
    }

    static JsonObject spray(Backend b) {
        return b.db.getAsJsonObject("spray");
    }
}
