/*
 * Feeds a RecyclerView with a list of channel game rows followed by exactly one footer row. The
 * footer shows either a loading state or an end-of-list state, and tapping it asks the listener
 * for more items. The view type is the layout id itself, so creating a holder means inflating that
 * id and choosing the holder class by comparing it with the row layout. addItems appends to the
 * list and refreshes the view, while clearItems empties the list and resets the end flag. Tapping
 * a row opens its game and sends a click event tagged with the profile name.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.data.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewChannelAllAdapterH extends RecyclerView.Adapter {
    private List<ChannelItem> items;
    private Context context;
    private LoadMoreListener loadMoreListener;
    /**
     * Set only by setNoMore and cleared only by clearItems. The footer reads it each time it is
     * bound.
     */
    private boolean noMore;
    /**
     * Sent as both click_value and profile_name in row click events. It stays null until
     * setProfileName is called.
     */
    private String profileName;

    /**
     * Returns the adapter's own list, not a copy, so edits made through it change the rows without
     * any notify call.
     */
    public List<ChannelItem> getItems() {
        return items;
    }

    public NewChannelAllAdapterH(Context context, LoadMoreListener listener) {
        this.context = context;
        loadMoreListener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Appends to the existing rows instead of replacing them, then redraws every row including the
     * footer. For example, 10 items followed by 5 more gives 15 rows plus the footer.
     */
    public void addItems(List<ChannelItem> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * No notify call is made here, so the view keeps showing the old rows until addItems or a
     * notify call follows.
     */
    public void clearItems() {
        if (items != null) {
            this.items.clear();
        }
        noMore = false;
    }
    public void setProfileName(String pn){
        this.profileName=pn;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always one of the two layout ids returned by getItemViewType, so it can be
        // inflated directly.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        // Any type other than the row layout gets the footer holder.
        return viewType == R.layout.channel_all_item_new ? new ChannelViewHolder(view) : new LoadMoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChannelViewHolder) {
            // The footer sits at position items.size() and is handled by the else branch. This
            // check only keeps a row holder from reading outside the list.
            if (position >= 0 && position < this.items.size()) {
                final ChannelItem item = this.items.get(position);
                // When the URL is empty no image load starts and gameIv is left unchanged.
                if (!TextUtils.isEmpty(item.imageUrl)){
                    ImageLoad.getInstance().loadImage(context, 1, item.imageUrl, ((ChannelViewHolder) holder).gameIv, true);
                }
                ((ChannelViewHolder) holder).gameNameTv.setText(item.gameName);
                ((ChannelViewHolder) holder).gameAuthorNameTv.setText(item.authorName);
                // A space is put before the formatted count, so the text is separated from
                // whatever comes before it in the layout.
                String wordNum = " " + ResourceUtil.formatWordCount(item.wordNum);
                ((ChannelViewHolder) holder).gameWordNumTv.setText(wordNum);
                // Tag 0 hides the mark and tags 1 to 4 each pick one mark image. Any other nonzero
                // tag leaves res at 0, so the mark view is shown with no image set from a
                // resource.
                int tagType = item.getTagType();
                if (tagType == 0) {
                    ((ChannelViewHolder) holder).gameTagIv.setVisibility(View.GONE);
                } else {
                    ((ChannelViewHolder) holder).gameTagIv.setVisibility(View.VISIBLE);
                    int res = 0;
                    if (tagType == 4) {
                        res = R.mipmap.mark_finish;
                    } else if (tagType == 3) {
                        res = R.mipmap.mark_recommend;
                    } else if (tagType == 2) {
                        res = R.mipmap.mark_classic;
                    } else if (tagType == 1) {
                        res = R.mipmap.mark_new;
                    }
                    ((ChannelViewHolder) holder).gameTagIv.setImageResource(res);
                }
                // The listener is replaced on every bind and keeps the item and position from this
                // bind. The position sent in the click event is therefore the one this row had
                // when it was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The game is opened before the event is built, so an exception in
                        // openGame skips tracking. Any exception is printed instead of being
                        // thrown out of the click.
                        try{
                            Navigator.openGame(v.getContext(), item.gameName, String.valueOf(item.gameId),"");
                            HashMap<String,String> map= TrackingUtil.EventTracker.createProperties();
                            map.put("$element_content",String.valueOf(item.gameId));
                            map.put("$element_position",String.valueOf(position));
                            map.put("click_key", "area");
                            map.put("click_value", NewChannelAllAdapterH.this.profileName);
                            map.put("profile_name",NewChannelAllAdapterH.this.profileName);
                            TrackingUtil.EventTracker.trackClick(v,map);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            ((LoadMoreViewHolder) holder).bindFooter();
        }
    }

    // View types are layout ids; the position after the last item is the load-more footer.
    @Override
    public int getItemViewType(int position) {
        return position == this.items.size() ? R.layout.home_first_rank_item_footer : R.layout.channel_all_item_new;
    }

    @Override
    public int getItemCount() {
        // items is set in the constructor and never reassigned, so the null branch only guards.
        // For example, 3 items give 4 rows: positions 0 to 2 are games and position 3 is the
        // footer.
        return this.items == null ? 1 : this.items.size() + 1;
    }

    /**
     * The footer does not change until it is bound again, for example after a notify call.
     */
    public void setNoMore() {
        this.noMore = true;
    }

    public boolean isNoMore() {
        return this.noMore;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.game_iv)
        ImageView gameIv;
        @BindView(R.id.game_tag_iv)
        ImageView gameTagIv;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_author_name_tv)
        TextView gameAuthorNameTv;
        @BindView(R.id.game_word_num_tv)
        TextView gameWordNumTv;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This holder is not static so that bindFooter can read the adapter's noMore, context and
     * loadMoreListener.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public View footerView;
        public LinearLayout footerLayout;
        public ProgressBar progressBar;
        public TextView footerText;

        public LoadMoreViewHolder(View footerView) {
            super(footerView);
            this.footerView = footerView;
            // Views are looked up by hand here. The footer layout must contain all three ids, or
            // bindFooter fails on a null view.
            this.footerLayout = (LinearLayout) footerView.findViewById(R.id.footer_ll);
            this.progressBar = (ProgressBar) footerView.findViewById(R.id.footer_progressBar);
            this.footerText = (TextView) footerView.findViewById(R.id.footer_tv);
        }

        public void bindFooter() {
            this.footerLayout.setBackgroundResource(R.color.transparent);
            // If noMore is true, the spinner is hidden and the end-of-list text is shown.
            // Otherwise the spinner and the loading text are shown.
            if (NewChannelAllAdapterH.this.noMore) {
                this.progressBar.setVisibility(View.GONE);
                this.footerText.setText(ResourceUtil.getString(NewChannelAllAdapterH.this.context, R.string.no_more_load));
            } else {
                this.progressBar.setVisibility(View.VISIBLE);
                this.footerText.setText(ResourceUtil.getString(NewChannelAllAdapterH.this.context, R.string.loading));
            }
            // The tap calls onLoadMore even when noMore is set, so the listener decides whether to
            // load anything.
            this.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
