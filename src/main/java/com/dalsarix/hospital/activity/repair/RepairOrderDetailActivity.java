/*
 * Shows one repair order for viewing: initData asks RepairRequest for the order's handling info
 * under tag 1, and onRespone routes each tagged reply, with tag 1 filling the screen through
 * initViewData. Equipment and fault details go into text views. Requested parts and assigned
 * repairers go into lists that the adapters from initSubViews display; those lists are refreshed
 * by clearing, refilling and notifying. Fees come from the server or from the parts list, and
 * totalMoney derives the total from whatever the two fee fields hold at that moment. Tapping a
 * picture in either image grid opens a preview screen for that picture's URL.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.utils.DataUtils;
import com.dalsarix.global.widget.MGridView;
import com.dalsarix.global.widget.MRecyclerview;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.PicturePreviewActivity_;
import com.dalsarix.hospital.adapter.QuestionImageAdapter;
import com.dalsarix.hospital.adapter.RepairPartsChoosedAdapter;
import com.dalsarix.hospital.adapter.RepairerAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.PartsModel;
import com.dalsarix.hospital.model.RepairHandleInfoModel;
import com.dalsarix.hospital.model.RepairProcessModel;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_repair_order_detail)
public class RepairOrderDetailActivity extends HWBaseActivity implements QuestionImageAdapter.ItemClick {

    @ViewById(R.id.tv_order_no)
    TextView orderNotTV;
    @ViewById(R.id.tv_engineer)
    TextView engineerTV;
    @ViewById(R.id.tv_depart)
    TextView departTV;
    @ViewById(R.id.tv_name)
    TextView nameTV;
    @ViewById(R.id.tv_asset_number)
    TextView assetNumber;
    @ViewById(R.id.tv_spec)
    TextView spectTV;
    @ViewById(R.id.tv_problem)
    TextView problem;
    @ViewById(R.id.tv_repairer)
    TextView repairerTV;
    @ViewById(R.id.tv_phone)
    TextView phoneTV;
    @ViewById(R.id.tv_address)
    TextView addressTV;
    @ViewById(R.id.tv_number)
    TextView numberTV;
    @ViewById(R.id.repairer_gridview)
    MGridView repairerGridView;
    @ViewById(R.id.apply_gridview)
    MGridView applyImages;
    @ViewById(R.id.et_remark)
    EditText remarkET;
    @ViewById(R.id.et_problem_desc)
    EditText problemDescET;
    @ViewById(R.id.et_repair_result)
    EditText repairResultET;
    @ViewById(R.id.et_repair_money)
    EditText repairMoneyET;
    @ViewById(R.id.et_parts_money)
    EditText partsMoneyET;
    @ViewById(R.id.et_total_money)
    EditText totalMoneyET;
    @ViewById(R.id.et_hours)
    EditText hoursET;
    @ViewById(R.id.et_factory)
    EditText factoryET;
    @ViewById(R.id.tv_repair_type)
    TextView repairType;//维修方式

    @ViewById(R.id.parts_recyclerview)
    MRecyclerview partRecyclerView;
    @ViewById(R.id.gridview_repaided)
    MGridView repairedImages;
    
    /**
     * Read from the "order_id" intent extra and sent to the server as RepairNo.
     */
    private String orderId;
    private RepairerAdapter adapter;
    /**
     * Set first thing in initViewData; initApplyImages reads it, so it must be assigned before
     * that call.
     */
    private RepairHandleInfoModel repairInfoModel;
    /**
     * -1 means no repair type is known; any other value is an index into repairTypes.
     */
    private int repairTypePos = -1;
    /**
     * Filled in initData; the position of each label is the numeric repair mark the server sends.
     */
    private List<String> repairTypes;
    /**
     * The same list objects are handed to the adapters in initSubViews and later updated in place,
     * so the adapters see the new contents after notifyDataSetChanged.
     */
    private List<RepairUserModel> repairers = new ArrayList<>();
    private List<PartsModel> partsModels = new ArrayList<>();
    private RepairPartsChoosedAdapter partsAdapter;
    /**
     * Recomputed from partsModels by setPartsMoney and starts as "0". repairMoney below holds the
     * last repair fee taken from the server or from repairMoneyET.
     */
    private String partsMoney = "0";
    private String repairMoney = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.repari_detail);
        super.onCreate(savedInstanceState);
    }

    /**
     * The subclass calls initT from onViewChanged, after the view fields have been looked up.
     */
    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {
        // Both adapters are bound to the shared lists. canbedel false and setShowDel(false) keep
        // these lists display-only.
        adapter = new RepairerAdapter(this, repairers);
        adapter.canbedel = false;
        repairerGridView.setAdapter(adapter);

        partRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        partsAdapter = new RepairPartsChoosedAdapter(partsModels);
        partsAdapter.setShowDel(false);
        partRecyclerView.setAdapter(partsAdapter);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The order of these labels fixes which repair mark each one matches: mark 0 is the first
        // label, mark 3 the last.
        repairTypes = new ArrayList<>();
        repairTypes.add("自修");
        repairTypes.add("第三方维修");
        repairTypes.add("原厂");
        repairTypes.add("保修");

        showLoading();
        // A missing extra yields null, which is still put into the request under RepairNo.
        orderId = getIntent().getStringExtra("order_id");
        Map<String, String> params = new HashMap<>();
        params.put("RepairNo", orderId);
        params.put("Store", HWSaveData.getStoreId());
        // Tag 1 is the value case 1 of onRespone matches, so the reply ends up in initViewData.
        RepairRequest.instance().repairHandleInfo(1, params, this, this);
    }

    /**
     * Fills the screen from the server reply, in a fixed order: order details, request images,
     * parts with computed parts fee, repairers, then handling fees and result. A later step can
     * overwrite an earlier one; the handling block replaces the computed parts fee.
     */
    private void initViewData(RepairHandleInfoModel model) {
        this.repairInfoModel = model;
        nameTV.setText(model.getWX().getEquName());
        assetNumber.setText("资产编号：" + model.getWX().getEquNo());
        spectTV.setText("规格型号：" + model.getWX().getSize());
        numberTV.setText("序列号：" + model.getWX().getEquNumber());
        orderNotTV.setText("维修单号：" + model.getWX().getRepairNo());
        departTV.setText("报修科室：" + model.getWX().getDepartmentName());
        repairerTV.setText("报修人员：" + model.getWX().getRepairPeople());
        phoneTV.setText("报修电话：" + model.getWX().getRepairPhone());
        addressTV.setText("报修地址：" + model.getWX().getRepairAddress());
        problem.setText("故障问题：" + model.getWX().getFaultType());
        problemDescET.setText(model.getWX().getFaultDescribe());
        remarkET.setText(model.getWX().getRemarks());
        initApplyImages();

        //申请配件
        List<PartsModel> pjModels = model.getPJ();
        // An empty or absent parts list leaves partsModels and partsMoneyET unchanged.
        if (pjModels != null && pjModels.size() > 0) {
            partsModels.clear();
            partsModels.addAll(pjModels);
            partsAdapter.notifyDataSetChanged();

            //根据配件单价和数量算出配件费用
            setPartsMoney();
        }

        List<RepairHandleInfoModel.RYBean> ryModels = model.getRY();
        // Each RY entry becomes a RepairUserModel with only its code and name copied.
        if (ryModels != null && ryModels.size() > 0) {
            repairers.clear();
            for (RepairHandleInfoModel.RYBean ryBean : ryModels) {
                RepairUserModel repairer = new RepairUserModel();
                repairer.setUserCode(ryBean.getUserCode());
                repairer.setUserName(ryBean.getUserName());
                repairers.add(repairer);
            }
            adapter.notifyDataSetChanged();
        } else {
            RepairUserModel user = new RepairUserModel();
            user.setUserName(HWSaveData.getUserName());
            user.setUserCode(HWSaveData.getUserCode());
            repairers.clear();
            repairers.add(user);
            adapter.notifyDataSetChanged();
        }

        List<RepairHandleInfoModel.JCBean> jcModels = model.getJC();
        // Only the first handling record is read. Its parts fee replaces the one setPartsMoney
        // just wrote, so totalMoney adds the server's parts fee, not the computed one.
        if (jcModels != null && jcModels.size() > 0) {
            RepairHandleInfoModel.JCBean jcModel = jcModels.get(0);
            repairMoney = String.valueOf(jcModel.getRepairFee());
            repairMoneyET.setText(repairMoney);
            partsMoneyET.setText(String.valueOf(jcModel.getPartsFee()));
            hoursET.setText(String.valueOf(jcModel.getRepairWorkingHours()));
            factoryET.setText(jcModel.getRepairFactory());
            repairResultET.setText(jcModel.getRepairResult());
            // Only a numeric mark within repairTypes is used as an index; -1 or 4 leaves it unset.
            if (!TextUtils.isEmpty(jcModel.getRepairMark()) && isInteger(jcModel.getRepairMark())
                    && Integer.valueOf(jcModel.getRepairMark()) >= 0 && Integer.valueOf(jcModel.getRepairMark()) < repairTypes.size()) {
                repairTypePos = Integer.valueOf(jcModel.getRepairMark());
                repairType.setText(repairTypes.get(repairTypePos));
            }
            totalMoney();
        }

        //初始化维修后图片
        List<RepairHandleInfoModel.TPBean> repairImages = model.getTP();
        // No list leaves the grid as the layout has it; an empty one leaves it visible with no pictures.
        if (repairImages != null) {
            initRepairedImages(repairImages);
        }
    }

    /**
     * Example: images "a.jpg,,b.jpg" splits into "a.jpg", "" and "b.jpg", and the empty piece is
     * skipped, leaving two pictures. With no image string the grid's visibility is left as the
     * layout sets it.
     */
    private void initApplyImages() {
        String content = repairInfoModel.getWX().getImages();
        //将图片添加到gridView中
        if (!TextUtils.isEmpty(content)) {
            List<String> imageList = new ArrayList<>();
            String[] images = content.split(",");
            for (int i = 0; i < images.length; i++) {
                if (!TextUtils.isEmpty(images[i])) {
                    imageList.add(images[i]);
                }
            }

            QuestionImageAdapter imageAdapter = new QuestionImageAdapter(this, imageList);
            applyImages.setAdapter(imageAdapter);
            applyImages.setVisibility(View.VISIBLE);
            imageAdapter.setItemClick(this);
        }
    }

    /**
     * Entries with an empty picture URL are skipped, but the grid is made visible even when none
     * remain.
     */
    private void initRepairedImages(List<RepairHandleInfoModel.TPBean> images) {
        //将图片添加到gridView中
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!TextUtils.isEmpty(images.get(i).getPicUrl())) {
                imageList.add(images.get(i).getPicUrl());
            }
        }
        QuestionImageAdapter imageAdapter = new QuestionImageAdapter(this, imageList);
        repairedImages.setAdapter(imageAdapter);
        repairedImages.setVisibility(View.VISIBLE);
        imageAdapter.setItemClick(this);
    }

    /**
     * The tag identifies which request a reply answers; unknown tags are ignored.
     */
    @Override
    public void onRespone(int tag, String message, Object result) {
        super.onRespone(tag, message, result);
        switch (tag) {
            case 1:
                if (result instanceof RepairHandleInfoModel) {
                    initViewData((RepairHandleInfoModel) result);
                }
                break;
            // Returns RESULT_OK to the caller and closes the screen.
            case 5:
                setResult(RESULT_OK);
                finish();
                break;
            case 6:
                // A non-null but empty user list falls back to the current user, the same rule
                // initViewData uses.
                if (result != null) {
                    List<RepairUserModel> users = (List<RepairUserModel>) result;
                    if (users != null && users.size() > 0) {
                        repairers.clear();
                        repairers.addAll(users);
                        adapter.notifyDataSetChanged();
                    } else {//默认当前用户
                        RepairUserModel user = new RepairUserModel();
                        user.setUserName(HWSaveData.getUserName());
                        user.setUserCode(HWSaveData.getUserCode());
                        repairers.clear();
                        repairers.add(user);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            // An empty parts list leaves the shown parts and the parts fee as they were.
            case 7:
                if (result != null) {
                    List<PartsModel> parts = (List<PartsModel>) result;
                    if (parts != null && parts.size() > 0) {
                        partsModels.clear();
                        partsModels.addAll(parts);
                        partsAdapter.notifyDataSetChanged();

                        //根据配件单价和数量算出配件费用
                        setPartsMoney();
                    }
                }
                break;
            // Takes fees, hours, factory and result from the first process entry, then recomputes
            // the total from the refreshed fields.
            case 8:
                if (result != null && result instanceof RepairProcessModel) {
                    List<RepairProcessModel.RepairProcessListBean> beans = ((RepairProcessModel) result).getRepairProcessList();
                    if (beans != null && beans.size() > 0) {//默认只取第一个
                        RepairProcessModel.RepairProcessListBean bean = beans.get(0);
                        repairMoney = bean.getRepairFee();
                        repairMoneyET.setText(repairMoney);
                        partsMoneyET.setText(bean.getPartsFee());
                        hoursET.setText(bean.getRepairWorkingHours());
                        factoryET.setText(bean.getRepairFactory());
                        repairResultET.setText(bean.getRepairResult());
                        if (!TextUtils.isEmpty(bean.getRepairMark()) && isInteger(bean.getRepairMark())) {
                            repairTypePos = Integer.valueOf(bean.getRepairMark());
                            repairType.setText(repairTypes.get(repairTypePos));
                        }
                        totalMoney();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts an optional sign followed by at least one digit: "3", "-1" and "+2" match, while "",
     * "3.0" and " 3" do not.
     */
    public boolean isInteger(String str) {
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

    /**
     * Starts again from "0", then for each part adds its price times its count through DataUtils.
     * The count is turned into a string by concatenation, so a count of 2 is passed as "2". The
     * result replaces the parts-fee field.
     */
    private void setPartsMoney() {
        partsMoney = "0";
        for (PartsModel parts : partsModels) {
            partsMoney = DataUtils.add(DataUtils.multiply(parts.getPrice(), parts.getNums() + ""), partsMoney);
        }
        partsMoneyET.setText(partsMoney);
    }

    /**
     * Reads both fee fields, treating an empty one as "0". For example, parts "120" with an empty
     * repair field passes "120" and "0" to DataUtils.add. It also copies the repair field into
     * repairMoney.
     */
    private void totalMoney() {
        String parts = partsMoneyET.getText().toString();
        String repair = repairMoneyET.getText().toString();
        if (TextUtils.isEmpty(parts)) {
            parts = "0";
        }
        if (TextUtils.isEmpty(repair)) {
            repair = "0";
        }
        repairMoney = repair;
        totalMoneyET.setText(DataUtils.add(parts, repair));
    }

    @Override
    public void itemClick(String url) {//预览图片
        Intent intent = new Intent(this, PicturePreviewActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
