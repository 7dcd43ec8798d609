/*
 * Tests the first start with no saved host. The launcher login finishes at once and opens the
 * hospital-code screen with from=0. A valid code saves the server address and the upper-cased
 * hospital flag, then opens login. A login whose warehouse dialog is cancelled must leave no
 * dialog showing. A second login that picks row 1 saves the user and warehouse and opens the main
 * screen. The other test checks that a bad code, a missing password and a wrong password are
 * refused and that nothing is saved.
 */
package com.dalsarix.hospital.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as a new user: the hospital code, then login, warehouse and the main screen.
 */
public class LoginActivityTest extends StubServerTest {

    private static Activity launch() {
        // The login is built from a launcher intent, as on a real first start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dalsarix.hospital", LoginActivity_.class.getName());
        return Robolectric.buildActivity(LoginActivity_.class, launcher).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private HostSetActivity_ hospitalScreen() throws Exception {
        Activity login = launch();
        // With no host saved, the login finishes immediately and starts the hospital screen.
        assertTrue(login.isFinishing());
        HostSetActivity_ hostSet = next(login);
        // The default of 1 makes the check fail if the extra is missing; 0 marks the first-run
        // path.
        assertEquals(0, hostSet.getIntent().getIntExtra("from", 1));
        return hostSet;
    }

    @Test
    public void firstRunSetsTheHospitalLogsInAndPicksTheWarehouse() throws Exception {
        HostSetActivity_ hostSet = hospitalScreen();
        type(hostSet, R.id.et_host, "h001");
        hostSet.findViewById(R.id.btn_confirm).performClick();
        LoginActivity_ login = next(hostSet);
        assertEquals(server.address(), HWSaveData.getHost());
        // The typed h001 is stored upper-cased as H001.
        assertEquals("H001", HWSaveData.getHospitalFlag());

        type(login, R.id.et_usercode, "wx01");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // 取消 in the warehouse dialog leaves the login screen free; a second login works.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Idling the main looper lets the dismissals run before every shown dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        login.findViewById(R.id.btn_login).performClick();
        // Row 1 of the warehouse list is the one saved below as S02, 分库.
        tapDialogRow(R.id.recyclerview, 1);
        assertTrue(login.isFinishing());
        MainActivity_ main = next(login);

        assertEquals("张工", HWSaveData.getUserName());
        assertEquals("wx01", HWSaveData.getUserCode());
        assertEquals("106,109", HWSaveData.getPermission());
        assertEquals("S02", HWSaveData.getStoreId());
        assertEquals("分库", HWSaveData.getStoreName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongCodeWrongPasswordAndEmptyFieldAreRefused() throws Exception {
        HostSetActivity_ hostSet = hospitalScreen();
        type(hostSet, R.id.et_host, "X999");
        hostSet.findViewById(R.id.btn_confirm).performClick();
        waitForToast("请检查您输入的医院代码是否正确");
        assertFalse(hostSet.isFinishing());
        // A refused code leaves the host empty, so nothing points at a wrong server.
        assertEquals("", HWSaveData.getHost());

        type(hostSet, R.id.et_host, "H002");
        hostSet.findViewById(R.id.btn_confirm).performClick();
        LoginActivity_ login = next(hostSet);

        type(login, R.id.et_usercode, "wx01");
        // Only the user code is typed, so the login is refused before any server check.
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("请输入用户名和密码");

        type(login, R.id.et_password, "654321");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", HWSaveData.getUserCode());
        // No activity was started, so the wrong password kept the user on the login screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
