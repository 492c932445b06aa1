/*
 * Base for async-http JSON callbacks. It turns the response body into the subclass's type argument
 * with Gson, shows a generic toast on any failure, and dismisses an optional progress dialog when
 * the request ends, whether it succeeded or failed.
 */
package com.teldavo.easycar.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.teldavo.easycar.utils.ToastHelper;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.ParameterizedType;

/**
 * 把返回的JSON用Gson解析成子类给出的Bean类型，请求结束时关闭等待框
 *
 */
public abstract class MyBaseJsonHttpResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

	protected Context context;

	private ProgressDialog pd;

	public MyBaseJsonHttpResponseHandler(Context context) {
		this.context = context;
	}

	/**
	 * Optional. Set it before the request finishes for the dialog to be closed in onFinish.
	 */
	public void setPdDismiss(ProgressDialog pd) {
		this.pd = pd;
	}

	@Override
	protected T parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
		// Failure bodies are not parsed, so onFailure always receives a null errorResponse.
		if (isFailure) {
			return null;
		}
		// This requires a direct subclass with a concrete type argument. For example, the
		// anonymous new MyBaseJsonHttpResponseHandler<JsonObject>(context){...} yields JsonObject
		// here. A subclass that is not directly parameterized makes this cast throw.
		ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
		return new Gson().fromJson(rawJsonData, type.getActualTypeArguments()[0]);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse) {
		ToastHelper.show(context, "网络连接失败，请稍后再试");
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The isShowing check skips dialogs that are already closed or were never shown.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}
}
