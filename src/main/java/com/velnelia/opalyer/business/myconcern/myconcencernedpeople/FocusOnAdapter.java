/*
 * Feeds a RecyclerView that lists people by follow relation: row 0 is a header that sums up the
 * count, then one row per user, then a footer that shows the load state. Callers fill the shared
 * items list with setFocusedUsers or setFollowerUsers, set the header count with setFocusCount and
 * set the footer state with setLoadState. getItemCount and getItemViewType turn the list size into
 * that header, items and footer layout, and each holder reads the adapter's fields when it is
 * bound. Clicks on the avatar, name, badges and follow button, and every footer bind, are reported
 * through OnFocusItemListener.
 */
package com.velnelia.opalyer.business.myconcern.myconcencernedpeople;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FansPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.model.FocusPeoplePage;
import com.velnelia.opalyer.business.myconcern.myconcencernedpeople.presenter.ConcernPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FocusOnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; the values only
     * need to differ from each other.
     */
    private static final int ITEM_TYPE_LOAD = 1;
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_HEAD = 2;

    /**
     * 列表模式
     */
    private int listMode;
    /**
     * Chooses the header wording: 1 and 2 each have their own texts, and any other value leaves
     * the header views as they were inflated or recycled.
     */
    private int userType;
    /**
     * 关注数
     */
    private int focusCount;
    /**
     * Holds FansPersonItem or FocusPersonItem objects; ItemHolder.bind picks the rendering with
     * instanceof, and any other object leaves the row unchanged.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    /**
     * Footer state read by bindLoadState: 1 loading, 0 load more, 2 nothing more, 4 network
     * message. It starts at 1, so the footer shows the loading text until setLoadState is called.
     */
    private int loadState = 1;
    private Context context;
    private ConcernPresenter presenter;
    private OnFocusItemListener listener;

    public FocusOnAdapter(Context context, ConcernPresenter presenter, int mode, int focusCount, OnFocusItemListener listener, int userType) {
        this.context = context;
        this.presenter = presenter;
        this.listMode = mode;
        this.focusCount = focusCount;
        this.listener = listener;
        this.userType = userType;

        // Starts empty, so until a setter runs the adapter shows only the header row.
        items = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // Two rows are added for the header and footer: 5 users give 7 rows, with the footer at
        // position 6. With no users only the header is counted, so no footer appears and no
        // onLoadMore comes from it.
        if (items.size() > 0) {
            return items.size() + 2;
        } else {
            return 1;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Tested first so everything past the last item is the footer: with 3 items, position 0 is
        // the header, 1 to 3 are items and 4 is the footer. With an empty list, position 0 fails
        // this test (0 >= 1) and becomes the header.
        if (position >= items.size() + 1) {
            return ITEM_TYPE_LOAD;//底部
        } else if (position == 0) {
            return ITEM_TYPE_HEAD;//头部
        } else {
            return ITEM_TYPE_NORMAL;//列表项
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Holders are sent to their bind method by class. ItemHolder gets position - 1 to skip the
        // header, so adapter position 1 binds items[0]. Each holder is also stored as its view's
        // tag so code that holds only itemView can reach it.
        if (holder instanceof LoadHolder) {
            ((LoadHolder) holder).bindLoadState(position);
            holder.itemView.setTag(holder);
        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position - 1);
            holder.itemView.setTag(holder);
        } else if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).bindHead();
            holder.itemView.setTag(holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_LOAD) {
            // The parent is passed so its layout params apply, with attachToRoot false because
            // RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.recycler_bottom, parent, false);
            holder = new LoadHolder(view);
        } else if (viewType == ITEM_TYPE_HEAD) {
            View view = inflater.inflate(R.layout.fragment_focuslist_main_item_head, parent, false);
            holder = new HeadHolder(view);
        } else {
            View view = inflater.inflate(R.layout.fragment_focuslist_main_item, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Refreshes every row so the footer rebinds with the new text. Because bindLoadState calls
        // onLoadMore, this also raises onLoadMore again whenever the footer is bound.
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the header shows the new count only at the next rebind, for example
     * after setLoadState or a users setter.
     */
    public void setFocusCount(int count) {
        this.focusCount = count;
    }

    public void setFocusedUsers(List<FansPeoplePage.FansPersonItem> beanList) {
        // Replaces the whole content rather than appending, so callers pass the full list each
        // time. An empty list collapses the view to the header alone, and a null list makes addAll
        // throw.
        items.clear();
        items.addAll(beanList);
        notifyDataSetChanged();
    }

    public void setFollowerUsers(List<FocusPeoplePage.FocusPersonItem> beanList) {
        items.clear();
        items.addAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Header row whose layout and text depend on userType and focusCount; it is rebound on every
     * full refresh.
     */
    class HeadHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView iconImage;
        private View root;

        public HeadHolder(View v) {
            super(v);
            root = v;
            titleText = (TextView) v.findViewById(R.id.affocus_item_head_txt);
            iconImage = (ImageView) v.findViewById(R.id.affocus_item_head_img);

        }

        public void bindHead() {
            if (userType == 1) {//我关注的
                // A zero count stretches the header to fill the parent and shows a centered empty
                // message with the icon. Otherwise the header wraps its content, hides the icon
                // and shows the count aligned left.
                if (focusCount == 0) {
                    // Layout params are replaced on each bind because the same header view can
                    // switch between the empty and non-empty looks.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    root.setLayoutParams(params);
                    titleText.setGravity(Gravity.CENTER);
                    titleText.setText(ResourceUtil.getString(R.string.focuslist_item_nofocuson));
                    iconImage.setVisibility(View.VISIBLE);
                } else {
                    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    iconImage.setVisibility(View.GONE);
                    titleText.setGravity(Gravity.LEFT);
                    // With a count of 12 the title is the first resource text, then "12", then the
                    // second resource text.
                    titleText.setText(ResourceUtil.getString(R.string.focuslist_title_focusontitle1) + String.valueOf(focusCount) + ResourceUtil.getString(R.string.focuslist_title_focusontitle2));
                }
            } else if (userType == 2) {//关注我的
                if (focusCount == 0) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    root.setLayoutParams(params);
                    titleText.setGravity(Gravity.CENTER);
                    titleText.setText(ResourceUtil.getString(R.string.focuslist_item_nofollowme));
                    iconImage.setVisibility(View.VISIBLE);
                } else {
                    root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    iconImage.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    titleText.setGravity(Gravity.LEFT);
                    // With a count of 5 the title is "5" followed by the resource text, with no
                    // prefix.
                    titleText.setText(String.valueOf(focusCount) + ResourceUtil.getString(R.string.focuslist_title_focusontitle3));
                }

            }

        }

    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarImage;
        private TextView nameText;
        private ImageView vipBadge;//Vip角标
        private ImageView officialBadge;//官方角标
        private ImageView gameBadge;//游戏角标
        private TextView levelText;//等级
        private TextView playedText;
        private TextView sendedText;
        private TextView focusText;
        private LinearLayout focusLayout;


        public ItemHolder(View v) {
            super(v);
            avatarImage = (CircleImageView) v.findViewById(R.id.affocusmain_item_headImage);
            nameText = (TextView) v.findViewById(R.id.affocus_item_title);
            vipBadge = (ImageView) v.findViewById(R.id.affocus_item_angle_vip);
            officialBadge = (ImageView) v.findViewById(R.id.affocus_item_angle_guanfang);
            gameBadge = (ImageView) v.findViewById(R.id.affocus_item_angle_game);
            levelText = (TextView) v.findViewById(R.id.affocus_item_lv);
            playedText = (TextView) v.findViewById(R.id.affocus_item_played);
            sendedText = (TextView) v.findViewById(R.id.affocus_item_sended);
            focusText = (TextView) v.findViewById(R.id.affocus_item_focus_txt);
            focusLayout = (LinearLayout) v.findViewById(R.id.affocus_item_focus_ll);
        }


        /**
         * position is an index into items, and an index past the end is ignored. Every view's
         * text, visibility, style and listener is set again here because a recycled holder still
         * carries the previous user's state.
         */
        public void bind(final int position) {
            if (position < items.size()) {
                if (items.get(position) instanceof FansPeoplePage.FansPersonItem) {
                    final FansPeoplePage.FansPersonItem item = (FansPeoplePage.FansPersonItem) items.get(position);

                    String nickName = "";//适配用户名最长为7
                    // Names longer than 7 characters keep only the first 7, so "abcdefghij" shows
                    // as "abcdefg". getNickname must not return null here.
                    if (item.getNickname().length() > 7) {
                        nickName = item.getNickname().substring(0, 7);
                    } else {
                        nickName = item.getNickname();
                    }
                    nameText.setText(nickName);
                    ImageLoad.getInstance().loadImage(context, 3, item.getAvatarUrl(), avatarImage, true);
                    // The VIP badge shows for a level of 2 or more: 2 or 3.5 shows it, 1.9 hides
                    // it.
                    if (Float.valueOf(item.getVipLevel()) >= 2) {
                        vipBadge.setVisibility(View.VISIBLE);

                    } else {
                        vipBadge.setVisibility(View.GONE);
                    }

                    // Without badge info both badges are hidden. A missing official badge hides
                    // the game badge too, but the game check that follows shows it again when a
                    // game badge exists, so these two checks must stay in this order. Icons load
                    // only for a non-empty URL; otherwise the view keeps its previous image.
                    if (item.getBadgeInfo() != null) {
                        if (item.getBadgeInfo().getOfficialBadge() != null) {//官方角标
                            officialBadge.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.getBadgeInfo().getOfficialBadge().getIconUrl())) {
                                ImageLoad.getInstance().loadImage(context, 2, item.getBadgeInfo().getOfficialBadge().getIconUrl(), officialBadge, true);
                            }
                        } else {
                            officialBadge.setVisibility(View.GONE);
                            gameBadge.setVisibility(View.GONE);
                        }
                        if (item.getBadgeInfo().getGameBadge() != null) {
                            gameBadge.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.getBadgeInfo().getGameBadge().getIconUrl())) {
                                ImageLoad.getInstance().loadImage(context, 2, item.getBadgeInfo().getGameBadge().getIconUrl(), gameBadge, true);
                            }
                        } else {
                            gameBadge.setVisibility(View.GONE);
                        }
                    } else {
                        officialBadge.setVisibility(View.GONE);
                        gameBadge.setVisibility(View.GONE);
                    }
                    // In this branch the level text begins with a space; the FocusPersonItem
                    // branch has none.
                    levelText.setText(" " + ResourceUtil.getString(context, R.string.dialog_paymentmessage_lv) + item.getLevel());
                    // A count of 0 or less makes the played line INVISIBLE, which keeps its space
                    // in the layout; the sent line below uses GONE instead.
                    if (item.getPlayedCount() > 0) {
                        playedText.setVisibility(View.VISIBLE);
                        String playedGame = ResourceUtil.getString(R.string.focuslist_item_playedgame) + "  " + item.getPlayedCount();
                        SpannableStringBuilder builder = new SpannableStringBuilder(playedGame);
                        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(70, 71, 73));
                        // Colors the text from character 6 to the end in rgb(70, 71, 73). This
                        // needs the label plus the two spaces to be at least 6 characters long, or
                        // setSpan gets a start past the end.
                        builder.setSpan(greySpan, 6, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        playedText.setText(builder);
                    } else {
                        playedText.setVisibility(View.INVISIBLE);
                    }
                    if (item.getSentCount() > 0) {
                        String sendedGame = ResourceUtil.getString(R.string.focuslist_item_sendedgame) + "  " + item.getSentCount();
                        SpannableStringBuilder builder = new SpannableStringBuilder(sendedGame);
                        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(70, 71, 73));
                        builder.setSpan(greySpan, 6, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sendedText.setText(builder);
                        sendedText.setVisibility(View.VISIBLE);
                    } else {
                        sendedText.setVisibility(View.GONE);
                    }
                    // Follow status 4 gets the mutual label and any other status gets the followed
                    // label. In this branch the button is always grey with no icon, which is set
                    // again here because a recycled row may still show the white style and icon
                    // from a FocusPersonItem.
                    if (item.getFollowStatus() == 4) {//相互关注
                        focusText.setText(ResourceUtil.getString(R.string.focuslist_item_focuseachother));
                    } else {
                        focusText.setText(ResourceUtil.getString(R.string.focuslist_item_focused));
                    }
                    focusLayout.setBackgroundResource(R.drawable.xml_gamedetail_badge_status);
                    focusText.setTextColor(ResourceUtil.getColor(R.color.text_color_9FA1A5));
                    focusText.setCompoundDrawables(null, null, null, null);

                    // Listeners are rebuilt on each bind so they hold this row's position. The
                    // second argument is 1 for the official badge and 2 for the game badge.
                    officialBadge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onGameClick(position, 1);
                            }
                        }
                    });
                    gameBadge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onGameClick(position, 2);
                            }
                        }
                    });

                    nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAvatarClick(position);
                            }
                        }
                    });

                    avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAvatarClick(position);
                            }
                        }
                    });

                    // In this branch the button always reports onFocusLayoutClick, whatever the
                    // follow status.
                    focusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onFocusLayoutClick(position);
                            }
                        }
                    });

                } else if (items.get(position) instanceof FocusPeoplePage.FocusPersonItem) {
                    // Rendered like the fans branch above, except that the level text has no
                    // leading space and the button's look and callback depend on the follow
                    // status.
                    final FocusPeoplePage.FocusPersonItem item = (FocusPeoplePage.FocusPersonItem) items.get(position);
                    String nickName = "";//适配用户名最长为7
                    if (item.getNickname().length() > 7) {
                        nickName = item.getNickname().substring(0, 7);
                    } else {
                        nickName = item.getNickname();
                    }
                    nameText.setText(nickName);
                    ImageLoad.getInstance().loadImage(context, 3, item.getAvatarUrl(), avatarImage, true);
                    if (Float.valueOf(item.getVipLevel()) >= 2) {
                        vipBadge.setVisibility(View.VISIBLE);

                    } else {
                        vipBadge.setVisibility(View.GONE);
                    }

                    if (item.getBadgeInfo() != null) {
                        if (item.getBadgeInfo().getOfficialBadge() != null) {//官方角标
                            officialBadge.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.getBadgeInfo().getOfficialBadge().getIconUrl())) {
                                ImageLoad.getInstance().loadImage(context, 2, item.getBadgeInfo().getOfficialBadge().getIconUrl(), officialBadge, true);
                            }
                        } else {
                            officialBadge.setVisibility(View.GONE);
                            gameBadge.setVisibility(View.GONE);
                        }
                        if (item.getBadgeInfo().getGameBadge() != null) {
                            gameBadge.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.getBadgeInfo().getGameBadge().getIconUrl())) {
                                ImageLoad.getInstance().loadImage(context, 2, item.getBadgeInfo().getGameBadge().getIconUrl(), gameBadge, true);
                            }
                        } else {
                            gameBadge.setVisibility(View.GONE);
                        }
                    } else {
                        officialBadge.setVisibility(View.GONE);
                        gameBadge.setVisibility(View.GONE);
                    }
                    levelText.setText(ResourceUtil.getString(context, R.string.dialog_paymentmessage_lv) + item.getLevel());
                    if (item.getPlayedCount() > 0) {
                        playedText.setVisibility(View.VISIBLE);
                        String playedGame = ResourceUtil.getString(R.string.focuslist_item_playedgame) + "  " + item.getPlayedCount();
                        SpannableStringBuilder builder = new SpannableStringBuilder(playedGame);
                        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(70, 71, 73));
                        builder.setSpan(greySpan, 6, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        playedText.setText(builder);
                    } else {
                        playedText.setVisibility(View.INVISIBLE);
                    }
                    if (item.getSentCount() > 0) {
                        String sendedGame = ResourceUtil.getString(R.string.focuslist_item_sendedgame) + "  " + item.getSentCount();
                        SpannableStringBuilder builder = new SpannableStringBuilder(sendedGame);
                        ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.rgb(70, 71, 73));
                        builder.setSpan(greySpan, 6, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sendedText.setText(builder);
                        sendedText.setVisibility(View.VISIBLE);
                    } else {
                        sendedText.setVisibility(View.GONE);
                    }

                    // Status 4 gives the grey mutual button, which reports onFocusLayoutClick. Any
                    // other status gives a white follow button with an add icon, which reports
                    // onFollowClick.
                    if (item.getFollowStatus() == 4) {//相互关注
                        focusText.setText(ResourceUtil.getString(R.string.focuslist_item_focuseachother));
                        focusLayout.setBackgroundResource(R.drawable.xml_gamedetail_badge_status);
                        focusText.setTextColor(ResourceUtil.getColor(R.color.text_color_9FA1A5));
                        focusText.setCompoundDrawables(null, null, null, null);
                        focusLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onFocusLayoutClick(position);
                                }
                            }
                        });
                    } else {
                        focusText.setText(ResourceUtil.getString(R.string.focuslist_item_focuson));
                        focusLayout.setBackgroundResource(R.drawable.recent_visitor_attention_background);
                        focusText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.affocusadd);
                        // setCompoundDrawables draws a drawable within its own bounds, so these
                        // are set to its minimum size; without them the icon would have empty
                        // bounds.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        focusText.setCompoundDrawables(drawable, null, null, null);

                        focusLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onFollowClick(position);
                                }
                            }
                        });
                    }

                    officialBadge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onGameClick(position, 1);
                            }
                        }
                    });

                    gameBadge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onGameClick(position, 2);
                            }
                        }
                    });

                    nameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAvatarClick(position);
                            }
                        }
                    });

                    avatarImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAvatarClick(position);
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * 加载状态处理（底部）
     */
    class LoadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Filled by ButterKnife.bind in the constructor through the view binder, which assigns
         * these fields directly, so they cannot be private.
         */
        @BindView(R.id.rv_bottom_pro)
        public Material1ProgressBar rvBottomPro;
        @BindView(R.id.rv_bottom_tv)
        public TextView rvBottomTv;
        @BindView(R.id.rv_bottom_ll)
        public LinearLayout rvBottomLl;

        public LoadHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindLoadState(int position) {
            // 1 and 0 keep the spinner, while 2 and 4 hide it. Any other state leaves the spinner
            // and text as they were on the last bind.
            if (loadState == 1) {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(ResourceUtil.getString(R.string.loading));
            } else if (loadState == 0) {
                rvBottomPro.setVisibility(View.VISIBLE);
                rvBottomTv.setText(ResourceUtil.getString(R.string.record_detail_load_more));
            } else if (loadState == 2) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(ResourceUtil.getString(R.string.no_more_load));
            } else if (loadState == 4) {
                rvBottomPro.setVisibility(View.GONE);
                rvBottomTv.setText(ResourceUtil.getString(R.string.net_not_good));
            }
            // Runs on every footer bind, whatever the state, including 2 and 4. The listener has
            // to ignore calls it does not want, since each full refresh rebinds the footer.
            if (listener != null) {
                listener.onLoadMore();
            }
        }

        @Override
        @butterknife.OnClick(R.id.rv_bottom_ll)
        public void onClick(View view) {
        }
    }

    /**
     * Every position passed here is an index into items, not an adapter position; in onGameClick,
     * gameIcon is 1 for the official badge and 2 for the game badge.
     */
    public interface OnFocusItemListener {

        void onLoadMore();

        void onGameClick(int position, int gameIcon);

        void onAvatarClick(int position);

        void onFollowClick(int position);

        void onFocusLayoutClick(int position);
    }


}
