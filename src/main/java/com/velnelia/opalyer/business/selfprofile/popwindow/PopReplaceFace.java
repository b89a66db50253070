/*
 * Shows a bottom sheet offering to take a photo, pick one from the album, or cancel, for replacing
 * an avatar. The constructor builds a themed Dialog around the inflated layout and stretches its
 * window to full screen width at the bottom edge; onClicked starts the chosen picker through
 * AvatarPicker and then closes the dialog.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.login.AvatarPicker;

public class PopReplaceFace {

    private Context context;
    private Dialog dialog;


    /**
     * The context must be an Activity, because onClicked casts it before calling the picker, and
     * the cast runs on every click, cancel included.
     */
    public PopReplaceFace(final Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.Theme_dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.login_camera_layout, null);
        ButterKnife.bind(this, view);
        dialog.addContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        // The window attributes are changed after the content is added and written back with
        // setAttributes, which applies the full width and bottom gravity.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    @OnClick({R.id.login_camera_btn, R.id.login_camera_photo_btn, R.id.login_camera_cancle_btn})
    public void onClicked(View view) {
        Activity activity = (Activity) context;
        switch (view.getId()) {
            case R.id.login_camera_btn:
                AvatarPicker.openCamera(activity);
                break;
            case R.id.login_camera_photo_btn:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    //4.4及以上
                    AvatarPicker.openAlbumKitKat(activity);
                }else{
                    //4.4以下
                    AvatarPicker.openAlbum(activity);
                }
                break;
        }
        // Cancel matches no case in the switch, so it only reaches this dismiss.
        dismiss();
    }


    public void show(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    private void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }


}
