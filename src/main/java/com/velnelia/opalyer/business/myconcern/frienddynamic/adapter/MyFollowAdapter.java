/*
 * Feeds a RecyclerView with friend-activity entries, one row per DynamicItem. onCreateViewHolder
 * inflates my_follow_item into a MyFollowVH, and onBindViewHolder hands the position to that
 * holder. The holder reads the shared items list, loads the face and cover images, picks an action
 * icon and fills a two-colour message text. Context, item list, icon table and listener are shared
 * by every holder, and taps on the face and cover images are reported through ItemClickListener.
 */
package com.velnelia.opalyer.business.myconcern.frienddynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.myconcern.frienddynamic.model.DynamicItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<DynamicItem> items;
    private ItemClickListener listener;
    /**
     * Icon per action type, read at actionType - 1. The slot for type 8 holds default_face but is
     * never read, because bind sends type 8 down its other branch.
     */
    private int[] actionIcons;

    public MyFollowAdapter(Context context, List<DynamicItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
     this.actionIcons=new int[]{R.mipmap.action_1,R.mipmap.action_2,R.mipmap.action_3,
                R.mipmap.action_4,R.mipmap.action_5,R.mipmap.action_6,R.mipmap.action_7,
                R.mipmap.default_face, R.mipmap.action_9, R.mipmap.action_10,R.mipmap.action_11,
                R.mipmap.action_12,R.mipmap.action_13,R.mipmap.action_14, R.mipmap.action_15,
                R.mipmap.action_16,R.mipmap.action_17};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyFollowVH)holder,position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MyFollowVH inflateHolder(ViewGroup parent,int type){
        View view = LayoutInflater.from(context).inflate(R.layout.my_follow_item, parent, false);
        MyFollowVH holder= new MyFollowVH(view);
        return holder;
    }

    public void bindItem(MyFollowVH holder,int position){
        holder.bind(position);
    }

    class MyFollowVH extends RecyclerView.ViewHolder{

        @BindView(R.id.my_follow_item_face_iv)
        CircleImageView myFollowItemFaceIv;
        @BindView(R.id.my_follow_item_cover_iv)
        ImageView myFollowItemCoverIv;
        @BindView(R.id.my_follow_item_action_iv)
        CircleImageView myFollowItemActionIv;
        @BindView(R.id.my_follow_item_message_tv)
        TextView myFollowItemMessageTv;
        @BindView(R.id.my_follow_item_time_tv)
        TextView myFollowItemTimeTv;
        @BindView(R.id.my_follow_item_ll)
        LinearLayout myFollowItemLl;

        public MyFollowVH(View view) {
            super(view);
            // Fills the @BindView fields through the generated ViewBinder, before any bind call
            // uses them.
            ButterKnife.bind(this, view);
        }

        public void bind(int position){
            // A position outside the list or a null entry returns before touching any view, so a
            // recycled row keeps showing its previous content.
            if(position<0||position>=items.size()||items.get(position)==null){
                return;
            }
            final DynamicItem item=items.get(position);
            // A null URL skips the load, so a recycled row can keep the previous item's image.
            if(item.faceUrl!=null){
                ImageLoad.getInstance().loadImage(context, 3,item.faceUrl,myFollowItemFaceIv,false);
            }
            if(item.coverUrl!=null){
                ImageLoad.getInstance().loadImage(context, 1, item.coverUrl,myFollowItemCoverIv, ResourceUtil.dp2px(3.0F,context),false);
            }
            // Listeners are recreated on every bind so the captured item matches the row's current
            // data. listener is checked at click time, so a null listener simply ignores taps.
            myFollowItemCoverIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onDynamicClick(item.targetName,item.targetId);
                    }
                }
            });
            myFollowItemFaceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onUserClick(item.uid,item.userName);
                    }
                }
            });
            myFollowItemTimeTv.setText(item.time);

            /*类型8用第一个图标，其余按类型取图标，越界时取第二个*/
            if(item.actionType!=8) {
                int index = item.actionType - 1;
                if (index >= actionIcons.length) {
                    index = 1;
                }
                myFollowItemActionIv.setImageResource(actionIcons[index]);
            }else {
                myFollowItemActionIv.setImageResource(R.mipmap.action_1);
            }
            String mes=buildMessage(item);
            SpannableStringBuilder ssb = new SpannableStringBuilder(mes);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(86, 120, 160));
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.rgb(67, 67, 67));
            // Every string from buildMessage starts with userName, so the first userName.length()
            // characters are exactly the user name and get the first colour.
            ssb.setSpan(fcs, 0, item.userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the first occurrence of targetName is coloured. If the user name also contains
            // it, that earlier match is the one used.
            int index=mes.indexOf(item.targetName);
            if(index>=0){
                ssb.setSpan(fcs1,index,index+item.targetName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            myFollowItemMessageTv.setText(ssb);
        }

        /**
         * A zero count drops the number; any other count is padded with spaces. For example,
         * userName A, actionText liked, targetName B, middleText m, count 2 and tailText t give "A
         * liked B m 2 t", while count 0 gives "A liked B mt".
         */
        private String buildMessage(DynamicItem item) {
            String num=(item.count==0?"":" "+item.count+" ");
            switch (item.actionType){
                // These types join userName and content with no separator.
                case 1:
                case 2:
                case 15:
                    return item.userName+item.content;
                case 9:
                case 10:
                    return item.userName+" "+item.actionText+item.linkText+item.middleText+" "+item.targetName+" "+item.tailText;
                // The default layout, followed by a space, quoteTitle, a full-width colon and
                // quoteContent.
                case 17:
                    return item.userName+" "+item.actionText+" "+item.targetName+" "+item.middleText+num+item.tailText+" "+item.quoteTitle+"："+item.quoteContent;
            }
            return item.userName+" "+item.actionText+" "+item.targetName+" "+item.middleText+num+item.tailText;
        }
    }

    /**
     * Face taps pass the item's uid and userName; cover taps pass its targetName and targetId.
     */
    public interface ItemClickListener{
        void onUserClick(long uid,String userNamne);
        void onDynamicClick(String seed,String groupId);
    }

}
