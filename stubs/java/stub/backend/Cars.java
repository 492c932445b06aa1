package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Buying cars, the server side: the car list with its filters and sorts (carList), one car for one
 * caller (carInfo), favourites (collectCar, cancleCollectCar), booking a car (lineBookingBuyCar) and
 * marking a buy-car deposit (payType "2") paid when the payment notice comes.
 *
 * The data, plain JSON in b.db (selling and the personal centre read the same):
 *   "buyModels"  model id -> {brandId, brandName, seriesId, seriesName, modelName, guidPrice (万元),
 *                series_level_id}: the server's catalogue (the app's NOR_* tables); deposit = level × 1000.
 *   "dealers"    [{id, carStoreName, carStoreAddress, carStoreImage (file in stubs/images), merchantName
 *                (the contact), merchantPhoneNo, highPraiseRate}]
 *   "cars"       the cars for sale, new ones being a dealer's stock: [{carid, carType "0" new / "1" used,
 *                modelId, dealer, cityId, colorId (a carColors id or ""), colorName, rgb ("#rrggbb", a two-tone
 *                "#up/#down"), price (万元: guide price of a new car, first price of a used one), fixedPrice
 *                (万元, the asking price: price filters and sorts use it), bargainState, specialOfferState,
 *                commission (元), drivingRange (万公里), licenceTime "YYYY-MM", transferTime, configureIds (9 flags
 *                '0'/'1'), carContect, name, phone (the contact), images [files in stubs/images], sendTime (epoch s)}]
 *                and the cars published for sale, with their own fields (see Sales).
 *                A car's age is counted in years from licenceTime to "carsAsOf" ("YYYY-MM"), so the samples
 *                keep their ages; a new car is 0 years and 0 km.
 *   "collects"   mobileNo -> [carid]
 *   "buyOrders"  the bookings and buy orders, see BuyOrders; a booking is an order of type "0" on a carid.
 * A car is sold once an order on it is paid (orderState 30 or later): carInfo then says state "1" to the
 * payer and "2" to everyone else.
 */
public class Cars {

    static void register(Backend b) {
        b.on("client/carList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("cars")) {
                if (matches(b, e.getAsJsonObject(), r)) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(order(b, r.get("condition")));
            JsonArray data = new JsonArray();
            for (JsonObject car : page(found, r)) {
                data.add(row(b, car));
            }
            return Backend.reply("0", "获取车源成功", data);
        });
        b.on("client/carInfo", r -> {
            JsonObject car = car(b, r.get("id"));
            if (car == null) {
                return Backend.reply("1", "该车源不存在");
            }
            return Backend.reply("0", "获取车源详情成功", info(b, car, r.get("mobileNo")));
        });
        b.on("client/collectCar", r -> {
            if (car(b, r.get("id")) == null) {
                return Backend.reply("1", "该车源不存在");
            }
            JsonObject all = b.db.getAsJsonObject("collects");
            if (!all.has(r.get("mobileNo"))) {
                all.add(r.get("mobileNo"), new JsonArray());
            }
            if (!collects(b, r.get("mobileNo")).contains(new JsonPrimitive(r.get("id")))) {
                collects(b, r.get("mobileNo")).add(r.get("id"));
            }
            return Backend.reply("0", "收藏成功");
        });
        b.on("client/cancleCollectCar", r -> {
            collects(b, r.get("mobileNo")).remove(new JsonPrimitive(r.get("id")));
            return Backend.reply("0", "已取消收藏");
        });
        b.on("client/lineBookingBuyCar", r -> {
            JsonObject car = car(b, r.get("carId"));
            if (car == null) {
                return Backend.reply("1", "该车源不存在");
            }
            if (BuyOrders.onCar(b, r.get("mobileNo"), r.get("carId")) != null) {
                return Backend.reply("1", "您已预约过该车");
            }
            JsonObject order = BuyOrders.add(b, r, "0", "0", "25", false);
            BuyOrders.setCar(b, order, car);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.get("id").getAsString());
            return Backend.reply("0", "预约成功", data);
        });
        Payments.onPaid("2", (b2, orderId) -> {
            JsonObject order = BuyOrders.order(b2, orderId);
            if (order == null || !order.get("orderState").getAsString().equals("25")) {
                return false;
            }
            order.addProperty("orderState", "30");
            return true;
        });
    }

    /** The car with this id, or null. */
    public static JsonObject car(Backend b, String carid) {
        for (JsonElement e : b.db.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("carid").getAsString().equals(carid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalogue entry of a model id (an empty object for an unknown one). */
    public static JsonObject model(Backend b, String modelId) {
        JsonObject models = b.db.getAsJsonObject("buyModels");
        return models.has(modelId) ? models.getAsJsonObject(modelId) : new JsonObject();
    }

    /** The dealer with this id, or null. */
    public static JsonObject dealer(Backend b, String id) {
        for (JsonElement e : b.db.getAsJsonArray("dealers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A car as the lists show it (CarListBean.CarListData). */
    public static JsonObject row(Backend b, JsonObject car) {
        JsonObject model = model(b, car.get("modelId").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("carid", field(car, "carid"));
        row.addProperty("brandName", field(model, "brandName"));
        row.addProperty("seriesName", field(model, "seriesName"));
        row.addProperty("modelName", field(model, "modelName"));
        row.addProperty("carImage", b.imageUrl(car.getAsJsonArray("images").get(0).getAsString()));
        for (String key : new String[] {"carType", "drivingRange", "licenceTime", "price", "fixedPrice",
                "commission", "specialOfferState", "bargainState", "sendTime"}) {
            row.addProperty(key, field(car, key));
        }
        return row;
    }

    /** Whether an order on this car is paid (the car is sold). */
    public static boolean sold(Backend b, String carid) {
        for (JsonElement e : b.db.getAsJsonArray("buyOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (field(o, "carId").equals(carid) && BuyOrders.paid(o)) {
                return true;
            }
        }
        return false;
    }

    /** A car's age in years at "carsAsOf". */
    static double age(Backend b, JsonObject car) {
        String lic = field(car, "licenceTime");
        if (field(car, "carType").equals("0") || lic.isEmpty()) {
            return 0;
        }
        return (months(b.db.get("carsAsOf").getAsString()) - months(lic)) / 12.0;
    }

    private static int months(String yearMonth) {
        String[] ym = yearMonth.split("-");
        return Integer.parseInt(ym[0]) * 12 + Integer.parseInt(ym[1]) - 1;
    }

    private static boolean matches(Backend b, JsonObject car, Backend.Request r) {
        if (car.has("onSale") && !car.get("onSale").getAsBoolean()) { // taken off sale (Sales)
            return false;
        }
        JsonObject model = model(b, field(car, "modelId"));
        String type = r.get("carType");
        if ((type.equals("0") || type.equals("1")) && !type.equals(field(car, "carType"))) {
            return false;
        }
        if (!same(r.get("brandId"), field(model, "brandId")) || !same(r.get("seriesId"), field(model, "seriesId"))
                || !same(r.get("modelId"), field(car, "modelId")) || !same(r.get("carColorId"), field(car, "colorId"))
                || !same(r.get("cityId"), field(car, "cityId"))) {
            return false;
        }
        return in(age(b, car), r.get("minCarAge"), r.get("maxCarAge"))
                && in(Double.parseDouble(field(car, "drivingRange")), r.get("minMiles"), r.get("maxMiles"))
                && in(Double.parseDouble(field(car, "fixedPrice")), r.get("minPrice"), r.get("maxPrice"));
    }

    /** An empty filter value lets everything through. */
    private static boolean same(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    /** min <= value < max; an empty bound is open. */
    static boolean in(double value, String min, String max) {
        return (min.isEmpty() || value >= Double.parseDouble(min)) && (max.isEmpty() || value < Double.parseDouble(max));
    }

    /** condition: -1 newest first, 0 price up, 1 price down, 2 youngest first, 3 fewest km first. */
    private static Comparator<JsonObject> order(Backend b, String condition) {
        Comparator<JsonObject> newest = Comparator.comparingLong(c -> -Long.parseLong(field(c, "sendTime")));
        Comparator<JsonObject> price = Comparator.comparingDouble(c -> Double.parseDouble(field(c, "fixedPrice")));
        switch (condition) {
            case "0":
                return price.thenComparing(newest);
            case "1":
                return price.reversed().thenComparing(newest);
            case "2":
                return Comparator.<JsonObject>comparingDouble(c -> age(b, c)).thenComparing(newest);
            case "3":
                return Comparator.<JsonObject>comparingDouble(c -> Double.parseDouble(field(c, "drivingRange")))
                        .thenComparing(newest);
            default:
                return newest;
        }
    }

    /** Page pageno (1-based) of pagesize rows; both may come as strings or numbers. */
    static <T> List<T> page(List<T> all, Backend.Request r) {
        int size = Integer.parseInt(r.get("pagesize"));
        int from = Math.min(all.size(), (Integer.parseInt(r.get("pageno")) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject info(Backend b, JsonObject car, String mobileNo) {
        JsonObject model = model(b, field(car, "modelId"));
        JsonObject dealer = dealer(b, field(car, "dealer"));
        JsonObject mine = BuyOrders.onCar(b, mobileNo, field(car, "carid"));
        JsonObject data = new JsonObject();
        data.addProperty("state", mine != null && BuyOrders.paid(mine) ? "1" : sold(b, field(car, "carid")) ? "2" : "0");
        data.addProperty("mineState", mine == null ? "0" : "1");
        data.addProperty("orderId", mine == null ? "" : field(mine, "id"));
        data.addProperty("collectState", collects(b, mobileNo).contains(car.get("carid")) ? "1" : "0");
        for (String key : new String[] {"carType", "cityId", "fixedPrice", "specialOfferState", "bargainState",
                "commission", "configureIds", "carContect", "name", "phone"}) {
            data.addProperty(key, field(car, key));
        }
        data.addProperty("carColorId", field(car, "rgb").split("/")[0]);
        data.addProperty("carColorname", field(car, "colorName"));
        data.addProperty("merchantName", dealer == null ? "" : field(dealer, "carStoreName"));
        data.addProperty("merchantAddress", dealer == null ? "" : field(dealer, "carStoreAddress"));
        data.addProperty("series_level_id", field(model, "series_level_id"));
        data.addProperty("norModelId", field(car, "modelId"));
        data.addProperty("norSeriesId", field(model, "seriesId"));
        data.addProperty("norBrandId", field(model, "brandId"));
        JsonObject details = new JsonObject();
        details.addProperty("brandName", field(model, "brandName"));
        details.addProperty("seriesName", field(model, "seriesName"));
        details.addProperty("modelName", field(model, "modelName"));
        for (String key : new String[] {"licenceTime", "drivingRange", "transferTime", "price"}) {
            details.addProperty(key, field(car, key));
        }
        data.add("carDetails", details);
        JsonArray pictures = new JsonArray();
        for (JsonElement image : car.getAsJsonArray("images")) {
            JsonObject picture = new JsonObject();
            picture.addProperty("carImage", b.imageUrl(image.getAsString()));
            picture.addProperty("carbreviaryImage", b.imageUrl(image.getAsString()));
            pictures.add(picture);
        }
        data.add("carPicList", pictures);
        return data;
    }

    /** The caller's favourites (carids, newest last); an empty array when there are none. */
    public static JsonArray collects(Backend b, String mobileNo) {
        JsonObject all = b.db.getAsJsonObject("collects");
        return all.has(mobileNo) ? all.getAsJsonArray(mobileNo) : new JsonArray();
    }

    /** A field as a string, "" when absent. */
    static String field(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
