/*
 * Shows the user's collections by title in a plain list and deletes one after a confirm dialog.
 * Both network calls run on BackgroundExecutor through request, and their results return to the
 * main thread through main. collections holds the data in the same order as the adapter's titles,
 * so a tapped position maps straight to its collection. A successful delete calls load again,
 * which replaces both lists.
 */
package main.opalyer.homepager.collection.manage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velnelia.opalyer.CustomControl.CustomDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.OrgWebBase;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.homepager.collection.data.CollectionData;
import main.opalyer.homepager.collection.data.CollectionsData;

/**
 * The screen where the logged-in user manages their collections: it lists
 * them and deletes the one tapped once the user confirms. The caller reloads its list when this
 * screen closes.
 */
public class CollectionManageActivity extends BaseBusinessActivity {
    private static final String COLLECTIONS = "user/v2/user/get_collections";
    private static final String DELETE = "user/v2/user/delete_collection";

    /**
     * Posts results back to the main thread, where the adapter and collections are changed.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Kept in step with adapter: row i shows collections.get(i).getTitle().
     */
    private final List<CollectionData> collections = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceUtil.getString(R.string.edit_all));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The position indexes collections, which holds because load fills both lists in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> confirmDelete(collections.get(position)));
        setLayout(list);
        load();
    }

    private void load() {
        BackgroundExecutor.getInstance().execute(() -> {
            HashMap<String, String> param = new HashMap<>();
            // Only page 1 is requested, so collections beyond it are not listed.
            param.put("page", "1");
            final DResult result = request(new DefaultHttp().createGet(), COLLECTIONS, param);
            // The result's data is round-tripped through Gson to map it onto CollectionsData; a
            // null or unsuccessful result leaves data null.
            final CollectionsData data = result != null && result.isSuccess()
                    ? new Gson().fromJson(new Gson().toJson(result.getData()), CollectionsData.class) : null;
            main.post(() -> {
                // A missing list keeps the old rows in place and only shows a toast.
                if (data == null || data.collections == null) {
                    showMsg(result);
                    return;
                }
                // Both lists are cleared and refilled together so positions stay matched.
                collections.clear();
                collections.addAll(data.collections);
                adapter.clear();
                for (CollectionData collection : collections) {
                    adapter.add(collection.getTitle());
                }
            });
        });
    }

    private void confirmDelete(final CollectionData collection) {
        new CustomDialog(true, this, collection.getTitle(), ResourceUtil.getString(R.string.collection_delete_confirm),
                ResourceUtil.getString(R.string.sure), ResourceUtil.getString(R.string.cancel),
                new CustomDialog.CustomDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Runs only on confirm; cancelling leaves everything unchanged.
                        delete(collection.getCollectionId());
                    }
                }).show();
    }

    private void delete(final String collectionId) {
        BackgroundExecutor.getInstance().execute(() -> {
            HashMap<String, String> param = new HashMap<>();
            param.put("collection_id", collectionId);
            final DResult result = request(new DefaultHttp().createPost(), DELETE, param);
            main.post(() -> {
                // On success the whole list is fetched again from the server instead of removing
                // the row locally.
                if (result != null && result.isSuccess()) {
                    load();
                } else {
                    showMsg(result);
                }
            });
        });
    }

    private void showMsg(DResult result) {
        // A null result or an empty message falls back to the net_error text.
        ToastUtil.showToast(this, result == null || TextUtils.isEmpty(result.getMsg())
                ? ResourceUtil.getString(R.string.net_error) : result.getMsg());
    }

    /** The answer of apiApart + path with the user's token, null when the request failed. */
    private static DResult request(OrgWebBase web, String path, HashMap<String, String> param) {
        try {
            // The token goes into the caller's map; a missing login or any request error lands in
            // the catch and gives null.
            param.put("token", MyApplication.utilityData.login.token);
            return web.url(MyApplication.webConfig.apiApart + path).setParam(param).getResultSyn();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
