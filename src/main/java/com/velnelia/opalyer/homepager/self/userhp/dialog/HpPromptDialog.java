/*
 * Shows the user's current and maximum HP from the shared login data, three lines of tips, and a
 * wave gauge coloured by how full the HP is. The constructor inflates the layout, binds the views,
 * fills them, and wraps the view in a full-size dialog that can be cancelled. show and dismiss act
 * only when the dialog is in the opposite state. The close icon reaches dismiss through the view
 * binder. HP is read once, in the constructor, so a new instance is needed to show changed values.
 */
package com.velnelia.opalyer.homepager.self.userhp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.userhp.widget.WaveProgressView;

public class HpPromptDialog {
    private Dialog dialog;
    @BindView(R.id.wave_pb)
    WaveProgressView mWavePb;
    @BindView(R.id.tv_current_hp)
    TextView mTvCurrentHp;
    @BindView(R.id.tv_max_hp)
    TextView mTvMaxHp;
    @BindView(R.id.tv_hp_content)
    TextView mTvHpContent;

    public HpPromptDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hp_prompt_layout, null);
        ButterKnife.bind(this, view);
        mTvCurrentHp.setText(ResourceUtil.formatNumber(MyApplication.utilityData.login.userHp));
        mTvMaxHp.setText(ResourceUtil.formatNumber(MyApplication.utilityData.login.userMaxHp));
        String text = ResourceUtil.getString(R.string.hp_tips_one) + "\n" + ResourceUtil.getString(R.string.hp_tips_two) + "\n" + ResourceUtil.getString(R.string.hp_tips_three);
        mTvHpContent.setText(text);
        mWavePb.setMaxProgress(MyApplication.utilityData.login.userMaxHp);
        mWavePb.setProgress(MyApplication.utilityData.login.userHp);
        // Both thresholds are truncated to int; with userMaxHp 100 they are 90 and 10, so HP 95 is
        // green, HP 5 is red and HP 50 uses the blended colour.
        int ninty = (int) (MyApplication.utilityData.login.userMaxHp * 0.9);
        int ten = (int) (MyApplication.utilityData.login.userMaxHp * 0.1);
        // The green test runs first, so with a small maximum such as 5 (thresholds 4 and 0) HP of
        // 4 or 5 is green and no HP is red.
        if (MyApplication.utilityData.login.userHp >= ninty) {
            mWavePb.setWaveColor(ResourceUtil.getColor(R.color.material_green));
        } else if (MyApplication.utilityData.login.userHp < ten) {
            mWavePb.setWaveColor(ResourceUtil.getColor(R.color.red));
        } else {
            mWavePb.setWaveColor(calculateWaveColor());
        }

        dialog = new Dialog(mContext, R.style.Theme_dialog);
        // -1 is MATCH_PARENT, so the content fills the dialog window in both directions.
        dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel() notifies any cancel listener and then dismisses the dialog.
            dialog.cancel();
        }
    }

    @OnClick(R.id.iv_cancel_hp_tips)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * 计算波浪的颜色
     */
    public static int calculateWaveColor(){
        // The HP fraction moves the colour from red to green: HP 30 of 100 gives scale 0.3, r =
        // 178, g = 76; HP 50 of 100 gives 127 and 127.
        float scale = (MyApplication.utilityData.login.userHp * 1.0f / MyApplication.utilityData.login.userMaxHp);
        int r = (int)((1 - scale) * 255);
        int g = (int)(scale * 255);
        int b = 0;
        return Color.rgb(r, g, b);
    }
}
