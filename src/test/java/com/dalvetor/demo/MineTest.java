/*
 * Checks, under Robolectric, the Mine tab's rows and the base-library pages they start. The first
 * test clicks three rows of MineMainFragment's view in turn and checks each started page. The
 * second test uses FeedbackActivity on its own, submitting first with nothing written and then
 * with text.
 */
package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalvetor.demo.common.App;
import com.dalvetor.demo.ui.mime.main.MainActivity;
import com.dalvetor.demo.ui.mime.main.fra.MineMainFragment;
import com.vtb.commonlibrary.baseUi.AboutActivity;
import com.vtb.commonlibrary.baseUi.FeedbackActivity;
import com.vtb.commonlibrary.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 10: the Mine tab's rows and the pages they open.
 */
public class MineTest extends AppTestBase {
    @Test
    public void rowsOpenPrivacyFeedbackAndAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = fragment(main, MineMainFragment.class).getView();
        mine.findViewById(R.id.ll_mine_download).performClick();
        // peekNextStartedActivity reads the latest started intent without taking it off
        // Robolectric's queue of started activities.
        Intent privacy = shadowOf(main).peekNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.viterbi_app_channel, privacy.getStringExtra("channelType"));
        // UserPrivacyOrAgreementActivity puts the company extra after the title and a blank line,
        // so the first text is checked with contains rather than equals.
        assertTrue(texts(next(main, UserPrivacyOrAgreementActivity.class).getWindow().getDecorView()).get(0)
                .contains("Example Studio Ltd.（以下简称“我们”）"));
        mine.findViewById(R.id.ll_mine_message).performClick();
        next(main, FeedbackActivity.class);
        mine.findViewById(R.id.ll_mine_about_us).performClick();
        // The about text is the app label, a newline, 版本 and the versionName, so this holds for
        // label 神仙壁纸 and version 1.0.
        assertEquals("神仙壁纸\n版本 1.0", texts(next(main, AboutActivity.class).getWindow().getDecorView()).get(0));
    }

    @Test
    public void feedbackRefusesAnEmptyText() {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View form = feedback.getWindow().getDecorView();
        // Nothing is typed yet, so the trimmed input is empty: the form only toasts and stays
        // open.
        withText(form, "提交").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) withText(form, "")).setText("壁纸很好看");
        withText(form, "提交").performClick();
        // A written text takes the branch that calls finish(), so the form is now finishing.
        assertTrue(feedback.isFinishing());
    }
}
