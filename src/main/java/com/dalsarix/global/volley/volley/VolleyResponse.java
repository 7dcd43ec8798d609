/*
 * Base for the response adapters: it builds an error listener that logs the error and forwards it
 * to onMyError. The listener is stored in a static field shared by every subclass instance.
 */
package com.dalsarix.global.volley.volley;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class VolleyResponse {


    public static Response.ErrorListener errorListener;

    /**
     * 数据错误响应
     */
    public Response.ErrorListener errorListener() {
        errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // String.valueOf turns a null error message into the text null before it is
                // logged.
                Log.e("请求返回VolleyError=", String.valueOf(volleyError.getMessage()));
                onMyError(volleyError);
            }
        };
        return errorListener;
    }

    public abstract void onMyError(VolleyError volleyError);
}
