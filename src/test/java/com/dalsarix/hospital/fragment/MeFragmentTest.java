/*
 * Logs in as ks01 and opens the Me tab, then checks the name shown, that settings is started, and
 * that the about screen shows the company and phone it loads from the server. Those two values are
 * put in the stub's about data before login, and the version text is fixed.
 */
package com.dalsarix.hospital.fragment;

import android.os.Looper;
import android.widget.TextView;

import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.me.AboutUsActivity_;
import com.dalsarix.hospital.activity.me.SettingActivity_;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab: the user's name, settings and about.
 */
public class MeFragmentTest extends StubServerTest {

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheUserAndOpensSettingsAndAboutWhichShowsTheServersAnswer() throws Exception {
        server.data.about.with("MyName", "设备维修服务部").with("MyPhone", "0571-88886666");
        MainActivity_ main = loginAs("ks01");
        main.findViewById(R.id.me_layout).performClick();
        // Idling the main looper runs the tab switch so the Me views are in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李护士", text(main, R.id.tv_username));

        main.findViewById(R.id.layout_setting).performClick();
        // Settings is checked only as a started intent. About is actually opened, since its text
        // comes from the server.
        assertEquals(SettingActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.layout_about).performClick();
        AboutUsActivity_ about = next(main);
        // The about text arrives after a reply, so the phone number is read only once the company
        // name has shown.
        waitFor(() -> text(about, R.id.tv_company).equals("设备维修服务部"));
        assertEquals("0571-88886666", text(about, R.id.tv_hotline));
        assertEquals("V1.0", text(about, R.id.tv_version));
    }
}
