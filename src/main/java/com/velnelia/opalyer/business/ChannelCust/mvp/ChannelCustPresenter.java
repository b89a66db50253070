/*
 * The constructor builds two lists from the login: data copies the user's channels, and pages gets
 * every channel from the full list whose tid is not among them. ChannelCustAdapter edits both
 * lists in place; save then posts data's tids from the shared background pool and reports back on
 * the main thread.
 */
package com.velnelia.opalyer.business.ChannelCust.mvp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velnelia.opalyer.Data.Login.DLogin;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.homepager.first.hall.data.CustomData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the user's channels (data, in feed order) and the channels not chosen (pages), both from
 * the login's lists, and saves the chosen ones (action set_user_custom_tag_list).
 */
public class ChannelCustPresenter extends BasePresenter<ChannelCustView> {
    private static final String ACTION_SAVE = "set_user_custom_tag_list";

    public final List<CustomData> data = new ArrayList<>();
    public final List<CustomData> pages = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public ChannelCustPresenter() {
        DLogin login = MyApplication.utilityData.login;
        if (login.myKindsList != null) {
            data.addAll(login.myKindsList);
        }
        // With no full channel list the loop walks data itself, so every channel counts as chosen
        // and pages stays empty.
        for (CustomData channel : login.kindsListAll == null ? data : login.kindsListAll) {
            boolean chosen = false;
            for (CustomData mine : data) {
                chosen |= TextUtils.equals(mine.tid, channel.tid);
            }
            if (!chosen) {
                pages.add(channel);
            }
        }
    }

    public void bindView(ChannelCustView view) {
        attachView(view);
    }

    /**
     * Sends the chosen channel ids in order; on success they become the login's channel list.
     */
    public void save() {
        // The snapshot is taken on the calling thread, so later edits to data do not change what
        // is sent or stored.
        final List<CustomData> chosen = new ArrayList<>(data);
        BackgroundExecutor.getInstance().execute(() -> {
            DLogin login = MyApplication.utilityData.login;
            List<String> tids = new ArrayList<>();
            for (CustomData channel : chosen) {
                tids.add(channel.tid);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(UrlParam.ACTION_KEY, ACTION_SAVE);
            params.put(UrlParam.TOKEN_KEY, login.token);
            // The ids are joined in the list's current order; for example, tids 3, 7, 1 are sent
            // as 3,7,1.
            params.put("tids", TextUtils.join(",", tids));
            DResult result = null;
            try {
                result = new DefaultHttp().createPostEncrypt().url(MyApplication.webConfig.apiBaseNew)
                        .setExpress(UrlParam.getHashValues(UrlParam.getBaseUrlInfo(login.token, "", ACTION_SAVE, System.currentTimeMillis() / 1000)))
                        .setParam(params).getResultSyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result, from an exception or no response, counts as a failure and shows
            // net_error unless the server sent a message.
            final boolean saved = result != null && result.isSuccess();
            final String msg = result == null || TextUtils.isEmpty(result.getMsg()) ? ResourceUtil.getString(R.string.net_error) : result.getMsg();
            if (saved) {
                // The login's list takes the snapshot only on success; on failure it keeps the old
                // channels.
                login.myKindsList = chosen;
            }
            main.post(() -> {
                ChannelCustView view = getMvpView();
                // The view may have been detached while the request ran; the result is then
                // dropped.
                if (view == null) {
                    return;
                }
                if (saved) {
                    view.initToolbar();
                } else {
                    view.hideLoading();
                    view.showMsg(msg);
                }
            });
        });
    }
}
