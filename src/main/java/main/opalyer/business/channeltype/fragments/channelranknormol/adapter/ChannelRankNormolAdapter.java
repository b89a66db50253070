/*
 * Feeds a RecyclerView with one row per ranking entry, plus a trailing footer that shows the
 * loading state and asks for the next page. The constructor fixes the rank type, hot mode and
 * keyword, and derives iconType from them. In onBindViewHolder, iconType and rankType together
 * decide which metric icon and text a row shows; rank type 5 instead shows the best rank, weeks on
 * the list and word count. Each bind rebuilds the row entirely from its item, including tag icons
 * from getRankIcons and a favourite tint read from the logged-in user's favourite list. Data
 * arrives through setItems and appendItems, and the footer asks the listener for more on every
 * bind until setNoMore(true).
 */
package main.opalyer.business.channeltype.fragments.channelranknormol.adapter;

import a66rpg.materialprogressbar.Material1ProgressBar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.velnelia.opalyer.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.opalyer.CustomControl.ImageView16b9;
import main.opalyer.MyApplication;
import main.opalyer.ResLoad.ImageLoad;
import main.opalyer.Root.OrgUtils;
import main.opalyer.Root.track.ActionReporter;
import main.opalyer.tools.screen.ScreenUtils;
import main.opalyer.homepager.first.ranklist.totalstationlist.common.data.RankItem;

public class ChannelRankNormolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ranking category code. It selects iconType in the constructor and the text layout in
     * onBindViewHolder, where 5 takes a separate branch.
     */
    private int rankType;
    /**
     * With rankType 1 and hotMode off, an empty keyword gives icon 12 and a non-empty one gives
     * icon 1. The constructor calls isEmpty on it in that case, so it must be non-null there.
     */
    private String keyword;
    /**
     * Forces icon 11 for rank type 1 and for every rank type without its own case.
     */
    private boolean hotMode;
    /**
     * When true, the footer shows the end-of-list text instead of the spinner and stops requesting
     * more.
     */
    private boolean noMore;
    /**
     * Metric icon code. The constructor derives it, and setTypeAndKeyword can replace it,
     * including with 6 or 7, which the constructor never produces.
     */
    private int iconType;
    /**
     * Never null after construction; the footer is always counted at the position just past its
     * end.
     */
    private List<RankItem> items;
    /**
     * Tag icon size in pixels from computeItemSize, fixed at construction.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * May be null; then item clicks, collect clicks and load-more requests are not delivered, and
     * the click event is not reported.
     */
    private OnItemActionListener listener;
    /**
     * Sent as click_value in the click event of each row tap.
     */
    private String clickCondition;

    private boolean hasKeyword() {
        return !TextUtils.isEmpty(keyword);
    }

    /**
     * Adds to the end without notifying the RecyclerView, so the caller has to call a notify
     * method for the new rows and the moved footer to appear. A null list is ignored.
     */
    public void appendItems(List<RankItem> src) {
        if (src == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(src);
    }

    /**
     * Replaces the contents within the same list instance; a null source leaves the list empty. No
     * notify call is made here.
     */
    public void setItems(List<RankItem> src) {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (src != null) {
            items.addAll(src);
        }

    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Overrides the derived iconType as well as the keyword; the new icon applies from the next
     * bind.
     */
    public void setTypeAndKeyword(int iconType, String keyword) {
        this.iconType = iconType;
        this.keyword = keyword;
    }

    public void setClickCondition(String clickCondition) {
        this.clickCondition = clickCondition;
    }

    public ChannelRankNormolAdapter(int rankType, String keyword, boolean hotMode) {
        this.rankType = rankType;
        this.keyword = keyword;
        this.hotMode = hotMode;
        this.items = new ArrayList<>();
        // The tag size depends only on screen width, so it is computed once here rather than on
        // every bind.
        int[] size = computeItemSize();
        this.itemWidth = size[0];
        this.itemHeight = size[1];
        //计算iconType
        switch (rankType) {
            // Example: rankType 1 with hotMode off and an empty keyword gives 12 (orange power
            // icon with powerText), and a non-empty keyword gives 1 (flower icon with flower
            // count).
            case 1:
                if (hotMode) {
                    iconType = 11;
                } else {
                    if (keyword.isEmpty()) {
                        iconType = 12;
                    } else {
                        iconType = 1;
                    }
                }
                break;
            case 6:
            case 7:
                iconType = 2;
                break;
            case 8:
            case 9:
                iconType = 8;
                break;
            case 10:
                iconType = 11;
                break;
            case 11:
            case 16:
                iconType = 13;
                break;
            case 17:
                iconType = 9;
                break;
            // Every rank type not listed, including 2 and 5, lands here.
            default:
                if (hotMode) {
                    iconType = 11;
                } else {
                    iconType = 1;
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType. NORMAL_TYPE inflates a ranking row; anything
        // else inflates the loading footer.
        if (viewType == ItemType.NORMAL_TYPE.ordinal()) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_first_rank_list_totalstation_common_item, parent, false);
            return new CommonViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_loading_view, parent, false);
            return new LoadMoreViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommonViewHolder) {
            // The footer is never a CommonViewHolder, so positions that reach here are below
            // items.size() and index into items.
            if (position >= 0 && position < getItemCount()) {
                final RankItem item = items.get(position);
                // Computed first; getRankIcons may clear item.isUp on the stored item itself.
                final List<Integer> icons = getRankIcons(item, rankType);
                final Context context = holder.itemView.getContext();
                // The top three rows get a 20x23 dp medal slot with the number text hidden. Rows
                // that fall into the numbered branches below reset the slot to 20x20 dp and show
                // the text again, so a recycled holder does not keep the medal layout.
                if (position >= 0 && position < 3) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(OrgUtils.dp2px(20f, context), OrgUtils.dp2px(23f, context));
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ((CommonViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                    ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);
                }

                if (rankType == 5) {
                    // Rank type 5 uses the item's own rank. A medal appears only when position and
                    // item.rank agree; for example, position 1 holding rank 1 gets the numbered
                    // badge showing 1.
                    if (position == 0 && item.rank == 1) {
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_first);
                    } else if (position == 1 && item.rank == 2) {
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_second);
                    } else if (position == 2 && item.rank == 3) {
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_third);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(OrgUtils.dp2px(20f, context), OrgUtils.dp2px(20f, context));
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        ((CommonViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                        ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);
                        ((CommonViewHolder) holder).rankTv.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.drawable.rank_no_bg);
                        // Three-digit ranks use a smaller text size to fit the badge: 100 uses
                        // size 8, while 99 uses size 12.
                        if (item.rank >= 100) {
                            ((CommonViewHolder) holder).rankTv.setTextSize(8);
                        } else {
                            ((CommonViewHolder) holder).rankTv.setTextSize(12);
                        }
                        ((CommonViewHolder) holder).rankTv.setText(String.valueOf(item.rank));
                    }

                } else {
                    // Other rank types number rows by position: positions 0 to 2 get medals, and
                    // position 99 shows 100 in the smaller size.
                    if (position == 0) {
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_first);
                    } else if (position == 1) {
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_second);
                    } else if (position == 2) {
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.mipmap.rank_third);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(OrgUtils.dp2px(20f, context), OrgUtils.dp2px(20f, context));
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        ((CommonViewHolder) holder).rankIv.setLayoutParams(layoutParams);
                        ((CommonViewHolder) holder).rankTv.setVisibility(View.GONE);
                        ((CommonViewHolder) holder).rankTv.setVisibility(View.VISIBLE);
                        ((CommonViewHolder) holder).rankIv.setImageResource(R.drawable.rank_no_bg);
                        int rank = position + 1;
                        if (rank >= 100) {
                            ((CommonViewHolder) holder).rankTv.setTextSize(8);
                        } else {
                            ((CommonViewHolder) holder).rankTv.setTextSize(12);
                        }
                        ((CommonViewHolder) holder).rankTv.setText(String.valueOf(rank));
                    }
                }

                ImageLoad.getInstance().loadImage(context, 1, item.imageUrl, ((CommonViewHolder) holder).rankCommomIv, false);
                //根据不同的条件显示不同的tag
                String title = item.getTagText();
                // The tag view is hidden when the item has no tag text, so a recycled row does not
                // keep an old tag.
                if (TextUtils.isEmpty(title)) {
                    ((CommonViewHolder) holder).rankCommomTagTv.setVisibility(View.GONE);
                } else {
                    ((CommonViewHolder) holder).rankCommomTagTv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankCommomTagTv.setText(title);
                }
                // All three tag slots share one params object with the precomputed size and a top
                // margin of a quarter of the height. For example, a height of 53 px gives a 13 px
                // margin.
                LinearLayout.LayoutParams paramsRank = new LinearLayout.LayoutParams(
                        itemWidth, itemHeight);

                paramsRank.setMargins(0, (int) (itemHeight * 0.25f), 0, 0);
                ((CommonViewHolder) holder).rankTag1Iv.setLayoutParams(paramsRank);
                ((CommonViewHolder) holder).rankTag2Iv.setLayoutParams(paramsRank);
                ((CommonViewHolder) holder).rankTag3Iv.setLayoutParams(paramsRank);
                // getRankIcons returns at most three icons, so these branches cover every case,
                // and slots without an icon are hidden.
                if (icons.isEmpty()) {
                    ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.GONE);
                    ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.GONE);
                    ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);
                } else if (icons.size() == 1) {
                    ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.GONE);
                    ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);
                    ((CommonViewHolder) holder).rankTag1Iv.setImageResource(icons.get(0));

                } else if (icons.size() == 2) {
                    ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.GONE);
                    ((CommonViewHolder) holder).rankTag1Iv.setImageResource(icons.get(0));
                    ((CommonViewHolder) holder).rankTag2Iv.setImageResource(icons.get(1));

                } else if (icons.size() == 3) {
                    ((CommonViewHolder) holder).rankTag1Iv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankTag2Iv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankTag3Iv.setVisibility(View.VISIBLE);
                    ((CommonViewHolder) holder).rankTag1Iv.setImageResource(icons.get(0));
                    ((CommonViewHolder) holder).rankTag2Iv.setImageResource(icons.get(1));
                    ((CommonViewHolder) holder).rankTag3Iv.setImageResource(icons.get(2));
                }
                ((CommonViewHolder) holder).rankProGamenameTv.setText(item.gameName);
                // Rank type 5 puts the author closer under the title, with 2 and 6 dp margins
                // instead of 4 and 10 dp.
                if (rankType == 5) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, OrgUtils.dp2px(2f, context), 0, OrgUtils.dp2px(6f, context));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.rank_pro_gamename_tv);
                    ((CommonViewHolder) holder).rankAuthorTv.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, OrgUtils.dp2px(4f, context), 0, OrgUtils.dp2px(10f, context));
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.rank_pro_gamename_tv);
                    ((CommonViewHolder) holder).rankAuthorTv.setLayoutParams(layoutParams);
                }

                ((CommonViewHolder) holder).rankAuthorTv.setText(item.authorName);

                Drawable collectIcon = OrgUtils.getDrawable(R.mipmap.ic_mine_collect);
                // The tint reflects the favourite list at bind time. After a favourite changes,
                // the row shows it only once it is rebound, for example through notifyItemById.
                if (MyApplication.userData.login.isFavListContains(item.gameId)) {
                    collectIcon = OrgUtils.tintDrawable(collectIcon,ColorStateList.valueOf(OrgUtils.getColor(R.color.color_orange_F66F0C)));
                } else {
                    collectIcon = OrgUtils.tintDrawable(collectIcon,ColorStateList.valueOf(OrgUtils.getColor(R.color.color_font_grey4_A9A9A9)));
                }

                ((CommonViewHolder) holder).rankColSignIv.setImageDrawable(collectIcon);
                // Rank type 5 shows the word icon, best rank and weeks on the list instead of a
                // metric, with the word count in the word text.
                if (rankType == 5) {
                    Drawable drawableCharLeft = context.getResources().getDrawable(R.mipmap.newhall_word);
                    drawableCharLeft.setBounds(0, 0, OrgUtils.dp2px(12f, context), OrgUtils.dp2px(12f, context));

                    ((CommonViewHolder) holder).rankWordProTv.setCompoundDrawables(drawableCharLeft, null, null, null);


                    ((CommonViewHolder) holder).rankNoTv.setVisibility(View.VISIBLE);

                    ((CommonViewHolder) holder).rankNoTv.setText(OrgUtils.getString(R.string.best_ranking) + " " + OrgUtils.getString(R.string.No_) + " " + String.valueOf(item.bestRank) + " " + OrgUtils.getString(R.string.ming));
                    ((CommonViewHolder) holder).rankHotProTv.setText(OrgUtils.getString(R.string.last_bang) + " " + String.valueOf(item.listWeeks) + " " + OrgUtils.getString(R.string.week));


                    ((CommonViewHolder) holder).rankWordProTv.setText(" " + OrgUtils.formatWordCount(item.wordNum));

                } else {
                    ((CommonViewHolder) holder).rankNoTv.setVisibility(View.GONE);
                    // Stays null when iconType has no icon, which leaves the metric text without a
                    // left drawable.
                    Drawable drawable = null;
                    if (iconType == 1) {
                        drawable = context.getResources().getDrawable(R.mipmap.rank_list_flower);
                    } else if (iconType == 2) {
                        drawable = context.getResources().getDrawable(R.mipmap.rank_list_popular);
                    } else if (iconType == 6) {
                        drawable = context.getResources().getDrawable(R.mipmap.share_count);
                    } else if (iconType == 7) {
                        drawable = context.getResources().getDrawable(R.mipmap.rank_list_comment);
                    } else if (iconType == 8) {
                        drawable = context.getResources().getDrawable(R.mipmap.rank_list_praise);
                    } else if (iconType == 13) {
                        drawable = context.getResources().getDrawable(R.mipmap.home_self_forfriend);
                    } else if (iconType == 9) {
                        drawable = context.getResources().getDrawable(R.mipmap.newhall_word_up);
                    } else if (iconType == 11) {
                        drawable = context.getResources().getDrawable(R.mipmap.hot_icon);
                    } else if (iconType == 12) {
                        drawable = context.getResources().getDrawable(R.mipmap.orange_power_icon);
                    }
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set
                    // here to a 12 dp square.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, OrgUtils.dp2px(12f, context), OrgUtils.dp2px(12f, context));
                    }
                    //设置文字信息
                    ((CommonViewHolder) holder).rankHotProTv.setText("");

                    // The text was cleared just above, and each branch fills it only when the item
                    // has a value for that rank type and icon pair. For example, rank type 1 with
                    // icon 12 shows powerText, and rank type 6 with icon 2 shows the popularity
                    // value after a space.
                    if (rankType == 1) {
                        if (iconType == 1) {
                            if (item.flowerNum != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(item.flowerNum));
                            }
                        } else if (iconType == 2) {
                            if (item.popularNum != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(" " + item.popularNum);
                            }
                        } else if (iconType == 6) {
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(String.valueOf(item.shareCount)));
                        } else if (iconType == 11) {
                            if (!TextUtils.isEmpty(item.hotText)) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(item.hotText);
                            }
                        } else if (iconType == 12) {
                            if (!TextUtils.isEmpty(item.powerText)) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(item.powerText);
                            }
                        }

                    } else if (rankType == 2) {
                        if (iconType == 1) {
                            if (item.flowerNum != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(item.flowerNum));
                            }
                        } else if (iconType == 2) {
                            if (item.popularNum != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(" " + item.popularNum);
                            }
                        } else if (iconType == 6) {
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(String.valueOf(item.shareCount)));
                        } else if (iconType == 11) {
                            if (!TextUtils.isEmpty(item.hotText)) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(item.hotText);
                            }
                        }

                    } else if (rankType == 6 || rankType == 7 || rankType == 8 || rankType == 9) {
                        // Rank types 6 to 9 build the same leading-space text with MessageFormat;
                        // the comment and praise counts go through formatCount first.
                        if (iconType == 2) {
                            if (item.popularNum != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}", item.popularNum));
                            }
                        } else if (iconType == 7) {
                            if (item.commentCount != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}", OrgUtils.formatCount(String.valueOf(item.commentCount))));
                            }
                        } else if (iconType == 8) {
                            if (item.praiseCount != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(MessageFormat.format(" {0}", OrgUtils.formatCount(String.valueOf(item.praiseCount))));
                            }
                        }
                    } else if (rankType == 16) {
                        if (iconType == 1) {
                            if (item.flowerNum != null) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(item.flowerNum));
                            }
                        } else if (iconType == 13) {
                            if (!TextUtils.isEmpty(item.friendText))
                                ((CommonViewHolder) holder).rankHotProTv.setText(" " + item.friendText);
                        }
                    } else if (rankType == 17) {
                        // Rank type 17 shows the word-increase count whatever iconType is.
                        if (item.wordUpNum != null) {
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(item.wordUpNum));
                        }
                    } else if (rankType == 10) {
                        if (iconType == 6) {
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + OrgUtils.formatCount(String.valueOf(item.shareCount)));
                        } else if (iconType == 11) {
                            if (!TextUtils.isEmpty(item.hotText)) {
                                ((CommonViewHolder) holder).rankHotProTv.setText(item.hotText);
                            }
                        }
                    } else if (rankType == 11) {
                        // Rank type 11 shows the friend text whatever iconType is.
                        if (!TextUtils.isEmpty(item.friendText)) {
                            ((CommonViewHolder) holder).rankHotProTv.setText(" " + item.friendText);
                        }
                    }

                    ((CommonViewHolder) holder).rankHotProTv.setCompoundDrawables(drawable, null, null, null);
                    // Outside rank type 5, the word count always shows with the word icon,
                    // whatever the metric.
                    Drawable drawableChar = context.getResources().getDrawable(R.mipmap.newhall_word);
                    drawableChar.setBounds(0, 0, OrgUtils.dp2px(12f, context), OrgUtils.dp2px(12f, context));
                    ((CommonViewHolder) holder).rankWordProTv.setCompoundDrawables(drawableChar, null, null, null);
                    ((CommonViewHolder) holder).rankWordProTv.setText(" " + OrgUtils.formatWordCount(item.wordNum));
                }
                ((CommonViewHolder) holder).rankColSignLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The collect area has its own click listener, so a tap there reaches
                        // onCollectClick and not the row's onItemClick.
                        if (listener != null) {
                            listener.onCollectClick(item.gameName, item.gameId);
                        }
                        // The auto-track call runs whether or not a listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ((CommonViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // The click event is reported only when a listener exists. It records the
                        // game id, the position the row was bound at, and clickCondition.
                        if (listener != null) {
                            listener.onItemClick(item.gameName, item.gameId);
                            HashMap<String, String> map =  ActionReporter.newEventMap();
                            map.put("$element_content",item.gameId);
                            map.put("$element_position", String.valueOf(position));
                            map.put("click_key", "condition");
                            map.put("click_value", clickCondition);
                            ActionReporter.trackClick(view, map);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

            }
        } else if (holder instanceof LoadMoreViewHolder) {
            // The end-of-list state hides the spinner and makes no request.
            if (noMore) {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.no_more_load);

            } else {
                ((LoadMoreViewHolder) holder).loadingProgress.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).loadingText.setText(R.string.loading_text);
                // Runs on every bind of the footer while noMore is false, so each time the footer
                // is bound again, the listener gets another load request.
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // One more than the item count, for the footer. For example, three items give 4, and
        // position 3 is the footer.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last item is the footer.
        if (position == items.size()) {
            return ItemType.PROGRESS_TYPE.ordinal();
        }
        return ItemType.NORMAL_TYPE.ordinal();
    }

    public boolean isNoMore() {
        return noMore;
    }

    /**
     * Takes effect at the footer's next bind; no notify call is made here.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for footer paging, row taps and taps on the collect area; the last two receive the
     * item's game name and id.
     */
    public interface OnItemActionListener {
        void onLoadMore();

        void onItemClick(String gameName, String gameId);

        void onCollectClick(String gameName, String gameId);
    }

    /**
     * Footer holder; its three views are bound by ButterKnife in the constructor.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_view)
        LinearLayout loadingView;
        @BindView(com.chad.library.R.id.loading_progress)
        Material1ProgressBar loadingProgress;
        @BindView(com.chad.library.R.id.loading_text)
        TextView loadingText;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void reset() {
        }
    }

    /**
     * Ranking row holder; every field is bound by ButterKnife in the constructor and reset on each
     * bind.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_iv)
        ImageView rankIv;
        @BindView(R.id.rank_tv)
        TextView rankTv;
        @BindView(R.id.rank_commom_iv)
        ImageView16b9 rankCommomIv;
        @BindView(R.id.rank_commom_tag_tv)
        TextView rankCommomTagTv;
        @BindView(R.id.rank_tag_1_iv)
        ImageView rankTag1Iv;
        @BindView(R.id.rank_tag_2_iv)
        ImageView rankTag2Iv;
        @BindView(R.id.rank_tag_3_iv)
        ImageView rankTag3Iv;
        @BindView(R.id.rank_pro_gamename_tv)
        TextView rankProGamenameTv;
        @BindView(R.id.rank_col_sign_ll)
        LinearLayout rankColSignLL;
        @BindView(R.id.rank_author_tv)
        TextView rankAuthorTv;
        @BindView(R.id.rank_hot_pro_tv)
        TextView rankHotProTv;
        @BindView(R.id.rank_word_pro_tv)
        TextView rankWordProTv;
        @BindView(R.id.rank_no_tv)
        TextView rankNoTv;
        @BindView(R.id.rank_col_sign_iv)
        public ImageView rankColSignIv;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the width and height of a tag icon in pixels. For example, a 1080 px screen gives an
     * image height of 218, a tag height of 53 and a tag width of 100.
     */
    private int[] computeItemSize() {
        int size[] = new int[2];
        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.AppContext);
        // The image is 36% of the screen width at a 9:16 ratio; the casts truncate.
        int imgHeigth = (int) (screenWidth * 0.36f * 0.5625f);
        size[1] = (int) (imgHeigth * 0.247);
        size[0] = (int) (size[1] * 1.888f);
        return size;
    }

    public enum ItemType {
        NORMAL_TYPE, PROGRESS_TYPE
    }

    /**
     * Compares the id's decimal string with each gameId and refreshes only the first matching row.
     * No match does nothing, and any exception is printed instead of thrown.
     */
    public void notifyItemById(int gid) {
        int position = -1;

        try {
            for (int i = 0; i < items.size(); i++) {
                if (String.valueOf(gid).equals(items.get(i).gameId)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0 && position < getItemCount()) {
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the tag icons in display order: finished (except in rank type 2), then recommended or
     * else classic, then new and up. Outside rank type 2, a finished item has isUp cleared on the
     * item itself. For example, finished and recommended with new gives three icons, and finished
     * alone with up set gives only one.
     */
    public List<Integer> getRankIcons(RankItem item, int rankType) {
        // outside rank type 2 a finished item does not show the "up" tag
        if (rankType != 2) {
            if (item.isFinished && item.isUp) {
                item.isUp = false;
            }
        }
        // Counts only the finished and recommended or classic tags; it decides whether both new
        // and up may still be added.
        int tipNumber = 0;
        List<Integer> list = new ArrayList<>();
        if (item.isFinished && rankType != 2) {
            list.add(R.mipmap.rank_fin);
            tipNumber++;
        }
        if (item.isRecommend) {
            list.add(R.mipmap.rank_rec);
            tipNumber++;
        } else if (item.isClassic) {
            list.add(R.mipmap.rank_clssic);
            tipNumber++;
        }
        // Rank type 2 never adds the finished tag, so adding both new and up still gives at most
        // three icons.
        if (rankType == 2) {
            if (item.isNew) {
                list.add(R.mipmap.rank_new);
            }
            if (item.isUp) {
                list.add(R.mipmap.rank_up);
            }
        } else if (tipNumber >= 2) {
            if (item.isNew) {
                list.add(R.mipmap.rank_new);
            } else if (item.isUp) {
                list.add(R.mipmap.rank_up);
            }
        } else {
            // With fewer than two tags, both may be added. A finished item already had isUp
            // cleared, so three stays the maximum.
            if (item.isNew) {
                list.add(R.mipmap.rank_new);
            }
            if (item.isUp) {
                list.add(R.mipmap.rank_up);
            }
        }
        return list;
    }
}
