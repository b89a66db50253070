/*
 * Drives a list of selectable fine-comment types in which list entry 0 is never shown. Each row
 * index is shifted up by one, both when counting rows and when binding them. Each row is checked
 * or unchecked by comparing its list index with selectedPosition. A click on a row stores that
 * index, reports it to the optional listener and redraws every row, so only one check mark is
 * visible at a time.
 */
package com.velnelia.opalyer.business.gamedetail.comment.setfinetype.adapter;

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
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;

import java.util.List;

public class PopFineChooseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FineCommentTypeData.FineTypeListBean> items;
    /**
     * Holds a list index, not a row index. The start value 1 marks the first visible row as
     * chosen.
     */
    private int                                        selectedPosition = 1;
    private LayoutInflater inflater;
    private ItemSelectListener listener;

    public interface ItemSelectListener {

        void onItemSelected(int pos);

    }

    public PopFineChooseAdapter(Context context, List<FineCommentTypeData.FineTypeListBean> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.pop_fine_choosetype_item, parent, false);
        Holder h = new Holder(itemView);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With four items there are three rows, and row 0 shows items[1]. Row 2 shows items[3].
        if (holder instanceof Holder) {
            ((Holder) holder).bindItem(position + 1);//偏移1位
            holder.itemView.setTag(holder);
        }

    }

    @Override
    public int getItemCount() {
        // Leaves out entry 0, so a list of four gives three rows.
        return items.size() - 1;//偏移1位
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.pop_fine_choosetype_choose_ll)
        LinearLayout        llPop;
        @BindView(R.id.pop_fine_choosetype_choose_img)
        ImageView           imgCheck;
        @BindView(R.id.pop_fine_choosetype_choose_txt)
        TextView            txtName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(final int position) {

            // Skips any index outside the list, and in that case the row keeps whatever it showed
            // before.
            if (position < items.size() && position >= 0) {
                txtName.setText(items.get(position).getTypeName());

                if (selectedPosition == position) {
                    imgCheck.setImageResource(R.mipmap.check_select);
                } else {
                    imgCheck.setImageResource(R.mipmap.check_normal);
                }

                // A new listener is set on every bind and captures this row's list index, so a
                // recycled view always reports the entry it currently shows.
                llPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedPosition = position;
                        if (listener != null) {
                            listener.onItemSelected(selectedPosition);
                        }
                        // Redraws all rows so the row checked before switches to check_normal.
                        notifyDataSetChanged();

                    }
                });

            }
        }

    }

    /**
     * The listener receives the list index, which is one more than the row index. Passing null
     * stops the callbacks.
     */
    public void setItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

}
