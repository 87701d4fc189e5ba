/*
 * Serves a fixed list of fragments to a ViewPager: a position maps straight to a list index, and
 * the count is the list size.
 */
package com.dalvetor.demo.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages, in list order.
 */
public class MainAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MainAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page in front reaches resumed; the other pages stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
