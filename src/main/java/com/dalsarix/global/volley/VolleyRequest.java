/*
 * A RequestWrapper that forwards each call to the static helpers of the Volley-level VolleyRequest
 * in the volley subpackage, which tag and queue the actual request. The JSON post adapts the
 * VolleyInterface success and error hooks to RequestCallback, while the form post and the GET pass
 * the callback straight through. Each method only sends while isEncrypt is false, and nothing here
 * ever sets it to true.
 */
package com.dalsarix.global.volley;

import com.android.volley.VolleyError;
import com.dalsarix.global.volley.volley.VolleyInterface;

import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest extends RequestWrapper {

    private boolean isEncrypt = false;

    @Override
    public void httpRequestPost(final String requestUrl, String requestTag, JSONObject jsParams, final RequestCallback requestCallback) {

        if (!isEncrypt) {
            // The constructor arguments are the current static listeners, so building this adapter
            // just writes them back; the listeners the request really uses are created later in
            // buildJsonRequest. This resolves to the tagged overload, so requestTag reaches
            // requestCancell.
            com.dalsarix.global.volley.volley.VolleyRequest.jsonRequestPost(requestUrl, requestTag, jsParams, new VolleyInterface(VolleyInterface.jlistener, VolleyInterface.errorListener) {

                @Override
                public void onMySuccess(JSONObject result) {
                    requestCallback.requestSuccess(result);
                }

                @Override
                public void onMyError(VolleyError error) {
                    requestCallback.requestFailed(error);
                }
            });
        }
    }

    @Override
    public void httpRequestPost(final String requestUrl, String requestTag, Map<String, String> params, final RequestCallback requestCallback) {

        if (!isEncrypt) {
            com.dalsarix.global.volley.volley.VolleyRequest.stringRequestPost(requestUrl, params, requestTag, requestCallback);
        }
    }

    @Override
    public void httpRequestGet(final String requestUrl, String requestTag, final RequestCallback requestCallback) {

        if (!isEncrypt) {
            com.dalsarix.global.volley.volley.VolleyRequest.stringRequestGet(requestUrl, requestTag, requestCallback);
        }
    }
}
