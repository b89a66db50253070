/*
 * Binds the single title TextView of a ChannelRankBangTitleAdapter.TitleHolder by id and clears it
 * on unbind. findRequiredView fails when the layout lacks the id. The returned unbinder nulls its
 * target after the first unbind, so a second call throws.
 */
package com.velnelia.opalyer.business.channeltype.fragments.channelrank.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class ChannelRankBangTitleAdapter$TitleHolder$$ViewBinder<T extends ChannelRankBangTitleAdapter.TitleHolder>
    implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source) {
    TitleHolderUnbinder unbinder = createUnbinder(target);
    target.txtTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.rankbang_title_txt, "field 'txtTitle'"), R.id.rankbang_title_txt, "field 'txtTitle'"));
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own unbinder.
   */
  protected TitleHolderUnbinder<T> createUnbinder(T target) {
    return new TitleHolderUnbinder(target);
  }

  protected static class TitleHolderUnbinder<T extends ChannelRankBangTitleAdapter.TitleHolder>
    implements Unbinder
  {
    private T target;

    protected TitleHolderUnbinder(T target)
    {
      this.target = target;
    }

    public final void unbind()
    {
      // A cleared target means unbind already ran once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(this.target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.txtTitle = null;
    }
  }
}
