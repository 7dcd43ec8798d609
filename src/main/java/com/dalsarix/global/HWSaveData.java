/*
 * Wraps one private SharedPreferences file, "sp_zlyx", in static helpers that read and write
 * app-wide values such as the host, user code, user details and store fields. Every method goes
 * through getShared, which opens the file once and caches it, so the first call needs
 * ContextUtil.mContext already set. Each write uses its own editor and commits synchronously
 * before returning, and the string getters return an empty string for a missing key.
 */
package com.dalsarix.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsarix.global.utils.ContextUtil;
import com.dalsarix.hospital.model.GxUser;

/**
 * 封装数据类
 * @description 封装静态方法保存数据
 */
public class HWSaveData {
	/**
	 * Cached preferences handle, filled lazily by getShared and shared by every method.
	 */
	static SharedPreferences mShare ;
	private static SharedPreferences getShared() {
		if (mShare==null) {
			// Throws if ContextUtil.mContext is still null on this first call, since the file is
			// opened through that context.
			mShare= ContextUtil.mContext.getSharedPreferences("sp_zlyx", Context.MODE_PRIVATE);
		}
		return mShare;
	}

	public static boolean getValue(String key, boolean defValue) {
		return getShared().getBoolean(key, defValue);
	}

	/**
	 * 默认值为false
	 */
	public static boolean getValue(String key) {
		return getShared().getBoolean(key, false);
	}

	/**
	 * 向文件中写int值
	 */
	public static  void putValue(String key, int value) {
		SharedPreferences.Editor edit = getShared().edit();
		edit.putInt(key, value);
		// commit writes to disk on the calling thread and returns only when done.
		edit.commit();
	}

	/**
	 * 向文件中写float值
	 */
	public static  void putValue(String key, float value) {
		SharedPreferences.Editor edit = getShared().edit();
		edit.putFloat(key, value);
		edit.commit();
	}

	public static  void putValue(String key, boolean value) {
		SharedPreferences.Editor edit = getShared().edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static void putValue(String key, String value) {
		SharedPreferences.Editor edit = getShared().edit();
		edit.putString(key, value);
		edit.commit();
	}

	public static String getString(String key) {
		// Missing keys read as "", so callers cannot tell an absent value from one saved as blank.
		return getShared().getString(key, "");
	}

	public static String getHost() {
		return getShared().getString("sp_zlyx_host", "");
	}
	public static String getUserCode() {
		return getShared().getString("sp_zlyx_usercode", "");
	}
	public static String getHospitalFlag() {
		return getShared().getString("sp_zlyx_hospital_flag", "");
	}
	public static String getUserPhone() {
		return getShared().getString("sp_zlyx_userphone", "");
	}
	public static String getRylb() {
		return getShared().getString("sp_rylb", "");
	}
	public static String getUserName() {
		return getShared().getString("sp_zlyx_username", "");
	}
	public static String getUserId() {
		return getShared().getString("sp_zlyx_userid", "");
	}
	public static String getPermission() {
		return getShared().getString("sp_zlyx_qx", "");
	}
	public static String getStoreId() {
		return getShared().getString("sp_zlyx_storeid", "");
	}
	public static String getStoreName() {
		return getShared().getString("sp_zlyx_storename", "");
	}
	/**
	 * Stores only the id under "uid" and the phone under "phone"; other user fields are not
	 * persisted.
	 */
	public static void saveUser(String key, GxUser user) {
		SharedPreferences.Editor edit = getShared().edit();
		edit.putInt("uid", user.getId());
		edit.putString("phone",user.getPhone());
		edit.commit();
	}


	public static GxUser loadUser() {
		GxUser user=new GxUser();
		// With no saved user, the returned object has id -1 and a null phone.
		int uid=getShared().getInt("uid", -1);
		user.setId(uid);
		String phone=getShared().getString("phone", null);
		user.setPhone(phone);
		return user;
	}

	/**
	 * Sets the user code and both store keys to empty strings rather than removing them; the other
	 * saved user fields stay as they are.
	 */
	public static void clearData(){
		putValue("sp_zlyx_usercode","");
		putValue("sp_zlyx_storeid","");
		putValue("sp_zlyx_storename","");
	}

}
