/*
 * Holds one step of a repair process for an order (order number, sort number, step name, user name
 * and a date) as get/set pairs with no logic.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class RepairProcessDetailModel extends HWModel {

    private String OrderNo;
    /**
     * An int, so it reads 0 until set; nothing in this class orders instances by it.
     */
    private int ProSortNo;
    private String ProName;
    private String UserName;
    private String DelDate;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public int getProSortNo() {
        return ProSortNo;
    }

    public void setProSortNo(int ProSortNo) {
        this.ProSortNo = ProSortNo;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String ProName) {
        this.ProName = ProName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getDelDate() {
        return DelDate;
    }

    public void setDelDate(String DelDate) {
        this.DelDate = DelDate;
    }
}
