package main.opalyer.homepager.self.gameshop.rechargeshopnew.popprompt;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * The recharge prompt: shows the prompt text from its constructor (type 2:
 * the rules of a new-user recharge gift).
 */
public class RechargePromptDialog {

    public RechargePromptDialog(Context context, int type, String promptInfo) {
        new MaterialDialog.Builder(context)
                .title(ResourceUtil.getString(R.string.home_self_title))
                .content(promptInfo == null ? "" : promptInfo)
                .positiveText(R.string.home_self_yes)
                .show();
    }
}
