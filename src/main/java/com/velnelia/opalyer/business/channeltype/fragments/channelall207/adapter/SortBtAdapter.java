/*
 * Shows a row of filter tags of equal width and tracks which one is selected, starting with the
 * first. Tapping a different tag sets the new selection when a listener is present and not busy.
 * It then passes the new condition map to the listener, redraws every tag so the highlight moves,
 * and logs a click event. getSelectedCondition builds that map from the selected tag's key, value
 * and name, and callers can also ask for it directly.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelall207.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.business.channeltype.fragments.channelall207.data.ScreenTag;

import java.util.HashMap;
import java.util.List;

public class SortBtAdapter extends RecyclerView.Adapter {

    private String tag = "SortBtAdapter";
    /**
     * The width is split evenly with integer division: 1080 across 4 tags gives 270 each, and 1000
     * across 3 gives 333 with 1px left over. With an empty or null list the exception is caught
     * and the width stays 0.
     */
    private int itemWidth;
    private int selectedPosition;
    /**
     * The list is public and is not copied, so the adapter shows whatever the caller puts into it.
     */
    public List<ScreenTag> items;
    private Context context;
    private FilterListener filterListener;


    public SortBtAdapter(Context context, List<ScreenTag> items, int width) {
        this.context = context;
        this.items = items;
        try {
            itemWidth = width / items.size();
        } catch (Exception e) {
            e.printStackTrace();

        }
        selectedPosition = 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.channel_screen_tag_tv, parent, false);
        ChannelScreenHolder screenHolder = new ChannelScreenHolder(view);
        return screenHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // This range check uses getItemCount, which returns 0 for a null list, so nothing is
            // bound in that case.
            if (position >= 0 && position < getItemCount()) {
                ((ChannelScreenHolder) holder).bind(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public FilterListener getFilterListener() {
        return filterListener;
    }

    /**
     * The map has two entries: the selected tag's paramKey mapped to its paramValue, and
     * "condition" mapped to its name. If paramKey is "condition", the name overwrites the value.
     * When the selection is out of range the map is empty. items must not be null here.
     */
    public HashMap<String, String> getSelectedCondition() {
        HashMap<String, String> params = new HashMap<>();
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            params.put(this.items.get(selectedPosition).paramKey, this.items.get(selectedPosition).paramValue);
            params.put("condition", this.items.get(selectedPosition).name);
        }
        return params;
    }


    class ChannelScreenHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.screen_tv)
        public TextView screenTv;

        public ChannelScreenHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            if (screenTv != null) {
                // Each label gets the shared width and a fixed height of 41dp, converted to pixels
                // for this context.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, ResourceUtil.dpToPx(41.f, context));
                screenTv.setLayoutParams(params);
                screenTv.setText(items.get(position).name);
                // Only the selected position gets the highlight colour. Every bind sets a colour,
                // so a recycled label does not keep an old highlight.
                if (selectedPosition == position) {
                    screenTv.setTextColor(ResourceUtil.getColor(R.color.text_color_ff66f0c));
                } else {
                    screenTv.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                }
                // A new listener is made on every bind and keeps this bind's position.
                screenTv.setOnClickListener(new ItemClickListener(position));
            }
        }
    }

    public class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (filterListener != null) {
                // Taps made while the listener reports busy are dropped, not queued. With no
                // listener set, taps do nothing.
                if (!filterListener.isBusy()) {
                    // Tapping the tag that is already selected does nothing, so the same condition
                    // is not sent twice.
                    if(selectedPosition != position){
                        selectedPosition = position;
                        // selectedPosition is updated before this call so that
                        // getSelectedCondition describes the tag just tapped. The notify call
                        // after it recolours both the old and the new tag.
                        filterListener.onFilterChanged(getSelectedCondition());
                        notifyDataSetChanged();
                        HashMap<String,String> map= TrackingUtil.EventTracker.createProperties();
                        map.put("$element_content", items.get(position).name);
                        map.put("$element_position",String.valueOf(position));
                        map.put("profile_name", "");
                        TrackingUtil.EventTracker.trackClick(v,map);
                    }
                }
            }
        }
    }


    /**
     * isBusy is checked before every selection change, and onFilterChanged receives the map from
     * getSelectedCondition.
     */
    public interface FilterListener {
        public void onFilterChanged(HashMap<String,String> condition);

        public boolean isBusy();
    }
}
