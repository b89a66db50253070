/*
 * Fills the two view fields of an AadHolder from a view tree and returns an Unbinder that clears
 * them again. bind looks up each view by resource id and casts it, so a missing or wrongly typed
 * view makes bind throw instead of leaving the field null.
 */
package com.velnelia.opalyer.homepager.first.nicechioce.adapter.asdadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SadAdapter$AadHolder$$ViewBinder<T extends SadAdapter.AadHolder>
		implements
			ViewBinder<T> {
	/**
	 * Subclasses can override this to return an Unbinder that releases further fields.
	 */
	protected AadHolderUnbinder<T> createUnbinder(T target) {
		return new AadHolderUnbinder<>(target);
	}

	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		AadHolderUnbinder<T> unbinder = createUnbinder(target);
		target.aadGameNameIv = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.aad_game_name_iv, "field 'aadGameNameIv'"), R.id.aad_game_name_iv,
				"field 'aadGameNameIv'");
		target.aadGameNameTv = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.aad_game_name_tv, "field 'aadGameNameTv'"), R.id.aad_game_name_tv,
				"field 'aadGameNameTv'");
		return unbinder;
	}

	protected static class AadHolderUnbinder<T extends SadAdapter.AadHolder> implements Unbinder {
		private T target;

		protected AadHolderUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target is nulled after the first call, so a second unbind ends here.
			if (this.target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			this.releaseViews(this.target);
			this.target = null;
		}

		/**
		 * Dropping the references lets the views be collected while the holder lives on.
		 */
		protected void releaseViews(T target) {
			target.aadGameNameIv = null;
			target.aadGameNameTv = null;
		}
	}
}
