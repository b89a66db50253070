/*
 * Shows album tags in a RecyclerView, two per screen width, and hands tag clicks to a subclass
 * through onTagClick. The constructor decides whether real data exists. With no data it fills
 * three placeholder tags and sets loading, which makes onBindViewHolder skip binding. For real
 * data, ViewHolder.bind sizes the item, loads the image and name, and installs a click listener
 * that calls onTagClick and records a click event.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.albumadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.common.utils.ScreenUtil;
import com.velnelia.opalyer.homepager.first.nicechioce.data.NiceChoiceTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. After the constructor it is not null.
     */
    List<NiceChoiceTag> tags;

    /**
     * Set only in the constructor and handed to each new ViewHolder; true means the items are
     * placeholders.
     */
    private boolean loading=false;

    public AlbumAdapter(List<NiceChoiceTag> tags) {
        // Without data, show three placeholder items
        if (tags==null||tags.size()==0) {
            // A null or empty argument is replaced, so getItemCount returns 3 while loading.
            tags=new ArrayList<>();
            tags.add(new NiceChoiceTag());
            tags.add(new NiceChoiceTag());
            tags.add(new NiceChoiceTag());
            loading=true;
        }
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_tag_item, parent, false);
        return new ViewHolder(itemView,loading);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholders are never bound, so those items keep whatever the inflated layout shows.
        if (loading){return;}
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }

    }


    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_name_iv)
        ImageView tagNameIv;
        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;

        private boolean loading=false;

        View tagView;

        public ViewHolder(View itemView,boolean loading) {
            super(itemView);
            this.loading=loading;
            // Fills tagNameIv and tagNameTv through the generated ViewBinder, so the layout must
            // contain both ids.
            ButterKnife.bind(this, itemView);
            tagView = itemView;
        }


        public void bind(final int position) {
            int screenW = ScreenUtil.getScreenWidth(tagView.getContext());

            // Two tags per screen width
            int actualTagW = (screenW - ResourceUtil.dpToPx(28, tagView.getContext())) / 2;
            LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(actualTagW, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the last tag gets a 14 dp right margin. Every other position gets fresh params
            // with no margins, so a recycled view drops any old margin.
            if (position == tags.size() - 1) {
                tagLayoutParams.setMargins(0, 0, DensityUtil2.dip2px(tagView.getContext(), 14), 0);
            }

            tagView.setLayoutParams(tagLayoutParams);
            if (loading){
                tagNameIv.setBackgroundColor(ResourceUtil.getColor(R.color.color_ececec));
                tagNameTv.setText("");
                tagNameTv.setBackgroundColor(ResourceUtil.getColor(R.color.color_ececec));

            }
            if (position < 0 || position >= tags.size()) {
                return;
            }

            final NiceChoiceTag tag = tags.get(position);
            ImageLoad.getInstance().loadImage(tagView.getContext(), 11, tag.imageUrl, tagNameIv, DensityUtil2.dip2px(tagView.getContext(), 0), true);
            tagNameTv.setText(tag.name);
            // The listener captures this bind's position and tag. Rebinding the holder replaces
            // the listener with a new one.
            tagNameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tag.name, tag.imageUrl, tag.id);
                    // Tracking runs after onTagClick and sends the tag name, the bound position
                    // and a fixed profile name.
                    HashMap<String, String> properties = EventTracker.createProperties();
                    properties.put("$element_content", tag.name);
                    properties.put("$element_position", String.valueOf(position));
                    properties.put("profile_name", "专辑");
                    EventTracker.trackViewClick(v, properties);

                }
            });
        }
    }




    /**
     * Subclasses decide what a tag click does; the method receives the tag's name, image URL and
     * id.
     */
    public abstract void onTagClick(String tagName,String tagUrl,String tagId);

}
