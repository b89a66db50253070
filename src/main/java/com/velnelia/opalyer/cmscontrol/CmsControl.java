/*
 * Turns CmsData into list rows for a RecyclerView. Each module becomes one vertical LinearLayout
 * holding a bold title and then one TextView per game. Tapping a game opens its detail page with
 * the source "cms". Building a row also reports the module's exposure. Every row returned by build
 * is also added to a shared static list, which only release() empties, so a caller that rebuilds
 * should call release() between builds.
 */
package com.velnelia.opalyer.cmscontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.channeltype.fragments.cmschannel.adapter.CmsChannelAdapter.CmsItemViewHolder;
import com.velnelia.opalyer.cmscontrol.track.CmsExposureTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the recommend tab's rows: per module its title and its games, a tap on a game opens its
 * detail page. The built rows are held until release().
 */
public class CmsControl {
    /**
     * Accumulates across build calls; two builds of a 3-module page hold 6 rows until release().
     */
    private static final List<CmsItemViewHolder> built = new ArrayList<>();

    public static List<CmsItemViewHolder> build(Context context, CmsData data) {
        List<CmsItemViewHolder> rows = new ArrayList<>();
        // A null page or module list returns an empty list and leaves the built list unchanged.
        if (data == null || data.modules == null) {
            return rows;
        }
        for (CmsData.Module module : data.modules) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // RecyclerView.LayoutParams, because the row becomes a holder's item view: full width,
            // as tall as its title plus games.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setText(module.title);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            row.addView(title);
            // A module without games still yields a row holding only its title.
            if (module.games != null) {
                for (final CmsData.Game game : module.games) {
                    TextView item = new TextView(context);
                    item.setText(game.gname);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the tapped view's context, not the builder's, to start the
                            // detail page.
                            Navigator.openGameDetail(v.getContext(), game.gname, game.gindex, "cms");
                        }
                    });
                    row.addView(item);
                }
            }
            // Reported once per distinct title by the tracker, so rebuilding the same page does
            // not report again until the tracker is cleared.
            CmsExposureTracker.expose(module.title);
            rows.add(new CmsItemViewHolder(row));
        }
        built.addAll(rows);
        return rows;
    }

    public static void release() {
        built.clear();
    }
}
