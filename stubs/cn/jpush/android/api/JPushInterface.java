package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface. The push service is not rebuilt here: this keeps what the
 * app hands to it (running or stopped, the alias it binds) and sends nothing.
 */
public class JPushInterface {

	private static boolean debugMode;
	/** The alias last bound through setAlias (tests read it). */
	public static String alias;
	private static boolean pushStopped = true;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		pushStopped = false;
	}

	public static void resumePush(Context context) {
		pushStopped = false;
	}

	public static void setAlias(Context context, int sequence, String alias) {
		JPushInterface.alias = alias;
	}
}
