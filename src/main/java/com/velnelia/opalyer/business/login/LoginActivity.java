/*
 * Hosts the account screen. It inflates either a login form or a signed-in profile panel into
 * contentLayout, chosen from the shared login state, and rebuilds the screen through loadLayout
 * whenever that state changes. Password, captcha and third-party logins go to LoginPresenter,
 * which answers through the LoginView methods, and handleLoginResult reads the shared result
 * object the presenter was given. Third-party profiles come in from ThirdLoginHelper and can lead
 * to a ThirdBindBinder dialog. On the profile panel the user picks a new avatar through
 * AvatarPicker; the avatar is then written to the cache folder in three JPEG files and uploaded on
 * a worker thread.
 */
package com.velnelia.opalyer.business.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.Data.Login.AccountApi;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ActivityStack;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.FilePaths;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.util.BitmapUtil;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.common.utils.NetworkUtil;
import com.velnelia.opalyer.util.tools.StorageUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.login.bind.ThirdBindBinder;
import com.velnelia.opalyer.business.login.presenter.LoginPresenter;
import com.velnelia.opalyer.business.login.presenter.LoginView;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.login.thirdlogin.ThirdLoginHelper;
import com.velnelia.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import com.velnelia.opalyer.business.register.RegisterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 登录界面
 */
public class LoginActivity extends BaseBusinessActivity implements ThirdBindBinder.Callback, LoginView, ThirdLoginHelper.Callback {

    /**
     * After loadLayout exactly one of loginLayout and logoutLayout is non-null, because both are
     * cleared before one is inflated. findview and setListener test logoutLayout to decide which
     * set of views exists.
     */
    private LinearLayout loginLayout;

    private LinearLayout logoutLayout;

    // 是否是已经登录
    private boolean isLoggedIn;
    /**
     * doLogin copies these from the form on each attempt. username is also what getSid and getCode
     * receive, so it stays null until the first attempt.
     */
    private String password;
    private String username;
    private String idCodeInput;
    private LoadingDialog loadingDialog;
    /**
     * Bottom sheet with camera, album and cancel buttons, built once in onCreate. cameraView is
     * its content, and setListener wires its buttons again after every loadLayout.
     */
    private Dialog cameraDialog;
    private View cameraView;

    /**
     * Created and attached in onCreate before loadLayout runs, because findview on the login form
     * already asks it for the forgot-password URL. It is detached in onDestroy.
     */
    private LoginPresenter loginPresenter;

    // 是否显示登录页面的验证码输入
    private boolean showIdCode;

    // 忘记密码页面Url
    private String forgotUrl = "";

    // 是否从注册页面跳过来, 是的话打开注册页面
    private boolean fromRegister;
    // 第三方登录需要处理业务
    private ThirdLoginHelper thirdLoginPresenter = new ThirdLoginHelper(this);
    /**
     * Last profile handed over by ThirdLoginHelper. The bind dialog is built from it, and both
     * bind callbacks do nothing while it is null.
     */
    private DThirdUserInfo thirdUserInfo;
    /**
     * handleLoginResult builds a new instance each time the server asks for a third-party account
     * to be bound.
     */
    private ThirdBindBinder thirdLoginBindHelper;
    // 是否切换账号 是的话重新加载布局 且改为未登录状态切换账号成功后为false
    private boolean changeAccount;
    private boolean fromNewUser;
    /**
     * Avatar files written by saveAndUploadAvatar: heads.jpg at full size, plus oheads.jpg and
     * theads.jpg decoded from it with 40 and 72 passed to BitmapUtil.decodeScaledFile. The upload
     * thread sends all three together.
     */
    private File headFile;
    private File smallHeadFile;
    private File thumbHeadFile;

    private EditText usernameEt;
    private EditText passwordEt;
    private EditText idCodeEt;
    private ImageView idCodeImg;
    private LinearLayout idCodeLayout;
    private Button loginBtn;
    private TextView forgetPassTv;
    private Button registerBtn;
    private ImageView qqImg;
    private ImageView wxImg;
    private ImageView sinaImg;
    private LinearLayout fastLoginLayout;
    private TextView fastLoginTv;

    private CircleImageView faceImg;
    private TextView changeFaceBtn;
    private TextView moneyTv;
    private TextView logoutDeviceTv;
    private Button logoutButton;


    private String logTag = "LoginActivity";

    /**
     * Shared with LoginPresenter: login and thirdLogin receive this object, and handleLoginResult
     * later reads its status and message. The same instance is reused for every attempt.
     */
    public DResult<Object> result = new DResult<>();
    /**
     * Set by onCaptchaEntered and sent with every later password login until the activity ends.
     */
    private String captchaCode = "";

    /**
     * Reads three intent flags before any layout is built. change_account has to be set first,
     * because loadLayout consumes it to force the login form once. The presenter is attached
     * before loadLayout because the login form's findview calls it. With register set,
     * RegisterActivity opens at once, and its result returns as request 65.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.login));
        ActivityStack.addActivity(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);

        fromRegister = getIntent().getBooleanExtra("register", false);
        fromNewUser = getIntent().getBooleanExtra("isFromNew", false);
        changeAccount = getIntent().getBooleanExtra("change_account", false);

        if (fromRegister) {
            openRegister();
        }

        // Both dialogs exist before the first layout, since setListener wires the buttons inside
        // cameraView.
        initLoadingDialog();
        initCameraDialog();

        loadLayout(false);

    }

    /**
     * Back and outside touches do not close it, so it stays until cancelLoadingDialog or showMsg
     * dismisses it.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * loadLayout calls this after inflating, and it looks up only the views of whichever layout
     * exists. On the login form it also clears showIdCode, hides the forgot-password link until
     * handleForgotUrlResponse shows it, and requests that URL again.
     */
    @Override
    protected void findview() {
        super.findview();

        if (logoutLayout != null) {
            faceImg = (CircleImageView) logoutLayout.findViewById(R.id.logout_face_img);
            changeFaceBtn = (TextView) logoutLayout.findViewById(R.id.logout_change_face_btn);
            moneyTv = (TextView) logoutLayout.findViewById(R.id.logout_money_tv);
            logoutDeviceTv = (TextView) logoutLayout.findViewById(R.id.logout_device_tv);
            logoutButton = (Button) logoutLayout.findViewById(R.id.logout_logout_btn);
        } else {
            // A rebuilt login form starts without the captcha row, even if an earlier attempt
            // switched it on.
            showIdCode = false;

            usernameEt = (EditText) loginLayout.findViewById(R.id.login_username_tv);
            passwordEt = (EditText) loginLayout.findViewById(R.id.login_password_tv);
            idCodeEt = (EditText) loginLayout.findViewById(R.id.login_id_code_et);
            idCodeImg = (ImageView) loginLayout.findViewById(R.id.login_id_code_img);
            idCodeLayout = (LinearLayout) loginLayout.findViewById(R.id.login_id_code_layout);
            loginBtn = (Button) loginLayout.findViewById(R.id.login_login_btn);
            forgetPassTv = (TextView) loginLayout.findViewById(R.id.login_forget_pass_tv);
            forgetPassTv.setVisibility(View.GONE);
            registerBtn = (Button) loginLayout.findViewById(R.id.login_register_btn);
            qqImg = (ImageView) loginLayout.findViewById(R.id.login_qq_img);
            wxImg = (ImageView) loginLayout.findViewById(R.id.login_wx_img);
            sinaImg = (ImageView) loginLayout.findViewById(R.id.login_sina_img);
            fastLoginLayout = (LinearLayout) loginLayout.findViewById(R.id.login_fast_login_ll);
            fastLoginTv = (TextView) loginLayout.findViewById(R.id.login_fast_login_tv);

            updateIdCodeVisibility();
            loadForgotUrl();
        }
    }

    /**
     * Branches on logoutLayout like findview does, so it must run after findview. The camera sheet
     * buttons are wired on every call, because cameraView outlives the layouts.
     */
    @Override
    protected void setListener() {
        super.setListener();

        if (logoutLayout != null) {
            faceImg.setOnClickListener(this);
            changeFaceBtn.setOnClickListener(this);
            logoutButton.setOnClickListener(this);
        } else {
            loginBtn.setOnClickListener(this);
            registerBtn.setOnClickListener(this);
            qqImg.setOnClickListener(this);
            wxImg.setOnClickListener(this);
            sinaImg.setOnClickListener(this);
            forgetPassTv.setOnClickListener(this);
            idCodeImg.setOnClickListener(this);
        }

        if (cameraView != null) {
            cameraView.findViewById(R.id.login_camera_btn).setOnClickListener(this);
            cameraView.findViewById(R.id.login_camera_photo_btn).setOnClickListener(this);
            cameraView.findViewById(R.id.login_camera_cancle_btn).setOnClickListener(this);
        }
    }

    /**
     * Built once per activity. Unlike loadingDialog, this sheet closes on back or on a touch
     * outside it.
     */
    private void initCameraDialog() {
        cameraDialog = new Dialog(this, R.style.Theme_dialog);
        cameraView = getLayoutInflater().inflate(R.layout.login_camera_layout, null);
        cameraDialog.addContentView(cameraView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        WindowManager.LayoutParams params = cameraDialog.getWindow().getAttributes();
        // The width comes from ScreenUtil.getScreenWidth, and the sheet is anchored to the bottom
        // of the window.
        params.width = ScreenUtil.getScreenWidth(this);
        params.gravity = Gravity.BOTTOM;

        cameraDialog.setCancelable(true);
        cameraDialog.setCanceledOnTouchOutside(true);
        cameraDialog.getWindow().setAttributes(params);
        cameraDialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    /**
     * Rebuilds the screen: clears contentLayout, inflates the profile panel when logged in or the
     * login form otherwise, then runs findview, init and setListener in that order, since each
     * relies on the views the one before found. forceLogin true shows the form even when the
     * shared state still says logged in, as after logout. Example: opened with change_account
     * while logged in, the first call shows the form and clears the flag, so the later call from
     * onLoginSuccess shows the panel once the state is logged in.
     */
    private void loadLayout(boolean forceLogin) {
        contentLayout.removeAllViews();
        loginLayout = null;
        logoutLayout = null;

        // Clearing changeAccount here means only the first build ignores the stored login.
        if (changeAccount) {
            isLoggedIn = false;
            changeAccount = false;
        } else {
            isLoggedIn = MyApplication.utilityData.login.isLogin;
        }

        if (isLoggedIn && !forceLogin) {
            // inflate with a parent attaches the layout and returns the parent, which is why the
            // root is then looked up by id.
            logoutLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_logout, contentLayout).findViewById(R.id.logout);
        } else {
            loginLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_login, contentLayout).findViewById(R.id.login);
        }

        findview();
        init();
        setListener();
    }

    /**
     * Handles clicks by view id for the views wired in setListener. Ids from both layouts and from
     * the camera sheet share this one switch, because only one layout exists at a time.
     */
    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);

        switch (id) {
            case R.id.login_id_code_img: // 刷新验证码图片
                // This only calls loginPresenter.getSid(username). username holds the value read by the
                // last doLogin and is null before the first attempt.
                initToolbar();
                break;
            case R.id.login_login_btn: // 登录
                AppBarHelper.EventTracker.onEvent(this, "登录-登录");
                KeyboardUtil.hideKeyboard(this);
                doLogin();
                break;

            case R.id.login_forget_pass_tv:// 忘记密码
                openForgetPassword();
                break;

            case R.id.login_register_btn:// 跳转到注册
                openRegister();
                break;

            case R.id.login_qq_img:
                loginWithPlatform(ShareSDK.getPlatform(QQ.NAME));
                break;

            case R.id.login_wx_img:
                loginWithPlatform(ShareSDK.getPlatform(Wechat.NAME));
                break;

            case R.id.login_sina_img:
                loginWithPlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;

            case R.id.logout_face_img: // 上传头像弹框
                cameraDialog.show();
                break;
            case R.id.logout_change_face_btn: // 上传头像弹框
                cameraDialog.show();
                break;
            case R.id.logout_logout_btn:// 注销
                AppBarHelper.EventTracker.onEvent(this, "登录-注销");
                // Ends the session here and on the server, then swaps to the login form.
                AccountApi.run(MyApplication.utilityData.login::logout, (Boolean ok) -> loadLayout(true));

                break;

            case R.id.login_camera_btn : // 相机
                AppBarHelper.EventTracker.onEvent(this, "更换头像：启动相机");
                // The sheet is cancelled before the picker starts. The picked image comes back
                // through onActivityResult.
                dismissCameraDialog();
                AvatarPicker.openCamera(LoginActivity.this);
                break;

            case R.id.login_camera_photo_btn:// 相册
                AppBarHelper.EventTracker.onEvent(this, "更换头像：启动相册");
                dismissCameraDialog();

                // Gallery picking uses AvatarPicker.openAlbumKitKat from API 19 (KITKAT) on, and
                // AvatarPicker.openAlbum below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AvatarPicker.openAlbumKitKat(LoginActivity.this);
                } else {
                    AvatarPicker.openAlbum(LoginActivity.this);
                }
                break;

            case R.id.login_camera_cancle_btn:// 取消
                AppBarHelper.EventTracker.onEvent(this, "更换头像：取消");
                dismissCameraDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Requests a captcha image for the current username. It runs when the captcha image is tapped
     * and after a login result while the captcha row is on.
     */
    protected void initToolbar() {
        loginPresenter.getSid(username);
    }

    /**
     * The spinner stays up until one of the ThirdLoginHelper.Callback methods below replaces or
     * closes it.
     */
    private void loginWithPlatform(Platform platform) {
        showLoadingWithMessage(ResourceUtil.getString(this, R.string.login_tip3));
        thirdLoginPresenter.login(platform);
    }

    private void dismissCameraDialog() {
        cameraDialog.cancel();
    }

    /**
     * Opens forgotUrl in BaseWebActivity with sharing and the toolbar turned off. The link is
     * visible only after handleForgotUrlResponse has set forgotUrl.
     */
    private void openForgetPassword() {
        Intent intent = new Intent();

        intent.setClass(this, BaseWebActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable("extra_bundle", new TranBundleData(2, forgotUrl, ResourceUtil.getString(this, R.string.app_name)));
        bundle.putBoolean("is_need_share", false);
        bundle.putBoolean("is_need_toolbar", false);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Request code 65 is matched in onActivityResult, where any result other than a cancel counts
     * as a login.
     */
    private void openRegister() {
        startActivityForResult(new Intent(this, RegisterActivity.class), 65);
    }

    /**
     * All three fields are read every time, so username changes even when the attempt is rejected
     * locally. Checks run in this order: network first, then both username and password must be
     * non-empty; the captcha text may be empty. Example: network up, username filled, password
     * empty gives the login_tip toast and sends no request.
     */
    private void doLogin() {
        password = passwordEt.getText().toString();
        username = usernameEt.getText().toString();
        idCodeInput = idCodeEt.getText().toString();

        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
                showLoadingWithMessage(ResourceUtil.getString(this, R.string.logining));
                loginPresenter.login(username, password, result, idCodeInput, captchaCode);
            } else {
                showMsg(ResourceUtil.getString(this, R.string.login_tip));
            }
        } else {
            showMsg(ResourceUtil.getString(this, R.string.login_fail));
        }
    }

    /**
     * Every message also closes the loading dialog, so callers that report an outcome need no
     * separate cancel.
     */
    @Override
    public void showMsg(String msg) {
        cancelLoadingDialog();
        ToastUtil.showToast(this, msg);
    }

    /**
     * Fills the profile panel from the shared login data. It runs after findview has found
     * moneyTv, logoutDeviceTv and faceImg.
     */
    @Override
    protected void init() {
        super.init();

        if (isLoggedIn) {
            moneyTv.setText(MyApplication.utilityData.login.money + "");
            logoutDeviceTv.setText(MyApplication.utilityData.login.device + "");

            ImageLoad.getInstance().loadImage(this, 3, MyApplication.utilityData.login.facePath, faceImg, true);
        }
    }

    /**
     * Applies showIdCode to the captcha row. It is called after findview resets the flag and after
     * every login result.
     */
    private void updateIdCodeVisibility() {
        if (showIdCode) {
            idCodeLayout.setVisibility(View.VISIBLE);
        } else {
            idCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * onActivityResult passes 1 for a finished registration, which skips the welcome toast; other
     * types greet the user by nickname. The screen is then rebuilt from the new login state, the
     * result is set to 1 for the caller, and the account-change broadcast is sent.
     */
    @Override
    public void onLoginSuccess(int type) {
        KeyboardUtil.hideKeyboard(this);
        cancelLoadingDialog();

        if(type != 1) {
            showMsg(ResourceUtil.getString(this, R.string.login_welcome_back) + MyApplication.utilityData.login.nickName);
        }

        loadLayout(false);

        resultSet = true;
        setResult(1);
        sendAccountChangedBroadcast();

    }

    /**
     * Carries only the action com.change.count, with no extras, and is sent after each successful
     * login.
     */
    private void sendAccountChangedBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.change.count");
        sendBroadcast(intent);
    }

    /**
     * Reads the status the presenter left in result. -211 and -201 open a new bind dialog built
     * from thirdUserInfo, and -210 switches the captcha on. Whatever the status, the server
     * message is shown and the captcha row is updated. Example: status -210 sets showIdCode, calls
     * initToolbar for a fresh image, shows the message and reveals idCodeLayout.
     */
    @Override
    public void handleLoginResult() {
        switch (result.getStatus()) {
            case -211:
            case -201:
                // 第三方账号需要绑定
                thirdLoginBindHelper =  new ThirdBindBinder(this, thirdUserInfo, this);
                thirdLoginBindHelper.show();
                break;
            case -210:
                // 需要验证码
                showIdCode = true;
                break;
            default:
                break;
        }

        // showIdCode stays true after a -210 until findview rebuilds the form, so every later
        // result also refreshes the captcha image.
        if (showIdCode) {
            initToolbar();
        }

        showMsg(result.getMsg());
        updateIdCodeVisibility();
    }

    /**
     * Keeps the code for the next doLogin and sends it, with the last username read, through
     * getCode.
     */
    @Override
    public void onCaptchaEntered(String captchaCode) {
        this.captchaCode = captchaCode;
        loginPresenter.getCode(username, captchaCode);
    }

    /**
     * idCodeImg is found only when the login form is the current layout.
     */
    @Override
    public void showIdCodeImage(final Bitmap bitmap) {
        idCodeImg.setImageBitmap(bitmap);
    }

    private void loadForgotUrl() {
        loginPresenter.getFindPasswordUrl();
    }

    /**
     * Expects JSON with a status field and data.forgot_url. Only status 1 shows the link and
     * stores the URL; a missing status reads as 0 through optInt. A JSONException from a malformed
     * body is logged and nothing more is done.
     */
    @Override
    public void handleForgotUrlResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("status");
            if (status == 1) {
                forgetPassTv.setVisibility(View.VISIBLE);
                forgotUrl = jsonObject.getJSONObject("data").optString("forgot_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkError() {
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(this, R.string.login_tip2));
    }

    /**
     * Back always finishes the activity, so the overridden finish plays the slide-out animation.
     * Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean re = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            re = true;
        } else {
            re = super.onKeyDown(keyCode, event);
        }
        return re;
    }


    /**
     * resultCode 0 is Activity.RESULT_CANCELED, so any cancelled request, the register screen
     * included, only shows the cancel toast. Otherwise the request code picks the next step of the
     * avatar flow, or a login for 65.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 0) {
            showMsg(ResourceUtil.getString(this, R.string.cancel));
        } else {
            String path;
            switch (requestCode) {
                case 65:// 注册页面
                    onLoginSuccess(1);
                    break;

                case 177:// 修改头像裁剪完成
                    // Passing null makes saveAndUploadAvatar decode heads.jpg from the cache
                    // folder.
                    saveAndUploadAvatar(null);
                    break;

                case 160:// 相册拍照
                    // 160 expects data.getData() to resolve to a file path, which is then passed
                    // on to AvatarPicker.cropImage.
                    path = AvatarPicker.getPathFromUri(this, data.getData());
                    AvatarPicker.cropImage(LoginActivity.this, Uri.fromFile(new File(path)));
                    break;

                case 161:// 相机拍照
                    if (StorageUtil.hasSdCard()) {
                        // The camera image is expected as srchead.jpg under
                        // LoginConstant.FILE_PATH. Without external storage, the failure toast
                        // replaces this step.
                        AvatarPicker.takePhoto(LoginActivity.this, Uri.fromFile(new File(LoginConstant.FILE_PATH, "srchead.jpg")));
                    } else {
                        showMsg(ResourceUtil.getString(this, R.string.no_sd_card));
                    }
                    break;

                case 162:// 写到SD卡
                    // The Intent only has to be present. Its contents are not read, because
                    // saveAndUploadAvatar then loads head.jpg from the cache folder.
                    if (data != null) {
                        saveAndUploadAvatar(data);
                    }
                    break;


                default:
                    break;
            }
        }
    }

    /**
     * The source depends on data: non-null opens head.jpg in the cache through the content
     * resolver, null decodes heads.jpg. A null bitmap stops here with the failure toast. After
     * that, heads.jpg is written at JPEG quality 70, oheads.jpg and theads.jpg are derived from it
     * at quality 70 as well, and all three are uploaded on a new thread whose outcome reaches the
     * UI through a Handler.
     */
    public void saveAndUploadAvatar(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                Uri uri = Uri.fromFile(new File(FilePaths.cachePath + "head.jpg"));
                InputStream in = getContentResolver().openInputStream(uri);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            bitmap = BitmapUtil.decodeFile(FilePaths.cachePath + "heads.jpg");
        }

        if (bitmap == null) {
            showMsg(ResourceUtil.getString(this, R.string.upload_face_fail));
            return;
        }

        FileOutputStream fos = null;
        try {
            // user face
            headFile = new File(FilePaths.cachePath + "heads.jpg");

            fos = new FileOutputStream(headFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();

            // small user face
            Bitmap smallPic = BitmapUtil.decodeScaledFile(FilePaths.cachePath + "heads.jpg", 40, 40);
            smallHeadFile = new File(FilePaths.cachePath + "oheads.jpg");
            // Any older file is removed and an empty one created before the write.
            if (smallHeadFile.exists()) {
                smallHeadFile.delete();
            }
            smallHeadFile.createNewFile();

            fos = new FileOutputStream(smallHeadFile);
            smallPic.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();

            // thumb user face
            Bitmap thumb = BitmapUtil.decodeScaledFile(FilePaths.cachePath + "heads.jpg", 72, 72);

            thumbHeadFile = new File(FilePaths.cachePath + "theads.jpg");
            if (thumbHeadFile.exists()) {
                thumbHeadFile.delete();
            }
            thumbHeadFile.createNewFile();

            fos = new FileOutputStream(thumbHeadFile);
            thumb.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showMsg(ResourceUtil.getString(this, R.string.upload_face_fail));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            showMsg(ResourceUtil.getString(this, R.string.upload_face_fail));
            return;
        } finally {
            // On the success path fos is already closed, and closing a FileOutputStream a second
            // time has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Created on the UI thread, so its handleMessage runs there and can show toasts and update
        // faceImg. what 1 means the server returned status 1. On success the current time is
        // appended to facePath as a query, so the loader sees a URL different from the one it
        // loaded before.
        Handler upLoadFace = new Handler() {
            public void handleMessage(Message msg) {

                if (msg.what == 1) {
                    showMsg(ResourceUtil.getString(LoginActivity.this, R.string.upload_face_success));
                    MyApplication.utilityData.login.facePath += "?" + System.currentTimeMillis();

                    if (loginPresenter != null && !loginPresenter.isOnDestroy()) {
                        ImageLoad.getInstance().loadImage(LoginActivity.this, 3, MyApplication.utilityData.login.facePath, faceImg, true);
                    }
                } else {
                    showMsg(ResourceUtil.getString(LoginActivity.this, R.string.upload_face_fail));
                }

                // Runs after either outcome and removes only srchead.jpg from the cache folder,
                // not the three upload files.
                deleteTempHead();
            }
        };

        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The login token goes in the query string of the upload_avatar action, and
                    // all three files are passed to AvatarUploader.upload in one call.
                    String result = AvatarUploader.upload(MyApplication.webConfig.apiBaseNew +
                                    "?action=upload_avatar&token=" + MyApplication.utilityData.login.token,
                            "UTF-8", headFile, thumbHeadFile, smallHeadFile);
                    // The reply is dropped once the presenter reports the screen destroyed. A JSON
                    // body without a status field counts as a failure, what 0.
                    if (loginPresenter != null && !loginPresenter.isOnDestroy()) {
                        Message msg = upLoadFace.obtainMessage();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("status") == 1) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                            }
                        } catch (JSONException e) {
                            msg.what = 0;
                            e.printStackTrace();
                        }
                        upLoadFace.sendMessage(msg);
                    }

                }
            });
            thread.start();
        } catch (InternalError e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so it uses only the file path. The return value of delete is not checked, and any
     * exception is logged.
     */
    public static void deleteTempHead() {
        File file = new File(FilePaths.cachePath +
                "/srchead.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while loadingDialog.isShowing() is false. Otherwise the current dialog and its
     * message are left as they are.
     */
    private void showLoadingWithMessage(String message) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
            showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    /**
     * Dismisses only while the dialog is showing, so the several callers that cancel in a row do
     * nothing once it is closed.
     */
    @Override
    public void cancelLoadingDialog() {
        if(loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
    }

    @Override
    public void onThirdUserInfo(DThirdUserInfo info) {
        showThirdUserLogin(info);
    }

    /**
     * Stores the profile first, so a later -211 or -201 in handleLoginResult can build the bind
     * dialog from it. runOnUiThread runs the block at once on the UI thread and posts it from any
     * other thread.
     */
    private void showThirdUserLogin(final DThirdUserInfo info) {
        this.thirdUserInfo = info;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing the dialog first is what lets the new message appear, because
                // showLoadingWithMessage leaves an open dialog untouched.
                cancelLoadingDialog();
                showLoadingWithMessage(ResourceUtil.getString(LoginActivity.this, R.string.logining));
                loginPresenter.thirdLogin(info, result);

            }
        });
    }

    @Override
    public void onThirdLoginError(final String msg) {
        // Posted to the UI thread so the dialog and toast are handled there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * Binds the stored profile without credentials, passing 1 where onBindWithPassword passes 2.
     * It does nothing if no profile was stored.
     */
    @Override
    public void onBindConfirm() {
        if (thirdUserInfo != null) {
            thirdLoginBindHelper.dismiss();
            showLoadingWithMessage(ResourceUtil.getString(this, R.string.logining));

            loginPresenter.bindAccount("", "", thirdUserInfo, 1);
        }
    }

    /**
     * Checks run in this order: an empty name or password gives login_tip, then a password shorter
     * than 6 characters gives login_tip1. Only with a stored profile does the dialog close and
     * bindAccount run with 2. Example: a filled name with password 12345 stops at the length
     * check, and the bind dialog stays open.
     */
    @Override
    public void onBindWithPassword(String userNmae, String password) {
        if (userNmae == null || "".equals(userNmae) || password == null || "".equals(password)) {
            showMsg(ResourceUtil.getString(this, R.string.login_tip));
        } else if (password.length() < 6) {
            showMsg(ResourceUtil.getString(this, R.string.login_tip1));
        } else if (thirdUserInfo != null) {
            //dialog回调

            thirdLoginBindHelper.dismiss();
            showLoadingWithMessage(ResourceUtil.getString(this, R.string.logining));
            loginPresenter.bindAccount(userNmae, password, thirdUserInfo, 2);
        }
    }


    /**
     * Every finish, back included, plays the slide-out that mirrors the slide-in set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
