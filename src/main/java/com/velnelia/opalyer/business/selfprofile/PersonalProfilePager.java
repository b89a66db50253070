/*
 * Runs the screen where the signed-in user views and edits their own profile as a list of rows.
 * onCreate inflates the layout and attaches a presenter, then init builds the RecyclerView
 * adapter, wires listeners and asks the presenter to load the profile by the login uid; the
 * presenter answers through showUserInfo, which hides the loading layout and fills the adapter.
 * Row clicks open pop-up pickers that write the chosen value into that row's bean, refresh the
 * list and reveal the commit button in the title bar; pressing it hands every bean to the
 * presenter, and onCommitResult hides the button again on success. Avatar and nickname changes
 * return through onActivityResult, which dispatches on request code.
 */
package com.velnelia.opalyer.business.selfprofile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.util.tools.StorageUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.friendly.home.data.InfoContent;
import com.velnelia.opalyer.business.friendly.home.data.UserInfoBean;
import com.velnelia.opalyer.business.login.AvatarPicker;
import com.velnelia.opalyer.business.login.data.LoginConstant;
import com.velnelia.opalyer.business.selfprofile.mvp.ProfilePresenter;
import com.velnelia.opalyer.business.selfprofile.mvp.ProfileView;
import com.velnelia.opalyer.business.selfprofile.adapter.PersonalProfileAdapter;
import com.velnelia.opalyer.business.selfprofile.upload.ImageUploader;
import com.velnelia.opalyer.business.selfprofile.data.SelfProfileBean;
import com.velnelia.opalyer.business.selfprofile.modifynickname.ModifyNickNamePager;
import com.velnelia.opalyer.business.selfprofile.popwindow.PopOtherProfile;
import com.velnelia.opalyer.business.selfprofile.popwindow.PopReplaceFace;
import com.velnelia.opalyer.business.selfprofile.popwindow.PopSelectBirth;
import com.velnelia.opalyer.business.selfprofile.popwindow.PopSelectSex;

import java.io.File;
import java.util.List;

public class PersonalProfilePager extends BaseBusinessActivity implements ProfileView{

    /**
     * Stays visible from creation until showUserInfo receives a non-null bean.
     */
    public LinearLayout loadingLayout;
    private RecyclerView recyclerView;
    private PersonalProfileAdapter adapter;
    /**
     * Attached in onCreate and detached in onDestroy; callers check it for null before use.
     */
    private ProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in entry animation, reversed in finish.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        rightTitle.setText(ResourceUtil.getString(R.string.commit_self_profile));
        setTitle(ResourceUtil.getString(R.string.self_profile));
        View view = LayoutInflater.from(this).inflate(R.layout.activity_personal_profile_pager, contentLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.personal_profile_recyclerview);
        loadingLayout = (LinearLayout) view.findViewById(R.id.org_girl_loading_layout);
        // Must follow the findViewById above, since it looks up the progress bar inside
        // loadingLayout.
        initLoadingDrawable();
        // The presenter is attached before init because init ends in initToolbar, which starts the
        // profile load that calls back into this view.
        presenter = new ProfilePresenter();
        presenter.attachView(this);
        init();
    }

    private void initLoadingDrawable() {
        ProgressBar progressBar = (ProgressBar) loadingLayout.findViewById(R.id.org_girl_loading__progressbar);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.org_girl_loading));
    }

    @Override
    protected void init() {
        super.init();
        // Order matters: initListeners calls adapter.setListener, so the adapter must exist first,
        // and the load in initToolbar runs last once the list can receive data.
        initRecyclerView();
        initListeners();
        initToolbar();
    }

    private void initRecyclerView() {
        adapter = new PersonalProfileAdapter(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        // Commit clicks on the title's right text reach clickEvent through the activity's own
        // click handling.
        rightTitle.setOnClickListener(this);
        adapter.setListener(new PersonalProfileAdapter.OnProfileActionListener() {
            @Override
            public void onLabelClick(int position) {
                List<SelfProfileBean> beans = adapter.getProfileBeans();
                // Positions outside the current list are ignored.
                if (position >= 0 && position < beans.size()) {
                    SelfProfileBean bean = beans.get(position);
                    // The row position alone picks the editor: 1 opens the birth picker, 2 the sex
                    // picker, 3, 4, 7 and 8 the generic picker with false, 5 and 6 the generic
                    // picker with true; any other position opens nothing.
                    switch (position) {
                        case 1:
                            showBirthPicker(bean);
                            break;
                        case 2:
                            showSexPicker(bean);
                            break;
                        case 3:
                        case 4:
                        case 7:
                        case 8:
                            showOtherProfilePicker(bean,false);
                            break;
                        case 5:
                        case 6:
                            showOtherProfilePicker(bean,true);
                            break;
                    }
                    // Every in-range position except 9 reveals the commit button, including
                    // positions such as 0 that open no picker.
                    if (position != 9) showCommitButton();
                }
            }

            @Override
            public void onSwitchClick(int position) {
                // Runs before the bounds check, so even an out-of-range switch click reveals the
                // commit button.
                showCommitButton();
                List<SelfProfileBean> beans = adapter.getProfileBeans();
                if (position >= 0 && position < beans.size()) {
                    SelfProfileBean bean = beans.get(position);
                    // Toggles the state string: "0" becomes "1", and anything else, null included,
                    // becomes "0".
                    if ("0".equals(bean.labelState)) bean.setLabelState("1");
                    else bean.setLabelState("0");
                    // Only the toggled row is rebound, unlike the pickers, which refresh the whole
                    // list.
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onHeadFaceClick() {
                new PopReplaceFace(PersonalProfilePager.this).show();
            }

            @Override
            public void onNicknameClick() {
                openNickNameEditor();
            }
        });
    }

    private void showBirthPicker(final SelfProfileBean bean) {
        PopSelectBirth popSelectBirth = new PopSelectBirth(this);
        // The callback writes into the bean captured here, which is the adapter's own list item,
        // so the refresh shows the new date without copying data back.
        popSelectBirth.show();
        popSelectBirth.setListener(new PopSelectBirth.OnBirthSelectedListener() {
            @Override
            public void onBirthSelected(String date) {
                bean.setProfileMsg(date);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showSexPicker(final SelfProfileBean bean) {
        // The current value is passed in so the picker can start from it.
        PopSelectSex popSelectSex = new PopSelectSex(this, bean.profileMsg);
        popSelectSex.show();
        popSelectSex.setListener(new PopSelectSex.OnSexSelectedListener() {
            @Override
            public void onSexSelected(String sex) {
                bean.setProfileMsg(sex);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showOtherProfilePicker(final SelfProfileBean bean,boolean all) {
        // The row's label and the flag chosen in onLabelClick configure the pop-up.
        PopOtherProfile popOtherProfile = new PopOtherProfile(this, bean.profileLabel,all);
        popOtherProfile.show();
        popOtherProfile.setListener(new PopOtherProfile.OnCommitListener() {
            @Override
            public void onCommit(String msg) {
                bean.setProfileMsg(msg);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id) {
            case R.id.title_head_right:
                // Sends the adapter's whole bean list; the outcome comes back through
                // onCommitResult.
                if (presenter != null) presenter.commitProfile(adapter.getProfileBeans());
        }
    }

    private void openNickNameEditor() {
        Intent intent = new Intent(this, ModifyNickNamePager.class);
        intent.putExtra("nick_name",adapter.getInfoContent().uname);
        // Request code 1 matches the case 1 branch of onActivityResult, which reads the
        // "new_nick_name" extra.
        startActivityForResult(intent,1);
    }


    /**
     * Left empty; loading feedback on this screen comes from loadingLayout instead.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    /**
     * Loads the profile for the uid held in the application's login data; the presenter replies
     * through showUserInfo.
     */
    public void initToolbar() {
        if (presenter != null) presenter.loadProfile(MyApplication.utilityData.login.uid);
    }

    public void showUserInfo(UserInfoBean infoBean) {
        // A null bean leaves the loading layout showing and the adapter unchanged.
        if (infoBean != null) {
            loadingLayout.setVisibility(View.GONE);
            adapter.setInfoContent(infoBean.userInfo);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * On failure the commit button stays visible, so the user can press it again.
     */
    public void onCommitResult(boolean result) {
        if (result) {
            showMsg(ResourceUtil.getString(R.string.commit_self_profile_success));
            rightTitle.setVisibility(View.GONE);
        }
        else showMsg(ResourceUtil.getString(R.string.network_abnormal));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is Activity.RESULT_CANCELED; every other result code, including RESULT_OK
        // (-1) and 1, goes on to the request-code switch.
        switch (resultCode) {
            case 0:
                showMsg(ResourceUtil.getString(R.string.cancel));
                break;
            default:
                switch (requestCode) {
                    // image picked from the gallery
                    case 160:
                        // Resolves the returned content URI to a file path, then sends a file URI
                        // of it to cropping; a null path does nothing.
                        String localPath = AvatarPicker.getPathFromUri(this, data.getData());
                        if (localPath != null) {
                            Uri uri = Uri.fromFile(new File(localPath));
                            AvatarPicker.cropImage(this, uri);
                        }
                        break;
                    // photo taken with the camera
                    case 161:
                        // Targets a fixed file named srchead.jpg under LoginConstant.FILE_PATH,
                        // and only when external storage is available.
                        if (StorageUtil.isExternalStorageAvailable()) {
                            Uri uri = Uri.fromFile(new File(LoginConstant.FILE_PATH, "srchead.jpg"));
                            AvatarPicker.takePhoto(this, uri);
                        }
                        else showMsg(ResourceUtil.getString(R.string.no_sd_card));
                        break;
                    // cropped image ready for upload
                    case 162:
                        // Uploads the crop result; the avatar in the list changes only when the
                        // upload reports success.
                        if (data != null) new ImageUploader(this).upload(data).setCallback(new ImageUploader.UploadCallback() {
                            @Override
                            public void onUploadResult(boolean isSuccess) {
                                if (isSuccess) {
                                    showMsg(ResourceUtil.getString(R.string.upload_face_success));
                                    // Appends a millisecond timestamp as a query, so a path like
                                    // "a.jpg" becomes "a.jpg?12345" and the new image gets a URL
                                    // distinct from the old one.
                                    MyApplication.utilityData.login.facePath += "?" + System.currentTimeMillis();
                                    if (adapter != null) {
                                        // The adapter's content points at the same updated path as
                                        // the login data.
                                        adapter.getInfoContent().userImg = MyApplication.utilityData.login.facePath;
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        break;
                    case 177:
                        // Starts an upload with a null intent and attaches no callback, so its
                        // result is not shown.
                        new ImageUploader(this).upload((Intent) null);
                        break;
                    case 1:
                        // The nickname is applied only when the editor returns result code 1 with
                        // data present.
                        if (resultCode == 1) {
                            if (data != null) {
                                InfoContent infoContent = getCurrentContent();
                                if (infoContent != null) {
                                    // Marks the nickname as set and copies the new name into both
                                    // the list content and the global login data.
                                    infoContent.nickNameSet = "1";
                                    infoContent.uname = data.getStringExtra("new_nick_name");
                                    adapter.notifyDataSetChanged();
                                    MyApplication.utilityData.login.nickName = infoContent.uname;
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Yields the adapter's current content, or null when the adapter was never built or holds no
     * content.
     */
    private InfoContent getCurrentContent() {
        InfoContent infoContent;
        if (adapter != null) {
            infoContent = adapter.getInfoContent();
            return infoContent == null ? null : infoContent;
        }
        return null;
    }

    private void showCommitButton() {
        // Changes visibility only when the button is GONE, so repeated edits cost nothing once it
        // is shown.
        if (rightTitle.getVisibility() == View.GONE) rightTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter stop calling back into this destroyed screen.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation mirrors the entry one set in onCreate.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
