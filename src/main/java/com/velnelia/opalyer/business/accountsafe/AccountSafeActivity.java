/*
 * Shows the account's phone, e-mail and password-question security settings and opens the bind
 * screen for the chosen one. Three presenter calls chain through callbacks: the safe-state check
 * sets infoReady and needVerify, and the bind-status reply stores bindStatus and then requests the
 * security info. That reply clears the loading flag and redraws the rows through init. Clicks do
 * nothing until both flags allow them. Anonymous users are first sent to a verification dialog.
 * After the bind screen returns, the cached info is patched with masked values and redrawn.
 */
package com.velnelia.opalyer.business.accountsafe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.accountsafe.presenter.AccountSafePresenter;
import com.velnelia.opalyer.business.accountsafe.presenter.AccountSafeView;
import com.velnelia.opalyer.business.accountsafe.data.DBindStatus;
import com.velnelia.opalyer.business.accountsafe.data.DUserSecurityInfo;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.bindsecurity.BindSecurityActivity;
import com.velnelia.opalyer.business.bindsecurity.anonymity.AnonymityVerifyDialog;

public class AccountSafeActivity extends BaseBusinessActivity implements AccountSafeView {
   private LinearLayout rootLayout;
   private RelativeLayout bindPhoneLayout;
   private RelativeLayout bindEmailLayout;
   private RelativeLayout pwdQuestionLayout;
   private TextView bindPhoneText;
   private TextView bindEmailText;
   private TextView pwdQuestionText;
   private TextView phoneText;
   private TextView emailText;
   private TextView questionText;
   private TextView remindText;
   private DUserSecurityInfo securityInfo;
   private DBindStatus bindStatus;
   private AccountSafePresenter presenter;
   private LoadingDialog loadingDialog;
   /**
    * Only onNeedVerify sets this to true, so rows stay inert until the safe-state check has
    * answered.
    */
   private boolean infoReady = false;
   /**
    * Starts true so clicks are ignored until the first security-info reply or error message
    * arrives.
    */
   private boolean loading = true;
   /**
    * Passed unchanged to the bind screen as "needvertify".
    */
   private boolean needVerify = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
      // Inflates into contentLayout, which the base onCreate creates, so super.onCreate must run
      // first.
      this.rootLayout = (LinearLayout)this.getLayoutInflater().inflate(R.layout.activity_account_safe, this.contentLayout).findViewById(R.id.accountsafe_layout);
      this.setTitle(this.getString(R.string.accountsafe));
      this.presenter = new AccountSafePresenter();
      this.presenter.attachView(this);
      // The dialog must exist before any presenter request starts, because the callbacks show and
      // dismiss it.
      this.initLoadingDialog();
      this.checkSafeState();
      this.findview();
      // This public initToolbar does not override the base class's private toolbar setup; it only
      // starts the bind-status request.
      this.initToolbar();
      this.setListener();
   }

   private void initLoadingDialog() {
      this.loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
      this.loadingDialog.setMessage("正在获取安全信息...");
      this.loadingDialog.setCancelable(true);
      this.loadingDialog.setCanceledOnTouchOutside(false);
   }

   @Override
   protected void findview() {
      super.findview();
      this.bindPhoneText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_bind_phone_tv);
      this.phoneText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_phone_tv);
      this.bindPhoneLayout = (RelativeLayout)this.rootLayout.findViewById(R.id.accountsafe_bind_phone_rv);
      this.bindEmailText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_bind_email_tv);
      this.emailText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_email_tv);
      this.bindEmailLayout = (RelativeLayout)this.rootLayout.findViewById(R.id.accountsafe_bind_email_rv);
      this.questionText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_have_que_tv);
      this.pwdQuestionText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_pwdque_tv);
      this.pwdQuestionLayout = (RelativeLayout)this.rootLayout.findViewById(R.id.accountsafe_pwdque_rv);
      this.remindText = (TextView)this.rootLayout.findViewById(R.id.accountsafe_remind);
      // Must run after remindText is looked up just above.
      this.refreshRemind();
   }

   private void refreshRemind() {
      if(MyApplication.utilityData.isUnnamed) {
         this.remindText.setText(R.string.accountsafe_tip2);
      } else {
         this.remindText.setText(R.string.accountsafe_tip);
      }

   }

   @Override
   protected void setListener() {
      super.setListener();
      this.bindEmailLayout.setOnClickListener(this);
      this.bindPhoneLayout.setOnClickListener(this);
      this.pwdQuestionLayout.setOnClickListener(this);
   }

   @Override
   protected void init() {
      super.init();
      // Nothing is drawn until security info has arrived; bindStatus is expected to be set by
      // then, since the info request is issued only after bind status comes back.
      if(this.securityInfo != null) {
         this.pwdQuestionText.setText(this.securityInfo.userquestion);
         this.emailText.setText(this.securityInfo.email);
         this.phoneText.setText(this.securityInfo.mobile);
         // A phone row has three states: a status equal to the rebind code shows change-bind in
         // the highlight colour, a non-empty number shows verify, and an empty one shows bind.
         if(this.securityInfo.mobileStatus == this.bindStatus.mobileReBind) {
            this.bindPhoneText.setText(this.getString(R.string.accountsafe_change_bind));
            this.bindPhoneText.setTextColor(Color.parseColor("#FfFFAC28"));
         } else if(!TextUtils.isEmpty(this.securityInfo.mobile)) {
            this.bindPhoneText.setText(this.getString(R.string.accountsafe_vertify));
         } else {
            this.bindPhoneText.setText(this.getString(R.string.accountsafe_bind));
         }

         // The e-mail row is made visible and labelled only for named accounts.
         if(!MyApplication.utilityData.isUnnamed) {
            this.bindEmailLayout.setVisibility(0);
            if(this.securityInfo.emailStatus == this.bindStatus.emailReBind) {
               this.bindEmailText.setText(this.getString(R.string.accountsafe_change_bind));
               this.bindEmailText.setTextColor(Color.parseColor("#FfFFAC28"));
            } else if(!TextUtils.isEmpty(this.securityInfo.email)) {
               this.bindEmailText.setText(this.getString(R.string.accountsafe_vertify));
            } else {
               this.bindEmailText.setText(this.getString(R.string.accountsafe_bind));
            }
         }

         // The password-question row is shown only when a question exists; otherwise it is hidden
         // and its label is set to bind in red.
         if(!TextUtils.isEmpty(this.securityInfo.userquestion)) {
            this.pwdQuestionLayout.setVisibility(0);
            this.questionText.setText(this.getString(R.string.accountsafe_change_bind));
            this.questionText.setTextColor(Color.parseColor("#FfFFAC28"));
         } else {
            this.pwdQuestionLayout.setVisibility(8);
            this.questionText.setText(this.getString(R.string.accountsafe_bind));
            this.questionText.setTextColor(Color.parseColor("#EE3B3B"));
         }

      }
   }

   @Override
   protected void clickEvent(int id) {
      super.clickEvent(id);
      // Clicks are handled only once the safe state is known and security info is no longer loading
      if(this.infoReady && !this.loading) {
         // For an anonymous account, any row opens the verification dialog instead of the bind
         // screen.
         if(MyApplication.utilityData.isUnnamed) {
            (new AnonymityVerifyDialog(this, new AnonymityVerifyDialog.OnVerifiedListener() {
               @Override
               public void onVerified(String result) {
                  // After verification the info is fetched again and the account flags are
                  // flipped, so init shows the e-mail row. Setting the OK result tells the caller
                  // that something changed.
                  AccountSafeActivity.this.requestBindStatus();
                  MyApplication.utilityData.isUnnamed = false;
                  MyApplication.utilityData.isRealName = true;
                  AccountSafeActivity.this.setResultOk();
                  AccountSafeActivity.this.init();
               }
            })).show();
         } else {
            // verType is 0 when neither phone nor e-mail is in its rebind state; otherwise the row
            // picks 1, 2 or 3. bindType is 0 for phone, 1 for e-mail and 2 for the question.
            switch(id) {
            case R.id.accountsafe_bind_phone_rv:
               if(this.canBindNow()) {
                  this.startBindActivity(0, 0);
               } else {
                  this.startBindActivity(1, 0);
               }
               break;
            case R.id.accountsafe_bind_email_rv:
               if(this.canBindNow()) {
                  this.startBindActivity(0, 1);
               } else {
                  this.startBindActivity(2, 1);
               }
               break;
            case R.id.accountsafe_pwdque_rv:
               if(this.canBindNow()) {
                  this.startBindActivity(0, 2);
               } else {
                  EventTracker.onEvent(this, "帐号安全-绑定手机号");
                  this.startBindActivity(3, 2);
               }
               break;
            default:
               break;
            }
         }

      }
   }

   /**
    * resultSet stops the base back button from replacing this RESULT_OK with backResultCode.
    */
   private void setResultOk() {
      this.resultSet = true;
      Intent intent = new Intent();
      this.setResult(-1, intent);
   }

   /**
    * True only when neither the e-mail status nor the mobile status equals its rebind code. If
    * securityInfo or bindStatus is null, the exception is caught and the result is false.
    */
   private boolean canBindNow() {
      boolean canBind = false;

      try {
         if(this.securityInfo.emailStatus != this.bindStatus.emailReBind && this.securityInfo.mobileStatus != this.bindStatus.mobileReBind) {
            canBind = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return canBind;
   }

   /**
    * Both data objects travel as Serializable extras. Request code 0 is the one onActivityResult
    * checks for.
    */
   private void startBindActivity(int verType, int bindType) {
      Intent intent = new Intent(this, BindSecurityActivity.class);
      Bundle bundle = new Bundle();
      bundle.putInt("ver_type", verType);
      bundle.putInt("bind_type", bindType);
      bundle.putSerializable("userinfo", this.securityInfo);
      bundle.putSerializable("bindstatus", this.bindStatus);
      bundle.putBoolean("needvertify", this.needVerify);
      intent.putExtras(bundle);
      this.startActivityForResult(intent, 0);
   }

   public void initToolbar() {
      this.presenter.getBindStatus();
   }

   @Override
   public void onBindStatus(DBindStatus status) {
      this.bindStatus = status;
      this.requestBindStatus();
   }

   public void requestBindStatus() {
      this.showLoadingDialog();
      this.loading = true;
      this.presenter.getUserSecurityInfo();
   }

   @Override
   public void onSecurityInfo(DUserSecurityInfo info) {
      this.cancelLoadingDialog();
      this.loading = false;
      this.securityInfo = info;
      this.init();
   }

   public void checkSafeState() {
      this.presenter.checkAccountSafeState();
   }

   @Override
   public void onNeedVerify(boolean verify) {
      this.infoReady = true;
      this.needVerify = verify;
   }

   @Override
   public void showMsg(String msg) {
      this.cancelLoadingDialog();
      this.loading = false;
      ToastUtil.show(this, msg);
   }

   @Override
   public void showLoadingDialog() {
      if(!this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

   }

   @Override
   public void cancelLoadingDialog() {
      if(this.loadingDialog.isShowing()) {
         this.loadingDialog.dismiss();
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The safe state is checked again on every return from the bind screen, whatever the result
      // code.
      if(requestCode == 0) {
         this.checkSafeState();
         if(null != data) {
            Bundle extras = data.getExtras();
            // The cached info is patched from the returned "data" and "bind_type" and redrawn,
            // without requesting it again.
            if(extras != null && this.securityInfo != null) {
               StringBuffer buffer = new StringBuffer();
               String value = extras.getString("data");
               StringBuffer masked;
               switch(extras.getInt("bind_type")) {
               case 0:
                  // Hide the middle digits of the new phone number
                  masked = buffer.append(value.substring(0, 3)).append("***").append(value.substring(8));
                  // For example, 01234567890 becomes 012***890. Setting the status to the rebind
                  // code makes init show change-bind.
                  this.securityInfo.mobile = masked.toString();
                  this.securityInfo.mobileStatus = this.bindStatus.mobileReBind;
                  break;
               case 1:
                  // Hide the part of the e-mail address between its first three characters and the '@'
                  masked = buffer.append(value.substring(0, 3)).append("***").append(value.substring(value.indexOf("@")));
                  // For example, abcdefg@host becomes abc***@host.
                  this.securityInfo.email = masked.toString();
                  this.securityInfo.emailStatus = this.bindStatus.emailReBind;
                  break;
               case 2:
                  // The question is stored as returned, unmasked.
                  this.securityInfo.userquestion = value;
                  this.securityInfo.userquestionStatus = this.bindStatus.queReBind;
                  break;
               default:
                  break;
               }

               this.init();
            }
         }
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   protected void onDestroy() {
      // Detaching the view keeps presenter callbacks from reaching a destroyed activity.
      if(this.presenter != null) {
         this.presenter.detachView();
      }

      super.onDestroy();
   }

   @Override
   public void finish() {
      super.finish();
      // The exit animation is set after finish so it applies to this closing transition.
      this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
   }
}
