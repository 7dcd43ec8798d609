/*
 * Maps a failure object to a user-facing string resource. The checks run in order: first timeout,
 * then server or auth errors, then network or no-connection errors. Anything else falls back to
 * the generic error text, including other VolleyErrors, non-Volley objects and null. Only a 401
 * response can return text taken from the server body instead of a resource string.
 */
package com.dalsarix.global.volley.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalsarix.hospital.R;

import java.util.Map;

public class VollyErrorHelper {

    public static String getMessage(Object error, Context context) {
        if (error instanceof TimeoutError) {
            // A timeout shows the server-down text, the same string used for HTTP statuses other
            // than 401.
            return context.getResources().getString(R.string.generic_server_down);
        } else if (isServerProblem(error)) {
            return handleServerError(error, context);
        } else if (isNetworkProblem(error)) {
            return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }

    private static boolean isNetworkProblem(Object error) {
        return (error instanceof NetworkError) || (error instanceof NoConnectionError);
    }

    private static boolean isServerProblem(Object error) {
        return (error instanceof ServerError) || (error instanceof AuthFailureError);
    }

    /**
     * Only reached after isServerProblem, so the cast always succeeds. For a 401, the body is
     * decoded in the platform default charset and read as a flat JSON object; its error field is
     * returned when present. For example, a body of {"error":"expired"} returns expired. A nested
     * value such as {"error":{}} makes Gson throw, so the VolleyError message is returned instead,
     * and that message may be null. A missing networkResponse, which AuthFailureError can have,
     * gives the generic error text.
     */
    private static String handleServerError(Object err, Context context) {
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;

        if (response != null) {
            switch (response.statusCode) {
                case 401:
                    try {
                        // Server might return error like this { "error": "Some error occured" }
                        // Use "Gson" to parse the result
                        Map<String, String> result = new Gson().fromJson(new String(response.data),
                                new TypeToken<Map<String, String>>() {
                                }.getType());

                        if (result != null && result.containsKey("error")) {
                            return result.get("error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return error.getMessage();

                case 404:
                case 422:
                    return context.getResources().getString(R.string.generic_server_down);

                // Every status except 401 is shown as server down.
                default:
                    return context.getResources().getString(R.string.generic_server_down);

            }
        }
        return context.getResources().getString(R.string.generic_error);
    }
}
