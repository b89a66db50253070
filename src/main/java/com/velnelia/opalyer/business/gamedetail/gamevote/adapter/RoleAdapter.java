/*
 * Shows one row per role with its name, flower and score counts and two stacked progress bars, for
 * the side chosen by voteType (0 with blue bars, 1 with red bars). Rows read roleList, the same
 * list object as voteBean.roleBeanList, so sorting and counter updates here change the bean
 * itself. Tapping a score or flower icon prompts guests to log in; a logged-in user gets a
 * VotePanel, and the count picked there starts a background VoteTask that sends the vote as an
 * HTTP GET. On a status of 1, applyVoteResult is posted to refreshHandler to update local counters
 * and percents, followed by a message that runs refreshAfterVote. That refresh recomputes the bar
 * scale, re-sorts roles and rebinds every row.
 */
package com.velnelia.opalyer.business.gamedetail.gamevote.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.BCSendScoreProgressBar;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.util.RgbColor;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.dialog.vote.VotePanel;
import com.velnelia.opalyer.business.gamedetail.gamevote.data.RoleBean;
import com.velnelia.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;
import com.velnelia.opalyer.business.gamedetail.gamevote.ui.activity.VoteActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private VoteActivity activity;
    private LayoutInflater inflater;
    /**
     * Holds the permission flags, the per-vote minimums and the totals. applyVoteResult updates
     * the totals in place.
     */
    private RoleVoteBean voteBean;

    private int gameIndex;
    /**
     * Aliases voteBean.roleBeanList, so any reordering or counter change is seen through voteBean.
     */
    private List<RoleBean> roleList;

    /**
     * 0 reads the black fields and 1 the red ones, for text, bars and sorting; any other value
     * draws no bars.
     */
    private int voteType;
    /**
     * When false, maxPercent also counts integral percents, so the scale fits the score bars too.
     */
    private boolean showBlack;
    /**
     * Replaced on every logged-in icon tap; only the latest panel gets a value listener.
     */
    private VotePanel voteDialog;
    /**
     * Animation thread shared by every row's listeners; startScoreAnimation reads it to avoid
     * starting a second animation while one is alive.
     */
    private Thread voteThread;

    /**
     * Multiplier that stretches every bar so the largest percent shows as about 85 out of 100.
     */
    private double scale;

    public RoleAdapter(VoteActivity activity, int gameIndex,int voteType, boolean showBlack,
                       RoleVoteBean voteBean) {
        this.activity = activity;
        this.gameIndex = gameIndex;
        this.voteType = voteType;
        this.showBlack = showBlack;
        this.voteBean = voteBean;
        // No copy is made, so sortRoles reorders the bean's own list.
        this.roleList = this.voteBean.roleBeanList;
        inflater = LayoutInflater.from(activity);

        // The scale is computed here and again after each successful vote. When the role list
        // is empty, the largest percent counts as 0, so the scale is 1.
        scale = computeScale();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_role_vote_layout, parent, false);
        return new RoleVoteVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RoleVoteVH)holder).bindItem(position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0 rows.
        return roleList.size() != 0 ? roleList.size() : 0;
    }

    class RoleVoteVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_role_vote_name)
        TextView mRoleName;

        @BindView(R.id.role_vote_score_progress)
        BCSendScoreProgressBar mScorePro;

        @BindView(R.id.role_vote_flower_progress)
        BCSendScoreProgressBar mFlowerPro;

        /**
         * 分数和鲜花数量
         */
        @BindView(R.id.tv_role_score_num)
        TextView mTvSFNum;

        /**
         * 分数按钮
         */
        @BindView(R.id.img_role_vote_score)
        ImageView mIvScore;


        /**
         * 鲜花按钮
         */
        @BindView(R.id.img_role_vote_flower)
        ImageView mIvFlower;


        RoleVoteVH(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the binder class for this holder.
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {

            // Ignores positions outside the list.
            if (position < 0 || position >= roleList.size()) {
                return;
            }

            RoleBean roleBean = roleList.get(position);

            mRoleName.setText(roleBean.roleName);


            // 投票权限
            if (voteBean.allowIntegral.equals("0")) {
                // 禁止投分
                if (voteType == 0) {
                    // 黑方
                    if (TextUtils.isEmpty(roleBean.blackFlowers)) {
                        // An empty flower count shows the zero-count string rather than the label
                        // followed by nothing. When allowIntegral is neither "0" nor "1", the
                        // count text is not set here.
                        mTvSFNum.setText(ResourceUtil.getString(R.string.role_vote_flower_count_zero));
                    } else {
                        mTvSFNum.setText(ResourceUtil.getString(R.string.role_vote_flower_count) +
                                roleBean.blackFlowers);
                    }

                } else if (voteType == 1) {
                    // 红方
                    if (TextUtils.isEmpty(roleBean.redFlowers)) {
                        mTvSFNum.setText(ResourceUtil.getString(R.string.role_vote_flower_count_zero));
                    } else {
                        mTvSFNum.setText(ResourceUtil.getString(R.string.role_vote_flower_count) +
                                roleBean.redFlowers);
                    }
                }

                // Score voting is off, so the score bar and the score button are hidden.
                mScorePro.setVisibility(View.GONE);
                mIvScore.setVisibility(View.GONE);

            } else if (voteBean.allowIntegral.equals("1")) {
                // 允许投分
                if (voteType == 0) {
                    // 黑方
                    String blackFlowers = roleBean.blackFlowers;
                    // Empty counts are shown as "0" so the text always has a number after each
                    // label.
                    blackFlowers = TextUtils.isEmpty(blackFlowers) ? "0" : blackFlowers;

                    String blackIntegrals = roleBean.blackIntegrals;
                    blackIntegrals = TextUtils.isEmpty(blackIntegrals) ? "0": blackIntegrals;

                    // Built as flower label + flowers + score label + integrals, e.g. flowers "5"
                    // and integrals "120" give the label, 5, the second label, then 120.
                    mTvSFNum.setText(ResourceUtil.getString(R.string.role_vote_flower_count) + blackFlowers
                            + ResourceUtil.getString(R.string.role_vote_score_percent) + blackIntegrals);
                } else if (voteType == 1) {
                    // 红方
                    String redFlowers = roleBean.redFlowers;
                    redFlowers = TextUtils.isEmpty(redFlowers) ? "0" : redFlowers;

                    String redIntegrals = roleBean.redIntegrals;
                    redIntegrals = TextUtils.isEmpty(redIntegrals) ? "0": redIntegrals;

                    mTvSFNum.setText(ResourceUtil.getString(R.string.role_vote_flower_count) + redFlowers
                            + ResourceUtil.getString(R.string.role_vote_score_percent) + redIntegrals);
                }
            }

            // 设置点击监听 (0 是分数, 1 是鲜花)
            mIvScore.setOnClickListener(new VoteClickListener(0, position,
                    mScorePro, itemView));
            // The listeners capture this bind-time position, so after sortRoles the rows must be
            // rebound (notifyDataSetChanged does this) to keep each button pointing at its role.
            mIvFlower.setOnClickListener(new VoteClickListener(1, position,
                    mFlowerPro, itemView));

            // After voting ends, both buttons are hidden; the counts and bars are still drawn.
            if (voteBean.alreadyEnd) {
                mIvScore.setVisibility(View.GONE);
                mIvFlower.setVisibility(View.GONE);
            }


            // 分数进度、鲜花进度
            int toSetRedProgress = calcProgressValue(position, false);
            // The argument true reads the flower percent and false reads the score percent, so
            // toSetBlackProgress is the flower value and toSetRedProgress the score value.
            int toSetBlackProgress = calcProgressValue(position, true);

            // 填充红方和黑方的进度条
            RgbColor blackProBackColor, blackProFrontColor,
                    redProBackColor;
            int progress;
            // White is the front color of both bars; only the back colors tell the sides apart.
            RgbColor color = new RgbColor(255, 255, 255);
            switch (voteType) {
                case 1: //红色进度条
                    redProBackColor = new RgbColor(255, 149, 158);
                    blackProBackColor = new RgbColor(255, 199, 196);
                    blackProFrontColor = color;
                    //保证黑色显示点
                    progress = toSetRedProgress + toSetBlackProgress;
                    // The score bar shows the score plus the flower value, so it extends past the
                    // flower bar. From 95 upward: a score above 100 is cut to score/100 + flower
                    // (150 and 10 give 11); a score of exactly 100 or a flower value of 0 gives
                    // 95; otherwise flower + 10 (60 and 40 give 50).
                    if (progress >= 95) {
                        if (toSetRedProgress > 100) {
                            progress = toSetRedProgress / 100 + toSetBlackProgress;
                        } else if (toSetRedProgress == 100 || toSetBlackProgress == 0){
                            progress = 95;
                        } else {
                            progress = toSetBlackProgress + 10;
                        }
                    } else if (progress == 0 && !roleBean.redIntegrals.equals("0")) {
                        // A zero sum with a nonzero red score still shows a minimum of 2 so the
                        // bar is visible.
                        progress = 2;
                    }

                    // An empty red score count forces the score bar to 0, whatever was computed
                    // above.
                    if (TextUtils.isEmpty(roleBean.redIntegrals)) {
                        progress = 0;
                    }

                    // The flower bar is drawn on top with its flower value alone, over a 0–100
                    // range.
                    mFlowerPro.setColors(color, redProBackColor)
                            .setMaxValue(100)
                            .setCurrentValue(toSetBlackProgress).ready = true;

                    // The score bar carries the combined value computed above against a lighter
                    // back color.
                    mScorePro.setColors(blackProFrontColor,blackProBackColor)
                            .setMaxValue(100)
                            .setCurrentValue(progress).ready = true;


                    break;

                // Mirrors case 1 with blue back colors, the black score field, and a minimum of 5
                // instead of 2.
                case 0://蓝色进度条
                    redProBackColor = new RgbColor(143, 232, 255);
                    blackProBackColor = new RgbColor(101, 202, 255);
                    blackProFrontColor = color;
                    //保证黑色显示点
                    progress = toSetRedProgress + toSetBlackProgress;
                    if (progress >= 95) {
                        if (toSetRedProgress > 100) {
                            progress = toSetRedProgress / 100 + toSetBlackProgress;
                        } else if (toSetRedProgress == 100 || toSetBlackProgress == 0){
                            progress = 95;
                        } else {
                            progress = toSetBlackProgress + 10;
                        }
                    } else if (progress == 0 && !roleBean.blackIntegrals.equals("0")) {
                        progress = 5;
                    }

                    if (TextUtils.isEmpty(roleBean.blackIntegrals)) {
                        progress = 0;
                    }

                    mFlowerPro.setColors(color, blackProBackColor)
                            .setMaxValue(100)
                            .setCurrentValue(toSetBlackProgress).ready = true;

                    mScorePro.setColors(blackProFrontColor, redProBackColor)
                            .setMaxValue(100)
                            .setCurrentValue(progress).ready = true;

                    break;
            }
        }


    }

    /**
     * 投票
     * @param position 数据源idx
     * @param voteType 红黑方
     * @param dataType 鲜花分数
     * @param number 鲜花/分数数量
     */
    private void applyVoteResult(int position, int voteType, int dataType, int number) {

        // dataType 0 is a score vote and 1 a flower vote. Runs on the UI thread only after the
        // server returned status 1.
        if (dataType == 0) {

            // The amount spent is the minimum per vote times the chosen count, e.g. minIntegral
            // "10" and 3 votes give 30. A non-numeric minimum throws NumberFormatException.
            int need = Integer.valueOf(voteBean.minIntegral) * number;

            // The score is taken from the user's locally cached money.
            MyApplication.utilityData.login.money -= need;

            // When allowBlack doesn't end in "1", every score goes to the red counters, whichever
            // side voted.
            if (!voteBean.allowBlack.endsWith("1")) {
                //禁止黑箱的情况
                roleList.get(position).redIntegrals = "" + (parseCount(roleList.get(position).redIntegrals) + need);
                roleList.get(position).redTotal = roleList.get(position).redTotal+need;
                voteBean.redRoleTotal+=need;
                voteBean.total+=need;

            } else {
                //允许黑箱的话
                if (voteType == 1) {
                    roleList.get(position).redIntegrals = "" + (parseCount(roleList.get(position).redIntegrals) + need);
                    voteBean.redRoleTotal+=need;
                    voteBean.total+=need;

                } else {
                    // A black score adds need to the role's black counters, while total grows by
                    // twice need.
                    roleList.get(position).blackIntegrals = "" + (parseCount(roleList.get(position).blackIntegrals) + need);
                    roleList.get(position).blackTotal = roleList.get(position).blackTotal+need;
                    voteBean.total+=(need*2);

                }
            }


        } else if (dataType == 1) {

            // Flowers spent are minFlower times the count.
            int need = Integer.valueOf(voteBean.minFlower) * number;

            // The flower balance is stored as a string and parsed here; a non-numeric value
            // throws.
            int restFlowers=Integer.valueOf(MyApplication.utilityData.login.restFlowers);

            // Free flowers are spent first and the rest comes from restRainbow. With no flowers
            // left, all of need is taken from restRainbow; e.g. 4 flowers and need 10 leave 0
            // flowers and take 6 from restRainbow.
            if (restFlowers==0){
                //剩余鲜花为0
                MyApplication.utilityData.login.restRainbow -= need;
            }else if (restFlowers>=need){
                MyApplication.utilityData.login.restFlowers = String.valueOf((restFlowers- need));
            }else if (restFlowers<need){
                //剩余鲜花不足
                MyApplication.utilityData.login.restFlowers = "0";
                MyApplication.utilityData.login.restRainbow -= (need - restFlowers);
            }


            if (!voteBean.allowBlack.endsWith("1")) {
                //禁止黑箱的情况

                roleList.get(position).redFlowers = "" + (parseCount(roleList.get(position).redFlowers) + need);
                // Total-flower fields count 300 units per flower, e.g. 2 flowers add 600.
                roleList.get(position).redTotalFlowers = "" + (parseCount(roleList.get(position).redTotalFlowers) + need * 300);

                roleList.get(position).redTotal = roleList.get(position).redTotal+need*300;// 换算
                roleList.get(position).roleTotal = roleList.get(position).roleTotal + need * 300;// 换算
                // Both voteBean.total and redRoleTotal grow by need × 1200 (300 × 4), e.g. 2
                // flowers add 2400 to each.
                voteBean.total=voteBean.total+need*300*4;
                voteBean.redRoleTotal+=need*300*4;

            } else {
                //允许黑箱的话
                if (voteType == 1) {
                    roleList.get(position).redFlowers = "" + (parseCount(roleList.get(position).redFlowers) + need);
                    roleList.get(position).redTotalFlowers = "" + (parseCount(roleList.get(position).redTotalFlowers) + need * 300);

                    voteBean.redRoleTotal+=need*300*4;
                    voteBean.total=voteBean.total+need*300*4;// 换算

                } else {
                    // A black flower vote adds need to blackFlowers, need × 300 to
                    // blackTotalFlowers, and need × 900 to blackTotal and total.
                    roleList.get(position).blackFlowers = "" + (parseCount(roleList.get(position).blackFlowers) + need);
                    roleList.get(position).blackTotalFlowers = "" + (parseCount(roleList.get(position).blackTotalFlowers) + need * 300);

                    roleList.get(position).blackTotal = roleList.get(position).blackTotal+need*300*3;// 换算
                    voteBean.total=voteBean.total+need*300*3;// 换算

                }
            }
        }

        //投票之后要刷新浮点
        refreshPercents(dataType);
    }

    /**
     * Null or empty gives 0; any other non-numeric text throws NumberFormatException.
     */
    private static int parseCount(String count) {
        return TextUtils.isEmpty(count) ? 0 : Integer.valueOf(count);
    }

    /**
     * Same rule as parseCount but yields a double, so the divisions that use it are floating
     * point.
     */
    private static double parseShare(String count) {
        return TextUtils.isEmpty(count) ? 0 : Double.valueOf(count);
    }

    /**
     * 刷新百分比
     */
    private void refreshPercents(int dataType) {
        // 刷新浮点类型数据
        if (dataType == 0) {
            // Without black voting, each red score percent is its share of redRoleTotal; a zero
            // denominator gives Infinity or NaN rather than an exception.
            if (!voteBean.allowBlack.endsWith("1")) {
                //禁止黑箱的情况

                for(int i=0;i<roleList.size();i++){
                    roleList.get(i).redIntegralPercent=parseShare(roleList.get(i).redIntegrals)/voteBean.redRoleTotal;
                }

            }else {

                for (int i = 0; i < roleList.size(); i++) {
                    // With black voting, both sides are shares of total; redRoleTotal is used only
                    // when total is 0.
                    if (voteBean.total != 0) {
                        roleList.get(i).redIntegralPercent = parseShare(roleList.get(i).redIntegrals) / voteBean.total;
                        roleList.get(i).blackIntegralPercent = parseShare(roleList.get(i).blackIntegrals) /voteBean.total;
                    } else {
                        roleList.get(i).redIntegralPercent=parseShare(roleList.get(i).redIntegrals)/voteBean.redRoleTotal;
                        roleList.get(i).blackIntegralPercent=parseShare(roleList.get(i).blackIntegrals)/voteBean.redRoleTotal;
                    }
                }
            }
        }else if (dataType == 1) {
            if (!voteBean.allowBlack.endsWith("1")) {
                //禁止黑箱的情况

                for(int i=0;i<roleList.size();i++){
                    // Flower percents use the 300-unit totals over total, e.g. redTotalFlowers 600
                    // and total 2400 give 0.25.
                    roleList.get(i).redFlowerPercent=parseShare(roleList.get(i).redTotalFlowers)/voteBean.total;
                }

            }else {

                for (int i = 0; i < roleList.size(); i++) {
                    roleList.get(i).redFlowerPercent = parseShare(roleList.get(i).redTotalFlowers) / voteBean.total;
                    roleList.get(i).blackFlowerPercent = parseShare(roleList.get(i).blackTotalFlowers) / voteBean.total;
                }
            }
        }
    }

    /**
     * 角色排序
     */
    private void sortRoles() {

        // Sorting happens only when lockOrder is "2"; roles are then ordered by the current side's
        // flower percent, highest first.
        if (voteType == 0) {
            // 黑方
            if (voteBean.lockOrder.equals("2")) {
                //设置角色的排序
                for (int i = 0; i < roleList.size() - 1; i++) {
                    // Every later role with a higher percent is swapped into slot i, so after pass
                    // i that slot holds the highest remaining percent. Equal percents are never
                    // swapped.
                    for (int j = i + 1; j < roleList.size(); j++) {
                        if (roleList.get(i).blackFlowerPercent < roleList.get(j).blackFlowerPercent) {
                            RoleBean temp = roleList.get(i);
                            roleList.set(i, roleList.get(j));
                            roleList.set(j, temp);
                        }
                    }

                }
            }
        } else if (voteType == 1) {

            if (voteBean.lockOrder.equals("2")) {
                //设置角色的排序
                for (int i = 0; i < roleList.size() - 1; i++) {
                    for (int j = i + 1; j < roleList.size(); j++) {
                        if (roleList.get(i).redFlowerPercent < roleList.get(j).redFlowerPercent) {
                            RoleBean temp = roleList.get(i);
                            roleList.set(i, roleList.get(j));
                            roleList.set(j, temp);
                        }
                    }

                }
            }
        }

    }


    /**
     * Each role adds its two flower percents, plus its two integral percents when showBlack is
     * false.
     */
    private double maxPercent() {
        List<Double> list = new ArrayList<>();

        for (int i = 0; i < roleList.size(); i++) {
            if (!showBlack) {
                list.add(roleList.get(i).blackIntegralPercent);
                list.add(roleList.get(i).redIntegralPercent);
            }
            list.add(roleList.get(i).blackFlowerPercent);
            list.add(roleList.get(i).redFlowerPercent);
        }

        // An empty list gives 0, which avoids the exception Collections.max throws on an empty
        // collection.
        return list.isEmpty() ? 0 : Collections.max(list);
    }

    /**
     * 获取最大的百分比,然后根据百分比算出占比;
     */
    private double computeScale() {
        double maxPrecent = maxPercent();
        double scale;
        // A top percent between 0 and 0.85 is stretched to 0.85, e.g. 0.5 gives a scale of 1.7. A
        // top percent of 0 or at least 0.85 leaves the scale at 1.
        if (maxPrecent > 0 && maxPrecent < 0.85) {
            // 使比例尽量扩大
            scale = 0.85/maxPrecent;
        } else {
            scale = 1;
        }
        return scale;
    }
    /**
     * @param position 在recycle中的位置idx
     * @param isBlackMode true 取鲜花百分比, false 取分数百分比
     */
    private int calcProgressValue(int position, boolean isBlackMode) {
        int progress = 0;

        if (voteType == 0) {
            // 黑方

            double value;
            if (isBlackMode) {
                value = roleList.get(position).blackFlowerPercent;
            } else {
                value = roleList.get(position).blackIntegralPercent;
            }
            // A percent becomes a 0–100 bar value times scale, e.g. 0.2 at scale 1.7 gives 34. The
            // result is not capped, so it can exceed 100; bindItem handles that case.
            value = value * 100 * scale;
            // A positive value under 1 becomes 1 and is then raised to the side's minimum below,
            // so tiny shares stay visible.
            progress = (int) ((value > 0 && value < 1) ? 1 : value);
            if (progress > 0 && progress < 5) {
                progress = 5;
            }

        } else if (voteType == 1) {
            // 红方
            double value;
            if (isBlackMode) {
                value = roleList.get(position).redFlowerPercent;
            } else {
                value = roleList.get(position).redIntegralPercent;
            }
            value = value * 100 * scale;
            progress = (int) ((value >0 && value < 1) ? 1 : value);
            if (progress > 0 && progress < 2) {
                progress = 2;
            }

        }

        // voteType values other than 0 or 1 give 0.
        return progress;
    }

    /**
     * 游客投票时的操作。
     */
    public void promptLoginIfNeeded(){
        // Guests see a login prompt; logged-in users see nothing here.
        if (!MyApplication.utilityData.login.isLogin) {
            new LoginPrompt(activity, 1, 1).show();
        }
    }
    /////////////////////////////////////////////////////////////////////////////
    // Inner Class
    /////////////////////////////////////////////////////////////////////////////

    private class VoteClickListener implements View.OnClickListener {
        /**
         * 0 是分数, 1 是鲜花
         */
        private int mode;
        /**
         * Bind-time row position, used as the index into roleList when voting.
         */
        private int roleIndex;
        /**
         * The bar whose shot value the animation drives.
         */
        private BCSendScoreProgressBar progressBar;
        /**
         * Written by the animation thread and read by animHandler when each message is handled.
         */
        private int animValue;
        private View rowView;

        VoteClickListener(int mode, int roleIndex, BCSendScoreProgressBar progressBar, View rowView) {
            this.roleIndex = roleIndex;
            this.mode = mode;
            this.progressBar = progressBar;
            this.rowView = rowView;
        }

        @Override
        public void onClick(View v) {

            // 处理登录
            promptLoginIfNeeded();

            // Checked again after the prompt, so a guest stops here without a panel.
            if (MyApplication.utilityData.login.isLogin) {
                // 已经登录，进入投票界面
                voteDialog = new VotePanel(activity, inflater, mode, voteBean);

                // The panel is built before the network check but is shown only when connected.
                if (NetworkUtil.isConnected(activity)) {
                    // 打开dialog
                    voteDialog.show();

                    // 显示值
                    showVotePanel(roleIndex, mode, rowView);

                } else {
                    ToastUtil.show(activity, ResourceUtil.getStringWithContext(activity, R.string.network_status_not_good));
                }

            }

        }

        private void showVotePanel(final int roleIndex, final int mode, final View rowView) {
            if (voteDialog != null) {
                // Picking a count in the panel votes for the role and mode captured when the row
                // was bound.
                voteDialog.setValueListener(new VotePanel.ValueListener() {
                    @Override
                    public void onValueSelected(int count) {
                        startVote(roleIndex, mode, count);
                    }
                });
            }

        }

        private void startVote(int roleIndex, int mode, int count) {

            // One daemon thread per vote, so a pending request doesn't keep the process alive. The
            // side is voteType, and mode becomes the task's kind.
            Thread thread = new Thread(new VoteTask(roleIndex, voteType, mode, count));
            thread.setDaemon(true);
            // The animation starts right away and doesn't wait for the server's reply.
            thread.start();
            // 动画
            startScoreAnimation();

        }

        private void startScoreAnimation() {

            // While an animation thread is alive, this tap starts none and drops the reference, so
            // the next tap starts a new one even if the old thread is still running.
            if (voteThread != null && voteThread.isAlive()) {

                voteThread = null;
            } else {

                voteThread = new Thread(animRunnable);
                voteThread.setDaemon(true);
                voteThread.start();
            }
        }

        private Runnable animRunnable = new Runnable() {
            @Override
            public void run() {
                // Read from the bar on this background thread to decide where the sweep stops.
                int value = progressBar.getValue();
                // Above 40 the sweep starts at -20 with 6 ms steps; otherwise it starts at -40
                // with 3 ms steps. Each step adds 2 and posts i + 40. It stops once i reaches
                // value + 40, e.g. value 50 posts 20, 22, … 128, then sets 120 and leaves the
                // loop.
                if (value > 40) {
                    for (int i = -20; i <= 120; i += 2) {
                        try {

                            Thread.sleep(6);
                            if (i >= value + 40) {
                                animValue = 120;
                                break;
                            } else {
                                animValue = i + 40;
                            }
                            animHandler.sendMessage(animHandler.obtainMessage());
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the sweep goes on.
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (int i = -40; i <= 120; i += 2) {
                        try {

                            Thread.sleep(3);
                            if (i >= value + 40) {
                                animValue = 120;
                                break;
                            } else {
                                animValue = i + 40;
                            }
                            animHandler.sendMessage(animHandler.obtainMessage());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        /**
         * Bound to the looper of the thread that builds the listener, which is the one running
         * bindItem, so setShotValue runs there.
         */
        private Handler animHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);


                progressBar.setShotValue(animValue);
            }
        };

    }

    private class VoteTask implements Runnable {

        /**
         * Side sent as r_type.
         */
        private int type;
        /**
         * 0 sends a score vote and 1 a flower vote.
         */
        private int kind;
        private int position;
        private int count;

        VoteTask(int position, int type, int kind, int count) {
            this.position = position;
            this.type = type;
            this.kind = kind;
            this.count = count;
        }

        @Override
        public void run() {
            try {

                String votes="";
                String cost="";
                // 类型（integral:分数投票 flower:鲜花投票）
                if (kind == 0) {
                    // Encoding a plain ASCII word leaves it unchanged.
                    votes= URLEncoder.encode("integral", "UTF-8");
                    int need = Integer.valueOf(voteBean.minIntegral) * count;
                    // Cost is a type and amount joined by "|", e.g. minIntegral "10" and count 3
                    // give "integral|30".
                    cost = "integral|"+Integer.valueOf(voteBean.minIntegral)*count;

                } else if (kind == 1) {
                    votes=URLEncoder.encode("flower", "UTF-8");

                    int need = Integer.valueOf(voteBean.minIntegral)* count;
                    // The flower cost uses minFlower, e.g. minFlower "2" and count 5 give
                    // "flower|10".
                    cost = "flower|"+Integer.valueOf(voteBean.minFlower)*count;

                }

                HashMap<String, String> map=new HashMap<>();
                map.put("action","async_vote");
                map.put("r_id",roleList.get(position).roleId);
                map.put("r_type",type+"");
                map.put("gindex",gameIndex+"");
                map.put("vote_type",votes);
                map.put("consume",cost);
                map.put("num",count+"");
                // The session token comes from the shared login data.
                map.put("token",MyApplication.utilityData.login.token);

                DefaultHttp http=new DefaultHttp();
                // Blocking GET on this worker thread; the returned string is the response body.
                String url=http.createGet().url(MyApplication.webConfig.apiBaseNew)
                        .setParam(map).getResultSynBeString();

                // A null body ends the task with no toast and no local change.
                if (url!=null){
                    JSONObject json=new JSONObject(url);
                    int status=json.getInt("status");
                    // On status 1, local counters and percents are updated on the UI thread through
                    // refreshHandler, ahead of the UI refresh sent through it below.
                    if (status==1){
                        //成功
                        refreshHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                applyVoteResult(position,type,kind,count);
                            }
                        });

                        // Sent after the post above, so the refresh runs after the counters are
                        // updated; handleMessage doesn't read obj.
                        Message message=refreshHandler.obtainMessage();
                        message.obj=kind;
                        refreshHandler.sendMessage(message);
                    }else {

                        // Any status other than 1 shows the server's msg text as a toast on the
                        // handler's thread.
                        final String msg=json.getString("msg");

                        if (refreshHandler!=null){
                            refreshHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(activity,msg);
                                }
                            });
                        }

                    }
                }

            } catch (Exception e) {
                // Encoding, network, number and JSON failures are only logged; the user sees
                // nothing and no counters change.
                e.printStackTrace();
            }

        }
    }

    /**
     * 投票结果
     */
    private Handler refreshHandler = new Handler() {

        // Bound to the looper of the thread that constructs the adapter; every message triggers
        // one full refresh.
        @Override
        public void handleMessage(Message msg) {
            // 投票成功后刷新界面
            refreshAfterVote();
        }
    };

    /**
     * 刷新进度条百分比 和 百分比
     */
    private void refreshAfterVote() {

        // The activity refreshes first. The scale is then recomputed from the new percents, the
        // roles are re-sorted, and every row is rebound so its listeners pick up the new
        // positions.
        activity.refreshAfterVote();
        // 刷新滚动条
        scale = computeScale();
        //排序
        sortRoles();
        notifyDataSetChanged();
    }
}
