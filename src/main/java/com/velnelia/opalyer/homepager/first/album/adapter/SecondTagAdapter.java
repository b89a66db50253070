/*
 * Shows the second-level tags of one first-level tag as text rows, with the image hidden. It keeps
 * the tapped row and two first-level indices: leftIndex, whose tags are shown, and rightIndex,
 * whose albums are listed. A row is orange only when it is the tapped one and both indices match,
 * so moving to another first-level tag greys every row until a tap. A tap marks the row, makes the
 * shown tag the listed one and reports both.
 */
package com.velnelia.opalyer.homepager.first.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.first.album.data.DAlbumTags;

import java.util.List;

/**
 * The second-level tags of the first-level tag shown; the one whose albums are listed is in
 * orange. A tap reports it with the first-level tag.
 */
public class SecondTagAdapter extends BaseAdapter {
    private Context context;
    private List<DAlbumTags.TagsBean.SecondBean> tags;
    private int leftIndex;
    private int rightIndex;
    /**
     * -1 matches no position, so no row is orange.
     */
    private int selected = -1;
    private SecondTagListener listener;

    public SecondTagAdapter(Context context, List<DAlbumTags.TagsBean.SecondBean> tags, int leftIndex, int rightIndex) {
        this.context = context;
        this.tags = tags;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    public void setSecondTagListener(SecondTagListener listener) {
        this.listener = listener;
    }

    /**
     * Does not redraw; rows go grey on the next refresh.
     */
    public void reset() {
        selected = -1;
    }

    /**
     * leftIndex is the first-level tag shown, rightIndex the one whose albums are listed.
     */
    public void updateIndex(int leftIndex, int rightIndex) {
        // Does not redraw either, so the caller refreshes the list after changing the indices.
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_guide_channel, parent, false);
            // Views are only reused from this adapter, so hiding the image once at inflation is
            // enough.
            convertView.findViewById(R.id.home_guide_item_iv).setVisibility(View.GONE);
        }
        TextView name = (TextView) convertView.findViewById(R.id.home_guide_item_tv);
        name.setText(tags.get(position).getTagName());
        // Example: selected 2 with left and right both 1 makes row 2 orange; after updateIndex(3,
        // 1) no row is orange.
        boolean chosen = position == selected && leftIndex == rightIndex;
        name.setTextColor(context.getResources().getColor(chosen ? R.color.orange_1 : R.color.color_666666));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                // The tapped tag's first-level tag is now the one whose albums are listed, so the
                // check at the colour line holds for this row.
                rightIndex = leftIndex;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSecondTagClick(position, leftIndex);
                }
            }
        });
        return convertView;
    }

    public interface SecondTagListener {
        void onSecondTagClick(int selectRight, int selectLeft);
    }
}
