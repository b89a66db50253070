/*
 * A RecyclerView adapter that lays out the home feed as rows whose view type is the ordinal of a
 * ChoiceType. Row kind comes from position: eleven fixed rows first, then one row per entry in
 * channels, then the edit row, then recommend rows. Every bind builds a fresh inner horizontal
 * adapter from the shared FavState, so data must be set before the list draws. Tab taps,
 * end-of-list scrolls and channel refreshes go out through ItemListener; the editor picks, classic
 * games and albums screens are started here by class name.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.homepager.first.hall.data.EditorFavData;
import com.velnelia.opalyer.homepager.first.hall.data.EditorFavList;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.albumadapter.AlbumAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.asdadapter.SadAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.catalogadapter.CataLogAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.editorfavadapter.EditorFavAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.tagsadapter.TagsAdapter;
import com.velnelia.opalyer.homepager.first.nicechioce.data.ChannelItem;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorBatch;
import com.velnelia.opalyer.homepager.first.nicechioce.data.EditorEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FavSource;
import com.velnelia.opalyer.homepager.first.nicechioce.data.FavState;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.first.nicechioce.model.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed: eleven fixed rows (in ChoiceType order), then one row per channel, the
 * "edit channels" row and, once loaded, the games below the channels. Each row is a title with
 * a horizontal list; the screens the rows lead to are opened here.
 */
public class FirstNiceChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds. The first eleven are the fixed rows in their order; the editor-complete kind
     * only marks lists for tracking.
     */
    public enum ChoiceType {
        /**
         * Ordinals double as view types and, for the first eleven, as row positions: row 0 is
         * TYPE_S_AD, and so on up to row 10, TYPE_ALBUM, so reordering these constants moves rows
         * on screen.
         */
        TYPE_S_AD, TYPE_RECORD, TYPE_CATALOG, TYPE_EDITOR_FAV, TYPE_FREE, TYPE_A_AD, TYPE_CLASSIC,
        TYPE_COMPLETE, TYPE_RANK, TYPE_SPECIAL, TYPE_ALBUM, TYPE_CHANNEL, TYPE_EDIT_CHANNEL,
        TYPE_RECOMMEND_GAME_LIST, TYPE_EDITOR_COMPLETE
    }

    /**
     * Must equal the number of leading ChoiceType constants that are fixed rows; getItemViewType
     * and the channel index both subtract it.
     */
    private static final int FIXED_ROWS = 11;
    /**
     * Screens opened by class name through Intent.setClassName rather than by class reference.
     */
    private static final String EDITOR_PICKS = "com.velnelia.opalyer.business.editorrecgame.EditorRecGameActivity";
    private static final String CLASSIC_GAMES = "com.velnelia.opalyer.business.classicalgame.ClassicalGameActivity";
    private static final String ALBUMS = "com.velnelia.opalyer.homepager.first.album.AlbumActivity";

    /**
     * Source of every fixed row; while null, onBindViewHolder binds nothing.
     */
    private FavState data;
    private final List<ChannelItem> channels = new ArrayList<>();
    private int itemSize;
    /**
     * When true, the recommend row appends moreGames after the recommended games.
     */
    private boolean moreLoaded;
    private boolean noticeShown;
    private ItemListener itemListener;

    public interface ItemListener {
        void onFirstTabSelected(int type, int index);

        void onSecondTabSelected(int type, int index);

        void onThirdTabSelected(int type, int index);

        void onFourthTabSelected(int type, int index);

        void onEditorLoadMore(int type, EditorEntry editorEntry, int index);

        /**
         * Sent after a channel's sort tab changes; the item's typeId already holds the new tab
         * index.
         */
        void onChannelRefresh(ChannelItem viewModel, int index);

        /**
         * action is 2 for the editor-pick list and 1 for the all-games list of the channel.
         */
        void onChannelLoadMore(int action, ChannelItem chanItem, int viewPosition);

        void onEditChannelClicked();

        void onJumpMainTab();

        void onJumpToPageTwo();

        void onJumpToPageThree();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(FavState data) {
        this.data = data;
    }

    public FavState getData() {
        return data;
    }

    /**
     * The number of rows other than the channel rows.
     */
    public void setItemSize(int itemSize) {
        // getItemCount adds the channel count to this, so with 2 channels and an itemSize of 13
        // there are 15 rows.
        this.itemSize = itemSize;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setMoreLoaded(boolean moreLoaded) {
        this.moreLoaded = moreLoaded;
    }

    /**
     * While the notice bar covers the top of the list, the first row keeps clear of it.
     */
    public void setNoticeShown(boolean noticeShown) {
        this.noticeShown = noticeShown;
        // Row 0 is rebound so its top padding follows the notice bar.
        notifyItemChanged(0);
    }

    public void addChannel(ChannelItem item) {
        channels.add(item);
        // Redraws the whole list, since every row after the fixed ones shifts.
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannels() {
        // The live list, not a copy; changes to it show on the next notify.
        return channels;
    }

    public void clearChannels() {
        // Clears without notifying, so rows stay on screen until the next notify.
        channels.clear();
    }

    @Override
    public int getItemCount() {
        return itemSize + channels.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < FIXED_ROWS) {
            // Position equals the ordinal for the fixed rows.
            return position;
        }
        // Counts past the channel rows: with 2 channels, position 11 gives -2 (channel), position
        // 13 gives 0 (edit row), and position 14 gives 1 (recommend).
        int extra = position - FIXED_ROWS - channels.size();
        if (extra < 0) {
            return ChoiceType.TYPE_CHANNEL.ordinal();
        }
        return extra == 0 ? ChoiceType.TYPE_EDIT_CHANNEL.ordinal() : ChoiceType.TYPE_RECOMMEND_GAME_LIST.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The edit row is a bare TextView, so it needs RecyclerView.LayoutParams of its own.
        if (viewType == ChoiceType.TYPE_EDIT_CHANNEL.ordinal()) {
            TextView edit = new TextView(parent.getContext());
            edit.setText(R.string.nice_edit_channels);
            edit.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new EditHolder(edit);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_section, parent, false);
        // Classic and complete rows share one holder with sort tabs; the choice of batch is made
        // in onBindViewHolder.
        if (viewType == ChoiceType.TYPE_CLASSIC.ordinal() || viewType == ChoiceType.TYPE_COMPLETE.ordinal()) {
            return new ClassicHolder(view);
        }
        if (viewType == ChoiceType.TYPE_CHANNEL.ordinal()) {
            return new ChannelViewHolder(view);
        }
        return new SectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound before setData, so rows drawn then stay in their inflated state.
        if (data == null) {
            return;
        }
        Context context = holder.itemView.getContext();
        // The type is recomputed from the position, because holders are matched by class and
        // reused across positions of the same view type.
        ChoiceType type = ChoiceType.values()[getItemViewType(position)];
        if (holder instanceof EditHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onEditChannelClicked();
                }
            });
        } else if (holder instanceof ClassicHolder) {
            ((ClassicHolder) holder).bind(type, type == ChoiceType.TYPE_CLASSIC ? data.classicBatch : data.completeBatch);
        } else if (holder instanceof ChannelViewHolder) {
            ((ChannelViewHolder) holder).bind(channels.get(position - FIXED_ROWS));
        } else {
            // Every remaining view type gets a SectionHolder from onCreateViewHolder, so this cast
            // holds.
            bindSection((SectionHolder) holder, type, context);
        }
        // Only the first row gets 36dp of top padding, and only while the notice bar shows; all
        // other rows are reset to 0 so recycled views lose it.
        holder.itemView.setPadding(0, type == ChoiceType.TYPE_S_AD && noticeShown
                ? ResourceUtil.dip2px(36, context) : 0, 0, 0);
    }

    private void bindSection(SectionHolder h, ChoiceType type, final Context context) {
        String title = "";
        View.OnClickListener more = null;
        RecyclerView.Adapter inner = null;
        // A row with nothing to show is hidden rather than removed, so row positions never shift.
        boolean show = true;
        switch (type) {
            case TYPE_S_AD:
                show = !data.slides.isEmpty();
                // The slide and advert rows have no title, so title() hides their title view.
                inner = new SadAdapter(new ArrayList<>(data.slides), type.ordinal());
                break;
            case TYPE_A_AD:
                show = !data.adverts.isEmpty();
                inner = new SadAdapter(new ArrayList<>(data.adverts), type.ordinal());
                break;
            case TYPE_RECORD:
                show = !data.recordGames.isEmpty();
                title = ResourceUtil.getString(R.string.nice_recent_played);
                inner = new EditorFavAdapter(data.recordGames, context, -1);
                break;
            case TYPE_CATALOG:
                show = !data.ranks.isEmpty();
                CataLogAdapter catalog = new CataLogAdapter(data.ranks);
                // The click gives a position in data.ranks, which the catalog adapter was built
                // from.
                catalog.setItemClickListener(pos -> openCatalog(context, data.ranks.get(pos)));
                inner = catalog;
                break;
            case TYPE_EDITOR_FAV:
                show = !data.games.isEmpty();
                title = ResourceUtil.getString(R.string.editer_push_game);
                more = v -> openEditorPicks(context, data.games);
                inner = new EditorFavAdapter(data.games, context, type.ordinal());
                break;
            case TYPE_FREE:
                // Only this row checks its container for null before reading it.
                show = data.types != null && !data.types.games.isEmpty();
                if (show) {
                    title = data.types.title;
                    EditorFavAdapter free = new EditorFavAdapter(data.types.games, context, -1);
                    free.setFreeGallery(true);
                    free.setFavSource(new FavSource(data.types.title, data.types.linkUrl, data.types.from));
                    inner = free;
                }
                break;
            case TYPE_RANK:
                show = !data.rank.rankList.isEmpty();
                title = ResourceUtil.getString(R.string.firstpagetitle_rank);
                // The more link appears only when a rank page URL is present.
                if (!TextUtils.isEmpty(data.rank.rankMore)) {
                    more = v -> Navigator.openWeb(context, ResourceUtil.getString(R.string.firstpagetitle_rank), "", data.rank.rankMore, "");
                }
                inner = new EditorFavAdapter(data.rank.rankList, context, -1);
                break;
            case TYPE_SPECIAL:
                show = !data.specials.isEmpty();
                title = ResourceUtil.getString(R.string.hot_category);
                more = v -> {
                    if (itemListener != null) {
                        itemListener.onJumpMainTab();
                    }
                };
                // A tag without a uri opens the content screen by tag id; otherwise its uri opens
                // as a web page.
                inner = new TagsAdapter(new ArrayList<>(data.specials)) {
                    @Override
                    public void onTagClick(String tagId, String tagName, String uri) {
                        if (TextUtils.isEmpty(uri)) {
                            Navigator.openContent(context, tagId, tagName);
                        } else {
                            Navigator.openWeb(context, tagName, tagName, uri, "");
                        }
                    }
                };
                break;
            case TYPE_ALBUM:
                show = !data.activities.isEmpty();
                title = ResourceUtil.getString(R.string.albnum_s);
                more = v -> open(context, new Intent().setClassName(context, ALBUMS));
                // Every album tap opens the same albums screen; the tapped album's values are not
                // passed on.
                inner = new AlbumAdapter(data.activities) {
                    @Override
                    public void onTagClick(String tagName, String tagUrl, String tagId) {
                        open(context, new Intent().setClassName(context, ALBUMS));
                    }
                };
                break;
            default:
                // Covers the recommend rows. The copy keeps data.recommends untouched while
                // moreGames are appended; contains, and so GameEntry.equals, skips games already
                // present.
                List<GameEntry> games = new ArrayList<>(data.recommends);
                if (moreLoaded) {
                    for (GameEntry game : data.moreGames) {
                        if (!games.contains(game)) {
                            games.add(game);
                        }
                    }
                }
                show = !games.isEmpty();
                title = ResourceUtil.getString(R.string.nice_for_you);
                inner = new EditorFavAdapter(games, context, ChoiceType.TYPE_RECOMMEND_GAME_LIST.ordinal());
                break;
        }
        // Visibility is set before the adapter, and title() decides on its own whether the title
        // and the more link show.
        h.show(show);
        h.title(title, more);
        h.list.setAdapter(inner);
    }

    private void openCatalog(Context context, CatalogItem item) {
        // Types 1 to 3 switch tabs only when a listener is set; without one, such an item falls
        // through to the link check, so a type 2 item with a link opens as a web page.
        if (itemListener != null && item.getType() == 1) {
            itemListener.onJumpMainTab();
        } else if (itemListener != null && item.getType() == 2) {
            itemListener.onJumpToPageTwo();
        } else if (itemListener != null && item.getType() == 3) {
            itemListener.onJumpToPageThree();
        } else if (item.getType() == 4) {
            // Type 4 treats the link as a content id, not a URL.
            Navigator.openContent(context, item.getLink(), item.getName());
        } else if (!TextUtils.isEmpty(item.getLink())) {
            Navigator.openWeb(context, item.getName(), item.getName(), item.getLink(), item.getImageUrl());
        }
    }

    /**
     * The editor picks page with the games of the editor-pick row.
     */
    private void openEditorPicks(Context context, List<GameEntry> games) {
        // The round trip through JSON turns each GameEntry into an EditorFavData by matching JSON
        // field names; fields with no match are left unset.
        Gson gson = new Gson();
        EditorFavList list = new EditorFavList();
        list.editorFavDatas = gson.fromJson(gson.toJson(games), new TypeToken<List<EditorFavData>>() {
        }.getType());
        open(context, new Intent().setClassName(context, EDITOR_PICKS).putExtra("editorFavs", (android.os.Parcelable) list));
    }

    private static void open(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static RecyclerView horizontal(RecyclerView list) {
        // onEnd casts the layout manager to LinearLayoutManager, so lists passed to it must have
        // been set up here.
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    /**
     * Calls back when a horizontal list is scrolled to its last cell.
     */
    private static void onEnd(RecyclerView list, final Runnable action) {
        // A holder is rebound for other rows, so old listeners are dropped first; otherwise a
        // scroll would also call back for rows shown earlier.
        list.clearOnScrollListeners();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && llm.findLastVisibleItemPosition() >= llm.getItemCount() - 1) {
                    action.run();
                }
            }
        });
    }

    /**
     * Adds one tab per name to tabs; the tab at selected is marked; a tap marks the tab and calls
     * back with its index.
     */
    private static void tabs(final LinearLayout tabs, int namesRes, int selected, final TabClick click) {
        // Removing the old tabs first keeps a rebind from adding a second set.
        tabs.removeAllViews();
        String[] names = tabs.getResources().getStringArray(namesRes);
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            TextView tab = new TextView(tabs.getContext());
            tab.setText(names[i]);
            tab.setSelected(i == selected);
            tab.setPadding(0, 0, ResourceUtil.dip2px(12, tabs.getContext()), 0);
            tab.setOnClickListener(v -> {
                // Only the tapped tab stays selected; the others are cleared before the callback
                // runs.
                for (int j = 0; j < tabs.getChildCount(); j++) {
                    tabs.getChildAt(j).setSelected(j == index);
                }
                click.onTab(index);
            });
            tabs.addView(tab);
        }
    }

    private interface TabClick {
        void onTab(int index);
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView moreTv;
        LinearLayout tabsLl;
        RecyclerView list;

        SectionHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.section_title_tv);
            moreTv = (TextView) itemView.findViewById(R.id.section_more_tv);
            tabsLl = (LinearLayout) itemView.findViewById(R.id.section_tabs_ll);
            list = horizontal((RecyclerView) itemView.findViewById(R.id.section_rv));
            // Plain section rows never show the all-games block; ChannelViewHolder finds it again
            // and toggles it in its own bind.
            itemView.findViewById(R.id.section_all_ll).setVisibility(View.GONE);
        }

        void show(boolean show) {
            itemView.setVisibility(show ? View.VISIBLE : View.GONE);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Zero height along with GONE keeps a hidden row from taking up space; shown rows
            // return to wrap_content.
            lp.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            itemView.setLayoutParams(lp);
        }

        void title(String title, View.OnClickListener more) {
            titleTv.setText(title);
            titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            // The more link shows only when there is a click action for it.
            moreTv.setVisibility(more == null ? View.GONE : View.VISIBLE);
            moreTv.setOnClickListener(more);
        }
    }

    /**
     * The classic or complete editor picks with their four sort tabs.
     */
    public class ClassicHolder extends SectionHolder {
        public RecyclerView itemEditorfavRv;

        ClassicHolder(View itemView) {
            super(itemView);
            itemEditorfavRv = list;
        }

        void bind(final ChoiceType type, final EditorBatch batch) {
            // A missing batch or entry hides the row and skips all binding.
            show(batch != null && batch.entry != null);
            if (batch == null || batch.entry == null) {
                return;
            }
            batch.prepare();
            final Context context = itemView.getContext();
            title(ResourceUtil.getString(type == ChoiceType.TYPE_CLASSIC ? R.string.classical_game : R.string.nice_new_complete),
                    type == ChoiceType.TYPE_CLASSIC ? v -> open(context, new Intent().setClassName(context, CLASSIC_GAMES)) : null);
            tabs(tabsLl, R.array.nice_sorts, batch.entry.sortType, index -> {
                // The choice is saved in the entry before the callback, so a later bind marks the
                // same tab and sorts the same way.
                batch.entry.sortType = index;
                if (itemListener == null) {
                    return;
                }
                // Read when the tap happens, so it is the row's current position.
                int at = getAdapterPosition();
                if (index == 0) {
                    itemListener.onFirstTabSelected(type.ordinal(), at);
                } else if (index == 1) {
                    itemListener.onSecondTabSelected(type.ordinal(), at);
                } else if (index == 2) {
                    itemListener.onThirdTabSelected(type.ordinal(), at);
                } else {
                    itemListener.onFourthTabSelected(type.ordinal(), at);
                }
            });
            EditorFavAdapter games = new EditorFavAdapter(batch.games, context, type.ordinal());
            games.setSortMode(batch.entry.sortType);
            // The adapter is told the sort mode and last page so it can show the list's paging
            // state.
            games.setLastPage(batch.entry.lastPage);
            itemEditorfavRv.setAdapter(games);
            onEnd(itemEditorfavRv, () -> {
                if (itemListener != null) {
                    // Passes the entry so the listener can page the batch under its current sort.
                    itemListener.onEditorLoadMore(type.ordinal(), batch.entry, getAdapterPosition());
                }
            });
        }
    }

    /**
     * One channel: its sort tabs, its editor picks and all its games, each list paged on its own.
     */
    public class ChannelViewHolder extends SectionHolder {
        public RecyclerView mRecyclerEditor;
        public RecyclerView mRecyclerAll;
        public View mEditorFullLayout;
        public View mAllFullLayout;

        ChannelViewHolder(View itemView) {
            super(itemView);
            mRecyclerEditor = list;
            // The all-games list gets the same horizontal layout that SectionHolder gives the
            // editor-pick list.
            mRecyclerAll = horizontal((RecyclerView) itemView.findViewById(R.id.section_all_rv));
            mEditorFullLayout = itemView.findViewById(R.id.section_editor_ll);
            mAllFullLayout = itemView.findViewById(R.id.section_all_ll);
        }

        void bind(final ChannelItem item) {
            Context context = itemView.getContext();
            title(item.customData.tname, null);
            // The typeId stored on the item marks the tab and also goes to both game adapters.
            tabs(tabsLl, R.array.nice_channel_sorts, item.typeId, index -> {
                item.typeId = index;
                if (itemListener != null) {
                    itemListener.onChannelRefresh(item, getAdapterPosition());
                }
            });
            // Each list block shows only when it has games; the block hidden by SectionHolder is
            // shown again here.
            mEditorFullLayout.setVisibility(item.editorGames.isEmpty() ? View.GONE : View.VISIBLE);
            mAllFullLayout.setVisibility(item.allGames.isEmpty() ? View.GONE : View.VISIBLE);
            // Subtype 2 is the editor-pick list and 1 the all-games list, the same numbers used as
            // action in onChannelLoadMore.
            mRecyclerEditor.setAdapter(channelGames(context, item, item.editorGames, 2, item.editorDone));
            mRecyclerAll.setAdapter(channelGames(context, item, item.allGames, 1, item.allDone));
            onEnd(mRecyclerEditor, () -> loadMore(2, item));
            onEnd(mRecyclerAll, () -> loadMore(1, item));
        }

        /**
         * done equal to 1 marks the list as having no more pages.
         */
        private EditorFavAdapter channelGames(Context context, ChannelItem item, List<GameEntry> games, int subType, int done) {
            EditorFavAdapter adapter = new EditorFavAdapter(games, context, ChoiceType.TYPE_CHANNEL.ordinal());
            adapter.setChannelName(item.customData.tname);
            adapter.setTypeId(item.typeId);
            adapter.setMarkSubType(subType);
            // The row's adapter position at bind time goes to the adapter as its filter index.
            adapter.setFilterIndex(getAdapterPosition());
            adapter.hasNoMore = done == 1;
            return adapter;
        }

        private void loadMore(int action, ChannelItem item) {
            if (itemListener != null) {
                // The position is read when the list reaches its end, so it matches the row as it
                // is now.
                itemListener.onChannelLoadMore(action, item, getAdapterPosition());
            }
        }
    }

    static class EditHolder extends RecyclerView.ViewHolder {
        EditHolder(View itemView) {
            super(itemView);
        }
    }
}
