/*
 * Fills a settings-style list from DHomeSelf rows: position 0 uses the shop layout and ShopVH, and
 * every other position uses the plain row holder. The setters store display state such as red-dot
 * flags, the liveness state, the reward count and the wifi flag, then call notifyDataSetChanged so
 * visible rows rebind. onBindViewHolder first resets each plain row to its default look, then
 * applies changes keyed on fixed positions. Those positions move by one when an invest entry is
 * configured and by one more when MyApplication.utilityData.isHaveScore is true. Row clicks go to
 * ItemClickListener, and clicks on charge-welfare items go to ChargeWelfareCallback.
 */
package com.velnelia.opalyer.homepager.self.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.data.ChargeWelfareData;
import com.velnelia.opalyer.homepager.self.data.DHomeSelf;
import com.velnelia.opalyer.homepager.self.data.FirstChargeData;
import com.velnelia.opalyer.splash.gameResPath.GameResPathManager;

import java.util.List;

public class HomeSelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener clickListener;
    /**
     * Stored as given and read by position on every bind, so its order must match the fixed
     * positions used in onBindViewHolder.
     */
    private List<DHomeSelf> items;
    /**
     * Read only for position 2; together with showMsgDot and pointType it decides which dot icon
     * appears there.
     */
    private boolean showDot;
    private boolean showMsgDot;//消息是否显示小红点
    /**
     * 100, 50 and 49 each pick a dot icon; any other value falls back to the showDot flag alone.
     */
    private int pointType = 0;
    private boolean wifiOn;
    /**
     * Read only by ShopVH.bind to fill the charge grid; setFirstChargeData does not trigger a
     * rebind.
     */
    private FirstChargeData firstChargeData;
    private ChargeWelfareCallback chargeWelfareListener;
    /**
     * 1, 2 and 3 pick the text under position 1; any other value leaves that text empty.
     */
    private int livenessState = 0;//活跃度
    private boolean showHint;
    /**
     * Shown on the reward row only when greater than zero.
     */
    private int count;

    public HomeSelfAdapter(Context context, List<DHomeSelf> items, ItemClickListener clickListener,
                           ChargeWelfareCallback chargeWelfareListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.chargeWelfareListener = chargeWelfareListener;
        count = 0;
        showDot = false;
        showMsgDot = false;
        wifiOn = false;
    }

    /**
     * Sets four fields and notifies once, rather than once per field as the single setters do.
     */
    public void updateState(int count, boolean showDot, boolean showMsgDot, int type) {
        this.count = count;
        this.pointType = type;
        this.showDot = showDot;
        this.showMsgDot = showMsgDot;
        notifyDataSetChanged();
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        notifyDataSetChanged();
    }

    public void setShowMsgDot(boolean showMsgDot) {
        this.showMsgDot = showMsgDot;
        notifyDataSetChanged();
    }

    public void setWifiOn(boolean wifiOn) {
        this.wifiOn = wifiOn;
        notifyDataSetChanged();
    }

    public boolean isWifiOn() {
        return wifiOn;
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        notifyDataSetChanged();
    }

    public void setLivenessState(int livenessState) {
        this.livenessState = livenessState;
        notifyDataSetChanged();
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    /**
     * viewType is a layout resource id (see getItemViewType), so it is inflated directly; only the
     * shop layout gets ShopVH.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, viewGroup, false);
        RecyclerView.ViewHolder tempVH;
        if (viewType == R.layout.item_home_self_shop) {
            tempVH = new ShopVH(view);
        } else {
            tempVH = new HomeSelfViewHolder(view);
        }
        return tempVH;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Read before the holder type is checked; the ShopVH branch does not use it and reads the
        // list again in bind.
        DHomeSelf data = items.get(position);
        if (viewHolder instanceof ShopVH) {
            ShopVH shopVH = (ShopVH) viewHolder;
            shopVH.bind(position);
        } else if (viewHolder instanceof HomeSelfViewHolder) {
            HomeSelfViewHolder holder = (HomeSelfViewHolder) viewHolder;
            //默认布局
            holder.icon.setImageResource(data.getImgId());
            holder.title.setText(data.getName());
            holder.count.setText("");
            holder.point.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(R.mipmap.rank_top_arrow);
            holder.bottom.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.wifi.setVisibility(View.GONE);
            holder.livenessPoint.setVisibility(View.GONE);
            // The row's own params object is changed in place; resetting it to wrap/match restores
            // a row that an earlier bind collapsed to zero size.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
            // The activity row is collapsed to 0x0 and made invisible when no activity entry is
            // configured, so it takes no space in the list.
            if (data.getImgId() == R.mipmap.self_quan) {
                if (!hasActivityEntry()) {
                    layoutParams.height = 0;
                    layoutParams.width = 0;
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
            //活跃度
            if (position == 1) {
                // Example: livenessState 2 shows the unopened-chest text plus the liveness dot; 1
                // shows text with no dot.
                switch (livenessState) {
                    case 1:
                        holder.count.setText(ResourceUtil.getString(R.string.up_liveness));
                        holder.livenessPoint.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.count.setText(ResourceUtil.getString(R.string.have_no_open_chest));
                        holder.livenessPoint.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        holder.count.setText(ResourceUtil.getString(R.string.have_no_open_reward));
                        holder.livenessPoint.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
            //消息
            if (position == 2) {
                // Example: showMsgDot true, showDot false and pointType 7 reach the last else and
                // leave the dot GONE; with pointType 49 the red dot shows even though showDot is
                // false.
                if (showDot || showMsgDot) {
                    if (pointType == 100) {
                        holder.point.setVisibility(View.VISIBLE);
                        holder.point.setImageResource(R.mipmap.allmsg_group);
                    } else if (pointType == 50) {
                        holder.point.setVisibility(View.VISIBLE);
                        holder.point.setImageResource(R.mipmap.allmsg_acopy);
                    } else if (pointType == 49) {
                        holder.point.setVisibility(View.VISIBLE);
                        holder.point.setImageResource(R.mipmap.allmsg_dotbred);
                    } else {
                        if (showDot) {
                            holder.point.setVisibility(View.VISIBLE);
                            holder.point.setImageResource(R.mipmap.allmsg_dotbred);
                        } else {
                            holder.point.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The position is captured when the row binds, so a click reports the position from
            // the last bind of this holder.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, view);
                    }
                }
            });
            // Without an invest entry the rows sit one position earlier; example: isHaveScore
            // false gives wifi at 10, while an invest entry moves it to 11 and isHaveScore as well
            // moves it to 12.
            if (!hasInvestEntry()) {
                if (position == 5) {
                    // Builds the awarded text plus count plus unit text; a count of zero or less
                    // leaves the text empty from the reset.
                    if (count > 0) {
                        holder.count.setText(ResourceUtil.getString(context, R.string.home_self_awarded)
                                + count +ResourceUtil.getString(context, R.string.home_self_ge));
                    }
                } else if (position == 7) {
                    holder.bottom.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.GONE);
                }

                // isHaveScore adds one more row before the wifi row, shifting the wifi, storage,
                // notify and last rows by one.
                if (MyApplication.utilityData.isHaveScore) {
                    //Wifi显示
                    if (position == 11) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        // The wifi view doubles as an on/off toggle image driven by wifiOn.
                        if (wifiOn) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                        //游戏路径显示
                    } else if (position == 12) {

                        // Shows the sdcard text only when an sdcard is both available and
                        // selected; otherwise it shows the phone-storage text.
                        if (GameResPathManager.getInstance().isSdcardAvailable() && GameResPathManager.getInstance()
                                .isSdcardSelected()) {
                            holder.count.setText(R.string.store_sdcard);
                        } else {
                            holder.count.setText(R.string.store_phone);
                        }

                        // The image is set, but the wifi view stays GONE from the reset, so this
                        // row shows the arrow and storage text.
                        holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 13) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        // Same toggle image as the wifi row, driven instead by the global notify
                        // flag.
                        if (MyApplication.utilityData.isNotify) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 14) {
                        // The last row shows the bottom block and hides its divider line.
                        holder.line.setVisibility(View.GONE);
                        holder.bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    //Wifi显示
                    if (position == 10) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        if (wifiOn) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                        //游戏路径显示
                    } else if (position == 11) {

                        if (GameResPathManager.getInstance().isSdcardAvailable() && GameResPathManager.getInstance()
                                .isSdcardSelected()) {
                            holder.count.setText(R.string.store_sdcard);
                        } else {
                            holder.count.setText(R.string.store_phone);
                        }

                        holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 12) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        if (MyApplication.utilityData.isNotify) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 13) {
                        holder.line.setVisibility(View.GONE);
                        holder.bottom.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                // Same layout as the branch above with every position one higher, because the
                // invest row comes first.
                if (position == 6) {
                    if (count > 0) {
                        holder.count.setText(ResourceUtil.getString(context, R.string.home_self_awarded)
                                + count +ResourceUtil.getString(context, R.string.home_self_ge));
                    }
                } else if (position == 8) {
                    holder.bottom.setVisibility(View.VISIBLE);
                    holder.line.setVisibility(View.GONE);
                }

                // As above, isHaveScore shifts the remaining rows by one more position.
                if (MyApplication.utilityData.isHaveScore) {
                    //Wifi显示
                    if (position == 12) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        if (wifiOn) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                        //游戏路径显示
                    } else if (position == 13) {

                        if (GameResPathManager.getInstance().isSdcardAvailable() && GameResPathManager.getInstance()
                                .isSdcardSelected()) {
                            holder.count.setText(R.string.store_sdcard);
                        } else {
                            holder.count.setText(R.string.store_phone);
                        }

                        holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 14) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        if (MyApplication.utilityData.isNotify) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 15) {
                        holder.line.setVisibility(View.GONE);
                        holder.bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    //Wifi显示
                    if (position == 11) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        if (wifiOn) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                        //游戏路径显示
                    } else if (position == 12) {

                        if (GameResPathManager.getInstance().isSdcardAvailable() && GameResPathManager.getInstance()
                                .isSdcardSelected()) {
                            holder.count.setText(R.string.store_sdcard);
                        } else {
                            holder.count.setText(R.string.store_phone);
                        }

                        holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                    } else if (position == 13) {
                        holder.arrow.setVisibility(View.GONE);
                        holder.wifi.setVisibility(View.VISIBLE);
                        if (MyApplication.utilityData.isNotify) {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_on);
                        } else {
                            holder.wifi.setImageResource(R.mipmap.home_self_wifi_off);
                        }
                    } else if (position == 14) {
                        holder.line.setVisibility(View.GONE);
                        holder.bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per item, including the shop row at position 0.
        return items.size();
    }

    /**
     * True only when webConfig exists and its invest entry string is non-empty; any exception
     * during the check is printed and yields false.
     */
    public static boolean hasInvestEntry() {
        boolean hasInvestEntry = false;
        try {
            if (null != MyApplication.webConfig && !TextUtils.isEmpty(MyApplication.webConfig.userGetWorksInvestEntry)) {
                hasInvestEntry = true;
            } else {
                hasInvestEntry = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasInvestEntry;
    }

    /**
     * Same check as hasInvestEntry but on the activity entry string; decides whether the activity
     * row is collapsed.
     */
    private static boolean hasActivityEntry() {
        boolean hasActivityEntry = false;
        try {
            if (null != MyApplication.webConfig && !TextUtils.isEmpty(MyApplication.webConfig.userGetWorksActivityEntry)) {
                hasActivityEntry = true;
            } else {
                hasActivityEntry = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasActivityEntry;
    }

    /**
     * Returns a layout id instead of a small constant, so onCreateViewHolder can inflate it
     * directly; only position 0 gets the shop layout.
     */
    @Override public int getItemViewType(int position) {
        return position == 0 ? R.layout.item_home_self_shop : R.layout.home_self_xrv_item;
    }

    /**
     * Non-static so bind can read the adapter's items, firstChargeData and both listeners.
     */
    public class ShopVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_title_name) TextView mTvTitleName;
        @BindView(R.id.iv_arrow) ImageView mIvArrow;
        @BindView(R.id.jump_shop_layout) LinearLayout mJumpShopLayout;
        @BindView(R.id.charge_recycler) RecyclerView mChargeRecycler;
        @BindView(R.id.charge_double_layout) LinearLayout mChargeDoubleLayout;
        /**
         * Replaced with a new instance on each bind that has charge data.
         */
        private ChargeWelfareAdapter chargeAdapter;

        public ShopVH(View v) {
            super(v);
            // Fills the @BindView fields above by id; they must be set before bind runs.
            ButterKnife.bind(this, v);
        }

        public void bind(final int position) {
            DHomeSelf data = items.get(position);
            mIvIcon.setImageResource(data.getImgId());
            mTvTitleName.setText(data.getName());
            // Hides the charge area when there is no data object, no list, or an empty list.
            if (firstChargeData == null || firstChargeData.mDataList == null || firstChargeData.mDataList.isEmpty()) {
                mChargeDoubleLayout.setVisibility(View.GONE);
            } else {
                mChargeDoubleLayout.setVisibility(View.VISIBLE);
                // A fresh adapter is built on each bind and given the current list and a listener
                // that forwards item clicks to the outer callback.
                chargeAdapter = new ChargeWelfareAdapter(itemView.getContext());
                chargeAdapter.setListener(new ChargeWelfareAdapter.ChargeWelfareAdapterListener() {
                    @Override public void onItemClick(ChargeWelfareData welfareData) {
                        if (chargeWelfareListener != null) {
                            chargeWelfareListener.onChargeWelfareClick(welfareData);
                        }
                    }
                });
                chargeAdapter.setData(firstChargeData.mDataList);
                // Charge items are laid out three per row.
                GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);

                mChargeRecycler.setLayoutManager(manager);
                // Nested scrolling is turned off so the inner grid does not scroll on its own
                // inside the outer list.
                mChargeRecycler.setNestedScrollingEnabled(false);
                mChargeRecycler.setAdapter(chargeAdapter);
            }

            // The jump area reports the shop row's position through the same ItemClickListener
            // used by the plain rows.
            mJumpShopLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, v);
                    }
                }
            });
        }

    }

    /**
     * Does not notify; the shop row shows the new data only after it rebinds.
     */
    public void setFirstChargeData(FirstChargeData data) {
        this.firstChargeData = data;
    }

    /**
     * Looks each view up once by id when the holder is created, so binds reuse the stored
     * references.
     */
    static class HomeSelfViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container, bottom;
        public ImageView arrow, icon, point,wifi;
        public ImageView livenessPoint;
        public TextView title, count;
        public View line, bottomLine;

        public HomeSelfViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.home_self_xrv_item_icon);
            title = itemView.findViewById(R.id.home_self_xrv_item_tv);
            arrow = itemView.findViewById(R.id.home_self_xrv_item_arrow);
            point = itemView.findViewById(R.id.home_self_xrv_item_point);
            count = itemView.findViewById(R.id.home_self_xrv_item_count);
            line = itemView.findViewById(R.id.home_self_xrv_item_line);
            bottom = itemView.findViewById(R.id.home_self_xrv_item_bottom);
            container = itemView.findViewById(R.id.home_self_xrv_item_ll);
            bottomLine = itemView.findViewById(R.id.home_self_xrv_item_bottom_line);
            wifi = itemView.findViewById(R.id.home_self_xrv_item_wifi);
            livenessPoint = itemView.findViewById(R.id.home_liveness_item_point);
        }

    }

    /**
     * Receives the adapter position and the clicked view for both plain rows and the shop jump
     * area.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Receives the charge-welfare item clicked in the shop row's grid.
     */
    public interface ChargeWelfareCallback {
        void onChargeWelfareClick(ChargeWelfareData data);
    }
}
