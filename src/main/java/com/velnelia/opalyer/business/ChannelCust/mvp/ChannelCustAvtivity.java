/*
 * Screen for arranging channels in a three-column grid with dragging, sliding up on open and down
 * on close. The presenter owns the data and pages that the adapter edits. The confirm button shows
 * a loading dialog and calls presenter.save(). Cancel, or a close request from the adapter,
 * finishes with RESULT_CANCELED. initToolbar dismisses the dialog and finishes with RESULT_OK.
 */
package com.velnelia.opalyer.business.ChannelCust.mvp;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.ChannelCust.ChannelCustCallback;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

public class ChannelCustAvtivity extends BaseBusinessActivity implements ChannelCustView{
    public RelativeLayout rootLayout;
    private ImageView cancelImage;
    private Button sureButton;
    private RecyclerView recyclerView;
    private ChannelCustPresenter presenter;
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; finish() plays the reverse pair.
        overridePendingTransition(R.anim.activity_bottom_to_top, R.anim.activity_stay);
        toolbar.setVisibility(View.GONE);
        // Inflates into the base class's contentLayout; all later view lookups go through
        // rootLayout.
        rootLayout=(RelativeLayout)getLayoutInflater().inflate(R.layout.channel_cust,contentLayout).findViewById(R.id.channel_cust_layout);
        // The loading dialog is created after init, which is fine because the dialog is only shown
        // from a click handler.
        init();
        initLoadingDialog();
    }
    private void initLoadingDialog(){
        loadingDialog = new LoadingDialog(this,R.style.App_Progress_dialog_Theme);
        // Back dismisses the dialog, but a touch outside it does not.
        loadingDialog.setCancelOnBack(true);
        loadingDialog.setCancelOnTouchOutside(false);
        loadingDialog.setMessageText(ResourceUtil.getString(this,R.string.operating));
    }
    @Override
    protected void init() {
        super.init();
        // The presenter must exist before setListener, which hands presenter.data and
        // presenter.pages to the adapter.
        presenter=new ChannelCustPresenter();
        presenter.bindView(this);
        findview();
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        cancelImage.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        ChannelCustCallback callback=new ChannelCustCallback();
        // Drag handling comes from ChannelCustCallback; the same helper is also passed to the
        // adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        final ChannelCustAdapter adapter=new ChannelCustAdapter(this,itemTouchHelper,presenter.data,presenter.pages);
        // Adapter messages become toasts, and an adapter close request acts like the cancel
        // button.
        adapter.setAdapterListener(new ChannelCustAdapter.AdapterListener() {
            @Override
            public void onMessage(String msg) {
                showMsg(msg);
            }
            @Override
            public void onClose() {
                handleAction(false);
            }

        });
        // View types 1 and 3 each take one of the three columns; every other type spans the full
        // row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type= adapter.getItemViewType(position);
                if(type==1||type==3){
                    return 1;
                }else{
                    return 3;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void findview() {
        super.findview();
        cancelImage=(ImageView) ButterKnife.findById(rootLayout,R.id.cance_img);
        sureButton=(Button)ButterKnife.findById(rootLayout,R.id.sure_bt);
        recyclerView=(RecyclerView)ButterKnife.findById(rootLayout,R.id.recy);
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        if(id==R.id.cance_img){
            handleAction(false);
        }else if(id==R.id.sure_bt){
            handleAction(true);
        }
    }

    @Override
    public void showMsg(String str) {
        ToastUtil.show(this,str);
    }

    /**
     * Dismisses any loading dialog and closes the screen with RESULT_OK.
     */
    public void initToolbar() {
        cancelLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    public void hideLoading() {
        cancelLoadingDialog();
    }

    @Override
    public void cancelLoadingDialog() {
        // The showing checks make repeated show or dismiss calls harmless.
        if(loadingDialog.isDialogShowing()){
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        if(!loadingDialog.isDialogShowing()){
            loadingDialog.showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the presenter from this view when the activity is destroyed.
        presenter.detachView();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_top_to_bottom);
    }
    /**
     * Saving leaves the loading dialog up until a view callback dismisses it; cancelling closes
     * right away.
     */
    private void handleAction(boolean isSave){
        if(isSave){
            showLoadingDialog();
            presenter.save();
        }else{
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
