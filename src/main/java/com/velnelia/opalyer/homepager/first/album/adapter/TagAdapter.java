/*
 * Shows the first-level album tags as the groups of an expandable list that never has children, so
 * it acts as a flat list. The chosen group is drawn in orange, and the first group is chosen until
 * a tap or setSelectedGroup changes it. A tap makes its group the chosen one, redraws and tells
 * the listener with the second-level index set to 0.
 */
package com.velnelia.opalyer.homepager.first.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumTags;

import java.util.List;

/**
 * The first-level album tags down the left side, the chosen one in orange; a tap reports it.
 */
public class TagAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<DAlbumTags.TagsBean> tags;
    private TagSelectListener listener;
    /**
     * Starts at 0, so the first tag is orange before any tap.
     */
    private int selectedGroup;

    public TagAdapter(Context context, List<DAlbumTags.TagsBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setTagSelectListener(TagSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedGroup(int selectedGroup) {
        // Does not redraw; the caller refreshes the list after it.
        this.selectedGroup = selectedGroup;
    }

    @Override
    public int getGroupCount() {
        return tags.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group ever has children, so getChild, getChildView and isChildSelectable are never
        // asked for a real child.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tags.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false);
            // Views are only reused from this adapter, so the image is hidden once when inflated.
            convertView.findViewById(R.id.home_guide_item_iv).setVisibility(View.GONE);
        }
        TextView name = (TextView) convertView.findViewById(R.id.home_guide_item_tv);
        name.setText(tags.get(groupPosition).getTagName());
        name.setTextColor(context.getResources().getColor(groupPosition == selectedGroup ? R.color.orange_1 : R.color.color_666666));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped group is stored before redrawing, so the redraw paints it orange and
                // the others grey.
                selectedGroup = groupPosition;
                notifyDataSetChanged();
                if (listener != null) {
                    // A new first-level tag always starts from its first second-level tag, index
                    // 0.
                    listener.onTagSelect(groupPosition, 0);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public interface TagSelectListener {
        void onTagSelect(int selectLeft, int selectRight);
    }
}
