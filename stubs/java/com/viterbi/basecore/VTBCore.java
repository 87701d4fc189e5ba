// Plain stand-in for the ad and event SDK (com.viterbi.basecore), which is not rebuilt: it
// calls the callbacks it is handed and shows no ad.
package com.viterbi.basecore;

import android.content.Context;

public class VTBCore {
    public interface VTBCoreInitCallback {
        void initFinish();
    }

    public static void init(Context context, String channel, VTBCoreInitCallback callback) {
        callback.initFinish();
    }
}
