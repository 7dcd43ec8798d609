/*
 * Sends GET requests for four kinds of configuration data and turns each JSON reply into a call on
 * the caller's listeners. Each public method passes its map through requestParams from BaseRequest
 * and sends it with HWHttpRequest.get. It then overrides onSuccess of an HWJsonHttpResponseHandler
 * built from the same two listeners. The int type is never read here; it goes back unchanged as
 * the first argument of successListener.onRespone. One shared instance is kept in a static field
 * and created by the first instance() call.
 */
package com.dalsarix.hospital.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dalsarix.global.constant.UrlConstant;
import com.dalsarix.global.http.BaseRequest;
import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWHttpRequest;
import com.dalsarix.global.http.HWJsonHttpResponseHandler;
import com.dalsarix.global.http.HWSuccessListener;
import com.dalsarix.global.utils.JSONUtil;
import com.dalsarix.hospital.model.AboutModel;
import com.dalsarix.hospital.model.WareHoustModel;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ConfigRequest extends BaseRequest {

	/**
	 * Holds the single object returned by instance(); it stays null until the first call.
	 */
	private static ConfigRequest configRequest = null;

	/**
	 * Creates the object lazily on the first call and returns that same object on every later
	 * call.
	 */
	public static ConfigRequest instance() {
		if (configRequest == null) {
			configRequest = new ConfigRequest();
		}
		return configRequest;
	}

	/**
	 * 是否医院
	 * 
	 * @param type
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void isCorrectRight(final int type, Map<String, String> params,
			final HWSuccessListener successListener,
			final HWFailuredListener failuredListener) {
		// The path is appended to UrlConstant.HOST here, while the other methods pass a
		// UrlConstant value as it is.
		HWHttpRequest.get(UrlConstant.HOST + "/api/Login/GetHOS",
				requestParams(params),
				new HWJsonHttpResponseHandler(successListener, failuredListener) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// getBoolean throws JSONException when Status is missing or not a
							// boolean, which lands in the catch below and reports the exception
							// message with code 0.
							boolean isRight = response.getBoolean("Status");
							if (isRight) {
								// On a true Status the Msg text is passed to the success listener
								// as its message argument, with an empty string as the data
								// object.
								String host = response.getString("Msg");
								successListener.onRespone(type, host, "");
							} else {
								// A false Status is reported with an empty message and code 0; Msg
								// is not read on this path.
								failuredListener.onRespone("", 0);
							}

						} catch (Exception e) {
							// The success listener call sits inside the try, so an exception
							// thrown by that listener is also routed here to the failure listener.
							failuredListener.onRespone(e.getMessage(), 0);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 仓库列表
	 * 
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void wareHouseList(final int type, Map<String, String> params,
			final HWSuccessListener successListener,
			final HWFailuredListener failuredListener) {

		HWHttpRequest.get(UrlConstant.URL_WAREHOUSE, requestParams(params),
				new HWJsonHttpResponseHandler(successListener, failuredListener) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							String warelist = response.getString("WarehouseList");
							Log.e("====仓库列表接口返回数据====", warelist);
							// TextUtils.isEmpty is true for null or "", and in that case the
							// caller still gets the success callback, with message 没有数据 and null
							// data, not a failure.
							if (!TextUtils.isEmpty(warelist)) {
								// The TypeToken keeps the element type so the parser can build
								// WareHoustModel items.
								List<WareHoustModel> mModels = JSONUtil
										.instance().parseJSONList(warelist,
												new TypeToken<List<WareHoustModel>>() {
												});
								// On success the message is empty and the parsed list is the data
								// object.
								successListener.onRespone(type, "", mModels);
							} else {
								successListener.onRespone(type, "没有数据", null);
							}
						} catch (Exception e) {
							failuredListener.onRespone(e.getMessage(), 0);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 关于我们
	 * 
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void aboutUs(final int type, Map<String, String> params,
			final HWSuccessListener successListener,
			final HWFailuredListener failuredListener) {

		HWHttpRequest.get(UrlConstant.URL_ABOUT_US, requestParams(params),
				new HWJsonHttpResponseHandler(successListener, failuredListener) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							String about = response.getString("AboutMyModel");
							Log.e("====仓库列表接口返回数据====", about);
							if (!TextUtils.isEmpty(about)) {
								// The AboutMyModel text is parsed as one AboutModel object rather
								// than as a list.
								AboutModel mModel = JSONUtil.instance()
										.parseJSONToObject(about,
												AboutModel.class);
								successListener.onRespone(type, "", mModel);
							} else {
								successListener.onRespone(type, "没有数据", null);
							}
						} catch (Exception e) {
							failuredListener.onRespone(e.getMessage(), 0);
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 获取服务版本
	 * 
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void versionCheck(final int type, Map<String, String> params,
			final HWSuccessListener successListener,
			final HWFailuredListener failuredListener) {

		HWHttpRequest.get(UrlConstant.URL_VERSION_CHECK,
				requestParams(params), new HWJsonHttpResponseHandler(
						successListener, failuredListener) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// AppVer must be present, or getString throws and the failure listener
							// receives the exception text.
							String appVersion = response.getString("AppVer");
							if (!TextUtils.isEmpty(appVersion)) {
								successListener.onRespone(type, "", appVersion);
							} else {
								// An empty version still goes to the success listener, with an
								// empty message and null data, not the 没有数据 message the list calls
								// use.
								successListener.onRespone(type, "", null);
							}
						} catch (Exception e) {
							failuredListener.onRespone(e.getMessage(), 0);
							e.printStackTrace();
						}
					}
				});
	}
}
