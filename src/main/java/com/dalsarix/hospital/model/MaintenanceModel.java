/*
 * Holds one maintenance record as seventeen strings plus a list of strings, and is Parcelable so
 * it can be passed between Android components. writeToParcel writes the strings in declaration
 * order and then the list. The protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Values are stored exactly as given, with no parsing of dates or cycles,
 * and unset fields stay null.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class MaintenanceModel extends HWModel implements Parcelable {
  private String OrderNo ;
  private String EquId ; // 器械ID
  private String EquName;
  private String DepNo;
  private String Standards ;
  private String TestingName;
  private String TestingNo;
  private String DepName;
  private String Factory;
  /**
   * KeepCycle, KeepDate and NextKeepDate are all strings, and this class does not work out the
   * next date from the cycle, so keeping them consistent is up to whoever sets them.
   */
  private String KeepCycle;
  private String KeepDate;
  private String NextKeepDate;
  private String SBXLH;
  private String QYRQ;
  private String CCRQ;
  private String SBGYSMC;
  private String OrderName ;
  /**
   * The only field that is not a String. It is parcelled as a string list, so after a round trip
   * it comes back as a new ArrayList rather than the original list object, and a null list comes
   * back as null.
   */
  private List<String> SSDHList;

  public String getOrderNo() {
    return OrderNo;
  }

  public void setOrderNo(String orderNo) {
    OrderNo = orderNo;
  }

  public String getEquId() {
    return EquId;
  }

  public void setEquId(String equId) {
    EquId = equId;
  }

  public String getEquName() {
    return EquName;
  }

  public void setEquName(String equName) {
    EquName = equName;
  }

  public String getDepNo() {
    return DepNo;
  }

  public void setDepNo(String depNo) {
    DepNo = depNo;
  }

  public String getStandards() {
    return Standards;
  }

  public void setStandards(String standards) {
    Standards = standards;
  }

  public String getTestingName() {
    return TestingName;
  }

  public void setTestingName(String testingName) {
    TestingName = testingName;
  }

  public String getTestingNo() {
    return TestingNo;
  }

  public void setTestingNo(String testingNo) {
    TestingNo = testingNo;
  }

  public String getDepName() {
    return DepName;
  }

  public void setDepName(String depName) {
    DepName = depName;
  }

  public String getFactory() {
    return Factory;
  }

  public void setFactory(String factory) {
    Factory = factory;
  }

  public String getKeepCycle() {
    return KeepCycle;
  }

  public void setKeepCycle(String keepCycle) {
    KeepCycle = keepCycle;
  }

  public String getKeepDate() {
    return KeepDate;
  }

  public void setKeepDate(String keepDate) {
    KeepDate = keepDate;
  }

  public String getNextKeepDate() {
    return NextKeepDate;
  }

  public void setNextKeepDate(String nextKeepDate) {
    NextKeepDate = nextKeepDate;
  }

  public String getSBXLH() {
    return SBXLH;
  }

  public void setSBXLH(String sbxlh) {
    SBXLH = sbxlh;
  }

  public String getQYRQ() {
    return QYRQ;
  }

  public void setQYRQ(String qyrq) {
    QYRQ = qyrq;
  }

  public String getCCRQ() {
    return CCRQ;
  }

  public void setCCRQ(String ccrq) {
    CCRQ = ccrq;
  }

  public String getSBGYSMC() {
    return SBGYSMC;
  }

  public void setSBGYSMC(String sbgysmc) {
    SBGYSMC = sbgysmc;
  }

  public String getOrderName() {
    return OrderName;
  }

  public void setOrderName(String orderName) {
    OrderName = orderName;
  }

  public List<String> getSSDHList() {
    return SSDHList;
  }

  public void setSSDHList(List<String> ssdhList) {
    SSDHList = ssdhList;
  }

  /**
   * Field order here is the wire format: the Parcel carries no names, so each readString in the
   * constructor takes whatever value came next. To add a field, insert it at the same position in
   * both methods, or every later value shifts by one.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.OrderNo);
    dest.writeString(this.EquId);
    dest.writeString(this.EquName);
    dest.writeString(this.DepNo);
    dest.writeString(this.Standards);
    dest.writeString(this.TestingName);
    dest.writeString(this.TestingNo);
    dest.writeString(this.DepName);
    dest.writeString(this.Factory);
    dest.writeString(this.KeepCycle);
    dest.writeString(this.KeepDate);
    dest.writeString(this.NextKeepDate);
    dest.writeString(this.SBXLH);
    dest.writeString(this.QYRQ);
    dest.writeString(this.CCRQ);
    dest.writeString(this.SBGYSMC);
    dest.writeString(this.OrderName);
    // Written last so the constructor can read all seventeen strings before the list.
    // writeStringList stores a length, or -1 for a null list, followed by the items.
    dest.writeStringList(this.SSDHList);
  }

  /**
   * Leaves every field null, including SSDHList, so callers of getSSDHList must allow for null
   * until a list is set.
   */
  public MaintenanceModel() {
  }

  /**
   * Mirrors writeToParcel step by step. It is protected, so code outside the package and its
   * subclasses goes through CREATOR.
   */
  protected MaintenanceModel(Parcel in) {
    this.OrderNo = in.readString();
    this.EquId = in.readString();
    this.EquName = in.readString();
    this.DepNo = in.readString();
    this.Standards = in.readString();
    this.TestingName = in.readString();
    this.TestingNo = in.readString();
    this.DepName = in.readString();
    this.Factory = in.readString();
    this.KeepCycle = in.readString();
    this.KeepDate = in.readString();
    this.NextKeepDate = in.readString();
    this.SBXLH = in.readString();
    this.QYRQ = in.readString();
    this.CCRQ = in.readString();
    this.SBGYSMC = in.readString();
    this.OrderName = in.readString();
    // createStringArrayList builds a fresh ArrayList from the stored length and items, and returns
    // null when the length marker says the list was null.
    this.SSDHList = in.createStringArrayList();
  }

  /**
   * The Android runtime looks up this field by the name CREATOR to rebuild instances. newArray
   * returns an array of the requested size with every slot null.
   */
  public static final Creator<MaintenanceModel> CREATOR = new Creator<MaintenanceModel>() {
    @Override
    public MaintenanceModel createFromParcel(Parcel source) {
      return new MaintenanceModel(source);
    }

    @Override
    public MaintenanceModel[] newArray(int size) {
      return new MaintenanceModel[size];
    }
  };

  /**
   * Returns 0 because nothing written here is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
