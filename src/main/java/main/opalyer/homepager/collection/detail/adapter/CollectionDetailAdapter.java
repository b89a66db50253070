/*
 * Computes every position on the fly from gameList, recommendList, loadEnd and editable, so the
 * caller notifies after changing any of them. Game rows of both lists share GameHolder and the
 * gameType view type, and gameAt maps a position back to its item. Binding the footer asks for the
 * next page at most once per gameList size, until setLoadEnd clears the mark. Only rows of the
 * collection's own games can be ticked or long-pressed for delete.
 */
package main.opalyer.homepager.collection.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.homepager.mygame.othersgame.data.MyGameData;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a collection's page: a head with the game count, the games (or
 * an empty row), a loading row that asks for the next page, then the recommended games under a
 * title. In edit mode a tap ticks a game (checkedList runs parallel to the real games of gameList;
 * padding entries have gindex 0 and stay blank).
 */
public class CollectionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Instance constants, not static; game rows of both lists share gameType.
     */
    public final int headerType = 0;
    public final int gameType = 1;
    public final int emptyType = 2;
    public final int footerType = 3;
    public final int titleType = 4;

    public final List<MyGameData> gameList = new ArrayList<>();
    /**
     * Indexed like gameList; a game whose index is at or past checkedList.size() shows no box,
     * even in edit mode.
     */
    public final List<Boolean> checkedList = new ArrayList<>();
    public final List<MyGameData> recommendList = new ArrayList<>();

    private Listener listener;
    private boolean editable;
    private boolean loadEnd;
    /**
     * Starts at 1, so rows show each game's author until another sort is set.
     */
    private int sortType = 1;
    private int totalCount;
    // The gameList size the next page was asked at, so a redraw during the request does not ask twice.
    private int askedAt = -1;

    public interface Listener {
        void onLoadMore();

        void onSelectionChanged();

        void onGameClick(int gindex, String gName, int position);

        void onDeleteClick(int gindex);

        void onGameAction(MyGameData gameData);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** 3 shows each game's flowers, other sorts its author. */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
        // Clearing the mark lets the footer ask again even at a gameList size already asked at,
        // e.g. after a reload.
        askedAt = -1;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Changes only the flags; the boxes redraw once the caller notifies.
     */
    public void selectAll() {
        for (int i = 0; i < checkedList.size(); i++) {
            checkedList.set(i, true);
        }
    }

    public void clearSelection() {
        for (int i = 0; i < checkedList.size(); i++) {
            checkedList.set(i, false);
        }
    }

    public int getSelectedCount() {
        int count = 0;
        for (Boolean checked : checkedList) {
            if (checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * The footer shows only under a non-empty list, so an empty collection never asks for more.
     */
    private boolean showFooter() {
        return !gameList.isEmpty() && !loadEnd;
    }

    private boolean showRecommend() {
        return !recommendList.isEmpty() && !editable;
    }

    private int gameRows() {
        // An empty list still takes one position, the empty row.
        return gameList.isEmpty() ? 1 : gameList.size();
    }

    @Override
    public int getItemCount() {
        // e.g. 10 games, more to load, 3 recommended and not editing: 1 + 10 + 1 + 1 + 3 = 16
        // rows.
        return 1 + gameRows() + (showFooter() ? 1 : 0) + (showRecommend() ? 1 + recommendList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerType;
        }
        int i = position - 1;
        if (i < gameRows()) {
            return gameList.isEmpty() ? emptyType : gameType;
        }
        i -= gameRows();
        // The && makes the decrement run only when the footer shows, so the title always lands at
        // i 0. With 10 games and a footer, position 11 is the footer, 12 the title and 13 the
        // first recommended game.
        if (showFooter() && i-- == 0) {
            return footerType;
        }
        return i == 0 ? titleType : gameType;
    }

    /** The game shown at a game row: one of gameList, then of recommendList. */
    private MyGameData gameAt(int position) {
        int i = position - 1;
        if (i < gameList.size()) {
            return gameList.get(i);
        }
        // Skips the game rows, the footer if shown and the title; e.g. with 10 games and a footer,
        // position 13 gives 12 - 10 - 1 - 1 = index 0.
        return recommendList.get(i - gameRows() - (showFooter() ? 1 : 0) - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Non-game rows use a one-line platform layout and its text1 view.
        if (viewType != gameType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }
        return new GameHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == gameType) {
            bindGame((GameHolder) holder, position);
            return;
        }
        TextView text = (TextView) holder.itemView.findViewById(android.R.id.text1);
        if (type == headerType) {
            text.setText(ResourceUtil.getString(R.string.channel_all_games) + " " + totalCount);
        } else if (type == emptyType) {
            text.setText(R.string.no_leave_any_thing);
        } else if (type == titleType) {
            text.setText(R.string.collection_recommend);
        } else {
            text.setText(R.string.loading);
            // Asks only when gameList has changed size since the last ask; e.g. binding the footer
            // twice at 20 games asks once, and 40 games allow the next ask.
            if (listener != null && askedAt != gameList.size()) {
                askedAt = gameList.size();
                listener.onLoadMore();
            }
        }
    }

    private void bindGame(final GameHolder holder, final int position) {
        final MyGameData game = gameAt(position);
        // For a recommended row this is position - 1, not its recommendList index, and that value
        // goes to onGameClick.
        final int index = position - 1;
        final boolean own = index < gameList.size();
        // gindex 0 marks a padding entry: its texts are blank and none of its taps does anything.
        boolean blank = game.gindex == 0;
        holder.name.setText(blank ? "" : game.name);
        holder.info.setText(blank ? "" : sortType == 3 ? String.valueOf(game.flower) : game.authorName);
        holder.play.setText(blank ? "" : ResourceUtil.getString(R.string.play_game_online));
        final boolean checkable = editable && own && index < checkedList.size();
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // checkable is tested first, so checkedList.get is never reached out of range.
        holder.check.setChecked(checkable && checkedList.get(index));
        holder.itemView.setOnClickListener(blank ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkable) {
                    checkedList.set(index, !checkedList.get(index));
                    // Rebinds just this row to redraw the box, then reports the new selection.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                } else if (!editable && listener != null) {
                    listener.onGameClick(game.gindex, game.name, index);
                }
            }
        });
        holder.play.setOnClickListener(blank || editable ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGameAction(game);
                }
            }
        });
        // Long-press delete is offered only for the collection's own games outside edit mode;
        // returning true consumes the press.
        holder.itemView.setOnLongClickListener(blank || editable || !own ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(game.gindex);
                }
                return true;
            }
        });
    }

    static class GameHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView info;
        final TextView play;

        GameHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout cell = (LinearLayout) itemView;
            cell.setOrientation(LinearLayout.VERTICAL);
            check = new CheckBox(context);
            // Not clickable, so a tap falls to the row, whose listener flips the flag in
            // checkedList.
            check.setClickable(false);
            name = new TextView(context);
            info = new TextView(context);
            play = new TextView(context);
            cell.addView(check);
            cell.addView(name);
            cell.addView(info);
            cell.addView(play);
        }
    }
}
