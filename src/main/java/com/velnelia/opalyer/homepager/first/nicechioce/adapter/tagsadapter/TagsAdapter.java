/*
 * Shows tag cards in a RecyclerView, each with an image and a name, and leaves the reaction to a
 * tap to subclasses through onTagClick. When the list given is null or empty, the constructor
 * fills it with three empty TagItems and turns on placeholder mode, in which rows are drawn as
 * gray blocks with no click handling. The flag is set only at construction and copied into each
 * ViewHolder, so later changes to the list never leave that mode. A tap on a real tag calls
 * onTagClick, then logs a click event with the tag's name, position and url.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.tagsadapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.velnelia.opalyer.homepager.first.nicechioce.model.TagItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    List<TagItem> tags;
    private boolean placeholder = false;
    public TagsAdapter(List<TagItem> items){
        // An empty list is filled in place, so the caller's own list also ends up holding the
        // three placeholders, while a null list is replaced by a new one.
        if(items==null||items.size()==0){
            if(items==null){
                items = new ArrayList<>();
            }
            items.add(new TagItem());
            items.add(new TagItem());
            items.add(new TagItem());
            placeholder = true;
        }
        this.tags = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_nicechoice_tag_item_new, parent, false);
        return new ViewHolder(convertView,placeholder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In placeholder mode bindItem sizes the rows and gives them the gray placeholder styling.
        ((ViewHolder)holder).bindItem(position);
    }

    @Override
    public int getItemCount() {
        return tags==null?0:tags.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tag_name_iv)
        ImageView tagNameIv;
        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;

        private boolean placeholder = false;
        private View rootView;

        public ViewHolder(View itemView,boolean placeholder) {
            super(itemView);
            this.placeholder = placeholder;
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        public void bindItem( final int position){
            // Each tag takes half of the screen width minus the side spacing
            int width = (ScreenUtil.getScreenWidth(itemView.getContext()) - ResourceUtil.dip2px(28,itemView.getContext()))/2;
            // -2 is WRAP_CONTENT, so the height follows the row's content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,-2);
            // Only the last row gets a 14 dp right margin. The params are rebuilt on every bind,
            // so a recycled holder loses the margin when it moves off the last position.
            if(position == (tags.size()-1)){
                layoutParams.setMargins(0,0, DensityUtil2.dp2px(itemView.getContext(),14),0);
            }
            rootView.setLayoutParams(layoutParams);
            // Placeholder rows are sized like real ones, but they return before the range check
            // and listener setup, so tapping them does nothing.
            if(placeholder){
                tagNameIv.setImageResource(R.color.color_ececec);
                tagNameTv.setText("");
                tagNameTv.setBackgroundColor(ResourceUtil.getColor(R.color.color_ececec));
                return;
            }
            if(position<0 ||position>= tags.size()){
                return;
            }

            final TagItem item = tags.get(position);
            ImageLoad.getInstance().loadImage(itemView.getContext(), 11, item.imageUrl, tagNameIv, DensityUtil2.dp2px(itemView.getContext(),0), true);
            tagNameTv.setText(item.tagName);

            tagNameIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subclass callback runs before the event is tracked, so an exception
                    // thrown in onTagClick stops the tracking call.
                    onTagClick(item.tagId,item.tagName,item.url);
                    HashMap<String, String> properties = EventTracker.createProperties();
                    // The name is added only when non-empty, while click_value is put even when
                    // the url is null.
                    if (!TextUtils.isEmpty(item.tagName)) {
                        properties.put("$element_content", item.tagName);
                    }
                    properties.put("$element_position", String.valueOf(position));
                    properties.put("profile_name", "分类精选");
                    properties.put("click_key","url");
                    properties.put("click_value",item.url);
                    EventTracker.trackClick(view, properties);
                }
            });
        }
    }

    public abstract void onTagClick(String tagId, String tagName, String uri);
}
