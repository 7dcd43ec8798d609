/*
 * Tests handing over a repair order from wx01's 转单 list, whose only order is E1004's. Handing over
 * needs an engineer picked first. The pick sets the order to state 6 under wx02 and empties RY,
 * while ignoring sets state 9. Taps made before replies arrive leave the order at state 5 and the
 * screen open.
 */
package com.dalsarix.hospital.activity.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsarix.hospital.R;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 维修转单: an order the engineer holds handed to another engineer, or ignored.
 */
public class BillExchangeDetailActivityTest extends RepairScreens {

    /** wx01's 转单 list, and the screen of its only order (E1004's). */
    private BillExchangeDetailActivity_ exchangeScreen() throws Exception {
        BillExchangeListActivity_ list = open(repairMenu("wx01"), R.id.layout_exchange);
        tapRow(list.findViewById(R.id.recyclerview), 0);
        BillExchangeDetailActivity_ screen = next(list);
        // Waiting for the asset number shows that the detail reply has filled the screen before
        // any button is pressed.
        waitFor(() -> text(screen, R.id.tv_asset_number).equals("资产编号：E1004"));
        return screen;
    }

    @Test
    public void anOrderIsHandedToThePickedEngineer() throws Exception {
        BillExchangeDetailActivity_ screen = exchangeScreen();
        screen.findViewById(R.id.btn_exchange).performClick();
        // With no engineer picked, the handover is refused with this toast.
        waitForToast("请先选择工程师");

        screen.findViewById(R.id.layout_engineer).performClick();
        // Row 2 of the engineer list is wx02, the engineer stored on the order below.
        pick(screen, R.id.search_recyclerview, 2);
        screen.findViewById(R.id.btn_exchange).performClick();
        waitFor(screen::isFinishing);
        Row order = order("E1004");
        assertEquals("6", order.str("State"));
        assertEquals("wx02", order.str("AssignRepairPeopleId"));
        assertTrue(order.list("RY").isEmpty());
    }

    @Test
    public void tapsBeforeTheRepliesComeDoNothing() throws Exception {
        BillExchangeListActivity_ list = open(repairMenu("wx01"), R.id.layout_exchange);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The row view is taken before the refresh, so it is stale by the time it is clicked.
        View stale = row(rows, 0);
        list.onRefresh();
        // Clicking the stale row must not change the order.
        stale.performClick();
        waitForReplies();
        BillExchangeDetailActivity_ screen;
        synchronized (server.data) { // the detail's reply waits
            tapRow(rows, 0);
            screen = next(list);
            // Ignore is pressed while the detail's reply is held back, so it has nothing to act
            // on: the order stays at 5 and the screen stays open.
            screen.findViewById(R.id.btn_ignore).performClick();
        }
        waitForReplies();
        assertFalse(screen.isFinishing());
        assertEquals("5", order("E1004").str("State"));
    }

    @Test
    public void anIgnoredOrderIsClosed() throws Exception {
        BillExchangeDetailActivity_ screen = exchangeScreen();
        screen.findViewById(R.id.btn_ignore).performClick();
        waitFor(screen::isFinishing);
        assertEquals("9", order("E1004").str("State"));
    }
}
