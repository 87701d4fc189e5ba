/*
 * Binds wallpapers to grid cells. Each cell loads its url with Glide into iv_wallpaper and sets
 * its name in tv_name, and showName either shows that name or removes it from the layout.
 */
package com.dalvetor.demo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vtb.commonlibrary.base.BaseRecylerAdapter;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;

import java.util.List;

/**
 * Wallpaper images in item_main_wallpaper or item_expression; showName also shows each name
 * under its image.
 */
public class MainWallpaperAdapter extends BaseRecylerAdapter<WallpaperEntity> {
    private final boolean showName;

    public MainWallpaperAdapter(Context context, List<WallpaperEntity> datas, int layoutId, boolean showName) {
        super(context, datas, layoutId);
        this.showName = showName;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, WallpaperEntity item, int position) {
        // mContext comes from the base adapter; icon_error is shown while loading and when loading
        // fails.
        Glide.with(mContext)
                .load(item.getUrl())
                .placeholder(R.drawable.icon_error)
                .error(R.drawable.icon_error)
                .into((ImageView) holder.getView(R.id.iv_wallpaper));
        // Any layout passed in must contain both iv_wallpaper and tv_name, because both are looked
        // up for every item.
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getName());
        // GONE rather than INVISIBLE, so a hidden name takes up no space in the cell.
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
    }
}
