/*
 * Holds four text values, a logo, a name, a phone and remarks, each behind a plain getter and
 * setter on top of HWModel, with no checks, conversion or derived values, so calls can come in any
 * order.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class AboutModel extends HWModel {
    /**
     * Kept as plain text; this class neither loads nor checks it.
     */
    private String MyLogo;
    private String MyName;
    private String MyPhone;
    private String Remarks;

    public String getMyLogo() {
        return this.MyLogo;
    }

    public void setMyLogo(String myLogo) {
        this.MyLogo = myLogo;
    }

    public String getMyName() {
        return this.MyName;
    }

    public void setMyName(String myName) {
        this.MyName = myName;
    }

    public String getMyPhone() {
        return this.MyPhone;
    }

    public void setMyPhone(String myPhone) {
        this.MyPhone = myPhone;
    }

    public String getRemarks() {
        return this.Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }
}
