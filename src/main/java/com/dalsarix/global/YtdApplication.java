/*
 * Application subclass that at startup hands itself to ContextUtil, builds the one shared Volley
 * request queue and starts JPush with debug logging off.
 */
package com.dalsarix.global;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalsarix.global.utils.ContextUtil;

public class YtdApplication extends Application{
	/**
	 * Stays null until onCreate runs, so getHttpQueues must not be used before then.
	 */
	private static RequestQueue queues;
	@Override
	public void onCreate() {
		super.onCreate();
		ContextUtil.initContext(this);
		queues= Volley.newRequestQueue(getApplicationContext());
			JPushInterface.setDebugMode(false);
			JPushInterface.init(this);
	}

	public static RequestQueue getHttpQueues(){
		return queues;
	}

	/**
	 * Cancels every request in the shared queue whose tag equals this value.
	 */
	public static void requestCancell(String tag){
		getHttpQueues().cancelAll(tag);
	}
}
