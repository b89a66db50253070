/*
 * Butter Knife view binder for SplashActivity. bind looks up three required views in the given
 * source, casts each one to its field type and stores it on the target. It then returns an
 * unbinder that holds the target until unbind nulls those same three fields.
 */
package com.velnelia.opalyer;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velnelia.opalyer.CustomControl.CustViewPager;
import com.velnelia.opalyer.CustomControl.LoadingWebView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {


  @Override public Unbinder bind(Finder finder, T target, Object source) {
    SplashActivity$$ViewBinder.ViewBinderUnbinder<T> viewBinderUnbinder = createUnbinder(target);

    // findRequiredView throws when the id is missing from the source, so all three ids must exist
    // in the layout. The quoted field name is used in that error message.
    target.startVp = (CustViewPager) finder.castView(finder.findRequiredView(source, R.id.start_vp, "field 'startVp'"), R.id.start_vp, "field 'startVp'");
    target.startWebView = (LoadingWebView) finder.castView(finder.findRequiredView(source, R.id.start_webView, "field 'startWebView'"), R.id.start_webView, "field 'startWebView'");
    target.advRelativeL = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.welcomeadv, "field 'advRelativeL'"), R.id.welcomeadv, "field 'advRelativeL'");

    return viewBinderUnbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  protected static class ViewBinderUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws rather than doing nothing, because the first call already set
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);

      this.target = null;
    }

    protected void clearFields(T target) {
      target.startVp = null;
      target.startWebView = null;
      target.advRelativeL = null;
    }


  }


}
