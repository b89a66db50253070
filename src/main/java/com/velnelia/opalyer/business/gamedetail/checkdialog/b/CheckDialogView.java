package com.velnelia.opalyer.business.gamedetail.checkdialog.b;

import com.velnelia.opalyer.business.base.view.ivew.LoadingView;
import com.velnelia.opalyer.business.gamedetail.checkdialog.data.DialogContent;

import java.util.List;

/**
 * What CheckDialogPresenter reports to the dialogue page, on the main thread.
 */
public interface CheckDialogView extends LoadingView {
    void showDialogs(List<DialogContent> list);

    void showError(String msg);
}
