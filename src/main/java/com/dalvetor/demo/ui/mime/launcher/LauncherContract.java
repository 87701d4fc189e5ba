/*
 * Contract between the launcher activity, which implements toMain, and its presenter, which the
 * activity asks to initWithPermissions.
 */
package com.dalvetor.demo.ui.mime.launcher;

import com.vtb.commonlibrary.base.BasePresenter;
import com.vtb.commonlibrary.base.BaseView;

public interface LauncherContract {
    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter {
        void initWithPermissions();
    }
}
