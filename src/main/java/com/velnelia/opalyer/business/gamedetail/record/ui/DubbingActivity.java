/*
 * On create it reads the game index and current group from the intent, builds the list with
 * DubbingChooseGroupAdapter, attaches the presenter and asks for the groups. onGroupsLoaded
 * refills the shared list and marks the current group; a click hands the choice to the presenter.
 * onPlayGroupSet is called only after the server accepts the choice: it queues a download for a
 * real group, sets the result and finishes. The presenter drives the loading dialog and reports
 * failures through showMsg.
 */
package com.velnelia.opalyer.business.gamedetail.record.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.downwmod.ModDownloadManager;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.gamedetail.record.adapter.DubbingChooseGroupAdapter;
import com.velnelia.opalyer.business.gamedetail.record.data.DubUserGroupData;
import com.velnelia.opalyer.business.gamedetail.record.mvp.DubbingPresenter;
import com.velnelia.opalyer.business.gamedetail.record.mvp.DubbingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the voices a game plays with: the original voice or one of the user's dubbing groups
 * of the game ("gindex"; "groupId" is the current one). The choice is stored on the server, a
 * chosen group's voice files are downloaded, and the result carries "groupId", "groupName" and
 * "groupVer" ("" for the original voice).
 */
public class DubbingActivity extends BaseBusinessActivity implements DubbingView, DubbingChooseGroupAdapter.OnItemClickListener {
    private final DubbingPresenter presenter = new DubbingPresenter();
    /**
     * The adapter gets this same list instance. Adapter position p of 2 or more maps to groups[p -
     * 2], and position 0 is the original voice.
     */
    private final List<DubUserGroupData.ListBean> groups = new ArrayList<>();
    private DubbingChooseGroupAdapter adapter;
    private LoadingDialog loadingDialog;
    private String gameIndex;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.record_list_havegroup));
        gameIndex = getIntent().getStringExtra("gindex");
        groupId = getIntent().getStringExtra("groupId");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DubbingChooseGroupAdapter(this, groups);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        setLayout(list);
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        // Attached before loadGroups because the presenter's post calls getMvpView at once to show
        // the loading dialog.
        presenter.attachView(this);
        presenter.loadGroups(gameIndex);
    }

    @Override
    public void onGroupsLoaded(DubUserGroupData data) {
        groups.clear();
        if (data.list != null) {
            groups.addAll(data.list);
        }
        // Stays 0 (original voice) when groupId is empty or matches nothing. A match at index i
        // selects position i + 2, e.g. a current group third in the list gives 4; with duplicate
        // ids the last one wins.
        int selected = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (!TextUtils.isEmpty(groupId) && groupId.equals(groups.get(i).groupId)) {
                selected = i + 2;
            }
        }
        adapter.setSelectedPosition(selected);
    }

    @Override
    public void onItemClick(int position) {
        // Position 1, and positions past the end of groups, send nothing.
        if (position == 0) {
            presenter.setPlayGroup(gameIndex, null);
        } else if (position >= 2 && position - 2 < groups.size()) {
            presenter.setPlayGroup(gameIndex, groups.get(position - 2));
        }
    }

    @Override
    public void onPlayGroupSet(DubUserGroupData.ListBean group) {
        Intent data = new Intent();
        if (group == null) {
            // Empty strings tell the caller that the original voice was chosen.
            data.putExtra("groupId", "");
            data.putExtra("groupName", "");
            data.putExtra("groupVer", "");
        } else {
            // Copies the group, with the game index and mod id, so the download manager can fetch
            // its voice files; this happens only for a real group.
            GroupData groupData = new GroupData();
            groupData.groupId = group.groupId;
            groupData.groupVer = group.groupVer;
            groupData.groupName = group.groupName;
            groupData.beGindex = gameIndex;
            groupData.modId = group.wid;
            groupData.groupTime = group.createTime;
            ModDownloadManager.getInstance().addGroupTask(groupData);
            data.putExtra("groupId", group.groupId);
            data.putExtra("groupName", group.groupName);
            data.putExtra("groupVer", group.groupVer);
        }
        setResult(Activity.RESULT_OK, data);
        resultSet = true;
        finish();
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void cancelLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        // A blank server message is replaced by dub_error.
        ToastUtil.show(this, TextUtils.isEmpty(msg) ? ResourceUtil.getString(R.string.dub_error) : msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detach, the presenter's isOnDestroy and view checks drop any result still in
        // flight.
        presenter.detachView();
    }
}
