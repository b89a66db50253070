/*
 * Works out what the H5 game screen needs before it starts: the local resource data (DataPawn),
 * the game's mod config, and, when no config is saved, whether the mod is open, plus a group
 * created for it through the model. Both loaders run the blocking model calls inside an RxJava map
 * on the io scheduler and deliver an H5PlayData to the view on the main thread. getGameQu chooses
 * the view call itself, while getGameData passes the whole result to gameDataFinish. Results are
 * dropped once isOnDestroy is set.
 */
package com.velnelia.opalyer.business.H5GamePlayer.mvp;

import android.text.TextUtils;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodConfig;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodIsOpenData;
import com.velnelia.opalyer.business.downwmod.data.ModData.GroupData;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;
import com.velnelia.opalyer.business.gameupdate.model.GameUpdateModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class H5GamePresenter extends BasePresenter<IH5GameView> {

    /**
     * Every network lookup in this presenter goes through this model, created once in the
     * constructor.
     */
    private IH5GetModel modelH5;

    public H5GamePresenter() {
        modelH5 = new H5GameModel();
    }

    @Override
    public void attachView(IH5GameView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public IH5GameView getMvpView() {
        return super.getMvpView();
    }

    /**
     * 获取游戏资源信息，是否显示MOD
     * @param gindex 游戏Gindex
     * @param gameVer 游戏版本号
     * @param isLand
     * @param oguid 游戏guid
     */
    public void getGameQu(final int gindex,final int gameVer,final boolean isLand,final String oguid){
        // just("") emits a single dummy value, so the map body runs exactly once, on the io thread
        // chosen by subscribeOn.
        Observable.just("").map(new Func1<String, H5PlayData>() {
            @Override
            public H5PlayData call(String s) {

                // Stays null unless a DataPawn is found and the block finishes without an
                // exception; null makes the subscriber show the network-error message.
                H5PlayData h5PlayData = null;
                try {
                    H5PlayData playData = new H5PlayData();
                    //资源信息查找
                    DataPawn dataPawn = new GameUpdateModel().getPawn(gindex,gameVer);
                    if (dataPawn != null){
                        if (modelH5 != null){
                            playData.dataPawn = dataPawn;
                            WmodConfig wmodConfig = new WmodConfig(String.valueOf(gindex));
                            if (wmodConfig != null){
                                playData.wmodConfig = wmodConfig;
                                //查找Mod配置信息
                                if (playData.wmodConfig.getWmodConfig()){
                                    if (wmodConfig.isPlayWithWmod){
                                        playData.isShowGroup = true;
                                    }
                                } else {
                                    // The game detail is fetched only when the caller passed no
                                    // guid. If no guid is found either way, the mod checks are
                                    // skipped and isShowGroup stays false.
                                    String guid = oguid;
                                    if (TextUtils.isEmpty(oguid)) {
                                        NewGameDetailBean newGameDetailBean = modelH5.getGameDetail(gindex);
                                        if(newGameDetailBean != null){
                                            guid = newGameDetailBean.getGuid();
                                        }
                                    }
                                    if (!TextUtils.isEmpty(guid)){
                                        WmodIsOpenData wmodIsOpenData = modelH5.getRecordIsOpen(gindex);
                                        if (wmodIsOpenData != null){
                                            if(wmodIsOpenData.isIsopen()){
                                                //创建Mod信息
                                                GroupData groupData = modelH5.getDownConfig(gindex,wmodIsOpenData.getModid(),guid,gameVer);
                                                // Only a GroupData with a group id counts. One built
                                                // from an error msg in getDownConfig has none.
                                                if (groupData != null && !TextUtils.isEmpty(groupData.groupId)){
                                                    // Stores the new group id, the group version and the
                                                    // mod id (as text) in the config, with the flag set
                                                    // to true.
                                                    playData.wmodConfig.setWmodConfig(true,groupData.groupId,groupData.groupVer,String.valueOf(wmodIsOpenData.getModid()));
                                                    playData.isShowGroup = true;
                                                }
                                            }else {
                                                // A closed mod clears the flag explicitly, even if a
                                                // saved value had set it.
                                                playData.isShowGroup = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // Once a DataPawn exists, the data is delivered even when a mod step
                            // failed; only the group flag reflects the failure.
                            h5PlayData = playData;
                        }
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
                return h5PlayData;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<H5PlayData>() {
                    @Override
                    public void call(H5PlayData h5PlayData) {
                        try {
                            // The loading dialog is cancelled for every delivered result, success
                            // or not.
                            if (!isOnDestroy && getMvpView() != null) {
                                getMvpView().cancelLoadingDialog();
                                if (h5PlayData == null) {
                                    getMvpView().showMsg(ResourceUtil.getString(R.string.net_error));
                                } else if (h5PlayData.dataPawn == null) {
                                    getMvpView().showMsg(ResourceUtil.getString(R.string.net_error));
                                } else {
                                    // gameShowGroup is used only when both the flag and the config
                                    // are set. For example, if the mod is open but getDownConfig
                                    // returns an empty groupId, isShowGroup stays false and
                                    // gameShow is called.
                                    if (h5PlayData.isShowGroup){
                                        if (h5PlayData.wmodConfig != null){
                                            getMvpView().gameShowGroup(h5PlayData.dataPawn,h5PlayData.wmodConfig);
                                        } else {
                                            getMvpView().gameShow(h5PlayData.dataPawn);
                                        }
                                    } else {
                                        getMvpView().gameShow(h5PlayData.dataPawn);
                                    }
                                }
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取游戏信息
     * @param gindex
     * @param gameVer
     */
    public void getGameData(final int gindex, final int gameVer,final String oguid) {

        Observable.just("").map(new Func1<String, H5PlayData>() {
            @Override
            public H5PlayData call(String s) {
                // Only the full mod path assigns this; the early returns give back playData
                // directly. Null reaches the view only on an exception or when modelH5 is null.
                H5PlayData h5PlayData = null;
                try {
                    H5PlayData playData = new H5PlayData();
                    if (modelH5 != null){

                        String guid = oguid;
                        NewGameDetailBean newGameDetailBean = modelH5.getGameDetail(gindex);
                        if(newGameDetailBean != null){
                            guid = newGameDetailBean.getGuid();
                            // Landscape is chosen when the game is wider than tall; for example
                            // 1280 by 720 gives true and 720 by 1280 gives false.
                            playData.isShowLand = newGameDetailBean.getWidth() > newGameDetailBean.getHeight();
                        }
                        //资源信息查找
                        playData.dataPawn = new GameUpdateModel().getPawn(gindex,gameVer);
                        //Mod配置信息查找
                        playData.wmodConfig = new WmodConfig(String.valueOf(gindex));
                        if (playData.wmodConfig.getWmodConfig()){
                            if (playData.wmodConfig.isPlayWithWmod){
                                playData.isShowGroup = true;
                            }
                            // A saved config ends the lookup without any network call about the
                            // mod.
                            return playData;
                        }

                        WmodIsOpenData wmodIsOpenData = modelH5.getRecordIsOpen(gindex);
                        if (wmodIsOpenData == null){
                            // With no open-status reply, the data goes out with isShowGroup false.
                            return playData;
                        }

                        if(!wmodIsOpenData.isIsopen()){
                            playData.isShowGroup = false;
                            return playData;
                        }

                        //创建Mod信息
                        GroupData groupData = modelH5.getDownConfig(gindex,wmodIsOpenData.getModid(),guid,gameVer);
                        // The same rule as getGameQu applies: an error reply yields a GroupData
                        // with no group id, which counts as no group.
                        if (groupData == null || TextUtils.isEmpty(groupData.groupId)){
                            return playData;
                        }

                        playData.wmodConfig.setWmodConfig(true,groupData.groupId,groupData.groupVer,String.valueOf(wmodIsOpenData.getModid()));
                        playData.isShowGroup = true;
                        h5PlayData = playData;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                return h5PlayData;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<H5PlayData>() {
            @Override
            public void call(H5PlayData h5PlayData) {
                // Only isOnDestroy is checked before the result, which may be null, is handed to
                // the view.
                if (!isOnDestroy){
                    getMvpView().gameDataFinish(h5PlayData);
                }
            }
        });

    }

    /**
     * 上报游戏Mod
     * @param gindex
     * @param groupId
     */
    public void reportH5PlayMod(final int gindex,final String groupId){
        // Runs the report on BackgroundExecutor so the caller never blocks; no result comes back
        // to the view.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                modelH5.reportH5PlayMod(gindex,groupId);
            }
        });
    }

    /**
     * Holds the result passed from the io-thread lookup to the view. It is an inner class, so each
     * instance keeps a reference to its presenter.
     */
    public class H5PlayData{
        public DataPawn dataPawn;//游戏资源数据
        public WmodConfig wmodConfig;//Mod配置信息
        public boolean isShowGroup = false;//是否显示MOD
        public boolean isShowLand = false;//是否横屏显示
    }
}
