/*
 * Lists users, each with a three-button radio group, and gathers the choices in a map from user
 * code to "1", "2" or "3" for the first, second or third button. getMap returns that live map for
 * the caller to read.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.RepairHandleInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends BaseQuickAdapter<RepairHandleInfoModel.RYBean, BaseViewHolder> {
    /**
     * Overwritten on each bind, so it refers only to the group of the most recently bound row.
     */
    private RadioGroup radioGroup;
    private Map<String,String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }

    public CommentAdapter(@Nullable List<RepairHandleInfoModel.RYBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RepairHandleInfoModel.RYBean item) {
        radioGroup = helper.getView(R.id.radiogroup);
        TextView name = helper.getView(R.id.username_tv);
        name.setText(item.getUserName());
        // The listener is set before the check below, so the callback that check fires targets
        // this row's user and simply writes back the value it read. If it were set afterwards, the
        // previous user's listener would record this user's rating under the wrong code.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_a:
                        map.put(item.getUserCode(), "1");
                        break;
                    case R.id.rb_b:
                        map.put(item.getUserCode(), "2");
                        break;
                    case R.id.rb_c:
                        map.put(item.getUserCode(), "3");
                        break;
                }
            }
        });
        // A reused row shows this user's own rating, and none when the user has no entry.
        String rating = map.get(item.getUserCode());
        radioGroup.check("1".equals(rating) ? R.id.rb_a : "2".equals(rating) ? R.id.rb_b : "3".equals(rating) ? R.id.rb_c : -1);
    }
}
