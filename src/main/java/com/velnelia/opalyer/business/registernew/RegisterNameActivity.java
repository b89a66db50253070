/*
 * Screen where a newly registered user sets a nickname and can also pick and upload an avatar.
 * onCreate fills the base content area, attaches a RegisterNamePresenter, builds a loading dialog
 * and a bottom sheet of avatar choices, then binds views and listeners. The next button works only
 * while the nickname field is non-empty; submitting shows the loading dialog and hands the text to
 * the presenter, which answers through the RegisterNameView callbacks. Camera, album and crop
 * results arrive in onActivityResult and end in saveAndUploadHead, which writes three JPEG sizes
 * to the cache and uploads them on a worker thread. A main-thread Handler receives the outcome.
 */
package com.velnelia.opalyer.business.registernew;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.PasteEditText;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.AppBarHelper;
import com.velnelia.opalyer.Root.FilePaths;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.KeyboardUtil;
import com.velnelia.opalyer.util.tools.StorageUtil;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.util.BitmapUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.login.AvatarPicker;
import com.velnelia.opalyer.business.login.AvatarUploader;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.registernew.mvp.RegisterNamePresenter;
import com.velnelia.opalyer.business.registernew.mvp.RegisterNameView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNameActivity extends BaseBusinessActivity implements RegisterNameView {
    /** image change **/
    private Uri imageUri;
    /**
     * 大图
     */
    private File headFile;
    /**
     * 40x40 小图
     */
    private File smallHeadFile;
    /**
     * 72x72 图
     */
    private File tinyHeadFile;

    private TextView exampleNameText, nextButton;
    private ImageView faceImage, deleteNameButton;
    private TextView faceHintText;
    private PasteEditText nickNameEdit;
    private LinearLayout layoutRegisterSet;
    private LoadingDialog loadingDialog;

    private RegisterNamePresenter presenter;

    private Dialog cameraDialog;
    private View cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflate with a non-null root adds the layout to contentLayout and returns that root, so
        // the lookup searches the newly added views.
        layoutRegisterSet = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_name, contentLayout).findViewById(R.id.layout_register_set);
        setTitle(ResourceUtil.getString(R.string.register_set_nick));
        // Together with onKeyDown swallowing the back key, this leaves the skip title action and
        // the presenter's finishPage as the ways off this screen.
        toolbar.setNavigationIcon(null); // 去掉返回箭头
        presenter = new RegisterNamePresenter();
        presenter.attachView(this);
        // Order matters: initCameraDialog must run before setListener, which wires the sheet
        // buttons only when cameraView exists, and findview must come before setListener and
        // trackPageElements because both use the views it looks up.
        initProgressDialog();
        initCameraDialog();
        findview();
        setListener();
        trackPageElements();
        activeTrackViewScreen();
    }

    private void initProgressDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        // The wait cannot be dismissed by the user; cancelLoadingDialog, which showMsg also calls,
        // is what closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void findview() {
        super.findview();
        faceImage = (ImageView) findViewById(R.id.imageView_registerSet);
        faceHintText = (TextView) findViewById(R.id.textView_registerSet_img);
        nickNameEdit = (PasteEditText) findViewById(R.id.editText_registerSet_nickName);
        deleteNameButton = (ImageView) findViewById(R.id.imageView_registerSet_deleteName);
        exampleNameText = (TextView) findViewById(R.id.textView_registerSet_exName);
        nextButton = (TextView) findViewById(R.id.button_registerName_next);
        // The right title acts as the skip action; its click arrives in onClick as
        // title_head_right and finishes the page.
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setText(ResourceUtil.getString(R.string.register_jump));
        setNoSpaceFilter(nickNameEdit);
    }


    private void initCameraDialog() {
        cameraDialog = new Dialog(this, R.style.Theme_dialog);
        // Inflated with no parent, so the sizes come from the LayoutParams given to addContentView
        // below.
        cameraView = getLayoutInflater().inflate(R.layout.login_camera_layout, null);
        cameraDialog.addContentView(cameraView, new WindowManager.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        WindowManager.LayoutParams lp = cameraDialog.getWindow().getAttributes();
        // Stretches the sheet to the full screen width and anchors it to the bottom edge.
        lp.width = ScreenUtil.getScreenWidth(this);
        lp.gravity = Gravity.BOTTOM;
        cameraDialog.setCancelable(true);
        cameraDialog.setCanceledOnTouchOutside(true);
        cameraDialog.getWindow().setAttributes(lp);
        cameraDialog.getWindow().setWindowAnimations(R.style.dialogWindowBottomAnim);
    }

    @Override
    protected void setListener() {
        super.setListener();
        faceImage.setOnClickListener(this);
        faceHintText.setOnClickListener(this);
        deleteNameButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button and shows the clear icon; clearing to zero
                // length reverses both.
                if (s.length() > 0) {
                    deleteNameButton.setVisibility(View.VISIBLE);
                    nextButton.setClickable(true);
                    // setBackground exists only from API 16; on older versions only clickability
                    // changes and the background stays as it is.
                    if (Build.VERSION.SDK_INT >= 16) {
                        nextButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_clickbg));
                    }
                } else {
                    deleteNameButton.setVisibility(View.GONE);
                    nextButton.setClickable(false);
                    if (Build.VERSION.SDK_INT >= 16) {
                        nextButton.setBackground(ResourceUtil.getDrawable(R.drawable.login_button_unclickbg));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (cameraView != null) {
            cameraView.findViewById(R.id.login_camera_btn).setOnClickListener(this);
            cameraView.findViewById(R.id.login_camera_photo_btn).setOnClickListener(this);
            cameraView.findViewById(R.id.login_camera_cancle_btn).setOnClickListener(this);
        }
        // The field starts empty and the watcher fires only on changes, so the button is disabled
        // here to match the empty state.
        nextButton.setClickable(false);
    }

    /**
     * Drops input only when the inserted text is exactly one space, by returning an empty
     * replacement; returning null keeps the input as typed. Typing "a b" key by key gives "ab",
     * but pasting "a b" keeps the space because that source is "a b", not " ".
     */
    public static void setNoSpaceFilter(EditText editText){
        editText.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ")){
                    return "";
                }
                return null;
            }
        } });
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the cases below handle only this screen's views and
        // the avatar sheet buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_registerSet:
            case R.id.textView_registerSet_img:
                cameraDialog.show();
                break;
            case R.id.imageView_registerSet_deleteName:
                // Clearing the text fires the watcher, which hides this button and disables next;
                // the keyboard is then shown so the user can retype at once.
                nickNameEdit.getText().clear();
                KeyboardUtil.showKeyboard(this, nickNameEdit);
                break;
            case R.id.button_registerName_next:
                submitNickName();
                break;
            case R.id.title_head_right:
                finish();
                break;
            case R.id.login_camera_btn:
                AppBarHelper.EventTracker.onEvent(this, "更换头像：启动相机");
                dismissCameraDialog();
                // The sheet is closed before leaving for the camera; the picked image comes back
                // through onActivityResult.
                AvatarPicker.openCamera(this);
                break;
            case R.id.login_camera_photo_btn:
                AppBarHelper.EventTracker.onEvent(this, "更换头像：启动相册");
                dismissCameraDialog();
                // KitKat and later use a separate album entry point from older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    AvatarPicker.openAlbumKitKat(this);
                } else {
                    AvatarPicker.openAlbum(this);
                }
                break;
            case R.id.login_camera_cancle_btn:
                AppBarHelper.EventTracker.onEvent(this, "更换头像：取消");
                dismissCameraDialog();
                break;
            default:
                break;

        }
    }

    private void submitNickName() {
        String nickName = nickNameEdit.getText().toString();
        // The message is applied only if the dialog is not already open, so a second tap does not
        // restart the wait.
        showLoadingDialogWithMessage("昵称设置中...");
        presenter.setNickName(nickName);
    }

    private void dismissCameraDialog() {
        cameraDialog.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 equals Activity.RESULT_CANCELED; any cancelled step shows a cancel toast and returns
        // before the result intent is read.
        if (resultCode == 0) {
            showMsg(ResourceUtil.getStringFor(this, R.string.cancel));
            return;
        }
        String imgUrl;
        switch (requestCode) {
            // An album pick: the content URI is resolved to a file path, remembered in imageUri,
            // and handed to the crop step.
            case 160:
                imgUrl = AvatarPicker.getPathFromUri(this, data.getData());
                imageUri = Uri.fromFile(new File(imgUrl));
                AvatarPicker.cropImage(this, Uri.fromFile(new File(imgUrl)));
                break;
            // Only a result that carries an intent goes on to save and upload; a null intent is
            // ignored here.
            case 162:
                if (data != null) {
                    saveAndUploadHead(data);
                }
                break;
            case 161:
                // This step writes srchead.jpg under LoginConstant.FILE_PATH via takePhoto, and
                // only when external storage is present.
                if (StorageUtil.hasSdCard()) {
                    File file = new File(LoginConstant.FILE_PATH, "srchead.jpg");
                    imageUri = Uri.fromFile(file);
                    AvatarPicker.takePhoto(this, Uri.fromFile(file));
                } else {
                    showMsg(ResourceUtil.getStringFor(this, R.string.no_sd_card));
                }
                break;
            case 177:
                // The null intent makes saveAndUploadHead read the existing heads.jpg in the
                // cache.
                saveAndUploadHead((Intent) null);
                break;
            default:
                break;
        }
    }

    /**
     * The intent's contents are never read; a non-null intent only selects head.jpg as the source
     * and null selects heads.jpg. The decoded image is rewritten as heads.jpg at JPEG quality 70.
     * That file is then decoded again at 40x40 into oheads.jpg and at 72x72 into theads.jpg, and
     * all three files are uploaded on a new thread.
     */
    public void saveAndUploadHead(Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {
                Uri imageUri = Uri.fromFile(new File(FilePaths.cachePath + "head.jpg"));
                InputStream in = getContentResolver().openInputStream(imageUri);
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
        // A missing or undecodable source stops here with a failure toast and nothing uploaded.
        if (bitmap == null) {
            showMsg(ResourceUtil.getStringFor(this, R.string.upload_face_fail));
            return;
        }

        try {
            // Overwrites heads.jpg even when it was the source, so the later scaled decodes read
            // this re-encoded copy.
            headFile = new File(FilePaths.cachePath + "heads.jpg");
            FileOutputStream fis = new FileOutputStream(headFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fis);
            // Flushed and closed before decodeScaledFile reads the same path back; otherwise the
            // scaled copies could be built from a partly written file.
            fis.flush();
            fis.close();

            bitmap = BitmapUtil.decodeScaledFile(FilePaths.cachePath + "heads.jpg", 40, 40);
            smallHeadFile = new File(FilePaths.cachePath + "oheads.jpg");
            // Any previous copy is deleted and recreated so the new JPEG is written into an empty
            // file.
            if (smallHeadFile.exists()) {
                smallHeadFile.delete();
            }
            smallHeadFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(smallHeadFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.close();

            bitmap = BitmapUtil.decodeScaledFile(FilePaths.cachePath + "heads.jpg", 72, 72);
            tinyHeadFile = new File(FilePaths.cachePath + "theads.jpg");
            if (tinyHeadFile.exists()) {
                tinyHeadFile.delete();
            }
            tinyHeadFile.createNewFile();
            FileOutputStream fts = new FileOutputStream(tinyHeadFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fts);
            fts.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showMsg(ResourceUtil.getStringFor(this, R.string.upload_face_fail));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            showMsg(ResourceUtil.getStringFor(this, R.string.upload_face_fail));
            return;
        }

        // A no-argument Handler binds to the looper of the thread that builds it, so handleMessage
        // runs on the main thread where the views can be touched. what == 1 means the server
        // reported success.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    showMsg(ResourceUtil.getStringFor(RegisterNameActivity.this,R.string.upload_face_success));
                    // Adding a timestamp query gives the image loader a new URL so it fetches the
                    // fresh avatar. Each success appends again, for example "f.jpg" becomes
                    // "f.jpg?T1" and then "f.jpg?T1?T2".
                    MyApplication.utilityData.login.facePath = MyApplication.utilityData.login.facePath + "?" + System.currentTimeMillis();
                    // The image is loaded only while the presenter is not destroyed, so an upload
                    // that finishes after the page closes does not reach its views.
                    if (presenter != null && !presenter.isOnDestroy()) {
                        ImageLoad.getInstance().loadImage(RegisterNameActivity.this,3,MyApplication.utilityData.login.facePath, faceImage,true);
                    }
                } else {
                    showMsg(ResourceUtil.getStringFor(RegisterNameActivity.this,R.string.upload_face_fail));
                }
                // srchead.jpg is removed after success and failure alike.
                deleteSrcHeadFile();
            }
        };

        try {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Blocking network call, hence the worker thread; the login token goes in the
                    // query string and the large, 72x72 and 40x40 files are passed in that order.
                    String str = AvatarUploader.upload(MyApplication.webConfig.apiBaseNew + "?action=upload_avatar&token=" + MyApplication.utilityData.login.token,
                            "UTF-8",
                            headFile,
                            tinyHeadFile,
                            smallHeadFile);
                    // When the presenter is gone, no message is posted, so neither the toast nor
                    // deleteSrcHeadFile runs for that upload.
                    if ((presenter != null) && !presenter.isOnDestroy()) {
                        Message msg = handler.obtainMessage();
                        try {
                            JSONObject obj = new JSONObject(str);
                            // Only a JSON body with status 1 counts as success; any other status,
                            // a missing key or a body that is not JSON sets what to 0.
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

    public static void deleteSrcHeadFile() {
        // Only srchead.jpg is removed; the three upload copies stay in the cache.
        File file = new File(FilePaths.cachePath + "/srchead.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialogWithMessage(String message) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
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
    public void showMsg(String msg) {
        cancelLoadingDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void finishPage() {
        finish();
    }


    @Override
    public void showNickNameHint() {
        exampleNameText.setVisibility(View.VISIBLE);
        String name = nickNameEdit.getText().toString();
        String hintStr = "建议：${name}233,${name}520";
        hintStr = hintStr.replace("${name}", (name.length() > 5 ? name.substring(0, 5) : name));
        exampleNameText.setText(hintStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super keeps the default back handling from running, so the key
        // does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard is hidden when a view has focus; the event is still
        // dispatched normally below, so taps reach their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow
                        (getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void trackPageElements() {
        // One map is cleared and refilled for each group of views, each time with the element
        // label plus the page title and the page properties that setPrePageProperties adds.
        Map<String, String> properties = new HashMap<>();
        properties.clear();
        properties.put("$element_content", "跳过");
        properties.put("$title", "个人信息设置");
        this.setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(rightTitle, properties);

        properties.clear();
        properties.put("$element_content", "上传图像");
        properties.put("$title", "个人信息设置");
        this.setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(faceHintText, properties);
        TrackingUtil.EventTracker.setViewProperties(faceImage, properties);

        properties.clear();
        properties.put("$element_content", "快速清除");
        properties.put("$title", "个人信息设置");
        this.setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(deleteNameButton, properties);

        properties.clear();
        properties.put("$element_content", "完成");
        properties.put("$title", "个人信息设置");
        this.setPrePageProperties(properties);
        TrackingUtil.EventTracker.setViewProperties(nextButton, properties);

    }

    @Override
    public JSONObject getTrackProperties() {
        // Created lazily so the title can be added before the base class builds its result from
        // activityProperties.
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title", "个人信息设置");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    @Override
    public void activeTrackViewScreen() {
        // Called first so activityProperties exists and holds the title before the screen name is
        // added.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name", this.getClass().getCanonicalName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already sent one screen report. Resumes skip it while either base flag is
        // set, and isFirstToPager is then cleared so later resumes report.
        if (!isFromBackToForeward && !isFirstToPager) {
            activeTrackViewScreen();
        }
        isFirstToPager = false;

    }
}
