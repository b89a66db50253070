/*
 * Catches the context-menu paste and writes the clipboard's first item into the field itself,
 * leaving every other menu action to EditText.
 */
package com.velnelia.opalyer.CustomControl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Missing app widget: an EditText that pastes the clipboard as plain text, so pasted text goes
 * through the field's input filters without styling.
 */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clipboard service or an empty clip, the text stays unchanged.
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText also turns items that hold a URI or an intent, rather than text,
                // into text.
                String text = clip.getItemAt(0).coerceToText(getContext()).toString();
                // The selection may run backwards, so start and end are sorted, and -1 (no
                // selection) is raised to 0. Example: start 8 and end 3 replace the range 3..8.
                int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                getText().replace(start, end, text);
            }
            // Paste is reported as handled even when nothing was pasted, so the default paste
            // never runs.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
