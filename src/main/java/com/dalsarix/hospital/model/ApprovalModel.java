/*
 * Holds nine String values about a repair on top of HWModel: repair, asset and department
 * identifiers, the department and repair user names, a parts name, a cost and an approval state.
 * Every value, numbers and states included, is a String passed through unchanged, so callers parse
 * or compare it themselves. ApprovalTotalModel collects these records into a list.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class ApprovalModel extends HWModel {
    private String ApprovalState;
    private String AssetsId;
    private String DepartmentId;
    private String DepartmentName;
    private String PartsName;
    /**
     * A String, not a number; nothing here parses or range-checks it, so an empty or non-numeric
     * value is stored as is.
     */
    private String RepairCost;
    private String RepairId;
    private String RepairUserId;
    private String RepairUserName;

    public String getPartsName() {
        return this.PartsName;
    }

    public void setPartsName(String partsName) {
        this.PartsName = partsName;
    }

    public String getRepairId() {
        return this.RepairId;
    }

    public void setRepairId(String repairId) {
        this.RepairId = repairId;
    }

    public String getDepartmentId() {
        return this.DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.DepartmentId = departmentId;
    }

    public String getRepairUserName() {
        return this.RepairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        this.RepairUserName = repairUserName;
    }

    public String getRepairCost() {
        return this.RepairCost;
    }

    public void setRepairCost(String repairCost) {
        this.RepairCost = repairCost;
    }

    public String getApprovalState() {
        return this.ApprovalState;
    }

    public void setApprovalState(String approvalState) {
        this.ApprovalState = approvalState;
    }

    public String getAssetsId() {
        return this.AssetsId;
    }

    public void setAssetsId(String AssetsId) {
        // The parameter has the same name as the field, so this. is required; without it the
        // assignment would write the parameter to itself and leave the field unchanged.
        this.AssetsId = AssetsId;
    }

    public String getDepartmentName() {
        return this.DepartmentName;
    }

    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }

    public String getRepairUserId() {
        return this.RepairUserId;
    }

    public void setRepairUserId(String RepairUserId) {
        this.RepairUserId = RepairUserId;
    }
}
