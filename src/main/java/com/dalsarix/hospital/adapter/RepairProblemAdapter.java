/*
 * Binds each ProblemModel to one item_search_problem row that shows only its question text in
 * tv_problem.
 */
package com.dalsarix.hospital.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.ProblemModel;

import java.util.List;

public class RepairProblemAdapter extends BaseQuickAdapter<ProblemModel, BaseViewHolder>{
    public RepairProblemAdapter(@Nullable List<ProblemModel> data) {
        super(R.layout.item_search_problem, data);
    }

    /**
     * Overwrites tv_problem on every bind, so a reused row shows only the current question.
     */
    @Override
    protected void convert(BaseViewHolder holder, ProblemModel item) {
        TextView tvSearch = holder.getView(R.id.tv_problem);
        tvSearch.setText(item.getQuestion());
    }

}
