/*
 * Adapts Volley's RequestCallback to JSON replies. requestSuccess parses the reply and calls
 * onSuccess, and requestFailed turns the error into a message and a status for the failure
 * listener.
 */
package com.dalsarix.global.http;

import com.android.volley.VolleyError;
import com.dalsarix.global.utils.ContextUtil;
import com.dalsarix.global.volley.RequestCallback;
import com.dalsarix.global.volley.RequestErrorHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a request's reply: the body becomes the JSONObject that onSuccess reads; a failure, or
 * a body that is not JSON, reaches the failure listener.
 */
public abstract class HWJsonHttpResponseHandler implements RequestCallback {

	private final HWFailuredListener failuredListener;

	public HWJsonHttpResponseHandler(HWSuccessListener successListener, HWFailuredListener failuredListener) {
		this.failuredListener = failuredListener;
	}

	public abstract void onSuccess(int statusCode, Header[] headers, JSONObject response);

	@Override
	public void requestSuccess(Object result) {
		JSONObject response;
		try {
			// A JSONObject result is used as it is; anything else is parsed from its string form,
			// and a parse failure reports the JSONException message with code 0.
			response = result instanceof JSONObject ? (JSONObject) result : new JSONObject(String.valueOf(result));
		} catch (JSONException e) {
			failuredListener.onRespone(e.getMessage(), 0);
			return;
		}
		// onSuccess always receives 200 and no headers, whatever the reply carried.
		onSuccess(200, new Header[0], response);
	}

	@Override
	public void requestFailed(Object t) {
		int code = 0;
		// Only an error that carries a network response yields its HTTP status; any other failure
		// reports 0.
		if (t instanceof VolleyError && ((VolleyError) t).networkResponse != null) {
			code = ((VolleyError) t).networkResponse.statusCode;
		}
		failuredListener.onRespone(RequestErrorHelper.getMessage(t, ContextUtil.mContext), code);
	}
}
