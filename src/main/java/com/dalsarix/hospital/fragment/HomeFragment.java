/*
 * Builds the home screen: an auto-scrolling image banner, a two-column grid of menu tiles chosen
 * from the user's stored permission codes, and a set of fixed shortcut layouts that each open an
 * activity. The menu is kept in three parallel lists (labels, icons, target activities) that
 * initData fills in step, and onItemClick uses a tile's position to pick its activity from the
 * same index. Both the scan tile and the scan shortcut go through scan(), which asks for the
 * camera permission before opening the QR scanner. The scanner's result is sent as an equipment
 * search, and onRespone opens the repair-application screen for the first matching device or shows
 * a toast.
 */
package com.dalsarix.hospital.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.permissions.RxPermissions;
import com.youth.banner.Banner;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.fragment.HWBaseFragment;
import com.dalsarix.global.utils.GlideImageLoader;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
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
import com.dalsarix.hospital.adapter.HomeMenuAdapter;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.model.EquipmentTotalModel;
import com.dalsarix.hospital.zxing.android.CaptureActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends HWBaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    @ViewById(R.id.banner)
    Banner banner;
    @ViewById(R.id.menu_recyclerview)
    RecyclerView menuRecyclerview;
    @ViewById(R.id.layout_repair)
    LinearLayout repairLayout;
    @ViewById(R.id.layout_repair_apply)
    LinearLayout repairApplyLayout;
    @ViewById(R.id.layout_approval)
    LinearLayout approvalLayout;
    @ViewById(R.id.layout_assets)
    LinearLayout assetsLayout;
    //扫码报修
    @ViewById(R.id.layout_scan)
    LinearLayout scanLayout;
    //资产档案
    @ViewById(R.id.layout_assets_img)
    LinearLayout assetsImgLayout;
    //资产转科
    @ViewById(R.id.layout_transfer)
    LinearLayout assetsTransferLayout;
    //资产报废
    @ViewById(R.id.layout_scrap)
    LinearLayout assetsScrapLayout;
    //预防维护
    @ViewById(R.id.layout_maintenance)
    LinearLayout maintenanceLayout;
    //维修进度
    @ViewById(R.id.layout_repair_process)
    LinearLayout processLayout;
    //合同附件
    @ViewById(R.id.layout_contract)
    LinearLayout contractLayout;


    /**
     * Drawable resource ids for the banner slides, rebuilt on each initBannerData call.
     */
    private ArrayList<Integer> mImages;
    /**
     * Request code for the scanner activity; onActivityResult only handles results that carry this
     * value (10).
     */
    private int REQUEST_CODE = 10;
    /**
     * menuDatas, drawables and activityClasses are parallel: entry i of each describes the same
     * tile, so a new tile must append to all three in the same branch or every later position will
     * open the wrong screen.
     */
    private List<String> menuDatas = new ArrayList<>();
    private List<Integer> drawables = new ArrayList<>();
    /**
     * Activity opened for the tile at the same index; for the scan tile it holds CaptureActivity,
     * but onItemClick does not launch that entry.
     */
    private List<Class> activityClasses = new ArrayList<>();

    /**
     * Returns the HomeFragment_ subclass, because the view binding and the call to initT happen
     * there; a plain HomeFragment would leave every view field null.
     */
    public static HomeFragment_ newInstance() {
        HomeFragment_ fragment = new HomeFragment_();
        return fragment;
    }

    /**
     * Called by HomeFragment_.onViewChanged once every view field is bound; it only defers to
     * HWBaseFragment.
     */
    @AfterViews
    @Override
    public void initT() {
        super.initT();
    }

    @Override
    public void initSubView() {
        // Two tiles per row: for example seven permitted tiles fill four rows, the last holding
        // one tile.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanCount(2);
        menuRecyclerview.setLayoutManager(manager);
        // The adapter gets the label list here and the icon list through its public field, the
        // same list objects that initData appends to.
        HomeMenuAdapter adapter = new HomeMenuAdapter(menuDatas);
        adapter.drawables = drawables;
        menuRecyclerview.setAdapter(adapter);
        // Taps come back to onItemClick with the tapped position.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        initBannerData();
        //菜单权限
        // The permission string lists the codes separated by commas; each code is matched whole.
        // Code 102 alone adds three tiles, and so three entries to each list.
        List<String> permission = Arrays.asList(HWSaveData.getPermission().split(","));
        // Tile order on screen follows the order of these checks, not the order of codes in the
        // permission string: "104,102" still gives 资产查询, 扫码报修, 科室报修, 我的审批. A code that matches no
        // branch adds nothing.
        if (permission.contains("102")) {
            menuDatas.add("资产查询");
            drawables.add(R.mipmap.select);
            menuDatas.add("扫码报修");
            drawables.add(R.mipmap.scan_icon);
            menuDatas.add("科室报修");
            drawables.add(R.mipmap.repair);
            activityClasses.add(AssetsQueryActivity_.class);
            activityClasses.add(CaptureActivity.class);
            activityClasses.add(EquipmentListActivity_.class);
        }
        if (permission.contains("106")) {
            menuDatas.add("维修管理");
            drawables.add(R.mipmap.manage);
            activityClasses.add(RepairMenuActivity_.class);
        }
        if (permission.contains("104")) {
            menuDatas.add("我的审批");
            drawables.add(R.mipmap.approval);
            activityClasses.add(ApprovalListActivity_.class);
        }
        if (permission.contains("40")) {
            menuDatas.add("资产档案");
            drawables.add(R.mipmap.assets_img);
            activityClasses.add(AssetsImageActivity_.class);
        }
        if (permission.contains("47")) {
            menuDatas.add("资产转科");
            drawables.add(R.mipmap.icon_transfer);
            activityClasses.add(AssetsTransferListActivity_.class);
        }
        if (permission.contains("52")) {
            menuDatas.add("资产报废");
            drawables.add(R.mipmap.icon_scrap);
            activityClasses.add(AssetsScrapListActivity_.class);
        }
        if (permission.contains("216")) {
            menuDatas.add("合同附件");
            drawables.add(R.mipmap.icon_contract);
            activityClasses.add(ContractListActivity_.class);
        }
        if (permission.contains("109")) {
            menuDatas.add("维修进度");
            drawables.add(R.mipmap.icon_scrap);
            activityClasses.add(RepairProcessListActivity_.class);

        }
        if (permission.contains("443")) {
            menuDatas.add("预防维护");
            drawables.add(R.mipmap.icon_maintence);
            activityClasses.add(MaintenanceListActivity_.class);
        }
    }

    @Override
    public void initEvent() {
        // All shortcut layouts share onClick, which switches on the view id.
        repairLayout.setOnClickListener(this);
        repairApplyLayout.setOnClickListener(this);
        approvalLayout.setOnClickListener(this);
        assetsLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        assetsImgLayout.setOnClickListener(this);
        assetsScrapLayout.setOnClickListener(this);
        assetsTransferLayout.setOnClickListener(this);
        maintenanceLayout.setOnClickListener(this);
        processLayout.setOnClickListener(this);
        contractLayout.setOnClickListener(this);
    }

    /**
     * 设置轮播条目数据
     */
    private void initBannerData() {
        // A new list on each call; the three slides cycle in this order.
        mImages = new ArrayList<>();
        mImages.add(R.mipmap.banner1);
        mImages.add(R.mipmap.banner2);
        mImages.add(R.mipmap.banner3);
        // GlideImageLoader loads each resource id; the banner advances every 5000 ms (five
        // seconds), and start() begins auto-play.
        banner.setImages(mImages)
                .setImageLoader(new GlideImageLoader())
                .setDelayTime(5000)
                .start();

    }

    @Override
    public void onClick(View v) {
        // Shortcuts open their screens directly, with no permission filtering; only the scan
        // shortcut goes through scan() for the camera check. Unknown ids fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.layout_repair_apply:
                startActivity(new Intent(getActivity(), EquipmentListActivity_.class));
                break;
            case R.id.layout_repair:
                startActivity(new Intent(getActivity(), RepairMenuActivity_.class));
                break;
            case R.id.layout_approval:
                startActivity(new Intent(getActivity(), ApprovalListActivity_.class));
                break;
            case R.id.layout_assets:
                startActivity(new Intent(getActivity(), AssetsQueryActivity_.class));
                break;
            case R.id.layout_scan:
                scan();
                break;
            case R.id.layout_assets_img:
                startActivity(new Intent(getActivity(), AssetsImageActivity_.class));
                break;
            case R.id.layout_transfer:
                startActivity(new Intent(getActivity(), AssetsTransferListActivity_.class));
                break;
            case R.id.layout_scrap:
                startActivity(new Intent(getActivity(), AssetsScrapListActivity_.class));
                break;
            case R.id.layout_maintenance:
                startActivity(new Intent(getActivity(), MaintenanceListActivity_.class));
                break;
            case R.id.layout_repair_process:
                startActivity(new Intent(getActivity(), RepairProcessListActivity_.class));
                break;
            case R.id.layout_contract:
                startActivity(new Intent(getActivity(), ContractListActivity_.class));
                break;
            default:
                break;
        }
    }


    /**
     * 扫描二维码
     */
    private void scan() {
        // Asks for CAMERA at runtime; RxPermissions passes true to onNext if granted, false
        // otherwise.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Granted: the scanner starts for a result under REQUEST_CODE, which
                        // onActivityResult matches. Denied: only a toast is shown and nothing is
                        // launched.
                        if (aBoolean) {
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            HWDialogUtils.showToast("请开启手机相机使用权限");
                        }
                    }

                    // Errors from the permission request are not reported to the user.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The scanner's OK result ends up here. The scanned text is read from the "codedContent"
        // extra.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no Intent shows the same toast as an unmatched device; cancelled
            // results and other request codes are not handled here.
            if (data != null) {
                scanResult(data.getStringExtra("codedContent"));
            } else {
                HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
            }
        }
    }


    /**
     * 扫描结果过数据请求
     */
    private void scanResult(String result) {
        // This fragment is passed twice as the callback arguments, and onRespone handles the
        // reply.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("Store", HWSaveData.getStoreId());
        // Asks for the first page of up to 10 devices, scoped to the stored user code and store,
        // with the scanned text as EquName; only the first returned device is used.
        map.put("PageIndex", "1");
        map.put("PageSize", "10");
        map.put("EquName", result);
        SearchRequest.instance().equipmentList(0, map, this, this);
    }

    @Override
    public void onRespone(String error, int code) {
        // Only delegates to the base class; no toast is added for errors here.
        super.onRespone(error, code);
    }


    @Override
    public void onRespone(int requestCode, String message, Object data) {
        super.onRespone(requestCode, message, data);
        // Only an EquipmentTotalModel leads anywhere; anything else, including null, ends in the
        // same toast.
        if (data != null && data instanceof EquipmentTotalModel) {
            EquipmentTotalModel totalModel = (EquipmentTotalModel) data;
            if (totalModel != null) {
                List<EquipmentModel> equipmentModels = totalModel.getDepartmentEquList();
                if (equipmentModels != null && equipmentModels.size() > 0) {
                    // The first device is taken even if several match: a list of three opens the
                    // form for index 0 only.
                    EquipmentModel model = equipmentModels.get(0);
                    Intent intent = new Intent(getActivity(), DepartRepairApplyActivity_.class);
                    // The device goes in as the extra under the key "equipment", so EquipmentModel
                    // must be Serializable or Parcelable for this putExtra overload to apply.
                    intent.putExtra("equipment", model);
                    startActivity(intent);
                } else {
                    HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
                }
            } else {
                HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
            }
        } else {
            HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The scan tile is matched by label, not position, so it gets the camera check in scan()
        // instead of launching CaptureActivity from activityClasses. Other tiles index into
        // activityClasses: with permissions "102,104", position 3 opens ApprovalListActivity_.
        if ("扫码报修".equals(menuDatas.get(position))) {
            scan();
        } else {
            Intent intent = new Intent(getActivity(), activityClasses.get(position));
            startActivity(intent);
        }
    }
}
