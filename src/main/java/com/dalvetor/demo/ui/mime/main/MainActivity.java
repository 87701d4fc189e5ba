/*
 * Hosts three tab pages in a ViewPager driven by three radio buttons, keeping the two in step in
 * both directions. Checking a button moves the pager to the matching index, and swiping the pager
 * checks the matching button. initView builds the fragments and buttons in the same order, then
 * creates the presenter and asks it for all wallpapers. Once these are stored, the first two tabs
 * each receive their list.
 */
package com.dalvetor.demo.ui.mime.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.viterbi.basecore.VTBEventMgr;
import com.vtb.commonlibrary.base.BaseActivity;
import com.dalvetor.demo.R;
import com.dalvetor.demo.entity.WallpaperEntity;
import com.dalvetor.demo.ui.adapter.MainAdapter;
import com.dalvetor.demo.ui.mime.main.fra.MineMainFragment;
import com.dalvetor.demo.ui.mime.main.fra.OneMainFragment;
import com.dalvetor.demo.ui.mime.main.fra.TwoMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 更改RadioButton选中状态的时候要把其触发事件的监听器设为null，之后再恢复。
 */
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View {

    /**
     * Index i here must match page i in mFragmentList, since onPageSelected looks buttons up by
     * position.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    @BindView(R.id.main_page)
    ViewPager pageView;

    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private MineMainFragment mineFra;

    /**
     * Maps a newly checked button to its page: rb_one to 0, rb_two to 1, rb_mine to 2.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Calls with isChecked false are ignored, so only a newly checked button moves the
            // pager.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        pageView.setCurrentItem(0);
                        break;

                    case R.id.rb_two:
                        pageView.setCurrentItem(1);
                        break;

                    case R.id.rb_mine:
                        pageView.setCurrentItem(2);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initView() {
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        mineFra = MineMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(mineFra);
        radiobuttons.add(rb_one);
        radiobuttons.add(rb_two);
        radiobuttons.add(rb_mine);
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager(), mFragmentList);
        // With three pages, a limit of 3 keeps every fragment attached, so switching tabs does not
        // recreate them or drop their lists.
        pageView.setOffscreenPageLimit(3);
        pageView.setAdapter(adapter);
        pageView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping to position 2, for example, checks rb_mine.
                RadioButton rb = radiobuttons.get(position);
                rb.setOnCheckedChangeListener(null);
                rb.setChecked(true);
                rb.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Listeners are attached after the adapter is set, since the listener calls setCurrentItem
        // on the pager.
        rb_one.setOnCheckedChangeListener(onCheckedChangeListener);
        rb_two.setOnCheckedChangeListener(onCheckedChangeListener);
        rb_mine.setOnCheckedChangeListener(onCheckedChangeListener);


        // The presenter is created after the fragments exist, so its success callbacks can hand
        // lists to oneFra and twoFra.
        createPresenter(new MainPresenter(this, this));
        presenter.getWallpaperAll();
        Log.d("OneMainFragment", "setImageView 0");
        VTBEventMgr.getInstance().statEventFirst(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getWallpaperSuccess() {
        // Runs both when the cache already had rows and after a fresh download was stored; the
        // mine tab gets no list from here.
        presenter.getFirstFragmentWallpaperInfo();
        presenter.getSecondFragmentWallpaperInfo();
    }

    @Override
    public void getFirstFragmentWallpaperInfoSuccess(List<WallpaperEntity> wallpaperEntities) {
        // Skipped if the fragment has not been created yet.
        if (oneFra != null) {
            oneFra.showList(wallpaperEntities);
        }
    }

    @Override
    public void getSecondFragmentWallpaperInfoSucess(List<WallpaperEntity> wallpaperEntities) {
        if (twoFra != null) {
            twoFra.showList(wallpaperEntities);
        }
    }

    private void showList() {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
