/*
 * Drives the asset archive screen through the stub server. archiveOfFirstAsset logs in as admin,
 * opens the first asset's archive from its row button and picks the twelfth archive type. The
 * tests then act on the picture grid and check both the grid and the server's archives list.
 * Whether the row button reads 上传 or 预览 follows the user's RYLB field, and the same setting
 * decides whether the grid offers an add cell and delete marks. The last two tests stay on the
 * asset list, covering a failed refresh and a row whose Status is missing.
 */
package com.dalsarix.hospital.activity;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.search.AssetsImageActivity_;
import com.dalsarix.hospital.activity.search.PickersTest;
import com.dalsarix.stub.HospitalData.Row;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资产档案: an asset's archive pictures of one type, listed, added and deleted; view-only for
 * users who may not upload.
 */
public class AssetsImgUploadActivityTest extends StubServerTest {

    /** The archive screen of the first asset (E1001), opened from its row's button, with 资产图片 (12) chosen. */
    private AssetsImgUploadActivity_ archiveOfFirstAsset(String button) throws Exception {
        // The permission is granted before anything opens, because the archive screen goes on to
        // pick pictures from storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AssetsImageActivity_ assets = openTile(loginAs("admin"), "资产档案");
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.search_recyclerview);
        TextView open = (TextView) row(list, 0).findViewById(R.id.tv_repair_apply);
        // The button's text shows which mode the archive screen will open in, so callers pass 上传
        // for a user who may upload and 预览 for one who may only view.
        assertEquals(button, open.getText().toString());
        open.performClick();
        AssetsImgUploadActivity_ archive = next(assets);
        archive.findViewById(R.id.layout_repair_depart).performClick();
        // Row index 11 is the twelfth type, and the add test later finds its code "12" stored as
        // DALX on the new archive row.
        tapDialogRow(R.id.recyclerview, 11);
        assertEquals("资产图片", ((TextView) archive.findViewById(R.id.tv_departname)).getText().toString());
        return archive;
    }

    @Test
    public void addsAndDeletesPicturesOfAnArchiveType() throws Exception {
        AssetsImgUploadActivity_ archive = archiveOfFirstAsset("上传");
        RecyclerView grid = (RecyclerView) archive.findViewById(R.id.recycler);
        waitFor(() -> grid.getAdapter().getItemCount() == 2); // the seeded picture and the add cell

        // Position 1 is the add cell, which stays last after the one seeded picture.
        tapRow(grid, 1);
        pickPicture(archive);
        // One more archive on the server and one more cell in the grid, 2 becoming 3, show that
        // both the upload and the grid's reload have finished.
        waitFor(() -> server.data.archives.size() == 2 && grid.getAdapter().getItemCount() == 3);
        waitForReplies();
        // The new archive is appended after the seeded one, so it sits at index 1.
        Row added = server.data.archives.get(1);
        assertEquals("12", added.get("DALX"));
        // DALJ holds the stored file's key, so the uploaded bytes must be in the stub's files map
        // under it.
        assertTrue(server.data.files.containsKey(added.str("DALJ")));
        waitFor(() -> Thread.getAllStackTraces().values().stream() // the upload's worker thread ends
                .noneMatch(stack -> Arrays.toString(stack).contains("AssetsImgUploadActivity$")));

        ((ViewGroup) row(grid, 0)).getChildAt(1).performClick();
        // After child 1 of the first cell (its delete mark) is tapped, only the new archive is
        // left on the server, and it moves up to index 0.
        waitForToast("删除成功");
        assertEquals(1, server.data.archives.size());
        assertEquals(added, server.data.archives.get(0));

        // The next delete in the same slot deletes the picture now shown there.
        ((ViewGroup) row(grid, 0)).getChildAt(1).performClick();
        waitForReplies();
        assertEquals(0, server.data.archives.size());
    }

    @Test
    public void usersWhoMayNotUploadOnlyView() throws Exception {
        // RYLB "1" on the user turns the row button into 预览 and makes the archive screen
        // view-only.
        server.data.user("admin").put("RYLB", "1");
        AssetsImgUploadActivity_ archive = archiveOfFirstAsset("预览");
        RecyclerView grid = (RecyclerView) archive.findViewById(R.id.recycler);
        assertEquals(View.GONE, ((ViewGroup) row(grid, 0)).getChildAt(1).getVisibility()); // no delete mark
        // One cell means the seeded picture alone, with no add cell after it.
        assertEquals(1, grid.getAdapter().getItemCount()); // no add cell
        assertEquals(View.GONE, archive.findViewById(R.id.btn_apply).getVisibility());
    }

    @Test
    public void aFailedRefreshOfTheAssetsLeavesNoRowOfTheEarlierList() throws Exception {
        AssetsImageActivity_ assets = openTile(loginAs("admin"), "资产档案");
        // The shared failedSearch check gets this list, with onRefresh as the way to reload it.
        PickersTest.failedSearch(server, assets, assets.findViewById(R.id.search_recyclerview), assets::onRefresh);
    }

    @Test
    public void theListShowsNoStatusForAnAssetWithoutOne() throws Exception {
        // Removing Status leaves E1007 with no status value for its row to show.
        server.data.equipment("E1007").remove("Status");
        AssetsImageActivity_ assets = openTile(loginAs("admin"), "资产档案");
        RecyclerView list = (RecyclerView) assets.findViewById(R.id.search_recyclerview);
        // Waiting for a first row means the search below replaces a loaded list instead of racing
        // the first load.
        row(list, 0);
        ((EditText) assets.findViewById(R.id.et_assets_info)).setText("血压");
        assets.findViewById(R.id.iv_search).performClick();
        // Exactly one asset matches the search text, so row 0 is that match.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_state).getVisibility());
    }
}
