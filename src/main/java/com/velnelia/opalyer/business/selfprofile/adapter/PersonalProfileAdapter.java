/*
 * Shows a personal profile as a list: one header row with avatar and names, then one row per label
 * from a string array, each with a value and an on/off switch icon. The caller passes an
 * InfoContent to setInfoContent, which rebuilds the bean list from it and refreshes the list;
 * until then the list is empty. getItemViewType returns a layout id that onCreateViewHolder
 * inflates directly and also uses to pick the holder type. Clicks go to the listener set by
 * setListener, with row positions that index the bean list.
 */
package com.velnelia.opalyer.business.selfprofile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.friendly.home.data.InfoContent;
import com.velnelia.opalyer.business.selfprofile.data.SelfProfileBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rebuilt by setInfoContent; its size is the item count, one bean per label with the header
     * slot included.
     */
    private List<SelfProfileBean> profileBeans=new ArrayList<>();
    private String[] labels;
    private InfoContent infoContent;
    private OnProfileActionListener listener;

    public PersonalProfileAdapter(Context context){
        this.context=context;
        // Read once here; the array order fixes which row shows which field in fillProfileBeans
        // and bindItem.
        labels=this.context.getResources().getStringArray(R.array.personal_profile_array);
    }


    public void setListener(OnProfileActionListener listener) {
        this.listener = listener;
    }

    public void setInfoContent(InfoContent infoContent) {
        this.infoContent = infoContent;
        // Cleared before refilling so a second call replaces the rows instead of appending a
        // second set.
        profileBeans.clear();
        fillProfileBeans();
        notifyDataSetChanged();
    }

    public InfoContent getInfoContent() {
        return infoContent;
    }

    public List<SelfProfileBean> getProfileBeans() {
        // Returns the adapter's own list, so a caller's changes show up on the next bind.
        return profileBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it is inflated as is; the parent supplies
        // layout params without the view being attached.
        View view= LayoutInflater.from(context).inflate(viewType,parent,false);
        return viewType==R.layout.personal_profile_head_view?new SPHeadVH(view):new SPBodyVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SPHeadVH){
            ((SPHeadVH)holder).bindHeader();
        }else{
            ((SPBodyVH)holder).bindItem(position);
        }
    }

    @Override
    public int getItemCount() {
        return profileBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position uses the label row layout.
        return position==0? R.layout.personal_profile_head_view :R.layout.item_personal_profile_label;
    }

    /**
     * One bean is made per label, index 0 included. That bean only reserves the header slot and
     * carries no field. Index 2 (sex) sets no labelState.
     */
    private void fillProfileBeans(){
        // When labels holds more than one entry, infoContent must already be set, because indexes
        // 1 to 9 read its fields.
        for(int i=0;i<labels.length;i++){
            SelfProfileBean bean=new SelfProfileBean();
            switch (i){
                case 1:
                    bean.setProfileMsg(infoContent.birth);
                    bean.setLabelState(infoContent.birthState);
                    break;
                case 2:
                    bean.setProfileMsg(infoContent.sex);
                    break;
                case 3:
                    bean.setProfileMsg(infoContent.postBar);
                    bean.setLabelState(infoContent.postBarState);
                    break;
                case 4:
                    bean.setProfileMsg(infoContent.seatOf);
                    bean.setLabelState(infoContent.seatOfState);
                    break;
                case 5:
                    bean.setProfileMsg(infoContent.qq);
                    bean.setLabelState(infoContent.qqState);
                    break;
                case 6:
                    bean.setProfileMsg(infoContent.qqGroup);
                    bean.setLabelState(infoContent.qqGroupState);
                    break;
                case 7:
                    bean.setProfileMsg(infoContent.microBlogId);
                    bean.setLabelState(infoContent.microBlogIdState);
                    break;
                case 8:
                    bean.setProfileMsg(infoContent.weChat);
                    bean.setLabelState(infoContent.weChatState);
                    break;
                case 9:
                    bean.setProfileMsg(infoContent.lastLoginDate);
                    bean.setLabelState(infoContent.loginTimeState);
                    break;
                // Index 0 and any index past 9 land here and carry only the label set below.
                default:
                    break;
            }

            bean.setProfileLabel(labels[i]);
            profileBeans.add(bean);
        }
    }


    public class SPHeadVH extends  RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.iv_head)
        CircleImageView mIvHead;

        @BindView(R.id.iv_modify_head)
        ImageView mIvModifyHead;

        @BindView(R.id.tv_profile_uname)
        TextView mTvProfileUname;

        @BindView(R.id.tv_profile_nickname)
        TextView mTvProfileNickName;

        @BindView(R.id.iv_modify_nickname)
        ImageView mIvModifyNickname;

        @BindView(R.id.headface_profile_layout)
        RelativeLayout mHFLayout;

        @BindView(R.id.nickname_profile_layout)
        LinearLayout mNKLayout;

        public SPHeadVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mHFLayout.setOnClickListener(this);
            mNKLayout.setOnClickListener(this);

        }


        public void bindHeader(){
            // The avatar path comes from the global login data rather than from infoContent.
            ImageLoad.getInstance().loadImage(context,3, MyApplication.utilityData.login.facePath,mIvHead,true);
            // nickNameSet must be non-null here; a value of "1" hides the nickname edit icon.
            if(infoContent.nickNameSet.equals("1")){
                mIvModifyNickname.setVisibility(View.GONE);
            }
            mTvProfileUname.setText(infoContent.userName);
            mTvProfileNickName.setText(infoContent.uname);
        }

        @Override
        public void onClick(View view) {

            // With no listener set, taps on the header do nothing.
            if(listener!=null){
                switch (view.getId()){
                    case R.id.headface_profile_layout:
                        listener.onHeadFaceClick();
                        break;
                    case R.id.nickname_profile_layout:
                        // The nickname row reacts only when nickNameSet is "0", so a nickname that
                        // is already set does not open for editing.
                        if(infoContent.nickNameSet.equals("0")){
                            listener.onNicknameClick();
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    public class SPBodyVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_profile_label_title)
        TextView mTvTitle;

        @BindView(R.id.tv_profile_label_msg)
        TextView mTvMsg;

        @BindView(R.id.iv_profile_label_swich)
        ImageView mIvSwich;

        @BindView(R.id.label_profile_layout)
        LinearLayout mItemLayout;

        public SPBodyVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(int pos){
            // A position outside the bean list leaves the row's views as they were.
            if (pos>=0 && pos<profileBeans.size()){
                SelfProfileBean bean=profileBeans.get(pos);
                mTvTitle.setText(bean.profileLabel);
                // Reset on every bind because holders are reused, and the sex row hides this icon.
                mIvSwich.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(bean.profileMsg)){

                    if (pos==1){
                        // Birth is expected as at least eight characters, year then month then
                        // day. For example, "19990102" becomes "1999-01-02"; a shorter value
                        // throws.
                        mTvMsg.setText(bean.profileMsg.substring(0,4)+"-"+bean.profileMsg.substring(4,6)+"-"+bean.profileMsg.substring(6,8));
                    }else if (pos==2){
                        // Sex codes "1" and "2" map to the two sex strings, and any other value
                        // maps to the keep-secret string. This row never shows the switch.
                        switch (bean.profileMsg){
                            case "1":
                                mTvMsg.setText(ResourceUtil.getString(R.string.sex_man));
                                break;
                            case "2":
                                mTvMsg.setText(ResourceUtil.getString(R.string.sex_women));
                                break;
                            default:
                                mTvMsg.setText(ResourceUtil.getString(R.string.keep_secret));
                                break;
                        }
                        mIvSwich.setVisibility(View.GONE);
                    } else if (pos==6){
                        // A qq group value of "0" counts as unset and hides the text.
                        if(bean.profileMsg.equals("0")){
                            mTvMsg.setVisibility(View.GONE);
                        }else{
                            mTvMsg.setText(bean.profileMsg);
                        }
                    }else{
                        mTvMsg.setText(bean.profileMsg);
                    }
                    // a qq group of "0" stays hidden
                    if(!(pos==6 && bean.profileMsg.equals("0"))){
                        // Needed because a reused holder may have hidden the text for an earlier
                        // row.
                        mTvMsg.setVisibility(View.VISIBLE);
                    }
                }else{
                    mTvMsg.setVisibility(View.GONE);
                }

                // Only a state of exactly "0" shows the off icon; null, empty or any other value
                // shows the on icon. Putting the constant first avoids a null check.
                if("0".equals(bean.labelState)){
                    mIvSwich.setImageResource(R.mipmap.home_self_wifi_off);
                }else{
                    mIvSwich.setImageResource(R.mipmap.home_self_wifi_on);
                }

                // Fresh listeners on each bind capture this row's position, so a reused holder
                // reports the row it now shows.
                mItemLayout.setOnClickListener(new ItemClickListener(pos));
                mIvSwich.setOnClickListener(new ItemClickListener(pos));

            }
        }


        /**
         * Routes a tap by the id of the tapped view. The row body goes to onLabelClick and the
         * switch icon to onSwitchClick, both with the captured position.
         */
        class ItemClickListener implements View.OnClickListener{

            int position;
            ItemClickListener(int position){
                this.position=position;
            }
            @Override
            public void onClick(View view) {
                int vid=view.getId();
                switch (vid){
                    case R.id.label_profile_layout:
                        listener.onLabelClick(position);
                        break;
                    case R.id.iv_profile_label_swich:
                        listener.onSwitchClick(position);
                        break;
                    default:
                        break;
                }
            }
        }



    }


    /**
     * Callbacks for the profile screen. pos is the adapter position, which also indexes
     * getProfileBeans; position 0 is the header.
     */
    public interface OnProfileActionListener{
        void onLabelClick(int pos);
        void onSwitchClick(int pos);

        void onHeadFaceClick();
        void onNicknameClick();
    }
}
