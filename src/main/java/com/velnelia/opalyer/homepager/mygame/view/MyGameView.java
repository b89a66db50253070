package com.velnelia.opalyer.homepager.mygame.view;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

/**
 * The My games tab as a view: its loading dialog and short messages.
 */
public interface MyGameView extends LoadingView {
}
