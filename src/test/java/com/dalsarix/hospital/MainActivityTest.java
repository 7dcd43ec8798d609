/*
 * Tests the main screen after a full login against the stub server. Each tab shows only its own
 * fragment and selects its label, and the header's scan icon appears only on the home tab. A newer
 * server version leads to downloading and installing the server's package. A scanned code opens
 * each of four actions with that equipment. Unknown or busy codes, or a refused camera, give their
 * toasts.
 */
package com.dalsarix.hospital;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dalsarix.global.dialog.HWConfirmDialog;
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.activity.assets.AssetsScrapActivity_;
import com.dalsarix.hospital.activity.assets.AssetsTransferActivity_;
import com.dalsarix.hospital.activity.search.AssetsDetailActivity_;
import com.dalsarix.hospital.fragment.HomeFragment;
import com.dalsarix.hospital.fragment.MeFragment;
import com.dalsarix.hospital.fragment.MessageFragment;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.model.EquipmentModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: its tabs, the header's scan, the version check and the push alias.
 */
public class MainActivityTest extends StubServerTest {

    private static final String NOT_FOUND = "此设备维修中或无此设备，请确认设备状态！";

    /**
     * Idling the main looper runs the fragment transaction and any work the click posted before
     * the caller checks.
     */
    private static void tab(MainActivity_ main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exactly one fragment in R.id.content may be visible, and it must be of the given class; the
     * tab's label must be selected.
     */
    private static void assertShown(MainActivity_ main, Class<?> fragment, int tab) {
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content && !f.isHidden()) {
                assertTrue(fragment.isInstance(f));
                shown++;
            }
        }
        assertEquals(1, shown);
        assertTrue(main.findViewById(tab).isSelected());
    }

    @Test
    public void tabsSwitchTheirFragmentsAndTheAliasIsBound() throws Exception {
        MainActivity_ main = loginAs("admin");
        // The alias bound at login is the hospital code H001 followed by the user code.
        assertEquals("H001admin", JPushInterface.alias);
        View scanIcon = main.findViewById(R.id.right_imgv);

        // Before any tap the message tab is shown with the scan icon hidden; only the home tab
        // shows the icon.
        assertShown(main, MessageFragment.class, R.id.msg_tv);
        assertEquals(View.GONE, scanIcon.getVisibility());
        tab(main, R.id.home_layout);
        assertShown(main, HomeFragment.class, R.id.home_tv);
        assertEquals(View.VISIBLE, scanIcon.getVisibility());
        tab(main, R.id.me_layout);
        assertShown(main, MeFragment.class, R.id.me_tv);
        assertEquals(View.GONE, scanIcon.getVisibility());
        tab(main, R.id.msg_layout);
        assertShown(main, MessageFragment.class, R.id.msg_tv);
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        // A server version of 1.1 must be newer than the app's for the update dialog to appear.
        server.data.appVersion = "1.1";
        loginAs("wx01");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HWConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版，是否现在更新?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button, which accepts the update.
        dialog.findViewById(android.R.id.button1).performClick();

        // The install screen is started on the application, so the test looks for it there rather
        // than on the main screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer must hold exactly the bytes the stub serves at apkPath.
        assertArrayEquals(server.data.files.get(server.data.apkPath),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void theHeadersScanOpensEachActionWithTheEquipment() throws Exception {
        // With the camera granted, the scan icon opens the scanner with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity_ main = loginAs("admin");
        tab(main, R.id.home_layout);
        // The order matches the rows of the dialog shown after a scan: 0 details, 1 repair
        // application, 2 transfer, 3 scrap.
        Class<?>[] screens = {AssetsDetailActivity_.class, DepartRepairApplyActivity_.class,
                AssetsTransferActivity_.class, AssetsScrapActivity_.class};
        for (int action = 0; action < screens.length; action++) {
            main.findViewById(R.id.right_imgv).performClick();
            scan(main, "E1001");
            tapDialogRow(R.id.recyclerview, action);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[action].getName(), intent.getComponent().getClassName());
            // The details screen gets an AssetsModel under "assets"; the other three get an
            // EquipmentModel under "equipment".
            String code = action == 0 ? intent.<AssetsModel>getParcelableExtra("assets").getEquCode()
                    : intent.<EquipmentModel>getParcelableExtra("equipment").getEquCode();
            assertEquals("E1001", code);
            if (action == 0) {
                // The asset record's own fields, as 资产查询 gives them.
                AssetsModel assets = intent.getParcelableExtra("assets");
                assertEquals("2020-05-01 38000.00 迈瑞医疗 在用", assets.getStartDate() + " " + assets.getContractPrice()
                        + " " + assets.getFactoryName() + " " + assets.getStatusT());
            }
        }
    }

    @Test
    public void unknownOrBusyEquipmentAndARefusedCameraAreToldSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity_ main = loginAs("admin");
        tab(main, R.id.home_layout);
        for (String code : new String[]{"X9999", "E1002"}) {
            // Reset so that the toast from the previous code cannot satisfy the wait.
            ShadowToast.reset();
            main.findViewById(R.id.right_imgv).performClick();
            scan(main, code);
            waitForToast(NOT_FOUND);
        }

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.right_imgv).performClick();
        // The click asks for the camera, and the refusal is delivered as the user would give it.
        refusePermissions(main);
        waitForToast("请开启手机相机使用权限");
        // The only started intent is the permission request itself; the scanner never opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
