/*
 * Tests the detail of a finished order opened from wx01's third work-queue tab, using E1001's
 * order. detail() logs in, selects the tab, taps the order and waits until its number shows. One
 * test adds a picture row and checks the record's fields and the preview of that picture. The
 * other gives the record a repair mark that shows as an empty repair type and removes the picture
 * list, then checks that the rest still shows without a toast.
 */
package com.dalsarix.hospital.activity.repair;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.PicturePreviewActivity_;
import com.dalsarix.hospital.fragment.repair.RepairedFragment_;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * The detail of a finished order, from the work queue's finished tab, and its repair picture.
 */
public class RepairOrderDetailActivityTest extends RepairScreens {

    @Test
    public void aFinishedOrderShowsItsRecordAndOpensItsPicture() throws Exception {
        Row order = order("E1001");
        String url = picture();
        // The picture row is keyed to this order's RepairNo and carries the URL that the preview
        // should receive.
        order.list("TP").add(new Row().with("RepairNo", order.get("RepairNo")).with("LineNumber", 1)
                .with("PartsLineNumber", 1).with("PicUrl", url));
        RepairOrderDetailActivity_ detail = detail(order);
        assertEquals("紧固排线后正常", text(detail, R.id.et_repair_result));
        assertEquals("自修", text(detail, R.id.tv_repair_type));
        assertEquals("张工", ((TextView) cell(detail.findViewById(R.id.repairer_gridview), 0)
                .findViewById(R.id.tv_username)).getText().toString());

        // Tapping the first repaired-picture cell passes its URL to the preview.
        cell(detail.findViewById(R.id.gridview_repaided), 0).performClick();
        PicturePreviewActivity_ preview = next(detail);
        assertEquals(url, preview.getIntent().getStringExtra("url"));
    }

    @Test
    public void aMarkBeyondTheRepairTypesAndNoPictureListLeaveTheRestOfTheRecordShown() throws Exception {
        Row order = order("E1001");
        ((Row) order.get("JC")).put("RepairMark", "4");
        order.put("TP", null);
        RepairOrderDetailActivity_ detail = detail(order);
        // The repair type is left empty while the total of 200 still shows, and no toast appears.
        assertEquals("", text(detail, R.id.tv_repair_type));
        assertEquals("200", text(detail, R.id.et_total_money));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** wx01's finished tab (the work queue's third) and the order's detail, once loaded. */
    private static RepairOrderDetailActivity_ detail(Row order) throws Exception {
        MainActivity_ main = loginAs("wx01");
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        tapQueueRow(main, RepairedFragment_.class, order.str("RepairNo"));
        RepairOrderDetailActivity_ detail = next(main);
        waitFor(() -> text(detail, R.id.tv_order_no).equals("维修单号：" + order.str("RepairNo")));
        return detail;
    }
}
