/*
 * Loads wallpaper lists for the main screen through a local cache. getWallpaperAll downloads four
 * JSON lists only when the database count is zero or less. It zips them into a map keyed by type,
 * inserts that asynchronously and reports success when the insert completes; with rows already
 * cached it reports success at once. The view then calls the two per-tab getters, which read back
 * by type key.
 */
package com.dalvetor.demo.ui.mime.main;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.vtb.commonlibrary.api.SimpleMyCallBack;
import com.vtb.commonlibrary.api.VTBUrl;
import com.vtb.commonlibrary.base.BaseCommonPresenter;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class MainPresenter extends BaseCommonPresenter<MainContract.View> implements MainContract.Presenter {
    private Context mContext;
    private WallpaperDao dao;

    public MainPresenter(Context context, MainContract.View view) {
        super(view);
        this.mContext = context;
        dao = new WallpaperDao(context);
    }

    @Override
    public void getWallpaperAll() {
        // An empty cache triggers the download; with any stored row the server is not asked.
        if (dao.getWallpaperOnCount() <= 0) {
            getWallpaerModelInfoFromServer();
        } else {
            if (null != view) {
                view.getWallpaperSuccess();
            }
        }
    }

    @Override
    public void getFirstFragmentWallpaperInfo() {
        // Reads the merged static-and-new list that the download stores under this key.
        List<WallpaperEntity> wallpaperEntities = dao.getWallpaperInType("new_wallpaper_data", false);
        if (null != view) {
            view.getFirstFragmentWallpaperInfoSuccess(wallpaperEntities);
        }
    }

    @Override
    public void getSecondFragmentWallpaperInfo() {
        List<WallpaperEntity> wallpaperEntities = dao.getWallpaperInType("touxiang_wallpaper_data", false);
        if (null != view) {
            view.getSecondFragmentWallpaperInfoSucess(wallpaperEntities);
        }
    }

    private void getWallpaerModelInfoFromServer() {
        // The dialog stays up until the insert finishes, when the completion listener calls
        // hideLoading.
        view.showLoadingDialog();
        String urlJt = VTBUrl.getWallpaperUrl() + "jingtai_wallpaper_data.json";//静态wallpaper json地址
        String urlXin = VTBUrl.getWallpaperUrl() + "new_wallpaper_data.json";//最新wallpaper json地址
        String urlTx = VTBUrl.getWallpaperUrl() + "touxiang_wallpaper_data.json";//头像wallpaper json地址
        String urlBq = VTBUrl.getWallpaperUrl() + "biaoqing_bao_data.json";//表情包wallpaper json地址

        Observable observableJt = mApiWrapper.getWallpaper(urlJt);
        Observable observableXin = mApiWrapper.getWallpaper(urlXin);
        Observable observableTx = mApiWrapper.getWallpaper(urlTx);
        Observable observableBq = mApiWrapper.getWallpaper(urlBq);

        // zip waits for one response from each of the four requests before building the map, and
        // an error from any of them fails the whole load.
        newMyConsumer(Observable.zip(observableJt, observableXin, observableTx, observableBq, new Function4<Object, Object, Object, Object, Object>() {
            @Override
            public Object apply(Object o, Object o2, Object o3, Object o4) throws Exception {
                // Serializing to JSON and parsing back with a TypeToken turns each untyped
                // response into a typed list.
                List<WallpaperEntity> entityJt = mGson.fromJson(mGson.toJson(o), new TypeToken<List<WallpaperEntity>>() {
                }.getType());
                List<WallpaperEntity> entityXin = mGson.fromJson(mGson.toJson(o2), new TypeToken<List<WallpaperEntity>>() {
                }.getType());
                List<WallpaperEntity> entityTx = mGson.fromJson(mGson.toJson(o3), new TypeToken<List<WallpaperEntity>>() {
                }.getType());
                List<WallpaperEntity> entityBq = mGson.fromJson(mGson.toJson(o4), new TypeToken<List<WallpaperEntity>>() {
                }.getType());


                // The static list absorbs the new list: 10 static and 5 new entries give 15 stored
                // under new_wallpaper_data. If the static list is null the new list is used alone,
                // and if the new one is null the static list stays as is.
                if (null != entityJt && null != entityXin) {
                    entityJt.addAll(entityXin);
                } else if (null != entityXin) {
                    entityJt = entityXin;
                }

                // Keys are the type names that getWallpaperInType reads; the biaoqing_bao_data
                // list is stored, but neither getter here reads it.
                Map<String, List<WallpaperEntity>> objMap = new HashMap<>();
                objMap.put("new_wallpaper_data", entityJt);
                objMap.put("touxiang_wallpaper_data", entityTx);
                objMap.put("biaoqing_bao_data", entityBq);
                return objMap;
            }
        }), new SimpleMyCallBack<Map<String, List<WallpaperEntity>>>() {
            @Override
            public void onNext(Map<String, List<WallpaperEntity>> o) {
                // The insert runs asynchronously, and success is reported from the main-thread
                // completion listener, so the view's follow-up reads see the new rows.
                dao.insertWallpaperAll(o).setListenerMainThread(new AsyncOperationListener() {
                    @Override
                    public void onAsyncOperationCompleted(AsyncOperation operation) {
                        if (null != view) {
                            view.hideLoading();
                            view.getWallpaperSuccess();
                        }
                    }
                });
            }
        });
    }

}
