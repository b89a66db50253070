/*
 * Sends flowers from the user to one game in three steps. First a login check, then a number-input
 * dialog, then a POST to webConfig.apiBaseNew. The network call runs on Schedulers.io(), and the
 * result is handled on the main thread. Success goes to the listener with the count and a parsed
 * FlowerReward; a failed answer becomes a toast. gindex, source and place are fixed at
 * construction and sent with every request.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.flower;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.flower.reward.FlowerReward;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks how many flowers to send to a game and sends them (action send_flower). A guest is sent
 * to log in instead.
 */
public class FlowerSendHelper {

    /**
     * Callbacks for a completed send and for a guest who must log in.
     */
    public interface FlowerSendListener {
        void onSendSuccess(int flowerNum, FlowerReward flowerReward);

        void onLogin();
    }

    private final Context context;
    private final int gindex;
    private final String gameName;
    private final String source;
    private final String place;
    private FlowerSendListener listener;

    public FlowerSendHelper(Context context, int gindex, String gameName, String source, String place) {
        this.context = context;
        this.gindex = gindex;
        this.gameName = gameName;
        this.source = source;
        this.place = place;
    }

    public void setListener(FlowerSendListener listener) {
        this.listener = listener;
    }

    /**
     * A guest triggers onLogin, if a listener is set, and no dialog appears. Input the callback
     * rejects closes the dialog without sending anything and without any message.
     */
    public void show() {
        if (!MyApplication.utilityData.login.isLogin) {
            if (listener != null) {
                listener.onLogin();
            }
            return;
        }
        new MaterialDialog.Builder(context).title(gameName).inputType(InputType.TYPE_CLASS_NUMBER)
                .input(ResourceUtil.getString(R.string.detail_one_flower), "", false, (dialog, input) -> {
                    // Accepts only digit strings of at most nine characters. The largest such
                    // value, 999999999, is below Integer.MAX_VALUE, so parseInt cannot overflow.
                    if (!TextUtils.isDigitsOnly(input) || input.length() > 9) {
                        return;
                    }
                    send(Integer.parseInt(input.toString()));
                })
                .negativeText(R.string.cancel).show();
    }

    /**
     * A count of zero, such as from input "0" or "000", is dropped here before any request.
     */
    private void send(final int num) {
        if (num <= 0) {
            return;
        }
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", "send_flower");
        param.put("gindex", String.valueOf(gindex));
        param.put("flower_num", String.valueOf(num));
        param.put("source", source);
        param.put("place", place);
        param.put("token", MyApplication.utilityData.login.token);
        Observable.fromCallable(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onResult(result, num), Throwable::printStackTrace);
    }

    /**
     * On success, the response data is turned back into JSON and parsed as FlowerReward for the
     * listener. A null result shows the network_abnormal text, and a failed answer shows the
     * server's message.
     */
    private void onResult(DResult result, int num) {
        if (result != null && result.isSuccess()) {
            Gson gson = new Gson();
            if (listener != null) {
                listener.onSendSuccess(num, gson.fromJson(gson.toJson(result.getData()), FlowerReward.class));
            }
        } else {
            ToastUtil.show(context, result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
        }
    }
}
