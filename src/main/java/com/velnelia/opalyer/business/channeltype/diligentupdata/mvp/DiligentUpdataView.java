/*
 * Marks the updated-games screen's view; everything it needs comes from LoadingView.
 */
package com.velnelia.opalyer.business.channeltype.diligentupdata.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface DiligentUpdataView extends LoadingView {
}
