/*
 * Lists a set of recent works passed in through the intent and opens a work's detail page when a
 * row is tapped. onCreate reads the recent_works extra before findview, because findview builds
 * the adapter from its list.
 */
package main.opalyer.business.recentworks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.velnelia.opalyer.R;

import main.opalyer.CustomControl.DividerDecoration;
import main.opalyer.CustomControl.MyLinearLayoutManager;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.common.utils.DensityUtil;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.channeltype.fragments.channelfine.data.DChannelArticleFour;
import main.opalyer.business.detailspager.DetailRevisionNewPager;

public class RecentWorksActivity extends BaseBusinessActivity implements RecentWorksAdapter.OnItemClickListener {
    public LinearLayout view;
    private RecyclerView recyclerView;
    private DChannelArticleFour.ListBean recentWorks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // Inflated into baseLayout; findview finds the list through this view.
        view = ((LinearLayout) getLayoutInflater().inflate(R.layout.activity_fresh_news, baseLayout).findViewById(R.id.fresh_news_ll));
        setTitle(ResourceUtil.getString(this, R.string.recent_works));
        // The extra must be present; findview calls getNewX on it without a null check.
        recentWorks = getIntent().getParcelableExtra("recent_works");
        findview();
    }

    @Override
    protected void findview() {
        super.findview();
        recyclerView = (RecyclerView) view.findViewById(R.id.fresh_news_rv);
        recyclerView.setAdapter(new RecentWorksAdapter(this, recentWorks.getNewX(),this));
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        DividerDecoration des = new DividerDecoration(RecyclerView.VERTICAL);
        des.setColor(ResourceUtil.getColor(this,R.color.color_ebecee));
        // Each divider is 1dp high, converted to pixels for the device.
        des.setHeight(DensityUtil.dip2px(this,1.0f));
        recyclerView.addItemDecoration(des);
    }

    @Override
    public void onItemClick(String gindex, String gName) {
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gindex", gindex);
        intent.putExtra("gName", gName);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that, on leaving, the screen below stays while this one
        // slides out with activity_left_to_right.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
