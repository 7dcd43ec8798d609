/*
 * Takes admin from the 资产报废 list to the scrap form of the third asset and fills the reason, the
 * keep choice and one picture. It then checks the stub server's scrap record, the stored picture
 * and the asset's new status.
 */
package com.dalsarix.hospital.activity.assets;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资产报废: a scrap application for an asset of the list, with its reason, whether the department
 * keeps it, and a picture.
 */
public class AssetsScrapActivityTest extends StubServerTest {

    @Test
    public void appliesToScrapAnAssetWithAPicture() throws Exception {
        // The permission is granted first because the form picks a picture from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AssetsScrapListActivity_ assets = openTile(loginAs("admin"), "资产报废");
        // Row index 2 is E1003, as the sent EquId confirms.
        row((RecyclerView) assets.findViewById(R.id.search_recyclerview), 2).findViewById(R.id.tv_repair_apply).performClick();
        AssetsScrapActivity_ scrap = next(assets);

        ((EditText) scrap.findViewById(R.id.et_season)).setText("无法维修");
        // rb_repaired_a makes the application send IsKeep "Y".
        scrap.findViewById(R.id.rb_repaired_a).performClick();
        // Position 0 is the add cell of the empty picture grid.
        tapRow((RecyclerView) scrap.findViewById(R.id.recycler), 0);
        pickPicture(scrap);
        scrap.findViewById(R.id.btn_apply).performClick();
        waitForToast("报废申请已提交");
        assertTrue(scrap.isFinishing());

        Row sent = server.data.scraps.get(0);
        assertEquals("E1003 admin D03 无法维修 ks02 Y", String.join(" ", sent.str("EquId"), sent.str("UserCode"),
                sent.str("DepartmentId"), sent.str("Reason"), sent.str("DepUserCode"), sent.str("IsKeep")));
        List<?> pictures = (List<?>) sent.get("Pictures");
        assertEquals(1, pictures.size());
        // Each picture is sent as a full URL, and without the server address it is the key of the
        // stored file.
        assertTrue(server.data.files.containsKey(((String) pictures.get(0)).substring(server.address().length())));
        // Once the scrap application is sent, the asset's Status reads 报废中.
        assertEquals("报废中", server.data.equipment("E1003").get("Status"));
    }
}
