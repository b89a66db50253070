package com.velnelia.opalyer.business.gamedetail.comment.mvp;

import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.base.presenter.impl.BasePresenter;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The calls the comment, dialogue and report pages and the fine-type dialog share, sent by POST
 * (so a list is never served from the HTTP cache) with the user's token. Requests run off the
 * main thread; answers come back on the main thread.
 */
public class CommentApi {
    public static final String COMMENT_LIST = "comment/v1/comment/get_game_comment_list";
    public static final String FINE_TYPES = "comment/v1/comment/get_fine_type_list";
    public static final String CHECK_PERMISSION = "comment/v1/comment/check_comment_permission";
    public static final String SEND_COMMENT = "comment/v1/comment/send_comment";
    public static final String DELETE_COMMENT = "comment/v1/comment/delete_comment";
    public static final String PULL_BLACK = "comment/v1/comment/pull_black";
    public static final String SET_FINE = "comment/v1/comment/set_fine_comment";
    public static final String COMMENT_DIALOG = "comment/v1/comment/get_comment_dialog";
    /**
     * The status the server refuses a comment with when the account has no verified real name
     * (a guest has none either).
     */
    public static final int STATUS_NO_REAL_NAME = -3;

    private static final Gson GSON = new Gson();

    public interface Done {
        void call(DResult result) throws Exception;
    }

    /**
     * Posts to webConfig.apiApart + path the given parameters (name, value, ...), then hands the
     * answer (null when the server gave none) to done, unless the presenter's page is gone.
     */
    public static void post(BasePresenter<?> presenter, String path, Done done, Object... params) {
        request(presenter, null, path, done, params);
    }

    /**
     * The same for an action of webConfig.apiBaseNew.
     */
    public static void action(BasePresenter<?> presenter, String action, Done done, Object... params) {
        request(presenter, action, null, done, params);
    }

    private static void request(final BasePresenter<?> presenter, final String action, final String path, final Done done, final Object... params) {
        Observable.fromCallable(() -> {
            HashMap<String, String> param = new HashMap<>();
            param.put("token", MyApplication.utilityData.login.token);
            for (int i = 0; i + 1 < params.length; i += 2) {
                param.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
            if (action != null) {
                param.put("action", action);
            }
            String url = action != null ? MyApplication.webConfig.apiBaseNew : MyApplication.webConfig.apiApart + path;
            try {
                return new DefaultHttp().createPost().url(url).setParam(param).getResultSyn();
            } catch (Exception e) {
                e.printStackTrace();
                return new DResult<Object>(0, ResourceUtil.getString(R.string.network_abnormal), null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (presenter != null && (presenter.isOnDestroy() || presenter.getMvpView() == null)) {
                return;
            }
            try {
                done.call(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, Throwable::printStackTrace);
    }

    public static boolean ok(DResult result) {
        return result != null && result.isSuccess();
    }

    public static String message(DResult result) {
        return result == null ? ResourceUtil.getString(R.string.network_abnormal) : result.getMsg();
    }

    public static <T> T data(DResult result, Class<T> type) {
        return GSON.fromJson(GSON.toJson(result.getData()), type);
    }

    public static JSONObject json(DResult result) throws Exception {
        return new JSONObject(GSON.toJson(result.getData()));
    }

    /**
     * The comments under "list" of a comment list answer.
     */
    public static List<CommentBean> comments(DResult result) throws Exception {
        List<CommentBean> list = new ArrayList<>();
        JSONArray array = json(result).optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new CommentBean(array.getJSONObject(i)));
        }
        return list;
    }
}
