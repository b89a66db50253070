/*
 * Shows a list of RecommendData entries (title and comment) in a RecyclerView. A list of exactly
 * one entry gets a compact single layout; any other size gets a fixed-size card layout.
 * getItemViewType picks the type from getItemCount, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the text. After layout, a posted runnable decides whether the
 * "more" label shows. Clicks on the content or the "more" label go to the registered
 * OnItemClickListener with the bound position, and a "more" click also reports analytics
 * properties.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.HashMap;
import java.util.List;

import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.report.ActionReporter;
import main.opalyer.business.detailspager.detailnewinfo.DetailNewInfoRequestCodes;
import main.opalyer.business.detailspager.detailnewinfo.data.RecommendData;
import main.opalyer.common.utils.DensityUtils;
import main.opalyer.common.utils.ScreenUtils;

public class GameRecommendAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is stored as given, and getItemCount and every bind read it directly.
     */
    private List<RecommendData> items;
    /**
     * View type ids: 1 when the adapter holds one item, 2 otherwise.
     */
    private int itemTypeSingle=1;
    private int itemTypeMulti=2;
    /**
     * Null until setListener is called; the click handlers check it before forwarding.
     */
    private  OnItemClickListener listener;

    public GameRecommendAdapter(List<RecommendData> items) {

        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Only the multi type gets the card layout; every other value, including itemTypeSingle,
        // falls through to the single layout.
        if(viewType==itemTypeMulti){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_recommend_item, parent, false);

            holder=new GameRecommendHolder(view);

        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_details_recommend_item_one, parent, false);

            holder=new GameRecommendOneHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder class, not the view type, picks the binding branch, so it always matches the
        // layout that onCreateViewHolder inflated.
        if(holder instanceof GameRecommendHolder){

        final GameRecommendHolder recommendHolder= (GameRecommendHolder) holder;
        if(position<0&&position>=items.size()){
            return;
        }
            // A fixed three-line height; the posted pass below truncates text that needs more.
            recommendHolder.txtContent.setLines(3);
            recommendHolder.txtMore.setText(OrgUtils.getString(R.string.works_more));
            DetailNewInfoRequestCodes.applyMoreStyle(recommendHolder.txtMore);
            // Hidden until the posted measurement finds more than three lines.
            recommendHolder.txtMore.setVisibility(View.GONE);

        recommendHolder.txtContent.setText(items.get(position).comment);
        recommendHolder.txtTitle.setText(items.get(position).title);
            // Every card is the screen width minus 50dp wide and 150dp tall, and the last card
            // also gets a 16dp right margin. Example: on a 1080px screen at density 3, width is
            // 1080-150=930px, height is 450px and the right margin is 48px.
            if (position==items.size()-1){

                recommendHolder.itemView.setAlpha(1.0f);
                int width = ScreenUtils.getScreenWidth(recommendHolder.itemView.getContext()) - DensityUtils.dip2px(recommendHolder.itemView.getContext(), 50f);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,DensityUtils.dip2px(recommendHolder.itemView.getContext(),150));

                layoutParams.setMargins(0,0,DensityUtils.dip2px(recommendHolder.itemView.getContext(),16),0);
                recommendHolder.itemView.setLayoutParams(layoutParams);
            }else {

                recommendHolder.itemView.setAlpha(1.0f);
                int width = ScreenUtils.getScreenWidth(recommendHolder.itemView.getContext()) - DensityUtils.dip2px(recommendHolder.itemView.getContext(), 50f);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,DensityUtils.dip2px(recommendHolder.itemView.getContext(),150));
                recommendHolder.itemView.setLayoutParams(layoutParams);
            }

            // The tag records the position of this bind; the posted runnable compares against it,
            // so a holder recycled for another position before the runnable runs skips the work.
            recommendHolder.txtContent.setTag(position);
            items.get(position).isFinish=false;
            // Posted so it runs after the TextView has been laid out, when getLineCount and
            // getLayout reflect the text.
            recommendHolder.txtContent.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (position!= (Integer) recommendHolder.txtContent.getTag()){
                            return;
                        }
                        // isFinish is stored on the data item, cleared on each bind and set only
                        // after a successful pass. Repeated runs for the same bind skip the truncation.
                        if(items.get(position).isFinish){
                            return;
                        }
                        // The full comment is set again before measuring, because an earlier pass
                        // may have left truncated text in this view.
                        recommendHolder.txtContent.setText(items.get(position).comment);

                        if (recommendHolder.txtContent.getLineCount()>3){
                            // getLineEnd(2) is the character offset after the third line. Example:
                            // if the first three lines end at offset 120, the text becomes
                            // characters 0 to 116 plus "...", so the ellipsis fits within the
                            // third line.
                            int lineEndIndex = recommendHolder.txtContent.getLayout().getLineEnd(2);
                            String text=items.get(position).comment.subSequence(0, lineEndIndex-3)+"...";
                            recommendHolder.txtContent.setText(text);
                            recommendHolder.txtMore.setVisibility(View.VISIBLE);
                        }else {
                            recommendHolder.txtMore.setVisibility(View.GONE);
                        }
                        items.get(position).isFinish=true;                    }catch(Exception e)
                                {
                                    e.printStackTrace();
                                }


                        }
                    });

                     // position is captured at bind time, and both click handlers pass that value
                     // rather than a current adapter position.
                     recommendHolder.txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
            public void onClick(View v) {

                            if(listener!=null){

                                listener.onItemClick(position);
                                // Properties are reported only when a listener exists; the comment
                                // and title are sent as analytics properties.
                                HashMap<String, String> extentions = ActionReporter.createProperties();
                                extentions.put("$element_content", items.get(position).comment);
                                extentions.put("profile_name", items.get(position).title);
                                ActionReporter.trackViewClick(v, extentions);
                            }
                            // Called on every click, with or without a listener.
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });

                    // Content clicks forward the same position but report no extra properties.
                    recommendHolder.txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                        if(listener!=null){

                            listener.onItemClick(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });

    }else if(holder instanceof GameRecommendOneHolder){

            final GameRecommendOneHolder holder1= (GameRecommendOneHolder) holder;
            if(position<0&&position>=items.size()){
                return;
            }
            // In the single layout the back view is hidden and the container gets 16dp side
            // padding and 3dp top padding.
            holder1.txtMore.setText(OrgUtils.getString(R.string.works_more));
            DetailNewInfoRequestCodes.applyMoreStyle(holder1.txtMore);
            holder1.viewBack.setVisibility(View.GONE);
            holder1.llBack.setPadding(DensityUtils.dip2px(holder1.itemView.getContext(),16),DensityUtils.dip2px(holder1.itemView.getContext(),3),DensityUtils.dip2px(holder1.itemView.getContext(),16),0);
            holder1.txtContent.setText(items.get(position).comment);
            holder1.txtTitle.setText(items.get(position).title);
            // Relies on the layout's own ellipsizing instead of manual truncation: "more" shows
            // when the last line has ellipsized characters.
            holder1.txtContent.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        // measured lives on the holder and is never reset, so a holder bound again
                        // keeps the result of its first successful check.
                        if (holder1.measured) {
                            return;
                        }
                        // The ellipsis count of the last line; above zero means the text was cut.
                        int count = holder1.txtContent.getLayout().getEllipsisCount(holder1.txtContent.getLineCount() - 1);
                        if (count > 0) {
                            // 表示末尾是有省略号
                            holder1.txtMore.setVisibility(View.VISIBLE);
                        } else {
                            holder1.txtMore.setVisibility(View.GONE);
                        }

                        holder1.measured = true;


                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }


                }
            });

            holder1.txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if(listener!=null){

                        listener.onItemClick(position);
                        HashMap<String, String> extentions = ActionReporter.createProperties();
                        extentions.put("$element_content", items.get(position).comment);
                        extentions.put("profile_name", items.get(position).title);
                        ActionReporter.trackViewClick(v, extentions);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

            holder1.txtContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if(listener!=null){

                        listener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });

        }



    }
    /**
     * Card holder; its fields are filled by ButterKnife.bind in the constructor.
     */
    static class GameRecommendHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;

        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;

        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;

        public GameRecommendHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

    }

    /**
     * Holder for the single layout, with the extra back view and container that the bind hides and
     * pads.
     */
    static class GameRecommendOneHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fragment_details_item_gamedetail_item_more)
        TextView txtMore;
        @BindView(R.id.fragment_details_item_gamedetail_item_title)
        TextView txtTitle;
        @BindView(R.id.fragment_details_item_gamedetail_item_content)
        TextView txtContent;
        @BindView(R.id.view_back_comm)
        View viewBack;
        @BindView(R.id.ll_back_commm)
        LinearLayout llBack;

        public GameRecommendOneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Set by the posted check in onBindViewHolder after the first successful measurement.
         */
        private  boolean measured=false;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the total count, not the position: one item uses the single layout,
        // while zero, two or more use the card layout.
        if(getItemCount()==1) {
            return itemTypeSingle;
        }else {

            return itemTypeMulti;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The handlers read the field at click time, so a later call redirects clicks for rows already
     * bound.
     */
    public  void setListener(OnItemClickListener listener){
    this.listener=listener;
    }

    public  interface  OnItemClickListener{


        /**
         * Receives the position captured when the row was bound.
         */
        void onItemClick(int postion);
    }
}
