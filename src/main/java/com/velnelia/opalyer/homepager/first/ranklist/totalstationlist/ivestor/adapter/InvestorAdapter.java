/*
 * Feeds a RecyclerView with investor rows and an optional trailing footer. getItemCount and
 * getItemViewType add one footer slot at index investors.size() when the footer is enabled,
 * onCreateViewHolder inflates a row or footer layout for the type, and onBindViewHolder hands off
 * to the holder's own bind method. Each row sets up a horizontal nested list of the investor's
 * games with a snap helper and a scroll listener that fades the first card and asks the listener
 * for more games at the end. Clicks on the avatar, name and follow button go to the same listener.
 * The list, footer flag and last-page flag are changed by callers, who then must notify the
 * adapter, for example through onItemsUpdated.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.CustomControl.RecyclerSnapHelper;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.ivestor.InvestorItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资人简介适配器
 */

public class InvestorAdapter extends RecyclerView.Adapter {

    /**
     * When true, one extra footer position follows the last investor; the two view type values
     * only need to differ.
     */
    private boolean showBottom = false;
    private int normalViewType = 1;
    private int bottomViewType = 0;

    private Context context;

    private List<InvestorItem> investors;

    /**
     * Set by setLastPage; the footer reads it to choose between a loading spinner and the no-more
     * text.
     */
    private boolean noMoreData = false;

    /**
     * May be null, and every callback site checks it before calling.
     */
    private OnInvestorItemListener listener;

    /**
     * itemWidth is passed to each row's snap helper and subtracted from the first game view's
     * right edge; fadeDistance is the offset range over which that view's alpha goes from 0 to 1.
     */
    private int fadeDistance, itemWidth;

    /**
     * 列表项点击、关注和加载更多回调
     */
    public interface OnInvestorItemListener {

        void onItemClick(InvestorItem item, int postion);

        /**
         * followType is 1 when the current status is "101" and 0 when it is "1"; position is the
         * row index captured at bind time.
         */
        void onFollowClick(InvestorItem item, int postion, int followType);

        /**
         * Can be called again on later scroll state changes until item.gameLoading,
         * item.investor.allGamesLoaded or the game adapter's hideFooter is set.
         */
        void onLoadMore(InvestorItem item, int postion);


    }

    public InvestorAdapter(Context context, int fadeDistance, int itemWidth) {
        this.context = context;
        // Starts empty, so the first addItems call takes over the caller's list object.
        investors = new ArrayList<>();
        this.fadeDistance = fadeDistance;
        this.itemWidth = itemWidth;
    }

    /**
     * While the list is empty, the passed list object itself is kept, so the adapter and the
     * caller then share it; once the list has items, later batches are appended with addAll.
     * Nothing is notified here, so the caller must tell the RecyclerView about the change.
     */
    public void addItems(List<InvestorItem> investors) {
        if (this.investors.isEmpty()) {
            this.investors = investors;
        } else {
            this.investors.addAll(investors);
        }
    }

    public List<InvestorItem> getItems() {
        // Returns the live list, not a copy, so changes made through it show up in the adapter.
        return investors;
    }

    public void setOnInvestorItemListener(OnInvestorItemListener listener) {
        this.listener = listener;
    }

    public boolean isLastPage() {
        return noMoreData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than normalViewType, which here means the footer type 0, gets the footer
        // layout.
        if (viewType == normalViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_first_rank_list_invest_layout, parent, false);
            viewHolder = new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recycler_bottom, parent, false);
            viewHolder = new BottomViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder's class, not the position, picks the bind path, and footer holders ignore the
        // position.
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindItem(position);
        } else if (holder instanceof BottomViewHolder) {
            ((BottomViewHolder) holder).bindFooter();
        }
    }

    @Override
    public int getItemCount() {
        if (showBottom) {
            // With the footer on and 5 investors this returns 6, and index 5 is the footer; a null
            // list gives 0 either way.
            return investors != null ? investors.size() + 1 : 0;
        } else {
            return investors != null ? investors.size() : 0;
        }
    }

    public void setFooterEnabled(boolean showBottom) {
        // Changes the count by one but does not notify the RecyclerView, so callers must do so.
        this.showBottom = showBottom;
    }

    @Override
    public int getItemViewType(int position) {
        if (showBottom) {
            // When the footer is enabled, only the index equal to the list size, one past the last
            // investor, is the footer.
            if (position == investors.size()) {
                return bottomViewType;
            } else {
                return normalViewType;
            }
        } else {
            return normalViewType;
        }
    }

    /**
     * 绑定普通item信息
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_investor_number)
        ImageView mIvInvestorNumber;
        @BindView(R.id.tv_investor_number)
        TextView mTvInvestorNumber;
        @BindView(R.id.investor_number_layout)
        RelativeLayout mInvestorNumberLayout;
        @BindView(R.id.iv_investor_head)
        CircleImageView mIvInvestorHead;
        @BindView(R.id.iv_user_head_second)
        CircleImageView mIvUserHeadSecond;
        @BindView(R.id.iv_user_head_third)
        CircleImageView mIvUserHeadThird;
        @BindView(R.id.tv_investor_name)
        TextView mTvInvestorName;
        @BindView(R.id.tv_investor_name_income)
        TextView mTvInvestorNameIncome;
        @BindView(R.id.tv_investor_attention)
        TextView mTvInvestorAttention;
        @BindView(R.id.iv_investor_sign)
        ImageView mIvInvestorSign;
        @BindView(R.id.investor_game_rv)
        public RecyclerView mInvestorGameRv;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定第 position 个投资人的数据
         */
        public void bindItem(final int position) {
            // Outside the footer slot, the adapter position equals the index into investors.
            final InvestorItem item = investors.get(position);
            // Positions 0 to 2 get a rank icon, a sign background and a 2 dp avatar border. The
            // rest show item.investor.rank as text with no border.
            if (position <= 2) {
                mIvInvestorNumber.setVisibility(View.VISIBLE);
                mTvInvestorNumber.setVisibility(View.GONE);
                mIvInvestorSign.setVisibility(View.VISIBLE);
                mIvInvestorHead.setBorderWidth(DensityUtil2.dip2px(context, 2.0F));
                mIvInvestorNumber.setImageResource(getRankIcon(position));
                mIvInvestorSign.setImageResource(getRankBackground(position));
                // Position 0 uses only the main head view. Positions 1 and 2 each show one extra
                // head view, loaded with the same avatar URL as the main one.
                if (position == 0) {
                    mIvInvestorHead.setVisibility(View.VISIBLE);
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                } else if (position == 1) {
                    mIvUserHeadSecond.setVisibility(View.VISIBLE);
                    mIvUserHeadThird.setVisibility(View.GONE);
                    ImageLoad.getInstance().loadImage(context, 3, item.investor.avatarUrl, mIvUserHeadSecond, true);

                } else if (position == 2) {
                    mIvUserHeadSecond.setVisibility(View.GONE);
                    mIvUserHeadThird.setVisibility(View.VISIBLE);
                    ImageLoad.getInstance().loadImage(context, 3, item.investor.avatarUrl, mIvUserHeadThird, true);
                }
            } else {
                // A recycled holder may last have shown a top-three row, so every top-three view
                // is reset here.
                mIvInvestorSign.setVisibility(View.GONE);
                mIvInvestorNumber.setVisibility(View.GONE);
                mTvInvestorNumber.setVisibility(View.VISIBLE);
                mIvInvestorHead.setBorderWidth(0);
                mIvUserHeadSecond.setVisibility(View.GONE);
                mIvUserHeadThird.setVisibility(View.GONE);
                // Ranks of 100 and above get 8 sp text instead of 12: rank 99 shows at 12 and rank
                // 100 at 8.
                if (item.investor.rank >= 100) {
                    mTvInvestorNumber.setTextSize(8);
                } else {
                    mTvInvestorNumber.setTextSize(12);
                }
                mTvInvestorNumber.setText(CountFormatter.format(item.investor.rank));
            }


            // The main avatar is loaded on every bind, whatever the rank.
            ImageLoad.getInstance().loadImage(context, 3, item.investor.avatarUrl, mIvInvestorHead, true);
            mTvInvestorName.setText(item.investor.getName());

            // The income line is the income label plus a colon, two spaces, the formatted income,
            // one space and the flower unit string.
            mTvInvestorNameIncome.setText(MessageFormat.format("{0}  {1} {2}", ResourceUtil.getString(R.string.invest_income_no_colon) + ":", ResourceUtil.formatNumber(item.investor.getIncome()), ResourceUtil.getString(R.string.invest_income_flower)));

            // attentionStatus must not be null, because a switch on a null String throws
            // NullPointerException. Only "1" and "101" show the button, and every other value
            // hides it.
            switch (item.investor.attentionStatus) {
                case "1":
                    mTvInvestorAttention.setVisibility(View.VISIBLE);
                    mTvInvestorAttention.setText(ResourceUtil.getString(R.string.my_follow_already_follow));
                    mTvInvestorAttention.setTextColor(ResourceUtil.getColor(R.color.text_color_999999));
                    mTvInvestorAttention.setBackgroundResource(R.drawable.investor_is_attention_background);
                    break;

                case "0":
                case "-201":
                    mTvInvestorAttention.setVisibility(View.GONE);
                    break;

                case "101":
                    mTvInvestorAttention.setVisibility(View.VISIBLE);
                    mTvInvestorAttention.setText(ResourceUtil.getString(R.string.flower_rank_attention));
                    mTvInvestorAttention.setTextColor(ResourceUtil.getColor(R.color.white));
                    mTvInvestorAttention.setBackgroundResource(R.drawable.investor_un_attention_background);
                    break;

                default:
                    mTvInvestorAttention.setVisibility(View.GONE);
                    break;


            }

            // The listeners are replaced on each bind, so the item and position they capture are
            // those of the latest bind and go stale if rows move without a rebind.
            mIvInvestorHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(item, position);
                    }

                }
            });


            mTvInvestorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(item, position);
                    }
                }
            });

            mTvInvestorAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        // Statuses other than "101" and "1" make a click do nothing; the switch
                        // above hides the button for them anyway.
                        if (item.investor.attentionStatus.equals("101")) {
                            listener.onFollowClick(item, position, 1);
                        } else if (item.investor.attentionStatus.equals("1")) {
                            listener.onFollowClick(item, position, 0);
                        }
                    }
                }
            });


            // A new game adapter, layout manager and snap helper are built on every bind, because
            // the nested list may last have shown another investor's games.
            final InvestorGameAdapter adapter = new InvestorGameAdapter(item.games, context);
            adapter.setGames(item.games);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mInvestorGameRv.setLayoutManager(linearLayoutManager);

            // The fling listener left by an earlier snap helper is cleared so the new one can
            // attach, and old scroll listeners would otherwise fire with the previous item and
            // position.
            mInvestorGameRv.clearOnScrollListeners();
            mInvestorGameRv.setOnFlingListener(null);
            RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(itemWidth);
            recyclerSnapHelper.attachToRecyclerView(mInvestorGameRv);
            mInvestorGameRv.setAdapter(adapter);

            mInvestorGameRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // With 8 games, last visible index 7 meets 8 - 1 and triggers a load. An empty
                    // list reports -1 against a count of 0, and -1 >= -1 also triggers.
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // This fires once the last visible index reaches the final item. It is
                    // rechecked on every scroll state change, so the loading, allGamesLoaded and
                    // hideFooter flags are what stop repeat requests.
                    if (lastVisibleItem >= totalItemCount - 1) {
                        if (listener != null && !item.investor.allGamesLoaded && !item.gameLoading && !adapter.hideFooter) {
                            listener.onLoadMore(item, position);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only the first three attached children are touched. The first fades, and the
                    // next two are set fully opaque, so a view faded while it was first regains
                    // full alpha once it moves along.
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

                    //第一个：偏移小于 fadeDistance 时按偏移渐隐，偏移为负时隐藏
                    View inViewOne = lm.getChildAt(0);
                    if (inViewOne != null) {
                        // The offset is how far the first child's right edge extends past
                        // itemWidth. Example with itemWidth 300 and fadeDistance 100: right edge
                        // 350 gives 50 and alpha 0.5, right edge 420 gives 120 and alpha 1, right
                        // edge 280 gives -20 and alpha 0.
                        int firstItemOffset = inViewOne.getRight() - itemWidth;
                        if (firstItemOffset < fadeDistance) {
                            if (firstItemOffset >= 0 && firstItemOffset < fadeDistance) {
                                inViewOne.setAlpha((firstItemOffset * 1.0f) / fadeDistance);
                            } else if (Math.abs(firstItemOffset) >= itemWidth && firstItemOffset >= 0) {
                                inViewOne.setAlpha(1.0f);
                            } else {
                                inViewOne.setAlpha(0.0f);
                            }
                        } else {
                            inViewOne.setAlpha(1.0f);
                        }
                    }

                    //第二个
                    View inViewTwo = lm.getChildAt(1);
                    if (inViewTwo != null) {
                        inViewTwo.setAlpha(1.0f);
                    }

                    //第三个
                    View inViewThree = lm.getChildAt(2);
                    if (inViewThree != null) {
                        inViewThree.setAlpha(1.0f);
                    }

                }
            });

        }
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar mBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView mBottomTips;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout mBottomLayout;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindFooter() {
            // When there is no more data, the spinner hides and the no-more text shows only if
            // there are investors, so an empty list leaves a blank footer. Otherwise the spinner
            // and the loading text show.
            if (noMoreData) {
                mBottomPro.setVisibility(View.GONE);
                mBottomTips.setText(ResourceUtil.getString(R.string.no_more_load));
                if (investors.isEmpty()) {
                    mBottomTips.setVisibility(View.GONE);
                } else {
                    mBottomTips.setVisibility(View.VISIBLE);
                }
            } else {
                mBottomPro.setVisibility(View.VISIBLE);
                mBottomTips.setVisibility(View.VISIBLE);
                mBottomTips.setText(ResourceUtil.getString(R.string.loading));
            }
        }
    }

    public void setLastPage(boolean noMoreData) {
        // Does not rebind the footer; the new state appears at the footer's next bind.
        this.noMoreData = noMoreData;
    }

    private int getRankIcon(int position) {
        // Positions 0 and 1 get their own icons, and any other value, including 2, gets the third,
        // so callers pass only 0 to 2.
        return position == 0 ? R.mipmap.rank_first : position == 1 ? R.mipmap.rank_second : R.mipmap.rank_third;
    }

    @OnClick({R.id.iv_investor_head, R.id.tv_investor_name})
    public void onViewClicked(View view) {
        view.getId();
    }

    private int getRankBackground(int position) {
        // Same position mapping as getRankIcon, applied to the sign background.
        return position == 0 ? R.mipmap.rank_first_bg : position == 1 ? R.mipmap.rank_secend_bg : R.mipmap.rank_third_bg;
    }

    /**
     * 刷新列表末尾的 position 项（显示底部时多算一项），范围无效时整体刷新
     */
    public void onItemsUpdated(int position) {

        // position is the number of trailing investor rows that changed. For example, 10 investors
        // with the footer on give a count of 11, and position 3 becomes 4, so rows 7 to 10, footer
        // included, are refreshed. With the footer off, position 0 makes positionStart equal the
        // count and fails the check, so everything refreshes. A negative position, or one at or
        // past the count, refreshes nothing.
        try {
            if (position >= 0 && position < getItemCount()) {
                if (showBottom) {
                    position = position + 1;
                }
                int positionStart = getItemCount() - position;
                int itemCount = position;
                if (positionStart >= 0 && positionStart < getItemCount() && itemCount >= 0 && itemCount < getItemCount()) {
                    notifyItemRangeChanged(positionStart, itemCount);
                    return;
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception from the range check or notify call falls back to a full refresh.
            e.printStackTrace();
            notifyDataSetChanged();
        }
    }
}
