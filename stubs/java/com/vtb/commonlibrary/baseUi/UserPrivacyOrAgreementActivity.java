// Stand-in for the app maker's base library (com.vtb.commonlibrary), which no registry serves.
package com.vtb.commonlibrary.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * The privacy policy or the user agreement ("type" extra), written for the company, app and
 * channel that the caller passes.
 */
public class UserPrivacyOrAgreementActivity extends FragmentActivity {
    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        String channel = getIntent().getStringExtra("channelType");
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String title = privacy ? "隐私政策" : "用户协议";
        setTitle(title);
        String text = title + "\n\n" + (privacy
                ? company + "（以下简称“我们”）重视您的个人信息。本政策说明「" + app + "」收集哪些信息、如何使用和保护它们，以及您享有的权利。"
                : "欢迎使用「" + app + "」。本协议是您与" + company + "之间关于使用本应用的约定，请您在使用前仔细阅读。")
                + (channel == null ? "" : "\n\n渠道：" + channel);
        TextView content = new TextView(this);
        content.setPadding(48, 48, 48, 48);
        content.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }
}
