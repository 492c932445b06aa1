package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Stand-in for the WeChat SDK's pay response, delivered to the app's wxapi.WXPayEntryActivity. */
public class PayResp extends BaseResp {
    public String prepayId;
}
