/*
 * Runs the header of a ranking screen: a swipeable pager of roles, the selected role's stats and
 * CV caption, a week/total radio switch, and two grids of gifts paid in flowers or points. The
 * constructor binds the views inside the given root layout and builds the role pager adapter, and
 * setGiftConfig must follow to attach the pager, fill the gift grids and show the starting role.
 * Page swipes, radio changes, gift purchases and role events become calls on the MaleVoteCallback.
 * A points countdown disables the points grid, ticks once a second through a Timer whose updates
 * are posted to the main thread, and re-enables the grid at zero.
 */
package com.velnelia.opalyer.business.malevote.topview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.runtime.RadioGroupOnCheckedChangeAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.detail.data.GiftConfig;
import com.velnelia.opalyer.business.malevote.adapter.GiftAdapter;
import com.velnelia.opalyer.business.malevote.adapter.RolePagerAdapter;
import com.velnelia.opalyer.business.malevote.data.DScoreCountDown;
import com.velnelia.opalyer.business.malevote.dialog.NotEnoughDialog;
import com.velnelia.opalyer.business.malevote.dialog.PopupWordEditor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 头部分
 */

public class MaleVoteHead implements RadioGroup.OnCheckedChangeListener, GiftAdapter.GiftClickListener, RolePagerAdapter.RolePagerListener {

    /**
     * Checked means the weekly list is active; the pager reads this to decide between switching
     * the list directly and flipping the radio group.
     */
    @BindView(R.id.male_vote_title_week_rb)
    RadioButton maleVoteTitleWeekRb;
    @BindView(R.id.male_vote_title_total_rb)
    RadioButton maleVoteTitleTotalRb;
    @BindView(R.id.male_vote_title_rg)
    RadioGroup maleVoteTitleRg;
    @BindView(R.id.male_vote_male_bg_iv)
    ImageView maleVoteMaleBgIv;
    @BindView(R.id.male_vote_male_vp)
    ViewPager maleVoteMaleVp;
    @BindView(R.id.male_vote_male_word_tv)
    TextView maleVoteMaleWordTv;
    @BindView(R.id.title_flower)
    TextView titleFlower;
    @BindView(R.id.male_vote_flower_heart_tv)
    TextView maleVoteFlowerHeartTv;
    @BindView(R.id.male_vote_flower_temp)
    TextView maleVoteFlowerTemp;
    @BindView(R.id.male_vote_flower_tv)
    TextView maleVoteFlowerTv;
    @BindView(R.id.title_flower_line)
    ImageView titleFlowerLine;
    @BindView(R.id.male_vote_flower_gv)
    RecyclerView maleVoteFlowerGv;
    @BindView(R.id.flower_layout)
    RelativeLayout flowerLayout;
    @BindView(R.id.title_score)
    TextView titleScore;
    @BindView(R.id.male_vote_score_heart_tv)
    TextView maleVoteScoreHeartTv;
    @BindView(R.id.male_vote_score_temp)
    TextView maleVoteScoreTemp;
    @BindView(R.id.male_vote_score_tv)
    TextView maleVoteScoreTv;
    @BindView(R.id.title_score_line)
    ImageView titleScoreLine;
    @BindView(R.id.male_vote_score_gv)
    RecyclerView maleVoteScoreGv;
    @BindView(R.id.male_vote_male_temp)
    RelativeLayout maleVoteMaleTemp;
    @BindView(R.id.male_vote_title_introduction)
    TextView introductionTv;
    @BindView(R.id.male_vote_best_num_tv)
    TextView maleVoteBestNumTv;
    @BindView(R.id.male_vote_best_history_tv)
    TextView maleVoteBestHistoryTv;
    @BindView(R.id.male_vote_best_month_tv)
    TextView maleVoteBestMonthTv;

    @BindView(R.id.title_score_countdown)
    LinearLayout llCountDown;
    @BindView(R.id.title_score_countdown_mm)
    TextView txtCountDownMM;
    @BindView(R.id.title_score_countdown_ss)
    TextView txtCountDownSS;
    @BindView(R.id.title_score_countdown_hh)
    TextView txtCountDownHH;
    /**
     * True when points gifts can be bought; it is false while a countdown runs and is read when
     * the points adapter is built, so a countdown set before setGiftConfig still applies.
     */
    private boolean scoreGiftEnabled = true;
    /**
     * Non-null only after setGiftConfig received a non-null config, which is why each use checks
     * it first.
     */
    private GiftAdapter scoreGiftAdapter;

    @BindView(R.id.male_vote_male_cvname_tv)
    TextView txtCVName;
    @BindView(R.id.male_vote_title_introduction_ll)
    LinearLayout introductionll;

    /**
     * Returned by ButterKnife.bind in the constructor and released in onDestroy.
     */
    private final Unbinder unbinder;
    //根布局
    private RelativeLayout rootLayout;
    /**
     * Receives every outward event; most handlers skip the call when it is null.
     */
    private MaleVoteCallback callback;
    //上下文
    private Context context;
    /**
     * Shared with the pager adapter at construction; setRoleList swaps only this reference, not
     * the adapter's list.
     */
    private ArrayList<BastManInfo> roleList;
    //角色列表适配器
    private RolePagerAdapter roleAdapter;
    //当前选中的是第几个角色
    private int currentIndex;
    //当前选中的是哪个角色（roleId）
    private String currentRoleId;
    //礼物的配置
    private GiftConfig giftConfig;
    /**
     * Each tick decrements its point time in place, so the stored object is the live countdown
     * state.
     */
    private DScoreCountDown countDown;
    /**
     * A new Timer is made for each countdown; cancelCountDown stops the current one.
     */
    private Timer countDownTimer;
    /**
     * Bound to the main looper so timer ticks, which run on the Timer's thread, touch views only
     * on the UI thread.
     */
    private Handler handler;
    /**
     * Built once in ajc$preClinit and used to describe each onCheckedChanged call to the analytics
     * aspect.
     */
    private static JoinPoint.StaticPart onCheckedChangedJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        ajc$preClinit();
    }

    /**
     * roleList must be non-null and clickPosition a valid index, or the roleId lookup throws;
     * binding runs before setupListeners because that method uses a bound view.
     */
    public MaleVoteHead( Context context, RelativeLayout rootLayout, MaleVoteCallback callback, ArrayList<BastManInfo> roleList, int clickPosition) {
        this.rootLayout = rootLayout;
        this.context = context;
        this.callback = callback;
        this.roleList = roleList;
        this.currentIndex = clickPosition;
        this.currentRoleId = roleList.get(clickPosition).roleId;
        unbinder = ButterKnife.bind(this, rootLayout);
        roleAdapter = new RolePagerAdapter( context, roleList, this);
        setupListeners();
    }

    private void setupListeners() {
        // Only the radio group gets a listener here; the pager listener waits for setGiftConfig.
        maleVoteTitleRg.setOnCheckedChangeListener(this);
    }

    /**
     * Also attaches the pager, so the role pages appear only after this call, even with a null
     * config.
     */
    public void setGiftConfig(GiftConfig giftConfig) {
        this.giftConfig = giftConfig;
        setupViewPager();
        if (giftConfig != null) {
            // The exchange ratios are shown as plain text, and both heart counters start at "1".
            maleVoteFlowerTv.setText((giftConfig.flower_ratio) + "");
            maleVoteScoreTv.setText((giftConfig.point_ratio) + "");
            maleVoteFlowerHeartTv.setText("1");
            maleVoteScoreHeartTv.setText("1");
            // Each gift grid lays out four gifts per row.
            maleVoteFlowerGv.setLayoutManager(new GridLayoutManager(context, 4));

            //花的礼物是不用关心倒计时的，一直是开启的
            maleVoteFlowerGv.setAdapter(new GiftAdapter( context, this, 0, giftConfig.flower_gift, true));
            maleVoteScoreGv.setLayoutManager(new GridLayoutManager( context, 4));
            //积分的礼物是要根据倒计时决定是否可用的
            scoreGiftAdapter = new GiftAdapter( context, this, 1, giftConfig.point_gift, scoreGiftEnabled);
            maleVoteScoreGv.setAdapter(scoreGiftAdapter);
        }
        // The role texts are filled last, once the pager and grids are in place.
        updateRoleInfo(currentIndex);
    }

    private void setupViewPager() {
        // Turning off clipping on the pager and the root lets scaled neighbouring pages draw
        // outside the pager's bounds.
        maleVoteMaleVp.setClipChildren(false);
        rootLayout.setClipChildren(false);
        maleVoteMaleVp.setAdapter(roleAdapter);
        maleVoteMaleVp.setPageTransformer(true, new ScalePageTransformer());
        // Keeps two pages on each side alive, so nearby roles are ready before they scroll in.
        maleVoteMaleVp.setOffscreenPageLimit(2);
        maleVoteMaleVp.setPageMargin(ResourceUtil.dpToPx(30f, context));
        // Touches on the surrounding area are forwarded to the pager, so a swipe anywhere in it
        // changes the role.
        maleVoteMaleTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return maleVoteMaleVp.dispatchTouchEvent(event);
            }
        });
        maleVoteMaleVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            // The equality check ignores a selection of the page that is already current, such as
            // the setCurrentItem call below when the start index is unchanged.
            @Override
            public void onPageSelected(int position) {
                //设置当前选中的是第几个
                if (currentIndex != position) {
                    //先设置角色信息
                    currentIndex = position;
                    // currentIndex is updated before the radio flip, so onCheckedChanged requests
                    // the list for the new role.
                    updateRoleInfo(position);
                    currentRoleId = roleList.get(position).roleId;
                    // In week mode the list is switched and the scroll reported here; in total
                    // mode checking the week button triggers onCheckedChanged, which does the
                    // switch, so notifyRoleScrolled is not called on that path.
                    if (maleVoteTitleWeekRb.isChecked()) {
                        //当前选中的是周榜，直接切换列表
                        callback.switchRankList( 0, position);
                        callback.notifyRoleScrolled();
                    } else {
                        //当前选中的是历榜，切换到周榜
                        maleVoteTitleWeekRb.setChecked(true);
                    }
                    //通知一下，当前是不是最后一个角色
                    if (position == roleList.size() - 1) {
                        //滚到最后一个了
                        callback.onLastRoleReached();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Moves to the role the user tapped, with animation, after the listener is attached.
        maleVoteMaleVp.setCurrentItem(currentIndex, true);
    }

    /**
     * 根据页码刷新当前角色的展示
     *
     * @param position 刷哪一个角色的展示
     */
    public void updateRoleInfo(int position) {
        // An empty or null list leaves every view unchanged.
        if ((roleList != null) && (roleList.size() != 0)) {
            // An out-of-range index falls back to the first role; for example, with 3 roles both
            // -1 and 5 show role 0.
            if (position < 0 || position >= roleList.size()) {
                position = 0;
            }
            if (roleList.get(position) == null) {
                return;
            }
            if (maleVoteMaleWordTv != null) {
                maleVoteMaleWordTv.setText(roleList.get(position).remark);
            }
            if (maleVoteBestNumTv != null) {
                maleVoteBestNumTv.setText(ResourceUtil.formatCount(roleList.get(position).bestmanNum));
            }
            // voteTotal is a string that Integer.parseInt must read as a number, or a
            // NumberFormatException is thrown.
            if (maleVoteBestHistoryTv != null) {
                //历越王
                maleVoteBestHistoryTv.setText(ResourceUtil.formatCount(Integer.parseInt(roleList.get(position).voteTotal)) + " ");
            }
            if (maleVoteBestMonthTv != null) {
                //月越王
                maleVoteBestMonthTv.setText(ResourceUtil.formatCount(roleList.get(position).voteMonth) + " ");
            }
            // 处理CV标题名称
            if (txtCVName != null && maleVoteMaleBgIv != null) {
                // indexCv picks the role's current music entry; an index at or past the list size
                // hides the caption.
                if ((roleList.get(position).roleMusicList.size() > roleList.get(position).indexCv)) {
                    if (!TextUtils.isEmpty(roleList.get(position).roleMusicList.get( roleList.get(position).indexCv).getCvName())) {
                        txtCVName.setText(ResourceUtil.getString(R.string.text_cv_title) + roleList.get(position).roleMusicList.get( roleList.get(position).indexCv).getCvName());
                        txtCVName.setVisibility(View.VISIBLE);

                        // With a CV caption the background is 407dp tall, against 380dp in
                        // hideCvName, which leaves room for the caption.
                        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.dpToPx(407f, context)
                        );
                        maleVoteMaleBgIv.setLayoutParams(mParam);
                    } else {
                        hideCvName();
                    }
                } else {
                    hideCvName();
                }
            }
        }
    }

    /**
     * 隐藏CV标题角色
     */
    private void hideCvName() {
        // Both views must still be bound, as they are null after onDestroy.
        if ( (txtCVName != null && maleVoteMaleBgIv != null) ) {
            txtCVName.setVisibility(View.GONE);

            RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtil.dpToPx(380f, context)
            );
            maleVoteMaleBgIv.setLayoutParams(mParam);
        }
    }

    /**
     * Forwards lifecycle to the pager adapter, which owns per-page media state.
     */
    public void onResume() {
        if (roleAdapter != null) {
            roleAdapter.onResume();
        }
    }

    public void onPause() {
        if (roleAdapter != null) {
            roleAdapter.onPause();
        }
    }

    /**
     * The timer is stopped first so no new ticks arrive; unbind throws IllegalStateException on a
     * second call, so this must run only once.
     */
    public void onDestroy() {
        cancelCountDown();
        if (roleAdapter != null) {
            roleAdapter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGiftClick(int price, final int giftType, final TextView view,  String giftId,  String imgUrl) {
        // Logged-out users get a login prompt and no popup.
        if (!MyApplication.utilityData.login.isLogin) {
            new LoginPrompt(context,0,0).show();
            return;
        }
        //弹出输入框，确认之后发送请求
        if (giftType == 1) {
            // While the editor is open the tapped gift is outlined green for points or pink for
            // flowers; onDismiss restores the neutral outline.
            view.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_green_stroke);
        } else {
            view.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_pink_stroke);
        }
        // The popup shows the current role's image; the price and gift type are checked only after
        // the user confirms.
        new PopupWordEditor(context, giftId, giftType, price,
                roleList.get(currentIndex).roleImgUrl, new PopupWordEditor.EditorListener() {

            @Override
            public void onConfirm( String comment) {
                String currency = null;
                switch (giftType) {
                    case 0:
                        // Flowers and rainbow are pooled: restFlowers "5" plus restRainbow 3 gives
                        // 8, so a price of 10 opens NotEnoughDialog; when restFlowers is null,
                        // neither count is added and the total is 0.
                        int restTmp = 0;
                        if (MyApplication.utilityData.login.restFlowers != null) {
                            restTmp += Integer.parseInt(MyApplication.utilityData.login.restFlowers);
                            restTmp += MyApplication.utilityData.login.restRainbow;
                        }
                        //花剩余总数
                        int restCheck = restTmp;
                        //检查花是否够
                        if (restCheck < price) {
                            new NotEnoughDialog( context, giftType).show();
                            return;
                        }

                        currency = "flower";
                        break;
                    case 1:
                        // Points gifts are checked against the money balance alone.
                        int mCashRest = MyApplication.utilityData.login.money;
                        if (mCashRest < price) {
                            //提示不够
                            new NotEnoughDialog( context, giftType).show();
                            return;
                        }

                        currency = "point";
                        break;
                }
                // currency is "flower" or "point" here, and stays null for any other gift type;
                // the send goes to the role whose page is current.
                if (callback != null) {
                    callback.sendGift( currency, comment, price, currentRoleId, giftId, imgUrl);
                }

            }

            // Runs whether or not the gift was sent.
            @Override
            public void onDismiss() {
                //弹层消失之后，还原控件状态
                view.setBackgroundResource(R.drawable.tv_male_vote_gift_shape_d4d0b6_stroke);
            }
        }).show();
    }

    /**
     * Called by the pager adapter when a page's role or CV changes; it updates the caption like
     * updateRoleInfo, but from the passed CV name.
     */
    @Override
    public void onRoleChanged( String roleId, int position, ImageView view,
            String cvName) {
        //roleId变化了，当前就是他
        if (callback != null) {
            callback.changeRole(roleId);
        }

        if (txtCVName != null && maleVoteMaleBgIv != null) {

            // An empty or null name hides the caption and shrinks the background.
            if (TextUtils.isEmpty(cvName)) {
                hideCvName();
            } else {
                txtCVName.setText(ResourceUtil.getString(R.string.text_cv_title) + cvName);
                txtCVName.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtil.dpToPx(407f, context)
                );
                maleVoteMaleBgIv.setLayoutParams(mParam);
            }
        }
    }

    @Override
    public void onRankingsRefresh() {
        //刷新主列表
        if (callback != null) {
            callback.refreshRankings();
        }
    }

    @Override
    public void onRoleSelected( String roleId) {
        //通知要选中的角色
        if (callback != null) {
            callback.selectRole(roleId);
        }
    }

    /**
     * 设置倒计时
     *
     * @param countDown 倒计时的数据
     */
    public void setCountDown(DScoreCountDown countDown) {
        // A null countdown means no wait: the timer text is hidden and points gifts are enabled,
        // but a running timer is not cancelled here.
        if (countDown == null) {
            if (llCountDown != null) {
                llCountDown.setVisibility(View.GONE);
            }
            scoreGiftEnabled = true;
            if (scoreGiftAdapter != null) {
                scoreGiftAdapter.setGiftEnabled(scoreGiftEnabled);
                scoreGiftAdapter.notifyDataSetChanged();
            }
        } else {
            // A zero or negative point time changes nothing, so an earlier countdown state is
            // kept.
            if (countDown.getPointTime() > 0) {
                if (llCountDown != null) {
                    scoreGiftEnabled = false;
                    this.countDown = countDown;
                    llCountDown.setVisibility(View.VISIBLE);
                    txtCountDownMM.setText(countDown.getCountDownMM());
                    txtCountDownSS.setText(countDown.getCountDownss());
                    txtCountDownHH.setText(countDown.getCountDownHH());
                    // Stopping the previous timer first prevents two timers from each decrementing
                    // the same countdown every second.
                    cancelCountDown();
                    handler = new Handler(Looper.getMainLooper());
                    countDownTimer = new Timer();
                    // The first tick runs immediately and then one runs every 1000 ms.
                    countDownTimer.schedule(new CountDownTask(), 0, 1000);
                    if (scoreGiftAdapter != null) {
                        scoreGiftAdapter.setGiftEnabled(scoreGiftEnabled);
                        scoreGiftAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 重置倒计时
     */
    public void resetCountDown() {
        // Called when the countdown reaches zero, to hide the timer and re-enable points gifts.
        scoreGiftEnabled = true;
        if (llCountDown != null) {
            llCountDown.setVisibility(View.GONE);
        }
        if (scoreGiftAdapter != null) {
            scoreGiftAdapter.setGiftEnabled(scoreGiftEnabled);
            scoreGiftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // Timer.cancel may be called more than once, so repeated calls are harmless; the field
        // keeps the cancelled timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 设置角色列表
     *
     * @param roleList 所有角色
     */
    public void setRoleList(ArrayList<BastManInfo> roleList){
        // The pager adapter and the shown texts keep the old data until updateRoleInfo or the
        // adapter is refreshed.
        this.roleList = roleList;
    }

    /**
     * Builds the static descriptors for onCheckedChanged and onClick once, when the class loads,
     * for the analytics aspects.
     */
    private static  void ajc$preClinit() {
        Factory factory = new Factory("MaleVoteHead.java", MaleVoteHead.class);
        onCheckedChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.velnelia.opalyer.business.malevote.topview.MaleVoteHead", "android.widget.RadioGroup:int", "group:checkedId", "", "void"), 415);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.velnelia.opalyer.business.malevote.topview.MaleVoteHead", "android.view.View", "view", "", "void"), 616);
    }

    /**
     * Bound by the view binder through a debouncing listener on the introduction container.
     */
    @OnClick({R.id.male_vote_title_introduction_ll})
    public void onClick(View view) {
        // The outer catch lets any throwable from the body or the aspect leave unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.male_vote_title_introduction_ll:
                        if (callback != null) {
                            callback.showIntroduction();
                        }
                        break;
                    default:
                        break;
                }
            } finally {
                // In finally, the click is reported to the analytics aspect even when
                // showIntroduction throws.
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // Conversions.intObject boxes the checked id so it can be stored among the join
            // point's arguments.
            JoinPoint joinPoint = Factory.makeJP(onCheckedChangedJoinPoint, this, this, group, Conversions.intObject(checkedId));
            try {
                switch (checkedId) {
                    // Index 0 selects the weekly list and 1 the total list, each for the current
                    // role; the introduction text changes only when a callback is present.
                    case R.id.male_vote_title_week_rb:
                        if (callback != null) {
                            //选中周榜
                            introductionTv.setText(ResourceUtil.getContextString(context, R.string.male_vote_rank_introduction_week));
                            callback.switchRankList(0, currentIndex);
                        }
                        break;
                    case R.id.male_vote_title_total_rb:
                        if (callback != null) {
                            //选中历越王榜
                            introductionTv.setText(ResourceUtil.getContextString(context, R.string.male_vote_rank_introduction_total));
                            callback.switchRankList(1, currentIndex);
                        }
                        break;
                    default:
                        break;
                }
            } finally {
                // Reports the radio change to the analytics aspect after the switch, including
                // when it throws.
                RadioGroupOnCheckedChangeAspectj.aspectOf().onCheckedChangedAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 原样抛出切面回调里的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown unwrapped; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Inner class so each tick reaches the handler, the countdown and the views of this header.
     */
    class CountDownTask extends TimerTask {

        @Override
        public void run() {
            // run executes on the Timer's thread, so the real work is posted to the main-thread
            // handler.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (countDown != null) {
                        int point = countDown.getPointTime();
                        point--;
                        countDown.setPointTime(point);
                        if (txtCountDownMM != null) {
                            txtCountDownMM.setText(countDown.getCountDownMM());
                        }
                        if (txtCountDownSS != null) {
                            txtCountDownSS.setText(countDown.getCountDownss());
                        }
                        if (txtCountDownHH != null) {
                            txtCountDownHH.setText(countDown.getCountDownHH());
                        }
                        // With a point time of 3, ticks at 0 s, 1 s and 2 s leave 2, 1 and 0, so
                        // the grid is re-enabled and the timer cancelled about 2 s after start.
                        if (point <= 0) {
                            resetCountDown();
                            countDownTimer.cancel();
                        }
                    }
                }
            }, 0);
        }

    }
}
