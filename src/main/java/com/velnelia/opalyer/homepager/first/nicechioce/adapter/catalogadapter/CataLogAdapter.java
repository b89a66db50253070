/*
 * Feeds a RecyclerView with catalog entries. Each row is inflated from
 * home_nice_choice_item_catalog and shows the entry's name and image. A tap on the image reports
 * the position to an optional OnItemClickListener and logs a click event through EventTracker. The
 * list passed in is kept by reference and read again at bind and click time, and the row count is
 * capped at ten.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.catalogadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.homepager.first.nicechioce.model.CatalogItem;

import java.util.HashMap;
import java.util.List;

public class CataLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CatalogItem> items;
    private OnItemClickListener itemClickListener;

    public CataLogAdapter(List<CatalogItem> items){
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nice_choice_item_catalog, parent, false);

        return new CataLogHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof CataLogHolder) {
            ((CataLogHolder)holder).bindItem(position);
        }
    }

    // At most 10 catalog entries are shown
    @Override
    public int getItemCount() {
        // For example, 3 items give 3 rows and 25 items give 10, so entries past index 9 are never
        // bound.
        return items.size() < 10 ? items.size() : 10;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CataLogHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.hall_tag_img)
        ImageView imgHead;
        @BindView(R.id.hall_tag_tv)
        TextView txtName;

        public CataLogHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

        public void bindItem(final int position){
            // Returns before any get call, leaving the row's previous text and image in place when
            // the list is null or the position is out of range.
            if(items == null || position < 0 || position >= items.size()){
                return ;
            }

            txtName.setText(items.get(position).getName());

            ImageLoad.getInstance().loadImage(itemView.getContext(), 12, items.get(position).getImageUrl(), imgHead, true, true);


            // A new listener replaces the old one on every bind, so a recycled holder reports the
            // position of its latest binding.
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setItemClickListener has been called, a tap is neither handled nor
                    // tracked.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                        HashMap<String, String> properties = EventTracker.createProperties();
                        // The name is re-read from the list at click time, so it reflects the
                        // list's contents then, not at bind time.
                        properties.put("$element_content", items.get(position).getName());
                        properties.put("$element_position", String.valueOf(position));
                        properties.put("profile_name", "顶部导航");
                        EventTracker.trackClick(v, properties);
                    }
                }
            });


        }

    }

}
