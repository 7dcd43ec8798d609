/*
 * Drives the 维修进度 screen as user ks01 against the stub server. The first test waits for the first
 * load of six orders, then narrows the list with the state picker and opens the tapped order's
 * step screen. The second test edits a seeded order after the first load, so only the next search
 * can show the change. The third test filters by department and begin date, then sets an end date
 * before the begin date and checks that the search is refused. Rows are read from the adapter's
 * data rather than from laid-out views.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.stub.HospitalData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 维修进度: the orders with their state, filtered by the screen's fields and dates; a row opens
 * the order's steps.
 */
public class RepairProcessListActivityTest extends StubServerTest {

    /**
     * Each loaded order gives "equId statusT", even when it is off screen, because the adapter's
     * data is read and not its child views. A missing state prints as "null".
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add(((AssetsModel) row).getEquId() + " " + ((AssetsModel) row).getStatusT());
        }
        return rows;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOrdersByStateAndOpensTheSteps() throws Exception {
        RepairProcessListActivity_ screen = openTile(loginAs("ks01"), "维修进度");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.search_recyclerview);
        // The list fills from the server after the screen opens, so the total text is read only
        // once all six seeded orders are in.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("共计：6条", text(screen, R.id.tv_total));

        screen.findViewById(R.id.et_repair_state).performClick();
        tapDialogRow(R.id.recyclerview, 7);
        assertEquals("已验收", text(screen, R.id.et_repair_state));
        // Choosing the state in the dialog only sets the field, and the search icon sends the
        // query. Of the six orders, only E1001 is left.
        screen.findViewById(R.id.iv_search).performClick();
        waitFor(() -> rows(list).toString().equals("[E1001 已验收]"));

        tapRow(list, 0);
        ProcessDetailActivity_ detail = next(screen);
        // The order number comes from the tapped row. The server's seeded data confirms it belongs
        // to E1001 before the detail header is checked against it.
        String orderNo = ((AssetsModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getOrderNo();
        assertEquals("E1001", server.data.order(orderNo).str("EquCode"));
        assertEquals("维修单号：" + orderNo, text(detail, R.id.tv_order));
        // The steps load after the detail screen opens, so the fifth step's label is awaited
        // before the other steps are read without waiting.
        waitFor(() -> text(detail, R.id.tv_status5).equals("科室验收"));
        assertEquals("报修", text(detail, R.id.tv_status1));
        assertEquals("接单", text(detail, R.id.tv_status3));
        // The 接单 step's detail ends with a newline followed by 张工.
        assertTrue(text(detail, R.id.tv_detail3).endsWith("\n张工"));
    }

    @Test
    public void aRowShowsNoStateForAnOrderWithoutOne() throws Exception {
        RepairProcessListActivity_ screen = openTile(loginAs("ks01"), "维修进度");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.search_recyclerview);
        // Asking for row 5 first lets the initial list finish with all six orders before the
        // stored order is changed, so only the later search sees the empty state.
        row(list, 5);
        for (HospitalData.Row order : server.data.orders) {
            if (order.str("EquCode").equals("E1006")) {
                // The change is made only in the server's data. The screen learns of it through
                // the next search.
                order.put("State", "");
            }
        }
        screen.findViewById(R.id.iv_search).performClick();
        // E1006 now comes first, and its statusT joins as "null" in the row string.
        waitFor(() -> rows(list).toString().startsWith("[E1006 null"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_state).getVisibility());
    }

    @Test
    public void filtersByDepartmentAndDatesAndRefusesAnEndBeforeTheStart() throws Exception {
        RepairProcessListActivity_ screen = openTile(loginAs("ks01"), "维修进度");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.search_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        ((EditText) screen.findViewById(R.id.et_department)).setText("外科");
        ((EditText) screen.findViewById(R.id.et_begin_date)).setText(HospitalData.day(-3));
        // 外科 with a begin date three days back leaves two orders, E1006 then E1004, in that order.
        screen.findViewById(R.id.iv_search).performClick();
        waitFor(() -> rows(list).toString().equals("[E1006 待验收, E1004 处理中]"));

        ((EditText) screen.findViewById(R.id.et_end_date)).setText(HospitalData.day(-4));
        // An end date four days back lies before the begin date, so this search must be refused.
        screen.findViewById(R.id.iv_search).performClick();
        waitForToast("结束时间要大于开始时间");
        // The two rows from the earlier search stay, and no screen is started. The refused search
        // neither clears the list nor navigates.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
