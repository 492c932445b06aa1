package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre and the home banners, the server side: the caller's counts (myOrderInfo: wash and spray orders,
 * brokerage orders, bookings and buy orders, uploads, favourites), the avatar
 * (getImage, setImage: kept as the member's "imagePath", which memberInfo also reads), the app's current version
 * (checkUpdate), the referral text (recommendMemo), the favourite cars (collectCarList, from Cars' "collects") and
 * the home banners (adInfoList).
 *
 * Seed key "person": version {androidCode, appAndroidVersion ("x.y.z"), appAndroidUrl, androidUpdateMemo};
 * share {shareMemo ("{code}" stands for the caller's referral code), shareImage (file in stubs/images), downPage};
 * ads [{title, type, carId, memo, image (file in stubs/images)}].
 * A member's referral code is its place among the members ("000001" for the first to log in).
 */
public class Person {

    static void register(Backend b) {
        b.on("client/myOrderInfo", r -> {
            String mobile = r.get("mobileNo");
            JsonObject data = new JsonObject();
            data.addProperty("consumptionNum", String.valueOf(mine(b.db.getAsJsonObject("wash").getAsJsonArray("orders"), mobile)
                    + mine(b.db.getAsJsonObject("spray").getAsJsonArray("orders"), mobile)));
            data.addProperty("economicNum", String.valueOf(buyOrders(b, mobile, true) + Sales.published(b, mobile, true).size()));
            data.addProperty("recomedCoe", code(b, mobile));
            data.addProperty("buyCarNum", String.valueOf(buyOrders(b, mobile, false)));
            data.addProperty("uploadNum", String.valueOf(Sales.published(b, mobile, false).size()));
            data.addProperty("collectNum", String.valueOf(Cars.collects(b, mobile).size()));
            return Backend.reply("0", "成功", data);
        });
        b.on("client/getImage", r -> {
            JsonObject members = b.db.getAsJsonObject("members");
            String mobile = r.get("mobileNo");
            String image = members.has(mobile) ? Cars.field(members.getAsJsonObject(mobile), "imagePath") : "";
            return Backend.reply("0", "成功", new JsonPrimitive(image));
        });
        b.on("client/setImage", r -> {
            if (!b.db.getAsJsonObject("members").has(r.get("mobileNo"))) {
                return Backend.reply("1", "请先登录");
            }
            Accounts.member(b, r.get("mobileNo")).addProperty("imagePath", r.get("imagePath"));
            return Backend.reply("0", "头像设置成功");
        });
        b.on("client/checkUpdate", r -> Backend.reply("0", "成功", person(b).getAsJsonObject("version").deepCopy()));
        b.on("client/recommendMemo", r -> {
            String code = code(b, r.get("mobileNo"));
            if (code.isEmpty()) {
                return Backend.reply("1", "请先登录");
            }
            JsonObject share = person(b).getAsJsonObject("share");
            JsonObject data = new JsonObject();
            data.addProperty("shareMemo", Cars.field(share, "shareMemo").replace("{code}", code));
            data.addProperty("shareImage", b.imageUrl(Cars.field(share, "shareImage")));
            data.addProperty("downPage", Cars.field(share, "downPage"));
            data.addProperty("recommendCode", code);
            return Backend.reply("0", "成功", data);
        });
        b.on("client/collectCarList", r -> {
            JsonArray ids = Cars.collects(b, r.get("mobileNo"));
            List<JsonObject> cars = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) { // newest first
                JsonObject car = Cars.car(b, ids.get(i).getAsString());
                if (car != null) {
                    cars.add(car);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject car : Cars.page(cars, r)) {
                data.add(Cars.row(b, car));
            }
            return Backend.reply("0", "获取收藏成功", data);
        });
        b.on("client/adInfoList", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : person(b).getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[] {"title", "type", "carId", "memo"}) {
                    row.addProperty(key, Cars.field(ad, key));
                }
                row.addProperty("imagePath", b.imageUrl(Cars.field(ad, "image")));
                data.add(row);
            }
            return Backend.reply("0", "成功", data);
        });
    }

    /** The referral code of a member, "" for a number that never logged in. */
    static String code(Backend b, String mobile) {
        int i = 1;
        for (String known : b.db.getAsJsonObject("members").keySet()) {
            if (known.equals(mobile)) {
                return String.format("%06d", i);
            }
            i++;
        }
        return "";
    }

    /** How many of the rows were placed by this number. */
    private static int mine(JsonArray rows, String mobile) {
        int n = 0;
        for (JsonElement e : rows) {
            if (Cars.field(e.getAsJsonObject(), "mobileNo").equals(mobile)) {
                n++;
            }
        }
        return n;
    }

    /** The caller's buy orders: placed from the broker hub, or the own bookings and orders. */
    private static int buyOrders(Backend b, String mobile, boolean broker) {
        int n = 0;
        for (JsonElement e : b.db.getAsJsonArray("buyOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (Cars.field(o, "mobileNo").equals(mobile) && o.get("broker").getAsBoolean() == broker) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject person(Backend b) {
        return b.db.getAsJsonObject("person");
    }
}
