package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The broker's lists, the server side: the buy orders placed from the broker hub (see BuyOrders, "broker" true),
 * new cars (newCarBuyOrderList) and used cars (oldCarBuyOrderList), and the cars published for clients
 * (myReleaseCarList, see Sales), each newest first in pages. Like the other lists they first let the dealers
 * quote on what has waited a minute.
 */
public class Brokerage {

    static void register(Backend b) {
        b.on("client/newCarBuyOrderList", r -> orders(b, r, "0"));
        b.on("client/oldCarBuyOrderList", r -> orders(b, r, "1"));
        b.on("client/myReleaseCarList", r -> {
            Sales.dealersQuote(b, System.currentTimeMillis() / 1000 - BuyOrders.QUOTE_AFTER_SECONDS);
            JsonArray data = new JsonArray();
            for (JsonObject car : Cars.page(Sales.published(b, r.get("mobileNo"), true), r)) {
                JsonObject row = Sales.row(b, car);
                row.addProperty("name", Cars.field(car, "name"));
                row.addProperty("phoneNo", Cars.field(car, "phone"));
                for (JsonObject q : BuyOrders.quotes(b, Cars.field(car, "carid"))) {
                    if (Cars.field(q, "state").equals("1")) {
                        row.addProperty("commission", Cars.field(q, "commission"));
                    }
                }
                data.add(row);
            }
            return Backend.reply("0", "获取车辆成功", data);
        });
    }

    /** The caller's broker orders for new (carType "0") or used ("1") cars. */
    private static JsonObject orders(Backend b, Backend.Request r, String carType) {
        BuyOrders.dealersQuote(b, System.currentTimeMillis() / 1000 - BuyOrders.QUOTE_AFTER_SECONDS);
        List<JsonObject> mine = new ArrayList<>();
        JsonArray all = b.db.getAsJsonArray("buyOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (Cars.field(o, "mobileNo").equals(r.get("mobileNo")) && o.get("broker").getAsBoolean()
                    && Cars.field(o, "carType").equals(carType)) {
                mine.add(o);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : Cars.page(mine, r)) {
            data.add(BuyOrders.row(b, o));
        }
        return Backend.reply("0", "获取订单成功", data);
    }
}
