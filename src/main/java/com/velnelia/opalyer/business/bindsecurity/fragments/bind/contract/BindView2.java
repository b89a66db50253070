package com.velnelia.opalyer.business.bindsecurity.fragments.bind.contract;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.business.base.view.ivew.LoadingView;

import java.util.List;

public interface BindView2 extends LoadingView {

    void onGetCodeSuccess();

    void onGetCodeFailed();

    void onBindSuccess();

    /** No answer from the server. */
    void onBindFailed();

    void onGetQuestions(List<String> data);

    /** The server refused the bind; result holds its message. */
    void showErrorDialog(DResult result, int person);
}
