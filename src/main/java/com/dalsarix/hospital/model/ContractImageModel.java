/*
 * Holds three String values behind plain getters and setters on top of HWModel, with no checks or
 * conversion.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class ContractImageModel extends HWModel {
    private String FJMC;
    private String HH;
    /**
     * Kept as text; this class does not parse or open it.
     */
    private String URL;

    public String getHH() {
        return this.HH;
    }

    public void setHH(String hh) {
        this.HH = hh;
    }

    public String getFJMC() {
        return this.FJMC;
    }

    public void setFJMC(String fjmc) {
        this.FJMC = fjmc;
    }

    public String getURL() {
        return this.URL;
    }

    public void setURL(String url) {
        this.URL = url;
    }
}
