package stub.backend;

import com.google.gson.JsonObject;

import java.util.Random;

/** Login by SMS code: sendRegCode keeps the code in the state (no SMS is sent), login checks it. */
public class Accounts {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.on("client/sendRegCode", r -> {
            String mobile = r.get("mobileNo");
            if (!mobile.matches("1\\d{10}")) {
                return Backend.reply("1", "手机号码格式不正确");
            }
            codes(b).addProperty(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return Backend.reply("0", "验证码已发送");
        });
        b.on("client/login", r -> {
            String mobile = r.get("mobileNo");
            if (!codes(b).has(mobile) || !codes(b).get(mobile).getAsString().equals(r.get("code"))) {
                return Backend.reply("1", "验证码错误");
            }
            codes(b).remove(mobile);
            JsonObject member = member(b, mobile);
            JsonObject data = new JsonObject();
            data.addProperty("pw", member.get("pw").getAsString());
            return Backend.reply("0", "登录成功", data);
        });
    }

    /** The SMS code last sent to this number, as the user would read it on the phone. */
    public static String code(String mobile) {
        JsonObject codes = codes(Backend.get());
        return codes.has(mobile) ? codes.get(mobile).getAsString() : null;
    }

    /** The member with this number, made on first login. */
    public static JsonObject member(Backend b, String mobile) {
        JsonObject members = b.db.getAsJsonObject("members");
        if (!members.has(mobile)) {
            JsonObject m = new JsonObject();
            m.addProperty("pw", Long.toHexString(RANDOM.nextLong()));
            members.add(mobile, m);
        }
        return members.getAsJsonObject(mobile);
    }

    private static JsonObject codes(Backend b) {
        if (!b.db.has("codes")) {
            b.db.add("codes", new JsonObject());
        }
        return b.db.getAsJsonObject("codes");
    }
}
