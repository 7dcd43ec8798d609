/*
 * Builds the asset scrap application screen. It fills read-only asset details from the "equipment"
 * extra, lets the user pick a department, a department head and up to eight pictures, and posts
 * the request. Pictures come back from the gallery picker through onActivityResult into
 * selectList, which the grid adapter shows and uploadImages encodes as Base64 strings. The
 * department head starts as the asset's own head when the extra carries one, and the employee
 * search screen can replace it; without a head nothing is sent. A reply with tag 1 returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.dalsarix.hospital.activity.assets;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.dalsarix.global.utils.ButtonUtils;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.ResUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.RepairDepartActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.DepartmentModel;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.model.RepairUserModel;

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
 * 资产报废申请
 */

@EActivity(R.layout.activity_assets_scrap)
public class AssetsScrapActivity extends HWBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Sent as IsKeep. onCheckedChanged sets "Y" only for the rb_repaired_a button, so the value
     * stays "N" until the user picks that button.
     */
    private String departmentLy = "N";
    @ViewById(R.id.recycler)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_departname)
    TextView fileTypeTV;
    /**
     * Bound to the same view as fileTypeTV; onActivityResult writes the chosen department's name
     * here.
     */
    @ViewById(R.id.tv_departname)
    TextView departName;
    @ViewById(R.id.tv_repairer)
    TextView repairUser;
    /**
     * Shares the tv_repairer view with repairUser, so both fields point to one TextView.
     */
    @ViewById(R.id.tv_repairer)
    TextView repairPerson;
    @ViewById(R.id.tv_name)
    TextView nameTV;              //名称
    @ViewById(R.id.tv_spec)
    TextView specTV;                 //型号规格
    @ViewById(R.id.tv_order)
    TextView orderTV;                 //设备单号
    @ViewById(R.id.tv_number)
    TextView numberTV;                 //序列号
    @ViewById(R.id.tv_departname_used)
    TextView usedDepartmentTV;                 //使用部门
    @ViewById(R.id.tv_estimateDate)
    TextView estimateDateTV;                 //使用年限
    @ViewById(R.id.tv_old_employee)
    TextView oldEmployeeTV;                 //科室负责人
    @ViewById(R.id.et_season)
    EditText seasonET;              //原因
    @ViewById(R.id.et_remark)
    EditText remarkET;              //说明
    @ViewById(R.id.radiogroup_repaired)
    RadioGroup departKeep;              //是否自行保留
    /**
     * Filled from the department search screen and only used to show the chosen name.
     */
    private DepartmentModel departmentModel;                //科室
    private EquipmentModel equipmentModel;                //设备
    /**
     * Department head whose code is sent as DepUserCode; while it is null, uploadImages shows a
     * toast and sends nothing. initData seeds it from the asset, and the employee search result
     * replaces it.
     */
    private RepairUserModel oldUserModel;
    /**
     * Passed both to the grid adapter and to the gallery picker, so the grid and the picker stop
     * at the same count.
     */
    private int maxSelectNum = 8;
    private int pictures = 0;
    private String uploadedPictures = "";
    private LinkedList<String> names = new LinkedList<String>();
    private LinkedList<String> values = new LinkedList<String>();
    private final int REQUEST_CODE_DEPART = 10;         //科室
    private final int REQUEST_CODE_USER = 11;         //人员
    private final int REQUEST_CODE_PROBLEM = 12;         //故障
    private final int REQUEST_CODE_EQUIPMENT = 13;         //设备列表
    /**
     * Pictures currently chosen. A picker result replaces this list object, so the adapter must be
     * handed the new list each time. It is also passed back to the picker as the preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private String fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.assets_scrap_apply);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        // Marked to run after view binding; the subclass calls it from onViewChanged once every
        // view field is set.
        super.initT();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        ButtonUtils.setDefault();
        initPictureSelector();
        // Lets this activity track the keep choice in departmentLy.
        departKeep.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // If the "equipment" extra is missing, the labels stay empty and no department head is
        // preset.
        equipmentModel = getIntent().getParcelableExtra("equipment");
        if (equipmentModel != null) {
            nameTV.setText("资产名称：" + equipmentModel.getEquName());
            orderTV.setText("资产编号：" + equipmentModel.getEquCode());
            specTV.setText("规格型号：" + equipmentModel.getEquType());
            numberTV.setText("序列号：" + equipmentModel.getEquNumber());
            usedDepartmentTV.setText("使用科室：" + equipmentModel.getDepartmentName());
            // The estimate is shown as a count of months, e.g. 60 is shown as 使用年限：60月.
            estimateDateTV.setText("使用年限：" + equipmentModel.getEstimateDate() + "月");
            // Presets the head only when the asset carries a KSFZR code; that code is kept for the
            // request, and the director name is shown.
            if (!TextUtils.isEmpty(equipmentModel.getKSFZR())) {
                oldEmployeeTV.setText(equipmentModel.getDirectorName());
                oldUserModel = new RepairUserModel();
                oldUserModel.setUserCode(equipmentModel.getKSFZR());
                oldUserModel.setUserName(equipmentModel.getDirectorName());
            }
        }
    }

    /**
     * Dispatches clicks by view id. Apply submits the form. The department row and the
     * department-head row open search screens, whose results return in onActivityResult under
     * REQUEST_CODE_DEPART and REQUEST_CODE_USER. Other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_apply:
                dataCheck();
                break;
            case R.id.layout_department:
                startActivityForResult(new Intent(this, RepairDepartActivity_.class), REQUEST_CODE_DEPART);
                break;
            case R.id.layout_old_employee:
                startActivityForResult(new Intent(this, RepairEmployeeActivity_.class), REQUEST_CODE_USER);
                break;
        }
    }

    private void dataCheck() {
        // A second tap that ButtonUtils judges too fast returns early, so one tap pattern cannot
        // send the request twice.
        if (ButtonUtils.isFastDoubleClick(R.id.btn_apply)) {
            return;
        }
        uploadImages();
    }

    private void uploadImages() {
        // Checked before showLoading, so a missing head shows a toast without leaving a loading
        // view open.
        if (oldUserModel == null) {
            HWDialogUtils.showToast("请选择科室负责人");
            return;
        }
        showLoading();
        // Image keys are numbered from 1 in list order: three pictures give TPMC1, TPMC2, TPMC3.
        // An empty list sends no image keys. The picker's compressed copy is sent where it made one.
        int index = 0;
        // One map carries both the numbered picture keys and the form fields below.
        Map<String, String> reqImages = new HashMap<>();
        for (LocalMedia media : selectList) {
            index += 1;
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            // Each picture file is decoded to a full Bitmap and then encoded to Base64 text, so
            // request size grows with every picture.
            reqImages.put("TPMC" + index, ResUtils.bitmap2StrByBase64(BitmapFactory.decodeFile(path)));
        }
        // The form fields go into the same map as the images. The reason text is sent exactly as
        // typed, even when it is empty.
        reqImages.put("EquId", equipmentModel.getEquCode());
        reqImages.put("UserCode", HWSaveData.getUserCode());
        reqImages.put("Store", HWSaveData.getStoreId());
        reqImages.put("DepartmentId", equipmentModel.getDepartmentId());
        reqImages.put("Reason", seasonET.getText().toString());
        reqImages.put("DepUserCode", oldUserModel.getUserCode());
        reqImages.put("IsKeep", departmentLy);
        // Tag 1 matches the check in onRespone, and this activity receives both the success and
        // the failure callbacks.
        RepairRequest.instance().assetsScrap(1, reqImages, this, this);
    }

    @Override
    public void onRespone(int tag, String msg, Object result) {
        // Only tag 1 is handled: the caller gets RESULT_OK, the server message is shown as a
        // toast, and the screen closes.
        super.onRespone(tag, msg, result);
        if (tag == 1) {
            setResult(RESULT_OK);
            HWDialogUtils.showToast(msg);
            finish();

        }
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }

    /**
     * Sets up a four-column picture grid. Its add cell opens the picker, and tapping a picture
     * previews it by media kind. It also asks for storage write permission.
     */
    private void initPictureSelector() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against item taps when no picture has been chosen yet.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The cases follow the media kind returned by pictureToVideo; any other value
                    // does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AssetsScrapActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AssetsScrapActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AssetsScrapActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onDelClick(int position, View v) {

            }
        });
        // On grant, the picker's cache directory is emptied. On refusal, a toast asks the user to
        // allow file access, and the picker setup stays in place.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AssetsScrapActivity.this);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The keyboard is hidden for every result, before the result code is checked.
        inputSoftHide();
        // A canceled result changes nothing, so the previous department, head and pictures are
        // kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DEPART:
                    // A null extra leaves the label as it was but sets departmentModel to null.
                    departmentModel = data.getParcelableExtra("depart");
                    if (departmentModel != null) {
                        departName.setText(departmentModel.getDepaName());
                    }
                    break;
                case REQUEST_CODE_USER:
                    // A null extra clears oldUserModel while the label keeps the old name, so the
                    // next apply asks for a head again.
                    oldUserModel = data.getParcelableExtra("repair_user");
                    if (oldUserModel != null) {
                        oldEmployeeTV.setText(oldUserModel.getUserName());
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The result replaces selectList outright, and the adapter is given that new
                    // list before it redraws.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Opens the gallery for images only, from one to maxSelectNum, with camera capture and
     * compression. Images under 100 KB stay uncompressed, which is why uploadImages checks
     * isCompressed before it picks a path. The result returns as CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AssetsScrapActivity.this)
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
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any other checked id, including -1 when the group is cleared, maps to "N".
        if (id == R.id.rb_repaired_a) {
            departmentLy = "Y";
        } else {
            departmentLy = "N";
        }
    }
}
