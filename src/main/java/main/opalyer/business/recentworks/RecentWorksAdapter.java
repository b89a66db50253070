/*
 * Feeds a list of GameBean items into a RecyclerView, one channel_all_item row per item.
 * onCreateViewHolder and onBindViewHolder forward to createItemView and bindItemView, which make
 * RecentWorksVH holders and fill them with thumbnail, title, author, flower count and word count.
 * A tap on a row reports the work's gindex and name to the listener, which RecentWorksActivity
 * implements.
 */
package main.opalyer.business.recentworks;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.List;

import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.ResourceUtil;
import main.opalyer.common.utils.DensityUtil;
import main.opalyer.business.channeltype.fragments.channelfine.data.GameBean;

public class RecentWorksAdapter extends RecyclerView.Adapter {



    /**
     * May be null; clicks are then only tracked.
     */
    private OnItemClickListener listener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView only ever builds RecentWorksVH.
        bindItemView((RecentWorksVH) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent,viewType);
    }

    public RecentWorksAdapter(Context context, List<GameBean> gameBeans, OnItemClickListener listener) {
        this.context = context;
        this.gameBeans = gameBeans;
        this.listener = listener;
    }

    private Context context;

    /**
     * Must not be null: getItemCount and bindItemView call size on it.
     */
    private  List<GameBean> gameBeans;

        public RecentWorksVH createItemView(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view= LayoutInflater.from(context).inflate(R.layout.channel_all_item,parent,false);
            return new RecentWorksVH(view);
        }

        public void bindItemView(RecentWorksVH itemView, int position) {
            // An out-of-range position leaves the row with whatever it showed before.
            if (position < 0 || position >= gameBeans.size()) {
                return;
            }
            // The sign icon is hidden for every row in this list.
            itemView.channelAllItemSign.setVisibility(View.GONE);
            final GameBean gameBean = gameBeans.get(position);
            // When there is no thumbnail, the image view is cleared.
            if (gameBean.getRealThumb() != null) {
                ImageLoad.getInstance().loadImage(context, 1, gameBean.getRealThumb(), itemView.channelAllItemIv, true);
            } else {
                // Holders are recycled, so without this a row could keep the previous item's
                // picture.
                itemView.channelAllItemIv.setImageDrawable(null);
            }
            itemView.channelAllItemGnameTv.setText(gameBean.getGname());
            // Reads as the localized author label, a colon, a space and the author's name.
            itemView.channelAllItemAuthorTv.setText(ResourceUtil.getString(context, R.string.author) + ": " + gameBean.getAuthorUname());
            // The text starts with the token flower, followed by the count from
            // ResourceUtil.formatNumber; the token, the flower_push drawable and an 11dp square
            // size go to getImageSpannable.
            itemView.channelAllItemFlowerTv.setText(ResourceUtil.getImageSpannable("flower " + ResourceUtil.formatNumber(gameBean.getFlower()),
                    "flower", context, R.drawable.flower_push, DensityUtil.dip2px(context, 11.0f),
                    DensityUtil.dip2px(context, 11.0f)));
            itemView.channelAllItemWordNumTv.setText(ResourceUtil.getImageSpannable("word_num " + ResourceUtil.formatNumber(gameBean.getReleaseWordSum()),
                    "word_num", context, R.drawable.word, DensityUtil.dip2px(context, 11.0f),
                    DensityUtil.dip2px(context, 11.0f)));
            // A new listener is set on every bind, capturing this position's gameBean so a
            // recycled row reports its current item.
            itemView.channelAllItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if(listener!=null) {
                        listener.onItemClick(gameBean.getGindex(), gameBean.getGname());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }



    @Override
    public int getItemCount() {
        return gameBeans.size();
    }

    /**
     * Fields are package-private so the generated ViewBinder in this package can assign and clear
     * them.
     */
    static class RecentWorksVH extends  RecyclerView.ViewHolder {
        @BindView(R.id.channel_all_item_iv)
        ImageView channelAllItemIv;
        @BindView(R.id.channel_all_item_gname_tv)
        TextView channelAllItemGnameTv;
        @BindView(R.id.channel_all_item_author_tv)
        TextView channelAllItemAuthorTv;
        @BindView(R.id.channel_all_item_flower_tv)
        TextView channelAllItemFlowerTv;
        @BindView(R.id.channel_all_item_word_num_tv)
        TextView channelAllItemWordNumTv;
        @BindView(R.id.channel_all_item_ll)
        LinearLayout channelAllItemLl;
        @BindView(R.id.channel_all_item_sign)
        ImageView channelAllItemSign;

        public RecentWorksVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(String gindex,String gName);
    }
}
