/*
 * Pairs a list of ApprovalModel records with a separate total count.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class ApprovalTotalModel extends HWModel {
    private List<ApprovalModel> AuditList;
    /**
     * Set independently of AuditList and starts at 0; nothing here keeps it equal to the list's
     * size.
     */
    private int Total;

    public int getTotal() {
        return this.Total;
    }

    public void setTotal(int total) {
        this.Total = total;
    }

    public List<ApprovalModel> getAuditList() {
        return this.AuditList;
    }

    public void setAuditList(List<ApprovalModel> listData) {
        this.AuditList = listData;
    }
}
