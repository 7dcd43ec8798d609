/*
 * Shows one contract passed in the launching intent, loads the images already stored for it on the
 * server, and lets the user add gallery or camera images and upload them. The list selectList is
 * shared by the grid adapter, the picker's preselection, the previews and the upload. Server
 * images come back in onRespone case 0 and are added to selectList as entries whose paths are
 * URLs. Picked images replace the list in onActivityResult. Tapping apply base64-encodes each
 * local image into the request, and a String reply closes the screen with RESULT_OK.
 */
package com.dalsarix.hospital.activity.assets;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.ResUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.EquipmentActivity_;
import com.dalsarix.hospital.activity.search.FaultProblemActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.ContractImageModel;
import com.dalsarix.hospital.model.ContractModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 合同上传
 */

@EActivity(R.layout.activity_contract_upload)
public class ContractUploadActivity extends HWBaseActivity {
    /**
     * Grid adapter built in initPictureSelector over selectList, capped at maxSelectNum entries.
     */
    private GridImageAdapter adapter;

    @ViewById(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Caps both the gallery selection and the number of grid cells the adapter allows.
     */
    private int maxSelectNum = 9;//最大选择多少
    private int pictures = 0;
    /**
     * Collects the file names of entries that are already on the server, added in uploadImages.
     */
    private List<String> uploadedPictures = new ArrayList<>();

    @ViewById(R.id.tv_departname)
    TextView fileTypeTV;//科室名称
    /**
     * Bound to the same view id as repairUser, and the generated subclass sets it to the very same
     * TextView instance.
     */
    @ViewById(R.id.tv_repairer)
    TextView repairPerson;//保修联系人||报修人||巡检人
    @ViewById(R.id.tv_repairer)
    TextView repairUser;//保修人
    @ViewById(R.id.tv_name)
    TextView nameTV;//资产名称
    @ViewById(R.id.tv_spec)
    TextView specTV;//合同名称
    @ViewById(R.id.tv_order)
    TextView orderTV;//合同编号
    @ViewById(R.id.tv_number)
    TextView numberTV;//合同单位

    /**
     * Request codes that onClick passes when it opens the search screens.
     */
    private final int REQUEST_CODE_DEPART = 10;//科室
    private final int REQUEST_CODE_USER = 11;//联系人
    private final int REQUEST_CODE_PROBLEM = 12;//故障描述
    private final int REQUEST_CODE_EQUIPMENT = 13;//设备信息


    /**
     * Read from the "contract" intent extra, and its HTBH value keys every request this screen
     * sends.
     */
    private ContractModel contractModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The header is added before super.onCreate, and the generated subclass sets the layout
        // only after super.onCreate returns.
        addCommonHeader(R.string.contract_upload);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        ButtonUtils.setDefault();
        initPictureSelector();
    }

    @Override
    public void initEvent() {
    }

    /**
     * Server image records from response type 0. delContractImg looks them up by grid position.
     */
    List<ContractImageModel> models;

    @Override
    public void initData() {
        contractModel = getIntent().getParcelableExtra("contract");
        // Without the extra, no fields are filled and no server images are requested.
        if (contractModel != null) {
            nameTV.setText("资产名称：" + contractModel.getSBMX());
            orderTV.setText("合同编号：" + contractModel.getHTBH());
            specTV.setText("合同名称：" + contractModel.getHTMC());
            numberTV.setText("合同单位：" + contractModel.getHTDW());
            //获取该合同已上传的图片
            Map<String, String> param = new HashMap<>();
            param.put("Store", HWSaveData.getStoreId());
            param.put("HTBH", contractModel.getHTBH());
            // Request type 0, whose reply arrives in onRespone case 0.
            RepairRequest.instance().contractImages(0, param, this, this);
        }
    }

    /**
     * The result comes back under PictureConfig.CHOOSE_REQUEST. Passing selectList as the
     * preselection makes the returned list the full selection, which is why onActivityResult
     * replaces the list instead of merging.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //打开相册
            PictureSelector.create(ContractUploadActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Mixes server entries, whose paths are URLs, with local file paths. The picker result
     * replaces the whole object, so the adapter must be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private void initPictureSelector() {
        // Four columns, matching imageSpanCount in the gallery options.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Previews by media kind: 1 image, 2 video, 3 audio. Other values do nothing.
                    switch (PictureMimeType.pictureToVideo(media.getPictureType())) {
                        case 1:
                            //预览照片
                            PictureSelector.create(ContractUploadActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            //预览视频
                            PictureSelector.create(ContractUploadActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            //预览音频
                            PictureSelector.create(ContractUploadActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDelClick(int position, View v) {
                //删除图片
                delContractImg(position);
            }
        });
        // When storage permission is granted, the picker's cache directory is cleared; when
        // denied, a toast asks the user to enable it. Errors are ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ContractUploadActivity.this);
                        } else {
                            HWDialogUtils.showToast("请开启手机文件读写权限");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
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
     * Dispatches taps by view id. btn_apply leads to the upload, and the others open search
     * screens for a result.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                dataCheck();
                break;
            case R.id.layout_repair_employee:
                startActivityForResult(new Intent(this, RepairEmployeeActivity_.class), REQUEST_CODE_USER);
                break;
            case R.id.layout_equipment:
                startActivityForResult(new Intent(this, EquipmentActivity_.class), REQUEST_CODE_EQUIPMENT);
                break;
            case R.id.layout_problem:
                startActivityForResult(new Intent(this, FaultProblemActivity_.class), REQUEST_CODE_PROBLEM);
                break;
        }
    }

    /**
     * 数据验证
     */
    private void dataCheck() {
        // Returns early when ButtonUtils reports a rapid repeat tap on btn_apply, so a double tap
        // does not send two uploads.
        if (ButtonUtils.isFastDoubleClick(R.id.btn_apply)) {
            return;
        }
        uploadImages();
    }


    private void uploadImages() {
        // With nothing selected, only a toast is shown and no request is sent.
        if (selectList != null && selectList.size() > 0) {
            showLoading();
            Map<String, String> param = new HashMap<>();
            // Numbers local images from 1. For example, the list [server URL, local A, local B]
            // gives base64Str1 for A and base64Str2 for B, and the URL adds only its file name.
            int plus = 1;
            for (LocalMedia localMedia : selectList) {
                String imgPath = localMedia.getPath();
                // Entries carrying "http" were loaded from the server in onRespone case 0, so they
                // are not read or re-encoded.
                if (TextUtils.isEmpty(imgPath) || imgPath.contains("http")) {
                    // Takes the text after the last "/". A path ending in "/upload/a.jpg" yields
                    // "a.jpg".
                    String imageName = imgPath.split("/")[(imgPath.split("/").length - 1)];
                    uploadedPictures.add(imageName);
                } else {
                    String key = "base64Str" + plus;
                    //读取图片
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    // Scaled with a 720 by 1280 target before base64 encoding to keep the request
                    // small.
                    Bitmap smallBitmap = BitmapUtils.scaleWithWH(bitmap, 720.0, 1280.0);
                    String s = ResUtils.bitmap2StrByBase64(smallBitmap);
                    param.put(key, s);
                    // Both bitmaps are recycled once encoded, because only the string is kept in
                    // param.
                    bitmap.recycle();
                    smallBitmap.recycle();
                    plus++;
                }
            }
            // Contract number, document type and user id are added once, after all image keys.
            param.put("HTBH", contractModel.getHTBH());
            param.put("DocType", "1");
            param.put("UserId", HWSaveData.getUserId());
            // Request type 1, handled in onRespone case 1.
            RepairRequest.instance().contractUpload(1, param, this, this);
        } else {
            Toast.makeText(this, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRespone(int type, String msg, Object data) {
        super.onRespone(type, msg, data);
        switch (type) {
            case 0:
                if (data != null) {
                    // Unchecked cast, so the type 0 reply must be a list of ContractImageModel.
                    models = (List<ContractImageModel>) data;
                    if (models != null && models.size() > 0) {
                        for (ContractImageModel cimodel : models) {
                            // Only the path is set, to the server URL, which is how uploadImages
                            // later tells these entries apart from local ones.
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(cimodel.getURL());
                            selectList.add(localMedia);
                        }
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                // The screen closes only when the upload result is a String; any other payload
                // leaves it open. RESULT_OK has the contract list reload.
                if (data != null && data instanceof String) {
                    HWDialogUtils.showToast("上传成功");
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // Closes with RESULT_OK in the same way as a successful upload.
            case 2:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the soft keyboard whenever any launched screen returns.
        inputSoftHide();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // Rebinding is needed because selectList was reassigned rather than mutated.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Uses the grid position directly as an index into models. A position at or past its size
     * sends nothing.
     */
    private void delContractImg(int position) {
        if (models != null && models.size() > position) {
            showLoading();
            ContractImageModel currModel = models.get(position);
            Map<String, String> param = new HashMap<>();
            param.put("HTBH", contractModel.getHTBH());
            param.put("HH", currModel.getHH());
            // Rebuilds the stored path from the part after the first "upload". A URL ending in
            // "/upload/2/x.jpg" gives "/upload/2/x.jpg". If "upload" is absent, FJLJ is left out.
            String[] split = currModel.getURL().split("upload");
            if (split.length > 1) {
                param.put("FJLJ", "/upload" + split[1]);
            }
            // Request type 3. The record is removed from models right after sending, without
            // waiting for the reply.
            RepairRequest.instance().delContractImages(3, param, this, this);
            models.remove(position);
        }
    }
}
