/*
 * Shows a dialog for choosing among three sex options, coded as "1", "2" and "0", and reports the
 * code picked. The constructor inflates and binds the layout, ticks the check box matching the
 * current code, and places the view in a new MaterialDialog; onClicked sends the code for the
 * tapped row to the listener and closes the dialog.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;

public class PopSelectSex {


    @BindView(R.id.checkbox_man)
    CheckBox mCboxMan;
    @BindView(R.id.checkbox_women)
    CheckBox mCboxWomen;
    @BindView(R.id.checkbox_secret)
    CheckBox mCbSecret;


    private MaterialDialog dialog;

    private OnSexSelectedListener listener;


    public void setListener(OnSexSelectedListener listener){
        this.listener = listener;
    }


    public PopSelectSex(Context conext, String sex) {
        final View view = LayoutInflater.from(conext).inflate(R.layout.item_select_sex_layout, null);
        ButterKnife.bind(this, view);
        // Each box is ticked only when sex equals its code exactly, so null or any other value
        // leaves all three unticked.
        mCboxMan.setChecked("1".equals(sex));
        mCboxWomen.setChecked("2".equals(sex));
        mCbSecret.setChecked("0".equals(sex));

        dialog = new MaterialDialog.Builder(conext).build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }


    @OnClick({R.id.sex_man_layout, R.id.sex_woman_layout, R.id.sex_secret_layout, R.id.tv_sex_cancel})
    public void onClicked(View view) {
        if(listener != null){
            switch (view.getId()) {
                case R.id.sex_man_layout:
                    listener.onSexSelected("1");
                    break;
                case R.id.sex_woman_layout:
                    listener.onSexSelected("2");
                    break;
                case R.id.sex_secret_layout:
                    listener.onSexSelected("0");
                    break;
                // Cancel sends no code and only leads to the dismiss below.
                case R.id.tv_sex_cancel:
                    break;
            }
            dismiss();
        }
    }

    public void show(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * The dialog is cancelled only while it is showing, so calling this on a closed dialog does
     * nothing.
     */
    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }

    public interface OnSexSelectedListener{
        void onSexSelected(String sex);
    }
}
