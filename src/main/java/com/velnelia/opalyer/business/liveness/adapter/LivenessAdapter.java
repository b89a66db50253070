/*
 * Feeds a RecyclerView that shows an orange-coin header, then a day and a week liveness header
 * with reward chests placed along a progress bar, then one row per normal task. setTasks splits
 * the incoming tasks by display type into three lists. The header rows read the chest lists plus
 * valueBean and config, the task rows read normalTasks, and the orange row reads orangeBean.
 * Clicks on chests, tasks and header labels reach a LivenessListener. The progress bars animate on
 * background threads that share adapter-wide counters and tokens under the adapter's lock and post
 * each step to the UI thread.
 */
package com.velnelia.opalyer.business.liveness.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.liveness.data.LivenessConfig;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.liveness.data.LivenessValueBean;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.business.liveness.dropmenu.DropMenu;
import com.velnelia.opalyer.business.liveness.dropmenu.DropMenuItem;
import com.velnelia.opalyer.business.liveness.popwindow.RulePopWindow;
import com.velnelia.opalyer.business.liveness.widget.LivenessProgress;

import java.util.ArrayList;
import java.util.List;

public class LivenessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * These three lists are filled only by splitTasks. The getters hand out these same list
     * objects, so later refills show through any reference a caller kept.
     */
    private List<LivenessTaskBean> normalTasks = new ArrayList<>();
    private List<LivenessTaskBean> dayChestTasks = new ArrayList<>();
    private List<LivenessTaskBean> weekChestTasks = new ArrayList<>();
    /**
     * The last list passed to setTasks, kept as given and read only by splitTasks.
     */
    private List<LivenessTaskBean> tasks;
    private LivenessValueBean valueBean;
    private LivenessConfig config;
    private LivenessListener listener;
    /**
     * The tip popup from the most recent press on a locked chest. It is replaced on each press,
     * and dismissTip closes whichever one it currently holds.
     */
    public DropMenu popMenu;
    private OrangeBean orangeBean;
    /**
     * The last value the day animation reached, shared by every day-bar bind and guarded by
     * synchronized on the adapter. The next animation resumes from it, capped at its new total;
     * weekProgress does the same for the week bar.
     */
    private int dayProgress = 0;
    private int weekProgress = 0;
    /**
     * Token of the latest day and week animation; an older thread stops once it is replaced.
     */
    private Object dayToken;
    private Object weekToken;
    /**
     * onTaskClick gets the index within its group, then the group and the task's type. The group
     * is 0 for task rows, 1 for day chests and 2 for week chests. onPrompt gets 0 from the day
     * header label and 1 from the week header label.
     */
    public interface LivenessListener {
        void onTaskClick(int position, int group, int taskType);
        void onPrompt(int promptType);
    }

    public void setListener(LivenessListener listener) {
        this.listener = listener;
    }

    public List<LivenessTaskBean> getNormalTasks() {
        return normalTasks;
    }

    /**
     * Every setter rebinds all rows. The header rows draw nothing until both valueBean and config
     * are set.
     */
    public void setValueBean(LivenessValueBean valueBean) {
        this.valueBean = valueBean;
        notifyDataSetChanged();
    }

    public LivenessValueBean getValueBean() {
        return valueBean;
    }

    public void setConfig(LivenessConfig config) {
        this.config = config;
        notifyDataSetChanged();
    }
    public void setOrangeBean(OrangeBean orangeBean) {
        this.orangeBean = orangeBean;
        notifyDataSetChanged();
    }

    public LivenessConfig getConfig() {
        return config;
    }

    public List<LivenessTaskBean> getDayChestTasks() {
        return dayChestTasks;
    }

    public List<LivenessTaskBean> getWeekChestTasks() {
        return weekChestTasks;
    }

    /**
     * The split must happen before notifyDataSetChanged so that getItemCount and the binds see the
     * new groups. tasks must not be null, because splitTasks iterates over it.
     */
    public void setTasks(List<LivenessTaskBean> tasks) {
        this.tasks = tasks;
        splitTasks();
        notifyDataSetChanged();
    }

    public LivenessAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself the layout resource id, so it is inflated directly and then
        // compared to choose the holder. Anything other than the two header layouts becomes a task
        // row.
        View itemView = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.orange_number_head) {
            return new ORANGEVH(itemView);
        }else if (viewType == R.layout.liveness_head_view) {
            return new LNHeadVh(itemView);
        }
        return new LNNormalVH(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which the view type already fixed. The offset makes
        // position 3 read normalTasks[0].
        if (holder instanceof ORANGEVH) {
            ((ORANGEVH) holder).bindOrange(holder.itemView);
        } else if (holder instanceof LNHeadVh) {
            ((LNHeadVh) holder).bindHead(position);
        } else {
            // the first three rows are headers
            ((LNNormalVH) holder).bindItem(position - 3);
        }
    }

    @Override
    public int getItemCount() {
        // With no normal tasks, the list shows nothing, not even the headers, even if chest tasks
        // or orange data exist. For example, 5 normal tasks give 8 rows.
        return normalTasks.size() == 0 ? 0 : normalTasks.size() + 3;
    }

    // row 0: orange header, rows 1 and 2: day and week liveness headers, then the tasks
    @Override
    public int getItemViewType(int position) {
        return position == 0? R.layout.orange_number_head : position == 1 || position == 2 ? R.layout.liveness_head_view : R.layout.item_liveness_task_layout;
    }

    /**
     * Serves both row 1 and row 2. bindHead rebuilds the chest icons and labels from scratch each
     * time, so a recycled holder can switch between the day and the week row.
     */
    class LNHeadVh extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_today_liveness)
        TextView mTvLiveness;
        @BindView(R.id.tv_display_day_liveness)
        TextView mTvDisplay;
        @BindView(R.id.iv_back)
        ImageView mTvBack;
        @BindView(R.id.liveness_pb)
        LivenessProgress mLivenessPb;
        @BindView(R.id.container_layout)
        RelativeLayout mContainer;
        @BindView(R.id.chest_container_layout)
        RelativeLayout mChestLayout;
        @BindView(R.id.chest_tip_layout)
        RelativeLayout mChestTipLayout;
        @BindView(R.id.chest_unopen_rl)
        RelativeLayout mChestUnopenLayout;

        public LNHeadVh(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHead(int position) {
            if (valueBean == null || config == null) {
                return;
            }
            // all is the bar's usable width: the screen width minus 10dp on each side. A chest
            // sits at threshold / max of that width. For example, if all is 1020px, a threshold of
            // 20 with a day maximum of 100 gives a left margin of (int)(0.2 * 1020) = 204px.
            int all = ScreenUtil.getScreenWidth(context) - DensityUtil2.dip2px(context, 10) * 2;
            // The containers are emptied first because holders are recycled. Without this, each
            // rebind would stack another set of chests on top of the old ones.
            mChestLayout.removeAllViews();
            mChestTipLayout.removeAllViews();
            ImageView iv;
            TextView tv;
            RelativeLayout.LayoutParams lp0;
            RelativeLayout.LayoutParams lp1;
            switch (position) {
                case 1:
                    // The maximum is set before the animation starts so that every step is
                    // measured against the day maximum.
                    mLivenessPb.setMax(config.todayConfig.dayValue);
                    mTvDisplay.setText(valueBean.today + "/" + config.todayConfig.dayValue + ResourceUtil.getString(R.string.liveness_title));
                    animateProgress(mLivenessPb, position, valueBean.today);
                    mTvLiveness.setText(ResourceUtil.getString(R.string.liveness_today));
                    mTvLiveness.setOnClickListener(new PromptListener(0));
                    for (int i = 0; i < dayChestTasks.size(); i++) {
                        iv = new ImageView(context);
                        tv = new TextView(context);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(ResourceUtil.getColor(R.color.color_FEAC28));
                        lp0 = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(context, 28), DensityUtil2.dip2px(context, 28));
                        lp1 = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(context, 28), DensityUtil2.dip2px(context, 28));
                        LivenessTaskBean chestTask = dayChestTasks.get(i);
                        // Only indexes 0, 1 and 2 have a threshold (first, two and three). The
                        // chest's claim state and the day value together pick its icon and its
                        // touch behaviour.
                        switch (i) {
                            case 0:
                                // An unclaimed value of 0 means not yet claimed. Once the day
                                // value reaches the threshold, the chest is coloured and its click
                                // goes to the listener; below it, the chest is gray and only shows
                                // its tip while pressed. Any other unclaimed value shows the
                                // opened icon, and CheskClickListener then shows a toast when that
                                // value is 1.
                                if (chestTask.unclaimed == 0) {
                                    if (valueBean.today >= config.todayConfig.dayList.first) {
                                        iv.setImageResource(R.mipmap.no_open_colour_one);
                                        iv.setOnClickListener(new CheskClickListener(i, 1, chestTask));
                                    } else {
                                        iv.setImageResource(R.mipmap.no_open_gray_one);
                                        attachTouchTip(iv, chestTask);
                                    }
                                } else {
                                    iv.setImageResource(R.mipmap.is_open_gray_one);
                                    iv.setOnClickListener(new CheskClickListener(i, 1, chestTask));
                                }

                                // The label shows the threshold through CountFormatter. It gets
                                // the same size and margin as the icon, so it lines up beneath it
                                // in the tip layout.
                                tv.setText(CountFormatter.format(config.todayConfig.dayList.first));
                                // Multiplying by 1.0 forces floating-point division. Integer
                                // division would turn every threshold below the maximum into 0,
                                // putting the chest at the left edge.
                                lp1.setMargins((int) (config.todayConfig.dayList.first * 1.0 / config.todayConfig.dayValue * all), 0, 0, 0);
                                lp0.setMargins((int) (config.todayConfig.dayList.first * 1.0 / config.todayConfig.dayValue * all), 0, 0, 0);
                                break;
                            case 1:
                                if (chestTask.unclaimed == 0) {
                                    if (valueBean.today >= config.todayConfig.dayList.two) {
                                        iv.setImageResource(R.mipmap.no_open_colour_two);

                                        iv.setOnClickListener(new CheskClickListener(i, 1, chestTask));
                                    } else {
                                        iv.setImageResource(R.mipmap.no_open_gray_two);
                                        attachTouchTip(iv, chestTask);
                                    }
                                } else {
                                    iv.setImageResource(R.mipmap.is_open_gray_two);
                                    iv.setOnClickListener(new CheskClickListener(i, 1, chestTask));
                                }

                                tv.setText(CountFormatter.format(config.todayConfig.dayList.two));
                                lp0.setMargins((int) (config.todayConfig.dayList.two * 1.0 / config.todayConfig.dayValue * all), 0, 0, 0);
                                lp1.setMargins((int) (config.todayConfig.dayList.two * 1.0 / config.todayConfig.dayValue * all), 0, 0, 0);
                                break;
                            case 2:
                                if (chestTask.unclaimed == 0) {
                                    if (valueBean.today >= config.todayConfig.dayList.three) {
                                        iv.setImageResource(R.mipmap.no_open_colour_three);
                                        iv.setOnClickListener(new CheskClickListener(i, 1, chestTask));
                                    } else {
                                        iv.setImageResource(R.mipmap.no_open_gray_three);
                                        attachTouchTip(iv, chestTask);
                                    }
                                } else {
                                    iv.setImageResource(R.mipmap.is_open_gray_three);
                                    iv.setOnClickListener(new CheskClickListener(i, 1, chestTask));
                                }

                                tv.setText(CountFormatter.format(config.todayConfig.dayList.three));
                                lp0.setMargins((int) (config.todayConfig.dayList.three * 1.0 / config.todayConfig.dayValue * all), 0, 0, 0);
                                lp1.setMargins((int) (config.todayConfig.dayList.three * 1.0 / config.todayConfig.dayValue * all), 0, 0, 0);
                                break;
                        }
                        // The icon goes into the chest layout and the label into the tip layout.
                        // In these RelativeLayouts, each child is placed only by its own margin or
                        // rule.
                        mChestLayout.addView(iv, lp1);
                        mChestTipLayout.addView(tv, lp0);
                    }
                    break;
                case 2:
                    // The week row mirrors the day row, but uses the week maximum and thresholds,
                    // passes section 2 for chest clicks and prompt type 1 for the label.
                    mLivenessPb.setMax(config.weekConfig.weekValue);
                    mTvDisplay.setText(valueBean.week + "/" + config.weekConfig.weekValue + ResourceUtil.getString(R.string.liveness_title));
                    animateProgress(mLivenessPb, position, valueBean.week);
                    mTvLiveness.setText(ResourceUtil.getString(R.string.liveness_toweek));
                    mTvLiveness.setOnClickListener(new PromptListener(1));
                    for (int i = 0; i < weekChestTasks.size(); i++) {
                        iv = new ImageView(context);
                        tv = new TextView(context);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(ResourceUtil.getColor(R.color.color_FEAC28));
                        lp0 = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(context, 28), DensityUtil2.dip2px(context, 28));
                        lp1 = new RelativeLayout.LayoutParams(DensityUtil2.dip2px(context, 28), DensityUtil2.dip2px(context, 28));

                        LivenessTaskBean chestTask = weekChestTasks.get(i);
                        switch (i) {
                            case 0:
                                if (chestTask.unclaimed == 0) {
                                    if (valueBean.week >= config.weekConfig.weekList.first) {
                                        iv.setImageResource(R.mipmap.no_open_colour_one);
                                        iv.setOnClickListener(new CheskClickListener(i, 2, chestTask));
                                    } else {
                                        iv.setImageResource(R.mipmap.no_open_gray_one);
                                        attachTouchTip(iv, chestTask);
                                    }
                                } else {
                                    iv.setImageResource(R.mipmap.is_open_gray_one);
                                    iv.setOnClickListener(new CheskClickListener(i, 2, chestTask));
                                }

                                tv.setText(CountFormatter.format(config.weekConfig.weekList.first));
                                lp0.setMargins((int) (config.weekConfig.weekList.first * 1.0 / config.weekConfig.weekValue * all), 0, 0, 0);
                                lp1.setMargins((int) (config.weekConfig.weekList.first * 1.0 / config.weekConfig.weekValue * all), 0, 0, 0);

                                break;
                            case 1:
                                if (chestTask.unclaimed == 0) {
                                    if (valueBean.week >= config.weekConfig.weekList.two) {
                                        iv.setImageResource(R.mipmap.no_open_colour_two);
                                        iv.setOnClickListener(new CheskClickListener(i, 2, chestTask));
                                    } else {
                                        iv.setImageResource(R.mipmap.no_open_gray_two);
                                        attachTouchTip(iv, chestTask);
                                    }
                                } else {
                                    iv.setImageResource(R.mipmap.is_open_gray_two);
                                    iv.setOnClickListener(new CheskClickListener(i, 2, chestTask));
                                }

                                tv.setText(CountFormatter.format(config.weekConfig.weekList.two));
                                lp1.setMargins((int) (config.weekConfig.weekList.two * 1.0 / config.weekConfig.weekValue * all), 0, 0, 0);
                                lp0.setMargins((int) (config.weekConfig.weekList.two * 1.0 / config.weekConfig.weekValue * all), 0, 0, 0);
                                break;
                            case 2:
                                if (chestTask.unclaimed == 0) {
                                    if (valueBean.week >= config.weekConfig.weekList.three) {
                                        iv.setImageResource(R.mipmap.no_open_colour_three);
                                        iv.setOnClickListener(new CheskClickListener(i, 2, chestTask));
                                    } else {
                                        iv.setImageResource(R.mipmap.no_open_gray_three);
                                        attachTouchTip(iv, chestTask);
                                    }
                                } else {
                                    iv.setImageResource(R.mipmap.is_open_gray_three);
                                    iv.setOnClickListener(new CheskClickListener(i, 2, chestTask));
                                }

                                tv.setText(CountFormatter.format(config.weekConfig.weekList.three));
                                // the last weekly chest is pinned to the right edge
                                lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                lp0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                // With the right-align rule, the margin becomes a 3dp gap from the
                                // right edge instead of a proportional left offset, so this
                                // chest's position does not depend on its threshold.
                                lp1.setMargins(0, 0, DensityUtil2.dip2px(context, 3), 0);
                                lp0.setMargins(0, 0, DensityUtil2.dip2px(context, 3), 0);
                                break;
                        }
                        mChestLayout.addView(iv, lp0);
                        mChestTipLayout.addView(tv, lp1);
                    }
                    break;
            }
        }

        // locked chests show their tip while pressed
        private void attachTouchTip(ImageView icon, LivenessTaskBean chestTask) {
            // Returning true consumes the whole gesture, so the up or cancel event reaches this
            // listener and the tip is dismissed. In this state the icon has no click listener.
            icon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            showTip(icon, chestTask);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            dismissTip();
                            break;

                    }
                    return true;
                }
            });
        }

        /**
         * Each press creates a new DropMenu holding a single item with the task's tips text, and
         * stores it in popMenu so that dismissTip closes this one.
         */
        private void showTip(ImageView view, LivenessTaskBean taskBean) {
            popMenu = new DropMenu(context);
            ArrayList<DropMenuItem> dropMenuItems = new ArrayList<>();
            dropMenuItems.add(new DropMenuItem(1, taskBean.tips));
            popMenu.setItems(dropMenuItems);
            popMenu.show(view, true);
        }

        private void dismissTip() {
            // Expects popMenu to have been set by showTip on the preceding down event. Closing is
            // skipped when the menu is no longer showing.
            if (popMenu.isShowing()) {
                popMenu.dismiss();
            }
        }

        /**
         * position is the chest's index, 0 to 2, and section is 1 for day or 2 for week. These
         * reach onTaskClick as the index and the group.
         */
        public class CheskClickListener implements View.OnClickListener {
            private int position;
            private int section;
            private LivenessTaskBean task;
            public CheskClickListener(int position, int section, LivenessTaskBean task) {
                this.position = position;
                this.section = section;
                this.task = task;
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // An unclaimed value of 1 shows the already-claimed toast instead of notifying
                    // the listener. Without a listener, the click does nothing at all.
                    if (task.unclaimed == 1) {
                        ToastUtil.show(context, ResourceUtil.getString(R.string.chest_reward_appeat));
                    } else {
                        listener.onTaskClick(position, section, task.taskType);
                    }
                }
            }
        }

        public class PromptListener implements View.OnClickListener {
            private int promptType;

            public PromptListener(int promptType)
            {
                this.promptType =  promptType;
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                        listener.onPrompt(promptType);
                }
            }
        }
    }

    class LNNormalVH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_liveness_task_icon)
        ImageView mIvTaskIcon;
        @BindView(R.id.tv_task_name)
        TextView mTvTaskName;
        @BindView(R.id.tv_task_decription)
        TextView mTvTaskDecription;
        @BindView(R.id.tv_task_status)
        TextView mTvTaskStatus;

        public LNNormalVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            // A position past the end of the list returns without rebinding, so the row keeps its
            // last content.
            if (position < normalTasks.size()) {
                LivenessTaskBean task = normalTasks.get(position);
                mIvTaskIcon.setImageResource(getTaskIcon(task.taskType));
                mTvTaskName.setText(task.taskName);
                // With no integral, the description has one placeholder, filled with the active
                // value. Otherwise it has two, filled with active and then integral. For taskType
                // 3, the no-score text also appends maxClaim and another string before being
                // split.
                if (task.integral == 0) {
                    String decription;
                    if (task.taskType == 3) {
                        decription = ResourceUtil.getString(R.string.liveness_task_other_description_no_score) + task.maxClaim + ResourceUtil.getString(R.string.detail_ci);
                    } else {
                        decription = ResourceUtil.getString(R.string.liveness_task_description_no_score);
                    }
                    // "xx" marks where the values are inserted
                    String[] desSpilt = decription.split("xx");
                    // String.split drops trailing empty pieces, so the text needs non-empty text
                    // after its xx or desSpilt[1] will not exist. For example, "a xx b" with
                    // active 5 becomes "a 5 b".
                    mTvTaskDecription.setText(desSpilt[0] + task.active + desSpilt[1]);
                } else {
                    String decription;
                    if (task.taskType == 3) {
                        decription = ResourceUtil.getString(R.string.liveness_task_other_description);
                    } else {
                        decription = ResourceUtil.getString(R.string.liveness_task_description);
                    }
                    String[] desSpilt = decription.split("xx");
                    // Three pieces are needed here: "a xx b xx c" with active 5 and integral 10
                    // becomes "a 5 b 10 c".
                    mTvTaskDecription.setText(desSpilt[0] + task.active + desSpilt[1] + task.integral + desSpilt[2]);
                }

                // A status of 0 (not done) takes precedence over unclaimed. Only a task that is
                // done and still unclaimed gets an enabled button, and a disabled view does not
                // deliver the click set below.
                if (task.status == 0) {
                    mTvTaskStatus.setEnabled(false);
                    mTvTaskStatus.setText(ResourceUtil.getString(R.string.liveness_task_no_complete));
                    mTvTaskStatus.setTextColor(ResourceUtil.getColor(R.color.color_9b9b9b));
                } else if (task.unclaimed == 0) {
                    mTvTaskStatus.setEnabled(true);
                    mTvTaskStatus.setText(ResourceUtil.getString(R.string.liveness_task_reward_receive));
                    mTvTaskStatus.setTextColor(ResourceUtil.getColor(R.color.color_FEAC28));
                } else {
                    mTvTaskStatus.setEnabled(false);
                    mTvTaskStatus.setText(ResourceUtil.getString(R.string.liveness_task_reward_is_receive));
                    mTvTaskStatus.setTextColor(ResourceUtil.getColor(R.color.color_9b9b9b));
                }

                // The listener is replaced on every bind, so a recycled row reports its current
                // task. Here position is the index into normalTasks and the group is always 0.
                mTvTaskStatus.setOnClickListener(new TaskClickListener(position, 0, task));
            }
        }

        public class TaskClickListener implements View.OnClickListener {
            private int position;
            private int group;
            private LivenessTaskBean task;
            public TaskClickListener(int position, int group, LivenessTaskBean task) {
                this.position = position;
                this.group = group;
                this.task = task;
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskClick(position, group, task.taskType);
                }
            }
        }
    }

    class ORANGEVH extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_orange_tips)
            TextView mTvOrangeTips;
            @BindView(R.id.tv_orange_number)
            TextView mTvOrangeNumber;
            @BindView(R.id.orange_layout)
            RelativeLayout mOrangeLayout;
            public ORANGEVH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
            public void bindOrange(View view) {
                // Without orange data, the row is collapsed to zero height. The first row still
                // exists but takes no space.
                if (orangeBean != null && orangeBean.getData()!=null){
                    showView(view);
                    mTvOrangeNumber.setText(orangeBean.getData().orangeCoin);
                }else {
                    hideView(view);
                }
            }

        @OnClick({R.id.tv_orange_tips, R.id.tv_orange_number, R.id.tv_exchange_welfare})
        public void onViewClicked(View view) {
            // Nothing responds until orange data arrives. A click on the tip view falls to the
            // default case and does nothing.
            if (orangeBean == null){
                return;
            }
            switch (view.getId()) {
                case R.id.tv_orange_number:
                    new RulePopWindow(context).show();
                    break;
                case R.id.tv_exchange_welfare:
                    // Opens the data's url in a new BaseWebActivity.
                    openWebPage(orangeBean.getData().mUrl);
                    break;
                default:
                    break;
            }
        }
    }

    // sorts the tasks by display type: 1 normal, 2 daily chest, 3 weekly chest
    private void splitTasks() {
        if (normalTasks == null || dayChestTasks == null || weekChestTasks == null) {
            return;
        }
        // The lists are cleared and refilled in place, so references handed out by the getters
        // stay current. Tasks keep their input order within each group, and any other displayType
        // is dropped.
        normalTasks.clear();
        dayChestTasks.clear();
        weekChestTasks.clear();
        for (int i = 0; i < tasks.size(); i++) {
            LivenessTaskBean bean = tasks.get(i);
            if (bean.displayType == 1) {
                normalTasks.add(bean);
            } else if (bean.displayType == 2) {
                dayChestTasks.add(bean);
            } else if (bean.displayType == 3) {
                weekChestTasks.add(bean);
            }
        }
    }

    /**
     * Types with no case, for example 7 through 12, return 0.
     */
    private int getTaskIcon(int taskType) {
        int resId = 0;
        switch (taskType) {
            case 0:
                resId = R.mipmap.liveness_login;
                break;
            case 1:
                resId = R.mipmap.liveness_browse;
                break;
            case 2:
                resId = R.mipmap.liveness_share;
                break;
            case 3:
                resId = R.mipmap.liveness_friend;
                break;
            case 4:
                resId = R.mipmap.liveness_comment;
                break;
            case 5:
                resId = R.mipmap.liveness_send_flowers;
                break;
            case 6:
                resId = R.mipmap.liveness_send_flower;
                break;
            case 13:
                resId = R.mipmap.liveness_badge;
                break;
        }
        return resId;
    }


    // fills the progress bar step by step on a background thread
    private void animateProgress(final LivenessProgress progress, final int section, final int total) {

        try{
            // A fresh token for each call ties both the thread and its UI posts to this bind. The
            // thread stops once the field holds a newer token. The view-tag check stops posts to a
            // view that has since started another animation, including a recycled holder that
            // switched between the day and week rows.
            final Object token = new Object();
            progress.setTag(R.id.liveness_pb, token);
            if (section == 1 ) {
                // Views may only be touched on the main thread, so each step is posted there; this
                // requires context to be an Activity. Each bind starts another thread on the same
                // counter and stops the previous one. Example: today = 50 from 0 takes about 51
                // steps of 10ms, roughly half a second. The week bar steps every 3ms.
                final int start;
                synchronized (this) {
                    dayToken = token;
                    // After a finished run to 50, the counter is 51. A rebind with total 50 then
                    // starts at 50 and takes one step, while a rebind with total 30 starts at 30.
                    dayProgress = Math.min(dayProgress, total);
                    start = dayProgress;
                }
                // The start value is set at once so the bar does not drop back to 0 before the
                // first post arrives.
                progress.setProgress(start);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            SystemClock.sleep(10);
                            final int value;
                            synchronized (LivenessAdapter.this) {
                                // The check and the increment happen under the adapter lock, so a
                                // replaced thread cannot take a step after the newer call has read
                                // the counter. The loop ends when the thread is replaced or the
                                // counter passes total.
                                if (dayToken != token || dayProgress > total) {
                                    break;
                                }
                                value = ++dayProgress;
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress.getTag(R.id.liveness_pb) == token) {
                                        progress.setProgress(value);
                                    }
                                }
                            });
                        }
                    }
                }).start();
    
            } else {
                final int start;
                synchronized (this) {
                    weekToken = token;
                    weekProgress = Math.min(weekProgress, total);
                    start = weekProgress;
                }
                progress.setProgress(start);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            SystemClock.sleep(3);
                            final int value;
                            synchronized (LivenessAdapter.this) {
                                if (weekToken != token || weekProgress > total) {
                                    break;
                                }
                                value = ++weekProgress;
                            }
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progress.getTag(R.id.liveness_pb) == token) {
                                        progress.setProgress(value);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        }catch (OutOfMemoryError e) {
            e.printStackTrace();

        }
    }


    private void openWebPage(String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        Bundle bundle = new Bundle();
        // The page reaches BaseWebActivity as a serializable TranBundleData under "extra_bundle",
        // with the app name alongside the url.
        bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(R.string.app_name)));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Setting GONE alone would not be enough here, so the params are also replaced with zero
     * height. showView undoes both and restores wrap-content height.
     */
    private void hideView(View view){
        view.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        view.setLayoutParams(lp);
    }
    private void showView(View view){
        view.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
    }
}
