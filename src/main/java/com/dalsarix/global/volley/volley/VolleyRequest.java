/*
 * Static helpers that build Volley requests, give them a timeout and retry policy, tag them and
 * add them to the shared application queue from YtdApplication.getHttpQueues. JSON posts go
 * through buildJsonRequest with a VolleyInterface, and object posts go through buildObjectRequest
 * with a VolleyObjectResponse. String posts and gets report directly to a RequestCallback. Each
 * request method silently does nothing when the url is null or empty. requestCancell uses the tags
 * to drop pending requests; the overloads without a tag use DefaultTAG.
 */
package com.dalsarix.global.volley.volley;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.dalsarix.global.YtdApplication;
import com.dalsarix.global.volley.RequestCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest {
    /**
     * Tag for the overloads that take none, so requestCancell with this value cancels all of those
     * requests together.
     */
    private static final String DefaultTAG = "Volley_Request_Tag_Default";

    public static Context context;

    /**
     * 0 or less for timeoutMs falls back to 60000 ms.
     */
    public static void jsonRequestPost(int timeoutMs, String requestTag, String url, JSONObject jsonObject, VolleyInterface vif) {
        // A null or empty url returns at once: nothing is queued, and vif never hears back with
        // either success or error.
        if (!TextUtils.isEmpty(url)) {
            JsonObjectRequest jsonObjectRequest = buildJsonRequest(url, jsonObject, vif);
            // The policy and tag are set before add because the queue's worker threads can pick up
            // the request as soon as it is added.
            setRetryPolicy(timeoutMs, jsonObjectRequest);

            // A null requestTag still lets the request run, but requestCancell cannot reach it,
            // because Volley rejects cancelAll with a null tag.
            jsonObjectRequest.setTag(requestTag);
            YtdApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    public static void jsonRequestPost(int timeoutMs, String url, JSONObject jsonObject, VolleyInterface vif) {
        if (!TextUtils.isEmpty(url)) {
            JsonObjectRequest jsonObjectRequest = buildJsonRequest(url, jsonObject, vif);
            setRetryPolicy(timeoutMs, jsonObjectRequest);

            jsonObjectRequest.setTag(DefaultTAG);
            YtdApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    public static void jsonRequestPost(String url, JSONObject jsonObject, VolleyInterface vif) {
        if (!TextUtils.isEmpty(url)) {
            JsonObjectRequest jsonObjectRequest = buildJsonRequest(url, jsonObject, vif);
            // -1 selects the 60000 ms default in setRetryPolicy.
            setRetryPolicy(-1, jsonObjectRequest);

            jsonObjectRequest.setTag(DefaultTAG);
            YtdApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    /**
     * vif must be a VolleyInterface, because buildJsonRequest casts it. A VolleyObjectResponse here
     * throws ClassCastException.
     */
    public static void jsonRequestPost(String url, String tag, JSONObject jsonObject, VolleyResponse vif) {
        if (!TextUtils.isEmpty(url)) {
            // The cast to VolleyInterface happens inside buildJsonRequest, so a wrong subtype
            // fails here, before anything is queued.
            JsonObjectRequest jsonObjectRequest = buildJsonRequest(url, jsonObject, vif);
            setRetryPolicy(-1, jsonObjectRequest);

            jsonObjectRequest.setTag(tag);
            YtdApplication.getHttpQueues().add(jsonObjectRequest);
        }
    }

    /**
     * vif must be a VolleyObjectResponse, because buildObjectRequest casts it.
     */
    public static void objectRequestPost(String url, String tag, Object jsonObject, VolleyResponse vif) {
        if (!TextUtils.isEmpty(url)) {
            ObjectRequest objectRequest = buildObjectRequest(url, jsonObject, vif);
            setRetryPolicy(-1, objectRequest);

            objectRequest.setTag(tag);
            YtdApplication.getHttpQueues().add(objectRequest);
        }
    }

    /**
     * Logs the url and body, then builds a POST whose listeners come from vif. Each call to
     * loadJSONListener and errorListener replaces the shared static fields, but this request keeps
     * the instances returned here, so a later request cannot take over its callbacks.
     */
    private static JsonObjectRequest buildJsonRequest(String url, JSONObject jsonObject, VolleyResponse volleyResponse) {
        Log.d("请求地址----------", url);
        Log.d("请求参数----------", (jsonObject != null ? jsonObject.toString() : "请求参数为空"));
        return new JsonObjectRequest(Request.Method.POST, url, jsonObject, ((VolleyInterface) volleyResponse).loadJSONListener(), ((VolleyInterface) volleyResponse).errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParams = new HashMap<>();
                headerParams.put("Charset", "UTF-8");
                headerParams.put("Content-Type", "application/json;charset=utf-8");
                headerParams.put("Accept-Encoding", "gzip,deflate");
                return headerParams;
            }

            @Override
            public String getBodyContentType() {
                return "application/json;charset=utf-8";
            }
        };
    }


    /**
     * Form POST: the params map becomes a URL-encoded body. Success passes the response body to
     * requestCallback as a String, and failure passes the VolleyError.
     */
    public static void stringRequestPost(String url, final Map<String, String> params, String tag, final RequestCallback requestCallback) {
        if (!TextUtils.isEmpty(url)) {
            Log.e("##########  网络请求Url=", url + "  ########");
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            requestCallback.requestSuccess(response);
                            Log.e("######## onResponse=", response + " #######");
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestCallback.requestFailed(error);
                            Log.e("#######onErrorResponse", error + " #######");
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Both a null map, through super.getParams() returning null, and an empty map
                    // make Volley send the POST with no body.
                    if (params != null) {
                        // The JSON copy is only used for logging; the map itself is returned
                        // unchanged.
                        Log.e("#######网络请求参数", new JSONObject(params).toString() + " #######");
                        return params;
                    }
                    return super.getParams();
                }
            };

            // These are the same values setRetryPolicy gives by default, so this request follows
            // the same 60 s first attempt plus one retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1, 1.0f));//设置超时时间60s
            stringRequest.setTag(tag);
            YtdApplication.getHttpQueues().add(stringRequest);
        }
    }

    /**
     * A GET with no body: any query parameters must already be part of the url, because nothing is
     * appended to it.
     */
    public static void stringRequestGet(String url, String tag, final RequestCallback requestCallback) {
        if (!TextUtils.isEmpty(url)) {
            Log.e("#########网络请求Url=", url + "  ########");
            StringRequest request = new StringRequest(
                    Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            requestCallback.requestSuccess(response);
                            Log.e("########onResponse=", response + " #######");
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            requestCallback.requestFailed(error);
                            Log.e("######onErrorResponse=", error + " #######");
                        }
                    });
            //超时时间单位都是毫秒
            request.setRetryPolicy(new DefaultRetryPolicy(1 * 60 * 1000,
                    1, 1.0f));
            request.setTag(tag);
            YtdApplication.getHttpQueues().add(request);
        }
    }

    /**
     * Same headers as buildJsonRequest. The response arrives as a String through ObjectRequest.
     */
    private static ObjectRequest buildObjectRequest(String url, Object jsonObject, VolleyResponse volleyResponse) {
        Log.d("请求地址----------", url);
        Log.d("请求参数----------", (jsonObject != null ? jsonObject.toString() : "请求参数为空"));
        // The cast to VolleyObjectResponse fails with ClassCastException for a VolleyInterface,
        // before anything is queued.
        return new ObjectRequest(Request.Method.POST, url, jsonObject, ((VolleyObjectResponse) volleyResponse).loadJSONListener(), ((VolleyObjectResponse) volleyResponse).errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerParams = new HashMap<>();
                headerParams.put("Charset", "UTF-8");
                headerParams.put("Content-Type", "application/json;charset=utf-8");
                headerParams.put("Accept-Encoding", "gzip,deflate");
                return headerParams;
            }

            @Override
            public String getBodyContentType() {
                return "application/json;charset=utf-8";
            }
        };
    }

    /**
     * Worked example: -1 or 0 becomes 60000 ms. With one retry and backoff 1.0, DefaultRetryPolicy
     * adds the current timeout to itself on a retry, so the second attempt waits up to 120000 ms.
     * One call can therefore take about 180 s, and the server may receive the POST twice.
     */
    private static void setRetryPolicy(int timeoutMs, JsonObjectRequest jsonObjectRequest) {
        timeoutMs = timeoutMs > 0 ? timeoutMs : 60 * 1000;
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
    }

    private static void setRetryPolicy(int timeoutMs, ObjectRequest objectRequest) {
        timeoutMs = timeoutMs > 0 ? timeoutMs : 60 * 1000;
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
    }

    /**
     * Cancels every queued or running request whose tag equals this one, and Volley then delivers
     * neither success nor error for them. A null tag is rejected by Volley with an exception.
     */
    public static void requestCancell(String tag) {
        YtdApplication.getHttpQueues().cancelAll(tag);
    }

}
