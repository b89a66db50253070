/*
 * Shows a two-column grid of the items carried in the intent's "diligentupdatas" parcelable extra
 * and opens a detail page for a tapped item. onCreate reads the extra and inflates the layout into
 * contentLayout before calling init, because init needs both. init then runs findview,
 * initRecyclerView and attachPresenter in that order: the RecyclerView must be found before the
 * adapter is set on it, and the adapter must exist before the click listener is registered.
 * Opening and finishing play matching slide animations.
 */
package com.velnelia.opalyer.business.channeltype.diligentupdata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.channeltype.data.DDiligentUpdatas;
import com.velnelia.opalyer.business.channeltype.diligentupdata.adapter.DiligentUpdataAdapter;
import com.velnelia.opalyer.business.channeltype.diligentupdata.mvp.DiligentUpdataView;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;

public class DiligentUpdataActivity extends BaseBusinessActivity implements DiligentUpdataAdapter.ItemClickListener, DiligentUpdataView{

    private RecyclerView recyclerView;
    private DiligentUpdataAdapter adapter;
    private View rootView;
    private DDiligentUpdatas updatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left,R.anim.activity_stay);
        setTitle(R.string.channel_type_updata_title);
        // The extra must be present before init runs, since initRecyclerView builds the adapter
        // from its list.
        updatas = getIntent().getParcelableExtra("diligentupdatas");
        rootView = this.getLayoutInflater().inflate(R.layout.activity_diligentupdata,contentLayout);
        init();
    }

    @Override
    protected void init() {
        findview();
        initRecyclerView();
        attachPresenter();
    }

    /**
     * Only registers this activity as the adapter's item click listener, so taps reach
     * onItemClick.
     */
    private void attachPresenter() {
        adapter.setOnItemClickListener(this);
    }

    //初始化recyclerview
    private void initRecyclerView() {
        adapter = new DiligentUpdataAdapter(updatas.getList(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void findview() {
        super.findview();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.diligentupdata_reclclerview);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation mirrors the right-to-left entry animation
        // set in onCreate.
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    @Override
    public void onItemClick(String gName, String gindex) {
        // Forwards the tapped item's gindex and gName as extras under the same key names.
        Intent intent = new Intent(this, DetailRevisionNewPager.class);
        intent.putExtra("gindex",gindex);
        intent.putExtra("gName",gName);
        startActivity(intent);
    }
}
