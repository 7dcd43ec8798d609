package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface. The push service is not rebuilt here: this keeps the alias
 * that the app binds and sends nothing.
 */
public class JPushInterface {

	/** The alias last bound through setAlias (tests read it). */
	public static String alias;

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static void resumePush(Context context) {
	}

	/**
	 * Only stores the alias here, whereas JPush itself registers it with its push server.
	 */
	public static void setAlias(Context context, int sequence, String alias) {
		JPushInterface.alias = alias;
	}
}
