/*
 * Starts two asset screens directly with seeded equipment, taps their fields that start pickers
 * for a result, and runs those pickers. pick waits for a picker's list, filters it to one row,
 * taps it and delivers the result to the caller, whose views then show the choice. failedSearch,
 * also used by AssetsQueryActivityTest, keeps a row view from the earlier list, stops the server
 * and searches again. It then checks that tapping that old row neither closes the screen nor
 * starts another. The last test opens four pickers from the two screens and runs failedSearch on
 * each.
 */
package com.dalsarix.hospital.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.AssetsImgUploadActivity_;
import com.dalsarix.hospital.activity.assets.AssetsTransferActivity_;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.stub.HospitalStubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pickers other screens start for a result: each lists from the server, its search field
 * filters the list, and the tapped row goes back to the caller. (The application's own pickers,
 * fault problem and contact, are run in DepartRepairApplyActivityTest.)
 */
public class PickersTest extends StubServerTest {

    /**
     * Runs the picker the caller started last: waits for its list, types text in searchId and taps
     * the search, picks the one row found and hands the result back to the caller.
     */
    public static void pick(Activity caller, int searchId, String text) throws Exception {
        // The request is read before next(caller) takes the started activity, so its intent is
        // still at hand for receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
        Activity picker = next(caller);
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.search_recyclerview);
        // More than one row shows that the unfiltered list arrived, and the filter is then proved
        // by narrowing it to exactly one.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        ((EditText) picker.findViewById(searchId)).setText(text);
        picker.findViewById(R.id.iv_search).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0);
        // Tapping the row sets the result and finishes the picker, and the result is read from the
        // shadow only after that.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * With the server gone, the screen's new search (or refresh) fails: the first row its list
     * showed before is no longer there to tap, and the screen neither closes nor opens another.
     */
    public static void failedSearch(HospitalStubServer server, Activity screen, RecyclerView list, Runnable search) throws Exception {
        // Row 0 of the earlier list is held as a view so it can be tapped after the failed search.
        View shown = row(list, 0);
        server.stop();
        search.run();
        // The failure reply must be handled before the old row is tapped.
        waitForReplies();
        // Starts left from earlier steps are cleared, so the null check below sees only what the
        // tap does.
        shadowOf(screen).clearNextStartedActivities();
        shown.performClick();
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    /** The screen a list row of the asset screens opens (their list is another issue's), for seeded equipment. */
    private static <T extends Activity> T assetScreen(Class<T> type, String code, String name) {
        // Only the code and name are set. setup() then creates, starts and resumes the screen, so
        // its views exist when the test taps them.
        EquipmentModel equipment = new EquipmentModel();
        equipment.setEquCode(code);
        equipment.setEquName(name);
        Intent intent = new Intent().setClass(RuntimeEnvironment.application, type)
                .putExtra("equipment", equipment).putExtra("type", 1);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void departmentPickerFiltersAndReturnsTheDepartment() throws Exception {
        loginAs("admin");
        AssetsTransferActivity_ transfer = assetScreen(AssetsTransferActivity_.class, "E1007", "血压计");
        transfer.findViewById(R.id.layout_department).performClick();
        pick(transfer, R.id.et_search, "外");
        // Picking 外科 also fills tv_new_employee, checked on the next line.
        assertEquals("外科", ((TextView) transfer.findViewById(R.id.tv_departname)).getText().toString());
        assertEquals("赵医生", ((TextView) transfer.findViewById(R.id.tv_new_employee)).getText().toString());
    }

    @Test
    public void equipmentPickerFiltersAndReturnsTheEquipment() throws Exception {
        loginAs("admin");
        AssetsImgUploadActivity_ upload = assetScreen(AssetsImgUploadActivity_.class, "E1007", "血压计");
        upload.findViewById(R.id.layout_equipment).performClick();
        // 监护 narrows the equipment picker to E1001, whose name and code replace the E1007 the
        // screen was opened with.
        pick(upload, R.id.et_name, "监护");
        assertEquals("资产名称：心电监护仪", ((TextView) upload.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("资产编号：E1001", ((TextView) upload.findViewById(R.id.tv_order)).getText().toString());
    }

    @Test
    public void aFailedSearchLeavesNoRowOfTheEarlierList() throws Exception {
        loginAs("admin");
        AssetsTransferActivity_ transfer = assetScreen(AssetsTransferActivity_.class, "E1007", "血压计");
        AssetsImgUploadActivity_ upload = assetScreen(AssetsImgUploadActivity_.class, "E1007", "血压计");
        List<Activity> pickers = new ArrayList<>();
        for (int id : new int[]{R.id.layout_department, R.id.layout_equipment, R.id.layout_problem, R.id.layout_repair_employee}) {
            // The department picker comes from the transfer screen and the other three from the
            // upload screen. Each is taken as the next activity its caller started.
            Activity caller = id == R.id.layout_department ? transfer : upload;
            caller.findViewById(id).performClick();
            pickers.add(next(caller));
        }
        waitForReplies(); // every picker has its list before the server goes
        ((EditText) pickers.get(1).findViewById(R.id.et_name)).setText("监护"); // the equipment picker wants a filter
        for (Activity picker : pickers) {
            // Each picker's own search icon is the search that fails.
            failedSearch(server, picker, picker.findViewById(R.id.search_recyclerview), () -> picker.findViewById(R.id.iv_search).performClick());
        }
    }
}
