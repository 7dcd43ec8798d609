/*
 * Wraps the hospital back-end endpoints the app calls, one method per endpoint. They cover repair
 * orders, approvals, messages, parts, engineers, pictures, asset and contract images, scrapping
 * and preventive-maintenance plans. Each method sends the caller's map through the inherited
 * requestParams, or a prebuilt HttpEntity for two uploads, via HWHttpRequest. It then reads the
 * JSON reply in an anonymous HWJsonHttpResponseHandler whose only override is onSuccess. Action
 * endpoints are judged by a boolean Status plus a Msg text, and list endpoints by a named list
 * field. Every exception inside onSuccess reaches the failure listener with its message and code
 * 0, while the caller's int comes back unchanged as the first success-callback argument.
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
import com.dalsarix.hospital.model.ApprovalProcessModel;
import com.dalsarix.hospital.model.ApprovalTotalModel;
import com.dalsarix.hospital.model.AssetsImageModel;
import com.dalsarix.hospital.model.ContractImageModel;
import com.dalsarix.hospital.model.MaintencePlanModel;
import com.dalsarix.hospital.model.MessageTotalModel;
import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.RepairHandleInfoModel;
import com.dalsarix.hospital.model.RepairInfoModel;
import com.dalsarix.hospital.model.RepairInfoTotalModel;
import com.dalsarix.hospital.model.RepairPicsModel;
import com.dalsarix.hospital.model.RepairProcessModel;
import com.dalsarix.hospital.model.RepairUserModel;
import com.dalsarix.hospital.model.YFTmpModel;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

/**
 * Keeps no per-request state: apart from the cached instance, each method builds its own handler
 * around the listeners it receives, so no method reads anything another left behind and calls need
 * no fixed order among themselves.
 */
public class RepairRequest extends BaseRequest {

    /**
     * Shared instance returned by instance(); it stays null until the first call and is then
     * reused.
     */
    private static RepairRequest repairRequest;

    public static RepairRequest instance() {
        // Creates the object on the first call only; every later call skips this branch and
        // returns the same object.
        if (repairRequest == null) {
            repairRequest = new RepairRequest();
        }
        return repairRequest;
    }

    /**
     * 待处理维修列表
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Parameters are final because the anonymous handler below captures What and both
        // listeners; only onSuccess is overridden, so any other callback is whatever
        // HWJsonHttpResponseHandler does with the two listeners handed to its constructor.
        HWHttpRequest.post(UrlConstant.URL_REPAIR, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // getString throws a JSONException when DispatchList is absent, so a reply
                    // without the key ends in the catch below as a failure, not as a no-data
                    // success.
                    String dispatchList = response.getString("DispatchList");
                    // The same log tag is shared by almost every call in this class, so filtering
                    // logcat by it shows replies from all endpoints together; here only the list
                    // text is logged, after the lookup has already succeeded.
                    Log.e("====仓库列表接口返回数据====", dispatchList);
                    // DispatchList is only a presence test: when it holds any text, the whole
                    // reply rather than that field is handed to the parser, and an empty string
                    // skips parsing entirely.
                    if (!TextUtils.isEmpty(dispatchList)) {
                        // 维修待处理
                        RepairInfoTotalModel data = JSONUtil.instance().parseJSONToObject(response.toString(), RepairInfoTotalModel.class);
                        // An empty message marks the data branch; a caller tells the two outcomes
                        // apart by comparing the message with the no-data text, since the null
                        // payload alone also appears on other calls.
                        successListener.onRespone(What, "", data);
                    } else {

                        // No-data path: still a success callback, with the fixed no-data message
                        // and a null payload, so the caller must not treat success as meaning a
                        // model arrived.
                        successListener.onRespone(What, "没有数据", null);
                    }
                } catch (Exception e) {
                    // Missing keys, type mismatches and parser errors all arrive here; the code is
                    // always 0 in this class, so the message text is the only detail a failure
                    // carries.
                    failuredListener.onRespone(e.getMessage(), 0);
                    // The stack trace is printed after the listener has been told, so logging
                    // problems cannot keep the failure callback from running.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 待处理审批列表
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void approvalList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Same flow as repairList against the approval list endpoint: POST the converted map, then
        // decide by one list field.
        HWHttpRequest.post(UrlConstant.URL_APPROVAL_LIST, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // AuditList plays the role DispatchList plays in repairList; its absence
                    // throws and becomes a failure with code 0.
                    String auditList = response.getString("AuditList");
                    Log.e("====仓库列表接口返回数据====", auditList);
                    // Any non-empty AuditList text sends the whole reply to ApprovalTotalModel;
                    // only an empty string takes the no-data branch.
                    if (!TextUtils.isEmpty(auditList)) {
                        ApprovalTotalModel data = JSONUtil.instance().parseJSONToObject(response.toString(), ApprovalTotalModel.class);
                        // Empty message with a parsed ApprovalTotalModel as payload.
                        successListener.onRespone(What, "", data);
                    } else {

                        successListener.onRespone(What, "没有数据", null);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * 待处理消息列表
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void messageList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Message list: POSTs the map and treats both an empty and a null-valued NoticeList as no
        // data.
        HWHttpRequest.post(UrlConstant.URL_MESSAGE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // On Android, org.json's getString returns a JSON null value as the
                    // four-letter text null instead of throwing, which is why the check below also
                    // compares against that text.
                    String noticeList = response.getString("NoticeList");
                    // Logs the whole reply, unlike the other list calls, which log only the
                    // extracted field.
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    // Either empty or the literal null text counts as no data; for example
                    // {"NoticeList":null} takes this branch, while a missing key throws before
                    // reaching it.
                    if (TextUtils.isEmpty(noticeList) || "null".equals(noticeList)) {
                        // This no-data payload is an empty string, not null as in repairList and
                        // approvalList, so a listener comparing the payload against null sees a
                        // difference between the two.
                        successListener.onRespone(What, "没有数据", "");
                    } else {
                        // Only a real list value gets here; the whole reply is parsed into
                        // MessageTotalModel.
                        MessageTotalModel data = JSONUtil.instance().parseJSONToObject(response.toString(), MessageTotalModel.class);
                        successListener.onRespone(What, "", data);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修申请
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairApplyList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Repair application: POSTs the map and reports only the server's verdict, with no model.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_APPLY, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Action replies carry a boolean Status and a text Msg; a missing Status
                    // throws, and so does a missing Msg on either branch, sending the call to the
                    // catch instead.
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // Status true: the server's Msg becomes the message and the payload is
                        // null.
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        // Status false: the server's Msg goes to the failure listener with code 0,
                        // the same code the catch uses, so callers cannot tell a refusal from an
                        // exception by code.
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 转单申请
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void transferApply(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Transfer application: the same Status and Msg handling as repairApplyList, against the
        // transfer-apply endpoint.
        HWHttpRequest.post(UrlConstant.URL_TRANSFER_APPLY, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Status decides which listener runs; Msg is passed on unchanged in both
                    // cases.
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 报修信息
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairInfo(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // GET rather than POST; the converted map still goes along as the request parameters.
        HWHttpRequest.get(UrlConstant.URL_REPAIR_INFO, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    // Status is checked first, so a Status false reply fails with Msg even if
                    // RepairInfo is present.
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // Requires the RepairInfo key and parses only that sub-object; a Status
                        // true reply without it is still reported as a failure carrying Msg.
                        if (response != null && response.has("RepairInfo")) {
                            // getString returns the nested object's JSON text, which is then
                            // parsed on its own into RepairInfoModel.
                            RepairInfoModel data = JSONUtil.instance().parseJSONToObject(response.getString("RepairInfo"), RepairInfoModel.class);
                            // Success with the server's Msg and the parsed RepairInfoModel.
                            successListener.onRespone(What, response.getString("Msg"), data);
                        } else {
                            failuredListener.onRespone(response.getString("Msg"), 0);
                        }
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修详情
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairHandleInfo(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Repair details fetched by GET; on Status true the whole reply is parsed.
        HWHttpRequest.get(UrlConstant.URL_REPAIR_HANDLE_INFO, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // Unlike repairInfo, no sub-object is picked out: the complete reply,
                        // Status and Msg included, is handed to RepairHandleInfoModel.
                        RepairHandleInfoModel data = JSONUtil.instance().parseJSONToObject(response.toString(), RepairHandleInfoModel.class);
                        successListener.onRespone(What, response.getString("Msg"), data);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修流程查询
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairProcessInfo(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Repair process query by GET, gated on the presence of RepairProcessList.
        HWHttpRequest.get(UrlConstant.URL_REPAIRPROCESS, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // RepairProcessList must be present, yet it is the whole reply, not that
                        // list, that is parsed into RepairProcessModel; Status true without the
                        // key fails with Msg.
                        if (response != null && response.has("RepairProcessList")) {
                            RepairProcessModel data = JSONUtil.instance().parseJSONToObject(response.toString(), RepairProcessModel.class);
                            successListener.onRespone(What, response.getString("Msg"), data);
                        } else {
                            failuredListener.onRespone(response.getString("Msg"), 0);
                        }
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 审批流程查询
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void approvalInfo(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Approval process query by GET, following the repairInfo pattern.
        HWHttpRequest.get(UrlConstant.URL_APPROVALINFO, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // Only the ProcessModel sub-object is parsed into ApprovalProcessModel;
                        // its absence on a Status true reply is reported as a failure with Msg.
                        if (response != null && response.has("ProcessModel")) {
                            ApprovalProcessModel data = JSONUtil.instance().parseJSONToObject(response.getString("ProcessModel"), ApprovalProcessModel.class);
                            successListener.onRespone(What, response.getString("Msg"), data);
                        } else {
                            failuredListener.onRespone(response.getString("Msg"), 0);
                        }
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 审批配件列表
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void approvalPartsList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Parts list for an approval, fetched by GET and parsed as a JSON array.
        HWHttpRequest.get(UrlConstant.URL_APPROVAL_PARTS, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A missing RepairPartsList throws here, before the log line below can run.
                    String repairPartsList = response.getString("RepairPartsList");
                    Log.e("====仓库列表接口返回数据====", repairPartsList);
                    // Only an empty string skips parsing; any other text, including the null text
                    // a JSON null produces, is handed to the list parser.
                    if (!TextUtils.isEmpty(repairPartsList)) {

                        // The anonymous TypeToken subclass keeps the full element type
                        // List<PartsModel>, which a plain class literal would lose to generic
                        // erasure, so each element becomes a PartsModel.
                        List<PartsModel> data = JSONUtil.instance().parseJSONList(repairPartsList, new TypeToken<List<PartsModel>>() {
                        });
                        // Empty message plus the parsed list as payload.
                        successListener.onRespone(What, "", data);
                    } else {

                        successListener.onRespone(What, "没有数据", null);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 审批工程师列表
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void approvalEngineersList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Engineers available for an approval, fetched by GET.
        HWHttpRequest.get(UrlConstant.URL_APPROVAL_REPAIR_ENGINEER, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The key must read AuiitorList exactly as written; the lookup is case- and
                    // spelling-sensitive, and any mismatch with the reply throws and comes back as
                    // a failure.
                    String auditorList = response.getString("AuiitorList");
                    Log.e("====仓库列表接口返回数据====", auditorList);
                    if (!TextUtils.isEmpty(auditorList)) {

                        // Elements are parsed as RepairUserModel, the same element type
                        // repairHandleUserList returns.
                        List<RepairUserModel> data = JSONUtil.instance().parseJSONList(auditorList, new TypeToken<List<RepairUserModel>>() {
                        });
                        successListener.onRespone(What, "", data);
                    } else {

                        successListener.onRespone(What, "没有数据", null);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修处理人员
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairHandleUserList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // People who can handle a repair, fetched by GET and parsed the same way as
        // approvalEngineersList.
        HWHttpRequest.get(UrlConstant.URL_REPAIRHANDLE_USER, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // RepairUserList must exist in the reply; otherwise the catch reports a
                    // failure.
                    String repairUserList = response.getString("RepairUserList");
                    Log.e("====仓库列表接口返回数据====", repairUserList);
                    if (!TextUtils.isEmpty(repairUserList)) {

                        // Parses the list text into RepairUserModel elements; the TypeToken
                        // carries the generic element type.
                        List<RepairUserModel> data = JSONUtil.instance().parseJSONList(repairUserList, new TypeToken<List<RepairUserModel>>() {
                        });
                        successListener.onRespone(What, "", data);
                    } else {

                        successListener.onRespone(What, "没有数据", null);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修照片
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairedPictureList(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Pictures attached to a repair, fetched by GET.
        HWHttpRequest.get(UrlConstant.URL_REPAIRHANDLE_PICTURES, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // RepairPicsList must exist in the reply; an empty value gives the no-data
                    // success, while a missing key gives a failure.
                    String repairPicsList = response.getString("RepairPicsList");
                    Log.e("====仓库列表接口返回数据====", repairPicsList);
                    if (!TextUtils.isEmpty(repairPicsList)) {

                        // Each array element becomes a RepairPicsModel.
                        List<RepairPicsModel> data = JSONUtil.instance().parseJSONList(repairPicsList, new TypeToken<List<RepairPicsModel>>() {
                        });
                        successListener.onRespone(What, "", data);
                    } else {

                        successListener.onRespone(What, "没有数据", null);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修受理单
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairDispatch(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Repair acceptance form: POST, with only Status and Msg read from the reply.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_DISPATCH, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // Null payload on success; the caller learns only the Msg.
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修转单
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairExchange(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Repair transfer: the same Status and Msg handling as repairDispatch, against its own
        // endpoint.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_EXCHANGE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修忽略
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairIgnore(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Ignoring a repair: the same Status and Msg handling, against the ignore endpoint.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_IGNORE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修接单
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void receiverBill(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Taking a repair order: the same Status and Msg handling, against the receive endpoint.
        HWHttpRequest.post(UrlConstant.URL_RECEIVE_BILL, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * 申请审核
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairHandle(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Submits for review through the repair-handle endpoint; the reply is read only for Status
        // and Msg.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_HANDLE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修处理保存
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairedInfoSave(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Saves repair handling data; success carries the Msg and a null payload.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_HANDLE_SAVE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /***
     * 维修添加工程师
     */
    public void repairUserAdd(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Adds an engineer to a repair; reads only Status and Msg.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_USER_ADD, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // The payload here is an empty string rather than the null used by
                        // repairDispatch and similar calls, so a listener testing the payload for
                        // null sees these two groups differently.
                        successListener.onRespone(What, response.getString("Msg"), "");
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 维修删除工程师
     */
    public void repairUserDel(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Removes an engineer from a repair, with the same reply handling as repairUserAdd.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_USER_DEL, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), "");
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 删除配件
     */
    public void repairPartsDel(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Deletes a part; success passes Msg with an empty-string payload.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_PARTS_DEL, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), "");
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 添加配件
     */
    public void repairPartsAdd(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Adds a part; Status false sends Msg to the failure listener with code 0.
        HWHttpRequest.post(UrlConstant.URL_REPAIR_PARTS_ADD, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), "");
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 一般图片上传
     *
     * @param What
     * @param params
     * @param successListener
     * @param failuredListener
     */
    public void uploadImage(final int What, HttpEntity params, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {

        // The body is a prebuilt HttpEntity sent through HWHttpRequest.uploadImage instead of
        // requestParams, so the caller builds the entire request content before calling.
        HWHttpRequest.uploadImage(UrlConstant.URL_UPLOAD_IMAGE, params,new HWJsonHttpResponseHandler(successListener, failuredListener) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    // Status false, or a reply without Status, ends as a failure; only Status true
                    // reads ImagePath.
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {

                        // The payload is the ImagePath text from the reply; if ImagePath is
                        // missing on a successful reply, getString throws and the upload is
                        // reported as a failure even though Status was true.
                        successListener.onRespone(What, response.getString("Msg"), response.getString("ImagePath"));
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }

            }


        });
    }

    /**
     * 申请图片上传
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void repairApplyImages(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Hits the same upload URL as uploadImage, but as a plain POST built from the map, so the
        // map's values are the whole request content.
        HWHttpRequest.post(UrlConstant.URL_UPLOAD_IMAGE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {

                        // As in uploadImage, the success payload is the ImagePath text, and a
                        // missing ImagePath turns a true Status into a failure.
                        successListener.onRespone(What, response.getString("Msg"), response.getString("ImagePath"));
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 维修数据上传(注意)
     *
     * @param What
     * @param params
     * @param successListener
     * @param failuredListener
     */
    public void repairUploadImage(final int What, HttpEntity params, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Entity-based upload to the repair-handle upload URL; the caller builds the body, as for
        // uploadImage.
        HWHttpRequest.uploadImage(UrlConstant.URL_REPAIRHANDLE_UPLOAD_IMAGE, params,new HWJsonHttpResponseHandler(successListener, failuredListener) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {

                        // Passes Msg and the returned ImagePath text to the success listener.
                        successListener.onRespone(What, response.getString("Msg"), response.getString("ImagePath"));
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Overload of repairUploadImage: Java picks between the two by the static type of the second
     * argument, so a Map reaches this POST through requestParams and an HttpEntity reaches the
     * entity upload above, both at the same URL.
     */
    public void repairUploadImage(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        HWHttpRequest.post(UrlConstant.URL_REPAIRHANDLE_UPLOAD_IMAGE, requestParams(map),new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {

                        // Same reply handling as the entity overload: ImagePath text on success,
                        // and Msg with code 0 on a refusal.
                        successListener.onRespone(What, response.getString("Msg"), response.getString("ImagePath"));
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * 审批
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void approval(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Approval action: POST, with Msg and a null payload on success.
        HWHttpRequest.post(UrlConstant.URL_APPROVAL, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 核实
     *
     * @param What
     * @param map
     * @param successListener
     * @param failuredListener
     */
    public void check(final int What, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Verification action with the same Status and Msg handling as approval.
        HWHttpRequest.post(UrlConstant.URL_CHECK, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(What, response.getString("Msg"), null);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }
    //资产模块
    //上传资产图片
    public void assetsImagesUpload(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // The int here is named request, but it plays the same role as What elsewhere: it is only
        // echoed back as the first success-callback argument.
        HWHttpRequest.post(UrlConstant.URL_UPLOAD_ASSETS_IMAGE, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {

                        // Success carries Msg and the ImagePath text; a missing ImagePath sends
                        // the call to the catch.
                        successListener.onRespone(request, response.getString("Msg"), response.getString("ImagePath"));
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });


    }

    //上传合同图片
    public void contractUpload(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Contract image upload: map-based POST whose reply is handled exactly like
        // assetsImagesUpload.
        HWHttpRequest.post(UrlConstant.URL_UPLOAD_CONTRACT, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {

                        // Msg plus the ImagePath text on success.
                        successListener.onRespone(request, response.getString("Msg"), response.getString("ImagePath"));
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });


    }

    //合同图片列表
    public void contractImages(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // GET, whereas the matching assetsImages call uses POST.
        HWHttpRequest.get(UrlConstant.URL_GET_CONTRACT_IMAGES, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // There is no emptiness check: HTTPList is parsed directly, and its absence
                    // throws before parsing.
                    String httpList = response.getString("HTTPList");
                    List<ContractImageModel> data = JSONUtil.instance().parseJSONList(httpList, new TypeToken<List<ContractImageModel>>() {
                    });
                    // Whether the list parser returns null decides the message only; both branches
                    // call the success listener.
                    if (data != null) {
                        // Msg is read only on this branch, so a reply that has a list but no Msg
                        // throws and becomes a failure.
                        successListener.onRespone(request, response.getString("Msg"), data);
                    } else {
                        // With a null list, the message is the fixed no-data text and the payload
                        // is that same null.
                        successListener.onRespone(request, "没有数据", data);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    //资产图片列表
    public void assetsImages(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Asset image list by POST, parsed from TPList the way contractImages parses HTTPList.
        HWHttpRequest.post(UrlConstant.URL_GET_ASSETS_IMAGES, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Logged under its own tag and before the key lookup, so the raw reply appears
                    // in logcat even when TPList is missing.
                    Log.e("资产图片获取", response.toString());
                    String tpList = response.getString("TPList");
                    // Each element becomes an AssetsImageModel.
                    List<AssetsImageModel> data = JSONUtil.instance().parseJSONList(tpList, new TypeToken<List<AssetsImageModel>>() {
                    });
                    if (data != null) {
                        // A non-null list comes back with the server's Msg; the no-data branch
                        // below passes null as the payload.
                        successListener.onRespone(request, response.getString("Msg"), data);
                    } else {
                        successListener.onRespone(request, "没有数据", data);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    //删除资产图片
    public void delAssetsImages(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Deletes asset images; this reply uses a lowercase msg key and never calls the failure
        // listener for a refusal.
        HWHttpRequest.post(UrlConstant.URL_DEL_ASSETS_IMAGES, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    // The log runs before Status is read, so the full reply is recorded even when
                    // Status is missing.
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    boolean isSuccess = response.getBoolean("Status");
                    if (isSuccess) {
                        // The message key here is lowercase msg; the capitalised Msg read by the
                        // other calls would throw on this reply.
                        successListener.onRespone(request, response.getString("msg"), "");
                    } else {

                        // Status false still goes to the success listener, with the no-data text
                        // as the message and the server's msg as the payload; the caller must
                        // check the message to notice a refusal, since the failure listener is
                        // reached only through exceptions.
                        successListener.onRespone(request, "没有数据", response.getString("msg"));
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    //删除合同图片
    public void delContractImages(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Deletes contract images, with the same reply handling as delAssetsImages.
        HWHttpRequest.post(UrlConstant.URL_DEL_CONTRACT_IMAGES, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {

                    Log.e("====仓库列表接口返回数据====", response.toString());
                    boolean isSuccess = response.getBoolean("Status");
                    if (isSuccess) {
                        // Success passes the lowercase msg with an empty-string payload.
                        successListener.onRespone(request, response.getString("msg"), "");
                    } else {

                        // Refusal is reported as a success carrying the no-data text, with the
                        // server's msg as the payload.
                        successListener.onRespone(request, "没有数据", response.getString("msg"));
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }


    //资产报废申请
    public void assetsScrap(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Asset scrapping application: Msg with an empty-string payload on success, and Msg with
        // code 0 on refusal.
        HWHttpRequest.post(UrlConstant.URL_ASSETS_SCRAP_APPLY, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        successListener.onRespone(request, response.getString("Msg"), "");
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }


    //获取预防
    public void maintencePlan(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        // Preventive-maintenance plan. On success the whole reply is mapped onto a model.
        HWHttpRequest.post(UrlConstant.URL_MAINTENCE_PLAN, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    // A Status false reply fails with Msg before any model type is chosen,
                    // whatever the request value.
                    if (isSuccess) {
                        // The whole reply, not a sub-object, is mapped: onto MaintencePlanModel for
                        // the plan's report tabs (request 1), onto YFTmpModel for the report form.
                        Object data= JSONUtil.instance().parseJSONToObject(response.toString(), (Class<?>) (request == 1 ? MaintencePlanModel.class : YFTmpModel.class));
                        // The request value that chose the model type is echoed back here, so a
                        // listener can cast data by it: 1 yields a MaintencePlanModel, and any
                        // other value, such as 0 or 2, yields a YFTmpModel.
                        successListener.onRespone(request, response.getString("Msg"), data);
                    } else {
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * POSTs the map to the report-submission endpoint and, on Status true, parses the whole reply
     * into YFTmpModel, the same type maintencePlan returns for request values other than 1.
     */
    public void submitYFReport(final int request, final Map<String, String> map, final HWSuccessListener successListener, final HWFailuredListener failuredListener) {
        HWHttpRequest.post(UrlConstant.URL_SUBMIT_YFREPORT, requestParams(map), new HWJsonHttpResponseHandler(successListener, failuredListener) {


            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean isSuccess = response.getBoolean("Status");
                    Log.e("====仓库列表接口返回数据====", response.toString());
                    if (isSuccess) {
                        // The complete reply, not a sub-object, becomes the YFTmpModel payload
                        // that is sent with Msg.
                        YFTmpModel data= JSONUtil.instance().parseJSONToObject(response.toString(), YFTmpModel.class);
                        successListener.onRespone(request, response.getString("Msg"), data);
                    } else {
                        // Status false: the server's Msg goes to the failure listener with code 0,
                        // the same as in every other action call here.
                        failuredListener.onRespone(response.getString("Msg"), 0);
                    }
                } catch (Exception e) {
                    failuredListener.onRespone(e.getMessage(), 0);
                    e.printStackTrace();
                }
            }

        });
    }

}
