/*
 * Tests the 维修派工 screen as admin. It has two fragment tabs, undispatched and dispatched, each
 * found by rows() through its RecyclerView. dispatchScreen opens the only undispatched order,
 * E1002's, and keeps the list and the intent it started so a result can be handed back. The tests
 * cover dispatching with and without a picked engineer, paging the undispatched tab, and pulling
 * down both tabs. They also cover leaving the screen before its answers arrive, and ignoring an
 * order both after and before it has loaded.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dalsarix.global.fragment.HWListFragment;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.fragment.repair.RepairDispatchFragment_;
import com.dalsarix.hospital.fragment.repair.RepairUnDispatchFragment_;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 维修派工: the undispatched and dispatched tabs, and an order dispatched to an engineer or ignored.
 */
public class RepairDispatchActivityTest extends RepairScreens {

    /**
     * Set by dispatchScreen or by a test. rows() searches this activity's fragments.
     */
    private RepairDispatchListActivity_ list;
    private Intent started;

    /**
     * Returns the RecyclerView of the first fragment of the given tab class. It fails with an
     * AssertionError carrying the class when there is none.
     */
    private RecyclerView rows(Class<? extends Fragment> tab) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError(tab);
    }

    /** The dispatcher's 派工 list, and the dispatch screen of its only undispatched order (E1002's). */
    private RepairDispatchActivity_ dispatchScreen() throws Exception {
        list = open(repairMenu("admin"), R.id.layout_dispatch);
        tapRow(rows(RepairUnDispatchFragment_.class), 0);
        started = shadowOf(list).peekNextStartedActivity();
        RepairDispatchActivity_ screen = next(list);
        waitFor(() -> text(screen, R.id.tv_order_no).equals("报修单号：" + order("E1002").str("RepairNo")));
        assertEquals("资产名称：输液泵", text(screen, R.id.tv_name));
        return screen;
    }

    @Test
    public void anOrderIsDispatchedToThePickedEngineer() throws Exception {
        RepairDispatchActivity_ screen = dispatchScreen();
        // E1002's order is the only undispatched one, and five orders are already dispatched in
        // the seed data.
        assertEquals("共计：1条", text(list, R.id.tv_total));
        waitFor(() -> rows(RepairDispatchFragment_.class).getAdapter().getItemCount() == 5);

        // With no engineer picked, dispatch shows a toast and leaves the stored State at 1.
        screen.findViewById(R.id.btn_dispatch).performClick();
        waitForToast("请先选择工程师");
        assertEquals("1", order("E1002").str("State"));

        screen.findViewById(R.id.tv_engineer).performClick();
        // Row 2 of the engineer picker is 王工, stored as wx02.
        pick(screen, R.id.search_recyclerview, 2);
        assertEquals("王工", text(screen, R.id.tv_engineer));
        screen.findViewById(R.id.btn_dispatch).performClick();
        waitFor(screen::isFinishing);
        Row order = order("E1002");
        assertEquals("6", order.str("State"));
        assertEquals("wx02", order.str("AssignRepairPeopleId"));

        // On RESULT_OK the list reloads, and the dispatched order leaves both the total and the
        // undispatched tab.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> text(list, R.id.tv_total).equals("共计：0条"));
        assertEquals(0, rows(RepairUnDispatchFragment_.class).getAdapter().getItemCount());
    }

    @Test
    public void theUndispatchedTabPagesWithLoadMore() throws Exception {
        // Twenty-two extra orders plus E1002's make 23. The first page shows 20, and binding row
        // 19 loads the last 3.
        for (int i = 0; i < 22; i++) {
            server.data.newOrder(server.data.equipment("E1007"), server.data.user("ks01"), "S01", "报警", "Q03", "", 1);
        }
        list = open(repairMenu("admin"), R.id.layout_dispatch);
        RecyclerView undispatched = rows(RepairUnDispatchFragment_.class);
        waitFor(() -> undispatched.getAdapter().getItemCount() == 20);
        undispatched.scrollToPosition(19);
        row(undispatched, 19);
        waitFor(() -> undispatched.getAdapter().getItemCount() == 23);
        // Checking again after every reply has arrived shows that no further page load added or
        // repeated rows.
        waitForReplies();
        assertEquals(23, undispatched.getAdapter().getItemCount());
        assertEquals("共计：23条", text(list, R.id.tv_total));
    }

    @Test
    public void pulledDownTheTabsOpenAndShowNoStaleRowsBeforeTheirAnswers() throws Exception {
        // Twelve orders assigned to wx02, added to the five seeded, make 17 dispatched rows.
        for (int i = 0; i < 12; i++) {
            server.data.assign(server.data.newOrder(server.data.equipment("E1007"), server.data.user("ks01"), "S01", "报警",
                    "Q03", "", 1), server.data.user("wx02"), server.data.user("admin"));
        }
        list = open(repairMenu("admin"), R.id.layout_dispatch);
        RecyclerView undispatched = rows(RepairUnDispatchFragment_.class);
        RecyclerView dispatched = rows(RepairDispatchFragment_.class);
        waitFor(() -> dispatched.getAdapter().getItemCount() == 17);
        row(undispatched, 0);
        row(dispatched, 0);
        // Every fragment of this screen is cast to HWListFragment, and each one is refreshed at
        // the same time.
        for (Fragment tab : list.getSupportFragmentManager().getFragments()) {
            ((HWListFragment) tab).onRefresh();
        }
        // With both refreshes pending, a row tap and a scroll that could load more must start
        // nothing.
        undispatched.getChildAt(0).performClick();
        dispatched.scrollBy(0, 1000);
        assertNull(shadowOf(list).getNextStartedActivity());
        waitForReplies();
        // The count stays at 17, so the scroll made during the refresh added no page.
        assertEquals(17, dispatched.getAdapter().getItemCount());
    }

    @Test
    public void leftBeforeItsListsArriveTheScreenTakesTheAnswersQuietly() throws Exception {
        RepairMenuActivity_ menu = repairMenu("admin");
        menu.findViewById(R.id.layout_dispatch).performClick();
        // The server answers once the screen is gone.
        synchronized (server.data) {
            // The lock keeps both tabs' answers back until the screen has been destroyed. The test
            // passes if their later arrival does not fail.
            Robolectric.buildActivity(RepairDispatchListActivity_.class, shadowOf(menu).getNextStartedActivity())
                    .setup().pause().stop().destroy();
        }
        waitForReplies();
    }

    @Test
    public void anIgnoredOrderIsClosed() throws Exception {
        RepairDispatchActivity_ screen = dispatchScreen();
        screen.findViewById(R.id.btn_ignore).performClick();
        waitFor(screen::isFinishing);
        assertEquals("9", order("E1002").str("State"));
        // Ignoring the order closes it: openOrder finds no open order for E1002.
        assertFalse(server.data.openOrder("E1002") != null);
    }

    @Test
    public void ignoreBeforeTheOrderHasLoadedSendsNothing() throws Exception {
        list = open(repairMenu("admin"), R.id.layout_dispatch);
        RecyclerView undispatched = rows(RepairUnDispatchFragment_.class);
        row(undispatched, 0);
        RepairDispatchActivity_ screen;
        synchronized (server.data) { // the order's reply waits
            tapRow(undispatched, 0);
            screen = next(list);
            // Ignore is tapped before the order's reply arrives, so nothing is sent. The screen
            // stays open and the State stays 1.
            screen.findViewById(R.id.btn_ignore).performClick();
        }
        waitForReplies();
        assertFalse(screen.isFinishing());
        assertEquals("1", order("E1002").str("State"));
    }
}
