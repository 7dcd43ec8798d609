/*
 * Base of the app's Robolectric tests. Before each test it drops HWSaveData's cached preferences,
 * starts the stub hospital server on a free port, points UrlConstant.HOST at it and counts Volley
 * requests in flight. The helpers then act as a user would: log in through host set, login and
 * warehouse choice; open the screen just started; wait on a polled condition while idling the main
 * looper; tap dialog or list rows; answer a picture picker; feed a QR code to the scanner; and
 * refuse permissions. Each helper waits for what it needs, so it can follow a click directly.
 */
package com.dalsarix.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.android.volley.RequestQueue;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.YtdApplication;
import com.dalsarix.global.constant.UrlConstant;
import com.dalsarix.hospital.activity.me.LoginActivity_;
import com.dalsarix.hospital.zxing.android.CaptureActivity;
import com.dalsarix.stub.HospitalStubServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stub hospital server on a free loopback port, the app's central host
 * pointed at it, and the steps a user takes: opening the screen the app starts, waiting until
 * Volley's reply has been delivered, tapping a list row.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    protected HospitalStubServer server;

    @Before
    public void startServer() throws Exception {
        // A new counter: a reply still in flight on the previous test's queue counts on the old one.
        AtomicInteger counter = pending = new AtomicInteger();
        // HWSaveData keeps the preferences of the application it first saw; each test has a new one.
        Field preferences = HWSaveData.class.getDeclaredField("mShare");
        preferences.setAccessible(true);
        // Setting the static field to null drops the cached preferences.
        preferences.set(null, null);
        // Port 0 lets the system choose a free port; address() reports it.
        server = HospitalStubServer.start(0);
        // URLs built from HOST from now on point at the stub.
        UrlConstant.HOST = server.address();
        // A listener is added to the shared queue for each test; earlier tests' listeners stay,
        // but each counts only on the counter its lambda captured.
        YtdApplication.getHttpQueues().addRequestEventListener((request, event) -> {
            // Queued adds one and finished takes one away, so zero means nothing is outstanding.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                counter.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                counter.decrementAndGet();
            }
        });
    }

    /** Requests of this test's queue sent and not yet answered to the screen that sent them. */
    private static AtomicInteger pending;

    /** Waits until every request sent so far has been answered. */
    protected static void waitForReplies() throws Exception {
        // Relies on pending, which startServer sets, so it works only inside a test.
        waitFor(() -> pending.get() == 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The app's start as a user takes it: the launcher, hospital H001, login with the user's code
     * and password 123456, the first warehouse (总库, S01); gives the main screen.
     */
    protected static MainActivity_ loginAs(String userCode) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dalsarix.hospital", LoginActivity_.class.getName());
        // The launcher screen forwards to the host set screen, which next opens.
        Activity hostSet = next(Robolectric.buildActivity(LoginActivity_.class, launcher).setup().get());
        ((EditText) hostSet.findViewById(R.id.et_host)).setText("H001");
        hostSet.findViewById(R.id.btn_confirm).performClick();
        Activity login = next(hostSet);
        ((EditText) login.findViewById(R.id.et_usercode)).setText(userCode);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The warehouse dialog appears after login; row 0 is the first warehouse.
        tapDialogRow(R.id.recyclerview, 0);
        // The screen that login starts after the choice is the main screen.
        return next(login);
    }

    /** Idles the main looper until the condition holds (a reply runs on Volley's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds at most; past that the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs what the main looper holds, including Volley's deliveries posted from
            // its threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Waits until a toast shows this text. */
    protected static void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, so an older matching toast does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // get consumes the intent, so the next call sees the screen started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent must name its component explicitly, or this line fails.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps row position of the list in the dialog that shows it, once it shows. */
    protected static void tapDialogRow(int listId, int position) throws Exception {
        // The latest dialog must be showing and already hold the list; a dialog that was built but
        // not shown does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(listId) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapRow((RecyclerView) dialog.findViewById(listId), position);
    }

    /** Taps a row of a RecyclerView, laying it out first. */
    protected static void tapRow(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
    }

    /** Taps the home tab's tile with this label (shown for the user's permissions); gives the screen it opens. */
    protected static <T extends Activity> T openTile(MainActivity_ main, String label) throws Exception {
        main.findViewById(R.id.home_layout).performClick();
        waitFor(() -> main.findViewById(R.id.menu_recyclerview) != null);
        RecyclerView menu = (RecyclerView) main.findViewById(R.id.menu_recyclerview);
        // The menu's data must be the tile labels; indexOf gives -1 when the user lacks the tile.
        int position = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().indexOf(label);
        assertTrue("no tile " + label, position >= 0);
        tapRow(menu, position);
        return next(main);
    }

    /** Row position of a RecyclerView, laid out (to tap a view inside it without tapping the row). */
    protected static View row(RecyclerView list, int position) throws Exception {
        // Waits until the adapter holds the position; for example, position 2 needs at least 3
        // items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A fixed 1080 by 1920 layout binds the rows inside that area; a row below it has no
        // holder and fails assertNotNull.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        return row.itemView;
    }

    /** Hands the result of a screen that caller started for a result (the intent started) back to caller. */
    protected static void handBack(Activity caller, Intent started, Activity screen) {
        // Delivers the screen's result code and intent to caller's onActivityResult, matched by
        // the started intent.
        shadowOf(caller).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Answers the picture picker that the screen opened with a small PNG written to the cache dir. */
    protected static void pickPicture(Activity screen) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        // nanoTime keeps the names unique when a test picks several pictures.
        File file = new File(screen.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 bitmap is enough for a real PNG that the screen can read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Runs the scanner that the caller started: the camera's preview shows a QR code of text,
     * the scanner reads it, and its result goes back to the caller.
     */
    protected static void scan(Activity caller, String text) throws Exception {
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        // Peeked, not taken, so the same intent can carry the result back at the end; next then
        // takes it.
        Intent started = shadowOf(caller).peekNextStartedActivity();
        CaptureActivity capture = next(caller);
        // The camera is private to CaptureActivity and opened in its onResume, which setup has
        // already run.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The matrix is as large as the preview, so each matrix cell maps to one luminance byte.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21 frame holds width*height luminance bytes plus half that again in chroma; for
        // example, 640 by 480 gives 307200 plus 153600, 460800 in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the colour half adds no tint.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Set modules become black (0) and the rest white (255) in the luminance plane.
                frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Finishing proves that the frame decoded; a failed decode leaves the scanner open.
        assertTrue(capture.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Answers the permission request that the activity made last with a refusal, as the user would. */
    protected static void refusePermissions(Activity activity) {
        // Idling first lets the activity's pending permission request be made.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The callback is called directly, as the system would call it after the dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }
}
