/*
 * Lets a user record how a repair order was handled: it loads the order named by the order_id
 * extra, fills the form, lets the user pick repairers, parts, a repair type and photos, and then
 * saves or submits the record. Each request goes through RepairRequest with an integer code, and
 * the reply is handled in onRespone by switching on that code, which starts the next step. Saving
 * runs dataCheck, then uploadImages, then uploadRepairedInfo. New local photos are first sent as
 * base64 under code 21, and the names that come back are folded into the save. The repairers,
 * partsModels and selectList collections are shared by the adapters, the request builders and the
 * result handlers, so they are changed in place and their adapters are then notified.
 */
package com.dalsarix.hospital.activity.repair;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dalsarix.global.dialog.HWConfirmDialog;
import com.dalsarix.global.utils.ButtonUtils;
import com.dalsarix.global.utils.DataUtils;
import com.dalsarix.global.utils.DialogUtil;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.ResUtils;
import com.dalsarix.global.utils.StringUtils;
import com.dalsarix.global.widget.MGridView;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.PicturePreviewActivity_;
import com.dalsarix.hospital.activity.search.PartsActivity_;
import com.dalsarix.hospital.activity.search.RepairEmployeeActivity_;
import com.dalsarix.hospital.adapter.QuestionImageAdapter;
import com.dalsarix.hospital.adapter.RepairPartsChoosedAdapter;
import com.dalsarix.hospital.adapter.RepairTypeAdapter;
import com.dalsarix.hospital.adapter.RepairerAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.RepairHandleInfoModel;
import com.dalsarix.hospital.model.RepairPicsModel;
import com.dalsarix.hospital.model.RepairProcessModel;
import com.dalsarix.hospital.model.RepairUserModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

//维护处理页面
@EActivity(R.layout.activity_repair_handle)
public class RepairHandleActivity extends HWBaseActivity implements
        RepairerAdapter.ItemClick, BaseQuickAdapter.OnItemClickListener, RepairPartsChoosedAdapter.OnDeleteClickListener, QuestionImageAdapter.ItemClick {
    @ViewById(R.id.tv_name)
    TextView nameTV;
    @ViewById(R.id.tv_asset_number)
    TextView assetNumber;
    @ViewById(R.id.tv_spec)
    TextView spectTV;
    @ViewById(R.id.tv_number)
    TextView numberTV;
    @ViewById(R.id.tv_order_no)
    TextView orderNoTV;
    @ViewById(R.id.tv_depart)
    TextView departTV;
    @ViewById(R.id.tv_repairer)
    TextView repairerTV;
    @ViewById(R.id.tv_phone)
    TextView phoneTV;
    @ViewById(R.id.tv_address)
    TextView addressTV;

    @ViewById(R.id.tv_problem)
    TextView problem;
    @ViewById(R.id.et_problem_desc)
    EditText problemDescET;

    /**
     * Shows the repairers list through RepairerAdapter, which holds the same LinkedList instance.
     */
    @ViewById(R.id.repairer_gridview)
    MGridView repairerGridView;
    /**
     * Shows the images attached to the original repair request; it stays in its layout visibility
     * unless initApplyImages finds at least one image name.
     */
    @ViewById(R.id.gridview)
    MGridView mGridView;

    @ViewById(R.id.tv_engineer)
    TextView engineerTV;

    @ViewById(R.id.parts_recyclerview)
    MRecyclerview partRecyclerView;
    /**
     * Set by setPartsMoney, by the loaded record or by the user. Its text, not the partsMoney
     * field, is what both save builders send as PartsFee.
     */
    @ViewById(R.id.et_parts_money)
    EditText partsMoneyET;
    @ViewById(R.id.et_repair_money)
    EditText repairMoneyET;
    /**
     * Written only by totalMoney as the sum of the parts and repair fee fields.
     */
    @ViewById(R.id.et_total_money)
    EditText totalMoneyET;
    @ViewById(R.id.et_hours)
    EditText hoursET;
    @ViewById(R.id.et_remark)
    EditText remarkET;
    @ViewById(R.id.et_factory)
    EditText factoryET;
    @ViewById(R.id.tv_repair_type)
    TextView repairType;
    @ViewById(R.id.et_repair_result)
    EditText repairResultET;
    /**
     * Grid of repair photos, both picked locally and loaded from the record, backed by selectList.
     */
    @ViewById(R.id.recycler)
    RecyclerView repairedImagesRecyclerView;

    private boolean isSaved = false;//数据是否已保存到后台


    /**
     * Running sum built by setPartsMoney before it is copied into partsMoneyET.
     */
    private String partsMoney = "0";//配件总价
    /**
     * Tracks the repair fee text. totalMoney refreshes it on every edit, with an empty field
     * stored as "0", and both save builders send it as RepairFee.
     */
    private String repairMoney = "0";//维修费

    /**
     * uploadRepairedInfo picks request code 2 for "0" and 22 for anything else. The confirm dialog
     * and btn_submit set it to "1", and the user and parts add chain resets it to "0".
     */
    private String wayStr = "0";//0 为仅保存，1为保存并提交维修验收
    /**
     * Comma-joined picture names sent as PicList by uploadRepairedInfo. It is emptied at the start
     * of each upload pass in uploadImages.
     */
    private String uploadedImages = "";
    /** Set by btn_submit: once the pictures are uploaded, the record is submitted for approval. */
    private boolean submitApproval = false;

    /**
     * Shown when the code 2 save reply arrives, asking whether to go on and submit.
     */
    private HWConfirmDialog hwConfirmDialog;
    private GridImageAdapter imageAdapter;

    /**
     * Counts code 3 replies. When it equals repairers.size() the chain moves on to adding parts or
     * to saving.
     */
    private int userNumber = 0;//已添加的维修人员数量
    /**
     * -1 means no type is chosen yet, and dataCheck stops on it. Otherwise it is an index into
     * repairTypes and is sent as RepairType.
     */
    private int repairTypePos = -1;//维修类型下标
    /**
     * Built once by repairTypeDialog and reused on later opens.
     */
    private Dialog dialog;
    private RepairerAdapter adapter;
    private RepairPartsChoosedAdapter partsAdapter;
    /**
     * Counts code 4 replies. When it equals partsModels.size() the save with Way "0" is sent.
     */
    private int partsNumber = 0;//添加配件数量
    /**
     * Request codes for the repairer and parts pickers, matched in onActivityResult.
     */
    private final int REQUEST_CODE_USER = 10;
    private final int REQUEST_CODE_PARTS = 11;
    /**
     * Backing list of RepairerAdapter. It is mutated in place and never reassigned, so the adapter
     * keeps seeing it after notifyDataSetChanged.
     */
    private LinkedList<RepairUserModel> repairers = new LinkedList<>();
    /**
     * Backing list of RepairPartsChoosedAdapter, also the source for PJList, PartsState and the
     * parts total.
     */
    private LinkedList<PartsModel> partsModels = new LinkedList<>();
    /**
     * Null until the code 1 reply reaches initViewData. uploadImages returns early while it is
     * null, because both save builders read its RepairNo.
     */
    private RepairHandleInfoModel repairInfoModel;

    /**
     * The position in this list is the repair type code: 0 to 3 in the order added in initData.
     */
    private List<String> repairTypes;

    /**
     * Taken from the intent. The list, delete and add requests send it as RepairNo, while the save
     * requests use the loaded record's RepairNo.
     */
    private String orderId;

    //拍照
    private int maxSelectNum = 9;
    private int pictures = 0;
    /**
     * Photos in the grid. Picked photos carry local paths and loaded photos carry remote URLs, and
     * uploadImages treats any path containing "http" as already on the server.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Names of pictures already on the server. saveRepairInfo joins them into PicList.
     */
    private List<String> uploadedPictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repair_handle);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    /**
     * Wires each adapter to its shared list and builds the picture grid and the confirm dialog
     * once the views exist.
     */
    @Override
    public void initSubViews() {
        ButtonUtils.setDefault();
        adapter = new RepairerAdapter(this, repairers);
        repairerGridView.setAdapter(adapter);
        adapter.setItemClick(this);

        partRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        partsAdapter = new RepairPartsChoosedAdapter(partsModels);
        partRecyclerView.setAdapter(partsAdapter);
        partsAdapter.setOnDeleteClickListener(this);

        initPictureSelector();

        // The positive button resends the same form with Way "1", so it goes out as code 22 and
        // that reply closes the page. The pictures are not uploaded again: uploadedImages from the
        // pass that just saved is reused. The negative button just closes the page.
        hwConfirmDialog = new HWConfirmDialog.Builder(this)
                .setMessage("保存维修处理记录成功,是否提交维修验收?")
                .setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hwConfirmDialog.dismiss();
                        wayStr = "1";
                        uploadRepairedInfo();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hwConfirmDialog.dismiss();
                        finish();
                    }
                }).create();
    }


    /**
     * The order of repairTypes fixes the codes 0 to 3 that are sent as RepairType and read back
     * from RepairMark. The load request goes out as code 1, and its reply reaches initViewData
     * through onRespone.
     */
    @Override
    public void initData() {
        repairTypes = new ArrayList<>();
        repairTypes.add("自修");
        repairTypes.add("第三方维修");
        repairTypes.add("原厂");
        repairTypes.add("保修");
        showLoading();
        orderId = getIntent().getStringExtra("order_id");
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        map.put("Store", HWSaveData.getStoreId());
        RepairRequest.instance().repairHandleInfo(1,
                map, this, this);
    }

    //初始化申请图片
    private void initApplyImages() {
        // The request images arrive as one comma-separated string. For example, "a.jpg,,b.jpg"
        // splits into three pieces, and the empty middle piece is skipped, leaving two entries.
        String images = repairInfoModel.getWX().getImages();
        if (!TextUtils.isEmpty(images)) {
            List<String> list = new ArrayList<>();
            String[] str = images.split(",");
            for (int i = 0; i < str.length; i++) {
                if (!TextUtils.isEmpty(str[i])) {
                    list.add(str[i]);
                }
            }
            // This local adapter is separate from the repairer adapter field. Its clicks reach
            // itemClick(String), which opens the preview.
            QuestionImageAdapter adapter = new QuestionImageAdapter(this, list);
            mGridView.setAdapter(adapter);
            mGridView.setVisibility(View.VISIBLE);
            adapter.setItemClick(this);
        }
    }

    //初始化相册选择
    private void initPictureSelector() {
        // Four columns. onAddPicClickListener is a field initialised when the object is
        // constructed, so it is already set when this runs.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        repairedImagesRecyclerView.setLayoutManager(manager);
        imageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter is handed the current selectList object. Whenever the field is reassigned,
        // setList must be called again.
        imageAdapter.setList(selectList);
        imageAdapter.setSelectMax(maxSelectNum);
        repairedImagesRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList. The mime type chooses image preview, video playback
                // or audio playback, matching the three cases below.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String mimeType = media.getPictureType();
                    switch (PictureMimeType.pictureToVideo(mimeType)) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(RepairHandleActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(RepairHandleActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(RepairHandleActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onDelClick(int position, View v) {
            }
        });
        // Asks for storage write permission. When it is granted, the picture library's cache
        // directory is cleared; when it is refused, a toast asks for it. Errors are ignored.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // 获取成功
                            PictureFileUtils.deleteCacheDirFile(RepairHandleActivity.this);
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
    public void initEvent() {
        // Both watchers call totalMoney after every change, including the setText calls in
        // initViewData, setPartsMoney and the code 8 reply, so the total follows each update.
        partsMoneyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalMoney();
            }
        });
        repairMoneyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                totalMoney();
            }
        });
    }

    /**
     * Empty fields count as "0". For example, parts "120.5" and an empty repair field give
     * DataUtils.add("120.5", "0"), and repairMoney becomes "0". Only repairMoney is stored here;
     * partsMoney is left to setPartsMoney.
     */
    private void totalMoney() {
        String partsMoneyStr = partsMoneyET.getText().toString();
        String repairMoneyStr = repairMoneyET.getText().toString();
        if (TextUtils.isEmpty(partsMoneyStr)) {
            partsMoneyStr = "0";
        }
        if (TextUtils.isEmpty(repairMoneyStr)) {
            repairMoneyStr = "0";
        }
        repairMoney = repairMoneyStr;
        String total = DataUtils.add(partsMoneyStr, repairMoneyStr);
        totalMoneyET.setText(total);
    }

    //维修类型
    private void repairTypeDialog() {
        if (dialog == null) {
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
            RepairTypeAdapter adapter = new RepairTypeAdapter(repairTypes);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        dialog.show();
    }


    /**
     * Fills the header from the WX part of the record and the cost fields from the first JC entry,
     * then merges repairers, parts and pictures into the shared lists.
     */
    private void initViewData(RepairHandleInfoModel model) {
        this.repairInfoModel = model;
        nameTV.setText(model.getWX().getEquName());
        assetNumber.setText("资产编号：" + model.getWX().getEquNo());
        spectTV.setText("规格型号：" + model.getWX().getSize());
        numberTV.setText("序列号：" + model.getWX().getEquNumber());
        orderNoTV.setText("报修单号：" + model.getWX().getRepairNo());
        departTV.setText("报修科室：" + model.getWX().getDepartmentName());
        repairerTV.setText("报修人员：" + model.getWX().getRepairPeople());
        phoneTV.setText("报修电话：" + model.getWX().getRepairPhone());
        addressTV.setText("报修地址：" + model.getWX().getRepairAddress());

        problem.setText("故障问题：" + model.getWX().getFaultType());
        problemDescET.setText(model.getWX().getFaultDescribe());
        remarkET.setText(model.getWX().getRemarks());

        // Setting these fields fires the watchers, so the total is recomputed from the loaded
        // fees. repairMoney is assigned first so that the save sends the loaded fee even if the
        // field is never edited.
        if (model.getJC().size() > 0) {
            repairMoney = String.valueOf(model.getJC().get(0).getRepairFee());
            repairMoneyET.setText(repairMoney);
            partsMoneyET.setText(String.valueOf(model.getJC().get(0).getPartsFee()));
            hoursET.setText(String.valueOf(model.getJC().get(0).getRepairWorkingHours()));
            factoryET.setText(model.getJC().get(0).getRepairFactory());
            repairResultET.setText(model.getJC().get(0).getRepairResult());
            // RepairMark is used as a list index only when it is non-empty, matches isInteger and
            // lies within repairTypes. Otherwise index 0 is used.
            if (!TextUtils.isEmpty(model.getJC().get(0).getRepairMark()) && isInteger(model.getJC().get(0).getRepairMark())
                    && Integer.valueOf(model.getJC().get(0).getRepairMark()) >= 0 && Integer.valueOf(model.getJC().get(0).getRepairMark()) < repairTypes.size()) {
                // For example, RepairMark "2" gives index 2, shown as "原厂", while "7" or "x" falls
                // through to index 0.
                repairTypePos = Integer.valueOf(model.getJC().get(0).getRepairMark());
                repairType.setText(repairTypes.get(repairTypePos));
            } else {
                repairTypePos = 0;
                repairType.setText(repairTypes.get(repairTypePos));
            }
        } else {
            // With no JC entry, the type defaults to index 0, so dataCheck's type check passes
            // without a choice being made.
            repairTypePos = 0;
            repairType.setText(repairTypes.get(repairTypePos));
        }

        // Repairers from RY are appended to the list without clearing it. When RY is null or
        // empty, the current user becomes the only repairer.
        List<RepairHandleInfoModel.RYBean> RYList = model.getRY();
        if (RYList != null && RYList.size() > 0) {
            for (RepairHandleInfoModel.RYBean userModel : RYList) {
                RepairUserModel repairUserModel = new RepairUserModel();
                repairUserModel.setUserCode(userModel.getUserCode());
                repairUserModel.setUserName(userModel.getUserName());
                repairers.add(repairUserModel);
            }
        } else {
            RepairUserModel userModel = new RepairUserModel();
            userModel.setUserCode(HWSaveData.getUserCode());
            userModel.setUserName(HWSaveData.getUserName());
            repairers.add(userModel);
        }
        adapter.notifyDataSetChanged();
        // A non-empty PJ list replaces partsModels, but the parts fee field keeps the JC value
        // rather than being recomputed.
        List<PartsModel> PJList = model.getPJ();
        if (PJList != null && PJList.size() > 0) {
            partsModels.clear();
            partsModels.addAll(PJList);
            partsAdapter.notifyDataSetChanged();
        }
        // Loaded pictures keep their remote URLs as paths, which makes uploadImages count them as
        // already uploaded.
        List<RepairHandleInfoModel.TPBean> TPList = model.getTP();
        if (TPList != null && TPList.size() > 0) {
            for (RepairHandleInfoModel.TPBean bean : TPList) {
                LocalMedia media = new LocalMedia();
                media.setPath(bean.getPicUrl());
                selectList.add(media);
            }
            imageAdapter.setList(selectList);
            imageAdapter.notifyDataSetChanged();
        }
        initApplyImages();
    }

    /**
     * Repeated fast taps are ignored through ButtonUtils. The checks then run in order, and the
     * first failure shows a toast and stops before any upload.
     */
    private void dataCheck() {

        if (ButtonUtils.isFastDoubleClick(R.id.btn_apply))
            return;

        if (repairers.size() == 0) {
            HWDialogUtils.showToast("请先添加报修人员信息");
            return;
        }
        if (repairTypePos == -1) {
            HWDialogUtils.showToast("请选择维修类型");
            return;
        }
        if (TextUtils.isEmpty(repairResultET.getText().toString())) {
            HWDialogUtils.showToast("请填写维修结果");
            return;
        }
        uploadImages();
    }

    //图片上传
    private void uploadImages() {
        // The save reads the loaded record, so nothing is sent before it has loaded.
        if (repairInfoModel == null) {
            return;
        }
        // With no pictures at all, the save goes straight out with whatever uploadedImages last
        // held.
        if (selectList != null && selectList.size() > 0) {
            showLoading();
            uploadedPictures.clear();
            uploadedImages = "";
            int count = 0;
            Map<String, String> map = new HashMap<>();
            for (LocalMedia media : selectList) {
                String url = media.getPath();
                // A remote path keeps only its last segment. For example, a path ending in
                // /pics/ab.jpg yields "ab.jpg", which is added to uploadedPictures and appended to
                // uploadedImages as "ab.jpg,".
                if (TextUtils.isEmpty(url) || url.contains("http")) {
                    String str = url.split("/")[url.split("/").length - 1];
                    uploadedPictures.add(str);
                    uploadedImages += str + ",";
                    continue;
                }
                // Local pictures get numbered keys. For example, three local pictures are sent as
                // base64Str, base64Str1 and base64Str2.
                String key = count > 0 ? "base64Str" + count : "base64Str";
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                String base64 = ResUtils.bitmap2StrByBase64(bitmap);
                map.put(key, base64);
                count++;
            }
            // When at least one local picture exists, the two sizes differ and the pictures are
            // uploaded as code 21, whose reply continues the save. When every picture is remote,
            // the save is sent straight away.
            if (uploadedPictures.size() != selectList.size()) {
                RepairRequest.instance().repairUploadImage(21,
                        map, this, this);
            } else {
                uploadRepairedInfo();
            }
        } else {
            uploadRepairedInfo();
        }
    }

    //报修处理
    private void uploadRepairedInfo() {
        // PicList is uploadedImages as built: remote names each followed by a comma, then whatever
        // the upload response appended. StringUtils returns codes at index 0 and names at index 1,
        // for both repairers and parts. After btn_submit the record goes for approval instead.
        if (submitApproval) {
            // The flag is cleared first so that the next pass through this method builds the
            // normal save map.
            submitApproval = false;
            // Sends Way "1" under code 5. saveRepairInfo builds PicList from uploadedPictures with
            // the final comma removed, and the code 5 reply closes the page with RESULT_OK.
            saveRepairInfo("1", 5);
            return;
        }
        // Builds the save map from the form. wayStr chooses the request code below, and therefore
        // what happens when the reply arrives.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", repairInfoModel.getWX().getRepairNo());
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("PartsFee", partsMoneyET.getText().toString());
        map.put("RepairFee", repairMoney);//成本信息（维修费）
        map.put("Way", wayStr);
        map.put("RepairFactory", factoryET.getText().toString());
        map.put("Hour", hoursET.getText().toString());
        // Sends the index itself; for example, "第三方维修" is sent as "1".
        map.put("RepairType", repairTypePos + "");
        if (partsModels.size() == 0) {
            map.put("PartsState", "N");
        } else {
            map.put("PartsState", "Y");
        }
        map.put("RepairResult", repairResultET.getText().toString());
        map.put("Store", HWSaveData.getStoreId());

        map.put("PicList", uploadedImages);

        String[] users = StringUtils.repairedUserCode(repairers);
        map.put("UserList", users[0]);
        map.put("UserNameList", users[1]);

        String[] parts = StringUtils.repairedParts(partsModels);
        map.put("PJList", parts[0]);
        map.put("PJNameList", parts[1]);

        // The code 2 reply opens the confirm dialog. The code 22 reply sets RESULT_OK and
        // finishes.
        if ("0".equals(wayStr)) {
            RepairRequest.instance().repairedInfoSave(2,
                    map, this, this);
        } else {
            RepairRequest.instance().repairedInfoSave(22,
                    map, this, this);
        }
    }

    //删除报修人员
    private void repairUserDel() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        RepairRequest.instance().repairUserDel(11,
                map, this, this);
    }

    //删除配件信息
    private void repairPartsDel() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        RepairRequest.instance().repairPartsDel(12,
                map, this, this);
    }

    //添加报修人员
    private void addRepairUser() {
        for (int i = 0; i < repairers.size(); i++) {
            showLoading();
            RepairUserModel model = repairers.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("RepairNo", orderId);
            map.put("LineNumber", "1");
            map.put("RepairPhone", "");
            map.put("UserMark", "0");
            map.put("UserType", "0");
            map.put("UserLineNumber", "");
            map.put("UserName", model.getUserName());
            map.put("UserCode", model.getUserCode());
            map.put("Store", HWSaveData.getStoreId());
            map.put("CurrentUserCode", HWSaveData.getUserCode());
            RepairRequest.instance().repairUserAdd(3,
                    map, this, this);
        }
    }

    //添加维修配件
    private void addRepairParts() {
        for (int i = 0; i < partsModels.size(); i++) {
            showLoading();
            PartsModel model = partsModels.get(i);
            Map<String, String> map = new HashMap<>();
            map.put("RepairNo", orderId);
            map.put("LineNumber", "1");
            map.put("PartsLineNumber", "");
            map.put("PartsId", model.getPartsCode());
            map.put("PartsName", model.getPartsName());
            map.put("Specification", model.getSize());
            map.put("Unit", model.getUnit());
            map.put("Price", model.getPrice());
            map.put("Count", model.getNums() + "");
            map.put("Money", DataUtils.multiply(model.getPrice(), model.getNums() + ""));
            map.put("Store", HWSaveData.getStoreId());
            map.put("CurrentUserCode", HWSaveData.getUserCode());
            map.put("Remark", "");
            map.put("Accounting", "");
            RepairRequest.instance().repairPartsAdd(4,
                    map, this, this);
        }
    }

    //保存报修处理信息
    private void saveRepairInfo(String way, int requestCode) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", repairInfoModel.getWX().getRepairNo());
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("PartsFee", partsMoneyET.getText().toString());
        map.put("RepairFee", repairMoney);//维修费
        map.put("RepairFactory", "");
        map.put("Way", way);
        map.put("RepairFactory", factoryET.getText().toString());
        map.put("Hour", hoursET.getText().toString());
        map.put("RepairType", repairTypePos + "");
        if (partsModels.size() == 0) {
            map.put("PartsState", "N");
        } else {
            map.put("PartsState", "Y");
        }
        map.put("RepairResult", repairResultET.getText().toString());
        map.put("Store", HWSaveData.getStoreId());
        if (uploadedPictures.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String str : uploadedPictures) {
                builder.append(str + ",");
            }
            // Drops the trailing comma; for example, ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
            // When uploadedPictures is empty, PicList is left out of the map entirely.
            String picList = builder.toString().substring(0, builder.toString().length() - 1);
            map.put("PicList", picList);
        }

        RepairRequest.instance().repairHandle(requestCode, map, this, this);
    }

    /**
     * Its code 16 reply appends the remote pictures to selectList. Unlike the other loaders, it
     * does not call showLoading.
     */
    private void repairedPictures() {
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        map.put("LineNumber", "1");
        RepairRequest.instance().repairedPictureList(16, map, this, this);
    }

    //维修人员
    private void repairUser() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        map.put("LineNumber", "1");
        RepairRequest.instance().repairHandleUserList(6,
                map, this, this);
    }

    //维修配件
    private void repairParts() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        map.put("LineNumber", "1");
        RepairRequest.instance().approvalPartsList(7,
                map, this, this);
    }

    //维修信息
    private void repairInfo() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("RepairNo", orderId);
        RepairRequest.instance().repairProcessInfo(8,
                map, this, this);
    }

    /**
     * btn_save goes through dataCheck. btn_submit uploads the pictures, then saves with Way "1"
     * under code 5 without those checks.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repairer_plus_iv:
                Intent repairIntent = new Intent(this, RepairEmployeeActivity_.class);
                startActivityForResult(repairIntent, REQUEST_CODE_USER);
                break;
            case R.id.parts_plus_iv:
                Intent partsIntent = new Intent(this, PartsActivity_.class);
                startActivityForResult(partsIntent, REQUEST_CODE_PARTS);
                break;
            case R.id.btn_save:
                submitApproval = false;
                dataCheck();
                break;
            case R.id.btn_submit:
                wayStr = "1";
                // submitApproval makes uploadRepairedInfo hand off to saveRepairInfo once the
                // pictures are settled, whether or not an upload was needed. Like btn_save, this
                // does nothing until the record has loaded.
                submitApproval = true;
                uploadImages();
                break;
            case R.id.layout_repair_type:
                repairTypeDialog();
                break;
        }
    }

    @Override
    public void onRespone(int requestCode, String msg, Object dataModel) {
        super.onRespone(requestCode, msg, dataModel);
        switch (requestCode) {
            case 2://暂存维修处理信息
                // "确定" resends the record as a submission, and "取消" closes the page.
                hwConfirmDialog.show();
                break;
            case 3://新增报修人员
                // Counts up on each add reply, so the next step starts only after as many replies
                // as there are repairers.
                userNumber = userNumber + 1;
                if (userNumber == repairers.size()) {
                    if (partsModels.size() > 0) {//报修配件是否为空
                        addRepairParts();
                    } else {//报修人员新增完毕后再执行保存处理信息
                        wayStr = "0";
                        saveRepairInfo("0", 2);
                    }
                }
                break;
            case 4:
                partsNumber = partsNumber + 1;
                if (partsNumber == partsModels.size()) {//保存处理信息
                    wayStr = "0";
                    saveRepairInfo("0", 2);
                }
                break;
            case 5://提交维修验收
                setResult(RESULT_OK);
                finish();
                break;
            case 1://获取报修处理相关信息
                // The record is applied only when the reply carries a RepairHandleInfoModel.
                if (dataModel instanceof RepairHandleInfoModel) {
                    initViewData((RepairHandleInfoModel) dataModel);
                }
                break;
            case 6://维修人员列表
                if (dataModel != null) {
                    // The reply for code 6 is treated as a list of RepairUserModel.
                    List<RepairUserModel> list = (List<RepairUserModel>) dataModel;
                    if (list != null && list.size() > 0) {
                        repairers.clear();
                        repairers.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        RepairUserModel userModel = new RepairUserModel();
                        userModel.setUserName(HWSaveData.getUserName());
                        userModel.setUserCode(HWSaveData.getUserCode());
                        repairers.clear();
                        repairers.add(userModel);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 7://维修配件列表
                if (dataModel != null) {
                    List<PartsModel> list = (List<PartsModel>) dataModel;
                    if (list != null && list.size() > 0) {
                        partsModels.clear();
                        partsModels.addAll(list);
                        partsAdapter.notifyDataSetChanged();
                        // Recomputing writes the parts field, which in turn refreshes the total
                        // through its watcher.
                        setPartsMoney();
                    }
                }
                break;
            case 8://维修信息
                if (dataModel != null) {
                    if (dataModel instanceof RepairProcessModel) {
                        List<RepairProcessModel.RepairProcessListBean> list = ((RepairProcessModel) dataModel).getRepairProcessList();
                        if (list != null && list.size() > 0) {
                            RepairProcessModel.RepairProcessListBean bean = list.get(0);
                            repairMoney = bean.getRepairFee();
                            repairMoneyET.setText(repairMoney);
                            partsMoneyET.setText(bean.getPartsFee());
                            hoursET.setText(bean.getRepairWorkingHours());
                            factoryET.setText(bean.getRepairFactory());
                            repairResultET.setText(bean.getRepairResult());
                            // A numeric RepairMark becomes the selected type index directly.
                            if (!TextUtils.isEmpty(bean.getRepairMark()) && isInteger(bean.getRepairMark())) {
                                repairTypePos = Integer.valueOf(bean.getRepairMark());
                                repairType.setText(repairTypes.get(repairTypePos));
                            }
                        }
                    }
                }
                break;
            case 11://删除报修人员
                // When parts exist, they are deleted before the repairers are added again;
                // otherwise the adding starts at once.
                if (partsModels.size() > 0) {
                    repairPartsDel();
                } else {
                    addRepairUser();
                }
                break;
            case 12://删除配件信息
                addRepairUser();
                break;
            case 16://维修图片列表
                if (dataModel != null) {
                    List<RepairPicsModel> list = (List<RepairPicsModel>) dataModel;
                    if (list != null && list.size() > 0) {
                        // Remote pictures are appended after any that are already in the grid.
                        for (RepairPicsModel model : list) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(model.getPicUrl());
                            selectList.add(media);
                        }
                        imageAdapter.setList(selectList);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 22://提交维修验收
                setResult(RESULT_OK);
                finish();
                break;
            case 21://图片上传
                if (dataModel != null && dataModel instanceof String) {
                    // The server's string is appended after the remote names already in
                    // uploadedImages, and its names join uploadedPictures. The save follows only
                    // when the response is a String.
                    uploadedImages += dataModel.toString();
                    // For example, a reply of "n1.jpg,n2.jpg" after "ab.jpg," leaves
                    // uploadedImages as "ab.jpg,n1.jpg,n2.jpg" and adds two names.
                    uploadedPictures.addAll(Arrays.asList(dataModel.toString().split(",")));
                    uploadRepairedInfo();
                }
                break;
        }
    }

    /**
     * Accepts an optional sign followed by at least one digit.
     */
    public boolean isInteger(String value) {
        // For example, "+12" and "-3" match, while "1.5", "12a" and the empty string do not.
        return Pattern.compile("^[-\\+]?[\\d]+$").matcher(value).matches();
    }

    @Override
    public void onRespone(String msg, int requestCode) {
        super.onRespone(msg, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when resultCode is RESULT_OK, so a cancelled picker changes
        // nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_USER:
                    // The chosen repairer is appended to the shared list and shown once the
                    // adapter is notified.
                    RepairUserModel userModel = data.getParcelableExtra("repair_user");
                    if (userModel != null) {
                        repairers.add(userModel);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_CODE_PARTS:
                    PartsModel model = data.getParcelableExtra("parts");
                    if (model != null) {
                        // The same list object is passed back to the adapter. setPartsMoney runs
                        // even when no part came back, rewriting the parts field from the list.
                        partsModels.add(model);
                        partsAdapter.setNewData(partsModels);
                    }
                    setPartsMoney();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // Replaces the field rather than the list contents. The preview listener reads
                    // the field, so it sees the new list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        // Logs each chosen path under a fixed tag.
                        Log.i("图片-----》", media.getPath());
                    }
                    imageAdapter.setList(selectList);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    //配件总价
    private void setPartsMoney() {
        partsMoney = "0";
        for (PartsModel model : partsModels) {
            partsMoney = DataUtils.add(DataUtils.multiply(model.getPrice(), model.getNums() + ""), partsMoney);
        }
        partsMoneyET.setText(partsMoney);
    }


    /**
     * Called from the repair type dialog. position indexes repairTypes and is stored as the type
     * that the saves send.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.repairTypePos = position;
        repairType.setText(repairTypes.get(position));
        dialog.dismiss();
    }

    /**
     * Called after a part row is deleted. It recomputes the parts fee from partsModels, which the
     * adapter shares.
     */
    @Override
    public void deleteClick() {
        setPartsMoney();
    }

    @Override
    public void itemClick(int type) {

    }

    /**
     * Opens the full-screen preview for an image from the original request, passing its URL as the
     * "url" extra.
     */
    @Override
    public void itemClick(String url) {
        Intent intent = new Intent(this, PicturePreviewActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Opens the gallery for images only: up to nine, at least one, with camera and compression.
     * selectionMedia passes the current selectList so that earlier picks start out selected. The
     * result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(RepairHandleActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
}
