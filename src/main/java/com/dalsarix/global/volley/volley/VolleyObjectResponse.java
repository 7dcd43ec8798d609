/*
 * Counterpart of VolleyInterface for ObjectRequest: buildObjectRequest takes its listeners from
 * loadJSONListener and errorListener, and onMySuccess receives the decoded response text as an
 * Object. The listeners sit in static fields that every instance overwrites.
 */
package com.dalsarix.global.volley.volley;

import android.util.Log;

import com.android.volley.Response;

public abstract class VolleyObjectResponse extends VolleyResponse {

    public VolleyObjectResponse(Response.Listener<Object> olistener, Response.ErrorListener errorListener) {
        VolleyObjectResponse.olistener = olistener;
        VolleyObjectResponse.errorListener = errorListener;
    }

    /**
     * 数据正常响应
     */
    public static Response.Listener<Object> olistener;


    public Response.Listener<Object> loadJSONListener() {
        olistener = new Response.Listener<Object>() {
            @Override
            public void onResponse(Object resObj) {
                // Null-safe logging: a null result is replaced with a placeholder message, so the
                // log call does not fail and onMySuccess still runs.
                Log.e("数据请求返回", resObj == null ? "数据返回为空" : resObj.toString());
                onMySuccess(resObj);
            }
        };
        return olistener;
    }

    protected abstract void onMySuccess(Object resObj);
}
