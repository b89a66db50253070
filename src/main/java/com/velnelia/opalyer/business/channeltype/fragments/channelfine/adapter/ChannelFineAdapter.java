/*
 * Shows the three sections under the featured tab's header as three fixed RecyclerView items. Each
 * item is an empty vertical LinearLayout that onBindViewHolder fills: first the tab row from
 * ChannelFineListHelper.actionRow for that position, then one text row per game from gamesOf.
 * gamesOf picks the list by the section and the two or three type in channelData. Tab taps go to
 * the ChannelFineView listener, and game taps go to ChannelFineAdapterListener.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelfine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.business.channeltype.fragments.channelfine.ChannelFineListHelper;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.ChannelFineView;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.DChannelData;
import com.velnelia.opalyer.business.channeltype.fragments.channelfine.data.GameBean;

import java.util.List;

/**
 * The featured tab's three sections under its header: the second section (flower express,
 * channel news or weekly hot), the third (updated or finished games) and the fourth (new works),
 * each its tabs over its games; a tap on a game opens it.
 */
public class ChannelFineAdapter extends RecyclerView.Adapter<ChannelFineAdapter.SectionHolder> {
    /**
     * Read on every bind, so the types and lists it holds at bind time decide what each section
     * shows.
     */
    private DChannelData channelData;
    private Context context;
    private ChannelFineAdapterListener gameClickListener;
    private ChannelFineView actionListener;

    public ChannelFineAdapter(DChannelData channelData, Context context) {
        this.channelData = channelData;
        this.context = context;
    }

    public void setGameClickListener(ChannelFineAdapterListener gameClickListener) {
        this.gameClickListener = gameClickListener;
    }

    public void setActionListener(ChannelFineView actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        // Each section is full width and as tall as its rows.
        section.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionHolder(section);
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        LinearLayout section = (LinearLayout) holder.itemView;
        // A recycled holder keeps its old rows, so the section is cleared before it is refilled.
        section.removeAllViews();
        // The adapter position doubles as the section number, 0 to 2, in the numbering actionRow
        // uses.
        section.addView(ChannelFineListHelper.actionRow(context, position, channelData, actionListener));
        List<GameBean> games = gamesOf(position);
        // With no list, only the tab row is shown.
        if (games == null) {
            return;
        }
        for (final GameBean game : games) {
            TextView item = new TextView(context);
            // String concatenation turns a null name or author into the text "null".
            item.setText(game.getGname() + " - " + game.getAuthorUname());
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gameClickListener != null) {
                        // Hands over the game's name and its gindex, which the listener receives
                        // as a String.
                        gameClickListener.onGameClick(game.getGname(), game.getGindex());
                    }
                }
            });
            section.addView(item);
        }
    }

    private List<GameBean> gamesOf(int section) {
        // A section's list is null when its bean is null. In section 0, any two type other than
        // flower or dongtai falls through to the weekly list.
        if (section == 0 && channelData.getTwoListBean() != null) {
            int type = channelData.getTwoType();
            return type == DChannelData.TWO_TYPE_FLOWER ? channelData.getTwoListBean().getFlower()
                    : type == DChannelData.TWO_TYPE_DONGTAI ? channelData.getTwoListBean().getDynamic()
                    : channelData.getTwoListBean().getWeek();
        }
        if (section == 1 && channelData.getThreeListBean() != null) {
            // Any three type other than update shows the completed list.
            return channelData.getThreeType() == DChannelData.THREE_TYPE_UPDATE
                    ? channelData.getThreeListBean().getUpdate() : channelData.getThreeListBean().getCompleted();
        }
        if (section == 2 && channelData.getFourListBean() != null) {
            return channelData.getFourListBean().getNewX();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count stays at three whatever the data holds, because each section at least shows
        // its tabs.
        return 3;
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        SectionHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ChannelFineAdapterListener {
        void onGameClick(String gameName, String gameIndex);
    }
}
