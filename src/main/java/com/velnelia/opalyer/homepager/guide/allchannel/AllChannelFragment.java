/*
 * Shows every channel category as a three-column grid of group headers, full-width rows, tag
 * cells, a recently used row and a trailing blank row, all held in one itemList shared with the
 * adapter. initData asks the presenter to load. Its onChannelsLoaded callback first merges the
 * cached recent channels into rows 0 and 1, then appends each group. Clicking a sub item moves it
 * to the front of the recent list, saves that list to ChannelCache and opens ChannelTypeActivity;
 * the grid is redrawn when that activity returns. The channelsLoaded flag records whether rows 0
 * and 1 already exist, and the presenter is bound from onAttach to onDestroy.
 */
package com.velnelia.opalyer.homepager.guide.allchannel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.homepager.guide.cache.ChannelCache;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelItem;
import com.velnelia.opalyer.homepager.guide.allchannel.adapter.AllChannelNewAdapter;
import com.velnelia.opalyer.homepager.guide.allchannel.mvp.AllChannelPresenter;
import com.velnelia.opalyer.homepager.guide.allchannel.mvp.AllChannelView;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * desc:    全部分类
 */
public class AllChannelFragment extends BaseV4Fragment implements AllChannelNewAdapter.ChannelClickListener, AllChannelView {

    /**
     * View type codes stored in each AllChannelItem; the span lookup gives channelType cells one
     * of the three columns and every other type the whole row.
     */
    private int headerType = 0;//头部布局类型
    private int sectionType = 1;//其它内容部分布局类型
    private int channelType = 2;//标签布局item类型
    private int groupType = 3;//标签组布局的类型
    private int recentType = 4;//最近分类布局的类型
    private int footerType = 5;//最下面空白布局的类型

    private ImageView noWebView;//网络异常
    private View loadingView;//加载视图
    /**
     * Becomes true once rows 0 and 1 of itemList hold the recent header and recent row, so later
     * refreshes replace row 1 instead of inserting again.
     */
    private boolean channelsLoaded = false;
    private GridLayoutManager layoutManager;
    /**
     * Last clicked channel, read by refreshRecentChannels.
     */
    private ChannelInfo selectedChannel;
    private AllChannelNewAdapter adapter;
    /**
     * Recent channels, newest first, trimmed to nine whenever a new one is added and mirrored to
     * ChannelCache.
     */
    private List<ChannelInfo> channelList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<AllChannelItem> itemList = new ArrayList<>();
    private AllChannelPresenter presenter = new AllChannelPresenter();

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_all_channel, null);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_allChannel);
        loadingView = rootView.findViewById(R.id.home_allchannel_loading);
        noWebView = (ImageView) rootView.findViewById(R.id.home_allchannel_no_web_iv);
        // Retry: hides the error image and asks the presenter to load again.
        noWebView.setOnClickListener(view -> {
            if (presenter != null && noWebView != null) {
                noWebView.setVisibility(View.GONE);
                presenter.loadChannels();
            }
        });
        initLoadingView();
        initRecyclerView();
        noWebView.setVisibility(View.GONE);
        // Must come after initRecyclerView, which is where the adapter is created.
        adapter.setChannelClickListener(this);
    }

    private void initRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 3);
        //标签项占一列，其它项占满一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, a row of three tag cells uses spans 1+1+1, while a header uses all
                // 3.
                return adapter.getItemViewType(position) == channelType ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AllChannelNewAdapter(itemList, getContext());
        recyclerView.setAdapter(adapter);
    }


    private void initLoadingView() {
        ProgressBar proBar = (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        proBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    @Override
    protected void initData() {
        presenter.loadChannels();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    //请求成功后的回调，显示更新列表
    @Override
    public void onChannelsLoaded(AllChannelResponse response) {
        //加载缓存的最近分类列表
        loadCachedChannels();

        //最近分类为空时，清空所有分类的数据源
        if (channelList == null || channelList.size() == 0) {
            // Runs after loadCachedChannels, so with no recent channels the header and recent rows
            // it just inserted are dropped too; with recent channels the existing rows stay and
            // the groups are appended after them.
            itemList.clear();
        }
        loadingView.setVisibility(View.GONE);
        noWebView.setVisibility(View.GONE);
        //将新的数据源加载进集合中
        for (int i = 0; i < response.getGroups().size(); i++) {
            //设置某一个分组的标题项
            String groupId = response.getGroups().get(i).getTitle();
            // One full-width title row per group; the title is also stamped as the group name on
            // each child row.
            itemList.add(new AllChannelItem(groupId, headerType));
            //设置该标题项下的子项
            List<AllChannelResponse.ChannelGroup.ChannelItem> subItem = response.getGroups().get(i).getSubItems();
            if (subItem != null && subItem.size() != 0) {
                for (int j = 0; j < subItem.size(); j++) {
                    itemList.add(new AllChannelItem(subItem.get(j), sectionType).setGroupName(groupId));
                }
            }
            //设置该标题项下的常见标签项
            List<AllChannelResponse.ChannelGroup.ChannelTag> tagItem = response.getGroups().get(i).getTags();
            //如果有子项，则根据子项来设置某个分组标题下常见的标签组（某个标题下只有一个标签组）
            if (subItem != null && subItem.size() != 0) {
                // When a group has sub items, all its tags are gathered into one full-width group
                // row instead of single cells.
                itemList.add(new AllChannelItem(buildChannelGroup(tagItem), groupType).setGroupName(groupId));
            } else {
                //如果没有子项，则逐个添加标签项，每行三个
                List<AllChannelResponse.ChannelGroup.ChannelTag> tempTagItem = tagItem;
                //初始化当前标签组的背景下标
                int currentIndex = 0;
                // Each tag's background (1, 2 or 3) follows its column, counted from the group's
                // header index in itemList.
                for (int k = 0; k < tempTagItem.size(); k++) {
                    //标签12318和12319仅在tatolmoney不低于50时显示
                    if (tempTagItem.get(k).getTagId().equals("12318") || tempTagItem.get(k).getTagId().equals("12319")) {
                        // A skipped tag adds no row, and columns come from the list size, so the
                        // next tag takes its column.
                        if (MyApplication.utilityData.login.tatolmoney < 50) {
                            continue;
                        }
                    }
                    //根据标签在行中的位置选择背景
                    if (itemList.get(itemList.size() - 1).getItemType() == headerType) {
                        //当前标签项的位置是一行的开始位置(1类型)，记录标签项的背景下标
                        currentIndex = itemList.size() - 1;
                        // The last row is this group's header, so this tag starts a row; the
                        // header index becomes the base for counting columns.
                        itemList.add(new AllChannelItem(tempTagItem.get(k), channelType, 1).setGroupName(groupId));
                    } else if ((itemList.size() - 1 - currentIndex) % 3 == 1) {
                        // Example: header at index 10, first tag at 11; now size-1 is 11, 11-10=1,
                        // so this tag gets background 2 at index 12, the next gets 3 and the one
                        // after returns to 1.
                        itemList.add(new AllChannelItem(tempTagItem.get(k), channelType, 2).setGroupName(groupId));
                    } else if ((itemList.size() - 1 - currentIndex) % 3 == 2) {
                        itemList.add(new AllChannelItem(tempTagItem.get(k), channelType, 3).setGroupName(groupId));
                    } else if ((itemList.size() - 1 - currentIndex) % 3 == 0) {
                        itemList.add(new AllChannelItem(tempTagItem.get(k), channelType, 1).setGroupName(groupId));
                    }
                }
            }
        }
        //每个列表加一个空白布局
        itemList.add(new AllChannelItem(footerType));
        // The adapter is told only once, after every group and the blank footer row are added.
        adapter.notifyDataSetChanged();
    }

    //根据传过来的常见标签生成标签组（某个标题下只有一个标签组）
    public AllChannelResponse.ChannelGroup.ChannelItem buildChannelGroup(List<AllChannelResponse.ChannelGroup.ChannelTag> list) {
        // Copies each tag's fields into a new sub item, keeping their order, and wraps them all in
        // a single ChannelItem; an empty list gives an item with no sub items.
        AllChannelResponse.ChannelGroup.ChannelItem item = new AllChannelResponse.ChannelGroup.ChannelItem();
        List<AllChannelResponse.ChannelGroup.ChannelItem.ChannelSubItem> channels = new ArrayList<>();
        int length = list.size();
        for (int i = 0; i < length; ++i) {
            AllChannelResponse.ChannelGroup.ChannelTag ninePics = list.get(i);
            AllChannelResponse.ChannelGroup.ChannelItem.ChannelSubItem channel = new AllChannelResponse.ChannelGroup.ChannelItem.ChannelSubItem();
            channel.setName(ninePics.getName());
            channel.setIcon(ninePics.getIcon());
            channel.setTypeId(ninePics.getTypeId());
            channel.setDescription(ninePics.getDescription());
            channel.setTagId(ninePics.getTagId());
            channel.setTagName(ninePics.getTagName());

            channel.setCount(ninePics.getCount());
            channel.setSortIndex(ninePics.getSortIndex());
            channels.add(channel);
        }
        item.setSubItems(channels);
        return item;
    }

    //显示没有网络的视图
    @Override
    public void showNoNetwork() {
        // The loading view is hidden as well, so only the tappable retry image remains.
        noWebView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 绑定业务视图
     *
     * @param activity 上下文
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The presenter gets this view here so its callbacks can reach the fragment; it is
        // detached again in onDestroy.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    //将选中的子分类加入最近分类列表
    public void refreshRecentChannels() {
        try {
            // Set first so that a later loadCachedChannels replaces row 1 rather than inserting
            // new rows.
            channelsLoaded = true;
            //如果最近分类为空，则初始化最近分类下面的数据
            if (channelList.size() == 0 || channelList == null) {
                // Header plus a placeholder at index 1, which is overwritten by the recent row at
                // the end of this method.
                itemList.add(0, new AllChannelItem(ResourceUtil.getString(R.string.near_category), headerType));
                itemList.add(1, new AllChannelItem(channelList, headerType));
            }
            boolean isHaving = false;
            for (int i = 0; i < channelList.size(); i++) {
                // Matches by tname; an existing entry is moved to the front and the list is saved
                // at once.
                if (selectedChannel != null && selectedChannel.getTname().equals(channelList.get(i).getTname())) {
                    //移除已经存在的选中子分类
                    channelList.remove(i);
                    //增加当前选中的子分类
                    channelList.add(0, selectedChannel);
                    //将该选中的子分类信息保存进缓存中
                    ChannelCache.saveRecentChannels(channelList);
                    isHaving = true;
                }
            }
            //如果暂存列表中没有该项子分类，则增加这条子分类数据，并缓存
            if (!isHaving && selectedChannel != null && !"".equals(selectedChannel.getTname())) {
                // A new channel is inserted only when both its name and its tid are non-empty;
                // even if it is not, the list is still trimmed and saved.
                if (!CountFormatter.isEmpty(selectedChannel.getTname()) && !CountFormatter.isEmpty(selectedChannel.getTid())) {
                    channelList.add(0, selectedChannel);
                }
                // Example: 10 entries after the insert; the first 9 are kept, so the oldest one
                // drops off.
                if (channelList.size() > 9) {
                    List<ChannelInfo> clist = new ArrayList<>();
                    clist.clear();
                    //控制最近分类的长度为9个，剔除第9个之后的元素
                    clist.addAll(channelList.subList(0, 9));
                    channelList.clear();
                    channelList.addAll(clist);
                }

                ChannelCache.saveRecentChannels(channelList);
            }
            // The adapter is not notified here; onActivityResult redraws the list when the opened
            // activity returns.
            itemList.set(1, new AllChannelItem(channelList, recentType));
        } catch (Exception e) {
            // Any exception is printed and swallowed, which can leave the recent list only partly
            // updated.
            e.printStackTrace();
        }
    }

    @Override
    public void onSubItemClick(ChannelInfo channel) {
        this.selectedChannel = channel;
        // The recent list is updated before the activity starts, so the row is ready when the user
        // comes back.
        refreshRecentChannels();
        Intent intent = new Intent(getContext(), ChannelTypeActivity.class);
        intent.putExtra("tid", channel.getTid());
        intent.putExtra("tName", channel.getTname());
        // Request code 200 is the one onActivityResult checks before refreshing.
        startActivityForResult(intent, 200);
    }

    public void loadCachedChannels() {
        //将缓存的最近分类层加入到数据源中
        if (ChannelCache.getRecentChannels() != null) {
            // The cached list replaces the whole in-memory list; nothing happens when the cache
            // returns null.
            channelList.clear();
            if (ChannelCache.getRecentChannels() != null) {
                channelList.addAll(ChannelCache.getRecentChannels());
            }
            //如果分类下无数据，则进行数据的初始化
            if (!channelsLoaded) {
                // First load: header and recent row are inserted at the top, ahead of any rows
                // already present.
                if (itemList == null) {
                    itemList = new ArrayList<>();
                } else if (itemList.size() == 0) {
                    itemList.clear();
                }
                itemList.add(0, new AllChannelItem(ResourceUtil.getString(R.string.near_category), headerType));
                itemList.add(1, new AllChannelItem(channelList, recentType));
                adapter.notifyDataSetChanged();
                channelsLoaded = true;
            } else {
                //如果分类数据已存在，则只更新最近分类项
                itemList.set(1, new AllChannelItem(channelList, recentType));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // Shows the recent row as refreshRecentChannels left it before the activity opened.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public JSONObject getTrackProperties() {
        if (trackProperties == null) {
            trackProperties = new JSONObject();
        }
        try {
            // The page title is the fixed prefix followed by the fragment's title field.
            trackProperties.put("$title", String.format("分类-%s", title));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void trackPageView() {
        try {
            // Assumes trackProperties already exists; the call below then adds the title before
            // the base class records the view.
            trackProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackProperties();
        super.trackPageView();
    }
}
