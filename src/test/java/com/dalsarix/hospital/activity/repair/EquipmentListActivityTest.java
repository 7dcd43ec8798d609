/*
 * Tests the 科室报修 screen: two tabs of equipment, not yet reported and already reported, each paged
 * from the stub server. The static helpers find a tab's fragment, take its RecyclerView and read
 * the equipment codes out of the adapter. scrollToEnd imitates the user's scroll that loads the
 * next page, then checks the count and that no code repeats. The tests cover both tabs and the
 * search screen opened from the title icon, including its date check. They also cover an answer
 * arriving after the screen is destroyed, paging past the first page, and a failed search.
 */
package com.dalsarix.hospital.activity.repair;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.activity.search.EquipmentSearchActivity_;
import com.dalsarix.hospital.activity.search.PickersTest;
import com.dalsarix.hospital.fragment.repair.RepairedEquFragment_;
import com.dalsarix.hospital.fragment.repair.UnRepairEquFragment_;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 科室报修: the equipment not yet reported and already reported, page by page, the search, and a
 * row opening the repair application.
 */
public class EquipmentListActivityTest extends StubServerTest {

    /** The tab's fragment. */
    public static <T extends Fragment> T tab(EquipmentListActivity_ screen, Class<T> type) {
        // Takes the first fragment of the requested type. If no fragment matches, it fails the
        // test with an AssertionError naming the type.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    public static RecyclerView list(EquipmentListActivity_ screen, Class<? extends Fragment> type) {
        return (RecyclerView) tab(screen, type).getView().findViewById(R.id.recyclerview);
    }

    /** The equipment codes a list shows. */
    public static List<String> codes(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        // Every adapter row is cast to EquipmentModel, so this helper only suits lists of
        // equipment.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            codes.add(((EquipmentModel) row).getEquCode());
        }
        return codes;
    }

    /** Scrolls to the list's last row, as the user does to load the next page, and waits for count rows. */
    private static void scrollToEnd(RecyclerView list, int count) throws Exception {
        // The list must hold at least one row first, or scrollToPosition would be given -1.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The scroll alone lays nothing out, so the list is measured and laid out at 1080×1920.
        // That binds the last row, and binding the last row is what the next page load reacts to.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        waitFor(() -> list.getAdapter().getItemCount() >= count);
        List<String> codes = codes(list);
        // The exact size and the distinct size must both equal count, so a missing page, an extra
        // page or a repeated page all fail.
        assertEquals(count, codes.size());
        assertEquals(count, new HashSet<>(codes).size());
    }

    @Test
    public void listsBothTabsSearchesAndOpensTheApplication() throws Exception {
        EquipmentListActivity_ screen = openTile(loginAs("ks01"), "科室报修");
        RecyclerView unreported = list(screen, UnRepairEquFragment_.class);
        RecyclerView reported = list(screen, RepairedEquFragment_.class);
        // The seeded data leaves E1001 and E1007 unreported and E1002 to E1006 reported.
        waitFor(() -> codes(unreported).toString().equals("[E1001, E1007]")
                && codes(reported).toString().equals("[E1002, E1003, E1004, E1005, E1006]"));
        // The total reflects only the unreported tab's two rows, not the seven in both tabs.
        assertEquals("共计：2条", ((TextView) screen.findViewById(R.id.tv_total)).getText().toString());

        screen.findViewById(R.id.right_imgv).performClick();
        EquipmentSearchActivity_ search = next(screen);
        ((EditText) search.findViewById(R.id.et_assets_info)).setText("血压");
        ((EditText) search.findViewById(R.id.et_begin_date)).setText("2024-05-02");
        ((EditText) search.findViewById(R.id.et_end_date)).setText("2024-05-01");
        search.findViewById(R.id.iv_search).performClick();
        waitForToast("结束时间要大于开始时间");
        ((EditText) search.findViewById(R.id.et_begin_date)).setText("");
        ((EditText) search.findViewById(R.id.et_end_date)).setText("");
        // With the dates cleared, 血压 alone matches only E1007, the 血压计.
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerview);
        waitFor(() -> codes(found).toString().equals("[E1007]"));
        tapRow(found, 0);
        DepartRepairApplyActivity_ apply = next(search);
        assertEquals("资产名称：血压计", ((TextView) apply.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void leftBeforeItsListsArriveTheScreenTakesTheAnswersQuietly() throws Exception {
        MainActivity_ main = loginAs("ks01");
        main.findViewById(R.id.home_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(main.findViewById(R.id.menu_recyclerview), 2);
        // The server answers once the screen is gone.
        synchronized (server.data) {
            // The lock keeps the server's answers back while the screen goes through create,
            // pause, stop and destroy. The test passes if those late answers then arrive without
            // error.
            Robolectric.buildActivity(EquipmentListActivity_.class, shadowOf(main).getNextStartedActivity())
                    .setup().pause().stop().destroy();
        }
        waitForReplies();
    }

    @Test
    public void moreThanAPageLoadsTheNextPageOnScrolling() throws Exception {
        for (int i = 1; i <= 40; i++) {
            Row equ = new Row();
            equ.putAll(server.data.equipment("E1007"));
            // i runs from 1 to 40, giving copies of E1007 coded E3101 to E3140.
            server.data.equipment.add(equ.with("EquCode", "E3" + (100 + i)).with("EquId", "E3" + (100 + i)));
            if (i <= 20) {
                // Only the first 20 copies get an order, so they join the reported tab and the
                // other 20 stay unreported.
                server.data.newOrder(equ, server.data.user("ks01"), "S01", "故障", "", "", 1);
            }
        }
        EquipmentListActivity_ screen = openTile(loginAs("ks01"), "科室报修");
        // Unreported is E1001, E1007 and 20 copies, 22 in all. Reported is the 5 seeded plus 20,
        // 25 in all. Both totals exceed one page.
        scrollToEnd(list(screen, UnRepairEquFragment_.class), 22);
        scrollToEnd(list(screen, RepairedEquFragment_.class), 25);

        screen.findViewById(R.id.right_imgv).performClick();
        EquipmentSearchActivity_ search = next(screen);
        // An empty search returns the same 22 unreported items, so the search list has to page as
        // well.
        search.findViewById(R.id.iv_search).performClick();
        scrollToEnd((RecyclerView) search.findViewById(R.id.recyclerview), 22);
    }

    @Test
    public void aFailedSearchLeavesNoRowOfTheEarlierList() throws Exception {
        EquipmentListActivity_ screen = openTile(loginAs("ks01"), "科室报修");
        screen.findViewById(R.id.right_imgv).performClick();
        EquipmentSearchActivity_ search = next(screen);
        View searchIcon = search.findViewById(R.id.iv_search);
        // A first successful search fills the list, so the failed search that follows has earlier
        // rows it must clear.
        searchIcon.performClick();
        PickersTest.failedSearch(server, search, search.findViewById(R.id.recyclerview), searchIcon::performClick);
    }
}
