/*
 * Builds and sends POST requests through the shared async client held by MyApplication, with the
 * reply going to the caller's handler. Each constructor stores the context, id and handler, calls
 * initParams to turn the JsonID into a URL, and then sends at once. A File or InputStream goes as
 * a multipart "uploadImage" field, and a JSON string goes as a UTF-8 body. Constructing an
 * instance is therefore the send itself. The JSON constructor also shows a progress dialog and
 * hands it to a MyBaseJsonHttpResponseHandler, except for ID_SETPUSH.
 */
package com.teldavo.easycar.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.teldavo.easycar.base.MyApplication;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.HTTP;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class JsonManager {
	
	public static final String TAG = "JsonManager";
	
	Context context;
	JsonID id;
	StringEntity entity;
	/**
	 * Stays empty until initParams runs; post and both uploadImage methods read it, so initParams
	 * must run before them.
	 */
	String url = "";
	BaseJsonHttpResponseHandler handler; 
	
	/**
	 * Order matters: id and handler are set first, then initParams builds url, then the upload
	 * uses both.
	 */
	public <T> JsonManager(Context context, JsonID id, File file,
			BaseJsonHttpResponseHandler<T> handler) {
		this.context = context;
		this.id = id;
		this.handler = handler;
		initParams();
		uploadImage(file);
	}
	
	public <T> JsonManager(Context context,JsonID id, 
			InputStream inStream, BaseJsonHttpResponseHandler<T> handler) {
		this.context = context;
		this.id = id;
		this.handler = handler;
		initParams();
		uploadImage(inStream);
	}
	
	public <T> JsonManager(Context context, JsonID id, String json
			 ,BaseJsonHttpResponseHandler<T> handler) {
		this.context = context;
		this.id = id;
		
		// ID_SETPUSH gets no dialog; other ids get one only when the handler is a
		// MyBaseJsonHttpResponseHandler, which receives it through setPdDismiss.
		if (id != JsonID.ID_SETPUSH) {
			if (handler instanceof MyBaseJsonHttpResponseHandler) {
				ProgressDialog pd = ProgressDialog.show(context, "", "请稍后");
				((MyBaseJsonHttpResponseHandler)handler).setPdDismiss(pd);
			}
		}
		
		
		// If building the entity throws, the exception is only printed, and post below still runs
		// with entity unset.
		try {
			entity = new StringEntity(json,"utf-8");
			// Marks the body itself as JSON in UTF-8; post also passes "application/json" as the
			// request content type.
			entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json;charset=UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Assigned before post, which hands this handler to the client.
		this.handler = handler;
		initParams();
		post();
	}
	
	public void post() {
		Log.d(TAG, "url="+url);
		// The async client sends the entity and reports the result to handler.
		MyApplication.client.post(context, url, entity, "application/json", 
				handler);
	}
	
	public void uploadImage(File file) {
		Log.d(TAG, "url="+url);
		RequestParams params = new RequestParams();
		try {
			// A FileNotFoundException is only printed, and the request is still posted without the
			// file part.
			params.put("uploadImage", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		MyApplication.client.post(context, url, params , handler);
	}
	
	public void uploadImage(InputStream inStream) {
		Log.d(TAG, "url="+url);
		RequestParams params = new RequestParams();
		// Sends the stream under the same field name as the File version.
		params.put("uploadImage", inStream);
		MyApplication.client.post(context, url, params , handler);
	}
	
	/**
	 * Starts from BASE_URL and appends the endpoint name for the id; for example, ID_LOGIN gives
	 * BASE_URL + "login".
	 */
	private void initParams() {
		
		url = MyApplication.BASE_URL;
		switch(id) {
		case ID_SENDREGCODE:
			url = url + "sendRegCode";
			break;
		case ID_LOGIN:
			url = url + "login";
			break;
		case ID_MEMBERINFO:
			url = url + "memberInfo";
			break;
		case ID_GOLDCONSUMPTIONLOG:
			url = url + "goldConsumptionLog";
			break;
		case ID_WASHSERVICELIST:
			url = url + "washServiceList";
			break;
		case ID_WASHSTORELIST:
			url = url + "washStoreList";
			break;
		case ID_SPRAYSTORELIST:
			url = url + "sprayStoreList";
			break;
		case ID_CARLIST:
			url = url + "carList";
			break;
		case ID_CARINFO:
			url = url + "carInfo";
			break;
		case ID_LINEBOOKINGBUYCAR:
			url = url + "lineBookingBuyCar";
			break;
		case ID_PUBILSHCARORDER:
			url = url + "pubilshCarOrder";
			break;
		case ID_UPLOADIMAGE:
			url = url + "uploadImage";
			break;
		case ID_PUBILSHCAR:
			url = url + "pubilshCar";
			break;
		case ID_WASHORDERLIST:
			url = url + "washOrderList";
			break;
		case ID_HISTORYWASHORDERLIST:
			url = url + "historyWashOrderList";
			break;
		case ID_SPRAYORDERLIST:
			url = url + "sprayOrderList";
			break;
		case ID_HISTORYSPRAYORDERLIST:
			url = url + "historySprayOrderList";
			break;
		case ID_NEWCARBUYORDERLIST:
			url = url + "newCarBuyOrderList";
			break;
		case ID_CREATEWASHCARORDER:
			url = url + "createWashCarOrder";
			break;
		case ID_CREATESPRAYORDER:
			url = url + "createSprayOrder";
			break;
		case ID_SPARYCONTENT:
			url = url + "sparyContent";
			break;
		case ID_CREATENEWBUYCARY:
			url = url + "createNewBuyCary";
			break;
		case ID_CREATENEWBUYCARN:
			url = url + "createNewBuyCarn";
			break;
		case ID_CHECKCARSTATE:
			url = url + "checkCarState";
			break;
		case ID_CARCOLORLIST:
			url = url + "carColorList";
			break;
		case ID_INFOADLIST:
			url = url + "infoAdList";
			break;
		case ID_OLDCARBUYORDERLIST:
			url = url + "oldCarBuyOrderList";
			break;
		case ID_CREATEOLDBUYCARY:
			url = url + "createOldBuyCary";
			break;
		case ID_CREATEOLDBUYCARN:
			url = url + "createOldBuyCarn";
			break;
		case ID_MYUPLOADCARLIST:
			url = url + "myUploadCarList";
			break;
		case ID_ADINFOLIST:
			url = url + "adInfoList";
			break;
		case ID_GETMALLWEIXINPAYORDER:
			// This is the only case that swaps the base, using WECHAT_PAY_BASE_URL instead of
			// BASE_URL.
			url = MyApplication.WECHAT_PAY_BASE_URL + "getMallWeixinPayOrder";
			break;
		case ID_COLLECTCAR:
			url = url + "collectCar";
			break;
		case ID_CANCLECOLLECTCAR:
			url = url + "cancleCollectCar";
			break;
		case ID_CREATEPERSONALOLDBUYCARN:
			url = url + "createPersonalOldBuyCarn";
			break;
		case ID_CREATEPERSONALNEWBUYCARN:
			url = url + "createPersonalNewBuyCarn";
			break;
		case ID_APPOINTMENTORDERLIST:
			url = url + "appointmentOrderList";
			break;
		case ID_MYCARINFO:
			url = url + "myCarInfo";
			break;
		case ID_DOWNCAR:
			url = url + "downCar";
			break;
		case ID_NEWCARORDERQUOTELIST:
			url = url + "newCarOrderQuoteList";
			break;
		case ID_QUOTELIST:
			url = url + "quoteList";
			break;
		case ID_MYRELEASECARLIST:
			url = url + "myReleaseCarList";
			break;
		case ID_GETIMAGE:
			url = url + "getImage";
			break;
		case ID_SERIESLEVEL:
			url = url + "seriesLevel";
			break;
		case ID_MYORDERINFO:
			url = url + "myOrderInfo";
			break;
		case ID_CHOICENEWQUOTE:
			url = url + "choiceNewQuote";
			break;
		case ID_RECOMMENDMEMO:
			url = url + "recommendMemo";
			break;
		case ID_CHECKUPDATE:
			url = url + "checkUpdate";
			break;
		case ID_SETIMAGE:
			url = url + "setImage";
			break;
		case ID_COLLECTCARLIST:
			url = url + "collectCarList";
			break;
		case ID_SETPUSH:
			url = url + "setPush";
			break;
		case ID_APPRAISEORDER:
			url = url + "appraiseOrder";
			break;
		case ID_CHOICEQUOTE:
			url = url + "choiceQuote";
			break;
		// Ids without a case leave url as the bare BASE_URL.
		default:
			break;
		}
	}

}
