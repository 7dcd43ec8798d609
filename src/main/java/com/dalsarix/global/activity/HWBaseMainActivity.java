/*
 * Base activity that keeps a static reference to the live main screen, so other code can reach it
 * through getMainActivity.
 */
package com.dalsarix.global.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class HWBaseMainActivity extends HWBaseActivity {

    /**
     * Holds the most recently created instance, until that activity is destroyed.
     */
    private static HWBaseMainActivity mainActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the field, so only the instance it still
        // holds clears it.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    public static HWBaseMainActivity getMainActivity() {
        return mainActivity;
    }

}
