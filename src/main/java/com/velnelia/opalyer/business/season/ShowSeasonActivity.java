/*
 * Shows a season page in a view pager whose only page is a FirstSeasonFragment, sliding in from
 * the right and out to the left. onCreate inflates the layout into the inherited contentLayout,
 * then runs findview, setListener and init in that order; init fills the fragment list before the
 * adapter reads it. The back key first asks the fragment's web view to step back, and two
 * activity-result codes are passed on to every fragment.
 */
package com.velnelia.opalyer.business.season;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.season.seasonfragments.FirstSeasonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个展示season的activity
 */

public class ShowSeasonActivity extends BaseBusinessActivity {
    private LinearLayout contentLayout3;
    private CustViewPager viewPager;
    /**
     * Backs the pager adapter. onKeyDown assumes index 0 holds the FirstSeasonFragment that
     * initToolbar adds.
     */
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        contentLayout3= (LinearLayout) getLayoutInflater().inflate(R.layout.activity_show_season,contentLayout).findViewById(R.id.show_season_layout);
        this.setTitle(ResourceUtil.getString(this,R.string.season_show));
        // Created before init runs, so initToolbar can add to it before the adapter is attached.
        fragments=new ArrayList<>();
        findview();
        setListener();
        init();
    }

    @Override
    protected void findview() {
        super.findview();
        viewPager = (CustViewPager) contentLayout3.findViewById(R.id.show_season_vp);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void init() {
        super.init();
        initToolbar();
        // Set after initToolbar because getCount returns fragments.size(), and the list must
        // already hold its page when the pager first asks.
        viewPager.setAdapter(new SeasonPagerAdapter(getSupportFragmentManager()));
    }

    private void initToolbar() {
        fragments.add(new FirstSeasonFragment());

    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode){

            case KeyEvent.KEYCODE_BACK:
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    //返回按键
                    FirstSeasonFragment fragment=(FirstSeasonFragment)fragments.get(0);
                    // The event is consumed when the web view stepped back a page. Otherwise the
                    // activity finishes with its exit animation and the event still reaches
                    // super.onKeyDown.
                    if(fragment.goBackIfPossible()){
                        return true;
                    }else{
                        finish();
                    }

                }
                break;

        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // only these request codes are forwarded to the fragments
        if((requestCode == 30583 || requestCode==34952) && fragments!=null){
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }


    private class SeasonPagerAdapter extends FragmentPagerAdapter {

        public SeasonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment is not already
            // attached, so the instance in the list is the one shown.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }
}
