/*
 * Builds a list dialog of the actions on a downloaded game and sends the chosen one to a
 * DownOptionsListener. The caller's items come first and a delete entry is appended last, so the
 * mapping from position to action depends on needUpdate.
 */
package com.velnelia.opalyer.homepager.mygame.downgame.dialog;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The actions on a downloaded game, listed in the order of items (start, update when needUpdate,
 * comment, like) with delete added last.
 */
public class DownOptionsDialog {

    /**
     * Built once in the constructor; show can be called again on the same dialog.
     */
    private final MaterialDialog.Builder builder;

    public DownOptionsDialog(Context context, String title, String[] items, final boolean needUpdate,
                             final DownOptionsListener listener) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed in size and the
        // delete entry has to be added.
        final List<String> list = new ArrayList<>(Arrays.asList(items));
        list.add(context.getString(R.string.delete_s));
        builder = new MaterialDialog.Builder(context)
                .title(title)
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // With needUpdate set, comment and like move down one position. For
                        // example, start, update, comment and like plus delete give 5 rows: 0
                        // starts, 1 updates, 2 comments, 3 likes and 4 deletes. Without update, 0
                        // starts, 1 comments, 2 likes and 3 deletes.
                        int shift = needUpdate ? 1 : 0;
                        // The listener receives the row's text, not its position.
                        String data = String.valueOf(text);
                        // Delete is tested first because it is always the last row.
                        if (position == list.size() - 1) {
                            listener.onDelete(data);
                        } else if (position == 0) {
                            listener.onStartGame(data);
                        } else if (needUpdate && position == 1) {
                            listener.onUpdate(data);
                        } else if (position == 1 + shift) {
                            listener.onComment(data);
                        } else {
                            listener.onLike(data);
                        }
                    }
                });
    }

    public void show() {
        builder.show();
    }
}
