/*
 * Tests the 维修处理 screen that wx01 opens from the to-do tab for E1004's order. handleScreen logs
 * in, opens the screen and keeps the started intent so the main screen can receive the result. The
 * long test builds a record with repairers, parts and a picture, and follows it through validation
 * toasts and a confirm dialog. It then checks what the server stored and that the order leaves the
 * to-do tab. Other tests cover the part picker's counts under scrolling, submission for approval,
 * a failed parts search, and a submit tapped before the record loads.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.dialog.HWConfirmDialog;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.PickersTest;
import com.dalsarix.hospital.fragment.repair.NewRepairFragment_;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 维修处理, opened from the work queue: repairers, parts and pictures, saved and submitted for
 * the department's check, or submitted for approval.
 */
public class RepairHandleActivityTest extends RepairScreens {

    /**
     * Set by handleScreen or by a test. Later the main screen receives the handling screen's
     * result through this intent.
     */
    private MainActivity_ main;
    private Intent started;

    /** wx01's handling screen of E1004's order, which the engineer is working on. */
    private RepairHandleActivity_ handleScreen() throws Exception {
        main = loginAs("wx01");
        String orderNo = order("E1004").str("RepairNo");
        tapQueueRow(main, NewRepairFragment_.class, orderNo);
        // Peeked rather than taken, so next(main) can still open the started screen.
        started = shadowOf(main).peekNextStartedActivity();
        RepairHandleActivity_ screen = next(main);
        waitFor(() -> text(screen, R.id.tv_order_no).equals("报修单号：" + orderNo));
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps 保存 once the double-tap guard lets it through again. */
    private static void save(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void theRecordIsSavedWithRepairersPartsAndPictureAndGoesToTheCheck() throws Exception {
        RepairHandleActivity_ screen = handleScreen();
        // Deleting the order's only repairer makes save stop with the 请先添加报修人员信息 toast.
        cell(screen.findViewById(R.id.repairer_gridview), 0).findViewById(R.id.iv_delete).performClick();
        save(screen);
        waitForToast("请先添加报修人员信息");

        screen.findViewById(R.id.repairer_plus_iv).performClick();
        // Row 2 of the repairer picker is wx02, who becomes the record's only repairer.
        pick(screen, R.id.search_recyclerview, 2);
        screen.findViewById(R.id.parts_plus_iv).performClick();
        pick(screen, R.id.search_recyclerview, 0);
        // Two of the second part: its count is raised in the picker.
        screen.findViewById(R.id.parts_plus_iv).performClick();
        Intent partsPicker = shadowOf(screen).peekNextStartedActivity();
        Activity picker = next(screen);
        RecyclerView choices = picker.findViewById(R.id.search_recyclerview);
        // The plus button raises row 1's count to 2, then tapping the row picks it. The picker's
        // result is passed back by hand because the picker runs as a separate activity.
        row(choices, 1).findViewById(R.id.plus_iv).performClick();
        tapRow(choices, 1);
        shadowOf(screen).receiveResult(partsPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView parts = screen.findViewById(R.id.parts_recyclerview);
        tapRow(parts, 0);
        // Deleting the first part line leaves only the second part, P002 with a count of 2.
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();

        RecyclerView pictures = screen.findViewById(R.id.recycler);
        // The first picture cell starts an image picker. An 8×8 PNG written to the cache directory
        // is returned as that picker's data URI.
        tapRow(pictures, 0);
        File png = new File(screen.getCacheDir(), "repaired.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        screen.findViewById(R.id.layout_repair_type).performClick();
        // Repair type row 1 is stored as RepairMark 1.
        tapDialogRow(R.id.recyclerview, 1);
        save(screen);
        // A missing repair result stops save with this toast, even though the rest of the record
        // is now complete.
        waitForToast("请填写维修结果");

        type(screen, R.id.et_repair_result, "更换探头后正常");
        type(screen, R.id.et_repair_money, "150");
        type(screen, R.id.et_hours, "1.5");
        save(screen);
        // A valid save first asks for confirmation. button1 is the dialog's positive button, and
        // only after it does the screen finish.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HWConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(android.R.id.button1).performClick();
        waitFor(screen::isFinishing);

        Row order = order("E1004");
        // After a confirmed save the stored State is 3, and the money and hours are stored as
        // numbers.
        assertEquals("3", order.str("State"));
        Row record = (Row) order.get("JC");
        assertEquals("更换探头后正常", record.str("RepairResult"));
        assertEquals("1", record.str("RepairMark"));
        assertEquals(150.0, record.get("RepairFee"));
        assertEquals(160.0, record.get("PartsFee"));
        assertEquals(1.5, record.get("RepairWorkingHours"));
        assertEquals("wx02", order.list("RY").get(0).str("UserCode"));
        assertEquals(1, order.list("RY").size());
        List<Row> usedParts = order.list("PJ");
        assertEquals("P002", usedParts.get(0).str("PartsCode"));
        assertEquals("2", usedParts.get(0).str("Count"));
        assertEquals(1, usedParts.size());
        assertEquals("S01", usedParts.get(0).str("StoreNo"));
        String picture = order.list("TP").get(0).str("PicUrl");
        // PicUrl begins with the server's address, so the rest of it is the key of the uploaded
        // file in the server's files.
        assertNotNull(server.data.files.get(picture.substring(server.address().length())));

        // Waiting for the department's check, it leaves the engineer's to-do tab.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        RecyclerView queue = queue(main, NewRepairFragment_.class);
        // The reload keeps E1003's order in the to-do tab and drops E1004's.
        waitFor(() -> orders(queue).contains(order("E1003").str("RepairNo")) && !orders(queue).contains(order.str("RepairNo")));
    }

    @Test
    public void aChosenCountStaysWithItsPartWhenThePickerScrolls() throws Exception {
        // Forty copies of the first part, coded P10 to P139, make the picker long enough to
        // scroll.
        for (int i = 0; i < 40; i++) {
            Row part = new Row();
            part.putAll(server.data.parts.get(0));
            server.data.parts.add(part.with("PartsCode", "P1" + i));
        }
        RepairHandleActivity_ screen = handleScreen();
        screen.findViewById(R.id.parts_plus_iv).performClick();
        RecyclerView choices = next(screen).findViewById(R.id.search_recyclerview);
        // Row 0's count goes from its default of 1 to 2.
        row(choices, 0).findViewById(R.id.plus_iv).performClick();
        choices.scrollBy(0, 3000);
        // Recycled rows further down must show their own count of 1, not row 0's 2.
        for (int i = 0; i < choices.getChildCount(); i++) {
            assertEquals("1", ((TextView) choices.getChildAt(i).findViewById(R.id.nums_tv)).getText().toString());
        }
        choices.scrollBy(0, -3000);
        assertEquals("2", ((TextView) row(choices, 0).findViewById(R.id.nums_tv)).getText().toString());
    }

    @Test
    public void submittedForApprovalTheOrderWaitsOnTheApprover() throws Exception {
        RepairHandleActivity_ screen = handleScreen();
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        Row order = order("E1004");
        // Submitting moves the order to State 8 and records admin as its approver.
        assertEquals("8", order.str("State"));
        assertEquals("admin", order.str("Approver"));
    }

    @Test
    public void aFailedPartsSearchLeavesNoRowOfTheEarlierList() throws Exception {
        // Returns the parts picker opened from the handling screen, whose search is then made to
        // fail.
        Activity picker = open(handleScreen(), R.id.parts_plus_iv);
        PickersTest.failedSearch(server, picker, picker.findViewById(R.id.search_recyclerview), picker.findViewById(R.id.iv_search)::performClick);
    }

    @Test
    public void theSubmissionWaitsForTheRecordAndTakesThePickedPicture() throws Exception {
        // A stored record with RepairMark 4 and zero fees makes the order ready to submit without
        // further input.
        order("E1004").put("JC", new Row().with("RepairFee", 0.0).with("PartsFee", 0.0).with("RepairMark", "4"));
        main = loginAs("wx01");
        String orderNo = order("E1004").str("RepairNo");
        RecyclerView queue = queue(main, NewRepairFragment_.class);
        waitFor(() -> orders(queue).contains(orderNo));
        RepairHandleActivity_ screen;
        // Submit is tapped before the record's reply arrives, so it must send nothing, and the
        // State stays 5.
        synchronized (server.data) { // the record's reply waits
            tapQueueRow(main, NewRepairFragment_.class, orderNo);
            screen = next(main);
            screen.findViewById(R.id.btn_submit).performClick();
        }
        waitFor(() -> text(screen, R.id.tv_order_no).equals("报修单号：" + orderNo));
        waitForReplies();
        assertEquals("5", order("E1004").str("State"));
        // With RepairMark 4 this screen shows 自修.
        assertEquals("自修", text(screen, R.id.tv_repair_type));
        tapRow(screen.findViewById(R.id.recycler), 0);
        pickPicture(screen);
        // With the picture picked, submit now goes through, and the picture is uploaded.
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("8", order("E1004").str("State"));
        String picture = order("E1004").list("TP").get(0).str("PicUrl");
        assertNotNull(server.data.files.get(picture.substring(server.address().length())));
    }
}
