// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The privacy consent dialog: agree, decline, and links to the privacy policy and the user
 * agreement. It stays until the user agrees or declines.
 */
public class PermissionsDialog extends AlertDialog {
    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setTitle("用户协议和隐私政策");
        setCancelable(false);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(48, 24, 48, 0);
        TextView message = new TextView(context);
        message.setText("请您务必审慎阅读、充分理解《用户协议》和《隐私政策》各条款。同意后我们才会开始为您提供服务。");
        body.addView(message);
        body.addView(link(context, "《隐私政策》", callback::onYinsi));
        body.addView(link(context, "《用户协议》", callback::onXieyi));
        setView(body);
        setButton(BUTTON_POSITIVE, "同意", (d, w) -> callback.onYes());
        setButton(BUTTON_NEGATIVE, "不同意", (d, w) -> callback.onNo());
    }

    private static TextView link(Context context, String text, Runnable onClick) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(Color.rgb(25, 118, 210));
        link.setPadding(0, 16, 0, 16);
        link.setOnClickListener(v -> onClick.run());
        return link;
    }
}
