/*
 * Holds six String values on top of HWModel and implements Parcelable, so an instance survives
 * being passed through a Parcel. The write and read methods list the fields in the same order as
 * each other, which is not the declaration order; the Parcel sequence, not the field layout,
 * decides which value lands where.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

public class DepartmentModel extends HWModel implements Parcelable {
    public static final Creator<DepartmentModel> CREATOR = new Creator<DepartmentModel>() {
        public DepartmentModel createFromParcel(Parcel in) {
            return new DepartmentModel(in);
        }

        public DepartmentModel[] newArray(int size) {
            return new DepartmentModel[size];
        }
    };
    /**
     * Parcel position follows accessor order, DepaCode, DepaName, SpellCode, FiveCode, Director,
     * DirectorName, not the order these fields are declared in.
     */
    private String DepaCode;
    private String DepaName;
    private String Director;
    private String DirectorName;
    private String FiveCode;
    private String SpellCode;

    public String getDepaCode() {
        return this.DepaCode;
    }

    public void setDepaCode(String depaCode) {
        this.DepaCode = depaCode;
    }

    public String getDepaName() {
        return this.DepaName;
    }

    public void setDepaName(String depaName) {
        this.DepaName = depaName;
    }

    public String getSpellCode() {
        return this.SpellCode;
    }

    public void setSpellCode(String spellCode) {
        this.SpellCode = spellCode;
    }

    public String getFiveCode() {
        return this.FiveCode;
    }

    public void setFiveCode(String fiveCode) {
        this.FiveCode = fiveCode;
    }

    public String getDirector() {
        return this.Director;
    }

    public void setDirector(String director) {
        this.Director = director;
    }

    public String getDirectorName() {
        return this.DirectorName;
    }

    public void setDirectorName(String directorName) {
        this.DirectorName = directorName;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DepaCode);
        dest.writeString(this.DepaName);
        dest.writeString(this.SpellCode);
        dest.writeString(this.FiveCode);
        dest.writeString(this.Director);
        dest.writeString(this.DirectorName);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one;
     * without it, new DepartmentModel() would not compile.
     */
    public DepartmentModel() {
    }

    /**
     * Each readString returns the next value in write order, so swapping two lines here would
     * silently put, say, the SpellCode value into FiveCode.
     */
    protected DepartmentModel(Parcel in) {
        this.DepaCode = in.readString();
        this.DepaName = in.readString();
        this.SpellCode = in.readString();
        this.FiveCode = in.readString();
        this.Director = in.readString();
        this.DirectorName = in.readString();
    }
}
