/*
 * Fills the personal-page list: each DHomeSelf entry becomes a row, and the layout is chosen by
 * position (0 the shop block, 2 the gift block, every other position a generic menu row).
 * getItemViewType returns that layout id, and onCreateViewHolder inflates it directly. Message
 * dots, prize count, wifi, liveness and gift state arrive through setters that store a field and,
 * except setFirstChargeData, redraw the whole list. onBindViewHolder reads those fields together
 * with the global config and user data to decide what each row shows. Rows are recognised by fixed
 * index, which shifts when an investment entry is configured or the user has a score. Clicks go
 * back to the caller's OnItemClickListener with the bound position, or 200 for the shop banner.
 */
package main.opalyer.homepager.self.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.List;

import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.common.utils.DensityUtil;
import main.opalyer.common.utils.ScreenUtil;
import main.opalyer.business.aigift.data.GiftPackBean;
import main.opalyer.homepager.self.data.ChargeWelfareData;
import main.opalyer.homepager.self.data.DHomeSelf;
import main.opalyer.homepager.self.data.FirstChargeData;
import main.opalyer.splash.gameResPath.StoragePathHelper;

/**
 * Describe : HomeSelf页面的xRecyclerView adapter
 */
public class HomeSelfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference and read by position. After changing it, the caller has to trigger a
     * refresh so RecyclerView sees the new contents.
     */
    private List<DHomeSelf> dataList;            //数据集合
    private OnItemClickListener itemClickListener;        //item点击事件
    /**
     * Shown as text on the prize row only when above zero.
     */
    private int awardCount;                       //中奖的数量
    /**
     * Compared with 100, 50 and 49 on the message row to pick the dot image.
     */
    private int msgStatus = 0;                     //消息状态
    private boolean hasMsgDot;                    //是否显示小圆点
    private boolean hasSecondDot;                 //是否显示第二个小圆点
    private boolean wifiOn;       // wifi 开关状态

    /**
     * Values 1 to 4 pick the text and dot of the liveness row at position 3. Any other value
     * leaves the text empty from the per-bind reset.
     */
    private int livenessState = 0;     //活跃榜 图标状态
    private GiftPackBean aiGiftData;   //礼包bean
    /**
     * Set only by setFirstChargeData. When it holds a non-empty list, the shop row shows the
     * charge grid.
     */
    private FirstChargeData firstChargeData;   //首充福利数据
    private OnChargeWelfareClickListener chargeClickListener;
    private boolean hasPendingFlag;

    /**
     * Sets all message-related state in one call, so the list redraws once instead of once per
     * field.
     */
    public void setStatus(int awardCountParam, boolean hasMsgDotParam, boolean hasSecondDotParam, int msgTypParam) {
        this.awardCount = awardCountParam;
        this.msgStatus = msgTypParam;
        this.hasMsgDot = hasMsgDotParam;
        this.hasSecondDot = hasSecondDotParam;
        notifyDataSetChanged();
    }

    //更新是否显示小圆点
    public void setHasMsgDot(boolean flag) {
        hasMsgDot = flag;
        notifyDataSetChanged();
    }

    //设置是否显示第二个小圆点
    public void setHasSecondDot(boolean hasSecondDot) {
        this.hasSecondDot = hasSecondDot;
        notifyDataSetChanged();
    }

    public void setWifiOn(boolean wifiOn) {
        this.wifiOn = wifiOn;
        notifyDataSetChanged();
    }

    //查询wifi是否开启
    public boolean isWifiOn() {
        return wifiOn;
    }

    public void setPendingFlag(boolean hasPendingFlag) {
        this.hasPendingFlag = hasPendingFlag;
        notifyDataSetChanged();
    }

    //设置活跃榜图标信息
    public void setLivenessState(int state) {
        livenessState = state;
        notifyDataSetChanged();
    }

    /**
     * 设置 礼包bean
     */
    public void setAiGiftData(GiftPackBean aiGiftData) {
        this.aiGiftData = aiGiftData;
        notifyDataSetChanged();
    }

    public GiftPackBean getAiGiftData() {
        return aiGiftData;
    }


    /**
     * Redraws every row even though only the prize row reads the count.
     */
    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
        notifyDataSetChanged();
    }

    /**
     * Both listeners may be null, and every click path checks them before calling.
     */
    public HomeSelfAdapter(Context context, List<DHomeSelf> dataList, OnItemClickListener itemClickListener, OnChargeWelfareClickListener chargeClickListener) {
        this.context = context;
        this.dataList = dataList;
        this.itemClickListener = itemClickListener;
        this.chargeClickListener = chargeClickListener;
        awardCount = 0;
        hasMsgDot = false;
        hasSecondDot = false;
        wifiOn = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it is inflated as is. attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.item_home_self_shop) {
            return new ShopVH(view);
        } else if (viewType == R.layout.home_self_xrv_ai_gift_item) {
            return new AiGiftViewHolder(view);
        }
        return new HomeSelfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Read for every holder type. The list must therefore have an entry at each bound
        // position, including 0 and 2.
        final DHomeSelf dataItem = dataList.get(position);
        if (holder instanceof ShopVH) {
            ShopVH vh = (ShopVH) holder;
            vh.bindData(position);
        } else if (holder instanceof AiGiftViewHolder) { //礼包item
            // Size and visibility are restored first, because a reused gift holder may still carry
            // the collapsed 0×0 state set below when gift data was missing.
            RecyclerView.LayoutParams attr = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ((View) holder.itemView).setVisibility(View.VISIBLE);

            if (aiGiftData != null) {
                ((View) holder.itemView).setVisibility(View.VISIBLE);
                ((AiGiftViewHolder) holder).container.setVisibility(View.VISIBLE);
                ((AiGiftViewHolder) holder).titleText.setText(aiGiftData.getGiftPackName());

                // The red dot shows for any non-empty status other than "0". Clicking the row sets
                // the status to "0", so the dot stays off on later binds.
                if (!TextUtils.isEmpty(aiGiftData.getGiftPackStatus())
                        && !aiGiftData.getGiftPackStatus().equals("0")) {
                    ((AiGiftViewHolder) holder).dotView.setVisibility(View.VISIBLE);
                } else {
                    ((AiGiftViewHolder) holder).dotView.setVisibility(View.GONE);
                }
                //礼包数量
                if (aiGiftData.getGiftPackNum() > 0) {
                    ((AiGiftViewHolder) holder).descLayout.setVisibility(View.VISIBLE);
                    ((AiGiftViewHolder) holder).emptyLayout.setVisibility(View.GONE);
                    ((AiGiftViewHolder) holder).descLayout.setBackground(ResourceUtil.getDrawable(R.drawable.shape_fffaf5_bg));
                    ((AiGiftViewHolder) holder).descText.setText(aiGiftData.getGiftPackDes());
                    ((AiGiftViewHolder) holder).descText.setTextColor(ResourceUtil.getColor(R.color.color_FFF66F0C));
                } else {
                    ((AiGiftViewHolder) holder).descLayout.setVisibility(View.GONE);
                    ((AiGiftViewHolder) holder).emptyLayout.setVisibility(View.VISIBLE);
                    // A rebound holder may still own a running timer from its previous binding.
                    // Cancelling it keeps two timers from writing the same text view.
                    if (((AiGiftViewHolder) holder).countDownTimer != null) {
                        ((AiGiftViewHolder) holder).countDownTimer.cancel();
                    }
                    //礼包剩余时间
                    ((AiGiftViewHolder) holder).countDownTimer = new CountDownTimer(aiGiftData.getGiftPackCountDown()
                            * 1000L - System.currentTimeMillis(), 60 * 1000) {
                        // getGiftPackCountDown is taken as an absolute time in epoch seconds:
                        // multiplied by 1000 and reduced by the current time, it gives the
                        // remaining milliseconds, and ticks come every minute. For example, a
                        // value 5,400 s ahead gives 5,400,000 ms, which shows as 01小时30分钟后上新.
                        @Override
                        public void onTick(long millisUntilFinished) {
                            ((AiGiftViewHolder) holder).emptyText.setText(formatCountdown
                                    (millisUntilFinished));
                        }

                        // Nothing happens at the end, so the text from the last tick stays on
                        // screen.
                        @Override
                        public void onFinish() {

                        }
                    }.start();
                }
                // The icon loads in both the stocked case and the countdown case.
                ImageLoad.getInstance().loadImage(context, 7, aiGiftData.getGiftPickPic(), ((AiGiftViewHolder)
                        holder).iconView, DensityUtil.dip2px(context, 8), true);

            } else {
                // Without gift data the row collapses to 0×0 and is hidden, so it leaves no gap in
                // the list.
                attr.height = 0;
                attr.width = 0;
                ((View) holder.itemView).setVisibility(View.GONE);
                ((AiGiftViewHolder) holder).container.setVisibility(View.GONE);

            }

            // The listener captures the position of this bind. The dot is cleared on the view
            // directly before the caller is told, so it disappears at once without a redraw.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        aiGiftData.setGiftPackStatus("0");
                        ((AiGiftViewHolder) holder).dotView.setVisibility(View.GONE);
                        itemClickListener.onItemClick(position, v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (holder instanceof HomeSelfViewHolder) {
            HomeSelfViewHolder vh = (HomeSelfViewHolder) holder;
            // When friend-sending is off, position 1 becomes a bare spacer: the card is hidden and
            // only the bottom layout shows.
            if ((MyApplication.webConfig.isShowSendFriend == 0) && position == 1) {
                RecyclerView.LayoutParams attr = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((View) holder.itemView).setVisibility(View.VISIBLE);
                vh.cardView.setVisibility(View.GONE);
                vh.bottomLayout.setVisibility(View.VISIBLE);
                vh.dividerView.setVisibility(View.GONE);
            } else {
                vh.cardView.setVisibility(View.VISIBLE);
                vh.dividerView.setVisibility(View.VISIBLE);
                // Icon and title come straight from the entry. Everything optional is reset next,
                // before row-specific rules turn parts back on.
                vh.iconView.setImageResource(dataItem.getImgId());
                vh.titleText.setText(dataItem.getName());

                //初始化布局参数
                vh.countText.setText("");
                // The reset is needed because holders are reused across positions. Without it, a
                // dot, wifi icon or text from another row would leak into this one.
                vh.dotView.setVisibility(View.GONE);
                vh.arrowView.setVisibility(View.VISIBLE);
                vh.arrowView.setImageResource(R.mipmap.rank_top_arrow);
                vh.bottomLayout.setVisibility(View.GONE);
                vh.bottomLine.setVisibility(View.GONE);
                vh.wifiIcon.setVisibility(View.GONE);
                vh.livenessDot.setVisibility(View.GONE);
                RecyclerView.LayoutParams attr = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((View) holder.itemView).setVisibility(View.VISIBLE);
                // The score row is collapsed unless a logged-in user's author value parses to 2 or
                // more. For example, author "1" hides the row and "3" shows it.
                if (dataItem.getName().equals(ResourceUtil.getString(R.string.userscore))) {
                    if (MyApplication.userData == null || MyApplication.userData.login == null || MyApplication.userData.login.author == null
                            || Integer.valueOf(MyApplication.userData.login.author).intValue() < 2) {
                        // Zero size plus INVISIBLE removes the row's space while keeping it in the
                        // adapter count.
                        attr.height = 0;
                        attr.width = 0;
                        ((View) holder.itemView).setVisibility(View.INVISIBLE);
                    }
                }
                // The row with the self_quan icon is collapsed when no activity entry is
                // configured.
                if (dataItem.getImgId() == R.mipmap.self_quan) {
                    if (!isActivityEntryOpen()) {
                        attr.height = 0;
                        attr.width = 0;
                        ((View) holder.itemView).setVisibility(View.INVISIBLE);
                    }
                }

                // Group-ending rows show the bottom gap in place of the divider. Position 1 always
                // ends a group.
                if (position == 1) {
                    vh.bottomLayout.setVisibility(View.VISIBLE);
                    vh.dividerView.setVisibility(View.GONE);
                }
                if (position == 3) { //活跃榜
                    switch (livenessState) {
                        case 1:
                            vh.countText.setText(ResourceUtil.getString(R.string.up_liveness));
                            vh.livenessDot.setVisibility(View.GONE);
                            break;
                        case 2:
                            vh.countText.setText(ResourceUtil.getString(R.string.have_no_open_chest));
                            vh.livenessDot.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            vh.countText.setText(ResourceUtil.getString(R.string.have_no_open_reward));
                            vh.livenessDot.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            vh.countText.setText(ResourceUtil.getString(R.string.up_liveness_ticket));
                            vh.livenessDot.setVisibility(View.GONE);
                            break;
                    }
                }
                if (position == 4) { //我的消息
                    // Entered only when at least one dot flag is set. The status picks the image,
                    // and only then does hasMsgDot fall back to the plain red dot. For example,
                    // hasSecondDot true, msgStatus 0 and hasMsgDot false leave the dot hidden from
                    // the reset above.
                    if (hasMsgDot || hasSecondDot) {
                        if (msgStatus == 100) {
                            vh.dotView.setVisibility(View.VISIBLE);
                            vh.dotView.setImageResource(R.mipmap.allmsg_group);
                        } else if (msgStatus == 50) {
                            vh.dotView.setVisibility(View.VISIBLE);
                            vh.dotView.setImageResource(R.mipmap.allmsg_acopy);
                        } else if (msgStatus == 49) {
                            vh.dotView.setVisibility(View.VISIBLE);
                            vh.dotView.setImageResource(R.mipmap.allmsg_dotbred);
                        } else if (hasMsgDot) {
                            vh.dotView.setVisibility(View.VISIBLE);
                            vh.dotView.setImageResource(R.mipmap.allmsg_dotbred);
                        } else {
                            vh.dotView.setVisibility(View.GONE);
                        }
                    }
                }


                // Clicks report the bound position, so the caller must map positions in the same
                // row order this method uses.
                vh.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, view);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                // Without the investment entry, the prize row is 7 and the group end is 11. With
                // it, each of these later rows moves down by one, to 8 and 12.
                if (!isInvestEntryOpen()) {
                    if (position == 7) {
                        if (awardCount > 0) {
                            vh.countText.setText(ResourceUtil.getString(context, R.string.home_self_awarded) + awardCount + ResourceUtil.getString(context, R.string.home_self_ge));
                        }
                    } else if (position == 11) {
                        vh.bottomLayout.setVisibility(View.VISIBLE);
                        vh.dividerView.setVisibility(View.GONE);
                    }

                    // With a score, the wifi, storage, notification and closing rows are 15 to 18;
                    // without one they are 14 to 17.
                    if (MyApplication.userData.isHaveScore) {
                        if (position == 15) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);

                            // The icon reflects the wifiOn field from setWifiOn, not a live system
                            // query.
                            if (wifiOn) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 16) {

                            // The text says SD card only when a card is present and chosen as
                            // storage; otherwise it says phone storage.
                            if (StoragePathHelper.getInstance().hasSdCard() &&
                                    StoragePathHelper.getInstance().isSdCardStorage()) {
                                vh.countText.setText(R.string.store_sdcard);
                            } else {
                                vh.countText.setText(R.string.store_phone);
                            }
                            vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                        } else if (position == 17) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);
                            // The notification icon reads the global user flag, so a change to
                            // that flag shows only on the next redraw.
                            if (MyApplication.userData.isNotify) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 18) {
                            vh.dividerView.setVisibility(View.GONE);
                            vh.bottomLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (position == 14) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);

                            if (wifiOn) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 15) {

                            if (StoragePathHelper.getInstance().hasSdCard() &&
                                    StoragePathHelper.getInstance().isSdCardStorage()) {
                                vh.countText.setText(R.string.store_sdcard);
                            } else {
                                vh.countText.setText(R.string.store_phone);
                            }
                            vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                        } else if (position == 16) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);
                            if (MyApplication.userData.isNotify) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 17) {
                            vh.dividerView.setVisibility(View.GONE);
                            vh.bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else { //配置了投资入口时，后续位置整体后移一位

                    if (position == 8) { //我的奖品
                        if (awardCount > 0) {
                            vh.countText.setText(ResourceUtil.getString(context, R.string.home_self_awarded) + awardCount + ResourceUtil.getString(context, R.string.home_self_ge));
                        }
                    } else if (position == 12) {
                        vh.bottomLayout.setVisibility(View.VISIBLE);
                        vh.dividerView.setVisibility(View.GONE);
                    }

                    // Same rules as the branch above, one place lower: 16 to 19 with a score, 15
                    // to 18 without.
                    if (MyApplication.userData.isHaveScore) {
                        if (position == 16) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);

                            if (wifiOn) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 17) {

                            if (StoragePathHelper.getInstance().hasSdCard() &&
                                    StoragePathHelper.getInstance().isSdCardStorage()) {
                                vh.countText.setText(R.string.store_sdcard);
                            } else {
                                vh.countText.setText(R.string.store_phone);
                            }
                            vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                        } else if (position == 18) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);
                            if (MyApplication.userData.isNotify) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 19) {
                            vh.dividerView.setVisibility(View.GONE);
                            vh.bottomLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (position == 15) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);
                            if (wifiOn) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 16) {

                            if (StoragePathHelper.getInstance().hasSdCard() &&
                                    StoragePathHelper.getInstance().isSdCardStorage()) {
                                vh.countText.setText(R.string.store_sdcard);
                            } else {
                                vh.countText.setText(R.string.store_phone);
                            }
                            vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                        } else if (position == 17) {
                            vh.arrowView.setVisibility(View.GONE);
                            vh.wifiIcon.setVisibility(View.VISIBLE);
                            if (MyApplication.userData.isNotify) {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_on);
                            } else {
                                vh.wifiIcon.setImageResource(R.mipmap.home_self_wifi_off);
                            }
                        } else if (position == 18) {
                            vh.dividerView.setVisibility(View.GONE);
                            vh.bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 时间格式(剩余多天多时多分)
     */
    public String formatCountdown(long countdown) {
        // Days are whole 24-hour blocks, and hours and minutes are what remains after subtracting
        // the larger units. For example, 90,061,000 ms gives 1 day, hour 25−24=1 and minute
        // 1501−1440−60=1, returned as 1天01小时01分钟后上新.
        long tempDay = countdown / (24 * 60 * 60 * 1000);
        long tempHour = countdown / (60 * 60 * 1000) - tempDay * 24;
        String hour1;
        // Hours and minutes are padded to two digits.
        if (tempHour < 10) {
            hour1 = "0" + tempHour;
        } else {
            hour1 = "" + tempHour;
        }

        long tempMin = countdown / (60 * 1000) - tempDay * 24 * 60 - tempHour * 60;
        String min1;
        if (tempMin < 10) {
            min1 = "0" + tempMin;
        } else {
            min1 = "" + tempMin;
        }

        long tempSec = countdown / 1000 - tempDay * 24 * 60 * 60 - tempHour * 60 * 60 - tempMin * 60;
        String sec1;
        if (tempSec < 10) {
            sec1 = "0" + tempSec;
        } else {
            sec1 = "" + tempSec;
        }
        // The day part is left out below one day. For example, 5,400,000 ms returns 01小时30分钟后上新.
        if (tempDay > 0) {
            return tempDay + "天" + hour1 + "小时" + min1 + "分钟" + "后上新";
        } else {
            return hour1 + "小时" + min1 + "分钟" + "后上新";
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    //是否配置了作品投资入口
    public static boolean isInvestEntryOpen() {
        boolean userGetWorksInvestEntry = false;
        // True only when the global config exists and its investment entry string is non-empty. An
        // exception while reading is printed and leaves the result false.
        try {
            if (MyApplication.webConfig == null || TextUtils.isEmpty(MyApplication.webConfig.userGetWorksInvestEntry)) {
                userGetWorksInvestEntry = false;
            } else {
                userGetWorksInvestEntry = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userGetWorksInvestEntry;
    }

    //是否配置了作品活动入口
    private static boolean isActivityEntryOpen() {
        boolean userGetWorksInvestEntry = false;
        // Same check as isInvestEntryOpen, but on the activity entry field.
        try {
            if (MyApplication.webConfig == null || TextUtils.isEmpty(MyApplication.webConfig.userGetWorksActivityEntry)) {
                userGetWorksInvestEntry = false;
            } else {
                userGetWorksInvestEntry = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userGetWorksInvestEntry;

    }


    @Override
    public int getItemViewType(int position) {
        // Positions are fixed, so dataList must put the shop block at 0 and the gift block at 2.
        if (position == 0) {
            return R.layout.item_home_self_shop;
        } else if (position == 2) {
            return R.layout.home_self_xrv_ai_gift_item;
        } else {
            return R.layout.home_self_xrv_item;
        }
    }

    /**
     * Unlike the other setters, this does not redraw. The charge grid changes only when row 0 is
     * next bound.
     */
    public void setFirstChargeData(FirstChargeData firstChargeData) {
        this.firstChargeData = firstChargeData;
    }


    /**
     * Inner and non-static, so bindData can read the adapter's list, charge data and listeners.
     * The generated binder fills the annotated fields in the constructor.
     */
    public class ShopVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title_name)
        TextView mTvTitleName;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrow;
        @BindView(R.id.charge_recycler)
        RecyclerView mChargeRecycler;
        @BindView(R.id.jump_shop_layout)
        LinearLayout mJumpShopLayout;
        @BindView(R.id.charge_double_layout)
        LinearLayout mChargeDoubleLayout;
        @BindView(R.id.view_btm_charge)
        View viewBtmCharge;
        @BindView(R.id.view_btm_shop)
        View viewBtmShop;

        @BindView(R.id.basket_flower_active)
        ImageView ivBFlower;


        private ChargeWelfareAdapter chargeAdapter;

        public ShopVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called from onBindViewHolder for position 0. It builds the charge grid, sets the two
         * bottom gaps and shows or hides the banner.
         */
        public void bindData(final int position) {
            DHomeSelf dataItem = dataList.get(position);
            mIvIcon.setImageResource(dataItem.getImgId());
            mTvTitleName.setText(dataItem.getName());
            // The grid appears only with a non-empty charge list. Each bind creates a fresh
            // three-column adapter, and nested scrolling is off so the outer list does the
            // scrolling.
            if (firstChargeData != null && firstChargeData.mDataList != null && !firstChargeData.mDataList.isEmpty()) {
                mChargeDoubleLayout.setVisibility(View.VISIBLE);
                chargeAdapter = new ChargeWelfareAdapter(itemView.getContext());
                chargeAdapter.setOnChargeWelfareListener(new ChargeWelfareAdapter.OnChargeWelfareListener() {
                    @Override
                    public void onWelfareClick(ChargeWelfareData data) {
                        if (chargeClickListener != null) {
                            chargeClickListener.onChargeWelfareClick(data);
                        }
                    }
                });
                chargeAdapter.setRebateActive(firstChargeData.isRebateActive);
                chargeAdapter.setDataList(firstChargeData.mDataList);
                GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);
                mChargeRecycler.setLayoutManager(manager);
                mChargeRecycler.setNestedScrollingEnabled(false);
                mChargeRecycler.setAdapter(chargeAdapter);

                // The bottom gaps follow the friend-sending switch. With the grid, only the charge
                // gap depends on it and the shop gap always shows. Without the grid, the shop gap
                // depends on it.
                if (MyApplication.webConfig.isShowSendFriend == 0) {
                    viewBtmCharge.setVisibility(View.GONE);
                } else {
                    viewBtmCharge.setVisibility(View.VISIBLE);
                }
                viewBtmShop.setVisibility(View.VISIBLE);
            } else {
                mChargeDoubleLayout.setVisibility(View.GONE);
                if (MyApplication.webConfig.isShowSendFriend == 0) {
                    viewBtmShop.setVisibility(View.GONE);
                } else {
                    viewBtmShop.setVisibility(View.VISIBLE);
                }

            }

            mJumpShopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, view);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            ivBFlower.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // 200 is a fixed code outside the row positions used here, so the caller
                        // can tell banner clicks from row clicks.
                        itemClickListener.onItemClick(200, view);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            String img_url = "";

            if (MyApplication.webConfig != null && MyApplication.webConfig.rechargeAdvert != null) {
                if (!TextUtils.isEmpty(MyApplication.webConfig.rechargeAdvert.img_url)) {
                    img_url = MyApplication.webConfig.rechargeAdvert.img_url;
                }
            }
            // The banner shows only when the config supplies a non-empty image address.
            if (img_url != null && img_url.length() > 0) {
                ivBFlower.setVisibility(View.VISIBLE);
                // The height keeps an 80:330 ratio to the width left after 16 dp on each side. For
                // example, 1080 px wide at density 3 gives (1080−96)×80/330 = 238 px after integer
                // division.
                final int headerDefaultHeight = ((ScreenUtil.getScreenWidth(itemView.getContext()) - DensityUtil.dip2px(itemView.getContext(), 16 * 2)) * 80) / 330;
                LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, headerDefaultHeight);
                headerParams.setMargins(DensityUtil.dip2px(itemView.getContext(), 15), DensityUtil.dip2px(itemView.getContext(), 12), DensityUtil.dip2px(itemView.getContext(), 15), 0);
                ivBFlower.setLayoutParams(headerParams);
                ImageLoad.getInstance().loadImage(context, 1, img_url, ivBFlower, DensityUtil.dip2px(itemView.getContext(), 8), true);
            } else {
                ivBFlower.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Generic menu row. Its views are looked up once here and reused on every bind.
     */
    static class HomeSelfViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public ImageView arrowView;
        public ImageView dotView;
        public TextView countText;
        public View dividerView;
        public LinearLayout bottomLayout;
        public LinearLayout itemLayout;
        public View bottomLine;
        public ImageView wifiIcon;
        public ImageView livenessDot;
        public CardView cardView;

        public HomeSelfViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.home_self_xrv_item_icon);
            titleText = itemView.findViewById(R.id.home_self_xrv_item_tv);
            arrowView = itemView.findViewById(R.id.home_self_xrv_item_arrow);
            dotView = itemView.findViewById(R.id.home_self_xrv_item_point);
            countText = itemView.findViewById(R.id.home_self_xrv_item_count);
            dividerView = itemView.findViewById(R.id.home_self_xrv_item_line);
            bottomLayout = itemView.findViewById(R.id.home_self_xrv_item_bottom);
            itemLayout = itemView.findViewById(R.id.home_self_xrv_item_ll);
            bottomLine = itemView.findViewById(R.id.home_self_xrv_item_bottom_line);
            wifiIcon = itemView.findViewById(R.id.home_self_xrv_item_wifi);
            livenessDot = itemView.findViewById(R.id.home_liveness_item_point); //活跃榜
            cardView = itemView.findViewById(R.id.about_item_common_cv);
        }
    }

    static class AiGiftViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;
        public LinearLayout container;
        public ImageView dotView;
        public LinearLayout descLayout;
        public TextView descText;
        public LinearLayout emptyLayout;
        public TextView emptyText;
        /**
         * Kept on the holder so that the next bind of this holder can cancel the running timer.
         */
        public CountDownTimer countDownTimer;

        public AiGiftViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.home_self_ai_gift_item_tv);
            iconView = itemView.findViewById(R.id.home_self_ai_gift_iv);
            container = itemView.findViewById(R.id.home_self_ai_gift_item_ll);
            dotView = itemView.findViewById(R.id.home_liveness_item_point);
            descLayout = itemView.findViewById(R.id.ai_gift_desc_ll);
            descText = itemView.findViewById(R.id.ai_gift_desc_tv);
            emptyLayout = itemView.findViewById(R.id.ai_gift_empty_ll);
            emptyText = itemView.findViewById(R.id.ai_gift_countdown_tv);
        }
    }


    /**
     * position is the adapter position, or 200 for the shop banner.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Called with the entry tapped in the shop row's charge grid.
     */
    public interface OnChargeWelfareClickListener {
        void onChargeWelfareClick(ChargeWelfareData data);
    }
}
