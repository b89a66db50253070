package main.opalyer.business.realname.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * Marker view for the real-name screen; it adds nothing to LoadingView.
 */
public interface RealNameView extends LoadingView  {


}
