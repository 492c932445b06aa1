/*
 * Receives the WeChat payment result. onCreate hands the launching intent to the WeChat API, which
 * calls back onResp on this activity. A result of ERR_OK is broadcast as Action.ACTION_PAY for
 * other screens to react to. The screen finishes whatever the result was.
 */
package com.teldavo.easycar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.teldavo.easycar.base.Action;
import com.teldavo.easycar.pay.PayHelper;

/**
 * 微信支付结果：微信支付完成后打开本界面，成功时发出Action.ACTION_PAY
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, PayHelper.APP_ID);
		// This activity is passed as the handler, so the API calls onReq or onResp here while
		// handling the intent.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			sendBroadcast(new Intent(Action.ACTION_PAY));
		}
		// Runs for every result code, failure and cancel included; the screen never stays open.
		finish();
	}
}
