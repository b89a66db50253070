package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The older detail page's tabs: the details, then the comment pages, whose titles carry their
 * comment counts once known.
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;
    private List<Integer> commentCounts;

    public DetailPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments, List<Integer> commentCounts) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.commentCounts = commentCounts;
    }

    /**
     * counts: one per comment page, in tab order.
     */
    public void setCommentCounts(List<Integer> counts) {
        commentCounts = counts;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position > 0 && commentCounts != null && position - 1 < commentCounts.size()) {
            return titles[position] + " " + commentCounts.get(position - 1);
        }
        return titles[position];
    }
}
