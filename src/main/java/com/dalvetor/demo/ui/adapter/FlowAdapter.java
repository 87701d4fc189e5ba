/*
 * Binds search records to a recycler list whose item layout, chosen by the caller, must contain a
 * TextView with the id tv_name; each row shows only the record's name.
 */
package com.dalvetor.demo.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vtb.commonlibrary.base.BaseRecylerAdapter;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.SearchRecordsEntity;

import java.util.List;

/**
 * The search history terms.
 */
public class FlowAdapter extends BaseRecylerAdapter<SearchRecordsEntity> {
    public FlowAdapter(Context context, List<SearchRecordsEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, SearchRecordsEntity item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getVtbName());
    }
}
