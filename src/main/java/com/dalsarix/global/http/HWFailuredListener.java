/*
 * Called once for each failed request, with the text to show and the HTTP status or 0.
 */
package com.dalsarix.global.http;

/**
 * A request that failed: the message to show and a code (the server's, or 0).
 */
public interface HWFailuredListener {

	void onRespone(String message, int code);
}
