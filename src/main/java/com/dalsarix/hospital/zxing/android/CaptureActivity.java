/*
 * QR scanner screen. The camera is opened and starts previewing in onResume, and is released in
 * onPause. The SurfaceView's holder becomes its preview display once the surface is created. Every
 * preview frame is decoded with one reused QRCodeReader. The first frame that decodes ends the
 * screen with its text; a frame that fails is dropped and the next one is tried.
 */
package com.dalsarix.hospital.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalsarix.hospital.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码: shows the camera's preview and decodes its frames until a QR code is read, then
 * returns RESULT_OK with the text in the "codedContent" extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open gives the first back-facing camera, or null when the device has none.
        camera = Camera.open();
        // Frames reach onPreviewFrame until onPause clears this callback.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before stopping and releasing, so no frame is handled with a
        // released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Cleared so that the next onResume opens a fresh camera.
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * A frame comes in the camera's preview format (NV21): its first width*height bytes are the
     * luminance the decoder reads. A frame without a code is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame, from 0,0 at full width and height, and is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("codedContent", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            // 此帧没有二维码
        } finally {
            // The reader is shared across frames, so its state is reset after every attempt,
            // whether it succeeded or not.
            reader.reset();
        }
    }
}
