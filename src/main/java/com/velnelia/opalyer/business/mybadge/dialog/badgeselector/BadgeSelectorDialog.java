package com.velnelia.opalyer.business.mybadge.dialog.badgeselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.mybadge.data.DAdornBadge;
import com.velnelia.opalyer.business.mybadge.data.DBadgeInfo;

import java.util.List;

/**
 * Picks one of the user's badges to wear; the one worn now starts marked. OK hands the picked
 * badge (with type as the refresh tag) to the listener; nothing picked does nothing.
 */
public class BadgeSelectorDialog implements BadgeSelectorAdapter.OnBadgeSelectedListener {

    public interface BadgeSelectorListener {
        void onBadgeSelected(int refreshTag, DBadgeInfo badge);
    }

    private final MaterialDialog.Builder builder;
    private int selected = -1;

    public BadgeSelectorDialog(Context context, final int type, final List<DBadgeInfo> badges, DAdornBadge adornBadge,
                               final BadgeSelectorListener listener) {
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        grid.setAdapter(new BadgeSelectorAdapter(context, badges, this, adornBadge, type));
        builder = new MaterialDialog.Builder(context).customView(grid, false)
                .positiveText(R.string.sure).negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    if (selected >= 0 && selected < badges.size()) {
                        listener.onBadgeSelected(type, badges.get(selected));
                    }
                });
    }

    @Override
    public void onBadgeSelected(int position) {
        selected = position;
    }

    public void show() {
        builder.show();
    }
}
