/*
 * Binds the three text views of a GameRecommendHolder by resource id and returns an unbinder that
 * clears them again. bind looks up each view through the Finder, which requires the view to exist
 * and casts it to the field's type. It then returns the HolderUnbinder created for the same
 * target; calling unbind on it nulls the fields and works only once.
 */
package main.opalyer.business.detailspager.detailnewinfo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class GameRecommendAdapter$GameRecommendHolder$$ViewBinder<T extends GameRecommendAdapter.GameRecommendHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the target until unbind is called.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    target.txtContent = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'"), R.id.fragment_details_item_gamedetail_item_content, "field 'txtContent'");
    target.txtTitle = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'"), R.id.fragment_details_item_gamedetail_item_title, "field 'txtTitle'");
    target.txtMore = finder.castView(finder.findRequiredView(source, R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'"), R.id.fragment_details_item_gamedetail_item_more, "field 'txtMore'");
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  @SuppressWarnings("unchecked") protected static class HolderUnbinder<T extends GameRecommendAdapter.GameRecommendHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is set to null after the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned; it is protected so a subclass can clear
     * more.
     */
    protected void unbindViews(T target) {
      target.txtContent = null;
      target.txtTitle = null;
      target.txtMore = null;
    }
  }
}
