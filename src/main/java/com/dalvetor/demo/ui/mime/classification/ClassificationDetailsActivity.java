/*
 * Shows every stored wallpaper whose type equals the intent's "type" extra, two per row in
 * ascending id order. Tapping one sends that entity to the details screen, and back finishes this
 * screen. The list is read once in initView, so rows stored later appear only when the screen is
 * opened again. bindEvent attaches its listener to the adapter that initView creates, so it relies
 * on initView having run first.
 */
package com.dalvetor.demo.ui.mime.classification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vtb.commonlibrary.base.BaseActivity;
import com.vtb.commonlibrary.base.BaseRecylerAdapter;
import com.vtb.commonlibrary.widget.view.ItemDecorationPading;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;
import com.dalvetor.demo.ui.adapter.MainWallpaperAdapter;
import com.dalvetor.demo.ui.mime.wallpaperDetails.WallpaperDetailsActivity;

import java.util.List;

/**
 * 分类: every stored wallpaper of the type in the "type" extra, in a grid.
 */
public class ClassificationDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private MainWallpaperAdapter adapter;
    private List<WallpaperEntity> listAda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_details);
    }

    @Override
    public void initView() {
        // false keeps ascending id order, which is the order the rows were stored in.
        listAda = new WallpaperDao(mContext).getWallpaperInType(getIntent().getStringExtra("type"), false);
        rv_content.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_content.addItemDecoration(new ItemDecorationPading(10));
        // false hides the names, so the grid shows images only.
        adapter = new MainWallpaperAdapter(mContext, listAda, R.layout.item_main_wallpaper, false);
        rv_content.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        tvBack.setOnClickListener(this);
        // adapter is created in initView, so this listener can only be set after that call.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // listAda is the same list the adapter shows, so position indexes the tapped item;
                // the entity goes as a Serializable under the key that WallpaperDetailsActivity
                // reads.
                bundle.putSerializable("wallpaperDetails", listAda.get(position));
                skipAct(WallpaperDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
