/*
 * Binds each view field of a rank-list row holder to its view in the inflated layout, and clears
 * those fields again on unbind. bind first creates the unbinder through the overridable
 * createUnbinder hook. It then looks up every id as a required view, casts it to the field's type
 * and returns the unbinder. The unbinder holds the target until unbind runs, which nulls all
 * fields through releaseViews and then drops the target, so a second unbind fails.
 */
package main.opalyer.business.channeltype.fragments.channelranknormol.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelRankNormolAdapter$CommonViewHolder$$ViewBinder<T extends ChannelRankNormolAdapter.CommonViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups and returned unchanged; it keeps a reference to target until
    // unbind.
    CommonViewHolderUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws if the id is absent from source, and castView throws if the view
    // does not fit the field's type; the quoted field name is used in those error messages.
    target.rankIv = finder.castView((View) finder.findRequiredView(source, R.id.rank_iv, "field 'rankIv'"), R.id.rank_iv, "field 'rankIv'");
    target.rankTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_tv, "field 'rankTv'"), R.id.rank_tv, "field 'rankTv'");
    target.rankCommomIv = finder.castView((View) finder.findRequiredView(source, R.id.rank_commom_iv, "field 'rankCommomIv'"), R.id.rank_commom_iv, "field 'rankCommomIv'");
    target.rankCommomTagTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'"), R.id.rank_commom_tag_tv, "field 'rankCommomTagTv'");
    target.rankTag1Iv = finder.castView((View) finder.findRequiredView(source, R.id.rank_tag_1_iv, "field 'rankTag1Iv'"), R.id.rank_tag_1_iv, "field 'rankTag1Iv'");
    target.rankTag2Iv = finder.castView((View) finder.findRequiredView(source, R.id.rank_tag_2_iv, "field 'rankTag2Iv'"), R.id.rank_tag_2_iv, "field 'rankTag2Iv'");
    target.rankTag3Iv = finder.castView((View) finder.findRequiredView(source, R.id.rank_tag_3_iv, "field 'rankTag3Iv'"), R.id.rank_tag_3_iv, "field 'rankTag3Iv'");
    target.rankProGamenameTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_pro_gamename_tv, "field 'rankProGamenameTv'"), R.id.rank_pro_gamename_tv, "field 'rankProGamenameTv'");
    target.rankColSignLL = finder.castView((View) finder.findRequiredView(source, R.id.rank_col_sign_ll, "field 'rankColSignLL'"), R.id.rank_col_sign_ll, "field 'rankColSignLL'");
    target.rankAuthorTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_author_tv, "field 'rankAuthorTv'"), R.id.rank_author_tv, "field 'rankAuthorTv'");
    target.rankHotProTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_hot_pro_tv, "field 'rankHotProTv'"), R.id.rank_hot_pro_tv, "field 'rankHotProTv'");
    target.rankWordProTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_word_pro_tv, "field 'rankWordProTv'"), R.id.rank_word_pro_tv, "field 'rankWordProTv'");
    target.rankNoTv = finder.castView((View) finder.findRequiredView(source, R.id.rank_no_tv, "field 'rankNoTv'"), R.id.rank_no_tv, "field 'rankNoTv'");
    target.rankColSignIv = finder.castView((View) finder.findRequiredView(source, R.id.rank_col_sign_iv, "field 'rankColSignIv'"), R.id.rank_col_sign_iv, "field 'rankColSignIv'");

    return unbinder;
  }

  /**
   * Protected hook, so a subclass can return its own unbinder type.
   */
  protected CommonViewHolderUnbinder<T> createUnbinder(T target) {
    return new CommonViewHolderUnbinder<>(target);
  }

  protected static class CommonViewHolderUnbinder<T extends ChannelRankNormolAdapter.CommonViewHolder> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the bindings as cleared.
     */
    private T target;

    protected CommonViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws instead of silently doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null, so the holder stops referencing the views.
     * Any newly bound field needs a matching line here.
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
