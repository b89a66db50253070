/*
 * Feeds a RecyclerView from a growing list of notices, using each row's layout resource id as its
 * view type, so onCreateViewHolder inflates viewType directly and onBindViewHolder branches on it.
 * Position 0 is the head, positions 1 to size are notices at index position - 1, and size + 1 is
 * the footer. Pages are appended with addData, while clearData and setAllRead only change what the
 * next bind shows.
 */
package com.velnelia.opalyer.business.mynews.systemmessages.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.mynews.systemmessages.data.NoticesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: a head, one row per system message (unread ones marked until all are read), a footer
 * whose binding asks the host for more.
 */
public class AllMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void bindFooter(ProgressBar progressBar, TextView textView);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private final List<NoticesBean> notices = new ArrayList<>();
    /**
     * When true, the unread marker is hidden on every row, whatever the row's status.
     */
    private boolean allRead;

    public AllMsgAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addData(List<NoticesBean> list) {
        notices.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        notices.clear();
    }

    public void setAllRead(boolean allRead) {
        this.allRead = allRead;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return R.layout.all_msg_head;
        }
        // The footer sits after the last notice; with 3 notices it is at position 4.
        return position == notices.size() + 1 ? R.layout.home_first_rank_item_footer : R.layout.all_msg_item;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for head and footer, so an empty list still shows both.
        return notices.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it can be inflated as is; the anonymous subclass is needed
        // because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        int type = getItemViewType(position);
        if (type == R.layout.home_first_rank_item_footer) {
            // The footer's widgets go back to the host on every bind, and the host sets what they
            // show.
            listener.bindFooter((ProgressBar) view.findViewById(R.id.footer_progressBar),
                    (TextView) view.findViewById(R.id.footer_tv));
        } else if (type == R.layout.all_msg_item) {
            // Minus one skips the head row; timeline is in seconds and is multiplied by 1000 for
            // DateFormat's milliseconds.
            NoticesBean notice = notices.get(position - 1);
            ((TextView) view.findViewById(R.id.all_msg_item_content_tv)).setText(notice.content);
            ((TextView) view.findViewById(R.id.all_msg_item_time_tv)).setText(
                    DateFormat.format("yyyy-MM-dd HH:mm", notice.timeline * 1000));
            // Status 1 marks an unread notice.
            view.findViewById(R.id.all_msg_item_sign).setVisibility(notice.status == 1 && !allRead ? View.VISIBLE : View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the notice index, not the adapter position.
                    listener.onItemClick(position - 1);
                }
            });
        }
    }
}
