/*
 * Holds shared string constants: a group of keys whose values all start with the value of
 * SP_FILENAME, an empty-data message, and three capitalized field names.
 */
package com.dalsarix.global.constant;

public class Constant {

    public static final String SP_FILENAME="sp_zlyx";

    public static final String SP_RYLB="sp_rylb";
    public static final String SP_WAREHOUSE="sp_zlyx_storeid";
    public static final String SP_WAREHOUSE_NAME="sp_zlyx_storename";
    public static final String SP_USERID="sp_zlyx_userid";
    public static final String SP_USERCODE="sp_zlyx_usercode";
    public static final String SP_USERNAME="sp_zlyx_username";
    public static final String SP_USERPHONE="sp_zlyx_userphone";
    public static final String SP_PERMISSION="sp_zlyx_qx";
    public static final String SP_HOST="sp_zlyx_host";
    public static final String SP_HOSPITAL_FLAG="sp_zlyx_hospital_flag";
    public static final String SP_DEPARTMENT_NAME_SEARCH="sp_zlyx_department_name_search";

    /**
     * Shown text for "no data".
     */
    public static final String EMPTY_DATA="没有数据";
    /**
     * These three values are capitalized, so any lookup using them must match that exact case.
     */
    public static final String STATUS="Status";
    public static final String Msg="Msg";
    public static final String Code="Code";


}
