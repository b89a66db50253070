/*
 * Shows a date picker in a dialog and reports the chosen date as year, month and day joined into
 * one string with zero-padded month and day. The constructor inflates and binds the layout and
 * puts it in a new MaterialDialog; confirm reads the picker, formats the date and passes it to the
 * listener, and both buttons then close the dialog.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;

public class PopSelectBirth {

    @BindView(R.id.date_picker)
    DatePicker mDatePicker;

    private MaterialDialog dialog;

    private OnBirthSelectedListener listener;

    public void setListener(OnBirthSelectedListener listener){
        this.listener = listener;
    }

    public PopSelectBirth(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_select_birth_layout, null);
        ButterKnife.bind(this, view);

        dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @OnClick({R.id.tv_birth_cancel, R.id.tv_birth_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_birth_cancel:
                break;
            case R.id.tv_birth_sure:
                int year = mDatePicker.getYear();
                // DatePicker months count from 0, so one is added; for example 5 February 2001
                // gives year 2001, month 1 + 1 = 2, day 5.
                int month = mDatePicker.getMonth() + 1;
                int day = mDatePicker.getDayOfMonth();

                StringBuilder builder = new StringBuilder();
                builder.append(year);
                // Month and day get a leading zero below 10, so that example builds "2001" + "02"
                // + "05" = "20010205"; the year itself is not padded.
                if(month<10){
                    builder.append("0").append(month);
                }else{
                    builder.append(month);
                }
                if(day<10){
                    builder.append("0").append(day);
                }else{
                    builder.append(day);
                }

                // With no listener the date is still read and formatted but dropped, and the
                // dialog still closes.
                if(listener != null){
                    listener.onBirthSelected(builder.toString());
                }
                break;
        }

        dismiss();
    }


    public void show(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }


    public void dismiss(){
        if(dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }


    public interface OnBirthSelectedListener{
        void onBirthSelected(String birth);
    }
}
