/*
 * Holds forty-four String values and implements Parcelable so an instance can be passed between
 * Android components; unlike the other models here it does not extend HWModel. Prices, dates,
 * flags and the like arrive as text and are stored and returned unchanged, never parsed. Gson's
 * SerializedName maps the JSON key Status onto the field StatusT. writeToParcel and the Parcel
 * constructor walk all forty-four fields in one fixed order, and that shared order is the only
 * thing tying the parceled values to the fields.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetsModel implements Parcelable {
    /**
     * Android finds this public static field by name when it unmarshals; renaming it or making it
     * non-static breaks reconstruction from a Parcel.
     */
    public static final Creator<AssetsModel> CREATOR = new Creator<AssetsModel>() {
        // Delegates to the protected Parcel constructor, which reads the fields back in write
        // order.
        public AssetsModel createFromParcel(Parcel in) {
            return new AssetsModel(in);
        }

        // Only allocates an array of the requested size; every slot is null until filled.
        public AssetsModel[] newArray(int size) {
            return new AssetsModel[size];
        }
    };
    /**
     * Every field below is a String; there is no numeric, date or boolean type in this class, so
     * callers convert as needed.
     */
    private String AccountingId;
    private String AddUpDep;
    private String Address;
    private String BrandId;
    private String BrandName;
    private String CWKJKM;
    /**
     * Kept as text, so a value such as "1200.50" is stored exactly as given; nothing here parses
     * it or relates it to NetValue or Depreciation.
     */
    private String ContractPrice;
    private String CountriesId;
    private String CountriesName;
    /**
     * DepName and DepartmentName are separate fields, each written and read at its own position;
     * setting one does not change the other.
     */
    private String DepName;
    private String Depreciation;
    private String DepartmentId;
    private String DepartmentName;
    private String DirectorName;
    private String EnableDate;
    private String EquClassify;
    private String EquCode;
    private String EquCompany;
    private String EquId;
    private String EquName;
    private String EquNumber;
    private String EquType;
    private String EquUnit;
    /**
     * EstimateDate, EnableDate, StartDate and RepairDate are plain strings, and no date format is
     * enforced.
     */
    private String EstimateDate;
    private String FactoryId;
    private String FactoryName;
    private String FinanceClass;
    /**
     * IsAnalysis and IsMetering are Strings, not booleans, so any text, empty or null, is accepted
     * and callers decide what counts as set.
     */
    private String IsAnalysis;
    private String IsMetering;
    private String Manufacturer;
    private String NetValue;
    private String Nationality;
    private String Number;
    private String OrderNo;
    private String OriginId;
    private String OriginName;
    /**
     * Declared among the fields starting with O but parceled 15th, right after CWKJKM; declaration
     * order has no effect on parcel order.
     */
    private String KSFZR;
    private String RepairDate;
    private String Standard;
    /**
     * Gson's SerializedName maps the JSON key Status onto this field, so the Java name StatusT and
     * its accessors differ from the wire name. Renaming the field keeps JSON working; changing the
     * annotation value does not.
     */
    @SerializedName("Status")
    private String StatusT;
    private String StartDate;
    /**
     * SupplierId and SupplierName are parceled apart, at positions 34 and 42; keep each one
     * aligned with its own read line rather than assuming they sit together.
     */
    private String SupplierId;
    private String SupplierName;

    private String ZCZJH;

    public String getOrderNo() {
        return this.OrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.OrderNo = orderNo;
    }

    public String getRepairDate() {
        return this.RepairDate;
    }

    public void setRepairDate(String repairDate) {
        this.RepairDate = repairDate;
    }

    public String getDepName() {
        return this.DepName;
    }

    public void setDepName(String depName) {
        this.DepName = depName;
    }

    public String getStandard() {
        return this.Standard;
    }

    public void setStandard(String standard) {
        this.Standard = standard;
    }

    public String getEquId() {
        return this.EquId;
    }

    public void setEquId(String equId) {
        this.EquId = equId;
    }

    public String getEquCode() {
        return this.EquCode;
    }

    public void setEquCode(String equCode) {
        this.EquCode = equCode;
    }

    public String getEquName() {
        return this.EquName;
    }

    public void setEquName(String equName) {
        this.EquName = equName;
    }

    public String getEquType() {
        return this.EquType;
    }

    public void setEquType(String equType) {
        this.EquType = equType;
    }

    public String getEquCompany() {
        return this.EquCompany;
    }

    public void setEquCompany(String equCompany) {
        this.EquCompany = equCompany;
    }

    public String getEquNumber() {
        return this.EquNumber;
    }

    public void setEquNumber(String equNumber) {
        this.EquNumber = equNumber;
    }

    public String getZCZJH() {
        return this.ZCZJH;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the
     * field.
     */
    public void setZCZJH(String ZCZJH) {
        this.ZCZJH = ZCZJH;
    }

    public String getDepartmentId() {
        return this.DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.DepartmentId = departmentId;
    }

    public String getDepartmentName() {
        return this.DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.DepartmentName = departmentName;
    }

    public String getCWKJKM() {
        return this.CWKJKM;
    }

    public void setCWKJKM(String CWKJKM) {
        this.CWKJKM = CWKJKM;
    }

    public String getKSFZR() {
        return this.KSFZR;
    }

    public void setKSFZR(String KSFZR) {
        this.KSFZR = KSFZR;
    }

    public String getDirectorName() {
        return this.DirectorName;
    }

    public void setDirectorName(String directorName) {
        this.DirectorName = directorName;
    }

    public String getFinanceClass() {
        return this.FinanceClass;
    }

    public void setFinanceClass(String financeClass) {
        this.FinanceClass = financeClass;
    }

    public String getAccountingId() {
        return this.AccountingId;
    }

    public void setAccountingId(String accountingId) {
        this.AccountingId = accountingId;
    }

    public String getDepreciation() {
        return this.Depreciation;
    }

    public void setDepreciation(String depreciation) {
        this.Depreciation = depreciation;
    }

    public String getIsAnalysis() {
        return this.IsAnalysis;
    }

    public void setIsAnalysis(String isAnalysis) {
        this.IsAnalysis = isAnalysis;
    }

    public String getIsMetering() {
        return this.IsMetering;
    }

    public void setIsMetering(String isMetering) {
        this.IsMetering = isMetering;
    }

    public String getEnableDate() {
        return this.EnableDate;
    }

    public void setEnableDate(String enableDate) {
        this.EnableDate = enableDate;
    }

    public String getContractPrice() {
        return this.ContractPrice;
    }

    public void setContractPrice(String contractPrice) {
        this.ContractPrice = contractPrice;
    }

    public String getAddUpDep() {
        return this.AddUpDep;
    }

    public void setAddUpDep(String addUpDep) {
        this.AddUpDep = addUpDep;
    }

    public String getNetValue() {
        return this.NetValue;
    }

    public void setNetValue(String netValue) {
        this.NetValue = netValue;
    }

    public String getEstimateDate() {
        return this.EstimateDate;
    }

    public void setEstimateDate(String estimateDate) {
        this.EstimateDate = estimateDate;
    }

    public String getBrandId() {
        return this.BrandId;
    }

    public void setBrandId(String brandId) {
        this.BrandId = brandId;
    }

    public String getBrandName() {
        return this.BrandName;
    }

    public void setBrandName(String brandName) {
        this.BrandName = brandName;
    }

    public String getCountriesId() {
        return this.CountriesId;
    }

    public void setCountriesId(String countriesId) {
        this.CountriesId = countriesId;
    }

    public String getCountriesName() {
        return this.CountriesName;
    }

    public void setCountriesName(String countriesName) {
        this.CountriesName = countriesName;
    }

    public String getOriginId() {
        return this.OriginId;
    }

    public void setOriginId(String originId) {
        this.OriginId = originId;
    }

    public String getStartDate() {
        return this.StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getOriginName() {
        return this.OriginName;
    }

    public void setOriginName(String originName) {
        this.OriginName = originName;
    }

    public String getSupplierId() {
        return this.SupplierId;
    }

    public void setSupplierId(String supplierId) {
        this.SupplierId = supplierId;
    }

    public String getEquUnit() {
        return this.EquUnit;
    }

    public void setEquUnit(String equUnit) {
        this.EquUnit = equUnit;
    }

    public String getNumber() {
        return this.Number;
    }

    public void setNumber(String number) {
        this.Number = number;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getEquClassify() {
        return this.EquClassify;
    }

    public void setEquClassify(String equClassify) {
        this.EquClassify = equClassify;
    }

    public String getNationality() {
        return this.Nationality;
    }

    public void setNationality(String nationality) {
        this.Nationality = nationality;
    }

    public String getManufacturer() {
        return this.Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.Manufacturer = manufacturer;
    }

    public String getStatusT() {
        return this.StatusT;
    }

    /**
     * Stores into StatusT, the field the Status JSON key maps to.
     */
    public void setStatusT(String status) {
        this.StatusT = status;
    }

    public String getSupplierName() {
        return this.SupplierName;
    }

    public void setSupplierName(String supplierName) {
        this.SupplierName = supplierName;
    }

    public String getFactoryId() {
        return this.FactoryId;
    }

    public void setFactoryId(String factoryId) {
        this.FactoryId = factoryId;
    }

    public String getFactoryName() {
        return this.FactoryName;
    }

    public void setFactoryName(String factoryName) {
        this.FactoryName = factoryName;
    }

    /**
     * Returns 0 since nothing written is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all forty-four fields as strings, in an order that is neither declaration order nor
     * alphabetical. writeString accepts null and readString gives null back, so unset fields
     * survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Position 1: the Parcel constructor's first readString receives this value. If a field
        // were inserted after Standard here but not in the constructor, EquId would receive that
        // value and every later field would shift by one.
        dest.writeString(this.OrderNo);
        dest.writeString(this.RepairDate);
        dest.writeString(this.DepName);
        dest.writeString(this.Standard);
        dest.writeString(this.EquId);
        dest.writeString(this.EquCode);
        dest.writeString(this.EquName);
        dest.writeString(this.EquType);
        dest.writeString(this.EquCompany);
        dest.writeString(this.EquNumber);
        dest.writeString(this.ZCZJH);
        dest.writeString(this.DepartmentId);
        dest.writeString(this.DepartmentName);
        dest.writeString(this.CWKJKM);
        dest.writeString(this.KSFZR);
        dest.writeString(this.DirectorName);
        dest.writeString(this.FinanceClass);
        dest.writeString(this.AccountingId);
        dest.writeString(this.Depreciation);
        dest.writeString(this.IsAnalysis);
        dest.writeString(this.IsMetering);
        dest.writeString(this.EnableDate);
        dest.writeString(this.ContractPrice);
        dest.writeString(this.AddUpDep);
        dest.writeString(this.NetValue);
        dest.writeString(this.EstimateDate);
        dest.writeString(this.BrandId);
        dest.writeString(this.BrandName);
        dest.writeString(this.CountriesId);
        dest.writeString(this.CountriesName);
        dest.writeString(this.OriginId);
        dest.writeString(this.StartDate);
        dest.writeString(this.OriginName);
        dest.writeString(this.SupplierId);
        dest.writeString(this.EquUnit);
        dest.writeString(this.Number);
        dest.writeString(this.Address);
        dest.writeString(this.EquClassify);
        dest.writeString(this.Nationality);
        dest.writeString(this.Manufacturer);
        // StatusT takes slot 41 in the sequence; the JSON name Status plays no part in parceling.
        dest.writeString(this.StatusT);
        dest.writeString(this.SupplierName);
        dest.writeString(this.FactoryId);
        // FactoryName closes the sequence; a new field can be appended after it as long as the
        // constructor also reads it after FactoryName.
        dest.writeString(this.FactoryName);
    }

    /**
     * Explicit because the Parcel constructor below removes the implicit no-argument constructor;
     * without it, new AssetsModel() would not compile.
     */
    public AssetsModel() {
    }

    /**
     * Protected, so outside code normally reaches it through CREATOR. It must call readString
     * exactly as many times, and in the same order, as writeToParcel calls writeString, because a
     * Parcel has no field names.
     */
    protected AssetsModel(Parcel in) {
        // Reads the first value written, OrderNo. Had writeToParcel started with RepairDate
        // instead, OrderNo here would hold the repair date and nothing would signal the mismatch.
        this.OrderNo = in.readString();
        this.RepairDate = in.readString();
        this.DepName = in.readString();
        this.Standard = in.readString();
        this.EquId = in.readString();
        this.EquCode = in.readString();
        this.EquName = in.readString();
        this.EquType = in.readString();
        this.EquCompany = in.readString();
        this.EquNumber = in.readString();
        this.ZCZJH = in.readString();
        this.DepartmentId = in.readString();
        this.DepartmentName = in.readString();
        this.CWKJKM = in.readString();
        this.KSFZR = in.readString();
        this.DirectorName = in.readString();
        this.FinanceClass = in.readString();
        this.AccountingId = in.readString();
        this.Depreciation = in.readString();
        this.IsAnalysis = in.readString();
        this.IsMetering = in.readString();
        this.EnableDate = in.readString();
        this.ContractPrice = in.readString();
        this.AddUpDep = in.readString();
        this.NetValue = in.readString();
        this.EstimateDate = in.readString();
        this.BrandId = in.readString();
        this.BrandName = in.readString();
        this.CountriesId = in.readString();
        this.CountriesName = in.readString();
        this.OriginId = in.readString();
        this.StartDate = in.readString();
        this.OriginName = in.readString();
        this.SupplierId = in.readString();
        this.EquUnit = in.readString();
        this.Number = in.readString();
        this.Address = in.readString();
        this.EquClassify = in.readString();
        this.Nationality = in.readString();
        this.Manufacturer = in.readString();
        // Reads the 41st string, matching the StatusT write.
        this.StatusT = in.readString();
        this.SupplierName = in.readString();
        this.FactoryId = in.readString();
        this.FactoryName = in.readString();
    }
}
