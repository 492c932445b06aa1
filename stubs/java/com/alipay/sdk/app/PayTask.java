package com.alipay.sdk.app;

import android.app.Activity;

import stub.pay.Billing;

/**
 * Stand-in for Alipay's mobile pay SDK (com.alipay.sdk.app.PayTask, not served by any registry).
 * pay() hands the signed order string to the Alipay side (stub.pay.Billing), which answers unpaid
 * unless a test has set it to paid, and returns Alipay's result string
 * "resultStatus={9000|6001|4000};memo={...};result={...}". Like the SDK it blocks: call it off the
 * main thread.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        String status = Billing.payAlipay(payInfo);
        String memo = status.equals("9000") ? "支付成功" : status.equals("6001") ? "用户中途取消" : "订单参数错误";
        return "resultStatus={" + status + "};memo={" + memo + "};result={"
                + (status.equals("9000") ? payInfo + "&success=\"true\"" : "") + "}";
    }
}
