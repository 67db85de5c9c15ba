/*
 * Hands the view pager the fragments of the list by position. FragmentPagerAdapter calls getItem
 * only for a position whose fragment the manager does not hold yet, so the list should keep its
 * order.
 */
package com.zalrevex.miwitracker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The main screen's tab pages, in list order.
 */
public class MainTabAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> list;

    public MainTabAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
