package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The member's wash and spray orders ("我的消费订单"): washOrderList / sprayOrderList list the current
 * ones (unpaid -1 to 正在处理 2), historyWashOrderList / historySprayOrderList the finished ones
 * (订单完结 3, 评价结束 4), newest first, in pages. appraiseOrder rates a finished order: it keeps the
 * rating (goodState "0" good, "1" bad) on the order and moves it to 4.
 */
public class Orders {

    static void register(Backend b) {
        b.on("client/washOrderList", r -> list(r, orders(b, "0"), "washOrderType", false));
        b.on("client/historyWashOrderList", r -> list(r, orders(b, "0"), "washOrderType", true));
        b.on("client/sprayOrderList", r -> list(r, orders(b, "1"), "sprayOrderType", false));
        b.on("client/historySprayOrderList", r -> list(r, orders(b, "1"), "sprayOrderType", true));
        b.on("client/appraiseOrder", r -> {
            String typeKey = r.get("orderType").equals("0") ? "washOrderType" : "sprayOrderType";
            JsonArray orders = orders(b, r.get("orderType"));
            for (int i = 0; orders != null && i < orders.size(); i++) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("id").getAsString().equals(r.get("id"))
                        && order.get("mobileNo").getAsString().equals(r.get("mobileNo"))) {
                    if (!order.get(typeKey).getAsString().equals("3")) {
                        return Backend.reply("1", "该订单不能评价");
                    }
                    order.addProperty("goodState", r.get("goodState"));
                    order.addProperty(typeKey, "4");
                    return Backend.reply("0", "评价成功");
                }
            }
            return Backend.reply("1", "订单不存在");
        });
    }

    private static JsonObject list(Backend.Request r, JsonArray orders, String typeKey, boolean history) {
        JsonArray mine = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            int type = Integer.parseInt(order.get(typeKey).getAsString());
            if (order.get("mobileNo").getAsString().equals(r.get("mobileNo")) && (type >= 3) == history) {
                mine.add(order);
            }
        }
        JsonArray page = Wash.page(mine, r.get("pageno"), r.get("pagesize"));
        return Backend.reply("0", page.size() == 0 ? "暂无订单" : "获取成功", page);
    }

    /** orderType "0": the wash orders, "1": the spray orders. */
    private static JsonArray orders(Backend b, String orderType) {
        switch (orderType) {
            case "0":
                return b.db.getAsJsonObject("wash").getAsJsonArray("orders");
            case "1":
                return Spray.spray(b).getAsJsonArray("orders");
            default:
                return null;
        }
    }
}
