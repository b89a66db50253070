/*
 * Shows a list of goods as selectable rows in a RecyclerView, with at most one row highlighted at
 * a time. The adapter keeps the selected index; each Holder reads it and the shared goods list
 * when binding, styles its row as checked or unchecked, fills name, price, description and up to
 * three gift entries, and installs a click handler. A click stores the row's position as the new
 * selection, reports it to the OnCheckListener if one is set, and redraws every row so the old
 * highlight is cleared.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;

import java.util.List;

public class CountBaketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<DWebConfig.GoodsBean> goodsList;
    private Context context;
    /**
     * Index of the highlighted row, seeded from the constructor and replaced on each click; an
     * index outside the list highlights no row.
     */
    private int selectedPosition;

    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    private OnCheckListener listener;


    public CountBaketAdapter(Context context, List<DWebConfig.GoodsBean> goodsList, int checkedPosition) {
        this.goodsList = goodsList;
        this.context = context;
        this.selectedPosition = checkedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_revision_basket_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            Holder hldr = (Holder) holder;
            // Binding is delegated to the holder, which reads goodsList and selectedPosition
            // directly from this adapter because Holder is an inner class.
            hldr.bind(position);
        }

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView mTvGoodsPrice;
        @BindView(R.id.iv_overflow)
        ImageView mIvOverflow;
        @BindView(R.id.tv_basket_time)
        TextView mTvBasketTime;
        @BindView(R.id.reward_expand_layout)
        LinearLayout mRewardExpandLayout;
        @BindView(R.id.tv_reward_expand)
        TextView mTvRewardExpand;
        @BindView(R.id.iv_triangle)
        ImageView mIvTriangle;
        @BindView(R.id.iv_reward_one)
        ImageView mIvRewardOne;
        @BindView(R.id.tv_reward_one)
        TextView mTvRewardOne;
        @BindView(R.id.iv_reward_two)
        ImageView mIvRewardTwo;
        @BindView(R.id.tv_reward_two)
        TextView mTvRewardTwo;
        @BindView(R.id.iv_reward_three)
        ImageView mIvRewardThree;
        @BindView(R.id.tv_reward_three)
        TextView mTvRewardThree;
        @BindView(R.id.basket_extra_reward_layout)
        LinearLayout mExpandLayout;
        @BindView(R.id.goods_content_layout)
        LinearLayout mGoodsContentLayout;

        @BindView(R.id.basket_ll)
        LinearLayout llCHeck;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;
        @BindView(R.id.view_btm)
        View viewLine;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // Out-of-range positions leave the row as it was rather than calling goodsList.get and
            // throwing.
            if (position < 0 || position >= goodsList.size()) {
                return;
            }
            // Both branches set every styling property explicitly because rows are recycled; a row
            // that was once checked would otherwise keep the orange look after scrolling.
            if (selectedPosition == position) {
                llCHeck.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                mTvGoodsName.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                mTvGoodsPrice.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                mIsCheck.setVisibility(View.VISIBLE);
            } else {
                llCHeck.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                mTvGoodsName.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C));
                mTvGoodsPrice.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C));
                mIsCheck.setVisibility(View.GONE);
            }


            DWebConfig.GoodsBean goodsBean = goodsList.get(position);
            mTvGoodsName.setText(goodsBean.name);
            // The price is divided by 100 before being substituted for the {$price} placeholder of
            // the basket_price string, so the text shows price / 100 rather than the raw stored
            // value.
            mTvGoodsPrice.setText(ResourceUtil.getString(R.string.basket_price).replace("{$price}", "" + goodsBean.price / 100));
            //商品13009显示图标
            if (goodsBean.goodsId.equals("13009")) {
                mIvOverflow.setVisibility(View.VISIBLE);
            } else {
                mIvOverflow.setVisibility(View.GONE);
            }
            mTvBasketTime.setText(goodsBean.desc);
            // With no gifts both reward sections are hidden and the bottom divider is shown; with
            // gifts the divider is hidden instead.
            if (goodsBean.giftList == null || goodsBean.giftList.isEmpty()) {
                mRewardExpandLayout.setVisibility(View.GONE);
                mExpandLayout.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);

            } else {
                // Only the first three gifts have slots; entries at index 3 and beyond are walked
                // over but not shown. An empty giftUrl skips the image load, leaving that slot's
                // current image.
                for (int i = 0; i < goodsBean.giftList.size(); i++) {
                    DWebConfig.GoodsBean.BasketGiftBean basketGiftBean = goodsBean.giftList.get(i);
                    if (i == 0) {
                        if (!TextUtils.isEmpty(basketGiftBean.giftUrl)) {
                            ImageLoad.getInstance().loadImage(context, 13, basketGiftBean.giftUrl, mIvRewardOne, true);
                        }
                        mTvRewardOne.setText(basketGiftBean.giftDesc);
                    } else if (i == 1) {
                        if (!TextUtils.isEmpty(basketGiftBean.giftUrl)) {
                            ImageLoad.getInstance().loadImage(context, 13, basketGiftBean.giftUrl, mIvRewardTwo, true);
                        }
                        mTvRewardTwo.setText(basketGiftBean.giftDesc);
                    } else if (i == 2) {
                        if (!TextUtils.isEmpty(basketGiftBean.giftUrl)) {
                            ImageLoad.getInstance().loadImage(context, 13, basketGiftBean.giftUrl, mIvRewardThree, true);
                        }
                        mTvRewardThree.setText(basketGiftBean.giftDesc);
                    }
                }
                // Slots past the end of giftList are cleared because a recycled row may still hold
                // a previous item's second or third gift; for example a one-gift item empties both
                // slot two and slot three.
                if (goodsBean.giftList.size() < 2) {
                    mIvRewardTwo.setImageDrawable(null);
                    mTvRewardTwo.setText("");
                }
                if (goodsBean.giftList.size() < 3) {
                    mIvRewardThree.setImageDrawable(null);
                    mTvRewardThree.setText("");
                }
                mRewardExpandLayout.setVisibility(View.VISIBLE);
                mExpandLayout.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
            }
            // position is captured as final, so the handler selects the index this row had when
            // bound; notifyDataSetChanged rebinds all rows and installs fresh handlers.
            llCHeck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;

                    if (listener != null) {
                        // The listener hears the new index before the rows are redrawn.
                        listener.onChecked(selectedPosition);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Receives the index of the row the user just tapped; callers register one through
     * setListener, and a null listener is skipped.
     */
    public interface OnCheckListener {
        public void onChecked(int position);
    }

}
