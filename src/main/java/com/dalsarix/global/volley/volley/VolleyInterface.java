/*
 * Adapts JsonObjectRequest callbacks to the abstract hooks: subclasses implement onMySuccess here
 * and onMyError from VolleyResponse, and buildJsonRequest takes its listeners from
 * loadJSONListener and errorListener. The listeners live in static fields shared by all instances,
 * so each new adapter or load overwrites the previous ones.
 */
package com.dalsarix.global.volley.volley;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

public abstract class VolleyInterface extends VolleyResponse {

    public VolleyInterface(Response.Listener<JSONObject> jlistener, Response.ErrorListener errorListener) {
        VolleyInterface.jlistener = jlistener;
        VolleyInterface.errorListener = errorListener;
    }

    /**
     * 数据正常响应
     */
    public static Response.Listener<JSONObject> jlistener;


    public Response.Listener<JSONObject> loadJSONListener() {
        // Creates a new listener on every call, bound to this instance's onMySuccess, and stores
        // it in the shared static field before returning it.
        jlistener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("数据请求返回", jsonObject.toString());
                onMySuccess(jsonObject);
            }
        };
        return jlistener;
    }

    protected abstract void onMySuccess(JSONObject result);
}
