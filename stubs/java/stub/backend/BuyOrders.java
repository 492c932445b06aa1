package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Buy orders, the server side. The data, plain JSON in b.db:
 *   "buyOrders" [{id "B0001", mobileNo (who placed it), broker (placed from the broker hub), type ("0" an
 *               order on a given car: a booking or a broker's order on a listed or stocked car; "1" a used-car
 *               wish with ranges; "2" a new-car wish), orderType ("0" booking, "1" broker's order on a car,
 *               "5" new-car wish, "6" used-car wish), orderState ("10" 找车, "20" 报价, "25" 未付款, "30" 预约中:
 *               the deposit is paid), carType, carId, modelId (names from "buyModels"), name, phoneNo, sex,
 *               payMentState, expectPrice, minCarAge, maxCarAge, minMiles, maxMiles, minPrice, maxPrice, carColorId,
 *               interiorColorId (carColors ids or ""), price (万元: the car's, or the chosen quote's), dealer (the
 *               car's, or the chosen quote's), sendTime (epoch s)}]
 * An order on a given car starts unpaid (25); its deposit (series_level_id × 1000) moves it to 30.
 */
public class BuyOrders {

    private static final String[] FIELDS = {"mobileNo", "name", "phoneNo", "sex", "payMentState", "expectPrice",
            "minCarAge", "maxCarAge", "minMiles", "maxMiles", "minPrice", "maxPrice", "carColorId", "interiorColorId"};

    /** Stores a new order with the request's fields. */
    static JsonObject add(Backend b, Backend.Request r, String type, String orderType, String state, boolean broker) {
        JsonObject order = new JsonObject();
        order.addProperty("id", String.format("B%04d", b.db.getAsJsonArray("buyOrders").size() + 1));
        order.addProperty("broker", broker);
        order.addProperty("type", type);
        order.addProperty("orderType", orderType);
        order.addProperty("orderState", state);
        order.addProperty("modelId", r.get("norModelId"));
        for (String key : FIELDS) {
            order.addProperty(key, r.get(key));
        }
        order.addProperty("carId", "");
        order.addProperty("price", "");
        order.addProperty("dealer", "");
        order.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
        b.db.getAsJsonArray("buyOrders").add(order);
        return order;
    }

    /** Makes the order one on this car. */
    static void setCar(Backend b, JsonObject order, JsonObject car) {
        for (String key : new String[] {"carType", "modelId", "dealer"}) {
            order.addProperty(key, Cars.s(car, key));
        }
        order.addProperty("carId", Cars.s(car, "carid"));
        order.addProperty("price", Cars.s(car, "fixedPrice"));
    }

    /** The order with this id, or null. */
    public static JsonObject order(Backend b, String id) {
        for (JsonElement e : b.db.getAsJsonArray("buyOrders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The caller's order on this car, or null. */
    public static JsonObject onCar(Backend b, String mobileNo, String carid) {
        for (JsonElement e : b.db.getAsJsonArray("buyOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("mobileNo").getAsString().equals(mobileNo) && o.get("carId").getAsString().equals(carid)) {
                return o;
            }
        }
        return null;
    }

    /** Whether the order's deposit is paid (state 30 or later). */
    public static boolean paid(JsonObject order) {
        return Integer.parseInt(order.get("orderState").getAsString()) >= 30;
    }
}
