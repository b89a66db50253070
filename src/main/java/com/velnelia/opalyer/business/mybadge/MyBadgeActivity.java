/*
 * Screen that loads the user's badges with two chained requests, shows them as a header plus a
 * list, and lets the user receive, exchange, wear or take off badges through dialogs. Presenter
 * callbacks drive the flow. Loading the not-received badges starts the fetch of owned badges.
 * Wear, take-off and receive results update the shared MyApplication.utilityData.login.adornBadge,
 * then refresh the header and the adapter. The adapter is built over badgeList and myBadge, so
 * both are refilled in place rather than replaced. clickedBadge and selectedBadge hold the badge a
 * dialog was opened for until a confirm or result callback reads it back.
 */
package com.velnelia.opalyer.business.mybadge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.mybadge.mvp.MyBadgePresenter;
import com.velnelia.opalyer.business.mybadge.mvp.MyBadgeView;
import com.velnelia.opalyer.business.mybadge.adapter.MyBadgeAdapter;
import com.velnelia.opalyer.business.mybadge.head.AdornBadgePresenter;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;
import com.velnelia.opalyer.business.mybadge.data.DMyBadge;
import com.velnelia.opalyer.business.mybadge.data.DNotReceiveBadge;
import com.velnelia.opalyer.business.mybadge.dialog.adorn.AdornBadgeDialog;
import com.velnelia.opalyer.business.mybadge.dialog.badgeselector.BadgeSelectorDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists badges not yet received and badges owned, and keeps
 * MyApplication.utilityData.login.adornBadge in step when a badge is worn or taken off.
 */
public class MyBadgeActivity extends BaseBusinessActivity implements MyBadgeView, AdornBadgeDialog.AdornBadgeDialogListener, BadgeSelectorDialog.BadgeSelectorListener{
    /**
     * Root found inside the layout inflated into the base class's contentLayout; every later view
     * lookup goes through it.
     */
    public RelativeLayout rootView4;

    private LinearLayout titleLayout;
    private ImageView noWebView;
    private View loadingView;
    private XRecyclerView recyclerView;
    private MyBadgeAdapter adapter;


    private List<DBadgeInfo> badgeList = new ArrayList<>();//未领取的勋章集合
    /**
     * The adapter renders this same instance. showMyBadges copies fields into it, so assigning a
     * new object here would leave the adapter showing stale data.
     */
    private DMyBadge myBadge = new DMyBadge();
    /**
     * Scratch list rebuilt on each click of the first header area and handed to the selector
     * dialog.
     */
    private List<DBadgeInfo> allBadges = new ArrayList<>();


    private View headView;
    private MyBadgePresenter badgePresenter;
    private AdornBadgePresenter adornPresenter;
    private AdornBadgeDialog badgeDialog;
    /**
     * clickedBadge is the not-received badge last tapped, used on the receive and exchange path.
     * selectedBadge is the owned badge being worn or taken off, read back by onAdornSuccess,
     * onTakeOffSuccess and onReceiveConfirmed.
     */
    private DBadgeInfo clickedBadge,selectedBadge;
    private BadgeTitleHelper titleHelper;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in on entry; finish plays the matching slide-out.
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        // inflate with a non-null parent returns that parent, so findViewById is needed to reach
        // this screen's own root.
        this.rootView4 = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_my_badge, this.contentLayout).findViewById(R.id.my_badge_ll);
        setTitle(ResourceUtil.getString(this,R.string.my_badge));
        badgePresenter = new MyBadgePresenter();
        // The view is attached before any request is made, so presenter callbacks have a target.
        badgePresenter.attachView(this);
        initLoadingDialog();
        // Order matters: findview creates headView and the adapter, setListener passes headView to
        // AdornBadgePresenter, and requestBadges runs last because its callbacks use both.
        findview();
        setListener();
        requestBadges();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(this, R.string.receiving));
        // The user can dismiss this dialog while a request runs; cancelLoadingDialog checks
        // isShowing, so a later result still closes it cleanly.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void findview() {
        super.findview();
        titleLayout= (LinearLayout) rootView4.findViewById(R.id.my_badge_contain_title_ll);
        titleHelper = new BadgeTitleHelper(this,titleLayout);

        loadingView=rootView4.findViewById(R.id.my_badge_loading);
        initLoadingProgress();

        noWebView= (ImageView) rootView4.findViewById(R.id.my_badge_no_web);
        noWebView.setOnClickListener(this);
        recyclerView= (XRecyclerView) rootView4.findViewById(R.id.my_badge_rv);
        // Pull-to-refresh and load-more are off, so the list contents come only from the two
        // fetches. The inflated header holds the adornment area that setListener wires up.
        View emptyFooter=LayoutInflater.from(this).inflate(R.layout.xrecyclerviwe_empty_footer,null);
        headView= LayoutInflater.from(this).inflate(R.layout.my_badge_head, null);
        recyclerView.setFootView(emptyFooter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addHeaderView(headView);


        recyclerView.setLayoutManager(new MyLinearLayoutManager(MyBadgeActivity.this));
        // For not-received rows, position indexes badgeList. For owned badges, i picks a list in
        // myBadge.myBadgeLists and i2 an item within it.
        adapter=new MyBadgeAdapter(this, myBadge, new MyBadgeAdapter.OnBadgeClickListener() {
            @Override
            public void onNotReceivedBadgeClick(int position) {
                clickedBadge=badgeList.get(position);
                showBadgeDialog(clickedBadge,2);
            }

            @Override
            public void onReceiveClick(int position) {
                clickedBadge=badgeList.get(position);
                exchangeBadge(badgeList.get(position).bid,badgeList.get(position).bLevel);
            }

            @Override
            public void onMyBadgeClick(int i, int i2) {
                selectedBadge=myBadge.myBadgeLists[i].get(i2);
                // Dialog type 1 means the badge is the one worn in its slot (system for official
                // badges, game otherwise); type 0 covers every other case, including nothing worn.
                // For example, if system.bid is "7" and an official badge with bid "7" is tapped,
                // type 1 is shown.
                if(selectedBadge.isOfficel){
                    if(MyApplication.utilityData.login.adornBadge!=null&&MyApplication.utilityData.login.adornBadge.system!=null){
                        if(MyApplication.utilityData.login.adornBadge.system.bid!=null&&MyApplication.utilityData.login.adornBadge.system.bid.equals(selectedBadge.bid)){
                            showBadgeDialog(selectedBadge,1);
                        }else {
                            showBadgeDialog(selectedBadge,0);
                        }
                    }else {
                        showBadgeDialog(selectedBadge,0);
                    }
                }else {
                    if(MyApplication.utilityData.login.adornBadge!=null&&MyApplication.utilityData.login.adornBadge.game!=null){
                        if(MyApplication.utilityData.login.adornBadge.game.bid!=null&&MyApplication.utilityData.login.adornBadge.game.bid.equals(selectedBadge.bid)){
                            showBadgeDialog(selectedBadge,1);
                        }else {
                            showBadgeDialog(selectedBadge,0);
                        }
                    }else {
                        showBadgeDialog(selectedBadge,0);
                    }
                }
            }
        },badgeList);
        recyclerView.setAdapter(adapter);
    }

    private void initLoadingProgress() {
        ProgressBar view1= (ProgressBar) loadingView.findViewById(R.id.org_girl_loading__progressbar);
        view1.setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The presenter needs headView from findview and starts from the current adornment. Its
        // click handler opens a selector per header area.
        adornPresenter=new AdornBadgePresenter(this,headView,MyApplication.utilityData.login.adornBadge) {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.my_badge_head_fs_rl:
                        allBadges.clear();
                        // Collects every list except the last index, skipping null lists. With
                        // four lists, i runs over 0, 1 and 2, while list 3 goes on its own to the
                        // second header area's selector, tagged 3.
                        for (int i = 0; i < myBadge.myBadgeLists.length-1; i++) {
                            if(myBadge.myBadgeLists[i]!=null)
                                allBadges.addAll(myBadge.myBadgeLists[i]);
                        }
                        new BadgeSelectorDialog(MyBadgeActivity.this, 0, allBadges, MyApplication.utilityData.login.adornBadge, MyBadgeActivity.this).show();
                        break;
                    case R.id.my_badge_head_gf_rl:
                        new BadgeSelectorDialog(MyBadgeActivity.this, 3, myBadge.myBadgeLists[3], MyApplication.utilityData.login.adornBadge, MyBadgeActivity.this).show();
                        break;
                }
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the point at the title's horizontal centre, one pixel below its bottom
                // edge, to find the row about to slide under the sticky title.
                View v = recyclerView.findChildViewUnder(titleLayout.getMeasuredWidth() / 2, titleLayout.getMeasuredHeight() + 1);
                if (v != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // The first visible adapter position is shifted down by two to get the tab
                    // index; for example, position 5 selects tab 3.
                    int position = firstVisibleItemPosition - 2;
                    titleHelper.selectTab(position);
                    int offset = v.getTop() - titleLayout.getMeasuredHeight();
                    // While the probed row's top is still below 0, the title is pushed up by the
                    // overlap. With a 48 px title and a row top of 20, it moves by -28. Once the
                    // top reaches 0 or less, the title snaps back to 0.
                    if (v.getTop() > 0) {
                        titleLayout.setTranslationY(offset);
                    } else {
                        titleLayout.setTranslationY(0);
                    }
                }
            }
        });
    }


    private void exchangeBadge(final String id, final String level){
        // Only this one id asks for confirmation first; the loading dialog and the exchange
        // request run only on the positive button. Every other id goes straight to the request.
        if(TextUtils.equals(id,"4685")){
            new MaterialDialog.Builder(this).title(R.string.app_name).content(R.string.my_score_de_tip)
                    .positiveText(R.string.sure).positiveColor(ResourceUtil.getColor(R.color.orange_2)).negativeText(R.string.cancel).negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            showLoadingDialog();
                            badgePresenter.exchange(id,level);
                        }
                    }).show();
        }else {
            showLoadingDialog();
            badgePresenter.exchange(id,level);
        }
    }
    private void showBadgeDialog(DBadgeInfo badgeInfo,int type){
        // Type values used by callers: 0 owned and not worn, 1 owned and worn, 2 not received, 3
        // receive failed, 4 receive succeeded.
        badgeDialog=new AdornBadgeDialog(this,badgeInfo,type,this);
        badgeDialog.show();
    }

    private void requestBadges(){
        badgePresenter.fetchNotReceiveBadges();
    }

    @Override
    protected void clickEvent(int id) {
        super.clickEvent(id);
        switch (id){
            case R.id.my_badge_no_web:
                // Retry path: the error image hides, the spinner shows, and the whole two-step
                // load restarts.
                loadingView.setVisibility(View.VISIBLE);
                noWebView.setVisibility(View.GONE);
                requestBadges();
                break;
        }
    }

    @Override
    public void showNotReceiveBadges(DNotReceiveBadge notReceiveBadge) {
        // The header adornment is re-read from shared state on each load. badgeList is cleared and
        // refilled in place because the adapter holds it; null data leaves it empty. The
        // owned-badge fetch starts only after this callback.
        adornPresenter.updateAdorn(MyApplication.utilityData.login.adornBadge);
        badgeList.clear();
        if (notReceiveBadge.data != null) {
            badgeList.addAll(notReceiveBadge.data);
        }
        adapter.notifyDataSetChanged();
        requestMyBadges();
    }

    private void requestMyBadges() {
        badgePresenter.fetchMyBadges();
    }

    @Override
    public void showMyBadges(DMyBadge badge) {
        try {
            // The spinner is hidden first, so it stays hidden even if a later step throws. Any
            // exception is printed and swallowed.
            loadingView.setVisibility(View.GONE);
            adornPresenter.updateCount(badge.count);
            adornPresenter.updateExp(badge.userExp);
            myBadge.count = badge.count;
            myBadge.userExp = badge.userExp;
            myBadge.myBadgeLists = badge.myBadgeLists;
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onReceiveSuccess(DBadgeInfo clickedBadge) {
        EventTracker.trackEvent(this,"领取徽章:领取成功");
        cancelLoadingDialog();
        // If the badge just received has the same bid as the worn system badge, the shared system
        // reference is replaced with the clickedBadge field. A null system slot skips this.
        if(MyApplication.utilityData.login.adornBadge.system!=null&&this.clickedBadge.bid.equals(MyApplication.utilityData.login.adornBadge.system.bid)){
            MyApplication.utilityData.login.adornBadge.system=this.clickedBadge;
        }
        showBadgeDialog(clickedBadge , 4);
        // Reports result code 6 to the launching activity.
        setResult(6);
    }

    @Override
    public void onReceiveFail() {
        EventTracker.trackEvent(this,"领取徽章:领取失败");
        cancelLoadingDialog();
        // The failure dialog shows the clickedBadge field, set when the row was tapped.
        showBadgeDialog(this.clickedBadge,3);
    }

    private void receiveBadge(String id){
        badgePresenter.receive(id);
    }

    private void wearBadge(String id,int bType){
        // Returns early without a request when the badge already fills its slot: bType 1 checks
        // system, 2 checks game. Example: system.bid "9", wearBadge("9", 1) returns. Any other
        // bType skips both checks.
        switch (bType){
            case 1:
                if(MyApplication.utilityData.login.adornBadge.system!=null&&id.equals(MyApplication.utilityData.login.adornBadge.system.bid)){
                    return;
                }
                break;
            case 2:
                if(MyApplication.utilityData.login.adornBadge.game!=null&&id.equals(MyApplication.utilityData.login.adornBadge.game.bid)){
                    return;
                }
                break;
        }
        // The slot type goes to the presenter as a string, for example "1" or "2".
        badgePresenter.wear(id,bType+"");

    }

    @Override
    public void onAdornSuccess() {
        // Depends on selectedBadge being set before the wear request, by onMyBadgeClick or
        // onBadgeSelected; isOfficel picks the slot that is overwritten.
        if (selectedBadge.isOfficel) {
            MyApplication.utilityData.login.adornBadge.system = selectedBadge;
        } else {
            MyApplication.utilityData.login.adornBadge.game = selectedBadge;
        }
        adornPresenter.updateAdorn(MyApplication.utilityData.login.adornBadge);
        adapter.notifyDataSetChanged();
        showMsg(ResourceUtil.getString(this, R.string.my_badge_adorn_success));
    }

    @Override
    public void onAdornFail() {
        showMsg(ResourceUtil.getString(this,R.string.my_badge_adorn_fail));
    }

    @Override
    public void onTakeOffSuccess() {
        // Empties the slot that matches selectedBadge's kind, then redraws the header and the
        // list.
        if (selectedBadge.isOfficel) {
            MyApplication.utilityData.login.adornBadge.system = null;
        } else {
            MyApplication.utilityData.login.adornBadge.game = null;
        }
        adornPresenter.updateAdorn(MyApplication.utilityData.login.adornBadge);
        adapter.notifyDataSetChanged();
        showMsg(ResourceUtil.getString(this, R.string.my_badge_takeoff_badge_success));
    }

    @Override
    public void onTakeOffFail() {
        showMsg(ResourceUtil.getString(this,R.string.my_badge_takeoff_badge_fail));
    }

    @Override
    public void showNoWebView() {
        loadingView.setVisibility(View.GONE);
        noWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String s) {
        ToastUtil.showToast(this,s);
    }



    @Override
    public void onBadgeSelected(int refreshTag, DBadgeInfo badge) {
        selectedBadge=badge;
        // Official badges are worn in slot 1 (system), all others in slot 2 (game).
        if(selectedBadge.isOfficel){
            wearBadge(badge.bid,1);
        }else {
            wearBadge(badge.bid,2);
        }
    }

    @Override
    public void onBadgeIdSelected(int playGameIndex, String id) {
        // A null id is ignored, so no request is sent.
        if(id!=null){
            receiveBadge(id);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The isShowing guard keeps repeated calls from showing the dialog twice.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        // Safe to call when the dialog was never shown or the user already dismissed it.
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceiveConfirmed() {
        // Closes the dialog before sending the receive request for selectedBadge's bid.
        badgeDialog.dismiss();
        receiveBadge(selectedBadge.bid);
    }

    @Override
    public void onWearConfirmed() {
        badgeDialog.dismiss();
        // Both branches pass the badge's own bType; wearBadge then does the already-worn check.
        if(selectedBadge.isOfficel){
            wearBadge(selectedBadge.bid,selectedBadge.bType);
        }else {
            wearBadge(selectedBadge.bid,selectedBadge.bType);
        }
    }

    @Override
    public void onWearSelectedConfirmed() {
        badgeDialog.dismiss();
        // The exchange path reuses clickedBadge, so it runs the same confirmation check as tapping
        // a receive button.
        exchangeBadge(clickedBadge.bid,clickedBadge.bLevel);
    }

    @Override
    public void refreshBadges() {
        // Restarts the chained load: not-received badges first, then owned badges.
        requestBadges();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown, so late responses no longer reach
        // this activity.
        if(badgePresenter!=null){
            badgePresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out replaces the default exit animation.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_left_to_right);
    }
}
