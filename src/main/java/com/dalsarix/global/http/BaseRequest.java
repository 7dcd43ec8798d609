/*
 * Converts a caller's parameter map into ApiParams for the request classes, copying only entries
 * whose value is not null.
 */
package com.dalsarix.global.http;

import java.util.Map;

import cn.itcast.volley.http.ApiParams;

/**
 * Base of the request classes: turns a caller's map into the parameters that HWHttpRequest sends.
 * A key whose value is null (an absent search field) is left out: a form can't carry a null.
 */
public class BaseRequest {

	protected ApiParams requestParams(Map<String, String> params) {
		ApiParams apiParams = new ApiParams();
		// A null map yields empty parameters rather than failing.
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (param.getValue() != null) {
					apiParams.put(param.getKey(), param.getValue());
				}
			}
		}
		return apiParams;
	}
}
