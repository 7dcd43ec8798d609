package com.azhon.appupdate.listener;

/**
 * Stand-in for appupdate's OnButtonClickListener: told which button of the library's update
 * dialog was pressed.
 */
public interface OnButtonClickListener {
    void onButtonClick(int id);
}
