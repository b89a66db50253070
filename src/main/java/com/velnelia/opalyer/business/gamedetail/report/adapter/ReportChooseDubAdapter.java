/*
 * Lists the dub roles of a GameReportDubRoleList as tappable text rows and tells a
 * DubClickListener which index was tapped. A row is inflated in onCreateViewHolder and bound to
 * DubHolder by ButterKnife. onBindViewHolder writes the role name and stores the index in the
 * TextView's tag, which the click handler later reads. It uses the same row layout and id as the
 * badge list, so both lists look alike.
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
import com.velnelia.opalyer.business.gamedetail.report.data.GameReportDubRoleList;

import java.util.List;

/**
 * 举报游戏 适配器
 */
public class ReportChooseDubAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<GameReportDubRoleList.ListBean> dubs;
    private DubClickListener listener;

    public ReportChooseDubAdapter(Context context, List<GameReportDubRoleList.ListBean> dubs) {
        this.context = context;
        this.dubs = dubs;
        // One inflater, taken from the context here, serves every row created later.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row is only measured against parent; RecyclerView adds it to
        // the hierarchy.
        View view = inflater.inflate(R.layout.fragment_gamereport_item_more_list, parent, false);
        return new DubHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The itemView tag is set to the holder so the holder can be recovered from the row view.
        if (holder instanceof DubHolder) {
            ((DubHolder) holder).bind(position);
            ((DubHolder) holder).itemView.setTag(holder);
        }
    }

    @Override
    public int getItemCount() {
        return dubs.size();
    }

    class DubHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragemnet_gamereport_item_morelist_txt)
        TextView txtName;

        public DubHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(int position) {
            // Out-of-range positions skip binding entirely, leaving the row's earlier text and
            // click handler in place.
            if (position < dubs.size()) {
                txtName.setText(dubs.get(position).getName());
                // Rebinding overwrites this tag, so after recycling a tap reports the row's
                // current index, not the one it was first bound to.
                txtName.setTag(position);
                txtName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = (int) view.getTag();
                        // Without a listener a tap does nothing.
                        if (null != listener) {
                            listener.onDubClick(pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * The listener is read at click time, so it can be set or changed at any point.
     */
    public void setOnDubClickListener(DubClickListener listener) {
        this.listener = listener;
    }

    public interface DubClickListener {
        void onDubClick(int position);
    }
}
