/*
 * Holds fifteen String values about one step of an approval process tied to a repair: process
 * number, code, name and state, equipment code and asset name, repair number and date, department,
 * handling person, and three fee values. It is a plain holder on top of HWModel. Each field is set
 * and read through a matching accessor with no derived values and no checks, so the order of calls
 * does not matter.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class ApprovalProcessModel extends HWModel {
    /**
     * Stored as given; nothing here adds RepairFee and PartsFee into it. A RepairFee of "100" and
     * a PartsFee of "50" do not make ALLFee "150" unless a caller sets that value, and ALLFee
     * stays null if it is never set.
     */
    private String ALLFee;
    private String AssetName;
    private String DepartmentId;
    private String DepartmentName;
    private String EquCode;
    private String HandlingId;
    private String HandlingName;
    private String PartsFee;
    private String ProcessCode;
    private String ProcessName;
    private String ProcessNumber;
    /**
     * A String rather than an enum, so any value is accepted and comparisons are plain string
     * comparisons done by callers.
     */
    private String ProcessState;
    /**
     * Kept as text; no date format is parsed or enforced, so any string is accepted.
     */
    private String RepairDate;
    private String RepairFee;
    private String RepairNo;

    public String getRepairFee() {
        return this.RepairFee;
    }

    public void setRepairFee(String repairFee) {
        this.RepairFee = repairFee;
    }

    public String getPartsFee() {
        return this.PartsFee;
    }

    public void setPartsFee(String partsFee) {
        this.PartsFee = partsFee;
    }

    public String getALLFee() {
        return this.ALLFee;
    }

    public void setALLFee(String allFee) {
        this.ALLFee = allFee;
    }

    public String getEquCode() {
        return this.EquCode;
    }

    public void setEquCode(String equCode) {
        this.EquCode = equCode;
    }

    public String getRepairNo() {
        return this.RepairNo;
    }

    public void setRepairNo(String repairNo) {
        this.RepairNo = repairNo;
    }

    public String getAssetName() {
        return this.AssetName;
    }

    public void setAssetName(String assetName) {
        this.AssetName = assetName;
    }

    public String getProcessNumber() {
        return this.ProcessNumber;
    }

    public void setProcessNumber(String processNumber) {
        this.ProcessNumber = processNumber;
    }

    public String getProcessCode() {
        return this.ProcessCode;
    }

    public void setProcessCode(String processCode) {
        this.ProcessCode = processCode;
    }

    public String getProcessName() {
        return this.ProcessName;
    }

    public void setProcessName(String processName) {
        this.ProcessName = processName;
    }

    public String getRepairDate() {
        return this.RepairDate;
    }

    public void setRepairDate(String repairDate) {
        this.RepairDate = repairDate;
    }

    public String getDepartmentId() {
        return this.DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return this.DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.DepartmentName = departmentName;
    }

    public String getHandlingId() {
        return this.HandlingId;
    }

    public void setHandlingId(String handlingId) {
        this.HandlingId = handlingId;
    }

    public String getHandlingName() {
        return this.HandlingName;
    }

    public void setHandlingName(String handlingName) {
        this.HandlingName = handlingName;
    }

    public String getProcessState() {
        return this.ProcessState;
    }

    public void setProcessState(String processState) {
        this.ProcessState = processState;
    }
}
