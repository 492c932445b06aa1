/*
 * Starts payments by two routes. For Alipay, the order string is built and signed on the device,
 * then paid on a background thread, and only a success status is answered with an ACTION_PAY
 * broadcast posted to the main thread. For WeChat, a request is assembled from prepay fields the
 * server supplied and handed to the WeChat app; its result arrives elsewhere. An instance carries
 * the Activity that both routes need, and newInstance is the only place here that sets it.
 */
package com.teldavo.easycar.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.teldavo.easycar.base.Action;
import com.teldavo.easycar.base.MyApplication;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 支付：支付宝由App生成并签名订单，微信用服务器下的预支付单。
 * 支付成功时发出Action.ACTION_PAY广播（微信的结果由wxapi.WXPayEntryActivity收到后发出），
 * 服务器由支付宝/微信的异步通知得知订单已付款。
 *
 */
public class PayHelper {

	/** 微信开放平台应用ID */
	public static final String APP_ID = "wx6e2c5a41d9b3f870";

	/** 微信支付商户号 */
	public static final String PARTNER_ID = "1280000001";

	/** 支付宝合作身份者ID */
	public static final String PARTNER = "2088000000000001";

	/** 支付宝收款账号 */
	public static final String SELLER = "pay@carservice.example";

	/** 支付宝商户MD5密钥 */
	private static final String ALIPAY_KEY = "easycaralipaykey0000000000000000";

	/**
	 * Used both to construct PayTask on the worker thread and to send the success broadcast.
	 */
	Activity activity;

	/**
	 * Bound to the main looper, so the broadcast is sent on the main thread whichever thread calls
	 * payAlipay.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	public static PayHelper newInstance(Activity activity) {
		PayHelper payHelper = new PayHelper();
		payHelper.activity = activity;
		return payHelper;
	}

	/**
	 * 支付宝支付
	 * 
	 * @param body "支付类型|享车币数", 支付宝异步通知时带回给服务器
	 */
	public void payAlipay(String subject, String body, String totalFee, String orderNo) {
		// Each parameter is written as key="value" and the pairs are joined with &. The signature
		// below covers exactly this string, so the fields must not change after signing.
		String orderInfo = "partner=\"" + PARTNER + "\"" + "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + orderNo + "\"" + "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\"" + "&total_fee=\"" + totalFee + "\""
				+ "&notify_url=\"" + MyApplication.ALIPAY_PAY_BASE_URL + "notify\""
				+ "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"" + "&it_b_pay=\"30m\"";
		// The sign is the hex MD5 of the order string followed directly by the merchant key. The
		// sign and sign_type pairs are appended after it and are not covered by the hash.
		final String payInfo = orderInfo + "&sign=\"" + md5(orderInfo + ALIPAY_KEY) + "\"&sign_type=\"MD5\"";
		// PayTask.pay会阻塞直到用户付完, 不能在主线程调用
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(payInfo);
				// Only a result containing status 9000 triggers the broadcast. For example, a
				// result with resultStatus={6001} does nothing.
				if (result.contains("resultStatus={9000}")) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							activity.sendBroadcast(new Intent(Action.ACTION_PAY));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 微信支付, 参数是服务器getMallWeixinPayOrder返回的预支付单
	 */
	public void payWechat(Context context, String prepayId, String nonceStr, String timeStamp, String sign) {
		// The API is created and registered on every call with the same app id that goes into the
		// request.
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = prepayId;
		// A fixed package value; the per-order data travels in prepayId, nonceStr, timeStamp and
		// sign.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = nonceStr;
		req.timeStamp = timeStamp;
		req.sign = sign;
		api.sendReq(req);
	}

	/**
	 * The method reads the UTF-8 bytes as a positive BigInteger and formats them with %032x, which
	 * always gives 32 lowercase hex characters. A digest whose first byte is 0x0a, for instance,
	 * keeps its leading zero. Any failure is rethrown unchecked.
	 */
	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
