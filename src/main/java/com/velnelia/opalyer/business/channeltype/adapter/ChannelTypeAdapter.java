/*
 * Feeds a RecyclerView that lists the games under a channel tag. The list is a fixed header
 * sequence, then one row per game, then a loading footer. getItemViewType returns layout resource
 * ids, and onCreateViewHolder inflates each id directly and maps it to a holder class. A non-empty
 * updates list adds an extra header row, so game indexes shift by 3 instead of 2. The shared,
 * mutable headTitle holds the selected sort tab, the rating direction X and the tab bar's scroll
 * offset. Tab actions report through ChannelTypeCallback, while game, footer and "more" actions go
 * through ChannelTypeAdapterListener.
 */
package com.velnelia.opalyer.business.channeltype.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnelia.opalyer.CustomControl.ScrollListenerHorizontalScrollView;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.channeltype.ChannelTypeCallback;
import com.velnelia.opalyer.business.channeltype.data.DDiligentUpdatas;
import com.velnelia.opalyer.business.channeltype.data.DSecondTplTagGame;
import com.velnelia.opalyer.homepager.first.hall.data.HeadTitleData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChannelTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list reference is stored as-is, so bindItem reads whatever that list holds at
     * bind time.
     */
    private List<DSecondTplTagGame.GamesBean> games;//标签下的游戏列表
    private ChannelTypeCallback listener;
    private ChannelTypeAdapterListener callback;
    /**
     * Whether its list is non-empty decides between three and four non-game rows, and so shifts
     * every game position by one.
     */
    private DDiligentUpdatas updates;
    /**
     * Starts as a fresh HeadTitleData so that refreshTabs has state to read before setHeadTitle is
     * called. Tab clicks and scroll events mutate this object in place.
     */
    private HeadTitleData headTitle;
    /**
     * A single animation instance is shared by both refresh icons, and startRotation replaces its
     * listener on every call.
     */
    private Animation rotateAnimation;

    public ChannelTypeAdapter(Context context, List<DSecondTplTagGame.GamesBean> games,
                              ChannelTypeAdapterListener callback, ChannelTypeCallback listener, DDiligentUpdatas updates) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        this.games = games;
        this.updates = updates;
        this.headTitle = new HeadTitleData();
        // Loaded once here and reused by every startRotation call.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_scale_big);
    }

    /**
     * Rebinds every row so the tab bar picks up the new selection and scroll offset in
     * refreshTabs.
     */
    public void setHeadTitle(HeadTitleData headTitle) {
        this.headTitle = headTitle;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewType is a layout id from getItemViewType, so it is inflated directly. The spacer
        // layout at position 0 matches no branch and falls through to DefaultVH.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.channel_type_new_title) {
            return new StickViewVH(itemView);
        } else if (viewType == R.layout.channel_type_new_item) {
            return new ChannelItemVH(itemView);
        } else if (viewType == R.layout.home_first_rank_item_footer) {
            return new FooterVH(itemView);
        } else if (viewType == R.layout.channel_type_new_header_updata_ll) {
            return new UpdatasVH(itemView);
        } else {
            return new DefaultVH(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //绑定新游条目数据
        if (holder instanceof ChannelItemVH) {
            // Game rows start after the header rows. With updates and 5 games, positions 3–7 map
            // to games 0–4. Without updates, positions 2–6 map to games 0–4. The range checks keep
            // the footer and header positions from indexing games.
            if (updates != null && updates.getList() != null && updates.getList().size() > 0
                    && position >= 3 && position < games.size() + 3) {
                ((ChannelItemVH) holder).bindItem(position - 3);
            } else if (position >= 2 && position < games.size() + 2) {
                ((ChannelItemVH) holder).bindItem(position - 2);
            }
        }

        //绑定新游尾部item
        if (holder instanceof FooterVH) {
            // The callback owns the footer's loading state; the adapter only passes it the
            // footer's progress bar and text view.
            callback.onBindFooter(((FooterVH) holder).progressBar, ((FooterVH) holder).textView);
        }

        //绑定头部标题
        if (holder instanceof StickViewVH) {
            ((StickViewVH) holder).bindData();
        }

        // 绑定勤奋更新
        if (holder instanceof UpdatasVH) {
            ((UpdatasVH) holder).bindUpdates();
        }

    }

    @Override
    public int getItemCount() {
        // The extra rows are the spacer, the updates strip, the tab bar and the footer. Without
        // updates the strip is dropped, giving games.size() + 3.
        if (updates != null && updates.getList() != null && updates.getList().size() > 0) {
            return games.size() + 4;
        }
        return games.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // This must stay in step with getItemCount and the offsets in onBindViewHolder. With
        // updates and 5 games, row 0 is the spacer, 1 the updates strip, 2 the tab bar, 3–7 games
        // and 8 the footer.
        int resourceId = R.layout.xrecyclerviwe_empty_footer;
        if (updates != null && updates.getList() != null && updates.getList().size() > 0) {
            if (position == 0) {
                resourceId = R.layout.xrecyclerviwe_empty_footer;
            } else if (position == 1) {
                resourceId = R.layout.channel_type_new_header_updata_ll;
            } else if (position == 2) {
                resourceId = R.layout.channel_type_new_title;
            } else if (position == games.size() + 3) {
                resourceId = R.layout.home_first_rank_item_footer;
            } else {
                resourceId = R.layout.channel_type_new_item;
            }
        } else {
            if (position == 0) {
                resourceId = R.layout.xrecyclerviwe_empty_footer;
            } else if (position == 1) {
                // Without updates the tab bar moves up to position 1, and the footer sits at
                // games.size() + 2.
                resourceId = R.layout.channel_type_new_title;
            } else if (position == games.size() + 2) {
                resourceId = R.layout.home_first_rank_item_footer;
            } else {
                resourceId = R.layout.channel_type_new_item;
            }
        }
        return resourceId;
    }


    /**
     * Holds the footer's progress bar and text so onBindFooter can drive them.
     */
    static class FooterVH extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView textView;

        public FooterVH(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressBar);
            textView = (TextView) itemView.findViewById(R.id.footer_tv);
        }
    }

    //======================================新游条目==================================================
    class ChannelItemVH extends RecyclerView.ViewHolder {
        /**
         * All views are looked up once per holder and then reused whenever a recycled holder is
         * rebound.
         */
        ImageView coverImage, tempIcon, editorIcon;
        TextView nameText, wordText, flowerText, authorText, commentOneName, commentOneLevel, commentOneText, commentTwoName, commentTwoLevel, commentTwoText, editorNameText, editorText;
        CircleImageView commentOneIcon, commentTwoIcon;
        LinearLayout gameLayout;
        RelativeLayout editorLayout, commentOneLayout, commentTwoLayout;

        public ChannelItemVH(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.type_new_item_cover_iv);
            nameText = (TextView) itemView.findViewById(R.id.type_new_item_name_tv);
            tempIcon = (ImageView) itemView.findViewById(R.id.type_new_item_temp_iv);
            wordText = (TextView) itemView.findViewById(R.id.type_new_item_word_tv);
            flowerText = (TextView) itemView.findViewById(R.id.type_new_item_flower_tv);
            authorText = (TextView) itemView.findViewById(R.id.type_new_item_author_tv);
            gameLayout = (LinearLayout) itemView.findViewById(R.id.type_new_item_game_lv);
            editorIcon = (ImageView) itemView.findViewById(R.id.type_new_item_editor_icon);
            editorNameText = (TextView) itemView.findViewById(R.id.type_new_item_editor_name_tv);
            editorText = (TextView) itemView.findViewById(R.id.type_new_item_editor_tv);
            editorLayout = (RelativeLayout) itemView.findViewById(R.id.type_new_item_editor_rv);
            commentOneIcon = (CircleImageView) itemView.findViewById(R.id.type_new_item_comm_one_icon);
            commentOneName = (TextView) itemView.findViewById(R.id.type_new_item_comm_one_name_tv);
            commentOneLevel = (TextView) itemView.findViewById(R.id.type_new_item_comm_one_level_tv);
            commentOneText = (TextView) itemView.findViewById(R.id.type_new_item_comm_one_tv);
            commentOneLayout = (RelativeLayout) itemView.findViewById(R.id.type_new_item_comment_one_rv);
            commentTwoIcon = (CircleImageView) itemView.findViewById(R.id.type_new_item_comm_two_icon);
            commentTwoName = (TextView) itemView.findViewById(R.id.type_new_item_comm_two_name_tv);
            commentTwoLevel = (TextView) itemView.findViewById(R.id.type_new_item_comm_two_level_tv);
            commentTwoText = (TextView) itemView.findViewById(R.id.type_new_item_comm_two_tv);
            commentTwoLayout = (RelativeLayout) itemView.findViewById(R.id.type_new_item_comment_two_rv);
        }

        /**
         * position here is an index into games, already offset by onBindViewHolder, not an adapter
         * position.
         */
        public void bindItem(int position) {
            if (null != games.get(position)) {
                final DSecondTplTagGame.GamesBean game = games.get(position);
                nameText.setText(game.getGname());
                // The cover is cleared when there is no thumbnail, so a recycled holder does not
                // keep the previous game's image.
                if (game.getRealThumb() != null) {
                    ImageLoad.getInstance().loadImage(context, 1, game.getRealThumb(), coverImage, true);
                } else {
                    coverImage.setImageDrawable(null);
                }
                // A new listener is attached on each bind, capturing this game's name and index.
                gameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onGameClick(game.getGname(), game.getGindex());
                        }
                    }
                });
                // The author line is a localized label, a full-width colon, and then the author
                // name.
                authorText.setText(ResourceUtil.getString(context, R.string.tv_text_author) + "：" + game.getAuthorUname());
                wordText.setText(ResourceUtil.formatCount(game.getWordSum()));
                flowerText.setText(ResourceUtil.formatCount(game.getFlower()));

                //免责声明
                if (game.getDisclaimerName() != null && !"".equals(game.getDisclaimerName())) {
                    editorLayout.setVisibility(View.VISIBLE);
                    editorNameText.setText(game.getDisclaimerName());
                    if (game.getDisclaimer() != null && !"".equals(game.getDisclaimer())) {
                        // index is unused in editor mode, so -1 is passed.
                        setCommentText(editorText, position, true, -1);
                    } else {
                        editorLayout.setVisibility(View.GONE);
                    }
                } else {
                    editorLayout.setVisibility(View.GONE);
                }

                //精选点评
                commentOneLayout.setVisibility(View.GONE);
                commentTwoLayout.setVisibility(View.GONE);
                if (game.getFineComment() != null) {
                    if (game.getFineComment().size() > 0 && game.getFineComment().get(0) != null) {
                        commentOneLayout.setVisibility(View.VISIBLE);
                        commentOneName.setText(game.getFineComment().get(0).getUsername());
                        setCommentText(commentOneText, position, false, 0);
                        commentOneLevel.setText("Lv." + game.getFineComment().get(0).getUserLevel());
                        if (game.getFineComment().get(0).getAvatar() != null) {
                            ImageLoad.getInstance().loadImage(context, 3, game.getFineComment().get(0).getAvatar(), commentOneIcon, true);
                        } else {
                            commentOneIcon.setImageDrawable(null);
                        }
                    }
                    if (game.getFineComment().size() > 1 && game.getFineComment().get(1) != null) {
                        commentTwoLayout.setVisibility(View.VISIBLE);
                        commentTwoName.setText(game.getFineComment().get(1).getUsername());
                        setCommentText(commentTwoText, position, false, 1);
                        commentTwoLevel.setText("Lv." + game.getFineComment().get(1).getUserLevel());
                        if (game.getFineComment().get(1).getAvatar() != null) {
                            ImageLoad.getInstance().loadImage(context, 3, game.getFineComment().get(1).getAvatar(), commentTwoIcon, true);
                        } else {
                            commentTwoIcon.setImageDrawable(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Text over 60 characters is cut to its first 60, followed by "..." and the four-character
     * 【展开】 marker. That collapsed form is stored on the model, in disclaimerSmall or
     * fineCommentSmall, so that collapsing can restore it later. For example, a 100-character
     * comment becomes 67 characters, and its last 4 are clickable. Text of exactly 60 characters
     * is shown whole, with no marker.
     */
    private void setCommentText(TextView tv, int position, boolean isEditor, int index) {
        String str;
        if (isEditor) {
            if (games.get(position).getDisclaimer().length() > 60) {
                games.get(position).disclaimerSmall = games.get(position).getDisclaimer().substring(0, 60) + "..." + "【展开】";
                str = games.get(position).disclaimerSmall;
            } else {
                str = games.get(position).getDisclaimer();
            }

        } else {
            if (games.get(position).getFineComment().get(index).getComment().length() > 60) {
                games.get(position).getFineComment().get(index).fineCommentSmall = games.get(position).getFineComment().get(index).getComment().substring(0, 60) + "..." + "【展开】";
                str = games.get(position).getFineComment().get(index).fineCommentSmall;
            } else {
                str = games.get(position).getFineComment().get(index).getComment();
            }
        }
        tv.setText(buildExpandableText(tv, str, position, isEditor, index));
        // LinkMovementMethod is needed for the ClickableSpan on the marker to receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the text and makes its last four characters clickable if it contains either marker.
     * The click toggles the text in place. If the shown text contains 【收起】, it is currently
     * expanded and is collapsed back to the stored short form. Otherwise the full text is shown
     * with 【收起】 appended. Expanding twice builds the next span from the new text, so the toggle
     * can repeat.
     */
    private SpannableString buildExpandableText(final TextView tv, final String str, final int position, final boolean isEditor, final int index) {
        SpannableString spanStr = new SpannableString(str);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv.getText().toString().indexOf("【收起】") != -1) {
                    if (isEditor) {
                        // This plain setText is replaced at once by the spanned text on the next
                        // line.
                        tv.setText(games.get(position).disclaimerSmall);
                        tv.setText(buildExpandableText(tv, games.get(position).disclaimerSmall, position, isEditor, index));
                    } else {
                        tv.setText(games.get(position).getFineComment().get(index).fineCommentSmall);
                        tv.setText(buildExpandableText(tv, games.get(position).getFineComment().get(index).fineCommentSmall, position, isEditor, index));
                    }

                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    if (isEditor) {
                        // The guard keeps a second 【收起】 from being appended if the model's text
                        // already contains one.
                        if (games.get(position).getDisclaimer().indexOf("【收起】") == -1) {
                            games.get(position).setDisclaimer(games.get(position).getDisclaimer() + "【收起】");
                        }
                        // The span is built while the model holds the text with the marker. The
                        // next line then removes the four marker characters, so the shown text
                        // keeps the marker but the stored disclaimer does not.
                        tv.setText(buildExpandableText(tv, games.get(position).getDisclaimer(), position, isEditor, index));
                        games.get(position).setDisclaimer(games.get(position).getDisclaimer().substring(0, games.get(position).getDisclaimer().length() - 4));
                    } else {
                        if (games.get(position).getFineComment().get(index).getComment().indexOf("【收起】") == -1) {
                            games.get(position).getFineComment().get(index).setComment(games.get(position).getFineComment().get(index).getComment() + "【收起】");
                        }
                        tv.setText(buildExpandableText(tv, games.get(position).getFineComment().get(index).getComment(), position, isEditor, index));
                        // This removes the four marker characters appended above, after the
                        // spanned text has already been built from the longer string.
                        games.get(position).getFineComment().get(index).setComment(games.get(position).getFineComment().get(index).getComment().substring(0, games.get(position).getFineComment().get(index).getComment().length() - 4));
                    }
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        };
        // The span always covers the last four characters, so it lines up only when a marker ends
        // the string, as it does in every string this adapter builds.
        if (str.indexOf("【收起】") != -1 || str.indexOf("【展开】") != -1) {
            spanStr.setSpan(new ClickableSpanWrapper(onClickListener), str.length() - 4, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    //内部类封装给 Span 添加的点击事件
    class ClickableSpanWrapper extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ClickableSpanWrapper(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.rgb(116, 124, 164));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }

    //=======================================勤奋更新=========================================
    class UpdatasVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * There are four fixed slots for update entries, plus a "more" button.
         */
        private LinearLayout item1Layout, item2Layout, item3Layout, item4Layout, moreLayout;
        private ImageView cover1, cover2, cover3, cover4;
        private TextView gameName1, gameName2, gameName3, gameName4;
        private TextView authorName1, authorName2, authorName3, authorName4;

        public UpdatasVH(View itemView) {
            super(itemView);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_more_b);
            item1Layout = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_1);
            item2Layout = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_2);
            item3Layout = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_3);
            item4Layout = (LinearLayout) itemView.findViewById(R.id.channel_type_new_header_updata_4);
            cover1 = (ImageView) item1Layout.findViewById(R.id.iv_channel_typr_new_updata_item);
            cover2 = (ImageView) item2Layout.findViewById(R.id.iv_channel_typr_new_updata_item);
            cover3 = (ImageView) item3Layout.findViewById(R.id.iv_channel_typr_new_updata_item);
            cover4 = (ImageView) item4Layout.findViewById(R.id.iv_channel_typr_new_updata_item);
            gameName1 = (TextView) item1Layout.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            gameName2 = (TextView) item2Layout.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            gameName3 = (TextView) item3Layout.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            gameName4 = (TextView) item4Layout.findViewById(R.id.tv_game_name_channel_typr_new_updata_item);
            authorName1 = (TextView) item1Layout.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
            authorName2 = (TextView) item2Layout.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
            authorName3 = (TextView) item3Layout.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
            authorName4 = (TextView) item4Layout.findViewById(R.id.tv_game_aname_channel_typr_new_updata_item);
        }

        /**
         * Slot 1 is never hidden. Slots 2–4 are shown only when the list has that many entries,
         * and entries past the fourth are not shown. Click listeners go on every slot, but a GONE
         * slot cannot be tapped, so onClick only reads indexes that exist.
         */
        private void bindUpdates() {
            if (updates == null) {
                return;
            }
            if (updates.getList() != null) {
                if (updates.getList().size() > 0) {
                    ImageLoad.getInstance().loadImage(context, 1, updates.getList().get(0).getReal_thumb(), cover1, false);
                    gameName1.setText(updates.getList().get(0).getGname());
                    authorName1.setText(updates.getList().get(0).getAuthor_uname());
                }
                if (updates.getList().size() > 1) {
                    item2Layout.setVisibility(View.VISIBLE);
                    gameName2.setText(updates.getList().get(1).getGname());
                    authorName2.setText(updates.getList().get(1).getAuthor_uname());
                    ImageLoad.getInstance().loadImage(context, 1, updates.getList().get(1).getReal_thumb(), cover2, false);
                } else {
                    item2Layout.setVisibility(View.GONE);
                }
                if (updates.getList().size() > 2) {
                    item3Layout.setVisibility(View.VISIBLE);
                    gameName3.setText(updates.getList().get(2).getGname());
                    authorName3.setText(updates.getList().get(2).getAuthor_uname());
                    ImageLoad.getInstance().loadImage(context, 1, updates.getList().get(2).getReal_thumb(), cover3, false);
                } else {
                    item3Layout.setVisibility(View.GONE);
                }
                if (updates.getList().size() > 3) {
                    item4Layout.setVisibility(View.VISIBLE);
                    gameName4.setText(updates.getList().get(3).getGname());
                    authorName4.setText(updates.getList().get(3).getAuthor_uname());
                    ImageLoad.getInstance().loadImage(context, 1, updates.getList().get(3).getReal_thumb(), cover4, false);
                } else {
                    item4Layout.setVisibility(View.GONE);
                }
                item1Layout.setOnClickListener(this);
                item2Layout.setOnClickListener(this);
                item3Layout.setOnClickListener(this);
                item4Layout.setOnClickListener(this);
                moreLayout.setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View view) {
            // Slot ids map to list indexes 0–3, and the "more" button goes to onMoreUpdatesClick.
            if (view.getId() == R.id.channel_type_new_header_updata_more_b) {
                if (callback != null) {
                    callback.onMoreUpdatesClick();
                }
            } else if (view.getId() == R.id.channel_type_new_header_updata_1) {
                if (callback != null) {
                    callback.onGameClick(updates.getList().get(0).getGname(), updates.getList().get(0).getGindex());
                }
            } else if (view.getId() == R.id.channel_type_new_header_updata_2) {
                if (callback != null) {
                    callback.onGameClick(updates.getList().get(1).getGname(), updates.getList().get(1).getGindex());
                }
            } else if (view.getId() == R.id.channel_type_new_header_updata_3) {
                if (callback != null) {
                    callback.onGameClick(updates.getList().get(2).getGname(), updates.getList().get(2).getGindex());
                }
            } else if (view.getId() == R.id.channel_type_new_header_updata_4) {
                if (callback != null) {
                    callback.onGameClick(updates.getList().get(3).getGname(), updates.getList().get(3).getGindex());
                }
            }
        }
    }

    //======================================标签筛选导航条==================================================
    class StickViewVH extends RecyclerView.ViewHolder {
        /**
         * The fields are filled by ButterKnife.bind through the matching ViewBinder class, which
         * also routes clicks on five of the views to onClick.
         */
        @BindView(R.id.type_new_title_name_tv)
        TextView typeNewTitleNameTv;
        @BindView(R.id.type_new_title_speed_tv)
        TextView typeNewTitleSpeedTv;
        @BindView(R.id.type_new_title_speed_iv)
        ImageView typeNewTitleSpeedIv;
        @BindView(R.id.type_new_title_speed_lv)
        LinearLayout typeNewTitleSpeedLv;
        @BindView(R.id.type_new_title_new_tv)
        TextView typeNewTitleNewTv;
        @BindView(R.id.type_new_title_level_tv)
        TextView typeNewTitleLevelTv;
        @BindView(R.id.type_new_title_level_iv)
        ImageView typeNewTitleLevelIv;
        @BindView(R.id.type_new_title_level_lv)
        LinearLayout typeNewTitleLevelLv;
        @BindView(R.id.type_new_title_update_tv)
        TextView typeNewTitleUpdateTv;
        @BindView(R.id.type_new_title_update_iv)
        ImageView typeNewTitleUpdateIv;
        @BindView(R.id.type_new_title_update_lv)
        LinearLayout typeNewTitleUpdateLv;
        @BindView(R.id.type_new_title_over_tv)
        TextView typeNewTitleOverTv;
        @BindView(R.id.type_new_title_scroll)
        ScrollListenerHorizontalScrollView typeNewTitleScroll;

        public StickViewVH(View itemView) {
            super(itemView);
            // The views must be bound before the scroll view below is touched.
            ButterKnife.bind(this, itemView);
            // The scroll view is given a Handler on the main looper.
            typeNewTitleScroll.setHandler(new Handler(Looper.getMainLooper()));
        }

        /**
         * The scroll listener is replaced on each bind. Only the IDLE state records scrollX into
         * headTitle and reports it, so refreshTabs can restore the offset when the bar is bound
         * again.
         */
        public void bindData() {
            typeNewTitleScroll.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(ScrollListenerHorizontalScrollView.ScrollInfo scrollInfo, int scrollX) {
                    if (scrollInfo == ScrollListenerHorizontalScrollView.ScrollInfo.IDLE && headTitle != null) {
                        headTitle.scrollX = scrollX;
                        if (listener != null) {
                            listener.onTitleScrolled(headTitle);
                        }
                    }
                }
            });
            refreshTabs();
        }

        /**
         * First resets all five tabs to the unselected look, then highlights the one matching
         * headTitle.gameType. A value outside 0–4 leaves no tab highlighted.
         */
        private void refreshTabs() {
            //初始化
            typeNewTitleSpeedLv.setBackgroundResource(R.color.transparent);
            typeNewTitleNewTv.setBackgroundResource(R.color.transparent);
            typeNewTitleLevelLv.setBackgroundResource(R.color.transparent);
            typeNewTitleUpdateLv.setBackgroundResource(R.color.transparent);
            typeNewTitleOverTv.setBackgroundResource(R.color.transparent);
            typeNewTitleSpeedTv.setTextColor(ResourceUtil.getColor(context, R.color.grey_font_light_9FA1A5));
            typeNewTitleNewTv.setTextColor(ResourceUtil.getColor(context, R.color.grey_font_light_9FA1A5));
            typeNewTitleLevelTv.setTextColor(ResourceUtil.getColor(context, R.color.grey_font_light_9FA1A5));
            typeNewTitleUpdateTv.setTextColor(ResourceUtil.getColor(context, R.color.grey_font_light_9FA1A5));
            typeNewTitleOverTv.setTextColor(ResourceUtil.getColor(context, R.color.grey_font_light_9FA1A5));
            typeNewTitleLevelIv.setImageResource(R.mipmap.aclassicalgame_score_normal);
            typeNewTitleSpeedIv.setImageResource(R.mipmap.module_refresh);
            typeNewTitleUpdateIv.setImageResource(R.mipmap.module_refresh);
            //赋值
            typeNewTitleScroll.setScrollX(headTitle.scrollX);
            switch (headTitle.gameType) {
                case 0://速更
                    typeNewTitleSpeedTv.setTextColor(ResourceUtil.getColor(context, R.color.white));
                    typeNewTitleSpeedIv.setImageResource(R.mipmap.module_refresh_selected);
                    typeNewTitleSpeedLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 1://新游
                    typeNewTitleNewTv.setTextColor(ResourceUtil.getColor(context, R.color.white));
                    typeNewTitleNewTv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 2://评级
                    // X == 0 shows the up icon and any other value shows the down icon, matching
                    // the toggle in onClick.
                    if (headTitle.X == 0) {
                        typeNewTitleLevelIv.setImageResource(R.mipmap.channel_new_tid_up);
                    } else {
                        typeNewTitleLevelIv.setImageResource(R.mipmap.channel_new_tid_down);
                    }
                    typeNewTitleLevelTv.setTextColor(ResourceUtil.getColor(context, R.color.white));
                    typeNewTitleLevelLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 3://最近更新
                    typeNewTitleUpdateIv.setImageResource(R.mipmap.module_refresh_selected);
                    typeNewTitleUpdateTv.setTextColor(ResourceUtil.getColor(context, R.color.white));
                    typeNewTitleUpdateLv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
                case 4://完结
                    typeNewTitleOverTv.setTextColor(ResourceUtil.getColor(context, R.color.white));
                    typeNewTitleOverTv.setBackgroundResource(R.drawable.channel_type_new_titles_back);
                    break;
            }
        }

        /**
         * The speed and update tabs redraw at once and spin their icon, and their selection is
         * reported only when the animation ends. The new, level and over tabs report straight away
         * and redraw on the next bind. Each level click flips X and passes the new value: for
         * example, X 0 becomes 1, onTitleSelected gets 1, and the next refreshTabs shows the down
         * icon.
         */
        @OnClick({R.id.type_new_title_speed_lv, R.id.type_new_title_new_tv, R.id.type_new_title_level_lv, R.id.type_new_title_update_lv, R.id.type_new_title_over_tv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.type_new_title_speed_lv://速更
                    headTitle.gameType = 0;
                    refreshTabs();
                    startRotation(typeNewTitleSpeedIv);
                    break;
                case R.id.type_new_title_new_tv://新游
                    headTitle.gameType = 1;
                    if (listener != null) {
                        listener.onTitleSelected(headTitle, 0);
                    }
                    break;
                case R.id.type_new_title_level_lv://评级
                    headTitle.gameType = 2;
                    if (headTitle.X == 0) {
                        headTitle.X = 1;
                    } else {
                        headTitle.X = 0;
                    }
                    if (listener != null) {
                        listener.onTitleSelected(headTitle, headTitle.X);
                    }
                    break;
                case R.id.type_new_title_update_lv://最近更新
                    headTitle.gameType = 3;
                    refreshTabs();
                    startRotation(typeNewTitleUpdateIv);
                    break;
                case R.id.type_new_title_over_tv://完结
                    headTitle.gameType = 4;
                    if (listener != null) {
                        listener.onTitleSelected(headTitle, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the spacer row at position 0 and any other unmatched layout.
     */
    class DefaultVH extends RecyclerView.ViewHolder {
        public DefaultVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * clearAnimation stops any spin still running on this view before restarting it. The shared
     * animation's listener is replaced on each call, so only the latest listener runs.
     * onTitleSelected is reported with 0 from onAnimationEnd.
     */
    private void startRotation(View view) {
        view.clearAnimation();
        view.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onTitleSelected(headTitle, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Implemented by the host to fill the footer, open a game by name and index, and open the full
     * updates list.
     */
    public interface ChannelTypeAdapterListener {
        void onBindFooter(ProgressBar progressBar, TextView textView);

        void onGameClick(String gname, String gindex);

        void onMoreUpdatesClick();
    }

}
