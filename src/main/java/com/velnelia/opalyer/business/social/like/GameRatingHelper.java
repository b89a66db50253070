/*
 * likeGame builds the fav_game parameters on the calling thread and posts them to apiBase on a
 * BackgroundExecutor thread. It then switches to the main looper to update the cached FavGame list
 * and pick the toast text for the returned status.
 */
package com.velnelia.opalyer.business.social.like;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;

import java.util.HashMap;
import java.util.List;

/**
 * Likes a game for the logged-in user through the server's fav_game action, which keeps the game
 * among the user's favourites; showResult tells the outcome in a toast.
 */
public class GameRatingHelper {

    private final Context context;
    private final boolean showResult;

    public GameRatingHelper(Context context, boolean showResult) {
        this.context = context;
        this.showResult = showResult;
    }

    public void likeGame(final int gindex) {
        final HashMap<String, String> param = new HashMap<>();
        param.put("action", "fav_game");
        param.put("fav_type", "1");
        param.put("gindex", String.valueOf(gindex));
        param.put("platform", "2");
        // The token is read here, on the caller's thread, before the background request starts.
        param.put("token", MyApplication.utilityData.login.token);
        BackgroundExecutor.getInstance().execute(() -> {
            DResult result = null;
            try {
                result = new DefaultHttp().createPost().url(MyApplication.webConfig.apiBase).setParam(param).getResultSyn();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed or thrown request counts as status 0, which maps to prsie_fail.
            final int status = result == null ? 0 : result.getStatus();
            new Handler(Looper.getMainLooper()).post(() -> {
                // The list is changed only on the main thread; a status-1 answer adds gindex at
                // most once, so liking again does not duplicate it.
                List<Integer> favGames = MyApplication.utilityData.login.FavGame;
                if (status == 1 && !favGames.contains(gindex)) {
                    favGames.add(gindex);
                }
                // 6: liked before; -2: the user's own game.
                int text = status == 1 ? R.string.prsie_success : status == 6 ? R.string.not_necessary_add_prise
                        : status == -2 ? R.string.can_not_prsie_self : R.string.prsie_fail;
                // With showResult false the outcome stays silent, but FavGame is still updated.
                if (showResult) {
                    ToastUtil.showToast(context, ResourceUtil.getString(text));
                }
            });
        });
    }
}
