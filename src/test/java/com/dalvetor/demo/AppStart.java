/*
 * Launches whatever the manifest names as its launcher and prints the visible texts of that first
 * screen. It then waits, up to the idleUntil limit, for any dialog and prints whether it is
 * showing along with its texts. It asserts nothing beyond not timing out.
 */
package com.dalvetor.demo;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user does, on Robolectric as the Android host: the wallpaper server
 * stand-in, App from the manifest, then the manifest's launcher activity. Prints the screen in
 * front, then the consent dialog once the splash countdown has run out.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity splash = launch();
        System.out.println("In front: " + splash.getClass().getSimpleName() + " " + texts(splash.getWindow().getDecorView()));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog open: " + dialog.isShowing() + " " + texts(dialog.getWindow().getDecorView()));
    }
}
