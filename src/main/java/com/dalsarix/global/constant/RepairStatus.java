/*
 * Maps repair status codes, given as numeric strings, to a display label, a hex colour and a
 * background drawable. getState and getBg switch on the same codes "1" to "9", so one status
 * string gives a matching label, colour and background. Any other code falls through to a default
 * in both methods.
 */
package com.dalsarix.global.constant;

import com.dalsarix.hospital.R;

public class RepairStatus {

    public static final String REPAIR_STATUS1="1";
    public static final String REPAIR_STATUS2="2";
    public static final String REPAIR_STATUS3="3";
    public static final String REPAIR_STATUS4="4";
    public static final String REPAIR_STATUS5="5";
    public static final String REPAIR_STATUS6="6";
    public static final String REPAIR_STATUS7="7";
    public static final String REPAIR_STATUS8="8";
    public static final String REPAIR_STATUS9="9";
    public static final String REPAIR_STATUS10="10";
    /**
     * The codes "10" and "12" have no case in getState or getBg, so they get the default empty
     * label and the default background.
     */
    public static final String REPAIR_STATUS12="12";

    /**
     * The _P constants repeat the values "1" to "9", so a switch on either set matches the same
     * cases.
     */
    public static final String REPAIR_STATUS1_P="1";
    public static final String REPAIR_STATUS2_P="2";
    public static final String REPAIR_STATUS3_P="3";
    public static final String REPAIR_STATUS4_P="4";
    public static final String REPAIR_STATUS5_P="5";
    public static final String REPAIR_STATUS6_P="6";
    public static final String REPAIR_STATUS7_P="7";
    public static final String REPAIR_STATUS8_P="8";
    public static final String REPAIR_STATUS9_P="9";


    /**
     * 获取状态名称
     */
    public static String[] getState(String type) {
        // Index 0 is the label and index 1 is a "#RRGGBB" colour string. Every path fills both, so
        // callers can read both indexes without a length check.
        String[] state;
        // The code is trimmed before matching, so " 3 " still matches and returns {"待验收",
        // "#1D78D8"}. A null type throws NullPointerException here.
        switch (type.trim()) {
            case RepairStatus.REPAIR_STATUS1:
                state = new String[]{"待派工", "#D8BB7B"};
                break;
            case RepairStatus.REPAIR_STATUS2:
                state = new String[]{"待处理", "#D86797"};
                break;
            case RepairStatus.REPAIR_STATUS3:
                state = new String[]{"待验收", "#1D78D8"};
                break;
            case RepairStatus.REPAIR_STATUS4:
                state = new String[]{"已验收", "#60D8D3"};
                break;
            case RepairStatus.REPAIR_STATUS5:
                state = new String[]{"处理中", "#28D866"};
                break;
            case RepairStatus.REPAIR_STATUS6:
                state = new String[]{"待接单", "#A82BD8"};
                break;
            case RepairStatus.REPAIR_STATUS7:
                state = new String[]{"未通过", "#44D813"};
                break;
            case RepairStatus.REPAIR_STATUS8:
                state = new String[]{"待审批", "#3DD884"};
                break;
            case RepairStatus.REPAIR_STATUS9:
                state = new String[]{"已忽略", "#D83128"};
                break;
            default:
                // Unknown codes get an empty label, which still comes with a colour.
                state = new String[]{"", "#15A99F"};
                break;
        }
        return state;

    }

    /**
     * 获取状态背景
     */
    public static int getBg(String type) {
        // The default is set before the switch, so unmatched codes such as "10" keep
        // shape_state_bg and the method never returns 0.
        int res= R.drawable.shape_state_bg;
        switch (type.trim()) {
            case RepairStatus.REPAIR_STATUS1:
                res= R.drawable.shape_state_bg1;
                break;
            case RepairStatus.REPAIR_STATUS2:
                res= R.drawable.shape_state_bg2;
                break;
            case RepairStatus.REPAIR_STATUS3:
                res= R.drawable.shape_state_bg3;
                break;
            case RepairStatus.REPAIR_STATUS4:
                res= R.drawable.shape_state_bg4;
                break;
            case RepairStatus.REPAIR_STATUS5:
                res= R.drawable.shape_state_bg5;
                break;
            case RepairStatus.REPAIR_STATUS6:
                res= R.drawable.shape_state_bg6;
                break;
            case RepairStatus.REPAIR_STATUS7:
                res= R.drawable.shape_state_bg7;
                break;
            case RepairStatus.REPAIR_STATUS8:
                res= R.drawable.shape_state_bg8;
                break;
            case RepairStatus.REPAIR_STATUS9:
                res= R.drawable.shape_state_bg9;
                break;
        }
        return res;

    }
}
