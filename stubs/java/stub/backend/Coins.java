package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The members' 享车币 (coins) and memberInfo. Seed key "coins": washGoldNum (the coins a free wash
 * costs), curve (the ways to earn coins: name, increaseGold = coins each time), earned (per mobile:
 * how many times each was earned; a member with no entry has earned 注册 once) and log (per mobile:
 * the spendings, newest first, as goldConsumptionLog lists them). A balance is what was earned less
 * what was spent. Orders that deduct coins call spend(); goldConsumptionLog pages the log.
 */
public class Coins {

    static void register(Backend b) {
        b.on("client/memberInfo", r -> {
            String mobile = r.get("mobileNo");
            boolean known = b.db.getAsJsonObject("members").has(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("mobileNo", mobile);
            JsonElement image = known ? Accounts.member(b, mobile).get("imagePath") : null;
            data.addProperty("imagePath", image == null ? "" : image.getAsString());
            data.addProperty("signState", 0);
            data.addProperty("goldNum", known ? balance(b, mobile) : 0);
            data.addProperty("washGoldNum", coins(b).get("washGoldNum").getAsInt());
            data.add("increaseCurve", known ? curve(b, mobile) : new JsonArray());
            return known ? Backend.reply("0", "成功", data) : Backend.reply("1", "用户不存在", data);
        });
        b.on("client/goldConsumptionLog", r -> Backend.reply("0", "成功",
                Wash.page(log(b, r.get("mobileNo")), r.get("pageno"), r.get("pagesize"))));
    }

    /** The member's coins now. */
    public static int balance(Backend b, String mobile) {
        int coins = 0;
        for (JsonElement item : curve(b, mobile)) {
            JsonObject o = item.getAsJsonObject();
            coins += o.get("increaseGold").getAsInt() * o.get("increaseNum").getAsInt();
        }
        for (JsonElement spent : log(b, mobile)) {
            coins -= spent.getAsJsonObject().get("consumptionMoney").getAsInt();
        }
        return coins;
    }

    /** Takes the coins for what was bought and logs it; false (nothing taken) if the balance is short. */
    public static boolean spend(Backend b, String mobile, int coins, String what) {
        if (coins > balance(b, mobile)) {
            return false;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("consumptionName", what);
        entry.addProperty("consumptionMoney", String.valueOf(coins));
        entry.addProperty("consumptionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray log = log(b, mobile);
        JsonArray newest = new JsonArray();
        newest.add(entry);
        newest.addAll(log);
        coins(b).getAsJsonObject("log").add(mobile, newest);
        return true;
    }

    /** The member's spendings, newest first (CostLogBean rows). */
    public static JsonArray log(Backend b, String mobile) {
        JsonObject logs = coins(b).getAsJsonObject("log");
        return logs.has(mobile) ? logs.getAsJsonArray(mobile) : new JsonArray();
    }

    /** increaseCurve: each way to earn coins with how many times this member earned it. */
    private static JsonArray curve(Backend b, String mobile) {
        JsonObject earned = coins(b).getAsJsonObject("earned");
        JsonObject times = earned.has(mobile) ? earned.getAsJsonObject(mobile) : new JsonObject();
        JsonArray curve = new JsonArray();
        for (JsonElement way : coins(b).getAsJsonArray("curve")) {
            JsonObject item = way.getAsJsonObject().deepCopy();
            String name = item.get("name").getAsString();
            item.addProperty("increaseNum", times.has(name) ? times.get(name).getAsInt()
                    : earned.has(mobile) || !name.equals("注册") ? 0 : 1);
            curve.add(item);
        }
        return curve;
    }

    private static JsonObject coins(Backend b) {
        return b.db.getAsJsonObject("coins");
    }
}
