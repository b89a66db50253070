/*
 * Fills the three loading-footer fields of a CommonGamesAdapter.LoadMoreViewHolder from its item
 * view and nulls them again on unbind. bind throws on the first required view it cannot find. The
 * returned Unbinder works once; a second unbind throws IllegalStateException.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CommonGamesAdapter$LoadMoreViewHolder$$ViewBinder<T extends CommonGamesAdapter.LoadMoreViewHolder> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		LoadMoreViewHolderUnbinder<T> unbinder = createUnbinder(target);
		// Each view must exist in the footer layout and match its field's type, or bind throws
		// before returning the unbinder.
		target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
		target.loadingText = finder.castView(finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'"), R.id.loading_text, "field 'loadingText'");
		target.loadingView = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'"), R.id.loading_view, "field 'loadingView'");
		return unbinder;
	}

	protected LoadMoreViewHolderUnbinder<T> createUnbinder(T target) {
		return new LoadMoreViewHolderUnbinder<T>(target);
	}

	protected static class LoadMoreViewHolderUnbinder<T extends CommonGamesAdapter.LoadMoreViewHolder> implements Unbinder {
		private T target;

		protected LoadMoreViewHolderUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			target = null;
		}

		protected void releaseViews(T target) {
			target.loadingProgress = null;
			target.loadingText = null;
			target.loadingView = null;
		}
	}
}
