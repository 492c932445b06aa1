package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Buy orders, the server side. The data, plain JSON in b.db:
 *   "buyOrders" [{id "B0001", mobileNo (who placed it), broker (placed from the broker hub), type ("0" an
 *               order on a given car: a booking or a broker's order on a listed or stocked car; "1" a used-car
 *               wish with ranges; "2" a new-car wish), orderType ("0" booking, "1" broker's order on a car,
 *               "5" new-car wish, "6" used-car wish), orderState ("10" 找车, "20" 报价, "25" 未付款, "30" 预约中:
 *               the deposit is paid), carType, carId, modelId (names from "buyModels"), name, phoneNo, sex,
 *               payMentState, expectPrice, minCarAge, maxCarAge, minMiles, maxMiles, minPrice, maxPrice, carColorId,
 *               interiorColorId (carColors ids, a picked colour's "#rrggbb", or ""), price (万元), commission (元),
 *               dealer (these three: the car's, or the chosen quote's), sendTime (epoch s)}]
 *   "quotes"    [{id "Q0001", orderId (a buy order's id, or the carid of a car published for sale), dealer, price
 *               (万元), commission (元), memo, state ("0", "1" chosen), sendTime (epoch s)}]
 * An order on a given car starts unpaid (25); its deposit (series_level_id × 1000) moves it to 30 (see Cars).
 * A wish starts at 10 (找车); the dealers quote on it (dealersQuote, the merchants' side: a minute after it was
 * sent, seen when the lists are asked for, or at once when a test calls it) from their stock of that model,
 * which moves it to 20 (报价); choosing a quote moves it to 25.
 */
public class BuyOrders {

    static void register(Backend b) {
        b.on("client/checkCarState", r -> {
            JsonObject model = Cars.model(b, r.get("modelId"));
            List<JsonObject> stock = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                if (Cars.field(car, "carType").equals("0") && Cars.field(car, "modelId").equals(r.get("modelId"))
                        && !Cars.sold(b, Cars.field(car, "carid"))) {
                    stock.add(car);
                }
            }
            JsonArray offers = new JsonArray();
            for (JsonObject car : Cars.page(stock, r)) {
                JsonObject offer = new JsonObject();
                offer.addProperty("carId", Cars.field(car, "carid"));
                offer.addProperty("carType", "0");
                offer.addProperty("merchantName", Cars.field(Cars.dealer(b, Cars.field(car, "dealer")), "carStoreName"));
                offer.addProperty("minPrice", Cars.field(car, "fixedPrice"));
                offer.addProperty("commission", Cars.field(car, "commission"));
                offer.addProperty("bargainState", Cars.field(car, "bargainState"));
                offer.addProperty("carColorname", Cars.field(car, "colorName"));
                offer.addProperty("carColorId", Cars.field(car, "rgb").split("/")[0]);
                offers.add(offer);
            }
            JsonObject data = new JsonObject();
            data.add("checkCarBeans", offers);
            data.addProperty("guidPrice", Cars.field(model, "guidPrice"));
            data.addProperty("series_level_id", Cars.field(model, "series_level_id"));
            return Backend.reply("0", offers.size() == 0 ? "该车型暂无现车" : "查询成功", data);
        });
        b.on("client/createNewBuyCary", r -> onCar(b, r));
        b.on("client/createOldBuyCary", r -> onCar(b, r));
        b.on("client/createNewBuyCarn", r -> wish(b, r, "0", true));
        b.on("client/createPersonalNewBuyCarn", r -> wish(b, r, "0", false));
        b.on("client/createOldBuyCarn", r -> wish(b, r, "1", true));
        b.on("client/createPersonalOldBuyCarn", r -> wish(b, r, "1", false));
        b.on("client/appointmentOrderList", r -> {
            dealersQuote(b, System.currentTimeMillis() / 1000 - QUOTE_AFTER_SECONDS);
            List<JsonObject> mine = new ArrayList<>();
            JsonArray all = b.db.getAsJsonArray("buyOrders");
            for (int i = all.size() - 1; i >= 0; i--) { // newest first
                JsonObject o = all.get(i).getAsJsonObject();
                if (Cars.field(o, "mobileNo").equals(r.get("mobileNo")) && !o.get("broker").getAsBoolean()) {
                    mine.add(o);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject o : Cars.page(mine, r)) {
                data.add(row(b, o));
            }
            return Backend.reply("0", "获取订单成功", data);
        });
        b.on("client/newCarOrderQuoteList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject q : Cars.page(quotes(b, r.get("id")), r)) {
                JsonObject dealer = Cars.dealer(b, Cars.field(q, "dealer"));
                JsonObject row = quoteRow(q, dealer);
                row.addProperty("id", Cars.field(q, "id"));
                row.add("carStoreBean", store(b, dealer));
                data.add(row);
            }
            return Backend.reply("0", "获取报价成功", data);
        });
        b.on("client/quoteList", r -> {
            Sales.dealersQuote(b, System.currentTimeMillis() / 1000 - QUOTE_AFTER_SECONDS);
            JsonArray data = new JsonArray();
            for (JsonObject q : Cars.page(quotes(b, r.get("id")), r)) {
                JsonObject dealer = Cars.dealer(b, Cars.field(q, "dealer"));
                JsonObject row = quoteRow(q, dealer);
                row.addProperty("quoteId", Cars.field(q, "id"));
                for (java.util.Map.Entry<String, JsonElement> e : store(b, dealer).entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                data.add(row);
            }
            return Backend.reply("0", "获取报价成功", data);
        });
        b.on("client/choiceNewQuote", r -> {
            JsonObject quote = quote(b, r.get("id"));
            JsonObject order = quote == null ? null : order(b, Cars.field(quote, "orderId"));
            if (order == null || !Cars.field(order, "mobileNo").equals(r.get("mobileNo"))
                    || !Cars.field(order, "orderState").equals("20")) {
                return Backend.reply("1", "该报价不能选择");
            }
            quote.addProperty("state", "1");
            order.addProperty("orderState", "25");
            for (String key : new String[] {"price", "commission", "dealer"}) {
                order.addProperty(key, Cars.field(quote, key));
            }
            return Backend.reply("0", "选择报价成功");
        });
        b.on("client/choiceQuote", r -> {
            JsonObject quote = quote(b, r.get("quoteId"));
            if (quote == null || !Cars.field(quote, "orderId").equals(r.get("carOrderId"))) {
                return Backend.reply("1", "该报价不能选择");
            }
            quote.addProperty("state", "1");
            JsonObject car = Cars.car(b, r.get("carOrderId"));
            if (car != null) {
                car.addProperty("orderState", "2");
            }
            return Backend.reply("0", "选择报价成功");
        });
    }

    /** The merchants' side: each dealer quotes once on each open wish it can serve from its unsold cars of that
     * model (a used wish: within its ranges), with its cheapest such car. Returns the number of new quotes. */
    public static int dealersQuote(Backend b) {
        return dealersQuote(b, Long.MAX_VALUE);
    }

    /** How long the dealers take to quote on a wish. */
    static final long QUOTE_AFTER_SECONDS = 60;

    /** dealersQuote on the wishes sent before that time (epoch s). */
    static int dealersQuote(Backend b, long sentBefore) {
        int count = 0;
        for (JsonElement e : b.db.getAsJsonArray("buyOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!Cars.field(order, "orderState").equals("10") && !Cars.field(order, "orderState").equals("20")
                    || Cars.field(order, "type").equals("0") || Long.parseLong(Cars.field(order, "sendTime")) >= sentBefore) {
                continue;
            }
            for (JsonElement d : b.db.getAsJsonArray("dealers")) {
                String dealer = Cars.field(d.getAsJsonObject(), "id");
                JsonObject best = null;
                for (JsonElement c : b.db.getAsJsonArray("cars")) {
                    JsonObject car = c.getAsJsonObject();
                    if (Cars.field(car, "dealer").equals(dealer) && serves(b, car, order)
                            && (best == null || price(car) < price(best))) {
                        best = car;
                    }
                }
                if (best != null && !quoted(b, order, dealer)) {
                    JsonObject quote = new JsonObject();
                    quote.addProperty("id", String.format("Q%04d", b.db.getAsJsonArray("quotes").size() + 1));
                    quote.addProperty("orderId", Cars.field(order, "id"));
                    quote.addProperty("dealer", dealer);
                    quote.addProperty("price", Cars.field(best, "fixedPrice"));
                    quote.addProperty("commission", Cars.field(best, "commission"));
                    quote.addProperty("memo", Cars.field(best, "carType").equals("0") ? "现车 " + Cars.field(best, "colorName")
                            : Cars.field(best, "licenceTime") + "上牌 " + Cars.field(best, "drivingRange") + "万公里 " + Cars.field(best, "colorName"));
                    quote.addProperty("state", "0");
                    quote.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
                    b.db.getAsJsonArray("quotes").add(quote);
                    order.addProperty("orderState", "20");
                    count++;
                }
            }
        }
        return count;
    }

    /** An order as the order lists show it (AppointmentOrderListBean; the broker's lists use the same). */
    public static JsonObject row(Backend b, JsonObject o) {
        JsonObject model = Cars.model(b, Cars.field(o, "modelId"));
        JsonObject car = Cars.field(o, "carId").isEmpty() ? null : Cars.car(b, Cars.field(o, "carId"));
        JsonObject dealer = Cars.dealer(b, Cars.field(o, "dealer"));
        JsonObject row = new JsonObject();
        for (String key : new String[] {"id", "type", "orderType", "orderState", "carType", "payMentState", "sendTime",
                "name", "phoneNo", "carId", "commission"}) {
            row.addProperty(key, Cars.field(o, key));
        }
        for (String key : new String[] {"brandName", "seriesName", "modelName", "series_level_id"}) {
            row.addProperty(key, Cars.field(model, key));
        }
        row.addProperty("price", Cars.field(o, "price").isEmpty() ? Cars.field(o, "expectPrice") : Cars.field(o, "price"));
        String[][] ranges = {{"minCarAge", "0"}, {"maxCarAge", "999"}, {"minMiles", "0"}, {"maxMiles", "9999"},
                {"minPrice", "0"}, {"maxPrice", "9999"}};
        for (String[] range : ranges) {
            row.addProperty(range[0], Cars.field(o, range[0]).isEmpty() ? range[1] : Cars.field(o, range[0]));
        }
        JsonObject color = car != null ? car : color(b, Cars.field(o, "modelId"), Cars.field(o, "carColorId"));
        row.addProperty("carColorId", Cars.field(color, "rgb").split("/")[0]);
        row.addProperty("carColorName", Cars.field(color, car != null ? "colorName" : "name"));
        row.addProperty("drivingRange", car == null ? "" : Cars.field(car, "drivingRange"));
        row.addProperty("licenceTime", car == null ? "" : Cars.field(car, "licenceTime"));
        row.addProperty("carPic", car == null ? "" : b.imageUrl(car.getAsJsonArray("images").get(0).getAsString()));
        row.add("carStoreBean", store(b, dealer));
        row.addProperty("merchantName", dealer == null ? "" : Cars.field(dealer, "merchantName"));
        row.addProperty("merchantPhoneNo", dealer == null ? "" : Cars.field(dealer, "merchantPhoneNo"));
        return row;
    }

    /** An order on a given car (createNewBuyCary, createOldBuyCary), placed by a broker: to be paid at once. */
    private static JsonObject onCar(Backend b, Backend.Request r) {
        JsonObject car = Cars.car(b, r.get("carId"));
        if (car == null) {
            return Backend.reply("1", "该车源不存在");
        }
        JsonObject order = add(b, r, "0", "1", "25", true);
        setCar(b, order, car);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Cars.field(order, "id"));
        return Backend.reply("0", "订单提交成功", data);
    }

    /** A wish for a model: carType "0" new (type "2", orderType "5") or "1" used (type "1", orderType "6"). */
    private static JsonObject wish(Backend b, Backend.Request r, String carType, boolean broker) {
        JsonObject order = add(b, r, carType.equals("0") ? "2" : "1", carType.equals("0") ? "5" : "6", "10", broker);
        order.addProperty("carType", carType);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", Cars.field(order, "id"));
        return Backend.reply("0", "订单提交成功, 商家报价后通知您", data);
    }

    /** Whether this unsold car answers the wish. */
    private static boolean serves(Backend b, JsonObject car, JsonObject order) {
        if (!Cars.field(car, "modelId").equals(Cars.field(order, "modelId")) || !Cars.field(car, "carType").equals(Cars.field(order, "carType"))
                || Cars.sold(b, Cars.field(car, "carid"))) {
            return false;
        }
        return Cars.field(order, "type").equals("2")
                || Cars.in(Cars.age(b, car), Cars.field(order, "minCarAge"), Cars.field(order, "maxCarAge"))
                && Cars.in(Double.parseDouble(Cars.field(car, "drivingRange")), Cars.field(order, "minMiles"), Cars.field(order, "maxMiles"))
                && Cars.in(price(car), Cars.field(order, "minPrice"), Cars.field(order, "maxPrice"));
    }

    private static double price(JsonObject car) {
        return Double.parseDouble(Cars.field(car, "fixedPrice"));
    }

    private static boolean quoted(Backend b, JsonObject order, String dealer) {
        for (JsonObject q : quotes(b, Cars.field(order, "id"))) {
            if (Cars.field(q, "dealer").equals(dealer)) {
                return true;
            }
        }
        return false;
    }

    /** The quotes on an order (or a published car), oldest first. */
    public static List<JsonObject> quotes(Backend b, String orderId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("quotes")) {
            if (Cars.field(e.getAsJsonObject(), "orderId").equals(orderId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject quote(Backend b, String id) {
        for (JsonElement e : b.db.getAsJsonArray("quotes")) {
            if (Cars.field(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fields both quote lists share. */
    private static JsonObject quoteRow(JsonObject q, JsonObject dealer) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"price", "commission", "memo", "state"}) {
            row.addProperty(key, Cars.field(q, key));
        }
        row.addProperty("merchantInfoName", Cars.field(dealer, "merchantName"));
        row.addProperty("merchantNo", Cars.field(dealer, "merchantPhoneNo"));
        row.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Long.parseLong(Cars.field(q, "sendTime")) * 1000)));
        return row;
    }

    /** A dealer's store (carStoreBean); without a dealer an empty object, whose carStoreImage is null. */
    private static JsonObject store(Backend b, JsonObject dealer) {
        JsonObject store = new JsonObject();
        if (dealer != null) {
            store.addProperty("id", Cars.field(dealer, "id"));
            store.addProperty("carStoreName", Cars.field(dealer, "carStoreName"));
            store.addProperty("carStoreAddress", Cars.field(dealer, "carStoreAddress"));
            store.addProperty("carStoreImage", b.imageUrl(Cars.field(dealer, "carStoreImage")));
            store.addProperty("highPraiseRate", Cars.field(dealer, "highPraiseRate"));
        }
        return store;
    }

    /** A model's colour from the catalogue's "carColors", by id or rgb (an empty object when there is none). */
    private static JsonObject color(Backend b, String modelId, String colorId) {
        JsonObject colors = b.db.getAsJsonObject("carColors");
        if (colors.has(modelId)) {
            for (JsonElement e : colors.getAsJsonArray(modelId)) {
                JsonObject color = e.getAsJsonObject();
                if (Cars.field(color, "id").equals(colorId) || Cars.field(color, "rgb").equalsIgnoreCase(colorId)) {
                    return color;
                }
            }
        }
        return new JsonObject();
    }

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
        order.addProperty("commission", "");
        order.addProperty("dealer", "");
        order.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
        b.db.getAsJsonArray("buyOrders").add(order);
        return order;
    }

    /** Makes the order one on this car. */
    static void setCar(Backend b, JsonObject order, JsonObject car) {
        for (String key : new String[] {"carType", "modelId", "dealer"}) {
            order.addProperty(key, Cars.field(car, key));
        }
        order.addProperty("carId", Cars.field(car, "carid"));
        order.addProperty("price", Cars.field(car, "fixedPrice"));
        order.addProperty("commission", Cars.field(car, "commission"));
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
