/*
 * Tests the settings screen reached from the main screen's me tab. openSettings logs in, switches
 * to that tab, lets the looper run and opens settings. It keeps main and setting in fields so
 * later checks can see which screens finished. The password tests fill the three fields and
 * confirm; a correct change logs out and the new password then logs in. The host test checks
 * from=1 and hands the host screen's result back to settings by hand.
 */
package com.dalsarix.hospital.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the password change and the hospital.
 */
public class SettingActivityTest extends StubServerTest {

    private MainActivity_ main;
    private SettingActivity_ setting;

    private void openSettings(String userCode) throws Exception {
        main = loginAs(userCode);
        main.findViewById(R.id.me_layout).performClick();
        // layout_setting is clicked only after the tab switch has run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_setting).performClick();
        setting = next(main);
    }

    /**
     * Fills all three fields and confirms, so each call makes one attempt.
     */
    private static void type(Activity screen, String oldPwd, String newPwd, String confirmPwd) {
        ((EditText) screen.findViewById(R.id.et_old_pwd)).setText(oldPwd);
        ((EditText) screen.findViewById(R.id.et_new_pwd)).setText(newPwd);
        ((EditText) screen.findViewById(R.id.et_confirm_pwd)).setText(confirmPwd);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void emptyFieldsMismatchedPasswordsAndAWrongOldOneAreRefused() throws Exception {
        openSettings("wx02");
        setting.findViewById(R.id.layout_pwd).performClick();
        ForgetPwdActivity_ password = next(setting);
        // Empty new and confirm fields are refused before the two are compared.
        type(password, "123456", "", "");
        waitForToast("请确认已经输入旧密码和新密码");
        // 654321 and 654312 differ, so the mismatch is refused.
        type(password, "123456", "654321", "654312");
        waitForToast("两次输入的密码不一致");
        // A wrong old password is refused: the stored Pwd stays 123456 and the user stays logged
        // in.
        type(password, "111111", "654321", "654321");
        waitForToast("原密码错误");
        assertEquals("123456", server.data.user("wx02").str("Pwd"));
        assertEquals("wx02", HWSaveData.getUserCode());
        assertFalse(password.isFinishing());
    }

    @Test
    public void aRightOldPasswordChangesItAndLogsOutAndTheNewOneLogsIn() throws Exception {
        openSettings("wx02");
        setting.findViewById(R.id.layout_pwd).performClick();
        ForgetPwdActivity_ password = next(setting);
        type(password, "123456", "654321", "654321");
        waitForToast("密码修改成功");
        assertEquals("654321", server.data.user("wx02").str("Pwd"));
        // Success clears the user code and store id and finishes all three screens, leaving the
        // login screen as the next start.
        assertEquals("", HWSaveData.getUserCode());
        assertEquals("", HWSaveData.getStoreId());
        assertTrue(password.isFinishing() && setting.isFinishing() && main.isFinishing());

        LoginActivity_ login = next(password);
        ((EditText) login.findViewById(R.id.et_usercode)).setText("wx02");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // wx02 picks row 0 of the warehouse dialog.
        tapDialogRow(R.id.recyclerview, 0);
        assertEquals(MainActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wx02", HWSaveData.getUserCode());
    }

    @Test
    public void anotherHospitalIsSavedAndComesBackToTheSettings() throws Exception {
        openSettings("admin");
        setting.findViewById(R.id.layout_host).performClick();
        Intent started = shadowOf(setting).peekNextStartedActivity();
        // from=1, unlike the first run's 0, makes the host screen finish with a result instead of
        // opening login.
        assertEquals(1, started.getIntExtra("from", 0));
        HostSetActivity_ host = next(setting);
        ((EditText) host.findViewById(R.id.et_host)).setText("h002");
        host.findViewById(R.id.btn_confirm).performClick();
        waitFor(host::isFinishing);
        assertEquals("H002", HWSaveData.getHospitalFlag());
        assertEquals(server.address(), HWSaveData.getHost());

        // Toasts are reset so that the wait matches the settings screen's toast and not the host
        // screen's.
        ShadowToast.reset();
        // The host's result code and intent are delivered to setting against the peeked request.
        shadowOf(setting).receiveResult(started, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        waitForToast("医院设置成功");
    }
}
