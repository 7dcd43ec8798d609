/*
 * Receives the outcome of one request: the response body on success, and a VolleyError from the
 * Volley wrappers on failure.
 */
package com.dalsarix.global.volley;

public interface RequestCallback {

	/**
	 * 数据请求成功
	 */
	void requestSuccess(Object result);

	/**
	 * 数据请求失败
	 */
	void requestFailed(Object t);
}
