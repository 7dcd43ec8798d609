/*
 * Shows a list of check items for a YF report, each with a free-text explanation and a two-choice
 * result. Edits write back into the item and are passed to YFReportActivity.saveData: code 2 for
 * explanation text and code 1 for the result. Binding swaps out the previous row's listeners so a
 * reused row only ever updates its current item.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.maintenance.YFReportActivity;
import com.dalsarix.hospital.model.YFTmpModel;

import java.util.List;

public class YFAdapter extends BaseQuickAdapter<YFTmpModel.BYTMPList1Bean, BaseViewHolder> {

    public YFAdapter(@Nullable List<YFTmpModel.BYTMPList1Bean> data) {
        super(R.layout.item_yf, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final YFTmpModel.BYTMPList1Bean item) {
        helper.setText(R.id.tv_content, item.getProName());
        // The current watcher is kept under the R.id.et_explain tag key, apart from the default
        // tag that holds the item.
        final EditText editText = helper.getView(R.id.et_explain);
        // A reused row first drops the watcher of the item it showed before.
        editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.et_explain));
        // The stored explanation is restored while no watcher is attached, so filling the field
        // does not save it back.
        helper.setText(R.id.et_explain, item.getExplain());

        RadioButton rb1 = helper.getView(R.id.rb_1);
        RadioButton rb2 = helper.getView(R.id.rb_2);
        rb1.setText(item.getResultSuccess());
        rb2.setText(item.getResultError());
        editText.setTag(item);
        // Each bind makes a new watcher for this item. After any edit it copies the whole field
        // text into the item and saves it with code 2.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setExplain(editText.getText().toString());
                YFReportActivity.saveData(2, item);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_explain, watcher);
        RadioGroup radioGroup = helper.getView(R.id.radiogroup);
        radioGroup.setTag(item);
        // The listener is replaced before the check state is restored, so the earlier listener of
        // a reused row can no longer write to the item that row showed before.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_1 counts as the error result.
                if (checkedId == R.id.rb_1) {
                    item.setResult(item.getResultSuccess());
                } else {
                    item.setResult(item.getResultError());
                }
                YFReportActivity.saveData(1, item);
            }
        });
        // The result is matched against rb2's text, which was set to the error result above. Only
        // an exact match checks rb2; anything else, including null, checks rb1.
        String result = rb2.getText().toString();
        if (result.equals(item.getResult())) {
            rb2.setChecked(true);
        } else {
            rb1.setChecked(true);
        }
    }

}
