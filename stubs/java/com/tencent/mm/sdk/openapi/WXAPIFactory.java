package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import stub.pay.Billing;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by any registry) and the WeChat app it
 * switches to. sendReq(PayReq) lets the WeChat side (stub.pay.Billing) answer the payment (unpaid
 * unless a test has set it to paid) and then, as the WeChat app does, starts the caller's
 * <package>.wxapi.WXPayEntryActivity with the result in its extras; handleIntent reads them back
 * into a PayResp for the activity's handler.
 */
public class WXAPIFactory {

    private static final String TYPE = "_wxapi_command_type";
    private static final int COMMAND_PAY_BY_WX = 5;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only payment is answered here, whereas the WeChat SDK also sends other requests,
                // such as shares and logins.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                final PayReq pay = (PayReq) req;
                new Thread(() -> {
                    int errCode = Billing.payWechat(pay.appId, pay.partnerId, pay.prepayId, pay.packageValue,
                            pay.nonceStr, pay.timeStamp, pay.sign);
                    final Intent intent = new Intent()
                            .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(TYPE, COMMAND_PAY_BY_WX)
                            .putExtra("_wxapi_baseresp_errcode", errCode)
                            .putExtra("_wxapi_payresp_prepayid", pay.prepayId);
                    new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
                }).start();
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.getIntExtra(TYPE, 0) != COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_COMM);
                resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
