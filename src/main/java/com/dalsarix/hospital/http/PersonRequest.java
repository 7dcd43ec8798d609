/*
 * Sends user-related requests and maps each JSON reply onto calls of the caller's success or
 * failure listener. The login and password calls use HWHttpRequest.get and judge the outcome by
 * the Status field. The two list calls use post and judge it by whether a list string came back.
 * Every method builds its parameters from the caller's map through requestParams and passes type
 * unchanged to successListener.onRespone. One shared instance lives in a static field, created by
 * the first instance() call.
 */
package com.dalsarix.hospital.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dalsarix.global.constant.UrlConstant;
import com.dalsarix.global.http.BaseRequest;
import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWHttpRequest;
import com.dalsarix.global.http.HWJsonHttpResponseHandler;
import com.dalsarix.global.http.HWSuccessListener;
import com.dalsarix.global.utils.JSONUtil;
import com.dalsarix.hospital.model.MessageModel;
import com.dalsarix.hospital.model.RepairInfoModel;
import com.dalsarix.hospital.model.UserInfoModel;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonRequest extends BaseRequest{
	/**
	 * The single shared object returned by instance(); it stays null until it is first requested.
	 */
	private static PersonRequest personRequest=null;
	
	/**
	 * Creates the object on the first call and returns the same one on every later call.
	 */
	public static PersonRequest instance(){
		if(personRequest==null){
			personRequest=new PersonRequest();
		}
		return personRequest;
	}
	/**
	 * 登录接口
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void login(final int type,Map<String, String> params, final HWSuccessListener successListener,final HWFailuredListener failuredListener){
		// Only JSONException is caught in this handler, so a runtime exception from a model setter
		// or a listener does not become a failure callback here.
		HWHttpRequest.get(UrlConstant.URL_LOGIN, requestParams(params), new HWJsonHttpResponseHandler(successListener,failuredListener) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					Log.e("接口返回数据----",response.toString());
					// Msg is read before Status so that both branches can pass it on; if Msg is
					// missing, the handler goes to the catch before Status is checked.
					String msg=response.getString("Msg");
					boolean isright=response.getBoolean("Status");
					if(isright){
						// All seven fields must be present at the top level of the reply; if any
						// one is missing, getString throws and the failure listener gets that
						// message instead of a partly filled model.
						UserInfoModel infoModel=new UserInfoModel();
						infoModel.setUserId(response.getString("UserId"));
						infoModel.setUserName(response.getString("UserName"));
						infoModel.setPhone(response.getString("Phone"));
						infoModel.setDepartmentName(response.getString("DepartmentName"));
						infoModel.setDepartmentId(response.getString("DepartmentId"));
						infoModel.setQX(response.getString("QX"));
						infoModel.setRYLB(response.getString("RYLB"));
						
						successListener.onRespone(type,msg,infoModel);
					}else{
						// Code is read only when Status is false and is forwarded together with
						// Msg; if Code is absent, the failure listener gets the exception text
						// with 0.
						int code=response.getInt("Code");
						
						failuredListener.onRespone(msg, code);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					failuredListener.onRespone(e.getMessage(), 0);
				}
				
			}
		});
	}
	/**
	 * 通知消息接口
	 * @param type
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void messageList(final int type,Map<String, String> params,final HWSuccessListener successListener,final HWFailuredListener failuredListener){
		
		// A post request whose reply carries NoticeList, JSON array text that is parsed into
		// MessageModel items.
		HWHttpRequest.post(UrlConstant.URL_MESSAGE, requestParams(params), new HWJsonHttpResponseHandler(successListener,failuredListener) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					String noticeList = response.getString("NoticeList");
					Log.e("====仓库列表接口返回数据====", noticeList);
					// An empty list string still counts as success and is delivered as message
					// 没有数据 with null data, so callers must handle a null list.
					if (!TextUtils.isEmpty(noticeList)) {
						List<MessageModel> mModels = JSONUtil
								.instance().parseJSONList(noticeList,
										new TypeToken<List<MessageModel>>() {
										});
						successListener.onRespone(type, "", mModels);
					} else {
						successListener.onRespone(type, "没有数据", null);
					}
				} catch (Exception e) {
					failuredListener.onRespone(e.getMessage(), 0);
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 报修申请列表
	 * @param type
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void repairApplyList(final int type,Map<String, String> params,final HWSuccessListener successListener,final HWFailuredListener failuredListener){
		
		// Follows the same flow as the notice list, but reads DispatchList and parses
		// RepairInfoModel items.
		HWHttpRequest.post(UrlConstant.URL_REPAIR_APPLY, requestParams(params), new HWJsonHttpResponseHandler(successListener,failuredListener) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					String dispatchList = response.getString("DispatchList");
					Log.e("====仓库列表接口返回数据====", dispatchList);
					if (!TextUtils.isEmpty(dispatchList)) {
						List<RepairInfoModel> mModels = JSONUtil
								.instance().parseJSONList(dispatchList,
										new TypeToken<List<RepairInfoModel>>() {
										});
						successListener.onRespone(type, "", mModels);
					} else {
						successListener.onRespone(type, "没有数据", null);
					}
				} catch (Exception e) {
					failuredListener.onRespone(e.getMessage(), 0);
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 修改密码接口
	 * @param params
	 * @param successListener
	 * @param failuredListener
	 */
	public void updatePassword(final int type,Map<String, String> params,final HWSuccessListener successListener,final HWFailuredListener failuredListener){
		
		HWHttpRequest.get(UrlConstant.URL_UPDATE_PASSWORD, requestParams(params), new HWJsonHttpResponseHandler(successListener,failuredListener) {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Status decides which listener receives Msg; on success the data object is an
					// empty string.
					boolean status = response.getBoolean("Status");
					Log.e("====仓库列表接口返回数据====", response.toString());
					if (status) {
						successListener.onRespone(type, response.getString("Msg"), "");
					} else {
						// A failed change always reports code 0, because no Code field is read
						// here.
						failuredListener
								.onRespone(response.getString("Msg"), 0);
					}
				} catch (Exception e) {
					// A missing Status or Msg, or an exception from either listener call inside
					// the try, ends here with the exception text and code 0.
					failuredListener.onRespone(e.getMessage(), 0);
					e.printStackTrace();
				}
			}
		});
	}
}
