/*
 * Checks three things: how the presenter merges fetched lists into the wallpaper table, how the
 * DAO searches by name, and how search records are kept. fetch empties the table and builds a
 * MainPresenter whose API answers chosen URLs with JSON null and passes the rest to the server. It
 * then calls getWallpaperAll and waits for the view's success callback. names turns either entity
 * type into a plain list of names for comparison.
 */
package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvetor.demo.entity.SearchRecordsEntity;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.SearchRecordsDao;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;
import com.dalvetor.demo.ui.mime.main.MainContract;
import com.dalvetor.demo.ui.mime.main.MainPresenter;
import com.google.gson.JsonNull;
import com.vtb.commonlibrary.api.ApiWrapper;

import io.reactivex.rxjava3.core.Observable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the jobs rest on: merging the fetched lists, the name search and the search records.
 */
public class RulesTest extends AppTestBase {
    /**
     * Set by the stub view's getWallpaperSuccess; fetch clears it first so the wait ends only on
     * the current fetch.
     */
    private boolean stored;

    /** Fetches into an empty table with the named lists answered as JSON null; returns the names stored under type. */
    private List<String> fetch(String type, List<String> nullLists) {
        // Each fetch starts from an empty table, so the names read back come from this fetch
        // alone.
        app.getDaoSession().getWallpaperEntityDao().deleteAll();
        stored = false;
        MainContract.View view = new MainContract.View() {
            public void getWallpaperSuccess() {
                stored = true;
            }

            public void getFirstFragmentWallpaperInfoSuccess(List<WallpaperEntity> list) {
            }

            public void getSecondFragmentWallpaperInfoSucess(List<WallpaperEntity> list) {
            }

            public void showLoadingDialog() {
            }

            public void hideLoading() {
            }
        };
        new MainPresenter(app, view) {
            {
                // The initializer runs after BaseCommonPresenter's constructor has built the
                // Retrofit API, so it can keep that API and wrap it: a URL ending in any entry of
                // nullLists gets JsonNull, any other goes to the server.
                ApiWrapper server = mApiWrapper;
                mApiWrapper = url -> nullLists.stream().anyMatch(url::endsWith) ? Observable.just(JsonNull.INSTANCE) : server.getWallpaper(url);
            }
        }.getWallpaperAll();
        // The table is read only once the view has heard getWallpaperSuccess.
        idleUntil(() -> stored);
        return names(new WallpaperDao(app).getWallpaperInType(type, false));
    }

    private static List<String> names(List<?> list) {
        List<String> names = new ArrayList<>();
        for (Object e : list) {
            names.add(e instanceof WallpaperEntity ? ((WallpaperEntity) e).getName() : ((SearchRecordsEntity) e).getVtbName());
        }
        return names;
    }

    @Test
    public void staticIsMergedIntoNewAndNullListsAreSkipped() {
        // With every list answered, 星空, 雪山, 海边日落 come first and 城市夜景, 森林, 樱花 follow. A null
        // jingtai list leaves only the last three, and null new and touxiang lists leave only the
        // first three, so a null list is skipped rather than failing the fetch.
        assertEquals(List.of("星空", "雪山", "海边日落", "城市夜景", "森林", "樱花"), fetch("new_wallpaper_data", List.of()));
        assertEquals(List.of("城市夜景", "森林", "樱花"), fetch("new_wallpaper_data", List.of("/jingtai_wallpaper_data.json")));
        assertEquals(List.of("星空", "雪山", "海边日落"), fetch("new_wallpaper_data", List.of("/new_wallpaper_data.json", "/touxiang_wallpaper_data.json")));
        assertEquals(6, new WallpaperDao(app).getWallpaperOnCount());
    }

    @Test
    public void nameSearchFiltersByTypeUnlessEmpty() {
        fetch("biaoqing_bao_data", List.of());
        WallpaperDao dao = new WallpaperDao(app);
        // An empty type searches every type. A named type limits 头像 to touxiang_wallpaper_data and
        // finds none under new_wallpaper_data.
        assertEquals(List.of("开心表情", "加油表情", "晚安表情"), names(dao.getWallpaperInLike("", "表情")));
        assertEquals(List.of("猫咪头像", "小狗头像"), names(dao.getWallpaperInLike("touxiang_wallpaper_data", "头像")));
        assertTrue(dao.getWallpaperInLike("new_wallpaper_data", "头像").isEmpty());
    }

    @Test
    public void searchRecordsKeepOneNamePerTypeAndHotTermsPerCategory() {
        SearchRecordsDao dao = new SearchRecordsDao(app);
        dao.insertOrUp("ordinary", "星空");
        dao.insertOrUp("ordinary", "樱花");
        dao.insertOrUp("ordinary", "星空");
        // Three inserts with 星空 repeated leave two rows, with 星空 ahead of 樱花.
        assertEquals(List.of("星空", "樱花"), names(dao.getSearchRecordsAllInType("ordinary")));
        assertEquals(List.of("开心", "加油", "晚安"), names(dao.getSearchHotType("biaoqing_bao_data", "hot")));
        // Clearing the ordinary records leaves the hot terms in place, and a new SearchRecordsDao
        // reads the same hot lists.
        dao.deleteAll("ordinary");
        assertTrue(dao.getSearchRecordsAllInType("ordinary").isEmpty());
        assertEquals(List.of("星空", "雪山", "城市夜景", "樱花"), names(dao.getSearchHotType("new_wallpaper_data", "hot")));
        assertEquals(List.of("开心", "加油", "晚安"), names(new SearchRecordsDao(app).getSearchHotType("biaoqing_bao_data", "hot")));
    }
}
