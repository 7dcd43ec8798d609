/*
 * Groups a count with two lists of EquipmentModel rows, with no Parcelable support. The getters
 * return the stored list objects themselves, so changes made through them show up in this
 * instance. Unset lists are null and Total starts at 0, and nothing here ties Total to the size of
 * either list.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class EquipmentTotalModel extends HWModel {
    private int Total;
    private List<EquipmentModel> DepartmentEquList;
    private List<EquipmentModel> DepartmentEquListHas;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<EquipmentModel> getDepartmentEquList() {
        return DepartmentEquList;
    }

    public void setDepartmentEquList(List<EquipmentModel> departmentEquList) {
        DepartmentEquList = departmentEquList;
    }

    public List<EquipmentModel> getDepartmentEquListHas() {
        return DepartmentEquListHas;
    }

    public void setDepartmentEquListHas(List<EquipmentModel> departmentEquListHas) {
        DepartmentEquListHas = departmentEquListHas;
    }
}
