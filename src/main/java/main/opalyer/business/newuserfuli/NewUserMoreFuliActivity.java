/*
 * Shows a list of new-user gifts and acts on taps on each gift's action button. On create it
 * inflates the layout, attaches a presenter, wires the adapter and asks the presenter for gifts.
 * The presenter answers through refreshNewUserGift, which hides the loading view and shows either
 * the list or the empty view. A tap reaches checkBtn through the adapter's listener. A status 1
 * gift is sent to the presenter behind a loading dialog that getUserGiftResult closes. A status 2
 * gift opens the shop, an H5 game, a prompt dialog or a web page depending on its type, and
 * returning from the login screen reloads the list.
 */
package main.opalyer.business.newuserfuli;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.Data.TranBundleData;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.H5GamePlayer.H5GameStart;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.loginnew.LoginNewActivity;
import main.opalyer.business.newuserfuli.adapter.NewUserMoreFuliAdapter;
import main.opalyer.business.newuserfuli.mvp.NewUserFuliPresenter;
import main.opalyer.business.newuserfuli.mvp.NewUserFuliView;
import main.opalyer.homepager.first.newchannelhall.bean.NewUserGift;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt.RechargePromptDialog;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewUserMoreFuliActivity extends BaseBusinessActivity implements NewUserMoreFuliAdapter.CheckButtonListener,NewUserFuliView {
    /**
     * Request code for the login screen started from the login dialog. onActivityResult reloads
     * the gifts when it sees this code, whatever the result code is.
     */
    public static final int FULICODE = 376;
    private View loadingView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    /**
     * Items that checkBtn looks up by adapter position. It starts as the same list object the
     * adapter is built with. refreshNewUserGift later points it at the presenter's list while
     * copying the same items into the adapter, so positions on both sides keep matching.
     */
    private ArrayList<NewUserGift> gifts = new ArrayList<>();
    private NewUserMoreFuliAdapter adapter;
    public View mainView;
    private NewUserFuliPresenter presenter;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_stay);
        mainView = getLayoutInflater().inflate(R.layout.new_user_more_fuli_activity, null);
        setTitle(ResourceUtil.getString(R.string.newuser_fuli));
        setLayout(mainView);
        presenter = new NewUserFuliPresenter();
        // Attached before initData so the gift request made there has a view to report back to.
        presenter.attachView(this);

        // findview must run before initData because it builds the adapter and the loading dialog.
        // refreshNewUserGift also ignores any answer that arrives while the list views are still
        // null.
        findview();
        initData();
        setListener();
        activeTrackViewScreen();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's link to this view before the activity is torn down.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Also called from onActivityResult, so the list is fetched again after the login screen
     * closes.
     */
    public void initData() {
        if (presenter != null) {
            presenter.getNewUserGifts();
        }
    }

    @Override
    public void findview() {
        loadingView = mainView.findViewById(R.id.new_more_fuli_loading);
        // The spinner stays visible until refreshNewUserGift hides it.
        loadingView.setVisibility(View.VISIBLE);
        ((ProgressBar) loadingView.findViewById(R.id.load_loadingPB)).setIndeterminateDrawable(getResources().getDrawable(R.drawable.org_girl_loading));
        recyclerView = (RecyclerView) mainView.findViewById(R.id.new_more_fuli_rv);
        emptyView = (LinearLayout) mainView.findViewById(R.id.new_more_fuliempty_ll);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // The adapter receives this activity's initial list object, which its refreshItems later
        // clears and refills.
        adapter = new NewUserMoreFuliAdapter(this, gifts);
        adapter.setCheckListener(this);
        recyclerView.setAdapter(adapter);
        initLoadingDialog();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.App_Progress_dialog_Theme);
        // The back key closes the dialog, but taps outside it do not.
        loadingDialog.setCancelable(true);
        loadingDialog.setTouchOutsideCancelable(false);
        loadingDialog.setMessage(getString(R.string.operating));
    }

    @Override
    public void showLoadingDialog() {
        // Relies on findview having created the dialog. The check avoids a second show when taps
        // repeat.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void refreshNewUserGift(ArrayList<NewUserGift> gifts) {
        // An answer that arrives before findview has set up the views is ignored.
        if (recyclerView == null || emptyView == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A null or empty result shows the empty view and leaves the adapter's old items in place
        // but hidden.
        if (gifts== null || gifts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            this.gifts = gifts;
            if (adapter != null) {
                adapter.refreshItems(gifts);
            }
        }
    }

    @Override
    public void getUserGiftResult(DResult result, NewUserGift gift) {
        // The dialog opened by checkBtn is closed on every result, including null. A null or
        // successful result shows nothing here. A failed one shows its message, or the network
        // error text when that message is empty.
        cancelLoadingDialog();
        if (result == null) {
            return;
        }
        if (!result.isSuccess()) {
            if (TextUtils.isEmpty(result.getMsg())) {
                showMsg(ResourceUtil.getString(R.string.net_error));
            } else {
                showMsg(result.getMsg());
            }
        }
    }

    @Override
    public void checkBtn(int position) {
        // Ignores positions outside the current list, for example position 3 when only three gifts
        // are loaded.
        if (position<0 || gifts==null || gifts.size()<=position){
            return;
        }
        NewUserGift newUserGift = gifts.get(position);
        if (newUserGift==null){
            return;
        }
        // Status 1 shows the dialog, records the tracking event, then asks the presenter to claim
        // the gift. Status 2 picks an action by type, and any other status does nothing.
        if (newUserGift.getStatus() == 1) {
            showLoadingDialog();
            chooseInfo();
            if (presenter != null) {
                presenter.receiveGift(newUserGift);
            }
        } else if (newUserGift.getStatus() == 2) {
            if (newUserGift.getType() == 1) {
                intentToShop();
            } else if (newUserGift.getType() == 2) {
                intentToGame(newUserGift.getGameIndex());
            }else if (newUserGift.getType()==4){
                new RechargePromptDialog(this,2,newUserGift.getPromptInfo());
            }else if (!TextUtils.isEmpty(newUserGift.getJumpValue())){
                if (newUserGift.getType()==5 || newUserGift.getType()==6 || newUserGift.getType()==7){
                    intentToWeb(newUserGift.getWebUrl());
                }
            }

        }
    }

    /**跳转充值页面*/
    public void intentToShop(){
        // The login dialog appears only when the login data exists and says logged out. If
        // utilityData or its login is null, the shop opens directly.
        if (MyApplication.utilityData != null && MyApplication.utilityData.login != null && !MyApplication.utilityData.login.isLogin) {
            showLoginDialog(ResourceUtil.getString(R.string.home_self_tips1));
        }else {
            startActivity(new Intent(this, RechargeShopActivity.class));
        }
    }
    /**跳转H5游戏页面*/
    public void intentToGame(String gindex){
        // The game index arrives as text. A null or non-numeric value makes parseInt throw
        // NumberFormatException, which is not caught here.
        startH5Game(Integer.parseInt(gindex));
    }
    /**跳转指定外部网页 这一层暂做登录检验*/
    public void intentToWeb(String url){
        // Same login gate as intentToShop. The URL reaches the web activity inside a
        // TranBundleData stored under the extra_bundle key.
        if (MyApplication.utilityData != null && MyApplication.utilityData.login != null && !MyApplication.utilityData.login.isLogin) {
            showLoginDialog(ResourceUtil.getString(R.string.home_self_tips1));
        }else {
            Intent intent = new Intent(this, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_bundle", new TranBundleData(2, url, ResourceUtil.getString(com.cjj.R.string.app_name)));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void showLoginDialog(String hintTitle){
        new MaterialDialog.Builder(this)
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(hintTitle)
                .positiveText(R.string.home_self_yes)
                .positiveColor(ResourceUtil.getColor(R.color.orange_2))
                .negativeText(R.string.home_self_no)
                .negativeColor(ResourceUtil.getColor(R.color.grey_font_light_9FA1A5))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(NewUserMoreFuliActivity.this, LoginNewActivity.class);
                        // Started for a result with FULICODE so that onActivityResult reloads the
                        // gifts once the login screen closes. The negative button has no callback
                        // of its own.
                        startActivityForResult(intent, FULICODE);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==FULICODE){
            initData();
        }
    }

    @Override
    public void activeTrackViewScreen(){
        // Called first because it creates activityProperties when absent and adds the title. That
        // gives the screen name below an object to go into before the base class reports the
        // screen.
        getTrackProperties();
        try {
            activityProperties.put("$screen_name",this.getClass().getCanonicalName());

        }catch (Exception e){
            e.printStackTrace();
        }
        super.activeTrackViewScreen();
    }
    @Override
    public JSONObject getTrackProperties() {
        if (activityProperties == null) {
            activityProperties = new JSONObject();
        }
        try {
            activityProperties.put("$title","更多新人福利");

        }catch (Exception e){
            e.printStackTrace();
        }
        return super.getTrackProperties();
    }

    //领取奖励埋点
    public void chooseInfo() {
        try {
            // Any exception, such as a null utilityData or login, is caught here, so a tracking
            // failure does not stop checkBtn from going on to the claim request.
            TrackingUtil.trackEvent(19, 5, MyApplication.utilityData.login.uid,null,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startH5Game(final int gameId) {
        // Emits one dummy value so that the blocking request inside map runs on an IO thread. The
        // result is handled on the main thread, where the game opens only for a non-null bean.
        Observable.just("").map(new Func1<String, NewGameDetailBean>() {
            @Override
            public NewGameDetailBean call(String s) {
                NewGameDetailBean gameDetailBean = null;
                String url = MyApplication.webConfig.apiApart + "game/v2/gameinfo/game_info";
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("gindex", gameId + "");
                    param.put("token", MyApplication.utilityData.login.token);
                    DResult dResult = new DefaultHttp().createGet().url(url).setParam(param).getResultSyn();
                    // Any failure leaves the bean null, and the game is then not opened. That
                    // covers an unsuccessful result or a parse error.
                    if (dResult.isSuccess()) {
                        Gson gson = new Gson();
                        // Round-trips the response data through JSON to turn it into a
                        // NewGameDetailBean.
                        gameDetailBean = gson.fromJson(gson.toJson(dResult.getData()), NewGameDetailBean.class);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return gameDetailBean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NewGameDetailBean>() {
            @Override
            public void call(NewGameDetailBean bean) {
                openH5Game(bean);
            }

            private void openH5Game(NewGameDetailBean bean) {
                if (bean != null) {
                    // The last argument is true when the game's width exceeds its height, for
                    // example 1280 by 720 gives true.
                    H5GameStart.GameStart(NewUserMoreFuliActivity.this, gameId,  OrgConfigPath.PathBase + "share.png", bean.getGname(), bean.getAuthorUname(), 2, bean.getRealThumb(), bean.getWidth() > bean.getHeight());

                }

            }
        });
    }
}
