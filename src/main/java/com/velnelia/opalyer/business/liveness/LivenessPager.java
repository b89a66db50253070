/*
 * Lists liveness tasks and chests, lets the user claim their rewards, and keeps the shown activity
 * values and orange count in step. onCreate attaches a LivenessPresenter, asks it through
 * dispatchAction for tasks, values, config and orange count, and then builds the LivenessAdapter.
 * The presenter answers through the LivenessView methods, which push data into the adapter. A task
 * click stores its index and kind in fields and sends a claim request; showReward reads those
 * fields back to update the right entry and show a popup.
 */
package com.velnelia.opalyer.business.liveness;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.liveness.mvp.LivenessPresenter;
import com.velnelia.opalyer.business.liveness.mvp.LivenessView;
import com.velnelia.opalyer.business.liveness.adapter.LivenessAdapter;
import com.velnelia.opalyer.business.liveness.data.LivenessConfig;
import com.velnelia.opalyer.business.liveness.data.LivenessReward;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.liveness.data.LivenessValueBean;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;
import com.velnelia.opalyer.business.liveness.popwindow.PopLivenessReward;
import com.velnelia.opalyer.business.liveness.popwindow.PopOpenChest;

import java.util.List;

public class LivenessPager extends BaseBusinessActivity implements LivenessView {

    private RecyclerView recyclerView;
    public LinearLayout loadingLayout;
    private LivenessAdapter adapter;
    private LivenessPresenter presenter;

    //当前选择的流水线索引 上下文记录
    private int selectedIndex;
    /**
     * 上下文记录当前点击的是什么奖励项 0:日常任务领取流水   1：日常任务宝箱 2：周任务宝箱
     */
    private int rewardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter animation; finish() plays the matching exit animation.
        overridePendingTransition(R.anim.activity_right_to_left , R.anim.activity_stay);

        setTitle(ResourceUtil.getString(R.string.liveness_reward));

        // contentLayout is not declared here; it comes from the base activity, and the page layout
        // is attached into it.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_liveness_pager , contentLayout);
        recyclerView = (RecyclerView) content.findViewById(R.id.liveness_recycler);
        loadingLayout = (LinearLayout) content.findViewById(R.id.org_girl_loading_layout);

        initLoadingIndicator();
        presenter = new LivenessPresenter();
        presenter.attachView(this);

        // initToolbar sends the first load requests, but the adapter is only created afterwards in
        // init(). For that reason the update methods check isAdapterReleased before using it.
        initToolbar();

        init();
    }

    private void initLoadingIndicator() {
        ProgressBar progressBar = (ProgressBar) loadingLayout.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this , R.drawable.org_girl_loading));
    }

    @Override
    protected void init() {
        super.init();

        initRecycler();

        initAdapterListener();
    }

    /**
     * 初始化列表，滑动时关闭弹出菜单
     */
    private void initRecycler(){
        adapter = new LivenessAdapter(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Any move gesture on the list closes the adapter's popup menu. Returning false leaves the
        // event to the RecyclerView, so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        if(adapter.popMenu != null && adapter.popMenu.isShowing()) {
                            adapter.popMenu.dismiss();
                        }
                        break;
                }

                return false;
            }
        });
    }

    private void initAdapterListener(){
        adapter.setListener(new LivenessAdapter.LivenessListener() {
            @Override
            public void onTaskClick(int taskIndex, int taskType, int habitId) {
                // showReward uses these two fields as its context when the claim answer arrives. A
                // later click before that answer replaces them.
                selectedIndex = taskIndex;
                rewardType = taskType;
                dispatchAction(1, habitId);
            }

            @Override
            public void onPrompt(int type) {
                showPrompt(type);
            }
        });
    }

    /**
     * 展示任务
     */
    @Override
    public void showTasks(List<LivenessTaskBean> tasks) {
        //隐藏loading 条
        loadingLayout.setVisibility(View.GONE);
        //展示数据
        adapter.setTasks(tasks);
    }

    /**
     * 展示领取奖励
     */
    @Override
    public void showReward(LivenessReward reward) {

        if (isAdapterReleased())return;

        // rewardType 0 is an ordinary task, 1 is a daily chest, and any other value is treated as
        // a weekly chest.
        if(rewardType == 0){//普通任务领取流水线奖励

            //显示领取成功弹框
            new PopLivenessReward(this , reward).show();

            //前端设置按钮文字初始化
            if (selectedIndex < adapter.getNormalTasks().size()) {
                // The index is checked against the current list before use. Setting unclaimed to 1
                // changes the button text drawn for this task.
                LivenessTaskBean current = adapter.getNormalTasks().get(selectedIndex);
                current.unclaimed = 1;
            }

            //设置活跃值
            LivenessValueBean valueBean = adapter.getValueBean();
            if(valueBean == null)return;

            LivenessConfig livenessConfig = adapter.getConfig();
            if(livenessConfig.weekConfig == null)return;

            try {
                valueBean.today = valueBean.today + reward.active;

                // Today's value grows freely, but the weekly value is capped at the configured
                // weekValue. For example, with week 80, active 30 and weekValue 100, week becomes
                // 100 instead of 110.
                if (valueBean.week + reward.active > livenessConfig.weekConfig.weekValue) {
                    valueBean.week = livenessConfig.weekConfig.weekValue;
                }else {
                    valueBean.week = valueBean.week + reward.active;
                }

                // One full refresh redraws both values and the claimed task.
                adapter.notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{//宝箱任务

            LivenessTaskBean task;

            if(rewardType == 1){
                task = adapter.getDayChestTasks().get(selectedIndex);
            }else{
                task = adapter.getWeekChestTasks().get(selectedIndex);
            }

            //有橙券奖励时刷新橙券数量
            if(reward.orange != 0){
                // Action 4 asks for the orange count again, so updateOrange receives the new
                // total.
                dispatchAction(4 , 0);
            }

            task.unclaimed = 1;
            adapter.notifyDataSetChanged();

            // The chest popup is skipped once the presenter reports that it is destroyed.
            if(!presenter.isOnDestroy()){
                new PopOpenChest(this , selectedIndex , reward).show();
            }
        }

    }

    /**
     * 更新活跃值
     */
    @Override
    public void updateValue(LivenessValueBean valueBean) {

        if(isAdapterReleased())return;

        adapter.setValueBean(valueBean);
    }

    /**
     * 更新配置内容
     */
    @Override
    public void updateConfig(LivenessConfig config) {

        if(isAdapterReleased())return;

        adapter.setConfig(config);
    }

    /**
     * 更新橙券数量
     */
    @Override
    public void updateOrange(OrangeBean orangeBean) {

        if(isAdapterReleased())return;

        adapter.setOrangeBean(orangeBean);
    }

    /**
     * The adapter stays null until init() runs.
     */
    private boolean isAdapterReleased(){
        return adapter == null;
    }

    /**
     * Maps action codes to presenter calls: 0 loads tasks, 1 claims a reward with params as the
     * habit id, 2 loads the activity value, 3 loads the config and 4 loads the orange count. Other
     * codes do nothing, and only code 1 reads params. Calls made while there is no presenter are
     * dropped.
     */
    private void dispatchAction(int actionType , int params){

        if (presenter == null) {
            return;
        }

        switch (actionType){
            case 0:
                presenter.loadTasks();
                break;
            case 1:
                presenter.receiveReward(params);
                break;
            case 2:
                presenter.loadLivenessValue();
                break;
            case 3:
                presenter.loadConfig();
                break;
            case 4:
                presenter.loadOrange();
                break;
            default:
                break;
        }


    }



    /**
     * Loading is shown by loadingLayout instead, which showTasks hides.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String text) {
        ToastUtil.showToast(this , text);
    }

    @Override
    public void finish() {
        // The transition is set after super.finish() so that it replaces the default exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.activity_stay , R.anim.activity_left_to_right);
    }

    private void showPrompt(int position){
        String promptText;

        // Type 0 shows the daily prompt text; any other value shows the weekly one.
        if(position == 0){
            promptText = ResourceUtil.getString(R.string.liveness_day_prompt);
        }else{
            promptText = ResourceUtil.getString(R.string.liveness_week_prompt);
        }

        new MaterialDialog.Builder(this)
                .title(R.string.dub_pop_title)
                .titleGravity(GravityEnum.CENTER)
                .content(promptText)
                .positiveText(R.string.sure)
                .positiveColor(ResourceUtil.getColor(R.color.black))
                .buttonsGravity(GravityEnum.CENTER)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The positive callback has no action of its own.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter that onCreate attached it to.
        if(presenter != null) {
            presenter.detachView();
        }
    }

    public void initToolbar() {
        // Sends the four initial loads in order: tasks, activity value, config and orange count.
        // Each answer comes back through its own LivenessView method.
        if(presenter != null) {
            dispatchAction(0, 0);
            dispatchAction(2, 0);//获取活跃值数值
            dispatchAction(3, 0);//获取配置内容

            dispatchAction(4 , 0);//获取橙券数量
        }
    }
}
