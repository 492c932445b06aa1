package stub.pay;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * Stand-in for the payment providers' side of Alipay and WeChat Pay (their servers, and the user
 * paying in their apps), which cannot be had. It is a billing service: every payment is answered
 * unpaid unless a test has called setPaid(true). A paid payment is first announced to the
 * merchant, as the providers do: a POST (JSON here) to the notify address of the order (Alipay:
 * the order string's notify_url; WeChat: the one the merchant's server gave in unifiedOrder).
 * The SDK stand-ins (com.alipay.sdk.app.PayTask, com.tencent.mm.sdk.openapi.WXAPIFactory) call it.
 * Backend.reset() resets it.
 */
public class Billing {

    /** The merchant's keys as set on the providers' platforms (the merchant signs with the same). */
    public static final String ALIPAY_KEY = "easycaralipaykey0000000000000000";
    public static final String WECHAT_KEY = "easycarwechatkey0000000000000000";

    private static boolean paid;
    private static final Map<String, Map<String, String>> prepays = new HashMap<>();
    private static final List<String> asked = new ArrayList<>();

    /** The test's switch: true answers the next payments paid. */
    public static synchronized void setPaid(boolean p) {
        paid = p;
    }

    /** Unpaid, no prepay orders, nothing asked. */
    public static synchronized void reset() {
        paid = false;
        prepays.clear();
        asked.clear();
    }

    /** The merchant order numbers (out_trade_no) of the payments asked so far, in order. */
    public static synchronized List<String> asked() {
        return new ArrayList<>(asked);
    }

    /** WeChat's unified order, as the merchant's server places it: returns the prepay id. */
    public static synchronized String unifiedOrder(String appId, String mchId, String outTradeNo, String totalFee,
                                                   String attach, String notifyUrl) {
        Map<String, String> order = new HashMap<>();
        order.put("appid", appId);
        order.put("mch_id", mchId);
        order.put("out_trade_no", outTradeNo);
        order.put("total_fee", totalFee);
        order.put("attach", attach);
        order.put("notify_url", notifyUrl);
        String prepayId = "wx" + System.currentTimeMillis() + prepays.size();
        prepays.put(prepayId, order);
        return prepayId;
    }

    /** The user pays a WeChat prepay order: BaseResp.ErrCode ERR_OK (paid), ERR_USER_CANCEL or ERR_COMM. */
    public static int payWechat(String appId, String partnerId, String prepayId, String packageValue,
                                String nonceStr, String timeStamp, String sign) {
        Map<String, String> order;
        synchronized (Billing.class) {
            order = prepays.get(prepayId);
            if (order == null) {
                return BaseResp.ErrCode.ERR_COMM;
            }
            asked.add(order.get("out_trade_no"));
            Map<String, String> signed = new TreeMap<>();
            signed.put("appid", appId);
            signed.put("partnerid", partnerId);
            signed.put("prepayid", prepayId);
            signed.put("package", packageValue);
            signed.put("noncestr", nonceStr);
            signed.put("timestamp", timeStamp);
            if (!appId.equals(order.get("appid")) || !partnerId.equals(order.get("mch_id"))
                    || !sign(signed, WECHAT_KEY).equals(sign)) {
                return BaseResp.ErrCode.ERR_COMM;
            }
            if (!paid) {
                return BaseResp.ErrCode.ERR_USER_CANCEL;
            }
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("result_code", "SUCCESS");
        notice.addProperty("transaction_id", "4" + System.currentTimeMillis());
        for (String key : new String[] {"out_trade_no", "total_fee", "attach"}) {
            notice.addProperty(key, order.get(key));
        }
        post(order.get("notify_url"), notice);
        return BaseResp.ErrCode.ERR_OK;
    }

    /** The user pays an Alipay order string: resultStatus 9000 (paid), 6001 (cancelled) or 4000 (bad order). */
    public static String payAlipay(String payInfo) {
        Map<String, String> order = new LinkedHashMap<>();
        for (String pair : payInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1).replaceAll("^\"|\"$", ""));
            }
        }
        String unsigned = payInfo.substring(0, Math.max(0, payInfo.indexOf("&sign=")));
        if (!"mobile.securitypay.pay".equals(order.get("service")) || !"MD5".equals(order.get("sign_type"))
                || !md5(unsigned + ALIPAY_KEY).equals(order.get("sign"))) {
            return "4000";
        }
        synchronized (Billing.class) {
            asked.add(order.get("out_trade_no"));
            if (!paid) {
                return "6001";
            }
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("trade_status", "TRADE_SUCCESS");
        notice.addProperty("trade_no", "2016" + System.currentTimeMillis());
        for (String key : new String[] {"out_trade_no", "total_fee", "subject", "body"}) {
            notice.addProperty(key, order.get(key));
        }
        post(order.get("notify_url"), notice);
        return "9000";
    }

    /** WeChat's sign: MD5 of "k=v&...&key=KEY" over the sorted non-empty fields, upper case. */
    public static String sign(Map<String, String> fields, String key) {
        StringBuilder s = new StringBuilder();
        for (Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(s + "key=" + key).toUpperCase();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WeChat Pay posts its payment notice as XML and Alipay as form fields, both signed, and both
     * resend it until the merchant answers success. This stub posts unsigned JSON once, ignores
     * what the reply says, and throws if the post fails.
     */
    private static void post(String url, JsonObject notice) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(notice.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().readAllBytes();
            c.disconnect();
        } catch (Exception e) {
            throw new IllegalStateException("payment notice to " + url + " failed", e);
        }
    }
}
