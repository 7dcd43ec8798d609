/*
 * Groups the details of one handled repair into five parts. TP, JC, PJ and RY are lists and WX is
 * a single WXBean, and each stays null until its setter runs. TP, JC and RY hold the static nested
 * beans declared below, while PJ holds PartsModel items. Every member is a plain field whose
 * getter and setter store and return the given reference without copying or checking it, so a
 * caller changing a returned list changes this model.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

/**
 * <pre>
 *        desc   :报修处理详情
 * </pre>
 */
public class RepairHandleInfoModel extends HWModel {


    /**
     * TP is a list of TPBean rows. It is null until setTP runs, and an empty list is kept as
     * given, so callers need to check for both.
     */
    private List<TPBean> TP;
    private List<JCBean> JC;
    /**
     * WX is the only part held as a single object rather than a list, so a model carries at most
     * one WXBean.
     */
    private WXBean WX;
    /**
     * PJ holds PartsModel items, whose Count, Price and Money are Strings and which are
     * Parcelable, unlike the nested beans here.
     */
    private List<PartsModel> PJ;
    private List<RYBean> RY;


    public List<TPBean> getTP() {
        return TP;
    }

    public void setTP(List<TPBean> TP) {
        this.TP = TP;
    }

    /**
     * JC holds JCBean rows. Calling get(0) on a null or empty JC throws, so check both first.
     */
    public List<JCBean> getJC() {
        return JC;
    }

    public void setJC(List<JCBean> JC) {
        this.JC = JC;
    }

    /**
     * getWX returns the stored WXBean or null, so reading its fields needs a null check.
     */
    public WXBean getWX() {
        return WX;
    }

    public void setWX(WXBean WX) {
        this.WX = WX;
    }

    public List<PartsModel> getPJ() {
        return PJ;
    }

    /**
     * setPJ keeps the caller's list reference, so later adds or removals on that list show through
     * getPJ.
     */
    public void setPJ(List<PartsModel> PJ) {
        this.PJ = PJ;
    }

    public List<RYBean> getRY() {
        return RY;
    }

    public void setRY(List<RYBean> RY) {
        this.RY = RY;
    }

    /**
     * TPBean holds one row with a RepairNo, two int line numbers, picture URL and name strings,
     * and three further strings, none of them checked. Being a static nested class, it can be
     * created on its own, without an outer RepairHandleInfoModel.
     */
    public static class TPBean {

        private String RepairNo;
        /**
         * LineNumber and PartsLineNumber are ints, so they read 0 when unset, and that 0 cannot be
         * told apart from a real zero. PartsLineNumber has the same int type as PJBean's, so the
         * two compare directly.
         */
        private int LineNumber;
        private int PartsLineNumber;
        private String PicUrl;
        private String PicName;
        private String BZ;
        private String ZHXGR;
        private String ZHXGRQ;

        public String getRepairNo() {
            return RepairNo;
        }

        public void setRepairNo(String RepairNo) {
            this.RepairNo = RepairNo;
        }

        public int getLineNumber() {
            return LineNumber;
        }

        public void setLineNumber(int LineNumber) {
            this.LineNumber = LineNumber;
        }

        public int getPartsLineNumber() {
            return PartsLineNumber;
        }

        public void setPartsLineNumber(int PartsLineNumber) {
            this.PartsLineNumber = PartsLineNumber;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getPicName() {
            return PicName;
        }

        public void setPicName(String PicName) {
            this.PicName = PicName;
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

    /**
     * JCBean holds fees, working hours and result text. Its three numeric fields are doubles,
     * unlike the String RepairFee and PartsFee of RepairInfoModel.
     */
    public static class JCBean {

        /**
         * As primitive doubles, RepairFee and PartsFee read 0.0 when never set. Binary doubles
         * cannot hold most decimal amounts exactly, so 0.1 + 0.2 gives 0.30000000000000004; round
         * before showing or comparing totals.
         */
        private double RepairFee;
        private double PartsFee;
        private String RepairFactory;
        private String RepairResult;
        private String RepairMark;
        /**
         * RepairWorkingHours is a double, so fractional hours such as 1.5 are kept, and it too
         * reads 0.0 when unset.
         */
        private double RepairWorkingHours;
        private String RepairMarkName;
        /**
         * PartsState is free text; no set of allowed values is enforced here.
         */
        private String PartsState;

        public double getRepairFee() {
            return RepairFee;
        }

        public void setRepairFee(double RepairFee) {
            this.RepairFee = RepairFee;
        }

        public double getPartsFee() {
            return PartsFee;
        }

        public void setPartsFee(double PartsFee) {
            this.PartsFee = PartsFee;
        }

        public double getRepairWorkingHours() {
            return RepairWorkingHours;
        }

        public void setRepairWorkingHours(double RepairWorkingHours) {
            this.RepairWorkingHours = RepairWorkingHours;
        }

        public String getRepairFactory() {
            return RepairFactory;
        }

        public void setRepairFactory(String RepairFactory) {
            this.RepairFactory = RepairFactory;
        }

        public String getRepairResult() {
            return RepairResult;
        }

        public void setRepairResult(String RepairResult) {
            this.RepairResult = RepairResult;
        }

        public String getRepairMark() {
            return RepairMark;
        }

        public void setRepairMark(String RepairMark) {
            this.RepairMark = RepairMark;
        }

        public String getRepairMarkName() {
            return RepairMarkName;
        }

        public void setRepairMarkName(String RepairMarkName) {
            this.RepairMarkName = RepairMarkName;
        }

        public String getPartsState() {
            return PartsState;
        }

        public void setPartsState(String PartsState) {
            this.PartsState = PartsState;
        }
    }

    /**
     * PJBean describes one part line with a RepairNo and StoreNo, a numeric quantity and amounts,
     * and a Supplier of any type.
     */
    public static class PJBean {

        private String RepairNo;
        private String StoreNo;
        /**
         * LineNumber and PartsLineNumber are ints here, but the line numbers of WXBean (LineNumber)
         * and RYBean (RecordLineNumber, UserLineNumber) are strings. Convert them when matching
         * rows across these types.
         */
        private int LineNumber;
        private int PartsLineNumber;
        private String PartsId;
        private String PartsName;
        private String Specification;
        private String Unit;
        /**
         * Count, Price and Money are separate doubles and nothing here computes one from the
         * others. For example, Count 2 and Price 15.5 do not set Money to 31.0; the caller must
         * store it through setMoney.
         */
        private double Count;
        private double Price;
        private double Money;
        private String Date;
        private String Remark;
        /**
         * Supplier is declared as Object, so it may hold any type or null. Callers must check its
         * runtime type before casting, since a wrong cast throws ClassCastException.
         */
        private Object Supplier;

        public String getRepairNo() {
            return RepairNo;
        }

        public void setRepairNo(String RepairNo) {
            this.RepairNo = RepairNo;
        }

        public String getStoreNo() {
            return StoreNo;
        }

        public void setStoreNo(String StoreNo) {
            this.StoreNo = StoreNo;
        }

        public int getLineNumber() {
            return LineNumber;
        }

        public void setLineNumber(int LineNumber) {
            this.LineNumber = LineNumber;
        }

        public int getPartsLineNumber() {
            return PartsLineNumber;
        }

        public void setPartsLineNumber(int PartsLineNumber) {
            this.PartsLineNumber = PartsLineNumber;
        }

        public String getPartsId() {
            return PartsId;
        }

        public void setPartsId(String PartsId) {
            this.PartsId = PartsId;
        }

        public String getPartsName() {
            return PartsName;
        }

        public void setPartsName(String PartsName) {
            this.PartsName = PartsName;
        }

        public String getSpecification() {
            return Specification;
        }

        public void setSpecification(String Specification) {
            this.Specification = Specification;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public double getCount() {
            return Count;
        }

        public void setCount(double Count) {
            this.Count = Count;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double Price) {
            this.Price = Price;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public Object getSupplier() {
            return Supplier;
        }

        public void setSupplier(Object Supplier) {
            this.Supplier = Supplier;
        }
    }

    /**
     * WXBean is made only of String fields, LineNumber included, covering equipment, department,
     * people, fault, contact and image data. None of them is parsed or checked.
     */
    public static class WXBean {

        private String RepairNo;
        private String LineNumber;
        private String EquName;
        private String Size;
        /**
         * EquNo and EquNumber are separate fields with separate setters, and nothing here ties one
         * to the other.
         */
        private String EquNo;
        private String EquNumber;
        private String RepairStatus;
        private String DepartmentId;
        private String DepartmentName;
        /**
         * RepairDate is a String, so sorting or comparing dates needs parsing. String order
         * matches time order only for fixed-width formats such as yyyy-MM-dd HH:mm:ss.
         */
        private String RepairDate;
        /**
         * The reporting person and the assigned person are each stored twice, as an id and a name.
         * The setters update these independently, so changing one without the other leaves them
         * out of step.
         */
        private String RepairPeopleId;
        private String RepairPeople;
        private String FaultType;
        private String FaultDescribe;
        private String AssignRepairPeopleId;
        private String AssignRepairPeople;
        /**
         * RepairPhone and RepairAddress are stored as given, without format checks.
         */
        private String RepairPhone;
        private String RepairAddress;
        /**
         * Images is a single String, and this class neither splits nor checks it.
         */
        private String Images;
        private String Remarks;

        public String getRepairNo() {
            return RepairNo;
        }

        public void setRepairNo(String RepairNo) {
            this.RepairNo = RepairNo;
        }

        public String getEquName() {
            return EquName;
        }

        public void setEquName(String EquName) {
            this.EquName = EquName;
        }

        public String getEquNo() {
            return EquNo;
        }

        public void setEquNo(String EquNo) {
            this.EquNo = EquNo;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public String getEquNumber() {
            return EquNumber;
        }

        public void setEquNumber(String EquNumber) {
            this.EquNumber = EquNumber;
        }

        public String getRepairStatus() {
            return RepairStatus;
        }

        public void setRepairStatus(String RepairStatus) {
            this.RepairStatus = RepairStatus;
        }

        public String getDepartmentId() {
            return DepartmentId;
        }

        public void setDepartmentId(String DepartmentId) {
            this.DepartmentId = DepartmentId;
        }

        public String getDepartmentName() {
            return DepartmentName;
        }

        public void setDepartmentName(String DepartmentName) {
            this.DepartmentName = DepartmentName;
        }

        public String getRepairDate() {
            return RepairDate;
        }

        public void setRepairDate(String RepairDate) {
            this.RepairDate = RepairDate;
        }

        public String getRepairPeopleId() {
            return RepairPeopleId;
        }

        public void setRepairPeopleId(String RepairPeopleId) {
            this.RepairPeopleId = RepairPeopleId;
        }

        public String getRepairPeople() {
            return RepairPeople;
        }

        public void setRepairPeople(String RepairPeople) {
            this.RepairPeople = RepairPeople;
        }

        public String getFaultType() {
            return FaultType;
        }

        public void setFaultType(String FaultType) {
            this.FaultType = FaultType;
        }

        public String getFaultDescribe() {
            return FaultDescribe;
        }

        public void setFaultDescribe(String FaultDescribe) {
            this.FaultDescribe = FaultDescribe;
        }

        public String getLineNumber() {
            return LineNumber;
        }

        public void setLineNumber(String LineNumber) {
            this.LineNumber = LineNumber;
        }

        public String getAssignRepairPeopleId() {
            return AssignRepairPeopleId;
        }

        public void setAssignRepairPeopleId(String AssignRepairPeopleId) {
            this.AssignRepairPeopleId = AssignRepairPeopleId;
        }

        public String getAssignRepairPeople() {
            return AssignRepairPeople;
        }

        public void setAssignRepairPeople(String AssignRepairPeople) {
            this.AssignRepairPeople = AssignRepairPeople;
        }

        public String getRepairPhone() {
            return RepairPhone;
        }

        public void setRepairPhone(String RepairPhone) {
            this.RepairPhone = RepairPhone;
        }

        public String getRepairAddress() {
            return RepairAddress;
        }

        public void setRepairAddress(String RepairAddress) {
            this.RepairAddress = RepairAddress;
        }

        public String getImages() {
            return Images;
        }

        public void setImages(String Images) {
            this.Images = Images;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }

    /**
     * RYBean holds one person row of Strings: code, name, phone, type, mark and remark, plus
     * RepairNo and two line numbers.
     */
    public static class RYBean {

        private String RepairNo;
        /**
         * RecordLineNumber and UserLineNumber are Strings, so numeric order needs parsing; as
         * text, "10" sorts before "9".
         */
        private String RecordLineNumber;
        private String UserLineNumber;
        private String UserCode;
        private String UserName;
        private String RepairUserPhone;
        private String UserType;
        private String UserMark;
        private String Remark;

        public String getRepairNo() {
            return RepairNo;
        }

        public void setRepairNo(String RepairNo) {
            this.RepairNo = RepairNo;
        }

        public String getRecordLineNumber() {
            return RecordLineNumber;
        }

        public void setRecordLineNumber(String RecordLineNumber) {
            this.RecordLineNumber = RecordLineNumber;
        }

        public String getUserLineNumber() {
            return UserLineNumber;
        }

        public void setUserLineNumber(String UserLineNumber) {
            this.UserLineNumber = UserLineNumber;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getRepairUserPhone() {
            return RepairUserPhone;
        }

        public void setRepairUserPhone(String RepairUserPhone) {
            this.RepairUserPhone = RepairUserPhone;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getUserMark() {
            return UserMark;
        }

        public void setUserMark(String UserMark) {
            this.UserMark = UserMark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
