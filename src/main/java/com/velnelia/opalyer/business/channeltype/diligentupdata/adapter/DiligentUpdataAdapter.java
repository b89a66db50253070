/*
 * Shows the updated games in a RecyclerView, one row per UpdataBean, with a cover and a two-line
 * name and author text in the same guide item layout the editor words use. The list is read
 * directly, and a null list shows no rows. The click listener may be set after construction, or
 * not at all.
 */
package com.velnelia.opalyer.business.channeltype.diligentupdata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.business.channeltype.data.DDiligentUpdatas.UpdataBean;

import java.util.List;

/**
 * The diligently updated games: cover, name and author; a tap reports the game.
 */
public class DiligentUpdataAdapter extends RecyclerView.Adapter<DiligentUpdataAdapter.UpdataHolder> {
    private List<UpdataBean> games;
    private Context context;
    private ItemClickListener listener;

    public DiligentUpdataAdapter(List<UpdataBean> games, Context context) {
        this.games = games;
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UpdataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpdataHolder(LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(UpdataHolder holder, int position) {
        final UpdataBean game = games.get(position);
        // Name and author go on separate lines of one text view.
        holder.name.setText(game.getGname() + "\n" + game.getAuthor_uname());
        ImageLoad.getInstance().loadImage(context, 1, game.getReal_thumb(), holder.cover, false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(game.getGname(), game.getGindex());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return games == null ? 0 : games.size();
    }

    static class UpdataHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;

        UpdataHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.home_guide_item_iv);
            name = (TextView) itemView.findViewById(R.id.home_guide_item_tv);
        }
    }

    public interface ItemClickListener {
        void onItemClick(String gName, String gindex);
    }
}
