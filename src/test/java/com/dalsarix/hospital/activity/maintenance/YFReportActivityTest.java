/*
 * Tests the maintenance report form opened from a plan row's report button. openReport waits until
 * the template reply has built the form before the test fills checkboxes, an edit text, a radio
 * button and one item of the outside-check list. It then attaches a picture through the content
 * picker and submits. The stored report's fields are checked on the stub server. After a search,
 * the same plan's history entry is opened to see the form refilled from the stored report.
 */
package com.dalsarix.hospital.activity.maintenance;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.stub.HospitalData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 维护报告 from a plan's row: the form its template builds, filled with a picture and submitted; the
 * server keeps the report, which its history entry opens again as stored.
 */
public class YFReportActivityTest extends StubServerTest {

    /**
     * Base64 text decoded into the picture file that the picker's result points to.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** The report of the plan's row, once its template has built the form (three groups). */
    private static YFReportActivity_ openReport(MaintenanceListActivity_ list, String orderNo) throws Exception {
        // The plan's row is found by OrderNo among the 4 seeded plans.
        int row = MaintenanceListActivityTest.plans(list, 4).indexOf(orderNo);
        row(list.recyclerView, row).findViewById(R.id.tv_repair_apply).performClick();
        YFReportActivity_ report = next(list);
        // The fields exist only after the template reply builds them, so nothing is touched until
        // the layout has six children.
        waitFor(() -> report.dynamicLayout.getChildCount() == 6);
        return report;
    }

    @Test
    public void aFilledReportWithAPictureIsStoredAndOpensAgainFromTheHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity_ main = loginAs("admin");
        MaintenanceListActivity_ list = MaintenanceListActivityTest.openList(main);
        YFReportActivity_ report = openReport(list, "BY0001");
        assertEquals("设备名称：心电监护仪", report.nameTV.getText().toString());

        report.checkBox1.performClick();
        report.checkBox3.performClick();
        report.editText12.setText("220V");
        report.radioButton2.performClick();
        RecyclerView outside = report.dynamicLayout.getChildAt(0).findViewById(R.id.recyclerview);
        // Row 1 of the first group's list is the item stored as BY1-2; rb_2 marks it 异常, and its
        // explanation is stored for that item.
        View plug = row(outside, 1);
        plug.findViewById(R.id.rb_2).performClick();
        ((EditText) plug.findViewById(R.id.et_explain)).setText("插头松动");

        // Row 0 of the picture list starts the pick, which must be an ACTION_GET_CONTENT intent.
        row(report.recyclerView, 0).performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(report.getCacheDir(), "meter.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        // The result is delivered with a file Uri, so the report reads the picture from the cache
        // file.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        report.findViewById(R.id.btn_save).performClick();
        waitForToast("提交成功");
        assertTrue(report.isFinishing());

        HospitalData.Row stored = server.data.reports.get(0);
        // After submitting, the plan's SSDHList names exactly this report's SSDH.
        assertEquals(server.data.plan("BY0001").get("SSDHList"), Collections.singletonList(stored.get("SSDH")));
        Calendar today = Calendar.getInstance();
        // TestingDate has no zero padding: the month is Calendar.MONTH plus 1, so January's index
        // 0 gives 1, and the day is written as it is.
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DATE),
                stored.get("TestingDate"));
        assertEquals("管理员", stored.get("VerifyUserCode"));
        assertEquals("1", stored.get("SBZT"));
        @SuppressWarnings("unchecked")
        Map<String, String> values = (Map<String, String>) stored.get("Values");
        assertEquals("1", values.get("TMP1"));
        assertEquals("1", values.get("TMP3"));
        assertEquals("220V", values.get("TMP12"));
        // TMP24 and TMP25 take the user name and the testing date, although the test never types
        // them.
        assertEquals("管理员", values.get("TMP24"));
        assertEquals(stored.get("TestingDate"), values.get("TMP25"));
        // Check items are stored as 正常 or 异常. BY1-1 was left alone, and BY1-2 was marked with
        // rb_2.
        assertEquals("正常", values.get("BY1-1"));
        assertEquals("异常", values.get("BY1-2"));
        assertEquals("插头松动", ((Map<?, ?>) stored.get("Explains")).get("BY1-2"));
        List<?> pictures = (List<?>) stored.get("URLList");
        assertEquals(1, pictures.size());
        // The picture's URL path must be a key in the server's stored files, so the upload
        // happened before the report was saved.
        assertTrue(server.data.files.containsKey(Uri.parse((String) pictures.get(0)).getPath()));

        // Searching reloads the plans, so BY0001 carries a non-empty SSDHList when its report is
        // opened again.
        list.findViewById(R.id.iv_search).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.recyclerView.getAdapter()).getData().stream()
                .anyMatch(plan -> !((MaintenanceModel) plan).getSSDHList().isEmpty()));
        YFReportActivity_ again = openReport(list, "BY0001");
        again.checkBox1.performClick(); // boxes checked on the blank form take the stored answers
        again.checkBox2.performClick();
        // tv_right opens the history dialog, and row 0 of that dialog is the stored report.
        again.findViewById(R.id.tv_right).performClick();
        tapDialogRow(R.id.recyclerview, 0);
        waitFor(() -> again.editText12.getText().toString().equals("220V"));
        // checkBox1 stays checked and checkBox2 is cleared, so the stored answers replace the
        // blank form's state rather than merging with it.
        assertTrue(again.checkBox1.isChecked() && !again.checkBox2.isChecked() && again.checkBox3.isChecked());
        assertTrue(again.radioButton2.isChecked());
        // Two cells are expected: the stored picture and one more cell.
        assertEquals(2, again.recyclerView.getAdapter().getItemCount());
    }
}
