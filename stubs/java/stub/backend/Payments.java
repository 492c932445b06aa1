package stub.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import stub.pay.Billing;

/**
 * Payment, the merchant's side: the WeChat prepay order the app asks for (getMallWeixinPayOrder) and
 * the payment notices that Alipay and WeChat post to the notify addresses mallAlipayService/notify
 * and mallWeiXinService/notify (stub.pay.Billing posts them when a test has set it to paid).
 *
 * How other areas take part: each area keeps its orders in b.db and registers, once in its
 * register(Backend), how an order of its payType is marked paid:
 *     Payments.onPaid("1", (b, orderId) -> { ...find the unpaid order, mark it paid...; return found; });
 * payType is what the app sends: "0" wash, "1" spray, "2" buy-car deposit. A notice names the
 * payType and the coins used as "<payType>|<coins>" (Alipay: the order's body; WeChat: attach, set
 * from getMallWeixinPayOrder's payType and goldNum) and the order id (out_trade_no = the app's
 * orderNo); Payments hands the id to that area's callback and, when it was marked paid, records the
 * payment in b.db "payments" (orderNo, payType, goldNum, money, by). getMallWeixinPayOrder refuses
 * a payType that no area registered.
 */
public class Payments {

    /** The app's WeChat ids (PayHelper holds the same). */
    static final String APP_ID = "wx6e2c5a41d9b3f870";
    static final String PARTNER_ID = "1280000001";

    /** An area's way to mark its order paid. */
    public interface Paid {
        /** Marks the unpaid order with this id paid; false if the area has none. */
        boolean paid(Backend b, String orderId);
    }

    private static final Map<String, Paid> AREAS = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static void onPaid(String payType, Paid paid) {
        AREAS.put(payType, paid);
    }

    static void register(Backend b) {
        b.on("mallWeiXinService/getMallWeixinPayOrder", r -> {
            if (!AREAS.containsKey(r.get("payType"))) {
                return Backend.reply("1", "未知的支付类型");
            }
            String prepayId = Billing.unifiedOrder(APP_ID, PARTNER_ID, r.get("orderNo"), r.get("payMoney"),
                    r.get("payType") + "|" + r.get("goldNum"), b.base() + "EasyCar/rs/mallWeiXinService/notify");
            String nonceStr = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            Map<String, String> signed = new HashMap<>();
            signed.put("appid", APP_ID);
            signed.put("partnerid", PARTNER_ID);
            signed.put("prepayid", prepayId);
            signed.put("package", "Sign=WXPay");
            signed.put("noncestr", nonceStr);
            signed.put("timestamp", timeStamp);
            JsonObject object = new JsonObject();
            object.addProperty("prepayId", prepayId);
            object.addProperty("nonceStr", nonceStr);
            object.addProperty("timeStamp", timeStamp);
            object.addProperty("sign", Billing.sign(signed, Billing.WECHAT_KEY));
            JsonObject reply = Backend.reply("0", "成功");
            reply.add("object", object);
            return reply;
        });
        b.on("mallWeiXinService/notify", r -> notice(b, "wechat", r.get("result_code").equals("SUCCESS"),
                r.get("attach"), r.get("out_trade_no"), r.get("total_fee")));
        b.on("mallAlipayService/notify", r -> notice(b, "alipay", r.get("trade_status").equals("TRADE_SUCCESS"),
                r.get("body"), r.get("out_trade_no"), r.get("total_fee")));
    }

    private static JsonObject notice(Backend b, String by, boolean success, String typeAndCoins, String orderId,
                                     String money) {
        String[] body = typeAndCoins.split("\\|");
        Paid area = AREAS.get(body[0]);
        if (!success || area == null || !area.paid(b, orderId)) {
            return Backend.reply("1", "fail");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("orderNo", orderId);
        payment.addProperty("payType", body[0]);
        payment.addProperty("goldNum", body.length > 1 ? body[1] : "0");
        payment.addProperty("money", money);
        payment.addProperty("by", by);
        b.db.getAsJsonArray("payments").add(payment);
        return Backend.reply("0", "success");
    }
}
