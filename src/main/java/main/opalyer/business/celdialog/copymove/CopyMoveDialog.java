/*
 * Runs in two steps. show fetches the collection list with the login token on a background
 * executor, then posts back to the main thread, where a missing list goes to onCopyFailed and a
 * present one goes to pick. pick builds a second dialog listing each collection whose id differs
 * from collectionId. A tap marks state on the whole fetched list and hands all of it, the current
 * collection included, to onCopyResult. Nothing is cached, so each show makes a fresh request.
 */
package main.opalyer.business.celdialog.copymove;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.business.celdialog.copymove.data.CopyMovefileData;

/**
 * The dialog that picks the collection the selected games are copied (mode 1)
 * or moved (mode 2) to: it fetches the user's collections, lists all but this one, and hands the
 * list with the chosen one at state 1 to the listener.
 */
public class CopyMoveDialog {
    private static final String COLLECTIONS = "user/v2/user/get_collections";

    private final Context context;
    private final int mode;
    private final int count;
    private final String collectionId;
    private Listener listener;

    /** flag: the caller passes true and nothing here reads it. */
    public CopyMoveDialog(Context context, int mode, int count, String collectionId, boolean flag) {
        this.context = context;
        this.mode = mode;
        this.count = count;
        this.collectionId = collectionId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        // Bound to the main looper, so the result callbacks run on the UI thread whichever thread
        // calls show.
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DResult result = null;
                CopyMovefileData data = null;
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("token", MyApplication.utilityData.login.token);
                    result = new DefaultHttp().createGet().url(MyApplication.webConfig.apiApart + COLLECTIONS)
                            .setParam(param).getResultSyn();
                    if (result != null && result.isSuccess()) {
                        Gson gson = new Gson();
                        // Serialising the generic payload and parsing it again turns it into the
                        // typed bean.
                        data = gson.fromJson(gson.toJson(result.getData()), CopyMovefileData.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied to finals for the posted Runnable. answer stays non-null when the server
                // replied but without success, so the listener can tell a failed reply from no
                // reply.
                final DResult answer = result;
                final CopyMovefileData list = data;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that parsed but has no items list is treated like a missing
                        // reply.
                        if (list == null || list.items == null) {
                            if (listener != null) {
                                listener.onCopyFailed(answer);
                            }
                        } else {
                            pick(list);
                        }
                    }
                });
            }
        });
    }

    private void pick(final CopyMovefileData data) {
        final List<CopyMovefileData.FileBean> others = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CopyMovefileData.FileBean item : data.items) {
            // Filtering keeps others and names index-aligned, so a tapped position indexes others
            // directly; the current collection is never offered as a target.
            if (!item.id.equals(collectionId)) {
                others.add(item);
                names.add(item.name);
            }
        }
        // Example: with count 3, every $ in the chosen text becomes 3. Mode 1 picks the copy text,
        // and any other mode picks the move text.
        String title = ResourceUtil.getString(mode == 1 ? R.string.collection_copy_to : R.string.collection_move_to)
                .replace("$", String.valueOf(count));
        new MaterialDialog.Builder(context)
                .title(title)
                .items(names)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog d, View view, int which, CharSequence text) {
                        for (CopyMovefileData.FileBean item : data.items) {
                            // Compares references, so only the tapped bean gets 1 and every other
                            // bean, including the current collection, gets 0, even when two
                            // collections share a name.
                            item.state = item == others.get(which) ? 1 : 0;
                        }
                        if (listener != null) {
                            listener.onCopyResult(data);
                        }
                    }
                })
                .negativeText(R.string.cancel)
                .show();
    }

    public interface Listener {
        void onCopyResult(CopyMovefileData result);

        /** result is null when the request itself failed. */
        void onCopyFailed(DResult<?> result);

        /** Not called here. */
        void onCopyFailedWithList(DResult<?> result, List<CopyMovefileData.FileBean> list);
    }
}
