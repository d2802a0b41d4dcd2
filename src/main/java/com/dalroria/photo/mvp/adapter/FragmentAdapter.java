/*
 * ViewPager adapter that serves fragments from a caller-supplied list, one page per entry. While
 * fixedIndex is not -1, every position gets the fragment at that index.
 */
package com.dalroria.photo.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    /** 装载Fragment的集合 */
    public List<Fragment> fragments;
    /**
     * -1 lets the page position pick the fragment; any other value must be a valid list index.
     */
    public int fixedIndex;

    @Override
    public int getCount() {
        return fragments.size();
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fixedIndex = -1;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // PagerAdapter's default is POSITION_UNCHANGED, so notifyDataSetChanged keeps the pages
        // that already exist.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(fixedIndex != -1 ? fixedIndex : position);
    }
}
