/*
 * Search screen that shows saved search history as wrapping tags and hot searches in a two-column
 * staggered grid, and opens the result screen when a query matches. Typing a query, tapping a
 * history tag and tapping a hot term all go through serach. It checks the trimmed text, may record
 * it as history under "ordinary", and asks WallpaperDao for matches. On a match it starts
 * SearchShowActivity with the key and a category derived from classes. Both lists are reloaded
 * from SearchRecordsDao in onResume, and the history list again after each search. bindEvent and
 * onResume use the adapters and DAOs created in initView, so those must already exist.
 */
package com.dalvetor.demo.ui.mime.serach;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.viterbi.basecore.VTBEventMgr;
import com.vtb.commonlibrary.base.BaseActivity;
import com.vtb.commonlibrary.base.BaseRecylerAdapter;
import com.vtb.commonlibrary.utils.ToastUtils;
import com.vtb.commonlibrary.widget.dialog.ConfirmDialog;
import com.vtb.commonlibrary.widget.dialog.DialogUtil;
import com.vtb.commonlibrary.widget.view.ItemDecorationPading;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.SearchRecordsEntity;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.SearchRecordsDao;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;
import com.dalvetor.demo.ui.adapter.FlowAdapter;
import com.dalvetor.demo.ui.adapter.SearchHotAdapter;
import com.dalvetor.demo.utils.VTBStringUtils;
import com.dalvetor.demo.widget.view.AutoLineFeedLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 搜索条目展示
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_search_back)
    TextView tvBack;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_search_clear)
    ImageView ivClear;

    @BindView(R.id.iv_search_delete)
    ImageView ivDelete;
    @BindView(R.id.container)
    FrameLayout container;

    @BindView(R.id.recycler_search_one)
    RecyclerView recyclerOne;
    private FlowAdapter adapter;
    private List<SearchRecordsEntity> listOne;

    @BindView(R.id.recycler_search_two)
    RecyclerView recyclerTwo;
    private SearchHotAdapter adapter2;
    private List<SearchRecordsEntity> listTwo;

    private SearchRecordsDao dao;
    private WallpaperDao waDao;

    /**
     * Decides both the hot-search category loaded and the category passed to the result screen.
     * Only an exact match of bizhi selects the wallpaper data.
     */
    private String classes = "bizhi";//跳转页面参数, bizhi 为壁纸, 其余为表情包

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Bundle bundle = getIntent().getExtras();
        // The default is replaced by the CLASSES extra whenever the intent carries any extras at
        // all.
        if (null != bundle) {
            classes = bundle.getString("CLASSES");
        }
    }

    @Override
    public void initView() {
        dao = new SearchRecordsDao(mContext);
        waDao = new WallpaperDao(mContext);
        /******搜索列表******/
        if (null == listOne)
            listOne = new ArrayList<>();
        // History terms have varying widths, so this layout wraps them onto new lines instead of
        // using fixed columns.
        AutoLineFeedLayoutManager layoutManager = new AutoLineFeedLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerOne.setLayoutManager(layoutManager);
        recyclerOne.addItemDecoration(new ItemDecorationPading(2));
        adapter = new FlowAdapter(mContext, listOne, R.layout.item_flow_search);
        recyclerOne.setAdapter(adapter);

        /******热门recyclerTwo******/
        if (null == listTwo)
            listTwo = new ArrayList<>();
        // With gap handling turned off, the grid does not rebalance spans by itself. The scroll
        // listener below recomputes span assignments on every scroll instead.
        StaggeredGridLayoutManager layoutManagerTwo = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerTwo.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerTwo.setLayoutManager(layoutManagerTwo);
        recyclerTwo.setHasFixedSize(true);
        recyclerTwo.addItemDecoration(new ItemDecorationPading(2));
        adapter2 = new SearchHotAdapter(mContext, listTwo, R.layout.item_hot_search);

        recyclerTwo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerTwo.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });
        recyclerTwo.setAdapter(adapter2);

        // 显示横幅广告
        VTBEventMgr.getInstance().statEventBanner(this, container);

        // 监控用户行为(进入埋点)
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindEvent() {
        tvBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivClear.setOnClickListener(this);

        // 列表一 点击搜索
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A history tap re-runs the search with recording on, so the term is written
                // through insertOrUp again.
                etSearch.setText(listOne.get(position).getVtbName());
                serach(true);
            }
        });
        // 列表二 热门搜索
        adapter2.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A hot-term tap searches with recording off, so hot terms are not added to the
                // user's history.
                etSearch.setText(listTwo.get(position).getVtbName());
                serach(false);
            }
        });

        // 搜索键盘
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches return false, so the editor action is reported as not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION) {
                    // 搜索并关闭键盘
                    serach(true);
                    VTBStringUtils.closeSoftKeyboard(mContext);
                    return false;
                }
                return false;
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
            case R.id.iv_search_delete:
                DialogUtil.showConfirmRreceiptDialog(mContext, "是否清空所有历史搜索？", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // 清空历史搜索列表
                        dao.deleteAll("ordinary");
                        // After the stored records are deleted, the in-memory list is emptied and
                        // redrawn directly instead of being reloaded from the DAO.
                        listOne.clear();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    /**
     * flag controls only whether the query is saved as history. For example, input "  cat " is
     * trimmed to "cat", saved if flag is true, and then checked for matches. Empty or
     * whitespace-only input shows a toast and returns before any saving or list refresh.
     */
    private void serach(boolean flag) {
        String content = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请先输入内容");
            return;
        }
        if (flag) {
            //记录搜索记录
            dao.insertOrUp("ordinary", content);
        }

        List<WallpaperEntity> listTem = waDao.getWallpaperInLike("", content);
        // Only a non-empty match list opens the result screen. That screen runs its own
        // category-filtered query with the same key.
        if (listTem.size() > 0) {
            // 跳转至列表页面
            Bundle bundle = new Bundle();
            bundle.putString("searchKey", content);
            if (classes.equals("bizhi")) {
                bundle.putString("classes", "new_wallpaper_data");
            } else {
                bundle.putString("classes", "biaoqing_bao_data");
            }
            skipAct(SearchShowActivity.class, bundle);
        } else {
            ToastUtils.showShort("未搜索到相关内容.");
        }

        // History is reloaded after every non-empty search, with or without matches, so a newly
        // saved term shows up at once.
        showListOne();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are reloaded each time the screen comes back into view, for example after
        // returning from the result screen, which can also save history.
        showListOne();
        showListTwo();
    }
    private void showListOne() {
        listOne.clear();
        listOne.addAll(dao.getSearchRecordsAllInType("ordinary"));
        adapter.notifyDataSetChanged();
    }
    private void showListTwo() {
        listTwo.clear();
        // The hot list is fetched by category key together with the type "hot", using the same
        // bizhi test as serach.
        if (classes.equals("bizhi")) {
            listTwo.addAll(dao.getSearchHotType("new_wallpaper_data", "hot"));
        } else {
            listTwo.addAll(dao.getSearchHotType("biaoqing_bao_data", "hot"));
        }
        adapter2.notifyDataSetChanged();
    }

}
