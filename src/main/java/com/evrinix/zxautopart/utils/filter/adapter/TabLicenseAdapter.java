/*
 * Feeds a ViewPager with views built elsewhere. instantiateItem attaches the view at a position to
 * the container and returns that view as the page key. isViewFromObject matches keys by identity,
 * and destroyItem detaches the view again. getItemPosition looks each page up in the current list,
 * so after notifyDataSetChanged a moved view follows its new index.
 */
package com.evrinix.zxautopart.utils.filter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over ready-made views, titled for a tab layout. Both lists are kept by reference, so the
 * caller may add pages or rename tabs and then call notifyDataSetChanged.
 */
public class TabLicenseAdapter extends PagerAdapter {

    private List<View> mViewList;
    private List<String> mTitleList;

    public TabLicenseAdapter(List<View> viewList, List<String> titleList) {
        mViewList = viewList;
        mTitleList = titleList;
    }

    @Override
    public int getCount() {
        // A null view list means there are no pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mViewList.indexOf(object);
        // For example, a view moved from index 2 to 0 returns 0, and a view no longer in the list
        // returns POSITION_NONE, so the pager drops that page.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to views by index, so the title list needs an entry for every page
        // position.
        return mTitleList.get(position);
    }
}
