package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x's PictureMimeType: the media kinds the picker opens, and the
 * kind of a picked item told from its mime type.
 */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    /** 1 for an image (also when the type is unknown, as for pictures known only by URL), 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
