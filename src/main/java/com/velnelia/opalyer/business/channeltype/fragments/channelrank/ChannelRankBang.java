/*
 * Shows a channel ranking as a row of title tabs above a pager of CommonStylePager pages, one per
 * tag taken from the ChannelRankTag given through setRankTag. initData builds everything in a
 * fixed order: it reads the tags, creates the page fragments, sets the offscreen limit, then wires
 * the pager and the tab grid. Swiping is switched off, so a tab click reaches onTitleSelected and
 * moves the pager, and the page-change listener then reloads the page now shown. The current page
 * index and a restored-state flag go into the saved-instance bundle and are read back in onCreate.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelrank;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.statistics.StatisticsUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.data.ChannelRankTag;
import com.velnelia.opalyer.business.channeltype.data.TagBean;
import com.velnelia.opalyer.business.channeltype.fragments.channelrank.mvp.ChannelRankPresenter;
import com.velnelia.opalyer.business.channeltype.fragments.channelrank.mvp.ChannelRankView;
import com.velnelia.opalyer.business.channeltype.fragments.channelrank.adapter.ChannelRankBangTitleAdapter;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.CommonStylePager;

import java.util.List;

public class ChannelRankBang extends BaseV4Fragment implements ChannelRankView, ChannelRankBangTitleAdapter.OnTitleSelectedListener
{

    private int count = 0;
    private List<TagBean> tagList;
    private boolean[] selectedFlags = new boolean[count];
    ChannelRankPresenter presenter = new ChannelRankPresenter();

    private ChannelRankBangTitleAdapter titleAdapter;
    @BindView(R.id.home_first_rank_totalStatio_view_pager)
    public CustViewPager custViewPager;
    @BindView(R.id.home_first_rank_totalStation_tabs)
    public RecyclerView homeFirstRankTotalStationTabs;
    private Fragment[] fragments;
    private ChannelRankTag rankTag;
    private ChannelRankPagerAdapter pagerAdapter;
    private String typeId;
    private String typeName;

    /**
     * The steps depend on each other: loadTags fills tagList, which createPages, setPageLimit and
     * initViewPager all read. The last two also dereference custViewPager, so rankTag must already
     * be set and the views bound.
     */
    @Override
    protected void initData()
    {
        presenter.attachView(this);
        StatisticsUtil.onEvent(getContext(),"\u5207\u6362\u9891\u9053\u699c");
        loadTags();
        createPages();
        setPageLimit();
        initViewPager();
    }

    @Override
    protected void initView(LayoutInflater inflater)
    {
        rootView = inflater.inflate(R.layout.home_first_rank_list_totalstation_newtag, null);
    }

    /**
     * Returns this so it can be chained with setRankTag. typeId becomes each page's keyword and
     * typeName its tag name.
     */
    public ChannelRankBang setTypeInfo(String typeId,String typeName)
    {
        this.typeId = typeId;
        this.typeName = typeName;
        return  this;
    }

    public ChannelRankBang setRankTag(ChannelRankTag rankTag)
    {
        this.rankTag = rankTag;
        return this;
    }

    @Override
    public void showMsg(String msg)
    {

    }

    /**
     * Only the right-hand list of the rank tag's data is used, and rankTag must be non-null here.
     */
    private void loadTags()
    {
        tagList = rankTag.getData().getRight();
    }

    /**
     * Either branch builds one CommonStylePager per tag, indexed like tagList. Each page gets the
     * tag's position, title and type, plus the channel id and name.
     */
    private void createPages()
    {
        if (!(backState == 0))
        {
            fragments = new Fragment[tagList.size()];
            for (int i = 0; i < fragments.length; i++)
            {
                CommonStylePager pager = new CommonStylePager();
                pager.setTabInfo(i,tagList.get(i).title);
                pager.setPageType(tagList.get(i).type);
                pager.setKeyword(typeId);
                pager.setTagName(typeName);
                fragments[i] = pager;
            }
        }
        else
        {
            fragments = new Fragment[tagList.size()];
            for (int i = 0; i < fragments.length; i++)
            {
                CommonStylePager pager = new CommonStylePager();
                pager.setTabInfo(i,tagList.get(i).title);
                pager.setPageType(tagList.get(i).type);
                pager.setKeyword(typeId);
                pager.setTagName(typeName);
                fragments[i] = pager;
            }
        }
    }


    /**
     * The column count is the tag count capped at four. Six tags give four columns over two rows;
     * three tags give three columns in one row. The title adapter colours its rows assuming this
     * four-wide grid.
     */
    private void initTabs()
    {
        int offset = 0;
        titleAdapter = new ChannelRankBangTitleAdapter(context, tagList);
        titleAdapter.setListener(this);
        if (tagList.size() > 4)
            offset = 4;
        else
            offset = tagList.size();


        GridLayoutManager manager = new GridLayoutManager(context, offset);
        homeFirstRankTotalStationTabs.setLayoutManager(manager);
        homeFirstRankTotalStationTabs.setAdapter(titleAdapter);
    }

    /**
     * Holds 1 when onCreate receives a bundle written by onSaveInstanceState, and 0 on a first
     * start.
     */
    private int backState = 0;
    public final String backKey = "is_back";
    private int savedSelect = 0;
    public final String selectKey = "is_select";

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            backState = savedInstanceState.getInt(backKey, 0);
            savedSelect = savedInstanceState.getInt(selectKey, 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Always writes 1, so a later onCreate given this bundle sees a restored state. The
        // current pager index is saved alongside it.
        outState.putInt(backKey, 1);
        outState.putInt(selectKey, custViewPager.getCurrentItem());
    }

    /**
     * A limit equal to the page count keeps every page fragment alive once created, so switching
     * tabs does not destroy and rebuild pages.
     */
    private void setPageLimit()
    {
        custViewPager.setOffscreenPageLimit(tagList.size());
    }

    /**
     * setTitles must run before setAdapter because getCount reads the titles array, which is null
     * until then.
     */
    private void initViewPager()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new ChannelRankPagerAdapter(fragmentManager);
        pagerAdapter.setTitles(tagList);

        custViewPager.setAdapter(pagerAdapter);
        // With swiping off, the page changes here only through onTitleSelected.
        custViewPager.setScrollable(false);//不可滑动

        initTabs();
        custViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int i)
            {
                refreshCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });
    }

    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void cancelLoadingDialog()
    {

    }

    /**
     * Reloads only the page currently shown, and only when it is a CommonStylePager. A null pager,
     * a null page array or an index beyond the array makes this a no-op.
     */
    @Override
    public void refreshCurrentPage()
    {
        if (custViewPager != null)
        {
            int itemIndex = custViewPager.getCurrentItem();
            if (null != fragments && itemIndex < fragments.length)
            {
                Fragment focusFragment = fragments[itemIndex];
                if (focusFragment instanceof CommonStylePager)
                {
                    CommonStylePager stylePager = (CommonStylePager) focusFragment;
                    stylePager.reload(false);
                }
            }
        }
    }

    /**
     * Called by the title adapter after it has moved the highlight. The null check covers a click
     * arriving while the pager field is null.
     */
    @Override
    public void onTitleSelected(int pos)
    {
        if (custViewPager != null)
        {
            custViewPager.setCurrentItem(pos);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 页面的适配器
    ///////////////////////////////////////////////////////////////////////////
    private class ChannelRankPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Filled by setTitles, which must run before the pager uses this adapter. Its length is
         * the page count getCount reports.
         */
        private String[] titles;

        private ChannelRankPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
         * position yet. The page then comes from the array built by createPages.
         */
        @Override
        public Fragment getItem(int pos)
        {
            return fragments[pos];
        }

        /**
         * super may return a fragment the FragmentManager restored rather than the one in the
         * array. The slot is overwritten with it, so refreshCurrentPage reloads the page actually
         * on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment && position < fragments.length)
            {
                fragments[position] = (Fragment) item;
            }
            return item;
        }

        @Override
        public int getCount()
        {
            return titles.length;
        }

        public void setTitles(List<TagBean> tagList)
        {
            titles = new String[tagList.size()];
            for (int i = 0; i < titles.length; i++)
            {
                titles[i] = tagList.get(i).title;
            }
        }

        @Override
        public CharSequence getPageTitle(int pos)
        {
            return titles[pos];
        }
    }

}
