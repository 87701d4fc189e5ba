/*
 * Reads and writes the wallpaper table through the session shared by App. Rows are written only by
 * insertWallpaperAll, which stamps each entity with its map key as type before queueing one
 * asynchronous insert. Rows are read back by type, by name substring, or counted, where a count of
 * zero shows that nothing has been stored yet.
 */
package com.dalvetor.demo.greendao.daoUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvetor.demo.common.App;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.gen.DaoSession;
import com.dalvetor.demo.greendao.gen.WallpaperEntityDao;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored wallpapers; each row's type is the key of the list it came in.
 */
public class WallpaperDao {
    private final DaoSession daoSession;
    private final WallpaperEntityDao dao;

    public WallpaperDao(Context context) {
        daoSession = ((App) context.getApplicationContext()).getDaoSession();
        dao = daoSession.getWallpaperEntityDao();
    }

    /**
     * Counts every row, whatever its type.
     */
    public long getWallpaperOnCount() {
        return dao.count();
    }

    /**
     * desc: newest stored first instead of in the order they came.
     */
    public List<WallpaperEntity> getWallpaperInType(String type, boolean desc) {
        QueryBuilder<WallpaperEntity> query = dao.queryBuilder().where(WallpaperEntityDao.Properties.Type.eq(type));
        // Ids autoincrement, so ascending order is insertion order; within one insertWallpaperAll
        // call that is the order of the flattened list, map entry by map entry.
        return (desc ? query.orderDesc(WallpaperEntityDao.Properties.Id) : query.orderAsc(WallpaperEntityDao.Properties.Id)).list();
    }

    /**
     * Stores every list under its key, in one transaction off the main thread. The insert is
     * queued from the main looper, so a listener set right after this returns always hears of it.
     */
    public AsyncSession insertWallpaperAll(Map<String, List<WallpaperEntity>> map) {
        List<WallpaperEntity> all = new ArrayList<>();
        for (Map.Entry<String, List<WallpaperEntity>> entry : map.entrySet()) {
            // A null list is skipped; an empty map or a map of only null lists still queues an
            // insert of an empty list.
            if (entry.getValue() != null) {
                for (WallpaperEntity entity : entry.getValue()) {
                    // Overwrites the caller's own entities, so a type they carried before is lost.
                    entity.setType(entry.getKey());
                    all.add(entity);
                }
            }
        }
        AsyncSession session = daoSession.startAsyncSession();
        new Handler(Looper.getMainLooper()).post(() -> session.insertInTx(WallpaperEntity.class, all));
        // The returned session lets the caller attach a listener or wait for the insert to finish.
        return session;
    }

    /**
     * Wallpapers whose name contains key; an empty type means every type.
     */
    public List<WallpaperEntity> getWallpaperInLike(String type, String key) {
        // The key goes between % wildcards as it is, so % and _ inside it keep their LIKE meaning,
        // and a null key becomes the text "null".
        QueryBuilder<WallpaperEntity> query = dao.queryBuilder().where(WallpaperEntityDao.Properties.Name.like("%" + key + "%"));
        // TextUtils.isEmpty treats null and "" alike, so both search across every type.
        if (!TextUtils.isEmpty(type)) {
            query.where(WallpaperEntityDao.Properties.Type.eq(type));
        }
        return query.list();
    }
}
