package com.dalsarix.global.volley;

import java.util.Map;

import org.json.JSONObject;

/**
 * WrapperRequest
 *
 */
public abstract class RequestWrapper {

	/**
	 * Post 字符串
	 */
	public abstract void httpRequestPost(String url, String requestTag, Map<String, String> params, RequestCallback requestCallback);

	/**
	 * Post 数据
	 */
	public abstract void httpRequestPost(String url, String requestTag, JSONObject jsParams, RequestCallback requestCallback);

	/**
	 * Get 数据
	 */
	public abstract void httpRequestGet(String url, String requestTag, RequestCallback requestCallback);
}
