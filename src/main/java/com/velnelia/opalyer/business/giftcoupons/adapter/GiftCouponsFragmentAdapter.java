/*
 * Shows a list of gift coupons as RecyclerView rows, all styled for the one coupon status chosen
 * when the adapter is built. Each row inflates the same item layout, and its Holder gets its views
 * through ButterKnife. bindData reads the coupon at the row's position from the shared list to
 * fill in the count, name and end date. replaceData swaps the contents of that list in place and
 * redraws every row.
 */
package com.velnelia.opalyer.business.giftcoupons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.giftcoupons.data.DGiftCoupons;
import com.velnelia.opalyer.business.giftcoupons.data.GiftCouponsConstant;

import java.util.List;

public class GiftCouponsFragmentAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DGiftCoupons.ListBean> coupons;
    /**
     * This is compared against GiftCouponsConstant.UNUSED and USED, and any other value is drawn
     * with the overdue style. It never changes after construction, so every row shares it.
     */
    private int status;

    public GiftCouponsFragmentAdapter(Context context, List<DGiftCoupons.ListBean> couponslist, int status) {
        this.context = context;
        // The caller's list is kept by reference, so replaceData later clears and refills that
        // same list object.
        this.coupons = couponslist;
        this.status = status;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.giftcoupons_fragment_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates Holder, so this check passes for every holder made by
        // this adapter.
        if(holder instanceof Holder){
            Holder h = (Holder) holder;
            h.bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.giftcoupons_fragment_item_back)
        ImageView imgBack;
        @BindView(R.id.giftcoupons_fragment_item_unit)
        ImageView imgUnit;
        @BindView(R.id.giftcoupons_fragment_item_count)
        TextView txtCount;
        @BindView(R.id.giftcoupons_fragment_item_count_more)
        TextView txtCountMore;
        @BindView(R.id.giftcoupons_fragment_item_kind)
        TextView txtKinds;
        @BindView(R.id.giftcoupons_fragment_item_used)
        TextView txtUsed;
        @BindView(R.id.giftcoupons_fragment_item_finishtime)
        TextView txtFinishTime;

        public Holder(View itemView) {
            super(itemView);

            ButterKnife.bind(this , itemView);
        }

        private void bindData(int position){

            // A position outside the current list returns early, leaving the row's views as they
            // were.
            if(position < 0 || position >= coupons.size())
                return;

            if(status == GiftCouponsConstant.UNUSED){
                imgBack.setImageResource(R.mipmap.quan_unused_back);
                imgUnit.setImageResource(R.mipmap.quan_unit_unused);
                txtUsed.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_unused));
                txtUsed.setBackgroundResource(R.drawable.xml_giftcoupons_unused_back);
            }else if(status == GiftCouponsConstant.USED){
                imgBack.setImageResource(R.mipmap.quan_used_back);
                imgUnit.setImageResource(R.mipmap.quan_unit_used);
                txtUsed.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_used));
                txtUsed.setBackgroundResource(R.drawable.xml_giftcoupons_used_back);
            }else{
                imgBack.setImageResource(R.mipmap.quan_overdue_back);
                imgUnit.setImageResource(R.mipmap.quan_unit_over);
                txtUsed.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_overdue));
                txtUsed.setBackgroundResource(R.drawable.xml_giftcoupons_used_back);
            }

            // Trailing spaces pad short numbers toward the width of three digits: 7 becomes "7  ",
            // 42 becomes "42 " and 999 stays "999". From 1000 up, for example 1500, the number
            // moves to txtCountMore. txtCount is then made INVISIBLE rather than GONE, so it still
            // holds its place in the layout.
            if(coupons.get(position).getVoucherCount() < 10){
                txtCount.setVisibility(View.VISIBLE);
                txtCountMore.setVisibility(View.GONE);
                txtCount.setText(coupons.get(position).getVoucherCount() + "  ");
            }else if(coupons.get(position).getVoucherCount() < 100){
                txtCount.setVisibility(View.VISIBLE);
                txtCountMore.setVisibility(View.GONE);
                txtCount.setText(coupons.get(position).getVoucherCount() + " ");
            }else  if(coupons.get(position).getVoucherCount() < 1000){
                txtCount.setVisibility(View.VISIBLE);
                txtCountMore.setVisibility(View.GONE);
                txtCount.setText(coupons.get(position).getVoucherCount() + "");
            }else{
                txtCount.setVisibility(View.INVISIBLE);
                txtCountMore.setVisibility(View.VISIBLE);
                txtCountMore.setText(coupons.get(position).getVoucherCount() + "");
            }

            txtKinds.setText(coupons.get(position).getName());
            // The end date is shown exactly as getEndDate returns it, after the localized label
            // and one space.
            txtFinishTime.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_finishtime) + " " + coupons.get(position).getEndDate());
        }
    }

    /**
     * The entries of the given list are copied into the held list. notifyDataSetChanged then
     * rebinds every visible row rather than animating single changes.
     */
    public void replaceData(List<DGiftCoupons.ListBean> list){
        coupons.clear();
        coupons.addAll(list);
        notifyDataSetChanged();
    }
}
