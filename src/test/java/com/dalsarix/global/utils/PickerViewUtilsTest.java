package com.dalsarix.global.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The picked day lands in the field as zero-padded yyyy-MM-dd, so the list screens' string
 * compare of end against begin follows date order.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerViewUtilsTest {

    private static void pick(Activity activity, EditText field, int year, int month, int day) {
        DatePickerDialog dialog = PickerViewUtils.initTimePicker(activity, field, "开始日期");
        dialog.show();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedDateIsZeroPaddedAndComparesInDateOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.R.style.Theme_Material_Light);
        EditText begin = new EditText(activity);
        EditText end = new EditText(activity);

        pick(activity, begin, 2024, 8, 5);   // September: month counts from 0
        pick(activity, end, 2024, 9, 1);
        assertEquals("2024-09-05", begin.getText().toString());
        assertEquals("2024-10-01", end.getText().toString());
        assertTrue(end.getText().toString().compareTo(begin.getText().toString()) > 0);
    }
}
