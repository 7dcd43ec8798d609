package com.dalsarix.global.http;

import java.util.Map;

import cn.itcast.volley.http.ApiParams;

/**
 * Base of the request classes: turns a caller's map into the parameters that HWHttpRequest sends.
 */
public class BaseRequest {

	protected ApiParams requestParams(Map<String, String> params) {
		ApiParams apiParams = new ApiParams();
		if (params != null) {
			apiParams.putAll(params);
		}
		return apiParams;
	}
}
