/*
 * Fills the six view fields of a PayTypeAdapter.Holder1 from its item layout and clears them on
 * unbind. bind looks up each required id in the source, casts it to the field's type and returns
 * an unbinder tied to the same target. unbind nulls those fields once and throws if called again.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.R;

public class PayTypeAdapter$Holder1$$ViewBinder<T extends PayTypeAdapter.Holder1> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built first so it shares the target being filled.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.paytype_img, "field 'payTypeImg'");
    target.payTypeImg = finder.castView(view, R.id.paytype_img, "field 'payTypeImg'");
    view = finder.findRequiredView(source, R.id.paytype_name_txt, "field 'payTypeName'");
    target.payTypeName = finder.castView(view, R.id.paytype_name_txt, "field 'payTypeName'");
    view = finder.findRequiredView(source, R.id.paytype_content_txt, "field 'payTypeContent'");
    target.payTypeContent = finder.castView(view, R.id.paytype_content_txt, "field 'payTypeContent'");
    view = finder.findRequiredView(source, R.id.paytype_checke_img, "field 'paytypeCheckeImg'");
    target.paytypeCheckeImg = finder.castView(view, R.id.paytype_checke_img, "field 'paytypeCheckeImg'");
    // paytypeLine is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.paytype_checke_line, "field 'paytypeLine'");
    target.paytypeLine = view;
    view = finder.findRequiredView(source, R.id.paytype_rl, "field 'paytypeRL'");
    target.paytypeRL = finder.castView(view, R.id.paytype_rl, "field 'paytypeRL'");
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends PayTypeAdapter.Holder1> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already released, so a second unbind call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder no longer references its views.
     */
    protected void releaseViews(T target) {
      target.payTypeImg = null;
      target.payTypeName = null;
      target.payTypeContent = null;
      target.paytypeCheckeImg = null;
      target.paytypeLine = null;
      target.paytypeRL = null;
    }
  }
}
