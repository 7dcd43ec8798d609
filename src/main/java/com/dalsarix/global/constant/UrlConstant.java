/*
 * Defines the server root and the endpoint paths the app calls. Apart from URL_HOST_CHECK, each
 * path has no leading slash and is meant to be appended to BASE_API. For example, BASE_API +
 * URL_LOGIN gives HOST + "/api/Login/Login". The fields are public static and not final, so they
 * can be reassigned at runtime.
 */
package com.dalsarix.global.constant;

public class UrlConstant {
    public static String HOST="https://app.hospital-service.example";
    /**
     * This path starts with a slash and already includes "/api", so it goes after HOST, not after
     * BASE_API.
     */
    public static String URL_HOST_CHECK="/api/Login/TestApi";
    /**
     * BASE_API and URL_IMAGE_ are built once, when the class is initialized. Reassigning HOST
     * later does not update them, so both must be rebuilt after HOST changes.
     */
    public static String BASE_API=HOST+"/api/";

    /**
     * The trailing slash lets a file name be appended directly.
     */
    public static String URL_IMAGE_ =UrlConstant.HOST+"/upload/BXImg/";

    /**
     * Login paths go after BASE_API, so the Login segment sits under "/api/".
     */
    public static String URL_LOGIN="Login/Login";
    public static String URL_VERSION_CHECK="Login/CheckVersion";
    public static String URL_ABOUT_US="Login/AboutMyList";
    public static String URL_UPDATE_PASSWORD="Login/UpdatePwd";

    public static String URL_MESSAGE="BlendQuery/NoticeList";
    public static String URL_PROBLEMS="Repair/QuestionListByAccountingId";
    public static String URL_RECEIVE_BILL="PickOrder/CheckOrder";

    /** 维修管理-公用 */
    public static String URL_DEPARTMENT ="Repair/DepartmentList";//科室
    public static String URL_EQUIPMENT="Repair/DepartmentEquListNot";//可申报设备
    public static String URL_EQUIPMENT_REPAIRED="Repair/DepartmentEquListHas";//已申报设备
    /** 维修管理-申报 */
    public static String URL_REPAIR_APPLY="Repair/ApplyRepair";
    /** 维修管理-审批 */
    public static String URL_APPROVAL_LIST="Audit/GetAuditList"; //审批列表
    public static String URL_APPROVAL="Audit/RepairAudit"; //审批
    public static String URL_APPROVALINFO="Audit/GetRepairProcessModel"; //审批维修进度信息

    public static String URL_APPROVAL_REPAIR_ENGINEER="Audit/AuditorList"; //审批通过-选择维修人员

    /** 维修管理-派工 */
    public static String URL_REPAIR_DISPATCH="Dispatch/Assign";
    /**
     * This path is the same as URL_REPAIR_DISPATCH, so assign and exchange call one endpoint.
     * Changing one constant does not change the other.
     */
    public static String URL_REPAIR_EXCHANGE="Dispatch/Assign";//交换
    public static String URL_REPAIR ="Dispatch/DispatchList";//设备
    public static String URL_REPAIR_IGNORE="Dispatch/Ignore";
    public static String URL_REPAIR_USER="Dispatch/GetRepaitUsers";

    /** 维修管理-处理 */
    public static String URL_REPAIR_HANDLE ="RepairHandle/SubmitApproval";//审批
    /**
     * The same endpoint serves both parts lists named in the trailing comment.
     */
    public static String URL_REPAIR_PARTS="RepairHandle/PartsList";//增减配件列表 领取登记配件列表
    public static String URL_APPROVAL_PARTS="RepairHandle/RepairPartsList";//增减申请配件列表 审批列表 

    public static String URL_REPAIRHANDLE_USER="RepairHandle/RepairUserList";
    public static String URL_REPAIRHANDLE_PICTURES="RepairHandle/RepairPicList";
    public static String URL_REPAIR_USER_ADD="RepairHandle/AddRepairUser";
    public static String URL_REPAIR_USER_DEL="RepairHandle/DeleteRepairUser";
    public static String URL_REPAIR_PARTS_ADD="RepairHandle/AddRepairParts";
    public static String URL_REPAIR_PARTS_DEL="RepairHandle/DeleteRepairParts";
    /**
     * This handle-info path sits under Repair, not RepairHandle like its neighbours.
     */
    public static String URL_REPAIR_HANDLE_INFO="Repair/GetRepairInfoOne";
    public static String URL_REPAIR_HANDLE_SAVE="RepairHandle/SubmitApprovalOne";
    public static String URL_REPAIRHANDLE_UPLOAD_IMAGE="Repair/UploadWXCLImage";
    public static String URL_REPAIRPROCESS="RepairHandle/RepairProcessList";
    public static String URL_REPAIR_PROCESS_LIST="Repair/OrderProList";//工单列表
    public static String URL_REPAIR_PROCESS_DETAIL="Repair/OrderProDetailList";//详情

    /** 维修管理-查询 */
    public static String URL_REPAIR_INFO="Repair/GetRepairInfo";

    public static String URL_UPLOAD_IMAGE="Repair/UploadImage";
    public static String URL_UPLOAD_ASSETS_IMAGE="Repair/UploadDoc";
    public static String URL_GET_ASSETS_IMAGES="Repair/GetTPListByDALX";
    public static String URL_DEL_ASSETS_IMAGES="Repair/DelZCTP";

    public static String URL_ASSETS="Repair/PropertyQuery";

    /** 保养维护 */
    public static String URL_MAINTENCE_PLAN="YF/BYTMPList";
    public static String URL_MAINTENCE_LIST="YF/BYList";
    public static String URL_SUBMIT_YFREPORT="YF/UpTMP";
    public static String URL_END_PLAN="YF/StopKeep";


    /** 转科申请 */
    public static String URL_TRANSFER_APPLY="ZK/ZK";
    /** 报废申请 */
    public static String URL_SCRAP_APPLY="BF/BF";
    /** 申领申请 */
    public static String URL_CHECK="Approval/DepartmentApproval";
    /** 资产 报废*/
    public static String URL_ASSETS_SCRAP_APPLY="BF/BF";
    /** 仓库 */
    public static String URL_WAREHOUSE="Login/WarehouseList";

    /**合同管理*/
    public static  String URL_CONTRACTS_LIST="HT/HTTPList";
    public static  String URL_UPLOAD_CONTRACT="HT/UploadImage";
    public static  String URL_GET_CONTRACT_IMAGES="HT/GetTPByHTBH";
    public static  String URL_DEL_CONTRACT_IMAGES="HT/DelHTTP";

}
