package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector 2.x's LocalMedia: one picked (or already uploaded) picture, by its
 * file path or URL, with its mime type when known.
 */
public class LocalMedia {

    private String path;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Whether the picker made a compressed copy; this stand-in compresses nothing. */
    public boolean isCompressed() {
        return false;
    }

    /** The compressed copy's path, when isCompressed. */
    public String getCompressPath() {
        // Always null in this stub; the library returns the path its compressor stored.
        return null;
    }

    /** The mime type, e.g. "image/jpeg"; null when unknown. */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
