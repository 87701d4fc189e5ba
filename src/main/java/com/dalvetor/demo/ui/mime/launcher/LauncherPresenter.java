/*
 * Presenter for the launcher contract: when initWithPermissions is called it asks the view to go
 * to the main screen, with no checks of its own.
 */
package com.dalvetor.demo.ui.mime.launcher;

/**
 * Once consent is given, hands over to the splash screen's way to MainActivity.
 */
public class LauncherPresenter implements LauncherContract.Presenter {
    private final LauncherContract.View view;

    public LauncherPresenter(LauncherContract.View view) {
        this.view = view;
    }

    @Override
    public void initWithPermissions() {
        view.toMain();
    }
}
