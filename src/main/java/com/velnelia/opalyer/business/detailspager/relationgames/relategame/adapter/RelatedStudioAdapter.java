/*
 * Lists studios, each as a title row over a two-column grid of that studio's games. setData swaps
 * in the studio list. Each bound row builds a fresh RelatedStudioItemAdapter and span rule for its
 * studio's games, so the nested grid is recreated on every bind. The number of studios decides
 * whether each nested grid starts capped or full.
 */
package com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.data.RelatedStudioList;

import java.util.ArrayList;
import java.util.List;

public class RelatedStudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RelatedStudioList> studios;
    private String pageTag;

    public RelatedStudioAdapter(String pageTag,Context context){
        this.context=context;
        studios=new ArrayList<>();
        this.pageTag=pageTag;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_related_studio,parent,false);
        return new StudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudioViewHolder)
            ((StudioViewHolder)holder).bindPosition(position);
    }

    @Override
    public int getItemCount() {
        return studios.size();
    }

    /**
     * A null list is ignored and the previous one kept. Nothing here notifies the list, so rows
     * only change on the next refresh.
     */
    public void setData(List<RelatedStudioList> studios){
        if(studios!=null){
            this.studios=studios;
        }
    }

    class StudioViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_related_studio_aname_txt)TextView txtName;
        @BindView(R.id.item_related_studio_info_recycleview)RecyclerView rlStudio;
        public StudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindPosition(int position) {
            txtName.setText(studios.get(position).aName+ ResourceUtil.getString(R.string.gamedetail_game_relate_other_title));
            RelatedStudioItemAdapter itemAdapter = new RelatedStudioItemAdapter(studios.get(position).mList, context,pageTag);
            // getItemCount here is this adapter's studio count. With a single studio the grid
            // shows all its games plus the toggle slot; with several it starts capped at four
            // games.
            if(getItemCount()==1){
                itemAdapter.expanded =false;
            }else{
                itemAdapter.expanded=true;
            }
            GridLayoutManager layoutManager=new GridLayoutManager(context,2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // With more than four games the last slot is the more/less toggle, so it spans
                    // both columns. For example, 7 games while capped give 5 slots, and slot 4
                    // takes the full width.
                    if(studios.get(position).mList.size()>4){
                        if(i==itemAdapter.getItemCount() -1){
                            return 2;
                        }
                    }
                    return 1;
                }
            });
            rlStudio.setLayoutManager(layoutManager);
            rlStudio.setAdapter(itemAdapter);
        }
    }
}
