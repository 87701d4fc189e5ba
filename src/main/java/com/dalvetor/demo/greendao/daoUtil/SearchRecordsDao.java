/*
 * Wraps the greenDAO table of search terms for the search screen, using the shared session from
 * App. The constructor seeds the hot terms from two string arrays when no "hot" row exists yet, so
 * seeding happens once per database. Every query goes through query(type), which filters by type.
 * History stays unique per name through delete-then-insert, and because ids autoincrement,
 * ordering by id descending gives the newest first.
 */
package com.dalvetor.demo.greendao.daoUtil;

import android.content.Context;

import com.dalvetor.demo.R;
import com.dalvetor.demo.common.App;
import com.dalvetor.demo.entity.SearchRecordsEntity;
import com.dalvetor.demo.greendao.gen.SearchRecordsEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Search terms: the history ("ordinary", newest first) and the hot terms of each category
 * ("hot"), which come from the app's arrays the first time.
 */
public class SearchRecordsDao {
    private final SearchRecordsEntityDao dao;

    public SearchRecordsDao(Context context) {
        dao = ((App) context.getApplicationContext()).getDaoSession().getSearchRecordsEntityDao();
        // The check covers every "hot" row at once: if any exists, neither category is seeded,
        // even when one of them is missing.
        if (dao.queryBuilder().where(SearchRecordsEntityDao.Properties.Type.eq("hot")).count() == 0) {
            insertHot(context, R.array.hot_new_wallpaper_data, "new_wallpaper_data");
            insertHot(context, R.array.hot_biaoqing_bao_data, "biaoqing_bao_data");
        }
    }

    private void insertHot(Context context, int arrayId, String classes) {
        for (String name : context.getResources().getStringArray(arrayId)) {
            dao.insert(new SearchRecordsEntity(null, name, "hot", classes));
        }
    }

    /**
     * Keeps one record per name and type: an existing one is replaced, so it moves to the front.
     */
    public void insertOrUp(String type, String name) {
        // A repeated name gets a new, larger id; e.g. history a(1), b(2) becomes b(2), a(3) after
        // a is searched again, so a comes first in descending order.
        dao.deleteInTx(query(type).where(SearchRecordsEntityDao.Properties.VtbName.eq(name)).list());
        // classes stays null for rows added here; only the seeded hot rows carry a category.
        dao.insert(new SearchRecordsEntity(null, name, type, null));
    }

    public void deleteAll(String type) {
        dao.deleteInTx(query(type).list());
    }

    public List<SearchRecordsEntity> getSearchRecordsAllInType(String type) {
        return query(type).orderDesc(SearchRecordsEntityDao.Properties.Id).list();
    }

    /**
     * No ordering is set, so rows come back in whatever order the database gives.
     */
    public List<SearchRecordsEntity> getSearchHotType(String classes, String type) {
        return query(type).where(SearchRecordsEntityDao.Properties.Classes.eq(classes)).list();
    }

    private QueryBuilder<SearchRecordsEntity> query(String type) {
        return dao.queryBuilder().where(SearchRecordsEntityDao.Properties.Type.eq(type));
    }
}
