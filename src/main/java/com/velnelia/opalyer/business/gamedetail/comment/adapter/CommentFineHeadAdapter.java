/*
 * Adapter for the tag bar above fine comments: one chip per FineTypeListBean, plus one trailing
 * chip for the how-to entry. Each Holder reads the adapter's list, selectedPosition and listener
 * directly. It paints its chip as selected or not and forwards taps to the listener with its
 * position. Changing the selection through setSelectedPosition rebinds every item, so both the old
 * and the new chip repaint.
 */
package com.velnelia.opalyer.business.gamedetail.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

import java.util.List;

/**
 * @desc 精品点评头部标签栏adapter
 */
public class CommentFineHeadAdapter extends RecyclerView.Adapter{

    private List<FineCommentTypeData.FineTypeListBean> fineTypes; //标签数据

    /**
     * Position 0, the first tag, starts selected; the value may also equal fineTypes.size() to
     * select the trailing chip.
     */
    private int selectedPosition = 0;//选中的位置

    private Context context;

    /**
     * Called without a null check on each tap, so it must be set before any chip can be clicked.
     */
    private OnItemClickListener listener;

    public CommentFineHeadAdapter(Context context,List<FineCommentTypeData.FineTypeListBean> fineTypes){
        this.context = context;
        this.fineTypes = fineTypes;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.game_fine_comment_head_view_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only Holder views are created, so this check always passes here.
        if (holder instanceof Holder){
            ((Holder)holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return fineTypes.size()+1;//总标签个数+"如何写一条精品点评"按钮的位置
    }

    /**
     * 设置选中位置
     * @param position
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 点击事件回调
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.gemefinecomment_title)
        TextView txtName;
        @BindView(R.id.gemefinecomment_title_img)
        ImageView imgName;
        @BindView(R.id.gemefinecomment_title_ll)
        LinearLayout llName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(final int position) {
            // Both the image visibility and the colors are set in every branch because recycled
            // holders keep whatever the previous position left. With three tags, positions 0 to 2
            // show tag names and position 3 shows the how-to text and image.
            if (position >= 0){
                if (position >= fineTypes.size()){ //如果是末尾标签 则显示"如何写一条精品点评"
                    txtName.setText(ResourceUtil.getString(R.string.how_wirte_fine_comment));
                    imgName.setVisibility(View.VISIBLE);
                }else {
                    imgName.setVisibility(View.GONE);
                    txtName.setText(fineTypes.get(position).getTypeName());
                }

                if (position == selectedPosition){ //设置选中状态与非选中状态
                    txtName.setTextColor(ResourceUtil.getColor(R.color.white));
                    llName.setBackgroundResource(R.drawable.xml_corner_orange_3dp);
                }else {
                    txtName.setTextColor(ResourceUtil.getColor(R.color.color_71737A));
                    llName.setBackgroundResource(R.drawable.xml_press_f5f6f8_ebecee);
                }

                // A new listener is set on each bind so the captured position matches the data now
                // shown in this recycled view.
                llName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
        }
    }
}
