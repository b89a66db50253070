/*
 * RecyclerView adapter for investor rows: each holder inflates one row layout, and
 * InvestorViewHolder binds that row's rank, avatar, name, flower count, follow and nested
 * games-list views through ButterKnife. The item count follows the investors list.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;

import java.util.List;

public class InvestorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> investors;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_totalstation_investor_item,parent,false);

        return new InvestorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero rows instead of throwing.
        return investors == null ? 0 : investors.size() ;
    }

    static   class InvestorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_no_iv)
        ImageView rankNoIv;
        @BindView(R.id.rank_no_ll)
        LinearLayout rankNoLl;
        @BindView(R.id.investor_crown_iv)
        ImageView investorCrownIv;
        @BindView(R.id.investor_game_author_head_iv)
        ImageView investorGameAuthorHeadIv;
        @BindView(R.id.head_rl)
        RelativeLayout headRl;
        @BindView(R.id.investor_game_author_name_tv)
        TextView investorGameAuthorNameTv;
        @BindView(R.id.investor_game_flowers_tv)
        TextView investorGameFlowersTv;
        @BindView(R.id.investor_follow_tv)
        TextView investorFollowTv;
        @BindView(R.id.investor_games_rv)
        RecyclerView investorGamesRv;

        public InvestorViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView, so they are usable as soon as the
            // constructor returns.
            ButterKnife.bind(this,itemView);
        }
    }
}
