/*
 * Binds the image and text views of a SadHolder by resource id and hands back an Unbinder that
 * nulls them. A view that is absent or of the wrong type makes bind throw. The returned Unbinder
 * must be used at most once.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.asdadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SadAdapter$SadHolder$$ViewBinder<T extends SadAdapter.SadHolder>
		implements
			ViewBinder<T> {
	/**
	 * Overridable so a subclass can supply an Unbinder covering more fields.
	 */
	protected SadHolderUnbinder<T> createUnbinder(T target) {
		return new SadHolderUnbinder<>(target);
	}

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		SadHolderUnbinder<T> unbinder = createUnbinder(target);
		target.sadGameNameIv = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.sad_game_name_iv, "field 'sadGameNameIv'"), R.id.sad_game_name_iv,
				"field 'sadGameNameIv'");
		target.sadGameNameTv = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.sad_game_name_tv, "field 'sadGameNameTv'"), R.id.sad_game_name_tv,
				"field 'sadGameNameTv'");
		return unbinder;
	}

	protected static class SadHolderUnbinder<T extends SadAdapter.SadHolder> implements Unbinder {
		private T target;

		protected SadHolderUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A repeated unbind is rejected because the first call cleared target.
			if (this.target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			this.releaseViews(this.target);
			this.target = null;
		}

		/**
		 * Only the two fields set in bind are cleared here.
		 */
		protected void releaseViews(T target) {
			target.sadGameNameIv = null;
			target.sadGameNameTv = null;
		}
	}
}
