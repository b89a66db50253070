/*
 * Binds the footer holder's loading container, progress bar and text to their views, and nulls
 * them on unbind, following the same pattern as the row holder's binder. The progress and text ids
 * come from the library resource class imported here as R. The container id comes from the app's
 * own resource class. All three must exist in the inflated footer layout, or the required lookup
 * throws.
 */
package main.opalyer.business.channeltype.fragments.channelranknormol.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.chad.library.R;

public class ChannelRankNormolAdapter$LoadMoreViewHolder$$ViewBinder<T extends ChannelRankNormolAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LoadMoreViewHolderUnbinder<T> unbinder = createUnbinder(target);

    target.loadingProgress = finder.castView((View) finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    target.loadingText = finder.castView((View) finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'"), R.id.loading_text, "field 'loadingText'");
    // Fully qualified because R in this file refers to the library's resources, not the app's.
    target.loadingView = finder.castView((View) finder.findRequiredView(source, com.velnelia.opalyer.R.id.loading_view, "field 'loadingView'"), com.velnelia.opalyer.R.id.loading_view, "field 'loadingView'");

    return unbinder;
  }

  protected LoadMoreViewHolderUnbinder<T> createUnbinder(T target) {
    return new LoadMoreViewHolderUnbinder<>(target);
  }

  protected static class LoadMoreViewHolderUnbinder<T extends ChannelRankNormolAdapter.LoadMoreViewHolder> implements Unbinder {
    private T target;

    protected LoadMoreViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is already null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    /**
     * Must null the same three fields that bind assigns.
     */
    protected void releaseViews(T target) {
      target.loadingProgress = null;
      target.loadingText = null;
      target.loadingView = null;
    }
  }
}
