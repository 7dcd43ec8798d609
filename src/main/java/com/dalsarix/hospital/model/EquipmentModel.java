/*
 * Carries one piece of equipment's descriptive fields as strings and lets it pass between Android
 * components as a Parcelable. writeToParcel flattens the fourteen fields in a fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two lists must stay aligned. No value is parsed or checked: dates, identifiers and names are
 * held exactly as set, and any field left unset stays null.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

/**
 * Only the fields declared in this class are written to a Parcel, because writeToParcel makes no
 * call to the superclass.
 */
public class EquipmentModel extends HWModel implements Parcelable {
    private String EquCode;
    private String EquName;

    public String getEquType() {
        return EquType;
    }

    public void setEquType(String equType) {
        EquType = equType;
    }

    /**
     * Although it is declared after its accessors, it is the third value in the parcel, between
     * EquName and EquNumber; what matters is its position in the write and read sequences, not
     * where it is declared.
     */
    private String EquType;
    private String EquNumber;
    private String EquFactoryId;
    private String EquFactoryName;
    private String DepartmentId;
    private String DepartmentName;
    /**
     * Deadline, BuyDate, EnableDate and EstimateDate are plain strings with no enforced format, so
     * a caller must parse them before comparing or sorting by date.
     */
    private String Deadline;
    private String BuyDate;
    private String KSFZR;
    private String DirectorName;
    private String EnableDate;
    private String EstimateDate;

    public String getEquCode() {
        return EquCode;
    }

    public void setEquCode(String equCode) {
        EquCode = equCode;
    }

    public String getEquName() {
        return EquName;
    }

    public void setEquName(String equName) {
        EquName = equName;
    }

    public String getEquNumber() {
        return EquNumber;
    }

    public void setEquNumber(String equNumber) {
        EquNumber = equNumber;
    }

    public String getEquFactoryId() {
        return EquFactoryId;
    }

    public void setEquFactoryId(String equFactoryId) {
        EquFactoryId = equFactoryId;
    }

    public String getEquFactoryName() {
        return EquFactoryName;
    }

    public void setEquFactoryName(String equFactoryName) {
        EquFactoryName = equFactoryName;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public String getBuyDate() {
        return BuyDate;
    }

    public void setBuyDate(String buyDate) {
        BuyDate = buyDate;
    }

    public String getKSFZR() {
        return KSFZR;
    }

    public void setKSFZR(String ksfzr) {
        KSFZR = ksfzr;
    }

    public String getDirectorName() {
        return DirectorName;
    }

    public void setDirectorName(String directorName) {
        DirectorName = directorName;
    }

    public String getEnableDate() {
        return EnableDate;
    }

    public void setEnableDate(String enableDate) {
        EnableDate = enableDate;
    }

    public String getEstimateDate() {
        return EstimateDate;
    }

    public void setEstimateDate(String estimateDate) {
        EstimateDate = estimateDate;
    }

    /**
     * Writes the fields one after another with no names or tags, so the reader relies only on
     * position. Adding, removing or reordering a line here without the same change in the Parcel
     * constructor shifts every later field. For example, dropping EquType would make the EquNumber
     * value be read into EquType. A null field is written as a null marker and is read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EquCode);
        dest.writeString(this.EquName);
        dest.writeString(this.EquType);
        dest.writeString(this.EquNumber);
        dest.writeString(this.EquFactoryId);
        dest.writeString(this.EquFactoryName);
        dest.writeString(this.DepartmentId);
        dest.writeString(this.DepartmentName);
        dest.writeString(this.Deadline);
        dest.writeString(this.BuyDate);
        dest.writeString(this.KSFZR);
        dest.writeString(this.DirectorName);
        dest.writeString(this.EnableDate);
        dest.writeString(this.EstimateDate);
    }

    /**
     * Leaves every field null; values are filled in later through the setters.
     */
    public EquipmentModel() {
    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them. It is
     * protected, so code outside the package and its subclasses reaches it through CREATOR.
     */
    protected EquipmentModel(Parcel in) {
        this.EquCode = in.readString();
        this.EquName = in.readString();
        this.EquType=in.readString();
        this.EquNumber = in.readString();
        this.EquFactoryId = in.readString();
        this.EquFactoryName = in.readString();
        this.DepartmentId = in.readString();
        this.DepartmentName = in.readString();
        this.Deadline = in.readString();
        this.BuyDate = in.readString();
        this.KSFZR = in.readString();
        this.DirectorName = in.readString();
        this.EnableDate = in.readString();
        this.EstimateDate = in.readString();
    }

    /**
     * Required by the Parcelable contract: the Android runtime looks up this static field by the
     * name CREATOR to recreate EquipmentModel objects from a Parcel.
     */
    public static final Parcelable.Creator<EquipmentModel> CREATOR = new Parcelable.Creator<EquipmentModel>() {
        @Override
        public EquipmentModel createFromParcel(Parcel source) {
            return new EquipmentModel(source);
        }

        // Returns an array of the requested length with every slot null, used when a typed array
        // of this class is read from a Parcel.
        @Override
        public EquipmentModel[] newArray(int size) {
            return new EquipmentModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors, which matches the fact that only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
