// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.api;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The server API: a GET whose JSON body is parsed into plain lists and maps.
 */
public interface ApiWrapper {
    @GET
    Observable<Object> getWallpaper(@Url String url);
}
