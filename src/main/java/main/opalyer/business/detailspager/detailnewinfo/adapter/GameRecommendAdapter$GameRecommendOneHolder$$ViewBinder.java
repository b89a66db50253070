/*
 * Binds the five views of a GameRecommendOneHolder by resource id and returns an unbinder that
 * nulls them again. Three are text views, one is a plain View and one is a LinearLayout. bind
 * requires each view through findRequiredView and casts it where the field type needs it. unbind
 * works once: the unbinder then drops its target, and a repeat call throws IllegalStateException.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameRecommendAdapter$GameRecommendOneHolder$$ViewBinder<T extends GameRecommendAdapter.GameRecommendOneHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    OneHolderUnbinder<T> unbinder = createUnbinder(target);
    target.txtMore = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtContent = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'"), R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
    // viewBack is declared as View, so it is assigned straight from findRequiredView without
    // castView.
    target.viewBack = finder.findRequiredView(source, R.id.view_back_comm, "field 'viewBack'");
    target.llBack = finder.castView(finder.findRequiredView(source, R.id.ll_back_commm, "field 'llBack'"), R.id.ll_back_commm, "field 'llBack'");
    return unbinder;
  }

  protected OneHolderUnbinder<T> createUnbinder(T target) {
    return new OneHolderUnbinder<>(target);
  }

  @SuppressWarnings("unchecked") protected static class OneHolderUnbinder<T extends GameRecommendAdapter.GameRecommendOneHolder> implements Unbinder {
    private T target;

    protected OneHolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared at the end of the first unbind, which makes any later call fail
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Mirrors bind: each of the five fields is set back to null, in the order they were bound.
     */
    protected void unbindViews(T target) {
      target.txtMore = null;
      target.txtTitle = null;
      target.txtContent = null;
      target.viewBack = null;
      target.llBack = null;
    }
  }
}
