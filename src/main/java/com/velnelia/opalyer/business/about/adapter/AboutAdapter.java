/*
 * Feeds a RecyclerView with one header row, one row per DAbout item and one footer row. Each row's
 * view type is its layout resource id, so onCreateViewHolder inflates the type directly and picks
 * the holder class from it. The header shifts item rows by one position; AboutVH.bind undoes the
 * shift, styles the row by item index and reports that index to the listener on tap. The header
 * shows the app's version name, which getVersionName also provides to callers outside the adapter.
 */
package com.velnelia.opalyer.business.about.adapter;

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

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.about.data.DAbout;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter {
    private List<DAbout> items;
    private Context context;
    private OnItemClickListener listener;

    public AboutAdapter(List<DAbout> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it is inflated as is; attachToRoot is
        // false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);

        // Any type other than the item or header layout becomes a FooterViewHolder, which binds
        // nothing.
        if (viewType == R.layout.about_item_common)
            return new AboutVH(view);

        else if (viewType == R.layout.about_item_head)
            return new HeadViewHolder(view);

        else
            return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through both checks and stay as inflated.
        if (holder instanceof AboutVH)
            ((AboutVH) holder).bind(position);

        else if (holder instanceof HeadViewHolder)
            ((HeadViewHolder) holder).bind();
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer: 12 items give 14 rows, and an empty list still
        // shows the header and footer.
        return items.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and position items.size()+1 is the footer. With 12 items the
        // footer is at 13, and positions 1 to 12 are items.
        if (position==0)
            return R.layout.about_item_head;

        else if (position==items.size()+1)
            return R.layout.about_item_footer;

        else
            return R.layout.about_item_common;
    }

    class AboutVH extends RecyclerView.ViewHolder{
        @BindView(R.id.about_item_common_icon)
        ImageView aboutItemCommonIcon;
        @BindView(R.id.about_item_common_tv)
        TextView aboutItemCommonTv;

        @BindView(R.id.about_item_common_update)
        TextView aboutItemCommonUpdate;
        @BindView(R.id.about_item_common_arrow)
        ImageView aboutItemCommonArrow;

        @BindView(R.id.about_item_common_line)
        View aboutItemCommonLine;

        @BindView(R.id.about_item_common_bottom_line)
        View aboutItemCommonBottomLine;

        @BindView(R.id.about_item_common_bottom)
        LinearLayout aboutItemCommonBottom;

        @BindView(R.id.about_item_common_ll)
        LinearLayout aboutItemCommonLl;

        public AboutVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * pos is the adapter position; subtracting one for the header gives both the index into
         * items and the index passed to the listener.
         */
        public void bind(final int pos) {
            final int actuallyPos=pos-1;

            // Header or footer positions leave the row untouched.
            if (actuallyPos<0 || actuallyPos >= items.size())
                return;

            final DAbout dAbout=items.get(actuallyPos);

            if(dAbout!=null){
                aboutItemCommonIcon.setImageResource(dAbout.getImgId());

                aboutItemCommonTv.setText(dAbout.getTitle());
            }

            // Every visibility is reset to its default first because holders are reused; without
            // the reset, a recycled row could keep the update label or the bottom block from
            // another index.
            aboutItemCommonArrow.setVisibility(View.VISIBLE);
            aboutItemCommonLine.setVisibility(View.VISIBLE);
            aboutItemCommonBottomLine.setVisibility(View.GONE);
            aboutItemCommonBottom.setVisibility(View.GONE);
            aboutItemCommonUpdate.setVisibility(View.GONE);

            //版本检查
            if (actuallyPos==1 ){
                aboutItemCommonUpdate.setVisibility(View.VISIBLE);
                aboutItemCommonArrow.setVisibility(View.GONE);
                // Index 1 is the row the activity treats as the update check. It swaps the arrow
                // for a label whose text follows MyApplication.utilityData.isCanUpdate, which is
                // re-read whenever the list is refreshed.
                if (MyApplication.utilityData.isCanUpdate) {
                    aboutItemCommonUpdate.setText(ResourceUtil.getString(context, R.string.about_find_new_ver));
                } else {
                    aboutItemCommonUpdate.setText(ResourceUtil.getString(context, R.string.about_no_new_ver));
                }
            }

            // Index 5 shows the bottom block and drops the divider.
            if (actuallyPos==5){
                aboutItemCommonBottom.setVisibility(View.VISIBLE);
                aboutItemCommonLine.setVisibility(View.GONE);
                aboutItemCommonBottomLine.setVisibility(View.GONE);
            }

            // Rows after index 6 have no arrow; index 11 also trades the bottom block and divider
            // for the bottom line.
            if(actuallyPos>6){
                aboutItemCommonArrow.setVisibility(View.GONE);
            }

            if(actuallyPos==11) {
                aboutItemCommonBottom.setVisibility(View.GONE);
                aboutItemCommonLine.setVisibility(View.GONE);
                aboutItemCommonBottomLine.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so the captured index matches the row's current
            // item.
            aboutItemCommonLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null)
                        listener.onItemClick(actuallyPos);
                }
            });
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder{
        public TextView versionText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            versionText=(TextView) itemView.findViewById(R.id.about_item_head_tv);
        }

        /**
         * Appends the version name to the about_org_v string.
         */
        public void bind() {
            versionText.setText(ResourceUtil.getString(context, R.string.about_org_v)+getVersionName());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder{
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Reads versionName from the package manager; any failure yields "0" instead of an exception
     * for the header and for the activity's error page URL.
     */
    public String getVersionName(){
        String versionName;
        try {
            versionName=context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (Exception e) {
            versionName="0";
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Receives the item index with the header excluded, not the adapter position.
     */
    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
}
