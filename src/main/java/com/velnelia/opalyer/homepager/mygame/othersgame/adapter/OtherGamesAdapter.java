/*
 * Shows a list of games followed by one footer row that reports either loading progress or that no
 * more data exists. getItemCount adds the footer to the list size, getItemViewType marks the
 * position equal to the list size as the footer, and the create and bind methods choose a row or
 * footer holder from that. Rows fill text, cover image and a status sign from MyGameData and send
 * clicks through OnClickEvent to the ItemActionListener. The footer reports each of its bindings
 * through onFooterShown. setNoMoreData refreshes the footer itself; after setItems or setLoadState
 * the caller has to notify the adapter.
 */
package com.velnelia.opalyer.homepager.mygame.othersgame.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.util.BinaryCodec;
import com.velnelia.opalyer.utils.common.DateUtils;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OtherGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type ids returned by getItemViewType and tested in onCreateViewHolder: 0 for a game
     * row, 1 for the footer.
     */
    public final int typeItem = 0;
    public final int typeBottom = 1;
    private ItemActionListener itemActionListener;
    private Context context;
    /**
     * -1 means no state has been set; getItemCount acts only on the value 0, which removes the
     * footer while the list is empty.
     */
    private int loadState = -1;
    private boolean noMoreData;
    private List<MyGameData> items;

    public OtherGamesAdapter(Context context) {
        this.context = context;
    }

    public List<MyGameData> getItems() {
        return items;
    }

    public void setItems(List<MyGameData> items) {
        this.items = items;
    }
    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are rows and position 3 is the footer. items has to be
        // non-null before this is called.
        return position == items.size() ? typeBottom : typeItem;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Passes the last row's position, which is the footer.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class, since each view type is created with its own
        // holder class.
        if (holder instanceof ViewBottomHolder) {
            ViewBottomHolder viewBottomHolder = (ViewBottomHolder) holder;
            int viewType = getItemViewType(position);
            viewBottomHolder.updateFooter(viewType);
        } else if (holder instanceof ViewHolder) {
            ViewHolder oh = (ViewHolder) holder;
            oh.bindData(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_others_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false);
            holder = new ViewBottomHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // Examples: null or empty list with loadState -1 or 1 gives 1, the footer alone; empty
        // with loadState 0 gives 0; 5 items give 6.
        int count = 1;
        if (items == null || items.size() == 0) {
            if (loadState != -1) {
                if (loadState == 0) {
                    count = 0;
                }
            }
        } else {
            count = items.size() + 1;
        }
        return count;
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.img_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.item_context_2_tv)
        TextView itemContext2Tv;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            // Excludes the footer position: with 5 items getItemCount is 6, so only positions 0 to
            // 4 read from items.
            if (position >= 0 && position < getItemCount() - 1) {
                //绑定数据
                MyGameData gameData = items.get(position);
                //开始绑定数据
                int i = ResourceUtil.dp2px(12.0F, context);
                ImageLoad.getInstance().loadImage(context, 1, gameData.title, itemImg, false);
                itemNameTv.setText(gameData.name);
                String numberStr = ResourceUtil.formatNumber(gameData.wordNum) + ResourceUtil.getString(context, R.string.tv_text_word);
                String context2 = BinaryCodec.formatSize(gameData.size);
                // updateTime holds seconds; it is widened to long before the multiplication,
                // because a value like 1,700,000,000 times 1000 would overflow an int.
                String context3 = DateUtils.format((long) gameData.updateTime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm ", Locale.getDefault()));
                itemContext1Tv.setText(numberStr);
                itemContext2Tv.setText(context2);
                itemContext3Tv.setText(context3);
                itemContext4Tv.setVisibility(View.GONE);
                // Each label begins with the same key that replaceWithIcon receives, together with
                // i, the 12dp size converted to pixels, as both width and height.
                String s1 = "word_num" + ResourceUtil.formatNumber(gameData.wordNum);
                String s2 = "size" + context2;
                String s3 = "update_time" + context3;
                itemContext1Tv.setText(ResourceUtil.replaceWithIcon(s1, context, "word_num", i, i));
                itemContext2Tv.setText(ResourceUtil.replaceWithIcon(s2, context, "size", i, i));
                itemContext3Tv.setText(ResourceUtil.replaceWithIcon(s3, context, "update_time", i, i));
                // A negative index means the game is not downloaded. A downloaded game shows the
                // local sign and takes precedence over the finished mark.
                if (DownloadManager.getInstance().getDownloadedIndex(gameData.gindex, "") < 0) {
                    //无下载数据.
                    if (gameData.completeFlag == 1) {
                        //完结
                        searchGameSign.setImageResource(R.mipmap.mark_finish);
                        searchGameSign.setVisibility(View.VISIBLE);
                    } else {
                        searchGameSign.setVisibility(View.GONE);
                    }
                } else {
                    searchGameSign.setImageResource(R.mipmap.img_sign_local);
                    searchGameSign.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are replaced on every bind, so a recycled holder reports its current
            // position and not the one it was created for.
            itemIconIv.setOnClickListener(new OnClickEvent(position));
            itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callOnClick needs API 15; it sends a tap on the start layout through the
                    // icon's listener, so both report onItemClick.
                    if (Build.VERSION.SDK_INT >= 15) {

                        itemIconIv.callOnClick();
                    }
                }
            });
            searchLl.setOnClickListener(new OnClickEvent(position));
            searchGameSign.setOnClickListener(new OnClickEvent(position));
        }
    }

    /**
     * Picks the callback by the clicked view's id: the icon leads to onItemClick, the search
     * layout or sign leads to onItemViewClick with that view, and any other id does nothing.
     * Clicks before a listener is set are dropped.
     */
    public class OnClickEvent implements View.OnClickListener {
        int position;

        public OnClickEvent(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_icon_iv) {
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(position);
                }
            } else if (v.getId() == R.id.search_ll || v.getId() == R.id.img_sign) {
                if (itemActionListener != null) {
                    itemActionListener.onItemViewClick(position, v);
                }
            }
        }
    }

    public  class ViewBottomHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        public ViewBottomHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * With noMoreData the spinner is hidden and the no-more text shows only for lists of at
         * least 10 items: 4 items hide it, 12 show it. Otherwise the spinner and loading text both
         * show. items has to be non-null when noMoreData is true.
         */
        public void updateFooter(int viewType) {
            //更新底部状态
            if (noMoreData) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(ResourceUtil.getString(context, R.string.no_more_load));
                if (!items.isEmpty() && items.size() >= 10) {
                    //有数据并且数据满了
                    rvBottomTv.setVisibility(View.VISIBLE);
                } else {
                    rvBottomTv.setVisibility(View.GONE);
                }
            } else {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(ResourceUtil.getString(context, R.string.loading));
            }
            // The callback fires on every footer bind, including the refresh that setNoMoreData
            // triggers, so a listener may receive it many times.
            if (itemActionListener != null) {
                itemActionListener.onFooterShown();
            }
        }

        @OnClick(R.id.rv_bottom_ll)
        void onClick() {
        }
    }

    /**
     * Callbacks the adapter sends to its host: item clicks carry the adapter position, and view
     * clicks also carry the view that was tapped.
     */
    public  interface ItemActionListener {
        void onItemClick(int position);

        void onItemViewClick(int position, View view);

        /** Called each time the footer is bound. */
        void onFooterShown();
    }

    /**
     * The listener is read at click and bind time rather than captured, so setting it later also
     * affects holders already on screen.
     */
    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }
}
