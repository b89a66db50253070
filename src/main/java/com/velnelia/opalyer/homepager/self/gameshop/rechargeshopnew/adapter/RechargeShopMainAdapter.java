/*
 * Fills the recharge shop screen as a RecyclerView whose rows depend on tabType and, on tab 0, on
 * whether a section has arrived and on welfareMode. Each row holder builds a fresh nested adapter
 * every time it is bound, reading the shared per-tab arrays selectedCounts, prices,
 * selectedIndexes and moreExpanded. The nested adapters' callbacks write back into those arrays,
 * report through ShopActionListener and notify this adapter so that dependent rows, above all the
 * pay-type row, redraw with the new values. Until setListener is called, every report is skipped
 * by its null check. resetState and the self/friend toggle restore the defaults.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.CustomControl.MaxRecyclerView;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.DWebConfig;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.RechargeShopSection;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeUpdate;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeAmount;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeOption;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class RechargeShopMainAdapter extends RecyclerView.Adapter{

    /**
     * The chosen pay-option index for each tab, indexed like selectedCounts. PayHolder reads it to
     * preselect an option and writes back whatever the user picks. setSelectedIndexes replaces the
     * whole array.
     */
    private int[] selectedIndexes = {0,0,0};

    /**
     * The position chosen in the section's quan list. It is handed to SecuritiesKindsAdapter and
     * reported with every onCountSelected call; resetState sets it back to 0.
     */
    private int selectedQuanIndex = 0;

    /**
     * Toggled by QuanHolder's "more" row and passed into SecuritiesKindsAdapter on the next bind;
     * the "more" icon reflects it only when the list has more than three entries.
     */
    private boolean quanExpanded = false;


    /**
     * True once the friend text is chosen in PayForOtherHolder. It decides whether the nickname
     * row is visible and is passed with every onNickNameChanged report.
     */
    private boolean friendCharge = false;

    /**
     * Cleared here whenever the typed nickname differs from the stored one or the clear icon is
     * used. It is public, so code outside this class can set it.
     */
    public boolean nickNameChecked = false;

    /**
     * A one-shot request that the next PayForOtherHolder bind empty the nickname field; that bind
     * sets the flag back to false. resetState sets it to true.
     */
    public boolean resetNickName = false;

    /**
     * Chooses the orange outline over the grey one for the nickname field. highlightNickName sets
     * it, and tapping the field clears it.
     */
    public boolean nickNameHighlighted = false;

    /**
     * The last text the nickname watcher saw. It is written back into the field on every rebind
     * that is not a reset.
     */
    public String nickName = "";

    // Indexed per tab: 0 flowers, 1 basket, 2 pay for others
    private int[] selectedCounts = {1, 0, 0};
    /**
     * A per-tab value passed to PayTypeAdapter as its price. Entry 1 comes from the selected
     * good's price divided by 100, while entries 0 and 2 are overwritten by whatever the count
     * adapters report. resetState restores 6 and 5 for entries 0 and 2.
     */
    private int[] prices = {6, 0, 5};
    /**
     * Whether each tab's count grid shows its full list instead of the first six items. A "more"
     * click only ever sets an entry to true, and resetState sets it back to false.
     */
    private boolean[] moreExpanded = {false, false, false};

    /**
     * Set to true only by setSection and never set back to false. Together with welfareMode it
     * decides whether tab 0 shows the quan row.
     */
    private boolean sectionLoaded = false;
    private int tabType;
    /**
     * Supplies the prompt texts shown from the count titles and is passed to CountFlowerAdapter as
     * its prompt provider. It may still be null, and every read checks for that.
     */
    private ChargeUpdate tab;
    /**
     * Supplies the quan list for QuanHolder. It stays null until setSection, and QuanHolder skips
     * binding while it is null.
     */
    private RechargeShopSection section;

    private List<DWebConfig.GoodsBean> goodsList;
    /**
     * The first six entries of the matching full list, copied in the constructor. The count grids
     * show them while the list is collapsed.
     */
    private List<ChargeAmount> flowerItems;
    private List<ChargeAmount> otherItems;
    private List<ChargeAmount> flowerItemsAll;
    private List<ChargeAmount> otherItemsAll;

    /**
     * Pay-option lists for each case: flower for tab 0, welfare for tab 0 when welfareMode is 3,
     * count for tab 1, and other for tab 2 and any other tab. PayHolder draws nothing new for a
     * case whose list is null.
     */
    private List<ChargeOption> flowerPayOptions;
    private List<ChargeOption> welfarePayOptions;
    private List<ChargeOption> otherPayOptions;
    private List<ChargeOption> countPayOptions;

    /**
     * Starts empty rather than null, so the size() calls in the flower count code work before
     * setWelfareList is called.
     */
    private List<ChargeWelfareData> welfareList = new ArrayList<>();

    ShopActionListener listener;

    /**
     * The ordinal of each constant is the int view type. getItemViewType and onCreateViewHolder
     * both compare ordinals, so reordering the constants keeps them consistent with each other.
     */
    public enum ItemType {
        PAYFOROTHER,
        BUYFLOWERCOUNT,
        BUYOTHERCOUNT,
        BUYBASKETCOUNT,
        QUANTITLE,
        PAYTYPE
    }

    /**
     * Callbacks to the screen hosting this list. The count and pay-type callbacks pass (count
     * index, pay index), and onCountSelected also passes the quan index between them.
     */
    public interface ShopActionListener {
        void onFriendChargeChanged(boolean friend);

        void onNickNameSubmitted(String nickName);

        void onNickNameChanged(boolean friend, boolean nickNameChecked, String nickName);

        void onPromptRequested();

        void onCountSelected(int countChoosePosition, int defaultCheckId, int checkId);

        void onItemSelected(int selectedCountIndex, int type);

        void onPayTypeSelected(int selectedCountIndex, int type);
    }

    /**
     * Both full lists must hold at least six entries, because the collapsed copies take indexes 0
     * to 5 without a size check. With a non-empty goodsList, prices[1] becomes the first good's
     * price divided by 100 with integer division: a price of 650 gives 6.
     */
    public RechargeShopMainAdapter(int tabType,  List<ChargeAmount> flowerItemsAll, List<ChargeAmount> otherItemsAll,
                                   List<DWebConfig.GoodsBean> goodsList, List<ChargeOption> flowerPayOptions,
                                   List<ChargeOption> otherPayOptions, List<ChargeOption> countPayOptions, List<ChargeOption> welfarePayOptions) {
        this.tabType = tabType;
        this.flowerItemsAll = flowerItemsAll;
        this.otherItemsAll = otherItemsAll;
        this.goodsList = goodsList;
        this.flowerPayOptions = flowerPayOptions;
        this.welfarePayOptions = welfarePayOptions;
        this.otherPayOptions = otherPayOptions;
        this.countPayOptions = countPayOptions;
        this.flowerItems = new ArrayList<>();
        this.otherItems = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            this.flowerItems.add(flowerItemsAll.get(i));
            this.otherItems.add(otherItemsAll.get(i));
        }
        if (goodsList != null && goodsList.size() > 0) {
            this.prices[1] = goodsList.get(0).price / 100;
        }
    }

    /**
     * Only tab 0 can show the quan row, so only there is the list redrawn at once. Other tabs pick
     * up the new section at their next notify.
     */
    public void setSection(RechargeShopSection section) {
        this.section = section;
        sectionLoaded = true;
        if (this.tabType == 0) {
            notifyDataSetChanged();
        }
    }

    public void setTab(ChargeUpdate tab) {
        this.tab = tab;
        notifyDataSetChanged();
    }

    public void setListener(ShopActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both count row types inflate the same buycount layout and differ only in their holder. Any
     * view type that matches none of the earlier branches, including PAYTYPE, gets a PayHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold;
        if (viewType == ItemType.PAYFOROTHER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rechargeshop_flower_item_payforother, parent, false);
            hold = new PayForOtherHolder(view);
        } else if (viewType == ItemType.BUYOTHERCOUNT.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rechargeshop_flower_item_buycount, parent, false);
            hold = new BuyOtherCountTitleHolder(view);
        } else if (viewType == ItemType.BUYFLOWERCOUNT.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rechargeshop_flower_item_buycount, parent, false);
            hold = new BuyFlowerCountTitleHolder(view);
        } else if (viewType == ItemType.BUYBASKETCOUNT.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rechargeshop_basket_item_buycount, parent, false);
            hold = new BuyBasketHolder(view);
        } else if (viewType == ItemType.QUANTITLE.ordinal()) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rechargeshop_flower_item_quan, parent, false);
            hold = new QuanHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rechargeshop_flower_item_paytype, parent, false);
            hold = new PayHolder(view);
        }
        return hold;
    }

    /**
     * The position is ignored: each holder reads the shared fields itself, so binding depends only
     * on the holder's class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PayForOtherHolder) {
            ((PayForOtherHolder) holder).bindData();
        } else if (holder instanceof BuyFlowerCountTitleHolder) {
            ((BuyFlowerCountTitleHolder) holder).bindData();
        } else if (holder instanceof BuyOtherCountTitleHolder) {
            ((BuyOtherCountTitleHolder) holder).bindData();
        } else if (holder instanceof BuyBasketHolder) {
            ((BuyBasketHolder) holder).bindData();
        } else if (holder instanceof QuanHolder) {
            ((QuanHolder) holder).bindData();
        } else if (holder instanceof PayHolder) {
            ((PayHolder) holder).bindData();
        }
    }

    /**
     * Maps rows per tab. On tab 0, row 0 is the flower counts and row 1 is the quan row only while
     * a section is loaded and welfareMode is not 3; otherwise the pay-type row takes its place.
     * Tab 2 shows pay-for-other, other counts, then pay type. Any other tab shows the basket
     * counts, then pay type.
     */
    @Override
    public int getItemViewType(int position) {
        if (tabType == 0) {
            if (position == 0) {
                return ItemType.BUYFLOWERCOUNT.ordinal();
            } else {
                if (position == 1) {
                    if (sectionLoaded && welfareMode != 3) {
                        return ItemType.QUANTITLE.ordinal();
                    } else {
                        return ItemType.PAYTYPE.ordinal();
                    }
                } else {
                    return ItemType.PAYTYPE.ordinal();
                }
            }
        } else if (tabType == 2) {
            if (position == 0) {
                return ItemType.PAYFOROTHER.ordinal();
            } else if (position == 1) {
                return ItemType.BUYOTHERCOUNT.ordinal();
            } else {
                return ItemType.PAYTYPE.ordinal();
            }
        } else if (position == 0) {
            return ItemType.BUYBASKETCOUNT.ordinal();
        } else {
            return ItemType.PAYTYPE.ordinal();
        }
    }

    /**
     * Must agree with getItemViewType. For example, tab 0 with a loaded section and welfareMode 2
     * gives 3 rows, while the same tab with welfareMode 3 gives 2 rows, counts and pay type.
     */
    @Override
    public int getItemCount() {
        int count = 2;
        if (tabType == 0) {
            if (sectionLoaded && welfareMode != 3) {
                count = 3;
            } else {
                count = 2;
            }
        } else if (tabType == 2) {
            count = 3;
        } else {
            count = 2;
        }
        return count;
    }

    /**
     * Rows and their types are recomputed for the new tab by a full redraw; no selection state is
     * reset here.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
        notifyDataSetChanged();
    }


    /**
     * Returns every tab to its starting choices, collapses the count grids and the quan list,
     * empties the nickname and schedules the nickname field to be cleared on its next bind. The
     * zeroed count on the last entry of each full list is reset here too. isFriendCharge becomes
     * the new friendCharge. On tab 0 with welfare data loaded, the first welfare entry not yet
     * bought becomes the selection. The change is finished with one full redraw.
     */
    public void resetState(boolean isFriendCharge) {
        selectedCounts[0] = 1; prices[0] = 6;
        selectedQuanIndex = 0; moreExpanded[0] = false; quanExpanded = false;
        selectedCounts[1] = 0;
        if (goodsList != null && goodsList.size() > 0) {
            prices[1] = goodsList.get(0).price / 100;}
        moreExpanded[1] = false;
        selectedCounts[2] = 0; prices[2] = 5; moreExpanded[2] = false;
        friendCharge = isFriendCharge; nickNameChecked = false; resetNickName = true; nickName = "";
        if (otherItemsAll != null && otherItemsAll.size() > 0) {
            otherItemsAll.get(otherItemsAll.size()-1).count = 0;}
        if (flowerItemsAll != null && flowerItemsAll.size() > 0) {
            flowerItemsAll.get(flowerItemsAll.size()-1).count = 0;}

        // On tab 0, a loaded welfare list puts the screen back into welfareMode 3, and the pay
        // index is kept within 0 to 2. The loop then picks the first entry whose buyStatus is 0.
        // For statuses [1, 0, 0], selectedCounts[0] becomes 2 and prices[0] becomes that entry's
        // price divided by 100. If every entry is bought, the defaults of 1 and 6 set above
        // remain.
        if (tabType == 0) {
            if(welfareMode > 1) {
                welfareMode = 3;
                if(selectedIndexes[0] > 2) {
                    selectedIndexes[0] = 0;
                }
                for (int i = 0; i < welfareList.size(); i++) {
                    if (welfareList.get(i).getBuyStatus() == 0) {
                        selectedCounts[0] = i+1;
                        prices[0] = welfareList.get(i).price / 100;
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the flag and redraws everything, so PayForOtherHolder repaints the nickname field with
     * the orange outline and turns its focus off.
     */
    public void highlightNickName() {
        nickNameHighlighted = true;
        notifyDataSetChanged();
    }

    // 1: no welfare list, 2: welfare list loaded but an ordinary count chosen, 3: a welfare count chosen
    private int welfareMode = 1;

    /**
     * Has no effect while welfareMode is 1, so a screen without a welfare list never enters
     * welfare mode this way. A checked welfare choice gives 3 and keeps the pay index at 2 or
     * below; otherwise the mode is 2. The method does not notify the list, so its callers redraw
     * afterwards.
     */
    public void setWelfareMode(boolean isChecked) {
        if(welfareMode > 1) {
            if (isChecked) {
                welfareMode = 3;
                if(selectedIndexes[0] > 2) {
                    selectedIndexes[0] = 0;
                }
            } else {
                welfareMode = 2;
            }
        }
    }

    /**
     * Stores the caller's array itself, so later selections write straight into it. It needs at
     * least three entries, or PayHolder's length check skips binding.
     */
    public void setSelectedIndexes(int selectedIndexes[]) {
        this.selectedIndexes = selectedIndexes;
        notifyDataSetChanged();
    }

    /**
     * A non-null list selects welfareMode 3 and sets selectedCounts[0] one above the index of the
     * first entry not yet bought: index 0 gives 1. That matches the onCountChanged test
     * selectedDownCount > welfareList.size(). A null list returns to mode 1 with an empty list. No
     * redraw is triggered here.
     */
    public void setWelfareList(List<ChargeWelfareData> welfareList) {
        if(welfareList != null) {
            welfareMode = 3;
            this.welfareList = welfareList;
            for (int i = 0; i < welfareList.size(); i++) {
                if (welfareList.get(i).getBuyStatus() == 0) {
                    selectedCounts[0] = i+1;
                    break;
                }
            }
        } else {
            welfareMode = 1;
            selectedCounts[0] = 1;
            this.welfareList = new ArrayList<>();
        }
    }




    /**
     * The self-or-friend switch with the nickname entry and check button shown on tab 2. It shares
     * friendCharge, nickName and the nickname flags with the rest of the adapter.
     */
    class PayForOtherHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.charge_self_rb)
        TextView txtSelf;

        @BindView(R.id.charge_friend_rb)
        TextView txtFriend;

        @BindView(R.id.friend_nick_name_rl)
        RelativeLayout nickNameRL;

        @BindView(R.id.nick_name_et)
        EditText nickNameEt;

        @BindView(R.id.search_c_iv)
        ImageView searchClearIv;

        TextWatcher nickNameWatcher;

        public PayForOtherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Restores the field text first. The watcher from the previous bind is still attached at
         * that point, so this setText reaches it: restoring the same nickName leaves
         * nickNameChecked alone, while a reset to "" clears it and notifies the listener. The
         * field is then made unfocusable until it is tapped, and the old watcher is swapped for a
         * new one so only one stays attached per holder.
         */
        public void bindData() {
            if(resetNickName) {
                nickNameEt.setText("");
                resetNickName = false;
            } else {
                nickNameEt.setText(nickName);
            }
            updateTabColors();
            nickNameEt.setFocusable(false);
            if(nickNameHighlighted) {
                nickNameEt.setBackgroundResource(R.drawable.xml_circle_f66f0c_3dp);
            } else {
                nickNameEt.setBackgroundResource(R.drawable.xml_circle_dcdcdc_3dp);
            }
            if (nickNameWatcher != null) {
                nickNameEt.removeTextChangedListener(nickNameWatcher);
            }
            // Any edit turns the outline grey. Each text change shows the clear icon only for
            // non-empty text, invalidates a nickname check when the text actually differs, stores
            // the text and reports it.
            nickNameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    nickNameEt.setBackgroundResource(R.drawable.xml_circle_dcdcdc_3dp);
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(TextUtils.isEmpty(s.toString())) {
                        searchClearIv.setVisibility(View.GONE);
                    } else {
                        searchClearIv.setVisibility(View.VISIBLE);
                    }
                    if (!nickName.equals(s.toString())) {
                        nickNameChecked = false;
                    }
                    nickName = s.toString();
                    if (listener != null) {
                        listener.onNickNameChanged(friendCharge, nickNameChecked, nickName);
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            nickNameEt.addTextChangedListener(nickNameWatcher);
        }


        /**
         * One handler for all five views bound here, chosen by view id.
         */
        @OnClick({R.id.charge_self_rb, R.id.charge_friend_rb, R.id.check_nickname_bt, R.id.search_c_iv, R.id.nick_name_et})
        public void onClick(View v) {
            // The clear icon empties the field, which also fires the watcher, and then reports the
            // empty nickname explicitly even when the text was already empty.
            if (v.getId() == R.id.search_c_iv) {
                if(nickNameEt != null) {
                    nickNameEt.setText("");
                }
                nickName = "";
                nickNameChecked = false;
                if(listener != null) {
                    listener.onNickNameChanged(friendCharge, nickNameChecked, "");
                }
            } else if (v.getId() == R.id.check_nickname_bt) {
                if(listener != null) {
                    if(nickNameEt != null) {
                        if(!TextUtils.isEmpty(nickNameEt.getEditableText().toString())) {
                            listener.onNickNameSubmitted(nickNameEt.getEditableText().toString());
                        } else {
                            ToastUtil.showToast(itemView.getContext(), ResourceUtil.getString(R.string.shop_choice_recharge_nicknamenull));
                            return;
                        }
                    }
                }
                if(nickNameEt != null) {
                    nickNameEt.setFocusable(false);
                }
            } else if (v.getId() == R.id.charge_self_rb) {
                friendCharge = false;
                updateTabColors();
                if(listener != null) {
                    listener.onNickNameChanged(friendCharge, nickNameChecked, nickNameEt.getEditableText().toString());
                    prices[2] = 5; selectedCounts[2] = 0; selectedIndexes[2] = 0; listener.onPayTypeSelected(selectedCounts[2], selectedIndexes[2]);
                }
                resetState(false);
            } else if (v.getId() == R.id.charge_friend_rb) {
                friendCharge = true;
                updateTabColors();
                if(listener != null) {
                    listener.onNickNameChanged(friendCharge, nickNameChecked, nickNameEt.getEditableText().toString());
                    prices[2] = 5; selectedCounts[2] = 0; selectedIndexes[2] = 0; listener.onPayTypeSelected(selectedCounts[2], selectedIndexes[2]);
                }
                resetState(true);
            } else if (v.getId() == R.id.nick_name_et) {
                nickNameHighlighted = false;
                nickNameEt.setBackgroundResource(R.drawable.xml_circle_dcdcdc_3dp);
                nickNameEt.setFocusable(true);
                nickNameEt.setFocusableInTouchMode(true);
                nickNameEt.requestFocus();
                nickNameEt.requestFocusFromTouch();
                InputMethodManager imm = (InputMethodManager) nickNameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(nickNameEt, 0);
                }
            }
        }

        /**
         * Friend charge gives the friend text the orange pill background and shows the nickname
         * row; self charge does the reverse and hides it. The highlight branch also turns focus
         * off so that the next tap goes through the nickname-field click branch.
         */
        private void updateTabColors() {
            if (friendCharge) {
                txtSelf.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C));
                txtFriend.setTextColor(ResourceUtil.getColor(R.color.white));
                txtFriend.setBackgroundResource(R.drawable.xml_fragment_details_btm_txt_backcircle_f66f0c_100dp);
                txtSelf.setBackgroundResource(R.color.white);
                nickNameRL.setVisibility(View.VISIBLE);
            } else {
                txtSelf.setTextColor(ResourceUtil.getColor(R.color.white));
                txtFriend.setTextColor(ResourceUtil.getColor(R.color.color_font_grey1_2C2C2C));
                txtSelf.setBackgroundResource(R.drawable.xml_fragment_details_btm_txt_backcircle_f66f0c_100dp);
                txtFriend.setBackgroundResource(R.color.white);
                nickNameRL.setVisibility(View.GONE);
            }
            if(nickNameHighlighted) {
                nickNameEt.setBackgroundResource(R.drawable.xml_circle_f66f0c_3dp);
                nickNameEt.setFocusable(false);
            } else {
                nickNameEt.setBackgroundResource(R.drawable.xml_circle_dcdcdc_3dp);
            }
        }

    }


    /**
     * The flower count row on tab 0. Its grid adds the welfare entries before the ordinary counts
     * whenever welfare data is loaded.
     */
    class BuyFlowerCountTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_rechargeshop_choosetab_buycount_name)
        TextView countTitleTxt;

        @BindView(R.id.rechargeshop_choosecount_recycleview)
        MaxRecyclerView countRv;

        @BindView(R.id.rechargeshop_choosecountmore_ll)
        LinearLayout countMoreLL;

        @BindView(R.id.ll_rechargeshop_choosetab_buycount_name)
        LinearLayout nameLL;

        @BindView(R.id.rechargeshop_choosecount_line)
        View countMoreLine;

        CountFlowerAdapter countAdapter;

        public BuyFlowerCountTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            GridLayoutManager  linearLayoutManager = new GridLayoutManager(view.getContext(), 3);
            countRv.setLayoutManager(linearLayoutManager);
            // Full-width rows take all 3 spans and ordinary items take 1. With welfareMode above 1
            // and three welfare entries, positions 0 and 4 span the whole row, and positions 1 to
            // 3 and 5 onward fill single cells. Without welfare data, only position 0 spans the
            // row.
            linearLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (welfareMode > 1 && welfareList != null) {
                        return position == 0 || position == (welfareList.size()+1) ? 3 : 1;
                    } else {
                        return position == 0 ? 3 : 1;
                    }
                }
            });
            countRv.setNestedScrollingEnabled(false);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.mipmap.shop_prompt);
            drawable.setBounds(0, 0, DensityUtil2.dip2px(view.getContext(), 12), DensityUtil2.dip2px(view.getContext(), 12));
            countTitleTxt.setCompoundDrawables(null, null, drawable, null);
            // The name row is always hidden in this holder.
            nameLL.setVisibility(View.GONE);
        }

        /**
         * A new CountFlowerAdapter is built on every bind, from the full list when expanded and
         * from the six-item copy otherwise, with the current selection and the welfare list. The
         * "more" row and the divider line swap visibility to match.
         */
        public void bindData() {
            if (moreExpanded != null && selectedCounts != null && flowerItemsAll != null && flowerItems != null
                    && moreExpanded.length >= 1 && selectedCounts.length >= 1) {
                if (moreExpanded[0]) {
                    countAdapter = new CountFlowerAdapter(itemView.getContext(), flowerItemsAll, selectedCounts[0], welfareList);
                    countMoreLL.setVisibility(View.GONE);
                    countMoreLine.setVisibility(View.VISIBLE);
                } else {
                    countAdapter = new CountFlowerAdapter(itemView.getContext(), flowerItems, selectedCounts[0], welfareList);
                    countMoreLL.setVisibility(View.VISIBLE);
                    countMoreLine.setVisibility(View.GONE);
                }
                countAdapter.setPromptProvider(tab);
                countAdapter.setCountChangeListener(new CountFlowerAdapter.OnCountChangeListener() {
                    // Stores the reported values into prices[0] and selectedCounts[0], then picks
                    // the welfare mode. With three welfare entries, selectedDownCount 2 gives mode
                    // 3 and 4 gives mode 2, and an empty list always gives mode 2. The full redraw
                    // is needed because the row count on tab 0 depends on the mode.
                    @Override
                    public void onCountChanged(int selectedCount, int selectedDownCount) {
                        if (prices != null && selectedCounts != null && selectedIndexes != null &&
                                prices.length >= 1 && selectedCounts.length >= 1 && selectedIndexes.length >= 1) {
                            prices[0] = selectedCount;
                            selectedCounts[0] = selectedDownCount;
                            if(selectedDownCount > welfareList.size() || welfareList.size() == 0) {
                                setWelfareMode(false);
                            } else {
                                setWelfareMode(true);
                            }

                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onCountSelected(selectedCounts[0], selectedQuanIndex, selectedIndexes[0]);
                            }
                        }
                    }
                });
                countRv.setAdapter(countAdapter);
            }
        }

        /**
         * Expanding is one-way here; only resetState collapses the grid again. The listener is
         * sent true through onFriendChargeChanged. The title opens a PromptDialog only when a
         * non-empty flower prompt exists.
         */
        @OnClick({R.id.rechargeshop_choosecountmore_ll, R.id.txt_rechargeshop_choosetab_buycount_name})
        public void onClick(View v) {
            if (v.getId() == R.id.rechargeshop_choosecountmore_ll) {
                if (moreExpanded != null && moreExpanded.length >= 1) {
                    moreExpanded[0] = true;
                    countMoreLL.setVisibility(View.GONE);
                    if(listener != null) {
                        listener.onFriendChargeChanged(true);
                    }
                    notifyDataSetChanged();
                }
            } else if (v.getId() == R.id.txt_rechargeshop_choosetab_buycount_name){
                if (tab != null && tab.getPromptTexts() != null && !TextUtils.isEmpty(tab.getPromptTexts().getFlowerPrompt())) {
                    new PromptDialog(itemView.getContext(), 1, tab.getPromptTexts().getFlowerPrompt());
                }
            }
        }
    }

    /**
     * The count row on tab 2. It has no welfare handling, and its selection lives at index 2 of
     * the shared arrays.
     */
    class BuyOtherCountTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_rechargeshop_choosetab_buycount_name)
        TextView countTitleTxt;

        @BindView(R.id.rechargeshop_choosecount_recycleview)
        MaxRecyclerView countRv;

        @BindView(R.id.rechargeshop_choosecountmore_ll)
        LinearLayout countMoreLL;

        @BindView(R.id.rechargeshop_choosecount_line)
        View countMoreLine;

        CountAdapter countAdapter;

        public BuyOtherCountTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            GridLayoutManager strLay = new GridLayoutManager(view.getContext(), 3);
            countRv.setLayoutManager(strLay);
            countRv.setNestedScrollingEnabled(false);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.mipmap.shop_prompt);
            drawable.setBounds(0, 0, DensityUtil2.dip2px(view.getContext(), 12), DensityUtil2.dip2px(view.getContext(), 12));
            countTitleTxt.setCompoundDrawables(null, null, drawable, null);
        }

        /**
         * Rebuilds the CountAdapter from the full or the six-item other list, depending on
         * moreExpanded[2], with selectedCounts[2] as the current choice.
         */
        public void bindData() {
            if (moreExpanded != null && selectedCounts != null && otherItemsAll != null && otherItems != null
                    && moreExpanded.length >= 3 && selectedCounts.length >= 3) {
                if (moreExpanded[2]) {
                    countAdapter = new CountAdapter(itemView.getContext(), otherItemsAll, selectedCounts[2]);
                    countMoreLL.setVisibility(View.GONE);
                    countMoreLine.setVisibility(View.VISIBLE);
                } else {
                    countAdapter = new CountAdapter(itemView.getContext(), otherItems, selectedCounts[2]);
                    countMoreLL.setVisibility(View.VISIBLE);
                    countMoreLine.setVisibility(View.GONE);
                }
                countAdapter.setOnSelectListener(new CountAdapter.OnSelectListener() {
                    @Override
                    public void onSelected(int selectedCount, int selectedCountIndex) {
                        if (prices != null && selectedCounts != null && selectedIndexes != null &&
                                prices.length >= 3 && selectedCounts.length >= 3 && selectedIndexes.length >= 3) {
                            prices[2] = selectedCount;
                            selectedCounts[2] = selectedCountIndex;
                            if (listener != null) {
                                listener.onPayTypeSelected(selectedCounts[2], selectedIndexes[2]);
                            }
                            // Only position 2, the pay option row, is redrawn.
                            notifyItemChanged(2);
                        }
                    }
                });
                countRv.setAdapter(countAdapter);
            }
        }

        /**
         * The "more" row expands the grid, reports false through onFriendChargeChanged and redraws
         * everything. The title opens a PromptDialog when a non-empty other prompt exists. It then
         * reports onPromptRequested, and rebinds row 0, the pay-for-other row, whenever prompt
         * texts exist.
         */
        @OnClick({R.id.rechargeshop_choosecountmore_ll, R.id.txt_rechargeshop_choosetab_buycount_name})
        public void onClick(View v) {
            if (v.getId() == R.id.rechargeshop_choosecountmore_ll) {
                if (moreExpanded != null && moreExpanded.length >= 3) {
                    moreExpanded[2] = true;
                    countMoreLL.setVisibility(View.GONE);
                    if(listener != null) {
                        listener.onFriendChargeChanged(false);
                    }
                    notifyDataSetChanged();
                }
            } else if (v.getId() == R.id.txt_rechargeshop_choosetab_buycount_name){
                if (tab != null && tab.getPromptTexts() != null) {
                    if (!TextUtils.isEmpty(tab.getPromptTexts().getOtherPrompt())) {
                        new PromptDialog(itemView.getContext(), 0, tab.getPromptTexts().getOtherPrompt());
                    }
                    if(listener != null) {
                        listener.onPromptRequested();
                    }
                    notifyItemChanged(0);
                }
            }
        }

    }

    /**
     * The pay-option row shown as the last row on every tab.
     */
    class PayHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.charge_rv)
        MaxRecyclerView payRv;

        PayTypeAdapter payTypeAdapter;

        public PayHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(view.getContext());
            payRv.setLayoutManager(linearLayoutManager);
            payRv.setNestedScrollingEnabled(false);
        }

        /**
         * Chooses the option list, selected index and price for the current tab. Tab 0 uses the
         * welfare options in mode 3 and the flower options otherwise; tab 1 uses the count
         * options; every other tab falls back to the tab-2 arrays. In mode 3, an index above 2
         * becomes 0 before use. A null option list leaves the previous adapter in place.
         */
        public void bindData() {
            if (selectedIndexes != null && prices != null && selectedIndexes.length >= 3 && prices.length >= 3) {
                int selIndex;
                int selPrice;
                List<ChargeOption> selOption;

                if (tabType== 0) {
                    if(welfareMode == 3) {
                        selOption = welfarePayOptions;
                        if(selectedIndexes[0] > 2) {
                            selectedIndexes[0] = 0;
                        }
                        selIndex = selectedIndexes[0];
                        selPrice = prices[0];
                    } else {
                        selOption = flowerPayOptions;
                        selIndex = selectedIndexes[0];
                        selPrice = prices[0];
                    }
                } else if (tabType == 1) {
                    selOption = countPayOptions;
                    selIndex = selectedIndexes[1];
                    selPrice = prices[1];
                } else {
                    selOption = otherPayOptions;
                    selIndex = selectedIndexes[2];
                    selPrice = prices[2];
                }
                if (selOption != null) {
                    payTypeAdapter = new PayTypeAdapter(itemView.getContext(), selOption, selPrice, selIndex);
                    payTypeAdapter.setListener(new PayTypeAdapter.OnSelectListener() {
                        // Stores the picked option at the current tab's index and reports it
                        // through that tab's callback: onCountSelected, onItemSelected or
                        // onPayTypeSelected. Nothing is stored without a listener, and the list is
                        // not redrawn.
                        @Override
                        public void onSelected(int selectedCount) {
                            if (listener != null && selectedIndexes != null && selectedCounts != null &&
                                    selectedIndexes.length >= 3 && selectedCounts.length >= 3) {
                                if (tabType == 0) {
                                    selectedIndexes[0] = selectedCount;
                                    listener.onCountSelected(selectedCounts[0], selectedQuanIndex, selectedIndexes[0]);
                                } else if (tabType == 1){
                                    selectedIndexes[1] = selectedCount;
                                    listener.onItemSelected(selectedCounts[1], selectedIndexes[1]);
                                } else {
                                    selectedIndexes[2] = selectedCount;
                                    listener.onPayTypeSelected(selectedCounts[2], selectedIndexes[2]);
                                }
                            }
                        }
                    });
                    payRv.setAdapter(payTypeAdapter);
                    payRv.clearFocus();
                }
            }
    }

    }

    /**
     * The basket count row, shown on any tab other than 0 and 2. It reads goodsList and index 1 of
     * the shared arrays.
     */
    class BuyBasketHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_rechargeshop_choosetab_buycount_name)
        TextView countTitleTxt;

        @BindView(R.id.rechargeshop_choosecount_recycleview)
        MaxRecyclerView countRv;

        CountBaketAdapter countAdapter;

        public BuyBasketHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            MyLinearLayoutManager strLay = new MyLinearLayoutManager(view.getContext());
            countRv.setLayoutManager(strLay);
            countRv.setNestedScrollingEnabled(false);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.mipmap.shop_prompt);
            drawable.setBounds(0, 0, DensityUtil2.dip2px(view.getContext(), 12), DensityUtil2.dip2px(view.getContext(), 12));
            countTitleTxt.setCompoundDrawables(null, null, drawable, null);
        }

        /**
         * The adapter is built only when goodsList exists, so without goods the row stays empty.
         */
        public void bindData() {

            if (goodsList != null && selectedCounts != null && selectedCounts.length >= 2) {
                countAdapter = new CountBaketAdapter(itemView.getContext(), goodsList, selectedCounts[1]);
                countAdapter.setListener(new CountBaketAdapter.OnCheckListener() {
                    // checkId is used as an index into goodsList, and its price divided by 100
                    // becomes prices[1]: 1200 gives 12. The full redraw lets PayHolder show the
                    // new value.
                    @Override
                    public void onChecked(int checkId) {
                        if (selectedCounts != null && selectedCounts.length >= 2) {
                            selectedCounts[1] = checkId;
                            prices[1] = goodsList.get(checkId).price / 100;
                            if (listener != null) {
                                listener.onItemSelected(selectedCounts[1], selectedIndexes[1]);
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
                countRv.setAdapter(countAdapter);
            }
        }

        /**
         * Opens a PromptDialog only when prompt texts exist and the basket prompt is non-empty.
         */
        @OnClick({R.id.txt_rechargeshop_choosetab_buycount_name})
        public void onClick(View v) {
            if (v.getId() == R.id.txt_rechargeshop_choosetab_buycount_name){
                if (tab != null && tab.getPromptTexts() != null) {
                    if (!TextUtils.isEmpty(tab.getPromptTexts().getBasketPrompt())) {
                        new PromptDialog(itemView.getContext(), 2, tab.getPromptTexts().getBasketPrompt());
                    }
                }
            }

        }

    }

    /**
     * The quan row on tab 0. It shows the section's quan list and a total text taken from the
     * nested adapter.
     */
    class QuanHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.give_flower_tv_money)
        TextView giveFloweTxt;

        @BindView(R.id.sendflower_cashdesk_recycleview)
        MaxRecyclerView quanRv;

        @BindView(R.id.rechargeshop_sendflower_title_txt)
        TextView quanTitleTxt;

        @BindView(R.id.rechargeshop_sendflower_title_more)
        ImageView imgMore;

        SecuritiesKindsAdapter kindsAdapter;

        public QuanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            GridLayoutManager strLay = new GridLayoutManager(view.getContext(), 3);
            quanRv.setLayoutManager(strLay);
            // Nested scrolling is turned off, and change animations are disabled on the default
            // SimpleItemAnimator, so a changed item is redrawn without the cross-fade.
            quanRv.setNestedScrollingEnabled(false);
            ((SimpleItemAnimator) quanRv.getItemAnimator()).setSupportsChangeAnimations(false);
            // The last 13 characters of the title get a smaller size and a grey colour. A title
            // shorter than 13 characters makes setSpan throw, and the catch leaves the text set in
            // the layout.
            try {
                String title = ResourceUtil.getString(R.string.shop_sendflower_ll_title);
                SpannableStringBuilder ssb = new SpannableStringBuilder(title);
                AbsoluteSizeSpan ps = new AbsoluteSizeSpan(DensityUtil2.dip2px(view.getContext(), 12));
                ssb.setSpan(ps, title.length() - 13, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_font_grey4_A9A9A9)),
                        title.length() - 13, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                quanTitleTxt.setText(ssb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The "more" icon appears only for more than three entries, pointing down while collapsed
         * and up while expanded. The nested adapter gets prices[0], the chosen quan index and the
         * expanded flag, and the total text is refreshed once it exists.
         */
        public void bindData() {
            if (prices != null && section != null && section.getQuanList() != null && prices.length >= 1) {
                if (section.getQuanList().size() > 3) {
                    if (!quanExpanded) {
                        imgMore.setImageResource(R.mipmap.show_down);
                    } else {
                        imgMore.setImageResource(R.mipmap.show_up);
                    }
                    imgMore.setVisibility(View.VISIBLE);
                } else {
                    imgMore.setVisibility(View.GONE);
                }
                kindsAdapter = new SecuritiesKindsAdapter(itemView.getContext(), section.getQuanList(), prices[0],
                        selectedQuanIndex, quanExpanded);
                kindsAdapter.setOnSelectListener(new SecuritiesKindsAdapter.OnSelectListener() {
                    // A new quan choice refreshes only this row's total text and is reported
                    // through onCountSelected; the rest of the list is not redrawn.
                    @Override
                    public void onSelected(int selectedQuan) {
                        if (prices != null && prices.length >= 1) {
                            selectedQuanIndex = selectedQuan;
                            updateTotalText();
                            if (listener != null) {
                                listener.onCountSelected(selectedCounts[0], selectedQuanIndex, selectedIndexes[0]);
                            }
                        }
                    }
                });
                quanRv.setAdapter(kindsAdapter);
                updateTotalText();
            }
        }

        /**
         * Builds the total as the nested adapter's getFlowerCount followed by the share_duo
         * string. It does nothing until the adapter exists.
         */
        private void updateTotalText() {
            if (section != null && section.getQuanList() != null && prices != null && prices.length >= 1) {
                if (giveFloweTxt != null && kindsAdapter != null) {
                    String str = kindsAdapter.getFlowerCount() + ResourceUtil.getString(R.string.share_duo);
                    giveFloweTxt.setText(str);
                }
            }
        }

        /**
         * Flips quanExpanded and redraws everything, so bindData rebuilds the nested adapter with
         * the new flag and switches the icon.
         */
        @OnClick({R.id.rechargeshop_sendflower_title_more_ll})
        public void onClick(View v) {
            if (v.getId() == R.id.rechargeshop_sendflower_title_more_ll) {
                if (quanExpanded) {
                    quanExpanded = false;
                } else {
                    quanExpanded = true;
                }
                notifyDataSetChanged();
            }
        }

    }

}
