/*
 * Carries one picture record tied to a repair: the repair number, two line numbers, the picture's
 * URL and name, and three further string fields, each exposed as a plain get/set pair that stores
 * and returns exactly what it is given.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class RepairPicsModel extends HWModel {

    private String RepairNo;
    /**
     * Both line numbers are primitive ints, so an instance that never had them set reports 0
     * rather than null.
     */
    private int LineNumber;
    private int PartsLineNumber;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String PicUrl;
    private String PicName;
    private String BZ;
    private String ZHXGR;
    private String ZHXGRQ;

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }

    public int getLineNumber() {
        return LineNumber;
    }

    public void setLineNumber(int lineNumber) {
        LineNumber = lineNumber;
    }

    public int getPartsLineNumber() {
        return PartsLineNumber;
    }

    public void setPartsLineNumber(int partsLineNumber) {
        PartsLineNumber = partsLineNumber;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getPicName() {
        return PicName;
    }

    public void setPicName(String picName) {
        PicName = picName;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    public String getZHXGR() {
        return ZHXGR;
    }

    public void setZHXGR(String ZHXGR) {
        this.ZHXGR = ZHXGR;
    }

    public String getZHXGRQ() {
        return ZHXGRQ;
    }

    public void setZHXGRQ(String ZHXGRQ) {
        this.ZHXGRQ = ZHXGRQ;
    }
}
