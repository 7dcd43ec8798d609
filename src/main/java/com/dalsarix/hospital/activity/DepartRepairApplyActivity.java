/*
 * Repair application screen for one piece of equipment. initData fills the asset labels from the
 * equipment extra. The problem and contact rows open search screens whose results come back
 * through onActivityResult, and the picture grid opens PictureSelector. Applying checks the
 * description, then uploads the chosen pictures one at a time: onRespone appends each returned
 * path and starts the next upload, and after the last one repairApplyRequest sends the form with
 * the joined paths. The final reply shows the server's message, sets RESULT_OK and closes the
 * screen.
 */
package com.dalsarix.hospital.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.selector.FullyGridLayoutManager;
import com.luck.picture.lib.selector.adapter.GridImageAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.BitmapUtils;
import com.dalsarix.global.utils.ButtonUtils;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.ResUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.search.FaultProblemActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.EquipmentModel;
import com.dalsarix.hospital.model.ProblemModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description 科室报修申请: the "equipment" extra's repair application, its pictures uploaded one by
 * one before the application is sent.
 */
@EActivity(R.layout.activity_repair_apply)
public class DepartRepairApplyActivity extends HWBaseActivity {

    /**
     * The what values passed to RepairRequest and returned in onRespone; they tell upload replies
     * apart from the final apply reply.
     */
    private static final int REQUEST_UPLOAD = 1;
    private static final int REQUEST_APPLY = 2;
    /**
     * startActivityForResult codes for the contact and problem search screens.
     */
    private final int REQUEST_CODE_USER = 11;
    private final int REQUEST_CODE_PROBLEM = 12;

    @ViewById(R.id.recycler)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_name)
    TextView nameTV;//资产名称
    @ViewById(R.id.tv_spec)
    TextView specTV;//规格型号
    @ViewById(R.id.tv_order)
    TextView orderTV;//资产编号
    @ViewById(R.id.tv_departname)
    TextView departNameTV;//使用科室
    @ViewById(R.id.et_fault)
    EditText faultET;//故障描述
    @ViewById(R.id.tv_problem)
    TextView problemTV;//故障问题
    @ViewById(R.id.tv_repairer)
    TextView repairerTV;//联系人

    private EquipmentModel equipmentModel;
    private ProblemModel problemModel;
    private RepairUserModel userModel;
    private GridImageAdapter adapter;
    /**
     * Shared with the grid adapter. It is replaced as a whole when the selector returns, so the
     * adapter must be given the new list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit for both the grid and the picture selector.
     */
    private int maxSelectNum = 8;
    /** Pictures uploaded so far, and their server paths joined by commas. */
    private int pictures = 0;
    private String uploadedPictures = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_apply);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // Clears the shared tap record, so a recent tap on the same id on another screen cannot
        // block the first apply here.
        ButtonUtils.setDefault();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        equipmentModel = getIntent().getParcelableExtra("equipment");
        // Without the extra, the labels keep their layout text.
        if (equipmentModel != null) {
            nameTV.setText("资产名称：" + equipmentModel.getEquName());
            orderTV.setText("资产编号：" + equipmentModel.getEquCode());
            specTV.setText("规格型号：" + equipmentModel.getEquType());
            departNameTV.setText("使用科室：" + equipmentModel.getDepartmentName());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_problem:
                startActivityForResult(new Intent(this, FaultProblemActivity_.class), REQUEST_CODE_PROBLEM);
                break;
            case R.id.layout_repair_employee:
                startActivityForResult(new Intent(this, RepairEmployeeActivity_.class), REQUEST_CODE_USER);
                break;
            case R.id.btn_apply:
                dataCheck();
                break;
        }
    }

    private void dataCheck() {
        // A tap within a second of the last accepted one is ignored, so the form is not sent
        // twice.
        if (ButtonUtils.isFastDoubleClick(R.id.btn_apply)) {
            return;
        }
        // A description of only spaces counts as empty.
        if (TextUtils.isEmpty(faultET.getText().toString().trim())) {
            HWDialogUtils.showToast("请填写故障描述");
            return;
        }
        showLoading();
        // Resets the upload state, so an attempt after a failed one starts again from the first
        // picture with an empty path string.
        pictures = 0;
        uploadedPictures = "";
        uploadImages();
    }

    /**
     * Sends the next picture not yet uploaded; when all are on the server, the application.
     */
    private void uploadImages() {
        // With no pictures, this sends the application at once with Images empty.
        if (pictures >= selectList.size()) {
            repairApplyRequest();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(selectList.get(pictures).getPath());
        // Shrunk to fit 720x1280 before JPEG and Base64 encoding, which keeps the request body
        // smaller.
        Bitmap temp = BitmapUtils.scaleWithWH(bitmap, 720.0, 1280.0);
        Map<String, String> map = new HashMap<>();
        map.put("base64Str", ResUtils.bitmap2StrByBase64(temp));
        map.put("UserCode", HWSaveData.getUserCode());
        RepairRequest.instance().repairApplyImages(REQUEST_UPLOAD, map, this, this);
    }

    private void repairApplyRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("Store", HWSaveData.getStoreId());
        map.put("EquId", equipmentModel.getEquCode());
        map.put("DepartmentId", equipmentModel.getDepartmentId());
        map.put("FaultDescribe", faultET.getText().toString().trim());
        // If no problem was chosen, DescribeId is sent empty; if no contact was chosen, the saved
        // user code is used.
        map.put("DescribeId", problemModel == null ? "" : problemModel.getDescribeId());
        map.put("RepairUserCode", userModel == null ? HWSaveData.getUserCode() : userModel.getUserCode());
        map.put("Images", uploadedPictures);
        RepairRequest.instance().repairApplyList(REQUEST_APPLY, map, this, this);
    }

    @Override
    public void onRespone(int what, String msg, Object obj) {
        super.onRespone(what, msg, obj);
        if (what == REQUEST_UPLOAD) {
            // The reply's data is taken as the picture's server path; two uploads that return a
            // and b leave "a,b".
            uploadedPictures += (pictures == 0 ? "" : ",") + obj;
            pictures++;
            // Loading is shown again before the next upload or the final request.
            showLoading();
            uploadImages();
        } else if (what == REQUEST_APPLY) {
            HWDialogUtils.showToast(msg);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputSoftHide();
        // Only RESULT_OK is handled, so backing out of a picker screen keeps the earlier choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PROBLEM:
                    // The search screens return their choice as a Parcelable extra under these
                    // keys.
                    problemModel = data.getParcelableExtra("problem");
                    if (problemModel != null) {
                        problemTV.setText(problemModel.getQuestion());
                    }
                    break;
                case REQUEST_CODE_USER:
                    userModel = data.getParcelableExtra("repair_user");
                    if (userModel != null) {
                        repairerTV.setText(userModel.getUserName());
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The selector returns the whole selection, including the pictures passed in
                    // through selectionMedia, so it replaces the list instead of adding to it.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Opens the gallery for up to maxSelectNum images, camera included, with the current picks
     * already selected; the result comes back as PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(DepartRepairApplyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
}
