/*
 * Shows the login reward prompt, with score, flower and HP entries taken from the shared login
 * reward data. The constructor inflates the layout and binds the views. It then calls
 * applyRewardLayout, which collapses the hidden entries, sets the entry texts and chooses the
 * dialog width. That call must run before addContentView, because it is the only place
 * layoutParams gets a value. show also schedules an automatic dismiss four seconds later, and the
 * tv_know button dismisses the dialog at once.
 */
package com.velnelia.opalyer.homepager.self.userhp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.homepager.self.userhp.bean.FlowerReward;
import com.velnelia.opalyer.homepager.self.userhp.bean.HpReward;
import com.velnelia.opalyer.homepager.self.userhp.bean.ScoreReward;

/**
 * 签到奖励提示框
 */
public class LoginPromptDialog {

    @BindView(R.id.tv_login_reward_title)
    TextView mTvTitle;
    @BindView(R.id.tv_login_score)
    TextView mTvLoginScore;
    @BindView(R.id.tv_login_flower)
    TextView mTvLoginFlower;
    @BindView(R.id.basket_flower_layout)
    LinearLayout mBasketFlowerLayout;
    @BindView(R.id.view_vertical_one)
    View mViewVerticalOne;
    @BindView(R.id.view_vertical)
    View mViewVertical;
    @BindView(R.id.tv_login_hp)
    TextView mTvLoginHp;
    @BindView(R.id.tv_know)
    TextView mTvKnow;
    @BindView(R.id.integral_layout)
    LinearLayout mIntegralLayout;
    @BindView(R.id.hp_layout)
    LinearLayout mHpLayout;

    private Dialog dialog;
    /**
     * layoutParams is set by applyRewardLayout and used once, when the view is added to the
     * dialog.
     */
    private ViewGroup.LayoutParams layoutParams;

    public LoginPromptDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_prompt_dialog_layout, null);
        ButterKnife.bind(this, view);

        // This must run before the dialog is created so that layoutParams is ready for
        // addContentView.
        applyRewardLayout(mContext);

        dialog = new Dialog(mContext, R.style.Theme_dialog);

        dialog.addContentView(view, layoutParams);

        //除中屏外触摸是否退出
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

    }


    private void applyRewardLayout(Context mContext) {
        // All three reward entries come from the login data held on MyApplication, and their
        // hidden flags choose the layout below.
        FlowerReward flowerReward = MyApplication.utilityData.login.loginRewardData.rewards.flower;
        ScoreReward scoreReward = MyApplication.utilityData.login.loginRewardData.rewards.score;
        HpReward hpReward = MyApplication.utilityData.login.loginRewardData.rewards.hp;

        //花与积分都隐藏时，标题显示登录奖励
        if (flowerReward.hidden && scoreReward.hidden) {
            mTvTitle.setText(ResourceUtil.getString(R.string.login_reward));
        }

        //隐藏花
        if (flowerReward.hidden) {
            mViewVertical.setVisibility(View.GONE);

            // Width 0 with weight 0 leaves the item in the layout while giving it no room, which
            // collapses it.
            mBasketFlowerLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    0.0f));
            // The starting width with the flower hidden is 230dp; the branches below may narrow it
            // to 190dp.
            layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 230f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            //积分也隐藏
            if (scoreReward.hidden) {
                mViewVerticalOne.setVisibility(View.GONE);
                mIntegralLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0.0f));

                layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 190f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            } else if (hpReward.hidden) {   //体力也隐藏
                mViewVerticalOne.setVisibility(View.GONE);
                mHpLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0.0f));
                layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 190f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {   //根据默认布局设置dialog大小
                layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 230f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {//根据默认布局设置dialog大小
            // With every entry shown, the dialog is 250dp wide. The checks below narrow it step by
            // step: score hidden gives 230dp, and HP hidden gives 190dp, overriding the earlier
            // value.
            layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 250f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            //花显示的情况下，隐藏积分
            if (scoreReward.hidden) {
                mViewVertical.setVisibility(View.GONE);
                mIntegralLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0.0f));
                layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 230f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            //隐藏体力
            if (hpReward.hidden) {
                mViewVerticalOne.setVisibility(View.GONE);
                mHpLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                        0.0f));
                layoutParams = new ViewGroup.LayoutParams(DensityUtil2.dpToPx(mContext, 190f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        // Text is replaced only when the data supplies a non-empty value; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(scoreReward.text)) {
            mTvLoginScore.setText(scoreReward.text);
        }

        if (!TextUtils.isEmpty(flowerReward.text)) {
            mTvLoginFlower.setText(flowerReward.text);
        }

        if (!TextUtils.isEmpty(hpReward.text)) {
            mTvLoginHp.setText(hpReward.text);
        }
    }

    public void show() {
        // The automatic dismiss is scheduled only when the dialog actually goes from hidden to
        // shown.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            //自动关闭窗口
            this.autoDismissLater();
        }
    }


    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel() notifies any cancel listener and then dismisses the dialog.
            dialog.cancel();
        }
    }

    @OnClick(R.id.tv_know)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 自动取消
     */
    public void autoDismissLater() {
        // The Handler uses the calling thread's looper. After 4000 ms it calls dismiss, which does
        // nothing if the dialog has already been closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 4000);
    }
}
