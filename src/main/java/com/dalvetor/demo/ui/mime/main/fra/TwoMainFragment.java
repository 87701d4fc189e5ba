/*
 * Builds a second tab shaped like the home page but without a banner: a non-scrolling two-column
 * grid and five fixed image tiles, all read from listAda. showList refills that list in place with
 * 51 random picks and then refreshes the grid and the tiles. setRY creates the list and the
 * adapter and then calls updateImgInfo, so the tiles are filled at setup if data arrived earlier.
 * Tile, more and search clicks go through onClick, while grid clicks wait for the event manager's
 * callback before opening details.
 */
package com.dalvetor.demo.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.vtb.commonlibrary.base.BaseFragment;
import com.vtb.commonlibrary.base.BaseRecylerAdapter;
import com.vtb.commonlibrary.widget.view.ItemDecorationPading;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;
import com.dalvetor.demo.ui.adapter.MainWallpaperAdapter;
import com.dalvetor.demo.ui.mime.classification.ClassificationDetailsActivity;
import com.dalvetor.demo.ui.mime.serach.SearchActivity;
import com.dalvetor.demo.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 头像
 */
public class TwoMainFragment extends BaseFragment {

    @BindView(R.id.txt_more)
    TextView txt_more;
    @BindView(R.id.fra_main_one_search)
    ImageView iv_searech;
    @BindView(R.id.recycler)
    RecyclerView ry;

    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_fifth)
    ImageView img_fifth;
    @BindView(R.id.container)
    FrameLayout container;

    private WallpaperDao dao;
    private MainWallpaperAdapter adapter;


    /**
     * Shared by the grid adapter, the tiles and the click handlers. Once created it is only
     * cleared and refilled, never replaced.
     */
    private List<WallpaperEntity> listAda;

    private String type;

    private int currentViewPagerItem = 0;//现在播放的轮播的图片
    private boolean isAutoPlay = false;//轮播是否继续播放

    public static TwoMainFragment newInstance() {
        TwoMainFragment fragment = new TwoMainFragment();
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void initView() {
        setRY();
        // Passes container to the event manager's banner call once, at view setup.
        VTBEventMgr.getInstance().statEventBanner(getActivity(), container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports PAGE_TAB2 on every resume.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the chosen entity to the details screen as a Serializable extra under the key
     * wallpaperDetails.
     */
    private void startDetails(WallpaperEntity bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("wallpaperDetails", bean);
        skipAct(WallpaperDetailsActivity.class, bundle);
    }

    @Override
    public void bindEvent() {
        txt_more.setOnClickListener(this);
        iv_searech.setOnClickListener(this);
        img_one.setOnClickListener(this);
        img_two.setOnClickListener(this);
        img_three.setOnClickListener(this);
        img_four.setOnClickListener(this);
        img_fifth.setOnClickListener(this);

        // The details screen opens only after the event manager calls eventFinish, using the
        // position captured at tap time.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        startDetails(listAda.get(position));
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {//点击事件
        switch (view.getId()) {
            case R.id.txt_more://更多
                // Opens the category list with the type touxiang_wallpaper_data.
                startClass("touxiang_wallpaper_data");
                break;
            case R.id.fra_main_one_search://搜索
                Bundle bundle = new Bundle();
                // Search is opened with CLASSES set to touxiang.
                bundle.putString("CLASSES", "touxiang");
                skipAct(SearchActivity.class, bundle);
                break;
            case R.id.img_one:
                // These indices must stay in step with updateImgInfo so a tap opens the image that
                // is shown; with no wallpapers yet a tap opens nothing.
                if (listAda.size() > 0) {
                    startDetails(listAda.get(1));
                }
                break;
            case R.id.img_two:
                if (listAda.size() > 0) {
                    startDetails(listAda.get(5));
                }
                break;
            case R.id.img_three:
                if (listAda.size() > 0) {
                    startDetails(listAda.get(7));
                }
                break;
            case R.id.img_four:

                if (listAda.size() > 0) {
                    startDetails(listAda.get(9));
                }
                break;
            case R.id.img_fifth:
                if (listAda.size() > 0) {
                    startDetails(listAda.get(10));
                }
                break;
        }
    }

    private void setRY() {
        dao = new WallpaperDao(mContext);
        // Two vertical columns. Because canScrollVertically returns false, the grid never scrolls
        // its own items.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {//禁止滚动
                return false;
            }

        };
        ry.setLayoutManager(manager);//设置为多列的列表
        ry.setHasFixedSize(true);
        //设置条目间的间距
        ry.addItemDecoration(new ItemDecorationPading(10));
        // showList may have filled listAda before the view existed. Reusing it here keeps that
        // data.
        if (listAda == null) {
            listAda = new ArrayList<>();
        }
        // The adapter keeps the listAda reference, so the grid updates through clear-and-refill
        // plus notifyDataSetChanged.
        adapter = new MainWallpaperAdapter(mContext, listAda, R.layout.item_main_wallpaper, false);
        ry.setAdapter(adapter);
        // Runs after the adapter exists. If listAda is still empty, it loads nothing.
        updateImgInfo();
    }

    /**
     * Loads the five fixed-index images. Views are used without null checks, so this runs only
     * from setRY and from showList once adapter exists.
     */
    private void updateImgInfo() {
        RoundedCorners roundedCorners = new RoundedCorners(20);
        //通过RequestOptions扩展功能
        RequestOptions options = new RequestOptions()//图片居中显示时，图片不会出现图充满ImageView的铺满效果
                .centerCrop()
                .placeholder(R.drawable.icon_error)
                .error(R.drawable.icon_error) //加载失败显示图片
                .priority(Priority.HIGH);//优先级

        // The tiles get rounded corners with radius 20, and disk caching is turned off for these
        // loads.
        RequestOptions options2 = RequestOptions.bitmapTransform(roundedCorners).diskCacheStrategy(DiskCacheStrategy.NONE);

        // The fixed indices 1, 5, 7, 9 and 10 stay in range because showList leaves the list
        // either empty or holding 51 entries.
        if (listAda.size() > 0) {
            Glide.with(this)
                    .load(listAda.get(1).getUrl())
                    .apply(options2)
                    .into(img_one);
            Glide.with(this)
                    .load(listAda.get(5).getUrl())
                    .apply(options2)
                    .into(img_two);
            Glide.with(this)
                    .load(listAda.get(7).getUrl())
                    .apply(options2)
                    .into(img_three);
            Glide.with(this)
                    .load(listAda.get(9).getUrl())
                    .apply(options2)
                    .into(img_four);
            Glide.with(this)
                    .load(listAda.get(10).getUrl())
                    .apply(options2)
                    .into(img_fifth);
        }
    }


    /**
     * A null list changes nothing, while an empty list clears listAda so that the grid and tiles
     * have no entries.
     */
    public void showList(List<WallpaperEntity> list) {
        if (list != null) {
            if (listAda == null) {
                listAda = new ArrayList<>();
            } else {
                listAda.clear();
            }
            if (list != null && list.size() > 0) {
                // Adds 51 entries (i runs from 0 to 50), each a uniform pick with replacement, so
                // duplicates and random order are expected.
                for (int i = 0; i <= 50; i++) {
                    Random random = new Random();
                    int s = random.nextInt(list.size());
                    listAda.add(list.get(s));
                }
            }
            // Without an adapter only the list is filled, and setRY's own updateImgInfo call loads
            // the tiles later.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                updateImgInfo();
            }
        }
    }

    /**
     * The category screen receives the type string under the key type.
     */
    private void startClass(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        skipAct(ClassificationDetailsActivity.class, bundle);
    }

}
