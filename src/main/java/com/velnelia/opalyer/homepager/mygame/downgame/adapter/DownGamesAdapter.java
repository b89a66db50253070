/*
 * Feeds a RecyclerView listing the downloaded games held by DownloadManager, with one header row
 * at position 0 that summarizes the download queue. Row count, view types and row data are all
 * read from the DownloadManager singleton at bind time and the adapter keeps no copy, so a change
 * there shows only after the adapter is notified. Position 0 binds a DownQueueViewHolder
 * describing the first file of the download list. Any position p of 1 or more binds a ViewHolder
 * for finished entry p - 1. Clicks and long presses become calls on the single ItemActionListener
 * set through setListener, and start clicks are debounced by a static timestamp.
 */
package com.velnelia.opalyer.homepager.mygame.downgame.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.business.downgame.DownloadManager;
import com.velnelia.opalyer.business.downgame.data.DDownFileList;
import com.velnelia.opalyer.business.downgame.data.DDownOverData;
import com.velnelia.opalyer.business.localgame.data.DGameDataRe;
import com.velnelia.opalyer.util.ToolsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DownGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "DownGamesAdapter";
    /**
     * View-type codes: position 0 gets viewTypeHeader and every other position gets viewTypeItem.
     * onCreateViewHolder tests only for viewTypeItem, so any other code builds the queue header.
     */
    public final int viewTypeHeader = 1;
    public final int viewTypeItem = 0;
    private Context context;
    /**
     * Time in milliseconds of the last accepted start click. It is static, so it is shared by
     * every row and every adapter instance, and a click on one row within a second blocks a click
     * on any other row.
     */
    private static long lastClickTime ;



    public DownGamesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? viewTypeHeader : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header is always bound with 0 rather than its position, which makes it describe the
        // first entry of the download list. Item holders get their adapter position and map it to
        // a list index themselves.
        if (holder instanceof DownQueueViewHolder) {
            ((DownQueueViewHolder) holder).bindData(0);
        } else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_down_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_mygame_down_queue_item, parent, false);
            holder = new DownQueueViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // One more than the finished count, to make room for the header row. With three finished
        // games this returns 4, and positions 1 to 3 map to finished indexes 0 to 2. With none it
        // still returns 1, so the header is always present.
        return DownloadManager.getInstance().getDownOverCount() + 1;
    }

    /**
     * Row for one finished download. Its fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.img_sign)
        ImageView imgSign;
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
        LinearLayout itemstartLl;
        @BindView(R.id.iv_game_sign)
        ImageView mIvGameSign;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int pos) {
            // The first check uses the adapter count and the second the actual list size, so the
            // row is left as it was if the two disagree. index is pos - 1 because position 0 is
            // the header.
            if (pos < 0||pos>=getItemCount())
                return;
            int index = pos - 1;
            if (index < 0||index >= DownloadManager.getInstance().getDownOverList().size())
                return;
            final DDownOverData downOverData = (DDownOverData) DownloadManager.getInstance().getDownOverList().get(index);
            if (downOverData == null)
                return;
            itemNameTv.setText(downOverData.title);
            // 12 dp converted to pixels for the current screen, used as both width and height of
            // the icons in the text lines below.
            int iconSize = ResourceUtil.dp2px(12.0f, context);
            // The update badge takes precedence over the new badge. The new badge shows only when
            // finishDownTime equals LGameTime, and neither badge shows otherwise.
            if (downOverData.isNeedUpdate) {
                mIvGameSign.setVisibility(View.VISIBLE);
                mIvGameSign.setImageResource(R.mipmap.img_title_update);
            } else {
                if (downOverData.finishDownTime.equals(downOverData.LGameTime)) {
                    mIvGameSign.setVisibility(View.VISIBLE);
                    mIvGameSign.setImageResource(R.mipmap.img_title_new);
                } else {
                    mIvGameSign.setVisibility(View.GONE);
                }
            }
            // When gameData is null, imgSign keeps whatever visibility it already had; branches
            // below may still hide it.
            if(downOverData.gameData!=null){
              if(downOverData.gameData.complete_flag==1){
                  imgSign.setVisibility(View.VISIBLE);
              }else {
                  imgSign.setVisibility(View.GONE);
              }
            }
            String sizeStr = ToolsUtil.formatSize(downOverData.gameSize);
            itemContext3Tv.setText(sizeStr);

            String time = formatTime(downOverData.LGameTime);
            itemContext4Tv.setText(time);

            DGameDataRe gameDataSub = downOverData.gameData;

            // Defaults for when game details are absent: the loading text and a word count of 0,
            // with the default cover drawable instead of an image load.
            String author_name = ResourceUtil.getString(context, R.string.loading_text);
            int word_num = 0;
            if (gameDataSub != null) {
                author_name = gameDataSub.author_name;
                word_num = gameDataSub.word_num;
                ImageLoad.getInstance().loadImage(context,1,gameDataSub.title,itemImg,false);
            } else {
                itemImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.game_default));
            }

            String writer = "author_name" + author_name;
            String num = "word_num" + ResourceUtil.formatWordNum(word_num);
            String size = "size" + sizeStr;
            String timeS = "action_time" + time;

            itemContext1Tv.setText(ResourceUtil.buildIconText(num, context, "word_num", iconSize, iconSize));
            itemContext2Tv.setText(ResourceUtil.buildIconText(size, context, "size", iconSize, iconSize));
            itemContext3Tv.setText(ResourceUtil.buildIconText(timeS, context, "action_time", iconSize, iconSize));

            // The whole row opens the search action through OnClickEvent. Its long-click handler
            // is cleared first so a recycled row drops one from an earlier bind; only the
            // startable branch below sets it again.
            searchLl.setOnClickListener(new OnClickEvent(pos, downOverData.gindex, downOverData.idRecord, downOverData.groupName, downOverData.groupId, downOverData.title, false));
            searchLl.setOnLongClickListener(null);
            // A task index of 0 or more means the game still has a task in the download queue. The
            // row then shows the wait icon, and its icon click passes shouldStop true to
            // onItemStart.
            if (DownloadManager.getInstance().getDownTaskIndex(downOverData.gindex, downOverData.idRecord) >= 0) {
                itemIconIv.setImageResource(R.mipmap.wait);
                itemIconIv.setOnClickListener(new OnClickEvent(pos, downOverData.gindex, downOverData.idRecord, downOverData.groupName, downOverData.groupId, downOverData.title, true));
                itemstartLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callOnClick exists only from API level 15, so on older devices tapping
                        // itemstartLl does nothing. The forward makes the start area act like the
                        // icon, including its one-second debounce.
                        if (Build.VERSION.SDK_INT >= 15) {
                            itemIconIv.callOnClick();
                        }

                    }
                });
                imgSign.setVisibility(View.GONE);
            } else {
                // While resources are being prepared, the icon only shows a toast saying the game
                // cannot be deleted. No start or long-click action is offered.
                if (downOverData.isResInit) {
                    itemIconIv.setImageResource(R.mipmap.wait);
                    imgSign.setVisibility(View.GONE);
                    itemIconIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast(context, ResourceUtil.getString(context, R.string.down_game_creating_res_cannot_delete));
                        }
                    });
                } else {
                    // Ready to play: start icon with shouldStop false, a long press reports the
                    // row to onItemLongClick, and itemstartLl forwards to the icon as above.
                    itemIconIv.setImageResource(R.mipmap.game_start);
                    itemIconIv.setVisibility(View.VISIBLE);
                    itemIconIv.setOnClickListener(new OnClickEvent(pos, downOverData.gindex, downOverData.idRecord, downOverData.groupName, downOverData.groupId, downOverData.title, false));
                    searchLl.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onItemLongClick(pos, downOverData.gindex, downOverData.idRecord, downOverData.groupId);
                            }
                            // Returning true consumes the long press, so lifting the finger
                            // does not also deliver searchLl's click.
                            return true;
                        }
                    });
                    itemstartLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Build.VERSION.SDK_INT >= 15) {
                                itemIconIv.callOnClick();
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Turns a stored time into a relative label. Up to one minute ago gives just_amoment, up to an
     * hour gives whole minutes, up to a day gives whole hours, and anything older gives whole
     * days, each truncated. For a time 90 minutes back, l is 5,400,000 ms and minute is 90; the
     * hour branch gives 90 / 60 = 1, so the label is 1 plus hour_ago. For 50 hours back it gives
     * 3000 / 1440 = 2 days. The exact string 1000000000 yields an empty label.
     */
    public String formatTime(String time) {
        if(time.equals("1000000000"))
            return  "";
        String ans = "";

        Date now = new Date();
        // The pattern expects an underscore between the date and time parts, and a fixed locale
        // keeps the device setting from changing parsing. A formatter is built per call, so no
        // SimpleDateFormat instance, which is not thread-safe, is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss",
                Locale.CHINA);
        try {
            Date date = simpleDateFormat.parse(time);

            // A time in the future gives a negative difference, which falls into the first branch
            // and reads as just_amoment.
            long l = now.getTime() - date.getTime();
            long minute = l / 60000;
            if (l <= 60000) {
                ans = ResourceUtil.getString(context, R.string.just_amoment);
            } else if (l <= 60000 * 60) {
                ans = minute + ResourceUtil.getString(context, R.string.min_ago);
            } else if (l <= 60000 * 60 * 24) {
                minute = minute / 60;
                ans = minute + ResourceUtil.getString(context, R.string.hour_ago);

            } else {
                minute = minute / (60 * 24);
                ans = minute + ResourceUtil.getString(context, R.string.day_ago);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ans = ResourceUtil.getString(context, R.string.just_amoment);
        }
        return ans;
    }


    /**
     * Header row summarizing the download queue; it is also where the queue click is reported
     * from.
     */
    public class DownQueueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.search_game_sign)
        ImageView searchGameSign;
        @BindView(R.id.item_img_shade)
        ImageView itemImgShade;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_context_1_tv)
        TextView itemContext1Tv;
        @BindView(R.id.down_progress_pb)
        ProgressBar downProgressPb;
        @BindView(R.id.item_context_3_tv)
        TextView itemContext3Tv;
        @BindView(R.id.item_context_4_tv)
        TextView itemContext4Tv;
        @BindView(R.id.search_ll)
        LinearLayout searchLl;
        @BindView(R.id.task_count_rl)
        RelativeLayout taskCountRl;
        @BindView(R.id.task_count_tv)
        TextView taskCountTv;

        public DownQueueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int pos) {
            Logger.log(TAG, "pos:" + pos);
            itemNameTv.setText(ResourceUtil.getString(context, R.string.see_cache));
            // dSize chooses between two layouts. With queued files, the header is shown and every
            // part of it is visible. With none, it is shrunk to 0 by 0 and hidden so it takes no
            // space in the list. Each branch sets every view it touches, because the same holder
            // is rebound as the queue fills and empties.
            int dSize = DownloadManager.getInstance().getDownFileList().size();
            if (dSize > 0) {
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values; they restore the size
                // that the empty branch zeroes.
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width=-1;
                layoutParams.height=-2;
                itemView.setLayoutParams(layoutParams);
                itemView.setVisibility(View.VISIBLE);

                itemImgShade.setImageResource(R.drawable.xml_gamedownq_yg_bg);
                itemContext1Tv.setVisibility(View.VISIBLE);
                itemContext3Tv.setVisibility(View.VISIBLE);
                itemContext4Tv.setVisibility(View.VISIBLE);
                downProgressPb.setVisibility(View.VISIBLE);
                taskCountRl.setVisibility(View.VISIBLE);
                itemImg.setVisibility(View.VISIBLE);

                taskCountTv.setText(String.valueOf(dSize));
                // Status slots as used here: 0 fills itemContext1Tv, 1 is a progress number
                // applied only when it is all digits, 2 fills itemContext4Tv, 3 fills
                // itemContext3Tv, and 4 is passed to ImageLoad for the cover. A null slot leaves
                // its view unchanged, and a null array ends the bind before the type styling
                // below.
                String[] status = DownloadManager.getInstance().getDownStatus(pos);
                if (status == null)
                    return;
                if (status[0] != null)
                    itemContext1Tv.setText(status[0]);
                if (status[1] != null && TextUtils.isDigitsOnly(status[1])) {
                    int progress = Integer.valueOf(status[1]);
                    downProgressPb.setProgress(progress);
                }

                if (status[2] != null)
                    itemContext4Tv.setText(status[2]);
                if (status[3] != null)
                    itemContext3Tv.setText(status[3]);
                if (status[4] != null){
                    ImageLoad.getInstance().loadImage(context,1,status[4],itemImg,false);
                }

                // type 2: paused, 1: downloading, 3: blocked on mobile network
                if (((DDownFileList) DownloadManager.getInstance().getDownFileList().get(pos)).type == 2) {
                    // A paused download replaces the status text with pause_ing in grey. Any other
                    // type keeps the text and colour already on the view.
                    itemContext3Tv.setText(ResourceUtil.getString(context, R.string.pause_ing));
                    itemContext3Tv.setTextColor(ResourceUtil.getColor(R.color.grey_9FA1A5));
                } else if (((DDownFileList) DownloadManager.getInstance().getDownFileList().get(pos)).type == 1) {
                    // A downloading row puts status[3] back, since an earlier bind as paused may
                    // have replaced it with pause_ing, and switches to orange.
                    if (status[3] != null)
                        itemContext3Tv.setText(status[3]);
                    itemContext3Tv.setTextColor(ResourceUtil.getColor(R.color.orange_2));
                } else if (((DDownFileList) DownloadManager.getInstance().getDownFileList().get(pos)).type == 3) {
                    // The mobile-network state replaces the header title set at the top, not the
                    // status line.
                    itemNameTv.setText(ResourceUtil.getString(context, R.string.mobile_net_canot_dowmlaod));
                    itemContext3Tv.setTextColor(ResourceUtil.getColor(R.color.grey_9FA1A5));
                }
            } else {
                itemImgShade.setImageResource(R.drawable.xml_gamedownq_ng_bg);
                itemContext1Tv.setVisibility(View.GONE);
                itemContext3Tv.setVisibility(View.VISIBLE);
                itemContext4Tv.setVisibility(View.GONE);
                itemContext3Tv.setText(ResourceUtil.getString(context, R.string.no_down_task));
                downProgressPb.setVisibility(View.GONE);
                downProgressPb.setProgress(0);
                taskCountRl.setVisibility(View.GONE);
                itemImg.setVisibility(View.GONE);
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.width=0;
                layoutParams.height=0;
                itemView.setLayoutParams(layoutParams);
                itemView.setVisibility(View.GONE);
            }
            // The click is only reported; what the queue action does is up to the listener.
            searchLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onQueueClick();
                    }
                }
            });
        }
    }

    /**
     * Single receiver for all row events. Holders read it when a click happens, so setting it
     * after rows are bound still takes effect. While it is null, clicks and long presses do
     * nothing, though the long press is still consumed.
     */
    private ItemActionListener listener;

    public interface ItemActionListener {
        /**
         * shouldStop is true when the game still has a queued download task, and false when it is
         * ready to start.
         */
        void onItemStart(int position, int gindex, String idRecord, boolean shouldStop, String group_id);

        void onItemLongClick(int position, int gindex, String idRecord, String group_id);

        void onSearchClick(int position, int gindex, String idRecord, String groupName, String group_id, String title, View view);

        void onQueueClick();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /***
     * desc : 事件的监听
     */
    public class OnClickEvent implements View.OnClickListener {
        int position;
        int gindex;
        String idRecord;
        String groupName;
        String groupId;
        String title;
        boolean waiting;

        /**
         * shouldStop is stored as waiting and passed on unchanged to onItemStart.
         */
        public OnClickEvent(int position, int gindex, String idRecord, String groupName, String groupId, String title, boolean shouldStop) {
            this.position = position;
            this.gindex = gindex;
            this.idRecord = idRecord;
            this.groupName = groupName;
            this.groupId = groupId;
            this.title = title;
            waiting = shouldStop;
        }

        @Override
        public void onClick(View view) {
            // One class serves both the icon and the row body, told apart by the clicked view's
            // id. A view with any other id is ignored.
            if (view.getId() == R.id.item_icon_iv) {
                if (listener != null) {
                    long tempTime = System.currentTimeMillis();
                    // Debounce example: with lastClickTime at 5000, a click at 5600 is dropped
                    // (600 < 1000) and does not move the timestamp, so a click at 6000 passes. A
                    // null listener skips the check and leaves the timestamp unchanged.
                    if(tempTime-lastClickTime>=1000){
                        Logger.log(TAG,"onClickStartItem");
                        listener.onItemStart(position, gindex, idRecord, waiting, groupId);
                        lastClickTime = tempTime;
                    }else {
                        Logger.log(TAG,"onClickStartItem cancel");
                    }
                }
            } else if (view.getId() == R.id.search_ll) {
                if (listener != null)
                    listener.onSearchClick(position, gindex, idRecord, groupName, groupId, title, view);
            }
        }
    }

}
