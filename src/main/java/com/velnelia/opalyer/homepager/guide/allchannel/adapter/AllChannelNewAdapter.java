/*
 * Feeds a RecyclerView with a flat list of AllChannelItem rows. Each row is drawn as a title, a
 * channel group with a horizontal sub-list, a tag cell, a grid of recently visited channels or a
 * bottom row. getItemViewType turns each item's getType() into a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it, with each kind in its own
 * try/catch. Every click, whether on a group title, a tag cell, a recent grid entry or a
 * third-level item forwarded through onChildClick, becomes a new ChannelInfo passed to the single
 * ChannelClickListener. Clicks handled here, other than forwarded ones, are also reported through
 * TrackingUtil.EventTracker.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.CustomControl.MyLinearLayoutManager;
import com.velnelia.opalyer.CustomControl.RecyclerSnapHelper;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelItem;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse.ChannelGroup;
import com.velnelia.opalyer.homepager.guide.simplechannel.bean.SimpleChannelResponse.ChannelGroup.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//全部分类页面  适配器

public class AllChannelNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AllChannelThirdAdapter.ChildClickCallback {


    /**
     * Rows in display order. The constructor always replaces this empty list with its argument,
     * which may be null; getItemCount reports a null list as zero rows. The list is held by
     * reference, so the caller's later edits show up here once the RecyclerView is notified.
     */
    private List<AllChannelItem> channelList = new ArrayList<>();

    /**
     * Used to build the child adapters and layout managers and to convert dp values; the inflaters
     * use the parent's context instead.
     */
    private Context context;
    /**
     * Receives every channel chosen in this adapter. It is called without a null check, so
     * setChannelClickListener must run before any click.
     */
    private ChannelClickListener listener;

    /**
     * These codes serve both as AllChannelItem.getType() values and as RecyclerView view types,
     * and getItemViewType depends on the two matching.
     */
    private int TYPE_TITLE = 0;
    private int TYPE_SECOND_LIST = 1;
    private int TYPE_SPECIAL = 2;
    private int TYPE_SPECIAL_TO_SECOND = 3;
    private int TYPE_NEAR = 4;
    private int TYPE_BOTTOM = 5;

    /**
     * Holds the recent-channel adapter from the latest NEAR bind; each bind replaces it with a new
     * one.
     */
    private NearChannelAdapter nearAdapter;

    /**
     * The list is stored as passed, not copied.
     */
    public AllChannelNewAdapter(List<AllChannelItem> channelItems, Context context) {
        super();
        this.channelList = channelItems;
        this.context = context;
    }

    /**
     * Replaces any earlier listener, so only one listener receives clicks.
     */
    public void setChannelClickListener(ChannelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the layout for the requested type with attachToParent set to false, because
     * RecyclerView attaches the view itself. getItemViewType returns only 0 to 5, so one branch
     * always sets holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_title, parent, false);
            holder = new TitleHolder(view);
        } else if (viewType == TYPE_SECOND_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannelsecond_fragment, parent, false);
            holder = new SecondListHolder(view);
        } else if (viewType == TYPE_SPECIAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_special, parent, false);
            holder = new SpecialViewHolder(view);
        } else if (viewType == TYPE_SPECIAL_TO_SECOND) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_specialtosecond, parent, false);
            holder = new SpecialToSecondHolder(view);
        } else if (viewType == TYPE_NEAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_near, parent, false);
            holder = new NearViewHolder(view);
        } else if (viewType == TYPE_BOTTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allchannel_type_bottom, parent, false);
            holder = new BottomViewHolder(view);
        }
        return holder;
    }

    /**
     * Binds one row. The NEAR check stands on its own, and then one branch of the if/else chain
     * runs for the other holder kinds. Each branch has its own catch that prints and swallows any
     * exception, so a bad item leaves its row partly bound instead of stopping the list. Listeners
     * keep the position from this bind and read channelList again when clicked.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof NearViewHolder) {
            try {
                // A new NearChannelAdapter is built over the item's recent list on every bind, and
                // the grid's click listener is replaced with one tied to this position.
                nearAdapter = new NearChannelAdapter(channelList.get(position).getRecentList(), context);
                ((NearViewHolder) holder).gridViewAllChannelSpecial.setAdapter(nearAdapter);
                ((NearViewHolder) holder).gridViewAllChannelSpecial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // i is the grid cell index, which indexes the same recent list the
                    // NearChannelAdapter was built from.
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int i, long id) {
                        // Only the id and name come from the recent entry; selected and checked
                        // start as false for the listener.
                        ChannelInfo channelInfo = new ChannelInfo();

                        channelInfo.setSelected(false);
                        channelInfo.setChecked(false);
                        channelInfo.setId(channelList.get(position).getRecentList().get(i).getId());
                        channelInfo.setName(channelList.get(position).getRecentList().get(i).getName());

                        // This call runs at click time, outside the bind's try/catch, so an
                        // exception here is not swallowed by it.
                        listener.onSubItemClick(channelInfo);

                        // Reports the click with the entry name, the row position as text, and a
                        // fixed profile name for the recent section.
                        HashMap<String, String> e = TrackingUtil.EventTracker.createProperties();
                        e.put("$element_content", channelList.get(position).getRecentList().get(i).getName());
                        e.put("$element_position", String.valueOf(position));
                        e.put("profile_name", "我最近访问的分类");
                        TrackingUtil.EventTracker.trackClick(view, e);
                    }
                });
            } catch (Exception e) {
                // After a failure here the grid keeps whatever adapter and listener were set
                // before it.
                e.printStackTrace();
            }

        }


        // Title text is set only when it is non-empty, so an empty title leaves whatever a
        // recycled holder showed before.
        if (holder instanceof TitleHolder) {
            try {
                if (channelList.get(position) != null) {
                    if (!TextUtils.isEmpty(channelList.get(position).getTitle())) {
                        ((TitleHolder) holder).textViewTitleName.setText(channelList.get(position).getTitle());
                    }
                }
                // viewBlank is hidden only on the row at position 0 and shown on every other title
                // row.
                if (position == 0) {
                    ((TitleHolder) holder).viewBlank.setVisibility(View.GONE);
                } else {
                    ((TitleHolder) holder).viewBlank.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof SecondListHolder) {

            try {
                // The group item from getSecondItem supplies this row's title, colors, tag icon
                // and third-level list.
                final ChannelGroup.ChannelItem channelItem = channelList.get(position).getSecondItem();
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setOnFlingListener(null);
                // A recycled holder's RecyclerView may still carry the fling listener of an
                // earlier snap helper, so that listener is cleared first. A new RecyclerSnapHelper
                // is then attached, using the same dimension offset as the fade calculation below.
                RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper((int) ResourceUtil.getDimension(R.dimen.nice_choice_title_height_20dp));
                recyclerSnapHelper.attachToRecyclerView(((SecondListHolder) holder).recyclerViewAllChannelSecondItem);
                ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setVisibility(View.VISIBLE);

                // Background color rule: a value that is exactly six characters after trimming and
                // has no '#' gets '#' put in front, so ' ff8800 ' becomes '#ff8800'. An empty
                // value, '#ff8800' (seven characters) or any other length falls back to the fixed
                // default. Six characters that are not hex make Color.parseColor throw, which ends
                // the bind in the catch below.
                if (!TextUtils.isEmpty(channelItem.getBackgroundColor())) {
                    // The cast requires the layout to give the title a GradientDrawable
                    // background.
                    if (channelItem.getBackgroundColor().trim().length() == 6 && !channelItem.getBackgroundColor().contains("#")) {
                        ((GradientDrawable) ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getBackground()).setColor(Color.parseColor("#" + channelItem.getBackgroundColor().trim()));
                    } else {
                        ((GradientDrawable) ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getBackground()).setColor(Color.parseColor("#fff3e8"));
                    }
                } else {
                    ((GradientDrawable) ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getBackground()).setColor(Color.parseColor("#fff3e8"));
                }

                // Text color follows the same six-character rule, with its own fixed default.
                if (!TextUtils.isEmpty(channelItem.getTextColor())) {
                    if (channelItem.getTextColor().trim().length() == 6 && !channelItem.getTextColor().contains("#")) {
                        ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setTextColor(Color.parseColor("#" + channelItem.getTextColor().trim()));
                    } else {
                        ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setTextColor(Color.parseColor("#f66f0c"));
                    }
                } else {
                    ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setTextColor(Color.parseColor("#f66f0c"));
                }

                ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setText(channelItem.getName());

                // New takes precedence over hot, and resource 0 clears the icon so a recycled
                // holder does not keep an old one.
                if (channelItem.isNew()) {
                    ((SecondListHolder) holder).imageViewAllChannelSecondTagItem.setImageResource(R.mipmap.home_guide_new);
                } else if (channelItem.isHot()) {
                    ((SecondListHolder) holder).imageViewAllChannelSecondTagItem.setImageResource(R.mipmap.home_guide_hot);
                } else {
                    ((SecondListHolder) holder).imageViewAllChannelSecondTagItem.setImageResource(0);
                }

                // Copies the list's current width and height into new RelativeLayout params and
                // adds only the dimens_82dp left margin. The SpecialToSecond branch builds its
                // params the same way but with zero margins.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((SecondListHolder) holder).recyclerViewAllChannelSecondItem.getLayoutParams());
                layoutParams.setMargins((int) ResourceUtil.getDimension(R.dimen.dimens_82dp), 0, 0, 0);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setLayoutParams(layoutParams);

                // A new horizontal layout manager is set on each bind, replacing any from an
                // earlier bind of this holder.
                MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setLayoutManager(linearLayoutManager);

                // The third-level adapter gets the group's sub-items with the flag false, while
                // the SpecialToSecond branch passes true. Its clicks come back through
                // onChildClick because this adapter registers itself as the callback.
                AllChannelThirdAdapter allChannelThirdAdapter = new AllChannelThirdAdapter(context, channelItem.getSubItems(), false);
                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.setAdapter(allChannelThirdAdapter);
                allChannelThirdAdapter.setChildClickCallback(this);

                ((SecondListHolder) holder).recyclerViewAllChannelSecondItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Fades the first attached child as its right edge nears the offset, and keeps
                    // the next four fully opaque.
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        // 查找第一个可见 view ，改变他的 ALPHA 时
                        View firstChildView = layoutManager.getChildAt(0);
                        if (null != firstChildView) {
                            // Alpha is the share of the child's width that lies past the offset.
                            // With the offset at 20px, a 200px-wide child whose right edge is at
                            // 120 gets (120 - 20) / 200 = 0.5. Any negative deltaRight ends in
                            // alpha 0 through either of the branches below.
                            int deltaRight = firstChildView.getRight() - (int) ResourceUtil.getDimension(R.dimen.nice_choice_title_height_20dp);
                            // 通过 view 的 width 做缩放级距
                            if (deltaRight >= 0) {
                                firstChildView.setAlpha((deltaRight * 1.0f / firstChildView.getWidth()));
                            } else if (Math.abs(deltaRight) >= (int) ResourceUtil.getDimension(R.dimen.nice_choice_title_height_20dp)) {
                                if (deltaRight >= 0) {
                                    firstChildView.setAlpha(1);
                                } else {
                                    firstChildView.setAlpha(0);
                                }
                            } else {
                                // 滑动出现一小部分时，可以初始化第一个 view_item 的 alpha 为 0
                                firstChildView.setAlpha(0);
                            }
                        }

                        // Children 1 to 4 are set back to alpha 1, so a view faded while it was
                        // first becomes opaque again once it is no longer at index 0.
                        View secondChildView = layoutManager.getChildAt(1);
                        if (null != secondChildView) {
                            secondChildView.setAlpha(1);

                        }
                        View thirdChildView = layoutManager.getChildAt(2);
                        if (null != thirdChildView) {
                            thirdChildView.setAlpha(1);

                        }
                        View fourthChildView = layoutManager.getChildAt(3);
                        if (null != fourthChildView) {
                            fourthChildView.setAlpha(1);

                        }
                        View fifthChildView = layoutManager.getChildAt(4);
                        if (null != fifthChildView) {
                            fifthChildView.setAlpha(1);

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

                // Visibility was set to VISIBLE above, so this listener is always attached in this
                // branch.
                if (((SecondListHolder) holder).textViewAllChannelSecondTitleItem.getVisibility() == View.VISIBLE) {
                    ((SecondListHolder) holder).textViewAllChannelSecondTitleItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking the group title selects the group itself by its id and
                            // name.
                            ChannelInfo channelInfo = new ChannelInfo();

                            channelInfo.setSelected(false);
                            channelInfo.setChecked(false);
                            channelInfo.setId(channelItem.getId());
                            channelInfo.setName(channelItem.getName());

                            listener.onSubItemClick(channelInfo);




                            // Tracking records the group item's name and the row's group name,
                            // read at click time.
                            HashMap<String, String> e = TrackingUtil.EventTracker.createProperties();
                            e.put("$element_content", channelItem.getName());
                            e.put("profile_name", channelList.get(position).getGroupName());
                            TrackingUtil.EventTracker.trackClick(v, e);
                        }
                    });
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof SpecialToSecondHolder) {
            try {

                // Same group data as the SecondList branch, but shown without its title: only the
                // third-level list is used.
                final ChannelGroup.ChannelItem channelItem = channelList.get(position).getSecondItem();
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setOnFlingListener(null);
                // Same snap setup as above but with the dimens_6dp offset; the fade below still
                // measures against the 20dp dimension.
                RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper((int) ResourceUtil.getDimension(R.dimen.dimens_6dp));
                recyclerSnapHelper.attachToRecyclerView(((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem);
                ((SpecialToSecondHolder) holder).textViewAllChannelSecondTitleItem.setVisibility(View.GONE);

                // Resets the margins to zero so no left offset is carried over on the list.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setLayoutParams(layoutParams);

                MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setLayoutManager(linearLayoutManager);

                AllChannelThirdAdapter allChannelThirdAdapter = new AllChannelThirdAdapter(context, channelItem.getSubItems(), true);
                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.setAdapter(allChannelThirdAdapter);
                allChannelThirdAdapter.setChildClickCallback(this);

                ((SpecialToSecondHolder) holder).recyclerViewAllChannelSecondItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    // Same fade rule as the SecondList branch: alpha is the share of the child's
                    // width past the offset, or 0 when that is negative, and children 1 to 4 are
                    // reset to 1.
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        // 查找第一个可见 view ，改变他的 ALPHA 时
                        View firstChildView = layoutManager.getChildAt(0);
                        if (null != firstChildView) {
                            int deltaRight = firstChildView.getRight() - (int) ResourceUtil.getDimension(R.dimen.nice_choice_title_height_20dp);
                            // 通过 view 的 width 做缩放级距
                            if (deltaRight >= 0) {
                                firstChildView.setAlpha((deltaRight * 1.0f / firstChildView.getWidth()));
                            } else if (Math.abs(deltaRight) >= (int) ResourceUtil.getDimension(R.dimen.nice_choice_title_height_20dp)) {
                                if (deltaRight >= 0) {
                                    firstChildView.setAlpha(1);
                                } else {
                                    firstChildView.setAlpha(0);
                                }
                            } else {
                                // 滑动出现一小部分时，可以初始化第一个 view_item 的 alpha 为 0
                                firstChildView.setAlpha(0);
                            }
                        }

                        View secondChildView = layoutManager.getChildAt(1);
                        if (null != secondChildView) {
                            secondChildView.setAlpha(1);

                        }
                        View thirdChildView = layoutManager.getChildAt(2);
                        if (null != thirdChildView) {
                            thirdChildView.setAlpha(1);

                        }
                        View fourthChildView = layoutManager.getChildAt(3);
                        if (null != fourthChildView) {
                            fourthChildView.setAlpha(1);

                        }
                        View fifthChildView = layoutManager.getChildAt(4);
                        if (null != fifthChildView) {
                            fifthChildView.setAlpha(1);

                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                });

                // The title was set to GONE above, so this listener is never attached in this
                // branch.
                if (((SpecialToSecondHolder) holder).textViewAllChannelSecondTitleItem.getVisibility() == View.VISIBLE) {
                    ((SpecialToSecondHolder) holder).textViewAllChannelSecondTitleItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChannelInfo channelInfo = new ChannelInfo();

                            channelInfo.setSelected(false);
                            channelInfo.setChecked(false);
                            channelInfo.setId(channelItem.getId());
                            channelInfo.setName(channelItem.getName());

                            listener.onSubItemClick(channelInfo);




                            HashMap<String, String> e = TrackingUtil.EventTracker.createProperties();
                            e.put("$element_content", channelItem.getName());
                            e.put("profile_name", channelList.get(position).getGroupName());
                            TrackingUtil.EventTracker.trackClick(v, e);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof SpecialViewHolder) {
            try {

                // columnIndex 1, 2 or 3 sets the cell's horizontal margins while keeping its width
                // and height. Column 1 gets the nice_choice_cell_14dp dimension on the left and
                // 0.666dp on the right, column 2 gets 7.333dp on both sides, and column 3 mirrors
                // column 1. Any other value leaves the holder's existing params.
                if (channelList.get(position) != null) {
                    if (channelList.get(position).getColumnIndex() == 1) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                        layoutParams.setMargins((int) ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp), 0, DensityUtil2.dpToPx(context, 0.666f), 0);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                    if (channelList.get(position).getColumnIndex() == 2) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                        layoutParams.setMargins(DensityUtil2.dpToPx(context, 7.333f), 0, DensityUtil2.dpToPx(context, 7.333f), 0);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                    if (channelList.get(position).getColumnIndex() == 3) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.itemView.getLayoutParams());
                        layoutParams.setMargins(DensityUtil2.dpToPx(context, 0.666f), 0, (int) ResourceUtil.getDimension(R.dimen.nice_choice_cell_14dp), 0);
                        holder.itemView.setLayoutParams(layoutParams);
                    }
                }

                if (channelList.get(position) != null) {
                    if (channelList.get(position).getTag() != null) {
                        // The tag is read into a final local so the click listener below can
                        // capture it.
                        final ChannelGroup.ChannelTag channelTag = channelList.get(position).getTag();

                        if (channelTag != null) {
                            // The tag is drawn only when its name and id are both non-empty;
                            // otherwise the views and click listener keep what the recycled holder
                            // last held.
                            if (!TextUtils.isEmpty(channelTag.getName()) && !TextUtils.isEmpty(channelTag.getId())) {
                                String showTypeName = channelTag.getName();
                                // Names longer than six characters are cut for display, so
                                // 'ABCDEFGH' shows as 'ABCDEF...'; the click still sends the full
                                // name.
                                if (showTypeName.length() > 6) {
                                    showTypeName = showTypeName.substring(0, 6) + "...";
                                }

                                // Same six-character color rule and defaults as the group title.
                                if (!TextUtils.isEmpty(channelTag.getBackgroundColor())) {
                                    if (channelTag.getBackgroundColor().trim().length() == 6 && !channelTag.getBackgroundColor().contains("#")) {
                                        ((GradientDrawable) ((SpecialViewHolder) holder).textViewSpecialName.getBackground()).setColor(Color.parseColor("#" + channelTag.getBackgroundColor().trim()));
                                    } else {
                                        ((GradientDrawable) ((SpecialViewHolder) holder).textViewSpecialName.getBackground()).setColor(Color.parseColor("#fff3e8"));
                                    }
                                } else {
                                    ((GradientDrawable) ((SpecialViewHolder) holder).textViewSpecialName.getBackground()).setColor(Color.parseColor("#fff3e8"));
                                }

                                if (!TextUtils.isEmpty(channelTag.getTextColor())) {
                                    if (channelTag.getTextColor().trim().length() == 6 && !channelTag.getTextColor().contains("#")) {
                                        ((SpecialViewHolder) holder).textViewSpecialName.setTextColor(Color.parseColor("#" + channelTag.getTextColor().trim()));
                                    } else {
                                        ((SpecialViewHolder) holder).textViewSpecialName.setTextColor(Color.parseColor("#f66f0c"));
                                    }
                                } else {
                                    ((SpecialViewHolder) holder).textViewSpecialName.setTextColor(Color.parseColor("#f66f0c"));
                                }

                                ((SpecialViewHolder) holder).textViewSpecialName.setText(showTypeName);

                                // As for groups, new wins over hot and 0 clears the icon.
                                if (channelTag.isNew()) {
                                    ((SpecialViewHolder) holder).imageViewSpecialTag.setImageResource(R.mipmap.home_guide_new);
                                } else if (channelTag.isHot()) {
                                    ((SpecialViewHolder) holder).imageViewSpecialTag.setImageResource(R.mipmap.home_guide_hot);
                                } else {
                                    ((SpecialViewHolder) holder).imageViewSpecialTag.setImageResource(0);
                                }

                                ((SpecialViewHolder) holder).textViewSpecialName.setOnClickListener(new View.OnClickListener() {
                                    // Selecting a tag sends its id and its untruncated name to the
                                    // listener, and tracks the click under the row's group name.
                                    @Override
                                    public void onClick(View v) {
                                        ChannelInfo channelInfo = new ChannelInfo();

                                        channelInfo.setSelected(false);
                                        channelInfo.setChecked(false);
                                        channelInfo.setId(channelTag.getId());
                                        channelInfo.setName(channelTag.getName());

                                        listener.onSubItemClick(channelInfo);




                                        HashMap<String, String> e = TrackingUtil.EventTracker.createProperties();
                                        e.put("$element_content", channelTag.getName());
                                        e.put("profile_name", channelList.get(position).getGroupName());
                                        TrackingUtil.EventTracker.trackClick(v, e);
                                    }
                                });

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof BottomViewHolder) {
        }
    }

    /**
     * Because a null list gives zero rows, getItemViewType and onBindViewHolder are never called
     * for it.
     */
    @Override
    public int getItemCount() {
        return channelList == null ? 0 : channelList.size();
    }

    /**
     * Maps the item's getType() to the same code. A type outside 0 to 5 falls through to super,
     * which returns 0 in RecyclerView.Adapter, so such a row is inflated and bound as a title.
     */
    @Override
    public int getItemViewType(int position) {
        if (channelList.get(position).getType() == TYPE_TITLE) {
            return TYPE_TITLE;
        } else if (channelList.get(position).getType() == TYPE_SECOND_LIST) {
            return TYPE_SECOND_LIST;
        } else if (channelList.get(position).getType() == TYPE_SPECIAL) {
            return TYPE_SPECIAL;
        } else if (channelList.get(position).getType() == TYPE_SPECIAL_TO_SECOND) {
            return TYPE_SPECIAL_TO_SECOND;
        } else if (channelList.get(position).getType() == TYPE_NEAR) {
            return TYPE_NEAR;
        } else if (channelList.get(position).getType() == TYPE_BOTTOM) {
            return TYPE_BOTTOM;
        }
        return super.getItemViewType(position);
    }

    /**
     * Clicks on third-level items from AllChannelThirdAdapter arrive here and go to the listener
     * unchanged, without tracking.
     */
    @Override
    public void onChildClick(ChannelInfo channelInfo) {
        listener.onSubItemClick(channelInfo);
    }

    /**
     * Tag cell with a name text and a new/hot icon, both filled in the SPECIAL branch.
     */
    static class SpecialViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.guide_chanel_tag_name)
        TextView textViewSpecialName;

        @BindView(R.id.guide_chanel_tag_iv)
        ImageView imageViewSpecialTag;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(SpecialViewHolder.this, itemView);
        }
    }

    /**
     * Horizontal list row whose title view the bind hides; it shares its two view ids with
     * SecondListHolder.
     */
    static class SpecialToSecondHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView_allChannelSecond_title_item)
        TextView textViewAllChannelSecondTitleItem;

        @BindView(R.id.recyclerView_allChannelSecond_item)
        RecyclerView recyclerViewAllChannelSecondItem;

        public SpecialToSecondHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(SpecialToSecondHolder.this, itemView);
        }
    }

    /**
     * Group row with a clickable colored title, a new/hot icon and a horizontal third-level list.
     */
    static class SecondListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView_allChannelSecond_title_item)
        TextView textViewAllChannelSecondTitleItem;

        @BindView(R.id.recyclerView_allChannelSecond_item)
        RecyclerView recyclerViewAllChannelSecondItem;

        @BindView(R.id.imageView_allChannelSecond_tag_item)
        ImageView imageViewAllChannelSecondTagItem;

        public SecondListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(SecondListHolder.this, itemView);
        }
    }

    /**
     * Section header row; ButterKnife fills both fields from the item layout when the holder is
     * constructed.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleName_channel)
        TextView textViewTitleName;

        @BindView(R.id.view_blank)
        View viewBlank;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(TitleHolder.this, itemView);
        }
    }

    /**
     * Grid of recently visited channels, filled by NearChannelAdapter.
     */
    static class NearViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_allchannel_special)
        GridView gridViewAllChannelSpecial;

        public NearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(NearViewHolder.this, itemView);
        }
    }

    /**
     * Bottom row with no bound views; onBindViewHolder leaves it untouched.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(BottomViewHolder.this, itemView);
        }
    }

    /**
     * Callback for every channel choice in this adapter; the ChannelInfo carries the id and name,
     * with selected and checked set to false.
     */
    public interface ChannelClickListener {

        void onSubItemClick(ChannelInfo channelInfo);

    }

}
