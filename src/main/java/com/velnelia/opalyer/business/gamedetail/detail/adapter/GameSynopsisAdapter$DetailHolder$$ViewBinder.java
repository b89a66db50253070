/*
 * Looks up each view of a detail item by its resource id, casts it to the holder field's type and
 * stores it in that field. It then joins the work-room view's clicks to the holder's onClick. The
 * fields are assigned directly, so they must not be private in the holder, and they are set only
 * once bind returns.
 */
package com.velnelia.opalyer.business.gamedetail.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.velnelia.opalyer.CustomControl.BLinearToList;
import com.velnelia.opalyer.CustomControl.UrlClickSpan;
import com.velnelia.opalyer.CustomControl.VerticalTextView;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.ResLoad.ImageLoad;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.business.channeltype.ChannelTypeActivity;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.BastManInfo;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameBadgeList;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameLabelBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.GameScoreBean;
import com.velnelia.opalyer.business.detailspager.detailnewinfo.data.WordsBean;
import com.velnelia.opalyer.business.flower.SendFlowerDialog;
import com.velnelia.opalyer.business.gamedetail.common.dialog.BadgeReceiveDialog;
import com.velnelia.opalyer.business.gamedetail.common.dialog.LoginPrompt;
import com.velnelia.opalyer.business.gamedetail.common.util.AngelIdValidator;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameDetailBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameFlowerBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameJournalBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.GameSynopsisBean;
import com.velnelia.opalyer.business.gamedetail.detail.data.SelfPlayTime;
import com.velnelia.opalyer.business.gamedetail.detail.data.SendFlowerByMeBean;
import com.velnelia.opalyer.business.gamedetail.record.data.RecordMessageInfo;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedGameBean;
import com.velnelia.opalyer.business.gamedetail.relategame.data.RelatedListBean;
import com.velnelia.opalyer.business.mybadge.MyBadgeActivity;
import com.velnelia.opalyer.util.FileUtil;
import com.velnelia.opalyer.util.format.PriceFormatter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Fills the DetailHolder fields of GameSynopsisAdapter from its item layout, as ButterKnife's generated binders do,
 * and joins its @OnClick method to the work-room link (the holder itself joins its other clicks).
 */
public class GameSynopsisAdapter$DetailHolder$$ViewBinder<T extends GameSynopsisAdapter.DetailHolder> implements ViewBinder<T> {

  /**
   * source is the root the Finder searches, and holder receives the views. findRequiredView throws
   * an IllegalStateException naming the quoted field when an id is absent from source. So a layout
   * lacking any of these ids fails here instead of leaving a null field for later.
   */
  public Unbinder bind(Finder finder, T holder, Object source) {
    // Each cast must match the view's class in the layout, or bind fails with a
    // ClassCastException. Subclasses of the cast type are accepted.
    holder.mGameTitle = (TextView) finder.findRequiredView(source, R.id.game_title, "field 'mGameTitle'");
    holder.mGameAuthorName = (TextView) finder.findRequiredView(source, R.id.game_author_name, "field 'mGameAuthorName'");
    holder.mGameSize = (TextView) finder.findRequiredView(source, R.id.game_size, "field 'mGameSize'");
    holder.mGamePopular = (TextView) finder.findRequiredView(source, R.id.game_popular, "field 'mGamePopular'");
    holder.mGameStatus = (TextView) finder.findRequiredView(source, R.id.game_status, "field 'mGameStatus'");
    holder.mGameWordSum = (TextView) finder.findRequiredView(source, R.id.game_word_sum, "field 'mGameWordSum'");
    holder.mGameShare = (TextView) finder.findRequiredView(source, R.id.game_share, "field 'mGameShare'");
    holder.mGameUpdate = (TextView) finder.findRequiredView(source, R.id.game_update, "field 'mGameUpdate'");
    // The lookups are independent and only read source, so their order does not matter.
    holder.mIvCollect = (ImageView) finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    holder.mPriseLayout = (LinearLayout) finder.findRequiredView(source, R.id.prise_layout, "field 'mPriseLayout'");
    holder.mCollectLayout = (LinearLayout) finder.findRequiredView(source, R.id.collect_layout, "field 'mCollectLayout'");
    holder.mTvCollect = (TextView) finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    holder.mIvFlowers = (ImageView) finder.findRequiredView(source, R.id.iv_flowers, "field 'mIvFlowers'");
    // Only this layout is cast to RelativeLayout, while the others are LinearLayout. Changing the
    // view type of send_flower_layout means changing this cast and the holder field together.
    holder.mSendFlowerLayout = (RelativeLayout) finder.findRequiredView(source, R.id.send_flower_layout, "field 'mSendFlowerLayout'");
    // The field name mTvFlower differs from the id tv_flowers: the quoted string names the field
    // and the id names the view.
    holder.mTvFlower = (TextView) finder.findRequiredView(source, R.id.tv_flowers, "field 'mTvFlower'");
    // mGameWildeTime keeps the id's spelling, game_wilde_time. A rename must change the field, the
    // id and the quoted name together, since the string only labels the error.
    holder.mGameWildeTime = (TextView) finder.findRequiredView(source, R.id.game_wilde_time, "field 'mGameWildeTime'");
    holder.mIvGoods = (ImageView) finder.findRequiredView(source, R.id.iv_goods, "field 'mIvGoods'");
    holder.mTvGoods = (TextView) finder.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods'");
    // TagFlowLayout is the flowlayout library's view, so the layout must declare that class for
    // this cast to hold.
    holder.mFlowlayout = (TagFlowLayout) finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowlayout'");
    holder.mLabelLinear = (LinearLayout) finder.findRequiredView(source, R.id.label_linear, "field 'mLabelLinear'");
    holder.detailGameWorkRoom = (TextView) finder.findRequiredView(source, R.id.detail_game_work_room, "field 'detailGameWorkRoom'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one tap runs onClick once.
    holder.detailGameWorkRoom.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the holder's onClick receives the same view a plain
        // listener would.
        holder.onClick(p0);
      }
    });
    // Unbinder.EMPTY means unbinding does nothing: the fields keep their views and the click
    // listener stays set.
    return Unbinder.EMPTY;
  }
}
