/*
 * Shows an AlertDialog titled with the role's nickname and two items, opening the game or
 * cancelling, and reports the choice to the listener.
 */
package com.velnelia.opalyer.business.mycard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.business.mycard.data.MyCardData;

/**
 * A role card's menu: open the card's game, or leave the menu.
 */
public class CardMenuDialog {

    public interface CardMenuListener {
        void openCardDetail(MyCardData.CardInfoBean cardInfoBean);

        void onRetry();
    }

    private final AlertDialog dialog;

    public CardMenuDialog(Context context, final MyCardData.CardInfoBean card, final CardMenuListener listener) {
        String[] items = {ResourceUtil.getString(R.string.my_card_open_game), ResourceUtil.getString(R.string.cancel)};
        // The click listener keeps the card, so the menu always acts on the card it was built for.
        dialog = new AlertDialog.Builder(context).setTitle(card.getRoleNick())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Item 0 passes the card to openCardDetail; the cancel item, index 1,
                        // calls onRetry.
                        if (which == 0) {
                            listener.openCardDetail(card);
                        } else {
                            listener.onRetry();
                        }
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }
}
