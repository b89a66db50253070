package main.opalyer.business.realname.mvp;

import main.opalyer.business.base.view.ivew.BaseView;

/**
 * Marker view for the real-name screen; it adds nothing to BaseView.
 */
public interface RealNameView extends BaseView  {


}
