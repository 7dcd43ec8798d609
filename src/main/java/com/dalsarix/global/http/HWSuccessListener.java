/*
 * Success callback. type returns the request's what value, so one listener can tell several
 * requests apart.
 */
package com.dalsarix.global.http;

/**
 * A request's result: the type the caller passed in, the server's message and the parsed data.
 */
public interface HWSuccessListener {

	void onRespone(int type, String message, Object data);
}
