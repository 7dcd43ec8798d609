/*
 * Gives code that has no context of its own, such as toasts and resource lookups, the application
 * context; initContext must run first.
 */
package com.dalsarix.global.utils;

import android.content.Context;

/**
 * The application's context, set once when the application starts.
 */
public class ContextUtil {

	public static Context mContext;

	public static void initContext(Context context) {
		mContext = context;
	}
}
