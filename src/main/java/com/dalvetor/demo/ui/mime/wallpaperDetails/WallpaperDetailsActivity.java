/*
 * Shows one wallpaper that arrives as a Serializable extra, with its name in tv_name and its image
 * loaded by Glide. icon_error is shown while the image loads and when loading fails. Back finishes
 * the screen, and no state is kept.
 */
package com.dalvetor.demo.ui.mime.wallpaperDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.vtb.commonlibrary.base.BaseActivity;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;

/**
 * 详情: the wallpaper passed under "wallpaperDetails": its image and its name.
 */
public class WallpaperDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_wallpaper)
    ImageView ivWallpaper;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
    }

    @Override
    public void initView() {
        // Callers must put a WallpaperEntity under "wallpaperDetails"; without it bean is null and
        // the next line throws.
        WallpaperEntity bean = (WallpaperEntity) getIntent().getSerializableExtra("wallpaperDetails");
        tvName.setText(bean.getName());
        // Glide is bound to the activity, so the load is cleared when the activity is destroyed.
        Glide.with(this)
                .load(bean.getUrl())
                .placeholder(R.drawable.icon_error)
                .error(R.drawable.icon_error)
                .into(ivWallpaper);
    }

    @Override
    public void bindEvent() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
