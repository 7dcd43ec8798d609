/*
 * Turns a failure object from requestFailed into display text. A VolleyError is handed to
 * VollyErrorHelper; any other object, including null, gets a fixed fallback string.
 */
package com.dalsarix.global.volley;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalsarix.global.volley.volley.VollyErrorHelper;

public class RequestErrorHelper {

	public static String getMessage(Object o, Context context) {
		if (o instanceof VolleyError) {
			return VollyErrorHelper.getMessage(o, context);
		} else {
			return "Erro Response";
		}
	}
}
