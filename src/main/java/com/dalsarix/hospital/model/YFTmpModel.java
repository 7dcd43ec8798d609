/*
 * Holds one record built from two header strings, a list of URLs, numbered string slots TMP1 to
 * TMP7 and TMP12 to TMP23, a loosely typed BYTMPListTMP value, and ten lists BYTMPList1 to
 * BYTMPList10. All ten lists share the nested BYTMPList1Bean type, so one routine can walk any of
 * them. Every accessor only stores or returns the given reference, with no copying, validation or
 * cross-field rule, so the lists stay shared with whoever set them.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class YFTmpModel extends HWModel {

    /**
     * Both header fields are kept as raw strings; nothing here checks their content.
     */
    private String SSDH;
    private String SBZT;
    /**
     * Typed as Object, unlike the ten typed lists, so its runtime type depends on what was
     * assigned; code reading it must check with instanceof before casting.
     */
    private Object BYTMPListTMP;
    /**
     * The numbered string slots are independent of each other and of the lists; setting one never
     * changes another.
     */
    private String TMP1;
    private String TMP2;
    private String TMP3;
    private String TMP4;
    private String TMP5;
    private String TMP6;
    private String TMP7;
    private String TMP12;
    private String TMP13;
    private String TMP14;
    private String TMP15;
    private String TMP16;
    private String TMP17;
    private String TMP18;
    private String TMP19;
    private String TMP20;
    private String TMP21;
    private String TMP22;
    private String TMP23;
    /**
     * Null until setURLList is called; the getter hands back that same list, so adding to it
     * changes this model's contents.
     */
    private List<String> URLList;
    /**
     * Each of the ten lists may be null, empty or filled on its own; nothing here requires them to
     * be set together or in any order.
     */
    private List<BYTMPList1Bean> BYTMPList1;
    private List<BYTMPList1Bean> BYTMPList2;
    private List<BYTMPList1Bean> BYTMPList3;
    private List<BYTMPList1Bean> BYTMPList4;
    private List<BYTMPList1Bean> BYTMPList5;
    private List<BYTMPList1Bean> BYTMPList6;
    private List<BYTMPList1Bean> BYTMPList7;
    private List<BYTMPList1Bean> BYTMPList8;
    private List<BYTMPList1Bean> BYTMPList9;
    private List<BYTMPList1Bean> BYTMPList10;

    public List<String> getURLList() {
        return URLList;
    }

    public void setURLList(List<String> URLList) {
        this.URLList = URLList;
    }

    public String getSSDH() {
        return SSDH;
    }

    public void setSSDH(String SSDH) {
        this.SSDH = SSDH;
    }

    public String getSBZT() {
        return SBZT;
    }

    public void setSBZT(String SBZT) {
        this.SBZT = SBZT;
    }

    public Object getBYTMPListTMP() {
        return BYTMPListTMP;
    }

    public void setBYTMPListTMP(Object BYTMPListTMP) {
        this.BYTMPListTMP = BYTMPListTMP;
    }

    public String getTMP1() {
        return TMP1;
    }

    public void setTMP1(String TMP1) {
        this.TMP1 = TMP1;
    }

    public String getTMP2() {
        return TMP2;
    }

    public void setTMP2(String TMP2) {
        this.TMP2 = TMP2;
    }

    public String getTMP3() {
        return TMP3;
    }

    public void setTMP3(String TMP3) {
        this.TMP3 = TMP3;
    }

    public String getTMP4() {
        return TMP4;
    }

    public void setTMP4(String TMP4) {
        this.TMP4 = TMP4;
    }

    public String getTMP5() {
        return TMP5;
    }

    public void setTMP5(String TMP5) {
        this.TMP5 = TMP5;
    }

    public String getTMP6() {
        return TMP6;
    }

    public void setTMP6(String TMP6) {
        this.TMP6 = TMP6;
    }

    public String getTMP7() {
        return TMP7;
    }

    public void setTMP7(String TMP7) {
        this.TMP7 = TMP7;
    }

    public String getTMP12() {
        return TMP12;
    }

    public void setTMP12(String TMP12) {
        this.TMP12 = TMP12;
    }

    public String getTMP13() {
        return TMP13;
    }

    public void setTMP13(String TMP13) {
        this.TMP13 = TMP13;
    }

    public String getTMP14() {
        return TMP14;
    }

    public void setTMP14(String TMP14) {
        this.TMP14 = TMP14;
    }

    public String getTMP15() {
        return TMP15;
    }

    public void setTMP15(String TMP15) {
        this.TMP15 = TMP15;
    }

    public String getTMP16() {
        return TMP16;
    }

    public void setTMP16(String TMP16) {
        this.TMP16 = TMP16;
    }

    public String getTMP17() {
        return TMP17;
    }

    public void setTMP17(String TMP17) {
        this.TMP17 = TMP17;
    }

    public String getTMP18() {
        return TMP18;
    }

    public void setTMP18(String TMP18) {
        this.TMP18 = TMP18;
    }

    public String getTMP19() {
        return TMP19;
    }

    public void setTMP19(String TMP19) {
        this.TMP19 = TMP19;
    }

    public String getTMP20() {
        return TMP20;
    }

    public void setTMP20(String TMP20) {
        this.TMP20 = TMP20;
    }

    public String getTMP21() {
        return TMP21;
    }

    public void setTMP21(String TMP21) {
        this.TMP21 = TMP21;
    }

    public String getTMP22() {
        return TMP22;
    }

    public void setTMP22(String TMP22) {
        this.TMP22 = TMP22;
    }

    /**
     * Gives the list itself, not a copy, so sorting or editing it through this getter changes the
     * data held here.
     */
    public List<BYTMPList1Bean> getBYTMPList1() {
        return BYTMPList1;
    }

    /**
     * Stores the caller's list by reference; later changes the caller makes to that list show up
     * through getBYTMPList1.
     */
    public void setBYTMPList1(List<BYTMPList1Bean> BYTMPList1) {
        this.BYTMPList1 = BYTMPList1;
    }

    public List<BYTMPList1Bean> getBYTMPList2() {
        return BYTMPList2;
    }

    public void setBYTMPList2(List<BYTMPList1Bean> BYTMPList2) {
        this.BYTMPList2 = BYTMPList2;
    }

    public List<BYTMPList1Bean> getBYTMPList3() {
        return BYTMPList3;
    }

    public void setBYTMPList3(List<BYTMPList1Bean> BYTMPList3) {
        this.BYTMPList3 = BYTMPList3;
    }

    public List<BYTMPList1Bean> getBYTMPList4() {
        return BYTMPList4;
    }

    public void setBYTMPList4(List<BYTMPList1Bean> BYTMPList4) {
        this.BYTMPList4 = BYTMPList4;
    }

    public List<BYTMPList1Bean> getBYTMPList5() {
        return BYTMPList5;
    }

    public void setBYTMPList5(List<BYTMPList1Bean> BYTMPList5) {
        this.BYTMPList5 = BYTMPList5;
    }

    public List<BYTMPList1Bean> getBYTMPList6() {
        return BYTMPList6;
    }

    public void setBYTMPList6(List<BYTMPList1Bean> BYTMPList6) {
        this.BYTMPList6 = BYTMPList6;
    }

    public List<BYTMPList1Bean> getBYTMPList7() {
        return BYTMPList7;
    }

    public void setBYTMPList7(List<BYTMPList1Bean> BYTMPList7) {
        this.BYTMPList7 = BYTMPList7;
    }

    public List<BYTMPList1Bean> getBYTMPList8() {
        return BYTMPList8;
    }

    public void setBYTMPList8(List<BYTMPList1Bean> BYTMPList8) {
        this.BYTMPList8 = BYTMPList8;
    }

    public List<BYTMPList1Bean> getBYTMPList9() {
        return BYTMPList9;
    }

    public void setBYTMPList9(List<BYTMPList1Bean> BYTMPList9) {
        this.BYTMPList9 = BYTMPList9;
    }

    /**
     * The last of the ten list accessors; like the others it returns whatever list was last set,
     * or null.
     */
    public List<BYTMPList1Bean> getBYTMPList10() {
        return BYTMPList10;
    }

    public void setBYTMPList10(List<BYTMPList1Bean> BYTMPList10) {
        this.BYTMPList10 = BYTMPList10;
    }

    /**
     * TMP23 is declared with the other slots even though its accessors sit after the list
     * accessors; it behaves the same as TMP1 to TMP22.
     */
    public String getTMP23() {
        return TMP23;
    }

    public void setTMP23(String TMP23) {
        this.TMP23 = TMP23;
    }

    /**
     * One row of any BYTMPList field: integer type, sort, count and display fields, name and id
     * strings, several result strings, and six Object fields whose runtime type is fixed only by
     * what gets assigned. Being a static nested class, it can be created without a YFTmpModel
     * instance.
     */
    public static class BYTMPList1Bean {

        /**
         * The four int fields here, DetcType, TMPSortNum, TotalNum and ShowType, default to 0 when
         * never set, so within this class 0 can't be told apart from an unset value.
         */
        private int DetcType;
        private String DetcName;
        private String MainName;
        private String ProName;
        /**
         * TMPName, AcceptVal and AcceptUnit are Object-typed, so reading them needs an instanceof
         * check before use as text or a number.
         */
        private Object TMPName;
        private Object AcceptVal;
        private Object AcceptUnit;
        private String TMPId;
        /**
         * Nothing in this class sorts by this number; a list of beans keeps the order in which
         * items were added.
         */
        private int TMPSortNum;
        private String ResultSuccess;
        private String ResultError;
        private Object ResultOther;
        /**
         * DefalultResult and Result are separate fields; setting Result leaves DefalultResult
         * unchanged, so any fallback between them is up to the caller.
         */
        private String DefalultResult;
        private String Result;
        private String Explain;
        /**
         * TMPIdOtherOne pairs with TMPIdOtherOneResult, and the Object-typed TMPIdOtherTwo with
         * TMPIdOtherTwoResult; no code here keeps an id and its result in step, so each is set
         * separately.
         */
        private String TMPIdOtherOne;
        private Object TMPIdOtherTwo;
        private String TMPIdOtherOneResult;
        private Object TMPIdOtherTwoResult;
        /**
         * Stored as given, with no link to the size of any list in the outer model.
         */
        private int TotalNum;
        private int ShowType;

        /**
         * Returns 0 if setShowType was never called.
         */
        public int getShowType() {
            return ShowType;
        }

        public void setShowType(int showType) {
            ShowType = showType;
        }

        public int getDetcType() {
            return DetcType;
        }

        public void setDetcType(int DetcType) {
            this.DetcType = DetcType;
        }

        public String getDetcName() {
            return DetcName;
        }

        public void setDetcName(String DetcName) {
            this.DetcName = DetcName;
        }

        public String getMainName() {
            return MainName;
        }

        public void setMainName(String MainName) {
            this.MainName = MainName;
        }

        public String getProName() {
            return ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public Object getTMPName() {
            return TMPName;
        }

        public void setTMPName(Object TMPName) {
            this.TMPName = TMPName;
        }

        public Object getAcceptVal() {
            return AcceptVal;
        }

        public void setAcceptVal(Object AcceptVal) {
            this.AcceptVal = AcceptVal;
        }

        public Object getAcceptUnit() {
            return AcceptUnit;
        }

        public void setAcceptUnit(Object AcceptUnit) {
            this.AcceptUnit = AcceptUnit;
        }

        public String getTMPId() {
            return TMPId;
        }

        public void setTMPId(String TMPId) {
            this.TMPId = TMPId;
        }

        public int getTMPSortNum() {
            return TMPSortNum;
        }

        public void setTMPSortNum(int TMPSortNum) {
            this.TMPSortNum = TMPSortNum;
        }

        public String getResultSuccess() {
            return ResultSuccess;
        }

        public void setResultSuccess(String ResultSuccess) {
            this.ResultSuccess = ResultSuccess;
        }

        public String getResultError() {
            return ResultError;
        }

        public void setResultError(String ResultError) {
            this.ResultError = ResultError;
        }

        /**
         * ResultOther is Object-typed, unlike ResultSuccess and ResultError, so it may hold any
         * kind of value set on it.
         */
        public Object getResultOther() {
            return ResultOther;
        }

        public void setResultOther(Object ResultOther) {
            this.ResultOther = ResultOther;
        }

        public String getDefalultResult() {
            return DefalultResult;
        }

        public void setDefalultResult(String DefalultResult) {
            this.DefalultResult = DefalultResult;
        }

        /**
         * Returns the current Result only; it does not fall back to DefalultResult when Result is
         * null.
         */
        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public String getTMPIdOtherOne() {
            return TMPIdOtherOne;
        }

        public void setTMPIdOtherOne(String TMPIdOtherOne) {
            this.TMPIdOtherOne = TMPIdOtherOne;
        }

        public Object getTMPIdOtherTwo() {
            return TMPIdOtherTwo;
        }

        public void setTMPIdOtherTwo(Object TMPIdOtherTwo) {
            this.TMPIdOtherTwo = TMPIdOtherTwo;
        }

        public String getTMPIdOtherOneResult() {
            return TMPIdOtherOneResult;
        }

        public void setTMPIdOtherOneResult(String TMPIdOtherOneResult) {
            this.TMPIdOtherOneResult = TMPIdOtherOneResult;
        }

        public Object getTMPIdOtherTwoResult() {
            return TMPIdOtherTwoResult;
        }

        public void setTMPIdOtherTwoResult(Object TMPIdOtherTwoResult) {
            this.TMPIdOtherTwoResult = TMPIdOtherTwoResult;
        }

        /**
         * Returns the stored count, not a count computed from any list.
         */
        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }
    }
}
