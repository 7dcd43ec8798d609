/*
 * Holds one repair record as String fields with a getter and setter each, and serves as the
 * element type of RepairInfoTotalModel.DispatchList. Every field is a String, including
 * numeric-looking ones such as LineNumber, RepairFee and PartsFee, so an unset field reads null
 * rather than 0. Setters store their argument unchanged; none trims, parses or checks it.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class RepairInfoModel extends HWModel {

    /**
     * RepairNo, OrderNo and RepairOrder are three independent fields; setting one does not fill in
     * or check the others.
     */
    private String RepairNo;
    private String RepairAddress;

    private String OrderNo;
    /**
     * LineNumber is text, so it needs parsing before numeric comparison; in text order "10" comes
     * before "9".
     */
    private String LineNumber;
    /**
     * RepairDate is text with no parsing here, so date arithmetic or ordering must parse it first.
     */
    private String RepairDate;
    private String FaultDescribe;
    private String RepairStatus;
    private String RepairOrder;
    /**
     * EquCode, EquNo and EquNumber are distinct fields, each with its own setter, and they are not
     * kept in step with one another.
     */
    private String EquCode;
    private String EquName;
    private String DepartmentId;
    private String DepartmentName;
    private String RepairPeople;
    /**
     * Images is one String, and this class does not split it into separate items.
     */
    private String Images;

    private String Size;
    private String RepairPhone;
    private String RepairPeopleId;
    private String AssignRepairPeopleId;
    private String AssignRepairPeople;
    private String FaultType;
    private String Remarks;
    private String EquNo;
    /**
     * RepairFee and PartsFee are Strings, whereas JCBean in RepairHandleInfoModel keeps same-named
     * values as doubles, so moving a value between them needs parsing or formatting. For example,
     * Double.parseDouble("12.50") gives 12.5, and String.valueOf turns that back into "12.5",
     * losing the trailing zero.
     */
    private String RepairFee;
    private String PartsFee;
    /**
     * ReResult is kept apart from RepairStatus, and nothing here derives one from the other.
     */
    private String ReResult;
    private String EquNumber;

    public String getOrderNo() {
        return OrderNo;
    }

    /**
     * Setters with a lowercase parameter, such as this one, assign the capitalised field without
     * this. A parameter spelled exactly like the field would shadow it, and the assignment would
     * leave the field unchanged.
     */
    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String RepairNo) {
        this.RepairNo = RepairNo;
    }

    public String getRepairAddress() {
        return RepairAddress;
    }

    public void setRepairAddress(String RepairAddress) {
        this.RepairAddress = RepairAddress;
    }

    public String getRepairPhone() {
        return RepairPhone;
    }

    public void setRepairPhone(String repairPhone) {
        RepairPhone = repairPhone;
    }

    public String getRepairOrder() {
        return RepairOrder;
    }

    public void setRepairOrder(String RepairOrder) {
        this.RepairOrder = RepairOrder;
    }

    public String getEquCode() {
        return EquCode;
    }

    public void setEquCode(String equCode) {
        EquCode = equCode;
    }

    public String getEquName() {
        return EquName;
    }

    public void setEquName(String EquName) {
        this.EquName = EquName;
    }

    public String getEquNumber() {
        return EquNumber;
    }

    public void setEquNumber(String equNumber) {
        EquNumber = equNumber;
    }

    public String getRepairStatus() {
        return RepairStatus;
    }

    public void setRepairStatus(String RepairStatus) {
        this.RepairStatus = RepairStatus;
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

    public String getRepairPeople() {
        return RepairPeople;
    }

    public void setRepairPeople(String RepairPeople) {
        this.RepairPeople = RepairPeople;
    }

    public String getRepairDate() {
        return RepairDate;
    }

    public void setRepairDate(String RepairDate) {
        this.RepairDate = RepairDate;
    }

    public String getFaultDescribe() {
        return FaultDescribe;
    }

    public void setFaultDescribe(String FaultDescribe) {
        this.FaultDescribe = FaultDescribe;
    }

    public String getLineNumber() {
        return LineNumber;
    }

    public void setLineNumber(String LineNumber) {
        this.LineNumber = LineNumber;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getAssignRepairPeople() {
        return AssignRepairPeople;
    }

    public void setAssignRepairPeople(String assignRepairPeople) {
        AssignRepairPeople = assignRepairPeople;
    }

    public String getReResult() {
        return ReResult;
    }

    public void setReResult(String reResult) {
        ReResult = reResult;
    }

    public String getEquNo() {
        return EquNo;
    }

    public void setEquNo(String equNo) {
        EquNo = equNo;
    }

    public String getRepairPeopleId() {
        return RepairPeopleId;
    }

    public void setRepairPeopleId(String repairPeopleId) {
        RepairPeopleId = repairPeopleId;
    }

    public String getFaultType() {
        return FaultType;
    }

    public void setFaultType(String faultType) {
        FaultType = faultType;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String Images) {
        this.Images = Images;
    }

    public String getAssignRepairPeopleId() {
        return AssignRepairPeopleId;
    }

    public void setAssignRepairPeopleId(String assignRepairPeopleId) {
        AssignRepairPeopleId = assignRepairPeopleId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getRepairFee() {
        return RepairFee;
    }

    public void setRepairFee(String repairFee) {
        RepairFee = repairFee;
    }

    public String getPartsFee() {
        return PartsFee;
    }

    public void setPartsFee(String partsFee) {
        PartsFee = partsFee;
    }
}
