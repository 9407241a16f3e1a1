package app.chat;

import android.text.TextUtils;

/**
 * The PK guess: ServerParams stores its description ("key_pk_guess_desc") when the server's battle options
 * offer a guess, and an empty one when they offer none. The PK views show the guess only while it is on.
 */
public class PkGuessHelper {

    public static boolean hasPkGuessDesc() {
        AppPrefs prefs = AppPrefs.peekInstance();
        return prefs != null && !TextUtils.isEmpty(prefs.getString("key_pk_guess_desc"));
    }
}
