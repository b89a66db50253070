/*
 * Renders and drives the bind page for one of three targets chosen by the host activity's
 * bindType. The phone and email pages take an account and a verification code, and the question
 * page takes a spinner choice and an answer. Clicks validate the input and hand requests to a
 * BindPresenter, which reports back through the BindView2 callbacks implemented here. inflateView
 * must run before initData because it sets hasQuestions, which decides whether the question list,
 * adapter and request are created. A successful bind returns result code 33 with the bound value
 * to the caller and closes the activity.
 */
package com.velnelia.opalyer.business.bindsecurity.fragments.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.widget.ViewUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.bindsecurity.BindSecurityActivity;
import com.velnelia.opalyer.business.bindsecurity.data.BindSecurityConstant;
import com.velnelia.opalyer.business.bindsecurity.fragments.bind.contract.BindPresenter;
import com.velnelia.opalyer.business.bindsecurity.fragments.bind.contract.BindView2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindFragment extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener,BindView2 {
    private TextView getCodeTv;
    private Button submitBtn;
    private EditText accountEt;
    private EditText codeEt;

    private Spinner questionSpinner;
    private BindSecurityActivity bindActivity;
    public String account;

    private String code;
    private List<String> questionList;
    private int selectedIndex;
    private ArrayAdapter<String> questionAdapter;
    private int bindType;
    private LoadingDialog loadingDialog;
    private BindPresenter presenter;
    private String verifyCodeId = "";
    private boolean isCodeSent = false;
    private boolean isDestroyed = false;

    /**
     * Only inflateView sets this, and only for the question layout. It guards the question list
     * setup in initData.
     */
    private boolean hasQuestions=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached here and detached in onDestroy. bindType is copied from the
        // activity, so the activity must have read its extras before this fragment is created.
        presenter=new BindPresenter();
        presenter.attachView(this);
        bindActivity = (BindSecurityActivity) getActivity();
        bindType = bindActivity.bindType;

    }

    @Override
    protected void initView(LayoutInflater inflater) {
        contentView = inflateView(inflater);

    }

    @Override
    protected void initData() {
        // Sets the activity title for this page, which also covers the case where no verify page
        // comes first.
        bindActivity.updateTitle();

        initLoadingDialog();
        if(hasQuestions){
            // onGetQuestions fills the list and adapter built below, so the spinner stays empty
            // until the questions arrive.
            presenter.getQuestions();
            questionList=new ArrayList<>();
            questionAdapter=new ArrayAdapter<>(getContext(), R.layout.arrayadapter_list_item,questionList);
            questionSpinner.setAdapter(questionAdapter);
            questionSpinner.setOnItemSelectedListener(this);
        }
    }

    private void initLoadingDialog() {
        // A single dialog instance is created here, and showLoadingDialog and cancelLoadingDialog
        // both act on it.
        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setLoadingText(ResourceUtil.getString(getContext(), R.string.operating));
        loadingDialog.setCancelableOnBack(true);
        loadingDialog.setCancelableOnTouchOutside(false);
    }


    // Layout depends on the bind type: 0 phone, 1 email, 2 security question
    public View inflateView(LayoutInflater inflater) {
        // The view stays null for a bindType outside 0 to 2. The question layout leaves accountEt
        // and getCodeTv null, so only its submit button reaches onClick.
        View view = null;
        switch (bindType) {
            case 0:
                view = inflater.inflate(R.layout.fragment_bind_phone, null);
                accountEt = (EditText) view.findViewById(R.id.bind_phone_phone_number_et);
                codeEt = (EditText) view.findViewById(R.id.bind_phone_code_et);
                getCodeTv = (TextView) view.findViewById(R.id.bind_phone_get_code_tv);
                submitBtn = (Button) view.findViewById(R.id.bind_phone_put_btn);
                getCodeTv.setOnClickListener(this);
                submitBtn.setOnClickListener(this);
                break;
            case 1:
                view = inflater.inflate(R.layout.fragment_bind_email, null);
                accountEt = (EditText) view.findViewById(R.id.bind_email_email_et);
                codeEt = (EditText) view.findViewById(R.id.bind_email_code_et);
                getCodeTv = (TextView) view.findViewById(R.id.bind_email_get_code_tv);
                submitBtn = (Button) view.findViewById(R.id.bind_email_put_btn);
                getCodeTv.setOnClickListener(this);
                submitBtn.setOnClickListener(this);
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_bind_question, null);
                questionSpinner = (Spinner) view.findViewById(R.id.bind_que_question_sp);
                codeEt = (EditText) view.findViewById(R.id.bind_que_answer_et);
                submitBtn = (Button) view.findViewById(R.id.bind_que_put_btn);
                submitBtn.setOnClickListener(this);
                hasQuestions = true;
                break;
        }

        return view;
    }

    
    @Override
    public void onClick(View v) {
        // The code field is read on every click, including get-code clicks. On the question page
        // it holds the answer.
        code = codeEt.getText().toString();
        switch (v.getId()) {
            case R.id.bind_phone_get_code_tv:
                account = accountEt.getText().toString();
                // An empty account stops before any request is made.
                if (TextUtils.isEmpty(account)) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_please_input_phone_number));
                    return;
                }
                sendVerifyCode();
                break;

            case R.id.bind_email_get_code_tv:
                account = accountEt.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_please_input_email));

                    return;
                }
                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(account);
                if (!matcher.matches()) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_input_right_email));
                    return;
                }
                sendVerifyCode();

                break;

            case R.id.bind_phone_put_btn:
                // A phone or email submit needs a code but not a non-empty account. The account is
                // read again at submit, so the value in the field at that moment is what gets
                // bound.
                if (TextUtils.isEmpty(code)) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_code_can_not_empty));
                    return;
                }
                account = accountEt.getText().toString();
                submitBind();
                break;

            case R.id.bind_email_put_btn:
                if (TextUtils.isEmpty(code)) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_code_can_not_empty));
                    return;
                }
                account = accountEt.getText().toString();
                submitBind();
                break;

            case R.id.bind_que_put_btn:
                if (TextUtils.isEmpty(code)) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_answer_can_not_empty));
                    return;
                } else if (code.length() > 16) {
                    showMsg(ResourceUtil.getString(getContext(), R.string.bind_answer_too_long));
                    return;
                }
                submitBind();
                break;
        }
    }

    public void submitBind() {
        // The dialog opened here is closed by any later showMsg call, such as the one in
        // onBindFailed.
        showLoadingDialog();
        switch (bindType) {
            case 0:
                // Only the phone path passes the stored code id and sent flag. The email and
                // question paths always pass an empty id and false.
                if (bindActivity.userSecurityInfo.mobileStatus == bindActivity.bindStatus.mobileReBind) {
                    presenter.bind(account, code, BindSecurityConstant.MODEL_MOBILE, bindActivity.bindStatus.mobileReBind, verifyCodeId, isCodeSent);
                } else {
                    presenter.bind(account, code, BindSecurityConstant.MODEL_MOBILE, bindActivity.bindStatus.mobileBind, verifyCodeId, isCodeSent);
                }

                break;
            case 1:
                if (bindActivity.userSecurityInfo.emailStatus == bindActivity.bindStatus.emailReBind) {
                    presenter.bind(account, code, BindSecurityConstant.MODEL_EMAIL, bindActivity.bindStatus.emailReBind, "", false);
                } else {
                    presenter.bind(account, code, BindSecurityConstant.MODEL_EMAIL, bindActivity.bindStatus.emailBind, "", false);
                }

                break;
            case 2:
                // Question ids sent to the server start at 1
                if (TextUtils.isEmpty(bindActivity.userSecurityInfo.userquestion)) {
                    // The addition runs before the string concatenation: a selectedIndex of 2
                    // gives 2 + 1 = 3, which is sent as "3".
                    presenter.bind(selectedIndex + 1 + "", code, BindSecurityConstant.MODEL_CUSTOM, bindActivity.bindStatus.queBind, "", false);
                } else {
                    presenter.bind(selectedIndex + 1 + "", code, BindSecurityConstant.MODEL_CUSTOM, bindActivity.bindStatus.queReBind, "", false);
                }

                break;
        }
    }

    public void sendVerifyCode() {
        // Bind type 2 has no code to send, so it leaves the switch without making a request.
        switch (bindType) {
            case 0:
                // The id is cleared before each phone code request, so an id left from an earlier
                // request is not sent with the new code.
                verifyCodeId = "";
                presenter.getVerifyCode(account, BindSecurityConstant.MODEL_MOBILE, BindSecurityConstant.USED_BINDING);
                break;
            case 1:
                presenter.getVerifyCode(account, BindSecurityConstant.MODEL_EMAIL, BindSecurityConstant.USED_BINDING);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is zero-based. submitBind turns it into a 1-based id, and onBindSuccess
        // uses it directly to read the question text.
        selectedIndex = position;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onGetCodeSuccess() {
        // Starts the resend countdown on the get-code view.
        ViewUtil.startCodeCountdown(getCodeTv);
    }

    @Override
    public void onGetCodeFailed() {
        showMsg(ResourceUtil.getString(getContext(), R.string.get_code_failed));
    }

    @Override
    public void onBindSuccess() {
        Bundle bundle = new Bundle();
        // The caller gets the bind type and the bound value: the account for phone or email, or
        // the chosen question text for type 2.
        bundle.putInt("bind_type", bindType);
        switch (bindType) {
            case 0:
            case 1:

                bundle.putString("data", account);
                break;
            case 2:
                bundle.putString("data", questionList.get(selectedIndex));
                break;
        }

        Intent intent = new Intent();
        intent.putExtras(bundle);
        bindActivity.resultSet = true;
        // The caller reads result code 33 together with this bundle after the activity finishes.
        bindActivity.setResult(33, intent);
        getActivity().finish();
        // The toast is shown after finish, and showMsg also dismisses the loading dialog.
        showMsg(ResourceUtil.getString(getContext(), R.string.bind_success));
    }

    @Override
    public void onBindFailed() {
        showMsg(ResourceUtil.getString(getContext(), R.string.login_tip2));
    }

    @Override
    public void onGetQuestions(List<String> data) {
        // Appends to the list that backs the spinner adapter. selectedIndex defaults to 0, which
        // matches the first entry selected here even if no selection event follows.
        questionList.addAll(data);
        questionAdapter.notifyDataSetChanged();
        questionSpinner.setSelection(0);
    }

    @Override
    public void showErrorDialog(DResult result, int person) {
        // Shows the message from the result with a single close button that cancels the dialog.
        new MaterialDialog.Builder(getContext()).title(R.string.app_name).content(result.getMsg()).positiveText(ResourceUtil.getString(getContext(), R.string.my_badge_close)).positiveColor(ResourceUtil.getColor(getContext(), R.color.grey_9FA1A5)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.cancel();
            }
        }).build().show();
    }

    @Override
    public void showLoadingDialog() {
        // The guard stops repeated calls from showing a second dialog.
        if (!loadingDialog.isLoading()) {
            loadingDialog.showDialog();
        }

    }

    @Override
    public void cancelLoadingDialog() {
        // The guard leaves a dialog that is not showing untouched.
        if (loadingDialog.isLoading()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showMsg(String msg) {
        // Every message closes the loading dialog first, so success and error toasts both end the
        // operating state.
        cancelLoadingDialog();
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        if(presenter!=null){
            presenter.detachView();
        }
        isDestroyed=true;
    }
}
