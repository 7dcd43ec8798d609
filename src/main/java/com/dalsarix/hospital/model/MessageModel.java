/*
 * Carries one message record as plain mutable fields with a getter and setter for each, extending
 * HWModel. No setter checks or converts its argument. Each one stores what it is given, null
 * included, and each getter returns the stored value or reference.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class MessageModel extends HWModel {

    /**
     * Id and IsRead are primitive ints, so an instance that was never set reports 0 for both
     * rather than null, and that 0 cannot be told apart from an explicit zero.
     */
    private int Id;
    private String OrderNo;
    private String TypeId;
    private String EquId;
    private String EquName;
    private String StoreId;
    private String DepartmentId;
    private String DepartmentName;
    private String RepairUserCode;
    private String RepairUserName;
    /**
     * RepairDate is kept as a String and nothing here parses or checks its format, so ordering or
     * comparing dates needs parsing first.
     */
    private String RepairDate;
    private String UserCode;
    private String HandleUserName;
    private String State;
    private int IsRead;
    /**
     * RepairCost is a String, unlike the double fees in RepairHandleInfoModel.JCBean, so summing
     * costs needs parsing and a check for null or non-numeric text first.
     */
    private String RepairCost;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String TypeId) {
        this.TypeId = TypeId;
    }

    public String getEquId() {
        return EquId;
    }

    public void setEquId(String EquId) {
        this.EquId = EquId;
    }

    public String getEquName() {
        return EquName;
    }

    public void setEquName(String EquName) {
        this.EquName = EquName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getRepairUserCode() {
        return RepairUserCode;
    }

    public void setRepairUserCode(String RepairUserCode) {
        this.RepairUserCode = RepairUserCode;
    }

    public String getRepairUserName() {
        return RepairUserName;
    }

    public void setRepairUserName(String RepairUserName) {
        this.RepairUserName = RepairUserName;
    }

    public String getRepairDate() {
        return RepairDate;
    }

    public void setRepairDate(String RepairDate) {
        this.RepairDate = RepairDate;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getHandleUserName() {
        return HandleUserName;
    }

    public void setHandleUserName(String HandleUserName) {
        this.HandleUserName = HandleUserName;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public String getRepairCost() {
        return RepairCost;
    }

    /**
     * The parameter is lowercase, so the unqualified assignment reaches the field RepairCost
     * without this. If the parameter were renamed to RepairCost it would shadow the field, and the
     * statement would assign the parameter to itself and leave the field unset.
     */
    public void setRepairCost(String repairCost) {
        RepairCost = repairCost;
    }
}
