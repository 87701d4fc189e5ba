/*
 * Adds nothing to FlowAdapter, so hot terms bind by the same tv_name rule under a separate adapter
 * type.
 */
package com.dalvetor.demo.ui.adapter;

import android.content.Context;

import com.dalvetor.demo.entity.SearchRecordsEntity;

import java.util.List;

/**
 * The hot search terms, shown as the history terms are.
 */
public class SearchHotAdapter extends FlowAdapter {
    public SearchHotAdapter(Context context, List<SearchRecordsEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }
}
