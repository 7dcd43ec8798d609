/*
 * Holds one part's details as String fields plus an Integer quantity, and implements Android's
 * Parcelable so instances can travel inside a Parcel. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR exposes that
 * constructor to the framework. The two sequences must stay in step whenever a field is added,
 * removed or moved.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

public class PartsModel extends HWModel implements Parcelable {

    private String PartsCode;
    private String PartsName;
    private String Supplier;
    private String Size;
    private String Price;
    private String Unit;
    /**
     * nums starts at 1 for objects made with the no-argument constructor. It is a nullable
     * Integer, so setNums(null) is accepted, and a caller unboxing getNums() to int would then
     * throw NullPointerException.
     */
    private Integer nums = 1;

    private String RepairNo;
    private String StoreNo;
    private String PartsId;
    private String Specification;
    /**
     * Count, Price and Money are Strings here, while RepairHandleInfoModel.PJBean holds same-named
     * values as doubles, so any arithmetic on these must parse them first.
     */
    private String Count;
    private String Money;
    private String Date;
    private String Remark;

    public String getPartsCode() {
        return PartsCode;
    }

    public void setPartsCode(String PartsCode) {
        this.PartsCode = PartsCode;
    }

    public String getPartsName() {
        return PartsName;
    }

    public void setPartsName(String PartsName) {
        this.PartsName = PartsName;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String Supplier) {
        this.Supplier = Supplier;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public Integer getNums() {
        return nums;
    }

    public void setNums(Integer nums) {
        this.nums = nums;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getPartsId() {
        return PartsId;
    }

    public void setPartsId(String partsId) {
        PartsId = partsId;
    }

    public String getSpecification() {
        return Specification;
    }

    public void setSpecification(String specification) {
        Specification = specification;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public PartsModel() {
    }

    /**
     * Reads the fifteen fields in exactly the order writeToParcel writes them. The Parcel carries
     * no field names, so a mismatch puts values into the wrong fields or misreads the rest of the
     * stream.
     */
    protected PartsModel(Parcel in) {
        PartsCode = in.readString();
        PartsName = in.readString();
        Supplier = in.readString();
        Size = in.readString();
        Price = in.readString();
        Unit = in.readString();
        // nums is read with readValue, which restores the boxed Integer, or null, as written, so a
        // null quantity survives the round trip instead of becoming 0. The field's initial value
        // of 1 runs before this body and is overwritten here.
        nums = (Integer) in.readValue(Integer.class.getClassLoader());
        RepairNo = in.readString();
        StoreNo = in.readString();
        PartsId = in.readString();
        Specification = in.readString();
        Count = in.readString();
        Money = in.readString();
        Date = in.readString();
        Remark = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild PartsModel
     * objects and arrays from a Parcel.
     */
    public static final Creator<PartsModel> CREATOR = new Creator<PartsModel>() {
        @Override
        public PartsModel createFromParcel(Parcel in) {
            return new PartsModel(in);
        }

        @Override
        public PartsModel[] newArray(int size) {
            return new PartsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PartsCode);
        dest.writeString(PartsName);
        dest.writeString(Supplier);
        dest.writeString(Size);
        dest.writeString(Price);
        dest.writeString(Unit);
        dest.writeValue(nums);
        dest.writeString(RepairNo);
        dest.writeString(StoreNo);
        dest.writeString(PartsId);
        dest.writeString(Specification);
        dest.writeString(Count);
        dest.writeString(Money);
        dest.writeString(Date);
        dest.writeString(Remark);
    }
}
