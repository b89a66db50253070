/*
 * Runs each queryOrder call on its own thread and reports on the main thread, closing the loading
 * dialog first if showLoadingDialog opened one. The callback is read only when the answer arrives,
 * so it can be set before or after the query starts. With no callback set, the answer is dropped
 * after the dialog closes.
 */
package com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;

import java.util.HashMap;

/**
 * Asks the server (order_query) whether a paid-for order was really paid. The answer goes to the
 * callback on the main thread: OnFinishEvent with the server's answer, onGetPayFail without one.
 */
public class QueryOrderPresenter {
    private final Context context;
    private QueryOrderCallback callback;
    private LoadingDialog loadingDialog;

    public QueryOrderPresenter(Context context) {
        this.context = context;
    }

    public void setQueryOrderCallback(QueryOrderCallback callback) {
        this.callback = callback;
    }

    /**
     * Each call builds a new dialog and keeps only the latest in loadingDialog, which is the one
     * queryOrder's answer dismisses.
     */
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(context, R.style.App_Progress_dialog_Theme);
        loadingDialog.setMessage(ResourceUtil.getString(context, R.string.get_info_message));
        loadingDialog.showDialog();
    }

    public void queryOrder(final String orderId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                QueryOrderBean bean = null;
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderId);
                    DResult result = GameShopUtil.get(MyApplication.webConfig.orderQuery, params);
                    if (result != null) {
                        Gson gson = new Gson();
                        // The result is turned back into JSON and parsed as QueryOrderBean, so the
                        // fields it holds are read into the bean by their serialized names. A null
                        // result, or any exception here, leaves bean null and leads to
                        // onGetPayFail.
                        bean = gson.fromJson(gson.toJson(result), QueryOrderBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final QueryOrderBean answer = bean;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before the callback check, so it closes even when
                        // no callback is set.
                        if (loadingDialog != null) {
                            loadingDialog.dismissDialog();
                        }
                        if (callback == null) {
                            return;
                        }
                        // Any parsed bean counts as an answer, whatever its status; only a missing
                        // bean is a failure.
                        if (answer != null) {
                            callback.OnFinishEvent(answer);
                        } else {
                            callback.onGetPayFail();
                        }
                    }
                });
            }
        }).start();
    }

    public interface QueryOrderCallback {
        void OnFinishEvent(QueryOrderBean queryOrderBean);

        void onGetPayFail();
    }
}
