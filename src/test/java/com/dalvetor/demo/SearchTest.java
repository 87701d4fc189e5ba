/*
 * Drives SearchActivity and SearchShowActivity, starting from either home tab, under Robolectric.
 * openSearch clicks a tab's search button, and search types a key and fires the keyboard's search
 * action. shown waits for a list's layout and reads the first text of each row, and tap clicks a
 * row by adapter position. The tests cover saved history, results per type, searching again from
 * the results page, toasts for no match or a blank key, hot terms and clearing.
 */
package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalvetor.demo.ui.mime.main.MainActivity;
import com.dalvetor.demo.ui.mime.main.fra.OneMainFragment;
import com.dalvetor.demo.ui.mime.main.fra.TwoMainFragment;
import com.dalvetor.demo.ui.mime.serach.SearchActivity;
import com.dalvetor.demo.ui.mime.serach.SearchShowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 13-17: search, its history and hot lists, and the results.
 */
public class SearchTest extends AppTestBase {
    /**
     * Both tabs use the id fra_main_one_search for their search button; avatarTab picks
     * TwoMainFragment.
     */
    private SearchActivity openSearch(boolean avatarTab) {
        MainActivity main = MainTest.startMain();
        (avatarTab ? fragment(main, TwoMainFragment.class) : fragment(main, OneMainFragment.class))
                .getView().findViewById(R.id.fra_main_one_search).performClick();
        return next(main, SearchActivity.class);
    }

    private static void search(Activity screen, String key) {
        EditText field = screen.findViewById(R.id.et_search);
        field.setText(key);
        // onEditorAction hands IME_ACTION_SEARCH to the field's editor-action listener, as
        // pressing the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> shown(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        // Items given to the adapter become children only after a layout pass, so reading earlier
        // could return the old rows.
        idleUntil(() -> !recycler.isLayoutRequested());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(texts(recycler.getChildAt(i)).get(0));
        }
        return names;
    }

    private static void tap(Activity screen, int list, int position) {
        // Running shown first lays the list out; before that, findViewHolderForAdapterPosition can
        // give null and the click would throw.
        shown(screen, list);
        screen.<RecyclerView>findViewById(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void searchSavesAndOpensResultsWhichSearchAgainAndOpenDetails() {
        SearchActivity screen = openSearch(false);
        search(screen, "星空");
        assertEquals(List.of("星空"), shown(screen, R.id.recycler_search_one));
        SearchShowActivity results = next(screen, SearchShowActivity.class);
        // The first tab searches new_wallpaper_data.
        assertEquals("new_wallpaper_data", results.getIntent().getStringExtra("classes"));
        assertEquals(List.of("星空"), shown(results, R.id.rv_content));

        search(results, "城市");
        assertEquals(List.of("城市夜景"), shown(results, R.id.rv_content));
        search(results, "月亮");
        // 月亮 matches nothing, so there is a toast and the results keep their previous rows.
        assertEquals("未搜索到相关内容.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("城市夜景"), shown(results, R.id.rv_content));
        tap(results, R.id.rv_content, 0);
        assertEquals("城市夜景", MainTest.openedDetails(results).getName());
        results.findViewById(R.id.iv_search_clear).performClick();
        assertEquals("", results.<EditText>findViewById(R.id.et_search).getText().toString());
        results.findViewById(R.id.tv_search_back).performClick();
        assertTrue(results.isFinishing());

        // After onResume the history shows, newest first, 月亮 and 城市 as typed on the results page
        // ahead of 星空, so even the unmatched key was saved.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertEquals(List.of("月亮", "城市", "星空"), shown(screen, R.id.recycler_search_one));
    }

    @Test
    public void noMatchAndEmptyFieldOnlyToast() {
        SearchActivity screen = openSearch(false);
        search(screen, "月亮");
        assertEquals("未搜索到相关内容.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        search(screen, "  ");
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        // The blank key is not saved, while the unmatched 月亮 is, even though it opened no page.
        assertEquals(List.of("月亮"), shown(screen, R.id.recycler_search_one));
        screen.findViewById(R.id.iv_search_clear).performClick();
        assertEquals("", screen.<EditText>findViewById(R.id.et_search).getText().toString());
        screen.findViewById(R.id.tv_search_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyTapSearchesAndSavesHotTapDoesNotAndDeleteClears() {
        SearchActivity screen = openSearch(false);
        search(screen, "星空");
        search(screen, "樱花");
        // Drops the two results pages the searches started, so the queue holds only the page that
        // the tap starts.
        shadowOf(screen).clearNextStartedActivities();
        // History is newest first (樱花, 星空), so position 1 is 星空; tapping it saves it again and
        // moves it ahead of 樱花.
        tap(screen, R.id.recycler_search_one, 1);
        assertEquals("星空", next(screen, SearchShowActivity.class).getIntent().getStringExtra("searchKey"));
        assertEquals(List.of("星空", "樱花"), shown(screen, R.id.recycler_search_one));

        assertEquals(List.of("星空", "雪山", "城市夜景", "樱花"), shown(screen, R.id.recycler_search_two));
        // Position 1 of the hot list is 雪山; the unchanged history shows that a hot tap is not
        // saved.
        tap(screen, R.id.recycler_search_two, 1);
        assertEquals("雪山", next(screen, SearchShowActivity.class).getIntent().getStringExtra("searchKey"));
        assertEquals(List.of("星空", "樱花"), shown(screen, R.id.recycler_search_one));

        screen.findViewById(R.id.iv_search_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shown(screen, R.id.recycler_search_one).isEmpty());
    }

    @Test
    public void avatarTabSearchesTheExpressionsWithTheirHotTerms() {
        SearchActivity screen = openSearch(true);
        assertEquals(List.of("开心", "加油", "晚安"), shown(screen, R.id.recycler_search_two));
        // Position 2 of the 表情 hot terms is 晚安, which matches only 晚安表情 in biaoqing_bao_data.
        tap(screen, R.id.recycler_search_two, 2);
        SearchShowActivity results = next(screen, SearchShowActivity.class);
        assertEquals("biaoqing_bao_data", results.getIntent().getStringExtra("classes"));
        assertEquals(List.of("晚安表情"), shown(results, R.id.rv_content));
    }
}
