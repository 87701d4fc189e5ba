package com.dalvetor.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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

import java.util.HashSet;
import java.util.Set;

/**
 * Jobs 6-9: the tabs, the wallpaper data and the home and avatar tabs.
 */
public class MainTest extends AppTestBase {
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // both grids laid out with their 51 picks
        idleUntil(() -> grid(fragment(main, OneMainFragment.class)).getChildCount() == 51
                && grid(fragment(main, TwoMainFragment.class)).getChildCount() == 51);
        return main;
    }

    static RecyclerView grid(Fragment tab) {
        return tab.getView().findViewById(R.id.recycler);
    }

    static WallpaperEntity openedDetails(Activity from) {
        return (WallpaperEntity) next(from, WallpaperDetailsActivity.class).getIntent().getSerializableExtra("wallpaperDetails");
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_page);
        main.<RadioButton>findViewById(R.id.rb_two).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.<RadioButton>findViewById(R.id.rb_mine).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(main.<RadioButton>findViewById(R.id.rb_one).isChecked());
        assertFalse(main.<RadioButton>findViewById(R.id.rb_mine).isChecked());
    }

    @Test
    public void firstRunFetchesAndStoresAndTheNextRunReadsTheTable() {
        MainActivity first = startMain();
        WallpaperDao dao = new WallpaperDao(app);
        assertEquals(12, dao.getWallpaperOnCount());
        Set<String> names = new HashSet<>();
        for (WallpaperEntity e : dao.getWallpaperInType("new_wallpaper_data", false)) {
            names.add(e.getName());
        }
        assertTrue(names.contains("星空") && names.contains("森林"));
        assertEquals(3, dao.getWallpaperInType("touxiang_wallpaper_data", false).size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // with rows stored no fetch happens: a dead server changes nothing
        System.setProperty("vtb.wallpaper.url", "http://localhost:1/");
        startMain();
        assertEquals(12, dao.getWallpaperOnCount());
    }

    @Test
    public void failedFetchStoresNothingAndHidesTheLoadingDialog() {
        System.setProperty("vtb.wallpaper.url", "http://localhost:1/");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, new WallpaperDao(app).getWallpaperOnCount());
    }

    /** A tap on grid item i opens that wallpaper; returns the name shown on the item. */
    static String nameAt(RecyclerView grid, int i) {
        return ((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private void checkTab(MainActivity main, Fragment tab, String type, String classes) {
        RecyclerView grid = grid(tab);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        WallpaperEntity opened = openedDetails(main);
        assertEquals(type, opened.getType());
        assertEquals(nameAt(grid, 0), opened.getName());

        tab.getView().findViewById(R.id.img_one).performClick();
        assertEquals(nameAt(grid, 1), openedDetails(main).getName());
        tab.getView().findViewById(R.id.img_fifth).performClick();
        assertEquals(nameAt(grid, 10), openedDetails(main).getName());

        tab.getView().findViewById(R.id.txt_more).performClick();
        assertEquals(type, next(main, ClassificationDetailsActivity.class).getIntent().getStringExtra("type"));
        tab.getView().findViewById(R.id.fra_main_one_search).performClick();
        assertEquals(classes, next(main, SearchActivity.class).getIntent().getStringExtra("CLASSES"));
    }

    @Test
    public void homeTabShowsItsListsAndOpensTheRightScreens() {
        MainActivity main = startMain();
        OneMainFragment home = fragment(main, OneMainFragment.class);
        Banner banner = home.getView().findViewById(R.id.banner);
        assertEquals(51, banner.getRealCount());
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        idleUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals("new_wallpaper_data", openedDetails(main).getType());
        checkTab(main, home, "new_wallpaper_data", "bizhi");
    }

    @Test
    public void avatarTabShowsItsListAndOpensTheRightScreens() {
        MainActivity main = startMain();
        main.<RadioButton>findViewById(R.id.rb_two).performClick();
        checkTab(main, fragment(main, TwoMainFragment.class), "touxiang_wallpaper_data", "touxiang");
    }
}
