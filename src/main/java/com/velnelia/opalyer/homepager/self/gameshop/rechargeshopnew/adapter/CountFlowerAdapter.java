/*
 * Feeds a RecyclerView with a recharge list made of title rows, welfare offers and charge-amount
 * options, and reports the chosen amount through OnCountChangeListener. getItemViewType and
 * getItemCount lay the rows out from the two lists, onCreateViewHolder picks a holder per type,
 * and each holder's bind maps the adapter position back to a list index. All holders share
 * selectedPosition: a click stores the clicked adapter position there and calls
 * notifyDataSetChanged so every row rebinds its checked or unchecked look. setCountChangeListener
 * and setPromptProvider may be called at any time, since each click reads the current field.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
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

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeAmount;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeUpdate;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PromptDialog;

import java.util.List;

/*
 * 充值数量与福利条目列表的adapter
 */

public class CountFlowerAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate every row layout and to open the number input dialog.
     */
    private Context context;
    /**
     * Adapter position, not list index, of the highlighted row; a value that matches no charge or
     * welfare row leaves every row unchecked.
     */
    private int selectedPosition;
    /**
     * Package-private and changed in place: Holder3 writes entered counts into its entries and
     * Holder1 can reset the last entry's count to 0.
     */
    List<ChargeAmount> chargeOptions;
    /**
     * Must be non-null, since getItemCount, getItemViewType and every bind call size() on it
     * directly.
     */
    private List<ChargeWelfareData> welfareList;
    /**
     * Supplies the tip text that a charge-amount title shows in a PromptDialog when tapped.
     */
    private ChargeUpdate promptProvider;
    private OnCountChangeListener countChangeListener;

    /**
     * Keeps the caller's list references, so count edits made by the holders change the caller's
     * ChargeAmount objects.
     */
    public CountFlowerAdapter(Context context, List<ChargeAmount> chargeOptions, int selectedPosition, List<ChargeWelfareData> welfareList) {
        this.selectedPosition = selectedPosition;
        this.welfareList = welfareList;
        this.context = context;
        this.chargeOptions = chargeOptions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Type 1 is a fixed amount, 2 a custom amount and 3 a title; any other value, including
        // the 4 that getItemViewType gives welfare rows, gets the welfare layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_flower_choosecount_item_ll, parent, false);
             holder = new Holder1(view);
        } else if (viewType == 2){//自定义数量
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_flower_desk_count_item_ll, parent, false);
            holder =  new Holder3(view);
        } else if (viewType == 3){//标题--
            View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_new_flowerfuli_title, parent, false);
            holder =  new HolderTitle(view);
        } else {//福利
            View view = LayoutInflater.from(context).inflate(R.layout.item_charge_welfare_layout, parent, false);
            holder =  new HolderFuli(view);
        }
         
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int tmp = 0;
        // With W welfare entries the list runs: title at 0, welfare rows 1..W, a second title at
        // W+1, then charge options from W+2. For W = 3, position 4 is the charge title and
        // position 5 reads chargeOptions[0].
        if (welfareList.size() > 0) {
            if (position == 0 || position == welfareList.size() + 1) {
                tmp = 3;//标题
            } else if (position > 0 && position <= welfareList.size()) {
                tmp = 4;//福利
            }else {
                // Charge rows take their view type from the option's own type field, so each
                // option chooses between the fixed and custom holders.
                tmp = chargeOptions.get(position - welfareList.size() - 2).type;//充值条目类型
            }
        } else {
            // Without welfare entries only one title exists, at 0, and position p maps to
            // chargeOptions[p - 1].
            if (position == 0) {
                tmp = 3;//标题
            } else {
                tmp = chargeOptions.get(position - 1).type;
            }
        }
        return tmp;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each holder recomputes its list index from position itself, so this only dispatches on
        // the holder class.
        if (holder instanceof CountFlowerAdapter.Holder1) {
            ((Holder1) holder).bind(position);
        } else if (holder instanceof  CountFlowerAdapter.Holder3) {
            ((Holder3)holder).bind(position);
        } else if (holder instanceof HolderTitle){
            ((HolderTitle)holder).bind(position);
        } else if (holder instanceof HolderFuli){
            ((HolderFuli)holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        int tmp = 0;

        // A null chargeOptions gives an empty list even when welfare entries exist. Example: 5
        // options and 3 welfare entries give 5 + 3 + 2 = 10 rows, while 5 options and no welfare
        // give 6.
        if (welfareList.size() == 0) {
            tmp = chargeOptions == null ? 0 : chargeOptions.size() + 1;//单项item + 标题title
        } else {
            tmp = chargeOptions == null ? 0 : chargeOptions.size() + welfareList.size() + 2;//单项item + 福利item + 标题title + 条目的标题
        }
        return tmp;
    }

    public void setCountChangeListener(OnCountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setPromptProvider(ChargeUpdate promptProvider) {
        this.promptProvider = promptProvider;
    }

    /**
     * 选择数量变化的回调
     */
    public interface OnCountChangeListener {
        /**
         * changedNumber is a count for charge rows and the price divided by 100 for welfare rows;
         * position is the adapter position that became selected.
         */
        void onCountChanged(int changedNumber, int position);
    }

    /**
     * 自定义数量item
     */
    public class Holder3 extends RecyclerView.ViewHolder{

        @BindView(R.id.cash_desk_charge_type_ll)
        LinearLayout cashDeskChargeTypeLl;
        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;

        @BindView(R.id.count_5_TextView_choose)
        TextView count5TextViewChoose;

        @BindView(R.id.txt_price)
        TextView priceTextView;

        public Holder3(View itemView) {
            super(itemView);
            // Fills the annotated view fields from itemView, so they are all set before bind runs.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps position back to a chargeOptions index with the same offsets as getItemViewType;
         * with three welfare entries position 5 is index 0, and with none position 1 is.
         */
        public void bind(final int position){

            final int index;

            if (welfareList.size() == 0) {
                index = position - 1;//单项item + 标题title
            } else {
                index = position - welfareList.size() - 2;//单项item + 福利item + 标题title + 条目的标题
            }

           // An out-of-range index binds nothing and attaches no click listener, leaving the views
           // and any earlier listener as they were.
           if (index >= 0 && index < chargeOptions.size()) {
               if (selectedPosition == position) {
                   cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                   // A selected row with a nonzero count shows the number followed by the
                   // share_duo text in the choose view, and the same number after ¥ as its price:
                   // count 30 gives "30 " plus that text and "¥30". A count of 0 shows the option
                   // title in orange instead.
                   if (chargeOptions.get(index).count != 0){

                       String text = chargeOptions.get(index).count + " "+ ResourceUtil.getString(R.string.share_duo);
                       count5TextViewChoose.setText(text);
                       String price = "\u00A5" +  chargeOptions.get(index).count;
                       priceTextView.setText(price);
                       count5TextView.setText("");

                   }else {
                       count5TextView.setText(chargeOptions.get(index).title);
                       count5TextViewChoose.setText("");
                       priceTextView.setText("");
                       count5TextView.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                   }


                   mIsCheck.setVisibility(View.VISIBLE);
               } else {
                   // Unselected rows show the title in grey and clear the number and price texts,
                   // whatever the count.
                   cashDeskChargeTypeLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                   count5TextView.setText(chargeOptions.get(index).title);
                   count5TextViewChoose.setText("");
                   priceTextView.setText("");
                   count5TextView.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
                   mIsCheck.setVisibility(View.GONE);
               }

                final int finalIndex = index;
                // A tap selects this row, reports the current count, then asks for a new count in
                // a NumberInputDialog prefilled with it, so the listener can be called twice per
                // tap.
                cashDeskChargeTypeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;

                        notifyDataSetChanged();

                        // The count report and the dialog run only when selectedPosition, just set
                        // to this row's position, lies within the current item count.
                        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {


                                int count = chargeOptions.get(finalIndex).count;

                                if (countChangeListener != null) {
                                    countChangeListener.onCountChanged(count, selectedPosition);
                                }

                                NumberInputDialog numberInputDialog = new NumberInputDialog(context, 1, "请输入购买数量", String.valueOf(chargeOptions.get(finalIndex).count));
                                numberInputDialog.show();
                                numberInputDialog.setNumberInputListener(new NumberInputDialog.NumberInputListener() {
                                    @Override
                                    public void onNumberEntered(String number) {
                                        try {
                                            // Empty text and text with any non-digit, including a
                                            // minus sign, are ignored, so the count never turns
                                            // negative. Integer.valueOf can still throw for digit
                                            // strings too large for an int, such as 3000000000;
                                            // the catch below logs that and leaves the count
                                            // unchanged.
                                            if (!TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number)) {
                                                String myNumber = number;
                                                selectedPosition = position;

                                                int num = Integer.valueOf(myNumber);
                                                // An entry of 0 keeps the old count, and the
                                                // listener below receives the kept count.
                                                if (num != 0) {
                                                    chargeOptions.get(finalIndex).count = num;
                                                }

                                                // Rebinding after storing the count makes the
                                                // selected row show the new number and price.
                                                notifyDataSetChanged();

                                                if (countChangeListener != null) {
                                                    countChangeListener.onCountChanged(chargeOptions.get(finalIndex).count, selectedPosition);
                                                }
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                        }

                    }
                });
            }
        }


    }

    /**
     * 福利item
     */
    public class HolderFuli extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_content)
        TextView count5TextView;
        @BindView(R.id.tv_reward_content)
        TextView rewardTextView;
        @BindView(R.id.tv_price)
        TextView priceTextView;
        @BindView(R.id.cash_desk_ll)
        ConstraintLayout cashDeskLl;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;
        @BindView(R.id.iv_sign)
        ImageView mIsSign;

        public HolderFuli(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Welfare rows sit directly after the first title, so index is position - 1 whatever the
         * list size; position 1 is welfareList[0].
         */
        public void bind(final int position){

            final int index;

            index = position - 1;

            // Only positions 1..W bind; any other position leaves the holder unchanged.
            if (index >= 0 && index < welfareList.size()) {
                if (selectedPosition == position) {
                        cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                        count5TextView.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                        priceTextView.setTextColor(ResourceUtil.getColor(R.color.color_99FFF66F0C));
                        mIsCheck.setVisibility(View.VISIBLE);
                } else {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                    count5TextView.setTextColor(ResourceUtil.getColor(R.color.color_333333));
                    priceTextView.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
                    mIsCheck.setVisibility(View.GONE);
                }

                // A buy status of 1 hides the reward line while keeping its space (INVISIBLE) and
                // removes the sign image completely (GONE); any other status shows both.
                if (welfareList.get(index).getBuyStatus() == 1) {//已抢购
                    rewardTextView.setVisibility(View.INVISIBLE);
                    mIsSign.setVisibility(View.GONE);
                } else {
                    rewardTextView.setVisibility(View.VISIBLE);
                    mIsSign.setVisibility(View.VISIBLE);
                }
                rewardTextView.setText(welfareList.get(index).getShortDesc());

                // getPrice() is divided by 100 with integer division, as the int assignment in the
                // click handler requires, so a price of 650 displays as "¥6".
                String price = "\u00A5" + welfareList.get(index).getPrice()/100;
                count5TextView.setText(welfareList.get(index).getDesc());
                priceTextView.setText(price);

                // The listener receives the same truncated price as the one displayed and is told
                // before the rebind, after which only this position shows the check mark.
                cashDeskLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        if (countChangeListener != null) {
                            try {
                                int num = welfareList.get(index).getPrice()/100;
                                countChangeListener.onCountChanged(num, selectedPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        notifyDataSetChanged();

                    }
                });
            }
        }


    }

    /**
     * 充值数量item
     */
    public class Holder1 extends RecyclerView.ViewHolder{

        @BindView(R.id.count_5_TextView)
        TextView count5TextView;
        @BindView(R.id.txt_price)
        TextView priceTextView;
        @BindView(R.id.cash_desk_ll)
        LinearLayout cashDeskLl;
        @BindView(R.id.iv_is_check)
        ImageView mIsCheck;

        public Holder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses the same position-to-index offsets as Holder3.bind, so both charge holders agree
         * with getItemViewType on which option a row shows.
         */
        public void bind(final int position){

            final int index;

            if (welfareList.size() == 0) {
                index = position - 1;//单项item + 标题title
            } else {
                index = position - welfareList.size() - 2;//单项item + 福利item + 标题title + 条目的标题
            }

            if (index >= 0 && index < chargeOptions.size()) {
                if (selectedPosition == position) {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_check);
                    count5TextView.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                    priceTextView.setTextColor(ResourceUtil.getColor(R.color.color_99FFF66F0C));
                    mIsCheck.setVisibility(View.VISIBLE);
                } else {
                    cashDeskLl.setBackgroundResource(R.drawable.xml_pay_count_bg_normal_uncheck);
                    count5TextView.setTextColor(ResourceUtil.getColor(R.color.color_333333));
                    priceTextView.setTextColor(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9));
                    mIsCheck.setVisibility(View.GONE);
                }


                // The price text repeats the option's count after ¥, so a count of 50 shows "¥50".
                count5TextView.setText(chargeOptions.get(index).title);
                String price = "\u00A5" + chargeOptions.get(index).count;
                priceTextView.setText(price);


                final int finalIndex = index;
                cashDeskLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = 0;
                        selectedPosition = position;
                        if (countChangeListener != null) {
                            try {
                                // With more than six options the last option's count is reset to 0
                                // before reporting; if that option is bound by Holder3, it then
                                // shows its title instead of an amount. The reset happens only
                                // when a listener is set.
                                if (chargeOptions.size() > 6) {
                                    chargeOptions.get(chargeOptions.size()-1).count = 0;
                                }
                                num = chargeOptions.get(finalIndex).count;
                                countChangeListener.onCountChanged(num, selectedPosition);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The rebind runs even without a listener, so the selection still moves on
                        // screen.
                        notifyDataSetChanged();

                    }
                });
            }
        }


    }

    /**
     * Title row used both for the welfare section and the charge-amount section; bind decides
     * which from the position and whether welfare entries exist.
     */
    public class HolderTitle extends RecyclerView.ViewHolder{


        @BindView(R.id.txt_rechargeshop_choosetab_fuli_name)
        TextView txtName;

        /**
         * Read once in the constructor, before any bind can clear them. getCompoundDrawables
         * returns drawables with bounds already set, which setCompoundDrawables needs in order to
         * draw them at their size.
         */
        private Drawable[] titleDrawables;

        public HolderTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            titleDrawables = txtName.getCompoundDrawables();
        }

        public void bind(final int position){

            // Position 0 is the welfare title only when welfare entries exist; otherwise both it
            // and the title at W+1 read pay_count.
            if (position == 0) {
                if (welfareList.size() == 0) {
                    txtName.setText(ResourceUtil.getString(R.string.pay_count));//充值数量
                    txtName.setCompoundDrawables(titleDrawables[0], titleDrawables[1], titleDrawables[2], titleDrawables[3]);
                } else {
                    txtName.setText(ResourceUtil.getString(R.string.shop_fuli_title));//福利
                    // Drawables are removed only for the welfare title; the charge-amount title
                    // sets back the ones from the layout.
                    txtName.setCompoundDrawables(null,null,null,null);
                }

            } else {
                txtName.setText(ResourceUtil.getString(R.string.pay_count));//充值数量
                txtName.setCompoundDrawables(titleDrawables[0], titleDrawables[1], titleDrawables[2], titleDrawables[3]);
            }

            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // Tapping shows the tips only on a charge-amount title (no welfare entries,
                     // or a position other than 0), and only when a provider with charge info and
                     // non-empty tips is set; a tap on the welfare title does nothing.
                     if (promptProvider != null &&  welfareList != null
                            && promptProvider.getChargeInfo() != null) {
                         if (welfareList.size() == 0 || position != 0){
                             if (!TextUtils.isEmpty(promptProvider.getChargeInfo().getTips())){
                                 new PromptDialog(itemView.getContext(), 1, promptProvider.getChargeInfo().getTips());
                             }
                         }
                    }
                }
            });

        }


    }



}
