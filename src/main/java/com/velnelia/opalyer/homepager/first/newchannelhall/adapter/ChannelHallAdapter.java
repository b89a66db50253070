/*
 * Lays out the channel hall as one vertical list whose positions are mapped by locate: moduleCount
 * module rows, each board module followed by one row per game of its board, then one row per
 * channel, an edit row and a bottom row. Every row but the channels and the edit row shares one
 * view type and the section layout, so bindSection sets every part of a holder on each bind.
 * Section content comes from setData, board rows from setBoard and channel rows from addChannel.
 * setBoard and addChannel refresh the list themselves; setData, setModuleCount, setExtraLoaded and
 * clearChannels do not, so the caller refreshes after them. Taps and paging requests go to the
 * OnChannelClickListener.
 */
package com.velnelia.opalyer.homepager.first.newchannelhall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.homepager.first.newchannelhall.data.MasterBoardData;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.ChoiceType;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.catalogadapter.CataLogAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.tagsadapter.TagsAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelHallData;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelItem;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FavSource;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.data.RecommendData;
import com.velnelia.opalyer.homepager.first.nicechioce.model.CatalogItem;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The channel hall: the module rows (banners, recently played, top adverts, board A with one row
 * per game, important updates, hot, categories, adverts, board B, great authors, new, board C,
 * the editor picks and, as the moduleCount-th, the games below the channels), then one row per
 * channel, the "edit channels" row and the bottom games. Each row is a title with horizontal
 * lists.
 */
public class ChannelHallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The first fourteen constants, BANNER to EXTRA, are also module indices: module i of the top
     * block is drawn as kind i, so their order is the order of the module rows. BOARD_ITEM,
     * CHANNEL, EDIT and BOTTOM are kinds that only locate returns.
     */
    private static final int BANNER = 0, HEADER = 1, TOP = 2, BOARD_A = 3, TOPIC = 4, HOT = 5, TAGS = 6,
            VIDEO = 7, BOARD_B = 8, RANK = 9, NEW = 10, BOARD_C = 11, GAMES = 12, EXTRA = 13,
            BOARD_ITEM = 14, CHANNEL = 15, EDIT = 16, BOTTOM = 17;

    /**
     * Modules 0 to moduleCount - 1 are shown; 14 shows all through EXTRA, and a smaller value
     * drops the later modules.
     */
    public int moduleCount;
    /**
     * Games per board A, B and C, kept by setBoard; locate and getItemCount count this many rows
     * after each board's header row, and 0 means no game rows.
     */
    public int[] boardSizes = new int[3];
    private final MasterBoardData[] boards = new MasterBoardData[3];
    /**
     * Channel rows in display order.
     */
    private final List<ChannelItem> channels = new ArrayList<>();
    private ChannelHallData data;
    private boolean noticeVisible;
    private boolean extraLoaded;
    private OnChannelClickListener listener;

    public interface OnChannelClickListener {
        void onEditorFavClick(ChannelItem one, int type);

        void onLoadMore(int age, ChannelItem bean, int po);

        void onEditChannel();

        void onOpenTab();

        void onSelectPageTwo();

        void onSelectPageThree();
    }

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    public void setData(ChannelHallData data) {
        this.data = data;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    /**
     * Board "A", "B" or any other key (C) gets one row per game of board.
     */
    public void setBoard(MasterBoardData board, String key) {
        // Any key other than "A" or "B", null included, lands in slot 2, e.g. "C" and "X" both
        // replace board C.
        int index = "A".equals(key) ? 0 : "B".equals(key) ? 1 : 2;
        boards[index] = board;
        boardSizes[index] = board.getList().size();
        // The row count follows the board's size, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * While the notice bar covers the top of the list, the first row keeps clear of it.
     */
    public void setNoticeVisible(boolean noticeVisible) {
        this.noticeVisible = noticeVisible;
        // Only row 0 is rebound, where bindSection adds the 36dp top padding when that row is the
        // banner.
        notifyItemChanged(0);
    }

    public void setExtraLoaded(boolean extraLoaded) {
        this.extraLoaded = extraLoaded;
    }

    public void addChannel(ChannelItem item) {
        channels.add(item);
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void clearChannels() {
        channels.clear();
    }

    /**
     * The kind of the row at position and, for a board game or a channel, its index.
     */
    private int[] locate(int position) {
        // Walks the modules in order, taking one position for each module header and, after a
        // board module, that board's size for its game rows; what is left indexes the channels,
        // then the edit row, then the bottom row. Example with moduleCount 5 and 2 games in board
        // A: 0 BANNER, 1 HEADER, 2 TOP, 3 board A header, 4 and 5 give {BOARD_ITEM, 0, 0} and
        // {BOARD_ITEM, 0, 1}, 6 TOPIC, and 7 is channel 0.
        int p = position;
        for (int module = 0; module < moduleCount; module++) {
            if (p == 0) {
                return new int[]{module, 0};
            }
            p--;
            int board = module == BOARD_A ? 0 : module == BOARD_B ? 1 : module == BOARD_C ? 2 : -1;
            if (board >= 0) {
                if (p < boardSizes[board]) {
                    return new int[]{BOARD_ITEM, board, p};
                }
                p -= boardSizes[board];
            }
        }
        if (p < channels.size()) {
            return new int[]{CHANNEL, p};
        }
        // Past the channels, the first leftover position is the edit row and a later one the
        // bottom row.
        return new int[]{p == channels.size() ? EDIT : BOTTOM, 0};
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the edit and bottom rows; in the example above with 3 channels, 5 + 2
        // + 3 + 2 gives 12 rows.
        return moduleCount + boardSizes[0] + boardSizes[1] + boardSizes[2] + channels.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int kind = locate(position)[0];
        // Module rows, board game rows and the bottom row all report BANNER, so they share one
        // pool of SectionHolders.
        return kind == CHANNEL || kind == EDIT ? kind : BANNER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The edit row is a plain TextView built in code, given row layout params so the list can
        // measure it.
        if (viewType == EDIT) {
            TextView edit = new TextView(parent.getContext());
            edit.setText(R.string.nice_edit_channels);
            edit.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(edit) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_section, parent, false);
        // All other rows use the section layout; channels get the holder that adds sort tabs and
        // paging.
        return viewType == CHANNEL ? new ChannelViewHolder(view) : new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] == EDIT) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEditChannel();
                }
            });
        } else if (at[0] == CHANNEL) {
            ((ChannelViewHolder) holder).bind(channels.get(at[1]));
        } else if (data != null) {
            // Section rows read from data; until setData is called they are not bound.
            bindSection((SectionHolder) holder, at);
        }
    }

    /**
     * Picks, per kind, a title, an optional "more" action and up to two horizontal lists: inner
     * for the main list and second for the lower list in allLl. Holders are reused across kinds,
     * so every path sets visibility, title, both adapters and padding, and nothing from an earlier
     * row is left.
     */
    private void bindSection(SectionHolder h, int[] at) {
        final Context context = h.itemView.getContext();
        String title = "";
        View.OnClickListener more = null;
        List<GameEntry> games = null;
        RecyclerView.Adapter inner = null;
        RecyclerView.Adapter second = null;
        switch (at[0]) {
            case BANNER:
                // The banner row has no title: its main list is the banner adverts and its second
                // list the catalog, whose taps go through openCatalog.
                inner = data.bannerList.isEmpty() ? null
                        : new SadAdapter(new ArrayList<>(data.bannerList), ChoiceType.TYPE_S_AD.ordinal());
                if (!data.channelList.isEmpty()) {
                    CataLogAdapter catalog = new CataLogAdapter(data.channelList);
                    catalog.setItemClickListener(pos -> openCatalog(context, data.channelList.get(pos)));
                    second = catalog;
                }
                break;
            case HEADER:
                title = ResourceUtil.getString(R.string.nice_recent_played);
                games = data.headerInfo;
                break;
            case TOP:
                // A copy of topList, so adding the promotion does not grow data.topList on each
                // rebind.
                List<NiceChoiceItem> top = new ArrayList<>(data.topList);
                if (data.promotion != null) {
                    top.add(data.promotion);
                }
                inner = top.isEmpty() ? null : new SadAdapter(top, ChoiceType.TYPE_A_AD.ordinal());
                break;
            case BOARD_A:
            case BOARD_B:
            case BOARD_C:
                // A board's own row is only its title, hidden while the board is unset; its games
                // have their own rows, so both lists are cleared and it returns before the shared
                // code below.
                MasterBoardData board = boards[at[0] == BOARD_A ? 0 : at[0] == BOARD_B ? 1 : 2];
                h.show(board != null);
                h.title(board == null ? "" : board.title, null);
                h.list.setAdapter(null);
                h.allLl.setVisibility(View.GONE);
                h.allRv.setAdapter(null);
                h.itemView.setPadding(0, 0, 0, 0);
                return;
            case BOARD_ITEM:
                // at[1] is the board slot and at[2] the game's index in it; each such row shows
                // that one game under its name.
                GameEntry game = boards[at[1]].getList().get(at[2]);
                title = game.name;
                games = Collections.singletonList(game);
                break;
            case TOPIC:
                if (data.topicData != null) {
                    title = data.topicData.title;
                    games = data.topicData.games;
                }
                break;
            case HOT:
            case NEW:
            case BOTTOM:
                RecommendData.Section section = at[0] == HOT ? data.hotSection : at[0] == NEW ? data.newSection : data.bottomSection;
                // A subtitle is added after a space when present, e.g. "Hot" and "Week" give "Hot
                // Week".
                title = TextUtils.isEmpty(section.subTitle) ? section.title : section.title + " " + section.subTitle;
                games = section.items;
                break;
            case TAGS:
                title = ResourceUtil.getString(R.string.hot_category);
                more = v -> {
                    if (listener != null) {
                        listener.onOpenTab();
                    }
                };
                inner = data.tagList.isEmpty() ? null : new TagsAdapter(new ArrayList<>(data.tagList)) {
                    @Override
                    public void onTagClick(String tagId, String tagName, String uri) {
                        // A tag with no uri opens its content page by id; otherwise the uri opens
                        // as a web page titled with the tag name.
                        if (TextUtils.isEmpty(uri)) {
                            Navigator.openContent(context, tagId, tagName);
                        } else {
                            Navigator.openWeb(context, tagName, tagName, uri, "");
                        }
                    }
                };
                break;
            case VIDEO:
                if (data.videoData != null) {
                    // The video adverts fill the main list and the video games the second list;
                    // with no adverts the main list stays empty, because games is still null when
                    // the fallback below runs.
                    inner = data.videoData.extras == null || data.videoData.extras.isEmpty() ? null
                            : new SadAdapter(new ArrayList<>(data.videoData.extras), ChoiceType.TYPE_A_AD.ordinal());
                    second = games(context, data.videoData.items);
                }
                break;
            case RANK:
                if (data.rankData != null) {
                    title = data.rankData.title;
                    games = data.rankData.games;
                }
                break;
            case GAMES:
                title = ResourceUtil.getString(R.string.editer_push_game);
                games = data.gameSection.gameList;
                // The extra gallery becomes the second list only when it has games; it is marked
                // as a free gallery and given its title, link and source.
                if (data.gameSection.gameExtra != null && !data.gameSection.gameExtra.games.isEmpty()) {
                    EditorFavAdapter free = new EditorFavAdapter(data.gameSection.gameExtra.games, context, -1);
                    free.setFreeGallery(true);
                    free.setFavSource(new FavSource(data.gameSection.gameExtra.title, data.gameSection.gameExtra.linkUrl,
                            data.gameSection.gameExtra.from));
                    second = free;
                }
                break;
            default:
                title = ResourceUtil.getString(R.string.nice_for_you);
                // Reached by EXTRA, the last module: its list stays empty until
                // setExtraLoaded(true).
                games = extraLoaded ? data.extraChannels : null;
                break;
        }
        if (inner == null) {
            // Kinds with no adapter of their own fall back to a plain game list, which is null for
            // a null or empty list.
            inner = games(context, games);
        }
        // A row with neither list is collapsed rather than left as a bare title.
        h.show(inner != null || second != null);
        h.title(title, more);
        h.list.setAdapter(inner);
        h.allLl.setVisibility(second == null ? View.GONE : View.VISIBLE);
        h.allRv.setAdapter(second);
        // Only the banner row is pushed down, by 36dp, while the notice bar is shown; every other
        // row is reset to no padding.
        h.itemView.setPadding(0, at[0] == BANNER && noticeVisible ? ResourceUtil.dip2px(36, context) : 0, 0, 0);
    }

    private static EditorFavAdapter games(Context context, List<GameEntry> games) {
        if (games == null || games.isEmpty()) {
            return null;
        }
        EditorFavAdapter adapter = new EditorFavAdapter(games, context, -1);
        // Module lists do not page, so the adapter is told there is nothing more to load.
        adapter.hasNoMore = true;
        return adapter;
    }

    private void openCatalog(Context context, CatalogItem item) {
        // Catalog types 1 to 3 switch tabs through the listener, and without a listener they fall
        // through to the later branches. Type 4 opens content with the link as its id; any other
        // type opens the link as a web page, and nothing happens when the link is empty.
        if (listener != null && item.getType() == 1) {
            listener.onOpenTab();
        } else if (listener != null && item.getType() == 2) {
            listener.onSelectPageTwo();
        } else if (listener != null && item.getType() == 3) {
            listener.onSelectPageThree();
        } else if (item.getType() == 4) {
            Navigator.openContent(context, item.getLink(), item.getName());
        } else if (!TextUtils.isEmpty(item.getLink())) {
            Navigator.openWeb(context, item.getName(), item.getName(), item.getLink(), item.getImageUrl());
        }
    }

    private static RecyclerView horizontal(RecyclerView list) {
        // Both lists of a section scroll sideways; onEnd casts to this LinearLayoutManager.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView moreTv;
        LinearLayout tabsLl;
        RecyclerView list;
        View allLl;
        RecyclerView allRv;

        SectionHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.section_title_tv);
            moreTv = (TextView) itemView.findViewById(R.id.section_more_tv);
            tabsLl = (LinearLayout) itemView.findViewById(R.id.section_tabs_ll);
            list = horizontal((RecyclerView) itemView.findViewById(R.id.section_rv));
            allLl = itemView.findViewById(R.id.section_all_ll);
            allRv = horizontal((RecyclerView) itemView.findViewById(R.id.section_all_rv));
            // Plain sections hide the all-games title; ChannelViewHolder shows it again.
            itemView.findViewById(R.id.section_all_title_tv).setVisibility(View.GONE);
        }

        void show(boolean show) {
            itemView.setVisibility(show ? View.VISIBLE : View.GONE);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Height 0 as well as GONE, so a hidden row takes no space in the list and gets its
            // size back when shown.
            lp.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(lp);
        }

        void title(String title, View.OnClickListener more) {
            titleTv.setText(title);
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            moreTv.setVisibility(more == null ? View.GONE : View.VISIBLE);
            moreTv.setOnClickListener(more);
        }
    }

    /**
     * One channel: its sort tabs, its editor picks and all its games, each list paged on its own.
     */
    public class ChannelViewHolder extends SectionHolder {
        /**
         * These fields alias the section views: editor picks use the main list and all games use
         * the lower list.
         */
        public RecyclerView mRecyclerEditor;
        public RecyclerView mRecyclerAll;
        public View mEditorFullLayout;
        public View mAllFullLayout;

        ChannelViewHolder(View itemView) {
            super(itemView);
            mRecyclerEditor = list;
            mRecyclerAll = allRv;
            mEditorFullLayout = itemView.findViewById(R.id.section_editor_ll);
            mAllFullLayout = allLl;
            itemView.findViewById(R.id.section_all_title_tv).setVisibility(View.VISIBLE);
        }

        void bind(final ChannelItem item) {
            show(true);
            title(item.customData.tname, null);
            // Tabs are rebuilt on each bind, because the holder may have shown another channel.
            tabsLl.removeAllViews();
            String[] names = itemView.getResources().getStringArray(R.array.nice_channel_sorts);
            for (int i = 0; i < names.length; i++) {
                final int index = i;
                TextView tab = new TextView(itemView.getContext());
                tab.setText(names[i]);
                // The channel's typeId is the index of its chosen sort tab.
                tab.setSelected(i == item.typeId);
                tab.setPadding(0, 0, ResourceUtil.dip2px(12, itemView.getContext()), 0);
                tab.setOnClickListener(v -> {
                    // Storing the index in the item keeps the tab chosen after a rebind; the
                    // sibling tabs are updated in place, and the listener gets the item and its
                    // current row so it can reload that channel.
                    item.typeId = index;
                    for (int j = 0; j < tabsLl.getChildCount(); j++) {
                        tabsLl.getChildAt(j).setSelected(j == index);
                    }
                    if (listener != null) {
                        listener.onEditorFavClick(item, getAdapterPosition());
                    }
                });
                tabsLl.addView(tab);
            }
            // A block is hidden while its list has no games, but its adapter and scroll listener
            // are still set.
            mEditorFullLayout.setVisibility(item.editorGames.isEmpty() ? View.GONE : View.VISIBLE);
            mAllFullLayout.setVisibility(item.allGames.isEmpty() ? View.GONE : View.VISIBLE);
            mRecyclerEditor.setAdapter(channelGames(item, item.editorGames, 2, item.editorDone));
            mRecyclerAll.setAdapter(channelGames(item, item.allGames, 1, item.allDone));
            onEnd(mRecyclerEditor, item, 2);
            onEnd(mRecyclerAll, item, 1);
        }

        /**
         * subType 2 marks editor picks and 1 all games, the same numbers passed as age to
         * onLoadMore; the filter index is this row's position.
         */
        private EditorFavAdapter channelGames(ChannelItem item, List<GameEntry> games, int subType, int done) {
            EditorFavAdapter adapter = new EditorFavAdapter(games, itemView.getContext(), ChoiceType.TYPE_CHANNEL.ordinal());
            adapter.setChannelName(item.customData.tname);
            adapter.setTypeId(item.typeId);
            adapter.setMarkSubType(subType);
            adapter.setFilterIndex(getAdapterPosition());
            // A done value of 1 marks that list as fully loaded.
            adapter.hasNoMore = done == 1;
            return adapter;
        }

        /**
         * Asks for the next page of a list (age 1 all games, 2 editor picks) once it is scrolled
         * to its last cell.
         */
        private void onEnd(RecyclerView list, final ChannelItem item, final int age) {
            // Clearing first stops listeners from an earlier bind, perhaps for another channel,
            // from reporting for this one.
            list.clearOnScrollListeners();
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Runs on each scroll state change and reports whenever the last cell is in
                    // view at that moment.
                    if (llm.findLastVisibleItemPosition() >= llm.getItemCount() - 1 && listener != null) {
                        listener.onLoadMore(age, item, getAdapterPosition());
                    }
                }
            });
        }
    }
}
