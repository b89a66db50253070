/*
 * Builds one input dialog at construction. The text field is prefilled with name, and the public
 * tick starts checked only when share is "1". Pressing the positive button sends the trimmed text
 * and the tick, as "1" or "0", to submit. submit posts on a background executor and returns to the
 * main thread to call the listener. Type 1 uses the create path without a collection id; any other
 * type uses the edit path with id.
 */
package main.opalyer.business.celdialog.edit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.executor.BackgroundExecutor;

import java.util.HashMap;

/**
 * The dialog that creates a collection (type 1) or renames an existing one
 * (type 2), with a public/private tick; it posts to the server and hands the answer (null when the
 * request failed), the name and the share flag ("1" public, "0" private) to the listener.
 */
public class CollectionEditDialog {
    private static final String CREATE = "user/v2/user/create_collection";
    private static final String EDIT = "user/v2/user/edit_collection";

    private final MaterialDialog dialog;
    private final int type;
    private final String id;
    private final String desc;
    private ConfirmDialogListener listener;

    public CollectionEditDialog(Context context, int type, String id, String share, boolean flag) {
        // The short form passes an empty name and description, so the field starts blank.
        this(context, type, id, share, flag, "", "");
    }

    /** flag: both callers pass false and nothing here reads it. */
    public CollectionEditDialog(Context context, int type, String id, String share, boolean flag,
                                String name, String desc) {
        this.type = type;
        this.id = id;
        // Null becomes empty, so the description parameter sent is always a string.
        this.desc = desc == null ? "" : desc;
        dialog = new MaterialDialog.Builder(context)
                .title(type == 1 ? R.string.make_game : R.string.edit_all)
                .input("", name, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog d, CharSequence input) {
                        // Runs on the positive press; with allowEmptyInput false in the input
                        // call, that button stays disabled while the field is empty.
                        submit(input.toString().trim(), d.isPromptCheckBoxChecked() ? "1" : "0");
                    }
                })
                .checkBoxPrompt(ResourceUtil.getString(R.string.collection_public), "1".equals(share), null)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .build();
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void submit(final String name, final String share) {
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> param = new HashMap<>();
                param.put("token", MyApplication.utilityData.login.token);
                param.put("title", name);
                param.put("description", desc);
                param.put("public_state", share);
                // Only an edit names its target; a create sends no collection_id.
                if (type != 1) {
                    param.put("collection_id", id);
                }
                DResult result = null;
                try {
                    result = new DefaultHttp().createPost()
                            .url(MyApplication.webConfig.apiApart + (type == 1 ? CREATE : EDIT))
                            .setParam(param).getResultSyn();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener gets the submitted name and share together with the answer, even
                // when the answer is null because the request threw.
                final DResult<Object> answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResult(answer, name, share);
                        }
                    }
                });
            }
        });
    }

    public interface ConfirmDialogListener {
        void onResult(DResult<Object> result, String name, String share);
    }
}
