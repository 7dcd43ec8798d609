/*
 * Tests the asset transfer list and form against the stub server, using the picker and hand-back
 * helpers of RepairScreens. The first two tests go from the list's first row to the form and pick
 * the target department and the new responsible person. They check the order in which the form
 * refuses missing fields and the transfer row the server receives. The last test grows the list to
 * a full page. It checks that a refresh refused for its dates stops the spinner, and that a failed
 * next page is asked for again rather than skipped.
 */
package com.dalsarix.hospital.activity.assets;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.repair.RepairScreens;
import com.dalsarix.hospital.activity.search.RepairDepartActivity_;
import com.dalsarix.hospital.adapter.RepairAssetsImageAdapter;
import com.dalsarix.stub.HospitalData;
import com.dalsarix.stub.HospitalData.Row;
import com.dalsarix.stub.HospitalStubServer;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资产转科: an asset of the list moved to a department picked in the department picker, with its
 * place and date; the form refuses missing fields. The list's refresh and load-more end when refused
 * or failed.
 */
public class AssetsTransferActivityTest extends RepairScreens {

    @Test
    public void transfersAnAssetToThePickedDepartment() throws Exception {
        AssetsTransferListActivity_ assets = openTile(loginAs("admin"), "资产转科");
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.search_recyclerview);
        row(list, 0).findViewById(R.id.tv_repair_apply).performClick();
        // The intent is peeked before next so the form's result can be handed back to the list at
        // the end.
        Intent started = shadowOf(assets).peekNextStartedActivity();
        AssetsTransferActivity_ transfer = next(assets);
        assertEquals("李护士", ((TextView) transfer.findViewById(R.id.tv_old_employee)).getText().toString());

        // With nothing picked, the first refusal is for the new responsible person, ahead of the
        // address.
        transfer.findViewById(R.id.btn_apply).performClick();
        waitForToast("请选择新负责人");

        transfer.findViewById(R.id.layout_department).performClick();
        Intent picking = shadowOf(transfer).peekNextStartedActivity();
        RepairDepartActivity_ departments = next(transfer);
        tapRow((RecyclerView) departments.findViewById(R.id.search_recyclerview), 2);
        // Department row 2 is D03, and handing the picker's result back fills the new responsible
        // person from that department, here 赵医生.
        handBack(transfer, picking, departments);
        assertEquals("赵医生", ((TextView) transfer.findViewById(R.id.tv_new_employee)).getText().toString());
        transfer.findViewById(R.id.btn_apply).performClick();
        // The address is checked next, and no transfer has reached the server.
        waitForToast("请填写存放地址");
        assertTrue(server.data.transfers.isEmpty());

        ((EditText) transfer.findViewById(R.id.et_address)).setText("外科二病区");
        ((EditText) transfer.findViewById(R.id.et_season)).setText("科室调整");
        // The reason (et_season) is filled here but left empty in the next test, where the
        // transfer still goes through.
        transfer.findViewById(R.id.btn_apply).performClick();
        waitFor(transfer::isFinishing);

        Row sent = server.data.transfers.get(0);
        // The sent row carries the asset, old and new department, old and new responsible person,
        // place, reason and today's date from HospitalData.day(0), joined by spaces for one
        // comparison.
        assertEquals("E1001 D02 D03 ks01 ks02 外科二病区 科室调整 " + HospitalData.day(0),
                String.join(" ", sent.str("EquId"), sent.str("DepartmentId"), sent.str("DepartmentNewId"),
                        sent.str("UserCode"), sent.str("DepUserCode"), sent.str("SavePlace"), sent.str("Reason"), sent.str("ZKDate")));
        // Handing the form's result back reloads the list, and its first asset then reads 转科中.
        handBack(assets, started, transfer);
        waitFor(() -> "转科中".equals(((RepairAssetsImageAdapter) list.getAdapter()).getData().get(0).getStatusT()));
    }

    @Test
    public void theNewResponsiblePersonIsPickedWhereTheDepartmentHasNoDirector() throws Exception {
        // With D03's director cleared, picking the department fills no new responsible person, so
        // the person is picked separately.
        server.data.department("D03").with("Director", "").with("DirectorName", "");
        AssetsTransferListActivity_ assets = openTile(loginAs("admin"), "资产转科");
        row((RecyclerView) assets.findViewById(R.id.search_recyclerview), 0).findViewById(R.id.tv_repair_apply).performClick();
        AssetsTransferActivity_ transfer = next(assets);
        transfer.findViewById(R.id.layout_department).performClick();
        pick(transfer, R.id.search_recyclerview, 2);
        transfer.findViewById(R.id.layout_new_employee).performClick();
        // Row 4 of the person picker is 赵医生, whose user code ks02 is what the server receives.
        pick(transfer, R.id.search_recyclerview, 4);
        assertEquals("赵医生", text(transfer, R.id.tv_new_employee));
        ((EditText) transfer.findViewById(R.id.et_address)).setText("外科二病区");
        transfer.findViewById(R.id.btn_apply).performClick();
        waitFor(transfer::isFinishing);
        assertEquals("ks02", server.data.transfers.get(0).get("DepUserCode"));
    }

    @Test
    public void aRefusedRefreshStopsAndAFailedPageIsAskedForAgain() throws Exception {
        for (int i = 0; i < 13; i++) { // 20 assets in S01: a full first page
            Row copy = new Row();
            copy.putAll(server.data.equipment("E1007"));
            // Each copy keeps E1007's fields but gets its own code, E300 up to E3012.
            server.data.equipment.add(copy.with("EquCode", "E30" + i));
        }
        AssetsTransferListActivity_ assets = openTile(loginAs("admin"), "资产转科");
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.search_recyclerview);
        // Exactly 20 rows, a full page, so binding the last row should ask for another page.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((EditText) assets.findViewById(R.id.et_begin_date)).setText("2024-01-01");
        ((EditText) assets.findViewById(R.id.et_end_date)).setText("2023-01-01");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) assets.findViewById(R.id.swipeRefreshLayout);
        // The spinner is turned on by hand so the test can see the refused refresh turn it off.
        swipe.setRefreshing(true);
        assets.onRefresh();
        // A begin date after the end date is refused with a toast.
        waitForToast("结束时间要大于开始时间");
        assertFalse(swipe.isRefreshing());

        // Clearing the end date keeps the page requests below from being refused for their dates.
        assets.findViewById(R.id.iv_end_clear).performClick();
        // A copy-on-write list, because the stub's handler adds to it while the test polls it.
        List<String> asked = new CopyOnWriteArrayList<>();
        // From here every PropertyQuery fails with 服务器繁忙 and an empty PropertyList, and each
        // PageIndex asked for is recorded.
        server.on("Repair/PropertyQuery", params -> {
            asked.add(params.get("PageIndex"));
            Map<String, Object> reply = HospitalStubServer.reply(false, "服务器繁忙");
            reply.put("PropertyList", "");
            return reply;
        });
        list.scrollToPosition(19);
        // Binding row 19, the last of the full page, asks for page "2".
        row(list, 19);
        waitFor(() -> asked.size() == 1);
        // The failed reply is handled before the list is scrolled again.
        waitForReplies();
        for (int position : new int[]{0, 10, 19}) { // back to the top, then to the end again
            list.scrollToPosition(position);
            row(list, position);
        }
        // Binding the last row again asks once more, and again for page "2", so a failed page is
        // not counted as loaded.
        waitFor(() -> asked.size() == 2);
        assertEquals(Arrays.asList("2", "2"), asked);
    }
}
