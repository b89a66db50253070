/*
 * Feeds a RecyclerView with one cover image per game in a list, with no header row. Each adapter
 * position is used directly as the index into gameList. Every row uses the item_ai_gift_cover
 * layout, whose id serves as the view type that onCreateViewHolder inflates. A tap on a cover
 * passes the game at that index to the registered OnGameClickListener if one is set, and then
 * reports the click to Sensors Analytics.
 */
package main.opalyer.business.aigift.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.List;

import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.util.display.DensityUtil;
import main.opalyer.business.aigift.data.GameBean2;

public final class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private GameListAdapter.OnGameClickListener listener;
    /**
     * Kept by reference from the constructor; counts, binds and clicks all read it live.
     */
    private List<GameBean2> gameList;
    private boolean enabled;

    public GameListAdapter(List<GameBean2> gameList) {
        this.gameList = gameList;
        this.enabled = true;
    }

    public final List<GameBean2> getGameList() {
        return this.gameList;
    }

    public final GameListAdapter.OnGameClickListener getListener() {
        return this.listener;
    }

    public final void setListener(GameListAdapter.OnGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, inflated without attaching so
        // RecyclerView can attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (RecyclerView.ViewHolder)(new GameListAdapter.GameViewHolder(view));
    }

    @Override
    public int getItemCount() {
        boolean isEmpty;
        // A null or empty list falls through to isEmpty = true and yields 0 rows; otherwise the
        // count equals the list size, so 5 games give 5 rows.
        emptyCheck: {
            List<GameBean2> games = this.gameList;
            if (games != null) {
                isEmpty = games.isEmpty();
                if (!isEmpty) {
                    isEmpty = false;
                    break emptyCheck;
                }
            }

            isEmpty = true;
        }

        return !isEmpty?this.gameList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, and its layout id doubles as that type.
        return R.layout.item_ai_gift_cover;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof GameListAdapter.GameViewHolder) {
            View view = ((GameListAdapter.GameViewHolder)holder).getContainer();
            // Here the position is the list index with no offset, unlike the header-based adapter
            // in this package.
            ImageLoad.getInstance().loadImage(view.getContext(), 7, ((GameBean2)this.gameList.get(position)).getRealThumb(), (ImageView)view.findViewById(R.id.ai_gift_cover_iv), DensityUtil.dp2px(holder.itemView.getContext(), 8.0F), true);
            ((ImageView)view.findViewById(R.id.ai_gift_cover_iv)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View clickedView) {
                    // The listener is read again after the check, and the game comes from the
                    // current list at the position captured when the row was bound.
                    if(GameListAdapter.this.getListener() != null) {
                        OnGameClickListener clickListener = GameListAdapter.this.getListener();
                        if(clickListener != null) {
                            List<GameBean2> games = GameListAdapter.this.getGameList();
                            clickListener.onGameClick((GameBean2) games.get(position));
                        }
                    }

                    // Analytics records the click even when no listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            }));
        }

    }

    public interface OnGameClickListener {
        void onGameClick(GameBean2 game);
    }

    /**
     * Wraps the inflated cover row; the image view is found by id on each bind.
     */
    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        private final View container;

        public final View getContainer() {
            return this.container;
        }

        public GameViewHolder(View container) {
            super(container);
            this.container = container;
        }
    }
}
