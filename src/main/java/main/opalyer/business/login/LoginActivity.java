/*
 * Runs the sign-in screen, which shows either a login form or, once signed in, a profile panel
 * with money, device and avatar. initLayout inflates exactly one of the two layouts, then
 * findview, init and setListener wire whichever view is non-null, and clickEvent dispatches taps.
 * Password, captcha and third-party logins go through LoginPresenter, which reports back through
 * the ILoginView callbacks while sharing the lr result object. Avatar changes go from camera or
 * gallery through cropping in onActivityResult to cutBitmap. cutBitmap writes three JPEGs, uploads
 * them on a worker thread and hands the outcome to a main-thread Handler.
 */
package main.opalyer.business.login;

import android.app.Dialog;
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

import com.velnelia.opalyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import main.opalyer.CustomControl.LoadingDialog;
import main.opalyer.Data.TranBundleData;
import main.opalyer.MyApplication;
import main.opalyer.NetWork.Data.DResult;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.AppHelper;
import main.opalyer.Root.AppPaths;
import main.opalyer.Root.ToastUtil;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.Root.analytics.AnalyticsUtil;
import main.opalyer.util.BitmapUtil;
import main.opalyer.util.common.KeyboardUtil;
import main.opalyer.util.common.NetworkUtil;
import main.opalyer.util.common.ScreenUtil;
import main.opalyer.util.common.SdCardUtil;
import main.opalyer.business.base.BaseBusinessActivity;
import main.opalyer.business.base.BaseWebActivity;
import main.opalyer.business.login.bindorg.BindOrgHelper;
import main.opalyer.business.login.data.LoginConstant;
import main.opalyer.business.login.presenter.ILoginView;
import main.opalyer.business.login.presenter.LoginPresenter;
import main.opalyer.business.login.thirdlogin.ThirdLoginManager;
import main.opalyer.business.login.thirdlogin.data.DThirdUserInfo;
import main.opalyer.business.register.RegisterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseBusinessActivity implements ILoginView, BindOrgHelper.OnBindListener,
        ThirdLoginManager.ThirdLoginCallback {
    /**
     * Request codes matched by onActivityResult to route camera, gallery, crop and older-gallery
     * results; the register screen uses the separate literal 0x41 instead.
     */
    public static final int CODE_CAMERA_REQUEST = 161;
    public static final int CODE_GALLERY_REQUEST = 160;
    public static final int CODE_RESULT_REQUEST = 162;
    public static final int SELECT_A_PICTURE_KIK_LOW = 177;

    private String TAG = "LoginActivity";

    /**
     * Set on every initLayout call and read by init; true selects the profile panel unless
     * initLayout is called with flag true.
     */
    private boolean isLoggedIn;
    //  具体业务逻辑处理代理类
    private LoginPresenter presenter;
    //  登录界面
    private LinearLayout loginView;
    //  注销界面
    private LinearLayout logoutView;

    //  第三方登录辅助类
    private ThirdLoginManager thirdLoginHelper = new ThirdLoginManager(this);
    //    第三方登录信息类
    private DThirdUserInfo thirdUserInfo;
    //    第三方帐号绑定旧有账号辅助类
    private BindOrgHelper bindOrgHelper;

    /**
     * Built non-cancelable in initLayoutDialog, so it goes away only through cancelLoadingDialog,
     * which showMsg also calls.
     */
    private LoadingDialog loadingDialog;

    //    启动时是否直接进入注册页
    private boolean isFromRegister;
    private boolean isFromNew;
    /**
     * When true, the first initLayout shows the login form even for a signed-in user, then clears
     * itself so later rebuilds follow the real login state.
     */
    private boolean isChangeAccount;

    //    登录结果
    public DResult<Object> lr = new DResult<>();

    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText captchaEdit;
    private TextView forgetPassText;
    private Button loginButton;
    private Button registerButton;
    private ImageView qqImage;
    private ImageView wxImage;
    private ImageView sinaImage;
    private LinearLayout fastLoginLayout;
    private TextView fastLoginText;
    private ImageView captchaImage;
    private LinearLayout captchaLayout;

    private Button logoutButton;
    private CircleImageView faceImage;
    private TextView changeFaceButton;
    private TextView moneyText;
    private TextView deviceText;

    /**
     * Reset to false only when the login form is rebuilt in findview; once a -210 failure sets it,
     * it stays true for every later failure on that form.
     */
    private boolean showCaptcha;
    private String username;
    private String password;
    private String captchaCode;
    /**
     * Stays empty until onGetSidSuccess stores one, so a login with no captcha ever requested
     * sends an empty sid.
     */
    private String sid = "";
    /**
     * Stays empty until onGetFindPasswordUrlSuccess gets status 1; until then the forget-password
     * link stays hidden, so openForgetPassword is not reachable with the empty URL.
     */
    private String findPasswordUrl = "";

    private Dialog cameraDialog;
    private View cameraDialogView;

    /**
     * Written by cutBitmap and uploaded together in one request; the worker thread reads these
     * fields after cutBitmap returns.
     */
    private File headFile, smallHeadFile, tinyHeadFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.login));
        AppHelper.register(this);

        // The presenter must be attached before initLayout, because findview on the login form
        // calls requestFindPasswordUrl through it.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        isFromRegister = getIntent().getBooleanExtra("register", false);
        isFromNew = getIntent().getBooleanExtra("isFromNew", false);
        isChangeAccount = getIntent().getBooleanExtra("change_account", false);
        // Register opens on top right away; its result arrives under 0x41 and counts as a
        // successful login.
        if (isFromRegister) {
            openRegister();
        }
        initLoadingDialog();
        // Built before initLayout so that setListener can attach the dialog's three buttons on the
        // first layout pass.
        initCameraDialog();
        initLayout(false);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setDialogCancelable(false);
        loadingDialog.setDialogCanceledOnTouchOutside(false);
    }

    @Override
    protected void findview() {
        super.findview();
        // Branches on whichever view initLayout left non-null; fields of the other layout keep
        // their earlier references.
        if (logoutView != null) {
            faceImage = (CircleImageView) logoutView.findViewById(R.id.logout_face_img);
            changeFaceButton = (TextView) logoutView.findViewById(R.id.logout_change_face_btn);
            moneyText = (TextView) logoutView.findViewById(R.id.logout_money_tv);
            deviceText = (TextView) logoutView.findViewById(R.id.logout_device_tv);
            logoutButton = (Button) logoutView.findViewById(R.id.logout_logout_btn);
        } else {
            showCaptcha = false;
            usernameEdit = (EditText) loginView.findViewById(R.id.login_username_tv);
            passwordEdit = (EditText) loginView.findViewById(R.id.login_password_tv);
            captchaEdit = (EditText) loginView.findViewById(R.id.login_id_code_et);
            captchaImage = (ImageView) loginView.findViewById(R.id.login_id_code_img);
            captchaLayout = (LinearLayout) loginView.findViewById(R.id.login_id_code_layout);
            loginButton = (Button) loginView.findViewById(R.id.login_login_btn);
            forgetPassText = (TextView) loginView.findViewById(R.id.login_forget_pass_tv);
            // Hidden until the server reply in onGetFindPasswordUrlSuccess reveals it.
            forgetPassText.setVisibility(View.GONE);
            registerButton = (Button) loginView.findViewById(R.id.login_register_btn);
            qqImage = (ImageView) loginView.findViewById(R.id.login_qq_img);
            wxImage = (ImageView) loginView.findViewById(R.id.login_wx_img);
            sinaImage = (ImageView) loginView.findViewById(R.id.login_sina_img);
            fastLoginLayout = (LinearLayout) loginView.findViewById(R.id.login_fast_login_ll);
            fastLoginText = (TextView) loginView.findViewById(R.id.login_fast_login_tv);
            // showCaptcha was just reset, so a freshly built form always starts with the captcha
            // row hidden.
            updateCaptchaVisibility();
            requestFindPasswordUrl();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        if (logoutView != null) {
            faceImage.setOnClickListener(this);
            changeFaceButton.setOnClickListener(this);
            logoutButton.setOnClickListener(this);
        } else {
            loginButton.setOnClickListener(this);
            registerButton.setOnClickListener(this);
            qqImage.setOnClickListener(this);
            wxImage.setOnClickListener(this);
            sinaImage.setOnClickListener(this);
            forgetPassText.setOnClickListener(this);
            captchaImage.setOnClickListener(this);
        }
        // Runs on every layout rebuild; setting the same listener again just replaces the old one.
        if (cameraDialogView != null) {
            cameraDialogView.findViewById(R.id.login_camera_btn)
                    .setOnClickListener(this);
            cameraDialogView.findViewById(R.id.login_camera_photo_btn)
                    .setOnClickListener(this);
            cameraDialogView.findViewById(R.id.login_camera_cancle_btn)
                    .setOnClickListener(this);
        }
    }

    private void initCameraDialog() {
        cameraDialog = new Dialog(this, R.style.Theme_dialog);
        cameraDialogView = getLayoutInflater().inflate(R.layout.login_camera_layout, null);
        cameraDialog.addContentView(cameraDialogView, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        // The dialog is stretched to screen width and anchored at the bottom, with the bottom
        // slide animation applied to its window.
        WindowManager.LayoutParams lp = cameraDialog.getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(this);
        lp.gravity = Gravity.BOTTOM;
        cameraDialog.setCancelable(true);
        cameraDialog.setCanceledOnTouchOutside(true);
        cameraDialog.getWindow().setAttributes(lp);
        cameraDialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    /***
     * 登录界面和注销界面管理
     ***/
    private void initLayout(boolean flag) {
        // Clearing both references first lets findview and setListener tell from null which layout
        // is current.
        contentLayout.removeAllViews();
        loginView = null;
        logoutView = null;
        if (isChangeAccount) {
            isLoggedIn = false;
            isChangeAccount = false;
        } else {
            isLoggedIn = MyApplication.userData.login.isLogin;
        }

        // flag true forces the login form even when userData still reports a login; the logout
        // button uses this. Example: signed in with flag false gives the profile panel, and a tap
        // on logout calls initLayout(true), which gives the form.
        if (isLoggedIn && !flag) {
            logoutView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_logout, contentLayout).findViewById(R.id.logout);
        } else {
            loginView = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_login, contentLayout).findViewById(R.id.login);
        }

        // findview must run before init and setListener, since both use the view fields it
        // assigns.
        findview();
        init();
        setListener();
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.login_id_code_img:
                // Tapping the captcha image fetches a new sid and a new picture.
                refreshCaptcha();
                break;
            case R.id.login_login_btn:
                AnalyticsUtil.onEvent(this, "登录-登录");
                KeyboardUtil.hideKeyboard(this);
                doLogin();
                break;
            case R.id.login_forget_pass_tv:
                openForgetPassword();
                break;
            case R.id.login_register_btn:
                openRegister();
                break;
            case R.id.login_qq_img:
                thirdPartyLogin(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.login_wx_img:
                thirdPartyLogin(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.login_sina_img:
                thirdPartyLogin(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.logout_face_img:
                cameraDialog.show();
                break;
            case R.id.logout_change_face_btn:
                cameraDialog.show();
                break;
            case R.id.logout_logout_btn:
                AnalyticsUtil.onEvent(this, "登录-注销");
                initLayout(true);
                break;
            case R.id.login_camera_btn:
                AnalyticsUtil.onEvent(this, "更换头像：启动相机");
                dismissCameraDialog();
                PhotoHelper.openCamera(this);
                break;
            case R.id.login_camera_photo_btn:
                AnalyticsUtil.onEvent(this, "更换头像：启动相册");
                dismissCameraDialog();
                // KitKat and later take a separate gallery route whose result comes back under the
                // other request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    PhotoHelper.openGalleryKitKat(this);
                } else {
                    PhotoHelper.openGallery(this);
                }
                break;
            case R.id.login_camera_cancle_btn:
                AnalyticsUtil.onEvent(this, "更换头像：取消");
                dismissCameraDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Two steps: getSid ends in onGetSidSuccess, which stores the sid and asks for the code image;
     * onUserGetCodeSuccess then shows it. username holds what the last doLogin read, or null
     * before any attempt.
     */
    protected void refreshCaptcha() {
        presenter.getSid(username);
    }

    /**
     * 第三方登录
     */
    private void thirdPartyLogin(Platform platform) {
        // The spinner stays up until handleThirdUserInfo replaces it or thirdLoginError clears it.
        showLoading(ResourceUtil.getString(this, R.string.login_tip3));
        thirdLoginHelper.login(platform);
    }

    private void dismissCameraDialog() {
        cameraDialog.cancel();
    }

    private void openForgetPassword() {
        Intent intent = new Intent();
        intent.setClass(this, BaseWebActivity.class);
        Bundle bu = new Bundle();
        // The web screen gets the fetched recovery URL with its share option and toolbar turned
        // off.
        bu.putSerializable("extra_bundle", new TranBundleData(
                2,
                findPasswordUrl,
                ResourceUtil.getString(this, com.cjj.R.string.app_name)));
        bu.putBoolean("is_need_share", false);
        bu.putBoolean("is_need_toolbar", false);
        intent.putExtras(bu);
        startActivity(intent);
    }

    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // onActivityResult treats any result for 0x41 other than RESULT_CANCELED as a finished
        // login.
        startActivityForResult(intent, 0x41);
    }

    private void doLogin() {
        // Captcha may be empty; only username and password are required. The network check comes
        // first, so offline input never reaches validation.
        password = passwordEdit.getText().toString();
        username = usernameEdit.getText().toString();
        captchaCode = captchaEdit.getText().toString();

        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
                showLoading(ResourceUtil.getString(this, R.string.logining));
                presenter.login(username, password, lr, captchaCode, sid);
            } else {
                showMsg(ResourceUtil.getString(this, R.string.login_tip));
            }
        } else {
            showMsg(ResourceUtil.getString(this, R.string.login_fail));
        }
    }

    @Override
    public void showMsg(String msg) {
        // Cancelling first means every message, error or success, also ends any loading spinner.
        cancelLoadingDialog();
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void init() {
        super.init();
        if (isLoggedIn) {
            // Concatenating with an empty string makes the value text, so setText treats it as
            // characters rather than a resource id.
            moneyText.setText(MyApplication.userData.login.money + "");
            deviceText.setText(MyApplication.userData.login.device + "");
            ImageLoad.getInstance().loadImage(this, 3, MyApplication.userData.login.facePath, faceImage, true);
        }
    }

    private void updateCaptchaVisibility() {
        if (showCaptcha) {
            captchaLayout.setVisibility(View.VISIBLE);
        } else {
            captchaLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess(int flag) {
        KeyboardUtil.hideKeyboard(this);
        cancelLoadingDialog();
        // Flag 1 comes from the register return path and skips the welcome toast; other flags
        // greet the user by nickname.
        if (flag != 1) {
            showMsg(ResourceUtil.getString(this, R.string.login_welcome_back) + MyApplication.userData.login.nickName);
        }
        // The rebuild reads the new login state, so a successful login swaps the form for the
        // profile panel.
        initLayout(false);
        setResult = true;
        setResult(1);
        // Other screens listening for this action can reload for the new account.
        sendChangeAccountBroadcast();
    }

    private void sendChangeAccountBroadcast() {
        Intent i = new Intent();
        i.setAction("com.change.count");
        sendBroadcast(i);
    }

    /**
     * Rebuilds the layout from the current login state before showing the toast.
     */
    public void onLogoutSuccess() {
        cancelLoadingDialog();
        initLayout(false);
        showMsg(ResourceUtil.getString(this, R.string.login_register_success));
    }

    @Override
    public void onLoginFail() {
        // Status codes come from lr, which the presenter filled. The bind dialog receives
        // thirdUserInfo as set by the last third-party callback.
        switch (lr.getStatus()) {
            // 需要绑定已有账号
            case -211:
            case -201:
                bindOrgHelper = new BindOrgHelper(this, thirdUserInfo, this);
                bindOrgHelper.show();
                break;
            // 需要输入验证码
            case -210:
                showCaptcha = true;
                break;
            default:
                break;
        }
        // Because showCaptcha stays true, any later failure also fetches a fresh captcha, so each
        // retry gets a new image and sid.
        if (showCaptcha) {
            refreshCaptcha();
        }
        // showMsg also closes the loading dialog that doLogin or a bind request opened.
        showMsg(lr.getMsg());
        updateCaptchaVisibility();
    }

    @Override
    public void onGetSidSuccess(String sid) {
        this.sid = sid;
        // The sid is stored before the code request, so the next doLogin sends the sid matching
        // the picture that is about to show.
        presenter.getCode(username, sid);
    }

    @Override
    public void onUserGetCodeSuccess(Bitmap bite) {
        captchaImage.setImageBitmap(bite);
    }

    private void requestFindPasswordUrl() {
        presenter.getFindPasswordUrl();
    }

    @Override
    public void onGetFindPasswordUrlSuccess(String json) {
        // Only status 1 shows the link and stores forgot_url; any other status or a parse error
        // leaves the link hidden.
        try {
            JSONObject jObject = new JSONObject(json);
            int status = jObject.optInt("status");
            if (status == 1) {
                forgetPassText.setVisibility(View.VISIBLE);
                findPasswordUrl = jObject.getJSONObject("data").optString("forgot_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onQuickBindingFail() {
        cancelLoadingDialog();
        showMsg(ResourceUtil.getString(this, R.string.login_tip2));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the activity, which runs the slide-out animation in finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from any request, register included, only shows a toast.
        if (resultCode == RESULT_CANCELED) {
            showMsg(ResourceUtil.getString(this, R.string.cancel));
        } else {
            switch (requestCode) {
                case 0x41:
                    onLoginSuccess(1);
                    break;
                case CODE_GALLERY_REQUEST:
                    // The gallery path is resolved to a file and handed on for cropping; the crop
                    // result returns under CODE_RESULT_REQUEST.
                    String imagePath = PhotoHelper.getPath(this, data.getData());
                    Uri imageFileUri = Uri.fromFile(new File(imagePath));
                    PhotoHelper.cropGalleryImage(this, imageFileUri);
                    break;
                case CODE_CAMERA_REQUEST:
                    if (SdCardUtil.hasSdCard()) {
                        // The camera photo is expected at srchead.jpg under
                        // LoginConstant.FILE_PATH, and that file is what gets cropped.
                        PhotoHelper.cropCameraPhoto(this,
                                Uri.fromFile(new File(LoginConstant.FILE_PATH, "srchead.jpg")));
                    } else {
                        showMsg(ResourceUtil.getString(this, R.string.no_sd_card));
                    }
                    break;
                case SELECT_A_PICTURE_KIK_LOW:
                    // Null makes cutBitmap read heads.jpg from disk rather than the crop output
                    // head.jpg.
                    cutBitmap(null);
                    break;

                case CODE_RESULT_REQUEST:
                    if (data != null) {
                        cutBitmap(data);
                    }
                    break;
            }
        }
    }

    /**
     * With data it decodes head.jpg; without it, heads.jpg. The bitmap is re-saved as heads.jpg at
     * JPEG quality 70, and two copies are decoded from that file with size arguments 40,40 for
     * oheads.jpg and 72,72 for theads.jpg. All three are then uploaded off the main thread.
     */
    public void cutBitmap(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                Uri uri = Uri.fromFile(new File(AppPaths.BASE_DIR + "head.jpg"));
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
            bitmap = BitmapUtil.decodeFile(AppPaths.BASE_DIR + "heads.jpg");
        }
        // Without a decoded bitmap nothing is written or uploaded.
        if (bitmap == null) {
            showMsg(ResourceUtil.getString(this, R.string.upload_face_fail));
            return;
        }

        // Write failures are only printed; the upload still starts with whatever files exist at
        // that point.
        try {
            headFile = new File(AppPaths.BASE_DIR + "heads.jpg");
            FileOutputStream fout = new FileOutputStream(headFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fout);
            fout.flush();
            fout.close();

            Bitmap smallbitmap = BitmapUtil.decodeScaled(AppPaths.BASE_DIR + "heads.jpg", 40, 40);
            smallHeadFile = new File(AppPaths.BASE_DIR + "oheads.jpg");
            if (smallHeadFile.exists()) {
                smallHeadFile.delete();
            }
            smallHeadFile.createNewFile();
            FileOutputStream fout2 = new FileOutputStream(smallHeadFile);
            smallbitmap.compress(Bitmap.CompressFormat.JPEG, 70, fout2);
            fout2.close();

            Bitmap smallest = BitmapUtil.decodeScaled(AppPaths.BASE_DIR + "heads.jpg", 72, 72);
            tinyHeadFile = new File(AppPaths.BASE_DIR + "theads.jpg");
            if (tinyHeadFile.exists()) {
                tinyHeadFile.delete();
            }
            tinyHeadFile.createNewFile();
            FileOutputStream fout3 = new FileOutputStream(tinyHeadFile);
            smallest.compress(Bitmap.CompressFormat.JPEG, 70, fout3);
            fout3.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Created on the calling thread, the main thread in onActivityResult, so handleMessage can
        // touch views. what 1 means the server accepted the avatar.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    showMsg(ResourceUtil.getString(LoginActivity.this, R.string.upload_face_success));
                    // Appending a timestamp query makes the face URL differ from the cached one,
                    // so the new image is fetched. Each success appends another query.
                    MyApplication.userData.login.facePath += "?" + System.currentTimeMillis();
                    if (presenter != null && !presenter.isOnDestroy()) {
                        ImageLoad.getInstance().loadImage(LoginActivity.this,
                                3, MyApplication.userData.login.facePath, faceImage, true);
                    }
                } else {
                    showMsg(ResourceUtil.getString(LoginActivity.this, R.string.upload_face_fail));
                }
                // The temporary source photo is removed after either outcome.
                deleteFile();
            }

        };

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocking upload of all three files with the session token; it runs on the
                    // worker thread to keep the UI thread free.
                    String result = FileUploader.uploadFiles(MyApplication.webConfig.apiBaseNew + "?action=upload_avatar&token=" + MyApplication.userData.login.token, "UTF-8", headFile, tinyHeadFile, smallHeadFile);
                    // After the presenter reports destroyed, no message is sent, so the handler
                    // and its file cleanup do not run.
                    if (presenter != null && !presenter.isOnDestroy()) {
                        Message msg = handler.obtainMessage();

                        try {
                            JSONObject obj = new JSONObject(result);
                            // Only status 1 counts as success; any other status or unparsable JSON
                            // sends what 0.
                            if (obj.getInt("status") == 1) {
                                msg.what = 1;
                            } else {
                                msg.what = 0;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg.what = 0;
                        }
                        handler.sendMessage(msg);
                    }
                }
            }).start();
        } catch (InternalError e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile() {
        // Static so it needs no instance; it removes srchead.jpg under AppPaths.BASE_DIR, and
        // failures are only printed.
        File file = new File(AppPaths.BASE_DIR + "/srchead.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoading(String msg) {
        // An already-visible dialog keeps its old text. That is why handleThirdUserInfo cancels
        // first before showing the logining message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(msg);
            showLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // After detachView the presenter reports destroyed, which the upload thread and handler
        // check before using views.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void thirdLogin(DThirdUserInfo info) {
        // Stores the platform profile, then continues on the UI thread, since the next steps touch
        // dialogs.
        handleThirdUserInfo(info);
    }

    private void handleThirdUserInfo(final DThirdUserInfo info) {
        // Kept for bindVisitor and bindOrg and for the bind dialog opened by onLoginFail.
        thirdUserInfo = info;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showLoading(ResourceUtil.getString(LoginActivity.this, R.string.logining));
                presenter.thirdLogin(info, lr);
            }
        });
    }

    @Override
    public void thirdLoginError(final String error) {
        // Posted to the UI thread because it closes the spinner and shows a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
                showMsg(error);
            }
        });
    }

    @Override
    public void bindVisitor() {
        if (thirdUserInfo != null) {
            bindOrgHelper.dismiss();
            showLoading(ResourceUtil.getString(this, R.string.logining));
            presenter.bindAccount("", "", thirdUserInfo, 1);
        }
    }

    @Override
    public void bindOrg(String username, String password) {
        // Empty fields give login_tip and a password under 6 characters gives login_tip1; for
        // example "abc12" (length 5) is rejected. If thirdUserInfo is null the bind dialog just
        // stays open.
        if (username == null || "".equals(username) || password == null || "".equals(password)) {
            showMsg(ResourceUtil.getString(this, R.string.login_tip));
        } else {
            if (password.length() < 6) {
                showMsg(ResourceUtil.getString(this, R.string.login_tip1));
            } else {
                if (thirdUserInfo != null) {
                    bindOrgHelper.dismiss();
                    showLoading(ResourceUtil.getString(this, R.string.logining));
                    presenter.bindAccount(username, password, thirdUserInfo, 2);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        //关闭Activity时，翻页滑出效果
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
