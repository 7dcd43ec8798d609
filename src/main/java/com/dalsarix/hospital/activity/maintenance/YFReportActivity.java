/*
 * Shows a maintenance report form for one piece of equipment, loads its saved answers from the
 * server, lets the user edit them and attach pictures, and submits everything back. Answers live
 * in two places: upList, keyed by view tag, holds the fixed checkboxes and text fields, while the
 * static bytmpList holds the items of the dynamic sections built from the loaded report. A load
 * (request code 0) resets both stores and refills the form. The save button merges both stores
 * into one JSON list, adds base64 pictures and submits with request code 1, after which the screen
 * closes. The history dialog reloads the form for another entry of the equipment's SSDH list.
 */
package com.dalsarix.hospital.activity.maintenance;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.dalsarix.global.utils.DialogUtil;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.global.utils.JSONUtil;
import com.dalsarix.global.utils.PickerViewUtils;
import com.dalsarix.global.utils.ResUtils;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.RepairTypeAdapter;
import com.dalsarix.hospital.adapter.YFAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.MaintenanceModel;
import com.dalsarix.hospital.model.YFTmpModel;
import com.dalsarix.hospital.utils.EdittextUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The activity is its own listener for the checkboxes, the status radio group, the save button and
 * the history list items, so each callback below serves exactly one of those sources.
 */
@EActivity(R.layout.activity_yfreport)
public class YFReportActivity extends HWBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    @ViewById(R.id.tv_name)
    TextView nameTV;
    @ViewById(R.id.tv_ggxh)
    TextView ggxhTV;
    @ViewById(R.id.tv_depart)
    TextView departTV;
    @ViewById(R.id.tv_depno)
    TextView depnoTV;
    @ViewById(R.id.tv_date_p)
    TextView datepTV;
    @ViewById(R.id.tv_date_q)
    TextView dateqTV;
    @ViewById(R.id.layout_dynamic)
    LinearLayout dynamicLayout;
    @ViewById(R.id.ck_1)
    CheckBox checkBox1;
    @ViewById(R.id.ck_2)
    CheckBox checkBox2;
    @ViewById(R.id.ck_3)
    CheckBox checkBox3;
    @ViewById(R.id.ck_4)
    CheckBox checkBox4;
    @ViewById(R.id.ck_5)
    CheckBox checkBox5;
    @ViewById(R.id.ck_6)
    CheckBox checkBox6;
    @ViewById(R.id.ck_7)
    CheckBox checkBox7;
    @ViewById(R.id.rb_1)
    RadioButton radioButton1;
    @ViewById(R.id.rb_2)
    RadioButton radioButton2;
    @ViewById(R.id.rb_3)
    RadioButton radioButton3;
    @ViewById(R.id.rb_4)
    RadioButton radioButton4;
    @ViewById(R.id.radiogroup)
    RadioGroup radioGroup;
    @ViewById(R.id.et_12)
    EditText editText12;
    @ViewById(R.id.et_13)
    EditText editText13;
    @ViewById(R.id.et_14)
    EditText editText14;
    @ViewById(R.id.et_15)
    EditText editText15;
    @ViewById(R.id.et_16)
    EditText editText16;
    @ViewById(R.id.et_17)
    EditText editText17;
    @ViewById(R.id.et_18)
    EditText editText18;
    @ViewById(R.id.et_19)
    EditText editText19;
    @ViewById(R.id.et_21)
    EditText editText21;
    @ViewById(R.id.et_23)
    EditText editText23;
    @ViewById(R.id.et_24)
    EditText editText24;
    @ViewById(R.id.et_25)
    EditText editText25;
    @ViewById(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Read from the "equipment" intent extra in initData and dereferenced there without a null
     * check, so the starting intent must carry it.
     */
    private MaintenanceModel maintenanceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.maintence_yf);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    @Override
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        setRightTV(R.string.report_history);
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDialog();
            }
        });
        // editText23 takes no focus, so a tap opens the date picker wired in initEvent instead of
        // a keyboard.
        editText23.setCursorVisible(false);
        editText23.setFocusable(false);
        editText23.setFocusableInTouchMode(false);

        // editText25 is read-only and shows today's date.
        editText25.setCursorVisible(false);
        editText25.setFocusable(false);
        editText25.setFocusableInTouchMode(false);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; no zero padding is added, so March 5 gives
        // "-3-5" after the year.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        editText25.setText(year + "-" + month + "-" + day);

        editText24.setText(HWSaveData.getUserName());

        // The view's tag serves as the item id, so both fields need a tag in the layout. Entries
        // built here have DetcType 1 and an empty MainName, the same shape onCheckedChanged and
        // onClick build.
        String tagEt24 = editText24.getTag().toString();
        YFTmpModel.BYTMPList1Bean model1 = upList.get(tagEt24);
        if (model1 == null) {
            model1 = new YFTmpModel.BYTMPList1Bean();
            model1.setTMPId(tagEt24);
            model1.setMainName("");
            model1.setDetcType(1);
        }
        // The text is copied now. onClick reads editText24 and editText25 directly for
        // VerifyUserCode and TestingDate, so those parameters follow the fields even when these
        // entries do not.
        model1.setResult(editText24.getText().toString());
        upList.put(tagEt24, model1);

        String tagEt25 = editText25.getTag().toString();
        YFTmpModel.BYTMPList1Bean model2 = upList.get(tagEt25);
        if (model2 == null) {
            model2 = new YFTmpModel.BYTMPList1Bean();
            model2.setTMPId(tagEt25);
            model2.setMainName("");
            model2.setDetcType(1);
        }
        model2.setResult(editText25.getText().toString());
        upList.put(tagEt25, model2);
    }

    @Override
    public void initData() {
        maintenanceModel = getIntent().getParcelableExtra("equipment");
        // Each header line is a fixed label plus the model value; string concatenation shows a
        // null value as the text "null".
        nameTV.setText("设备名称：" + maintenanceModel.getEquName());
        ggxhTV.setText("规格型号：" + maintenanceModel.getStandards());
        departTV.setText("使用科室：" + maintenanceModel.getDepName());
        depnoTV.setText("设备编号：" + maintenanceModel.getEquId());
        datepTV.setText("生产日期：" + maintenanceModel.getCCRQ());
        dateqTV.setText("启用日期：" + maintenanceModel.getQYRQ());

        // The first load uses the equipment's own order number; a pick in the history dialog later
        // loads another one through the same method.
        requestData(maintenanceModel.getOrderNo());

        initPictureSelector();
    }

    @Override
    public void initEvent() {
        // Only the save button is routed to onClick(View), so that method treats every call as a
        // save.
        findViewById(R.id.btn_save).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(this);
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);
        checkBox5.setOnCheckedChangeListener(this);
        checkBox6.setOnCheckedChangeListener(this);
        checkBox7.setOnCheckedChangeListener(this);
        // editText23, editText24 and editText25 get no text listener here; their values reach
        // upList at setup or in onClick.
        new EdittextUtil().addTextChangedListener(editText12, upList);
        new EdittextUtil().addTextChangedListener(editText13, upList);
        new EdittextUtil().addTextChangedListener(editText14, upList);
        new EdittextUtil().addTextChangedListener(editText15, upList);
        new EdittextUtil().addTextChangedListener(editText16, upList);
        new EdittextUtil().addTextChangedListener(editText17, upList);
        new EdittextUtil().addTextChangedListener(editText18, upList);
        new EdittextUtil().addTextChangedListener(editText19, upList);
        new EdittextUtil().addTextChangedListener(editText21, upList);
        editText23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSoftHide();
                PickerViewUtils.initTimePicker(YFReportActivity.this, editText23, "日期").show();
            }
        });
    }

    /**
     * Built on first use and kept, so every later open shows the same dialog.
     */
    private Dialog dialog;

    private void historyDialog() {
        // The list adapter is created only once, so it holds the SSDH list as it was at the first
        // open.
        if (dialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_warehouse, null, false);
            RecyclerView recyclerView1 = contentView.findViewById(R.id.recyclerview);
            contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = DialogUtil.upSlideDialog(this, contentView);
            recyclerView1.setLayoutManager(new LinearLayoutManager(this));
            RepairTypeAdapter adapter = new RepairTypeAdapter(maintenanceModel.getSSDHList());
            recyclerView1.setAdapter(adapter);
            // Item clicks reach onItemClick at the end of this class, which reloads the form.
            adapter.setOnItemClickListener(this);
        }
        dialog.show();
    }

    private GridImageAdapter adapter;
    /**
     * Caps both the grid and the picker's selection count.
     */
    private int maxSelectNum = 9;
    private int pictures = 0;

    private void initPictureSelector() {
        // Four columns, matching imageSpanCount(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);// 每行显示个数
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards the empty list; position indexes selectList, the same list the grid
                // shows.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // A media type other than 1, 2 or 3 falls through and does nothing.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(YFReportActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(YFReportActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(YFReportActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

            @Override
            public void onDelClick(int position, View v) {

            }
        });
        // Asks for storage write permission each time the grid is set up. If granted, the picture
        // library's cache directory is deleted; if denied, a toast asks the user to enable file
        // access. Errors are ignored.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(YFReportActivity.this);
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
     * Handles the grid's add button. Passing selectList lets the picker start from the current
     * choice, and the whole chosen list comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
/**
 使用
 1.图片
 PictureMimeType.ofImage()
 2.音频
 PictureMimeType.ofAudio()
 3.视频
 PictureMimeType.ofVideo()
 4.全部
 PictureMimeType.ofAll()
 */
            PictureSelector.create(YFReportActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Shows loading, then requests the report for this store, user, equipment and order number.
     * The reply comes back through onRespone with request code 0.
     */
    private void requestData(String no) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Store", HWSaveData.getStoreId());
        map.put("UserCode", HWSaveData.getUserCode());
        map.put("EquId", maintenanceModel.getEquId());
        map.put("OrderNo", no);
        RepairRequest.instance().maintencePlan(0, map, this, this);
    }

    @Override
    public void onRespone(String msg, int code) {
        super.onRespone(msg, code);
    }

    @Override
    public void onRespone(int requestCode, String msg, Object obj) {
        super.onRespone(requestCode, msg, obj);
        // Code 0 is the report load sent by requestData; code 1 is the submit sent by onClick.
        switch (requestCode) {
            case 0:
                // Each load, including a switch to another report from the history dialog, wipes
                // the previous report's answers, items and pictures so they cannot leak into the
                // new submission; the verifier name and date seeded at setup stay.
                upList.keySet().retainAll(Arrays.asList(editText24.getTag().toString(), editText25.getTag().toString()));
                bytmpList.clear();
                selectList.clear();
                dynamicLayout.removeAllViews();
                // If the reply is not a YFTmpModel, the form stays in the cleared state set above.
                if (obj instanceof YFTmpModel) {
                    YFTmpModel model = (YFTmpModel) obj;
                    // Kept for the SSDH parameter of the next submit.
                    SSDH = model.getSSDH();
                    initViewData(model);
                }
                break;
            // After a successful submit, the server message is shown as a toast and the screen
            // closes.
            case 1:
                HWDialogUtils.showToast(msg);
                finish();
                break;
        }
    }

    /**
     * Copies one loaded report into the form: checkboxes, status radio, text fields, dynamic
     * sections, then pictures.
     */
    private void initViewData(YFTmpModel model) {

        // Every box is unchecked first, then setChecked(true) notifies the listener registered in
        // initEvent, which records "1" in upList; so a box checked before the load answers anew.
        for (CheckBox checkBox : new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7}) {
            checkBox.setChecked(false);
        }
        if ("1".equals(model.getTMP1())) {
            checkBox1.setChecked(true);
        }
        if ("1".equals(model.getTMP2())) {
            checkBox2.setChecked(true);
        }
        if ("1".equals(model.getTMP3())) {
            checkBox3.setChecked(true);
        }
        if ("1".equals(model.getTMP4())) {
            checkBox4.setChecked(true);
        }
        if ("1".equals(model.getTMP5())) {
            checkBox5.setChecked(true);
        }
        if ("1".equals(model.getTMP6())) {
            checkBox6.setChecked(true);
        }
        if ("1".equals(model.getTMP7())) {
            checkBox7.setChecked(true);
        }

        // SBZT "0" to "3" selects rb_1 to rb_4, and the group listener then sets sbzt to the same
        // number. Any other value leaves the radios and sbzt as they were.
        if ("0".equals(model.getSBZT())) {
            radioButton1.setChecked(true);
        }
        if ("1".equals(model.getSBZT())) {
            radioButton2.setChecked(true);
        }
        if ("2".equals(model.getSBZT())) {
            radioButton3.setChecked(true);
        }
        if ("3".equals(model.getSBZT())) {
            radioButton4.setChecked(true);
        }

        editText12.setText(model.getTMP12());
        editText13.setText(model.getTMP13());
        editText14.setText(model.getTMP14());
        editText15.setText(model.getTMP15());
        editText16.setText(model.getTMP16());
        editText17.setText(model.getTMP17());
        editText18.setText(model.getTMP18());
        editText19.setText(model.getTMP19());
        editText21.setText(model.getTMP21());
        editText23.setText(model.getTMP23());

        LayoutInflater inflater = LayoutInflater.from(this);
        // Each section list becomes one block in order. Null or empty lists are skipped, which
        // also guarantees dynamicView can read list.get(0).
        if (model.getBYTMPList1() != null && model.getBYTMPList1().size() > 0) {
            dynamicView(inflater, model.getBYTMPList1());
        }
        if (model.getBYTMPList2() != null && model.getBYTMPList2().size() > 0) {
            dynamicView(inflater, model.getBYTMPList2());
        }
        if (model.getBYTMPList3() != null && model.getBYTMPList3().size() > 0) {
            dynamicView(inflater, model.getBYTMPList3());
        }
        if (model.getBYTMPList4() != null && model.getBYTMPList4().size() > 0) {
            dynamicView(inflater, model.getBYTMPList4());
        }
        if (model.getBYTMPList5() != null && model.getBYTMPList5().size() > 0) {
            dynamicView(inflater, model.getBYTMPList5());
        }
        if (model.getBYTMPList6() != null && model.getBYTMPList6().size() > 0) {
            dynamicView(inflater, model.getBYTMPList6());
        }
        if (model.getBYTMPList7() != null && model.getBYTMPList7().size() > 0) {
            dynamicView(inflater, model.getBYTMPList7());
        }
        if (model.getBYTMPList8() != null && model.getBYTMPList8().size() > 0) {
            dynamicView(inflater, model.getBYTMPList8());
        }
        if (model.getBYTMPList9() != null && model.getBYTMPList9().size() > 0) {
            dynamicView(inflater, model.getBYTMPList9());
        }
        if (model.getBYTMPList10() != null && model.getBYTMPList10().size() > 0) {
            dynamicView(inflater, model.getBYTMPList10());
        }

        // Server pictures are added as LocalMedia whose path is the URL. onClick skips paths
        // containing "http", so these are not uploaded again.
        List<String> urlList = model.getURLList();
        if (urlList != null && urlList.size() > 0) {
            for (String url : urlList) {
                LocalMedia media = new LocalMedia();
                media.setPath(url);
                selectList.add(media);
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one section block: a heading taken from the first item's MainName, so all items of a
     * list share one heading, then a YFAdapter list, then a divider line.
     */
    private void dynamicView(LayoutInflater inflater, List<YFTmpModel.BYTMPList1Bean> list) {
        View inflate = inflater.inflate(R.layout.layout_yf, null, false);
        TextView textView = inflate.findViewById(R.id.tv_main);
        textView.setText(list.get(0).getMainName());
        MRecyclerview recyclerview = inflate.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new YFAdapter(list));
        dynamicLayout.addView(inflate);
        View inflate1 = inflater.inflate(R.layout.line_eeeeee, null, false);
        dynamicLayout.addView(inflate1);
        // Index 3 takes saveData's default branch for known ids. After the clear in onRespone,
        // every item is new, so any empty result is filled from its default.
        for (int i = 0; i < list.size(); i++) {
            saveData(3, list.get(i));
        }
    }

    /**
     * One entry per fixed field, keyed by view tag; a second write to the same tag replaces the
     * entry. It is a HashMap, so the order of entries in the submitted JSON is unspecified.
     */
    private Map<String, YFTmpModel.BYTMPList1Bean> upList = new HashMap<>();
    /**
     * Static, so one list is shared by every instance of this activity and can be reached from the
     * static saveData. The load clears it before the new sections register their items.
     */
    private static List<YFTmpModel.BYTMPList1Bean> bytmpList = new ArrayList<>();

    /**
     * 保存用户对子项的操作
     *
     * @param index  1:更新结果,2:更新说明,其他:结果和说明都更新
     * @param bean
     */
    public static void saveData(int index, YFTmpModel.BYTMPList1Bean bean) {
        // Scans the whole list, so with duplicate TMPIds the last match wins. equals is called on
        // the stored item's TMPId, so stored ids must be non-null.
        synchronized (bytmpList) {
            int foundIndex = -1;
            for (int i = 0; i < bytmpList.size(); i++) {
                if (bytmpList.get(i).getTMPId().equals(bean.getTMPId())) {
                    foundIndex = i;
                }
            }
            if (foundIndex == -1) {
                // A new bean is stored by reference. An empty result takes getDefalultResult, so a
                // bean with result "" and default "1" is stored with result "1".
                if (TextUtils.isEmpty(bean.getResult())) {
                    bean.setResult(bean.getDefalultResult());
                } else {
                    bean.setResult(bean.getResult());
                }
                bean.setExplain(bean.getExplain());
                bytmpList.add(bean);
            } else {
                switch (index) {
                    case 1:
                        bytmpList.get(foundIndex).setResult(bean.getResult());
                        break;
                    case 2:
                        bytmpList.get(foundIndex).setExplain(bean.getExplain());
                        break;
                    default:
                        bytmpList.get(foundIndex).setResult(bean.getResult());
                        bytmpList.get(foundIndex).setExplain(bean.getExplain());
                        break;
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every checkbox needs a tag; a null tag makes toString throw. Checked is stored as "1"
        // and unchecked as "0", and an entry is created on the first change.
        String tag = buttonView.getTag().toString();
        YFTmpModel.BYTMPList1Bean model = upList.get(tag);
        if (model == null) {
            model = new YFTmpModel.BYTMPList1Bean();
            model.setTMPId(tag);
            model.setMainName("");
            model.setDetcType(1);
        }
        String result = isChecked ? "1" : "0";
        model.setResult(result);
        upList.put(tag, model);
    }

    @Override
    public void onClick(View v) {
        showLoading();
        // editText23 has no text listener, so the picked date is copied into upList here, just
        // before the list is serialised.
        String tagEt23 = editText23.getTag().toString();
        YFTmpModel.BYTMPList1Bean model1 = upList.get(tagEt23);
        if (model1 == null) {
            model1 = new YFTmpModel.BYTMPList1Bean();
            model1.setTMPId(tagEt23);
            model1.setMainName("");
            model1.setDetcType(1);
        }
        model1.setResult(editText23.getText().toString());
        upList.put(tagEt23, model1);

        Map<String, String> param = new HashMap<>();
        param.put("OrderNo", maintenanceModel.getOrderNo());
        param.put("EquNo", maintenanceModel.getEquId());
        param.put("TestingDate", editText25.getText().toString());
        param.put("VerifyUserCode", editText24.getText().toString());
        param.put("UserCode", HWSaveData.getUserCode());
        param.put("Store", HWSaveData.getStoreId());
        param.put("SSDH", SSDH);

        // upList entries come first, then every dynamic item, all in one JSON array under UpList.
        List<YFTmpModel.BYTMPList1Bean> upItems = new ArrayList<>();
        for (Map.Entry<String, YFTmpModel.BYTMPList1Bean> entry :
                upList.entrySet()) {
            YFTmpModel.BYTMPList1Bean value = entry.getValue();
            upItems.add(value);
        }
        upItems.addAll(bytmpList);
        String json = JSONUtil.instance().toJson(upItems);
        param.put("UpList", json);
        Log.e("UpList=================", json);
        // Sends 0 when no status was loaded or chosen.
        param.put("SBZT", sbzt + "");

        // 只上传本地图片，已上传的网络图片跳过
        if (selectList != null && selectList.size() > 0) {
            // The counter grows only for local files, so the names stay gapless. For example,
            // [URL, /a.jpg, /b.jpg] yields base64Str1 and base64Str2.
            int imageIndex = 0;
            for (LocalMedia media : selectList) {
                String path = media.getPath();
                if (!TextUtils.isEmpty(path) && !path.contains("http")) {
                    imageIndex++;
                    // Each file is decoded at full size before base64 encoding.
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    param.put("base64Str" + imageIndex, ResUtils.bitmap2StrByBase64(bitmap));
                }
            }
        }

        // Request code 1; the reply toasts and closes the screen in onRespone.
        RepairRequest.instance().submitYFReport(1, param, this, this);
    }

    /**
     * sbzt mirrors the checked status radio (0 to 3). SSDH stays "" until a load sets it.
     */
    private int sbzt = 0;
    private String SSDH = "";

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                sbzt = 0;
                break;
            case R.id.rb_2:
                sbzt = 1;
                break;
            case R.id.rb_3:
                sbzt = 2;
                break;
            case R.id.rb_4:
                sbzt = 3;
                break;
        }
    }

    /**
     * Shown by the picture grid. It is cleared on each load, extended with server URLs, and
     * replaced by picker results.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputSoftHide();
        // The result replaces selectList as a whole.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The grid's click listener reads this field each time, so it previews the new list.
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // dialog is non-null here, because this listener is attached only to the adapter created
        // inside historyDialog. position indexes SSDHList, and the chosen value is sent as the
        // OrderNo of the new load.
        dialog.dismiss();
        requestData(maintenanceModel.getSSDHList().get(position));
    }
}
