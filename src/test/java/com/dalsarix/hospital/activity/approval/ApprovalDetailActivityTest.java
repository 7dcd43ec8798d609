/*
 * Tests admin's approval of the one order the stub server seeds as waiting. openWaitingOrder goes
 * from 我的审批 to the detail screen and waits until the approval number, the parts list and the
 * engineer list have all loaded. The started intent is kept in a field because order() reads the
 * order id from it and the approve test hands the detail's result back through it. So
 * openWaitingOrder, or the same steps done by hand, must run before either. decide types the
 * advice and presses a button, the static pick helper adds a part or engineer through a picker
 * screen, and server state is checked on the order row itself.
 */
package com.dalsarix.hospital.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.fragment.approval.ApprovaledFragment_;
import com.dalsarix.hospital.fragment.approval.UnApprovalFragment_;
import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.RepairUserModel;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import static com.dalsarix.hospital.activity.approval.ApprovalListActivityTest.fragment;
import static com.dalsarix.hospital.activity.approval.ApprovalListActivityTest.list;
import static com.dalsarix.hospital.activity.approval.ApprovalListActivityTest.openApprovals;
import static com.dalsarix.hospital.activity.approval.ApprovalListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 审批: the order waiting for admin (E1005, handled by wx01 with part P001), its record, parts and
 * engineers, and the decision.
 */
public class ApprovalDetailActivityTest extends StubServerTest {

    /**
     * Set by openWaitingOrder, and needed again when the detail's result is handed back to the
     * list.
     */
    private ApprovalListActivity_ approvals;
    /**
     * The intent that started the detail screen, whose order_id extra is how order() finds the
     * server row.
     */
    private Intent started;

    /** admin's 我的审批, the waiting order's row, its approval once loaded. */
    private ApprovalDetailActivity_ openWaitingOrder() throws Exception {
        approvals = openApprovals("admin");
        tapRow(list(approvals, UnApprovalFragment_.class), 0);
        started = shadowOf(approvals).peekNextStartedActivity();
        ApprovalDetailActivity_ detail = next(approvals);
        // An approval number starting with SP, one part and one engineer together show that every
        // reply the detail screen waits on has arrived.
        waitFor(() -> text(detail, R.id.tv_approval_number).startsWith("审批编号：SP")
                && parts(detail).size() == 1 && engineers(detail).size() == 1);
        return detail;
    }

    private Row order() {
        // Looks the row up on each call, so assertions see changes made after the screen opened.
        return server.data.order(started.getStringExtra("order_id"));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> data(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A list without an adapter yet reads as empty, so waitFor conditions can check sizes
        // before the first reply without a null pointer.
        return list.getAdapter() == null ? Collections.<T>emptyList()
                : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static List<PartsModel> parts(Activity screen) {
        return data(screen, R.id.parts_recyclerview);
    }

    private static List<RepairUserModel> engineers(Activity screen) {
        return data(screen, R.id.user_recyclerview);
    }

    private static void decide(Activity detail, String advice, int button) {
        ((EditText) detail.findViewById(R.id.et_advice)).setText(advice);
        detail.findViewById(button).performClick();
    }

    @Test
    public void approvalSendsTheOrderBackToItsEngineerAndIntoTheApprovedList() throws Exception {
        ApprovalDetailActivity_ detail = openWaitingOrder();
        assertEquals("资产名称：除颤仪", text(detail, R.id.tv_asset_name));
        // Parts cost 120.00 against a total of 320.00, both shown with two decimals.
        assertEquals("配件费用：120.00", text(detail, R.id.tv_parts_money));
        assertEquals("维修总费用：320.00", text(detail, R.id.tv_total_money));
        assertEquals("电源模块", parts(detail).get(0).getPartsName());
        assertEquals("wx01", engineers(detail).get(0).getUserCode());
        assertEquals("待审批", engineers(detail).get(0).getAuditState());

        // Approving sets State "2", AuditState "1" and ApprovalState "Y", records the advice and
        // the auditor, and appends a step named 审批通过 under the approver's display name.
        decide(detail, "同意更换", R.id.btn_agree);
        waitFor(detail::isFinishing);
        Row order = order();
        assertEquals("2", order.str("State"));
        assertEquals("1", order.str("AuditState"));
        assertEquals("Y", order.str("ApprovalState"));
        assertEquals("同意更换", order.str("AuditAdvice"));
        assertEquals("admin", order.str("Auditor"));
        List<Row> steps = order.list("Steps");
        // The new step is the last entry of Steps.
        assertEquals("审批通过", steps.get(steps.size() - 1).str("ProName"));
        assertEquals("管理员", steps.get(steps.size() - 1).str("UserName"));

        // Handing back the detail's result code and intent makes the waiting tab reload, after
        // which it holds no rows.
        shadowOf(approvals).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        RecyclerView waiting = list(approvals, UnApprovalFragment_.class);
        waitFor(() -> rows(waiting).isEmpty());
        ((ApprovaledFragment_) fragment(approvals, ApprovaledFragment_.class)).onRefresh();
        // The approved tab, refreshed by hand, must then show the same order by its RepairNo with
        // ApprovalState Y.
        RecyclerView approved = list(approvals, ApprovaledFragment_.class);
        waitFor(() -> rows(approved).size() == 1);
        assertEquals(order.str("RepairNo"), rows(approved).get(0).getRepairId());
        assertEquals("Y", rows(approved).get(0).getApprovalState());
    }

    @Test
    public void anEmptyAdviceIsRefusedAndARejectionRefusesTheOrder() throws Exception {
        ApprovalDetailActivity_ detail = openWaitingOrder();
        // Empty advice is refused with a toast, the screen stays open and the order keeps State
        // "8".
        decide(detail, "", R.id.btn_reject);
        waitForToast("请输入审批意见");
        assertFalse(detail.isFinishing());
        assertEquals("8", order().str("State"));

        // A rejection with advice finishes the screen and leaves State "7" and ApprovalState "N".
        decide(detail, "费用过高", R.id.btn_reject);
        waitFor(detail::isFinishing);
        assertEquals("7", order().str("State"));
        assertEquals("N", order().str("ApprovalState"));
        assertEquals("费用过高", order().str("AuditAdvice"));
    }

    @Test
    public void pickedPartsAndEngineersJoinTheLists() throws Exception {
        ApprovalDetailActivity_ detail = openWaitingOrder();
        // Row 1 of the parts picker, 血氧传感器, is appended after the loaded part, at index 1.
        pick(detail, R.id.parts_plus_iv, 1);
        assertEquals(2, parts(detail).size());
        assertEquals("血氧传感器", parts(detail).get(1).getPartsName());

        // Row 2 of the engineer picker is wx02, appended after wx01.
        pick(detail, R.id.repairer_plus_iv, 2);
        assertEquals(2, engineers(detail).size());
        assertEquals("wx02", engineers(detail).get(1).getUserCode());
        // The server still holds one part, so picking changes the screen's lists but not the
        // order's PJ.
        assertEquals(1, order().list("PJ").size());
    }

    @Test
    public void aDecisionBeforeTheRecordSendsNothingAndAPartJoinsAnOrderListedWithoutParts() throws Exception {
        approvals = openApprovals("admin");
        RecyclerView waiting = list(approvals, UnApprovalFragment_.class);
        // Waiting for a loaded row first means the lock below holds back only the detail screen's
        // replies.
        row(waiting, 0);
        ApprovalDetailActivity_ detail;
        // While the test holds the data lock the stub answers nothing, so the tap, the removal of
        // the order's parts and the agree click all happen before the detail screen has its
        // record.
        synchronized (server.data) { // the replies wait
            tapRow(waiting, 0);
            started = shadowOf(approvals).peekNextStartedActivity();
            // PJ is cleared before the detail loads, so the order arrives without parts.
            order().put("PJ", null);
            detail = next(approvals);
            decide(detail, "同意更换", R.id.btn_agree);
        }
        waitForReplies();
        // An agree pressed before the record loaded sent nothing: the screen is still open and
        // State is still "8".
        assertFalse(detail.isFinishing());
        assertEquals("8", order().str("State"));
        pick(detail, R.id.parts_plus_iv, 1);
        // With no loaded parts, the picked part is the first entry, at index 0.
        assertEquals("血氧传感器", parts(detail).get(0).getPartsName());
    }

    /** Taps the plus, picks the row of the picker and hands its result back. */
    private static void pick(Activity detail, int plusId, int row) throws Exception {
        detail.findViewById(plusId).performClick();
        // The intent is peeked before next so the picker's result can be handed back against it.
        Intent pickerIntent = shadowOf(detail).peekNextStartedActivity();
        Activity picker = next(detail);
        tapRow(picker.findViewById(R.id.search_recyclerview), row);
        // Tapping a row ends the picker, which has set the result code and intent read below.
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
