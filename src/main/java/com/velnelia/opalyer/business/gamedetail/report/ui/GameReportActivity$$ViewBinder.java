/*
 * Connects GameReportActivity's annotated fields to the views in its layout and sends taps on the
 * three tab titles to its onClick. bind looks up each required view in the source and assigns it
 * to the target, keeping the three clickable views in a ViewUnbinder. A later call to unbind
 * clears those listeners and nulls every bound field, and it may be called only once.
 */
package com.velnelia.opalyer.business.gamedetail.report.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameReportActivity$$ViewBinder<T extends GameReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.loadview = finder.castView((View) finder.findRequiredView(source, R.id.org_girl_loading_layout, "field 'loadview'"), R.id.org_girl_loading_layout, "field 'loadview'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.report_title_game_txt, "field 'txtReportTitleGame' and method 'onClick'");
    target.txtReportTitleGame = finder.castView(view, R.id.report_title_game_txt, "field 'txtReportTitleGame'");
    unbinder.gameTxtView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, then passes the tapped view on to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.report_title_badge_txt, "field 'txtReportTitleBadge' and method 'onClick'");
    target.txtReportTitleBadge = finder.castView(view, R.id.report_title_badge_txt, "field 'txtReportTitleBadge'");
    unbinder.badgeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.report_title_dub_txt, "field 'txtReportTitleDub' and method 'onClick'");
    target.txtReportTitleDub = finder.castView(view, R.id.report_title_dub_txt, "field 'txtReportTitleDub'");
    unbinder.dubTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llempty = finder.castView((View) finder.findRequiredView(source, R.id.gamereport_activity_empty_ll, "field 'llempty'"), R.id.gamereport_activity_empty_ll, "field 'llempty'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the target and the clickable views, so their listeners can be removed without looking
   * the views up again.
   */
  protected static class ViewUnbinder<T extends GameReportActivity> implements Unbinder {
    View gameTxtView;
    View badgeTxtView;
    View dubTxtView;
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws here instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Removing the listeners drops the anonymous listeners' hold on the activity; the fields are
     * nulled, and selectTab and showEmptyState check for those nulls.
     */
    protected void unbindViews(T target) {
      target.loadview = null;

      gameTxtView.setOnClickListener(null);
      target.txtReportTitleGame = null;

      badgeTxtView.setOnClickListener(null);
      target.txtReportTitleBadge = null;

      dubTxtView.setOnClickListener(null);
      target.txtReportTitleDub = null;

      target.llempty = null;
    }
  }
}
