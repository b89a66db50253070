/*
 * Shows a list of GameBadgeList entries as single-line text rows in a RecyclerView and reports
 * taps by row index. onCreateViewHolder inflates a row and BadgeViewHolder binds its TextView
 * through ButterKnife. onBindViewHolder fills the text and stores the row index as the TextView's
 * tag. The click handler reads that tag back and passes it to the BadgeClickListener. The adapter
 * keeps the caller's list reference, so getItemCount reflects whatever that list holds when asked.
 */
package com.velnelia.opalyer.business.gamedetail.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;

import java.util.List;

/**
 * 举报游戏 适配器
 */
public class ReportChooseBadgeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GameBadgeList> badges;
    private BadgeClickListener listener;

    public ReportChooseBadgeAdapter(Context context, List<GameBadgeList> badges) {
        this.context = context;
        this.badges = badges;
        // The inflater is fetched once from the context so every onCreateViewHolder call reuses
        // it.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row gets layout params from it.
        View view = inflater.inflate(R.layout.fragment_gamereport_item_more_list, parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // After binding, the row's itemView tag holds the holder itself, so code that has only the
        // row view can reach its holder.
        if (holder instanceof BadgeViewHolder) {
            ((BadgeViewHolder) holder).bind(position);
            ((BadgeViewHolder) holder).itemView.setTag(holder);
        }
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    class BadgeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragemnet_gamereport_item_morelist_txt)
        TextView txtName;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(int position) {
            // A position at or past the end of badges leaves the row untouched, so a recycled
            // holder keeps showing its previous text.
            if (position < badges.size()) {
                txtName.setText(badges.get(position).bName);
                // The handler reads the index from this tag at click time, so a holder first bound
                // at 0 and later rebound at 5 reports 5.
                txtName.setTag(position);
                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        // Taps with no listener set are ignored.
                        if (null != listener) {
                            listener.onBadgeClick(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * Handlers read listener when a tap happens, so this can be set before or after rows are
     * bound; passing null stops reporting.
     */
    public void setOnBadgeClickListener(BadgeClickListener listener) {
        this.listener = listener;
    }

    public interface BadgeClickListener {
        void onBadgeClick(int position);
    }
}
