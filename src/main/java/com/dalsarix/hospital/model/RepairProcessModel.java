/*
 * Wraps a count and a list of repair process rows; each row, held in the nested bean, carries
 * fees, working hours, factory, result, a mark and a parts state as strings. The outer setters
 * keep the list reference they receive, and the count is stored separately from that list.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class RepairProcessModel extends HWModel {

    /**
     * Set independently of RepairProcessList, so it need not equal that list's size; callers
     * should not assume one follows from the other.
     */
    private int Total;
    /**
     * Null until setRepairProcessList is called; the getter returns that same list object, so
     * changes made to it are seen through this model.
     */
    private List<RepairProcessListBean> RepairProcessList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public List<RepairProcessListBean> getRepairProcessList() {
        return RepairProcessList;
    }

    public void setRepairProcessList(List<RepairProcessListBean> RepairProcessList) {
        this.RepairProcessList = RepairProcessList;
    }

    public static class RepairProcessListBean {

        /**
         * Fees and hours are strings, so any sum or comparison must parse them first.
         */
        private String RepairFee;
        private String PartsFee;
        private String RepairWorkingHours;
        private String RepairFactory;
        private String RepairResult;
        private String RepairMark;
        private String PartsState;

        public String getRepairFee() {
            return RepairFee;
        }

        public void setRepairFee(String RepairFee) {
            this.RepairFee = RepairFee;
        }

        public String getPartsFee() {
            return PartsFee;
        }

        public void setPartsFee(String PartsFee) {
            this.PartsFee = PartsFee;
        }

        public String getRepairWorkingHours() {
            return RepairWorkingHours;
        }

        public void setRepairWorkingHours(String RepairWorkingHours) {
            this.RepairWorkingHours = RepairWorkingHours;
        }

        public String getRepairFactory() {
            return RepairFactory;
        }

        public void setRepairFactory(String RepairFactory) {
            this.RepairFactory = RepairFactory;
        }

        public String getRepairResult() {
            return RepairResult;
        }

        public void setRepairResult(String RepairResult) {
            this.RepairResult = RepairResult;
        }

        public String getRepairMark() {
            return RepairMark;
        }

        public void setRepairMark(String RepairMark) {
            this.RepairMark = RepairMark;
        }

        public String getPartsState() {
            return PartsState;
        }

        public void setPartsState(String PartsState) {
            this.PartsState = PartsState;
        }
    }
}
