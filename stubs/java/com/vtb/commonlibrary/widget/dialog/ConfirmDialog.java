// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a confirm and a cancel button.
 */
public class ConfirmDialog extends AlertDialog {
    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(Context context, String msg, OnDialogClickListener listener) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", (d, w) -> listener.confirm());
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> listener.cancel());
    }
}
