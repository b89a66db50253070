/*
 * Shows a three-tab screen, a recent-visitor list and two flower-rank pagers, switched by a radio
 * group through FragmentRadioSwitcher. onCreate sets the layout, binds the views, sets up the
 * toolbar, then builds the fragments; all three fragments receive the same intent extras as
 * arguments. Custom slide animations are applied on entry and again in finish.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.gamedetail.common.utils.FragmentRadioSwitcher;
import com.velnelia.opalyer.business.gamedetail.flowerrank.flower.FlowerRankPager;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.RecentFragment;

import java.util.ArrayList;
import java.util.List;

public class FlowerRankActivity extends BaseBusinessActivity {

    @BindView(R.id.flower_rank_toolbar)
    Toolbar mRankToolbar;

    @BindView(R.id.Flower_rank_radiogroup)
    RadioGroup mRadioGroup;

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setContentView(R.layout.activity_game_flower_rank);
        // Must come after setContentView, since binding looks the views up in that layout, and
        // before initToolbar, which uses mRankToolbar.
        ButterKnife.bind(this);
        initToolbar();
        initFragments();
    }

    private void initToolbar() {
        setSupportActionBar(mRankToolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mRankToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.finishAfterTransition(FlowerRankActivity.this);
            }
        });
    }

    private void initFragments() {

        Bundle bundle = getIntent().getExtras();

        RecentFragment recentFragment = new RecentFragment();
        recentFragment.setArguments(bundle);
        fragments.add(recentFragment);
        // Adds pagers for rank types 1 and 2, so the list ends up as recent visitors at index 0,
        // then type 1, then type 2, and that is the order the switcher receives.
        for (int i = 1; i <= 2; i++) {
            FlowerRankPager flowerRankPager = new FlowerRankPager();
            flowerRankPager.setRankType(i, i + "");
            flowerRankPager.setArguments(bundle);
            fragments.add(flowerRankPager);
        }

        new FragmentRadioSwitcher(fragments, mRadioGroup, getSupportFragmentManager(), R.id.flower_rank_framelayout, FlowerRankActivity.this);
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default close transition.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
