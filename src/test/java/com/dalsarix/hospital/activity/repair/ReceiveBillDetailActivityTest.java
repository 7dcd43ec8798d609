/*
 * Tests the 维修接单 flow for engineer wx01, whose receive list holds only E1003's order. The first
 * test gives that order a picture and opens the detail and the picture preview. It then receives
 * the order, checks that the stored state and repairer changed, and checks that the list empties
 * and the exchange list gains the order. The second test checks that taps made before replies
 * arrive change nothing.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.PicturePreviewActivity_;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * 维修接单: the engineer's orders to receive, one's detail with its pictures, and receiving it.
 */
public class ReceiveBillDetailActivityTest extends RepairScreens {

    @Test
    public void theEngineerReceivesAnOrderAfterSeeingItsPicture() throws Exception {
        String url = picture();
        // Images holds comma-separated URLs, so the trailing comma leaves exactly one picture.
        order("E1003").put("Images", url + ",");
        RepairMenuActivity_ menu = repairMenu("wx01");
        BillReceiveListActivity_ list = open(menu, R.id.layout_receive);
        tapRow(list.findViewById(R.id.recyclerview), 0);
        // E1003's order is the only one wx01 can receive.
        assertEquals("共计：1条", text(list, R.id.tv_total));
        Intent started = shadowOf(list).peekNextStartedActivity();
        ReceiveBillDetailActivity_ detail = next(list);
        waitFor(() -> text(detail, R.id.tv_order_no).equals("报修单号：" + order("E1003").str("RepairNo")));
        assertEquals("呼吸机", text(detail, R.id.tv_name));

        // Tapping the first grid cell passes that picture's URL to the preview unchanged.
        cell(detail.findViewById(R.id.gridview), 0).performClick();
        PicturePreviewActivity_ preview = next(detail);
        assertEquals(url, preview.getIntent().getStringExtra("url"));

        detail.findViewById(R.id.btn_receive_bill).performClick();
        waitFor(detail::isFinishing);
        Row order = order("E1003");
        assertEquals("5", order.str("State"));
        // Receiving records wx01 as the first repairer on the order.
        assertEquals("wx01", order.list("RY").get(0).str("UserCode"));
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> text(list, R.id.tv_total).equals("共计：0条"));

        // Received, it is among the orders the engineer may hand over.
        BillExchangeListActivity_ exchange = open(menu, R.id.layout_exchange);
        // The received order joins the one wx01 already had, so the exchange list shows two rows.
        waitFor(() -> ((RecyclerView) exchange.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void tapsBeforeTheRepliesComeDoNothing() throws Exception {
        BillReceiveListActivity_ list = open(repairMenu("wx01"), R.id.layout_receive);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // A row view captured before the refresh is tapped while the refresh is pending. It must
        // not start a detail screen.
        View stale = row(rows, 0);
        list.onRefresh();
        stale.performClick();
        waitForReplies();
        ReceiveBillDetailActivity_ detail;
        synchronized (server.data) { // the detail's reply waits
            tapRow(rows, 0);
            detail = next(list);
            detail.findViewById(R.id.btn_receive_bill).performClick();
        }
        waitForReplies();
        // Receive was tapped before the detail's reply arrived, so the screen stays open and
        // E1003's stored State stays 6.
        assertFalse(detail.isFinishing());
        assertEquals("6", order("E1003").str("State"));
    }
}
