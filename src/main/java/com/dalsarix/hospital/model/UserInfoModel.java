/*
 * Holds a user's details as strings behind plain get/set pairs with no checks: two flag fields,
 * name, phone, department name and code, user code, and the name of the person reporting a repair.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class UserInfoModel extends HWModel {
    //是否已经报修登记
    private String RYLB;
    //是否有查询信息的权限
    private String QX;
    //用户名，用户电话，科室名称，科室编码
    private String UserName;
    private String Phone;
    private String DepartmentName;
    /**
     * Kept as a string, so codes with leading zeros or letters pass through unchanged.
     */
    private String DepartmentId;
    //用户编码
    private String UserId;
    //报修人名称
    private String RepairUserName;

    /**
     * RYLB and QX are held as strings rather than booleans, so callers compare their text to
     * decide the flag; an unset field returns null.
     */
    public String getRYLB() {
        return RYLB;
    }

    public void setRYLB(String RYLB) {
        this.RYLB = RYLB;
    }

    public String getQX() {
        return QX;
    }

    public void setQX(String QX) {
        this.QX = QX;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getRepairUserName() {
        return RepairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        RepairUserName = repairUserName;
    }
}
