/*
 * Wraps a MaterialDialog that has a numeric input, a confirm button and a cancel button, and hands
 * the typed text, unchecked, to the listener set with setNumberInputListener. The listener is read
 * only when input arrives. It may be set after construction, but it must be set before the user
 * confirms, or the input is lost.
 */
package com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.adapter;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;

/**
 * Asks for a number (the custom amount), prefilled with the current one.
 */
public class NumberInputDialog {
    private final MaterialDialog dialog;
    private NumberInputListener listener;

    public NumberInputDialog(Context context, int type, String title, String number) {
        dialog = new MaterialDialog.Builder(context)
                .title(title)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("", number, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The input is passed on as raw text and may be empty; CountAdapter, for
                        // one, validates it itself.
                        if (listener != null) {
                            listener.onNumberEntered(input.toString());
                        }
                    }
                })
                .positiveText(ResourceUtil.getString(R.string.sure))
                .negativeText(ResourceUtil.getString(R.string.cancel))
                .build();
    }

    public void show() {
        dialog.show();
    }

    public void setNumberInputListener(NumberInputListener listener) {
        this.listener = listener;
    }

    public interface NumberInputListener {
        void onNumberEntered(String number);
    }
}
