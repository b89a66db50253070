/*
 * Shows a list of game or web entries in a RecyclerView, using one of two cell kinds chosen by
 * adType: a single-ad cell whose list loops endlessly, or a narrower cell sized so three fit
 * across the screen. The constructor turns missing or empty data into three blank items and sets
 * placeholder. Each holder receives that flag, and onBindViewHolder then binds nothing. With real
 * data, a bound cell maps its adapter position onto an item by modulo. It then loads the image,
 * sets the name, and attaches a click handler that opens a game or a web page through Navigator.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.asdadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.homepager.first.nicechioce.model.NiceChoiceItem;
import com.velnelia.opalyer.homepager.first.nicechioce.adapter.FirstNiceChoiceAdapter.ChoiceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The holders read this same list when clicked, so changing it later changes what a click
     * opens.
     */
    public List<NiceChoiceItem> items;
    /**
     * Compared with the ordinal of ChoiceType.TYPE_S_AD, and any other value selects the
     * three-across cells.
     */
    public int adType;
    /**
     * Sent as the profile_name value in click tracking.
     */
    private String emptyText =  "";
    public SadAdapter(List<NiceChoiceItem> items, int adType) {
        // Without data, show three grey placeholder cells
        if (items == null || items.size() == 0) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // An empty list passed in is itself filled, so the caller's list also gains the three
            // blank items.
            items.add(new NiceChoiceItem());
            items.add(new NiceChoiceItem());
            items.add(new NiceChoiceItem());

            placeholder = true;
        }
        this.items = items;
        this.adType = adType;
    }

    /**
     * Field initializers run before the constructor body even though this one is written after it,
     * so the true set by the constructor is kept.
     */
    private boolean placeholder = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The cell kind follows adType rather than viewType, so every cell in one adapter is of
        // the same kind.
        if (adType == ChoiceType.TYPE_S_AD.ordinal()) {
            if(!placeholder) {
                holder = new SadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_sad_item, parent, false), placeholder);
            } else {
                holder = new SadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_sad_item, parent, false), placeholder);
            }
        } else {
            if (!placeholder) {
                holder = new AadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_aad_item, parent, false), placeholder);
            } else {
                holder = new AadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_aad_item, parent, false), placeholder);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int origin) {
        // Placeholder cells keep the grey look given at creation and get no data or click handler.
        if(placeholder) return;
        if (holder instanceof SadHolder) {
            int size;

            if (items == null) {
                size = 0;
            } else {
                size = items.size();
            }

            // The single-ad list loops endlessly, so wrap the adapter position
            final int position = (origin) %  size;

            if ((position  >= 0) && position < size) {
                ImageLoad.getInstance().loadImage(holder.itemView.getContext(), 8, items.get(position).imageUrl, ((SadHolder) holder).sadGameNameIv, true);
                ((SadHolder) holder).sadGameNameTv.setText(items.get(position).name);
                ((SadHolder) holder).sadGameNameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read again at click time through the captured wrapped
                        // position.
                        if (items.get(position).isGame) {
                            Navigator.openGame(((SadHolder) holder).sadGameNameTv.getContext(), items.get(position).name, items.get(position).link, "");
                        } else {
                            Navigator.openWeb(((SadHolder) holder).sadGameNameTv.getContext(), items.get(position).name, items.get(position).name, items.get(position).link, items.get(position).imageUrl);
                        }
                    }
                });
            }
        } else if (holder instanceof AadHolder) {
            ((AadHolder) holder).bindData(origin);
        }
    }

    @Override
    public int getItemCount() {
        // A very large count lets the single-ad list scroll as if it had no end, while the modulo
        // in onBindViewHolder keeps the indexes within the items.
        if (adType == ChoiceType.TYPE_S_AD.ordinal()) {
            if (items != null && items.size() >= 1) {
                // Effectively endless for the looping single-ad list
                return Integer.MAX_VALUE;
            }
            return 0;
        }
        return items == null ? 0 : items.size();
    }

    /**
     * Static, so it does not reach the adapter's fields, and it makes all of its layout choices in
     * the constructor.
     */
    public static class SadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sad_game_name_iv)
        ImageView sadGameNameIv;
        @BindView(R.id.sad_game_name_tv)
        TextView sadGameNameTv;
        private boolean placeholder = false;

        public SadHolder(View itemView, boolean placeholder) {
            super(itemView);
            this.placeholder = placeholder;
            ButterKnife.bind(this, itemView);

            // Example: on a 1080 px screen where 15dp is 45 px and 2dp is 6 px, the padding is 90,
            // the border is 12, and the cell is 1080 − 102 = 978 px wide.
            float padding = ResourceUtil.getDimension(R.dimen.nice_choice_cell_15dp) * 2;
            float borderWidth = ResourceUtil.getDimension(R.dimen.nice_choice_aad_space_2dp) * 2;
            int itemWidth = ScreenUtil.getScreenWidth(itemView.getContext()) - (int) (padding + borderWidth);

            itemView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Grey image and text backgrounds show the empty cell shape while no data exists.
            if(placeholder) {
                sadGameNameIv.setImageResource(R.color.color_ececec);
                sadGameNameTv.setText("");
                sadGameNameTv.setBackgroundColor(ResourceUtil.getColor(R.color.color_ececec));
            }
        }
    }


    /**
     * An inner class, so it can read the adapter's items and emptyText.
     */
    public class AadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.aad_game_name_iv)
        ImageView aadGameNameIv;
        @BindView(R.id.aad_game_name_tv)
        TextView aadGameNameTv;
        private View rootView;
        private boolean placeholder = false;

        public AadHolder(View itemView, boolean placeholder) {
            super(itemView);
            this.placeholder = placeholder;
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }

        public void bindData(int origin) {
            // Example: on a 1080 px screen where 14dp is 42 px, the padding is 84 and each cell is
            // (1080 − 84) / 3 = 332 px wide.
            float padding = ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp) * 2;
            // Three cells share the screen width
            int itemWidth = (ScreenUtil.getScreenWidth(rootView.getContext()) - (int) padding) / 3;
            LinearLayout.LayoutParams lpr = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setLayoutParams(lpr);

            // The last cell gets a 14dp right margin so the row does not end flush against the
            // edge.
            if (origin == items.size() - 1) {
                lpr.setMargins(0, 0, DensityUtil2.dip2px(rootView.getContext(), 14.0F), 0);
            }
            if (placeholder) {
                aadGameNameIv.setImageResource(R.color.color_ececec);
                aadGameNameTv.setText("");
                aadGameNameTv.setBackgroundColor(ResourceUtil.getColor(R.color.color_ececec));
            }
            int size = items == null ? 0 : items.size();
            // For this cell kind getItemCount equals items.size(), so origin is already in range
            // and the modulo leaves it unchanged.
            final int position = origin % size;

            if ((position  >= 0) && position < size) {
                ImageLoad.getInstance().loadImage(rootView.getContext(), 9, items.get(position).imageUrl, aadGameNameIv,
                        DensityUtil2.dip2px(rootView.getContext(), 4.0F), true);
                aadGameNameTv.setText(items.get(position).name);
                aadGameNameIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (items.get(position).isGame) {
                            Navigator.openGame(rootView.getContext(), items.get(position).name, items.get(position).link, "");
                        } else {
                            Navigator.openWeb(rootView.getContext(), items.get(position).name, items.get(position).name, items.get(position).link, items.get(position).imageUrl);
                        }
                        // Click tracking records the item name, its wrapped position, and whether
                        // the target was a game ("gindex") or a link ("url"), together with the
                        // link itself.
                        HashMap<String, String> params = EventTracker.newEventParams();
                        params.put("$element_content", items.get(position).name);
                        params.put("$element_position", String.valueOf(position));
                        params.put("profile_name", emptyText);
                        params.put("click_key", items.get(position).isGame ? "gindex" : "url");
                        params.put("click_value", items.get(position).link);
                        EventTracker.trackClick(v, params);
                    }
                });

            }

        }
    }
}
