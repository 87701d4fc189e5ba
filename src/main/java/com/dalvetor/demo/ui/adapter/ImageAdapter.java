/*
 * Feeds wallpapers to a banner: for each page Glide loads the entity's url into the holder's image
 * view, with icon_error shown while it loads and when loading fails.
 */
package com.dalvetor.demo.ui.adapter;

import com.bumptech.glide.Glide;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The banner's pages: one wallpaper image each.
 */
public class ImageAdapter extends BannerImageAdapter<WallpaperEntity> {
    public ImageAdapter(List<WallpaperEntity> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, WallpaperEntity data, int position, int size) {
        // Glide is bound to the item view, so the request follows that view's lifecycle.
        Glide.with(holder.itemView)
                .load(data.getUrl())
                .placeholder(R.drawable.icon_error)
                .error(R.drawable.icon_error)
                .into(holder.imageView);
    }
}
