/*
 * Runs the splash screen: a two-second countdown leads to a privacy check, then to core setup and
 * a splash event, and finally to the main screen. While the privacy flag in shared preferences is
 * unset, a consent dialog appears; accepting stores the flag and hands off to the presenter,
 * declining calls App's exit(). Once privacy is settled the presenter's initWithPermissions runs.
 * The toMain callback calls VTBCore.init, and only after its init callback does start() show the
 * splash event in the container. When that event finishes, the launcher opens MainActivity and
 * finishes itself.
 */
package com.dalvetor.demo.ui.mime.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.viterbi.basecore.VTBCore;
import com.viterbi.basecore.VTBEventMgr;
import com.vtb.commonlibrary.base.BaseActivity;
import com.vtb.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.vtb.commonlibrary.utils.PermissionUtil;
import com.vtb.commonlibrary.utils.SharedPreferencesUtil;
import com.vtb.commonlibrary.widget.dialog.PermissionsDialog;
import com.dalvetor.demo.R;
import com.dalvetor.demo.common.App;
import com.dalvetor.demo.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<LauncherContract.Presenter> implements LauncherContract.View {
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Set in onSubscribe, which runs during the subscribe call in onCreate, so it holds a value
     * before onDestroy can dispose it.
     */
    private Disposable countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // The presenter has to exist before the countdown completes, because permissionsCheck and
        // the dialog callbacks call into it.
        createPresenter(new LauncherPresenter(this));

        // Emits 0, 1, 2 at zero, one and two seconds; map turns these into 2, 1, 0, and take(3)
        // completes after the third, so onComplete fires about two seconds after creation. The
        // values themselves go unused in onNext.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        return 2 - increaseTime.intValue();
                    }
                }).take(3).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                countdown = d;
            }

            @Override
            public void onNext(Integer i) {

            }

            @Override
            public void onComplete() {
                permissionsCheck();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is left or recreated during the countdown must not go on from here.
        countdown.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and granted or not it goes on to start(), so a denial
        // does not hold up the splash.
        switch (requestCode) {
            case 1:
                if (PermissionUtil.hasAllPermissionGranted(grantResults)) {
                    start();
                } else {
                    start();
                }
                break;
        }
    }

    private void start() {
        // The splash event draws into container; its eventFinish is the one place in this activity
        // that opens MainActivity.
        VTBEventMgr.getInstance().statEventSplash(this, container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing the launcher keeps Back from returning to the splash.
                finish();
            }
        });
    }

    private void permissionsCheck() {
        // The stored agreement flag decides between showing the consent dialog and going straight
        // to the presenter.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            presenter.initWithPermissions();
        }
    }

    @Override
    public void initView() {

    }

    private void checkPermissions() {
        // The request runs only once: the status flag is saved after the first answer, whether or
        // not the permissions were granted.
        if (!SharedPreferencesUtil.getAppPermissionStatus(this)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // A denial shows a toast asking the user to enable permissions by
                            // hand, but initialization still goes on.
                            if (!granted) {
                                showToast("请手动开启权限");
                            }
                            presenter.initWithPermissions();
                            SharedPreferencesUtil.setAppPermissionStatus(LauncherActivity.this, true);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            presenter.initWithPermissions();
        }
    }

    private void showPermissionsDialog() {
        PermissionsDialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // initThirdSdk runs only after consent; the agreement is then stored so later
                // launches skip this dialog.
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // Opens the privacy page, passing the document type, the company and app names it
                // displays, and the app channel.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例软件企业");
                intent.putExtra("replayAppName", "神仙壁纸");
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                // Same page for the user agreement; unlike the privacy case, no channel extra is
                // passed.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例软件企业");
                intent.putExtra("replayAppName", "神仙壁纸");
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void toMain() {
        VTBCore.init(this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();//core初始化完成
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
