/*
 * Logs in as engineer wx01 and drives the main screen's work queue, whose three tabs each hold a
 * list filled from the stub server. The helpers switch tabs and wait for the answer, and read
 * on-screen rows as order number plus state. They also read the total from the page around a list
 * and map a seeded state to its order number. The first test checks which orders each tab lists
 * and which screen each row starts. The second adds 66 orders to check 20-row pages, load-more,
 * reload after a result, pull-to-refresh and the refresh on returning to the queue.
 */
package com.dalsarix.hospital.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.approval.ApprovalDetailActivity_;
import com.dalsarix.hospital.activity.repair.DepartCheckActivity_;
import com.dalsarix.hospital.activity.repair.ReceiveBillDetailActivity_;
import com.dalsarix.hospital.activity.repair.RepairDispatchActivity_;
import com.dalsarix.hospital.activity.repair.RepairHandleActivity_;
import com.dalsarix.hospital.activity.repair.RepairOrderDetailActivity_;
import com.dalsarix.stub.HospitalData;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The work queue: its three tabs list the user's repair orders from the server, page and refresh,
 * and a row opens the screen its state calls for.
 */
public class MessageFragmentTest extends StubServerTest {

    /** Shows the work queue's tab and gives its list once the server's answer is in. */
    private static RecyclerView tab(MainActivity_ main, int position) throws Exception {
        // The queue is the fragment in R.id.content, and its tab strip's first child holds one
        // view per tab.
        Fragment queue = main.getSupportFragmentManager().findFragmentById(R.id.content);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) queue.getView().findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab now shown is the child fragment whose user-visible hint is set.
        for (Fragment fragment : queue.getChildFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
                // A non-empty adapter means the first answer arrived. Any remaining replies are
                // then let through before the list is returned.
                waitFor(() -> list.getAdapter().getItemCount() > 0);
                waitForReplies();
                return list;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The rows the list shows on a phone's screen: order number and state. */
    private static List<String> rows(RecyclerView list) {
        // Only laid-out children are read, so this is what fits on a 1080 by 1920 screen, not the
        // whole adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_order)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_state)).getText());
        }
        return rows;
    }

    private static String total(RecyclerView list) {
        // The total sits three parents up from the list, in the page that also holds the date
        // filter and the refresh layout.
        return ((TextView) ((View) list.getParent().getParent().getParent()).findViewById(R.id.tv_total)).getText().toString();
    }

    private String order(String state) {
        // This gives the first seeded order in the given state, so the tests depend on the order
        // of the server's list.
        for (Row order : server.data.orders) {
            if (order.str("State").equals(state)) {
                return order.str("RepairNo");
            }
        }
        throw new AssertionError("no order in state " + state);
    }

    private Intent opened(MainActivity_ main, RecyclerView list, int row, Class<?> screen, String state) throws Exception {
        tapRow(list, row);
        // Reading the next started intent consumes it, so each call checks exactly one tap.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The started screen gets the order's RepairNo in the order_id extra.
        assertEquals(order(state), intent.getStringExtra("order_id"));
        return intent;
    }

    @Test
    public void eachTabListsTheEngineersOrdersOfItsKindAndARowOpensWhatItsStateCallsFor() throws Exception {
        MainActivity_ main = loginAs("wx01");
        RecyclerView waiting = tab(main, 0);
        // The waiting tab lists the orders in states 5, 6 and 1 in that order, each with its state
        // text.
        assertEquals(Arrays.asList(order("5") + " 处理中", order("6") + " 待接单", order("1") + " 待派工"), rows(waiting));
        // On a phone's screen the date filter shows both fields and their clear marks.
        View page = (View) waiting.getParent().getParent().getParent();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        for (int id : new int[]{R.id.et_begin_date, R.id.et_end_date, R.id.iv_end_clear}) {
            assertTrue(page.findViewById(id).getWidth() > 0);
        }
        assertEquals("共计：3条", total(waiting));
        opened(main, waiting, 0, RepairHandleActivity_.class, "5");
        opened(main, waiting, 1, ReceiveBillDetailActivity_.class, "6");
        opened(main, waiting, 2, RepairDispatchActivity_.class, "1");

        RecyclerView open = tab(main, 1);
        assertEquals(Arrays.asList(order("3") + " 待验收", order("8") + " 待审批"), rows(open));
        opened(main, open, 0, DepartCheckActivity_.class, "3");
        Intent approval = opened(main, open, 1, ApprovalDetailActivity_.class, "8");
        // For a row in state 8, the intent also carries the amount and the equipment code.
        assertEquals("320.00", approval.getStringExtra("money"));
        assertEquals("E1005", approval.getStringExtra("equ_code"));

        RecyclerView closed = tab(main, 2);
        assertEquals(Arrays.asList(order("4") + " 已验收"), rows(closed));
        opened(main, closed, 0, RepairOrderDetailActivity_.class, "4");
    }

    @Test
    public void theQueuePagesWithLoadMoreAndRefreshes() throws Exception {
        HospitalData data = server.data;
        // Each of the 22 rounds adds three orders from ks01 on E1007: one left new, one assigned
        // to wx02 by admin, and one set to state 9. That is 22 more per tab, for totals of 3+22,
        // 2+22 and 1+22.
        for (int i = 0; i < 22; i++) {
            data.newOrder(data.equipment("E1007"), data.user("ks01"), "S01", "报警", "Q03", "", 7);
            data.assign(data.newOrder(data.equipment("E1007"), data.user("ks01"), "S01", "报警", "Q03", "", 7),
                    data.user("wx02"), data.user("admin"));
            data.newOrder(data.equipment("E1007"), data.user("ks01"), "S01", "报警", "Q03", "", 7).put("State", "9");
        }
        MainActivity_ main = loginAs("wx01");
        int[] totals = {25, 24, 23};
        // The tabs are visited from the last to the first, and each shows a first page of 20 rows
        // out of its total.
        for (int position = 2; position >= 0; position--) {
            RecyclerView list = tab(main, position);
            int all = totals[position];
            assertEquals("共计：" + all + "条", total(list));
            assertEquals(20, list.getAdapter().getItemCount());
            // Scrolled to its end, the list asks for the next page, which brings the rest.
            list.scrollToPosition(19);
            // Laying the list out after the scroll binds the last rows, which makes the adapter
            // ask for more. The second page brings the remaining 5, 4 or 3 rows.
            rows(list);
            waitFor(() -> list.getAdapter().getItemCount() == all);
        }
        // Back from a row's screen with a change, the tab reloads from its first page.
        RecyclerView open = tab(main, 1);
        open.scrollToPosition(0);
        tapRow(open, 0);
        // RESULT_OK with no data reports a change, so the tab reloads and drops back to its first
        // 20 rows.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitForReplies();
        assertEquals(20, open.getAdapter().getItemCount());
        RecyclerView waiting = tab(main, 0);
        waiting.scrollToPosition(0);
        // After all the added orders, the waiting tab still begins with the state-5 order.
        assertEquals(order("5") + " 处理中", rows(waiting).get(0));

        // Pulled down, the list shows its spinner (the layout's last child), whose animation ends by
        // handing the refresh to the fragment: an end that Robolectric doesn't run, so the test ends it.
        String newest = data.newOrder(data.equipment("E1007"), data.user("ks02"), "S01", "黑屏", "Q02", "", 0).str("RepairNo");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) waiting.getParent();
        // All events share one timestamp. The drag runs at x 500 from y 100 to 1500 in 100-pixel
        // steps, with DOWN first, UP last and MOVE in between.
        long now = SystemClock.uptimeMillis();
        for (int y = 100; y <= 1500; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, y == 100 ? MotionEvent.ACTION_DOWN
                    : y == 1500 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        assertTrue(swipe.isRefreshing());
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(swipe.getChildCount() - 1), "onAnimationEnd");
        // A row tapped before the answer opens nothing.
        waiting.getChildAt(0).performClick();
        // No intent was started, so a tap during the refresh does nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        waitFor(() -> !swipe.isRefreshing());
        // The earlier 25 plus the order added before the pull make 26, and that new order heads
        // the list as 待派工.
        assertEquals("共计：26条", total(waiting));
        assertEquals(newest + " 待派工", rows(waiting).get(0));

        // Coming back to the queue from another tab refreshes it too.
        String another = data.newOrder(data.equipment("E1007"), data.user("ks02"), "S01", "漏液", "Q03", "", 0).str("RepairNo");
        // Switching to the Me tab and back to the message tab makes the queue load again, which
        // brings in the 27th order.
        main.findViewById(R.id.me_layout).performClick();
        main.findViewById(R.id.msg_layout).performClick();
        waitFor(() -> "共计：27条".equals(total(waiting)));
        assertTrue(rows(waiting).contains(another + " 待派工"));
    }
}
