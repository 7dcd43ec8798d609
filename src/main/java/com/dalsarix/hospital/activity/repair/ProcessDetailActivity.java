/*
 * Shows the processing history of one repair order as up to six status rows. The order number
 * comes from an AssetsModel passed in the launching Intent under "assets". initData shows it and
 * sends a lookup with request code 0. onRespone takes the returned list and hands it to
 * initViewData, which fills one row per entry.
 */
package com.dalsarix.hospital.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.http.SearchRequest;
import com.dalsarix.hospital.model.AssetsModel;
import com.dalsarix.hospital.model.RepairProcessDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * @ClassName ProcessDetailActivity
 * @Description 流程详情
 *
 */
@EActivity(R.layout.activity_process_detail)
public class ProcessDetailActivity extends HWBaseActivity {
	/**
	 * Six status/detail view pairs form the fixed row slots; entry i of the response list goes to
	 * slot i+1.
	 */
	@ViewById(R.id.tv_status1)
	TextView statusTV1;
	@ViewById(R.id.tv_status2)
	TextView statusTV2;
	@ViewById(R.id.tv_status3)
	TextView statusTV3;
	@ViewById(R.id.tv_status4)
	TextView statusTV4;
	@ViewById(R.id.tv_status5)
	TextView statusTV5;
	@ViewById(R.id.tv_status6)
	TextView statusTV6;

	@ViewById(R.id.tv_detail1)
	TextView detailTV1;
	@ViewById(R.id.tv_detail2)
	TextView detailTV2;
	@ViewById(R.id.tv_detail3)
	TextView detailTV3;
	@ViewById(R.id.tv_detail4)
	TextView detailTV4;
	@ViewById(R.id.tv_detail5)
	TextView detailTV5;
	@ViewById(R.id.tv_detail6)
	TextView detailTV6;

	/**
	 * Each divider is shown only when the row after it gets data, so spilit1 appears only when a
	 * second entry exists.
	 */
	@ViewById(R.id.layout_spilit1)
	LinearLayout spilit1;
	@ViewById(R.id.layout_spilit2)
	LinearLayout spilit2;
	@ViewById(R.id.layout_spilit3)
	LinearLayout spilit3;
	@ViewById(R.id.layout_spilit4)
	LinearLayout spilit4;
	@ViewById(R.id.layout_spilit5)
	LinearLayout spilit5;
	@ViewById(R.id.tv_order)
	TextView orderNoTV;
	/**
	 * Set only by onRespone, so it stays null until the first non-null result arrives.
	 */
	private List<RepairProcessDetailModel> processModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers the screen title before the base class onCreate runs.
		super.addCommonHeader(R.string.repair_process_detail);
		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("deprecation")
	@Override
	@AfterViews
	protected void initT() {
		super.initT();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		showLoading();
		Intent intent = getIntent();
		AssetsModel model = intent
				.getParcelableExtra("assets");
		// This runs before the response arrives, so the order number is visible while the list is
		// still loading.
		orderNoTV.setText("维修单号："+model.getOrderNo());
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("OrderNo", model.getOrderNo());
		// Request code 0 is the only request this screen sends, so onRespone does not branch on
		// it.
		SearchRequest.instance().repairProcessDetail(0, paramMap, this, this);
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
		if (result != null) {
				// The result is cast to a list of process steps without a type check.
				processModel = (List<RepairProcessDetailModel>) result;
				initViewData();
		}
	}

	/**
	 * Fills rows in list order and leaves any slot beyond the list size as the layout defines it.
	 * For example, three entries fill rows 1 to 3 and show spilit1 and spilit2. An empty list
	 * changes nothing, and entries past the sixth are ignored.
	 */
	private void initViewData() {
		if (processModel.size() > 0) {
			statusTV1.setText(processModel.get(0).getProName());
			// Date and handler name share one view, split by a newline.
			detailTV1.setText(processModel.get(0).getDelDate()+"\n"+processModel.get(0).getUserName());
		}
		if (processModel.size() > 1) {
			spilit1.setVisibility(View.VISIBLE);
			statusTV2.setText(processModel.get(1).getProName());
			detailTV2.setText(processModel.get(1).getDelDate()+"\n"+processModel.get(1).getUserName());
		}
		if (processModel.size() > 2) {
			spilit2.setVisibility(View.VISIBLE);
			statusTV3.setText(processModel.get(2).getProName());
			detailTV3.setText(processModel.get(2).getDelDate()+"\n"+processModel.get(2).getUserName());
		}
		if (processModel.size() > 3) {
			spilit3.setVisibility(View.VISIBLE);
			statusTV4.setText(processModel.get(3).getProName());
			detailTV4.setText(processModel.get(3).getDelDate()+"\n"+processModel.get(3).getUserName());
		}
		if (processModel.size() > 4) {
			spilit4.setVisibility(View.VISIBLE);
			statusTV5.setText(processModel.get(4).getProName());
			detailTV5.setText(processModel.get(4).getDelDate()+"\n"+processModel.get(4).getUserName());
		}
		if (processModel.size() > 5) {
			spilit5.setVisibility(View.VISIBLE);
			statusTV6.setText(processModel.get(5).getProName());
			detailTV6.setText(processModel.get(5).getDelDate()+"\n"+processModel.get(5).getUserName());
		}
	}

	@Override
	public void onRespone(String errorInfo, int errorCode) {
		super.onRespone(errorInfo, errorCode);
	}

}
