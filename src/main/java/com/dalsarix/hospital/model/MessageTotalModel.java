/*
 * Pairs a list of MessageModel entries with an int Total; nothing here keeps Total equal to the
 * list size, and NoticeList stays null until set.
 */
package com.dalsarix.hospital.model;

import com.dalsarix.global.model.HWModel;

import java.util.List;

public class MessageTotalModel extends HWModel {

    private List<MessageModel> NoticeList;
    private int Total;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public List<MessageModel> getNoticeList() {
        return NoticeList;
    }

    public void setNoticeList(List<MessageModel> noticeList) {
        NoticeList = noticeList;
    }
}
