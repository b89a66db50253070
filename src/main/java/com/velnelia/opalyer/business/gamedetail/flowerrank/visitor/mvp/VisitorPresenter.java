/*
 * Loads a game's recent visitors, then can read which of them the logged-in user follows and
 * follow or unfollow one. Each request makes its network call on a new daemon thread started by
 * run, then hands the outcome to post. post replays it on the main thread and drops it once the
 * presenter is destroyed or the view is detached. The following map links the calls:
 * requestAttentionStatus fills it, and changeAttention reads it to pick follow or unfollow and
 * updates it on success. Until the status is read, every uid counts as not followed, so a first
 * changeAttention follows.
 */
package com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.mvp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.detailspager.rankflower.mvp.RankFlowerPresenter;
import com.velnelia.opalyer.business.gamedetail.flowerrank.visitor.data.VisitorBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Loads a game's recent visitors, whether the user follows each of them (action
 * get_follow_status) and follows or unfollows one (action follow_user).
 */
public class VisitorPresenter extends BasePresenter<VisitorView> {
    /**
     * Bound to the main looper, so everything queued through post runs on the UI thread, whichever
     * worker thread queued it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** uid -> followed, as last read or changed. */
    private final HashMap<String, Boolean> following = new HashMap<>();

    public void requestVisitors(final int gindex) {
        run(new Runnable() {
            @Override
            public void run() {
                // Both calls run on the worker thread. A null list takes the failure path, whose
                // message falls back to network_abnormal only when the result itself is null;
                // otherwise it uses the server's message.
                final DResult result = RankFlowerPresenter.post(RankFlowerPresenter.param(RankFlowerPresenter.ACTION_VISITORS, gindex));
                final List<VisitorBean> list = RankFlowerPresenter.visitors(result);
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (list != null) {
                            getMvpView().onVisitorsLoaded(list);
                        } else {
                            getMvpView().onLoadFailed(result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks each visitor the logged-in user follows ("1", else "101"); a guest follows no one.
     */
    public void requestAttentionStatus(final List<VisitorBean> visitors) {
        // Guests, a null list and an empty list make no request and get no onFollowResult callback
        // at all.
        if (!MyApplication.utilityData.login.isLogin || visitors == null || visitors.isEmpty()) {
            return;
        }
        run(new Runnable() {
            @Override
            public void run() {
                StringBuilder uids = new StringBuilder();
                for (VisitorBean visitor : visitors) {
                    // Joins the ids with commas and no leading separator, e.g. ids 7, 12 and 30
                    // give "7,12,30".
                    uids.append(uids.length() == 0 ? "" : ",").append(visitor.userId);
                }
                HashMap<String, String> param = new HashMap<>();
                param.put("action", "get_follow_status");
                param.put("uids", uids.toString());
                param.put("token", MyApplication.utilityData.login.token);
                DResult result = RankFlowerPresenter.post(param);
                int done = 0;
                final HashMap<String, Boolean> read = new HashMap<>();
                if (result != null && result.isSuccess()) {
                    try {
                        // The data is re-serialized with Gson and parsed as a JSONObject keyed by
                        // uid. optInt gives 0 for a missing uid, so only the value 1 counts as
                        // followed: {"7":1,"12":0} marks 7 followed and 12 and 30 not.
                        JSONObject status = new JSONObject(new Gson().toJson(result.getData()));
                        for (VisitorBean visitor : visitors) {
                            read.put(visitor.userId, status.optInt(visitor.userId) == 1);
                        }
                        // Reached only when parsing succeeded. An exception or a failed reply
                        // leaves state at 0, and read stays without entries from this request.
                        done = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final int state = done;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The beans are changed on the main thread. Rows with no value read keep
                        // their previous typeAttention and map entry.
                        for (VisitorBean visitor : visitors) {
                            Boolean followed = read.get(visitor.userId);
                            if (followed != null) {
                                following.put(visitor.userId, followed);
                                visitor.typeAttention = followed ? "1" : "101";
                            }
                        }
                        getMvpView().onFollowResult(state);
                    }
                });
            }
        });
    }

    /**
     * Follows uid, or unfollows them when they are followed already.
     */
    public void changeAttention(final int uid, int gindex) {
        // Chosen on the calling thread before the request: no entry or false sends type "1"
        // (follow), true sends "0" (unfollow).
        final boolean follow = !Boolean.TRUE.equals(following.get(String.valueOf(uid)));
        run(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> param = new HashMap<>();
                param.put("action", "follow_user");
                param.put("uid", String.valueOf(uid));
                param.put("type", follow ? "1" : "0");
                param.put("token", MyApplication.utilityData.login.token);
                DResult result = RankFlowerPresenter.post(param);
                final boolean ok = result != null && result.isSuccess();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // The map changes only on success, so after a failure the next call
                            // makes the same choice again.
                            following.put(String.valueOf(uid), follow);
                        }
                        // Maps the outcome to the codes VisitorView documents, e.g. a successful
                        // unfollow gives 22.
                        getMvpView().onStatusChanged(!ok ? -999 : follow ? 11 : 22);
                    }
                });
            }
        });
    }

    private static void run(Runnable work) {
        Thread thread = new Thread(work);
        // One unpooled thread per request; as a daemon it does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void post(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Results are dropped after destroy or detach, which is why the callbacks above
                // call getMvpView without their own null checks.
                if (!isOnDestroy() && getMvpView() != null) {
                    r.run();
                }
            }
        });
    }
}
