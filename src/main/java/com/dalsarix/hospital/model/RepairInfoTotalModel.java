/*
 * Pairs an int Total with a list of RepairInfoModel records. Total defaults to 0 and is not
 * derived from the list, which stays null until set.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class RepairInfoTotalModel extends HWModel {

    private int Total;
    private List<RepairInfoModel> DispatchList;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<RepairInfoModel> getDispatchList() {
        return DispatchList;
    }

    public void setDispatchList(List<RepairInfoModel> dispatchList) {
        DispatchList = dispatchList;
    }
}
