/*
 * Entry point for HTTP calls. get and post resolve the URL with absoluteUrl and pass the call to
 * the VolleyRequest wrapper from RequestFactory. uploadImage instead builds its own Volley
 * StringRequest with a raw body and adds it to the application's queue. Every request carries TAG,
 * and every reply or error goes to the given HWJsonHttpResponseHandler.
 */
package com.dalsarix.global.http;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.YtdApplication;
import com.dalsarix.global.constant.UrlConstant;
import com.dalsarix.global.volley.RequestFactory;
import com.dalsarix.global.volley.RequestWrapper;
import com.dalsarix.global.volley.VolleyRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Sends the request classes' calls through the project's Volley layer. A relative path
 * (UrlConstant.URL_*) goes to the saved hospital host under /api/; an absolute URL goes as given.
 */
public class HWHttpRequest {

	/**
	 * Set on every request, so all of them can be found or cancelled together on the queue.
	 */
	private static final String TAG = "HWHttpRequest";

	public static void get(String url, Map<String, String> params, HWJsonHttpResponseHandler handler) {
		Uri.Builder builder = Uri.parse(absoluteUrl(url)).buildUpon();
		// Each entry is appended to the URL as an encoded query parameter; params must not be
		// null.
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		wrapper().httpRequestGet(builder.build().toString(), TAG, handler);
	}

	public static void post(String url, Map<String, String> params, HWJsonHttpResponseHandler handler) {
		wrapper().httpRequestPost(absoluteUrl(url), TAG, params, handler);
	}

	/**
	 * Posts the entity as the request body, with the entity's content type.
	 */
	public static void uploadImage(String url, final HttpEntity entity, final HWJsonHttpResponseHandler handler) {
		// The entity is written out once, up front, so getBody returns the same bytes on every
		// attempt, a retry included; if the write fails, requestFailed is called and nothing is
		// queued.
		final byte[] body;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			entity.writeTo(out);
			body = out.toByteArray();
		} catch (IOException e) {
			handler.requestFailed(new VolleyError(e));
			return;
		}
		StringRequest request = new StringRequest(Request.Method.POST, absoluteUrl(url),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						handler.requestSuccess(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						handler.requestFailed(error);
					}
				}) {
			@Override
			public byte[] getBody() throws AuthFailureError {
				return body;
			}

			@Override
			public String getBodyContentType() {
				// Falls back to StringRequest's default content type when the entity has none.
				return entity.getContentType() == null ? super.getBodyContentType() : entity.getContentType().getValue();
			}
		};
		// A 60 second timeout and one retry; Volley grows the timeout by the 1.0 multiplier before
		// the retry.
		request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));
		request.setTag(TAG);
		YtdApplication.getHttpQueues().add(request);
	}

	private static RequestWrapper wrapper() {
		return RequestFactory.instance().getRequest(VolleyRequest.class);
	}

	private static String absoluteUrl(String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		String host = HWSaveData.getHost();
		return (TextUtils.isEmpty(host) ? UrlConstant.BASE_API : host + "/api/") + url;
	}
}
