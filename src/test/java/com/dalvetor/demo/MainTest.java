/*
 * Exercises the main screen against the local server. It covers tab and pager sync, the first
 * fetch that fills the wallpaper table, a later start that reuses the stored rows, a failed fetch,
 * and the home and avatar tabs. In each tab the grid, the featured images, the banner, the more
 * link and the search button must open the right screen with the right data. startMain waits until
 * both tab grids have laid out 51 children, and checkTab holds the path that both tabs share.
 */
package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.greendao.daoUtil.WallpaperDao;
import com.dalvetor.demo.ui.mime.classification.ClassificationDetailsActivity;
import com.dalvetor.demo.ui.mime.main.MainActivity;
import com.dalvetor.demo.ui.mime.main.fra.OneMainFragment;
import com.dalvetor.demo.ui.mime.main.fra.TwoMainFragment;
import com.dalvetor.demo.ui.mime.serach.SearchActivity;
import com.dalvetor.demo.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6-9, 11 and 12: the tabs, the wallpaper data, the home and avatar tabs and what they open.
 */
public class MainTest extends AppTestBase {
    /** The main screen once both grids show their 51 picks. */
    static MainActivity startMain() {
        // setup brings the activity to resumed; the wait then covers the fetch, the store and the
        // grids being filled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> grid(fragment(main, OneMainFragment.class)).getChildCount() == 51
                && grid(fragment(main, TwoMainFragment.class)).getChildCount() == 51);
        return main;
    }

    static RecyclerView grid(Fragment tab) {
        // Each tab's layout uses the id recycler for its grid.
        return tab.getView().findViewById(R.id.recycler);
    }

    /** The wallpaper that the details screen opened from from shows; back closes it. */
    static WallpaperEntity openedDetails(Activity from) {
        // Starts the details screen from the intent that from started last.
        WallpaperDetailsActivity details = next(from, WallpaperDetailsActivity.class);
        WallpaperEntity shown = (WallpaperEntity) details.getIntent().getSerializableExtra("wallpaperDetails");
        // The name on screen must match the entity carried in the intent.
        assertEquals(shown.getName(), details.<TextView>findViewById(R.id.tv_name).getText().toString());
        details.findViewById(R.id.tv_back).performClick();
        assertTrue(details.isFinishing());
        return shown;
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_page);
        // Tapping rb_mine must move the pager to index 2, and moving the pager to 1 must check
        // rb_two and uncheck rb_mine, so the link works both ways.
        main.findViewById(R.id.rb_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(main.<RadioButton>findViewById(R.id.rb_two).isChecked());
        assertFalse(main.<RadioButton>findViewById(R.id.rb_mine).isChecked());
    }

    @Test
    public void firstRunFetchesAndStoresAndTheNextRunReadsTheTable() {
        startMain();
        WallpaperDao dao = new WallpaperDao(app);
        // Expects 12 rows in all after the first fetch, 3 of them of type touxiang_wallpaper_data.
        assertEquals(12, dao.getWallpaperOnCount());
        assertEquals(3, dao.getWallpaperInType("touxiang_wallpaper_data", false).size());
        // The latest dialog, the loading one, must be closed once loading is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // with rows stored nothing is fetched, so a dead server changes nothing
        System.setProperty("vtb.wallpaper.url", "http://localhost:1/");
        startMain();
        assertEquals(12, dao.getWallpaperOnCount());
    }

    @Test
    public void failedFetchStoresNothingAndHidesTheLoadingDialog() {
        System.setProperty("vtb.wallpaper.url", "http://localhost:1/");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A ProgressDialog shows during the fetch and must close after the fetch fails, with the
        // table left empty.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, new WallpaperDao(app).getWallpaperOnCount());
        // with no wallpapers the featured images open nothing
        fragment(main, OneMainFragment.class).getView().findViewById(R.id.img_one).performClick();
        fragment(main, TwoMainFragment.class).getView().findViewById(R.id.img_fifth).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    static String nameAt(RecyclerView grid, int i) {
        // The view holder at i must already be laid out; with 51 children shown, index 10 is
        // available.
        return grid.findViewHolderForAdapterPosition(i).itemView.<TextView>findViewById(R.id.tv_name).getText().toString();
    }

    private void checkTab(MainActivity main, Fragment tab, String type, String classes) {
        RecyclerView grid = grid(tab);
        // Tapping grid item 0 must open that same wallpaper, with the tab's type.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        WallpaperEntity opened = openedDetails(main);
        assertEquals(type, opened.getType());
        assertEquals(nameAt(grid, 0), opened.getName());
        // The featured images are tied to fixed grid positions: img_one opens item 1 and img_fifth
        // opens item 10.
        tab.getView().findViewById(R.id.img_one).performClick();
        assertEquals(nameAt(grid, 1), openedDetails(main).getName());
        tab.getView().findViewById(R.id.img_fifth).performClick();
        assertEquals(nameAt(grid, 10), openedDetails(main).getName());

        tab.getView().findViewById(R.id.txt_more).performClick();
        ClassificationDetailsActivity more = next(main, ClassificationDetailsActivity.class);
        RecyclerView all = more.findViewById(R.id.rv_content);
        // The more screen must list exactly as many items as the table holds for the type.
        assertEquals(new WallpaperDao(app).getWallpaperInType(type, false).size(), all.getAdapter().getItemCount());
        // Rows are laid out only after the looper runs, so the test waits before tapping.
        idleUntil(() -> all.getChildCount() > 0);
        all.getChildAt(0).performClick();
        assertEquals(type, openedDetails(more).getType());

        tab.getView().findViewById(R.id.fra_main_one_search).performClick();
        // The search button passes the tab's category in the CLASSES extra: bizhi for home,
        // touxiang for avatar.
        assertEquals(classes, next(main, SearchActivity.class).getIntent().getStringExtra("CLASSES"));
    }

    @Test
    public void homeTabShowsItsListsAndOpensTheRightScreens() {
        MainActivity main = startMain();
        OneMainFragment home = fragment(main, OneMainFragment.class);
        Banner banner = home.getView().findViewById(R.id.banner);
        // The banner's ViewPager2 holds its RecyclerView as its first child, and pages exist once
        // that view has laid out.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        idleUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The banner must show wallpapers from the new_wallpaper_data list.
        assertEquals("new_wallpaper_data", openedDetails(main).getType());
        checkTab(main, home, "new_wallpaper_data", "bizhi");
    }

    @Test
    public void avatarTabShowsItsListAndOpensTheRightScreens() {
        MainActivity main = startMain();
        // Makes the avatar page current, as a user would, before checking it.
        main.findViewById(R.id.rb_two).performClick();
        checkTab(main, fragment(main, TwoMainFragment.class), "touxiang_wallpaper_data", "touxiang");
    }
}
