package com.dalsarix.hospital.activity.assets;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.search.RepairDepartActivity_;
import com.dalsarix.hospital.adapter.RepairAssetsImageAdapter;
import com.dalsarix.stub.HospitalData;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资产转科: an asset of the list moved to a department picked in the department picker, with its
 * place and date; the form refuses missing fields.
 */
public class AssetsTransferActivityTest extends StubServerTest {

    @Test
    public void transfersAnAssetToThePickedDepartment() throws Exception {
        AssetsTransferListActivity_ assets = openTile(loginAs("admin"), "资产转科");
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.search_recyclerview);
        row(list, 0).findViewById(R.id.tv_repair_apply).performClick();
        Intent started = shadowOf(assets).peekNextStartedActivity();
        AssetsTransferActivity_ transfer = next(assets);
        assertEquals("李护士", ((TextView) transfer.findViewById(R.id.tv_old_employee)).getText().toString());

        transfer.findViewById(R.id.btn_apply).performClick();
        waitForToast("请选择新负责人");

        transfer.findViewById(R.id.layout_department).performClick();
        Intent picking = shadowOf(transfer).peekNextStartedActivity();
        RepairDepartActivity_ departments = next(transfer);
        tapRow((RecyclerView) departments.findViewById(R.id.search_recyclerview), 2);
        handBack(transfer, picking, departments);
        assertEquals("赵医生", ((TextView) transfer.findViewById(R.id.tv_new_employee)).getText().toString());
        transfer.findViewById(R.id.btn_apply).performClick();
        waitForToast("请填写存放地址");
        assertTrue(server.data.transfers.isEmpty());

        ((EditText) transfer.findViewById(R.id.et_address)).setText("外科二病区");
        ((EditText) transfer.findViewById(R.id.et_season)).setText("科室调整");
        transfer.findViewById(R.id.btn_apply).performClick();
        waitFor(transfer::isFinishing);

        Row sent = server.data.transfers.get(0);
        assertEquals("E1001 D02 D03 ks01 ks02 外科二病区 科室调整 " + HospitalData.day(0),
                String.join(" ", sent.str("EquId"), sent.str("DepartmentId"), sent.str("DepartmentNewId"),
                        sent.str("UserCode"), sent.str("DepUserCode"), sent.str("SavePlace"), sent.str("Reason"), sent.str("ZKDate")));
        handBack(assets, started, transfer);
        waitFor(() -> "转科中".equals(((RepairAssetsImageAdapter) list.getAdapter()).getData().get(0).getStatusT()));
    }
}
