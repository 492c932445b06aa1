package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Selling cars, the server side: publishing a car (pubilshCar; pubilshCarOrder from the broker hub), the seller's
 * cars (myUploadCarList), one published car (myCarInfo), taking a car off sale (downCar) and the dealers' quotes on
 * published cars (dealersQuote, the merchants' side).
 *
 * A published car joins "cars" (see Cars), so carList lists it while it is on sale: a used car (carType "1") of no
 * dealer, its rgb the colour string sent (colorId ""), fixedPrice the asked price, price the model's guide price,
 * licenceTime the date as sent ("Y-M-D"), images the six uploaded full pictures. Its own fields:
 *   mobileNo (who published it), broker (published from the broker hub: the broker's car, not in myUploadCarList),
 *   orderState ("0" 等待报价, "1" 反馈报价 once the dealers quoted, "2" 订单完成 once a quote is chosen: see BuyOrders'
 *   choiceQuote), onSale (false after downCar), vinNum, sex, longitude, latitude, pictures (six {carImage,
 *   carbreviaryImage} in slot order: forward, oblique front, side, engine, middle control, chair).
 * The quotes go to "quotes" with orderId = the carid. Each seeded dealer quotes once on a car on sale that waits for
 * quotes, a minute after it was published (seen when myUploadCarList, myCarInfo or quoteList is asked for) or at once
 * when a test calls dealersQuote: the first dealer 95 % of the asked price, each next one 2 points less; commission
 * 1 % of the quote (元).
 */
public class Sales {

    /** The request's six picture pairs, in slot order. */
    private static final String[] SLOTS = {"forward", "obliqueFront", "side", "engine", "middleControl", "chair"};

    static void register(Backend b) {
        b.on("client/pubilshCar", r -> publish(b, r, false));
        b.on("client/pubilshCarOrder", r -> publish(b, r, true));
        b.on("client/myUploadCarList", r -> {
            dealersQuote(b, System.currentTimeMillis() / 1000 - BuyOrders.QUOTE_AFTER_SECONDS);
            JsonArray data = new JsonArray();
            for (JsonObject car : Cars.page(published(b, r.get("mobileNo"), false), r)) {
                data.add(row(b, car));
            }
            return Backend.reply("0", "获取车辆成功", data);
        });
        b.on("client/myCarInfo", r -> {
            dealersQuote(b, System.currentTimeMillis() / 1000 - BuyOrders.QUOTE_AFTER_SECONDS);
            JsonObject car = Cars.car(b, r.get("id"));
            if (car == null || !car.has("pictures")) {
                return Backend.reply("1", "该车源不存在");
            }
            JsonObject model = Cars.model(b, Cars.field(car, "modelId"));
            JsonObject data = new JsonObject();
            for (String key : new String[] {"vinNum", "configureIds", "name", "sex", "phone", "carContect", "cityId",
                    "longitude", "latitude"}) {
                data.addProperty(key, Cars.field(car, key));
            }
            data.addProperty("carColorId", Cars.field(car, "rgb"));
            data.addProperty("carColorName", Cars.field(car, "colorName"));
            JsonObject details = new JsonObject();
            details.addProperty("brandName", Cars.field(model, "brandName"));
            details.addProperty("modelName", Cars.field(model, "modelName"));
            for (String key : new String[] {"licenceTime", "drivingRange", "transferTime"}) {
                details.addProperty(key, Cars.field(car, key));
            }
            details.addProperty("price", Cars.field(car, "fixedPrice"));
            data.add("carDetails", details);
            data.add("carPicList", car.get("pictures"));
            return Backend.reply("0", "获取车辆信息成功", data);
        });
        b.on("client/downCar", r -> {
            JsonObject members = b.db.getAsJsonObject("members");
            String mobile = r.get("mobileNo");
            if (!members.has(mobile) || !Cars.field(members.getAsJsonObject(mobile), "pw").equals(r.get("pw"))) {
                return Backend.reply("1", "账号或密码错误, 请重新登录");
            }
            JsonObject car = Cars.car(b, r.get("carId"));
            if (car == null || !Cars.field(car, "mobileNo").equals(mobile)) {
                return Backend.reply("1", "该车源不存在");
            }
            if (!car.get("onSale").getAsBoolean()) {
                return Backend.reply("1", "该车已下架");
            }
            car.addProperty("onSale", false);
            return Backend.reply("0", "下架成功");
        });
    }

    /** The merchants' side: each dealer quotes once on each published car on sale that waits for quotes, which
     * moves it to 反馈报价. Returns the number of new quotes. */
    public static int dealersQuote(Backend b) {
        return dealersQuote(b, Long.MAX_VALUE);
    }

    /** dealersQuote on the cars published before that time (epoch s). */
    static int dealersQuote(Backend b, long sentBefore) {
        int count = 0;
        JsonArray dealers = b.db.getAsJsonArray("dealers");
        for (JsonElement e : b.db.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (!car.has("pictures") || !Cars.field(car, "orderState").equals("0") || !car.get("onSale").getAsBoolean()
                    || Long.parseLong(Cars.field(car, "sendTime")) >= sentBefore) {
                continue;
            }
            for (int i = 0; i < dealers.size(); i++) {
                int percent = 95 - 2 * i;
                BigDecimal price = new BigDecimal(Cars.field(car, "fixedPrice")).multiply(BigDecimal.valueOf(percent))
                        .movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
                JsonObject quote = new JsonObject();
                quote.addProperty("id", String.format("Q%04d", b.db.getAsJsonArray("quotes").size() + 1));
                quote.addProperty("orderId", Cars.field(car, "carid"));
                quote.addProperty("dealer", Cars.field(dealers.get(i).getAsJsonObject(), "id"));
                quote.addProperty("price", price.stripTrailingZeros().toPlainString());
                quote.addProperty("commission", price.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
                quote.addProperty("memo", "按期望售价的" + percent + "%收购");
                quote.addProperty("state", "0");
                quote.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
                b.db.getAsJsonArray("quotes").add(quote);
                count++;
            }
            car.addProperty("orderState", "1");
        }
        return count;
    }

    /** The cars published by this number, newest first: the broker's (pubilshCarOrder) or the others. */
    public static List<JsonObject> published(Backend b, String mobileNo, boolean broker) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray cars = b.db.getAsJsonArray("cars");
        for (int i = cars.size() - 1; i >= 0; i--) {
            JsonObject car = cars.get(i).getAsJsonObject();
            if (car.has("pictures") && Cars.field(car, "mobileNo").equals(mobileNo) && car.get("broker").getAsBoolean() == broker) {
                found.add(car);
            }
        }
        return found;
    }

    /** A published car as the seller's list shows it (CarListBean.CarListData): the price is the chosen quote's once
     * there is one, the asked price before. */
    public static JsonObject row(Backend b, JsonObject car) {
        JsonObject row = Cars.row(b, car);
        row.addProperty("orderState", Cars.field(car, "orderState"));
        row.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Long.parseLong(Cars.field(car, "sendTime")) * 1000)));
        row.addProperty("price", Cars.field(car, "fixedPrice"));
        for (JsonObject q : BuyOrders.quotes(b, Cars.field(car, "carid"))) {
            if (Cars.field(q, "state").equals("1")) {
                row.addProperty("price", Cars.field(q, "price"));
            }
        }
        return row;
    }

    private static JsonObject publish(Backend b, Backend.Request r, boolean broker) {
        try {
            Double.parseDouble(r.get("drivingRange"));
            Double.parseDouble(r.get("expectPrice"));
        } catch (NumberFormatException e) {
            return Backend.reply("1", "里程或价格格式不正确");
        }
        if (!r.get("licenceTime").matches("\\d{4}-\\d{1,2}(-\\d{1,2})?")) {
            return Backend.reply("1", "上牌时间格式不正确");
        }
        JsonArray images = new JsonArray();
        JsonArray pictures = new JsonArray();
        for (String slot : SLOTS) {
            if (r.get(slot + "Image").isEmpty() || r.get(slot + "ThumbImage").isEmpty()) {
                return Backend.reply("1", "请上传6张照片");
            }
            images.add(r.get(slot + "Image").replace(b.imageUrl(""), ""));
            JsonObject picture = new JsonObject();
            picture.addProperty("carImage", r.get(slot + "Image"));
            picture.addProperty("carbreviaryImage", r.get(slot + "ThumbImage"));
            pictures.add(picture);
        }
        int n = 1;
        for (JsonElement e : b.db.getAsJsonArray("cars")) {
            n += e.getAsJsonObject().has("pictures") ? 1 : 0;
        }
        JsonObject car = new JsonObject();
        car.addProperty("carid", String.format("S%03d", n));
        car.addProperty("carType", "1");
        car.addProperty("modelId", r.get("modelId"));
        car.addProperty("dealer", "");
        car.addProperty("cityId", r.get("cityId"));
        car.addProperty("colorId", "");
        car.addProperty("colorName", r.get("carColorName"));
        car.addProperty("rgb", r.get("carColorId"));
        car.addProperty("price", Cars.field(Cars.model(b, r.get("modelId")), "guidPrice"));
        car.addProperty("fixedPrice", r.get("expectPrice"));
        car.addProperty("bargainState", "0");
        car.addProperty("specialOfferState", "0");
        car.addProperty("commission", "0");
        for (String key : new String[] {"drivingRange", "licenceTime", "transferTime", "configureIds", "carContect",
                "name", "phone", "mobileNo", "vinNum", "sex", "longitude", "latitude"}) {
            car.addProperty(key, r.get(key));
        }
        car.add("images", images);
        car.add("pictures", pictures);
        car.addProperty("broker", broker);
        car.addProperty("orderState", "0");
        car.addProperty("onSale", true);
        car.addProperty("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
        b.db.getAsJsonArray("cars").add(car);
        return Backend.reply("0", "发布成功, 商家报价后通知您");
    }
}
