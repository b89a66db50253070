/*
 * Feeds a RecyclerView with one description row followed by one row per game taken from an
 * AiGiftBean. getItemViewType returns a layout resource id, and onCreateViewHolder inflates that
 * same id, choosing DescViewHolder for the description layout and GameItemViewHolder for anything
 * else. onBindViewHolder fills the header with a message built from the game count and the bean's
 * flower amount. It fills each game row from the list entry one index before its position. Tapping
 * a game cover hands that entry to the registered OnGameItemClickListener, if one is set, and then
 * reports the click to Sensors Analytics.
 */
package main.opalyer.business.aigift.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.List;

import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.util.display.DensityUtil;
import main.opalyer.business.aigift.data.AiGiftBean;
import main.opalyer.business.aigift.data.GameBean2;

public final class AiGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; while it is null, cover taps are only reported to analytics and reach no callback.
     */
    private AiGiftAdapter.OnGameItemClickListener listener;
    /**
     * Supplies both the header text and the game rows; the list is read again on every count, bind
     * and click rather than copied.
     */
    private AiGiftBean aiGiftBean;

    public AiGiftAdapter(AiGiftBean aiGiftBean) {
        this.aiGiftBean = aiGiftBean;
    }

    public final AiGiftBean getAiGiftBean() {
        return this.aiGiftBean;
    }

    public final AiGiftAdapter.OnGameItemClickListener getListener() {
        return this.listener;
    }

    public final void setListener(AiGiftAdapter.OnGameItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id from getItemViewType, so it is inflated directly;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        RecyclerView.ViewHolder viewHolder;
        if(viewType == R.layout.ai_gift_buy_success_desc_item) {
            viewHolder = (RecyclerView.ViewHolder)(new AiGiftAdapter.DescViewHolder(view));
        } else {
            viewHolder = (RecyclerView.ViewHolder)(new AiGiftAdapter.GameItemViewHolder(view));
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        boolean isEmpty;
        // The labelled block leaves isEmpty false only for a non-null, non-empty list, and breaks
        // out before the fallback assignment; a null or empty list falls through to true. With 3
        // games the count is 4, while a null list gives 0, so even the header is not shown.
        emptyCheck: {
            List<GameBean2> games = this.aiGiftBean.getGameList();
            if (games != null) {
                isEmpty = games.isEmpty();
                if (!isEmpty) {
                    isEmpty = false;
                    break emptyCheck;
                }
            }

            isEmpty = true;
        }

        // one extra row for the description header
        return !isEmpty?this.aiGiftBean.getGameList().size() + 1:0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header layout and every other position is a game row; with 3
        // games, positions 1 to 3 map to list indices 0 to 2.
        return position == 0?R.layout.ai_gift_buy_success_desc_item:R.layout.ai_gift_buy_success_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof AiGiftAdapter.DescViewHolder) {
            View view = ((AiGiftAdapter.DescViewHolder)holder).getContainer();
            TextView view1 = (TextView)view.findViewById(R.id.buy_success_desc);
            // The header text embeds the game-list size and getGiveFlower(); with 3 games and 50
            // flowers, those are the two numbers shown.
            view1.setText((CharSequence)("恭喜获得以下" + this.aiGiftBean.getGameList().size() + "个作品，" + this.aiGiftBean.getGiveFlower() + "鲜花已发放至账户。"));
        } else if(holder instanceof AiGiftAdapter.GameItemViewHolder) {
            View view = ((AiGiftAdapter.GameItemViewHolder)holder).getContainer();
            // The entry at position - 1 supplies the thumbnail, because the header holds position
            // 0; 8dp is converted to pixels for the current screen density before it is passed to
            // the loader.
            ImageLoad.getInstance().loadImage(view.getContext(), 7, ((GameBean2)this.aiGiftBean.getGameList().get(position - 1)).getRealThumb(), (ImageView) view.findViewById(R.id.game_iv), DensityUtil.dp2px(holder.itemView.getContext(), 8.0F), true);
            TextView view1 = (TextView)view.findViewById(R.id.game_name_tv);
            view1.setText((CharSequence)((GameBean2)this.aiGiftBean.getGameList().get(position - 1)).getGname());
            // The author view is written only when the name is non-empty. Otherwise it is
            // cleared.
            if(!TextUtils.isEmpty((CharSequence)((GameBean2)this.aiGiftBean.getGameList().get(position - 1)).getAuthorName())) {
                view1 = (TextView)view.findViewById(R.id.game_author_name_tv);
                view1.setText((CharSequence)((GameBean2)this.aiGiftBean.getGameList().get(position - 1)).getAuthorName());
            } else {
                ((TextView)view.findViewById(R.id.game_author_name_tv)).setText((CharSequence)"");
            }

            ((ImageView)view.findViewById(R.id.game_iv)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View clickedView) {
                    // The listener is fetched again after the null check, and the game is looked
                    // up in the bean's current list, using the position captured when the row was
                    // bound, minus one.
                    if(AiGiftAdapter.this.getListener() != null) {
                        OnGameItemClickListener clickListener = AiGiftAdapter.this.getListener();
                        if(clickListener != null) {
                            List<GameBean2> games = AiGiftAdapter.this.getAiGiftBean().getGameList();
                            clickListener.onGameClick((GameBean2) games.get(position - 1));
                        }
                    }

                    // The click is reported whether or not a listener handled it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            }));
        }

    }

    /**
     * Callback for a tap on a game cover; it receives the list entry rather than the adapter
     * position.
     */
    public interface OnGameItemClickListener {
        void onGameClick(GameBean2 game);
    }

    /**
     * Holds an inflated game row; its child views are found by id on each bind rather than cached.
     */
    public static final class GameItemViewHolder extends RecyclerView.ViewHolder {
        private final View container;

        public final View getContainer() {
            return this.container;
        }

        public GameItemViewHolder(View container) {
            super(container);
            this.container = container;
        }
    }

    /**
     * Holds the inflated description row, whose text view is looked up by id on each bind.
     */
    public static final class DescViewHolder extends RecyclerView.ViewHolder {
        private final View container;

        public final View getContainer() {
            return this.container;
        }

        public DescViewHolder(View container) {
            super(container);
            this.container = container;
        }
    }
}
