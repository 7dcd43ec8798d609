/*
 * Tests the preventive-maintenance plan list reached from the home tab's menu. The helpers open
 * the list, read its order numbers once the total label shows an expected count, and type the
 * model and department filters before searching. allPages reaches the second page by binding row
 * 19. The first test seeds 20 copies of a plan so the list needs two pages, then filters, ends a
 * plan and reopens the list to check the remembered department. The others check the date-range
 * refusal and the report tabs a plan's row opens.
 */
package com.dalsarix.hospital.activity.maintenance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.fragment.maintenance.ReportOneFragment;
import com.dalsarix.hospital.fragment.maintenance.ReportSixFragment;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.stub.HospitalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 预防维护: the plans due this month, the filters (department remembered), the date check,
 * ending a plan, and a plan's report tabs opened from its row.
 */
public class MaintenanceListActivityTest extends StubServerTest {

    /** The 预防维护 tile of the main screen's home tab. */
    static MaintenanceListActivity_ openList(MainActivity_ main) throws Exception {
        main.findViewById(R.id.home_layout).performClick();
        // The menu recycler only exists once the home tab is shown, so the tap waits for it.
        waitFor(() -> main.findViewById(R.id.menu_recyclerview) != null);
        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        // The tile is found by its title's index in the adapter data, not by a fixed position.
        tapRow(menu, ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().indexOf("预防维护"));
        return next(main);
    }

    /** The OrderNos the list shows, once the reply with this total has arrived. */
    static List<String> plans(MaintenanceListActivity_ list, int total) throws Exception {
        // The label changes when a reply lands, so matching the expected total shows that this
        // reply, not an earlier one, filled the adapter.
        waitFor(() -> ("共计：" + total + "条").equals(list.totalTV.getText().toString()));
        List<String> orderNos = new ArrayList<>();
        for (Object plan : ((BaseQuickAdapter<?, ?>) list.recyclerView.getAdapter()).getData()) {
            orderNos.add(((MaintenanceModel) plan).getOrderNo());
        }
        return orderNos;
    }

    private static void search(MaintenanceListActivity_ list, String model, String department) {
        list.specET.setText(model);
        list.departmentET.setText(department);
        list.findViewById(R.id.iv_search).performClick();
    }

    /** All the plans the list holds once it has loaded its second page. */
    private static List<String> allPages(MaintenanceListActivity_ list, int total) throws Exception {
        // The first page holds 20 plans; with a total of 24, the second page adds 4.
        assertEquals(20, plans(list, total).size());
        list.recyclerView.scrollToPosition(19);
        // Binding the last row of the first page makes the list load its next page, which the wait
        // below then sees.
        row(list.recyclerView, 19);
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == total);
        return plans(list, total);
    }

    @Test
    public void monthsPlansAreFilteredAndEndingOneMovesItsNextDate() throws Exception {
        // The 4 seeded plans plus these 20 copies give 24 plans, more than one page of 20.
        for (int i = 0; i < 20; i++) {
            HospitalData.Row copy = new HospitalData.Row();
            copy.putAll(server.data.plan("BY0001"));
            // i from 0 to 19 gives the OrderNos BY1100 to BY1119, so no copy clashes with a seeded
            // plan.
            server.data.plans.add(copy.with("OrderNo", "BY1" + (100 + i)));
        }
        MainActivity_ main = loginAs("admin");
        MaintenanceListActivity_ list = openList(main);
        // The begin date defaults to the first of the current month: the first eight characters of
        // day(0) keep the year and month with the trailing dash, and "01" is appended.
        assertEquals(HospitalData.day(0).substring(0, 8) + "01", list.beginDate.getText().toString());
        // A set of 24 distinct order numbers proves the second page appended no duplicates.
        assertEquals(24, new HashSet<>(allPages(list, 24)).size());

        search(list, "", "外科");
        // Department 外科 matches two seeded plans in either order, hence the comparison as sets.
        assertEquals(new HashSet<>(Arrays.asList("BY0002", "BY0003")), new HashSet<>(plans(list, 2)));
        search(list, "SV300", "外科");
        // Adding model SV300 narrows the two 外科 plans to BY0002.
        assertEquals(Arrays.asList("BY0002"), plans(list, 1));

        // Ended after a load-more, the plan leaves a list that holds each other plan once.
        search(list, "", "");
        // Clearing both filters brings back all 24 plans, so BY0002 is ended after a load-more has
        // run.
        int ended = allPages(list, 24).indexOf("BY0002");
        list.recyclerView.scrollToPosition(ended);
        row(list.recyclerView, ended).findViewById(R.id.tv_end_plan).performClick();
        // Ending sends a request and then changes the list. Waiting for a count other than 24 and
        // then for every reply avoids reading a half-updated list.
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() != 24);
        waitForReplies();
        List<String> left = allPages(list, 23);
        // Having 23 distinct numbers among 23 rows proves each remaining plan appears exactly
        // once.
        assertEquals(23, new HashSet<>(left).size());
        assertFalse(left.contains("BY0002"));
        HospitalData.Row plan = server.data.plan("BY0002");
        // Ending BY0002 stamps KeepDate with today and moves NextKeepDate six months on.
        assertEquals(HospitalData.day(0), plan.get("KeepDate"));
        assertEquals(HospitalData.addMonths(HospitalData.day(0), 6, 0), plan.get("NextKeepDate"));

        // Reopened from the same main screen, the list still shows 外科 and finds only BY0003
        // because BY0002 has ended. The department is remembered and applied, while the model
        // filter is not kept.
        MaintenanceListActivity_ again = openList(main);
        assertEquals("外科", again.departmentET.getText().toString());
        assertEquals(Arrays.asList("BY0003"), plans(again, 1));
    }

    @Test
    public void anEndDateBeforeTheStartIsRefused() throws Exception {
        MaintenanceListActivity_ list = openList(loginAs("admin"));
        plans(list, 4);
        list.endDate.performClick();
        // Clicking the end-date field shows a date picker; the latest shown dialog is taken as
        // that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The 15th of last month is earlier than the default begin date, the first of this month.
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The format builds year-month-15 from lastMonth, which is what the field shows after OK.
        waitFor(() -> list.endDate.getText().toString().equals(String.format("%tY-%<tm-15", lastMonth)));

        list.findViewById(R.id.iv_search).performClick();
        // The search is refused with this toast before any request, so the list still holds its 4
        // plans.
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(4, plans(list, 4).size());
    }

    /** A plan's row opens its report tabs: the maintenance report, and the test report its TestingNo names. */
    @Test
    public void aPlansRowOpensTheTabsOfItsTestingKind() throws Exception {
        MaintenanceListActivity_ list = openList(loginAs("admin"));
        tapRow(list.recyclerView, plans(list, 4).indexOf("BY0004"));
        // The started intent is taken and the tabs activity is built by hand, so its setup can run
        // inside the lock below.
        Intent open = shadowOf(list).getNextStartedActivity();
        MaintenancePlanActivity tabs;
        // The pages get their views at the first layout; the server answers only after it, as on a device.
        synchronized (server.data) {
            tabs = Robolectric.buildActivity(MaintenancePlanActivity.class, open).setup().get();
        }

        // The strip's first child holds one title view per tab: the maintenance report, then the
        // test report that TestingNo names.
        ViewGroup titles = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.stl_main)).getChildAt(0);
        assertEquals("保养作业报告单", ((TextView) titles.getChildAt(0)).getText().toString());
        assertEquals("高频电刀检测报告单", ((TextView) titles.getChildAt(1)).getText().toString());
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments();
        View one = pages.get(0).getView();
        View six = pages.get(1).getView();
        assertTrue(pages.get(0) instanceof ReportOneFragment && pages.get(1) instanceof ReportSixFragment);
        ViewGroup checks = one.findViewById(R.id.layout_content);
        // The two check rows come from the server's reply, so they are read only once both exist.
        waitFor(() -> checks.getChildCount() == 2);
        assertEquals("电气安全检查", ((TextView) one.findViewById(R.id.tv_main)).getText().toString());
        // Each child of layout_equipment holds two titles: the first child's right title shows the
        // model, and the second child's left title shows the serial number.
        View equipment = ((ViewGroup) one.findViewById(R.id.layout_equipment)).getChildAt(0);
        assertEquals("规格型号：BeneHeart D3", ((TextView) equipment.findViewById(R.id.tv_title_r)).getText().toString());
        equipment = ((ViewGroup) one.findViewById(R.id.layout_equipment)).getChildAt(1);
        assertEquals("序列号：SN1005", ((TextView) equipment.findViewById(R.id.tv_title_l)).getText().toString());
        assertEquals("保护接地可靠：", ((TextView) checks.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // In the sixth-kind report, each content row offers 不符合 and 不适用 as its second and third
        // choices.
        View power = ((ViewGroup) six.findViewById(R.id.layout_content)).getChildAt(0);
        assertEquals("不符合", ((RadioButton) power.findViewById(R.id.rb_2)).getText().toString());
        assertEquals("不适用", ((RadioButton) power.findViewById(R.id.rb_3)).getText().toString());
    }
}
