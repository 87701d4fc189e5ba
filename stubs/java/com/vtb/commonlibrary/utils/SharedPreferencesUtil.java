// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy consent and permission flags, kept in SharedPreferences.
 */
public class SharedPreferencesUtil {
    private static final String AGREE_PRIVACY = "agree_privacy";
    private static final String APP_PERMISSION = "app_permission";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("vtb_common", Context.MODE_PRIVATE);
    }

    public static boolean getArgeePrivacy(Context context) {
        return prefs(context).getBoolean(AGREE_PRIVACY, false);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        prefs(context).edit().putBoolean(AGREE_PRIVACY, agree).apply();
    }

    public static boolean getAppPermissionStatus(Context context) {
        return prefs(context).getBoolean(APP_PERMISSION, false);
    }

    public static void setAppPermissionStatus(Context context, boolean status) {
        prefs(context).edit().putBoolean(APP_PERMISSION, status).apply();
    }
}
