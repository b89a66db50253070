/*
 * Builds a list dialog whose rows depend on isDefault and keeps a parallel list of codes, so a tap
 * is reported as a fixed code instead of a row position.
 */
package main.opalyer.business.celdialog.more;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of a collection's page: edit (0), manage the games (1) and delete
 * the collection (3); the default collection can only have its games managed.
 */
public class MoreDialog {
    private final MaterialDialog dialog;
    /**
     * Index-aligned with the dialog rows. Example: a normal collection has codes [0, 1, 3], so
     * tapping the third row reports 3; the default collection has only [1], so its single row
     * reports 1. Code 2 never occurs.
     */
    private final List<Integer> codes = new ArrayList<>();
    private OnItemClickListener listener;

    public MoreDialog(Context context, boolean isDefault) {
        List<String> items = new ArrayList<>();
        if (!isDefault) {
            items.add(ResourceUtil.getString(R.string.edit_all));
            codes.add(0);
        }
        items.add(ResourceUtil.getString(R.string.collection_manage));
        codes.add(1);
        if (!isDefault) {
            items.add(ResourceUtil.getString(R.string.delete_s));
            codes.add(3);
        }
        dialog = new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog d, View view, int which, CharSequence text) {
                        if (listener != null) {
                            listener.onItemClick(codes.get(which));
                        }
                    }
                })
                .build();
    }

    public void setOnMoreItemListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnItemClickListener {
        /**
         * Receives an entry of codes, not the row index.
         */
        void onItemClick(int positon);
    }
}
