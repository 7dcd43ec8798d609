/*
 * String-to-string parameter map whose with method stores one pair and returns the same map, so
 * calls chain.
 */
package cn.itcast.volley.http;

import java.util.HashMap;

public class ApiParams extends HashMap<String, String> {

	private static final long serialVersionUID = 8112047472727256876L;

	public ApiParams with(String key, String value) {
        put(key, value);
        return this;
    }

}
