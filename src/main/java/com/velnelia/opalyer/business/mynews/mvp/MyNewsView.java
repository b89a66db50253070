/*
 * Extends LoadingView with one callback, showReadAllSuccess.
 */
package com.velnelia.opalyer.business.mynews.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface MyNewsView extends LoadingView {

    void showReadAllSuccess();
}
