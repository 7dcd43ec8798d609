package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's PictureConfig: the picker's request code and selection modes.
 */
public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
