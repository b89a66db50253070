/*
 * Shows one of two channel pages, a hot-category guide at index 0 and an all-channel list at index
 * 1, in a pager the user cannot swipe. initData must run its steps in order. initViews finds the
 * views and restores the last page from the nearChannel preferences, setupFragments builds the two
 * pages, and setupPager attaches them and opens the restored page. Tapping the mode label switches
 * pages, refreshes the page shown, updates both labels, saves the choice and records a page view.
 */
package com.velnelia.opalyer.homepager.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.data.prefs.PrefStore;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.homepager.guide.allchannel.AllChannelFragment;
import com.velnelia.opalyer.homepager.guide.simplechannel.HomeGuide;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelFragment extends BaseV4Fragment implements View.OnClickListener{
    TextView titleView;
    TextView modeView;
    CustViewPager channelPager;
    private  List<Fragment> fragments;
    public PrefStore channelPrefs;
    private int selectedPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_home_channel, null);
    }

    private void initViews(){
        titleView = (TextView) rootView.findViewById(R.id.textView_content_title);
        modeView = (TextView) rootView.findViewById(R.id.textView_mode_channel);
        channelPager = (CustViewPager) rootView.findViewById(R.id.viewPager_select_channel);

        channelPrefs = new PrefStore(MyApplication.appContext,"nearChannel");
        selectedPage = channelPrefs.getInt("pageSelect",0);
        // The mode label names the page to switch to and the title names the page shown; a stored
        // value other than 0 or 1 leaves both labels unset.
        if(selectedPage == 0){
            modeView.setText(ResourceUtil.getString(R.string.all_category));
            titleView.setText(ResourceUtil.getString(R.string.hot_category));
        }else if(selectedPage == 1){
            modeView.setText(ResourceUtil.getString(R.string.hot_category));
            titleView.setText(ResourceUtil.getString(R.string.all_category));
        }
    }

    @Override
    protected void initData() {
        initViews();
        setupFragments();
        setupPager();
    }

    private void setupFragments(){
        fragments = new ArrayList<>();
        // Index i is also the tab position passed to setTabInfo, so the list order must match the
        // pager indices that onClick uses.
        for(int i=0;i<2;i++){
            if(i == 0){
                fragments.add(new HomeGuide().setTabInfo(i,ResourceUtil.getString(R.string.hot_category)));
            }else if(i == 1){
                fragments.add(new AllChannelFragment().setTabInfo(i,ResourceUtil.getString(R.string.all_category)));
            }
        }
    }

    private void setupPager(){
        modeView.setOnClickListener(this);
        FragmentManager fm = getChildFragmentManager();
        final FragmentListAdapter adapter = new FragmentListAdapter(fm);

        // With swiping off, onClick is the only place in this code that changes the page, which
        // keeps selectedPage in step with the pager.
        channelPager.setScrollable(false);
        channelPager.setAdapter(adapter);
        // A limit of 2 keeps both pages attached once they are created, instead of tearing down
        // the hidden one.
        channelPager.setOffscreenPageLimit(2);
        channelPager.setCurrentItem(selectedPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView_mode_channel:
                // Going to page 1 loads its cached channels, and going back to 0 reloads the
                // guide. The casts rely on setupFragments putting HomeGuide at 0 and
                // AllChannelFragment at 1.
                if(selectedPage == 0){
                    selectedPage = 1;
                    channelPager.setCurrentItem(1);
                    ((AllChannelFragment)fragments.get(1)).loadCachedChannels();
                    modeView.setText(ResourceUtil.getString(R.string.hot_category));
                    titleView.setText(ResourceUtil.getString(R.string.all_category));
                    // Saved so that initViews reopens this page next time.
                    channelPrefs.putInt("pageSelect",1);
                }else if(selectedPage == 1){
                    selectedPage = 0;
                    channelPager.setCurrentItem(0);
                    ((HomeGuide)fragments.get(0)).reloadData();
                    modeView.setText(ResourceUtil.getString(R.string.all_category));
                    titleView.setText(ResourceUtil.getString(R.string.hot_category));
                    channelPrefs.putInt("pageSelect",0);
                }
                trackPageView();
                break;
            default:
                break;
        }
    }

    @Override
    public void trackPageView() {
        // Passes the page view to whichever child is current; does nothing while the pager or list
        // is unset, or for an out-of-range position.
        if (channelPager != null) {
            int position = channelPager.getCurrentItem();
            if (fragments != null && position < fragments.size()) {
                Fragment fragment = fragments.get(position);
                if (fragment instanceof HomeGuide) {
                    ((HomeGuide) fragment).trackPageView();
                } else if (fragment instanceof AllChannelFragment) {
                    ((AllChannelFragment) fragment).trackPageView();
                }
            }
        }
    }

    public class FragmentListAdapter extends FragmentPagerAdapter {

        public FragmentListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when no fragment is attached for that
            // position, so each position maps straight to the prebuilt list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
