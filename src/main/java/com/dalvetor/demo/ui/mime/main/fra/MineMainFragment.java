/*
 * Shows a profile-style menu of three rows that each open another screen: the download row opens
 * the privacy-agreement screen with extras, the message row opens feedback and the about row opens
 * the about screen. initView passes the container to VTBEventMgr once, and onResume reports the
 * third tab each time the page is shown. bindEvent routes every row click to onClick, which picks
 * the target by view id.
 */
package com.dalvetor.demo.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.vtb.commonlibrary.base.BaseFragment;
import com.vtb.commonlibrary.baseUi.AboutActivity;
import com.vtb.commonlibrary.baseUi.FeedbackActivity;
import com.vtb.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.dalvetor.demo.R;
import com.dalvetor.demo.common.App;

/**
 * 我的
 */
public class MineMainFragment extends BaseFragment {

    @BindView(R.id.ll_mine_download)
    LinearLayout ll_download;
    @BindView(R.id.ll_mine_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_mine_about_us)
    LinearLayout ll_about_us;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.fra_main_mine_iv)
    ImageView iv;


    public static MineMainFragment newInstance() {
        MineMainFragment fragment = new MineMainFragment();
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_mine;
    }

    @Override
    public void initView() {
        // Called once at view setup, not on every resume.
        VTBEventMgr.getInstance().statEventBanner(getActivity(), container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this tab is reported again.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindEvent() {
        // All three rows share this fragment as their listener, so onClick has to tell them apart
        // by view id.
        ll_download.setOnClickListener(this);
        ll_message.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids that are not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.ll_mine_download:
                // The download row opens the privacy variant of the agreement screen and passes
                // the company name, the app name and the channel from App as string extras.
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Studio Ltd.");
                intent.putExtra("replayAppName", "神仙壁纸");
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;

        }
    }

}
