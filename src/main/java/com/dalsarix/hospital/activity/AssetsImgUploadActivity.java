/*
 * Shows one piece of equipment and lets the user browse, add and delete its archive images for a
 * chosen document type. The equipment comes from the launching intent or the equipment screen, and
 * the document type from a slide-up list. Images are fetched only after a type is picked, and
 * adding or uploading refuses to run while the type is empty. Picked images are appended to
 * selectList, the grid's backing list, and uploaded at once from a worker thread as base64
 * strings; a successful upload triggers a re-fetch that rebuilds selectList from the server.
 * Server replies all arrive in onRespone and are told apart by the request id each call passed: 0
 * fetch, 1 upload, 2 apply list, 3 delete.
 */
package com.dalsarix.hospital.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.selector.FullyGridLayoutManager;
import com.luck.picture.lib.selector.adapter.GridImageAdapter;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.BitmapUtils;
import com.dalsarix.global.utils.ButtonUtils;
import com.dalsarix.global.utils.DialogUtil;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.ResUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.EquipmentActivity_;
import com.dalsarix.hospital.activity.search.FaultProblemActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.adapter.RepairTypeAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.AssetsImageModel;
import com.dalsarix.hospital.model.EquipmentModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description 资产图片上传
 */
@EActivity(R.layout.activity_assets_upload)
public class AssetsImgUploadActivity extends HWBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @ViewById(R.id.recycler)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_departname)
    TextView fileTypeTV;//档案类型
    @ViewById(R.id.tv_repairer)
    TextView repairUser;//联系人
    @ViewById(R.id.tv_name)
    TextView nameTV;//资产名称
    @ViewById(R.id.tv_spec)
    TextView specTV;//规格型号
    @ViewById(R.id.tv_order)
    TextView orderTV;//资产编号
    @ViewById(R.id.tv_number)
    TextView numberTV;//序列号
    @ViewById(R.id.btn_apply)
    Button applyBtn;
    /**
     * Code of the chosen document type, taken from values; it stays empty until a row in the type
     * dialog is picked.
     */
    private String fileType;
    private EquipmentModel equipmentModel;
    private GridImageAdapter adapter;
    private Dialog dialog;
    /**
     * Per-pick limit passed to the gallery picker; the grid's own limit starts at this value, but
     * initData replaces it.
     */
    private int maxSelectNum = 9;
    private int pictures = 0;
    /**
     * Read from the intent extra of the same name, defaulting to 1 when the extra is absent.
     */
    private int type = 1;//0只查看，其他可编辑
    /**
     * Holds the string body of the last successful upload reply.
     */
    private String uploadedPictures = "";
    /**
     * Parallel lists filled in fileTypeDialog: the label at index i in names goes with the code at
     * index i in values.
     */
    private LinkedList<String> names = new LinkedList<>();
    private LinkedList<String> values = new LinkedList<>();
    /**
     * Last image list from the server; right after a fetch its index i matches selectList index i,
     * which delAssetsImg relies on.
     */
    private List<AssetsImageModel> models;
    /**
     * Bound to the same view id as repairUser, so both fields refer to one view.
     */
    @ViewById(R.id.tv_repairer)
    TextView repairPerson;//联系人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.assets_upload);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        ButtonUtils.setDefault();
        // Creates adapter, which initData reads, so this must run before initData.
        initPictureSelector();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The equipment extra may be absent; then the labels stay empty and the user must pick
        // equipment on the equipment screen before a document type is accepted.
        equipmentModel = getIntent().getParcelableExtra("equipment");
        if (equipmentModel != null) {
            nameTV.setText("资产名称：" + equipmentModel.getEquName());
            orderTV.setText("资产编号：" + equipmentModel.getEquCode());
            specTV.setText("规格型号：" + equipmentModel.getEquType());
            numberTV.setText("序列号：" + equipmentModel.getEquNumber());
        }
        type = getIntent().getIntExtra("type", 1);
        // View-only mode gives no delete badges, no add slot and no apply button. Any other value
        // allows edits and lets the grid hold up to 100 images, replacing the 9 set in
        // initPictureSelector.
        if (type == 0) {
            adapter.showDel = false;
            adapter.setSelectMax(0);
            applyBtn.setVisibility(View.GONE);
        } else {
            adapter.showDel = true;
            adapter.setSelectMax(100);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Called when a row of the document-type dialog is tapped; the dialog closes first, even
        // if the tap is then rejected for lack of equipment.
        dialog.dismiss();
        if (equipmentModel == null) {
            Toast.makeText(this, "请先选择设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // position indexes both parallel lists; for example, position 2 gives the third label and
        // the code "0".
        fileType = values.get(position);
        fileTypeTV.setText(names.get(position));
        getAssetsImg(true);
    }

    /**
     * Asks the server for the images stored under the current equipment code and document type;
     * the reply comes back to onRespone under id 0. show is false when this follows an upload,
     * whose spinner was already shown by dataCheck.
     */
    private void getAssetsImg(boolean show) {
        if (show)
            showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("SBBH", equipmentModel.getEquCode());
        map.put("DALX", fileType);
        RepairRequest.instance().assetsImages(0, map, this, this);

    }

    /**
     * Deletes the server copy of the image at position; the request carries the archive fields of
     * the matching models entry and replies under id 3. Positions at or past the end of models are
     * ignored.
     */
    private void delAssetsImg(int position) {
        if (models.size() > position) {
            showLoading();
            AssetsImageModel model = models.get(position);
            Map<String, String> map = new HashMap<>();
            map.put("DABH", model.getDABH());
            map.put("SBBH", model.getSBBH());
            map.put("DAMC", model.getDAMC());
            map.put("RePath", model.getDALJ());
            RepairRequest.instance().delAssetsImages(3, map, this, this);
            // The grid drops the entry too, so models keeps sharing its index.
            models.remove(position);
        }
    }

    /**
     * Backing list of the grid, shared with the adapter. After a fetch it holds server images with
     * http paths, and after a pick it also holds local files. The upload thread reads it, and a
     * fetch reply clears and refills it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 初始化PictureSelector
     */
    private void initPictureSelector() {
        // Four tiles per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Tapping a tile previews it by media kind; tapping its delete badge removes it on the
        // server.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // mediaType 1, 2 or 3 opens the image, video or audio previewer; any other value
                // does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AssetsImgUploadActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AssetsImgUploadActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AssetsImgUploadActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onDelClick(int position, View v) {
                delAssetsImg(position);
            }
        });
        // Asks for storage write access once, at setup. When it is granted, the picker's cache of
        // cropped and compressed copies is cleared; when it is refused, a toast asks for the
        // permission.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 清理缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
                            PictureFileUtils.deleteCacheDirFile(AssetsImgUploadActivity.this);
                        } else {
                            HWDialogUtils.showToast("请开启手机文件读写权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Request codes for the screens started in onClick; onActivityResult branches on them and on
     * PictureConfig.CHOOSE_REQUEST.
     */
    private final int REQUEST_CODE_DEPART = 10;
    private final int REQUEST_CODE_USER = 11;
    private final int REQUEST_CODE_PROBLEM = 12;
    private final int REQUEST_CODE_EQUIPMENT = 13;

    /**
     * Dispatches taps by view id; the apply button only closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_repair_depart:
                fileTypeDialog();
                break;
            case R.id.layout_repair_employee:
                startActivityForResult(new Intent(this, RepairEmployeeActivity_.class), REQUEST_CODE_USER);
                break;
            case R.id.layout_problem:
                startActivityForResult(new Intent(this, FaultProblemActivity_.class), REQUEST_CODE_PROBLEM);
                break;
            case R.id.layout_equipment:
                Intent intent = new Intent(this, EquipmentActivity_.class);
                startActivityForResult(intent, REQUEST_CODE_EQUIPMENT);
                break;
            case R.id.btn_apply:
                finish();
                break;
        }
    }

    private void fileTypeDialog() {
        // The dialog and its lists are built on the first call only and reused after that, so
        // names and values are filled once and stay in step; later calls just show the dialog
        // again.
        if (dialog == null) {
            // 申购审批表   DepCode:4
            // 合同信息  DepCode:9
            // 安装验收     DepCode:0
            // 技术支持     DepCode:1
            // 购置档案  DepCode:2
            // 质量检测     DepCode:8
            // 预防性维护   DepCode:6
            // 安全检查     DepCode:7
            // 报废审批表  DepCode:5
            // 合格证  DepCode:10
            //     发票  DepCode:11
            //     资产图片  DepCode:12
            names.add("申购审批表");
            names.add("合同信息");
            names.add("安装验收");
            names.add("技术支持");
            names.add("购置档案");
            names.add("质量检测");
            names.add("预防性维护");
            names.add("安全检查");
            names.add("报废审批表");
            names.add("合格证");
            names.add("发票");
            names.add("资产图片");
            values.add("4");
            values.add("9");
            values.add("0");
            values.add("1");
            values.add("2");
            values.add("8");
            values.add("6");
            values.add("7");
            values.add("5");
            values.add("10");
            values.add("11");
            values.add("12");
            // Rows of the dialog list show names, and a tap lands in this activity's onItemClick
            // with the row position.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_warehouse, null, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = DialogUtil.upSlideDialog(this, view);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            RepairTypeAdapter adapter = new RepairTypeAdapter(names);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        dialog.show();
    }

    /**
     * 数据验证
     */
    private void dataCheck() {
        // The spinner shown here is dismissed by uploadImages on its early exits.
        showLoading();
        uploadImages();
    }

    /**
     * Needs a document type and at least one entry in selectList; otherwise it warns and dismisses
     * the spinner. Entries with http paths are already on the server and are skipped, so if every
     * entry is remote the request carries only the equipment, type and user fields.
     */
    private void uploadImages() {
        if (TextUtils.isEmpty(fileType)) {
            Toast.makeText(this, "请先选择档案信息", Toast.LENGTH_SHORT).show();
            dismissLoading();
        } else {
            if (selectList != null && selectList.size() > 0) {
                // Decoding, scaling and base64 encoding run on a new thread instead of the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Looper.prepare gives this worker thread a message queue, and Looper.loop
                        // then runs it. The request and its callbacks can then use handlers or
                        // toasts from this thread. quitSafely lets loop run what is already posted
                        // and then return, so the thread ends.
                        Looper.prepare();
                        int index = 0;
                        Map<String, String> map = new HashMap<>();
                        for (LocalMedia media : selectList) {
                            String path = media.getPath();
                            // 已上传的网络图片不再上传
                            if (path.contains("http")) {
                                continue;
                            }
                            // Image keys count local files only. For [remote, a.jpg, b.jpg], a
                            // gets "base64Str" and b gets "base64Str1", because skipped entries do
                            // not advance index.
                            String base64Str = "base64Str";
                            if (index > 0) {
                                base64Str = "base64Str" + index;
                            }
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            // Each image passes through BitmapUtils.scaleWithWH with 720 and 1280
                            // as the width and height arguments before it is encoded.
                            Bitmap temp = BitmapUtils.scaleWithWH(bitmap, 720.0, 1280.0);
                            String bitmapStr = ResUtils.bitmap2StrByBase64(temp);
                            map.put(base64Str, bitmapStr);
                            // Both bitmaps are recycled once the string is built, freeing their
                            // pixel memory before the next file is decoded.
                            bitmap.recycle();
                            temp.recycle();
                            index++;
                        }
                        map.put("EquId", equipmentModel.getEquCode());
                        map.put("DocType", fileType);
                        map.put("UserId", HWSaveData.getUserId());
                        // The reply comes to onRespone under id 1, where a string result starts
                        // the re-fetch.
                        RepairRequest.instance().assetsImagesUpload(1, map, AssetsImgUploadActivity.this, AssetsImgUploadActivity.this);
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                }).start();
            } else {
                dismissLoading();
                Toast.makeText(this, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the apply list for the current equipment and type; a reply under id 2 returns
     * RESULT_OK to the caller and closes the screen.
     */
    private void repairApplyRequest() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("EquId", equipmentModel.getEquCode());
        map.put("DocType", fileType);
        RepairRequest.instance().repairApplyList(2, map, this, this);
    }

    /**
     * Runs when the grid's add slot is tapped, and only once a document type is chosen. The picker
     * opens for images only, with one to maxSelectNum per pick, a camera button and compression,
     * and it returns under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener
            = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (TextUtils.isEmpty(fileType)) {
                Toast.makeText(AssetsImgUploadActivity.this, "请先选择档案信息", Toast.LENGTH_SHORT).show();
                dismissLoading();
            } else {
                PictureSelector.create(AssetsImgUploadActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式
                        .maxSelectNum(maxSelectNum)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        }
    };

    @Override
    public void onRespone(int what, String msg, Object obj) {
        super.onRespone(what, msg, obj);
        switch (what) {
            // Replaces the grid contents with the server list. A null obj leaves the grid as it
            // was, and an empty list clears it.
            case 0:
                if (obj != null) {
                    models = (List<AssetsImageModel>) obj;
                    selectList.clear();
                    if (models != null && models.size() > 0) {
                        for (AssetsImageModel model : models) {
                            LocalMedia media = new LocalMedia();
                            // Adds the current time in milliseconds as a query, so each fetch
                            // gives distinct URLs; the http in these paths keeps them out of later
                            // uploads.
                            media.setPath(model.getRePath() + "?timestamp=" + System.currentTimeMillis());
                            selectList.add(media);
                        }
                    }
                    // The grid is updated on the UI thread because this reply can follow an upload
                    // made from a worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
                break;
            case 1:
                // A string reply marks a finished upload; the re-fetch without a spinner swaps the
                // local entries for their server copies.
                if (obj != null && obj instanceof String) {
                    uploadedPictures = obj.toString();
                    getAssetsImg(false);
                }
                break;
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
            case 3:
                // models already dropped the entry in delAssetsImg, so nothing else changes here.
                HWDialogUtils.showToast("删除成功");

                break;
        }
    }

    @Override
    public void onRespone(String msg, int what) {
        super.onRespone(msg, what);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is hidden before any result is handled; results other than RESULT_OK are
        // ignored.
        inputSoftHide();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // 例如 LocalMedia 里面返回几种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    dataCheck();
                    break;
                case REQUEST_CODE_EQUIPMENT:
                    // Replaces the equipment and refreshes the four labels in the same format as
                    // initData; the chosen document type and the grid stay as they were.
                    equipmentModel = data.getParcelableExtra("equipment");
                    if (equipmentModel != null) {
                        nameTV.setText("资产名称：" + equipmentModel.getEquName());
                        orderTV.setText("资产编号：" + equipmentModel.getEquCode());
                        specTV.setText("规格型号：" + equipmentModel.getEquType());
                        numberTV.setText("序列号：" + equipmentModel.getEquNumber());
                    }
                    break;
            }
        }
    }
}
