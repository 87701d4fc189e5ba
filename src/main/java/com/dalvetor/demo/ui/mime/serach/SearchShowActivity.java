/*
 * Result screen that lists wallpapers or expression packs matching a search key in a two-column
 * grid, and opens WallpaperDetailsActivity for a tapped item. initView reads the category from the
 * "classes" extra and the first key from "searchKey". It picks the item layout by category and
 * fills the grid through setList. New queries typed here go through serach, which saves history
 * and refills the same list in place. listAda is shared by the adapter and setList, and setList
 * clears and refills it so the adapter sees each change.
 */
package com.dalvetor.demo.ui.mime.serach;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vtb.commonlibrary.base.BaseActivity;
import com.vtb.commonlibrary.base.BaseRecylerAdapter;
import com.vtb.commonlibrary.utils.ToastUtils;
import com.vtb.commonlibrary.widget.view.ItemDecorationPading;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.SearchRecordsDao;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;
import com.dalvetor.demo.ui.adapter.MainWallpaperAdapter;
import com.dalvetor.demo.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.dalvetor.demo.utils.VTBStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索展示
 */
public class SearchShowActivity extends BaseActivity {

    @BindView(R.id.tv_search_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivClear;

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private MainWallpaperAdapter adapter;//展示页面 adapter
    private List<WallpaperEntity> listAda;//展示页面 data

    private SearchRecordsDao dao;
    private WallpaperDao waDao;
    /**
     * Used both to choose the item layout and to filter every query in setList.
     */
    private String classes = "new_wallpaper_data";//new_wallpaper_data and biaoqing_bao_data

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_show);
    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            classes = bundle.getString("classes");
        }

        waDao = new WallpaperDao(mContext);
        dao = new SearchRecordsDao(mContext);
        String key = getIntent().getStringExtra("searchKey");

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rv_content.setLayoutManager(layoutManager);
        rv_content.addItemDecoration(new ItemDecorationPading(4));
        if (listAda == null)
            listAda = new ArrayList<>();

        // equals is called on the literal, so a null classes does not throw here. Null or any
        // other value gets the expression item layout.
        if ("new_wallpaper_data".equals(classes)) {
            adapter = new MainWallpaperAdapter(mContext, listAda, R.layout.item_main_wallpaper, true);
        } else {
            adapter = new MainWallpaperAdapter(mContext, listAda, R.layout.item_expression, true);
        }
        rv_content.setAdapter(adapter);

        // The first fill uses the key from the launching screen; the edit box is not pre-filled
        // with it.
        setList(key);
    }

    @Override
    public void bindEvent() {
        tvBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    serach();
                    VTBStringUtils.closeSoftKeyboard(mContext);
                    return false;
                }
                return false;
            }
        });

        // 列表点击进入详情
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The details screen gets the entity at the tapped position of listAda, so the
                // list and adapter positions must stay aligned.
                bundle.putSerializable("wallpaperDetails", listAda.get(position));
                skipAct(WallpaperDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tv_search_back:
                finish();
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
        }
    }

    /**
     * Unlike SearchActivity, every non-empty query typed here is saved as history.
     */
    private void serach() {
        String content = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        //记录搜索记录
        dao.insertOrUp("ordinary", content);

        // This check is not filtered by the current category. It only decides whether to refill,
        // and when it finds nothing the old results stay on screen with a toast.
        List<WallpaperEntity> listTem = waDao.getWallpaperInLike("", content);
        if (listTem.size() > 0) {
            setList(content);
        } else {
            ToastUtils.showShort("未搜索到相关内容.");
        }

    }
    // 按关键词刷新当前分类的列表
    private void setList(String key) {
        // Results are limited to the current category.
        List<WallpaperEntity> list = waDao.getWallpaperInLike(classes, key);
        // When the DAO returns null, listAda keeps its previous contents.
        if (null != list) {
            if (listAda == null) {
                listAda = new ArrayList<>();
            } else {
                listAda.clear();
            }
            listAda.addAll(list);
        }

        // Notifies the adapter even when list was null.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


}
