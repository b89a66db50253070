/*
 * Connects each view field of a MaleVoteHead to the view with the matching id in a source layout,
 * and returns an unbinder that later clears those fields. bind looks up each view by id, casts it
 * to the field's declared type and stores it on the target. The introduction container is also
 * wired so that its clicks call target.onClick, and that view is recorded on the unbinder. The
 * unbinder's unbind nulls every field, removes that click listener and can run only once.
 */
package com.velnelia.opalyer.business.malevote.topview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

/**
 * Lets any MaleVoteHead or subclass be bound; the fields it writes must stay package-visible in
 * MaleVoteHead, since bind assigns them directly.
 */
public class MaleVoteHead$$ViewBinder<T extends MaleVoteHead> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the clickable view can be stored on it
    // later in this method.
    $$HeadUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, because each view is needed only until it is cast and
    // stored.
    View view;
    // findRequiredView fails, using the quoted description in its message, when the source has no
    // view with this id, so every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.male_vote_title_week_rb, "field 'maleVoteTitleWeekRb'");
    // castView converts the found view to the field's declared type; a layout view of a different
    // class fails here instead of on first use.
    target.maleVoteTitleWeekRb = finder.castView(view, R.id.male_vote_title_week_rb, "field 'maleVoteTitleWeekRb'");
    view = finder.findRequiredView(source, R.id.male_vote_title_total_rb, "field 'maleVoteTitleTotalRb'");
    target.maleVoteTitleTotalRb = finder.castView(view, R.id.male_vote_title_total_rb, "field 'maleVoteTitleTotalRb'");
    view = finder.findRequiredView(source, R.id.male_vote_title_rg, "field 'maleVoteTitleRg'");
    target.maleVoteTitleRg = finder.castView(view, R.id.male_vote_title_rg, "field 'maleVoteTitleRg'");
    view = finder.findRequiredView(source, R.id.male_vote_male_bg_iv, "field 'maleVoteMaleBgIv'");
    target.maleVoteMaleBgIv = finder.castView(view, R.id.male_vote_male_bg_iv, "field 'maleVoteMaleBgIv'");
    view = finder.findRequiredView(source, R.id.male_vote_male_vp, "field 'maleVoteMaleVp'");
    target.maleVoteMaleVp = finder.castView(view, R.id.male_vote_male_vp, "field 'maleVoteMaleVp'");
    view = finder.findRequiredView(source, R.id.male_vote_male_word_tv, "field 'maleVoteMaleWordTv'");
    target.maleVoteMaleWordTv = finder.castView(view, R.id.male_vote_male_word_tv, "field 'maleVoteMaleWordTv'");
    view = finder.findRequiredView(source, R.id.title_flower, "field 'titleFlower'");
    target.titleFlower = finder.castView(view, R.id.title_flower, "field 'titleFlower'");
    view = finder.findRequiredView(source, R.id.male_vote_flower_heart_tv, "field 'maleVoteFlowerHeartTv'");
    target.maleVoteFlowerHeartTv = finder.castView(view, R.id.male_vote_flower_heart_tv, "field 'maleVoteFlowerHeartTv'");
    view = finder.findRequiredView(source, R.id.male_vote_flower_temp, "field 'maleVoteFlowerTemp'");
    target.maleVoteFlowerTemp = finder.castView(view, R.id.male_vote_flower_temp, "field 'maleVoteFlowerTemp'");
    view = finder.findRequiredView(source, R.id.male_vote_flower_tv, "field 'maleVoteFlowerTv'");
    target.maleVoteFlowerTv = finder.castView(view, R.id.male_vote_flower_tv, "field 'maleVoteFlowerTv'");
    view = finder.findRequiredView(source, R.id.title_flower_line, "field 'titleFlowerLine'");
    target.titleFlowerLine = finder.castView(view, R.id.title_flower_line, "field 'titleFlowerLine'");
    view = finder.findRequiredView(source, R.id.male_vote_flower_gv, "field 'maleVoteFlowerGv'");
    target.maleVoteFlowerGv = finder.castView(view, R.id.male_vote_flower_gv, "field 'maleVoteFlowerGv'");
    view = finder.findRequiredView(source, R.id.flower_layout, "field 'flowerLayout'");
    target.flowerLayout = finder.castView(view, R.id.flower_layout, "field 'flowerLayout'");
    view = finder.findRequiredView(source, R.id.title_score, "field 'titleScore'");
    target.titleScore = finder.castView(view, R.id.title_score, "field 'titleScore'");
    view = finder.findRequiredView(source, R.id.male_vote_score_heart_tv, "field 'maleVoteScoreHeartTv'");
    target.maleVoteScoreHeartTv = finder.castView(view, R.id.male_vote_score_heart_tv, "field 'maleVoteScoreHeartTv'");
    view = finder.findRequiredView(source, R.id.male_vote_score_temp, "field 'maleVoteScoreTemp'");
    target.maleVoteScoreTemp = finder.castView(view, R.id.male_vote_score_temp, "field 'maleVoteScoreTemp'");
    view = finder.findRequiredView(source, R.id.male_vote_score_tv, "field 'maleVoteScoreTv'");
    target.maleVoteScoreTv = finder.castView(view, R.id.male_vote_score_tv, "field 'maleVoteScoreTv'");
    view = finder.findRequiredView(source, R.id.title_score_line, "field 'titleScoreLine'");
    target.titleScoreLine = finder.castView(view, R.id.title_score_line, "field 'titleScoreLine'");
    view = finder.findRequiredView(source, R.id.male_vote_score_gv, "field 'maleVoteScoreGv'");
    target.maleVoteScoreGv = finder.castView(view, R.id.male_vote_score_gv, "field 'maleVoteScoreGv'");
    view = finder.findRequiredView(source, R.id.male_vote_male_temp, "field 'maleVoteMaleTemp'");
    target.maleVoteMaleTemp = finder.castView(view, R.id.male_vote_male_temp, "field 'maleVoteMaleTemp'");
    // The id and the field name differ here, so the description names the field that receives the
    // view.
    view = finder.findRequiredView(source, R.id.male_vote_title_introduction, "field 'introductionTv'");
    target.introductionTv = finder.castView(view, R.id.male_vote_title_introduction, "field 'introductionTv'");
    view = finder.findRequiredView(source, R.id.male_vote_best_num_tv, "field 'maleVoteBestNumTv'");
    target.maleVoteBestNumTv = finder.castView(view, R.id.male_vote_best_num_tv, "field 'maleVoteBestNumTv'");
    view = finder.findRequiredView(source, R.id.male_vote_best_history_tv, "field 'maleVoteBestHistoryTv'");
    target.maleVoteBestHistoryTv = finder.castView(view, R.id.male_vote_best_history_tv, "field 'maleVoteBestHistoryTv'");
    view = finder.findRequiredView(source, R.id.male_vote_best_month_tv, "field 'maleVoteBestMonthTv'");
    target.maleVoteBestMonthTv = finder.castView(view, R.id.male_vote_best_month_tv, "field 'maleVoteBestMonthTv'");
    // The countdown container and its hour, minute and second texts are bound like the rest, so
    // the countdown ids must exist even when the countdown is hidden.
    view = finder.findRequiredView(source, R.id.title_score_countdown, "field 'llCountDown'");
    target.llCountDown = finder.castView(view, R.id.title_score_countdown, "field 'llCountDown'");
    view = finder.findRequiredView(source, R.id.title_score_countdown_mm, "field 'txtCountDownMM'");
    target.txtCountDownMM = finder.castView(view, R.id.title_score_countdown_mm, "field 'txtCountDownMM'");
    view = finder.findRequiredView(source, R.id.title_score_countdown_ss, "field 'txtCountDownSS'");
    target.txtCountDownSS = finder.castView(view, R.id.title_score_countdown_ss, "field 'txtCountDownSS'");
    view = finder.findRequiredView(source, R.id.title_score_countdown_hh, "field 'txtCountDownHH'");
    target.txtCountDownHH = finder.castView(view, R.id.title_score_countdown_hh, "field 'txtCountDownHH'");
    view = finder.findRequiredView(source, R.id.male_vote_male_cvname_tv, "field 'txtCVName'");
    target.txtCVName = finder.castView(view, R.id.male_vote_male_cvname_tv, "field 'txtCVName'");
    // This description names both the field and the click method, because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.male_vote_title_introduction_ll, "field 'introductionll' and method 'onClick'");
    target.introductionll = finder.castView(view, R.id.male_vote_title_introduction_ll, "field 'introductionll'");
    // The clickable view is kept on the unbinder so unbindViews can detach its listener after the
    // field itself is nulled.
    unbinder.clickedView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so onClick is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter, so the listener holds a reference to the bound object until
        // unbindViews removes the listener.
        target.onClick(v);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views go away.
    return unbinder;
  }

  /**
   * Kept as an overridable hook so a subclass binder can return its own $$HeadUnbinder subtype.
   */
  protected $$HeadUnbinder<T> createUnbinder(T target) {
    return new $$HeadUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the one clickable view, and reverses bind.
   */
  protected static class $$HeadUnbinder<T extends MaleVoteHead> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    /**
     * Set by bind; unbindViews calls setOnClickListener on it, so bind must complete before unbind
     * is used.
     */
    View clickedView;

    protected $$HeadUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws IllegalStateException rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the target releases it and makes any later unbind call fail the check above.
      target = null;
    }

    /**
     * Clears the same fields bind assigned, so a view added to bind needs a matching line here.
     */
    protected void unbindViews(T target) {
      target.maleVoteTitleWeekRb = null;
      target.maleVoteTitleTotalRb = null;
      target.maleVoteTitleRg = null;
      target.maleVoteMaleBgIv = null;
      target.maleVoteMaleVp = null;
      target.maleVoteMaleWordTv = null;
      target.titleFlower = null;
      target.maleVoteFlowerHeartTv = null;
      target.maleVoteFlowerTemp = null;
      target.maleVoteFlowerTv = null;
      target.titleFlowerLine = null;
      target.maleVoteFlowerGv = null;
      target.flowerLayout = null;
      target.titleScore = null;
      target.maleVoteScoreHeartTv = null;
      target.maleVoteScoreTemp = null;
      target.maleVoteScoreTv = null;
      target.titleScoreLine = null;
      target.maleVoteScoreGv = null;
      target.maleVoteMaleTemp = null;
      target.introductionTv = null;
      target.maleVoteBestNumTv = null;
      target.maleVoteBestHistoryTv = null;
      target.maleVoteBestMonthTv = null;
      target.llCountDown = null;
      target.txtCountDownMM = null;
      target.txtCountDownSS = null;
      target.txtCountDownHH = null;
      target.txtCVName = null;

      // The listener is removed from the stored view, not from the field, because the field is
      // nulled on the next line.
      clickedView.setOnClickListener(null);
      target.introductionll = null;
    }
  }
}
