/*
 * Wraps ClipboardManager. copyText puts one plain-text clip, and getClipText reads the first
 * item's text and falls back to an empty string.
 */
package com.valvivio.video.chat_new;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the system clipboard's plain text.
 */
public class ClipboardUtil {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** The clipboard's first text, or "" when it holds none. */
    public static CharSequence getClipText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // hasPrimaryClip() is tested before getPrimaryClip() is dereferenced, and an empty clip
        // has no item 0, so each of these cases returns early.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip() == null
                || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // getText() is null for an item that carries only a URI or an intent.
        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text;
    }
}
