/*
 * Builds the parallel code and name strings that the repair-handle request sends, both joined by
 * the shared append helper.
 */
package com.dalsarix.global.utils;

import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.List;

/**
 * Joins list fields for the repair-handle request: index 0 holds the codes and index 1 the names,
 * each comma-separated in list order, e.g. {"u1,u2", "张三,李四"}. An empty list gives two "".
 */
public class StringUtils {

    public static String[] repairedUserCode(List<RepairUserModel> users) {
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            append(codes, i, users.get(i).getUserCode());
            append(names, i, users.get(i).getUserName());
        }
        return new String[]{codes.toString(), names.toString()};
    }

    /** A part is listed once for each of its count (nums), so two of a part give "p1,p1". */
    public static String[] repairedParts(List<PartsModel> parts) {
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Counts entries across all parts, so only the very first entry has no leading comma. Part
        // A with nums 2 followed by part B with nums 1 gives "A,A,B". A part with nums 0 or less
        // adds nothing.
        int listed = 0;
        for (PartsModel part : parts) {
            for (int n = 0; n < part.getNums(); n++, listed++) {
                append(codes, listed, part.getPartsCode());
                append(names, listed, part.getPartsName());
            }
        }
        return new String[]{codes.toString(), names.toString()};
    }

    /**
     * Puts a comma before every value but the first; a null value is appended as the text null.
     */
    private static void append(StringBuilder builder, int index, String value) {
        if (index > 0) {
            builder.append(",");
        }
        builder.append(value);
    }
}
