/*
 * Main screen with three tabs. It shows the message, home and me fragments in R.id.content, and
 * the message tab is shown first. At startup it binds a push alias and sends a version check. The
 * header's right image starts a camera-gated code scan, and the scanned text feeds a search
 * request. The search response fills assetsModel and equipmentModel, then opens an action sheet
 * that launches the detail, repair, transfer or scrap screens. Request code 11 is the version
 * check, 10 is the scan search and 2000 is the scan activity result, and onRespone branches on
 * them.
 */
package com.dalsarix.hospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.permissions.RxPermissions;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseMainActivity;
import com.dalsarix.global.dialog.HWConfirmDialog;
import com.dalsarix.global.utils.DialogUtil;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.JSONUtil;
import com.dalsarix.hospital.activity.DepartRepairApplyActivity_;
import com.dalsarix.hospital.activity.assets.AssetsScrapActivity_;
import com.dalsarix.hospital.activity.assets.AssetsTransferActivity_;
import com.dalsarix.hospital.activity.message.MessageActivity_;
import com.dalsarix.hospital.activity.search.AssetsDetailActivity_;
import com.dalsarix.hospital.adapter.RepairTypeAdapter;
import com.dalsarix.hospital.fragment.HomeFragment_;
import com.dalsarix.hospital.fragment.MeFragment_;
import com.dalsarix.hospital.fragment.MessageFragment_;
import com.dalsarix.hospital.http.ConfigRequest;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.jpush.TagAliasOperatorHelper;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.zxing.android.CaptureActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * onClick serves both the header's right image and the three tab layouts, telling them apart by
 * view id. onItemClick serves the scan action sheet.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends HWBaseMainActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Built once, on the first call to scanTypeDialog, and reused after that. names is filled only
     * inside that first build, so the four options are never added twice.
     */
    private Dialog dialog;
    private LinkedList<String> names = new LinkedList<>();

    @ViewById(R.id.home_tv)TextView homeTV;
    @ViewById(R.id.msg_tv)TextView msgTV;
    @ViewById(R.id.me_tv)TextView meTV;
    @ViewById(R.id.home_iv)ImageView homeIV;
    @ViewById(R.id.msg_iv)ImageView msgIV;
    @ViewById(R.id.me_iv)ImageView meIV;

    /**
     * The fragment now visible, which changeFragment hides on a switch. initTab sets it to
     * msgFragment, so it is non-null before any tab click reaches changeFragment.
     */
    private Fragment currentFragment;
    private HomeFragment_ homeFragment;
    private MessageFragment_ msgFragment;
    private MeFragment_ meFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the header setting is already in place when the base
        // onCreate runs.
        addCommonHeader(R.string.app_name, false);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
        // Sends header right-image clicks to onClick, which checks for R.id.right_imgv before any
        // tab handling.
        setRightClick(this);
    }

    @Override
    public void initSubViews() {
        initTab();
    }

    @Override
    public void initData() {
        // Push is resumed before the alias is set, so alias binding runs with push active.
        JPushInterface.resumePush(getApplicationContext());
        //绑定用户别名
        String alias = HWSaveData.getHospitalFlag() + HWSaveData.getUserCode();
        // Action is ACTION_SET with isAliasAction true, so the helper replaces the alias rather
        // than adding tags.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        // The shared sequence is bumped before it is passed, so each call gets a new sequence
        // number for this action.
        TagAliasOperatorHelper.sequence++;
        // Spaces are stripped from the joined flag and user code. For example, a flag of "A1" and
        // a code of "0 42" give "A10 42", which becomes "A1042".
        tagAliasBean.alias = alias.replaceAll(" ", "");
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        //判断版本更新
        String version = "";
        // If the package lookup fails, version stays an empty string and is still sent as
        // AppVersion.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("AppVersion", version);
        // Request code 11 routes the reply to the first branch of onRespone, which reads it as a
        // download URL.
        ConfigRequest.instance().versionCheck(11, map, this, this);
    }

    /**
     * Adds the message fragment only on the first call. It marks the message tab views selected
     * directly, since the other tabs start unselected.
     */
    private void initTab() {
        if (msgFragment == null) {
            msgFragment = MessageFragment_.newInstance();
            msgTV.setSelected(true);
            msgIV.setSelected(true);
            getSupportFragmentManager().beginTransaction().add(R.id.content, msgFragment).commit();
            currentFragment = msgFragment;
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Filled from the latest scan search response and passed to the screens opened from the action
     * sheet.
     */
    AssetsModel assetsModel;
    EquipmentModel equipmentModel;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.right_imgv) {
            scan();
            return;
        }
        // The scan icon is cleared on every tab click, and only the home case puts it back.
        // Scanning is therefore reachable from the header only while the home tab is showing.
        setRightImg(0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This transaction only carries the hide/show step. A fragment created for the first time
        // is added in its own transaction, which is committed before changeFragment commits this
        // one.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.home_layout:
                setRightImg(R.mipmap.scan_icon_white);
                if (homeFragment == null) {
                    homeFragment = HomeFragment_.newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, homeFragment).commit();
                }
                // The index passed must match a case in changeTabview: 0 home, 1 message, 4 me.
                changeFragment(transaction, homeFragment, 0);
                break;
            case R.id.msg_layout:
                if (msgFragment == null) {
                    msgFragment = MessageFragment_.newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, msgFragment).commit();
                }
                changeFragment(transaction, msgFragment, 1);
                break;
            case R.id.me_layout:
                if (meFragment == null) {
                    meFragment = MeFragment_.newInstance();
                    getSupportFragmentManager().beginTransaction().add(R.id.content, meFragment).commit();
                }
                changeFragment(transaction, meFragment, 4);
                break;
        }
    }

    private void changeFragment(FragmentTransaction transaction, Fragment targetFragment, int index) {
        // Clicking the tab already showing returns before commit, so neither the fragments nor the
        // tab highlight change.
        if (currentFragment == targetFragment) {
            return;
        }
        // The old fragment is hidden, not removed, so each tab keeps its state between switches.
        transaction.hide(currentFragment).show(targetFragment).commit();
        currentFragment = targetFragment;
        changeTabview(index);
    }

    /**
     * Clears all six tab views, then selects the pair for index. An index other than 0, 1 or 4
     * leaves every tab unselected.
     */
    private void changeTabview(int index) {
        homeTV.setSelected(false);
        msgTV.setSelected(false);
        meTV.setSelected(false);
        homeIV.setSelected(false);
        msgIV.setSelected(false);
        meIV.setSelected(false);
        switch (index) {
            case 0:
                homeIV.setSelected(true);
                homeTV.setSelected(true);
                break;
            case 1:
                msgIV.setSelected(true);
                msgTV.setSelected(true);
                break;
            case 4:
                meTV.setSelected(true);
                meIV.setSelected(true);
                break;
        }
    }

    @Override
    public void onRespone(int requestCode, String message, Object response) {
        super.onRespone(requestCode, message, response);
        // Request code 11 is the version check. Every other code reaching this method is treated
        // as the scan search result.
        if (requestCode == 11) {
            // For code 11 the response must be a String URL. An empty URL means no update dialog
            // is shown.
            String url = (String) response;
            if (!TextUtils.isEmpty(url)) {
                versionDialog(url);
            }
        } else {
            if (!TextUtils.isEmpty(response.toString())) {
                // The same JSON text is parsed twice, once as an asset list and once as an
                // equipment list. Only the first element of each is kept.
                List<AssetsModel> assetsList = JSONUtil.instance().parseJSONList(response.toString(), new TypeToken<List<AssetsModel>>() {
                });
                if(assetsList.size()>0){
                    assetsModel=assetsList.get(0);
                }
                List<EquipmentModel> equipmentList = JSONUtil.instance().parseJSONList(response.toString(), new TypeToken<List<EquipmentModel>>() {
                });
                // Only the equipment list decides whether the action sheet opens. An empty
                // equipment list shows the "under repair or not found" toast even when an asset
                // was parsed.
                if (equipmentList.size() > 0) {
                    equipmentModel = equipmentList.get(0);
                    scanTypeDialog();
                } else {
                    HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
                }
            } else {
                HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
            }
        }
    }

    /**
     * Confirm dismisses the dialog and then starts the download. Cancel only dismisses it.
     */
    private void versionDialog(final String downloadUrl) {
        HWConfirmDialog dialog = new HWConfirmDialog.Builder(this)
                .setMessage("有新版，是否现在更新?")
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        beginDownload(downloadUrl);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    private void beginDownload(String downloadUrl) {
        // Downloads resume from a breakpoint, show a notification, can be cancelled since the
        // upgrade is not forced, and jump to the install page when done. The button and download
        // listeners are empty, so progress and errors are handled by the library alone.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setBreakpointDownload(true)
                .setShowNotification(true)
                .setForcedUpgrade(false)
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {

                    }
                })
                .setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void downloading(int progress, int total) {

                    }

                    @Override
                    public void done(File apk) {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void error(Exception e) {

                    }
                });
        // The APK is always saved under the same fixed name, whatever the URL.
        DownloadManager.getInstance(this)
                .setApkName("ytd.apk")
                .setApkUrl(downloadUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                .download();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 matches the request code used in scan. Results with any other code, or a non-OK
        // result, are ignored.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanner returns its decoded text in the "codedContent" extra, which is sent
                // as the search name.
                String content = data.getStringExtra("codedContent");
                scanResult(content);
            } else {
                HWDialogUtils.showToast("此设备维修中或无此设备，请确认设备状态！");
            }
        }
    }

    private void scanResult(String result) {
        // Loading is shown before the request goes out. The reply arrives through onRespone with
        // code 10.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("Store", HWSaveData.getStoreId());
        // Only the first page of up to 10 matches is requested, and onRespone uses only the first
        // item.
        map.put("PageIndex", "1");
        map.put("PageSize", "10");
        map.put("EquName", result);
        SearchRequest.instance().scanList(10, map, this, this);
    }

    @Override
    public void onRespone(String message, int requestCode) {
        super.onRespone(message, requestCode);
    }

    private void scan() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The scanner opens only after CAMERA is granted, and a denial shows a toast instead.
        // Errors and completion of the permission request are ignored.
        rxPermissions.request(android.Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 二维码扫码
                            Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                            // Request code 2000 ties this launch to the check in onActivityResult.
                            startActivityForResult(intent, 2000);
                        } else {
                            // 不允许拍照
                            HWDialogUtils.showToast("请开启手机相机使用权限");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The order of names sets the list positions that onItemClick maps to screens: 0 detail, 1
     * repair, 2 transfer, 3 scrap.
     */
    private void scanTypeDialog() {
        if (dialog == null) {
            names.add("资产信息");
            names.add("资产报修");
            names.add("资产转科");
            names.add("资产报废");
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_warehouse, null, false);
            RecyclerView recyclerview = dialogView.findViewById(R.id.recyclerview);
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Refers to the field, which is assigned below before this click can happen.
                    dialog.dismiss();
                }
            });
            dialog = DialogUtil.upSlideDialog(this, dialogView);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            RepairTypeAdapter adapter = new RepairTypeAdapter(names);
            recyclerview.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The sheet is dismissed first, then the chosen screen is launched with the models from
        // the latest scan.
        dialog.dismiss();
        switch (position) {
            case 0:
                Intent intent = new Intent(this, AssetsDetailActivity_.class);
                // Only the detail screen gets the asset model, under "assets". The other three get
                // the equipment model under "equipment".
                intent.putExtra("assets", assetsModel);
                startActivity(intent);
                break;
            case 1:
                Intent repairIntent = new Intent(this, DepartRepairApplyActivity_.class);
                repairIntent.putExtra("equipment", equipmentModel);
                startActivity(repairIntent);
                break;
            case 2:
                Intent transferIntent = new Intent();
                transferIntent.setClass(this, AssetsTransferActivity_.class);
                transferIntent.putExtra("equipment", equipmentModel);
                startActivity(transferIntent);
                break;
            case 3:
                Intent scrapIntent = new Intent();
                scrapIntent.setClass(this, AssetsScrapActivity_.class);
                scrapIntent.putExtra("equipment", equipmentModel);
                startActivity(scrapIntent);
                break;
        }
    }

    /**
     * Opens the message list screen when attached to a view as its click handler.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(MainActivity.this, MessageActivity_.class);
            startActivity(intent);
        }
    };
}
