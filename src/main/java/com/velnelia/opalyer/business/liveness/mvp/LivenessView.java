/*
 * Main-thread callbacks of LivenessPresenter. Each one gets a non-null parsed answer: the task
 * list, a claimed reward, the liveness value, the page config or the orange-coupon bean. Messages
 * arrive through the inherited showMsg.
 */
package com.velnelia.opalyer.business.liveness.mvp;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.liveness.data.LivenessConfig;
import com.velnelia.opalyer.business.liveness.data.LivenessReward;
import com.velnelia.opalyer.business.liveness.data.LivenessTaskBean;
import com.velnelia.opalyer.business.liveness.data.LivenessValueBean;
import com.velnelia.opalyer.business.liveness.data.OrangeBean;

import java.util.List;

public interface LivenessView extends LoadingView {

    void showTasks(List<LivenessTaskBean> tasks);

    void showReward(LivenessReward reward);

    void updateValue(LivenessValueBean valueBean);

    void updateConfig(LivenessConfig config);

    void updateOrange(OrangeBean orangeBean);
}
