/*
 * Shows a titled dialog with one text field and cancel and confirm buttons, for entering a single
 * profile value. The constructor inflates the layout, binds its views, and attaches it to a new
 * MaterialDialog; show opens it and then raises the keyboard on the field. A click on either
 * button goes to onClicked, which on confirm hands the trimmed text to the listener, and in both
 * cases closes the dialog.
 */
package com.velnelia.opalyer.business.selfprofile.popwindow;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.common.utils.KeyboardUtil;

/**
 *  其他信息选项.
 */
public class PopOtherProfile {

    @BindView(R.id.tv_commit_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_commit_title)
    TextView mTvTitle;

    @BindView(R.id.tv_commit_sure)
    TextView mTvSure;

    @BindView(R.id.et_fill_in)
    EditText mEtFillIn;


    private Context context;


    private MaterialDialog dialog;

    private OnCommitListener listener;

    public void setListener(OnCommitListener listener){
        this.listener = listener;
    }

    public PopOtherProfile(Context context, String title, boolean onlyNumber) {
        this.context = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.item_commit_other_content, null);
        ButterKnife.bind(this, view);

        // When onlyNumber is true the field takes the numeric input type; otherwise the input type
        // set by the layout stays.
        if(onlyNumber){
            mEtFillIn.setInputType(InputType.TYPE_CLASS_NUMBER);

        }

        mTvTitle.setText(title);

        dialog = new MaterialDialog.Builder(context).build();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }


    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // The keyboard request runs 300 ms later on the calling thread's looper, and is posted
        // even if the dialog was already showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(context, mEtFillIn);
            }
        }, 300);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @OnClick({R.id.tv_commit_cancel, R.id.tv_commit_sure})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_cancel:
                break;
            case R.id.tv_commit_sure:
                if(listener != null){
                    // Leading and trailing spaces are trimmed, so a field holding only spaces
                    // yields an empty string, and the listener is called even then.
                    String content = mEtFillIn.getText().toString().trim();
                    listener.onCommit(content);
                }
                break;
        }
        dismiss();
    }

    public interface OnCommitListener{
        void onCommit(String content);
    }
}
