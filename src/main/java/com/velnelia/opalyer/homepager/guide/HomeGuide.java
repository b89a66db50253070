/*
 * Shows two grids of channels with a search entry and a retry image, driven by HomeGuidePresenter
 * through the HomeGuideView callbacks. The presenter is attached in onAttach and detached in
 * onDestroy. initView inflates the layout and wires the grids, and initData asks the presenter for
 * channels. The presenter answers with showChannels, which refills both lists and pads the right
 * one to full rows of three, or with showNoWebView, which shows the retry image. Tapping a cell
 * opens ChannelTypeActivity for that channel, and tapping the retry image reloads.
 */
package com.velnelia.opalyer.homepager.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnelia.opalyer.CustomControl.MyGridView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.debug.DebugToast;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.search.SearchActivity;
import com.velnelia.opalyer.homepager.guide.adapter.LeftChannelAdapter;
import com.velnelia.opalyer.homepager.guide.adapter.RightChannelAdapter;
import com.velnelia.opalyer.homepager.guide.presenter.HomeGuidePresenter;
import com.velnelia.opalyer.homepager.guide.presenter.HomeGuideView;
import com.velnelia.opalyer.homepager.guide.data.DChannelSummary;
import com.velnelia.opalyer.homepager.guide.data.LeftBean;
import com.velnelia.opalyer.homepager.guide.data.RightBean;

import java.util.ArrayList;
import java.util.List;

public class HomeGuide extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, HomeGuideView {
    //数据
    private List<LeftBean> leftList = new ArrayList<>();
    /**
     * Backing lists for the two adapters; they are changed in place rather than replaced, since
     * the adapters were built from these list objects.
     */
    private List<RightBean> rightList = new ArrayList<>();

    //View组件
    private RelativeLayout tabsLayout;//顶部
    private MyGridView gridView1;//左侧GridView
    private MyGridView gridView2;//右侧GridView
    private ImageView noWebImage;//没网络加载刷新图像
    private LinearLayout containerLayout;//主要内容容器
    private View loadingView;//加载图层


    //GridView对应的Adapter
    private LeftChannelAdapter leftAdapter;
    private RightChannelAdapter rightAdapter;
    /*P层*/
    private HomeGuidePresenter presenter = new HomeGuidePresenter();

    /***********************************************************Fragment生命周期**********************************************************************/
    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.home_guide, null);
        // Runs right after inflation because initViews looks up every child in rootView.
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        tabsLayout = (RelativeLayout) rootView.findViewById(R.id.home_guide_tabs_layout);
        gridView1 = (MyGridView) rootView.findViewById(R.id.home_guide_gv1);
        gridView2 = (MyGridView) rootView.findViewById(R.id.home_guide_gv2);
        noWebImage = (ImageView) rootView.findViewById(R.id.home_guide_no_web_iv);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.home_guide_contain_ll);
        loadingView = rootView.findViewById(R.id.home_guide_loading);
        // initLoadingIcon reads loadingView, so it must follow that lookup.
        initLoadingIcon();
        leftAdapter = new LeftChannelAdapter(leftList, getContext());
        rightAdapter = new RightChannelAdapter(rightList, getContext());
        gridView1.setAdapter(leftAdapter);
        gridView2.setAdapter(rightAdapter);
        gridView1.setOnItemClickListener(this);
        gridView2.setOnItemClickListener(this);
        // The retry image starts hidden and appears only through showNoWebView.
        noWebImage.setVisibility(View.GONE);
        noWebImage.setOnClickListener(this);
        rootView.findViewById(R.id.guide_search_layout).setOnClickListener(this);
    }

    /*初始化加载时的Icon*/
    private void initLoadingIcon() {
        ProgressBar bar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        // Swaps the progress bar's spinner for the org_girl_loading drawable.
        Drawable drawable = getResources().getDrawable(R.drawable.org_girl_loading);
        bar.setIndeterminateDrawable(drawable);
    }

    @Override
    protected void initData() {
        DebugToast.show(getContext(), "");
        // The result comes back through showChannels or showNoWebView, and onClick calls this
        // method again to retry.
        presenter.loadChannels();
    }

    /*消息弹层*/
    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取到数据进行展示
     */
    @Override
    public void showChannels(DChannelSummary summary) {
        // A summary without a list is ignored, which leaves the loading view and the current cells
        // as they are.
        if (summary.getList() != null) {
            // Both lists are cleared first so that a retry or repeated load does not duplicate
            // cells.
            rightList.clear();
            leftList.clear();
            loadingView.setVisibility(View.GONE);
            noWebImage.setVisibility(View.GONE);
            leftList.addAll(summary.getList().getLeft());
            rightList.addAll(summary.getList().getRight());

            /*右侧数据补齐为3的倍数*/
            int rightSize = rightList.size();
            // Pads the right grid with blank beans up to a multiple of 3. For example, 7 channels
            // give 7 % 3 = 1, so 3 - 1 = 2 blanks are added for 9 cells. rightSize is read once,
            // so the loop bound stays fixed while the list grows.
            if (rightSize % 3 != 0) {
                for (int i = 0; i < 3 - (rightSize % 3); i++) {
                    rightList.add(new RightBean("", "", "", "", "", "", 0));//填充数据
                }
            }
            leftAdapter.notifyDataSetChanged();
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoWebView() {
        noWebImage.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /*************************************************Fragment生命周期*******************************************************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The destroyed flag is set on the presenter before detaching from it.
        presenter.destroyed = true;
        presenter.detachView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Both grids share this listener and are told apart by their view id.
        switch (adapterView.getId()) {
            case R.id.home_guide_gv1:
                DebugToast.show(getContext(), "" + leftList.get(i).getTname());
                Intent intent1 = new Intent(getActivity(), ChannelTypeActivity.class);
                intent1.putExtra("", leftList.get(i).getTid());
                intent1.putExtra("tName", leftList.get(i).getTname());
                startActivity(intent1);
                break;
            case R.id.home_guide_gv2:
                DebugToast.show(getContext(), "" + rightList.get(i).getTname());
                // Right-grid cells with an empty tid open nothing, while left-grid cells always
                // open.
                if (!"".equals(rightList.get(i).getTid())) {
                    Intent intent2 = new Intent(getActivity(), ChannelTypeActivity.class);
                    intent2.putExtra("", rightList.get(i).getTid());
                    intent2.putExtra("tName", rightList.get(i).getTname());
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_search_layout:
                openSearch();
                break;
            case R.id.home_guide_no_web_iv:
                // Shows the loading view again before retrying, since showNoWebView hid it.
                loadingView.setVisibility(View.VISIBLE);
                initData();
                break;
        }
    }

    /**
     * 打开搜索界面
     */
    private void openSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }
}
