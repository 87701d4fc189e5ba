// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.widget.dialog;

import android.content.Context;

public class DialogUtil {
    public static void showConfirmRreceiptDialog(Context context, String msg, ConfirmDialog.OnDialogClickListener listener) {
        new ConfirmDialog(context, msg, listener).show();
    }
}
