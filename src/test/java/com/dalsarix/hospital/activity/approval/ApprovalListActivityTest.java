/*
 * Holds the test of the 我的审批 list and the static helpers that ApprovalDetailActivityTest reuses.
 * The helpers open the list from the home tab, find a tab's fragment and its RecyclerView once
 * loaded, scroll a row into binding and read the adapter's ApprovalModel rows. The test seeds 21
 * extra waiting orders so that the list needs two pages. It checks that paging adds the rest
 * without duplicates, and that tapping a row starts the detail screen with the order's id,
 * equipment code and cost.
 */
package com.dalsarix.hospital.activity.approval;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.fragment.approval.UnApprovalFragment_;
import com.dalsarix.hospital.model.ApprovalModel;
import com.dalsarix.stub.HospitalData;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 我的审批: the orders waiting for the approver, page by page, and a waiting row opening its approval.
 */
public class ApprovalListActivityTest extends StubServerTest {

    /** The user's start, the home tab and its 我的审批 tile. */
    static ApprovalListActivity_ openApprovals(String userCode) throws Exception {
        MainActivity_ main = loginAs(userCode);
        main.findViewById(R.id.home_layout).performClick();
        // The menu list only exists once the home tab is shown, so the view is waited for before
        // its adapter.
        waitFor(() -> main.findViewById(R.id.menu_recyclerview) != null);
        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // The tile's position comes from the index of its label in the menu's data, not from a
        // fixed index.
        tapRow(menu, ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().indexOf("我的审批"));
        return next(main);
    }

    /** The list of the tab's fragment of this type, once its first page has come. */
    static RecyclerView list(ApprovalListActivity_ screen, Class<? extends Fragment> type) throws Exception {
        // Both the fragment and its view may be absent at first, so each is waited for before
        // R.id.recyclerview is read.
        waitFor(() -> fragment(screen, type) != null && fragment(screen, type).getView() != null);
        RecyclerView list = fragment(screen, type).getView().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    static Fragment fragment(ApprovalListActivity_ screen, Class<? extends Fragment> type) {
        // The first fragment of the given type wins, and null is returned while none is attached
        // yet.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** Scrolls the list to the row and lays it out, which binds the row. */
    static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout, so an exact 1080×1920 measure and layout run it
        // at once and bind the rows around the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    static List<ApprovalModel> rows(RecyclerView list) {
        return ((BaseQuickAdapter<ApprovalModel, ?>) list.getAdapter()).getData();
    }

    @Test
    public void waitingOrdersComePageByPageAndARowOpensItsApproval() throws Exception {
        HospitalData data = server.data;
        // Each order is created, assigned to wx02 by admin, received and submitted, which leaves
        // it waiting for admin; with the seeded order that makes 22.
        for (int i = 0; i < 21; i++) {
            Row order = data.newOrder(data.equipment("E1001"), data.user("ks01"), "S01", "报警" + i, "Q03", "", 1);
            data.assign(order, data.user("wx02"), data.user("admin"));
            data.receive(order, data.user("wx02"));
            data.submitForApproval(order, data.user("wx02"));
        }
        ApprovalListActivity_ screen = openApprovals("admin");
        RecyclerView list = list(screen, UnApprovalFragment_.class);
        // The first page holds 20 rows, while the total line counts all 22.
        waitFor(() -> rows(list).size() == 20);
        TextView total = fragment(screen, UnApprovalFragment_.class).getView().findViewById(R.id.tv_total);
        assertEquals("共计：22条", total.getText().toString());

        scrollTo(list, 19); // binding the last row asks for the next page
        waitFor(() -> rows(list).size() == 22);
        HashSet<String> orders = new HashSet<>();
        for (ApprovalModel row : rows(list)) {
            orders.add(row.getRepairId());
        }
        // 22 distinct repair ids show that the second page added the two missing orders without
        // repeating a row.
        assertEquals(22, orders.size());
        // The seeded order comes last, at index 21.
        ApprovalModel seeded = rows(list).get(21);
        assertEquals("除颤仪", seeded.getPartsName());
        assertEquals("320.00", seeded.getRepairCost());

        // Row 21 is scrolled to and bound before it is tapped.
        scrollTo(list, 21);
        tapRow(list, 21);
        ApprovalDetailActivity_ detail = next(screen);
        // The detail screen gets the row's repair id as order_id, along with its equipment code
        // and cost as extras.
        assertEquals(seeded.getRepairId(), detail.getIntent().getStringExtra("order_id"));
        assertEquals("E1005", detail.getIntent().getStringExtra("equ_code"));
        assertEquals("320.00", detail.getIntent().getStringExtra("money"));
    }
}
