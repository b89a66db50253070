/*
 * Lists payment options as rows with an icon, a name, a check mark and an optional note, with one
 * option selected at a time. The adapter holds the option list, the selected index and a
 * hideContent flag fixed at construction from the charge amount; each Holder1 reads them while
 * binding. Tapping a row makes it the selection, redraws all rows and then tells the
 * OnSelectListener.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.homepager.self.gameshop.GameShopUtil;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.data.ChargeOption;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
 
    private Context context;
    List<ChargeOption> payTypes;
    private int selectedIndex;
    /**
     * Computed once in the constructor from chargeRmb by GameShopUtil.shouldHideContent; nothing
     * else here assigns it, so a different amount needs a new adapter.
     */
    private boolean hideContent =true;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private OnSelectListener listener;

    public PayTypeAdapter(Context context, List<ChargeOption> payTypes,int chargeRmb,int checkIndex) {
        this.selectedIndex =checkIndex;
        this.context = context;
        this.payTypes = payTypes;
        hideContent=GameShopUtil.shouldHideContent(chargeRmb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rechargeshop_paytype_item_ll, parent, false);
        return new Holder1(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder1) {
            Holder1 payTypeHolder= (Holder1) holder;
            payTypeHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also makes bind return early for every position.
        return payTypes==null?0:payTypes.size();
    }

    public class Holder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.paytype_img)
        ImageView payTypeImg;
        @BindView(R.id.paytype_name_txt)
        TextView payTypeName;
        @BindView(R.id.paytype_content_txt)
        TextView payTypeContent;
        @BindView(R.id.paytype_checke_img)
        ImageView paytypeCheckeImg;
        @BindView(R.id.paytype_checke_line)
        View paytypeLine;
        @BindView(R.id.paytype_rl)
        RelativeLayout paytypeRL;

        public Holder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            // The last row drops its divider: with three options, position 2 hides the line while
            // 0 and 1 show it. Both branches set visibility since rows are recycled.
            if (position == getItemCount() - 1) {
                paytypeLine.setVisibility(View.GONE);
            } else {
                paytypeLine.setVisibility(View.VISIBLE);
            }
            if (selectedIndex == position) {
                paytypeCheckeImg.setImageResource(R.mipmap.pay_type_check);
            } else {
                paytypeCheckeImg.setImageResource(R.mipmap.pay_type_normol);
            }
            payTypeImg.setImageResource(payTypes.get(position).iconRes);
            payTypeName.setText(payTypes.get(position).name);
            //仅选中的类型4在不隐藏时显示说明
            if(payTypes.get(position).payType==4&&selectedIndex==position){
             if(hideContent){
                 payTypeContent.setVisibility(View.GONE);
             }else {
                 payTypeContent.setVisibility(View.VISIBLE);
             }
            }else {
                // Every non-matching row hides the note explicitly, so a row that lost the
                // selection after notifyDataSetChanged stops showing it.
                payTypeContent.setVisibility(View.GONE);
            }

            paytypeRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the goods list, the rows are redrawn before the listener is told of
                    // the new index; position is the final value captured at bind time.
                    selectedIndex = position;
                    notifyDataSetChanged();
                      if (listener != null)
                          listener.onSelected(selectedIndex);
                }
            });
        }
    }

    public interface OnSelectListener {
        public void onSelected(int position);
    }

}
