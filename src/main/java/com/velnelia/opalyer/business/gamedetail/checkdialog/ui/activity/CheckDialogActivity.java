/*
 * Shows the dialog list for one game comment, chosen by the gindex and cid extras of the launching
 * intent. onCreate puts a loading spinner inside contentLayout and asks a CheckDialogPresenter to
 * load. showDialogs or showError then swap the spinner for the real layout through init. The
 * loadingLayout field first points at the spinner and is later reassigned to the inflated list
 * layout, which findview and setupRecyclerView read. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package com.velnelia.opalyer.business.gamedetail.checkdialog.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.gamedetail.checkdialog.a.CheckDialogAdapter;
import com.velnelia.opalyer.business.gamedetail.checkdialog.b.CheckDialogPresenter;
import com.velnelia.opalyer.business.gamedetail.checkdialog.b.CheckDialogView;
import com.velnelia.opalyer.business.gamedetail.checkdialog.data.DialogContent;

import java.util.ArrayList;
import java.util.List;

public class CheckDialogActivity extends BaseBusinessActivity implements CheckDialogView {
    private LinearLayout loadingLayout;

    private RecyclerView recyclerView;

    private CheckDialogAdapter adapter;

    private List<DialogContent> dialogList=new ArrayList<>();

    private CheckDialogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setTitle(getString(R.string.introduce_game_comment_dialog));
        String gid=getIntent().getStringExtra("gindex");
        String cid=getIntent().getStringExtra("cid");
        // With contentLayout as parent, the inflate call attaches the spinner layout and returns
        // contentLayout itself, so findViewById searches it for the spinner container.
        loadingLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.org_girl_loading, contentLayout).findViewById(R.id.org_girl_loading_layout);
        initToolbar();
        presenter=new CheckDialogPresenter();
        presenter.attachView(this);
        presenter.loadDialogs(gid,cid);
    }

    /**
     * Sets the spinner's indeterminate drawable, so it must run after loadingLayout has been
     * inflated above.
     */
    private void initToolbar() {
        ((ProgressBar) loadingLayout.findViewById(R.id.org_girl_loading__progressbar)).setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    /**
     * Clears the spinner, then builds the adapter before calling init, because init only wires the
     * RecyclerView when adapter is non-null.
     */
    public void showDialogs(List<DialogContent> list) {
        contentLayout.removeAllViews();
        dialogList = list;
        adapter=new CheckDialogAdapter(R.layout.item_check_dialog,list);
        init();
    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Leaves adapter unchanged, so when no list was loaded earlier, init shows the load-error text
     * instead of a list.
     */
    public void showError(String msg) {
        contentLayout.removeAllViews();
        ToastUtil.showToast(this,msg);
        init();
    }

    @Override
    protected void init() {
        super.init();
        // Inflated with no parent and handed to setLayout; the view stored here replaces the
        // spinner reference that findview then searches.
        loadingLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_check_dialog_layout, null).findViewById(R.id.check_dialog_full);
        setLayout(loadingLayout);
        findview();
        if (adapter!=null) {
            setupRecyclerView();
        }
    }

    @Override
    protected void findview() {
        super.findview();
        recyclerView=(RecyclerView) loadingLayout.findViewById(R.id.check_dialog_recycler);
        TextView tvLoadErr=(TextView) loadingLayout.findViewById(R.id.tv_check_load_err);
        if (adapter==null) {
            tvLoadErr.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void showLoadingDialog() {

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
