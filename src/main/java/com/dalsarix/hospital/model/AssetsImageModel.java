/*
 * Holds seven String values behind plain getters and setters on top of HWModel, with no checks,
 * conversion or derived values; callers may read and write them in any order.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

public class AssetsImageModel extends HWModel {
    private String DABH;
    private String DALJ;
    private String DAMC;
    /**
     * A String, not a boolean; whatever text is supplied is kept unchanged, and callers decide how
     * to interpret it.
     */
    private String ISYSRK;
    /**
     * Stored as given; nothing here builds it from or combines it with any other field.
     */
    private String RePath;
    private String SBBH;
    private String SBMC;

    public String getDABH() {
        return this.DABH;
    }

    public void setDABH(String dabh) {
        this.DABH = dabh;
    }

    public String getDAMC() {
        return this.DAMC;
    }

    public void setDAMC(String damc) {
        this.DAMC = damc;
    }

    public String getSBBH() {
        return this.SBBH;
    }

    public void setSBBH(String sbbh) {
        this.SBBH = sbbh;
    }

    public String getSBMC() {
        return this.SBMC;
    }

    public void setSBMC(String sbmc) {
        this.SBMC = sbmc;
    }

    public String getDALJ() {
        return this.DALJ;
    }

    public void setDALJ(String dalj) {
        this.DALJ = dalj;
    }

    public String getRePath() {
        return this.RePath;
    }

    public void setRePath(String rePath) {
        this.RePath = rePath;
    }

    public String getISYSRK() {
        return this.ISYSRK;
    }

    public void setISYSRK(String isysrk) {
        this.ISYSRK = isysrk;
    }
}
