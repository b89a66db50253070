/*
 * Builds every row in code rather than from layouts: each holder wraps an empty LinearLayout, and
 * each bind clears it and adds plain TextViews for that position's titles and games. Positions 0
 * to 4 are the fixed rows, and every later position maps to a collection. The owner fills the
 * public lists and header, sets the download count, and notifies after changes. All taps go
 * through the listener; release drops it and empties the three lists, leaving only the fixed rows.
 */
package main.opalyer.homepager.collection.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.nicechioce.data.GameEntry;
import com.velnelia.opalyer.homepager.mygame.hadgame.data.HadGameListResult;
import com.velnelia.opalyer.homepager.mygame.trygame.data.TryGameList;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.homepager.collection.data.CollectionData;
import main.opalyer.homepager.first.nicechioce.data.FirstPageHeader;

/**
 * The list of the collection tab. Rows: 0 the download queue (with the count
 * of finished downloads) and the browse history, 1 the free zone's games, 2 the tried games, 3 the
 * played games, 4 the collections bar (new, manage), then one row per collection.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.RowHolder> {
    private static final int ROW_DOWN = 0;
    private static final int ROW_HEADER = 1;
    private static final int ROW_TRY = 2;
    private static final int ROW_HAD = 3;
    private static final int ROW_BAR = 4;
    private static final int ROW_COLLECTION = 5;

    public interface CollectionAdapterListener {
        void onDownloadQueueClick();

        void onBrowseClick();

        void onTryClick();

        void onHadClick();

        void onCollectionClick(CollectionData collectionData);

        /** Asks for a new collection. */
        void onEditClick();

        void onManageClick();

        void onGameClick(int gIndex, String gName, String source);
    }

    public final List<TryGameList.TryGame> tryGames = new ArrayList<>();
    public final List<HadGameListResult.HadGameInfo> hadGames = new ArrayList<>();
    public final List<CollectionData> collections = new ArrayList<>();
    public FirstPageHeader header = new FirstPageHeader();
    private CollectionAdapterListener listener;
    private int downCount;

    public void setListener(CollectionAdapterListener listener) {
        this.listener = listener;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    /** Drops the listener and the lists. */
    public void release() {
        listener = null;
        tryGames.clear();
        hadGames.clear();
        collections.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // Each fixed position is its own type, and every position from 5 on is ROW_COLLECTION;
        // e.g. position 7 gives type 5 and shows collections.get(2).
        return Math.min(position, ROW_COLLECTION);
    }

    @Override
    public int getItemCount() {
        // The five fixed rows always count, even with every list empty; a fixed row may then bind
        // with no games.
        return ROW_COLLECTION + collections.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // The download and bar rows lay their texts side by side; the others stack a title over
        // game names.
        row.setOrientation(viewType == ROW_DOWN || viewType == ROW_BAR ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Explicit RecyclerView.LayoutParams are needed because the row is not inflated against
        // the parent.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout row = holder.row;
        // Needed because holders are reused: without it a recycled row would keep the texts of its
        // earlier position.
        row.removeAllViews();
        // Needs at least five entries: index 0 labels the download queue, 1 played games, 2 the
        // collections bar, 3 tried games and 4 browse history.
        String[] titles = row.getResources().getStringArray(R.array.home_my_game);
        switch (getItemViewType(position)) {
            case ROW_DOWN:
                // e.g. a downCount of 3 shows the first title followed by " (3)".
                add(row, titles[0] + " (" + downCount + ")", v -> {
                    if (listener != null) {
                        listener.onDownloadQueueClick();
                    }
                });
                add(row, titles[4], v -> {
                    if (listener != null) {
                        listener.onBrowseClick();
                    }
                });
                break;
            case ROW_HEADER:
                // The row stays empty when header or its items are null or empty; header.title
                // becomes the source of each game click.
                if (header != null && header.items != null && !header.items.isEmpty()) {
                    add(row, header.title, null);
                    for (GameEntry game : header.items) {
                        addGame(row, game.gid, game.name, header.title);
                    }
                }
                break;
            case ROW_TRY:
                add(row, titles[3], v -> {
                    if (listener != null) {
                        listener.onTryClick();
                    }
                });
                for (TryGameList.TryGame game : tryGames) {
                    addGame(row, game.getGindex(), game.getName(), titles[3]);
                }
                break;
            case ROW_HAD:
                add(row, titles[1], v -> {
                    if (listener != null) {
                        listener.onHadClick();
                    }
                });
                for (HadGameListResult.HadGameInfo game : hadGames) {
                    addGame(row, game.getGindex(), game.getGameName(), titles[1]);
                }
                break;
            case ROW_BAR:
                add(row, titles[2], null);
                add(row, row.getResources().getString(R.string.all_msg_new), v -> {
                    if (listener != null) {
                        listener.onEditClick();
                    }
                });
                add(row, row.getResources().getString(R.string.edit_all), v -> {
                    if (listener != null) {
                        listener.onManageClick();
                    }
                });
                break;
            default:
                // Offset by the five fixed rows; position 5 is the first collection.
                final CollectionData collection = collections.get(position - ROW_COLLECTION);
                // public_state 1 shows as public, and any other value as not public.
                add(row, collection.getTitle() + " (" + row.getResources().getString(collection.getPublicState() == 1
                        ? R.string.collection_public : R.string.collection_non_public) + ")", v -> {
                    if (listener != null) {
                        listener.onCollectionClick(collection);
                    }
                });
                break;
        }
    }

    private void addGame(LinearLayout row, final String gindex, final String name, final String source) {
        add(row, name, v -> {
            if (listener != null) {
                // gindex arrives as a string; a null or unparsable value leaves 0, and the click
                // still goes to onGameClick.
                int index = 0;
                try {
                    index = Integer.parseInt(gindex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onGameClick(index, name, source);
            }
        });
    }

    private static void add(LinearLayout row, String text, View.OnClickListener click) {
        TextView view = new TextView(row.getContext());
        // 8 dp in pixels, truncated; e.g. a density of 2.75 gives 22.
        int pad = (int) (8 * row.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        // Without a click the text stays a plain label, as for the section titles.
        if (click != null) {
            view.setOnClickListener(click);
        }
        row.addView(view);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;

        RowHolder(LinearLayout row) {
            super(row);
            this.row = row;
        }
    }
}
