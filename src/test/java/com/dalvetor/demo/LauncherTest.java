/*
 * Drives the launcher screen from a fresh install: waiting for the consent dialog, agreeing,
 * declining, closing the splash before its countdown ends, and the two links inside the dialog.
 * Agreeing must finish the splash, start MainActivity and store consent, so the next launch skips
 * the dialog. Declining must finish the splash without starting anything.
 */
package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.dalvetor.demo.ui.mime.launcher.LauncherActivity;
import com.dalvetor.demo.ui.mime.main.MainActivity;
import com.vtb.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;
import com.vtb.commonlibrary.utils.SharedPreferencesUtil;
import com.vtb.commonlibrary.widget.dialog.PermissionsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1-5: the splash, the privacy consent and its links.
 */
public class LauncherTest extends AppTestBase {
    private AlertDialog consent(Activity splash) {
        // Polls because the dialog appears only after the splash countdown; the cast requires
        // PermissionsDialog to be an AlertDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PermissionsDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingOpensMainAndIsRememberedForTheNextStart() throws Exception {
        Activity splash = launch();
        consent(splash).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The next screen starts only after the click is handled, so the test waits for the splash
        // to finish before reading the started intent.
        idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(app));

        // Clears the recorded dialogs, so the null check below is about the second launch only.
        ShadowDialog.reset();
        Activity again = launch();
        idleUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingTheSplashEndsItsCountdown() {
        // Drives the splash to destroyed at once; after 3 s of real and looper time, neither a
        // dialog nor a next screen may have appeared.
        Activity splash = Robolectric.buildActivity(LauncherActivity.class).setup().pause().stop().destroy().get();
        long end = System.currentTimeMillis() + 3000;
        idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void decliningEndsTheApp() throws Exception {
        Activity splash = launch();
        consent(splash).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idleUntil(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void privacyAndAgreementLinksOpenTheirPages() throws Exception {
        Activity splash = launch();
        AlertDialog dialog = consent(splash);
        withText(dialog.getWindow().getDecorView(), "《隐私政策》").performClick();
        // peek leaves the intent queued, so next can still take it below and start that page.
        Intent privacy = shadowOf(splash).peekNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals("示例软件企业", privacy.getStringExtra("replayCompanyName"));
        assertEquals("神仙壁纸", privacy.getStringExtra("replayAppName"));
        // The shown texts are joined with no separator, so the check matches the start of the page
        // content.
        assertTrue(String.join("", texts(next(splash, UserPrivacyOrAgreementActivity.class).getWindow().getDecorView()))
                .startsWith("隐私政策\n\n示例软件企业"));

        // The second link is tapped on the same dialog, which must still be showing at the end.
        withText(dialog.getWindow().getDecorView(), "《用户协议》").performClick();
        assertTrue(String.join("", texts(next(splash, UserPrivacyOrAgreementActivity.class).getWindow().getDecorView()))
                .contains("用户协议\n\n欢迎使用「神仙壁纸」"));
        assertTrue(dialog.isShowing());
    }
}
