/*
 * Renders games from a list owned by the caller and changed in place by setData, so the caller's
 * list and the rows are the same object. Each row uses the platform two-line layout: the first
 * line shows the name and reports onItemClick, and the second shows the play text and reports
 * onPlayClick. Binding the last row asks for the next page unless loadEnd is set, and setData
 * derives loadEnd from the total count.
 */
package main.opalyer.business.friendly.friendcol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;

import java.util.List;

/**
 * The list of FriendColActivity: one row per game (its name opens the
 * detail, the second line plays it); reaching the last row asks for the next page until all
 * countAll games are in.
 */
public class FriendColAdapter extends RecyclerView.Adapter<FriendColAdapter.GameHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);

        void onPlayClick(int position);

        void onLoadMore();
    }

    private final Context context;
    private final List<MyGameData> games;
    private ItemClickListener listener;
    private boolean loadEnd;

    public FriendColAdapter(Context context, List<MyGameData> games) {
        this.context = context;
        this.games = games;
    }

    public void setItemListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isLoadEnd() {
        return loadEnd;
    }

    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    /** Page 1 replaces the list, later pages add to it. */
    public void setData(List<MyGameData> page, int pageIndex, int countAll) {
        if (pageIndex == 1) {
            games.clear();
        }
        games.addAll(page);
        // Example: countAll 25 with pages of 10 gives sizes 10, 20 and then 25, so loadEnd turns
        // true only after the third page; a countAll of 0 sets it at once.
        loadEnd = games.size() >= countAll;
        notifyDataSetChanged();
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final GameHolder holder, int position) {
        holder.name.setText(games.get(position).name);
        holder.play.setText(R.string.play_game_online);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's position at tap time instead of the bound position, since
                    // rows can shift after binding.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClick(holder.getAdapterPosition());
                }
            }
        });
        // An empty list binds no rows, so this never fires then and the first page has to come
        // from the caller.
        if (position == games.size() - 1 && !loadEnd && listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView play;

        GameHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
            play = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
