/*
 * Lists the members of a studio in a dialog, one row per DetailsNewStudioInfo entry:
 * onCreateViewHolder inflates the row layout, and onBindViewHolder hands the position to
 * StudioHolder.bindData, which fills avatar, name, level and role from the shared list. Tapping a
 * row cancels the dialog, if one was given, and opens FriendlyActivity for that member with their
 * uid and name as extras. The list is read both at bind time and at click time, so changes to it
 * show only after the adapter is notified.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import com.velnelia.opalyer.business.friendly.home.FriendlyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GameDetailStudioDialogItem extends RecyclerView.Adapter {
    private List<DetailsNewStudioInfo> studioList;
    /**
     * May be null; the click handler then only opens the profile.
     */
    private Dialog dialog;

    public GameDetailStudioDialogItem(List<DetailsNewStudioInfo> studioList, Dialog dialog) {
        this.studioList = studioList;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        return new StudioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_details_studio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudioHolder) {
            ((StudioHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return studioList.size();
    }

    private void openProfile(Context context, String uid, String userName) {
        Intent intent = new Intent(context, FriendlyActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    class StudioHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pop_details_studio_item_rl_main)
        RelativeLayout rlItem;

        @BindView(R.id.pop_details_studio_item_img_user)
        CircleImageView imgUser;

        @BindView(R.id.pop_details_studio_item_txt_name)
        TextView txtName;

        @BindView(R.id.pop_details_studio_item_txt_lv)
        TextView txtLV;

        @BindView(R.id.pop_details_studio_item_txt_identity)
        TextView txtIdentity;

        @BindView(R.id.pop_details_studio_item_view_line)
        View viewLine;

        public StudioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position) {
            // Skips positions outside the list, so a stale index leaves the row unchanged.
            if (position < 0 || position >= studioList.size())
                return;
            ImageLoad.getInstance().loadImage(
                    itemView.getContext(),
                    3,
                    studioList.get(position).userImg,
                    imgUser,
                    true);

            txtName.setText(studioList.get(position).uname);

            // Hides the divider under the last row only: with four members, position 3 gets GONE
            // and positions 0 to 2 stay VISIBLE.
            if (position == studioList.size() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            // The level label and the level value are joined directly, so any spacing must be part
            // of the string resource.
            txtLV.setText(ResourceUtil.getString(R.string.dialog_paymentmessage_lv) + studioList.get(position).user_level);
            txtIdentity.setText(studioList.get(position).role);

            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)
                        dialog.cancel();
                    // position is the final parameter captured at bind time, so the click reads
                    // the list entry at that index when tapped.
                    openProfile(v.getContext(), studioList.get(position).uid, studioList.get(position).uname);
                }
            });
        }
    }
}
