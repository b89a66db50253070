/*
 * Shows a prompt dialog whose message and buttons depend on type. Types 0 and 1 hide cancel and
 * the divider, leaving only confirm, while type 2 shows both buttons. The constructor inflates and
 * binds the layout, then wraps it in a MaterialDialog; callers show it and may set a
 * ConfirmListener. Any button tap dismisses the dialog, and only a confirm tap on type 2 reports
 * true to the listener.
 */
package com.velnelia.opalyer.business.selfprofile.modifynickname.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * 修改昵称提示弹窗
 */

public class PopModifyNickName {


    @BindView(R.id.tv_modify_msg)
    TextView mTvModifyMsg;

    @BindView(R.id.tv_modify_cancel)
    TextView mTvModifyCancel;

    @BindView(R.id.divider_view)
    View mDividerView;

    @BindView(R.id.tv_modify_sure)
    TextView mTvModifySure;

    private MaterialDialog dialog;
    /**
     * Set once by the caller: 0 and 1 hide cancel, and 2 enables the listener callback. Other
     * values keep both buttons and show the app name string.
     */
    private int type;

    private ConfirmListener confirmListener;
    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener=confirmListener;
    }

    public PopModifyNickName(Context context, int type) {
        this.type = type;
        View view = LayoutInflater.from(context).inflate(R.layout.modify_nick_name_prompt, null);
        ButterKnife.bind(this, view);

        if (type == 0||type ==1){
            mTvModifyCancel.setVisibility(View.GONE);
            mDividerView.setVisibility(View.GONE);
        }

        mTvModifyMsg.setText(getTipMessage(type));
        dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called only with true; a cancel tap, or any tap on a popup that is not type 2, dismisses
     * without calling it.
     */
    public interface ConfirmListener{
        void onResult(boolean result);
    }

    @OnClick({R.id.tv_modify_cancel, R.id.tv_modify_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_sure:
                if (confirmListener!=null&&type==2){
                    confirmListener.onResult(true);
                }
                break;
            default:
                break;
        }

        dismiss();
    }

    private String getTipMessage(int type) {
        // Stays as the app name string for a type other than 0, 1 or 2.
        int resId = R.string.app_name;
        switch (type) {
            case 0:
                resId = R.string.modify_nick_name_tips_one;
                break;
            case 1:
                resId = R.string.modify_nick_name_tips_two;
                break;
            case 2:
                resId = R.string.modify_nick_name_tips_three;
                break;
        }
        return ResourceUtil.getString(resId);
    }

    public void show() {
        // Guarded so repeated calls do not show the same dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
