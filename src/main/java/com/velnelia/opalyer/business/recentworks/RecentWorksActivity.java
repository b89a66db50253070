/*
 * Lists the recent works passed in the intent and opens a work's detail page when one is tapped.
 * onCreate inflates the list layout into contentLayout and reads the parcelable under
 * recent_works. It calls findview last, because findview needs both rootLayout and work. findview
 * builds a RecentWorksAdapter over work.getNewX(), with this activity as its click listener, a
 * linear layout manager and a 1dp divider between rows.
 */
package com.velnelia.opalyer.business.recentworks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.velnelia.opalyer.CustomControl.DividerItemDecoration2;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;

public class RecentWorksActivity extends BaseBusinessActivity implements RecentWorksAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    public LinearLayout rootLayout;
    private DChannelArticleFour.ListBean work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_fresh_news, contentLayout)
                .findViewById(R.id.fresh_news_ll);
        setTitle(ResourceUtil.getString(this, R.string.recent_works));
        // The intent must carry this extra, since findview reads its list without a null check.
        work = getIntent().getParcelableExtra("recent_works");
        findview();
    }

    @Override
    protected void findview() {
        super.findview();
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.fresh_news_rv);
        RecentWorksAdapter adapter = new RecentWorksAdapter(this, work.getNewX(), this);
        recyclerView.setAdapter(adapter);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(RecyclerView.VERTICAL);
        dividerItemDecoration2.setDividerColor(ResourceUtil.getColor(this, R.color.color_ebecee));
        // The divider height is given in dp and converted to pixels, so a 1dp line keeps the same
        // look across screen densities.
        dividerItemDecoration2.setDividerHeight(DensityUtil2.dp2px(this, 1.0F));
        recyclerView.addItemDecoration(dividerItemDecoration2);
    }

    /**
     * Called by the adapter with the tapped work's gindex and gName, which are passed on unchanged
     * as extras of the same names.
     */
    @Override
    public void onItemClick(String gindex, String gName) {
        Intent viewDetailActivity = new Intent(this, DetailRevisionNewPager.class);
        viewDetailActivity.putExtra("gindex", gindex);
        viewDetailActivity.putExtra("gName", gName);
        startActivity(viewDetailActivity);
    }

    @Override
    public void finish() {
        super.finish();
        // Reverses the slide animation set in onCreate.
        overridePendingTransition(
                R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
