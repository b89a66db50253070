/*
 * Binds the profile header holder of SelfDynamicAdapter: bind looks up nine views in the source by
 * resource id, casts each to its field's type and stores it on the target, then returns an
 * unbinder that holds that target. Calling unbind on it nulls those same nine fields and drops the
 * target, so the pair is used as one bind followed by at most one unbind.
 */
package com.velnelia.opalyer.business.friendly.selfdynamic.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class SelfDynamicAdapter$DynamicHeadVH$$ViewBinder<T extends SelfDynamicAdapter.DynamicHeadVH>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup; if a required view is missing or of the wrong type,
    // the lookup throws and this unbinder is never returned.
    HeadUnbinder<T> unbinder = createUnbinder(target);


    View view;
    view = finder.findRequiredView(source, R.id.tv_wiki_detail, "field 'mTvWikiDetail'");
    target.mTvWikiDetail = finder.castView(view, R.id.tv_wiki_detail, "field 'mTvWikiDetail'");
    view = finder.findRequiredView(source, R.id.tv_wiki_expand, "field 'mTvWikiExpand'");
    target.mTvWikiExpand = finder.castView(view, R.id.tv_wiki_expand, "field 'mTvWikiExpand'");
    view = finder.findRequiredView(source, R.id.wiki_expand_layout, "field 'mWikiExpandLayout'");
    target.mWikiExpandLayout = finder.castView(view, R.id.wiki_expand_layout, "field 'mWikiExpandLayout'");
    view = finder.findRequiredView(source, R.id.wiki_layout, "field 'mWikiLayout'");
    target.mWikiLayout = finder.castView(view, R.id.wiki_layout, "field 'mWikiLayout'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_selfinfo_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_logintime, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_selfinfo_logintime, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_register, "field 'mTvRegister'");
    target.mTvRegister = finder.castView(view, R.id.tv_selfinfo_register, "field 'mTvRegister'");
    view = finder.findRequiredView(source, R.id.tv_selfinfo_more, "field 'mTvInfoMore'");
    target.mTvInfoMore = finder.castView(view, R.id.tv_selfinfo_more, "field 'mTvInfoMore'");
    view = finder.findRequiredView(source, R.id.self_dynamic_head, "field 'mSelfDynamicHead'");
    target.mSelfDynamicHead = finder.castView(view, R.id.self_dynamic_head, "field 'mSelfDynamicHead'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own HeadUnbinder subclass with a wider
   * clearFields.
   */
  protected HeadUnbinder<T> createUnbinder(T target) {
    return new HeadUnbinder<T>(target);
  }

  protected static class HeadUnbinder<T extends SelfDynamicAdapter.DynamicHeadVH> implements Unbinder {
    private T target;

    protected HeadUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails here instead of touching the
      // holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must mirror the fields assigned in bind; a field left out here keeps its view after unbind.
     */
    protected void clearFields(T target) {
      target.mTvWikiDetail = null;
      target.mTvWikiExpand = null;
      target.mWikiExpandLayout = null;
      target.mWikiLayout = null;
      target.mTvAge = null;
      target.mTvLogin = null;
      target.mTvRegister = null;
      target.mTvInfoMore = null;
      target.mSelfDynamicHead = null;
    }
  }
}
