/*
 * Lists repairers in a plain ListView-style BaseAdapter and inflates a fresh view for each
 * position. Each row shows a user name, reports taps through ItemClick, and shows a delete icon
 * that removes the entry when canbedel is true. The adapter works directly on the list it was
 * given, so removals change the caller's list too.
 */
package com.dalsarix.hospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsarix.hospital.R;
import com.dalsarix.hospital.model.RepairUserModel;

import java.util.List;

/**
 * Row types are chosen by getItemViewType, which returns only TYPE_COMMON, so getView always
 * builds an item_repairer row.
 */
public class RepairerAdapter extends BaseAdapter {
    private final int TYPE_SPECIAL = 1;//添加项
    private final int TYPE_COMMON = 2;//正常列表
    private Context mContext;
    private List<RepairUserModel> datas;
    private ItemClick itemClick;

    public RepairerAdapter(Context mContext, List<RepairUserModel> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Row taps call itemClick with no null check, so a listener must be set before any row can be
     * clicked.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Read on every getView. Changing it takes effect only after the list redraws, for example
     * through notifyDataSetChanged.
     */
    public boolean canbedel=true;

    public interface ItemClick {
        void itemClick(int type);
    }

    /**
     * A null list counts as empty, giving 0, so no row is requested.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (datas != null) {
            count += datas.size();
        }
        return count;
    }

    @Override
    public RepairUserModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        if (datas.size() == 0) {
            return 1;
        } else {
            return 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COMMON;
    }

    /**
     * convertView is not reused; each call inflates a new layout. A row's state therefore comes
     * only from this call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (TYPE_SPECIAL == getItemViewType(position)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_repairer_add, null, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.itemClick(TYPE_SPECIAL);
                }
            });
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_repairer, null, false);
            TextView textView = view.findViewById(R.id.tv_username);
            textView.setText(datas.get(position).getUserName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.itemClick(TYPE_COMMON);
                }
            });
            // When deletion is allowed, the icon removes the entry at the position captured for
            // this view and redraws. With three repairers, deleting row 1 leaves two, and the
            // redraw gives the following rows their new positions. Otherwise the icon is made
            // INVISIBLE, so it still takes up its space in the row.
            if(canbedel){
                view.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datas.remove(position);
                        notifyDataSetChanged();

                    }
                });
            }else{
                view.findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            }

        }

        return view;
    }

}
