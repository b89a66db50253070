/*
 * Lists new-user gifts in a RecyclerView, one row per gift, and forwards taps on a row's action
 * button to a CheckButtonListener by position. Each row's holder picks a style slot from the
 * gift's type and takes images and colours from FuliStyles at that slot. It then chooses the
 * button's background, text colour and label from the gift's status. refreshItems replaces the
 * items wholesale by copying them into the list object given to the constructor and redrawing
 * every row.
 */
package main.opalyer.business.newuserfuli.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.util.ArrayList;
import java.util.List;

import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import main.opalyer.business.newuserfuli.FuliStyles;
import main.opalyer.homepager.first.newchannelhall.bean.NewUserGift;

public class NewUserMoreFuliAdapter extends RecyclerView.Adapter {
    /**
     * Holds the list object passed to the constructor. refreshItems changes that object in place
     * rather than replacing it.
     */
    private List<NewUserGift> gifts = new ArrayList<>();
    private Context context;
    /**
     * Read at click time, so it may be set after rows are bound. While it is null, taps are only
     * reported to analytics.
     */
    CheckButtonListener checkListener;

    public NewUserMoreFuliAdapter(Context context, List<NewUserGift> gifts) {
        this.gifts = gifts;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.new_user_more_fuli_adapter,parent,false);
        return new UserMoreFuliHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserMoreFuliHolder) {
            ((UserMoreFuliHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Non-static so it can read the adapter's gifts list and listener directly.
     */
    class UserMoreFuliHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.more_fuli_line_top)
        View viewTop;
        @BindView(R.id.more_fuli_left_img)
        ImageView imgFuliLeft;
        @BindView(R.id.more_fuli_gif_img)
        ImageView imgFuliGif;
        @BindView(R.id.more_fuli_day_img)
        ImageView imgFulDay;
        @BindView(R.id.more_fuli_day_txt)
        TextView txtFulDay;
        @BindView(R.id.more_fuli_right_img)
        ImageView imgFulRight;
        @BindView(R.id.more_fuli_gif_title_txt)
        TextView txtTitleFuli;
        @BindView(R.id.more_fuli_gif_info_txt)
        TextView txtInfoFuli;
        @BindView(R.id.more_fuli_intent_txt)
        TextView txtIntentFuli;

        public UserMoreFuliHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; without this, bindData would use null
            // views.
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final int position) {
            // Ignores a position that is out of range for the current list.
            if (gifts==null || position<0 || position >= gifts.size()){
                return;
            }
            NewUserGift newUserGift = gifts.get(position);
            if (newUserGift ==null){
                return;
            }
            // Only the first row shows the top line.
            if (position==0){
                viewTop.setVisibility(View.VISIBLE);
            }else {
                viewTop.setVisibility(View.GONE);
            }
            // Types 1, 2, 4, 5, 6 and 7 use their own number as the style slot, and any other type
            // falls back to slot 0. For example, type 5 reads slot 5 of each FuliStyles array,
            // while type 3 reads slot 0.
            int index = 0;
            int style = newUserGift.getType();
            if (style==1 || style==2 || style==4 || style==5 || style==6 || style==7){
                index = style;
            }
            // Each style array is used only when it is non-null and long enough for the slot.
            // Otherwise the recycled view keeps whatever it showed before.
            if (FuliStyles.leftImgRes!=null && FuliStyles.leftImgRes.length>index)
            imgFuliLeft.setImageResource(FuliStyles.leftImgRes[index]);

            if (FuliStyles.rightImgRes!=null && FuliStyles.rightImgRes.length>index)
            imgFulRight.setImageResource(FuliStyles.rightImgRes[index]);

            if (FuliStyles.dayTxtColors!=null && FuliStyles.dayTxtColors.length>index)
            txtFulDay.setTextColor(ResourceUtil.getColor(FuliStyles.dayTxtColors[index]));

            // Day 3 shows as Day3, with no space.
            txtFulDay.setText("Day"+newUserGift.getDay());

            ImageLoad.getInstance().loadImage(itemView.getContext(), 15, newUserGift.getDayImage(), imgFulDay, true);
            ImageLoad.getInstance().loadImage(itemView.getContext(), 15, newUserGift.getGiftImage(), imgFuliGif, true);
            txtTitleFuli.setText(newUserGift.getTitle());
            txtInfoFuli.setText(newUserGift.getInfo());

            if (FuliStyles.intentBgRes!=null && FuliStyles.intentBgRes.length>index){
                // Status 2 takes the style's done background, while status 1 and any other status
                // share the plain white rounded background.
                if (newUserGift.getStatus()==1){
                    txtIntentFuli.setBackgroundResource(R.drawable.xml_ffffff_radius_14dp);
                }else if (newUserGift.getStatus()==2){
                    txtIntentFuli.setBackgroundResource(FuliStyles.intentDoneBgRes[index]);
                }else {
                    txtIntentFuli.setBackgroundResource(R.drawable.xml_ffffff_radius_14dp);
                }
            }
            if (FuliStyles.intentTxtColors!=null && FuliStyles.intentTxtColors.length>index){
                if (newUserGift.getStatus()==1){
                    txtIntentFuli.setTextColor(ResourceUtil.getColor(FuliStyles.intentTxtColors[index]));
                }else if (newUserGift.getStatus()==2){
                    txtIntentFuli.setTextColor(ResourceUtil.getColor(R.color.white));
                }else {
                    txtIntentFuli.setTextColor(ResourceUtil.getColor(R.color.color_B0B5C3));
                }
            }
            // Status 1 shows the receive label and any status other than 1 or 2 shows the
            // coming-soon text. Status 2 uses gift_had_get for slot 0, the game-info text for type
            // 2, the basket text for type 4, and shop_sendflower_juan_unused for types 1, 5, 6 and
            // 7.
            if (newUserGift.getStatus()==1){
                txtIntentFuli.setText(ResourceUtil.getString(R.string.newuser_fuli_receive));
            }else if (newUserGift.getStatus()==2){
                if (index==0){
                    txtIntentFuli.setText(ResourceUtil.getString(R.string.gift_had_get));
                }else {
                    if (newUserGift.getType()==2){
                        txtIntentFuli.setText(ResourceUtil.getString(R.string.newuser_fuli_gameinfo));
                    }else if (newUserGift.getType()==4){//点击时弹框处理
                        txtIntentFuli.setText(ResourceUtil.getString(R.string.newuser_fuli_basketused));
                    }else {
                        txtIntentFuli.setText(ResourceUtil.getString(R.string.shop_sendflower_juan_unused));
                    }
                }
            }else {
                txtIntentFuli.setText(ResourceUtil.getString(R.string.gift_coming_soon));
            }

            // The position is captured when the row is bound and passed to checkBtn, which looks
            // it up in the activity's own list. The click is reported to the analytics helper
            // whether or not a listener is set.
            txtIntentFuli.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (checkListener!=null){
                        checkListener.checkBtn(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
    /**刷新视图数据*/
    public void refreshItems(ArrayList<NewUserGift> gifts){
        // A null list leaves the current items as they are, while an empty list clears them.
        if (gifts == null) return;
        this.gifts.clear();
        this.gifts.addAll(gifts);
        notifyDataSetChanged();
    }

    public void setCheckListener(CheckButtonListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckButtonListener{
        void checkBtn(int position);
    }
}
