/*
 * Feeds a RecyclerView of shop rows whose view types are layout resource IDs read from an array
 * resource, so one int both picks the layout to inflate and the holder class to build. Each
 * holder's bindData reads shared state: the login data in MyApplication.utilityData, plus the
 * adapter's juanCount, firstChargeEntry and shopPics. The setters therefore only store a value and
 * call notifyDataSetChanged to rebind every row. User actions leave through OnShopActionListener
 * as product IDs, a juan click or a URL. Advert clicks open BaseWebActivity directly through
 * openUrl, and prompt clicks create a PromptPopup with a numeric kind.
 */
package com.velnelia.opalyer.homepager.self.gameshop.revisionshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.util.format.PriceFormatter;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.gamedetail.common.util.AngelIdValidator;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.ShopRevisionPager;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.FirstChargeEntry;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.data.ShopPic;
import com.velnelia.opalyer.homepager.self.gameshop.revisionshop.popprompt.PromptPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ShopRevisionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Row list holding one layout ID per position. The constructor fills it from
     * R.array.shop_revision_array and setPics extends it at the front; its size is the item count.
     */
    private List<Integer> itemTypes = new ArrayList<>();
    private List<ShopPic> shopPics = new ArrayList<>();
    /**
     * -1 hides the juan label in the head row; any value of 0 or above shows it with the count.
     */
    private int juanCount = -1;
    private OnShopActionListener listener;
    /**
     * Null hides the shop intent text and its container in the head row.
     */
    private FirstChargeEntry firstChargeEntry;

    /**
     * context serves inflation, resources, drawables, image loading and starting activities;
     * basket prices are read only when context is a ShopRevisionPager.
     */
    public ShopRevisionAdapter(Context context) {
        this.context = context;
        loadItemTypes();
    }

    public void setFirstChargeEntry(FirstChargeEntry firstChargeEntry) {
        this.firstChargeEntry = firstChargeEntry;
        notifyDataSetChanged();
    }

    public interface OnShopActionListener {
        void onProductClick(String productId, int rainbow);

        void onJuanClick();

        void onUrlClick(String url);
    }

    public void setActionListener(OnShopActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inserts type as a new first row, so two calls add two advert rows. The adapter
     * then keeps the passed list itself, and every advert holder reads from it.
     */
    public void setPics(int type, List<ShopPic> shopPics) {
        itemTypes.add(0, type);
        if (!this.shopPics.isEmpty())
            this.shopPics.clear();
        this.shopPics = shopPics;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a layout ID taken from itemTypes, so it is inflated directly; attachToRoot
        // is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(viewType, viewGroup, false);
        RecyclerView.ViewHolder holder;
        if (viewType == R.layout.shop_revision_advert_one) {
            holder = new SROneADVH(view);
        } else if (viewType == R.layout.shop_revision_advert_two) {
            holder = new SRTwoADVH(view);
        } else if (viewType == R.layout.shop_revision_head_view) {
            holder = new SRHeadVH(view);
        } else if (viewType == R.layout.item_shop_revision_rainbow) {
            holder = new SRRainVH(view);
        } else if (viewType == R.layout.item_shop_revision_basket) {
            holder = new SRBasketVH(view);
        } else {
            // Any layout ID not matched above gets an SRAngelVH holder.
            holder = new SRAngelVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on holder class rather than viewType, and position is unused because each
        // bindData pulls its data from adapter fields. Anything that is none of the first five
        // types is cast to SRTwoADVH.
        if (viewHolder instanceof SRHeadVH) {
            ((SRHeadVH) viewHolder).bindData();
        } else if (viewHolder instanceof SRRainVH) {
            ((SRRainVH) viewHolder).bindData();
        } else if (viewHolder instanceof SRBasketVH) {
            ((SRBasketVH) viewHolder).bindData();
        } else if (viewHolder instanceof SRAngelVH) {
            ((SRAngelVH) viewHolder).bindData();
        } else if (viewHolder instanceof SROneADVH) {
            ((SROneADVH) viewHolder).bindData();
        } else {
            ((SRTwoADVH) viewHolder).bindData();
        }
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored layout ID, which onCreateViewHolder inflates as is.
        return itemTypes.get(position);
    }

    /**
     * Triggers a full rebind so the head row shows or hides the juan label; for example,
     * setJuanCount(3) shows it with the label text, a space and 3.
     */
    public void setJuanCount(int juanCount) {
        this.juanCount = juanCount;
        notifyDataSetChanged();
    }

    /**
     * 加载需要显示的item
     */
    private void loadItemTypes() {
        // Reads each array entry as a resource ID; getResourceId returns the default 0 for an
        // entry that is not a resource reference.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.shop_revision_array);
        int length = typedArray.length();
        for (int i = 0; i < length; i++) {
            int itemType = typedArray.getResourceId(i, 0);
            itemTypes.add(itemType);
        }
        // The TypedArray must not be read after recycle.
        typedArray.recycle();
    }

    /**
     * 用户信息
     */
    class SRHeadVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_user_head)
        ImageView mIvUserHead;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_user_flower)
        TextView mTvUserFlower;
        @BindView(R.id.tv_user_rainbow)
        TextView mTvUserRainbow;
        @BindView(R.id.tv_user_juan)
        TextView mTvUserJuan;
        @BindView(R.id.txt_shop_intent)
        TextView shopIntentTxt;
        @BindView(R.id.ll_shop_intent)
        LinearLayout shopIntentLL;

        public SRHeadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row only when the user is logged in; otherwise nothing is set, and a recycled
         * view keeps whatever it showed before.
         */
        public void bindData() {
            if (MyApplication.utilityData.login.isLogin) {
                String nickName = MyApplication.utilityData.login.nickName;
                // Names longer than 8 characters are cut: a 10-character name shows its first 8
                // characters plus the ellipsis string, while 8 or fewer show unchanged.
                if (nickName.length() > 8) {
                    mTvUserName.setText(String.format("%s%s", nickName.substring(0, 8), ResourceUtil.getString(R.string.ellipsis)));
                } else {
                    mTvUserName.setText(nickName);
                }
                ImageLoad.getInstance().loadImage(context, 3, MyApplication.utilityData.login.facePath, mIvUserHead, DensityUtil.dpToPx(context, 8), true);
                // The level text is the level label followed directly by tatolmoney, with no
                // separator.
                mTvUserLevel.setText(ResourceUtil.getString(R.string.dialog_paymentmessage_lv) + MyApplication.utilityData.login.tatolmoney);
                mTvUserFlower.setText(MyApplication.utilityData.login.restFlowers);
                mTvUserRainbow.setText(PriceFormatter.format(MyApplication.utilityData.login.restRainbow));
                // setCompoundDrawables draws with the drawable's own bounds, so each icon is given
                // a 16dp square before it is attached.
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.user_rainbow);
                drawable.setBounds(0, 0, DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 16));
                mTvUserRainbow.setCompoundDrawables(drawable, null, null, null);
                Drawable drawableFlower = ContextCompat.getDrawable(context, R.mipmap.user_flower);
                drawableFlower.setBounds(0, 0, DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 16));
                mTvUserFlower.setCompoundDrawables(drawableFlower, null, null, null);

                Drawable drawableJuan = ContextCompat.getDrawable(context, R.mipmap.quan);
                drawableJuan.setBounds(0, 0, DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 16));
                mTvUserJuan.setCompoundDrawables(drawableJuan, null, null, null);

                // The initial -1 hides the label, while 0 still shows it.
                if (juanCount >= 0) {
                    mTvUserJuan.setVisibility(View.VISIBLE);
                } else {
                    mTvUserJuan.setVisibility(View.GONE);
                }
                // The click listener reads firstChargeEntry when tapped, not at bind time, so a
                // later setFirstChargeEntry changes the URL passed to onUrlClick.
                if (null != firstChargeEntry) {
                    shopIntentTxt.setVisibility(View.VISIBLE);
                    shopIntentLL.setVisibility(View.VISIBLE);
                    shopIntentTxt.setText(firstChargeEntry.getName());
                    shopIntentTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != listener) {
                                listener.onUrlClick(firstChargeEntry.getmUrl());
                            }
                        }
                    });
                } else {
                    shopIntentTxt.setVisibility(View.GONE);
                    shopIntentLL.setVisibility(View.GONE);
                }
                // The text is set even when juanCount is -1, but the label is GONE then; a count
                // of 5 gives the label string, a space and 5.
                String juanText = ResourceUtil.getString(R.string.shop_sendflower_juan) + " " + juanCount;
                mTvUserJuan.setText(juanText);
                mTvUserJuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            listener.onJuanClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * 彩虹
     */
    class SRRainVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_rainbow_prompt)
        TextView mTvRainbowPrompt;
        @BindView(R.id.tv_rainbow_charge)
        TextView mTvRainbowCharge;

        public SRRainVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            // The prompt opens PromptPopup kind 0; the charge button requests product 13000 with
            // rainbow 1, and only when a listener is set.
            switch (v.getId()) {
                case R.id.tv_rainbow_prompt:
                    new PromptPopup(context, 0);
                    break;
                case R.id.tv_rainbow_charge:
                    if (listener != null)
                        listener.onProductClick("13000", 1);
                    break;
            }
        }

        /**
         * Listeners are set on every bind; setting the same listener again replaces it.
         */
        public void bindData() {
            mTvRainbowPrompt.setOnClickListener(this);
            mTvRainbowCharge.setOnClickListener(this);
        }
    }

    /**
     * 鲜花篮
     */
    class SRBasketVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_flower_prompt)
        TextView mTvFlowerPrompt;
        @BindView(R.id.tv_basket_time)
        TextView mTvBasketTime;
        @BindView(R.id.tv_flower_charge)
        TextView mTvFlowerCharge;
        @BindView(R.id.tv_basket_prompt)
        TextView mTvBasketPrompt;
        @BindView(R.id.tv_basket_month)
        TextView mTvBasketMonth;
        @BindView(R.id.tv_basket_year)
        TextView mTvBasketYear;
        @BindView(R.id.tv_month_basket_value)
        TextView mTvMonthPrice;
        @BindView(R.id.tv_year_basket_value)
        TextView mTvYearPrice;

        public SRBasketVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            // Prices come from the hosting ShopRevisionPager's goods lookup. If context is another
            // type, or a price is 0 or missing, the price labels keep their current text.
            if (context instanceof ShopRevisionPager) {
                ShopRevisionPager revisionPager = (ShopRevisionPager) context;
                int monthBasketPrice = priceInYuan(revisionPager.findGoodsById("13001"));
                int yearBasketPrice = priceInYuan(revisionPager.findGoodsById("13003"));
                if (monthBasketPrice != 0)
                    mTvMonthPrice.setText(PriceFormatter.format(monthBasketPrice));
                if (yearBasketPrice != 0)
                    mTvYearPrice.setText(PriceFormatter.format(yearBasketPrice));
            }
            // flowerBasketTimeline is treated as seconds. 0 shows the purchase description;
            // otherwise the value is multiplied by 1000 into milliseconds and formatted as
            // yyyy-MM-dd, so 86400 becomes 86400000 ms.
            if (MyApplication.utilityData.login != null) {
                if (MyApplication.utilityData.login.flowerBasketTimeline == 0) {
                    mTvBasketTime.setText(ResourceUtil.getString(R.string.buy_basket_mini_dsp));
                } else {
                    String timeStamp = String.valueOf(MyApplication.utilityData.login.flowerBasketTimeline * 1000L);
                    String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.parseLong(timeStamp));
                    // A remaining count of 0 or below picks the expired wording, and a positive
                    // count picks the will-expire wording; both are followed by the date and the
                    // end suffix.
                    if (MyApplication.utilityData.login.flowersBasketRest <= 0) {
                        mTvBasketTime.setText(ResourceUtil.getString(R.string.basket_have_out_of_time) + " " + dateStr + ResourceUtil.getString(R.string.end_up_time));
                    } else {
                        mTvBasketTime.setText(ResourceUtil.getString(R.string.basket_will_out_of_time) + " " + dateStr + ResourceUtil.getString(R.string.end_up_time));
                    }
                }
            }
            mTvFlowerPrompt.setOnClickListener(this);
            mTvBasketPrompt.setOnClickListener(this);
            mTvFlowerCharge.setOnClickListener(this);
            mTvBasketMonth.setOnClickListener(this);
            mTvBasketYear.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The prompts open PromptPopup kinds 1 and 2, and the charge and basket buttons send
            // product IDs 13000, 13001 and 13003 with rainbow 0. listener is called directly here,
            // so it must be set before these buttons are tapped.
            switch (v.getId()) {
                case R.id.tv_flower_prompt:
                    new PromptPopup(context, 1);
                    break;
                case R.id.tv_flower_charge:
                    listener.onProductClick("13000", 0);
                    break;
                case R.id.tv_basket_prompt:
                    new PromptPopup(context, 2);
                    break;
                case R.id.tv_basket_month:
                    listener.onProductClick("13001", 0);
                    break;
                case R.id.tv_basket_year:
                    listener.onProductClick("13003", 0);
                    break;
            }
        }

        /**
         * 返回商品以元为单位的价格
         *
         * @param goodsBean 商品
         * @return 获取指定商品以元为单位的价格
         */
        private int priceInYuan(DWebConfig.GoodsBean goodsBean) {
            // price is divided by 100 with integer division, so 1999 gives 19 and anything under
            // 100 gives 0. A null goods bean also gives 0, which bindData treats as no price.
            int yuanRMB = 0;
            if (goodsBean != null) {
                int basePrice = goodsBean.price;
                yuanRMB = basePrice / 100;
            }
            return yuanRMB;
        }
    }

    /**
     * angel
     */
    class SRAngelVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_angel_prompt)
        TextView mTvAngelPrompt;
        @BindView(R.id.tv_angel_open)
        TextView mTvAngelOpen;

        public SRAngelVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            mTvAngelPrompt.setOnClickListener(this);
            mTvAngelOpen.setOnClickListener(this);

            // Only a logged-in user whose angel string is non-null and accepted by
            // AngelIdValidator changes the button; otherwise its text and enabled state stay as
            // the layout or a previous bind left them.
            if (MyApplication.utilityData.login.isLogin) {
                if (MyApplication.utilityData.login.angel != null && AngelIdValidator.isValid(MyApplication.utilityData.login.angel)) {
                    // A parsed value above 0 shows the open state with another background and
                    // disables the button; 0 or below shows the open-action text and enables it.
                    if (Integer.valueOf(MyApplication.utilityData.login.angel) > 0) {
                        mTvAngelOpen.setText(ResourceUtil.getString(R.string.revision_shop_angel_is_open));
                        mTvAngelOpen.setBackgroundResource(R.drawable.xml_shop_revision_real_name);
                        mTvAngelOpen.setEnabled(false);
                    } else {
                        mTvAngelOpen.setText(ResourceUtil.getString(R.string.revision_shop_open));
                        mTvAngelOpen.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The prompt opens PromptPopup kind 3; the open button requests product 13002, and
            // only when a listener is set.
            switch (v.getId()) {
                case R.id.tv_angel_prompt:
                    new PromptPopup(context, 3);
                    break;
                case R.id.tv_angel_open:
                    if (listener != null)
                        listener.onProductClick("13002", 0);
                    break;
            }
        }
    }

    /**
     * advert banner
     */
    class SROneADVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_one_adver)
        ImageView mTvOneAdver;

        public SROneADVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is set once here rather than in bindData, because the target view
            // never changes for this holder.
            mTvOneAdver.setOnClickListener(this);
        }

        public void bindData() {
            // Loads the first picture only if shopPics has an entry with a non-empty pic;
            // otherwise the image view is left as it was.
            if (!shopPics.isEmpty() && !TextUtils.isEmpty(shopPics.get(0).pic))
                ImageLoad.getInstance().loadImage(context, 0, shopPics.get(0).pic, mTvOneAdver, true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_one_adver: {
                    // Same guard as bindData, checked on each tap because setPics may have
                    // replaced the list since binding.
                    if (!shopPics.isEmpty() && !TextUtils.isEmpty(shopPics.get(0).url))
                        openUrl(shopPics.get(0).url);
                    break;
                }
            }
        }
    }

    /**
     * advert
     */
    class SRTwoADVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_two_left)
        ImageView mTvTwoLeft;
        @BindView(R.id.tv_two_right)
        ImageView mTvTwoRight;

        public SRTwoADVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTvTwoLeft.setOnClickListener(this);
            mTvTwoRight.setOnClickListener(this);
        }

        public void bindData() {
            // Reads entries 0 and 1 without a size check, so this row assumes shopPics holds at
            // least two pictures; an empty pic string skips loading that side.
            if (!TextUtils.isEmpty(shopPics.get(0).pic))
                ImageLoad.getInstance().loadImage(context, 7, shopPics.get(0).pic, mTvTwoLeft, true);
            if (!TextUtils.isEmpty(shopPics.get(1).pic))
                ImageLoad.getInstance().loadImage(context, 7, shopPics.get(1).pic, mTvTwoRight, true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each side opens its own entry's URL when it is non-empty.
                case R.id.tv_two_left: {
                    if (!TextUtils.isEmpty(shopPics.get(0).url))
                        openUrl(shopPics.get(0).url);
                    break;
                }

                case R.id.tv_two_right: {
                    if (!TextUtils.isEmpty(shopPics.get(1).url))
                        openUrl(shopPics.get(1).url);
                    break;
                }
            }
        }
    }

    /**
     * Starts BaseWebActivity with a TranBundleData stored under "extra_bundle", carrying the URL
     * and the app name as its title.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(R.string.app_name)));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
