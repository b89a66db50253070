package main.opalyer.protocol.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The dialog that explains a request (e.g. a permission) with a left (refuse)
 * and a right (agree) button; the listener hears which was chosen, or that it was cancelled.
 */
public class ProtocolDialog extends AlertDialog {

    public interface ProtocolDialogListener {
        void chooseLeft();

        void chooseright();

        void cancelEvent();
    }

    private ProtocolDialogListener listener;

    /**
     * cancelable: back dismisses it (as a cancel); touchOutside: so does a touch outside it.
     */
    public ProtocolDialog(Context context, String title, String content, String left, String right,
                          boolean cancelable, boolean touchOutside) {
        super(context);
        setTitle(title);
        setMessage(content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable && touchOutside);
        setButton(BUTTON_NEGATIVE, left, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.chooseLeft();
                }
            }
        });
        setButton(BUTTON_POSITIVE, right, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.chooseright();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.cancelEvent();
                }
            }
        });
    }

    public void setListener(ProtocolDialogListener listener) {
        this.listener = listener;
    }
}
