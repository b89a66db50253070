/*
 * Builds a popup for one game badge: the constructor inflates the layout, binds its views, fills
 * them from the badge model and wires the action button, then wraps the view in a MaterialDialog
 * that stays hidden until show() is called. fillData turns the badge's receive status into tips,
 * button text and an int receiveState. A later button click hands that receiveState to the
 * registered listener, so the caller decides what each state means. All content is set once in the
 * constructor, so a changed badge needs a new dialog.
 */
package com.velnelia.opalyer.business.gamedetail.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;

/***
 * <p>
 * 游戏徽章弹窗
 */
public class BadgeReceiveDialog {

    private Context context;
    private View view;
    private MaterialDialog dialog;//弹窗
    private OnBadgeReceiveListener listener;

    private ImageView badgeImage;     //徽章图片
    private TextView nameText;        //徽章名称
    private TextView descText;        //徽章描述
    private TextView ruleText;        //兑换规则
    private TextView valueText;       //兑换值
    private TextView dateText;        //兑换日期
    private TextView tipsText;        //兑换提示
    private TextView receiveText;     //兑换操作

    private GameBadgeList badge;      //徽章model

    /**
     * Set only in fillData: 1 for status 1, 0 for status -2, and -1 for statuses -4 and -3. Any
     * other status leaves the field at its default 0, the same value as the not-enough-flowers
     * case.
     */
    private int receiveState;         //兑换状态

    /**
     * The listener is read at click time, so it may be set after construction or even after
     * show().
     */
    public void setOnBadgeReceiveListener(OnBadgeReceiveListener listener) {
        this.listener = listener;
    }

    public BadgeReceiveDialog(Context context, GameBadgeList badge) {
        this.context = context;
        this.badge = badge;

        view = LayoutInflater.from(this.context).inflate(R.layout.pop_game_detail_badge_layout, null);
        // bindViews must run before fillData and bindClickListener, since both use the view fields
        // it assigns; in any other order those fields would still be null.
        bindViews();
        fillData();
        bindClickListener();

        dialog = new MaterialDialog.Builder(this.context).build();
        // Both dimensions of -1 are MATCH_PARENT, so the content fills the dialog window.
        dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    public void show() {
        // Skips the call while the dialog is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    private void bindViews() {
        badgeImage = (ImageView) view.findViewById(R.id.iv_pop_badge);
        nameText = (TextView) view.findViewById(R.id.tv_pop_badge_name);
        descText = (TextView) view.findViewById(R.id.tv_pop_badge_des);
        ruleText = (TextView) view.findViewById(R.id.tv_pop_badge_rule);
        valueText = (TextView) view.findViewById(R.id.tv_pop_badge_value);
        dateText = (TextView) view.findViewById(R.id.tv_pop_badge_date);
        tipsText = (TextView) view.findViewById(R.id.tv_pop_tips);
        receiveText = (TextView) view.findViewById(R.id.tv_pop_receive_badge);
    }

    private void fillData() {
        ImageLoad.getInstance().loadImage(context, 2, badge.getBigPic(), badgeImage, true);
        nameText.setText(badge.getbName());
        descText.setText(badge.getDescription());
        ruleText.setText(badge.getConditionDesc());
        // Joins the flowers text, the condition value and the share_duo text with no spaces, so a
        // condition value of 10 puts 10 directly between the two texts.
        valueText.setText(ResourceUtil.getString(R.string.flowers)+
                badge.getConditionValue() + ResourceUtil.getString(R.string.share_duo));
        // The start and end times are joined with "-". A receive type of 1 replaces this with
        // the no-limit text.
        String date = badge.getReceiveStime() + "-" + badge.getReceiveEtime();
        if (badge.getReceiveType() == 1) { //无限时间
            date = ResourceUtil.getString(context, R.string.badge_time_without_limit);
        }
        dateText.setText(date);

        String tips = "";
        if (badge.getReceiveStatus() == 1) { //可领取
            // Example: a condition value of 10 and a flower count of 25 give the consume text
            // followed by 10, a space, the current-surplus text, a space, 25, a space, then the
            // duo text.
            tips = ResourceUtil.getString(R.string.badge_receive_consume) + badge.getConditionValue() +
                    " " + ResourceUtil.getString(R.string.current_surplus_flower) +
                    " " + badge.getFlower() +
                    " " + ResourceUtil.getString(R.string.current_surplus_duo);
            receiveText.setText(ResourceUtil.getString(R.string.right_now_receive));
            receiveState = 1;
        } else if (badge.getReceiveStatus() == -2) { //鲜花不足
            tips = ResourceUtil.getString(R.string.current_send_flower_not_enough) + badge.getConditionValue() +
                    ResourceUtil.getString(R.string.share_duo);
            receiveText.setText(ResourceUtil.getString(R.string.right_now_send_flower));
            receiveState = 0;
        } else if (badge.getReceiveStatus() == -4) { //领取已过期
            tips = ResourceUtil.getString(R.string.badge_out_of_time_tips);
            receiveText.setText(ResourceUtil.getString(R.string.badge_out_of_time));
            // Only the expired and not-started cases swap the button background; statuses 1 and -2
            // keep the layout's own background.
            receiveText.setBackgroundResource(R.drawable.xml_gamedetail_badge_cant_get);
            receiveState = -1;
        } else if (badge.getReceiveStatus() == -3) { //领取还未开始
            tips = ResourceUtil.getString(R.string.badge_have_no_receive_time);
            receiveText.setText(ResourceUtil.getString(R.string.badge_have_not_start));
            receiveText.setBackgroundResource(R.drawable.xml_gamedetail_badge_cant_get);
            receiveState = -1;
        }
        // An unmatched status leaves tips as the empty string, so the tips line is blank.
        tipsText.setText(tips);
    }

    //绑定监听
    private void bindClickListener() {
        if (receiveText != null) {
            receiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        // receiveState holds whatever fillData set. The dialog is not dismissed
                        // here, so closing it is left to the listener or the user.
                        listener.onAction(receiveState);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnBadgeReceiveListener {
        void onAction(int status);
    }
}
