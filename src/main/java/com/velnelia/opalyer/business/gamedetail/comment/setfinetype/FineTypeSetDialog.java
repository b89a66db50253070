/*
 * Builds a MaterialDialog around a PopFineChooseAdapter of the given types; the adapter's
 * selection callback updates selected. The positive button posts the chosen type id for cid with
 * fine 1. The answer is shown as a toast, and the listener, if set, is told only when the server
 * accepts. Because the post is made with no presenter, the answer is handled even after the screen
 * has gone.
 */
package com.velnelia.opalyer.business.gamedetail.comment.setfinetype;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import com.velnelia.opalyer.business.gamedetail.comment.mvp.CommentApi;
import com.velnelia.opalyer.business.gamedetail.comment.setfinetype.adapter.PopFineChooseAdapter;

import java.util.List;

/**
 * Lets the game's author give a fine comment another type: the types are listed without entry 0
 * (all fine comments); the chosen one is sent for comment cid.
 */
public class FineTypeSetDialog {
    private final Context context;
    private final List<FineCommentTypeData.FineTypeListBean> types;
    private final int gameIndex;
    private final int cid;
    /**
     * Starts at 1, the first entry after entry 0, so pressing OK without touching the list sends
     * that type.
     */
    private int selected = 1;
    private FineTypeSetListener listener;

    public interface FineTypeSetListener {
        void onFineTypeChanged();
    }

    public FineTypeSetDialog(Context context, List<FineCommentTypeData.FineTypeListBean> types, int gameIndex, int cid) {
        this.context = context;
        this.types = types;
        this.gameIndex = gameIndex;
        this.cid = cid;
    }

    public void setListener(FineTypeSetListener listener) {
        this.listener = listener;
    }

    public void setOnFineTypeSetListener(FineTypeSetListener listener) {
        setListener(listener);
    }

    public void showDialog() {
        show();
    }

    public void show() {
        PopFineChooseAdapter adapter = new PopFineChooseAdapter(context, types);
        adapter.setItemSelectListener(pos -> selected = pos);
        new MaterialDialog.Builder(context)
                .title(R.string.org_menu_fine_comment)
                .adapter(adapter, new LinearLayoutManager(context))
                .positiveText(R.string.sure)
                .negativeText(R.string.home_self_no)
                .onPositive((dialog, which) -> send())
                .show();
    }

    private void send() {
        // Stops a list of one entry or none, where the default 1 has nothing to point at, and any
        // position past the end; nothing is sent then.
        if (selected >= types.size()) {
            return;
        }
        CommentApi.post(null, CommentApi.SET_FINE, result -> {
            ToastUtil.show(context, CommentApi.ok(result) ? ResourceUtil.getString(R.string.add_fine_comment_success) : CommentApi.message(result));
            if (CommentApi.ok(result) && listener != null) {
                listener.onFineTypeChanged();
            }
        }, "cid", cid, "gindex", gameIndex, "type_id", types.get(selected).getTypeId(), "fine", 1);
    }
}
