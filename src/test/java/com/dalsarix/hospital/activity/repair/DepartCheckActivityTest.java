/*
 * Drives the department's check screen against the stub server, starting from ks03's check list
 * and ending with the order's stored state. checkScreen opens the list and the only order's check
 * screen, then keeps the list and the intent it started in fields. Tests can later hand RESULT_OK
 * back to the list through those fields and watch it reload. The tests check that accepting stores
 * the ratings and State 4, and that sending back stores State 5 with the engineer. They also check
 * that taps made before a reply arrives change nothing, and that an order checked from page two
 * leaves the list without duplicating rows.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalsarix.hospital.R;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 科室验收: the department's finished repairs, accepted with the repairers' ratings or sent back.
 */
public class DepartCheckActivityTest extends RepairScreens {

    /**
     * Set by checkScreen or a test. Later asserts read this list's total after the check screen's
     * result is delivered back to it.
     */
    private CheckListActivity_ list;
    /**
     * The intent the list started for the check screen. It is passed to receiveResult so the list
     * sees the screen return RESULT_OK.
     */
    private Intent started;

    /** ks03's (外科) check list, and the check screen of its only order (E1006's). */
    private DepartCheckActivity_ checkScreen() throws Exception {
        list = open(repairMenu("ks03"), R.id.layout_check);
        tapRow(list.findViewById(R.id.recyclerview), 0);
        started = shadowOf(list).peekNextStartedActivity();
        DepartCheckActivity_ screen = next(list);
        // The asserts below rely on the order's detail having loaded, so they wait until the asset
        // number appears first.
        waitFor(() -> text(screen, R.id.tv_asset_number).equals("资产编号：E1006"));
        assertEquals("故障问题：报警异常", text(screen, R.id.tv_problem));
        assertEquals("更换密封圈后正常", text(screen, R.id.et_remark));
        assertEquals("合计费用：200", text(screen, R.id.tv_total_money));
        return screen;
    }

    @Test
    public void theDepartmentAcceptsTheRepairAndRatesTheRepairer() throws Exception {
        DepartCheckActivity_ screen = checkScreen();
        RecyclerView level = screen.findViewById(R.id.level_recyclerview);
        // Tapping the first rating row and then its third button is what stores wx01:3 as the
        // technical level checked below.
        tapRow(level, 0);
        level.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_c).performClick();
        screen.findViewById(R.id.rb_repaired_a).performClick();
        ((EditText) screen.findViewById(R.id.et_advice)).setText("维修及时");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(screen::isFinishing);

        Row order = order("E1006");
        assertEquals("4", order.str("State"));
        Row check = (Row) order.get("Check");
        assertEquals("维修及时", check.str("Proposal"));
        assertEquals("wx01:3", check.str("TechnicalLevel"));
        assertEquals("wx01:1", check.str("Attitude"));
        // The list is expected to reload on RESULT_OK and drop the accepted order, so the total
        // falls from 1 to 0.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> text(list, R.id.tv_total).equals("共计：0条"));
    }

    @Test
    public void anUnrepairedOrderGoesBackToTheEngineer() throws Exception {
        DepartCheckActivity_ screen = checkScreen();
        screen.findViewById(R.id.rb_repaired_b).performClick();
        ((EditText) screen.findViewById(R.id.et_advice)).setText("仍有漏气");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(screen::isFinishing);

        Row order = order("E1006");
        assertEquals("5", order.str("State"));
        assertEquals("wx01", order.str("AssignRepairPeopleId"));
        assertEquals("仍有漏气", ((Row) order.get("Check")).str("Proposal"));
    }

    @Test
    public void tapsBeforeTheRepliesDoNothingAndACheckedOrderOnPageTwoLeavesTheList() throws Exception {
        // Twenty extra orders in State 3 plus E1006's make 21 rows. The test reaches E1006's at
        // position 20, the second page's only row.
        for (int i = 0; i < 20; i++) {
            server.data.newOrder(server.data.equipment("E1003"), server.data.user("ks02"), "S01", "报警", "Q03", "", 1).with("State", "3");
        }
        list = open(repairMenu("ks03"), R.id.layout_check);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // A row view taken before the refresh and tapped after it has started must not open
        // anything.
        View stale = row(rows, 0);
        list.onRefresh();
        stale.performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Binding row 19, the last row of the 20-row first page, loads page two and brings the
        // count to 21.
        rows.scrollToPosition(19);
        row(rows, 19);
        waitFor(() -> rows.getAdapter().getItemCount() == 21);
        rows.scrollToPosition(20);
        DepartCheckActivity_ screen;
        synchronized (server.data) { // the order's reply waits
            tapRow(rows, 20);
            started = shadowOf(list).peekNextStartedActivity();
            screen = next(list);
            // Save is tapped before the order's reply arrives. The screen has to stay open, which
            // the later taps and waitFor depend on.
            screen.findViewById(R.id.btn_save).performClick();
        }
        waitFor(() -> text(screen, R.id.tv_asset_number).equals("资产编号：E1006"));
        // The earlier save did nothing, so this is the first real check, and it sends the order
        // back.
        screen.findViewById(R.id.rb_repaired_b).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(screen::isFinishing);
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        waitForReplies();
        // Once E1006's order is sent back, the reload keeps only the 20 other orders and does not
        // repeat any of them.
        assertEquals("共计：20条", text(list, R.id.tv_total));
        assertEquals(20, rows.getAdapter().getItemCount());
    }
}
