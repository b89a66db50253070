/*
 * Screen for selecting downloaded games and deleting them in bulk. onCreate inflates the layout,
 * and then the steps run in order. init creates the presenter, the list adapter and a loading
 * dialog that cannot be cancelled. findview looks up the views, and setListener wires the list and
 * both buttons. The presenter loads data only after that, because setListener needs both the
 * adapter and the views. The presenter reports back through the view methods here: the progress
 * dialog, toasts, storage info and list resets. The adapter owns the selection, and the delete
 * button's label and enabled state are derived from its selected count.
 */
package com.velnelia.opalyer.business.batchdelete;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.DividerItemDecoration;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.AppBarHelper.EventTracker;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.batchdelete.mvp.BatchDeletePresenter;
import com.velnelia.opalyer.business.batchdelete.mvp.BatchDeleteView;
import com.velnelia.opalyer.business.batchdelete.adapter.DownGamesBatchAdapter;

public class BatchDeleteActivity extends BaseBusinessActivity implements BatchDeleteView {

    /**
     * Log tag passed to Logger.
     */
    private String tag = "BatchDeleteActivity";

    private BatchDeletePresenter presenter;

    @BindView(R.id.my_game_d_b_rv)
    RecyclerView myGameDBRv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.storage_tv)
    TextView storageTv;
    @BindView(R.id.select_all_tv)
    TextView selectAllTv;
    @BindView(R.id.delete_tc)
    TextView deleteTc;
    @BindView(R.id.fun_button_ll)
    LinearLayout funButtonLl;

    private DownGamesBatchAdapter adapter;
    private LoadingDialog loadingDialog;
    @BindView(R.id.sd_store_pb)
    ProgressBar sdStorePb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(tag, "onCreate");
        // Slides in from the right; finish plays the matching exit animation.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        setLayout(getLayoutInflater().inflate(R.layout.home_mygame_downgame_batch, null));
        setTitle(ResourceUtil.getString(this,R.string.edit_all));
        init();
        findview();
        setListener();
        // Runs last, once the adapter is attached to the list and every view field is set.
        presenter.loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void setLayout(View view) {
        super.setLayout(view);
    }

    @Override
    protected void init() {
        super.init();
        EventTracker.trackEvent(this,"批量删除");
        // Attached here and detached in onDestroy, so the presenter's view lifetime matches the
        // activity's.
        presenter = new BatchDeletePresenter();
        presenter.attachView(this);
        adapter = new DownGamesBatchAdapter(this);
        // The dialog cannot be dismissed by back or an outside touch, so it stays up until
        // cancelLoadingDialog dismisses it.
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setProgressVisible(true);
        loadingDialog.setMessage(ResourceUtil.getString(this,R.string.delete_ing));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    protected void setListener() {
        super.setListener();
        myGameDBRv.setLayoutManager(new MyLinearLayoutManager(this));
        myGameDBRv.setAdapter(adapter);
        myGameDBRv.addItemDecoration(new DividerItemDecoration(this, 0));
        // keep the delete button's count in step with the selection
        adapter.setSelectListener(new DownGamesBatchAdapter.SelectionChangeListener() {
            @Override
            public void onSelectionChanged(int position) {
                updateDeleteButton(false);
            }
        });
        selectAllTv.setText(ResourceUtil.getString(this,R.string.select_all));
        // The activity itself is the click listener for both buttons; clickEvent below branches on
        // the view id.
        selectAllTv.setOnClickListener(this);

        deleteTc.setText(ResourceUtil.getString(this,R.string.delete_s));
        deleteTc.setOnClickListener(this);
        // Starts disabled and is enabled only once updateDeleteButton counts at least one selected
        // game.
        deleteTc.setEnabled(false);

    }

    @Override
    protected void findview() {
        super.findview();
        // Each view is looked up inside contentLayout, which must already hold the layout given to
        // setLayout.
        myGameDBRv = ButterKnife.findById(contentLayout,R.id.my_game_d_b_rv);
        emptyTv = ButterKnife.findById(contentLayout,R.id.empty_tv);
        emptyLl = ButterKnife.findById(contentLayout,R.id.empty_ll);
        storageTv = ButterKnife.findById(contentLayout,R.id.storage_tv);
        selectAllTv = ButterKnife.findById(contentLayout,R.id.select_all_tv);
        deleteTc = ButterKnife.findById(contentLayout,R.id.delete_tc);
        funButtonLl = ButterKnife.findById(contentLayout,R.id.fun_button_ll);
        sdStorePb = ButterKnife.findById(contentLayout, R.id.sd_store_pb);

    }

    @Override
    protected void clickEvent(int i) {
        super.clickEvent(i);
        if (i == R.id.delete_tc){
            // The selected games and their records are read from the adapter at the same moment,
            // so the presenter gets one consistent snapshot.
            presenter.deleteGames(adapter.getSelectedGameIndexes(),adapter.getSelectedIdRecords());
        }else if (i == R.id.select_all_tv){
            if (adapter != null){
                // This is a toggle. With every item selected, it clears the selection and shows
                // the select-all text. Otherwise it selects everything and shows the cancel text.
                // A full refresh follows each change so every row redraws its check state.
                if (adapter.isAllSelected()){
                    adapter.deselectAll();
                    adapter.notifyDataSetChanged();
                    selectAllTv.setText(ResourceUtil.getString(this,R.string.select_all));
                }else{
                    adapter.selectAll();
                    adapter.notifyDataSetChanged();
                    selectAllTv.setText(ResourceUtil.getString(this,R.string.select_all_cancel));
                }
            }
        }
    }

    public void initToolbar() {
        // Clears all checks and refreshes the list. When the adapter holds no items, it shows the
        // empty view with the no-local-game text.
        if (adapter != null) {
            adapter.resetCheckedStates();
            adapter.notifyDataSetChanged();

            if (adapter.getItemCount() <= 0) {
                emptyLl.setVisibility(View.VISIBLE);
                emptyTv.setVisibility(View.VISIBLE);
                emptyTv.setText(ResourceUtil.getString(this,R.string.no_local_game));
            }
        }
    }

    /**
     * s is used directly as the progress bar value, and free is shown as given.
     */
    public void setStorageInfo(int s, String free) {
        sdStorePb.setProgress(s);
        storageTv.setText(free);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg);
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null){
            if (loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * When needInit is true, the selection is cleared first, so the button falls back to its
     * disabled state. For example, 3 selected games give the delete text followed by "( 3 )" with
     * the button enabled. With 0, the plain text shows and the button is disabled.
     */
    public void updateDeleteButton(boolean needInit) {
        if (adapter != null){
            if (needInit){
                adapter.resetCheckedStates();
            }
            int count = adapter.getSelectedCount();
            if (count>0){
                deleteTc.setText(ResourceUtil.getString(this,R.string.delete_s)+"( " + count + " )");
                deleteTc.setEnabled(true);
            }else{
                deleteTc.setText(ResourceUtil.getString(this,R.string.delete_s));
                deleteTc.setEnabled(false);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // Showing only when hidden makes repeated calls harmless.
        if (loadingDialog != null){
            if (!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }
    }

    /**
     * Sets the dialog's range and value and writes them as text, so max 5 and current 2 reads "2 /
     * 5". The dialog is also shown if hidden, so the first progress update makes it visible
     * without a separate showLoadingDialog call.
     */
    public void updateProgress(int max, int current) {
        if (loadingDialog != null){
            loadingDialog.setMax(max);
            loadingDialog.setProgress(current);
            loadingDialog.setProgressText(current+" / " + max);
            if (!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in init.
        presenter.detachView();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, reversing the slide used on entry.
        overridePendingTransition(R.anim.activity_stay,R.anim.activity_left_to_right);
    }

}
