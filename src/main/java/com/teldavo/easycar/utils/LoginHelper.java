/*
 * Keeps login state in the app's preferences: a non-empty stored mobile number means logged in.
 * askForLogin shows a dialog with two actions. Send-code checks the number and requests an SMS
 * code. Login posts the number and code, and on status "0" stores the number and the password the
 * server returns, then closes the dialog. quitLogin removes both keys.
 */
package com.teldavo.easycar.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teldavo.easycar.R;
import com.teldavo.easycar.base.MyApplication;
import com.teldavo.easycar.network.JsonID;
import com.teldavo.easycar.network.JsonManager;
import com.teldavo.easycar.network.MyBaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 登录状态：手机号和服务器给的密码保存在默认SharedPreferences里
 *
 */
public class LoginHelper {

	public static final String PREF_TAG_MOBILE = "PREF_TAG_MOBILE";

	public static final String PREF_TAG_PASSWORD = "PREF_TAG_PASSWORD";

	public static boolean hasLogin() {
		// A missing key reads as the empty default, which counts as logged out.
		return !getMobile().isEmpty();
	}

	public static String getMobile() {
		return MyApplication.pref.getString(PREF_TAG_MOBILE, "");
	}

	public static String getPassword() {
		return MyApplication.pref.getString(PREF_TAG_PASSWORD, "");
	}

	public static void quitLogin() {
		// apply writes to disk in the background, but the in-memory values change at once, so
		// hasLogin is false straight after this call.
		MyApplication.pref.edit().remove(PREF_TAG_MOBILE).remove(PREF_TAG_PASSWORD).apply();
	}

	/** 手机号 + 短信验证码登录 */
	public static void askForLogin(final Context context) {
		// Inflated without a parent, because the dialog becomes its host.
		View view = LayoutInflater.from(context).inflate(R.layout.login_layout, null);
		final EditText mobile = (EditText) view.findViewById(R.id.mobile);
		final EditText code = (EditText) view.findViewById(R.id.code);
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("登录").setView(view).show();
		view.findViewById(R.id.send_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this action checks the number format; the login action sends whatever was
				// typed.
				if (!EditorAssert.isValidPhone(mobile.getText().toString())) {
					ToastHelper.show(context, "请输入11位手机号码");
					return;
				}
				JsonObject jo = new JsonObject();
				jo.addProperty("mobileNo", mobile.getText().toString());
				new JsonManager(context, JsonID.ID_SENDREGCODE, jo.toString(),
						new MyBaseJsonHttpResponseHandler<JsonObject>(context) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JsonObject response) {
						// The server's own info text is shown whatever the status.
						ToastHelper.show(context, response.get("info").getAsString());
					}
				});
			}
		});
		view.findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read at tap time, and that value is what gets saved, even if the
				// field is edited while the request is pending.
				final String mobileNo = mobile.getText().toString();
				JsonObject jo = new JsonObject();
				jo.addProperty("mobileNo", mobileNo);
				jo.addProperty("code", code.getText().toString());
				new JsonManager(context, JsonID.ID_LOGIN, jo.toString(),
						new MyBaseJsonHttpResponseHandler<JsonObject>(context) {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JsonObject response) {
						ToastHelper.show(context, response.get("info").getAsString());
						// Only status "0" counts as success. Any other status shows the server
						// message and leaves the dialog open for another try.
						if (response.get("status").getAsString().equals("0")) {
							String password = response.getAsJsonObject("data").get("pw").getAsString();
							MyApplication.pref.edit().putString(PREF_TAG_MOBILE, mobileNo)
									.putString(PREF_TAG_PASSWORD, password).apply();
							dialog.dismiss();
						}
					}
				});
			}
		});
	}
}
