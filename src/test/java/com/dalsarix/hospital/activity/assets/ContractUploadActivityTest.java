/*
 * Drives the contract-attachment screens against the stub server. The first test narrows the
 * contract list by text, department and a date range, opens the one match, deletes its seeded file
 * and uploads a picture, then checks what the server stored. The second taps a row while a refresh
 * is still unanswered. It checks that the upload screen shows that row's contract and that handing
 * the upload's result back reloads the row's file count. Both tests grant storage permission
 * before any picture is picked.
 */
package com.dalsarix.hospital.activity.assets;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.model.ContractModel;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 合同附件: the store's contracts filtered by text, department and entry date; a contract's files
 * listed, one deleted and a picture uploaded; a contract tapped while the list refreshes, whose
 * upload reloads the list.
 */
public class ContractUploadActivityTest extends StubServerTest {

    @Test
    public void findsAContractAndReplacesItsFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContractListActivity_ contracts = openTile(loginAs("admin"), "合同附件");
        TextView total = (TextView) contracts.findViewById(R.id.tv_total);
        // The unfiltered list holds three contracts. Waiting for that total confirms the first
        // reply has landed before the filters are typed.
        waitFor(() -> total.getText().toString().equals("共计：3条"));
        ((EditText) contracts.findViewById(R.id.et_assets_info)).setText("采购");
        ((EditText) contracts.findViewById(R.id.et_department)).setText("内科");
        ((EditText) contracts.findViewById(R.id.et_begin_date)).setText("2023-01-01");
        ((EditText) contracts.findViewById(R.id.et_end_date)).setText("2023-12-31");
        contracts.findViewById(R.id.iv_search).performClick();
        // Only one seeded contract matches all four filters together, so the total drops from 3 to
        // 1.
        waitFor(() -> total.getText().toString().equals("共计：1条"));

        tapRow((RecyclerView) contracts.findViewById(R.id.search_recyclerview), 0);
        ContractUploadActivity_ upload = next(contracts);
        assertEquals("合同编号：HT2023001", ((TextView) upload.findViewById(R.id.tv_order)).getText().toString());
        RecyclerView grid = (RecyclerView) upload.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 2); // the seeded file and the add cell

        // The toast count taken before deleting lets the later check prove that no failure toast
        // appeared.
        int toasts = ShadowToast.shownToastCount();
        ((ViewGroup) row(grid, 0)).getChildAt(1).performClick();
        waitFor(() -> server.data.contractFiles.isEmpty());
        // Letting every pending reply land means a late failure toast would still be counted by
        // the check below.
        waitForReplies();
        assertEquals("a confirmed deletion shows no failure", toasts, ShadowToast.shownToastCount());
        // With the seeded file gone, the first cell is the add cell, so tapping it starts the
        // picture pick.
        tapRow(grid, 0);
        pickPicture(upload);
        upload.findViewById(R.id.btn_apply).performClick();
        waitForToast("上传成功");
        assertTrue(upload.isFinishing());

        // The only stored file is the upload, tied to the contract by HTBH, with its bytes kept
        // under its Path. FJSL is 1 after one removal and one upload.
        Row file = server.data.contractFiles.get(0);
        assertEquals("HT2023001", file.get("HTBH"));
        assertTrue(server.data.files.containsKey(file.str("Path")));
        assertEquals(1, server.data.contract("HT2023001").get("FJSL"));
    }

    @Test
    public void aContractTappedWhileTheListRefreshesOpensAndItsUploadReloadsTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ContractListActivity_ contracts = openTile(loginAs("admin"), "合同附件");
        RecyclerView list = (RecyclerView) contracts.findViewById(R.id.search_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // onRefresh sends a new list request whose reply has not arrived when row 1 is tapped, so
        // the row still holds the old data.
        contracts.onRefresh();
        tapRow(list, 1); // before the refresh's reply
        // The intent is only peeked, so next can still take it, and handBack can return the result
        // against this same request.
        Intent started = shadowOf(contracts).peekNextStartedActivity();
        ContractUploadActivity_ upload = next(contracts);
        assertEquals("合同编号：HT2023002", ((TextView) upload.findViewById(R.id.tv_order)).getText().toString());
        RecyclerView grid = (RecyclerView) upload.findViewById(R.id.recycler);
        tapRow(grid, 0);
        pickPicture(upload);
        upload.findViewById(R.id.btn_apply).performClick();
        waitForToast("上传成功");
        handBack(contracts, started, upload);
        // The list reloads after the result comes back; row 1's FJSL reaching 1 shows the upload
        // was counted.
        waitFor(() -> ((ContractModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getFJSL() == 1);
    }
}
