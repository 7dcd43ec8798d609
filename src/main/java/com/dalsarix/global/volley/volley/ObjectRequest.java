package com.dalsarix.global.volley.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * A Volley JsonRequest whose body is the toString of any object and whose result is the decoded
 * response text rather than parsed JSON. Listeners are typed Object, but on success they always
 * receive a String. A decoding failure becomes a ParseError, which Volley hands to the error
 * listener instead of the success listener.
 */
public class ObjectRequest extends JsonRequest<Object> {

    public ObjectRequest(int method, String url, Object jsonRequest,
                         Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        // A null jsonRequest sends no body; any other object is sent as its toString text, so a
        // JSONObject gives its JSON and a Map gives its plain toString form.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    public ObjectRequest(String url, Object jsonRequest,
                         Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        // Example: a null jsonRequest makes a GET with no body, and a JSONObject makes a POST
        // carrying its JSON text.
        this(jsonRequest == null ? Request.Method.GET : Request.Method.POST, url, jsonRequest,
                listener, errorListener);
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the response's Content-Type header, or UTF-8 where it
            // names none. The response's cache headers are kept so Volley can cache the result.
            String jsonString =
                    new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
