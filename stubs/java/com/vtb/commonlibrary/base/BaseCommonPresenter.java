// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.base;

import com.google.gson.Gson;
import com.vtb.commonlibrary.api.ApiWrapper;
import com.vtb.commonlibrary.api.SimpleMyCallBack;
import com.vtb.commonlibrary.api.VTBUrl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A presenter with the server API: requests run on a background thread and report on the main
 * thread.
 */
public abstract class BaseCommonPresenter<V extends BaseView> implements BasePresenter {
    protected V view;
    protected ApiWrapper mApiWrapper;
    protected Gson mGson = new Gson();

    public BaseCommonPresenter(V view) {
        this.view = view;
        mApiWrapper = new Retrofit.Builder()
                .baseUrl(VTBUrl.getWallpaperUrl())
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(ApiWrapper.class);
    }

    /**
     * A failed request hides the loading dialog before the callback hears of it.
     */
    protected <T> void newMyConsumer(Observable<T> observable, SimpleMyCallBack<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onNext, e -> {
                    if (view != null) {
                        view.hideLoading();
                    }
                    callBack.onError(e);
                });
    }
}
