/*
 * Holds the process-wide application object that the rest of the app reaches through getInstance
 * or the application context. onCreate opens the wallpaper.db session once, and both DAO helpers
 * take it from here through getDaoSession. A lifecycle callback adds each activity when it is
 * created and removes it when it is destroyed, so exit can finish every screen still alive. Event
 * initialisation runs at startup only when consent is already stored; otherwise initThirdSdk has
 * to be called later.
 */
package com.dalvetor.demo.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.viterbi.basecore.VTBEventMgr;
import com.vtb.commonlibrary.utils.SharedPreferencesUtil;
import com.dalvetor.demo.greendao.gen.DaoMaster;
import com.dalvetor.demo.greendao.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that exit() can close them all, and the wallpaper database session.
 */
public class App extends Application {
    public static String viterbi_app_channel = "official";

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static App instance;
    private final List<Activity> activities = new ArrayList<>();
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The database is opened and made writable here, before any activity exists, so the DAO
        // helpers can use the session as soon as onCreate returns.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "wallpaper.db").getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Screens are kept in creation order and stay listed until onActivityDestroyed
                // runs for them.
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Third-party SDKs start only once the user has agreed to the privacy terms.
        if (SharedPreferencesUtil.getArgeePrivacy(this)) {
            initThirdSdk();
        }
    }

    /**
     * Runs from onCreate only when consent is already stored; when the user agrees later it can be
     * called again from outside, and nothing here stops a second call.
     */
    public void initThirdSdk() {
        VTBEventMgr.getInstance().init(this);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void exit() {
        // Iterates over a copy so that removals made by onActivityDestroyed cannot disturb the
        // loop over activities.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
