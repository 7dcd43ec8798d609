/*
 * Models a plan made of three lists, each with its own row class. Every row carries the same
 * twenty field names: display and detection codes, names, an accepted value and unit, a template
 * identifier and sort number, the possible result texts, a chosen result, an explanation, and two
 * linked entries with their results. BYTMPList0Bean and BYTMPList14Bean declare identical field
 * types, while BYTMPList5Bean types eight further fields as Object. All three row classes are
 * plain getter and setter holders with no checks, and the top-level getters hand back the stored
 * lists so callers read and change rows in place.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

/**
 * Holds three lists of template rows. It is not Parcelable, so it cannot be written to a Parcel
 * as is. A list that was never set is null.
 */
public class MaintencePlanModel extends HWModel {

  /**
   * Each list holds a different row class, so a row cannot be moved from one list to another
   * without copying it field by field. For BYTMPList5, that copy also means converting its Object
   * values.
   */
  private List<BYTMPList0Bean> BYTMPList0;
  private List<BYTMPList14Bean> BYTMPList14;
  private List<BYTMPList5Bean> BYTMPList5;

  /**
   * Returns the stored list itself, not a copy, so adding or removing rows through it changes this
   * model.
   */
  public List<BYTMPList0Bean> getBYTMPList0() {
    return BYTMPList0;
  }

  /**
   * Stores the given reference, so later changes the caller makes to that list are seen here;
   * passing null clears the list.
   */
  public void setBYTMPList0(List<BYTMPList0Bean> BYTMPList0) {
    this.BYTMPList0 = BYTMPList0;
  }

  public List<BYTMPList14Bean> getBYTMPList14() {
    return BYTMPList14;
  }

  public void setBYTMPList14(List<BYTMPList14Bean> BYTMPList14) {
    this.BYTMPList14 = BYTMPList14;
  }

  public List<BYTMPList5Bean> getBYTMPList5() {
    return BYTMPList5;
  }

  public void setBYTMPList5(List<BYTMPList5Bean> BYTMPList5) {
    this.BYTMPList5 = BYTMPList5;
  }

  /**
   * One row of BYTMPList0. The two int fields default to 0 when never set, so a stored 0 cannot be
   * told apart from a missing value; every other field defaults to null.
   */
  public static class BYTMPList0Bean {
    private int ShowType;
    private int DetcType;
    private String DetcName;
    private String MainName;
    private String ProName;
    private String TMPName;
    private String AcceptVal;
    private String AcceptUnit;
    private String TMPId;
    private int TMPSortNum;
    private String ResultSuccess;
    private String ResultError;
    private String ResultOther;
    private String DefalultResult;
    private String Result;
    private String Explain;
    private String TMPIdOtherOne;
    /**
     * Typed as Object while its companion TMPIdOtherOne is a String. Whatever was stored comes
     * back uncast, so a reader must check its runtime type before using it as text or as a number.
     */
    private Object TMPIdOtherOneResult;
    private String TMPIdOtherTwo;
    private Object TMPIdOtherTwoResult;

    public int getShowType() {
      return ShowType;
    }

    public void setShowType(int ShowType) {
      this.ShowType = ShowType;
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

    public String getTMPName() {
      return TMPName;
    }

    public void setTMPName(String TMPName) {
      this.TMPName = TMPName;
    }

    public String getAcceptVal() {
      return AcceptVal;
    }

    public void setAcceptVal(String AcceptVal) {
      this.AcceptVal = AcceptVal;
    }

    public String getAcceptUnit() {
      return AcceptUnit;
    }

    public void setAcceptUnit(String AcceptUnit) {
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

    /**
     * The sort number is only stored here; neither this row nor the model sorts BYTMPList0 by it,
     * so a caller that wants template order must sort the list itself.
     */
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

    public String getResultOther() {
      return ResultOther;
    }

    public void setResultOther(String ResultOther) {
      this.ResultOther = ResultOther;
    }

    public String getDefalultResult() {
      return DefalultResult;
    }

    /**
     * The accessor names keep the field's spelling DefalultResult, so renaming either one breaks
     * callers that use this name.
     */
    public void setDefalultResult(String DefalultResult) {
      this.DefalultResult = DefalultResult;
    }

    public String getResult() {
      return Result;
    }

    /**
     * Overwrites the stored result without checking it against ResultSuccess, ResultError or
     * ResultOther, so any string, including null, is accepted.
     */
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

    public Object getTMPIdOtherOneResult() {
      return TMPIdOtherOneResult;
    }

    public void setTMPIdOtherOneResult(Object TMPIdOtherOneResult) {
      this.TMPIdOtherOneResult = TMPIdOtherOneResult;
    }

    public String getTMPIdOtherTwo() {
      return TMPIdOtherTwo;
    }

    public void setTMPIdOtherTwo(String TMPIdOtherTwo) {
      this.TMPIdOtherTwo = TMPIdOtherTwo;
    }

    public Object getTMPIdOtherTwoResult() {
      return TMPIdOtherTwoResult;
    }

    public void setTMPIdOtherTwoResult(Object TMPIdOtherTwoResult) {
      this.TMPIdOtherTwoResult = TMPIdOtherTwoResult;
    }
  }

  /**
   * Declares exactly the same fields and types as BYTMPList0Bean but is a separate class, so a row
   * of one type cannot be added to the other type's list. To keep the two classes alike, any field
   * change must be made in both.
   */
  public static class BYTMPList14Bean {
    private int ShowType;
    private int DetcType;
    private String DetcName;
    private String MainName;
    private String ProName;
    private String TMPName;
    private String AcceptVal;
    private String AcceptUnit;
    private String TMPId;
    private int TMPSortNum;
    private String ResultSuccess;
    private String ResultError;
    private String ResultOther;
    private String DefalultResult;
    private String Result;
    private String Explain;
    private String TMPIdOtherOne;
    /**
     * As in BYTMPList0Bean, the two linked results are Object while the linked identifiers are
     * String.
     */
    private Object TMPIdOtherOneResult;
    private String TMPIdOtherTwo;
    private Object TMPIdOtherTwoResult;

    public int getShowType() {
      return ShowType;
    }

    public void setShowType(int ShowType) {
      this.ShowType = ShowType;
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

    public String getTMPName() {
      return TMPName;
    }

    public void setTMPName(String TMPName) {
      this.TMPName = TMPName;
    }

    public String getAcceptVal() {
      return AcceptVal;
    }

    public void setAcceptVal(String AcceptVal) {
      this.AcceptVal = AcceptVal;
    }

    public String getAcceptUnit() {
      return AcceptUnit;
    }

    public void setAcceptUnit(String AcceptUnit) {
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

    /**
     * Stored as an int, so a row whose sort number was never set stays at 0 and ties with a row
     * whose real sort number is 0.
     */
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

    public String getResultOther() {
      return ResultOther;
    }

    public void setResultOther(String ResultOther) {
      this.ResultOther = ResultOther;
    }

    public String getDefalultResult() {
      return DefalultResult;
    }

    public void setDefalultResult(String DefalultResult) {
      this.DefalultResult = DefalultResult;
    }

    public String getResult() {
      return Result;
    }

    /**
     * Accepts any string without checking it against the three result options held in the same
     * row.
     */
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

    public Object getTMPIdOtherOneResult() {
      return TMPIdOtherOneResult;
    }

    public void setTMPIdOtherOneResult(Object TMPIdOtherOneResult) {
      this.TMPIdOtherOneResult = TMPIdOtherOneResult;
    }

    public String getTMPIdOtherTwo() {
      return TMPIdOtherTwo;
    }

    public void setTMPIdOtherTwo(String TMPIdOtherTwo) {
      this.TMPIdOtherTwo = TMPIdOtherTwo;
    }

    public Object getTMPIdOtherTwoResult() {
      return TMPIdOtherTwoResult;
    }

    public void setTMPIdOtherTwoResult(Object TMPIdOtherTwoResult) {
      this.TMPIdOtherTwoResult = TMPIdOtherTwoResult;
    }
  }

  /**
   * Has the same field names as the other two row classes, but TMPName, AcceptVal, AcceptUnit,
   * ResultOther, Result, Explain and both linked identifiers are Object here. Values read from
   * these rows need a type check or String.valueOf before they are shown as text, and
   * String.valueOf on a null Object gives the text null.
   */
  public static class BYTMPList5Bean {
    private int ShowType;
    private int DetcType;
    private String DetcName;
    private String MainName;
    private String ProName;
    /**
     * Object rather than String, unlike TMPName in the other row classes, so a caller copying it
     * into BYTMPList0Bean.setTMPName must convert it first.
     */
    private Object TMPName;
    private Object AcceptVal;
    private Object AcceptUnit;
    private String TMPId;
    /**
     * Still an int here, so sorting code can treat the sort number the same way in all three row
     * classes.
     */
    private int TMPSortNum;
    private String ResultSuccess;
    private String ResultError;
    private Object ResultOther;
    /**
     * DefalultResult stays a String while Result here is Object, so comparing the two uses Object
     * equality. For example, a Result holding the String A equals a DefalultResult of A, but a
     * Result holding the Integer 1 is not equal to the text 1.
     */
    private String DefalultResult;
    private Object Result;
    private Object Explain;
    private Object TMPIdOtherOne;
    private Object TMPIdOtherOneResult;
    private Object TMPIdOtherTwo;
    private Object TMPIdOtherTwoResult;

    public int getShowType() {
      return ShowType;
    }

    public void setShowType(int ShowType) {
      this.ShowType = ShowType;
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

    /**
     * Returns Object, so callers that need text must check instanceof String first; a plain cast
     * throws ClassCastException when a non-string value is stored.
     */
    public Object getTMPName() {
      return TMPName;
    }

    public void setTMPName(Object TMPName) {
      this.TMPName = TMPName;
    }

    public Object getAcceptVal() {
      return AcceptVal;
    }

    /**
     * Takes any object, so a number and its text form can both be stored here; nothing in this
     * class normalises them, and the unit is kept separately in AcceptUnit.
     */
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
     * Returns whatever was set, possibly null; unlike the other row classes, the value is not
     * guaranteed to be a String.
     */
    public Object getResult() {
      return Result;
    }

    public void setResult(Object Result) {
      this.Result = Result;
    }

    public Object getExplain() {
      return Explain;
    }

    public void setExplain(Object Explain) {
      this.Explain = Explain;
    }

    /**
     * The linked identifier is Object here but String in the other two row classes, so code shared
     * across all three must handle both types.
     */
    public Object getTMPIdOtherOne() {
      return TMPIdOtherOne;
    }

    public void setTMPIdOtherOne(Object TMPIdOtherOne) {
      this.TMPIdOtherOne = TMPIdOtherOne;
    }

    public Object getTMPIdOtherOneResult() {
      return TMPIdOtherOneResult;
    }

    public void setTMPIdOtherOneResult(Object TMPIdOtherOneResult) {
      this.TMPIdOtherOneResult = TMPIdOtherOneResult;
    }

    public Object getTMPIdOtherTwo() {
      return TMPIdOtherTwo;
    }

    public void setTMPIdOtherTwo(Object TMPIdOtherTwo) {
      this.TMPIdOtherTwo = TMPIdOtherTwo;
    }

    public Object getTMPIdOtherTwoResult() {
      return TMPIdOtherTwoResult;
    }

    /**
     * Stores the reference as given, so a mutable object placed here stays shared with the caller.
     */
    public void setTMPIdOtherTwoResult(Object TMPIdOtherTwoResult) {
      this.TMPIdOtherTwoResult = TMPIdOtherTwoResult;
    }
  }
}
