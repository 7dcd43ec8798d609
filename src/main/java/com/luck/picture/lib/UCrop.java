/*
 * Holds request and result code constants used for crop activity calls.
 */
package com.luck.picture.lib;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int REQUEST_MULTI_CROP = 609;
    public static final int RESULT_ERROR = 96;
}
