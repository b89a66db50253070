/*
 * Lets the user confirm their identity inside BindSecurityActivity, either by entering the account
 * password or by receiving a code by email or phone and entering it. The host activity's extraInt
 * picks the form: 0 builds the password form, and 1 to 3 build the code form with a spinner of the
 * ways the user can use. Clicks are passed to IdentityVerifyPresenter through sendCode,
 * verifyPassword or verifyCode, and the presenter calls back through the IdentityVerifyView
 * methods to toggle loading, show messages, reset the code button or return to the bind page. The
 * presenter is attached in the constructor and detached in onDestroy, and bindActivity must be set
 * in onCreate before the content view is built.
 */
package com.velnelia.opalyer.business.bindsecurity.fragments.identity;

import android.graphics.Color;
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

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.common.widget.ViewUtil;
import com.velnelia.opalyer.business.base.view.BaseV4Fragment;
import com.velnelia.opalyer.business.bindsecurity.BindSecurityActivity;
import com.velnelia.opalyer.business.bindsecurity.fragments.identity.mvp.IdentityVerifyPresenter;
import com.velnelia.opalyer.business.bindsecurity.fragments.identity.mvp.IdentityVerifyView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc ${去认证手机或者邮箱}
 */

public class IdentityVerifyFragment extends BaseV4Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IdentityVerifyView{

    /**
     * Host activity, cast in onCreate and cleared in onDestroy; it supplies the form type, the
     * login name and userSecurityInfo.
     */
    private BindSecurityActivity bindActivity;
    /**
     * Attached in the constructor, so the view is registered before any lifecycle callback runs.
     */
    private IdentityVerifyPresenter presenter = new IdentityVerifyPresenter();
    /**
     * 0 selects the password form and 1, 2 or 3 the code form; any other value leaves the content
     * view null.
     */
    private int verifyType;
    private EditText passwordEdit;
    private TextView accountText;
    private Button pwdNextButton;
    private Spinner otherWaySpinner;
    private List<String> verifyWays;
    private ArrayAdapter waysAdapter;
    /**
     * Text of the chosen spinner entry, matched against the localized ver_phone and ver_email
     * strings; while it is null, neither the send nor the submit branch matches.
     */
    private String selectedWay;
    private TextView otherTitleText;
    private TextView otherValueText;
    private TextView getCodeText;
    private EditText idCodeEdit;
    private Button otherNextButton;
    /**
     * Holds the password or the code, depending on which form was submitted.
     */
    private String inputCode;
    private LoadingDialog loadingDialog;

    public IdentityVerifyFragment(){
        presenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BindSecurityActivity, or this cast throws ClassCastException.
        bindActivity = (BindSecurityActivity) getActivity();
        bindActivity.setTitle(MyApplication.appContext.getString(R.string.identity_verify));
        verifyType = bindActivity.extraInt;

        loadingDialog = new LoadingDialog(getContext(), R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(MyApplication.appContext.getString(R.string.loading));
        // The back key can dismiss the dialog, but a touch outside it cannot.
        loadingDialog.setBackCancelable(true);
        loadingDialog.setTouchOutsideCancelable(false);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        rootView = createContentView(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        if(presenter != null){
            presenter.detachView();
        }
        bindActivity = null;
        super.onDestroy();
    }

    /**
     * Reads verifyType and bindActivity, so it depends on onCreate having set both.
     */
    private View createContentView(LayoutInflater inflater){
        View contentView = null;
        switch (verifyType){
            case 0:
                contentView = inflater.inflate(R.layout.fragment_identity_verify_pwd,null);
                accountText = (TextView) contentView.findViewById(R.id.verify_pwd_account_tv);
                passwordEdit = (EditText) contentView.findViewById(R.id.verify_pwd_password_et);
                pwdNextButton =  (Button) contentView.findViewById(R.id.verify_pwd_next_step_btn);

                // Falls back to the logged-in user name when the host gives no login name or an
                // empty one.
                if(bindActivity.loginName != null && !"".equals(bindActivity.loginName)){
                    accountText.setText(bindActivity.loginName);
                }else{
                    accountText.setText(MyApplication.utilityData.login.userName);
                }
                pwdNextButton.setOnClickListener(this);
                break;
            case 1:
            case 2:
            case 3:
                contentView = inflater.inflate(R.layout.fragment_identity_verify_other,null);
                otherWaySpinner = (Spinner) contentView.findViewById(R.id.verify_other_way_sp);
                otherTitleText = (TextView) contentView.findViewById(R.id.verify_other_title_tv);
                otherValueText = (TextView) contentView.findViewById(R.id.verify_other_value_tv);
                getCodeText = (TextView) contentView.findViewById(R.id.verify_other_get_code_tv);
                idCodeEdit = (EditText) contentView.findViewById(R.id.verify_other_id_code_et);
                otherNextButton = (Button) contentView.findViewById(R.id.verify_other_next_step_btn);
                getCodeText.setOnClickListener(this);
                otherNextButton.setOnClickListener(this);
                // The ways list must exist before the adapter wraps it; with exactly one way the
                // spinner is disabled, so that way stays fixed.
                loadVerifyWays();
                if(verifyWays.size() == 1){
                    otherWaySpinner.setEnabled(false);
                }
                waysAdapter = new ArrayAdapter(getContext(), R.layout.arrayadapter_list_item, verifyWays);
                otherWaySpinner.setAdapter(waysAdapter);
                otherWaySpinner.setOnItemSelectedListener(this);
                // Picks the first way; the spinner then reports it through onItemSelected, which
                // fills the labels and selectedWay.
                otherWaySpinner.setSelection(0);
                break;
        }
        return contentView;
    }

    /**
     * Email is listed only when its address is not empty and emailStatus equals emailReBind, and
     * mobile follows the same rule; email is added first, so it is entry 0 when both qualify.
     * Because "".equals(null) is false, a null address passes the emptiness check. Any exception
     * is caught, which can leave the list partial or empty.
     */
    private void loadVerifyWays(){
        try {
            verifyWays = new ArrayList<>();
            if(!"".equals(bindActivity.userSecurityInfo.email) && bindActivity.userSecurityInfo.emailStatus == bindActivity.bindStatus.emailReBind){
                verifyWays.add(ResourceUtil.getString(getContext(),R.string.ver_email));
            }
            if(!"".equals(bindActivity.userSecurityInfo.mobile) && bindActivity.userSecurityInfo.mobileStatus == bindActivity.bindStatus.mobileReBind){
                verifyWays.add(ResourceUtil.getString(getContext(),R.string.ver_phone));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both next buttons refuse empty input with a toast; otherwise they store the text in
        // inputCode and submit.
        switch (v.getId()){
            case R.id.verify_pwd_next_step_btn:
                if(TextUtils.isEmpty(passwordEdit.getText())){
                    showMsg(ResourceUtil.getString(getContext(),R.string.modify_pwd_can_no_empty));
                }else{
                    inputCode = passwordEdit.getText().toString();
                    submitVerify();
                }
                break;
            case R.id.verify_other_get_code_tv:
                requestVerifyCode();
                break;
            case R.id.verify_other_next_step_btn:
                if(TextUtils.isEmpty(idCodeEdit.getText())){
                    showMsg(ResourceUtil.getString(getContext(),R.string.bind_code_can_not_empty));
                }else{
                    if(verifyType == 2) AppBarHelper.EventTracker.onEvent(getContext(),"");
                    inputCode = idCodeEdit.getText().toString();
                    submitVerify();
                }
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView)view).setTextColor(Color.BLACK);
        selectedWay = (String) ((TextView)view).getText();
        if(ResourceUtil.getString(getContext(),R.string.ver_phone).equals(((TextView)view).getText())){
            otherTitleText.setText(ResourceUtil.getString(getContext(), R.string.your_phone_number));
            otherValueText.setVisibility(View.VISIBLE);
            otherValueText.setText(bindActivity.userSecurityInfo.mobile);
            getCodeText.setVisibility(View.VISIBLE);
        }else if(ResourceUtil.getString(getContext(),R.string.ver_email).equals(((TextView)view).getText())){
            otherTitleText.setText(ResourceUtil.getString(getContext(), R.string.your_email_number));
            otherValueText.setVisibility(View.VISIBLE);
            otherValueText.setText(bindActivity.userSecurityInfo.email);
            getCodeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void returnToSettings() {
        // Presenter callback that sends the host back to its bind page.
        bindActivity.showBindPage();
    }

    /**
     * Shows the loading dialog before the request. The password path sends the displayed account,
     * and the code paths send verMobile or verEmail, not the displayed mobile or email, together
     * with the uid.
     */
    public void submitVerify(){
        showLoadingDialog();
        if(verifyType == 0){
            String account = accountText.getText().toString();
            presenter.verifyPassword(inputCode,account);
        }else {
            if(ResourceUtil.getString(getContext(), R.string.ver_phone).equals(selectedWay)){
                presenter.verifyCode("mobile", bindActivity.userSecurityInfo.verMobile,inputCode, bindActivity.userSecurityInfo.uid ,"","","ver_binding");
            }else if(ResourceUtil.getString(getContext(), R.string.ver_email).equals(selectedWay)){
                presenter.verifyCode("email", bindActivity.userSecurityInfo.verEmail, inputCode, bindActivity.userSecurityInfo.uid, "", "", "ver_binding");
            }
        }
    }

    /**
     * Sends nothing if no way has been selected yet.
     */
    public void requestVerifyCode(){
        if(ResourceUtil.getString(getContext(),R.string.ver_phone).equals(selectedWay)){
            presenter.sendCode(bindActivity.userSecurityInfo.verMobile,"mobile","ver_binding");
        }else if(ResourceUtil.getString(getContext(),R.string.ver_email).equals(selectedWay)){
            presenter.sendCode(bindActivity.userSecurityInfo.verEmail,"email","ver_binding");
        }
    }

    @Override
    public void resetGetCodeButton() {
        // The countdown state of the get-code text is handled by ViewUtil.
        ViewUtil.resetCodeButton(getCodeText);
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.showDialog();
    }

    @Override
    public void cancelLoadingDialog() {
        loadingDialog.dismissDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(getContext(),msg);
    }
}
