/*
 * Shows an opened-chest dialog for a granted reward. The constructor binds the layout, starts the
 * star blinks, picks the chest image from chestLevel and shows the reward message. It also adds
 * the reward's integral to the shared login money and builds a full-width cancelable Dialog. show
 * acts only when the dialog is hidden, and dismiss only when it is showing. Both buttons go to
 * onViewClicked, which closes the dialog afterwards.
 */
package com.velnelia.opalyer.business.liveness.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.liveness.data.LivenessReward;
import com.velnelia.opalyer.splash.CommentUserOfflineReceiver;

public class PopOpenChest {
  @BindView(R.id.iv_star_one)
  ImageView mIvStarOne;
  @BindView(R.id.iv_star_two)
  ImageView mIvStarTwo;
  @BindView(R.id.iv_star_there)
  ImageView mIvStarThere;
  @BindView(R.id.iv_star_four)
  ImageView mIvStarFour;
  @BindView(R.id.iv_star_five)
  ImageView mIvStarFive;
  @BindView(R.id.iv_star_six)
  ImageView mIvStarSix;
  @BindView(R.id.iv_star_seven)
  ImageView mIvStarSeven;
  @BindView(R.id.iv_chest)
  ImageView mIvChest;
  @BindView(R.id.tv_reward_tips)
  TextView mTvTips;


  private Dialog dialog;
  private Context context;
  public PopOpenChest(Context context, int chestLevel, LivenessReward livenessReward) {
    this.context = context;
    View rootView = LayoutInflater.from(context).inflate(R.layout.pop_open_chest, null);
    ButterKnife.bind(this, rootView);

    startStarBlink(mIvStarOne, 0);
    startStarBlink(mIvStarTwo, 80);
    startStarBlink(mIvStarThere, 120);
    startStarBlink(mIvStarFour, 50);
    startStarBlink(mIvStarFive, 120);
    startStarBlink(mIvStarSix, 80);
    startStarBlink(mIvStarSeven, 0);

    // Only levels 0, 1 and 2 set an image; any other value leaves whatever the layout defines.
    switch (chestLevel) {
      case 0:
        mIvChest.setImageResource(R.mipmap.is_open_colour_one);
        break;
      case 1:
        mIvChest.setImageResource(R.mipmap.is_open_colour_two);
        break;
      case 2:
        mIvChest.setImageResource(R.mipmap.is_open_colour_three);
        break;
    }
    mTvTips.setText(livenessReward.msg);

    // Runs at construction, not on show, so each new instance credits integral once even if it is
    // never shown. For example, money 100 plus integral 30 gives 130.
    MyApplication.utilityData.login.money += livenessReward.integral;

    dialog = new Dialog(context, R.style.Theme_dialog);
    dialog.addContentView(rootView, new WindowManager.LayoutParams(-2, -2));

    Window window = dialog.getWindow();
    if (null != window) {
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = ScreenUtil.getScreenWidth(context);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      window.setAttributes(lp);
    }
  }

  private void startStarBlink(final View view, long startOffset) {
    final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
    alphaAnimation.setDuration(500);
    alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
    alphaAnimation.setStartOffset(startOffset);
    view.startAnimation(alphaAnimation);
  }

  public void show() {
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }


  public void dismiss() {
    if (dialog != null && dialog.isShowing()) {
      // cancel also notifies any cancel listener before dismissing.
      dialog.cancel();
    }
  }



  @OnClick({R.id.btn_do_task, R.id.btn_receive_score})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_do_task:
        // context must be an Activity for the cast on the next line to work; the hosting screen
        // finishes after the jump.
        CommentUserOfflineReceiver.Manager.getInstance().jumpToTask();
       ((Activity)context).finish();
        break;
      case R.id.btn_receive_score:
        // Does nothing extra here; the shared dismiss below still closes the dialog.
        break;
    }
    dismiss();
  }
}
