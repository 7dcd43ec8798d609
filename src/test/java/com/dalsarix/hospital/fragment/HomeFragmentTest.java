/*
 * Logs users in against the stub server, switches to the home tab and reads the menu grid's tile
 * titles after a phone-size layout. With every permission code, the first test checks that eleven
 * tiles show and that each tile and each fixed shortcut starts the same screen, in the same order.
 * It also checks that the banner changes image every five seconds. The second test checks that a
 * user's codes give only their own tiles. The third drives the scan tile. A scanned code opens the
 * repair application or gives a toast, and a refused camera permission gives another toast.
 */
package com.dalsarix.hospital.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.activity.approval.ApprovalListActivity_;
import com.dalsarix.hospital.activity.assets.AssetsScrapListActivity_;
import com.dalsarix.hospital.activity.assets.AssetsTransferListActivity_;
import com.dalsarix.hospital.activity.assets.ContractListActivity_;
import com.dalsarix.hospital.activity.maintenance.MaintenanceListActivity_;
import com.dalsarix.hospital.activity.repair.EquipmentListActivity_;
import com.dalsarix.hospital.activity.repair.RepairMenuActivity_;
import com.dalsarix.hospital.activity.repair.RepairProcessListActivity_;
import com.dalsarix.hospital.activity.search.AssetsImageActivity_;
import com.dalsarix.hospital.activity.search.AssetsQueryActivity_;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: the menu by permission, the banner, the fixed shortcuts and the scan tile.
 */
public class HomeFragmentTest extends StubServerTest {

    private static MainActivity_ home(String userCode) throws Exception {
        MainActivity_ main = loginAs(userCode);
        // Tapping the home tab posts the fragment change, and idling the main looper runs it so
        // the menu exists when this returns.
        main.findViewById(R.id.home_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static List<String> tiles(RecyclerView menu) {
        // The grid creates its child views only after measure and layout. At 1080 by 1920 all
        // eleven tiles fit, so child order is tile order.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static String started(MainActivity_ main) {
        // The started intent is consumed, so each tap is checked against its own start.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void allCodesGiveAllTilesEachOpensItsScreenAsDoTheShortcutsAndTheBannerTurns() throws Exception {
        // The camera is granted first, so the scan tile starts the capture screen instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity_ main = home("admin");
        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        // On a phone's screen the grid is the menu: it has the height below the banner.
        View screen = main.getWindow().getDecorView();
        // Laying out the whole window, not just the grid, gives the grid the height left below the
        // banner. A zero height would mean the menu does not show.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(menu.getHeight() > 0);
        assertEquals(Arrays.asList("资产查询", "扫码报修", "科室报修", "维修管理", "我的审批", "资产档案", "资产转科",
                "资产报废", "合同附件", "维修进度", "预防维护"), tiles(menu));
        // This array is in tile order: entry i is the screen tile i must start, and the shortcut
        // loop reuses it.
        Class<?>[] screens = {AssetsQueryActivity_.class, CaptureActivity.class, EquipmentListActivity_.class,
                RepairMenuActivity_.class, ApprovalListActivity_.class, AssetsImageActivity_.class,
                AssetsTransferListActivity_.class, AssetsScrapListActivity_.class, ContractListActivity_.class,
                RepairProcessListActivity_.class, MaintenanceListActivity_.class};
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, i);
            assertEquals(screens[i].getName(), started(main));
        }

        // The shortcuts are listed in the tile order too, so shortcut i must start the same screen
        // as tile i.
        int[] shortcuts = {R.id.layout_assets, R.id.layout_scan, R.id.layout_repair_apply, R.id.layout_repair,
                R.id.layout_approval, R.id.layout_assets_img, R.id.layout_transfer, R.id.layout_scrap,
                R.id.layout_contract, R.id.layout_repair_process, R.id.layout_maintenance};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), started(main));
        }

        // The banner's first child ImageView is the one checked for every slide. Its tag is the
        // Glide request, and that request's model field holds the resource id being shown.
        ImageView banner = (ImageView) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Four checks of banner1, banner2, banner3 and then banner1 again show that the banner
        // wraps around after the third image.
        for (int image : new int[]{R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3, R.mipmap.banner1}) {
            // Glide loads on its own schedule, so each check waits until the request is complete
            // and a drawable is set.
            waitFor(() -> ((Request) banner.getTag()).isComplete() && banner.getDrawable() != null);
            assertEquals(image, (int) ReflectionHelpers.<Integer>getField(banner.getTag(), "model"));
            // Advancing the main looper by five seconds turns the banner to its next image.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        }
    }

    @Test
    public void anEngineerSeesOnlyHisTiles() throws Exception {
        // Codes that hold other codes' digits (140, 147, 520) show no tile of those.
        server.data.user("wx01").put("QX", "106,109,140,147,520");
        // The codes are replaced before login, so the menu is built from them, and the two
        // expected tiles are the whole menu.
        MainActivity_ main = home("wx01");
        assertEquals(Arrays.asList("维修管理", "维修进度"), tiles(main.findViewById(R.id.menu_recyclerview)));
    }

    @Test
    public void theScanTileOpensTheRepairApplicationOfTheScannedEquipmentOrTellsWhy() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity_ main = home("ks01");
        RecyclerView menu = main.findViewById(R.id.menu_recyclerview);
        // Row 1 of the menu is 扫码报修, the scan tile.
        tapRow(menu, 1);
        scan(main, "E1007");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The intent is peeked before next(main) takes it, so its equipment extra can be checked
        // and handBack can answer it.
        Intent started = shadowOf(main).peekNextStartedActivity();
        DepartRepairApplyActivity_ apply = next(main);
        assertEquals("E1007", started.<EquipmentModel>getParcelableExtra("equipment").getEquCode());
        // The application ends on 报修成功; its result is no scan and says nothing of the equipment.
        ((EditText) apply.findViewById(R.id.et_fault)).setText("无法开机");
        apply.findViewById(R.id.btn_apply).performClick();
        waitForToast("报修成功");
        // Handing the application's result back adds no toast of its own, so after the looper
        // runs, the latest toast is still 报修成功.
        handBack(main, started, apply);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("报修成功", ShadowToast.getTextOfLatestToast());

        tapRow(menu, 1);
        // E1002 gets the refusal toast instead of opening an application.
        scan(main, "E1002");
        waitForToast("此设备维修中或无此设备，请确认设备状态！");

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tapRow(menu, 1);
        // With the camera denied, the tile asks for permission, and the request is answered with a
        // refusal.
        refusePermissions(main);
        waitForToast("请开启手机相机使用权限");
        // The permission request is the only started activity. One read returns it, and the next
        // returns null.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
