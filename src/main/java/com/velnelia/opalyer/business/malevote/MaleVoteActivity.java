/*
 * Loads the roles through MaleVotePresenter, builds MaleVoteHead over them once the first answer
 * arrives, and keeps one rank list for the current role and rank type. The head reports scrolls,
 * role changes, gifts and the last card through the MaleVoteCallback methods. Those methods update
 * roleId, position or rankType before asking the presenter for a rank list, and onRankLoaded drops
 * answers that no longer match them. A vote adjusts the user's balances and the role's counts
 * locally, and finish packs the role list and page into the result.
 */
package com.velnelia.opalyer.business.malevote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.base.BaseBusinessActivity;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManList;
import com.velnelia.opalyer.business.gamedetail.detail.data.GiftConfig;
import com.velnelia.opalyer.business.malevote.data.DScoreCountDown;
import com.velnelia.opalyer.business.malevote.data.MaleVoteConstant;
import com.velnelia.opalyer.business.malevote.data.RankBean;
import com.velnelia.opalyer.business.malevote.data.RankListData;
import com.velnelia.opalyer.business.malevote.mvp.MaleVotePresenter;
import com.velnelia.opalyer.business.malevote.mvp.MaleVoteView;
import com.velnelia.opalyer.business.malevote.topview.MaleVoteCallback;
import com.velnelia.opalyer.business.malevote.topview.MaleVoteHead;

import java.util.ArrayList;
import java.util.List;

/**
 * The best-role page of a game: the roles as cards, gifts of flowers or points that vote for the
 * current role, and who voted most for it this week or of all time. It is started with "gindex"
 * (text) and either the roles the caller shows ("role_list", "position", "page") or a
 * "role_id". Its result gives back the roles, the page reached and, when flowers were spent,
 * "gift_type" 2 with "flower_count".
 */
public class MaleVoteActivity extends BaseBusinessActivity implements MaleVoteView, MaleVoteCallback {
    private final MaleVotePresenter presenter = new MaleVotePresenter();
    /**
     * The rows RankAdapter shows; they are cleared and refilled on each matching rank answer.
     */
    private final List<RankBean> ranks = new ArrayList<>();
    private ArrayList<BastManInfo> roleList;
    private MaleVoteHead head;
    private RelativeLayout rootLayout;
    private ViewPager rolePager;
    private RankAdapter rankAdapter;
    private String gameIndex;
    private String roleId;
    private int position;
    private int page;
    /**
     * Total roles the server reports, used to tell whether another page exists.
     */
    private int roleCount;
    /**
     * Starts as the weekly rank; switchRankList changes it, and onRankLoaded compares answers
     * against it.
     */
    private int rankType = MaleVoteConstant.RANK_DATA_TYPE_WEEK;
    /**
     * Flowers spent during this visit, reported in the result as flower_count.
     */
    private int flowersSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.male_vote_title));
        rootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_male_vote, contentLayout, false);
        setLayout(rootLayout);
        rolePager = (ViewPager) rootLayout.findViewById(R.id.male_vote_male_vp);
        RecyclerView rankView = (RecyclerView) rootLayout.findViewById(R.id.male_vote_rank_rv);
        rankView.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter();
        rankView.setAdapter(rankAdapter);

        Intent intent = getIntent();
        gameIndex = intent.getStringExtra("gindex");
        roleId = intent.getStringExtra("role_id");
        roleList = intent.getParcelableArrayListExtra("role_list");
        position = intent.getIntExtra("position", 0);
        // Page of roles the caller already holds; it defaults to 1 when none is passed.
        page = intent.getIntExtra("page", 1);
        presenter.attachView(this);
        // Page 1 is always requested, even when the caller passed its roles, because its answer
        // also carries the gift config and countdown the head is built with.
        presenter.loadRoles(gameIndex, 1);
    }

    @Override
    public void onRolesLoaded(int loadedPage, BastManList roles, GiftConfig giftConfig, DScoreCountDown countDown) {
        roleCount = roles.count;
        // head exists only after a first load that had roles; from then on, answers can only
        // extend the list.
        if (head != null) {
            // a further page reached from the last card
            if (loadedPage <= page) {
                return;
            }
            page = loadedPage;
            // Appends to the same list object the head was given, then tells the pager's adapter.
            roleList.addAll(roles.role);
            rolePager.getAdapter().notifyDataSetChanged();
            return;
        }
        // With no roles from the caller, the loaded page is used and position is found by role_id;
        // if no role matches, the first card is shown.
        if (roleList == null || roleList.isEmpty()) {
            roleList = roles.role == null ? new ArrayList<BastManInfo>() : roles.role;
            page = loadedPage;
            position = 0;
            for (int i = 0; i < roleList.size(); i++) {
                if (roleList.get(i).roleId.equals(roleId)) {
                    position = i;
                }
            }
        }
        // With no roles at all the head is not built, so a later load takes this path again.
        if (roleList.isEmpty()) {
            return;
        }
        // Clamps a stale position; for example, 7 with five roles becomes 4.
        position = Math.min(position, roleList.size() - 1);
        roleId = roleList.get(position).roleId;
        head = new MaleVoteHead(this, rootLayout, this, roleList, position);
        head.setGiftConfig(giftConfig);
        head.setCountDown(countDown);
        switchRankList(rankType, position);
    }

    @Override
    public void onRankLoaded(int type, String rankRoleId, RankListData rank) {
        // Answers for an earlier rank type or role are dropped, for example a weekly list that
        // arrives after the switch to all-time.
        if (type != rankType || !rankRoleId.equals(roleId)) {
            return;
        }
        ranks.clear();
        if (rank.rank != null) {
            ranks.addAll(rank.rank);
        }
        // The user's own entry is appended only if it is marked itsme and is not already among the
        // ranked rows, so ten rows plus an unlisted own row give eleven.
        if (rank.own != null) {
            for (RankBean own : rank.own) {
                if (own.itsme == 1 && !listed(own.uid)) {
                    ranks.add(own);
                }
            }
        }
        rankAdapter.notifyDataSetChanged();
    }

    private boolean listed(int uid) {
        for (RankBean rank : ranks) {
            if (rank.uid == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onVoteDone(String currency, int price, String votedRoleId, int score) {
        if (MaleVoteConstant.FLOWER.equals(currency)) {
            // Flowers are spent first and any shortfall comes from restRainbow: with 5 flowers and
            // a price of 8, flowers become 0 and restRainbow drops by 3.
            int flowers = Integer.parseInt(MyApplication.utilityData.login.restFlowers);
            MyApplication.utilityData.login.restFlowers = String.valueOf(Math.max(0, flowers - price));
            if (flowers < price) {
                MyApplication.utilityData.login.restRainbow -= price - flowers;
            }
            // The full price counts toward flower_count, including the part taken from
            // restRainbow.
            flowersSent += price;
        } else {
            // Any other currency is taken from money.
            MyApplication.utilityData.login.money -= price;
        }
        // Every role with the voted id gains score in both totals; the head is redrawn only when
        // that role is the one on screen.
        for (int i = 0; i < roleList.size(); i++) {
            BastManInfo role = roleList.get(i);
            if (role.roleId.equals(votedRoleId)) {
                role.voteTotal = String.valueOf(Integer.parseInt(role.voteTotal) + score);
                role.voteMonth += score;
                if (votedRoleId.equals(roleId)) {
                    head.updateRoleInfo(i);
                }
            }
        }
        ToastUtil.show(this, ResourceUtil.getString(R.string.male_vote_success));
        // Reloads the current rank so the new vote appears.
        refreshRankings();
    }

    @Override
    public void switchRankList(int type, int rolePosition) {
        rankType = type;
        position = rolePosition;
        // roleId must follow position here, so that onRankLoaded accepts the answer requested
        // next.
        roleId = roleList.get(rolePosition).roleId;
        presenter.loadRank(gameIndex, roleId, type);
    }

    @Override
    public void notifyRoleScrolled() {
        head.onPause();
        head.onResume();
    }

    @Override
    public void onLastRoleReached() {
        // Asks for the next page only while fewer roles are held than the server's total: with 20
        // of 35 held, page + 1 is loaded.
        if (roleList.size() < roleCount) {
            presenter.loadRoles(gameIndex, page + 1);
        }
    }

    @Override
    public void sendGift(String currency, String comment, int price, String giftRoleId, String giftId, String imgUrl) {
        // The vote's outcome comes back through onVoteDone, with the role id it was for.
        presenter.startVote(gameIndex, giftRoleId, currency, price, comment);
    }

    @Override
    public void changeRole(String changedRoleId) {
        // Only the id changes; the rank list reloads when refreshRankings or switchRankList is
        // called.
        roleId = changedRoleId;
    }

    @Override
    public void refreshRankings() {
        presenter.loadRank(gameIndex, roleId, rankType);
    }

    @Override
    public void selectRole(String selectedRoleId) {
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).roleId.equals(selectedRoleId)) {
                rolePager.setCurrentItem(i, true);
            }
        }
    }

    @Override
    public void showIntroduction() {
        // The text explains whichever rank type is shown now, weekly or all-time.
        new MaterialDialog.Builder(this).title(R.string.male_vote_title)
                .content(rankType == MaleVoteConstant.RANK_DATA_TYPE_WEEK ? R.string.male_vote_rank_introduction_week
                        : R.string.male_vote_rank_introduction_total)
                .positiveText(R.string.shop_choice_recharge_know).show();
    }

    @Override
    public void finish() {
        // The result is built in finish, so each way of closing that goes through finish returns
        // the roles and the page reached.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("role_list", roleList);
        data.putExtra("page", page);
        if (flowersSent > 0) {
            data.putExtra("gift_type", 2);
            data.putExtra("flower_count", flowersSent);
        }
        setResult(Activity.RESULT_OK, data);
        resultSet = true;
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (head != null) {
            head.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (head != null) {
            head.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // The head is torn down only if it was ever built.
        if (head != null) {
            head.onDestroy();
        }
    }

    /**
     * No loading dialog is shown on this page.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void cancelLoadingDialog() {
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * The voters of the current role: name, their words and the votes they gave.
     */
    private class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {

        @Override
        public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_male_vote_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(RankHolder holder, int i) {
            // Rows come in the order onRankLoaded built them: server ranks first, then the user's
            // own entry.
            RankBean rank = ranks.get(i);
            holder.name.setText(rank.uname);
            holder.words.setText(rank.words);
            holder.score.setText(String.valueOf(rank.score));
        }

        @Override
        public int getItemCount() {
            return ranks.size();
        }

        class RankHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView words;
            final TextView score;

            RankHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.male_vote_rank_item_name);
                words = (TextView) itemView.findViewById(R.id.male_vote_rank_item_words);
                score = (TextView) itemView.findViewById(R.id.male_vote_rank_item_score);
            }
        }
    }
}
