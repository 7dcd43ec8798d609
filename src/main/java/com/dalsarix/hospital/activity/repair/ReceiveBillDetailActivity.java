/*
 * Shows the details of one repair request and lets the user accept it. initData sends a detail
 * lookup with request code 1, using the "order_id" Intent extra and the saved store id. The
 * response fills the text views and the image grid and stores the model. The accept button reads
 * that stored model and sends request code 2. When code 2 succeeds, the screen returns RESULT_OK
 * and closes.
 */
package com.dalsarix.hospital.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.widget.MGridView;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.PicturePreviewActivity_;
import com.dalsarix.hospital.adapter.QuestionImageAdapter;
import com.dalsarix.hospital.http.RepairRequest;
import com.dalsarix.hospital.model.RepairInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * @ClassName ReceiveBillDetailActivity
 * @Description 接单
 *
 */
@EActivity(R.layout.activity_receive_bill)
public class ReceiveBillDetailActivity extends HWBaseActivity  implements QuestionImageAdapter.ItemClick{

	@ViewById(R.id.gridview)
    MGridView mGridView;
	@ViewById(R.id.tv_order_no)
	TextView orderNoTV;
	@ViewById(R.id.tv_engineer)
	TextView engineerTV ;
	@ViewById(R.id.tv_depart)
	TextView departTV ;
	@ViewById(R.id.tv_name)
	TextView nameTV	;
	@ViewById(R.id.tv_asset_number)
	TextView assetNumber;
	@ViewById(R.id.tv_spec)
	TextView spectTV;
	@ViewById(R.id.tv_number)
	TextView numberTV ;
	@ViewById(R.id.tv_problem)
	TextView problem ;
	@ViewById(R.id.tv_repairer)
	TextView repairerTV	;
	@ViewById(R.id.tv_phone)
	TextView phoneTV ;
	@ViewById(R.id.tv_address)
	TextView addressTV ;
	@ViewById(R.id.et_remark)
	EditText remarkET ;
	@ViewById(R.id.et_problem_desc)
	EditText problemDescET ;
	/**
	 * Null until the detail response arrives. The accept handler checks it so that it has an order
	 * number to send.
	 */
	private RepairInfoModel repairInfoModel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title is set before the base onCreate, the same way the process detail screen does
		// it.
		super.addCommonHeader(R.string.receive_bill);
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	@Override
	@AfterViews
	protected void initT() {
		super.initT();
	}

	@Override
	public void initData() {
		showLoading();
		Intent intent = getIntent();
		String repairNo = intent.getStringExtra("order_id");
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("RepairNo", repairNo);
		paramMap.put("Store", HWSaveData.getStoreId());
		RepairRequest.instance().repairInfo(1, paramMap, this, this);
	}

	@Override
	public void initSubViews() {
	}

	@Override
	public void initEvent() {

	}

	@Override
	public void onRespone(int requestCode, String message, Object result) {
		super.onRespone(requestCode, message, result);
		// Codes match the two requests: 1 is the detail lookup and 2 is the accept call. Any other
		// code is ignored.
		switch (requestCode) {
		case 1:
			// A result of any other type leaves the screen empty and the model null, so the accept
			// button does nothing.
			if (result instanceof RepairInfoModel) {
				RepairInfoModel infoModel = (RepairInfoModel) result;
				initViewData(infoModel);
			}
			break;
		case 2:
			// The caller receives RESULT_OK only after the server responds to the accept request.
			setResult(Activity.RESULT_OK);
			finish();
			break;
		}
	}

	private void initViewData(RepairInfoModel infoModel) {
		this.repairInfoModel = infoModel;
		nameTV.setText(infoModel.getEquName());
		assetNumber.setText("资产编号："+infoModel.getEquNo());
		spectTV.setText("规格型号："+infoModel.getSize());
		numberTV.setText("序列号："+infoModel.getEquNumber());
		orderNoTV.setText("报修单号："+infoModel.getRepairNo());
		departTV.setText("报修科室："+infoModel.getDepartmentName());
		repairerTV.setText("报修人员："+infoModel.getRepairPeople());
		phoneTV.setText("报修电话："+infoModel.getRepairPhone());
		addressTV.setText("报修地址："+infoModel.getRepairAddress());
		problem.setText("故障问题："+infoModel.getFaultType());
		problemDescET.setText(infoModel.getFaultDescribe());
		remarkET.setText(infoModel.getRemarks());
		// Images come as one comma-separated string. Empty pieces are skipped, so "a.jpg,,b.jpg"
		// gives two URLs. If the string is empty, the grid keeps its layout visibility.
		String imageUrl = infoModel.getImages();
		if(!TextUtils.isEmpty(imageUrl)){
			List<String> urlList = new ArrayList<String>();
			String []urls = imageUrl.split(",");
			for (int i = 0; i < urls.length; i++) {
				if(!TextUtils.isEmpty(urls[i])){
					urlList.add(urls[i]);
				}
			}
			QuestionImageAdapter adapter = new QuestionImageAdapter(this, urlList);
			mGridView.setAdapter(adapter);
			mGridView.setVisibility(View.VISIBLE);
			// The click listener is attached after the adapter is set. Taps call itemClick with
			// the tapped URL.
			adapter.setItemClick(this);
		}
	}

	/**
	 * Handles clicks by view id. Only the accept button has an action, and other ids fall through.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_receive_bill://接单
			// Nothing is sent until the detail has loaded.
			if (repairInfoModel == null) {
				return;
			}
			showLoading();
			Map<String, String> paramMap = new HashMap<String, String>();
			// The order number comes from the loaded model, not from the Intent extra.
			paramMap.put("RepairOrder", repairInfoModel.getRepairNo());
			paramMap.put("UserCode", HWSaveData.getUserCode());
			paramMap.put("Store", HWSaveData.getStoreId());
			RepairRequest.instance().receiverBill(2, paramMap, this, this);
			break;
		default:
			break;
		}
	}
	@Override
	public void onRespone(String errorInfo, int errorCode) {
		super.onRespone(errorInfo, errorCode);
	}

	@Override
	public void itemClick(String url) {
		Intent intent = new Intent(this,PicturePreviewActivity_.class);
		intent.putExtra("url",url);
		startActivity(intent);
	}
}
