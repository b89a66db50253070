/*
 * Supplies the tab titles of the channel rank screen as a RecyclerView adapter and records the
 * selected tag in each TagBean's isSelect flag. The list passed in is stored as given, so
 * selection changes write straight into the caller's TagBean objects. A click clears every flag,
 * marks the clicked tag, redraws all rows, tells the registered OnTitleSelectedListener and then
 * sends analytics events. Unselected titles get a white background in the last row of a
 * four-column grid and a grey drawable elsewhere.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelrank.adapter;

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
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.channeltype.data.TagBean;

import java.util.HashMap;
import java.util.List;

/**
 * 频道榜-标题的adapter
 */

public class ChannelRankBangTitleAdapter extends RecyclerView.Adapter
{

    public Context context;
    public List<TagBean> tags;
    /**
     * Optional; a click with no listener set still moves the highlight.
     */
    private OnTitleSelectedListener l;

    public interface OnTitleSelectedListener
    {
        void onTitleSelected(int pos);
    }

    /**
     * Marks the first tag selected; an empty list leaves nothing marked.
     */
    public ChannelRankBangTitleAdapter(Context context, List<TagBean> tags)
    {
        this.context = context;
        this.tags = tags;
        if (tags.size() > 0)//非空判断
        {
            tags.get(0).isSelect = true;//默认选中第一个
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankbangtitle_item, parent, false);
        TitleHolder holder = new TitleHolder(view);
        return holder;
    }

    /**
     * The cast holds because onCreateViewHolder only creates TitleHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TitleHolder titleHolder = (TitleHolder) holder;
        titleHolder.bindItem(position);
    }

    @Override
    public int getItemCount()
    {
        return tags.size();
    }

    public void setListener(OnTitleSelectedListener l)
    {
        this.l = l;
    }


    public class TitleHolder extends RecyclerView.ViewHolder
    {

        public TitleHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.rankbang_title_txt)
        TextView txtTitle;

        /**
         * A null list or an out-of-range position leaves the row untouched, so a recycled holder
         * keeps whatever it showed before.
         */
        public void bindItem(final int position)
        {
            if (tags != null && position >= 0 && position < tags.size())
            {

                txtTitle.setText(tags.get(position).title);
                if (tags.get(position).isSelect)
                {
                    txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_one);
                    txtTitle.setTextColor(ResourceUtil.getColor(R.color.color_orange_F66F0C));
                }
                else
                {
                    // The remainder is the number of titles in the last row of a four-column grid,
                    // and zero means a full last row of four. Those positions get white, every
                    // earlier one the grey drawable. For example, 6 tags give 6 % 4 = 2, so
                    // positions 4 and 5 are white and 0 to 3 grey. With 3 tags all three form one
                    // row and are white.
                    int size = tags.size() % 4;
                    if (size == 0)
                    {
                        if (position == tags.size() - 1 || position == tags.size() - 2 || position == tags.size() - 3 || position == tags.size() - 4)
                        {
                            txtTitle.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                        }
                        else
                        {
                            txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                        }
                    }
                    else if (size == 1)
                    {
                        if (position == tags.size() - 1)
                        {
                            txtTitle.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                        }
                        else
                        {
                            txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                        }
                    }
                    else if (size == 2)
                    {
                        if (position == tags.size() - 2 || position == tags.size() - 1)
                        {
                            txtTitle.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                        }
                        else
                        {
                            txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                        }
                    }
                    else if (size == 3)
                    {
                        if (position == tags.size() - 3 || position == tags.size() - 2 || position == tags.size() - 1)
                        {
                            txtTitle.setBackgroundColor(ResourceUtil.getColor(R.color.white));
                        }
                        else
                        {
                            txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                        }
                    }
                    else
                    {
                        txtTitle.setBackgroundResource(R.drawable.xml_vote_send_score_background_ebebeb);
                    }

                    // Text colour is set on both paths, so a recycled holder never keeps the
                    // orange of a previously selected tag.
                    txtTitle.setTextColor(ResourceUtil.getColor(R.color.color_font_grey3_8C8C8C));
                }

                // position is captured as final, so the listener acts on the row it was bound for;
                // rebinding the holder replaces the listener.
                txtTitle.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Clearing every flag first leaves exactly one tag selected.
                        // notifyDataSetChanged then rebinds all rows, so the old highlight
                        // disappears too.
                        for (int k = 0; k < tags.size(); k++)
                        {
                            tags.get(k).isSelect = false;
                        }

                        tags.get(position).isSelect = true;
                        notifyDataSetChanged();

                        // The listener runs before tracking, so a tracking failure cannot stop the
                        // page switch.
                        if (l != null)
                        {
                            l.onTitleSelected(position);
                        }

                        // Any exception from tracking is caught and printed, so the click itself
                        // still completes.
                        try
                        {
                            EventTracker.trackViewClick(context, String.valueOf(v.getId()), v.getClass().getName(), tags.get(position).title, ResourceUtil.getString(R.string.firstpagetitle_rank), v.getClass().getName());
                            HashMap<String, String> item = EventTracker.createProperties();
                            item.put("$element_content",
                                    tags.get(position).title);
                            item.put("$element_position",
                                    String.valueOf(position));
                            // Fixed section and page labels attached to the tracked event.
                            item.put("profile_name", "\u9876\u90e8\u5bfc\u822a");
                            item.put("$title", "\u9891\u9053\u9875-\u6392\u884c");
                            EventTracker.track(item);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
