/*
 * Walks a department user (ks01) through a repair application, from the first unreported equipment
 * row to the apply screen. There the fault is typed, the fault problem and repair engineer are
 * picked by search, and a picture comes back from a gallery intent. The test then checks the new
 * order held by the stub server, including the uploaded picture's bytes. Finally it hands the
 * apply screen's result back to the equipment list so both tabs show the change. The second test
 * checks that a blank fault is refused and no order appears.
 */
package com.dalsarix.hospital.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.repair.EquipmentListActivity_;
import com.dalsarix.hospital.fragment.repair.RepairedEquFragment_;
import com.dalsarix.hospital.fragment.repair.UnRepairEquFragment_;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.dalsarix.hospital.activity.repair.EquipmentListActivityTest.codes;
import static com.dalsarix.hospital.activity.repair.EquipmentListActivityTest.list;
import static com.dalsarix.hospital.activity.repair.EquipmentListActivityTest.tab;
import static com.dalsarix.hospital.activity.search.PickersTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 科室报修申请: the fault, the fault problem and contact picked from the server's lists, a picture;
 * the server then holds a new order and the equipment moves to the reported tab.
 */
public class DepartRepairApplyActivityTest extends StubServerTest {

    @Test
    public void applicationWithPictureCreatesTheOrder() throws Exception {
        EquipmentListActivity_ equipment = openTile(loginAs("ks01"), "科室报修");
        RecyclerView unreported = list(equipment, UnRepairEquFragment_.class);
        tapRow(unreported, 0);
        // The started intent is peeked before next so that the apply screen's result can be handed
        // back to the list at the end.
        Intent applyIntent = shadowOf(equipment).peekNextStartedActivityForResult().intent;
        DepartRepairApplyActivity_ apply = next(equipment);
        assertEquals("资产编号：E1001", ((TextView) apply.findViewById(R.id.tv_order)).getText().toString());

        ((EditText) apply.findViewById(R.id.et_fault)).setText("屏幕无显示");
        apply.findViewById(R.id.layout_problem).performClick();
        pick(apply, R.id.et_search, "黑屏");
        // The shown problem is the server's entry name, which differs from the search text 黑屏
        // typed to find it.
        assertEquals("屏幕不显示", ((TextView) apply.findViewById(R.id.tv_problem)).getText().toString());
        apply.findViewById(R.id.layout_repair_employee).performClick();
        pick(apply, R.id.et_search, "张");
        assertEquals("张工", ((TextView) apply.findViewById(R.id.tv_repairer)).getText().toString());

        // An 8×8 PNG written into the cache dir gives the screen a real, decodable image to load
        // from a file Uri.
        File png = new File(apply.getCacheDir(), "fault.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = (RecyclerView) apply.findViewById(R.id.recycler);
        // With no picture yet, position 0 is the add cell, and tapping it asks for a picture
        // through ACTION_GET_CONTENT.
        tapRow(pictures, 0);
        Intent gallery = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Two cells are the chosen picture plus the add cell.
        assertEquals(2, pictures.getAdapter().getItemCount());

        apply.findViewById(R.id.btn_apply).performClick();
        waitForToast("报修成功");
        assertTrue(apply.isFinishing());
        // Every dialog shown during the test must be closed by now, so the loading dialog is
        // dismissed on success as well.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("no loading dialog is left showing", dialog.isShowing());
        }
        // openOrder finds the new order by its equipment code, and State "1" with a first step
        // named 报修 is what a fresh application holds.
        Row order = server.data.openOrder("E1001");
        assertNotNull(order);
        assertEquals("1", order.str("State"));
        assertEquals("屏幕无显示", order.str("FaultDescribe"));
        assertEquals("屏幕不显示", order.str("FaultType"));
        assertEquals("张工", order.str("RepairPeople"));
        assertEquals("报修", order.list("Steps").get(0).str("ProName"));
        String image = order.str("Images");
        // Images holds a full URL, the server address followed by an /upload/ path, and with the
        // address cut off that path is the key of the stored bytes.
        assertTrue(image, image.startsWith(server.address() + "/upload/"));
        assertTrue(server.data.files.get(image.substring(server.address().length())).length > 0);

        // Handing the apply screen's result code back makes the list reload, and only E1007
        // remains unreported once E1001 has been reported.
        shadowOf(equipment).receiveResult(applyIntent, shadowOf(apply).getResultCode(), null);
        waitFor(() -> codes(unreported).toString().equals("[E1007]"));
        // The reported tab is refreshed by hand before E1001 is looked for in it.
        tab(equipment, RepairedEquFragment_.class).onRefresh();
        RecyclerView reported = list(equipment, RepairedEquFragment_.class);
        waitFor(() -> codes(reported).contains("E1001"));
    }

    @Test
    public void missingFaultIsRefused() throws Exception {
        EquipmentListActivity_ equipment = openTile(loginAs("ks01"), "科室报修");
        tapRow(list(equipment, UnRepairEquFragment_.class), 0);
        DepartRepairApplyActivity_ apply = next(equipment);
        ((EditText) apply.findViewById(R.id.et_fault)).setText("  ");
        // A fault of only spaces counts as missing, so the check ignores surrounding blanks.
        apply.findViewById(R.id.btn_apply).performClick();
        waitForToast("请填写故障描述");
        assertFalse(apply.isFinishing());
        // The screen stays open and the server holds no order for E1001.
        assertEquals(null, server.data.openOrder("E1001"));
    }
}
