/*
 * Fetches hospital lists (departments, assignable users, problems, equipment, repaired equipment,
 * assets, contracts, repair process entries and details, maintenance, parts) over HTTP, and calls
 * one action that finishes a maintenance plan. Each method turns the caller's map into parameters
 * with requestParams from BaseRequest and sends them through HWHttpRequest.get or post. An
 * anonymous HWJsonHttpResponseHandler then reads one named field of the JSON reply. A non-empty
 * field is parsed through JSONUtil, or passed on raw, and given to the success listener with the
 * caller's type; an empty field gives a null result. Any exception while reading or parsing goes
 * to the failure listener with code 0.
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
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.model.ContractModel;
import com.dalsarix.hospital.model.DepartmentModel;
import com.dalsarix.hospital.model.EquipmentTotalModel;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.ProblemModel;
import com.dalsarix.hospital.model.RepairProcessDetailModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class SearchRequest extends BaseRequest{
    /**
     * Shared instance, created by the first call to instance() and returned by every later call.
     */
    private static SearchRequest searchRequest;
    public static SearchRequest instance(){
        if (searchRequest==null){
            searchRequest=new SearchRequest();
        }
        return searchRequest;
    }
    /**
     * Posts to URL_DEPARTMENT and reads DepartmentList. The type argument is handed back unchanged
     * in every success callback, so one listener can tell which request a reply belongs to. On
     * success this method passes an empty message, where most list methods here pass Msg.
     */
    public void departmentList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        HWHttpRequest.post(UrlConstant.URL_DEPARTMENT,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    // org.json's getString throws when the key is absent. Such a reply therefore
                    // goes to the catch block and the failure listener, not to the empty-data
                    // branch.
                    String result=response.getString("DepartmentList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        // The anonymous TypeToken subclass keeps the generic type
                        // List<DepartmentModel>, which erasure would otherwise hide from the
                        // parser.
                        List<DepartmentModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<DepartmentModel>>(){});
                        successListener.onRespone(type,"",listModel);
                    }else {
                        // An empty field still counts as success, with a null result and the
                        // no-data text, so listeners must check the result for null.
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    // Parse errors, missing keys and listener exceptions all arrive here with the
                    // exception message and code 0.
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Uses GET, not POST, and reads AssignUserList. The message passed on success comes from the
     * reply's Msg field.
     */
    public void userList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        HWHttpRequest.get(UrlConstant.URL_REPAIR_USER,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("AssignUserList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        List<RepairUserModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<RepairUserModel>>(){});
                        // Msg is read after the list is parsed. A reply without Msg therefore
                        // throws here, and the failure listener runs instead of the success
                        // listener.
                        successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Sends a GET to URL_PROBLEMS and parses QuestionList into ProblemModel objects, handling it
     * the same way as userList.
     */
    public void problemList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        HWHttpRequest.get(UrlConstant.URL_PROBLEMS,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("QuestionList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        List<ProblemModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<ProblemModel>>(){});
                        successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Uses the same URL and key as equipmentList but skips the model parsing.
     */
    public void scanList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        HWHttpRequest.post(UrlConstant.URL_EQUIPMENT,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("DepartmentEquList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        // The result is the raw text of DepartmentEquList, so the listener
                        // receives a String, not a model or list.
                        successListener.onRespone(type,response.getString("Msg"),result);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //设备工单
    public void equipmentList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Posts to URL_EQUIPMENT. DepartmentEquList only decides between the data branch and the
        // no-data branch.
        HWHttpRequest.post(UrlConstant.URL_EQUIPMENT,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("DepartmentEquList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        // The whole reply, not just the field, is parsed into one
                        // EquipmentTotalModel, so that model is filled from the reply's top-level
                        // keys.
                        EquipmentTotalModel listModel= JSONUtil.instance().parseJSONToObject(response.toString(),EquipmentTotalModel.class);
                        successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //已维修设备工单
    public void equipmentRepairedList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Works like equipmentList but posts to URL_EQUIPMENT_REPAIRED and checks
        // DepartmentEquListHas for emptiness.
        HWHttpRequest.post(UrlConstant.URL_EQUIPMENT_REPAIRED,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("DepartmentEquListHas");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        // As in equipmentList, the full reply is parsed, not the checked field.
                        EquipmentTotalModel listModel= JSONUtil.instance().parseJSONToObject(response.toString(),EquipmentTotalModel.class);
                        successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //资产列表
    public void assetsList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Posts to URL_ASSETS and parses PropertyList into AssetsModel objects.
        HWHttpRequest.post(UrlConstant.URL_ASSETS,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("PropertyList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        List<AssetsModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<AssetsModel>>(){});
                        // When parsing yields a list, the message argument carries TotalCount
                        // instead of Msg. For example, a reply with TotalCount 42 gives the
                        // listener the string "42" next to the list. A null list falls back to Msg
                        // and passes the null on.
                        if (listModel!=null)
                            successListener.onRespone(type,response.getString("TotalCount"),listModel);
                        else
                            successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //合同列表
    public void contractList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Posts to URL_CONTRACTS_LIST and parses HTTPList into ContractModel objects.
        HWHttpRequest.post(UrlConstant.URL_CONTRACTS_LIST,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    // The full reply is logged before the field is read, so it is logged even when
                    // HTTPList is missing and the failure listener runs.
                    Log.e("====仓库列表接口返回数据====",response.toString());
                    String result=response.getString("HTTPList");
                    if (!TextUtils.isEmpty(result)){
                        List<ContractModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<ContractModel>>(){});
                        // Total, not TotalCount as in assetsList, is sent as the message when a
                        // list is parsed.
                        if (listModel!=null)
                            successListener.onRespone(type,response.getString("Total"),listModel);
                        else
                            successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //维修过程列表
    public void repairProcessList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Same flow as contractList: it logs the full reply, reads OrderProList and reports Total
        // when a list is parsed.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_PROCESS_LIST,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    Log.e("====仓库列表接口返回数据====",response.toString());
                    String result=response.getString("OrderProList");
                    if (!TextUtils.isEmpty(result)){
                        List<AssetsModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<AssetsModel>>(){});
                        if (listModel!=null)
                            successListener.onRespone(type,response.getString("Total"),listModel);
                        else
                            successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //保养列表
    public void maintenceList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Posts to URL_MAINTENCE_LIST, reads BYList and reports Total with the parsed
        // MaintenanceModel list, or Msg if parsing gives null.
        HWHttpRequest.post(UrlConstant.URL_MAINTENCE_LIST,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("BYList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        List<MaintenanceModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<MaintenanceModel>>(){});
                        if (listModel!=null)
                            successListener.onRespone(type,response.getString("Total"),listModel);
                        else
                            successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //保养完工
    public void endPlan(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // An action rather than a list: the outcome comes from the reply's boolean Status, not
        // from a list field.
        HWHttpRequest.post(UrlConstant.URL_END_PLAN,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    // Status is read before logging. A reply without a usable Status throws here,
                    // is never logged, and reaches the failure listener.
                    boolean isSuccess= response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====",response.toString());
                    // When Status is true, the success listener gets Msg and a null payload. When
                    // it is false, the server's Msg goes to the failure listener with code 0, so
                    // callers see a refused request the same way as a parse error.
                    if (isSuccess){
                        successListener.onRespone(type,response.getString("Msg"),null);
                    }else {
                        failuredListener.onRespone(response.getString("Msg"),0);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //维修过程明细列表
    public void repairProcessDetail(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Posts to URL_REPAIR_PROCESS_DETAIL and parses OrderProDelList into
        // RepairProcessDetailModel objects, reporting Msg as the message.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_PROCESS_DETAIL,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("OrderProDelList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        List<RepairProcessDetailModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<RepairProcessDetailModel>>(){});
                        successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
    //配件列表
    public void partsList(final int type, Map<String,String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener){
        // Sends a GET to URL_REPAIR_PARTS and parses PartsList into PartsModel objects. As in
        // userList, a missing Msg after a good parse sends the reply to the failure listener.
        HWHttpRequest.get(UrlConstant.URL_REPAIR_PARTS,requestParams(map), new HWJsonHttpResponseHandler(successListener,failuredListener){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response)  {
                try {
                    String result=response.getString("PartsList");
                    Log.e("====仓库列表接口返回数据====",result);
                    if (!TextUtils.isEmpty(result)){
                        List<PartsModel> listModel= JSONUtil.instance().parseJSONList(result,new TypeToken<List<PartsModel>>(){});
                        successListener.onRespone(type,response.getString("Msg"),listModel);
                    }else {
                        successListener.onRespone(type,"没有数据",null);
                    }
                }catch (Exception e){
                    failuredListener.onRespone(e.getMessage(),0);
                    e.printStackTrace();
                }

            }
        });
    }
}
