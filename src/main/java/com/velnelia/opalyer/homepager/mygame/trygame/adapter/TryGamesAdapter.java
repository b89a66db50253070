/*
 * Feeds a RecyclerView with a list of try games followed by one footer row. Each game row shows an
 * image, a name, word count, size and countdown labels, and a mark for downloaded or finished
 * games, and it forwards taps to an OnItemActionListener with the bound position. The footer shows
 * either a loading indicator or a no-more-data text, depending on setNoMoreData, and its tap goes
 * to onFooterClick. Every game holder that gets bound is remembered, so refreshCountdown can
 * rewrite just the countdown labels without rebinding. setTryGames does not notify the
 * RecyclerView, so callers must signal changes themselves.
 */
package com.velnelia.opalyer.homepager.mygame.trygame.adapter;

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
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList.TryGame;
import com.velnelia.opalyer.util.BinaryCodec;

import java.util.ArrayList;
import java.util.List;

public class TryGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and tested by onCreateViewHolder: 0 for a game
     * row, 1 for the footer.
     */
    public final int footerType = 1;
    public final int itemType = 0;
    private Context context;
    private List<TryGame> tryGames;
    private OnItemActionListener itemListener;
    private boolean noMoreData;
    /**
     * Every game holder bound so far, without duplicates; holders are recycled, so each one keeps
     * only the position it was last bound to.
     */
    public List<ViewHolder> holders = new ArrayList<>();


    public TryGamesAdapter(Context context) {
        this.context = context;
    }

    public List<TryGame> getTryGames() {
        return tryGames;
    }

    /**
     * Stores the list reference as given and does not notify the view; getItemCount and the footer
     * read it directly.
     */
    public void setTryGames(List<TryGame> tryGames) {
        this.tryGames = tryGames;
    }

    /**
     * Only reached for positions below getItemCount, which is zero while tryGames is null, so the
     * list is set here; with 4 games, position 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // The position after the last game is the footer
        return position == tryGames.size() ? footerType : itemType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setPosition(position);
            // The contains check keeps each recycled holder in the list once, so refreshCountdown
            // updates it once.
            if (!holders.contains(holder))
                holders.add((ViewHolder) holder);
            // Excludes the footer slot: with 3 games getItemCount is 4, so only positions 0 to 2
            // read tryGames.
            if (position >= 0 && position < getItemCount() - 1) {
                TryGame bean = tryGames.get(position);
                // 12dp converted to pixels, passed as both size arguments of each label.
                int num = ResourceUtil.dpToPx(12.0f, context);
                ImageLoad.getInstance().loadImage(context, 1, bean.getImageUrl(), ((ViewHolder) holder).itemImg, false);
                ((ViewHolder) holder).itemNameTv.setText(bean.getName());
                String size = BinaryCodec.formatSize(bean.getSize());
                // Each label text is its key followed by the value, and the same key is passed to
                // formatLabel alongside the text.
                String word_num = "word_num" + ResourceUtil.formatNumber(bean.getWordCount());
                size = "size" + size;
                String countDown = "countdown" + bean.getCountdown();
                ((ViewHolder) holder).itemContext1Tv.setText(ResourceUtil.formatLabel(word_num, context, "word_num", num, num));
                ((ViewHolder) holder).itemContext2Tv.setText(ResourceUtil.formatLabel(size, context, "size", num, num));
                ((ViewHolder) holder).itemContext3Tv.setText(ResourceUtil.formatLabel(countDown, context, "countdown", num, num));
                // A negative index means the game is not in the download manager. getGindex() must
                // hold a decimal integer, or parseInt throws NumberFormatException.
                if (DownloadManager.getInstance().getDownloadedIndex(Integer.parseInt(bean.getGindex()), "") < 0) {
                    // A game that is not downloaded shows the finish mark if it is finished and
                    // hides the mark otherwise; a downloaded game gets the local mark whatever its
                    // finish state.
                    if (bean.isFinished()) {
                        ((ViewHolder) holder).searchGameSign.setImageResource(R.mipmap.mark_finish);
                        ((ViewHolder) holder).searchGameSign.setVisibility(View.VISIBLE);
                    } else
                        ((ViewHolder) holder).searchGameSign.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).searchGameSign.setImageResource(R.mipmap.img_sign_local);
                    ((ViewHolder) holder).searchGameSign.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).itemIconIv.setOnClickListener(new OnClickEvent(position));
            ((ViewHolder) holder).itemStartLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the start area replays a tap on the icon, so it reaches onItemClick
                    // through the icon's OnClickEvent; callOnClick needs API 15, so on older
                    // devices this tap does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        ((ViewHolder) holder).itemIconIv.callOnClick();
                    }
                }
            });
            ((ViewHolder) holder).searchLl.setOnClickListener(new OnClickEvent(position));
            ((ViewHolder) holder).searchGameSign.setOnClickListener(new OnClickEvent(position));

        } else if (holder instanceof ViewBottomHolder) {
            ((ViewBottomHolder) holder).updateFooter(getItemViewType(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored: the base implementation delegates to the two-argument
        // onBindViewHolder, so a partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than itemType gets the footer layout.
        if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_try_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_bottom, parent, false);
            holder = new ViewBottomHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, but none at all while no list is set: 5 games give 6
        // items.
        return tryGames == null ? 0 : tryGames.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.item_icon_iv)
        ImageView itemIconIv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.item_start_ll)
        LinearLayout itemStartLl;
        /**
         * Adapter position from the last bind, read by refreshCountdown to find the game.
         */
        private int position;

        private void setPosition(int position) {
            this.position = position;
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Non-static because updateFooter and onClick read the adapter's noMoreData, context, tryGames
     * and itemListener.
     */
    public class ViewBottomHolder extends RecyclerView.ViewHolder {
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

        public void updateFooter(int type) {
            if (noMoreData) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(ResourceUtil.getString(context, R.string.no_more_load));
                // With fewer than 10 games the no-more text stays hidden: 7 games hide it, 12
                // games show it.
                if (tryGames.isEmpty() || tryGames.size() < 10) {
                    rvBottomTv.setVisibility(View.GONE);
                } else {
                    rvBottomTv.setVisibility(View.VISIBLE);
                }
            } else {
                // Still loading: the spinner and the loading text are both visible.
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setVisibility(View.VISIBLE);
                rvBottomTv.setText(ResourceUtil.getString(context, R.string.loading));
            }
        }

        @OnClick(R.id.rv_bottom_ll)
        void onClick() {
            if (itemListener != null) itemListener.onFooterClick();
        }
    }

    /**
     * Rewrites only the countdown label of each remembered holder, using its last bound position;
     * tryGames must still have an entry at each of those positions, or get throws.
     */
    public void refreshCountdown() {
        int num = ResourceUtil.dpToPx(12.0f, context);
        for (int i = 0; i < holders.size(); i++) {
            String countDown = "countdown" + tryGames.get(holders.get(i).position).getCountdown();
            holders.get(i).itemContext3Tv.setText(ResourceUtil.formatLabel(countDown, context, "countdown", num, num));
        }
    }

    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public interface OnItemActionListener {
        void onItemClick(int position);
        void onItemChildClick(int position, View view);
        void onFooterClick();
    }

    public class OnClickEvent implements View.OnClickListener {
        /**
         * The position is captured at bind time and is not re-read when the tap happens.
         */
        int position;

        public OnClickEvent(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Dispatch goes by the tapped view's id, so one listener class serves the icon, the
            // search area and the sign; taps from any other id do nothing.
            if (v.getId() == R.id.item_icon_iv) {
                if (itemListener != null) itemListener.onItemClick(position);
            } else if (v.getId() == R.id.search_ll || v.getId() == R.id.img_sign) {
                if (itemListener != null) itemListener.onItemChildClick(position, v);
            }
        }
    }
}
