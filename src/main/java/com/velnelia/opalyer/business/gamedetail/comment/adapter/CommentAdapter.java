/*
 * Feeds a RecyclerView with a game's comments in three kinds of row: an optional header at the
 * top, one row per comment, and a loading row that is always last. getItemViewType picks a layout
 * id from the position and the headerShown flag, and onCreateViewHolder inflates the matching
 * holder. onBindViewHolder subtracts one from the position when the header is shown, then hands it
 * to CommentHolder.bind. Each holder fills its views from a CommentBean, the adapter's state
 * (author uid, fine types, hideFineComment) and the login record in MyApplication. Every user
 * action goes to the OnCommentActionListener given to setListener.
 */
package com.velnelia.opalyer.business.gamedetail.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.util.RgbColor;
import com.velnelia.opalyer.common.util.CountFormatter;
import com.velnelia.opalyer.common.utils.DensityUtil2;
import com.velnelia.opalyer.business.friendly.palygame.data.PlayGameBadge;
import com.velnelia.opalyer.business.gamedetail.common.badge.BadgeWearTask;
import com.velnelia.opalyer.business.gamedetail.module.badge.GameDetailOpener;
import com.velnelia.opalyer.business.gamedetail.common.util.AuthorLevelChecker;
import com.velnelia.opalyer.business.gamedetail.comment.CommentFormatUtil;
import com.velnelia.opalyer.business.gamedetail.comment.data.CommentBean;
import com.velnelia.opalyer.business.gamedetail.comment.data.FineCommentTypeData;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list is shared with the caller. addComments and clearComments change it in place, and
     * getComments returns it directly, so edits made outside show up at the next notify.
     */
    private List<CommentBean> comments;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the size of this list is read here. When it is empty, the type selector stays hidden on
     * status-2 comments.
     */
    private List<FineCommentTypeData.FineTypeListBean> fineTypes;
    /**
     * Comments whose uid equals this value get the author label, and lose their runtime lines and
     * flower counts.
     */
    private int authorUid;
    private int gameId;
    /**
     * Most callbacks call the listener without a null check, so a listener must be set before rows
     * are bound or clicked. The header's tap is the only place that checks for null.
     */
    private CommentAdapter.OnCommentActionListener listener;
    /**
     * Entries are read by index: bind uses index 6 for the flower count text and index 4 for the
     * reply time text.
     */
    private int[] colors = new int[]{(new RgbColor(229, 115, 46)).toColor(), (new RgbColor(255, 108, 16)).toColor(), (new RgbColor(58, 135, 149)).toColor(), (new RgbColor(220, 138, 187)).toColor(), (new RgbColor(230, 230, 230)).toColor(), (new RgbColor(0, 0, 0)).toColor(), (new RgbColor(253, 131, 145)).toColor()};
    /**
     * When true, a header row sits at position 0 and every comment row moves down by one.
     */
    private boolean headerShown = false;
    /**
     * When true, the fine-comment button and type selector are hidden on status-2 comments. The
     * operate bar is then forced visible but without the blacklist action.
     */
    private boolean hideFineComment = false;

    public CommentAdapter(List<CommentBean> comments, Context context, int authorUid, List<FineCommentTypeData.FineTypeListBean> fineTypes, int gameId, boolean hideFineComment) {
        this.comments = comments;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fineTypes = fineTypes;
        this.authorUid = authorUid;
        this.gameId = gameId;
        this.hideFineComment = hideFineComment;
    }

    /**
     * A full refresh is needed because every status-2 row decides its selector's visibility from
     * whether this list is empty.
     */
    public void setFineTypes(List<FineCommentTypeData.FineTypeListBean> fineTypes) {
        this.fineTypes = fineTypes;
        this.notifyDataSetChanged();
    }

    public void setListener(CommentAdapter.OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Mode 1 clears the list first, so the new comments replace it; any other value appends them.
     * Either way the whole list is redrawn.
     */
    public void addComments(List<CommentBean> list, int mode) {
        if (mode == 1) {
            this.comments.clear();
        }

        this.comments.addAll(list);
        this.notifyDataSetChanged();
    }

    public List<CommentBean> getComments() {
        return this.comments;
    }

    /**
     * Empties the shared list in place and redraws it. Afterwards only the loading row remains,
     * plus the header if it is shown.
     */
    public void clearComments() {
        if (this.comments != null && !this.comments.isEmpty()) {
            this.comments.clear();
        }

        this.notifyDataSetChanged();
    }

    /**
     * This setter does not notify the RecyclerView. Every comment position shifts by one, so the
     * caller must refresh after changing it.
     */
    public void setHeaderShown(boolean headerShown) {
        this.headerShown = headerShown;
    }

    /**
     * The new uid only takes effect on rows bound after this call, because nothing is notified
     * here.
     */
    public void setAuthorUid(int authorUid) {
        this.authorUid = authorUid;
    }

    /**
     * As with the other setters, rows already on screen keep their old state until they are bound
     * again.
     */
    public void setHideFineComment(boolean hideFineComment) {
        this.hideFineComment = hideFineComment;
    }

    /**
     * Layout resource ids double as view types. Any type other than the comment and loading
     * layouts gets the header layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == R.layout.item_game_comments) {
            // Inflating with the parent but with attachToRoot false gives the row the parent's
            // layout params without adding it; RecyclerView attaches the row itself.
            view = this.inflater.inflate(R.layout.item_game_comments, parent, false);
            return new CommentAdapter.CommentHolder(view);
        } else if (viewType == R.layout.recyclerview_loading_view) {
            view = this.inflater.inflate(R.layout.recyclerview_loading_view, parent, false);
            return new CommentAdapter.LoadingHolder(view);
        } else {
            view = this.inflater.inflate(R.layout.comment_pager_head_title, parent, false);
            return new CommentAdapter.HeadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With the header shown, position 0 is the header, so the comment index is position − 1.
        // For example, position 3 binds comments.get(2).
        if (this.headerShown) {
            // Without the header, getItemViewType never returns the header layout, so only the
            // comment and loading holders can arrive in the else branch.
            if (holder instanceof CommentAdapter.CommentHolder) {
                ((CommentAdapter.CommentHolder) holder).bind(position - 1);
            } else if (holder instanceof CommentAdapter.LoadingHolder) {
                ((CommentAdapter.LoadingHolder) holder).showLoading();
            } else {
                ((CommentAdapter.HeadViewHolder) holder).bindClickListener();
            }
        } else if (holder instanceof CommentAdapter.CommentHolder) {
            ((CommentAdapter.CommentHolder) holder).bind(position);
        } else {
            ((CommentAdapter.LoadingHolder) holder).showLoading();
        }

    }

    @Override
    public int getItemCount() {
        // The count is the comments plus one loading row, plus one header when it is shown. The
        // zero checks give the same result as size + 2 or size + 1. For example, 3 comments with a
        // header give 5 items: header at 0, comments at 1–3, loading at 4.
        return this.headerShown ? (this.comments.size() != 0 ? this.comments.size() + 2 : 2) : (this.comments.size() != 0 ? this.comments.size() + 1 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The default is the loading layout, which is what the last position gets: comments.size()
        // + 1 with a header, or comments.size() without one.
        int type = R.layout.recyclerview_loading_view;
        if (this.headerShown) {
            if (position == 0) {
                type = R.layout.comment_pager_head_title;
            } else if (position != this.comments.size() + 1) {
                type = R.layout.item_game_comments;
            }
        } else if (position != this.comments.size()) {
            type = R.layout.item_game_comments;
        }

        return type;
    }

    /**
     * Returns "" for counts under 1,000,000. Otherwise it gives whole millions plus one truncated
     * decimal digit. For example, 2,350,000 gives ws 2 and fws 3, so "2" + point text + "3" +
     * million text; 5,049,999 gives fws 0, so "5" + million text.
     */
    private String formatCount(int count) {
        String result = "";
        if (count >= 1000000) {
            int ws = count / 1000000;
            int fws = count % 1000000 / 100000;
            if (fws != 0) {
                result = ws + ResourceUtil.getString(R.string.detail_point) + fws + ResourceUtil.getString(R.string.detail_million);
            } else {
                result = ws + ResourceUtil.getString(R.string.detail_million);
            }
        }

        return result;
    }

    /**
     * The header row holds one tappable layout, and its click listener is attached again on every
     * bind.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jump_fine_comment_ll)
        LinearLayout mJumpFineCommentLl;

        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindClickListener() {
            mJumpFineCommentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the tap does nothing and no tracking event is sent.
                    if (CommentAdapter.this.listener != null) {
                        CommentAdapter.this.listener.onShowAllComments();
                        // The tap is tracked against the clicked view with two fixed properties.
                        HashMap<String, String> map = EventTracker.createProperties();
                        map.put("$element_content", "\u5168\u90e8");
                        map.put("profile_name", "\u7cbe\u8bc4");
                        EventTracker.trackViewClick(view, map);
                    }
                }
            });
        }
    }

    /**
     * Row for one comment. bind resets the visibility of the flower, badge, identity and
     * fine-comment views on every call, because holders are reused for different comments.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;
        @BindView(R.id.headImage)
        CircleImageView authorHead;
        @BindView(R.id.user_is_author)
        TextView uesrIsAuthor;
        @BindView(R.id.tv_user_runtime)
        TextView userRuntime;
        @BindView(R.id.tv_user_runtime_identity)
        TextView userRuntimeIdentity;
        @BindView(R.id.gameBadges)
        LinearLayout gameBadgesLayout;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.iv_user_send_flower)
        ImageView sendFlowerImg;
        @BindView(R.id.tv_user_send_flower)
        TextView sendFlowerTv;
        @BindView(R.id.iv_user_send_wildflower)
        ImageView sendWildFlowerImg;
        @BindView(R.id.tv_user_send_wildflower)
        TextView sendWildFlowerTv;
        @BindView(R.id.iv_user_is_columnist_author)
        ImageView authorIsColumnistImg;
        @BindView(R.id.iv_user_is_angleVip)
        ImageView isAngleVipImg;
        @BindView(R.id.iv_authority_badge)
        ImageView authorityBadgeImg;
        @BindView(R.id.iv_game_badge)
        ImageView gameBadgeImg;
        @BindView(R.id.tv_comment_detail)
        TextView comment_detail;
        @BindView(R.id.tv_reply_time)
        TextView replyTime;
        @BindView(R.id.tv_user_phone_type)
        TextView phoneType;
        @BindView(R.id.reply_time_layout)
        LinearLayout replyTimeLayout;
        @BindView(R.id.tv_ckeck_dialogue)
        TextView checkDialogue;
        @BindView(R.id.tv_reply_comment)
        TextView replyComment;
        @BindView(R.id.tv_pull_to_black)
        TextView pushToBlack;
        @BindView(R.id.tv_delete_comment)
        TextView deleteComment;
        @BindView(R.id.tv_is_fine_comment)
        TextView isFineComment;
        @BindView(R.id.tv_finetyte_comment)
        TextView finetype;
        @BindView(R.id.operate_layout)
        LinearLayout operateLayout;
        @BindView(R.id.ll_prise_comment)
        LinearLayout priseLayout;
        @BindView(R.id.img_prise_comment)
        ImageView priseImg;
        @BindView(R.id.txt_prise_comment)
        TextView priseTxt;
        @BindView(R.id.view_hot_btm)
        View viewBtm;

        public CommentHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields from view, so they are all set before
            // bind can run.
            ButterKnife.bind(this, view);
        }

        /**
         * position is the index into comments, already adjusted for the header. The click
         * callbacks capture it, so they report the index as it was at bind time.
         */
        public void bind(final int position) {
            final CommentBean bean = CommentAdapter.this.comments.get(position);
            // The avatar comes from the login record's face path when the logged-in uid, as text,
            // equals the comment's uid; otherwise it comes from bean.avatar.
            if (MyApplication.utilityData.login != null && MyApplication.utilityData.login.isLogin && MyApplication.utilityData.login.uid.equals("" + bean.uid)) {
                ImageLoad.getInstance().loadImage(CommentAdapter.this.context, 3, MyApplication.utilityData.login.facePath, this.authorHead, true);
            } else {
                ImageLoad.getInstance().loadImage(CommentAdapter.this.context, 3, bean.avatar, this.authorHead, true);
            }

            // The name, fine-comment status, moderation texts and flower counts are all set inside
            // this guard.
            if (this.userName != null) {
                this.userName.setText(bean.username);
                String name = bean.username;
                // Every icon and count starts hidden, and the steps below show only what this
                // comment needs.
                this.isAngleVipImg.setVisibility(View.GONE);
                this.authorIsColumnistImg.setVisibility(View.GONE);
                this.sendFlowerImg.setVisibility(View.GONE);
                this.sendWildFlowerImg.setVisibility(View.GONE);
                this.sendFlowerTv.setVisibility(View.GONE);
                this.sendWildFlowerTv.setVisibility(View.GONE);
                // With status 2, the button shows the cancel text and sends action 3, and the type
                // selector calls onFineCommentSelect. Any other status shows the add text, sends
                // action 2 and hides the selector.
                if (bean.status == 2) {
                    this.isFineComment.setText(ResourceUtil.getString(R.string.cancel_fine_comment));
                    this.isFineComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentAdapter.this.listener.onCommentAction(position, 3);
                        }
                    });
                    this.finetype.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommentAdapter.this.listener.onFineCommentSelect(bean.cid, position);
                        }
                    });
                    if (CommentAdapter.this.hideFineComment) {
                        this.isFineComment.setVisibility(View.GONE);
                        this.finetype.setVisibility(View.GONE);
                    } else {
                        this.isFineComment.setVisibility(View.VISIBLE);
                        // An empty fineTypes list leaves nothing to pick, so the selector stays
                        // hidden.
                        if (CommentAdapter.this.fineTypes.size() == 0) {
                            this.finetype.setVisibility(View.GONE);
                        } else {
                            this.finetype.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    this.finetype.setVisibility(View.GONE);
                    this.isFineComment.setVisibility(View.VISIBLE);
                    this.isFineComment.setText(ResourceUtil.getString(R.string.add_fine_comment));
                    this.isFineComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentAdapter.this.listener.onCommentAction(position, 2);
                        }
                    });
                }

                // A blacklisted comment shows status text and its click listener is removed, so a
                // reused row can't fire an old action.
                if (bean.isBlack) {
                    this.pushToBlack.setText(ResourceUtil.getString(R.string.black_number));
                    this.pushToBlack.setOnClickListener(null);
                } else {
                    this.pushToBlack.setText(ResourceUtil.getString(R.string.introduce_game_comment_pull_ablck));
                    this.pushToBlack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentAdapter.this.listener.onCommentAction(position, 0);
                        }
                    });
                }

                // Deleted comments follow the same pattern: the status text is shown and the
                // delete action is removed.
                if (bean.isDElete) {
                    this.deleteComment.setText(ResourceUtil.getString(R.string.have_delete));
                    this.deleteComment.setOnClickListener(null);
                } else {
                    this.deleteComment.setText(ResourceUtil.getString(R.string.introduce_game_comment_delete));
                    this.deleteComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentAdapter.this.listener.onCommentAction(position, 1);
                        }
                    });
                }

                // Both flags start true and are cleared below when their icon ends up hidden.
                // Together with the flower counts, they decide whether the name is shortened.
                boolean isAngle = true;
                boolean isColumnist = true;
                // Either non-zero count first shows all four flower views. The steps below then
                // hide each pair by its own rule.
                if (bean.giveFlower != 0 || bean.giveWildFlower / 100.0D != 0.0D) {
                    this.sendFlowerImg.setVisibility(View.VISIBLE);
                    this.sendWildFlowerImg.setVisibility(View.VISIBLE);
                    this.sendFlowerTv.setVisibility(View.VISIBLE);
                    this.sendWildFlowerTv.setVisibility(View.VISIBLE);
                }

                // Loads the cached SendFlowerByMeBean for bean.gindex. Its freshFlowerNum,
                // formatted as text, is parsed into temp only if it is numeric.
                SendFlowerByMeBean sendFlowerByMeBean = new SendFlowerByMeBean();
                sendFlowerByMeBean.ReadCache(bean.gindex);
                int temp = 0;
                String flowerString = CountFormatter.valueOf(sendFlowerByMeBean.freshFlowerNum);
                // A guest's login record has no uid, so the uids are compared as text.
                if (bean.giveFlower != 0 || String.valueOf(bean.uid).equals(MyApplication.utilityData.login.uid)) {
                    this.sendFlowerImg.setVisibility(View.VISIBLE);
                    this.sendFlowerTv.setVisibility(View.VISIBLE);
                    // Empty or non-numeric text leaves temp at 0.
                    if (!TextUtils.isEmpty(flowerString) && AuthorLevelChecker.isNumber(flowerString)) {
                        temp = Integer.valueOf(flowerString);
                    }

                    // On the current user's own comment the locally cached count is kept unless it is lower
                    if (String.valueOf(bean.uid).equals(MyApplication.utilityData.login.uid) && temp >= bean.giveFlower) {
                        ;
                    } else if (bean.giveFlower == 0) {
                        this.sendFlowerImg.setVisibility(View.GONE);
                        this.sendFlowerTv.setVisibility(View.GONE);
                        temp = 0;
                    } else {
                        temp = bean.giveFlower;
                    }

                    // Every path that ends with 0 hides the pair, including the user's own comment
                    // when neither the cache nor the server has any flowers.
                    if (temp == 0) {
                        this.sendFlowerImg.setVisibility(View.GONE);
                        this.sendFlowerTv.setVisibility(View.GONE);
                    }

                    // The value is scaled by 100, so formatCount, which handles only values of at
                    // least 1,000,000, applies from temp 10,000 upward. For example, temp 12,345
                    // gives number 1,234,500, which shows as "1" + point text + "2" + million
                    // text. Smaller counts go through CountFormatter.
                    int number = (int) ((float) temp * 100.0F);
                    if (number >= 1000000) {
                        this.sendFlowerTv.setText(CommentAdapter.this.formatCount(number));
                    } else {
                        this.sendFlowerTv.setText(CountFormatter.valueOf(temp));
                    }

                    this.sendFlowerTv.setTextColor(CommentAdapter.this.colors[6]);
                }

                // giveWildFlower is divided by 100 for display, so 250 is shown as
                // formatFlowerCount(2.5f).
                if (bean.giveWildFlower / 100.0D != 0.0D) {
                    this.sendWildFlowerImg.setVisibility(View.VISIBLE);
                    this.sendWildFlowerTv.setVisibility(View.VISIBLE);
                    flowerString = CommentFormatUtil.formatFlowerCount((float) bean.giveWildFlower / 100.0F);
                    this.sendWildFlowerTv.setText(flowerString);
                    this.sendWildFlowerTv.setTextColor(CommentAdapter.this.colors[6]);
                } else {
                    this.sendWildFlowerImg.setVisibility(View.GONE);
                    this.sendWildFlowerTv.setVisibility(View.GONE);
                }

                // The decisions below read the visibility of the count texts, not the raw counts,
                // because the steps above may have hidden them.
                boolean isWildFlower = this.sendWildFlowerTv.getVisibility() == View.VISIBLE;
                boolean isFlower = this.sendFlowerTv.getVisibility() == View.VISIBLE;
                // The VIP icon is dropped only when the name is over 10 characters and both flower
                // counts are shown.
                if (bean.silverVip >= 1) {
                    if (name.length() > 10 && isWildFlower && isFlower) {
                        this.isAngleVipImg.setVisibility(View.GONE);
                        isAngle = false;
                    } else {
                        this.isAngleVipImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    isAngle = false;
                }

                // The columnist icon follows the same rule when authorFlag is 2 or more. Otherwise
                // the icon is still hidden from the start of this block, so isColumnist ends up
                // false.
                if (bean.authorFlag >= 2) {
                    if (name.length() > 10 && isWildFlower && isFlower) {
                        this.authorIsColumnistImg.setVisibility(View.GONE);
                        isColumnist = false;
                    } else {
                        this.authorIsColumnistImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    isColumnist = this.authorIsColumnistImg.getVisibility() == View.VISIBLE;
                }

                // A name over 10 characters is cut to its first 10 whenever any flower count or
                // icon is shown. For example, a 14-character name with only the VIP icon keeps 10
                // characters.
                if (name.length() > 10 && (isWildFlower || isFlower || isAngle || isColumnist)) {
                    name = name.substring(0, 10);
                    this.userName.setText(name);
                }

                // The identity chain below can still replace this label, because it checks the
                // author and superLv first.
                if (bean.authorAassistant == 1) {
                    this.uesrIsAuthor.setText(ResourceUtil.getString(R.string.assisant));
                }
            }

            // runtime must be non-null. An empty string clears the line; otherwise the online-time
            // prefix is added.
            String runtime = bean.runtime;
            if (runtime.equals("")) {
                this.userRuntime.setText("");
            } else {
                this.userRuntime.setText(ResourceUtil.getString(R.string.online_time) + " " + runtime);
            }

            // The identity is picked in this order: game author, then superLv ≥ 1, then author
            // assistant, then none. Only the assistant keeps the runtime text, which moves to the
            // identity line.
            if (CommentAdapter.this.authorUid == bean.uid) {
                this.uesrIsAuthor.setText(ResourceUtil.getString(R.string.tv_text_author));
                this.userRuntime.setText("");
                this.userRuntimeIdentity.setText("");
            } else if (bean.superLv >= 1) {
                this.uesrIsAuthor.setText(ResourceUtil.getString(R.string.edit_text));
                this.userRuntime.setText("");
                this.userRuntimeIdentity.setText("");
            } else if (bean.authorAassistant == 1) {
                this.uesrIsAuthor.setText(ResourceUtil.getString(R.string.assisant));
                this.userRuntime.setText("");
                if (!runtime.equals("")) {
                    this.userRuntimeIdentity.setText(ResourceUtil.getString(R.string.online_time) + " " + runtime);
                }
            } else {
                this.uesrIsAuthor.setText("");
                this.userRuntimeIdentity.setText("");
            }

            // An empty label becomes INVISIBLE, so it keeps its space. Empty runtime lines become
            // GONE, so they collapse.
            if (TextUtils.isEmpty(this.uesrIsAuthor.getText().toString())) {
                this.uesrIsAuthor.setVisibility(View.INVISIBLE);
            } else {
                this.uesrIsAuthor.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(this.userRuntime.getText().toString())) {
                this.userRuntime.setVisibility(View.GONE);
            } else {
                this.userRuntime.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(this.userRuntimeIdentity.getText().toString())) {
                this.userRuntimeIdentity.setVisibility(View.GONE);
            } else {
                this.userRuntimeIdentity.setVisibility(View.VISIBLE);
            }

            // The operate bar appears when the logged-in uid, as text, equals the game author's
            // uid.
            if (CountFormatter.valueOf(CommentAdapter.this.authorUid).equals(MyApplication.utilityData.login.uid)) {
                this.operateLayout.setVisibility(View.VISIBLE);
            }

            // hideFineComment forces the operate bar visible but removes the blacklist action from
            // it.
            if (CommentAdapter.this.hideFineComment) {
                this.operateLayout.setVisibility(View.VISIBLE);
                this.pushToBlack.setVisibility(View.GONE);
            }

            // addTime is turned into a string before CommentFormatUtil.formatTime formats it.
            if (this.replyTime != null) {
                this.replyTime.setText(CommentFormatUtil.formatTime(bean.addTime + ""));
                this.replyTime.setTextColor(CommentAdapter.this.colors[4]);
            }

            String content = bean.content;
            // When the content contains the R.string.replay_me text, the dialogue link is shown.
            // That visibility also sets the click type reported for the whole row below.
            if (content.contains(ResourceUtil.getString(R.string.replay_me))) {
                this.checkDialogue.setVisibility(View.VISIBLE);
            } else {
                this.checkDialogue.setVisibility(View.GONE);
            }

            this.checkDialogue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentAdapter.this.listener.onCheckDialogue(bean.cid);
                }
            });
            this.comment_detail.setText(content);
            String type = bean.deviceType;
            this.phoneType.setText(CountFormatter.format(ResourceUtil.getString(R.string.come_from_someone), type));
            // If formatting leaves the template text unchanged, the device line is hidden;
            // otherwise it shows the formatted device type.
            if (this.phoneType.getText().equals(ResourceUtil.getString(R.string.come_from_someone))) {
                this.phoneType.setVisibility(View.GONE);
            } else {
                this.phoneType.setVisibility(View.VISIBLE);
            }

            // Flower counts never show on the game author's own comments, whatever was decided
            // above.
            if (bean.uid == CommentAdapter.this.authorUid) {
                this.sendFlowerImg.setVisibility(View.GONE);
                this.sendWildFlowerImg.setVisibility(View.GONE);
                this.sendFlowerTv.setVisibility(View.GONE);
                this.sendWildFlowerTv.setVisibility(View.GONE);
            }

            this.replyComment.setText(ResourceUtil.getString(R.string.reply_text));
            this.replyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentAdapter.this.listener.onReply(bean.username, bean.cid, bean.uid);
                }
            });
            // The wear image is shown and loaded whenever the string is non-empty. A tap opens
            // BadgeWearTask only if the bean also carries the badge object.
            if (bean.systemWearBadge != null && !TextUtils.isEmpty(bean.systemWearBadge)) {
                this.authorityBadgeImg.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(CommentAdapter.this.context, 2, bean.systemWearBadge, this.authorityBadgeImg, false);
                this.authorityBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.systemBadge != null) {
                            (new BadgeWearTask(CommentAdapter.this.context, bean.systemBadge, bean.gindex, 0)).show();
                        }

                    }
                });
            } else {
                this.authorityBadgeImg.setVisibility(View.GONE);
            }

            // The game badge follows the same rule as the authority badge above.
            if (bean.gameWearBadge != null && !TextUtils.isEmpty(bean.gameWearBadge)) {
                this.gameBadgeImg.setVisibility(View.VISIBLE);
                ImageLoad.getInstance().loadImage(CommentAdapter.this.context, 2, bean.gameWearBadge, this.gameBadgeImg, false);
                this.gameBadgeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bean.gameBadge != null) {
                            (new BadgeWearTask(CommentAdapter.this.context, bean.gameBadge, bean.gindex, 0)).show();
                        }

                    }
                });
            } else {
                this.gameBadgeImg.setVisibility(View.GONE);
            }

            // mCurrentBadges must be non-null. An empty list hides the badge column.
            int wallSize = bean.mCurrentBadges.size();
            if (wallSize == 0) {
                this.gameBadgesLayout.setVisibility(View.GONE);
            } else {
                // The top padding follows the first visible line above the column: 15 dp for
                // runtime, 25 dp for identity, 5 dp for the label, otherwise none.
                if (this.userRuntime.getVisibility() == View.VISIBLE) {
                    this.gameBadgesLayout.setPadding(0, DensityUtil2.dip2px(CommentAdapter.this.context, 15.0F), 0, 0);
                } else if (this.userRuntimeIdentity.getVisibility() == View.VISIBLE) {
                    this.gameBadgesLayout.setPadding(0, DensityUtil2.dip2px(CommentAdapter.this.context, 25.0F), 0, 0);
                } else if (this.uesrIsAuthor.getVisibility() == View.VISIBLE) {
                    this.gameBadgesLayout.setPadding(0, DensityUtil2.dip2px(CommentAdapter.this.context, 5.0F), 0, 0);
                } else {
                    this.gameBadgesLayout.setPadding(0, 0, 0, 0);
                }

                this.gameBadgesLayout.setVisibility(View.VISIBLE);
                // The layout is cleared before refilling, so a reused holder doesn't keep the
                // previous comment's badges.
                this.gameBadgesLayout.removeAllViewsInLayout();

                for (int i = 0; i < wallSize; ++i) {
                    final PlayGameBadge playGameBadge = bean.mCurrentBadges.get(i);
                    // The image is inflated with a null parent, so its layout params are set by
                    // hand: 25 × 25 dp with a 5 dp bottom margin, centred horizontally (gravity 1
                    // is Gravity.CENTER_HORIZONTAL).
                    ImageView badgeImage = (ImageView) CommentAdapter.this.inflater.inflate(R.layout.wear_badge_image, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dip2px(CommentAdapter.this.context, 25.0F), DensityUtil2.dip2px(CommentAdapter.this.context, 25.0F));
                    params.setMargins(0, 0, 0, DensityUtil2.dip2px(CommentAdapter.this.context, 5.0F));
                    params.gravity = 1;
                    badgeImage.setLayoutParams(params);
                    ImageLoad.getInstance().loadImage(CommentAdapter.this.context, 2, playGameBadge.medalPic, badgeImage, true);
                    // Each image captures its own PlayGameBadge, so a tap hands that badge to
                    // GameDetailOpener.
                    badgeImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            (new GameDetailOpener(CommentAdapter.this.context, playGameBadge)).open();
                        }
                    });
                    this.gameBadgesLayout.addView(badgeImage);
                }
            }

            // The click type follows the dialogue link: 0 when it is hidden, 1 when it is shown.
            this.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommentHolder.this.checkDialogue.getVisibility() == View.GONE) {
                        CommentAdapter.this.listener.onItemClick(position, 0);
                    } else {
                        CommentAdapter.this.listener.onItemClick(position, 1);
                    }

                }
            });
        }
    }

    /**
     * The last row of the list. On every bind, its progress bar and text are passed to the
     * listener through bindLoadingViews.
     */
    class LoadingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_text)
        TextView mText;
        @BindView(R.id.loading_progress)
        ProgressBar mProgress;

        LoadingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void showLoading() {
            CommentAdapter.this.listener.bindLoadingViews(this.mProgress, this.mText);
        }
    }

    /**
     * Callbacks for every user action in the list. Each position argument is a comment index, not
     * an adapter position.
     */
    public interface OnCommentActionListener {
        void onCheckDialogue(int cid);

        /**
         * action is 0 from pushToBlack and 1 from deleteComment. isFineComment sends 2 or 3,
         * depending on the comment's status.
         */
        void onCommentAction(int position, int action);

        void bindLoadingViews(ProgressBar progressBar, TextView textView);

        void onReply(String username, int cid, int uid);

        /**
         * type is 0 when the row's dialogue link is hidden and 1 when it is shown.
         */
        void onItemClick(int position, int type);

        void onFineCommentSelect(int cid, int position);

        void onShowAllComments();
    }
}
