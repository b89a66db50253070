/*
 * Feedback screen; onSubmitSuccess gets the server's message after a successful submit.
 */
package com.velnelia.opalyer.business.feedback.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

public interface FeedBackView extends LoadingView {

    void onSubmitSuccess(String message);
}
