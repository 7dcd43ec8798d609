/*
 * Shared steps that repair-management tests inherit from this abstract base. They reach the 维修管理
 * menu, tap into the next screen and answer a picker by handing its result back through
 * Robolectric. They also find seeded orders by equipment code, lay out grids so their cells exist,
 * and find order rows in the main screen's work-queue tabs. The order and picture helpers use the
 * test's server, so they are instance methods, while the view helpers are static.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.model.MessageModel;
import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the repair-management tests share: the 维修管理 tile and its menu, the pickers that
 * answer a screen, and the seeded orders by their equipment.
 */
public abstract class RepairScreens extends StubServerTest {

    /** Logs in, opens 首页 and taps the 维修管理 tile, which the user's permissions show. */
    protected static RepairMenuActivity_ repairMenu(String userCode) throws Exception {
        return openTile(loginAs(userCode), "维修管理");
    }

    /** Taps a view of the screen and gives the screen it opens. */
    protected static <T extends Activity> T open(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return next(screen);
    }

    /** Taps the list row of the screen that caller opened last, and hands its answer back. */
    protected static void pick(Activity caller, int listId, int row) throws Exception {
        // The caller may start the picker only after a server reply, so the intent is awaited
        // before it is read.
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        // The intent is peeked, not consumed, so next(caller) can still take it, and the same
        // intent is kept to match the result to the request.
        Intent started = shadowOf(caller).peekNextStartedActivity();
        Activity picker = next(caller);
        tapRow(picker.findViewById(listId), row);
        // The picker's result code and intent are delivered to the caller as the answer to the
        // intent it started. The caller then updates as it would on a real return.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The (newest) order of the equipment. */
    protected Row order(String equCode) {
        // The loop carries on past a match, so the last matching row in the server's list wins.
        // The result is null when no order has that equipment code.
        Row found = null;
        for (Row order : server.data.orders) {
            if (order.str("EquCode").equals(equCode)) {
                found = order;
            }
        }
        return found;
    }

    /** The cell of a grid (pictures, repairers), laid out. */
    protected static View cell(AbsListView grid, int position) {
        // A grid has no child views until it is measured and laid out. Width is fixed at 1080 and
        // height may grow up to 1920, so a cell beyond what fits gives null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid.getChildAt(position);
    }

    /** The list of a tab of the work queue (the main screen's 消息), once it shows. */
    protected static RecyclerView queue(MainActivity_ main, Class<? extends Fragment> tab) throws Exception {
        // A one-element array lets the lambda record the list it finds.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The tab's list lives in a child fragment of one of the main screen's fragments, so
            // both managers are searched. A tab whose view is not yet created is skipped until the
            // next poll.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (tab.isInstance(child) && child.getView() != null) {
                        list[0] = child.getView().findViewById(R.id.recyclerview);
                    }
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** Taps the row of the order in a tab of the work queue. */
    protected static void tapQueueRow(MainActivity_ main, Class<? extends Fragment> tab, String orderNo) throws Exception {
        RecyclerView list = queue(main, tab);
        // The queue's rows come from the server, so the order number is awaited before its index
        // is taken.
        waitFor(() -> orders(list).contains(orderNo));
        tapRow(list, orders(list).indexOf(orderNo));
    }

    protected static List<String> orders(RecyclerView list) {
        List<String> orders = new ArrayList<>();
        // Every adapter item is cast to MessageModel. The result lists the adapter's data, not
        // only the rows on screen.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            orders.add(((MessageModel) row).getOrderNo());
        }
        return orders;
    }

    /** A picture stored on the server, by its URL. */
    protected String picture() {
        // A three-byte upload is enough. The server's return value is what the tests use as the
        // picture's URL.
        return server.saveUpload(Base64.getEncoder().encodeToString(new byte[]{1, 2, 3}));
    }
}
