/*
 * Binds the fourteen views of a ranking list row into a CommonGamesAdapter.CommonViewHolder and
 * clears them again. bind looks up each view by its resource ID in source, casts it to the field's
 * type and assigns it directly to the holder's field. It then returns an Unbinder that holds the
 * same holder. Calling unbind on that Unbinder nulls every field and drops its reference, so it
 * can run only once.
 */
package com.velnelia.opalyer.homepager.first.ranklist.totalstationlist.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class CommonGamesAdapter$CommonViewHolder$$ViewBinder<T extends CommonGamesAdapter.CommonViewHolder> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created before any lookup, but it is returned only if every required
		// view is found; a missing view makes findRequiredView throw and bind ends there.
		CommonViewHolderUnbinder<T> unbinder = createUnbinder(target);
		// The field name is passed with each lookup and cast so that Finder can name the field in
		// its error when the view is absent or of the wrong type.
		target.rankIv = finder.castView(finder.findRequiredView(source, R.id.rank_iv, "field 'rankIv'"), R.id.rank_iv, "field 'rankIv'");
		target.rankTv = finder.castView(finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'"), R.id.rank_tv, "field 'rankTv'");
		target.rankCommomIv = finder.castView(finder.findRequiredView(source, R.id.rank_commom_iv, "field 'rankCommomIv'"), R.id.rank_commom_iv, "field 'rankCommomIv'");
		target.rankCommomTagTv = finder.castView(finder.findRequiredView(source, R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'"), R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'");
		target.rankTag1Iv = finder.castView(finder.findRequiredView(source, R.id.rank_tag_1_iv, "field 'rankTag1Iv'"), R.id.rank_tag_1_iv, "field 'rankTag1Iv'");
		target.rankTag2Iv = finder.castView(finder.findRequiredView(source, R.id.rank_tag_2_iv, "field 'rankTag2Iv'"), R.id.rank_tag_2_iv, "field 'rankTag2Iv'");
		target.rankTag3Iv = finder.castView(finder.findRequiredView(source, R.id.rank_tag_3_iv, "field 'rankTag3Iv'"), R.id.rank_tag_3_iv, "field 'rankTag3Iv'");
		target.rankProGamenameTv = finder.castView(finder.findRequiredView(source, R.id.rank_pro_gamename_tv, "field 'rankProGamenameTv'"), R.id.rank_pro_gamename_tv, "field 'rankProGamenameTv'");
		target.rankColSignLL = finder.castView(finder.findRequiredView(source, R.id.rank_col_sign_ll, "field 'rankColSignLL'"), R.id.rank_col_sign_ll, "field 'rankColSignLL'");
		target.rankAuthorTv = finder.castView(finder.findRequiredView(source, R.id.rank_author_tv, "field 'rankAuthorTv'"), R.id.rank_author_tv, "field 'rankAuthorTv'");
		target.rankHotProTv = finder.castView(finder.findRequiredView(source, R.id.rank_hot_pro_tv, "field 'rankHotProTv'"), R.id.rank_hot_pro_tv, "field 'rankHotProTv'");
		target.rankWordProTv = finder.castView(finder.findRequiredView(source, R.id.rank_word_pro_tv, "field 'rankWordProTv'"), R.id.rank_word_pro_tv, "field 'rankWordProTv'");
		target.rankNoTv = finder.castView(finder.findRequiredView(source, R.id.rank_no_tv, "field 'rankNoTv'"), R.id.rank_no_tv, "field 'rankNoTv'");
		target.rankColSignIv = finder.castView(finder.findRequiredView(source, R.id.rank_col_sign_iv, "field 'rankColSignIv'"), R.id.rank_col_sign_iv, "field 'rankColSignIv'");
		return unbinder;
	}

	/**
	 * The factory is protected so a subclass can supply its own unbinder, for example one whose
	 * releaseViews also clears extra fields.
	 */
	protected CommonViewHolderUnbinder<T> createUnbinder(T target) {
		return new CommonViewHolderUnbinder<T>(target);
	}

	protected static class CommonViewHolderUnbinder<T extends CommonGamesAdapter.CommonViewHolder> implements Unbinder {
		private T target;

		protected CommonViewHolderUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind finds target already null and throws instead of clearing the holder
			// twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			releaseViews(target);
			// Dropping the reference lets the holder be collected even while this unbinder is
			// still held somewhere.
			target = null;
		}

		/**
		 * Must null the same fields that bind assigned; a field left out here would keep its view
		 * reachable after unbind.
		 */
		protected void releaseViews(T target) {
			target.rankIv = null;
			target.rankTv = null;
			target.rankCommomIv = null;
			target.rankCommomTagTv = null;
			target.rankTag1Iv = null;
			target.rankTag2Iv = null;
			target.rankTag3Iv = null;
			target.rankProGamenameTv = null;
			target.rankColSignLL = null;
			target.rankAuthorTv = null;
			target.rankHotProTv = null;
			target.rankWordProTv = null;
			target.rankNoTv = null;
			target.rankColSignIv = null;
		}
	}
}
