/*
 * A RequestWrapper that RequestFactory can build through its implicit no-argument constructor; its
 * three request methods return at once without sending anything or calling requestCallback.
 */
package com.dalsarix.global.volley;

import java.util.Map;

import org.json.JSONObject;

public class OkHttpRequest extends RequestWrapper {

    @Override
    public void httpRequestPost(String requestUrl, String tag, Map<String, String> params, RequestCallback requestCallback) {

    }

    @Override
    public void httpRequestPost(String requestUrl, String tag, JSONObject jsParams, RequestCallback requestCallback) {

    }

    @Override
    public void httpRequestGet(String requestUrl, String tag, RequestCallback requestCallback) {

    }
}
