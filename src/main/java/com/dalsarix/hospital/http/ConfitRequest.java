package com.dalsarix.hospital.http;

import com.dalsarix.global.constant.UrlConstant;
import com.dalsarix.global.http.BaseRequest;
import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWHttpRequest;
import com.dalsarix.global.http.HWJsonHttpResponseHandler;
import com.dalsarix.global.http.HWSuccessListener;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ConfitRequest extends BaseRequest {

	private static ConfitRequest confitRequest = null;
	
	/**
	 * Creates the single instance on the first call; later calls return the same object.
	 */
	public static ConfitRequest instance() {
		if(confitRequest == null) {
			confitRequest = new ConfitRequest();
		}
		return confitRequest;
	}
	/**
	 * 仓库列表
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void wareHouseList(Map<String, String> params,final HWSuccessListener successListener,final HWFailuredListener failuredListener){
		// A relative path, which HWHttpRequest puts under the hospital's host. The response is
		// ignored, so neither listener is called from this handler.
		HWHttpRequest.post(UrlConstant.URL_WAREHOUSE, requestParams(params), new HWJsonHttpResponseHandler(successListener,failuredListener) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				
			}
		});
	}
}
