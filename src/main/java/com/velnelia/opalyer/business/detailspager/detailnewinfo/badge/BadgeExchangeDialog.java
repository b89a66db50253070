/*
 * Shows one badge of a game in a MaterialDialog and acts on its button. The badge is picked by
 * position from a GameSynopsisBadge, and its receiveStatus decides which positive button the
 * dialog gets. A claim request runs on the IO scheduler, and its outcome comes back through the
 * listener on the main thread as a state number. The send-flower and login cases only call the
 * listener and leave the work to the caller. The listener should be set before show, because every
 * button path calls it.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.badge;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one of a game's badges. A badge that can be received is claimed with action
 * receive_game_badge (the result state: 1 received, 0 refused, -1 failed); otherwise the user
 * may send flowers to reach it. Guests are sent to log in.
 */
public class BadgeExchangeDialog {

    /**
     * Callbacks the dialog's buttons lead to. onExchangeResult gets 1, 0 or -1 as worked out by
     * state.
     */
    public interface BadgeExchangeListener {
        void onExchangeResult(int state);

        void onSendFlower();

        void onLogin();
    }

    private final Context context;
    private BadgeExchangeListener listener;

    public BadgeExchangeDialog(Context context) {
        this.context = context;
    }

    public void setListener(BadgeExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without a dialog when there is no badge data or position is past the end of the
     * list. The content is the description, a newline, then the consume label followed by the
     * condition value (e.g. a value of 30 ends the text with the label and "30"). Status 1 gets a
     * receive button and status -2 gets a send-flower button. Any other status, such as -1 or -4,
     * leaves only cancel. gindex is only carried through to the claim request.
     */
    public void show(GameSynopsisBadge synopsisBadge, int position, Context context, final int gindex) {
        if (synopsisBadge == null || synopsisBadge.badgeList == null || position >= synopsisBadge.badgeList.size()) {
            return;
        }
        final GameBadgeList badge = synopsisBadge.badgeList.get(position);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(badge.getbName())
                .content(badge.getDescription() + "\n" + ResourceUtil.getString(R.string.badge_receive_consume) + badge.getConditionValue())
                .negativeText(R.string.cancel);
        if (badge.getReceiveStatus() == 1) {
            builder.positiveText(R.string.receive_badge).onPositive((dialog, which) -> receive(badge, gindex));
        } else if (badge.getReceiveStatus() == -2) {
            builder.positiveText(R.string.right_now_send_flower).onPositive((dialog, which) -> listener.onSendFlower());
        }
        builder.show();
    }

    /**
     * A guest goes to onLogin and no request is made. Otherwise the claim is posted to
     * webConfig.apiBaseNew with the badge's id as b_id, its level and the user's token. The
     * synchronous call runs on Schedulers.io(), and the result is delivered on the main thread.
     * Any exception thrown by the call reports -1, the same as a null result.
     */
    private void receive(GameBadgeList badge, int gindex) {
        if (!MyApplication.utilityData.login.isLogin) {
            listener.onLogin();
            return;
        }
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", "receive_game_badge");
        param.put("gindex", String.valueOf(gindex));
        param.put("b_id", badge.getBid());
        param.put("b_level", badge.getbLevel());
        param.put("token", MyApplication.utilityData.login.token);
        Observable.fromCallable(() -> new DefaultHttp().createPost().url(MyApplication.webConfig.apiBaseNew).setParam(param).getResultSyn())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> listener.onExchangeResult(state(result)), e -> listener.onExchangeResult(-1));
    }

    /**
     * Maps a response to the listener's state. A null result gives -1, a success gives 1, and any
     * other answer gives 0; for example, a response whose isSuccess is false yields 0.
     */
    private static int state(DResult result) {
        if (result == null) {
            return -1;
        }
        return result.isSuccess() ? 1 : 0;
    }
}
