/*
 * Defines the main screen's loading round trip: getWallpaperAll ends in getWallpaperSuccess, after
 * which the view requests the first and second tab lists, each answered by its matching success
 * callback carrying the stored entities.
 */
package com.dalvetor.demo.ui.mime.main;

import com.vtb.commonlibrary.base.BasePresenter;
import com.vtb.commonlibrary.base.BaseView;
import com.dalvetor.demo.entity.WallpaperEntity;

import java.util.List;

public interface MainContract {
    interface View extends BaseView {
        void getWallpaperSuccess();

        void getFirstFragmentWallpaperInfoSuccess(List<WallpaperEntity> wallpaperEntities);
        void getSecondFragmentWallpaperInfoSucess(List<WallpaperEntity> wallpaperEntities);
    }

    interface Presenter extends BasePresenter {
        void getWallpaperAll();
        void getFirstFragmentWallpaperInfo();
        void getSecondFragmentWallpaperInfo();
    }
}
