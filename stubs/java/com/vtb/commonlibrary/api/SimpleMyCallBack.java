// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.api;

import android.util.Log;

/**
 * Receives a request's result on the main thread.
 */
public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T t);

    public void onError(Throwable e) {
        Log.e("SimpleMyCallBack", "request failed", e);
    }
}
