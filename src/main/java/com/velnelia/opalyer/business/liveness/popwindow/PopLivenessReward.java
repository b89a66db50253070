/*
 * Builds a full-width reward dialog. The constructor inflates the layout, binds the views, starts
 * the stars blinking, writes the reward's active count into the tip text and wraps it all in a
 * cancelable Dialog. show displays it; the back key or a touch outside closes it.
 */
package com.velnelia.opalyer.business.liveness.popwindow;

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

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.liveness.data.LivenessReward;

public class PopLivenessReward {
  @BindView(R.id.iv_reward_star_one)
  ImageView mIvStarOne;

  @BindView(R.id.iv_reward_star_two)
  ImageView mIvStarTwo;

  @BindView(R.id.iv_reward_star_three)
  ImageView mIvStarThere;

  @BindView(R.id.iv_reward_star_four)
  ImageView mIvStarFour;

  @BindView(R.id.iv_reward_star_five)
  ImageView mIvStarFive;

  @BindView(R.id.iv_reward_star_six)
  ImageView mIvStarSix;

  @BindView(R.id.iv_reward_star_seven)
  ImageView mIvStarSeven;

  @BindView(R.id.iv_reward_star_eight)
  ImageView mIvStarEight;

  @BindView(R.id.tv_liveness_reward)
  TextView mTvTips;

  private Dialog dialog;

  public PopLivenessReward(Context context, LivenessReward livenessReward){
    View rootView = LayoutInflater.from(context).inflate(R.layout.pop_liveness_task_reward, null);
    // Must come before the blink calls and setText, since the view fields stay null until they are
    // bound.
    ButterKnife.bind(this, rootView);

    // Staggered offsets from 0 to 150 ms keep the eight stars from fading in step.
    startStarBlink(mIvStarOne, 0);
    startStarBlink(mIvStarTwo, 80);
    startStarBlink(mIvStarThere, 120);
    startStarBlink(mIvStarFour, 50);
    startStarBlink(mIvStarFive,120);
    startStarBlink(mIvStarSix, 80);
    startStarBlink(mIvStarSeven, 0);
    startStarBlink(mIvStarEight, 150);

    // livenessReward must be non-null. With active at 20, the text is 20 followed by the
    // liveness_title string.
    mTvTips.setText(livenessReward.active+ ResourceUtil.getString(context,R.string.liveness_title));

    dialog = new Dialog(context, R.style.Theme_dialog);
    // -2 is WRAP_CONTENT for both dimensions.
    dialog.addContentView(rootView, new WindowManager.LayoutParams(-2, -2));

    Window window = dialog.getWindow();
    if (null != window) {
      WindowManager.LayoutParams lp = window.getAttributes();
      // Widens the window to the full screen width; the cancel settings apply only when a window
      // exists.
      lp.width = ScreenUtil.getScreenWidth(context);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      window.setAttributes(lp);
    }
  }

  private void startStarBlink(final View view, long startOffset) {
    // Fades from opaque to transparent over 500 ms and repeats almost endlessly, jumping back to
    // opaque at each cycle.
    final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
    alphaAnimation.setDuration(500);
    alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
    alphaAnimation.setStartOffset(startOffset);
    view.startAnimation(alphaAnimation);
  }

  public void show(){
    if (dialog != null&&!dialog.isShowing()) {
      dialog.show();
    }
  }

}
