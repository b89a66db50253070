/*
 * Lists the roles of one dubbing group, one row per RoleData, and appears nested inside each
 * GroupManagerAdapter row. The caller's list sets the row count, each row inflates the same
 * layout, and bindItem writes a role's name and its mod and audio names into two text views.
 */
package com.velnelia.opalyer.business.dubgroupmanage.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.business.downwmod.data.ModData.RoleData;

import java.util.List;

public class GroupRolesItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RoleData> roles;

    /**
     * Keeps the caller's list reference without copying, so getItemCount follows that list's
     * current size; a null list makes getItemCount throw NullPointerException.
     */
    public GroupRolesItemAdapter(Context context, List<RoleData> roleDatas) {
        this.context = context;
        this.roles = roleDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, so viewType is ignored here.
        View view = inflater.inflate(R.layout.dubbling_buygroup_item, parent, false);

        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerHolder) {

            RecyclerHolder recyclerHolder = (RecyclerHolder) holder;

            recyclerHolder.bindItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dub_buggroup_item_role_txt)
        TextView txtRole;
        @BindView(R.id.dub_buggroup_item_mod_txt)
        TextView txtMod;

        public RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(int position) {

            if (roles != null && (position >= 0 || position < roles.size())) {

                txtRole.setText(roles.get(position).roleName);
                // The second line joins modName and audioName with " - "; for example, mod "A" and
                // audio "B" show "A - B".
                txtMod.setText(roles.get(position).modName + " - " + roles.get(position).audioName);
            }

        }
    }
}
