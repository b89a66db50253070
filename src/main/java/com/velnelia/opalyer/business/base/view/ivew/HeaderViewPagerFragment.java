/*
 * Abstract support-library fragment base that also serves as a scrollable container for a scroll
 * state helper.
 */
package com.velnelia.opalyer.business.base.view.ivew;

import com.velnelia.opalyer.business.base.view.BaseV4Fragment;

public abstract class HeaderViewPagerFragment extends BaseV4Fragment implements com.velnelia.opalyer.business.gamedetail.synopsis.widget.ScrollStateHelper.ScrollableContainer {
}
