/*
 * Builds and shows a titled text dialog through MaterialDialog. The body joins content and
 * subContent with a blank line between them. An optional positive button copies content to the
 * clipboard. The dialog is built once by initView, and showDialog builds it only if that has not
 * happened yet. Values changed after the build do not reach the dialog already made.
 */
package com.velnelia.opalyer.business.detailspager.detailnewinfo.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velnelia.opalyer.R;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;

/**
 * A titled text dialog: the content, an optional second paragraph, and, when canCopy is set, a
 * button that copies the content (e.g. a link) to the clipboard.
 */
public class GameInfoDialog {
    private final Context context;
    private final String title;
    private final String content;
    private final boolean canCopy;
    private String subContent;
    private MaterialDialog dialog;

    public GameInfoDialog(Context context, String title, String content, String subContent, boolean canCopy) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        this.canCopy = canCopy;
    }

    /**
     * Takes effect only if called before the dialog is first built, because showDialog builds the
     * dialog only while it is null.
     */
    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void initView() {
        // An empty or null subContent leaves only content in the body. Otherwise a blank line
        // separates the two, e.g. "a" and "b" become "a\n\nb".
        String text = TextUtils.isEmpty(subContent) ? content : content + "\n\n" + subContent;
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title(title).content(text)
                .negativeText(ResourceUtil.getString(R.string.sure));
        if (canCopy) {
            builder.positiveText(ResourceUtil.getString(R.string.share_copy_link)).onPositive((d, which) -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only content, not subContent, and uses the title as the clip's label.
                clipboard.setPrimaryClip(ClipData.newPlainText(title, content));
                ToastUtil.show(context, ResourceUtil.getString(R.string.share_copy_to_clipboard));
            });
        }
        dialog = builder.build();
    }

    /**
     * Builds the dialog on first use, then shows the same instance every later time.
     */
    public void showDialog() {
        if (dialog == null) {
            initView();
        }
        dialog.show();
    }

    public void display() {
        showDialog();
    }
}
