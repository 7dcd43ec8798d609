/*
 * Launches the app's launcher screen under Robolectric against the stub server. It prints the
 * server address and every visible text of the first screen. If that screen finishes at once, the
 * screen it started is opened and printed instead.
 */
package com.dalsarix.hospital;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.hospital.activity.me.LoginActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host, as README says: Robolectric launches the launcher screen with
 * YtdApplication against the stub server, and this prints what the first screen the user sees
 * holds. Not a test of its own (surefire runs it only when named):
 * mvn -q test -Dtest=AppStart
 */
public class AppStart extends StubServerTest {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.dalsarix.hospital", LoginActivity_.class.getName());
        // setup drives the activity through create, start and resume.
        Activity screen = Robolectric.buildActivity(LoginActivity_.class, launcher).setup().get();
        // A launcher screen that forwards finishes itself; next waits for the screen it started
        // and builds it.
        if (screen.isFinishing()) {
            screen = next(screen);
        }
        System.out.println("Stub server: " + server.address());
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons and EditTexts count too, as TextView subclasses; the hint is appended in
        // brackets when it is set.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() == null ? "" : " [" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            // Walks the views depth-first, in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
