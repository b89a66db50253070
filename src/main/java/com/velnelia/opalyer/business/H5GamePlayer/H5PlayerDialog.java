/*
 * show stores the game's details in fields, opens the loading dialog and asks the presenter to
 * check the game. The presenter then calls back gameShow or gameShowGroup, which read those fields
 * to start the player and then detach the presenter. showGroup first records a record's group,
 * which then overrides the one from the mod config.
 */
package com.velnelia.opalyer.business.H5GamePlayer;

import android.content.Context;
import android.text.TextUtils;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordMessageInfo;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.H5GamePlayer.mvp.H5GamePresenter;
import com.velnelia.opalyer.business.H5GamePlayer.mvp.IH5GameView;
import com.velnelia.opalyer.business.detailspager.wmod.data.WmodConfig;
import com.velnelia.opalyer.business.gameupdate.data.DataPawn;

/**
 * Online play of a game: shows a loading dialog while H5GamePresenter checks the game's files and
 * its dubbing mod, then starts the H5 player through H5GameStart (with the dubbing group when the
 * game plays with one).
 */
public class H5PlayerDialog implements IH5GameView {

    private final Context context;
    private final H5GamePresenter presenter = new H5GamePresenter();
    private final LoadingDialog loadingDialog;
    private int gindex;
    private int version;
    private String shareBitmap;
    private String gameName;
    private String authorName;
    private int type;
    private String gameImage;
    private boolean isLand;
    /**
     * Empty means no record group was given; gameShowGroup then uses the mod config's group and
     * version.
     */
    private String recordGroupId = "";
    private String recordGroupVer = "";

    public H5PlayerDialog(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(context, R.string.loading_text));
        // The presenter is attached once here and detached after the player starts; show does not
        // attach it again.
        presenter.attachView(this);
    }

    public void show(String url, int gindex, int version, String shareBitmap, String gameName, String authorName,
                     int type, String gameImage, boolean isLand) {
        show(url, gindex, version, shareBitmap, gameName, authorName, type, gameImage, isLand, "");
    }

    /** Plays the game with the record's voice pack, which is reported as the one played. */
    public void showGroup(String url, int gindex, int version, String shareBitmap, String gameName, String authorName,
                          int type, String gameImage, RecordMessageInfo recordInfo) {
        // The mod is reported before the game files are checked, so the report goes out even if
        // the launch later fails.
        presenter.reportH5PlayMod(gindex, recordInfo.getGroupId());
        recordGroupId = recordInfo.getGroupId();
        recordGroupVer = recordInfo.getGroupVer();
        // A record's game always starts in portrait, because isLand is passed as false.
        show(url, gindex, version, shareBitmap, gameName, authorName, type, gameImage, false);
    }

    /** guid may be empty; the presenter then takes it from the game's detail. */
    public void show(String url, int gindex, int version, String shareBitmap, String gameName, String authorName,
                     int type, String gameImage, boolean isLand, String guid) {
        this.gindex = gindex;
        this.version = version;
        this.shareBitmap = shareBitmap;
        this.gameName = gameName;
        this.authorName = authorName;
        this.type = type;
        this.gameImage = gameImage;
        this.isLand = isLand;
        showLoadingDialog();
        // The fields must be set before this call, because the callbacks that may follow read them
        // rather than the pawn.
        presenter.getGameQu(gindex, version, isLand, guid);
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
        ToastUtil.show(context, msg);
    }

    @Override
    public void gameShow(DataPawn pawn) {
        // Neither the version nor the pawn is passed on; the player gets the game's details from
        // the stored fields.
        H5GameStart.GameStart(context, gindex, shareBitmap, gameName, authorName, type, gameImage, isLand);
        presenter.detachView();
    }

    @Override
    public void gameShowGroup(DataPawn pawn, WmodConfig wmodConfig) {
        // When a record group was set, both the group and its version come from the record; the
        // mod id always comes from wmodConfig.
        H5GameStart.GameStartGroup(context, gindex, shareBitmap, gameName, authorName, type, gameImage,
                wmodConfig.modId, TextUtils.isEmpty(recordGroupId) ? wmodConfig.groupId : recordGroupId,
                TextUtils.isEmpty(recordGroupId) ? wmodConfig.groupVer : recordGroupVer, version, "", isLand);
        presenter.detachView();
    }

    /** Not asked for here: this dialog uses getGameQu. */
    @Override
    public void gameDataFinish(H5GamePresenter.H5PlayData h5PlayData) {
    }
}
