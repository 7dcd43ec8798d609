/*
 * Runs the 资产查询 screen as admin against the stub server. The first test checks the total text for
 * the seven seeded assets, then narrows them by date range, name and department, and opens a
 * record. That record's adapter holds the asset's values by position. The other tests show a row
 * without a status, refuse an end date before the begin date, and pass the screen's refresh to
 * PickersTest.failedSearch for the stopped-server case.
 */
package com.dalsarix.hospital.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.adapter.AssetsDetailAdapter;
import com.dalsarix.hospital.adapter.RepairAssetsAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 资产查询: the store's assets, filtered by the screen's fields; a row opens the asset's record.
 */
public class AssetsQueryActivityTest extends StubServerTest {

    /**
     * All four fields are set every time, so each search replaces the previous filter rather than
     * adding to it, and an empty string clears a field.
     */
    private static void search(AssetsQueryActivity_ screen, String asset, String department, String begin, String end) {
        ((EditText) screen.findViewById(R.id.et_assets_info)).setText(asset);
        ((EditText) screen.findViewById(R.id.et_department)).setText(department);
        ((EditText) screen.findViewById(R.id.et_begin_date)).setText(begin);
        ((EditText) screen.findViewById(R.id.et_end_date)).setText(end);
        screen.findViewById(R.id.iv_search).performClick();
    }

    private static String total(AssetsQueryActivity_ screen) {
        return ((TextView) screen.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void filtersTheAssetsAndOpensARecord() throws Exception {
        AssetsQueryActivity_ query = openTile(loginAs("admin"), "资产查询");
        RecyclerView list = (RecyclerView) query.findViewById(R.id.search_recyclerview);
        // All seven seeded assets are listed before any filter.
        waitFor(() -> total(query).equals("共计：7条"));

        // The date range alone leaves three of the seven.
        search(query, "", "", "2020-01-01", "2021-12-31");
        waitFor(() -> total(query).equals("共计：3条"));
        // Adding 机 and 外科 narrows those three to one, checked next to be E1006.
        search(query, "机", "外科", "2020-01-01", "2021-12-31");
        waitFor(() -> total(query).equals("共计：1条"));
        assertEquals("E1006", ((RepairAssetsAdapter) list.getAdapter()).getData().get(0).getEquCode());

        tapRow(list, 0);
        AssetsDetailActivity_ detail = next(query);
        AssetsDetailAdapter record = (AssetsDetailAdapter) ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter();
        // The record is a flat list of 23 values read by fixed position. The asserted positions
        // are spot checks, not every field.
        assertEquals(23, record.getItemCount());
        assertEquals("E1006", record.getData().get(0));
        assertEquals("麻醉机", record.getData().get(1));
        assertEquals("外科", record.getData().get(6));
        assertEquals("2020-09-09", record.getData().get(12));
        assertEquals("190000.00", record.getData().get(15));
        assertEquals("迈瑞医疗", record.getData().get(20));
        assertEquals("在用", record.getData().get(22));
    }

    @Test
    public void aRowShowsNoStatusForAnAssetWithoutOne() throws Exception {
        // The status is removed before the screen opens, so even the first load lacks it.
        server.data.equipment("E1007").remove("Status");
        AssetsQueryActivity_ query = openTile(loginAs("admin"), "资产查询");
        RecyclerView list = (RecyclerView) query.findViewById(R.id.search_recyclerview);
        // The first load is awaited before searching, so the 共计：1条 below can only come from the
        // search.
        row(list, 0);
        search(query, "血压", "", "", "");
        waitFor(() -> total(query).equals("共计：1条"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_state).getVisibility());
    }

    @Test
    public void anEndBeforeTheBeginIsRefused() throws Exception {
        AssetsQueryActivity_ query = openTile(loginAs("admin"), "资产查询");
        waitFor(() -> total(query).equals("共计：7条"));
        search(query, "", "", "2021-12-31", "2020-01-01");
        waitForToast("结束时间要大于开始时间");
        // After the refusal the total still shows the unfiltered seven.
        assertEquals("共计：7条", total(query));
    }

    @Test
    public void aFailedRefreshLeavesNoRowOfTheEarlierList() throws Exception {
        AssetsQueryActivity_ query = openTile(loginAs("admin"), "资产查询");
        // The screen's onRefresh is the search that fails once the server stops.
        PickersTest.failedSearch(server, query, query.findViewById(R.id.search_recyclerview), query::onRefresh);
    }
}
