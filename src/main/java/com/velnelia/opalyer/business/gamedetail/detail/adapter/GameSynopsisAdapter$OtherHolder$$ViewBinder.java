/*
 * Binds the holder for the synopsis body. bind looks up 26 single views by id and stores them on
 * the holder, collects eight related item layouts into one list, and attaches two click listeners.
 * Four expandable or look-more layouts share one listener that passes the clicked view to
 * holder.onClick. All eight related items share a second listener that passes it to
 * holder.OnClick2, so both handlers must tell their views apart by the view they receive.
 * Listeners are attached only after every lookup succeeds, and the returned unbinder does nothing.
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
 * Fills the OtherHolder fields of GameSynopsisAdapter from its item layout and joins its @OnClick methods, as ButterKnife's generated binders do.
 */
public class GameSynopsisAdapter$OtherHolder$$ViewBinder<T extends GameSynopsisAdapter.OtherHolder> implements ViewBinder<T> {

  /**
   * A missing id or a mismatched view type throws at that lookup. The fields before it stay
   * written and no listener is attached, since the listeners come last.
   */
  public Unbinder bind(Finder finder, T holder, Object source) {
    holder.mDetailContentExpand = (LinearLayout) finder.findRequiredView(source, R.id.detail_content_expand, "field 'mDetailContentExpand'");
    holder.mRelateFullLayout = (LinearLayout) finder.findRequiredView(source, R.id.related_full_layout, "field 'mRelateFullLayout'");
    holder.mFriendlinkLayout = (LinearLayout) finder.findRequiredView(source, R.id.friendlink_layout, "field 'mFriendlinkLayout'");
    holder.mTvFriendlink = (TextView) finder.findRequiredView(source, R.id.tv_friendlink, "field 'mTvFriendlink'");
    holder.mEndInfoExpand = (LinearLayout) finder.findRequiredView(source, R.id.end_info_expand, "field 'mEndInfoExpand'");
    holder.mDailyUpdateLayout = (LinearLayout) finder.findRequiredView(source, R.id.daily_update_layout, "field 'mDailyUpdateLayout'");
    holder.mEndinfoLayout = (LinearLayout) finder.findRequiredView(source, R.id.endinfo_layout, "field 'mEndinfoLayout'");
    holder.mEditorLayout = (LinearLayout) finder.findRequiredView(source, R.id.editor_layout, "field 'mEditorLayout'");
    holder.mTvDetailContentExpand = (TextView) finder.findRequiredView(source, R.id.tv_detail_content_expand, "field 'mTvDetailContentExpand'");
    holder.mTvEndinfoExpand = (TextView) finder.findRequiredView(source, R.id.tv_endinfo_expand, "field 'mTvEndinfoExpand'");
    holder.mTvEndinfo = (TextView) finder.findRequiredView(source, R.id.tv_endinfo, "field 'mTvEndinfo'");
    holder.mTvDailyExpand = (TextView) finder.findRequiredView(source, R.id.tv_daily_expand, "field 'mTvDailyExpand'");
    // The cast to plain View accepts any view type under this id; the same goes for the other View
    // fields.
    holder.mViewDetailContentView = (View) finder.findRequiredView(source, R.id.view_detail_content_view, "field 'mViewDetailContentView'");
    holder.mViewEndInfo = (View) finder.findRequiredView(source, R.id.view_end_info, "field 'mViewEndInfo'");
    holder.mIvDetailContentExpand = (ImageView) finder.findRequiredView(source, R.id.iv_detail_content_expand, "field 'mIvDetailContentExpand'");
    holder.mIvEndinfoExpand = (ImageView) finder.findRequiredView(source, R.id.iv_endinfo_expand, "field 'mIvEndinfoExpand'");
    holder.mIvDailyExpand = (ImageView) finder.findRequiredView(source, R.id.iv_daily_expand, "field 'mIvDailyExpand'");
    holder.mLookMoreLayout = (LinearLayout) finder.findRequiredView(source, R.id.look_more_layout, "field 'mLookMoreLayout'");
    holder.mViewLookMore = (View) finder.findRequiredView(source, R.id.view_look_more, "field 'mViewLookMore'");
    holder.mTvLookMore = (TextView) finder.findRequiredView(source, R.id.tv_look_more, "field 'mTvLookMore'");
    holder.mTvDetailContent = (TextView) finder.findRequiredView(source, R.id.tv_detail_content, "field 'mTvDetailContent'");
    holder.mTvEditorWord = (TextView) finder.findRequiredView(source, R.id.tv_editor_word, "field 'mTvEditorWord'");
    // BLinearToList is the project's own control, so the layout must declare that class or a
    // subclass under binear_list.
    holder.mBinearList = (BLinearToList) finder.findRequiredView(source, R.id.binear_list, "field 'mBinearList'");
    holder.mTvDailyTitle = (TextView) finder.findRequiredView(source, R.id.tv_daily_title, "field 'mTvDailyTitle'");
    holder.mViewDailyGrey = (View) finder.findRequiredView(source, R.id.view_daily_grey, "field 'mViewDailyGrey'");
    holder.mViewDailyWhite = (View) finder.findRequiredView(source, R.id.view_daily_white, "field 'mViewDailyWhite'");
    // Arrays.asList keeps lookup order, so index 0 is related_item_ll_1 and index 7 is
    // related_item_ll_8. The list has a fixed size, so add or remove throws
    // UnsupportedOperationException. All eight lookups carry the same field text, so an error
    // names the list, not the slot.
    holder.mRelatedLayout = java.util.Arrays.asList((LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_1, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_2, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_3, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_4, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_5, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_6, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_7, "field 'mRelatedLayout'"), (LinearLayout) finder.findRequiredView(source, R.id.related_item_ll_8, "field 'mRelatedLayout'"));
    // One listener object is shared by the four layouts below. holder.onClick receives the clicked
    // view, for example mDailyUpdateLayout, and must branch on it.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick(p0);
      }
    };
    // A separate listener routes related item clicks to OnClick2 instead of onClick. Both
    // listeners share the global debounce flag, so a related item tapped right after an expand
    // layout, before the re-enable runs, is ignored.
    DebouncingOnClickListener onClick2 = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is one of the eight list entries; tapping related_item_ll_3 passes the view at index
        // 2 of mRelatedLayout.
        holder.OnClick2(p0);
      }
    };
    holder.mDetailContentExpand.setOnClickListener(onClick);
    holder.mEndInfoExpand.setOnClickListener(onClick);
    holder.mDailyUpdateLayout.setOnClickListener(onClick);
    holder.mLookMoreLayout.setOnClickListener(onClick);
    // The loop is sized by the list, so a new id added to the asList call gets onClick2 with no
    // other change.
    for (View item : holder.mRelatedLayout) {
      item.setOnClickListener(onClick2);
    }
    // Unbinder.EMPTY leaves the listeners and fields in place.
    return Unbinder.EMPTY;
  }
}
