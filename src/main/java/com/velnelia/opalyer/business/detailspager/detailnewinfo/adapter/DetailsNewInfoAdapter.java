/*
 * Shows the detail page as a fixed list of eleven sections, each with its own view type. The page
 * stores data through the setters, which only assign fields, and then refreshes the list.
 * onBindViewHolder first clears the shared item views, then a bind method for the section fills
 * them and returns whether the section shows. Hidden sections get GONE and zero height. No section
 * shows until a non-null game is set, and user taps go back to the page through
 * InfoAdapterListener.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnelia.opalyer.CustomControl.VerticalTextView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.DetailTextUtil;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.adapter.tag.DetailsNewInfoTagAdapter;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.CommentCommunicationData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailAdverBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailEditRecomment;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMessageData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailMineRelation;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailRelateData;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.DetailsNewStudioInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameSynopsisBadge;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.NewGameDetailBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.RelateGamesBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameDetailStudioDialogItem;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog.GameInfoDialog;
import com.velnelia.opalyer.business.detailspager.relationgames.relategame.adapter.RelatedStudioItemAdapter;
import com.velnelia.opalyer.business.gamedetail.synopsis.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail page's list: one section per position, in this order: 0 game and studio, 1 tags,
 * 2 synopsis, 3 editor's note, 4 the user's flowers, 5 badges, 6 role wall, 7 events, 8
 * comments, 9 related games, 10 the author's other games. A section with nothing to show is
 * hidden.
 */
public class DetailsNewInfoAdapter extends RecyclerView.Adapter<DetailsNewInfoAdapter.InfoHolder> {
    /**
     * Number of sections; titles[position] is read for each, so the title array needs at least
     * this many entries.
     */
    private static final int COUNT = 11;
    /**
     * Position and view type of the role wall; onCreateViewHolder builds a GameLoveWallHolder only
     * for this type.
     */
    private static final int ROLE_WALL = 6;

    /**
     * What the user does on the detail page's sections.
     */
    public interface InfoAdapterListener {
        void openFriendlyPage(String playId, String playName);

        void openChannelType(GameLabelBean labelBean);

        void onCommentToggle(boolean isOpen);

        void openShare();

        void openLogin();

        /**
         * position is the tapped item's index in the badge list.
         */
        void openBadgeExchange(int position);

        void requestRule();

        void setVerticalText(VerticalTextView verticalText);

        /**
         * Called from the role list's scroll listener on each rightward scroll event while its
         * last item shows, so it can arrive many times in a row.
         */
        void loadMoreRoles();

        /**
         * Also receives the role wall adapter that asked to play, so the page can reach that
         * adapter.
         */
        void playRoleVoice(String url, GameLoveWallAdapter loveAdapter);

        void stopRoleVoice();

        void openMaleVote(int position, ArrayList<BastManInfo> list);

        void openWebPage(String url);

        void openFineComment();

        void openVoteActivity();

        void openRevision();

        void openRevisionPager(String gIndex, String gName);

        /**
         * type is 1 for related games (section 9) and 2 for the author's other games (section 10).
         */
        void openRelatedGames(int type);

        void onHeaderStateChanged(boolean isFavorite);

        void openRelationGameLink(String content);

        void refreshFlowerItem();

        void sendFlower();

        void refreshDetail();

        void loadMoreGames(int lastId);
    }

    private final InfoAdapterListener listener;
    /**
     * Read once from the application's resources; besides the section titles, entries 2, 4 and 9
     * are reused inside the synopsis, flowers and games sections.
     */
    private final String[] titles;
    private HeaderViewPager headerViewPager;
    private NewGameDetailBean gameDetail;
    private List<DetailsNewStudioInfo> studioList = new ArrayList<>();
    /**
     * Until true, bindGame ignores studioList and a tap on the maker line opens the author's page
     * instead of the studio dialog.
     */
    private boolean studioLoaded;
    private List<GameLabelBean> labels = new ArrayList<>();
    private DetailEditRecomment editRecommend;
    private DetailMineRelation mineRelation;
    private GameScoreBean score;
    private GameSynopsisBadge synopsisBadge;
    private ArrayList<BastManInfo> roles = new ArrayList<>();
    /**
     * Handed to the role wall adapter through setLoading at each bind.
     */
    private boolean rolesComplete;
    private ArrayList<WordsBean> words;
    private CommentCommunicationData communication;
    private DetailRelateData relateData;
    /**
     * Only stored and returned to the page; the bind code does not read it.
     */
    private boolean relateLoaded;
    private DetailAdverBean adver;

    public DetailsNewInfoAdapter(InfoAdapterListener listener, int gameIndex) {
        this.listener = listener;
        titles = MyApplication.appContext.getResources().getStringArray(R.array.details_new_info_titles);
    }

    /**
     * One layout serves every section: a title, a text line, an action link and a nested list, of
     * which each section uses a subset.
     */
    public static class InfoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtContent;
        TextView txtAction;
        RecyclerView rvList;

        InfoHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.details_info_title);
            txtContent = (TextView) itemView.findViewById(R.id.details_info_text);
            txtAction = (TextView) itemView.findViewById(R.id.details_info_action);
            rvList = (RecyclerView) itemView.findViewById(R.id.details_info_list);
        }
    }

    /**
     * The role wall section; the page adds the next pages of roles straight to its list.
     */
    public static class GameLoveWallHolder extends InfoHolder {
        /**
         * The same RecyclerView as rvList, exposed publicly for the page.
         */
        public RecyclerView rlLoveWall;

        GameLoveWallHolder(View itemView) {
            super(itemView);
            rlLoveWall = rvList;
        }
    }

    /**
     * Returning the position gives each section its own view type, and RecyclerView recycles
     * holders by type, so a holder only ever comes back to the section it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_new_info, parent, false);
        return viewType == ROLE_WALL ? new GameLoveWallHolder(view) : new InfoHolder(view);
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }

    @Override
    public void onBindViewHolder(InfoHolder holder, int position) {
        // A holder can be bound again after a refresh, so text, click listeners, the action link
        // and the list left by the previous bind are reset before the section decides what to
        // show.
        holder.txtTitle.setText(titles[position]);
        holder.txtTitle.setOnClickListener(null);
        holder.txtContent.setText("");
        holder.txtContent.setOnClickListener(null);
        holder.txtAction.setVisibility(View.GONE);
        holder.rvList.setVisibility(View.GONE);
        // Every section depends on the game, and the && short-circuits, so the bind methods, which
        // read gameDetail, never run while it is null.
        boolean shown = gameDetail != null;
        switch (position) {
            case 0:
                shown = shown && bindGame(holder);
                break;
            case 1:
                // setLabels can store null, hence the null check as well as the empty check.
                shown = shown && labels != null && !labels.isEmpty();
                if (shown) {
                    list(holder, LinearLayoutManager.HORIZONTAL, new DetailsNewInfoTagAdapter(labels, listener));
                }
                break;
            case 2:
                shown = shown && bindSynopsis(holder);
                break;
            case 3:
                shown = shown && editRecommend != null && !TextUtils.isEmpty(editRecommend.getDisclaimer());
                if (shown) {
                    holder.txtContent.setText(editRecommend.getDisclaimer());
                }
                break;
            case 4:
                shown = shown && bindFlowers(holder);
                break;
            case 5:
                shown = shown && bindBadges(holder);
                break;
            case ROLE_WALL:
                shown = shown && bindRoles(holder);
                break;
            case 7:
                shown = shown && bindAdver(holder);
                break;
            case 8:
                shown = shown && communication != null;
                if (shown) {
                    // Comment count followed by a fixed suffix string, e.g. 12 gives "12" plus the
                    // suffix.
                    holder.txtContent.setText(communication.count + ResourceUtil.getString(R.string.at_me_cmt_tip));
                    action(holder, R.string.org_menu_fine_comment, v -> listener.openFineComment());
                }
                break;
            case 9:
                // Sections 9 and 10 both come from the one DetailRelateData, its related list and
                // its other-games list, and either hides on its own when its list is null or
                // empty.
                shown = shown && relateData != null && bindGames(holder, relateData.getRelateGames(), 1);
                // The title becomes a link only when the related data carries a non-empty link.
                if (shown && !TextUtils.isEmpty(relateData.getLink())) {
                    holder.txtTitle.setOnClickListener(v -> listener.openRelationGameLink(relateData.getLink()));
                }
                break;
            default:
                shown = shown && relateData != null && bindGames(holder, relateData.getOtherGameList(), 2);
                if (shown) {
                    // The resource title is replaced by the author's name plus a suffix.
                    holder.txtTitle.setText(gameDetail.getAuthorUname() + ResourceUtil.getString(R.string.gamedetail_game_relate_other_title));
                }
                break;
        }
        // A hidden section gets both GONE and zero height, and a shown one gets WRAP_CONTENT back,
        // because the same holder can switch between the two on later binds.
        holder.itemView.setVisibility(shown ? View.VISIBLE : View.GONE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
    }

    private boolean bindGame(InfoHolder holder) {
        holder.txtTitle.setText(gameDetail.getGname());
        // Lists the author first, then each studio member other than the author. For example, with
        // author uid 42 and members "42" and "7", only member 7 is appended, as ", name (role)".
        // The uid is turned into a String because member.uid is compared as one.
        StringBuilder text = new StringBuilder(ResourceUtil.getString(R.string.detail_author)).append(gameDetail.getAuthorUname());
        // Until the studio has loaded, this loops over an empty list, so only the author appears.
        for (DetailsNewStudioInfo member : studioLoaded ? studioList : new ArrayList<DetailsNewStudioInfo>()) {
            if (!String.valueOf(gameDetail.getAuthorUid()).equals(member.uid)) {
                text.append(", ").append(member.uname).append(" (").append(member.role).append(')');
            }
        }
        // Second line: the game's flower count followed by a unit string.
        text.append('\n').append(gameDetail.getFlower()).append(' ').append(ResourceUtil.getString(R.string.detail_one_flower));
        holder.txtContent.setText(text);
        holder.txtContent.setOnClickListener(v -> {
            if (studioLoaded) {
                showStudio(v.getContext());
            } else {
                listener.openFriendlyPage(String.valueOf(gameDetail.getAuthorUid()), gameDetail.getAuthorUname());
            }
        });
        action(holder, R.string.share, v -> listener.openShare());
        // Always true: section 0 shows whenever a game is set.
        return true;
    }

    /**
     * The game's makers in a dialog; a tap opens that maker's page.
     */
    private void showStudio(Context context) {
        // Built again on each tap, from the studioList held at that moment.
        Dialog dialog = new Dialog(context);
        RecyclerView members = new RecyclerView(context);
        members.setLayoutManager(new LinearLayoutManager(context));
        members.setAdapter(new GameDetailStudioDialogItem(studioList, dialog));
        dialog.setContentView(members);
        dialog.show();
    }

    private boolean bindSynopsis(InfoHolder holder) {
        // No description means no synopsis section.
        if (TextUtils.isEmpty(gameDetail.getDescription())) {
            return false;
        }
        List<DetailMessageData> messages = new ArrayList<>();
        // A single entry titled with the synopsis title; tapping it opens GameInfoDialog with that
        // entry's name and text.
        messages.add(new DetailMessageData(titles[2], gameDetail.getDescription(), 1));
        GameDetailAdapter adapter = new GameDetailAdapter(messages);
        adapter.setOnItemClickListener(index -> new GameInfoDialog(holder.itemView.getContext(), messages.get(index).name,
                messages.get(index).message, "", false).showDialog());
        list(holder, LinearLayoutManager.HORIZONTAL, adapter);
        return true;
    }

    private boolean bindFlowers(InfoHolder holder) {
        // Without the user's relation the text stays empty, but the section still shows.
        if (mineRelation != null) {
            holder.txtContent.setText(ResourceUtil.getString(R.string.detail_you) + ResourceUtil.getString(R.string.detail_send_flower)
                    + " " + mineRelation.getTotalFlower() + " " + ResourceUtil.getString(R.string.detail_send_flower_left)
                    + " " + mineRelation.getWildFlower() + " " + ResourceUtil.getString(R.string.detail_send_flower_right_no_limit));
        }
        if (score != null) {
            // Filled heart when the user's score is 5, outline heart otherwise, then score5. For
            // example, scoreByMe 5 and score5 120 give the title followed by "  ♥ 120".
            holder.txtTitle.setText(titles[4] + (score.scoreByMe == 5 ? "  \u2665 " : "  \u2661 ") + score.score5);
        }
        action(holder, R.string.right_now_send_flower, v -> listener.sendFlower());
        // Always true, so the send-flower link stays even after clearUserData, with no text and
        // the plain title.
        return true;
    }

    private boolean bindBadges(InfoHolder holder) {
        // Hidden when the badge data, its list, or the list's items are missing.
        if (synopsisBadge == null || synopsisBadge.badgeList == null || synopsisBadge.badgeList.isEmpty()) {
            return false;
        }
        GameBadgeAdapter adapter = new GameBadgeAdapter(synopsisBadge.badgeList);
        adapter.setOnItemClickListener(pos -> listener.openBadgeExchange(pos));
        list(holder, LinearLayoutManager.HORIZONTAL, adapter);
        return true;
    }

    private boolean bindRoles(InfoHolder holder) {
        // No roles hides the wall; roles is read without a null check.
        if (roles.isEmpty()) {
            return false;
        }
        if (words != null && !words.isEmpty()) {
            // Only the first entry of words is shown, as "name: words".
            holder.txtContent.setText(words.get(0).uname + ": " + words.get(0).words);
        }
        holder.txtTitle.setOnClickListener(v -> listener.openVoteActivity());
        action(holder, R.string.confession_wall_rule, v -> listener.requestRule());
        // The adapter gets a copy of roles, so later changes to the field reach it only at the
        // next bind.
        final GameLoveWallAdapter adapter = new GameLoveWallAdapter(new ArrayList<>(roles));
        adapter.setLoading(rolesComplete);
        adapter.setListener(new GameLoveWallAdapter.LoveWallListener() {
            @Override
            public void onCoverClick(int positon, ArrayList<BastManInfo> mItems) {
                listener.openMaleVote(positon, mItems);
            }

            @Override
            public void onUrlClick(String url) {
                listener.openWebPage(url);
            }

            @Override
            public void onPlayVoice(String url, GameLoveWallAdapter loveAdapter) {
                listener.playRoleVoice(url, loveAdapter);
            }

            @Override
            public void onStopVoice() {
                listener.stopRoleVoice();
            }
        });
        list(holder, LinearLayoutManager.HORIZONTAL, adapter);
        // Old listeners are cleared first, since each rebind of this holder would otherwise add
        // one more and call loadMoreRoles once more per scroll.
        holder.rvList.clearOnScrollListeners();
        holder.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when scrolling right with the last item visible. For example, with 10
                // items, last visible position 9 meets 9 >= 10 - 1. The count is read when the
                // scroll happens.
                if (dx > 0 && lm.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    listener.loadMoreRoles();
                }
            }
        });
        return true;
    }

    private boolean bindAdver(InfoHolder holder) {
        // Only the first advert is shown; its name is the text, and a tap opens its link.
        if (adver == null || adver.data == null || adver.data.isEmpty()) {
            return false;
        }
        final DetailAdverBean.AdverBean ad = adver.data.get(0);
        holder.txtContent.setText(ad.adName);
        holder.txtContent.setOnClickListener(v -> listener.openWebPage(ad.adLink));
        return true;
    }

    private boolean bindGames(InfoHolder holder, List<RelateGamesBean> games, final int type) {
        if (games == null || games.isEmpty()) {
            return false;
        }
        // type goes back to the page so it knows which list's "more" was tapped.
        action(holder, R.string.works_more, v -> listener.openRelatedGames(type));
        // Orientation 0 makes a two-column grid; both game sections pass the related-games title
        // to the item adapter.
        list(holder, 0, new RelatedStudioItemAdapter(games, holder.itemView.getContext(), titles[9]));
        return true;
    }

    /**
     * Shows the section's action link with the given text resource and the shared "more" style,
     * and sets its click handler.
     */
    private static void action(InfoHolder holder, int text, View.OnClickListener click) {
        holder.txtAction.setVisibility(View.VISIBLE);
        holder.txtAction.setText(text);
        DetailTextUtil.applyStyle(holder.txtAction);
        holder.txtAction.setOnClickListener(click);
    }

    /**
     * Shows adapter in the section's list: a row (orientation given) or, for 0, a grid of two.
     */
    private static void list(InfoHolder holder, int orientation, RecyclerView.Adapter adapter) {
        holder.rvList.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on each bind, replacing whatever the holder's
        // list showed before.
        holder.rvList.setLayoutManager(orientation == 0 ? new GridLayoutManager(holder.itemView.getContext(), 2)
                : new LinearLayoutManager(holder.itemView.getContext(), orientation, false));
        holder.rvList.setAdapter(adapter);
    }

    public void setHeaderViewPager(HeaderViewPager headerViewPager) {
        this.headerViewPager = headerViewPager;
    }

    /**
     * None of the setters refresh the list; their data appears only when the page next has the
     * adapter rebind.
     */
    public void setGameDetail(NewGameDetailBean gameDetail) {
        this.gameDetail = gameDetail;
    }

    public void setStudioList(List<DetailsNewStudioInfo> studioList) {
        this.studioList = studioList;
    }

    public void setStudioLoaded(boolean studioLoaded) {
        this.studioLoaded = studioLoaded;
    }

    public void setLabels(List<GameLabelBean> labels) {
        this.labels = labels;
    }

    public void setEditRecommend(DetailEditRecomment editRecommend) {
        this.editRecommend = editRecommend;
    }

    public void setMineRelation(DetailMineRelation mineRelation) {
        this.mineRelation = mineRelation;
    }

    public void setScore(GameScoreBean score) {
        this.score = score;
    }

    public void setSynopsisBadge(GameSynopsisBadge synopsisBadge) {
        this.synopsisBadge = synopsisBadge;
    }

    /**
     * Only the list is kept, by reference; bindRoles copies it at each bind.
     */
    public void setRoles(ArrayList<BastManInfo> roles, int page, String itemKey) {
        this.roles = roles;
    }

    public void setRolesComplete(boolean rolesComplete) {
        this.rolesComplete = rolesComplete;
    }

    public void setWords(ArrayList<WordsBean> words) {
        this.words = words;
    }

    public void setCommunication(CommentCommunicationData communication) {
        this.communication = communication;
    }

    public void setRelateData(DetailRelateData relateData) {
        this.relateData = relateData;
    }

    public boolean isRelateLoaded() {
        return relateLoaded;
    }

    public void setRelateLoaded(boolean relateLoaded) {
        this.relateLoaded = relateLoaded;
    }

    public void setAdver(DetailAdverBean adver) {
        this.adver = adver;
    }

    /**
     * Forgets what belongs to the user (after a log-in the page loads it again).
     */
    public void clearUserData() {
        // Badges hide on the next bind, while the flowers section stays with an empty text and the
        // plain title.
        mineRelation = null;
        score = null;
        synopsisBadge = null;
    }

    /**
     * Forgets everything but the game, before a full reload.
     */
    public void reset() {
        // Lists are reset to new empty lists, not null, because bindRoles calls roles.isEmpty()
        // with no null check; the game itself is kept, so section 0 still shows.
        clearUserData();
        studioList = new ArrayList<>();
        studioLoaded = false;
        labels = new ArrayList<>();
        editRecommend = null;
        roles = new ArrayList<>();
        rolesComplete = false;
        words = null;
        communication = null;
        relateData = null;
        relateLoaded = false;
        adver = null;
    }
}
