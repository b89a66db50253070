/*
 * Feeds a RecyclerView with ranked role entries followed by one trailing footer row, which shows
 * either a loading state or a no-more-data state. Callers fill the list with setData or addData,
 * switch the footer with setHasNoMore, and set the filter string that click tracking reports.
 * onBindViewHolder fills each role row with its rank badge, images, like count, names and author,
 * and wires clicks to navigation. Tapping a voice icon picks a random clip of that role and plays
 * it through one shared RoleVoicePlayer on a worker thread while the icon animates. playingView,
 * playingPosition and currentAnimation track the single row that is animating, and release frees
 * the player and drops pending animation posts.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.business.Navigator;
import com.velnelia.opalyer.business.malevote.RoleVoicePlayer;
import com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.bean.RankRoleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * desc:角色秀adapter
 */

public class RoleRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RoleVoicePlayer.RoleVoiceListener {
    /**
     * Bound to the main looper, so the delayed animation start runs on the UI thread whichever
     * thread posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private List<RankRoleItem> items;

    /**
     * Read only when the footer row is bound, so a change shows after that row is bound again.
     */
    private boolean hasNoMore;
    private RoleVoicePlayer voicePlayer;
    /**
     * Icon of the row whose clip was last started. The completion, error and onVoiceStop callbacks
     * reset this view because they carry no row of their own.
     */
    private ImageView playingView;
    private AnimationDrawable currentAnimation;//当前正在播放的语音动画
    /**
     * Sent as click_value with each role image click. It starts empty, so it is never null unless
     * setCondition passes null.
     */
    private String condition = "";//筛选
    /**
     * Adapter position of the row whose clip was last started, or -1 before any start. A tap
     * compares it with the tapped row to choose between stop and start.
     */
    private int playingPosition = -1;

    public RoleRankAdapter() {
        items = new ArrayList<>();
        // The adapter is passed in as the RoleVoiceListener so the player can call onVoiceStop.
        // The overridden MediaPlayer completion and error hooks return the icon to its still
        // image, and returning false from onError reports the error as unhandled.
        voicePlayer = new RoleVoicePlayer(this) {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVoiceAnimation(playingView);
            }

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopVoiceAnimation(playingView);
                return false;
            }
        };
    }

    public boolean getHasNoMore() {
        return hasNoMore;
    }

    public void setHasNoMore(boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * Appends a page and ignores null input. It does not notify the RecyclerView, so the caller
     * must do that.
     */
    public void addData(List<RankRoleItem> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the contents in place and keeps the same list object. Null input leaves no items,
     * yet the footer row still shows because getItemCount adds one.
     */
    public void setData(List<RankRoleItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Any view type other than the NORMAL_TYPE ordinal gets the footer layout, so this relies
        // on getItemViewType returning only these two types.
        if (viewType == CommonGamesAdapter.ViewType.NORMAL_TYPE.ordinal()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_first_rank_list_totalstation_role_item, parent, false);
            viewHolder = new RoleViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bounds check skips the footer, whose position equals items.size(). A null item
        // returns early and leaves the recycled row as it was.
        if (holder instanceof RoleViewHolder && position >= 0 && position < items.size()) {
            final RankRoleItem item = items.get(position);
            if (item == null) {
                return;
            }

            final Context context = holder.itemView.getContext();

            if (position >= 0 && position < 3) { // 排名3以上显示排名标签图片
                // The top three rows get a 20x23 dp badge and later rows get a 20x20 dp badge, so
                // each bind sets the size again for a recycled view.
                RelativeLayout.LayoutParams rankIvLayoutParams = new RelativeLayout.LayoutParams(ResourceUtil.dip2px(20f, context), ResourceUtil.dip2px(23f, context));
                rankIvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RoleViewHolder) holder).rankIv.setLayoutParams(rankIvLayoutParams);
                ((RoleViewHolder) holder).rankTv.setVisibility(View.GONE);
            }

            // The badge image is chosen by adapter position, while the number shown below comes
            // from item.rank. The two agree only when items are ordered by rank starting at 1.
            if (position == 0) {
                ((RoleViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_first);
            } else if (position == 1) {
                ((RoleViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_second);
            } else if (position == 2) {
                ((RoleViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_third);
            } else { // 排名3以下显示数字排名
                RelativeLayout.LayoutParams rankIvLayoutParams = new RelativeLayout.LayoutParams(ResourceUtil.dip2px(20f, context), ResourceUtil.dip2px(20f, context));
                rankIvLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((RoleViewHolder) holder).rankIv.setLayoutParams(rankIvLayoutParams);

                ((RoleViewHolder) holder).rankTv.setVisibility(View.VISIBLE);
                ((RoleViewHolder) holder).rankIv.setImageResource(R.drawable.rank_no_bg);
                // Three-digit ranks use 8 sp text instead of 12 sp on the same 20 dp badge. For
                // example, rank 99 shows at 12 sp and rank 100 at 8 sp.
                if (item.rank >= 100) {
                    ((RoleViewHolder) holder).rankTv.setTextSize(8);
                } else {
                    ((RoleViewHolder) holder).rankTv.setTextSize(12);
                }
                ((RoleViewHolder) holder).rankTv.setText(String.valueOf(item.rank));
            }

            ImageLoad.getInstance().loadImage(context, 4, item.roleImageUrl, ((RoleViewHolder) holder).rankCommomIv, false);

            ((RoleViewHolder) holder).rankCommomIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation and tracking share one try block, so if startRoleDetail throws,
                    // no click event is recorded. The position reported is the one captured at
                    // bind time.
                    try {
                        Navigator.startRoleDetail(context, item.gameId, String.valueOf(item.roleId));
                        HashMap<String, String> map = EventTracker.createEventProperties();
                        map.put("$element_content", item.gameId);
                        map.put("$element_position", String.valueOf(position));
                        map.put("click_key", "condition");
                        map.put("click_value", condition);
                        EventTracker.trackClick(v, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 点赞数
            Drawable drawableRight = context.getResources().getDrawable(R.mipmap.game_confession_xin_red);
            // The heart drawable gets explicit bounds, 16 dp wide and 16 dp tall, starting 1.5 dp
            // down. setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds
            // already set on each drawable.
            drawableRight.setBounds(ResourceUtil.dip2px(0f, context), ResourceUtil.dip2px(1.5f, context), ResourceUtil.dip2px(16f, context), ResourceUtil.dip2px(17.5f, context));
            ((RoleViewHolder) holder).rankCommomTagTv.setCompoundDrawables(drawableRight, null, null, null);
            ((RoleViewHolder) holder).rankCommomTagTv.setText(String.valueOf(item.likeCount));

            // 角色昵称
            ((RoleViewHolder) holder).rankRoleNickNameTv.setText(item.roleName);
            ((RoleViewHolder) holder).rankRoleNickNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Navigator.startRoleDetail(context, item.gameId, String.valueOf(item.roleId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 角色游戏名字
            ((RoleViewHolder) holder).rankRoleGamenameTv.setText("" + item.gameName + "");
            ((RoleViewHolder) holder).rankRoleGamenameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startGameDetail(context, item.gameName, item.gameId, "");
                }
            });

            // 作者信息
            final RankRoleItem.AuthorInfo authorInfo = item.author;
            // The author views and their click handlers are set only when author data exists.
            if (authorInfo != null) {
                ImageLoad.getInstance().loadImage(context, 3, authorInfo.avatarUrl, ((RoleViewHolder) holder).rankAuthorHeadIv, false);
                // The empty name is written back into the item, so later binds and the user-home
                // navigation also see an empty string instead of null.
                if (authorInfo.name == null) {
                    authorInfo.name = "";
                }
                ((RoleViewHolder) holder).rankAuthorNameTv.setText(authorInfo.name);
                ((RoleViewHolder) holder).rankAuthorNameTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startUserHome(context, authorInfo.uid, authorInfo.name);
                    }
                });

                ((RoleViewHolder) holder).rankWordProTv.setText(authorInfo.description);

                ((RoleViewHolder) holder).rankAuthorHeadIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.startUserHome(context, authorInfo.uid, authorInfo.name);
                    }
                });
            }

            // 角色语音
            final ImageView roleVoicePlayIv = ((RoleViewHolder) holder).roleVoicePlayIv;
            // Roles without clips get a hidden icon and no click handler.
            if (item.voices == null || item.voices.size() == 0) {
                roleVoicePlayIv.setVisibility(View.GONE);
            } else {
                roleVoicePlayIv.setVisibility(View.VISIBLE);
                roleVoicePlayIv.setImageResource(R.mipmap.role_voice_play0);
                roleVoicePlayIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (voicePlayer != null) {
                            // A tap on the row that is playing stops it. A tap on another row
                            // while audio plays falls through and starts that row's clip, and
                            // startVoiceAnimation then resets the old icon.
                            if (voicePlayer.isPlaying()) { // 正在播放,点击则停止播放
                                if (playingPosition == position) {
                                    stopVoice();
                                    stopVoiceAnimation(roleVoicePlayIv);
                                    return;
                                }
                            }

                            List<RankRoleItem.VoiceClip> voiceClips = item.voices;
                            if (voiceClips != null && voiceClips.size() > 0) {
                                int size = voiceClips.size();
                                // Picks an index in [0, size), so a size of 3 gives 0, 1 or 2, and
                                // repeated taps may replay the same clip.
                                int index = new Random().nextInt(size);
                                String voiceUrl = voiceClips.get(index).url;

                                // The position and the animation are updated on the UI thread
                                // before the worker thread resets and starts the player.
                                playingPosition = position;
                                startVoiceAnimation(roleVoicePlayIv);
                                playVoice(voiceUrl);
                            }
                        }
                    }
                });
            }
        } else if (holder instanceof LoadMoreViewHolder) {
            if (hasNoMore) {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.no_more_load);
            } else {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.loading_text);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last item is the footer, and getItemCount reserves that slot
        // by adding one.
        return position == items.size() ? CommonGamesAdapter.ViewType.PROGRESS_TYPE.ordinal() : CommonGamesAdapter.ViewType.NORMAL_TYPE.ordinal();
    }

    public void playVoice(final String voiceUrl) {
        try {
            // Each call starts a new thread that resets the shared player, sets the url and plays.
            // The catch covers only thread creation, not errors inside run.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (voicePlayer != null) {
                        voicePlayer.reset();
                        voicePlayer.setVoiceUrl(voiceUrl);
                        voicePlayer.play();
                    }
                }
            }).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void stopVoice() {
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
    }

    /**
     * Only one icon animates at a time, because the previous playingView is reset before the new
     * one is recorded. A null imageView skips that bookkeeping.
     */
    public void startVoiceAnimation(final ImageView imageView) {
        if (imageView != null) {
            if (playingView != null) {
                stopVoiceAnimation(playingView);
            }
            playingView = imageView;
        }

        // Returns this icon to its still frame at once. The animation drawable is then installed
        // 10 ms later through the handler.
        stopVoiceAnimation(imageView);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast requires rank_card_voice_play to inflate as an AnimationDrawable, and
                // the result becomes currentAnimation for later stops.
                imageView.setImageResource(R.drawable.rank_card_voice_play);
                currentAnimation = (AnimationDrawable) imageView.getDrawable();
                currentAnimation.start();
            }
        }, 10L);
    }

    /**
     * 停止语音播放动画
     */
    private void stopVoiceAnimation(final ImageView imageView) {
        try {
            // Does nothing before the first animation post has run, because currentAnimation is
            // still null then. Frame 0 is selected before stop so the animation rests on its first
            // frame.
            if (currentAnimation != null && imageView != null) {
                currentAnimation.selectDrawable(0);
                currentAnimation.stop();
                imageView.setImageResource(R.mipmap.role_voice_play0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null items give zero rows and no footer. Otherwise one extra row is added for the
        // footer, so 20 items give 21 rows.
        return items == null ? 0 : items.size() + 1;
    }

    /**
     * Releases the player, drops the animation reference and removes every pending handler post,
     * including an animation start that has not run yet.
     */
    public void release() {
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        if (currentAnimation != null) {
            currentAnimation = null;
        }

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onVoiceStop() {
        stopVoiceAnimation(playingView);
    }

    /**
     * The package-private fields are assigned by the matching ViewBinder during ButterKnife.bind
     * in the constructor.
     */
    static class RoleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_iv)
        ImageView rankIv;
        @BindView(R.id.rank_tv)
        TextView rankTv;
        @BindView(R.id.rank_commom_iv)
        ImageView rankCommomIv;
        @BindView(R.id.rank_commom_tag_tv)
        TextView rankCommomTagTv;
        @BindView(R.id.rank_commom_tag_ll)
        LinearLayout rankCommomTagLl;
        @BindView(R.id.role_voice_play_iv)
        ImageView roleVoicePlayIv;
        @BindView(R.id.rank_role_nickname_tv)
        TextView rankRoleNickNameTv;
        @BindView(R.id.rank_role_gamename_tv)
        TextView rankRoleGamenameTv;
        @BindView(R.id.rank_author_head_iv)
        ImageView rankAuthorHeadIv;
        @BindView(R.id.rank_author_name_tv)
        TextView rankAuthorNameTv;
        @BindView(R.id.rank_word_pro_tv)
        TextView rankWordProTv;

        public RoleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row holder. onBindViewHolder switches its progress bar and text according to
     * hasNoMore.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_progress)
        Material1ProgressBar loadingProgress;
        @BindView(R.id.loading_text)
        TextView loadingText;
        @BindView(R.id.loading_view)
        LinearLayout loadingView;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
