package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelector and its option chain. Picking goes through
 * the system's picker (ACTION_GET_CONTENT); obtainMultipleResult gives the pictures already chosen
 * (selectionMedia) followed by the newly picked ones, each with a readable file path (content
 * pictures are copied into PictureFileUtils' cache dir), at most maxSelectNum in all. Options that
 * only shape the library's own picker screen (theme, span count, zoom, crop, compression ...) are
 * taken and have no effect here. Previews open the picture with ACTION_VIEW.
 */
public final class PictureSelector {

    /** What the last forResult asked for, read back by obtainMultipleResult. */
    private static Context appContext;
    private static List<LocalMedia> pending = new ArrayList<>();
    private static int pendingMax = Integer.MAX_VALUE;

    private final Activity activity;
    private int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selected = new ArrayList<>();

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector theme(int themeStyleId) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector minSelectNum(int minSelectNum) {
        // Ignored here, so nothing stops the user from picking fewer than the minimum, unlike the
        // library's own picker screen, which enforces it.
        return this;
    }

    public PictureSelector imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelector selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelector previewImage(boolean enable) {
        return this;
    }

    public PictureSelector previewVideo(boolean enable) {
        return this;
    }

    public PictureSelector enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelector isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelector enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelector compress(boolean compress) {
        return this;
    }

    public PictureSelector synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelector glideOverride(int width, int height) {
        return this;
    }

    public PictureSelector freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelector minimumCompressSize(int size) {
        return this;
    }

    /** The pictures already chosen; the result starts with them. */
    public PictureSelector selectionMedia(List<LocalMedia> selectionMedia) {
        selected = new ArrayList<>(selectionMedia);
        return this;
    }

    /** Opens the system picker; its answer comes to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        appContext = activity.getApplicationContext();
        pending = selected;
        pendingMax = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker has no upper limit. Picks past maxSelectNum are dropped afterwards in
        // obtainMultipleResult, whereas the library's screen stops the selection at maxSelectNum.
        if (selectionMode == PictureConfig.MULTIPLE && maxSelectNum - selected.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** The chosen pictures: those passed to selectionMedia, then the picked ones, up to maxSelectNum. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the result from the returned intent's extras. This stub ignores them
        // and rebuilds the result from what the latest forResult saved in static fields plus the
        // intent's clip data or data URI. So it only matches the most recent forResult call, and
        // with a null intent it still returns the earlier selection.
        List<LocalMedia> result = new ArrayList<>(pending);
        pending = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= pendingMax) {
                break;
            }
            LocalMedia media = toMedia(uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        MimeTypeMap mimes = MimeTypeMap.getSingleton();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver resolver = appContext.getContentResolver();
            String type = resolver.getType(uri);
            String ext = type == null ? null : mimes.getExtensionFromMimeType(type);
            File copy = new File(PictureFileUtils.getCacheDir(appContext),
                    "IMG_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                return null; // unreadable: left out
            }
            media.setPath(copy.getAbsolutePath());
            media.setPictureType(type);
        } else {
            media.setPath(uri.getPath());
            media.setPictureType(mimes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase()));
        }
        return media;
    }

    /** Shows the picture at position (a file or a URL) in the system's viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
