/*
 * Holds eight String and two int values on top of HWModel and implements Parcelable, so an
 * instance can be passed between Android components. writeToParcel and the Parcel constructor must
 * visit the fields in the same order and with the same types, because a Parcel stores no field
 * names. Accessors are plain, with no checks.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

public class ContractModel extends HWModel implements Parcelable {
    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the given
     * size.
     */
    public static final Creator<ContractModel> CREATOR = new Creator<ContractModel>() {
        public ContractModel createFromParcel(Parcel in) {
            return new ContractModel(in);
        }

        public ContractModel[] newArray(int size) {
            return new ContractModel[size];
        }
    };
    private String HH;
    private String HTBH;
    private String HTDW;
    /**
     * An int, so an unset value reads as 0, never null.
     */
    private int FJSL;
    private String HTJE;
    private String HTLXMC;
    private String HTMC;
    private String LRSJ;
    private String SBMX;
    private int SBMXSL;

    public String getHTJE() {
        return this.HTJE;
    }

    public void setHTJE(String htje) {
        this.HTJE = htje;
    }

    public String getHTBH() {
        return this.HTBH;
    }

    public void setHTBH(String htbh) {
        this.HTBH = htbh;
    }

    public String getHTMC() {
        return this.HTMC;
    }

    public void setHTMC(String htmc) {
        this.HTMC = htmc;
    }

    public String getHTDW() {
        return this.HTDW;
    }

    public void setHTDW(String htdw) {
        this.HTDW = htdw;
    }

    public String getLRSJ() {
        return this.LRSJ;
    }

    public void setLRSJ(String lrsj) {
        this.LRSJ = lrsj;
    }

    public String getSBMX() {
        return this.SBMX;
    }

    public void setSBMX(String sbmx) {
        this.SBMX = sbmx;
    }

    public String getHH() {
        return this.HH;
    }

    public void setHH(String hh) {
        this.HH = hh;
    }

    public int getSBMXSL() {
        return this.SBMXSL;
    }

    public void setSBMXSL(int sbmxsl) {
        this.SBMXSL = sbmxsl;
    }

    public int getFJSL() {
        return this.FJSL;
    }

    public void setFJSL(int fjsl) {
        this.FJSL = fjsl;
    }

    public String getHTLXMC() {
        return this.HTLXMC;
    }

    public void setHTLXMC(String htlxmc) {
        this.HTLXMC = htlxmc;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared here and does not call into HWModel. The two ints go in with
     * writeInt between HH and HTLXMC, so the constructor below must read them with readInt at the
     * same positions; otherwise HTLXMC would be read from the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.HTJE);
        dest.writeString(this.HTBH);
        dest.writeString(this.HTMC);
        dest.writeString(this.HTDW);
        dest.writeString(this.LRSJ);
        dest.writeString(this.SBMX);
        dest.writeString(this.HH);
        dest.writeInt(this.SBMXSL);
        dest.writeInt(this.FJSL);
        dest.writeString(this.HTLXMC);
    }

    public ContractModel() {
    }

    protected ContractModel(Parcel in) {
        this.HTJE = in.readString();
        this.HTBH = in.readString();
        this.HTMC = in.readString();
        this.HTDW = in.readString();
        this.LRSJ = in.readString();
        this.SBMX = in.readString();
        this.HH = in.readString();
        this.SBMXSL = in.readInt();
        this.FJSL = in.readInt();
        this.HTLXMC = in.readString();
    }
}
