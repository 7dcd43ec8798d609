/*
 * Holds a problem entry of four String fields and makes it Parcelable. writeToParcel writes
 * DescribeId, Question, QuestionDescribe and Solve in that order, and the Parcel constructor reads
 * them back in the same order. CREATOR calls that constructor to rebuild instances.
 */
package com.dalsarix.hospital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsarix.global.model.HWModel;

public class ProblemModel extends HWModel implements Parcelable {

    private String DescribeId;
    private String Question;
    private String QuestionDescribe;
    private String Solve;

    public String getDescribeId() {
        return DescribeId;
    }

    public void setDescribeId(String DescribeId) {
        this.DescribeId = DescribeId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getQuestionDescribe() {
        return QuestionDescribe;
    }

    public void setQuestionDescribe(String QuestionDescribe) {
        this.QuestionDescribe = QuestionDescribe;
    }

    public String getSolve() {
        return Solve;
    }

    public void setSolve(String Solve) {
        this.Solve = Solve;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DescribeId);
        dest.writeString(this.Question);
        dest.writeString(this.QuestionDescribe);
        dest.writeString(this.Solve);
    }

    public ProblemModel() {
    }

    /**
     * The order of the reads must match writeToParcel, because the Parcel stores no field names;
     * swapping two lines would exchange their values.
     */
    protected ProblemModel(Parcel in) {
        this.DescribeId = in.readString();
        this.Question = in.readString();
        this.QuestionDescribe = in.readString();
        this.Solve = in.readString();
    }

    /**
     * Android finds this public static final CREATOR by name. newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Parcelable.Creator<ProblemModel> CREATOR = new Parcelable.Creator<ProblemModel>() {
        @Override
        public ProblemModel createFromParcel(Parcel source) {
            return new ProblemModel(source);
        }

        @Override
        public ProblemModel[] newArray(int size) {
            return new ProblemModel[size];
        }
    };
}
