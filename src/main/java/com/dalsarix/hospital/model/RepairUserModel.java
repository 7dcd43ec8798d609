/*
 * Holds a repair user's code, name, department, audit state and waiting date, and can travel
 * inside an Android Parcel. writeToParcel writes the five strings in one fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR builds single instances and
 * arrays on the receiving side.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

public class RepairUserModel extends HWModel implements Parcelable {
    private String UserCode; //用户编码
    private String UserName; //用户名称
    private String DepatmentName;//部门名称
    private String AuditState;//用户状态
    private String WaitDate;//待接单日期

    public RepairUserModel() {
    }

    /**
     * Reads must follow the exact order of writeToParcel; adding or reordering a field in one
     * place without the other shifts every later value into the wrong field.
     */
    protected RepairUserModel(Parcel in) {
        UserCode = in.readString();
        UserName = in.readString();
        DepatmentName = in.readString();
        AuditState = in.readString();
        WaitDate = in.readString();
    }

    /**
     * Android looks up this public static field by name to recreate instances from a Parcel, so it
     * must keep exactly this name and stay static.
     */
    public static final Creator<RepairUserModel> CREATOR = new Creator<RepairUserModel>() {
        @Override
        public RepairUserModel createFromParcel(Parcel in) {
            return new RepairUserModel(in);
        }

        @Override
        public RepairUserModel[] newArray(int size) {
            return new RepairUserModel[size];
        }
    };

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDepatmentName() {
        return DepatmentName;
    }

    public void setDepatmentName(String depatmentName) {
        DepatmentName = depatmentName;
    }

    public String getAuditState() {
        return AuditState;
    }

    public void setAuditState(String auditState) {
        AuditState = auditState;
    }

    public String getWaitDate() {
        return WaitDate;
    }

    public void setWaitDate(String waitDate) {
        WaitDate = waitDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserCode);
        dest.writeString(UserName);
        dest.writeString(DepatmentName);
        dest.writeString(AuditState);
        dest.writeString(WaitDate);
    }
}
