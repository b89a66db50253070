/*
 * Supplies RecyclerView rows for a list of GameLabelBean tags, each inflated from one layout and
 * bound into TagItemHolder by ButterKnife. When the list is empty it still reports six rows, which
 * onBindViewHolder draws as fixed-size placeholders in a pale text colour without setting text or
 * a click listener. Real rows wrap their content. When a real row is tapped, it hands its tag to
 * the InfoAdapterListener and records a click through TrackingUtil. Only row 0, real or
 * placeholder, shows viewLine.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter.tag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter.DetailsNewInfoAdapter.InfoAdapterListener;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;

import java.util.HashMap;
import java.util.List;

public class DetailsNewInfoTagAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and must not be null, since getItemCount calls size() on it.
     */
    private List<GameLabelBean> tags;
    /**
     * May be null, in which case tag taps do nothing, including the tracking.
     */
    private InfoAdapterListener tagClickListener;

    public DetailsNewInfoTagAdapter(List<GameLabelBean> tags,
                                    InfoAdapterListener mTagClickListener) {
        this.tags = tags;
        tagClickListener = mTagClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_details_tags_item, parent, false);
        return (new TagItemHolder(convertView));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position
    ) {

        if (viewHolder instanceof TagItemHolder) {
            TagItemHolder holder = (TagItemHolder) viewHolder;
            // With an empty list every position fails this check, so the six rows that
            // getItemCount reports all take the placeholder branch.
            if (position >= 0 && position < tags.size()) {
                // Set back to wrap_content because a recycled holder may still carry the fixed
                // placeholder size.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(params);

                // Restores the normal colour in case this holder last showed a placeholder colour.
                holder.txtTag.setTextColor(ResourceUtil.getColor(R.color.color_666666));
                if (position == 0) {
                    holder.viewLine.setVisibility(View.VISIBLE);
                } else {
                    holder.viewLine.setVisibility(View.GONE);
                }
                holder.txtTag.setText(tags.get(position).tname);
                holder.txtTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tagClickListener != null) {
                            // position is captured at bind time, and the tag is looked up again
                            // from the list at click time.
                            tagClickListener.openChannelType(tags.get(position));

                            // The tracking properties carry the tag name, its position as a string
                            // and a fixed profile name.
                            HashMap<String, String> mHashMap = TrackingUtil.createProperties();
                            mHashMap.put("$element_content", tags.get(position).tname);
                            mHashMap.put("$element_position", String.valueOf(position));
                            mHashMap.put("profile_name", "\u4f5c\u54c1\u6807\u7b7e");
                            TrackingUtil.trackClick(view, mHashMap);
                        }
                    }
                });
            } else {
                // placeholder items shown while the tag list is empty
                if (position == 0) {
                    holder.viewLine.setVisibility(View.VISIBLE);
                    // dip2px converts dp to pixels with the row's context. The first placeholder
                    // is 66 by 56 dp and the others are 62 by 56 dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtil2.dip2px(holder.itemView.getContext(), 66), DensityUtil2.dip2px(holder.itemView.getContext(), 56));
                    holder.itemView.setLayoutParams(params);
                } else {
                    holder.viewLine.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            DensityUtil2.dip2px(holder.itemView.getContext(), 62), DensityUtil2.dip2px(holder.itemView.getContext(), 56));
                    holder.itemView.setLayoutParams(params);
                }
                holder.txtTag.setTextColor(ResourceUtil.getColor(R.color.color_F3F7F8));
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports 6 placeholder rows. For example, 0 tags gives 6 rows and 3 tags
        // gives 3 rows.
        return tags.size() == 0 ? 6 : tags.size();
    }


    /**
     * The fields are package-visible because the ViewBinder class assigns and clears them
     * directly.
     */
    static class TagItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_details_tags_item_txt)
        TextView txtTag;
        @BindView(R.id.fragment_details_tags_item_view)
        View viewLine;

        public TagItemHolder(View itemView) {
            super(itemView);
            // This must run before onBindViewHolder reads txtTag or viewLine, which stay null
            // until it binds them.
            ButterKnife.bind(this, itemView);

        }
    }

}
