/*
 * Builds a number-input dialog once in the constructor and shows it on show. The confirmed count
 * reaches the ValueListener, which may be set any time before the user confirms because the
 * callback reads the field when it fires.
 */
package com.velnelia.opalyer.business.gamedetail.dialog.vote;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.gamedetail.gamevote.data.RoleVoteBean;

/**
 * Asks how many votes to give a role: mode 0 votes with points (minIntegral each), 1 with
 * flowers (minFlower each). It shows the price and what the user has.
 */
public class VotePanel {

    public interface ValueListener {
        void onValueSelected(int count);
    }

    private final MaterialDialog.Builder builder;
    private ValueListener listener;

    public VotePanel(Activity activity, LayoutInflater inflater, int mode, RoleVoteBean voteBean) {
        // The price is the role's cost per vote in the chosen currency.
        String price = mode == 0 ? voteBean.minIntegral + " " + ResourceUtil.getString(R.string.vote_score_value)
                : voteBean.minFlower + " " + ResourceUtil.getString(R.string.vote_flower_value);
        // Points come as a number (money), flowers already as text (restFlowers).
        String have = mode == 0 ? String.valueOf(MyApplication.utilityData.login.money)
                : MyApplication.utilityData.login.restFlowers;
        builder = new MaterialDialog.Builder(activity).title(R.string.introduce_game_vote)
                .content(price + " " + ResourceUtil.getString(R.string.current_surplus_flower) + " " + have)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("1", "1", false, (dialog, input) -> {
                    // Fewer than 6 digits caps the count at 99999, so parseInt cannot overflow,
                    // and > 0 drops "0" or "000": "12" gives 12, while "123456" and "0" give no
                    // call.
                    if (TextUtils.isDigitsOnly(input) && input.length() < 6 && Integer.parseInt(input.toString()) > 0
                            && listener != null) {
                        listener.onValueSelected(Integer.parseInt(input.toString()));
                    }
                })
                .negativeText(R.string.cancel);
    }

    public void setValueListener(ValueListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }
}
