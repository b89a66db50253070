/*
 * Callbacks the all-categories screen implements: the parsed category response, or a no-network
 * state after a failed request.
 */
package com.velnelia.opalyer.homepager.guide.allchannel.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.homepager.guide.allchannel.bean.AllChannelResponse;

public interface AllChannelView extends LoadingView {

    void onChannelsLoaded(AllChannelResponse response);

    void showNoNetwork();
}
