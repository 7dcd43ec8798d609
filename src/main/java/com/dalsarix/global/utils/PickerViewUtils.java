/*
 * Builds a date picker dialog that writes the chosen day into a given text field as a string.
 */
package com.dalsarix.global.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class PickerViewUtils {

    /**
     * A date picker opened on today; the picked day lands in the field (an EditText, or a plain
     * TextView on one report page) as zero-padded yyyy-MM-dd (e.g. 2024-03-05), the form the
     * screens send and compare as strings.
     */
    public static DatePickerDialog initTimePicker(Context context, final TextView textView, String title) {
        // Calendar.getInstance gives the current time in the device's time zone, so the picker
        // opens on today's local date.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker counts months from 0, hence month + 1. Locale.US keeps the digits
                // ASCII, so month index 2 and day 5 print as -03-05.
                textView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        return dialog;
    }
}
